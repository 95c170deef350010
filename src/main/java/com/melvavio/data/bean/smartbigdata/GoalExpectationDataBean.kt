/*
 * Carries a goalExpectation string and a list of ExpectationDataBean rows.
 */
package com.melvavio.data.bean.smartbigdata

/**
 * Both fields may be null.
 */
data class GoalExpectationDataBean(
    val goalExpectation: String?,
    val list: ArrayList<ExpectationDataBean>?
)
