package com.melvavio.newscore.groupcenter.comparator

import com.melvavio.data.bean.groupbean.GroupMemberListDataBean

import java.util.Comparator
import java.util.Locale

/**
 * 比较器
 */
class GroupMemberComparator : Comparator<GroupMemberListDataBean> {
    /**
     * Orders by the first letter of pinyin only, upper-cased in the default locale, so names with
     * the same initial compare equal. A null or empty pinyin sorts first.
     */
    override fun compare(o1: GroupMemberListDataBean, o2: GroupMemberListDataBean): Int {
        return (o1.pinyin.orEmpty().uppercase(Locale.getDefault()).firstOrNull() ?: ' ') - (o2.pinyin.orEmpty().uppercase(Locale.getDefault()).firstOrNull() ?: ' ')
    }

}
