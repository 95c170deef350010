/*
 * Shows the notice description layout under the same manager notice title as the auto notice
 * screen, and closes the activity when the back icon is tapped; init sets up the views, then the
 * click handling.
 */
package com.melvavio.newscore.jiuba.activity

import android.widget.ImageView
import android.widget.TextView
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseActivity
import com.melvavio.newscore.getStr

class JiubaNoticeDescActivity : BaseActivity() {

    override fun getViewResId(): Int {
        return R.layout.activity_jiuba_notice_desc_layout;
    }

    override fun init() {
        initView()
        initEvent()
    }

    private fun initView() {
        findViewById<TextView>(R.id.public_txt_title)?.apply {
            text = R.string.jiuba_me_center_manager_title_notice.getStr()
        }
    }

    private fun initEvent() {
        findViewById<ImageView>(R.id.public_img_back)?.apply {
            setOnClickListener {
                finish()
            }
        }

    }
}
