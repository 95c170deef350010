package com.melvavio.data.bean.bettingrecommend

/**
 * 博彩推荐相关的数据类
 */

data class BettingHalfOddBean(val goal: String?,//盘口
                              val goalOver: String?,//大球
                              val goalUnder: String?,//小球
                              val let: String?,//让球盘口
                              val letHome: String?,//主队让球赔率
                              val letAway: String?,//客队让球赔率
                              val homeWin: String?,//让球主胜
                              val awayWin: String?,//让球主负
                              val draw: String?,//让球平局
                              val goalId: String?,//盘口id
                              val letId: String?,//让球盘口id
                              val ouId: String?,//大小球盘口id
                              val company: String?,//公司名
                              val gameTime: String?)//时间
