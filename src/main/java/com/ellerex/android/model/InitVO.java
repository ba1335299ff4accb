/*
 * Holds initialization data: a string-to-string app config map and the user's role and VIP state
 * as a UserInfo, both null until set.
 */
package com.ellerex.android.model;

import java.util.Map;

public final class InitVO {
    /**
     * The getter returns this same map instance; it is not copied.
     */
    private Map<String, String> appConfig;

    private UserInfo user;

    public final Map<String, String> getAppConfig() {
        return this.appConfig;
    }

    public final UserInfo getUser() {
        return this.user;
    }

    public final void setAppConfig(Map<String, String> appConfig) {
        this.appConfig = appConfig;
    }

    public final void setUser(UserInfo user) {
        this.user = user;
    }
}
