/*
 * A single odds record made of nullable strings: three odds values, score, min, state and type,
 * plus time, Kelly and return-rate fields.
 */
package com.melvavio.data.bean.oddsbean

data class LiveOddsInfoItemBean(
        val time: String?,//时间
        var score: String?,
        var leftOdd: String?,
        var middleOdd: String?,
        var rightOdd: String?,
        var min: String?,
        var state: String?,
        var type: String?,
        val winKelly: String?,//凯利 胜
        val drawKelly: String?,//凯利平
        val lostKelly: String?,//凯利负
        val returnRate: String?//返还率
) {
    /**
     * Takes the odds first and score fifth, unlike the primary constructor's order, and leaves
     * time, the Kelly values and returnRate null.
     */
    constructor(leftOdd: String?, middleOdd: String?, rightOdd: String?, min: String?, score: String?, state: String?, type: String?) : this(null, score, leftOdd, middleOdd, rightOdd, min, state, type, null, null, null, null)
}
