/*
 * Shows the red rain dialog on the chat fragment's child fragment manager and marks
 * isRedBagDialogShow true. It then wires click and close listeners, which reach the fragment and
 * chat item through this runnable's public fields.
 */
package com.melvavio.newscore.groupcenter.fragment

import com.melvavio.data.bean.groupbean.GroupMsgChatItemBean
import com.melvavio.newscore.groupcenter.dialogfragment.GroupRedRainDialogFragment

internal class RedRainRunnable(val chatFragment: GroupMsgChatFragment, val itemBean: GroupMsgChatItemBean) : Runnable {

    override fun run() {
        val dialogFragment: GroupRedRainDialogFragment = GroupRedRainDialogFragment.newInstance()
        dialogFragment.show(chatFragment.childFragmentManager, "GroupRedRainDialogFragment")
        chatFragment.isRedBagDialogShow = true
        dialogFragment.setRedClickListener(RedRainClickListener(this))
        dialogFragment.setRedCloseListener(RedRainCloseListener(this))
    }
}
