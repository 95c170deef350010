package com.melvavio.data.bean.scorelistesportsbean

/**
 * 英雄联盟英雄数据
 */
data class LOLHeroData(
    val legendLogo:String?,
    val legendId:String?,
    val legendName:String?
)
