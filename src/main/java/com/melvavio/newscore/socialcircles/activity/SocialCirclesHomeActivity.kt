/*
 * Shows the community home screen: it sets the shared title bar text, places a fresh
 * SocialCirclesHomeFragment in the content container and closes the screen when the back icon is
 * tapped.
 */
package com.melvavio.newscore.socialcircles.activity

import android.widget.ImageView
import android.widget.TextView
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseActivity
import com.melvavio.newscore.getStr
import com.melvavio.newscore.socialcircles.fragment.SocialCirclesHomeFragment

/**
 * **描述:** 社区主页
 */
class SocialCirclesHomeActivity : BaseActivity() {
    override fun init() {
        initView()
        initEvent()
    }

    override fun getViewResId(): Int {
        return R.layout.activity_base_socialcircles_home_layout
    }

    private fun initView() {
        // The safe call skips the title when the layout has no public_txt_title view, rather than
        // throwing.
        findViewById<TextView>(R.id.public_txt_title)?.text = getStr(R.string.home_type_title_social_title)
        // replace removes any fragment already in flContent, so running initView again leaves one
        // home fragment instead of stacking two.
        supportFragmentManager.beginTransaction().replace(R.id.flContent,SocialCirclesHomeFragment.newInstance())
            .commit()
    }

    private fun initEvent() {
        findViewById<ImageView>(R.id.public_img_back)?.setOnClickListener { finish() }
    }
}
