package com.ellerex.android.model;

import f.k.b.d_2;

public final class ScriptInfo {
    /**
     * Starts with an empty Ids instead of null.
     */
    private Ids ids = new Ids();

    public final Ids getIds() {
        return this.ids;
    }

    public final void setIds(Ids ids) {
        d_2.d(ids, "<set-?>");
        this.ids = ids;
    }
}
