package com.melvavio.data.bean.socialcircles

/**
 *
 * desc ：分支数据bean
 *
 */




data class BranchInfoBean(
        val lgId: String?,
        val lgName: String?,
        val logo: String?,
        val total: String?,
        val noPeace: String?,
        val win: String?,
        val lose: String?,
        val rate: String?
)
