/*
 * Orders filter beans by the first character of racepinyin.
 */
package com.melvavio.newscore.scorelistfootball.comparator

import com.melvavio.data.bean.scorelistfootballbean.FileterBean
import java.util.Comparator

/**
 * Explanation：赛事筛选排序
 */

class ScreenScoreFootballComparator : Comparator<FileterBean> {
    override fun compare(o1: FileterBean?, o2: FileterBean?): Int {
        var tag = 0
        try {
            // Example: 'B' against 'A' gives 1. A null or empty racepinyin on either side throws
            // here, and that pair then compares equal.
            tag = o1?.racepinyin!!.toCharArray()[0] - o2?.racepinyin!!.toCharArray()[0]
        } catch (e: Exception) {
        }
        return tag
    }
}
