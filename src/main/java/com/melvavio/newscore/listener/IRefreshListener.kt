/*
 * No-argument refresh callback; the Jiuba list fragment reloads its data on it.
 */
package com.melvavio.newscore.listener

interface IRefreshListener {
    fun onRefresh()
}
