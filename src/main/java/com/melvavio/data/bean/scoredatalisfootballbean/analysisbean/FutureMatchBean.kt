/*
 * Home and guest lists, where both the list and each entry may be null.
 */
package com.melvavio.data.bean.scoredatalisfootballbean.analysisbean

data class FutureMatchBean(
    val home: List<FutureMatchDataBean?>?,
    val guest: List<FutureMatchDataBean?>?,
)
