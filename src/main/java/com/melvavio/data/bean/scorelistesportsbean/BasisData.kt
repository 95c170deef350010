package com.melvavio.data.bean.scorelistesportsbean

/**
 * @Description     : 基础信息
 */
data class BasisData(
        val name: String?,
        val id: String?,
        val logo: String?
)
