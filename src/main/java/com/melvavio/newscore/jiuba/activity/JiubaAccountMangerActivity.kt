/*
 * Account-management screen that sets its title and wires four click targets: the back image
 * finishes the activity, and three rows each open another activity (picture choice, notice
 * description, automatic notice). init runs view setup first and event wiring second, and both
 * look views up by id in the layout named by getViewResId. Every lookup goes through a safe call,
 * so a view missing from the layout leaves only its own title or listener unset, without a crash.
 */
package com.melvavio.newscore.jiuba.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseActivity
import com.melvavio.newscore.getStr

/**
 * 账号管理
 */
class JiubaAccountMangerActivity : BaseActivity() {

    override fun init() {
        initView()
        initEvent()
    }

    /**
     * The title text comes from a string resource through getStr; nothing else on the screen is
     * filled in here.
     */
    private fun initView() {
        findViewById<TextView>(R.id.public_txt_title)?.run { text = getStr(R.string.jiuba_me_center_title_number_manager) }
    }

    private fun initEvent() {
        findViewById<ImageView>(R.id.public_img_back)?.run {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    finish()
                }
            })
        }

        // Each row builds its Intent with mContext from BaseActivity and passes no extras, so the
        // opened screen gets nothing from this one.
        findViewById<LinearLayout>(R.id.llMePic)?.run {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    startActivity(Intent(mContext, JiubaPicChooseActivity::class.java))
                }
            })
        }
        findViewById<LinearLayout>(R.id.llNotice)?.run {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    startActivity(Intent(mContext, JiubaNoticeDescActivity::class.java))
                }
            })
        }
        findViewById<LinearLayout>(R.id.llNoticeAuto)?.run {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    startActivity(Intent(mContext, JiubaNoticeAutoActivity::class.java))
                }
            })
        }
    }

    override fun getViewResId(): Int {
        return R.layout.activity_jiuba_account_manger_layout
    }
}
