/*
 * Response holder wrapping one nullable GroupCreateOrderNumberDataBean, with nullable msg and
 * code.
 */
package com.melvavio.data.bean.groupbean

data class GroupCreateOrderNumberBean(val msg: String?, val code: String?, val data: GroupCreateOrderNumberDataBean?)
