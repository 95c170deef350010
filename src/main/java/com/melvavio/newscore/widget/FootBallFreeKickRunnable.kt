/*
 * If isPlayFalseAnimToFreeKick is set, sends a home or guest code to the layout, then posts
 * FootBallFreeKickDelayedRunnable on handler_2 to run 4.5 s later.
 */
package com.melvavio.newscore.widget

internal class FootBallFreeKickRunnable(val frameLayout: AnimationFootBallFrameLayout, val isHome: Boolean): Runnable {
    override fun run() {
        if (frameLayout.isPlayFalseAnimToFreeKick) {
            frameLayout.inFateControl(if (isHome) "1024" else "2048")

            frameLayout.handler_2.postDelayed(FootBallFreeKickDelayedRunnable(this), 4500)
        }
    }

}
