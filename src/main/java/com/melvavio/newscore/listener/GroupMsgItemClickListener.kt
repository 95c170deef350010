/*
 * Callback passing only an integer position through msgItemClick.
 */
package com.melvavio.newscore.listener

interface GroupMsgItemClickListener {
    fun msgItemClick(position: Int)
}
