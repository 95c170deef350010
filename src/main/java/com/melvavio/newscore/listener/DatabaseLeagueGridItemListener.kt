/*
 * Callback passing a league id and name, either of which may be null.
 */
package com.melvavio.newscore.listener

interface DatabaseLeagueGridItemListener {
    fun gridItemClick(leagueId: String?, leagueName: String?)
}
