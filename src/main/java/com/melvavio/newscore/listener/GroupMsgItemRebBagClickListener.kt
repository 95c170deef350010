/*
 * Functional interface, so a lambda can receive the nullable GroupMsgChatItemBean.
 */
package com.melvavio.newscore.listener

import com.melvavio.data.bean.groupbean.GroupMsgChatItemBean

fun interface GroupMsgItemRebBagClickListener {
    fun redBagClick(itemBean: GroupMsgChatItemBean?)
}
