/*
 * Shows the user's current phone number, with a button that opens SettingPhoneChangerActivity. The
 * number is read from MyApp.userInfo in onResume rather than init. Returning from the change
 * screen therefore shows whatever value is stored there at that moment.
 */
package com.melvavio.newscore.usercenter.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseActivity
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.utils.ImageLoaderUtils

/**
 * Desc:   绑定手机界面
 */
class SettingPhoneInfoActivity : BaseActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        setActionBarColor(true)
        super.onCreate(savedInstanceState)
    }
    override fun init() {
        findViewById<ImageView>(R.id.public_img_back)?.let {
            it.setOnClickListener {
                finish()
            }
        }
        findViewById<TextView>(R.id.public_txt_title)?.let {
            it.text = getStr(R.string.user_phone_empty)
        }
        ImageLoaderUtils.setImageResId(R.mipmap.icon_telephone,findViewById<ImageView>(R.id.ivPhoneIcon))
        findViewById<TextView>(R.id.tvPhoneChanger)?.let {
            it.setOnClickListener {
                // Only starts the change screen without expecting a result; the refresh relies on
                // onResume running again.
                startActivity(Intent(mContext,SettingPhoneChangerActivity::class.java))
            }
        }

    }
    override fun onResume() {
        super.onResume()
        // Refreshing on every resume updates the label after the change screen closes, without
        // recreating this screen.
        initView()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tvPhoneNum)?.let {
            // The stored number passes through isEmptyDef, and its result is what the label shows.
            it.text = (MyApp.userInfo.user.phoneNum).isEmptyDef()
        }
    }
    override fun getViewResId() = R.layout.activity_user_setting_phone_info_layout
}
