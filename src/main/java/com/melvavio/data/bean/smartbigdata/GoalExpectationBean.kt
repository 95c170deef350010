/*
 * Wraps code and msg strings around an optional GoalExpectationDataBean payload.
 */
package com.melvavio.data.bean.smartbigdata

data class GoalExpectationBean(
    val code: String?,
    val msg: String?,
    val data: GoalExpectationDataBean?
)
