/*
 * Holds one match information note: which side it concerns, its content type, its text, match and
 * sport.
 */
package com.melvavio.data.bean.scoredatalisfootballbean.information

data class ExplainBean(
    val id: String?,
    /**
     * 说明所属,0中立,1主队,2客队
     */
    val team: Int,
    /**
     * 信息内容类型,0默认,1阵容伤停,2阵容,3比赛简述,4阵容变更
     */
    val type: Int,
    val content: String?,
    val matchId: String?,
    /**
     * 体育类型,1足球,2篮球
     */
    val sportType: Int
)
