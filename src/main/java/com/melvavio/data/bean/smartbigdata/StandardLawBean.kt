/*
 * Pairs a code and message with a nullable list of StandardLawDataBean entries.
 */
package com.melvavio.data.bean.smartbigdata

data class StandardLawBean(
    val code: String?,//"200"
    val msg: String?,//success
    val data: ArrayList<StandardLawDataBean>?
)
