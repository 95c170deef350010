/*
 * Orders matches by shortNum ascending, ignoring the top flag. Both arguments must be non-null.
 */
package com.melvavio.newscore.scorelistfootball.comparator

import com.melvavio.data.bean.scorelistfootballbean.ImmediateMatch
import java.util.Comparator

/**
 * Explanation：置顶与非置顶赛事根据联赛升序
 */

class ScoreItemMatchTopDefComparator : Comparator<ImmediateMatch> {

    override fun compare(o1: ImmediateMatch?, o2: ImmediateMatch?): Int {
        return o1!!.shortNum.compareTo(o2!!.shortNum)
    }

}
