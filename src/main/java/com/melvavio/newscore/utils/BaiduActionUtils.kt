/*
 * Three action hooks, for login, registration and purchase, each read the saved channel number
 * under the "channelNumberKey" preference and branch only when it equals
 * BAIDU_ACTION_CHANNEL_NUMBER.
 */
package com.melvavio.newscore.utils

import com.melvavio.data.utils.PreferenceUtil

object BaiduActionUtils {
    val BAIDU_ACTION_CHANNEL_NUMBER = "baidusem"

    fun actionTypeLogin() {
        if (PreferenceUtil.getString("channelNumberKey","") == BAIDU_ACTION_CHANNEL_NUMBER){

        }
    }

    fun actionTypeRegister() {
        if (PreferenceUtil.getString("channelNumberKey","") == BAIDU_ACTION_CHANNEL_NUMBER){

        }
    }

    fun actionTypePurchase(money: String?) {
        if (PreferenceUtil.getString("channelNumberKey","") == BAIDU_ACTION_CHANNEL_NUMBER){

        }
    }
}
