/*
 * Callback passing a non-null matchId and an optional integer gameType.
 */
package com.melvavio.newscore.listener

interface ESprotsItemOnClickListener {
    fun itemClick(matchId: String, gameType: Int?)
}
