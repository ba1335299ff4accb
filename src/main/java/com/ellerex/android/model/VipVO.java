/*
 * Groups a title and a description with a list of VipItem options; every field is null until set.
 */
package com.ellerex.android.model;

import java.util.List;

public final class VipVO {
    private String description;

    /**
     * The list is not copied on set or get, so changes made to the caller's list show through
     * here.
     */
    private List<VipItem> items;

    private String title;

    public final String getDescription() {
        return this.description;
    }

    public final List<VipItem> getItems() {
        return this.items;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setItems(List<VipItem> items) {
        this.items = items;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
