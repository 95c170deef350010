/*
 * Carries the order record held in GroupCreateOrderNumberBean.data, with equality comparing every
 * field.
 */
package com.melvavio.data.bean.groupbean

/**
 * Money and every time field are nullable Strings, not numbers or dates; roomId, effectiveDay,
 * payType, payStatus and numLimit are non-null Ints.
 */
data class GroupCreateOrderNumberDataBean(
        val id: String?,
        val memberId: String?,
        val roomId: Int,
        val payCode: String?,
        val productName: String?,
        val money: String?,
        val effectiveDay: Int,
        val payType: Int,
        val payStatus: Int,
        val numLimit: Int,
        val payStartTime: String?,
        val payEndTime: String?,
        val thirdPayCode: String?,
        val thirdCallbackTime: String?,
        val remark: String?,
        val createBy: String?,
        val createTime: String?,
        val updateTime: String?
)
