/*
 * Routes users to customer service. A non-empty QQ number opens a QQ chat through the mqqwpa URI
 * scheme. A null or empty number falls back to onLineServiceJump, which opens the in-app service
 * screen when the user is logged in and the login screen otherwise.
 */
package com.melvavio.newscore.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.melvavio.newscore.R
import com.melvavio.newscore.isLogin
import com.melvavio.newscore.usercenter.activity.LoginActivity
import com.melvavio.newscore.usercenter.activity.OnlineServiceActivity

object OnLineServiceJump {

    fun joinQQFriends(mContext: Context, qq: String?) {
        if (TextUtils.isEmpty(qq)) {
            onLineServiceJump(mContext)
            return
        }
        try {
            val url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq
            mContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            ToastUtils.toast(R.string.no_qq_installed)
        }
    }


    fun onLineServiceJump(mContext: Context) {
        var isLogin = isLogin()
        if (isLogin) {
            mContext.startActivity(Intent(mContext, OnlineServiceActivity::class.java))
        } else {
            mContext.startActivity(Intent(mContext, LoginActivity::class.java))
        }
    }
}
