/*
 * Base activity whose onCreate sets up the status bar, locks portrait orientation, inflates the
 * layout from getViewResId and then calls init, in that order. It keeps a HandlerHolder that
 * routes messages to handlerMessage. It runs Rx work off the main thread, bound to the activity
 * lifecycle. It also pins the font scale at its default so text size ignores the system setting.
 */
package com.melvavio.newscore.base

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.os.Message
import androidx.annotation.ColorInt
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.melvavio.newscore.utils.EventDialogUtils
import com.melvavio.newscore.utils.HandlerUtils
import com.melvavio.newscore.utils.StatusBarUtil
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

abstract class BaseActivity : RxAppCompatActivity(), HandlerUtils.OnReceiveMessageListener {

    private var isNoActionBar:Boolean = false
    lateinit var mContext:Context
        protected set
    protected val TAG = this.javaClass.simpleName
    private var actionBarColor:Int = 0
    private var isActionBarColor:Boolean = false

    /**
     * Delivers messages to handlerMessage; onDestroy drops all of its pending messages and
     * runnables.
     */
    @JvmField val handler = HandlerUtils.HandlerHolder(this)

    fun getHandler(): HandlerUtils.HandlerHolder {
        return handler
    }

    @JvmName("mContext")
    fun getMContext(): Context = mContext

    /**
     * The flags set here are read at the top of onCreate, before super.onCreate, so a subclass
     * must call this and setActionBarColor before calling super.onCreate.
     */
    protected fun setNoActionBar(@ColorInt actionBarColor:Int):Unit{
        this.isNoActionBar=true
        this.actionBarColor=actionBarColor

    }
    /**
     * 可以在此方法里设置 状态栏字体颜色 的 深浅色
     * @param color true,深色 false,浅色
     *
     */
    protected fun setActionBarColor(color:Boolean){
        this.isActionBarColor=color
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Status bar styling is applied only on API 23 and above; older devices keep the theme's
        // bar.
        if (android.os.Build.VERSION.SDK_INT  >= android.os.Build.VERSION_CODES.M) {
            if (isNoActionBar){
                StatusBarUtil.setStatusBarColor(this,actionBarColor)
            }else {
                StatusBarUtil.transparencyBar(this)
                StatusBarUtil.setLightStatusBar(this, isActionBarColor, !isNoActionBar)
            }
        }
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        // Set before setContentView and init so that init can use mContext.
        mContext=this
        setContentView(getViewResId())
        init()
    }
    abstract fun getViewResId(): Int

    override fun handlerMessage(msg: Message) {

    }

    abstract fun init()
    /**
     * Subscribes on the io scheduler and delivers to the observer on the main thread.
     * bindToLifecycle ends the stream at the matching lifecycle event, e.g. onPause for a
     * subscription made in onResume.
     */
    fun <T> addSubscription(observable: Observable<T>, observer: Observer<T>) {
        observable.compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    override fun onDestroy() {
        // A null token removes every pending callback and message, so delayed work posted by
        // subclasses cannot run after destruction.
        handler.removeCallbacksAndMessages(null)
        EventDialogUtils.cleanEventData()
        super.onDestroy()
    }

    /**
     * 设置字体不随系统字体改变而改变
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.fontScale != 1f)
            // The read is kept only for its effect: it runs the getResources override below, which
            // resets a changed scale.
            resources
        super.onConfigurationChanged(newConfig)
    }
    /**
     * 设置字体不随系统字体改变而改变
     */
    override fun getResources(): Resources {
        val resources = super.getResources()

        val configuration = resources.configuration
        // E.g. a system scale of 1.3 is replaced by a default Configuration whose fontScale is 1,
        // which is applied to these resources before they are returned.
        if (configuration.fontScale != 1f) {//非默认值
            val newConfig = Configuration()
            newConfig.setToDefaults()//设置默认
            resources.updateConfiguration(newConfig, resources.displayMetrics)
        }
        return resources
    }
}
