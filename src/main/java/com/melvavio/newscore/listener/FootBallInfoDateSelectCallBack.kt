/*
 * Callback reporting a date string together with an integer type.
 */
package com.melvavio.newscore.listener

interface FootBallInfoDateSelectCallBack {
    fun currentDate(date: String, type: Int)
}
