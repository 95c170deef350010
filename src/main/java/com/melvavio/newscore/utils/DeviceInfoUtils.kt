/*
 * Reads one string from the application's manifest meta-data by key. It returns null for a null
 * context, an empty key, an unknown package, a missing meta-data bundle or a key that is absent.
 */
package com.melvavio.newscore.utils

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils

object DeviceInfoUtils {

    /**
     * Metadata在AndroidManifest文件下的application标签内增加meta-data标签,内部有android:name和android:value属性。
     */
    fun getAppMetaData(ctx: Context?, key: String): String? {
        var resultData: String? = null
        if (ctx == null || TextUtils.isEmpty(key)) {
            return null
        }
        try {
            val packageManager = ctx.packageManager
            if (packageManager != null) {
                val applicationInfo =
                    packageManager.getApplicationInfo(ctx.packageName, PackageManager.GET_META_DATA)
                if (applicationInfo.metaData != null) {
                    // Bundle.getString also yields null when the value under the key is not a
                    // string, for example integer meta-data.
                    resultData = applicationInfo.metaData.getString(key)
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return resultData
    }
}
