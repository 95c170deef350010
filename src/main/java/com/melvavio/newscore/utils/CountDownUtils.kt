/*
 * Adapts Android's CountDownTimer to a CountDownCallback by forwarding each tick's remaining
 * milliseconds and the final finish straight to the callback. getDefault only constructs an
 * instance with the same arguments, and nothing counts down until the caller invokes start().
 */
package com.melvavio.newscore.utils

import android.os.CountDownTimer
import com.melvavio.newscore.listener.CountDownCallback

class CountDownUtils(
    millisInFuture: Long,
    countDownInterval: Long,
    val callback: CountDownCallback
) : CountDownTimer(millisInFuture, countDownInterval) {

    /**
     * 定时完成
     */
    override fun onFinish() {
        callback.onFinish()
    }

    /**
     * 计时过程
     * @param millisUntilFinished Long
     */
    override fun onTick(millisUntilFinished: Long) {
        callback.onTick(millisUntilFinished)
    }

    companion object {
        fun getDefault(
            millisInFuture: Long,
            countDownInterval: Long,
            callback: CountDownCallback
        ): CountDownUtils {
            return CountDownUtils(millisInFuture, countDownInterval, callback)
        }
    }
}
