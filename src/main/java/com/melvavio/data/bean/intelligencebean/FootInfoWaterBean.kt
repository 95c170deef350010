/*
 * Groups league info with home and guest DataListBean lists; any of them may be null.
 */
package com.melvavio.data.bean.intelligencebean

data class FootInfoWaterBean(
        val leagueInfo: List<FootballOverLeagueInfoBean>?,
        val homeList: List<DataListBean>?,
        val guestList: List<DataListBean>?
)
