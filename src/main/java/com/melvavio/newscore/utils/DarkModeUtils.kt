/*
 * Persists the user's night-mode choice in preferences and applies it through AppCompatDelegate's
 * default night mode. init reapplies the saved value, or MODE_NIGHT_NO if none was saved. Each
 * apply method sets the live mode first and then saves it. isDarkMode resolves the saved value and
 * reads the context's configuration only for follow-system.
 */
package com.melvavio.newscore.utils

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode
import com.melvavio.data.utils.PreferenceUtil

object DarkModeUtils {

    const val KEY_CURRENT_MODEL = "night_mode_state_sp"

    fun init() {
        setDefaultNightMode(getNightModel())
    }

    fun getNightModel(): Int{
        return PreferenceUtil.getInt(KEY_CURRENT_MODEL, MODE_NIGHT_NO)
    }

    private fun setNightModel(nightMode : Int){
        PreferenceUtil.commitInt(KEY_CURRENT_MODEL, nightMode)
    }


    fun applyNightMode(){
        setDefaultNightMode(MODE_NIGHT_YES)
        setNightModel(MODE_NIGHT_YES)
    }

    fun applyDayMode(){
        setDefaultNightMode(MODE_NIGHT_NO)
        setNightModel(MODE_NIGHT_NO)
    }

    fun applySystemMode(){
        setDefaultNightMode(MODE_NIGHT_FOLLOW_SYSTEM)
        setNightModel(MODE_NIGHT_FOLLOW_SYSTEM)
    }

    fun isDarkMode(mContext: Context) : Boolean{
        return  when (getNightModel()) {
            MODE_NIGHT_NO -> {
                false
            }
            MODE_NIGHT_YES -> {
                true
            }
            MODE_NIGHT_FOLLOW_SYSTEM -> {
                (mContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            }
            else ->{
                false
            }
        }
    }
}
