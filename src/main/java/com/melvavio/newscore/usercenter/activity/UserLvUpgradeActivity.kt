/*
 * Shows a full-screen level-up screen for the level passed in the data_bean extra, which defaults
 * to 0, labelled as LV followed by the number. A light image rotates at constant speed while two
 * star images run the same scale animation, with the second starting 500 ms after the first. The
 * close button finishes the activity.
 */
package com.melvavio.newscore.usercenter.activity

import android.os.Bundle
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseActivity
import com.melvavio.newscore.setUserLvUpgrade

class UserLvUpgradeActivity:BaseActivity(){
    override fun getViewResId(): Int = R.layout.toast_show_dialog_lv_upgrade_layout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied after super.onCreate so that the window is sized to fill the screen in both
        // directions.
        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    override fun init() {
        val extra :Int= intent.getIntExtra("data_bean",0)
        findViewById<TextView>(R.id.tvUpgradeTxt).text = "LV$extra"
        setUserLvUpgrade(extra,findViewById<ImageView>(R.id.ivUpgradeIcon),findViewById<ImageView>(R.id.ivUpgradeBtn))

        findViewById<FrameLayout>(R.id.flCloseBtn).setOnClickListener {
            this@UserLvUpgradeActivity.finish()
        }
        val rotateAnim = AnimationUtils.loadAnimation(this, R.anim.lv_upgrade_rotate_anim).apply {
            interpolator = LinearInterpolator()
        }
        findViewById<ImageView>(R.id.ivLight).startAnimation(rotateAnim)
        val scaleAnim = AnimationUtils.loadAnimation(this, R.anim.lv_upgrade_scale_anim)
        findViewById<ImageView>(R.id.ivStartA).startAnimation(scaleAnim)

        findViewById<ImageView>(R.id.ivStartB).postDelayed({
            // Each star loads its own Animation instance rather than sharing scaleAnim.
            val scaleAnim = AnimationUtils.loadAnimation(this, R.anim.lv_upgrade_scale_anim)
            findViewById<ImageView>(R.id.ivStartB).startAnimation(scaleAnim)
        }, 500)
    }

}
