package com.melvavio.newscore.scorelistfootball.comparator

import com.melvavio.data.bean.scorelistfootballbean.MatchTimeLiveBean
import java.util.Comparator

/**
 * Explanation：足球事件排序
 */

class EventFootballDrawComparator : Comparator<Map.Entry<String, List<MatchTimeLiveBean>>> {

    /**
     * Entries with at most one event each compare equal. Otherwise an entry with a 1029/2053 code
     * sorts after one without; two with or two without compare equal.
     */
    override fun compare(o1: Map.Entry<String, List<MatchTimeLiveBean>>?, o2: Map.Entry<String, List<MatchTimeLiveBean>>?): Int {
        return if ((o1!!.value.size <= 1 && o2!!.value.size <= 1)){
            0
        } else{
            // o1 含 1029/2053 时为 1，o2 含时减 1，两者都含则为 0
            var top = 0
            for (bean in o1.value) {
                if (bean.code == "1029" || bean.code == "2053") {
                    top = 1
                }
            }
            for (bean1 in o2!!.value) {
                if (bean1.code == "1029" || bean1.code == "2053") {
                    top -= 1
                    break
                }
            }
            top
        }

    }

}
