/*
 * Shows the online customer-service chat. `onCreate` sets a white screen with no action bar and a
 * light status bar before calling the base class. `init` places the chat fragment into
 * `flChatContent`, and tapping the header closes the screen.
 */
package com.melvavio.newscore.usercenter.activity

import android.os.Bundle

import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseActivity
import com.melvavio.newscore.groupcenter.fragment.OnlineServiceChatFragment
import com.melvavio.newscore.utils.StatusBarUtil
import kotlinx.android.synthetic.main.activity_online_service_layout.*

/**
 * 在线客服
 */
class OnlineServiceActivity : BaseActivity() {

    override fun getViewResId(): Int {
        return R.layout.activity_online_service_layout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setNoActionBar(R.color.white)
        StatusBarUtil.setLightStatusBar(this, true, false)
        super.onCreate(savedInstanceState)
    }

    override fun init() {
        initView()
        initEvent()
    }

    // 初始化view
    private fun initView() {
        // `replace` swaps out any fragment already in the container instead of stacking another
        // one.
        supportFragmentManager.beginTransaction()
                .replace(R.id.flChatContent, OnlineServiceChatFragment()).commit()
    }

    // 初始化事件
    private fun initEvent() {
        headTitleContent.setOnClickListener { finish() }
    }
}
