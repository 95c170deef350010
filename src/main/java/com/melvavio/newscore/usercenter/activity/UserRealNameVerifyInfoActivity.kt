/*
 * Shows a static real-name verification info screen that sets the title, closes on the back
 * button, and takes all other content from its layout.
 */
package com.melvavio.newscore.usercenter.activity

import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseActivity
import com.melvavio.newscore.getStr
import kotlinx.android.synthetic.main.activity_user_real_name_verify_info_layout.*

class UserRealNameVerifyInfoActivity : BaseActivity() {
    override fun init() {
        public_txt_title.text = getStr(R.string.real_name_verify)

        public_img_back.setOnClickListener { finish() }
    }

    override fun getViewResId(): Int {
        return R.layout.activity_user_real_name_verify_info_layout
    }


}
