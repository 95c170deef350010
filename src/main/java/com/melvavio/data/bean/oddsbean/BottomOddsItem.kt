package com.melvavio.data.bean.oddsbean

/**
 * 底部弹出框盘了叉 - 三个数
 */
data class BottomOddsItem(var left: String?,
                          val middle: String?,
                          val right: String?,
                          val leftUp: Int?,
                          val middleUp: Int?,
                          val rightUp: Int?)
