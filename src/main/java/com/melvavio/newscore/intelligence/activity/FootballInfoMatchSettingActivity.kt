/*
 * Lets the user pick a season type or a set of info categories across three tabs, then hands the
 * choice back to the caller. init reads sourceType, seasonType and infoType from the launching
 * intent, builds the label arrays and then the views. All tabs share one adapter and grid:
 * switching tabs rebuilds the bean lists and swaps the adapter data. Taps either move the single
 * season selection or toggle categories and rebuild infoType, and submit returns the three values
 * through setResult before finishing.
 */
package com.melvavio.newscore.intelligence.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.melvavio.data.bean.intelligencebean.FootBallLeagueMatchInfoBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseActivity
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.intelligence.adapter.FootInfoMatchSettingAdapter
import com.melvavio.newscore.listener.FootBallInfoScreenCallBack
import com.melvavio.newscore.widget.MyGridView

class FootballInfoMatchSettingActivity : BaseActivity() {
    private lateinit var seasonTypeTxt: Array<String>
    private lateinit var infoClassificationTxt: Array<String>
    /**
     * Tab whose season selection is reported on submit; it only changes when an entry in tab 0 or
     * 1 is tapped, not when tabs are merely switched.
     */
    private var sourceType = 0
    /**
     * Kept equal to sourceType and compared with the tab being built, so the saved seasonType is
     * only marked on the tab it came from.
     */
    private var currentSourceType = 0
    private var seasonType = 0
    private var adapter: FootInfoMatchSettingAdapter? = null
    private val seasonInfo = ArrayList<FootBallLeagueMatchInfoBean>()
    private val seasonInfoAll = ArrayList<FootBallLeagueMatchInfoBean>()
    private val intelligenceInfo = ArrayList<FootBallLeagueMatchInfoBean>()
    private var currentTabIndex = 0
    /**
     * Comma-separated 1-based category numbers; init replaces the default with the intent extra,
     * which is null when absent, leaving every category unchecked.
     */
    private var infoType: String? = "1,2,3,4"
    override fun init() {
        if (intent != null) {
            sourceType = intent.getIntExtra("sourceType", 0)
            currentSourceType = sourceType
            seasonType = intent.getIntExtra("seasonType", 0)
            infoType = intent.getStringExtra("infoType")
        }
        // initData must run first because addSeasonInfoData, called from initView, reads the
        // lateinit label arrays.
        initData()
        initView()
        initEvent()
    }

    override fun getViewResId(): Int {
        return R.layout.activity_foot_info_match_setting
    }

    private fun initData() {
        seasonTypeTxt = arrayOf(
            getStr(R.string.foot_info_match_info_season_type0),
            getStr(R.string.foot_info_match_info_season_type1),
            getStr(R.string.foot_info_match_info_season_type2),
            getStr(R.string.foot_info_match_info_season_type3),
            getStr(R.string.foot_info_match_info_season_type4),
            getStr(R.string.foot_info_match_info_season_type5),
            getStr(R.string.foot_info_match_info_season_type6),
            getStr(R.string.foot_info_match_info_season_type7)
        )
        infoClassificationTxt = arrayOf(
            getStr(R.string.info_center_end_index),
            getStr(R.string.info_center_results_index),
            getStr(R.string.betting_plays_asize),
            getStr(R.string.betting_plays_asialet)
        )
    }

    private fun initView() {
        val publicTxtTitle = findViewById<TextView>(R.id.public_txt_title)
        publicTxtTitle.text = getStr(R.string.foot_info_match_info_setting)
        val tv_tab1 = findViewById<TextView>(R.id.tv_tab1)
        tv_tab1.isSelected = true
        findViewById<ImageView>(R.id.public_btn_filter).visibility = View.GONE
        findViewById<ImageView>(R.id.public_btn_set).visibility = View.GONE
        // The adapter does not exist yet, so this call only fills the lists and sets
        // currentTabIndex; the when below hands the matching list to the new adapter.
        addSeasonInfoData(sourceType)
        adapter = FootInfoMatchSettingAdapter(this@FootballInfoMatchSettingActivity)
        when (currentTabIndex) {
            0 -> adapter!!.setData(seasonInfo)
            1 -> adapter!!.setData(seasonInfoAll)
            2 -> adapter!!.setData(intelligenceInfo)
        }
        val gridView = findViewById<MyGridView>(R.id.grid_view_match)
        gridView.setAdapter(adapter)
        adapter?.setFootBallInfoScreenCallBack(object : FootBallInfoScreenCallBack {
            override fun isCheck(position: Int, view: View) {
                when (currentTabIndex) {
                    0 -> {
                        // Single choice: only the tapped position stays flagged.
                        for (i in seasonInfo.indices) {
                            seasonInfo[i].isClick = position == i
                        }
                        seasonType = position
                        sourceType = currentTabIndex
                        currentSourceType = sourceType
                    }
                    1 -> {
                        for (i in seasonInfoAll.indices) {
                            seasonInfoAll[i].isClick = position == i
                        }
                        // this tab lists the season types starting at index 3
                        seasonType = position + 3
                        // The tab index becomes the reported source, e.g. tapping position 2 on
                        // tab 1 gives seasonType 5 and sourceType 1.
                        sourceType = currentTabIndex
                        currentSourceType = sourceType
                    }
                    2 -> {
                        // Multi choice: tapping toggles one category and leaves sourceType and
                        // seasonType untouched.
                        intelligenceInfo[position].isClick =
                            !intelligenceInfo[position].isClick
                        addInfoType()
                    }
                }
                // Redraws the grid so the changed isClick flags show.
                adapter?.notifyDataSetChanged()
            }
        })
    }

    private fun initEvent() {
        findViewById<ImageView>(R.id.public_img_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_tab1).setOnClickListener { addSeasonInfoData(0) }
        findViewById<TextView>(R.id.tv_tab2).setOnClickListener { addSeasonInfoData(1) }
        findViewById<TextView>(R.id.tv_tab3).setOnClickListener { addSeasonInfoData(2) }
        // Sends whatever values were last set, whichever tab is showing.
        findViewById<Button>(R.id.bt_submit_btn).setOnClickListener {
            val intent = Intent()
            intent.putExtra("sourceType", sourceType)
            intent.putExtra("seasonType", seasonType)
            intent.putExtra("infoType", infoType)
            setResult(RESULT_CANCELED, intent)
            finish()
        }
    }

    private fun addInfoType() {
        val stringBuilder = StringBuilder()
        for (i in intelligenceInfo.indices) {
            if (intelligenceInfo[i].isClick) {
                // Checked items 0 and 2 give "1,3,"; no checked items give an empty string. The
                // trailing comma only adds an empty piece when split, so lookups still match.
                stringBuilder.append((i + 1).toString() + ",")
            }
        }
        infoType = stringBuilder.toString()
    }

    private fun addSeasonInfoData(sourceType: Int) {
        setTextState(sourceType)
        currentTabIndex = sourceType
        when (sourceType) {
            // Both season lists are rebuilt for tab 0 or 1. The parameter shadows the sourceType
            // field, so an entry is checked only when the saved tab equals this tab and its label
            // index equals seasonType.
            0, 1 -> {
                seasonInfo.clear()
                for (i in seasonTypeTxt.indices) {
                    seasonInfo.add(
                        FootBallLeagueMatchInfoBean(
                            seasonTypeTxt[i],
                            currentSourceType == sourceType && seasonType == i
                        )
                    )
                }
                seasonInfoAll.clear()
                // Starts at label 3, so list position p holds label p + 3; saved seasonType 5 on
                // tab 1 checks position 2.
                for (i in 3 until seasonTypeTxt.size) {
                    seasonInfoAll.add(
                        FootBallLeagueMatchInfoBean(
                            seasonTypeTxt[i],
                            currentSourceType == sourceType && seasonType == i
                        )
                    )
                }
            }
            2 -> {
                // Rebuilt from infoType on each visit, so toggles survive tab switches only
                // because addInfoType rewrites infoType after each tap.
                intelligenceInfo.clear()
                for (i in infoClassificationTxt.indices) {
                    var isCheck = false
                    if (infoType != null) {
                        val types = infoType!!.split(",")
                        // With infoType "2,4", categories at indices 1 and 3 are checked.
                        isCheck = types.contains((i + 1).toString())
                    }
                    intelligenceInfo.add(
                        FootBallLeagueMatchInfoBean(
                            infoClassificationTxt[i],
                            isCheck
                        )
                    )
                }
            }
        }
        // Null only during the first call from initView, before the adapter is created.
        if (adapter != null) {
            when (sourceType) {
                0 -> {
                    adapter!!.setData(seasonInfo)
                }
                1 -> {
                    adapter!!.setData(seasonInfoAll)
                }
                2 -> {
                    adapter!!.setData(intelligenceInfo)
                }
            }
        }
    }

    /**
     * Highlights the tab whose index is passed and resets the other two; an index outside 0 to 2
     * leaves all three unhighlighted.
     */
    private fun setTextState(sourceType: Int) {
        findViewById<TextView>(R.id.tv_tab1).setTextColor(
            if (sourceType == 0) mContext.getCol(R.color.txt_select_color) else mContext.getCol(
                R.color.txt_def_color_666
            )
        )
        findViewById<TextView>(R.id.tv_tab2).setTextColor(
            if (sourceType == 1) mContext.getCol(R.color.txt_select_color) else mContext.getCol(
                R.color.txt_def_color_666
            )
        )
        findViewById<TextView>(R.id.tv_tab3).setTextColor(
            if (sourceType == 2) mContext.getCol(R.color.txt_select_color) else mContext.getCol(
                R.color.txt_def_color_666
            )
        )
        findViewById<TextView>(R.id.tv_tab1).isSelected = sourceType == 0
        findViewById<TextView>(R.id.tv_tab2).isSelected = sourceType == 1
        findViewById<TextView>(R.id.tv_tab3).isSelected = sourceType == 2
    }
}
