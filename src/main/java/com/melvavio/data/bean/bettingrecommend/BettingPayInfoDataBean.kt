/*
 * Immutable holder for one paid betting recommendation, grouping the expert's profile figures, the
 * price, the purchase and sale states, the recommended match lists, other experts on the same
 * match, and buyer avatars.
 */
package com.melvavio.data.bean.bettingrecommend

import java.util.ArrayList

/**
 * Every property except storeFlag is nullable, so readers must handle absent values, and storeFlag
 * must always be supplied. The list properties are mutable java.util.ArrayList instances, so any
 * code holding this bean can change their contents even though the references are val.
 */
data class BettingPayInfoDataBean(
    val expertId: String?,
    val title: String?,
    val publishTime: String?,
    val viewTotal: String?,
    val expertLevel: Int?,
    val profitRate: String?,
    val goodType: Int?,
    val winRate: String?,
    val publish: String?,
    val photoUrl: String?,
    val nearHit: String?,
    val nearTotal: String?,
    val contiHit: Int?,
    val fansNum: Int?,
    val favo: Int?,
    val tjType: Int?,
    val buyType: Int?,  //支付方式
    val buyState: Int?, //支付状态
    val openState: Int?, //开售状态
    val des: String?, //专家简介
    val price: Int?,
    val chooseList: ArrayList<BettingPayMatchBean>?,//普通赛事
    val joinExperts: ArrayList<BettingMatchOtherExpertBean>?,//同场推荐的专家
    val buyUserList: ArrayList<PayUserBean>?,//已购头像
    val expertsOther: ArrayList<BettingRecordBuyDataBean>?,//推荐的专家其他单
    val storeFlag: Int,
    val needPay: String?,
    val issueNum: String?,
    val expertJcRank: BettingBuyDataInfoBean?,//竞彩推荐
    val wiloMatchChooseList: ArrayList<BettingOtherPayMatchBean>?,
    val issueMatchState: String?,
    val hitMatchCout: String?,
    val endBuyTime: String?,//支付截止时间
    val bestScore: String?,//最佳连红/盈利
    val maxRed: String?    //最近最大连红
)
