package com.melvavio.data.utils

import android.util.Log

/**
 * The app's log: debug and info lines under a tag ("L" when only the message is given).
 */
object L {
    fun d(tag: String?, msg: String?) {
        Log.d(tag, msg ?: "null")
    }

    fun d(msg: String?) = d("L", msg)

    fun i(tag: String?, msg: String?) {
        Log.i(tag, msg ?: "null")
    }
}
