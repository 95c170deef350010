/*
 * Pairs one post's details with its comment list; either may be null.
 */
package com.melvavio.data.bean.socialcircles

data class ArticleInfoDataBean(
        val postInfo: HomeDataBean?,//帖子详情
        val userCommentList: List<CommentBean>?//帖子评论集合
)
