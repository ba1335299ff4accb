/*
 * Describes one code entry by id, price and VIP day count, with every field null until set.
 */
package com.ellerex.android.model;

public final class Code {
    private String id;

    private Long price;

    /**
     * Integer rather than int, so null means no day count was given, which is different from zero.
     */
    private Integer vipDay;

    public final String getId() {
        return this.id;
    }

    public final Long getPrice() {
        return this.price;
    }

    public final Integer getVipDay() {
        return this.vipDay;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setPrice(Long price) {
        this.price = price;
    }

    public final void setVipDay(Integer vipDay) {
        this.vipDay = vipDay;
    }
}
