/*
 * Wraps a response code, nullable lists of ExpertTopBean and ExpertTopMatchBean entries, and a
 * show string.
 */
package com.melvavio.data.bean.bettingrecommend

data class ExpertTopListBean(
        val code: String?,
        val data: ArrayList<ExpertTopBean>?,
        val hotmatch: ArrayList<ExpertTopMatchBean>?,
        val show: String?
)
