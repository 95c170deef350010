/*
 * If isPlayFalseAnimToOut is still set, sends a first home or guest code. Then, 4.5 s later, it
 * checks the flag again before sending a second code, so clearing the flag stops the sequence.
 */
package com.melvavio.newscore.widget

internal class FootBallGifDelayedRunnable(private val parent: FootBallGifPlayRunnable): Runnable {
    override fun run() {
        if (parent.frameLayout.isPlayFalseAnimToOut) {
            parent.frameLayout.inFateControl(if (parent.isHome) "1024" else "2048")

            parent.frameLayout.handler_2.postDelayed({
                if (parent.frameLayout.isPlayFalseAnimToOut) {
                    parent.frameLayout.inFateControl(if (parent.isHome) "1026" else "2050")
                }
            }, 4500)
        }
    }

}
