/*
 * Holds one stat type code with a value for each player.
 */
package com.melvavio.data.bean.tennisbean

data class TennisStatInfoBean(val type: Int, val player1: Float, val player2: Float)
