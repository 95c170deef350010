package com.melvavio.newscore.listener

import com.melvavio.data.bean.groupbean.GroupMsgChatItemBean

interface GroupMsgItemRebBagClickListener {
    fun redBagClick(itemBean: GroupMsgChatItemBean)
}
