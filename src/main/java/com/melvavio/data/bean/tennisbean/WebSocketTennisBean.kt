/*
 * Carries one match update by id: status, serve, pan, both sides' score details and stats, all
 * nullable.
 */
package com.melvavio.data.bean.tennisbean

data class WebSocketTennisBean(
    val matchStatus: Int?,
    val homeDetail: ScoreDetailsBean?,
    val awayDetail: ScoreDetailsBean?,
    val serve: String?,
    val id: String?,
    val pan: Int?,
    val stat: ArrayList<TennisStatInfoBean>?
)
