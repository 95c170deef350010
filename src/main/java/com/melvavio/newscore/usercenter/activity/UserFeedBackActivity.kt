/*
 * Help screen for feedback: it sets the shared header title, makes the back icon finish the
 * activity and wires seven rows to open UserFeedBackSubmitActivity. The general row starts that
 * activity with no extras. The six preset rows each add a "title" string extra with a different
 * preset text, so the submit screen can be opened with a topic already chosen. The views come from
 * the layout returned by getViewResId.
 */
package com.melvavio.newscore.usercenter.activity

import android.content.Intent
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseActivity
import com.melvavio.newscore.getStr

class UserFeedBackActivity: BaseActivity() {

    /**
     * Every id looked up here must exist in the layout from getViewResId, or using the result of
     * findViewById fails with a NullPointerException.
     */
    override fun init() {
        val pubTitle = findViewById<TextView>(R.id.public_txt_title)
        pubTitle.text = getStr(R.string.user_feedback_help_title_text)
        val pubImgBack = findViewById<ImageView>(R.id.public_img_back)
        pubImgBack.setOnClickListener{finish()}
        // This row sends no "title" extra, unlike the six preset rows below.
        findViewById<RelativeLayout>(R.id.rlFeedBackContent).setOnClickListener{
            startActivity(Intent(this,UserFeedBackSubmitActivity::class.java))
        }

        // The six preset rows differ only in their string resource; each one passes its text under
        // the same "title" key.
        findViewById<RelativeLayout>(R.id.rlFeedBackDescContent1).setOnClickListener {
            startActivity(
                Intent(this,UserFeedBackSubmitActivity::class.java)
                    .putExtra("title",getStr(R.string.user_feedback_title_text_01))
                )
        }

        findViewById<RelativeLayout>(R.id.rlFeedBackDescContent2).setOnClickListener {
            startActivity(
                Intent(this,UserFeedBackSubmitActivity::class.java)
                    .putExtra("title",getStr(R.string.user_feedback_title_text_02))
            )
        }

        findViewById<RelativeLayout>(R.id.rlFeedBackDescContent3).setOnClickListener {
            startActivity(
                Intent(this,UserFeedBackSubmitActivity::class.java)
                    .putExtra("title",getStr(R.string.user_feedback_title_text_03))
            )
        }

        findViewById<RelativeLayout>(R.id.rlFeedBackDescContent4).setOnClickListener {
            startActivity(
                Intent(this,UserFeedBackSubmitActivity::class.java)
                    .putExtra("title",getStr(R.string.user_feedback_title_text_04))
            )
        }

        findViewById<RelativeLayout>(R.id.rlFeedBackDescContent5).setOnClickListener {
            startActivity(
                Intent(this,UserFeedBackSubmitActivity::class.java)
                    .putExtra("title",getStr(R.string.user_feedback_title_text_05))
            )
        }

        findViewById<RelativeLayout>(R.id.rlFeedBackDescContent6).setOnClickListener {
            startActivity(
                Intent(this,UserFeedBackSubmitActivity::class.java)
                    .putExtra("title",getStr(R.string.user_feedback_title_text_06))
            )
        }
    }

    override fun getViewResId(): Int = R.layout.activity_user_feedback_layout


}
