/*
 * Application entry point. In onCreate it publishes itself through the companion object, loads the
 * stored user info and injects a DataManager through Dagger, after which the companion getters
 * give app-wide access to them. It also receives its own activity lifecycle callbacks. From these
 * it counts started activities to set the foreground and background flags, and keeps a weak
 * reference to the last resumed activity.
 */
package com.melvavio.newscore

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.multidex.MultiDex
import com.melvavio.data.DataManager
import com.melvavio.data.bean.userinfobean.UserInfoBean
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.utils.SDKInitUtils
import java.lang.ref.WeakReference
import javax.inject.Inject

class MyApp : Application(), Application.ActivityLifecycleCallbacks {
    /**
     * Number of activities between onStart and onStop; drives isJoinShow and isJoinHide.
     */
    private var appCount: Int = 0
    private lateinit var mActivity: WeakReference<Activity>
    @Inject
    internal lateinit var dataManager: DataManager
    private
    /**
     * Builds the Dagger component and fills the injected dataManager field; the companion
     * dataManager getter cannot be used until this has run.
     */
    fun initDataLib() {
        val myAppComponent = DaggerMyAppComponent.builder().myAppModule(MyAppModule())
            .build()
        myAppComponent.inject(this)
    }

    companion object {
        lateinit var appcontext:MyApp
        var isJoinHide:Boolean=false
        var showAdvert:Boolean=false
        public lateinit var userInfo:UserInfoBean
        var userLoginChanger:Boolean=false

        var isJoinShow:Boolean=true
        @JvmName("userInfo") fun getUserInfo(): UserInfoBean = userInfo
        @JvmName("appcontext") fun getAppcontext(): MyApp = appcontext
        @JvmName("dataManager") fun getDataManager(): DataManager = dataManager
        /**
         * Throws until some activity has resumed, because the lateinit reference is unset before
         * that, and also if that activity has since been garbage collected.
         */
        val mActivity: Activity get() {
            return appcontext.mActivity.get()!!
        }

        val dataManager: DataManager get() {

            return appcontext.dataManager
        }
    }
    override fun onCreate() {
        super.onCreate()
        // The companion getters read appcontext, so it is assigned before any other setup.
        appcontext=this
        registerActivityLifecycleCallbacks(this)
        PreferenceUtil.init(this)
        userInfo = SDKInitUtils.initUserInfo()
        initDataLib()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can load.
        MultiDex.install(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        // The first started activity means the app has come to the foreground
        isJoinShow=appCount==0
        appCount++
    }

    override fun onActivityResumed(activity: Activity) {
        mActivity = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
        // No started activity left means the app has gone to the background
        isJoinHide=--appCount==0
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
