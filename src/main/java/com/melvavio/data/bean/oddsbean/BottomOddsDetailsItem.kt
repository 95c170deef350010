package com.melvavio.data.bean.oddsbean

/**
 * 底部弹出框盘了叉内容对象
 */
data class  BottomOddsDetailsItem(var time: String?,
                                  val score: String?,
                                  val type: Int?,
                                  val updateTime: String?,
                                  val odd: BottomOddsItem?)
