/*
 * Lists Internation entries passed in the launching intent and opens a season screen for the entry
 * the user picks. init reads the "data_bean" list, the "type" flag and the "groupName" title from
 * the intent. initView then builds the title and the adapter, and initEvent attaches listeners to
 * that adapter. The adapter is lateinit, so initView must run before initEvent.
 */
package com.melvavio.newscore.databasefootball.activity

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvavio.data.bean.databasefootballbean.Internation
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseActivity
import com.melvavio.newscore.databasefootball.adapter.DataBaseInterMatchListAdapter
import com.melvavio.newscore.getStr
import com.melvavio.newscore.listener.DatabaseLeagueGridItemListener
import kotlinx.android.synthetic.main.activity_database_football_inter_match_list_layout.*

class DataBaseFootballInterMatchListActivity : BaseActivity() {

    private var dataList: ArrayList<Internation>? = null
    private lateinit var adapter: DataBaseInterMatchListAdapter
    // When true, the title is a fixed string and titleName is not used.
    private var isInter = false
    private var titleName: String? = null

    override fun init() {
        dataList =
            intent.getParcelableArrayListExtra("data_bean")
        isInter = intent.getBooleanExtra("type", false)
        titleName = intent.getStringExtra("groupName")
        initView()
        initEvent()
    }

    override fun getViewResId(): Int {
        return R.layout.activity_database_football_inter_match_list_layout
    }

    private fun initView() {
        public_txt_title.text =
            if (isInter) getStr(R.string.database_football_integral_sandy_beach)
            else  titleName + getStr(R.string.foot_main_info_intelligence_library_title)

        recyclerView.layoutManager = LinearLayoutManager(mContext)
        // A missing extra leaves the list null, so an empty list is used instead; the adapter
        // always gets a non-null list, and the screen simply shows no rows.
        if (dataList == null) {
            dataList = ArrayList()
        }
        adapter = DataBaseInterMatchListAdapter(dataList!!)
        recyclerView.adapter = adapter
    }

    private fun initEvent() {
        public_img_back.setOnClickListener {
            finish()
        }
        adapter.setDatabaseLeagueGridItemListener(
            object : DatabaseLeagueGridItemListener {
                override fun gridItemClick(leagueId: String?, leagueName: String?) {
                    // Passes the picked entry's id and name on as the "leagueIds" and "leagueInfo"
                    // extras, exactly as the adapter reports them, which may include null.
                    val intent = Intent(mContext, DataBaseFootballSeasonActivity::class.java)
                    intent.putExtra("leagueIds", leagueId)
                    intent.putExtra("leagueInfo", leagueName)
                    startActivity(intent)
                }
            }
        )
    }
}
