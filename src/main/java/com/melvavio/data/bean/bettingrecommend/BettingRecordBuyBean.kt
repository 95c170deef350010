package com.melvavio.data.bean.bettingrecommend

import java.util.ArrayList

/**
 * 合买记录  购买记录 bean 最上层
 */
data class BettingRecordBuyBean(
    val code: String?,
    val data: ArrayList<BettingRecordBuyDataBean>?
)
