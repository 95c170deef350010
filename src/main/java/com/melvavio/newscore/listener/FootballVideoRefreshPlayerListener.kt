/*
 * No-argument callback invoked through videoRefreshPlayer; it carries no data.
 */
package com.melvavio.newscore.listener

interface FootballVideoRefreshPlayerListener {
    fun videoRefreshPlayer()
}
