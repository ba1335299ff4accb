/*
 * Holds one Ids record that is created empty at construction, so getIds does not return null;
 * setIds rejects null through a Kotlin not-null check.
 */
package com.ellerex.android.model;

import kotlin.jvm.internal.Intrinsics;

public final class ScriptInfo {
    private Ids ids = new Ids();

    public final Ids getIds() {
        return this.ids;
    }

    public final void setIds(Ids ids) {
        Intrinsics.checkNotNullParameter(ids, "<set-?>");
        this.ids = ids;
    }
}
