/*
 * Wraps a response code, message and optional registration data.
 */
package com.melvavio.data.bean.recommend

data class ExpertRegisterBean(val code:String?, val msg:String?, val data: ExpertRegisterDataBean?)
