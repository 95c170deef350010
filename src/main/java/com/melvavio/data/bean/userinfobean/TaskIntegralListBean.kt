/*
 * Pairs a nullable code with a nullable java.util.ArrayList of TaskIntegralBean entries.
 */
package com.melvavio.data.bean.userinfobean

import java.util.ArrayList

data class TaskIntegralListBean(
  val code: String?,
  val data: ArrayList<TaskIntegralBean>?
)
