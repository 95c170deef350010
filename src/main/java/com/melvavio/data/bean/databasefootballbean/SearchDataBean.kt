/*
 * Groups search results into league, team and player lists, each nullable.
 */
package com.melvavio.data.bean.databasefootballbean

import java.util.ArrayList

data class SearchDataBean(
    val league: ArrayList<SearchItemBean>?,
    val team: ArrayList<SearchItemBean>?,
    val player: ArrayList<SearchItemBean>?,
)
