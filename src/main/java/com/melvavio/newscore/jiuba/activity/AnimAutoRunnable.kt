/*
 * Reschedules itself on the activity's handler every second, and on every sixth tick resets the
 * counter and starts a burst thread.
 */
package com.melvavio.newscore.jiuba.activity

class AnimAutoRunnable(val activity: JiubaChatRoomActivity) :Runnable{

    override fun run() {
        activity.handler.postDelayed(this, 1000)
        activity.animAuto ++
        if (activity.animAuto >= 6) {
            Thread(AnimAutoSleepRunnable(this)).start()
            activity.animAuto = 0
        }
    }
}
