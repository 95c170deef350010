/*
 * Puts top matches before all other matches. Top matches are ordered by date, then time, then
 * shortNum, and the rest by shortNum alone.
 */
package com.melvavio.newscore.scorelistfootball.comparator

import com.melvavio.data.bean.scorelistfootballbean.ImmediateMatch
import java.util.Comparator

/**
 * Explanation：置顶与非置顶赛事根据时间升序
 */

class ScoreItemMatchTopComparator : Comparator<ImmediateMatch> {
    override fun compare(o1: ImmediateMatch?, o2: ImmediateMatch?): Int =
            //都置顶根据时间升序
            if (o1!!.isTop && o2!!.isTop) {
                //日期相同，时间相同，根据shortNum比较
                if(o1.date==o2.date&&o1.time==o2.time){
                    // Example: shortNum values 3 and 7 give -4, so the match with 3 comes first.
                    o1.shortNum - o2.shortNum
                    //日期不同，直接比较日期
                } else if(o1.date != o2.date){
                    o1.date!!.compareTo(o2.date!!)
                    //时间不同，直接比较时间
                }else {
                    o1.time!!.compareTo(o2.time!!)
                }
                //其他都按shortNum比较
            } else {
                // When only one match is top, it sorts first; when neither is top, shortNum
                // ascending decides.
                if (o1.isTop) {
                    -1
                } else if (o2!!.isTop) {
                    1
                } else {
                    o1.shortNum - o2.shortNum
                }
            }

}
