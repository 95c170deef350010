/*
 * Lets the user pick which basketball leagues to show, across two tabs: every league, and the
 * subset flagged as NBA. The caller passes three things: the league list, a comma-separated string
 * of league ids chosen earlier, and the tab those ids belong to. init reads them, builds the view
 * and listeners, then fills the hot list and sorts the starting tab. Each entry's click flag is
 * the tick state shared with the adapter, and the select-all, invert and per-row handlers change
 * it and recompute the hidden-match count. Confirming returns the ticked ids and the current tab
 * as the result, then closes.
 */
package com.melvavio.newscore.scorelistbasketball.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvavio.data.bean.scorelistbasketballbean.BasketMatchFilter
import com.melvavio.data.bean.scorelistfootballbean.FileterBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseActivity
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.ScreenScoreFootballCallBack
import com.melvavio.newscore.scorelistbasketball.adapter.ScreenScoreBasketBallAdapter
import com.melvavio.newscore.scorelistbasketball.comparator.ScreenScoreBasketBallComparator
import com.melvavio.newscore.utils.ToastUtils
import com.melvavio.newscore.widget.MyLetterSideBar
import kotlinx.android.synthetic.main.activity_screen_league_basketball_layout.*
import java.util.Collections

class ScreenScoreLeagueBasketBallActivity : BaseActivity() {
    /**
     * Full league list from the intent. Entries are sorted and their click flags are changed in
     * place, and screenListHot holds some of the same objects.
     */
    private var screenListAll: ArrayList<BasketMatchFilter>? = null
    private val screenListHot = ArrayList<BasketMatchFilter>()
    private lateinit var adapter: ScreenScoreBasketBallAdapter
    /**
     * Distinct pinyin initials of each tab's sorted list. They feed the side bar and are passed to
     * the adapter through setNewData.
     */
    private val typeListAll = ArrayList<String>()
    private val typeListHot = ArrayList<String>()

    /**
     * Total match count of the list last passed to sortData. The btn_ok handler compares the
     * hidden count against it.
     */
    private var countAll = 0
    /**
     * Comma-separated league ids from the caller. sortData splits them to restore earlier ticks.
     */
    private var screenLeagueStr: String? = null
    //当前是什么类型
    private var currentType = 0
    /**
     * The tab the caller's saved ids belong to. Those ids are restored only while currentType
     * equals it, so the other tab opens with everything ticked.
     */
    private var screenType = 0
    //全部
    private val type_all = 0
    //热门
    private val type_hot = 1

    override fun init() {
        if (null != intent) {
            // The !! throws if the extra is missing, so the caller must supply the list.
            screenListAll = intent.getParcelableArrayListExtra("screen_data_key_basket")!!
            screenLeagueStr = intent.getStringExtra("screen_league_key_basket")
            screenType = intent.getIntExtra("screen_type_key_basket", type_all)
        }
        // Order matters here. initView creates the adapter and sets currentType, and both
        // initEvent's listeners and initData's sortData depend on them.
        initView()
        initEvent()
        initData()
    }

    override fun getViewResId(): Int {
        return R.layout.activity_screen_league_basketball_layout
    }

    private fun initData() {
        if (screenListAll != null) {
            for (fileter in screenListAll!!) {
                // Entries whose initial is "#" are kept out of the hot list; the nba flag selects
                // the rest.
                if (fileter.racepinyin == "#") continue
                if (fileter.nba) {
                    screenListHot.add(fileter)
                }
            }
        }
        // Only the caller's tab is sorted here. The other tab is built when its title is tapped.
        when (screenType) {
            type_all -> {
                sortData(screenListAll, typeListAll)
            }
            type_hot -> {
                sortData(screenListHot, typeListHot)
            }
            else -> {
            }
        }
    }

    private fun sortData(
        screenList: java.util.ArrayList<BasketMatchFilter>?,
        typeList: ArrayList<String>
    ) {
        if (null == screenList) {
            return
        }
        // Sorting in place reorders the same list object that the adapter reads.
        Collections.sort(screenList, ScreenScoreBasketBallComparator())
        var screenLeageIdS: List<String>? = null
        if (null != screenLeagueStr) {
            screenLeageIdS = screenLeagueStr!!.split(",")
        }
        typeList.clear()
        for (filter in screenList) {
            // Example: with saved ids "12,34," an entry whose leagueId is "34" is ticked and one
            // with "56" is unticked. On any other tab, or with no saved ids, everything is ticked,
            // so switching to the other tab resets its choices.
            if (currentType == screenType && !TextUtils.isEmpty(screenLeagueStr)){
                addScreenLeagueId(filter, screenLeageIdS!!)
            }else{
                filter.click = true
            }
            // Builds the side-bar letters in sorted order, one per initial.
            if(!typeList.contains(filter.racepinyin)){
                typeList.add(isEmptyDef(filter.racepinyin)!!)
            }
        }
        letterSideBar.setNavigationData(typeList)
        // The total is summed afresh on each call, so countAll matches the tab just shown.
        countAll = 0
        for (fileter in screenList) {
            countAll += fileter.count
        }
        tv_show_count.text = countAll.toString()

        setHideCount(screenList)
        noDatasLl.visibility = if (screenList.size == 0) View.VISIBLE else View.GONE
        // currentType, not the list argument, decides what the adapter receives, so setTitleState
        // must run before this call.
        when (currentType) {
            type_all -> {
                adapter.setNewData(typeListAll)
                adapter.upDataChanger(screenListAll)
            }
            type_hot -> {
                adapter.setNewData(typeListHot)
                adapter.upDataChanger(screenListHot)
            }
            else -> {
            }
        }
    }

    /**
     * Sets click to true and stops at the first id equal to leagueId. If no id matches, the last
     * comparison leaves click false.
     */
    private fun addScreenLeagueId(fileter: BasketMatchFilter, screenLeageIdS: List<String>) {
        screenLeageIdS.forEach {
            fileter.click = fileter.leagueId == it
            if (fileter.click) {
                return
            }
        }
    }

    private fun initView() {
        public_txt_title.text = getStr(R.string.alert_match)
        adapter = ScreenScoreBasketBallAdapter(typeListAll, screenListAll)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = adapter
        setTitleState(screenType)
    }

    private fun initEvent() {
        public_img_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        letterSideBar.setOnTouchingWordChangedListener(object : MyLetterSideBar.OnTouchingWordChangedListener {
            override fun onTouchingWordChanged(s: String) {
                val pos: Int
                // "热" jumps to the top. Other letters scroll to their index in the current tab's letter list,
                // the adapter's data.
                if (s == "热") {
                    pos = 0
                }else{
                    pos = adapter.data.indexOf(s)
                }
                recyclerView.scrollToPosition(pos)
            }
        })

        checkboxAll.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Ticks every entry in the current tab. Hot entries are the same objects as in the
                // full list, so ticking them here also ticks them there.
                when (currentType) {
                    type_all -> {
                        screenListAll?.forEach() {
                            it.click = true
                        }
                        setHideCount(screenListAll)
                    }
                    type_hot -> {
                        screenListHot.forEach() {
                            it.click = true
                        }
                        setHideCount(screenListHot)
                    }
                    else -> {
                    }
                }

                adapter.notifyDataSetChanged()
            }
        })

        checkboxOther.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Flips each tick in the current tab.
                when (currentType) {
                    type_all -> {
                        screenListAll?.forEach() {
                            it.click = !it.click
                        }
                        setHideCount(screenListAll)
                    }
                    type_hot -> {
                        screenListHot.forEach() {
                            it.click = !it.click
                        }
                        setHideCount(screenListHot)
                    }
                    else -> {
                    }
                }
                adapter.notifyDataSetChanged()
            }
        })

        btn_ok.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Reads the hidden count back from the label that setHideCount writes. If it
                // equals the tab total, every match is hidden and the choice is refused.
                val hideCount = tv_hide_count.text.toString().toInt()
                if (countAll == hideCount) {
                    ToastUtils.toast("至少选择1或以上场赛事！")
                } else {
                    when (currentType) {
                        type_all -> {
                            // Builds "id,id," from the ticked entries; for example, ticking
                            // leagues 1 and 3 out of 1, 2, 3 gives "1,3,". When every entry is
                            // ticked, an empty string is sent instead of the id list.
                            val stringBuffer = StringBuffer()
                            var checkAll = true
                            screenListAll?.forEach() {
                                if (it.click) {
                                    stringBuffer.append(it.leagueId + ",")
                                } else {
                                    checkAll = false
                                }
                            }
                            val focusIds = if (checkAll) "" else stringBuffer.toString()
                            screenClose(focusIds)
                        }
                        type_hot -> {
                            // The hot tab always sends its ticked ids, even when every entry is
                            // ticked.
                            val stringBufferHot = StringBuffer()
                            screenListHot.forEach() {
                                if (it.click) {
                                    stringBufferHot.append(it.leagueId + ",")
                                }
                            }
                            screenClose(stringBufferHot.toString())
                        }
                    }
                }
            }
        })

        adapter.setScreenScoreFootballCallBack(object : ScreenScoreFootballCallBack {
            // The item argument is ignored. After any row toggle, the whole tab's hidden count is
            // recomputed.
            override fun isCheck(item: FileterBean?) {
                when (currentType) {
                    type_all -> {
                        setHideCount(screenListAll)
                    }
                    type_hot -> {
                        setHideCount(screenListHot)
                    }
                    else -> {
                    }
                }
            }
        })

        //赛程全部
        tv_screen_title_all.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // setTitleState runs first because sortData reads currentType.
                setTitleState(type_all)
                sortData(screenListAll, typeListAll)
            }
        })

        //赛程NBA
        tv_screen_title_nba.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setTitleState(type_hot)
                sortData(screenListHot, typeListHot)
            }
        })
    }

    /**
     * Sums count over unticked entries. For example, counts 5, 3 and 2 with the 3 unticked show
     * "3". A null list shows 0.
     */
    private fun setHideCount(screenList: ArrayList<BasketMatchFilter>?) {
        var hieCount = 0
        screenList?.forEach() {
            if (!it.click) {
                hieCount += it.count
            }
        }
        tv_hide_count.text = hieCount.toString()
    }

    /**
     * Besides recolouring the two titles, this sets currentType, which every handler switches on.
     */
    private fun setTitleState(type: Int) {
        currentType = type
        when (type) {
            type_all -> {
                tv_screen_title_all.setTextColor(getCol(mContext, R.color.txt_select_color))
                tv_screen_title_nba.setTextColor(getCol(mContext, R.color.txt_def_color_222))
            }
            type_hot -> {
                tv_screen_title_all.setTextColor(getCol(mContext, R.color.txt_def_color_222))
                tv_screen_title_nba.setTextColor(getCol(mContext, R.color.txt_select_color))
            }
            else -> {
            }
        }
    }

    /**
     * Returns result code 1 with the ids and the tab they were chosen in, then closes.
     */
    private fun screenClose(screenStr: String?) {
        val intent = Intent()
            .putExtra("basket_focus_ids", screenStr)
            .putExtra("screen_type_key_basket", currentType)
        setResult(1, intent)
        finish()
    }
}
