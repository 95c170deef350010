/*
 * Click callback passing share title, content, URL and image URLs, each nullable.
 */
package com.melvavio.newscore.listener

interface ShareJumpOnClickListener {

    fun onClick(
        shareTitle: String?,
        shareContent: String?,
        shareUrl: String?,
        imgUrls: Array<String>?
    )
}
