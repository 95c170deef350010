/*
 * Match-info filter screen with three tabs for narrowing by league and by two kinds of handicap,
 * read back through public getters. init pulls the saved filter, the league list and the
 * letHandicap and sizeHandicap lists from the intent; initView then creates one league fragment
 * and two handicap fragments with type code 0 and attaches them to a ViewPager and tab bar. Both
 * handicap fragments receive the same two lists and differ only in the trailing "0" or "1".
 * handicapType decides which of them getHandicapValue and getType consult, and all getters need
 * init first because the fragments are lateinit.
 */
package com.melvavio.newscore.intelligence.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.melvavio.data.bean.intelligencebean.FootBallInfoHandicapBean
import com.melvavio.data.bean.intelligencebean.FootBallLeagueMatchInfoBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseActivity
import com.melvavio.newscore.base.adapter.BaseTabsAdapter
import com.melvavio.newscore.getStrArray
import com.melvavio.newscore.getStr
import com.melvavio.newscore.intelligence.fragment.filtratefragment.FootInfoLeagueHandicapsScreenFragment
import com.melvavio.newscore.intelligence.fragment.filtratefragment.FootInfoLeagueMatchScreenFragment

class FootballInfoMatchScreenActivity : BaseActivity() {
    private var leagueInfo:ArrayList<FootBallLeagueMatchInfoBean>? = null
    private var sizeHandicap:ArrayList<FootBallInfoHandicapBean>? = null
    private var letHandicap:ArrayList<FootBallInfoHandicapBean>? = null
    private var leagueIds:String?= null

    private var currViewPager = 0

    private var  handicap: String?  = "-1"
    var handicapType:String?  = ""
    /**
     * Passed unchanged to all three tab fragments; FootballInfoLeagueScreenActivity passes 1 to
     * the same fragment classes.
     */
    private var leagueType = 0 // 标识数据类型

    private lateinit var  leagueMatchScreenFragment: FootInfoLeagueMatchScreenFragment
    private lateinit var  leagueHandicapsScreenAsizeFragment: FootInfoLeagueHandicapsScreenFragment
    private lateinit var  leagueHandicapsScreenPlateFragment: FootInfoLeagueHandicapsScreenFragment

    override fun getViewResId(): Int  =  R.layout.fragment_foot_info_league_screen_pager

    override fun init(){
        if (intent != null) {
            leagueIds = intent.getStringExtra("leagueIds")
            // A missing handicap extra turns into the string "null" here, since toString on a null
            // String? gives that text.
            handicap = intent.getStringExtra("handicap").toString()
            handicapType = intent.getStringExtra("handicapType")
            leagueInfo = intent.getParcelableArrayListExtra("leagueInfo")
            letHandicap = intent.getParcelableArrayListExtra("letHandicap")
            sizeHandicap = intent.getParcelableArrayListExtra("sizeHandicap")
            // Tab opened first; defaults to 0, the league tab.
            currViewPager = intent.getIntExtra("currentIndex",0)
        }
        initView()
        initEvent()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.public_btn_filter).visibility = View.GONE
        findViewById<ImageView>(R.id.public_btn_set).visibility = View.GONE
        findViewById<TextView>(R.id.public_txt_title).text = getStr(R.string.foot_info_match_info_screen)
        // A zero indicator height hides the underline beneath the selected tab.
        findViewById<TabLayout>(R.id.info_title_tabs).setSelectedTabIndicatorHeight(0)
        val titles = getStrArray(R.array.foot_info_cpi_tabs)
        val adapter = BaseTabsAdapter(supportFragmentManager)
        adapter.setTitles(titles)
        leagueMatchScreenFragment = FootInfoLeagueMatchScreenFragment.newInstance(leagueInfo, leagueIds,leagueType)
        // Both handicap fragments get letHandicap and sizeHandicap in the same order; only the
        // last argument differs between them.
        leagueHandicapsScreenAsizeFragment = FootInfoLeagueHandicapsScreenFragment.newInstance(leagueType, letHandicap,sizeHandicap,handicap, "0")
        leagueHandicapsScreenPlateFragment = FootInfoLeagueHandicapsScreenFragment.newInstance(leagueType, letHandicap,sizeHandicap, handicap, "1")
        adapter.addFragments(
            leagueMatchScreenFragment,
            leagueHandicapsScreenAsizeFragment,
            leagueHandicapsScreenPlateFragment
        )

        findViewById<ViewPager>(R.id.view_pager_info).adapter = adapter
        findViewById<ViewPager>(R.id.view_pager_info).currentItem = currViewPager
        // Keeping as many off-screen pages as there are titles means no tab page is destroyed
        // while the user swipes.
        findViewById<ViewPager>(R.id.view_pager_info).offscreenPageLimit = titles.size
        findViewById<TabLayout>(R.id.info_title_tabs).setupWithViewPager(findViewById(R.id.view_pager_info))


    }

    private fun initEvent() {
        findViewById<ImageView>(R.id.public_img_back).setOnClickListener { finish() }
    }

    /**
     * 获取联赛*/
    fun getLeagueIds(): String{
        // Returns the league fragment's current leagueIds, or an empty string when it holds null.
        return leagueMatchScreenFragment.leagueIds.orEmpty()
    }

    fun getHandicapValue():String?{
        // The current handicapType picks the source: "0" reads leagueHandicapsScreenAsizeFragment,
        // "1" reads leagueHandicapsScreenPlateFragment, and null, "" or any other value returns
        // null.
        if("0" == handicapType){
            return leagueHandicapsScreenAsizeFragment.handicapValue
        }else if("1" == handicapType){
            return leagueHandicapsScreenPlateFragment.handicapValue
        }
        return null
    }

    fun  getType():String?{
        // Uses the same "0"/"1" choice as getHandicapValue but returns that fragment's
        // handicapType.
        if("0" == handicapType){
            return leagueHandicapsScreenAsizeFragment.handicapType
        }else if("1" == handicapType){
            return leagueHandicapsScreenPlateFragment.handicapType
        }
        return null
    }

}
