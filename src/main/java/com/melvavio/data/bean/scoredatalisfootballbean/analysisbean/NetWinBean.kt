/*
 * Five integer counts split by margin, from winTwoOrMore down to loseTwoOrMore.
 */
package com.melvavio.data.bean.scoredatalisfootballbean.analysisbean

data class NetWinBean(val winTwoOrMore: Int,
                      val winOne: Int,
                      val draw: Int,
                      val loseOne: Int,
                      val loseTwoOrMore: Int)
