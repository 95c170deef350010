/*
 * Pairs a string code with an optional match payload; both may be null.
 */
package com.melvavio.data.bean.smartbigdata

data class MeasurementMatchBean(
        val code: String?,
        val data: MeasurementMatchInfoBean?
)
