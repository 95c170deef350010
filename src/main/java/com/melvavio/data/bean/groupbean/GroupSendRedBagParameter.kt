/*
 * Field set for a send-red-bag request, with money and total kept as strings.
 */
package com.melvavio.data.bean.groupbean

data class GroupSendRedBagParameter(
    val desc: String?,
    val money: String?,
    val roomId: Int,
    val total: String?,
    val type: Int,
    val userId: String?
)
