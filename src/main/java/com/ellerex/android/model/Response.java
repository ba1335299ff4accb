/*
 * Generic envelope for a result, with a success flag, a code, a message and a typed data payload.
 * The nested Companion builds failed responses, and the static Companion field gives callers one
 * shared instance on which to call fail.
 */
package com.ellerex.android.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Response<T> {
    public static final Companion Companion = new Companion(null);

    private String code;

    private T data;

    private String msg;

    /**
     * Defaults to false, so a Response that never gets setSuccess(true) reads as failed.
     */
    private boolean success;

    public final String getCode() {
        return this.code;
    }

    public final T getData() {
        return this.data;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final boolean getSuccess() {
        return this.success;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setData(T data) {
        this.data = data;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final void setSuccess(boolean success) {
        this.success = success;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Takes an unused marker argument so the static field can create the instance through the
         * private constructor; null is passed.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Delegates with a null code, so fail("timeout") yields success false, code null, msg
         * "timeout" and data null.
         */
        public final <T> Response<T> fail(String msg) {
            return fail(null, msg);
        }

        public final <T> Response<T> fail(String code, String msg) {
            Response<T> response = new Response<>();
            response.setSuccess(false);
            response.setCode(code);
            response.setMsg(msg);
            return response;
        }
    }
}
