/*
 * Click callback passing a View, a string named third and a position.
 */
package com.melvavio.newscore.listener

import android.view.View

interface FocusMatchClickListener {
    fun onClick(view: View, third: String, position: Int)
}
