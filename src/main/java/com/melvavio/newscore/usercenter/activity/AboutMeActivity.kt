/*
 * Shows the about screen: the stored version and channel text, links to the user agreement and
 * privacy policy pages, and an update check. A tap on the update row asks the presenter for data,
 * and the presenter calls loading, then responseData or onError back on this activity. Those
 * callbacks hide the loading overlay and either report that there is no update or show the update
 * prompt. The install permission result and the return from system settings both come back under
 * VersionUpDataUtils.INSTALL_APK_REQUESTCODE and lead to checkInstallApk.
 */
package com.melvavio.newscore.usercenter.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.melvavio.data.BaseUrls
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.getStr
import com.melvavio.newscore.sportsinformation.activity.WebViewH5Activity
import com.melvavio.newscore.utils.VersionUpDataUtils

/**
 * 关于页面
 * */
class AboutMeActivity : ViewActivity<IBaseContract.IAboutPresenter>(), IBaseContract {
    override fun initPresenter(): IBaseContract.IAboutPresenter {
        return AboutMePresenter(this)
    }

    override fun init() {
        initView()
        initEvent()
    }

    override fun getViewResId(): Int {
        return R.layout.activity_about_me
    }

    private fun initView() {
        // Joins two stored preference values with a space, and either one falls back to an empty
        // string when it is missing.
        findViewById<TextView>(R.id.tvVersionNum).text = "${PreferenceUtil.getString("versionNameKey", "")} ${PreferenceUtil.getString("channelNumberKey", "")}"

        findViewById<TextView>(R.id.public_txt_title).text = getStr(R.string.about_frame_txt)
    }

    private fun initEvent() {
        findViewById<ImageView>(R.id.public_img_back).setOnClickListener {
            finish()
        }

        findViewById<LinearLayout>(R.id.versionUpdateBtn).setOnClickListener {
            // The presenter shows the loading overlay first and later calls responseData or
            // onError on this activity.
            mPresenter.requestData()
        }

        //用户协议
        findViewById<TextView>(R.id.tv_agreement).setOnClickListener {
            // Both links open the same web page screen and differ only in the title and URL
            // extras.
            val mIntent = Intent(mContext, WebViewH5Activity::class.java)
                .putExtra("title", getStr(R.string.user_agreement_dialog_h5_title))
                .putExtra("showUrl", BaseUrls.USER_AGREEMENT_URL)
            startActivity(mIntent)
        }

        //隐私政策
        findViewById<TextView>(R.id.tv_agreement_private).setOnClickListener {
            val mIntent = Intent(mContext, WebViewH5Activity::class.java)
                .putExtra("title", getStr(R.string.user_agreement_dialog_private_h5_title))
                .putExtra("showUrl", BaseUrls.USER_PRIVATE_URL)
            startActivity(mIntent)
        }
    }

    override fun loading() {
        findViewById<RelativeLayout>(R.id.rl_loading_content).visibility = View.VISIBLE
    }

    override fun onError() {
        findViewById<RelativeLayout>(R.id.rl_loading_content).visibility = View.GONE
    }

    override fun responseData() {
        findViewById<RelativeLayout>(R.id.rl_loading_content).visibility = View.GONE

        val data = mPresenter.getData()
        // Update info whose data field is null or empty means no newer version. Anything else is
        // passed whole to the update prompt.
        if (data.data.isNullOrEmpty()) {
            VersionUpDataUtils.versionUpNot(mContext)
        } else {
            VersionUpDataUtils.promptVersionUp(mContext, data)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == VersionUpDataUtils.INSTALL_APK_REQUESTCODE) {
            // An empty results array is treated as a denial, so the user is still sent to
            // settings.
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                //引导用户允许安装
                val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                } else {
                    Intent(Settings.ACTION_SECURITY_SETTINGS)
                }
                // Reuses the same request code so onActivityResult runs the install check again
                // when the user comes back.
                startActivityForResult(intent, VersionUpDataUtils.INSTALL_APK_REQUESTCODE)
            } else { //权限获取成功
                VersionUpDataUtils.checkInstallApk(mContext)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not examined, so checkInstallApk runs on every return with this request
        // code.
        if (requestCode == VersionUpDataUtils.INSTALL_APK_REQUESTCODE) {
            VersionUpDataUtils.checkInstallApk(mContext)
        }
    }
}
