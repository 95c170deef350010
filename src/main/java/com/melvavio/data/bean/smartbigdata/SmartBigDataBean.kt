/*
 * Holds a single nullable code string, with no payload or message.
 */
package com.melvavio.data.bean.smartbigdata

data class SmartBigDataBean(
    val code: String?,//"200"
)
