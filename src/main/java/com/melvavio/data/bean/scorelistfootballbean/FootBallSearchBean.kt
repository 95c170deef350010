/*
 * Holds a football search response: a result string, team logo prefix and suffix, and matching
 * ImmediateMatch items, all nullable.
 */
package com.melvavio.data.bean.scorelistfootballbean

data class FootBallSearchBean(
        val result:String?,
        val teamLogoSuff:String?,
        val teamLogoPre:String?,
        val ballMatchItems:List<ImmediateMatch>?
)
