package com.melvavio.data.bean.socialcircles

/**
 *
 * @desc 帖子详情信息
 *
 */

data class ArticleInfoBean(
        val code: String?,
        val data: ArticleInfoDataBean?
)
