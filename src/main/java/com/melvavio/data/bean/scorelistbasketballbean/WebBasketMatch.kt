package com.melvavio.data.bean.scorelistbasketballbean

/**
 * Basketball socket push (score, state, live event): the match's thirdId and the changed values by
 * name, e.g. "homeScore", "home1", "remainTime", "lastEvent".
 */
data class WebBasketMatch(
    val thirdId: String?,
    val data: HashMap<String, String>?
)
