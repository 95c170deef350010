/*
 * On a background thread, posts the activity's autoForAnimRunnable to its handler six times, 200
 * ms apart.
 */
package com.melvavio.newscore.jiuba.activity

class AnimAutoSleepRunnable(private val runnable: AnimAutoRunnable) :Runnable{

    override fun run() {
        for (i in 0..5) {
            Thread.sleep(200)
            runnable.activity.handler.post(runnable.activity.autoForAnimRunnable)
        }
    }
}
