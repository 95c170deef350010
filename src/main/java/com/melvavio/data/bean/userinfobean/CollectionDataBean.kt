/*
 * Holds one entry of a saved collection, linking a match with its article; every field is
 * nullable, so missing values must be handled.
 */
package com.melvavio.data.bean.userinfobean

data class CollectionDataBean(
        val gameType: Int?, //类型0下单1包月2连续包月3场次
        val lgName:String?,
        val matchId: String?,
        val matchName: String?,
        val matchTime:String?,
        val publishTime: String?,  // 收藏日期
        val tjId: String?,    //文章id
        val issueNum: String?,
        val title: String?,
        val realTime: String?,
        val realAI:Int?)
