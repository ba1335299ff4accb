/*
 * Wraps a single ScriptInfo; unlike the Ids inside ScriptInfo, this field starts null.
 */
package com.ellerex.android.model;

public final class CheckFriendInfo {
    private ScriptInfo scriptInfo;

    public final ScriptInfo getScriptInfo() {
        return this.scriptInfo;
    }

    public final void setScriptInfo(ScriptInfo scriptInfo) {
        this.scriptInfo = scriptInfo;
    }
}
