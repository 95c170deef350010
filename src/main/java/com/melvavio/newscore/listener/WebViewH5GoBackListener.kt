/*
 * Single callback receiving one boolean go-back flag, returning nothing at all.
 */
package com.melvavio.newscore.listener

interface WebViewH5GoBackListener {

    fun isGoBack(isGoBack: Boolean)
}
