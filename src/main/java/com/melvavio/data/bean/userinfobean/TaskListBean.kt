/*
 * Pairs a nullable code and UserLiveBean with a nullable read-only TaskBean list.
 */
package com.melvavio.data.bean.userinfobean

data class TaskListBean(
  val code: String?,
  val userLvlInfo: UserLiveBean?,
  val missionList: List<TaskBean>?
)
