/*
 * Delivers status, state, scores, half score and time values together, all as strings.
 */
package com.melvavio.newscore.listener

interface ScoreChangerListener {

    fun scoreChanger(
        liveStatus: String, state: String,
        homeScore: String, guestScore: String,
        halfScore: String, time: String, injuryTime: String
    )
}
