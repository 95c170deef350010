/*
 * Security settings screen that shows the signed-in user's phone number and verification state.
 * Each row tap goes to its feature screen, or to LoginActivity when the user is not logged in.
 * init wires the back button and the four rows, and onResume refreshes the two status labels from
 * MyApp.userInfo. onActivityResult passes a result code of 1 from the account cancellation page
 * back to this screen's caller.
 */
package com.melvavio.newscore.usercenter.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.melvavio.data.BaseUrls
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseActivity
import com.melvavio.newscore.sportsinformation.activity.WebViewH5Activity
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.isLogin
import kotlinx.android.synthetic.main.activity_user_setting_security_layout.*

/**
 * @ClassName: SettingSecurityActivity
 * @Description: 设置模块 安全中心
 */
class SettingSecurityActivity : BaseActivity() {

    public override fun getViewResId(): Int {
        return R.layout.activity_user_setting_security_layout
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        setActionBarColor(true)
        super.onCreate(savedInstanceState)
    }

    // Reread on every resume, so a phone change or verification done in a child screen shows up on
    // return.
    public override fun onResume() {
        super.onResume()
        tvPhoneNum?.text = MyApp.userInfo.user.phoneNum.isEmptyDef()
        // Only verifyStatus 1 counts as verified; 0, 2 or any other value shows the not-verified
        // text.
        tvVerifyState?.text = getStr(if (1 == MyApp.userInfo.user.verifyStatus) R.string.user_verify_over_title else R.string.user_setting_verify_not_title)
    }

    public override fun init() {
        public_img_back.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(v: View) {
                finish()
            }
        })

        public_txt_title.text = getStr(R.string.user_setting_security_title2)
        rlCancelContent.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(v: View) {
                if(isLogin()){
                    // Launched for a result with request code 1 so the outcome reaches
                    // onActivityResult below.
                    startActivityForResult(Intent(mContext,WebViewH5Activity::class.java)
                            .putExtra("title",getStr(R.string.user_setting_phone_cancel_title))
                            .putExtra("showUrl",BaseUrls.CANCEL_ACCOUNT_H5_URL),1)
                }else{
                    startActivity(Intent(mContext, LoginActivity::class.java))
                }

            }
        })

        rlPasswordContent.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(v: View) {
                if(isLogin()){
                    // The boolean "type" extra is true when passEmp equals 0, e.g. passEmp 0 gives
                    // true and passEmp 1 gives false.
                    startActivity(Intent(this@SettingSecurityActivity,UserPasswordModifyActivity::class.java).putExtra("type",0==MyApp.userInfo.user.passEmp))
                }else{
                    startActivity(Intent(mContext, LoginActivity::class.java))
                }

            }
        })

        rlVerifyContent.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(v: View) {
                if(isLogin()){
                    // A user already verified (status 1) gets no navigation at all from this row.
                    if(MyApp.userInfo.user.verifyStatus != 1){
                        startActivity(Intent(mContext, UserRealNameVerifyActivity::class.java))
                    }
                }else{
                    startActivity(Intent(mContext, LoginActivity::class.java))
                }

            }
        })

        rlPhoneContent.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(v: View) {
                if(isLogin()){
                    startActivity(Intent(mContext, SettingPhoneInfoActivity::class.java))
                }else{
                    startActivity(Intent(mContext, LoginActivity::class.java))
                }

            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only resultCode is checked, not requestCode; a result of 1 is passed on as result 1 with
        // an empty Intent and this screen closes, so its caller also receives it.
        if (resultCode == 1){
            setResult(1, Intent())
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
