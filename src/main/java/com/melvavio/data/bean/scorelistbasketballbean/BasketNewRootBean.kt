/*
 * Carries one date's basketball match list together with its league filter entries.
 */
package com.melvavio.data.bean.scorelistbasketballbean

data class BasketNewRootBean(
     val date: String,
     val matchData: ArrayList<BasketMatchBean>?,
     val matchFilter: List<BasketMatchFilter>?
)
