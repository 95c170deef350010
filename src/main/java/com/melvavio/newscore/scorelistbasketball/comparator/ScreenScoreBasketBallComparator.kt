/*
 * Orders league filters by the character code of the first letter of racepinyin, so "A" (65) comes
 * before "B" (66). Names that share a first letter compare as equal.
 */
package com.melvavio.newscore.scorelistbasketball.comparator

import android.annotation.SuppressLint
import com.melvavio.data.bean.scorelistbasketballbean.BasketMatchFilter

class ScreenScoreBasketBallComparator : Comparator<BasketMatchFilter> {

  @SuppressLint("DefaultLocale")
  override fun compare(o1: BasketMatchFilter?, o2: BasketMatchFilter?): Int {
    // A null or empty racepinyin throws here; the exception is caught and 0 is returned, so that
    // entry compares equal to everything.
    try {
      return o1!!.racepinyin!!.toCharArray()[0].toInt() - o2!!.racepinyin!!.toCharArray()[0].toInt()
    } catch (e: Exception) {
      e.printStackTrace()
    }
    return 0
  }
}
