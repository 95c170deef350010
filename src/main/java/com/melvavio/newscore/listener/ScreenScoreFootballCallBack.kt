/*
 * Single callback taking an optional FileterBean, which defaults to null when omitted.
 */
package com.melvavio.newscore.listener

import com.melvavio.data.bean.scorelistfootballbean.FileterBean

interface ScreenScoreFootballCallBack {

    fun isCheck(item: FileterBean? = null)
}
