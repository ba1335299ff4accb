/*
 * Holds a user's role and VIP state, using the same names and types as those fields in User, each
 * nullable and set through plain setters.
 */
package com.ellerex.android.model;

public final class UserInfo {
    private Integer role;

    /**
     * Timestamp only; nothing here checks whether it has passed.
     */
    private Long vipExpiredAt;

    private Integer vipStatus;

    public final Integer getRole() {
        return this.role;
    }

    public final Long getVipExpiredAt() {
        return this.vipExpiredAt;
    }

    public final Integer getVipStatus() {
        return this.vipStatus;
    }

    public final void setRole(Integer role) {
        this.role = role;
    }

    public final void setVipExpiredAt(Long vipExpiredAt) {
        this.vipExpiredAt = vipExpiredAt;
    }

    public final void setVipStatus(Integer vipStatus) {
        this.vipStatus = vipStatus;
    }
}
