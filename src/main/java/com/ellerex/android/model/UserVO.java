/*
 * Wraps a list of User records; the getter returns the stored list itself, which is null until
 * set.
 */
package com.ellerex.android.model;

import java.util.List;

public final class UserVO {
    private List<User> list;

    public final List<User> getList() {
        return this.list;
    }

    public final void setList(List<User> list) {
        this.list = list;
    }
}
