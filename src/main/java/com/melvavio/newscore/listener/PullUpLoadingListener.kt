/*
 * No-argument callback invoked through onPullUpLoading; it carries no data.
 */
package com.melvavio.newscore.listener

interface PullUpLoadingListener {
    fun onPullUpLoading()
}
