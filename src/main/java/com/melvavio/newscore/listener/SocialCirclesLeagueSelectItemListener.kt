/*
 * Selection callback passing the chosen entry's id and name strings.
 */
package com.melvavio.newscore.listener

interface SocialCirclesLeagueSelectItemListener {

    fun clickSelectItemListener(
        id: String, name: String
    )
}
