/*
 * Countdown callback: onTick gets remaining milliseconds, onFinish reports the end.
 */
package com.melvavio.newscore.listener

interface CountDownCallback {

    fun onTick(millisUntilFinished: Long)

    fun onFinish()

}
