/*
 * Runs the app's startup work in a fixed sequence: the push SDK privacy grant, crash and WebView
 * setup, dark mode, version bookkeeping, ad, push and analytics setup, and then a per-sport reset
 * of stored settings. The steps mostly pass results on through PreferenceUtil keys such as the
 * encoded user agent, device token, channel and version strings. initUserInfo stands apart and
 * rebuilds the logged-in user from stored JSON.
 */
package com.melvavio.newscore.utils

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.util.Base64
import android.webkit.WebView
import com.beizi.fusion.BeiZis
import com.google.gson.Gson
import com.mob.MobSDK
import com.mob.pushsdk.MobPush
import com.mob.pushsdk.MobPushCallback
import com.mob.pushsdk.MobPushCustomMessage
import com.mob.pushsdk.MobPushNotifyMessage
import com.mob.pushsdk.MobPushReceiver
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.melvavio.data.BaseUrls
import com.melvavio.data.bean.userinfobean.UserInfoBean
import com.melvavio.data.utils.L
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.clearBasketSettingData
import com.melvavio.newscore.clearESSettingData
import com.melvavio.newscore.clearFootSettingData
import com.melvavio.newscore.clearTennisSettingData
import com.melvavio.newscore.main.MainActivity

object SDKInitUtils {
    fun initSDK() {
        // The policy grant is submitted first, ahead of initMobPush, where MobSDK.init is called.
        privacyStatusInit()
        init()
        DarkModeUtils.init()
        initVersionInfo()
        initMango()
        initBeiZi()
        initMobPush()
        initUMConfigure()
        //清空当天数据
        clearData()
    }


    //同意隐私授权
    private fun privacyStatusInit() {
        MobSDK.submitPolicyGrantResult(true, null)
    }

    private fun init() {
        if (BaseUrls.IS_TEST_STATE) {
            // Custom crash capture runs only in test state; outside it, initUMConfigure lets the
            // analytics SDK catch uncaught exceptions instead.
            CrashExceptionUtils.instance.init(MyApp.appcontext)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // A secondary process needs a WebView data directory separate from the main process,
            // so the process name is used as the suffix. This call must happen before the WebView
            // is created below.
            if (MyApp.appcontext.packageName != Application.getProcessName()) {
                WebView.setDataDirectorySuffix(Application.getProcessName())
            }
        }
        // Stores the default WebView user agent Base64-encoded without line breaks; if creating
        // the WebView fails, an empty string is stored instead.
        PreferenceUtil.commitString("userAgentString", try {
            val mwebview = WebView(MyApp.appcontext)
            val settings = mwebview.settings
            val userAgent = settings.userAgentString
            //使用base64将userAgent转一道
            Base64.encodeToString(userAgent.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        })
    }

    private fun initMobPush() {
        // 初始化sdk
        MobSDK.init(MyApp.appcontext)
        // The registration id arrives through a callback rather than as a return value, and is
        // then stored under deviceToken.
        MobPush.getRegistrationId(object : MobPushCallback<String> {
            override fun onCallback(deviceToken: String) {
                //获取deviceToken返回值成功。
                PreferenceUtil.commitString("deviceToken", deviceToken)
                L.d("MobPushDeviceToken", "注册成功：deviceToken：-------->  $deviceToken")
            }
        })
        MobPush.addPushReceiver(object : MobPushReceiver {
            override fun onCustomMessageReceive(p0: Context?, p1: MobPushCustomMessage?) {

            }

            override fun onNotifyMessageReceive(p0: Context?, p1: MobPushNotifyMessage?) {

            }

            override fun onAliasCallback(p0: Context?, p1: String?, p2: Int, p3: Int) {

            }

            override fun onTagsCallback(p0: Context?, p1: Array<String>?, p2: Int, p3: Int) {

            }

            override fun onNotifyMessageOpenedReceive(
                context: Context?,
                msg: MobPushNotifyMessage?
            ) {
                // Tapping a notification opens MainActivity with the model, url and jumpType
                // extras; a missing key puts a null extra. NEW_TASK is needed because the activity
                // is started from the application context, not from an activity.
                msg?.apply {
                    val extra = extrasMap
                    val intent = Intent(MyApp.appcontext, MainActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("data_bean",extra["model"])
                    intent.putExtra("showUrl",extra["url"])
                    intent.putExtra("type_key",extra["jumpType"])
                    MyApp.appcontext.startActivity(intent)
                }
            }

        })
    }

    private fun initUMConfigure() {
        try {
            UMConfigure.init(
                MyApp.appcontext,
                UMConfigure.DEVICE_TYPE_PHONE,
                DeviceInfoUtils.getAppMetaData(MyApp.appcontext, "UMENG_MESSAGE_SECRET")
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        UMConfigure.setLogEnabled(false)
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        MobclickAgent.setCatchUncaughtExceptions(!BaseUrls.IS_TEST_STATE)
    }

    private fun initBeiZi() {
        BeiZis.init(MyApp.appcontext, "YOUR_BEIZI_APP_ID")
        //根据用户是否同意个性化广告，让广告弹者SDK控制个性化广告开关
        val switch = PreferenceUtil.getBoolean(
            "setting_advert_personality_switch", true
        )
        // Personalised ads default to allowed. The SDK is only ever told to turn them off, when
        // the stored switch is false, and is never explicitly switched on.
        if (!switch) {
            BeiZis.setSupportPersonalized(false)
        }
    }

    private fun initVersionInfo() {
        PreferenceUtil.commitString(
            "channelNumberKey",
            DeviceInfoUtils.getAppMetaData(MyApp.appcontext, "UMENG_CHANNEL") ?: ""
        )
        try {
            val packageInfo =
                MyApp.appcontext.packageManager.getPackageInfo(MyApp.appcontext.packageName, 0)
            PreferenceUtil.commitString("versionCodeKey", packageInfo.versionCode.toString())
            PreferenceUtil.commitString(
                "versionNameKey", packageInfo.versionName
            )
            val verList = packageInfo.versionName.split(".")
            val sb = StringBuilder()
            for (i in 0..2) {
                sb.append(verList[i])
            }
            PreferenceUtil.commitString("versionKey", sb.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // When the joined version differs from the one last recorded, the football style type is
        // reset to 0 and the new version is recorded, so the reset happens once per version
        // change.
        if (PreferenceUtil.getString(
                "versionNumKey", ""
            ) != PreferenceUtil.getString(
                "versionKey", ""
            )
        ) {
            PreferenceUtil.commitInt(
                "scoreFootStyleType", 0
            )
            PreferenceUtil.commitString(
                "versionNumKey", PreferenceUtil.getString(
                    "versionKey", ""
                ) ?: ""
            )
        }
    }

    fun initUserInfo(): UserInfoBean {
        val loginInfoJsonStr = PreferenceUtil.getString("register", "")
        // An empty stored string yields a default UserInfoBean; malformed JSON is not caught here,
        // so Gson's exception reaches the caller.
        return if (TextUtils.isEmpty(loginInfoJsonStr)) {
            UserInfoBean()
        } else Gson().fromJson(loginInfoJsonStr, UserInfoBean::class.java)
    }

    private fun clearData() {
        //足球
        val currentMt = PreferenceUtil.getString("operation_current_date", "")
        //呈现小于当前时间的清空所有足球数据
        if (currentMt == "" || currentMt != DateUtil.getMomentDate() && DateUtil.getCurrentHourTime(DateUtil.getMomentDateHour()) > DateUtil.getCurrentHourTime(
                "09:00:00"
            )
        ) {
            clearFootSettingData()
        }
        //篮球
        val currentMtForBasket = PreferenceUtil.getString("operation_current_date_basket", "")
        //呈现小于当前时间的清空所有篮球数据
        if (currentMtForBasket == "" || currentMtForBasket != DateUtil.getMomentDate() && DateUtil.getCurrentHourTime(
                DateUtil.getMomentDateHour()
            ) > DateUtil.getCurrentHourTime("16:00:00")
        ) {
            clearBasketSettingData()
        }
        //网球
        val currentMtForTennis = PreferenceUtil.getString("operation_current_date_tennis", "")
        //呈现小于当前时间的清空所有网球数据
        if (currentMtForTennis == "" || currentMtForTennis != DateUtil.getMomentDate()) {
            clearTennisSettingData()
        }
        //电竞
        val currentMtForEs = PreferenceUtil.getString("operation_current_date_es", "")
        //呈现小于当前时间的清空所有电竞数据
        if (currentMtForEs == "" || currentMtForEs != DateUtil.getMomentDate()) {
            clearESSettingData()
        }
    }

    private fun initMango() {
    }
}
