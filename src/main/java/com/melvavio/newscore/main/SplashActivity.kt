/*
 * Runs the launch screen. It first shows the user-agreement and permission-description dialogs,
 * skipping each one whose preference flag is already true, and then goes on to initialise SDKs,
 * read any push payload from the launching intent and ask SplashPresenter for ad settings. The
 * presenter answers through responseData or noData. Depending on wjjAd, the screen then shows an
 * in-app image ad with a five-second skip countdown, shows a third-party splash ad, or moves
 * straight on. Each of these paths ends in startClose, and canJumpImmediately links the
 * third-party ad's close callback with onPause and onResume.
 */
package com.melvavio.newscore.main

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.beizi.fusion.AdListener
import com.beizi.fusion.SplashAd
import com.google.gson.Gson
import com.mob.pushsdk.MobPushUtils
import com.melvavio.data.bean.MobPushBean
import com.melvavio.data.bean.mainbean.AdvertBean
import com.melvavio.data.utils.L
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.MNEED_PERMISSIONS
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.getStr
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.main.dialogfragment.PermissionDesDialogFragment
import com.melvavio.newscore.main.dialogfragment.UserAgreementDialogFragment
import com.melvavio.newscore.notifyClickJump
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.utils.PermissionsCheckUtils
import com.melvavio.newscore.utils.SDKInitUtils
import kotlinx.android.synthetic.main.activity_splash.*

class SplashActivity : ViewActivity<IBaseContract.ISplashpresenter>(), IBaseContract {
    // These three push fields stay null unless initMobPush finds a payload, and startClose passes
    // them on unchanged as MainActivity extras.
    private var jumpType: String? = null
    private var url: String? = null
    private var model: String? = null

    // False before the first onResume and while paused, true while the screen is in front; it also
    // becomes true when the third-party ad closes during a pause, which tells onResume to launch.
    private var canJumpImmediately = false//开屏广告自用

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestWindowFeature must be called before any content view is set, so both window calls
        // come ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
    }

    override fun initPresenter(): IBaseContract.ISplashpresenter {
        return SplashPresenter(this)
    }

    override fun getViewResId(): Int {
        return R.layout.activity_splash
    }

    override fun init() {
        userAgreementShow()
    }

    /**
     * 用户协议提示
     */
    private fun userAgreementShow() {
        // This class only reads the two flags and never writes them; the nested listeners below
        // fire on dialog clicks, so initSDKAndData waits for the user.
        if (!PreferenceUtil.getBoolean("userAgreementDialogKey", false)) {
            val userAgreementDF = UserAgreementDialogFragment.newInstance()
            userAgreementDF.show(
                supportFragmentManager,
                UserAgreementDialogFragment::class.java.simpleName
            )
            userAgreementDF.setViewOnClickListener(object : ViewOnClickListener {
                override fun onClick() {
                    if (!PreferenceUtil.getBoolean("userPermissionDialogKey", false)) {
                        val permissionDesDF = PermissionDesDialogFragment.newInstance()
                        permissionDesDF.show(
                            supportFragmentManager,
                            PermissionDesDialogFragment::class.java.simpleName
                        )
                        permissionDesDF.setViewOnClickListener(object : ViewOnClickListener {
                            override fun onClick() {
                                // Runtime permissions exist only from API 23, so this branch does
                                // not call initSDKAndData directly; onRequestPermissionsResult
                                // continues startup instead.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    PermissionsCheckUtils.checkPermissions(MNEED_PERMISSIONS)
                                } else {
                                    initSDKAndData()
                                }
                            }
                        })
                        // The secondary button continues startup without asking for any
                        // permission.
                        permissionDesDF.setNextClickListener(object : ViewOnClickListener {
                            override fun onClick() {
                                initSDKAndData()
                            }

                        })
                    } else {
                        initSDKAndData()
                    }
                }
            })
        } else {
            initSDKAndData()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Runs whatever grantResults holds, so denied permissions still lead on to SDK init and
        // the ad request.
        initSDKAndData()
    }

    /**
     * 开始处理
     */
    private fun initSDKAndData() {
        // The order matters: the push fields must be filled before initData, because a fast
        // response can reach startClose, which reads them.
        SDKInitUtils.initSDK()
        initMobPush()
        initData()
    }

    /**
     * 初始化推送处理
     */
    private fun initMobPush() {
        intent?.let {
            // The parsed result is round-tripped through its string form into MobPushBean; a parse
            // failure is swallowed and leaves data null, so no push fields are set.
            var array = MobPushUtils.parseMainPluginPushIntent(it)
            var data: MobPushBean? = null
            try {
                data = Gson().fromJson<MobPushBean>(array.toString(), MobPushBean::class.java)
            } catch (e: Exception) {
            }
            // When the payload holds several entries, each one overwrites the fields, so the last
            // entry's values are the ones used.
            data?.forEach {
                model = it.model
                url = it.url
                jumpType = it.jumpType
            }
        }
    }

    /**
     * 获取数据
     */
    private fun initData() {
        mPresenter.requestData()
    }

    override fun responseData() {
        // A null result from the presenter is treated the same as no ads.
        val data = mPresenter.getData()
        if (data == null) {
            startClose()
            return
        }
        when (data.wjjAd) {
            "0" -> {//显示应用内部广告
                initAdvertData(data.data)
            }
            "2" -> {//贝兹广告
                initBZAdService()
            }
            else -> {
                startClose()
            }
        }
    }

    override fun noData() {
        startClose()
    }

    /**
     * 贝兹开屏广告实例
     */
    private var splashAd: SplashAd? = null

    /**
     * 启动主页
     */
    private fun startClose() {
        startActivity(
            Intent(
                this@SplashActivity,
                MainActivity::class.java
            ).putExtra("data_bean", model)
                .putExtra("showUrl", url)
                .putExtra("type_key", jumpType)
        )
        // Finishing here removes the splash from the back stack, so Back from MainActivity does
        // not return to it.
        finish()
    }

    /**
     * 自定义广告
     */
    private fun initAdvertData(dataBean: ArrayList<AdvertBean>?) {
        // A null list, an empty list or a first entry without an image all go straight to
        // MainActivity; only the first entry is ever shown.
        dataBean?.let { mutableList ->
            if (mutableList.size == 0) {
                startClose()
                return@let
            }
            val advert = mutableList[0]
            if (TextUtils.isEmpty(advert.img)) {
                startClose()
                return@let
            }
            // Example: the label starts at 5, and each tick one second later lowers it to 4, 3, 2
            // and 1; the fifth tick reaches 0 and calls startClose, so the ad shows for about five
            // seconds.
            var countDown = 5

            iv_splash.visibility = View.VISIBLE
            tv_verycode.visibility = View.VISIBLE

            ImageLoaderUtils.loadGif(mContext, advert.img, iv_splash)
            tv_verycode.text = "${countDown}${getStr(R.string.skip)}"
            val countDownTask = object : Runnable {
                override fun run() {
                    countDown--
                    if (countDown <= 0) {
                        startClose()
                    } else {
                        tv_verycode.text = "${countDown}${getStr(R.string.skip)}"
                        // The runnable reposts itself until the count runs out.
                        handler.postDelayed(this, 1000L)
                    }
                }
            }
            handler.postDelayed(countDownTask, 1000L)

            iv_splash.setOnClickListener {
                // Tapping the image opens the ad target but does not stop the countdown.
                notifyClickJump(mContext, advert.model, advert.url, advert.jumpType)
            }
            tv_verycode.setOnClickListener {
                // Removing the pending tick keeps the countdown from calling startClose a second
                // time after the skip.
                handler.removeCallbacks(countDownTask)
                startClose()
            }
        } ?: kotlin.run {
            startClose()
        }
    }

    /**
     * 贝兹第三方开屏广告
     */
    private fun initBZAdService(){
        /*开屏广告监听*/
        val adListener = object : AdListener {
            override fun onAdShown() {
                //当开屏广告呈现成功后触发
                L.d("xxxxx onAdShown~")
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                //当开屏广告请求失败后触发，参数errorCode为错误码
                L.d("xxxxx onAdFailedToLoad~")
                // A failed load goes straight to MainActivity, without the deferral check used on
                // close.
                startClose()
            }

            override fun onAdClosed() {
                //当开屏广告结束后触发
                L.d("xxxxx onAdClosed~")
                // The close goes through jumpWhenCanClick rather than startClose, so a close that
                // happens while the screen is paused waits for onResume.
                jumpWhenCanClick()
            }

            override fun onAdTick(millisUtilFinished: Long) {
                //当开屏广告倒计时时触发
                L.d("xxxxx onAdTick~")
            }

            override fun onAdClicked() {
                //当开屏广告点击后触发
                L.d("xxxxx onAdClicked~")
            }

            override fun onAdLoaded() {
                //当加载成功后触发，展示到sp_content中
                L.d("xxxxx onAdLoaded~")
                splashAd?.show(sp_content)
            }
        }
        //创建开屏广告实例，传入广告位Id、开屏广告监听(AdListener)和超时时间
        splashAd = SplashAd(
            this,
            null,
            "YOUR_BEIZI_AD_UNIT_ID",
            adListener,
            5000
        )
        //按sp_content的尺寸加载开屏广告
        splashAd?.loadAd(sp_content.measuredWidth, sp_content.measuredHeight)

        splashAd?.setSupportRegionClick(true)//是否支持开屏广告的区域点击 true支持 false不支持
    }

    /**
     * 开屏广告点击跳转离开本页时，onPause会将canJumpImmediately设为false，
     * 此时广告关闭不立即启动主页，而是置为true，
     * 待返回本页onResume时再启动MainActivity。
     */
    private fun jumpWhenCanClick() {
        L.d("xxxxx jumpWhenCanClick canJumpImmediately== $canJumpImmediately")
        // True means the screen is in front, so it launches now; false means it is paused, so the
        // flag only records that the ad is done.
        if (canJumpImmediately) {
            startClose()
        } else {
            canJumpImmediately = true
        }
    }

    override fun onResume() {
        super.onResume()
        L.d("xxxxx onResume canJumpImmediately== $canJumpImmediately")
        // Example: an ad click opens another screen and onPause sets the flag to false; the ad
        // then closes and jumpWhenCanClick sets it to true; back here this check sees true and
        // launches MainActivity. On the first resume the flag is false, so it is only armed.
        if (canJumpImmediately) {
            jumpWhenCanClick()
        }
        canJumpImmediately = true
    }

    override fun onPause() {
        super.onPause()
        L.d("xxxxx onPause canJumpImmediately== $canJumpImmediately")
        canJumpImmediately = false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the key, so Back cannot leave the splash before startClose runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {// 屏蔽返回键和Home键
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        splashAd?.let {
            // Cancels the third-party ad request tied to this activity before it is destroyed.
            splashAd?.cancel(this)
        }
        super.onDestroy()
    }

}
