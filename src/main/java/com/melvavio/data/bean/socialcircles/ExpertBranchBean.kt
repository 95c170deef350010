/*
 * Pairs a nullable code string with a nullable list of BranchInfoBean entries.
 */
package com.melvavio.data.bean.socialcircles

data class ExpertBranchBean(
    val code: String?,
    val data: ArrayList<BranchInfoBean>?
)
