/*
 * Sorts topped matches before all others. Two topped matches are ordered by date, then time, then
 * shortNum; two untopped ones by shortNum alone.
 */
package com.melvavio.newscore.scorelistbasketball.comparator

import com.melvavio.data.bean.scorelistbasketballbean.BasketMatchBean

class ScoreItemBasketMatchTopComparator : Comparator<BasketMatchBean> {

  override fun compare(o1: BasketMatchBean?, o2: BasketMatchBean?): Int {
    if (o1!!.isTop && o2!!.isTop) {
      return if (o1.date == o2.date && o1.time == o2.time) {
        o1.shortNum - o2.shortNum
      } else {
        // Dates and times are compared as strings, so they only sort chronologically when both use
        // the same fixed-width format.
        if (o1.date != o2.date) o1.date!!.compareTo(o2.date!!)
        else {
          o1.time!!.compareTo(o2.time!!)
        }
      }
    }
    return when {
      o1.isTop -> -1
      o2!!.isTop -> 1
      else -> o1.shortNum - o2.shortNum
    }
  }
}
