/*
 * Settings screen that sends each row to another screen or dialog, and keeps one local toggle, the
 * personalised-advert switch, in preferences. init runs initView to set the title, the logout
 * row's visibility and the switch icon, then initEvent to attach the click handlers. The feedback
 * and login-security rows send logged-out users to LoginActivity instead. Logout saves an empty
 * UserInfoBean, sets MyApp.userLoginChanger and closes the screen. The security screen can also
 * close this one through its result code.
 */
package com.melvavio.newscore.usercenter.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.melvavio.data.BaseUrls
import com.melvavio.data.bean.userinfobean.UserInfoBean
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseActivity
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isLogin
import com.melvavio.newscore.saveUserInfo
import com.melvavio.newscore.sportsinformation.activity.WebViewH5Activity
import com.melvavio.newscore.usercenter.dailogfragment.ClearDataDialogFragment
import com.melvavio.newscore.usercenter.dailogfragment.ModeChangerDialogFragment
import kotlinx.android.synthetic.main.activity_user_setting_layout.*

/**
 * 设置
 */
class UserSettingActivity : BaseActivity() {

    // Read once when the activity is created, and true when the key was never stored. After that,
    // only the click handler writes it: it flips the value and commits it under the same key.
    private var advertShitch =PreferenceUtil.getBoolean("setting_advert_personality_switch",true)

    override fun onCreate(savedInstanceState: Bundle?) {
        setActionBarColor(true)
        super.onCreate(savedInstanceState)
    }

    override fun getViewResId(): Int =
        R.layout.activity_user_setting_layout

    override fun init() {
        initView()
        initEvent()
    }

    private fun initView() {
        public_txt_title.text = getStr(R.string.foot_setting_txt)
        // Visibility is decided once, during init, so outDialog is reachable only if a session
        // existed when the screen opened. Logging in elsewhere while this screen is open does not
        // reveal the row.
        tvLoginOut.visibility=if(isLogin()) View.VISIBLE else View.GONE
        iv_advert_match.setImageResource(if (advertShitch) R.mipmap.btn_open else R.mipmap.btn_shut)
    }

    private fun initEvent() {
        public_img_back.setOnClickListener { finish() }
        //意见反馈
        rlUserFeedbackUpload.setOnClickListener {
            if (isLogin()) {
                startActivity(Intent(mContext, UserFeedBackSubmitActivity::class.java))
            } else {
                startActivity(Intent(mContext, LoginActivity::class.java))
            }
        }
        //关于我们
        rlAboutMe.setOnClickListener { startActivity(Intent(mContext, AboutMeActivity::class.java)) }
        /**
         * 退出
         */
        tvLoginOut.setOnClickListener { outDialog() }
        /**
         * 清理缓存
         */
        rlClearContent.setOnClickListener { showClearDialog() }
        /**
         * 隐私
         */
        rlPrivateContent.setOnClickListener {
            startActivity(
                    Intent(mContext, WebViewH5Activity::class.java)
                            .putExtra("title",
                                    getStr(R.string.user_agreement_dialog_private_h5_title))
                            .putExtra("showUrl", BaseUrls.USER_PRIVATE_URL)
            )
        }
        /**
         * 协议
         */
        rlAgreementContent.setOnClickListener {
            startActivity(Intent(mContext, WebViewH5Activity::class.java)
                            .putExtra("title",
                                    getStr(R.string.user_agreement_dialog_h5_title))
                            .putExtra("showUrl", BaseUrls.USER_AGREEMENT_URL))
        }

        //推送设置
        rlPushSettingContent.setOnClickListener { startActivity(Intent(mContext, SettingPushActivity::class.java)) }
        //登录安全
        rlSecurityContent.setOnClickListener {
            if (isLogin()) {
                // Started for a result with request code 1. onActivityResult closes this screen
                // when a result with code 1 comes back.
                startActivityForResult(Intent(mContext, SettingSecurityActivity::class.java), 1)
            } else {
                startActivity(Intent(mContext, LoginActivity::class.java))
            }
        }
        //模式切换
        rlModeChanger?.setOnClickListener { ModeChangerDialogFragment.newInstance().show(supportFragmentManager, "ModeChangerDialogFragment") }

        //广告个性化开关
        iv_advert_match?.setOnClickListener {
            // The value is flipped, redrawn and persisted in one click, so the icon and the stored
            // preference stay in step. Tapping twice returns both to the starting state.
            advertShitch=!advertShitch
            iv_advert_match.setImageResource(if (advertShitch) R.mipmap.btn_open else R.mipmap.btn_shut)
            PreferenceUtil.commitBoolean("setting_advert_personality_switch",advertShitch)
        }
    }

    /**
     * 清理缓存
     */
    private fun showClearDialog() {
        ClearDataDialogFragment.newInstance().show(supportFragmentManager, "ClearDataDialogFragment")
    }

    /**
     * 注销提示框
     */
    private fun outDialog() {
        val builder = AlertDialog.Builder(this, R.style.AppThemeDialog)
        // The dialog ignores back presses and outside touches, so the user must choose confirm or
        // cancel.
        builder.setCancelable(false)
        builder.setTitle("")
        builder.setMessage(R.string.logout)
        builder.setPositiveButton(R.string.about_confirm) { dialog, _ ->
            dialog.dismiss()
            // Logout overwrites the stored user info with a fresh UserInfoBean rather than
            // removing it. The flag is then set before finish.
            saveUserInfo(UserInfoBean())//置空用户数据
            MyApp.userLoginChanger = true
            finish()
        }
        builder.setNegativeButton(R.string.about_cancel) { dialog, _ -> dialog.cancel() }
        builder.create().show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only resultCode is checked, not requestCode, so any child returning 1 closes settings.
        // Any other code leaves the screen open.
        if (resultCode == 1) {
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
