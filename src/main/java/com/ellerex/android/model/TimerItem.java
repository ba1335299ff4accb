/*
 * Describes one timed item with content, a target and an interval; it implements Serializable so
 * it can be passed or stored in serialized form.
 */
package com.ellerex.android.model;

import java.io.Serializable;

public final class TimerItem implements Serializable {
    private String content;

    private Integer interval;

    private String target;

    public TimerItem() {
        // The interval defaults to 60, no unit is fixed here, and setInterval can still replace it
        // with null.
        this.interval = 60;
    }

    public final String getContent() {
        return this.content;
    }

    public final Integer getInterval() {
        return this.interval;
    }

    public final String getTarget() {
        return this.target;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setInterval(Integer interval) {
        this.interval = interval;
    }

    public final void setTarget(String target) {
        this.target = target;
    }
}
