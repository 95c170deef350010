/*
 * Supplies the string constants used as preference keys, request parameter names and fixed values,
 * and assembles the common set of request parameters. Each read of paramMap builds a new map,
 * pulling stored values from PreferenceUtil and falling back to defaults. Values therefore have to
 * be saved under the same keys beforehand to appear in requests.
 */
package com.melvavio.data

import com.melvavio.data.utils.PreferenceUtil
import java.util.HashMap

object BaseParams {
    const val POST = "POST"

    /**
     * 域名
     */
    const val DOMAIN_NAME_SERVER_TEST: String = "test.sports-data.example"

    //此处为正式服
    const val DOMAIN_NAME_SERVER_ONLINE: String = "api.sports-data.example"

    /**
     * h5域名
     */
    const val DOMAIN_NAME_SERVER_ONLINE_H5: String = "www.sports-data.example"

    const val PARAMENT_APP_TYPE: String = "2"

    const val PLATFORM_VALUES: String = "Android"

    /**
     * Serves both as the preference key that is read and as the parameter name that is sent, as do
     * LANG_TYPE and COMPANY_ID, so each pair stays identical.
     */
    const val UM_DEVICE_TOKEN: String = "deviceToken"

    const val CHANNEL_NUMBER_KEY: String = "channelNumberKey"

    const val TIME_ZONE_VALUES: String = "8"

    const val VERSION_NAME_KEY: String = "versionNameKey"

    /**
     * Version values are read under these keys but sent under the names "version" and
     * "versionCode", so renaming a key here only changes where the value is looked up.
     */
    const val VERSION_CODE_KEY: String = "versionCodeKey"

    const val VERSION_KEY: String = "versionKey"
    const val COMPANY_ID: String = "comId"


    const val ST: String = "st"
    const val SIGN: String = "sign"

    const val USER_AGENT_STRING_KEY: String = "userAgentString"

    const val PUSH_PLAT_TYPE_VALUES: String = "2"

    const val LANG_TYPE: String = "lang"

    const val LANG_TYPE_HG: String = "hg"

    const val LANG_TYPE_ZH: String = "zh"

    const val LANG_TYPE_ZH_TW: String = "zh-TW"

    const val CONFIGURE_CHOOSE_TYPE: String = "configureChooseType"

    const val DEVICE_PHONE_OAID: String = "device_phone_oaid"


    val paramMap: HashMap<String, String>
        get() {
            // Builds a fresh map on every access, so callers may add or remove entries without
            // affecting one another. st takes the current time in milliseconds, so two reads can
            // differ. A missing or null stored value becomes the default, e.g. no stored lang
            // gives "zh".
            val map = HashMap<String, String>()
            //语言
            map.put(LANG_TYPE, PreferenceUtil.getString(LANG_TYPE, LANG_TYPE_ZH) ?: LANG_TYPE_ZH)
            //友盟token
            map.put(UM_DEVICE_TOKEN, PreferenceUtil.getString(UM_DEVICE_TOKEN, "") ?: "")
            //公司ID
            map.put(COMPANY_ID, PreferenceUtil.getString(COMPANY_ID, "8") ?: "8")
            //时区
            map.put("timeZone", TIME_ZONE_VALUES)
            //版本号
            map.put("version", PreferenceUtil.getString(VERSION_KEY, "") ?: "")
            //更新的版本号
            map.put("versionCode", PreferenceUtil.getString(VERSION_CODE_KEY, "") ?: "")
            //渠道号
            map.put("channelNumber", PreferenceUtil.getString(CHANNEL_NUMBER_KEY, "") ?: "")
            //设备信息
            map.put("platform", PLATFORM_VALUES)
            //客户端  APPH5类型
            map.put("appType", PARAMENT_APP_TYPE)
            //st
            map.put(ST, System.currentTimeMillis().toString())
            //UA
            map.put("userAgent", userAgent)
            //推送平台类型
            map.put("pushPlatType", PUSH_PLAT_TYPE_VALUES)
            return map
        }

    /**
     * Returns the stored user agent string, or an empty string when none was saved.
     */
    val userAgent: String get() {
        val defaultUserAgent = PreferenceUtil.getString(USER_AGENT_STRING_KEY, "")
        return defaultUserAgent ?: ""
    }

}
