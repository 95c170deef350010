/*
 * Shows the football match list inside a screen used to pick a match for a group, and hands the
 * pick back to the screen that opened it. init sets up the title bar, places an ImmediateFragment
 * built with newInstance(1) into fl_content, and wires both back controls to finish without
 * setting a result. jumpReturn packs the match id, name and time into an Intent, sets result code
 * 1 and closes.
 */
package com.melvavio.newscore.groupcenter.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseActivity
import com.melvavio.newscore.getStr
import com.melvavio.newscore.scorelistfootball.scorefragment.ImmediateFragment

/**
 * Description：群内赛事添加页面
 */
class GroupAddMatchActivity : BaseActivity() {

    override fun getViewResId(): Int {
        return R.layout.activity_group_msg_football_match_list
    }

    override fun init() {
        initView()
        initEvent()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.public_btn_add).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.public_txt_left_title).visibility = View.VISIBLE
        findViewById<TextView>(R.id.public_txt_left_title).text = getStr(R.string.group_public_txt_back)
        findViewById<TextView>(R.id.public_txt_title).text = getStr(R.string.public_football_txt)

        supportFragmentManager.beginTransaction().replace(R.id.fl_content, ImmediateFragment.newInstance(1)).commit()
    }

    private fun initEvent() {
        findViewById<ImageView>(R.id.public_img_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        findViewById<TextView>(R.id.public_txt_left_title).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })
    }

    /**
     * The extra keys and result code 1 form the contract with the screen that started this one;
     * renaming a key or changing the code changes what that screen receives.
     */
    fun jumpReturn(thirdId: String, name: String, matchTime: String) {
        val intent = Intent()
        intent.putExtra("thirdId", thirdId)
        intent.putExtra("groupName", name)
        intent.putExtra("ExpireTime", matchTime)
        setResult(1, intent)
        finish()
    }
}
