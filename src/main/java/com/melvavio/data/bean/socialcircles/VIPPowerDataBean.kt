/*
 * Wraps a response code with its optional power data payload.
 */
package com.melvavio.data.bean.socialcircles

data class VIPPowerDataBean(val code:String?,val data:PowerDataInfoBean?)
