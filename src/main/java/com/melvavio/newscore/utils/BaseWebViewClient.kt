package com.melvavio.newscore.utils

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.melvavio.newscore.listener.ViewOnClickListener

/**
 * WebViewClient of the app's H5 pages: http(s) links stay in the WebView; any other scheme
 * (a payment app, tel:, mailto:) is handed to the system, and then the jump-pay listener is told,
 * so the page that started the payment can close. Nothing happens when no app takes the link.
 */
open class BaseWebViewClient : WebViewClient() {

    private var jumpPayListener: ViewOnClickListener? = null

    fun setJumpPayListener(listener: ViewOnClickListener) {
        jumpPayListener = listener
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url ?: return false
        val scheme = uri.scheme ?: return false
        if (scheme == "http" || scheme == "https") return false
        try {
            view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            jumpPayListener?.onClick()
        } catch (e: Exception) {
        }
        return true
    }
}
