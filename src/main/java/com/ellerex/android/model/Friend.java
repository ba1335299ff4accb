/*
 * Represents one friend record with a random id, account, nick, relationship state and two
 * timestamps; getSearchKeyword picks the text used to search for it.
 */
package com.ellerex.android.model;

import com.ellerex.android.enums.FriendShip;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.UUID;

public class Friend {

    /**
     * Each new Friend gets a 32-character lowercase hex id: the 36-character random UUID with its
     * four hyphens removed.
     */
    public String id = UUID.randomUUID()
            .toString()
            .replace("-", "")
            .toLowerCase();

    public String account;

    public String nick;

    public FriendShip ship;

    public long lastCheckTime;

    public long lastScanTime;

    /**
     * Excluded from fastjson serialization so this derived value is not written out as a field;
     * returns account if set, else nick, else the empty string, so it never returns null.
     */
    @JSONField(serialize = false)
    public String getSearchKeyword() {
        if (this.account != null) {
            return this.account;
        }
        if (this.nick != null) {
            return this.nick;
        }
        return "";
    }


}
