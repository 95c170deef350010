package com.melvavio.data.bean.scoredatalisfootballbean.headbean

/**
 *   @desc : 比分榜 球员
 **/
data class PlayerInfo(
    val name: String?
)
