/*
 * Shows two on/off switches for the basketball score list, stored under the "ranking" and
 * "nameDesc" preferences, both defaulting to on. initView reads each stored value into a field and
 * shows the matching open or shut image. Each tap flips the field, swaps the image and commits the
 * new value at once, so the stored preference follows every toggle.
 */
package com.melvavio.newscore.scorelistbasketball.activity

import android.view.View
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseActivity
import com.melvavio.newscore.getStr
import com.melvavio.newscore.utils.ImageLoaderUtils
import kotlinx.android.synthetic.main.activity_setting_score_basketball_layout.*

class SettingScoreBasketBallActivity : BaseActivity() {
    // Both start true but initView overwrites them from preferences before any tap can flip them.
    private var rankingSwitch = true
    private var nameSwitch = true
    override fun init() {
        initView()
        initEvent()
    }

    override fun getViewResId(): Int {
        return R.layout.activity_setting_score_basketball_layout
    }

    private fun initView() {
        public_txt_title.text = getStr(R.string.foot_setting_txt)
        rankingSwitch = PreferenceUtil.getBoolean("ranking", true)
        ImageLoaderUtils.setImageResId(
            if (rankingSwitch) R.mipmap.btn_open else R.mipmap.btn_shut, iv_ranking
        )
        nameSwitch = PreferenceUtil.getBoolean("nameDesc", true)
        ImageLoaderUtils.setImageResId(
            if (nameSwitch) R.mipmap.btn_open else R.mipmap.btn_shut, iv_name_desc_icon
        )
    }

    private fun initEvent() {
        public_img_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        // The field, the image and the stored value change together in this handler, so they stay
        // in step while the screen is open.
        iv_ranking.setOnClickListener {
            rankingSwitch = !rankingSwitch
            ImageLoaderUtils.setImageResId(if (rankingSwitch) R.mipmap.btn_open else R.mipmap.btn_shut, iv_ranking)
            PreferenceUtil.commitBoolean("ranking", rankingSwitch)
        }

        iv_name_desc_icon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                nameSwitch = !nameSwitch
                ImageLoaderUtils.setImageResId(
                    if (nameSwitch) R.mipmap.btn_open else R.mipmap.btn_shut,
                    iv_name_desc_icon
                )
                PreferenceUtil.commitBoolean("nameDesc", nameSwitch)
            }
        })
    }
}
