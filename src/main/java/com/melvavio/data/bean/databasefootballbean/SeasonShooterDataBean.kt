package com.melvavio.data.bean.databasefootballbean

//赛季射手排行榜返回bean
data class SeasonShooterDataBean (val total:String?,
                                  val home:String?,
                                  val guest:String?,
                                  val teamName:String?,
                                  val playerName:String?,
                                  val logo:String?,
                                  val photo:String?)
