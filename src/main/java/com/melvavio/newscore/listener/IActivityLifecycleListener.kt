/*
 * Gives empty bodies to five ActivityLifecycleCallbacks methods, so implementers override only
 * those they need; onActivityStarted and onActivityStopped get no default here and must still be
 * implemented.
 */
package com.melvavio.newscore.listener

import android.app.Activity
import android.app.Application
import android.os.Bundle

interface IActivityLifecycleListener : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }
}
