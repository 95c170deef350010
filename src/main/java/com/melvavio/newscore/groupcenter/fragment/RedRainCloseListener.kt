/*
 * On close, clears the isRedBagDialogShow flag that RedRainRunnable set, then calls
 * redBagStateChanger so it sees the cleared flag.
 */
package com.melvavio.newscore.groupcenter.fragment

import com.melvavio.newscore.listener.ViewOnClickListener

internal class RedRainCloseListener(private val runnable: RedRainRunnable) : ViewOnClickListener{
    override fun onClick() {
        runnable.chatFragment.isRedBagDialogShow = false
        runnable.chatFragment.redBagStateChanger()
    }

}
