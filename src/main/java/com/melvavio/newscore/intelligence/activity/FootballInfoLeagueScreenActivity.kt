/*
 * Hosts a three-tab filter screen for league and handicap choices and exposes the user's picks
 * through public getters. init copies the current filter from the intent, then initView builds one
 * league fragment and two handicap fragments, all given type code 1, and places them in a
 * ViewPager linked to the tab bar. The two handicap fragments differ only in their last argument,
 * "0" or "1", and handicapType chooses which one getHandicapValue and getType read. The fragments
 * are lateinit, so the getters work only after init has run.
 */
package com.melvavio.newscore.intelligence.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.melvavio.data.bean.intelligencebean.FootBallLeagueMatchInfoBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseActivity
import com.melvavio.newscore.base.adapter.BaseTabsAdapter
import com.melvavio.newscore.getStrArray
import com.melvavio.newscore.getStr
import com.melvavio.newscore.intelligence.fragment.filtratefragment.FootInfoLeagueHandicapsScreenFragment
import com.melvavio.newscore.intelligence.fragment.filtratefragment.FootInfoLeagueMatchScreenFragment

/**
 * description：足球资料—赛事盘口联赛筛选界面
 */
class FootballInfoLeagueScreenActivity : BaseActivity() {

    private var leagueInfo:ArrayList<FootBallLeagueMatchInfoBean>? = null //联赛
    private var leagueIds:String?= null
    private var  handicap: String?  = "-1"
    var handicapType:String?  = ""

    private var  currViewPager = 0

    private lateinit var  leagueMatchScreenFragment: FootInfoLeagueMatchScreenFragment
    private lateinit var  leagueHandicapsScreenFragment: FootInfoLeagueHandicapsScreenFragment
    private lateinit var  leagueLetHandicapsScreenFragment:FootInfoLeagueHandicapsScreenFragment //让球盘口

    private val leagueType = 1 //标识数据类型：1盘口

    override fun getViewResId(): Int  =  R.layout.fragment_foot_info_league_screen_pager

    override fun init() {
        if (intent != null) {
            leagueInfo = intent.getParcelableArrayListExtra("leagueInfo")
            leagueIds = intent.getStringExtra("leagueIds")
            // A missing handicap extra becomes the text "null" rather than null, because toString
            // on a null String? returns that string.
            handicap = intent.getStringExtra("handicap").toString()
            handicapType = intent.getStringExtra("handicapType")
            // currentIndex picks the tab shown first, 0 when the extra is absent.
            currViewPager = intent.getIntExtra("currentIndex",0)
        }


        initView()
        initEvent()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.public_btn_filter).visibility = View.GONE
        findViewById<ImageView>(R.id.public_btn_set).visibility = View.GONE
        findViewById<TextView>(R.id.public_txt_title).text = getStr(R.string.foot_info_league_screen_title)

        val titles = getStrArray(R.array.foot_info_cpi_tabs)
        val adapter = BaseTabsAdapter(supportFragmentManager)
        adapter.setTitles(titles)

        leagueMatchScreenFragment = FootInfoLeagueMatchScreenFragment.newInstance(leagueInfo, leagueIds,leagueType)


        leagueHandicapsScreenFragment = FootInfoLeagueHandicapsScreenFragment.newInstance(leagueType, null,null,handicap, "0")
        leagueLetHandicapsScreenFragment = FootInfoLeagueHandicapsScreenFragment.newInstance(leagueType,null,null, handicap, "1")



        adapter.addFragments(
            leagueMatchScreenFragment,
            leagueHandicapsScreenFragment,
            leagueLetHandicapsScreenFragment
        )

        findViewById<ViewPager>(R.id.view_pager_info).adapter = adapter

        findViewById<ViewPager>(R.id.view_pager_info).currentItem = currViewPager
        // With the limit equal to the number of titles, no tab page is torn down while the user
        // switches between tabs.
        findViewById<ViewPager>(R.id.view_pager_info).offscreenPageLimit = titles.size
        findViewById<TabLayout>(R.id.info_title_tabs).setupWithViewPager(findViewById(R.id.view_pager_info))

    }

    private fun initEvent() {
        findViewById<ImageView>(R.id.public_img_back).setOnClickListener { finish() }
    }

    /**
     * 获取联赛*/
     fun getLeagueIds():String{
        // Reads whatever leagueIds the league tab fragment holds at call time, turning null into
        // an empty string.
        return leagueMatchScreenFragment.leagueIds.orEmpty()
    }

    /**
     * 获取盘口值*/
    fun getHandicapValue():String?{
        // handicapType as held at call time picks the fragment: "0" reads the first handicap tab,
        // "1" the let-ball tab, and anything else, including null or the default empty string,
        // yields null.
        if("0" == handicapType){
            return leagueHandicapsScreenFragment.handicapValue
        }else if("1" == handicapType){
            return leagueLetHandicapsScreenFragment.handicapValue
        }

        return null
    }

    fun  getType(): String? {

        if("0" == handicapType){
            // Same selection rule as getHandicapValue, but returns the chosen fragment's own
            // handicapType.
            return leagueHandicapsScreenFragment.handicapType
        }else if("1" == handicapType){
            return leagueLetHandicapsScreenFragment.handicapType
        }

        return null
    }


}
