/*
 * Immutable value holding one ranking row: team id, rank, score, their changes, content and flag.
 */
package com.melvavio.data.bean.databasefootballbean

/**
 * Rank and score are nullable strings, while their changes are non-null Int values.
 */
data class WorldRankingDataBean(val nationalTeamId:String?,
                            val rankId:String?,
                            val rankChange:Int,
                            val score:String?,
                            val scoreChange:Int,
                            val content:String?,
val flag:String?)
