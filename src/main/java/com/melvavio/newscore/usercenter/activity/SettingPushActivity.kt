/*
 * Push-notification settings screen: a status label says whether notifications are enabled for the
 * app, and tapping the row opens the system settings page for that. The label is refreshed in
 * onResume, so coming back from system settings shows the current state. gotoPushSet picks the
 * settings intent by API level.
 */
package com.melvavio.newscore.usercenter.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.NotificationManagerCompat

import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseActivity
import com.melvavio.newscore.getStr

/**
 * Desc:   设置-推送消息设置
 */
class SettingPushActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setActionBarColor(true)
        super.onCreate(savedInstanceState)
    }

    override fun init() {
        findViewById<ImageView>(R.id.public_img_back).setOnClickListener{
            finish()
        }
        findViewById<TextView>(R.id.public_txt_title).run {
            text = getStr(R.string.user_setting_push_setting_title)
        }
        findViewById<RelativeLayout>(R.id.rlOpenPushContent).setOnClickListener{
            gotoPushSet()
        }
    }

    override fun onResume() {
        super.onResume()
        findViewById<TextView>(R.id.tvState)?.let {
            it.text = mContext.getString(if (isNotificationEnabled())R.string.user_setting_push_open_stat_ok
            else R.string.user_setting_push_open_stat_not)
        }
    }
    private fun isNotificationEnabled(): Boolean {
        // Any exception while querying is treated as disabled, so the label shows the
        // user_setting_push_open_stat_not text instead of the screen crashing.
        return try {
            NotificationManagerCompat.from(mContext).areNotificationsEnabled()
        } catch (e: java.lang.Exception) {
            false
        }
    }
    private fun gotoPushSet() {
        val intent = Intent()
        when{
            // API 26 and up: the app notification page, with the app identified by the standard
            // package extra.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ->{
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
            }
            // API 21 to 25 use the same action but identify the app with the app_package and
            // app_uid extras instead.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ->{
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                //这种方案适用于 API 21——25，即 5.0——7.1 之间的版本可以使用
                intent.putExtra("app_package", packageName)
                intent.putExtra("app_uid", applicationInfo.uid)
            }
            else ->{
                // Below API 21 this code opens the general app details page for this package.
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                intent.data = Uri.fromParts("package", packageName, null)
            }
        }
        // Sets the flags to exactly FLAG_ACTIVITY_NEW_TASK before launching the settings screen.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    override fun getViewResId() = R.layout.activity_user_setting_push_layout
}
