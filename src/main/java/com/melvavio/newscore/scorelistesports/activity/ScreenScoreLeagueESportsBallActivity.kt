/*
 * Lets the user choose which e-sports leagues to show, starting from a filter list passed in the
 * launching intent, and returns the choice as the activity result. init splits that list by
 * gameType into LOL, DOTA and CSGO lists; these hold the same objects as screenListAll, so a click
 * flag set on one tab is seen on the All tab too. setFilterData fills the grid for the chosen tab,
 * sets currentType, and totals the shown and hidden match counts. The checkboxes, grid callback
 * and OK button act on the list picked by currentType. OK passes the selected league ids to
 * screenClose.
 */
package com.melvavio.newscore.scorelistesports.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.melvavio.data.bean.scorelistesportsbean.ESportsMatchFilter
import com.melvavio.data.bean.scorelistfootballbean.FileterBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseActivity
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.listener.ScreenScoreFootballCallBack
import com.melvavio.newscore.scorelistesports.adapter.FilterESGridViewAdapter
import com.melvavio.newscore.utils.ToastUtils
import com.melvavio.newscore.widget.MyGridView

class ScreenScoreLeagueESportsBallActivity : BaseActivity() {

    /**
     * Created by the first setFilterData call and reused afterwards; initEvent registers the grid
     * callback only if it already exists.
     */
    private var adapter: FilterESGridViewAdapter? = null
    /**
     * Holds every filter entry; the three tab lists below hold subsets of the same objects.
     */
    private var screenListAll: ArrayList<ESportsMatchFilter>? = null
    private val screenListLOL = ArrayList<ESportsMatchFilter>()
    private val screenListDOTA = ArrayList<ESportsMatchFilter>()
    private val screenListCSGO = ArrayList<ESportsMatchFilter>()
    /**
     * Comma-separated league ids chosen earlier, reapplied only on the screenType tab.
     */
    private var screenLeagueStr: String? = null
    private var currentType: Int = 0
    private var screenType: Int = 0
    /**
     * Sum of item.count over the list on the current tab; OK compares it with the hidden count.
     */
    private var countAll: Int = 0

    override fun init() {

        if (intent != null) {
            // The extra must be present: the !! throws if getParcelableArrayListExtra returns
            // null.
            screenListAll = intent.getParcelableArrayListExtra<ESportsMatchFilter>("screen_data_key_esports")!!
            screenLeagueStr = intent.getStringExtra("screen_league_key_esports")
            screenType = intent.getIntExtra("screen_type_key_esports", 0)
        }

        // initData must run first so the tab lists are filled before initView shows one, and
        // initView must run before initEvent so the adapter exists when its callback is set.
        initData()
        initView()
        initEvent()
    }

    private fun initData() {
        screenListAll?.let {
            for (fileterBean in it) {
                // Entries with any gameType other than 1, 2 or 3 stay only in screenListAll.
                when (fileterBean.gameType) {
                    1 -> screenListLOL.add(fileterBean)
                    2 -> screenListDOTA.add(fileterBean)
                    3 -> screenListCSGO.add(fileterBean)
                    else -> {
                    }
                }
            }
        }
    }

    private fun initView() {
        findViewById<TextView>(R.id.public_txt_title).text = getStr(R.string.alert_match)

        // setFilterData applies the saved league ids to the screenType tab, here and on a return
        // to it.
        currentType = screenType
        when (screenType) {
            1 -> setFilterData(screenType, screenListLOL)
            2 -> setFilterData(screenType, screenListDOTA)
            3 -> setFilterData(screenType, screenListCSGO)
            0 -> setFilterData(screenType, screenListAll)
        }

        setTitleState(screenType)
    }

    private fun initEvent() {
        findViewById<ImageView>(R.id.public_img_back).setOnClickListener {
            this@ScreenScoreLeagueESportsBallActivity.finish()
        }

        findViewById<CheckBox>(R.id.checkboxAll).setOnClickListener {
            when (currentType) {
                // Select-all: every item on the current tab becomes clicked, then the hidden count
                // is refreshed.
                0 -> countLeagueId(screenListAll, true)
                1 -> countLeagueId(screenListLOL, true)
                2 -> countLeagueId(screenListDOTA, true)
                3 -> countLeagueId(screenListCSGO, true)
            }
            adapter?.notifyDataSetChanged()
        }

        findViewById<CheckBox>(R.id.checkboxOther).setOnClickListener {
            when (currentType) {
                // Invert: each item's click flag is flipped, so clicked items become unclicked and
                // the reverse.
                0 -> countLeagueId(screenListAll, false)
                1 -> countLeagueId(screenListLOL, false)
                2 -> countLeagueId(screenListDOTA, false)
                3 -> countLeagueId(screenListCSGO, false)
            }
            adapter?.notifyDataSetChanged()
        }

        findViewById<Button>(R.id.btn_ok).setOnClickListener {
            // Reads back the number that setHideCount wrote. For example, with items of count 3
            // and 5 both unclicked, countHide is 8 and equals countAll, so the toast is shown. An
            // empty tab also gives 0 == 0.
            val countHide = findViewById<TextView>(R.id.tv_hide_count).text.toString().toInt()
            if (countAll == countHide) {
                ToastUtils.toast("至少选择1或以上场赛事！")
            } else {
                when (currentType) {
                    0 -> appendLeagueId(screenListAll)
                    1 -> appendLeagueId(screenListLOL)
                    2 -> appendLeagueId(screenListDOTA)
                    3 -> appendLeagueId(screenListCSGO)
                }
            }
        }

        adapter?.setScreenScoreFootballCallBack(object : ScreenScoreFootballCallBack {
            // The item argument is not used; the hidden count of the whole current tab is
            // recomputed.
            override fun isCheck(item: FileterBean?) {
                when (currentType) {
                    0 -> setHideCount(screenListAll)
                    1 -> setHideCount(screenListLOL)
                    2 -> setHideCount(screenListDOTA)
                    3 -> setHideCount(screenListCSGO)
                }
            }
        })

        findViewById<TextView>(R.id.tv_screen_title_all).setOnClickListener {
            // Tapping the tab that is already active does nothing, so its current selection is
            // kept.
            if (currentType != 0)
                setFilterData(0, screenListAll)
        }

        findViewById<TextView>(R.id.tv_screen_title_lol).setOnClickListener {
            if (currentType != 1)
                setFilterData(1, screenListLOL)
        }

        findViewById<TextView>(R.id.tv_screen_title_dota).setOnClickListener {
            if (currentType != 2)
                setFilterData(2, screenListDOTA)
        }

        findViewById<TextView>(R.id.tv_screen_title_csgo).setOnClickListener {
            if (currentType != 3)
                setFilterData(3, screenListCSGO)
        }

    }

    /**
     * Joins the ids of clicked items, each followed by a comma. For example, "12" clicked and "34"
     * not gives "12,". If every item is clicked, or the list is empty, isAll stays true and an
     * empty string is returned instead, meaning no filter.
     */
    private fun appendLeagueId(dataList: ArrayList<ESportsMatchFilter>?) {
        var isAll = true
        val arr = StringBuffer()
        dataList?.let {
            for (item in it) {
                if (item.click) {
                    arr.append(item.leagueId + ",")
                } else {
                    isAll = false
                }
            }
        }

        screenClose(if (isAll) "" else arr.toString())
    }

    private fun countLeagueId(dataList: ArrayList<ESportsMatchFilter>?, isAll: Boolean) {
        dataList?.let {
            for (item in it) {
                item.click = if (isAll) true else !item.click
            }
        }

        setHideCount(dataList)
    }

    /**
     * Except on the screenType tab, every item on the given tab is reset to clicked, so any
     * selection made earlier on that tab is lost when the user moves away and back.
     */
    private fun setFilterData(gameType: Int, dataList: ArrayList<ESportsMatchFilter>?) {
        if (dataList == null) {
            return
        }

        var screenLeagueArr: List<String>? = null
        if (screenLeagueStr != null) {
            // screenLeagueStr comes from appendLeagueId, which may end with a comma, so the split
            // can end with an empty element.
            screenLeagueArr = screenLeagueStr!!.split(",")
        }

        for (item in dataList) {
            // The saved league ids apply only to the tab that was passed in as screenType.
            if (gameType == screenType && !TextUtils.isEmpty(screenLeagueStr)) {
                addScreenLeagueId(item, screenLeagueArr)
            } else {
                item.click = true
            }
        }

        setTitleState(gameType)

        if (adapter == null) {
            // The adapter is built once; later tab switches give it the new list through
            // upDataChanger.
            adapter = FilterESGridViewAdapter(mContext, dataList)
            findViewById<MyGridView>(R.id.gridView).adapter = adapter
        } else {
            adapter?.upDataChanger(dataList)
        }

        countAll = 0
        for (item in dataList) {
            countAll += item.count
        }

        findViewById<TextView>(R.id.tv_show_count).text = countAll.toString()

        setHideCount(dataList)

        findViewById<LinearLayout>(R.id.noDatasLl).visibility =
            if (dataList.size == 0) View.VISIBLE else View.GONE
    }

    /**
     * Sets click to true only if the item's leagueId equals one of the saved ids. The loop stops
     * at the first match; otherwise each comparison overwrites the flag, so it ends false. For
     * example, leagueId "7" against ["3","7"] gives false and then true, and the loop stops. A
     * null list leaves the flag unchanged.
     */
    private fun addScreenLeagueId(fileter: ESportsMatchFilter, leagueList: List<String>?) {
        leagueList?.let {
            for (leagueId in it) {
                fileter.click = fileter.leagueId == leagueId
                if (fileter.click) {
                    break
                }
            }
        }
    }

    /**
     * Sums item.count, not the number of items, over the unclicked entries.
     */
    private fun setHideCount(screenList: ArrayList<ESportsMatchFilter>?) {
        var countHide = 0

        screenList?.let {
            for (item in it) {
                if (!item.click) {
                    countHide += item.count
                }
            }
        }

        findViewById<TextView>(R.id.tv_hide_count).text = countHide.toString()
    }

    private fun setTitleState(type: Int) {
        // Sets currentType, the value that all of the click handlers use to pick their list.
        currentType = type
        findViewById<TextView>(R.id.tv_screen_title_all).setTextColor(if (type == 0) getCol(mContext, R.color.txt_select_color) else getCol(mContext, R.color.txt_def_color_222))
        findViewById<TextView>(R.id.tv_screen_title_lol).setTextColor(if (type == 1) getCol(mContext, R.color.txt_select_color) else getCol(mContext, R.color.txt_def_color_222))
        findViewById<TextView>(R.id.tv_screen_title_dota).setTextColor(if (type == 2) getCol(mContext, R.color.txt_select_color) else getCol(mContext, R.color.txt_def_color_222))
        findViewById<TextView>(R.id.tv_screen_title_csgo).setTextColor(if (type == 3) getCol(mContext, R.color.txt_select_color) else getCol(mContext, R.color.txt_def_color_222))
    }

    private fun screenClose(screenStr: String) {
        // Result code 1 carries the id string, which is empty for all leagues, together with the
        // tab that was active when OK was pressed.
        setResult(1, Intent().putExtra("esports_focus_ids", screenStr).putExtra("screen_type_key_esports", currentType))
        finish()
    }

    override fun getViewResId(): Int {
        return R.layout.activity_screen_league_esports_layout
    }
}
