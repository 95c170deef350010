/*
 * Callback passing a View and its integer position through itemTop.
 */
package com.melvavio.newscore.listener

import android.view.View

interface FootballItemTopListener {
    fun itemTop(view: View, position: Int)
}
