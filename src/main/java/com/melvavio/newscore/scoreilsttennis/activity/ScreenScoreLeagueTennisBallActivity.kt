/*
 * Lets the user choose which tennis leagues stay visible. The league list and the earlier
 * comma-separated ids come from the intent, and each item's click flag is set from them. Every
 * toggle recomputes the hidden-match total. Confirming returns the chosen ids with result code 1
 * and closes the screen.
 */
package com.melvavio.newscore.scoreilsttennis.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.melvavio.data.bean.scorelistfootballbean.FileterBean
import com.melvavio.data.bean.tennisbean.TennisMatchFilter
import com.melvavio.newscore.getStr
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseActivity
import com.melvavio.newscore.listener.ScreenScoreFootballCallBack
import com.melvavio.newscore.scoreilsttennis.adapter.FilterTennisGridViewAdapter
import com.melvavio.newscore.utils.ToastUtils
import com.melvavio.newscore.widget.MyGridView

/*网球赛事筛选页面*/
class ScreenScoreLeagueTennisBallActivity : BaseActivity() {

    private var screenListAll: ArrayList<TennisMatchFilter>? = null
    private var screenLeagueStr: String? = null
    private var adapter: FilterTennisGridViewAdapter? = null
    /**
     * Sum of count over every league, set in setFilterData and compared with the hidden total on
     * confirm.
     */
    private var countAll = 0

    override fun init() {
        if (intent != null) {
            screenListAll = intent.getParcelableArrayListExtra<TennisMatchFilter>("screen_data_key_tennis")!!
            screenLeagueStr = intent.getStringExtra("screen_league_key_tennis")
        }
        // initView must run first, because it creates the adapter and initEvent registers the
        // check callback only when the adapter exists.
        initView()
        initEvent()
    }

    private fun initView() {
        findViewById<TextView>(R.id.public_txt_title).text = getStr(R.string.alert_match)
        setFilterData(screenListAll)

    }


    private fun initEvent() {
        findViewById<View>(R.id.public_img_back).setOnClickListener { finish() }
        findViewById<View>(R.id.checkboxAll).setOnClickListener {
            countLeagueId(screenListAll, true)
            adapter?.notifyDataSetChanged()
        }
        findViewById<View>(R.id.checkboxOther).setOnClickListener {
            countLeagueId(screenListAll, false)
            adapter?.notifyDataSetChanged()
        }

        findViewById<View>(R.id.btn_ok).setOnClickListener {
            val hideCountTip = findViewById<TextView>(R.id.tv_hide_count)
            // Blocks confirmation when the hidden total equals the whole total; for example,
            // leagues of 3 and 5 matches that are both unchecked give 8 == 8. With no leagues both
            // totals are 0, so the toast always shows.
            if (countAll == hideCountTip.text.toString().toInt()) {
                ToastUtils.toast("至少选择1或以上场赛事！")
            } else {
                //确定
                appendLeagueId(screenListAll)
            }
        }

        if (adapter != null) {
            adapter!!.setScreenScoreFootballCallBack(object : ScreenScoreFootballCallBack {
                override fun isCheck(item: FileterBean?) {
                    //计算隐藏场数count
                    setHideCount(screenListAll)
                }
            })
        }
    }

    /**
     * 追加选中赛事的ID
     * @param dataList
     */
    private fun appendLeagueId(dataList: ArrayList<TennisMatchFilter>?) {
        var screenStr = ""
        // Stays true only if every item is checked, which includes an empty or null list; then an
        // empty string is returned, otherwise the checked ids, each followed by a comma, as in
        // "12,34,".
        var isAll = true
        val stringBuffer = StringBuffer()
        if (dataList != null) {
            for (value in dataList) {
                if (value.click) {
                    stringBuffer.append(value.leagueId.toString() + ",")
                } else {
                    isAll = false
                }
            }
        }
        if (isAll) {
            screenStr = ""
        } else {
            screenStr = stringBuffer.toString()
        }
        screenClose(screenStr)
    }

    /**
     * 全选或反选赛事
     * @param dataList
     */
    private fun countLeagueId(dataList: ArrayList<TennisMatchFilter>?, isAll: Boolean) {
        // With isAll true every item becomes checked; with false each flag is inverted, so a
        // checked A and an unchecked B become an unchecked A and a checked B.
        dataList?.forEach { it.click = isAll || !it.click }
        setHideCount(dataList)
    }

    /**
     * 设置显示过滤赛事列表
     *
     * @param dataList
     */
    private fun setFilterData(dataList: ArrayList<TennisMatchFilter>?) {
        if (dataList == null) return

        val screenLeagueArr: List<String>?
        if (screenLeagueStr != null) {
            screenLeagueArr = screenLeagueStr!!.split(",")
        } else {
            screenLeagueArr = null
        }

        dataList.forEach {
            // With no saved ids every league starts checked; otherwise an item is checked only if
            // its leagueId appears in the saved list.
            if (!TextUtils.isEmpty(screenLeagueStr)) {
                if (screenLeagueArr != null && screenLeagueArr.isNotEmpty()) {
                    addScreenLeagueId(it, screenLeagueArr)
                }
            } else {
                it.click = true
            }
        }
        if (adapter == null) {
            adapter = FilterTennisGridViewAdapter(mContext, dataList)
            findViewById<MyGridView>(R.id.gridView).adapter = adapter
        } else {
            adapter?.upDataChanger(dataList)
        }
        // Reset before summing so that repeated calls do not add onto the previous total.
        countAll = 0
        for (value in dataList) {
            countAll += value.count
        }
        findViewById<TextView>(R.id.tv_show_count).text = countAll.toString()
        //设置隐藏赛事
        setHideCount(dataList)

        //无赛事显示
        findViewById<LinearLayout>(R.id.noDatasLl).visibility = if (dataList.size==0) View.VISIBLE else View.GONE
    }

    /**
     * 根据已选赛事ID设置赛事的选中状态
     *
     * @param fileter
     * @param screenLeagueArr
     */
    private fun addScreenLeagueId(fileter: TennisMatchFilter, screenLeagueArr: List<String>?) {
        // Each candidate overwrites click, so the loop must stop at the first match, and return
        // leaves the whole method because forEach is inline. For ids ["3","7"] and leagueId "7",
        // "3" sets false, then "7" sets true and returns; with no match the last comparison leaves
        // it false.
        screenLeagueArr?.forEach {
            fileter.click = fileter.leagueId==it

            if (fileter.click) return
        }
    }


    /**
     * 计算未选中（隐藏）的赛事场数
     */
    private fun setHideCount(screenList: ArrayList<TennisMatchFilter>?) {
        var hideCount = 0
        screenList?.forEach {
            if (!it.click) hideCount += it.count
        }
        findViewById<TextView>(R.id.tv_hide_count).text = hideCount.toString()
    }

    /**
     * 筛选
     */
    private fun screenClose(screenStr: String?) {
        // The caller gets result code 1 with the ids under "tennis_focus_ids", and an empty string
        // is sent when every league was checked.
        setResult(1, Intent().putExtra("tennis_focus_ids", screenStr))
        finish()
    }


    override fun getViewResId(): Int {
        return R.layout.activity_screen_league_tennis_layout
    }
}
