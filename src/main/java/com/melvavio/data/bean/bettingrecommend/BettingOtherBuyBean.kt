package com.melvavio.data.bean.bettingrecommend

import java.util.ArrayList

/**
 * @Description: 查看他人购买的推荐方案（实体类）
 */
data class BettingOtherBuyBean(
    val code: String?,
    val data: ArrayList<BettingBuyDataBean>?,
    val expertStatic: BettingBuyDataInfoBean?
)
