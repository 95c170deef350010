/*
 * Callback passing home name, guest name and live status, all non-null.
 */
package com.melvavio.newscore.listener

interface ITeamNameListener {
    fun onTitle(homeName: String, guestName: String, liveStatus: String)
}
