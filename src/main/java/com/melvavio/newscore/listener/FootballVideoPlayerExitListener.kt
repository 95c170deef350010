/*
 * No-argument callback invoked through videoExit; it carries no data.
 */
package com.melvavio.newscore.listener

interface FootballVideoPlayerExitListener {
    fun videoExit()
}
