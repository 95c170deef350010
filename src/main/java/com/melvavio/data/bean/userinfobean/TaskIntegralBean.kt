/*
 * One entry of TaskIntegralListBean.data, with all three fields as nullable strings.
 */
package com.melvavio.data.bean.userinfobean

data class TaskIntegralBean(
  val type: String?,
  val amountPoint: String?,
  val createTime: String?
)
