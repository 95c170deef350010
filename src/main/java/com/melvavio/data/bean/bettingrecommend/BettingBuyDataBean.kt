/*
 * Groups an expert's display fields with a first BettingBuyDataFirstBean and a list of more.
 */
package com.melvavio.data.bean.bettingrecommend

import java.util.ArrayList

/**
 * isOpen alone is mutable, and as a constructor property it changes equals and hashCode.
 */
data class BettingBuyDataBean(
    val nickName: String?,
    val photoUrl: String?,
    val hitCountTitle: String?,
    val hitMatchTitle: String?,
    val winMoney: String?,
    val expertId: String?,
    val count: Int?,
    val firstTj: BettingBuyDataFirstBean?,
    val list: ArrayList<BettingBuyDataFirstBean>?,
    var isOpen: Boolean
)
