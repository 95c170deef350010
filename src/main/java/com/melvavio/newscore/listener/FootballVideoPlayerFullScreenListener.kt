/*
 * Callback receiving a single Boolean through videoFullScreen, documented below.
 */
package com.melvavio.newscore.listener

interface FootballVideoPlayerFullScreenListener {
    /**
     * @param ifmIsFullScreen 打开全屏显示
     */
    fun videoFullScreen(ifmIsFullScreen: Boolean)
}
