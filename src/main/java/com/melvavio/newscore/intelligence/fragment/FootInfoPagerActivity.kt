/*
 * Hosts four intelligence tabs in a ViewPager and routes the header buttons by the selected tab.
 * The left button opens a settings screen on tab 0 and a date picker on tabs 1–3. The right button
 * opens a league filter screen directly on tabs 1 and 3, or a three-option popup first on tabs 0
 * and 2. Each tab's filter state is kept in fields of this activity and sent to the screen it
 * opens. onActivityResult stores what comes back and passes it to the fragment of the current tab.
 */
package com.melvavio.newscore.intelligence.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.melvavio.newscore.R
import com.melvavio.newscore.backgroundAlpha
import com.melvavio.newscore.getStr
import com.melvavio.newscore.getStrArray
import com.melvavio.newscore.base.BaseActivity
import com.melvavio.newscore.base.adapter.BaseTabsAdapter
import com.melvavio.newscore.intelligence.activity.FootballInfoDateSelectActivity
import com.melvavio.newscore.intelligence.activity.FootballInfoLeagueScreenActivity
import com.melvavio.newscore.intelligence.activity.FootballInfoMatchScreenActivity
import com.melvavio.newscore.intelligence.activity.FootballInfoMatchSettingActivity
import com.melvavio.newscore.intelligence.activity.FootballInfoOverScreenActivity
import com.melvavio.newscore.utils.ImageLoaderUtils

class FootInfoPagerActivity: BaseActivity() {
    /**
     * Sent to the settings screen on tab 0 and replaced from its result, defaulting to 0 when the
     * result lacks it.
     */
    private var sourceType=0 //默认推荐  91推荐
    private var seasonType=0 //默认本赛季 上赛季
    /**
     * Set by onPageSelected and read by both click handlers and onActivityResult. It decides which
     * screen opens and which fragment receives the returned data; 0..3 must match the fragment
     * order built in initView.
     */
    private var currentPosition: Int = 0

    private lateinit var infoMatchFragment: FootInfoMatchFragment
    private lateinit var mWaterFragment: FootInfoWaterFragment
    private lateinit var overDataFragment: FootInfoOverDataFragment
    private lateinit var leagueFragment: FootInfoLeagueFragment

    /**
     * Request codes: every filter screen returns with 1, while the settings screen and all date
     * pickers share 0. Their results are told apart only by currentPosition.
     */
    private val JUMP_SCREEN_BACK = 1
    private var JUMP_DATESET_BACK = 0

    //交战数据
    private var leagueOverIds: String? = null

    //赛事分析
    private var infoMatchIds: String?=null
    /**
     * These defaults are what the tab 0 filter screen receives before any filter result has
     * replaced them.
     */
    private var infoType: String? = "4,3,2,1"
    private var matchHandicap: String? = "-1"
    private var matchType: String? = "1"

    //盘路走势
    private var leagueIds: String? = null
    /**
     * Sent to the tab 2 filter screen until a filter result overwrites them.
     */
    private var leagueHandicap: String? = "-1"
    private var leagueType: String? = "1"
    //pagerActivity不用处理 他只是负责判断如何处理然后把处理结果将给fragment 在fragment中处理

    //赔率走势
    private var waterIds: String? = null
    /**
     * Shared by tabs 1–3 and overwritten by every result under code 0, whichever tab launched it.
     */
    private var startDate: String?=null
    private var endDate: String?=null
    private var currentIndex = 0

    /**
     * initView must run first because it creates the lateinit fragments that the click handlers
     * and onActivityResult call into.
     */
    override fun init() {
        initView()
        initEvent()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.public_img_left)?.visibility = View.VISIBLE
        // Page 0 is shown first, so the left button starts with the settings icon. onPageSelected
        // swaps it for the date icon on the other pages.
        ImageLoaderUtils.setImageResId(R.mipmap.nav_icon_shezhi, findViewById(R.id.public_img_left))

        findViewById<ImageView>(R.id.public_btn_set)?.visibility = View.VISIBLE
        ImageLoaderUtils.setImageResId(R.mipmap.nav_icon_shaixuan, findViewById(R.id.public_btn_set))
        findViewById<TextView>(R.id.public_txt_title)?.text = getStr(R.string.foot_info_intelligence_title)
        ImageLoaderUtils.setImageResId(mContext, R.mipmap.img_yuanjiao, findViewById(R.id.ivHeadBg))

        // The array order of fragments must line up with the tab titles and with the
        // currentPosition cases: match, over data, league, water.
        val titles = getStrArray(R.array.foot_info_tabs)
        val adapter = BaseTabsAdapter(supportFragmentManager)
        adapter.setTitles(titles)
        infoMatchFragment = FootInfoMatchFragment.newInstance()
        overDataFragment = FootInfoOverDataFragment.newInstance()
        leagueFragment = FootInfoLeagueFragment.newInstance()
        mWaterFragment = FootInfoWaterFragment.newInstance()

        val footballInfoFragments = arrayOf<Fragment>(infoMatchFragment, overDataFragment, leagueFragment, mWaterFragment)
        adapter.addFragments(*footballInfoFragments)
        findViewById<ViewPager>(R.id.view_pager_info).adapter = adapter
        // With four titles the limit is 4, which covers the three off-screen pages. Each fragment
        // the activity calls into therefore stays loaded instead of being torn down when its page
        // is off-screen.
        findViewById<ViewPager>(R.id.view_pager_info).offscreenPageLimit = titles.size
        // This is called after the adapter is attached, so the tabs take their titles from the
        // adapter.
        findViewById<TabLayout>(R.id.info_title_tabs).setupWithViewPager(findViewById(R.id.view_pager_info))
        findViewById<TabLayout>(R.id.info_title_tabs).tabMode = TabLayout.MODE_FIXED
    }

    private fun initEvent() {
        findViewById<ImageView>(R.id.public_img_back)?.setOnClickListener { finish() }
        findViewById<ViewPager>(R.id.view_pager_info).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            override fun onPageSelected(p0: Int) {
                currentPosition = p0
                // For example, selecting page 3 shows the date icon, and returning to page 0
                // restores the settings icon.
                ImageLoaderUtils.setImageResId(if (p0 == 0) R.mipmap.nav_icon_shezhi else R.mipmap.cpi_date_img, findViewById(R.id.public_img_left))
            }

            override fun onPageScrollStateChanged(p0: Int) {
            }
        })

        //筛选
        findViewById<ImageView>(R.id.public_btn_set)?.setOnClickListener { matchScreenJump() }
        //设置
        findViewById<ImageView>(R.id.public_img_left)?.setOnClickListener {
            // Tab 0 sends its current source, season and info type to the settings screen. Tabs
            // 1–3 prefill the date picker with that fragment's own start and end dates. All four
            // wait under JUMP_DATESET_BACK.
            when (currentPosition) {
                0 -> {
                    val intent = Intent(mContext, FootballInfoMatchSettingActivity::class.java)
                    intent.putExtra("sourceType", sourceType)
                    intent.putExtra("seasonType", seasonType)
                    intent.putExtra("infoType", infoType)
                    this.startActivityForResult(intent, JUMP_DATESET_BACK)
                }

                1 -> {
                    val intent = Intent(mContext, FootballInfoDateSelectActivity::class.java)
                    intent.putExtra("startDate", overDataFragment?.startDate)
                    intent.putExtra("endDate", overDataFragment?.endDate)
                    this.startActivityForResult(intent, JUMP_DATESET_BACK)
                }

                2 -> {
                    val intent = Intent(mContext, FootballInfoDateSelectActivity::class.java)
                    intent.putExtra("startDate", leagueFragment?.startDate)
                    intent.putExtra("endDate", leagueFragment?.endDate)
                    this.startActivityForResult(intent, JUMP_DATESET_BACK)
                }

                3 -> {
                    //赔率走势设置日期
                    val intent = Intent(mContext, FootballInfoDateSelectActivity::class.java)
                    intent.putExtra("startDate", mWaterFragment?.startDate)
                    intent.putExtra("endDate", mWaterFragment?.endDate)
                    this.startActivityForResult(intent, JUMP_DATESET_BACK)
                }
            }
        }
    }

    /**
     * 筛选跳转
     */
    private fun matchScreenJump() {
        // Tabs 1 and 3 go straight to the league filter with their stored ids and their fragment's
        // league list. Tabs 0 and 2 first show the popup so the user can choose which filter page
        // to open.
        when (this.currentPosition) {
            0 -> { showPopu(0) }//赛事列表

            1 -> { //交战数据
                val intent = Intent(mContext, FootballInfoOverScreenActivity::class.java)
                intent.putExtra("leagueIds", leagueOverIds)
                intent.putParcelableArrayListExtra("leagueInfo", overDataFragment.leagueInfo)
                this.startActivityForResult(intent, JUMP_SCREEN_BACK)
            }
            2 -> { //盘路走势
                showPopu(2)
            }
            3 -> { //赔率走势
                val intent = Intent(mContext, FootballInfoOverScreenActivity::class.java)
                intent.putExtra("leagueIds", waterIds)
                intent.putParcelableArrayListExtra("leagueInfo", mWaterFragment.getInfoList())
                this.startActivityForResult(intent, JUMP_SCREEN_BACK)
            }
        }
    }


    /**
     * 筛选alert显示
     *
     * @param type 显示alert跳转界面类型（）
     */
    private fun showPopu(type: Int) {
        // The popup layout has four options. The state option is hidden and two are relabeled, so
        // the remaining three map to positions 0, 1 and 2 in filterJump.
        val popContent: View = LayoutInflater.from(mContext).inflate(R.layout.fragment_football_filtrate_alertdialog, null)
        val popAlertMatch = popContent.findViewById<TextView>(R.id.alert_match)
        val popAlertOdds = popContent.findViewById<TextView>(R.id.alert_odds)
        val popAlertPaiming = popContent.findViewById<TextView>(R.id.alert_paiming)
        val popAlertState = popContent.findViewById<TextView>(R.id.alert_state)
        popAlertOdds.text = getStr(R.string.alert_daxiao)
        popAlertPaiming.text = getStr(R.string.alert_let)
        popAlertState.visibility = View.GONE
        val popupWindow = PopupWindow(findViewById<ImageView>(R.id.public_btn_set))
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.setOutsideTouchable(true)
        // The window is dimmed to 0.7 while the popup shows. The dismiss listener restores full
        // opacity both on an outside touch and after an option click, because every option calls
        // dismiss.
        backgroundAlpha(mContext, 0.7f)
        popupWindow.isFocusable = true
        popupWindow.contentView = popContent
        popupWindow.showAsDropDown(findViewById<ImageView>(R.id.public_btn_set))
        popupWindow.setOnDismissListener { backgroundAlpha(mContext, 1.00f) }
        // 赛事
        popAlertMatch.setOnClickListener {
            popupWindow.dismiss()
            filterJump(type, 0)
        }
        //大小
        popAlertOdds.setOnClickListener {
            popupWindow.dismiss()
            filterJump(type, 1)
        }
        //让球
        popAlertPaiming.setOnClickListener {
            popupWindow.dismiss()
            filterJump(type, 2)
        }
    }

    /**
     * type is the tab index that was passed to showPopu, and only 0 and 2 are handled. position
     * becomes currentIndex so the filter screen opens on the page chosen in the popup.
     */
    private fun filterJump(type: Int, position: Int) {
        when (type) {
            0 -> { //赛事列表
                val intent = Intent(mContext, FootballInfoMatchScreenActivity::class.java)
                intent.putExtra("currentIndex", position)
                intent.putExtra("leagueIds", infoMatchIds)
                intent.putExtra("handicap", matchHandicap)
                intent.putExtra("handicapType", matchType)
                intent.putParcelableArrayListExtra("letHandicap", infoMatchFragment.letHandicap)
                intent.putParcelableArrayListExtra("sizeHandicap", infoMatchFragment.sizeHandicap)
                intent.putParcelableArrayListExtra("leagueInfo", infoMatchFragment.leagueInfo)
                this.startActivityForResult(intent, JUMP_SCREEN_BACK)
            }

            2 -> { //盘路走势
                val intent = Intent(mContext, FootballInfoLeagueScreenActivity::class.java)
                intent.putExtra("currentIndex", position)
                intent.putExtra("leagueIds", leagueIds)
                intent.putExtra("handicap", leagueHandicap)
                intent.putExtra("handicapType", leagueType)
                intent.putParcelableArrayListExtra("leagueInfo", leagueFragment.leagueInfo)
                this.startActivityForResult(intent, JUMP_SCREEN_BACK)
            }
        }
    }

    /**
     * resultCode is never checked, so any returned Intent is applied whether or not it signals
     * success. A null Intent leaves all state unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == JUMP_DATESET_BACK) {
            if (data != null) {
                // The dates are read before branching, so on tab 0 they are also overwritten with
                // whatever the settings result carries, possibly null.
                startDate = data.getStringExtra("startDate")
                endDate = data.getStringExtra("endDate")
                when (currentPosition) {
                    0 -> {
                        sourceType = data.getIntExtra("sourceType", 0)
                        seasonType = data.getIntExtra("seasonType", 0)
                        // If the result has no infoType, the field becomes null and that null is
                        // sent to the settings screen next time.
                        infoType = data.getStringExtra("infoType")
                        infoMatchFragment.upRefreshType(sourceType, seasonType, infoType)
                    }

                    1 -> overDataFragment.upRefreshData(startDate, endDate) //交战数据
                    2 -> leagueFragment.upRefreshData(startDate, endDate) //盘路设置日期
                    3 -> mWaterFragment.upRefreshData(startDate, endDate) //赔率走势
                }
            }
        } else if (requestCode == JUMP_SCREEN_BACK) {
            // A filter screen that returns without an Intent keeps the previous filters.
            if (data == null) return

            // For example, on tab 2 the returned leagueIds, handicap and handicapType are stored.
            // They are then used to refresh the league fragment and are sent back to the filter
            // screen when it is next opened.
            when (currentPosition) {
                0 -> {
                    infoMatchIds = data.getStringExtra("leagueIds")
                    matchHandicap = data.getStringExtra("handicap")
                    matchType = data.getStringExtra("handicapType")
                    infoMatchFragment.upRefresLeague(infoMatchIds, matchHandicap, matchType)
                }
                1 -> {
                    leagueOverIds = data.getStringExtra("leagueIds")
                    overDataFragment.upRefresLeague(leagueOverIds)
                }
                2 -> {
                    leagueIds = data.getStringExtra("leagueIds")
                    leagueHandicap = data.getStringExtra("handicap")
                    leagueType = data.getStringExtra("handicapType")
                    leagueFragment.upRefresLeague(leagueIds, leagueHandicap, leagueType)
                }
                3 -> {
                    waterIds = data.getStringExtra("leagueIds")
                    mWaterFragment.upRefreshLeague(waterIds)
                }
            }
        }
        // The base class is called only after this activity has applied the result to its own
        // fields and fragments.
        super.onActivityResult(requestCode, resultCode, data)
    }


    override fun getViewResId(): Int = R.layout.fragment_foot_info_pager
}
