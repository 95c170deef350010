/*
 * No-argument callback invoked through redBagOpen; it carries no data.
 */
package com.melvavio.newscore.listener

interface GroupMsgItemRedBagOpenListener {
    fun redBagOpen()
}
