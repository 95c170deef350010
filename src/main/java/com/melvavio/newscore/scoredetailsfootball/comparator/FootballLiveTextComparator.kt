package com.melvavio.newscore.scoredetailsfootball.comparator

import com.melvavio.data.bean.scoredatalisfootballbean.headbean.MatchTextLive

import java.util.Comparator

class FootballLiveTextComparator : Comparator<MatchTextLive> {
    override fun compare(o1: MatchTextLive?, o2: MatchTextLive?): Int {
        var value = 0
        try {
            // Orders by numeric msgId, largest first. An id that is not a number makes the pair
            // compare equal.
            value = Integer.parseInt(o2?.msgId!!) - Integer.parseInt(o1?.msgId!!)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        return value
    }
}
