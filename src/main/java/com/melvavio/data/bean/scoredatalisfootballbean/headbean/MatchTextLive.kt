package com.melvavio.data.bean.scoredatalisfootballbean.headbean

/**
 *   @desc : 比分榜 文字直播模型
 **/
data class MatchTextLive(
    val code: String?,//代码
    val msgId: String?,
    val msgPlace: String?,
    val showId: String?,
    val fontStyle: String?,
    var time: String?,//时间
    val msgText: String?,//文本消息
    val cancelEnNum: String?,
    val enNum: String?,
    val state: String?,
    val homeScore: String?,//主场总分
    val guestScore: String?,//客队总分
    val playInfo: String?,
    val eventReNum: String?,
    val color: String?,
)
