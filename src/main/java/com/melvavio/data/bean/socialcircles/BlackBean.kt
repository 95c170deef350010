package com.melvavio.data.bean.socialcircles

/**
 *
 * desc '黑名单'请求bean
 *
 */




data class BlackBean(
        val userId: String?,
        val blackUserId: String?,
        val createTime: String?,
        val updateTime: String?,
        val blackUserName: String?,
        val blackUserLogo: String?
)
