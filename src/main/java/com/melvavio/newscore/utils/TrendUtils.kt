/*
 * Converts millisecond time strings to minutes and sizes chart axes: the label-count methods
 * choose how many steps fit a maximum, and the max-value methods multiply those steps back into
 * the axis top.
 */
package com.melvavio.newscore.utils

import kotlin.math.ceil
import kotlin.math.roundToInt

object TrendUtils {
    const val HALF_MATCH = 5f
    const val FINISH_MATCH = 10f
    const val TREND_DEFAULT = "0"
    const val TREND_CORNER = "1"
    const val TREND_GOAL = "2"

    const val GOAL_COLOR = "#FF0000"
    const val CORNER_COLOR = "#19A67A"


    fun convertStringToFloat(time: String?): Float {
        if (time == null) {
            return 0f
        }
        // Divides milliseconds by 60000 and rounds to two decimals, e.g. "90000" gives 1.5;
        // unparsable text gives 0.
        return try {
            ((time.toDouble()
                .toFloat() / 60000 * 100).roundToInt() / 100f)
        } catch (e: NumberFormatException) {
            0f
        }
    }

    fun getYLabelCount(yMax: Float): Int {
        return if (yMax == 0f) {
            1
        } else {
            //向上取整
            (yMax.toInt() / ceil(yMax / 8).toInt()) + 1
        }

    }

    fun getYMaxValue(yMax: Float): Float {
        //向上取整
        return (ceil(yMax / 8).toInt() * getYLabelCount(yMax)).toFloat()
    }
    fun getXLabelCount(xMax: Float, range: Float): Int {
        return if (xMax % range == 0F) {
            ceil(xMax.toDouble() / range).toInt() + 1
        } else {
            ceil(xMax.toDouble() / range).toInt()
        }
    }

    fun getXMaxValue(xMax: Float, range: Float): Float {
        return getXLabelCount(xMax, range) * range
    }

    fun getMaxValue(vararg value: Float): Float {
        var max = 0f
        value.forEach {
            if (it > max) {
                max = it
            }
        }
        return max
    }
}
