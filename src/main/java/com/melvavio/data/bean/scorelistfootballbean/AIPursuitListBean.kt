/*
 * Wraps a code, a message and a FootBallScoreListBean payload, each nullable.
 */
package com.melvavio.data.bean.scorelistfootballbean

data class AIPursuitListBean(
    val code: String?,
    val msg: String?,
    val data: FootBallScoreListBean?,
)
