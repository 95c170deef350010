/*
 * Two parameterless callbacks, one for closing and one for refreshing a view.
 */
package com.melvavio.newscore.listener

interface WebViewActionListener {

    fun closeView()

    fun refreshView()
}
