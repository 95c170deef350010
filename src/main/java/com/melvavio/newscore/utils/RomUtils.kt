package com.melvavio.newscore.utils

import android.annotation.SuppressLint
import android.os.Build

/**
 * Tells which way of switching the status bar to dark text the system offers:
 * 1 MIUI, 2 Flyme, 3 Android's own flag (6.0+), 4 none.
 */
object RomUtils {

    @JvmStatic
    fun getLightStatusBarAvailableRomType(): Int {
        if (isMiUIV6OrAbove()) return 1
        if (isFlymeV4OrAbove()) return 2
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) return 3
        return 4
    }

    @JvmStatic
    fun isMiUIV6OrAbove(): Boolean = miuiVersion() >= 6

    @JvmStatic
    fun isMiUIV7OrAbove(): Boolean = miuiVersion() >= 7

    /** Flyme names itself in Build.DISPLAY, e.g. "Flyme OS 4.5.4.2U". */
    @JvmStatic
    fun isFlymeV4OrAbove(): Boolean {
        val display = Build.DISPLAY ?: return false
        if (!display.contains("Flyme", true)) return false
        val version = Regex("(\\d+)").find(display)?.value?.toIntOrNull() ?: return false
        return version >= 4
    }

    /** The number of "ro.miui.ui.version.name" (e.g. "V12" -> 12), or 0 when it is no MIUI. */
    private fun miuiVersion(): Int {
        val name = getSystemProperty("ro.miui.ui.version.name") ?: return 0
        return name.removePrefix("V").toIntOrNull() ?: 0
    }

    @SuppressLint("PrivateApi")
    private fun getSystemProperty(key: String): String? {
        return try {
            val value = Class.forName("android.os.SystemProperties").getMethod("get", String::class.java).invoke(null, key) as String?
            if (value.isNullOrEmpty()) null else value
        } catch (e: Exception) {
            null
        }
    }
}
