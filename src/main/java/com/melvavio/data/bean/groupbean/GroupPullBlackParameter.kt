package com.melvavio.data.bean.groupbean

/**
 *@describe 拉黑请求入参
 */
data class GroupPullBlackParameter(
    // 拥有者id
    val forbidMemberId:String?,
    // 被操作成员id
    val memberId: String
)
