/*
 * Orders chat items by msgId, returning the Long difference narrowed to Int. If a
 * NumberFormatException is caught, the two items compare as equal.
 */
package com.melvavio.newscore.groupcenter.comparator

import com.melvavio.data.bean.groupbean.GroupMsgChatItemBean

import java.util.Comparator

/**
 * 比较器
 *
 */
class GroupMsgChatComparator : Comparator<GroupMsgChatItemBean> {
    override fun compare(o1: GroupMsgChatItemBean, o2: GroupMsgChatItemBean): Int {
        try {
            return (o1.msgId - o2.msgId).toInt()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        return 0
    }
}
