/*
 * Wraps a response code together with an optional list of GIF entries.
 */
package com.melvavio.data.bean.groupbean

import java.util.ArrayList

/**
 * The list is a mutable java.util.ArrayList, so its contents can change even though the property
 * is a val.
 */
data class GroupChatGifBean(
    val code: String?,
    val data: ArrayList<GifDataBean>?
)
