/*
 * One entry of the list in GoalExpectationDataBean, held as an immutable value.
 */
package com.melvavio.data.bean.smartbigdata

/**
 * Only the three scale Ints reject null.
 */
data class ExpectationDataBean(
    val time: String?,
    val totalScore: String?,
    val up: String?,
    val goal: String?,
    val down: String?,
    val goalDiff: String?,
    val type: Int?,
    val choose: Int?,
    val winScale: Int,
    val standardScale: Int,
    val loseScale: Int
)
