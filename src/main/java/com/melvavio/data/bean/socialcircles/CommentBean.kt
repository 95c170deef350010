package com.melvavio.data.bean.socialcircles

/**
 * 评论实体类
 */
data class CommentBean(
    /**评论内容 */
    val comment: String?,
    /**评论时间   */
    val crreteTime: String?,
    /* 评论id*/
    val id: String?,
    /** 是否点赞*/
    val isLike: String?,
    /** 点赞数*/
    var likeNum: Int,
    /** 帖子id*/
    val postId: String?,
    /** 类型*/
    val type: String?,
    /** 修改时间*/
    val updateTime: String?,
    /** 用户id*/
    val userId: String?,
    /** 用户名称*/
    val userName: String?,
    /** 用户logo*/
    val userLogo: String?,
    /** 用户是否点赞*/
    var userLiked: Int
)
