/*
 * Describes one VIP option with an id, name, background colour, day count and price, all nullable
 * until set.
 */
package com.ellerex.android.model;

public final class VipItem {
    /**
     * Colour kept as a string; parsing it is left to the caller.
     */
    private String bgColor;

    /**
     * Integer, so null stands apart from a zero-day option.
     */
    private Integer day;

    private String id;

    private String name;

    /**
     * Long price with no unit fixed in this class.
     */
    private Long price;

    public final String getBgColor() {
        return this.bgColor;
    }

    public final Integer getDay() {
        return this.day;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final Long getPrice() {
        return this.price;
    }

    public final void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public final void setDay(Integer day) {
        this.day = day;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPrice(Long price) {
        this.price = price;
    }
}
