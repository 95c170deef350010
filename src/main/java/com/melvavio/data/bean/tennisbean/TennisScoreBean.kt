/*
 * Carries a response code, msg and date, a replaceable matchFilter list and a list of score
 * entries.
 */
package com.melvavio.data.bean.tennisbean

data class TennisScoreBean(
    val code: String?,
    val msg: String?,
    val date: String?,
    var matchFilter: List<TennisMatchFilter>?,
    val list: ArrayList<TennisScoreDataBean>?
)
