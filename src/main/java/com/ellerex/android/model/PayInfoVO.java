/*
 * Carries payment parameters as string pairs; the getter returns the stored map itself, which may
 * be null.
 */
package com.ellerex.android.model;

import java.util.Map;

public final class PayInfoVO {
    private Map<String, String> payParams;

    public final Map<String, String> getPayParams() {
        return this.payParams;
    }

    public final void setPayParams(Map<String, String> payParams) {
        this.payParams = payParams;
    }
}
