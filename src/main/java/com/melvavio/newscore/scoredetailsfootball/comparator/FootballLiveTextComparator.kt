package com.melvavio.newscore.scoredetailsfootball.comparator

import com.melvavio.data.bean.scoredatalisfootballbean.headbean.MatchTextLive

import java.util.Comparator

class FootballLiveTextComparator : Comparator<MatchTextLive> {
    override fun compare(o1: MatchTextLive?, o2: MatchTextLive?): Int {
        var value = 0
        try {
            // Orders by numeric msgId, largest first. An id that is not a number sorts after all
            // numeric ids, in descending text order.
            val id2: String = o2?.msgId!!
            val id1: String = o1?.msgId!!
            val n2 = id2.toIntOrNull()
            val n1 = id1.toIntOrNull()
            value = when {
                n1 != null && n2 != null -> n2.compareTo(n1)
                n1 != null -> -1
                n2 != null -> 1
                else -> id2.compareTo(id1)
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        return value
    }
}
