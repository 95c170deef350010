/*
 * Sends the parent's second home or guest code to the layout, but only if
 * isPlayFalseAnimToFreeKick is still set.
 */
package com.melvavio.newscore.widget

internal class FootBallFreeKickDelayedRunnable(private val parent: FootBallFreeKickRunnable): Runnable {
    override fun run() {
        if (parent.frameLayout.isPlayFalseAnimToFreeKick) {
            parent.frameLayout.inFateControl(if (parent.isHome) "1026" else "2050")
        }
    }

}
