/*
 * Checks runtime permissions against the app context and asks MyApp.mActivity for any that still
 * need a request, returning true only when none do. A permission counts as needing a request when
 * it is denied or when its rationale flag is set. The result reflects the state before the
 * request, so after a false the user's answer arrives later through that activity's callback with
 * request code 0.
 */
package com.melvavio.newscore.utils

import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.melvavio.newscore.MyApp

object PermissionsCheckUtils {

    /**
     * @param permissions
     * 动态权限申请
     */
    fun checkPermissions(permissions: Array<String>): Boolean {
        val needRequestPermissionList = findDeniedPermissions(permissions)
        if (!needRequestPermissionList.isEmpty()) {
            ActivityCompat.requestPermissions(MyApp.mActivity,
                    needRequestPermissionList.toTypedArray(), 0)
        }
        return needRequestPermissionList.isEmpty()

    }

    private fun findDeniedPermissions(permissions: Array<String>): List<String> {
        val needRequestPermissionList = ArrayList<String>()
        for (perm in permissions) {
            if (ContextCompat.checkSelfPermission(MyApp.appcontext, perm) != PackageManager.PERMISSION_GRANTED || ActivityCompat.shouldShowRequestPermissionRationale(MyApp.mActivity, perm)) {
                needRequestPermissionList.add(perm)
            }
        }
        return needRequestPermissionList
    }
}
