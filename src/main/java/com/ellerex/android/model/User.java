/*
 * Holds one user record with an id, timestamps, device details, role, check status and VIP state.
 * All fields are boxed or String and stay null until set, and the getters and setters do no checks
 * and derive no values.
 */
package com.ellerex.android.model;

public final class User {
    /**
     * Numeric status code; the meaning of its values is not defined in this class.
     */
    private Integer checkStatus;

    /**
     * Long timestamp; its epoch unit is not fixed here.
     */
    private Long createdAt;

    private String id;

    /**
     * Another nullable timestamp, so callers must handle null before they compare it.
     */
    private Long lastLoginTime;

    /**
     * Device details are stored as given, with no format checks.
     */
    private String osVersion;

    private String phoneBrand;

    private String phoneModel;

    /**
     * Nullable timestamp; null means no value was supplied.
     */
    private Long recentOrderTime;

    /**
     * Numeric role code, with no meaning for its values fixed in this class.
     */
    private Integer role;

    /**
     * Expiry timestamp; nothing here compares it with the current time.
     */
    private Long vipExpiredAt;

    /**
     * Stored separately from vipExpiredAt, and this class does not keep the two consistent.
     */
    private Integer vipStatus;

    public final Integer getCheckStatus() {
        return this.checkStatus;
    }

    public final Long getCreatedAt() {
        return this.createdAt;
    }

    public final String getId() {
        return this.id;
    }

    public final Long getLastLoginTime() {
        return this.lastLoginTime;
    }

    public final String getOsVersion() {
        return this.osVersion;
    }

    public final String getPhoneBrand() {
        return this.phoneBrand;
    }

    public final String getPhoneModel() {
        return this.phoneModel;
    }

    public final Long getRecentOrderTime() {
        return this.recentOrderTime;
    }

    public final Integer getRole() {
        return this.role;
    }

    public final Long getVipExpiredAt() {
        return this.vipExpiredAt;
    }

    public final Integer getVipStatus() {
        return this.vipStatus;
    }

    public final void setCheckStatus(Integer checkStatus) {
        this.checkStatus = checkStatus;
    }

    public final void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setLastLoginTime(Long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public final void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public final void setPhoneBrand(String phoneBrand) {
        this.phoneBrand = phoneBrand;
    }

    public final void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public final void setRecentOrderTime(Long recentOrderTime) {
        this.recentOrderTime = recentOrderTime;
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
