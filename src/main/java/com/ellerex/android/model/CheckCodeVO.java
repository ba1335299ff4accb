/*
 * Holds a price and a VIP day count as boxed values, so either one can be null when it is absent.
 */
package com.ellerex.android.model;

public final class CheckCodeVO {
    private Long price;

    private Integer vipDay;

    public final Long getPrice() {
        return this.price;
    }

    public final Integer getVipDay() {
        return this.vipDay;
    }

    public final void setPrice(Long price) {
        this.price = price;
    }

    public final void setVipDay(Integer vipDay) {
        this.vipDay = vipDay;
    }
}
