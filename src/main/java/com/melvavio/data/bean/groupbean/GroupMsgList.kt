/*
 * A mutable list of GroupMsgChatDataBean whose size, remove and removeAt overrides only call the
 * ArrayList versions, so behavior is unchanged.
 */
package com.melvavio.data.bean.groupbean

class GroupMsgList : ArrayList<GroupMsgChatDataBean>() {
    override val size: Int
        get() = super.size

    override fun remove(element: GroupMsgChatDataBean): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): GroupMsgChatDataBean {
        return super.removeAt(index)
    }
}
