/*
 * Callback passing tjId, a realAI flag and realType; both strings may be null.
 */
package com.melvavio.newscore.listener

interface BettingRecommendInfoListener {
    fun onInfoJump(tjId: String?, realAI: Boolean, realType: String?)
}
