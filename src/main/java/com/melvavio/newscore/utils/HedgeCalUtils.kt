package com.melvavio.newscore.utils

/**
 * 都是投注A得奖时
 */
object HedgeCalUtils {

    /**
     * @param x 投注B额
     * @param s1 赔率A
     * @param s2 赔率B
     * 计算投注B的额（盘类）
     */
    fun getBettingMoneyTwo(x: Double, s1: Double, s2: Double): Double {
        // Scales x by (1 + s1) / (1 + s2); e.g. x=100, s1=0.9, s2=1.0 gives 100 × 1.9 / 2.0 = 95.
        return (x * (s1 + 1) / (1 + s2))
    }


    /**
     * @param y 投注A额
     * @param x 投注B额
     * @param s 赔率A
     * @param f 赔率B
     * 结算得奖总额（盘类*注类）
     */
    fun getBonusOne(y: Double, x: Double, s: Double, f: Double): Double {
        return (s * x + y * f + x * f)
    }

    /**
     * @param y 投注A额
     * @param x 投注B额
     * @param s 赔率A
     * @param f 赔率B
     * 结算得奖总额（注类*盘类）
     */
    fun getBonusTwo(y: Double, x: Double, s: Double, f: Double): Double {
        // Unlike getBonusOne, both stakes are rounded to whole units first, and y counts twice:
        // once times s, once times f.
        return (Math.round(y) * s + Math.round(y) * f + Math.round(x) * f)
    }

    /**
     * @param j 得奖总额
     * @param z 总投注
     * 得利
     */
    fun getProfit(j: Double, z: Double): Double {
        // Only the stake is rounded; j is used as passed.
        return (j - Math.round(z))
    }
}
