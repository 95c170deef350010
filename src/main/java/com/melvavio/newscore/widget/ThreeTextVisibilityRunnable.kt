/*
 * When run, shows the home layout and hides the guest layout if isHome is true, and does the
 * reverse otherwise.
 */
package com.melvavio.newscore.widget

import android.view.View
import android.widget.LinearLayout

internal class ThreeTextVisibilityRunnable(private val guestLayout: LinearLayout, private val isHome: Boolean, private val homeLayout: LinearLayout): Runnable {
    override fun run() {
        guestLayout.visibility = if (isHome) View.GONE else View.VISIBLE
        homeLayout.visibility = if (isHome) View.VISIBLE else View.GONE
    }

}
