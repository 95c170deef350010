package com.melvavio.data.bean.scorelistesportsbean

/**
 * 英雄联盟经济差
 */
data class LOLDeff(
    val time:Int? = 0,
    val value:Int? = 0
)
