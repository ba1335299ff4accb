package com.ellerex.android.model

/**
 * One auto-reply pair: a message that arrives (receive) and the answer sent to it (reply).
 */
class ReplyItem(var receive: String? = null, var reply: String? = null) {
    companion object {
        @JvmStatic
        fun of(receive: String?, reply: String?) = ReplyItem(receive, reply)
    }
}
