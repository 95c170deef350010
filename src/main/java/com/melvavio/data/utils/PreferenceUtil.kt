package com.melvavio.data.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's one SharedPreferences file. init() is called once from MyApp.onCreate; until then
 * mSharedPreferences is null, every read gives its default and every commit is dropped.
 */
object PreferenceUtil {
    private const val PREFERENCE_NAME = "newscore_preference"

    var mSharedPreferences: SharedPreferences? = null

    fun init(context: Context) {
        mSharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
    }

    fun getString(key: String, defValue: String): String = mSharedPreferences?.getString(key, defValue) ?: defValue

    fun getInt(key: String, defValue: Int): Int = mSharedPreferences?.getInt(key, defValue) ?: defValue

    fun getBoolean(key: String, defValue: Boolean): Boolean = mSharedPreferences?.getBoolean(key, defValue) ?: defValue

    fun commitString(key: String, value: String?) {
        mSharedPreferences?.edit()?.putString(key, value)?.commit()
    }

    fun commitInt(key: String, value: Int) {
        mSharedPreferences?.edit()?.putInt(key, value)?.commit()
    }

    fun commitBoolean(key: String, value: Boolean) {
        mSharedPreferences?.edit()?.putBoolean(key, value)?.commit()
    }
}
