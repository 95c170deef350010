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
     * the same initial compare equal. pinyin must be non-null and non-empty, or this throws.
     */
    override fun compare(o1: GroupMemberListDataBean, o2: GroupMemberListDataBean): Int {
        return o1.pinyin!!.uppercase(Locale.getDefault())[0] - o2.pinyin!!.uppercase(Locale.getDefault())[0]
    }

}
