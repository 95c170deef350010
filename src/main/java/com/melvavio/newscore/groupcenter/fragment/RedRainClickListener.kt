/*
 * Passes the runnable's chat item to the fragment's redBagShowDialog when the red rain dialog is
 * clicked.
 */
package com.melvavio.newscore.groupcenter.fragment

import com.melvavio.newscore.listener.ViewOnClickListener

internal class RedRainClickListener(private val runnable: RedRainRunnable) : ViewOnClickListener {
    override fun onClick() {
        runnable.chatFragment.redBagShowDialog(runnable.itemBean)
    }
}
