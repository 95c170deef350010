package com.melvavio.data.bean.socialcircles

import java.util.ArrayList

/**
 *
 * desc ：分支数据比赛bean
 *
 */




data class BranchMatchInfo(
        val recentTen: String?,//最近前10场 如: 胜/负/平
        val hit: String?,//最近十场命中 如: 8中
        val total: String?,//最近十年总中 如: 128/220
        val maxRed: String?,//连红信息  如: 28/3
        val rate: String?,//胜率 如: 56%
        val profit: String?,//盈利 如: 1200
        val leagueGoodInfos: ArrayList<BranchMatchInfoBean>?//最擅长的联赛的胜负列表
)
