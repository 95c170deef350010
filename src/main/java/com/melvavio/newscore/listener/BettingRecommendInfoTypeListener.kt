/*
 * Callback passing a non-null tjId plus nullable sport and tj type codes.
 */
package com.melvavio.newscore.listener

interface BettingRecommendInfoTypeListener {
    fun onInfoJump(tjId: String, sportType: Int?, tjType: Int?)
}
