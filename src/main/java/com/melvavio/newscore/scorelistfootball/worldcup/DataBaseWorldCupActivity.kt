/*
 * Hosts one fragment for a fixed league and adds a header button that opens a season screen for
 * that same league. init fills the title, shows and labels the button, and installs the fragment
 * before it wires the back and button clicks.
 */
package com.melvavio.newscore.scorelistfootball.worldcup

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseActivity
import com.melvavio.newscore.databasefootball.activity.DataBaseFootballSeasonActivity
import com.melvavio.newscore.getStr

/**
 * 世界杯
 */
class DataBaseWorldCupActivity : BaseActivity() {

    /**
     * This value goes unchanged to the fragment and, under the "leagueIds" extra, to the season
     * screen, so both show the same league.
     */
    private var leagueId = "75"

    override fun getViewResId(): Int = R.layout.activity_database_world_cup_layout

    override fun init() {
        initView()
        initEvent()
    }

    private fun initView() {
        findViewById<TextView>(R.id.public_txt_title)?.text = getStr(R.string.database_foot_world_cup_title)

        findViewById<TextView>(R.id.tvExplainBtn)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvExplainBtn)?.text = getStr(R.string.database_foot_world_cup_btn_list)
        // replace keeps the container holding only this fragment, not stacking a new one on top.
        supportFragmentManager.beginTransaction().replace(R.id.flContent, DataBaseWorldCupFragment.newInstance(leagueId)).commit()
    }

    private fun initEvent() {
        findViewById<ImageView>(R.id.public_img_back)?.setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tvExplainBtn)?.setOnClickListener {
            val intent = Intent(this.getMContext(), DataBaseFootballSeasonActivity::class.java)
            intent.putExtra("leagueIds",leagueId)
            startActivity(intent)
        }
    }
}
