/*
 * Pairs a nullable code string with one nullable BranchMatchInfo value.
 */
package com.melvavio.data.bean.socialcircles

data class ExpertBranchMatchBean(
    val code: String?,
    val data: BranchMatchInfo?
)
