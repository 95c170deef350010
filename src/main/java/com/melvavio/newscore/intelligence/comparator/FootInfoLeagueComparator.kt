/*
 * Orders league match list beans by one percentage column chosen by type, then breaks ties on num.
 * Type 1 uses winPercent, types 2 and 3 pick drawPercent or lostPercent depending on order, and
 * any other type sorts on num alone.
 */
package com.melvavio.newscore.intelligence.comparator

import com.melvavio.data.bean.intelligencebean.FootBallLeagueMatchListBean
import java.util.Comparator

class FootInfoLeagueComparator(val type: Int, private val isAscending: Boolean, private val order: Boolean) : Comparator<FootBallLeagueMatchListBean> {

    override fun compare(o1: FootBallLeagueMatchListBean?, o2: FootBallLeagueMatchListBean?): Int {
        var result = 0
        when (type){
            1 -> {
                // When isAscending is true the larger value sorts first: o1 at 60 and o2 at 40
                // give 40 - 60 = -20, so o1 comes first. Every operand is asserted non-null, so a
                // null bean or field throws.
                result = if (isAscending) o2?.winPercent!!.toInt() - o1?.winPercent!!.toInt()
                else o1?.winPercent!!.toInt() - o2?.winPercent!!.toInt()
            }
            2 -> {
                result = if (order){
                    if (isAscending) o2?.drawPercent!!.toInt() - o1?.drawPercent!!.toInt()
                    else o1?.drawPercent!!.toInt() - o2?.drawPercent!!.toInt()
                } else{
                    if (isAscending) o2?.lostPercent!!.toInt() - o1?.lostPercent!!.toInt()
                    else o1?.lostPercent!!.toInt() - o2?.lostPercent!!.toInt()
                }
            }
            3 -> {
                result = if (order){
                    if (isAscending) o2?.lostPercent!!.toInt() - o1?.lostPercent!!.toInt()
                    else o1?.lostPercent!!.toInt() - o2?.lostPercent!!.toInt()
                } else{
                    if (isAscending) o2?.drawPercent!!.toInt() - o1?.drawPercent!!.toInt()
                    else o1?.drawPercent!!.toInt() - o2?.drawPercent!!.toInt()
                }
            }
            else -> {
                // unknown type: fall back to ordering by num
            }
        }

        if (result == 0) {
            result = if (isAscending){
                // Ties fall back to num in the opposite sense: with isAscending true the smaller
                // num comes first.
                o1?.num!! -o2?.num!!
            } else{
                o2?.num!! -o1?.num!!
            }
        }
        return result
    }

}
