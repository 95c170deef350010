/*
 * If isPlayFalseAnimToOut is set, calls inFateBallControl for home or guest, then posts
 * FootBallGifDelayedRunnable on handler_2 to run 4.5 s later.
 */
package com.melvavio.newscore.widget

internal class FootBallGifPlayRunnable(val frameLayout: AnimationFootBallFrameLayout, val isHome: Boolean): Runnable {
    override fun run() {

        if (frameLayout.isPlayFalseAnimToOut) {
            frameLayout.inFateBallControl(this.isHome)

            frameLayout.handler_2.postDelayed(FootBallGifDelayedRunnable(this), 4500)
        }
    }

}
