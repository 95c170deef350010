/*
 * Shows finished basketball match results for a seven-day date strip. Each presenter response
 * fills the full match list and the league filter list. filterLeague then narrows these by the
 * saved league string into the adapter's list, and setState switches the loading, error, empty and
 * normal panels. isFastLoading marks that data is already on screen: onResume then only redraws,
 * and setState leaves the panels alone. The first response builds the date strip, and later taps
 * request mDatas[mDateItemIndex].
 */
package com.melvavio.newscore.scorelistbasketball.scorefragment

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melvavio.data.bean.scorelistbasketballbean.BasketMatchBean
import com.melvavio.data.bean.scorelistbasketballbean.BasketMatchFilter
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.base.score.BaseScoreBasketBallFragment
import com.melvavio.newscore.getStr
import com.melvavio.newscore.listener.FocusMatchClickListener
import com.melvavio.newscore.listener.OnRecycleItemClickListener
import com.melvavio.newscore.scoredetailsbasketball.activity.DetailsBasketBallActivity
import com.melvavio.newscore.scorelistbasketball.adapter.BasketBallScoreNewsAdapter
import com.melvavio.newscore.utils.DateUtil
import com.melvavio.newscore.utils.FilterMatchUtils
import com.melvavio.newscore.utils.ImageLoaderUtils
import kotlinx.android.synthetic.main.fargment_basket_immed_score.*

class ResultScoreFragment : ViewFragment<IBaseContract.IBasketScorePresenter>() , IBaseContract,
    SwipeRefreshLayout.OnRefreshListener {

    // These codes are only compared for equality inside setState, so they need only be distinct.
    companion object {
        private const val STATE_LOADING = -101010
        private const val STATE_NETWORK_ERROR = -100110
        private const val STATE_NO_DATA = -110111
        private const val STATE_NORMAL = -111000

        // 日期栏最后一项（今天）的下标
        private const val DATE_LAST_INDEX = 6

        fun newInstance() = ResultScoreFragment()
    }

    // Set to true by the first setWeekDate, so the date strip and mCurrentDate come only from the
    // first response.
    private var isHistoryRequest = false
    private lateinit var mCurrentDate: String

    // League entries from the latest response; filterImportantMatch collects the ids of those
    // whose nba flag is set.
    val screenList = ArrayList<BasketMatchFilter>()
    // Passed to FilterMatchUtils on every filterLeague run and saved by screenFilter, so the
    // choice survives restarts.
    var screenLeagueStr = PreferenceUtil.getString("screen_league_result_basket", "")

    // True selects the nba-flagged leagues with screen type 1; initView restores it from the saved
    // screen type.
    private var isBtnAll = false //筛选按钮：全部、NBA

    var screenType = PreferenceUtil.getInt("screen_type_key_result_basket", 0)

    // True once matches are displayed: onResume skips the refetch and setState stops touching the
    // panels.
    private var isFastLoading = false
    // Unfiltered matches of the latest response; filterLeague reads from it.
    private val dataListAll = ArrayList<BasketMatchBean>()
    // The adapter holds this same list, so it is only cleared and refilled, never reassigned.
    private val dataList = ArrayList<BasketMatchBean>()
    // Seven strip dates, stored in reverse strip order by setWeekDate.
    private val mDatas = ArrayList<String>(7)
    private var mDateItemIndex = 0

    private var adapter: BasketBallScoreNewsAdapter? = null

    override fun initPresenter(): IBaseContract.IBasketScorePresenter {
        return BasketScorePresenter(this)
    }

    override fun init() {
        initView()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        // Avoids a new request when results are already shown; only the adapter is redrawn.
        if (!isFastLoading)
            initData()
        else
            adapter?.notifyDataSetChanged()
    }

    private fun initData() {
        // Before the first response mDatas is empty, so no stored date is sent.
        mPresenter.requestData(1, if (mDatas.size > 0) mDatas[mDateItemIndex] else "")
    }

    private fun initView() {
        llDateContent.visibility = View.VISIBLE

        swipe_refresh_layout.setOnRefreshListener(this)

        basket_recyclerView.layoutManager = LinearLayoutManager(mContext)
        // dataList is handed over as the adapter's backing list.
        adapter = BasketBallScoreNewsAdapter(dataList, 1,
            PreferenceUtil.getBoolean("ranking", true),
            PreferenceUtil.getBoolean("nameDesc", true), false, false)
        basket_recyclerView.adapter = adapter

        val screenTypeCurrent = PreferenceUtil.getInt("screen_type_key_result_basket",0)
        isBtnAll = screenTypeCurrent == 1
        tv_screen_btn.text = if (screenTypeCurrent == 1) getStr(R.string.score_screen_btn_txt_all) else getStr(
            R.string.screen_title_tabs_nba)
    }

    private fun initEvent() {
        adapter?.setFocusMatchClickListener(object : FocusMatchClickListener {
            override fun onClick(view: View, third: String, position: Int) {
                // The adapter must store a Boolean focus state in the tag; the click flips it and
                // sends the matching add or delete request.
                if (!(view.tag as Boolean)) {
                    mPresenter.requestFocusAdd(1, third)
                    ImageLoaderUtils.setImageResId(R.mipmap.tennis_focus_select, view as ImageView)
                    view.tag = true
                } else {
                    mPresenter.requestFocusDel(-1, third)
                    ImageLoaderUtils.setImageResId(R.mipmap.tennis_focus_noto, view as ImageView)
                    view.tag = false
                }
            }
        })
        adapter?.setOnItemClickListener(object : OnRecycleItemClickListener {
            override fun onItemClick(
                view: View,
                currData: BasketMatchBean
            ) {
                startActivity(Intent(mContext, DetailsBasketBallActivity::class.java).also {
                    it.putExtra("thirdId", currData.thirdId)
                    it.putExtra("leagueIds", currData.leagueId)
                })
            }
        })
        networkErrorBtn.setOnClickListener {
            initData()
        }
        tv_screen_btn.setOnClickListener {
            isBtnAll = !isBtnAll
            tv_screen_btn.text = if (isBtnAll) getStr(R.string.score_screen_btn_txt_all) else getStr(
                R.string.screen_title_tabs_nba)
            filterImportantMatch()
        }
    }

    private fun filterImportantMatch() {
        // Cleared so setState can update the panels, then set again so the next onResume does not
        // refetch.
        isFastLoading = false
        if (!isBtnAll) {
            screenFilter("",0)
            setState(STATE_NORMAL)
        } else {
            // Each id is followed by a comma, e.g. leagues 5 and 9 give "5,9,".
            var currLeagueId = StringBuffer()
            screenList.filter { it.nba }.forEach {
                currLeagueId.append("${it.leagueId},")
            }
            // With no nba leagues, the empty panel shows. The screen button is made visible after
            // setState, which hid it, so the user can switch back.
            if (TextUtils.isEmpty(currLeagueId.toString())){
                setState(STATE_NO_DATA)
                flScreenBtn.visibility = View.VISIBLE
            } else {
                screenFilter(currLeagueId.toString(),1)
                setState(STATE_NORMAL)
            }
        }
        isFastLoading = true
    }

    override fun responseData() {
        // Only the first response rebuilds the strip, so picking an older date keeps the strip in
        // place.
        if (!isHistoryRequest) {
            mCurrentDate = mPresenter.getData().date
            setWeekDate(mCurrentDate)
        }

        screenList.clear()
        dataListAll.clear()
        // Both null and empty match lists go to noData, which also clears isFastLoading and all
        // lists.
        if (mPresenter.getData().matchData == null || mPresenter.getData().matchData?.size == 0) {
            noData()
        } else {
            setState(STATE_NORMAL)
            // Set after setState(STATE_NORMAL), so the panels are updated before further calls are
            // locked out.
            isFastLoading = true
            // A non-empty matchData is assumed to come with a non-null matchFilter.
            screenList.addAll(mPresenter.getData().matchFilter!!)
            dataListAll.addAll(mPresenter.getData().matchData!!)
            filterLeague()//筛选联赛
        }
    }

    override fun responseData(type: Int) {
        // The type argument is ignored; any focus response just notifies a basketball parent
        // fragment.
        if (parentFragment != null && parentFragment is BaseScoreBasketBallFragment) {
            (parentFragment as BaseScoreBasketBallFragment).focusCallback()
        }
    }

    private fun setWeekDate(date: String) {
        isHistoryRequest = true
        horizontal_list?.linear?.removeAllViews()
        // Strip items are built for indexes 0 to DATE_LAST_INDEX from this start date, and the
        // last item is labelled as today.
        val sevenDate = DateUtil.getFrontDate(DATE_LAST_INDEX, date)
        for (index in 0..DATE_LAST_INDEX) {
            val currDate = DateUtil.getDate(index, sevenDate)
            mDatas.add(currDate)

            val dateWeek = DateUtil.parseDate(DateUtil.getDate(0, currDate))
            val sevenDateWeek: String? = if (dateWeek != null) DateUtil.getWeekOfXinQi(dateWeek) else null
            // Keeps characters 5 to 9, e.g. the MM-dd part of a yyyy-MM-dd string; a shorter
            // string throws and shows "-".
            val currDateTxt: String = try {
                currDate.substring(5, 10)
            } catch (e: Exception) {
                e.printStackTrace()
                "-"
            }

            val textView = View.inflate(mContext, R.layout.widget_horizontal_week_item, null) as TextView
            textView.text = if (index == DATE_LAST_INDEX) getStr(R.string.return_today) else "$currDateTxt\n$sevenDateWeek"
            horizontal_list?.addItemView(textView, index)
            // The loop index is captured so that each item's listener keeps its own strip
            // position.
            val position = index
            textView.setOnClickListener {
                horizontal_list?.setCenter(position)
                horizontal_list?.setCheckStartResult(mContext, position)
                // Strip positions run in the opposite order to mDatas, so they are converted
                // first.
                mDateItemIndex = returnRightIndex(position)

                // Cleared so the loading panel can show during the new request.
                isFastLoading = false
                initData()
            }
        }

        // 倒序后 mDatas[0] 为今天
        mDatas.reverse()
        // Marks the last item, today, as checked.
        horizontal_list?.setFirstCheck(mContext, DATE_LAST_INDEX)
        // Delayed so the scroll happens after the new items are laid out, leaving the today end in
        // view.
        horizontal_list?.postDelayed(Runnable { kotlin.run { horizontal_list?.fullScroll(View.FOCUS_RIGHT)} }, 100)
    }

    override fun loading() {
        setState(STATE_LOADING)
    }

    override fun noData() {
        isFastLoading = false
        screenList.clear()
        dataListAll.clear()
        dataList.clear()
        adapter?.notifyDataSetChanged()
        setState(STATE_NO_DATA)
    }

    override fun onError() {
        setState(STATE_NETWORK_ERROR)
    }

    private fun setState(state: Int) {
        // Panels change only when no data is on screen, but the refresh spinner stops for every
        // state except loading.
        if (!isFastLoading) {
            loadingLl?.visibility = if (state == STATE_LOADING) View.VISIBLE else View.GONE
            networkErrorLl?.visibility =
                if (state == STATE_NETWORK_ERROR) View.VISIBLE else View.GONE
            noDatasLl?.visibility = if (state == STATE_NO_DATA) View.VISIBLE else View.GONE
            flScreenBtn?.visibility = if (state == STATE_NORMAL) View.VISIBLE else View.GONE
        }
        if (state != STATE_LOADING) {
            swipe_refresh_layout?.isRefreshing = false
        }
    }

    override fun onRefresh() {
        initData()
    }

    // Inserts at most one separator, before the first match whose date differs from the first
    // match's date. For example, dates A, A, B, C become A, A, [B], B, C.
    private fun filterLeague() {
        dataList.clear()
        val list = FilterMatchUtils.filterBasketBallMatch(screenLeagueStr, dataListAll)
        var currData: String? = null
        var isAdd = false
        // 日期第一次变化时插入一条日期分隔项
        list.forEach {
            if (!isAdd && currData == null) {
                currData = it.date
            } else if (!isAdd && currData != it.date) {
                // The separator is built from the new date and added before that match.
                val matchBasketBallBean = BasketMatchBean(it.date,1)
                dataList.add(matchBasketBallBean)
                currData = it.date
                isAdd = true
            }
            dataList.add(it)
        }
        adapter?.notifyDataSetChanged()
    }

    fun settingChangerNotify(rankingShow: Boolean, nameDesc: Boolean) {
        adapter?.settingChangerNotify(rankingShow, nameDesc)
    }

    // The parameter shadows the property, so the property is set through this. It refilters first
    // and then saves both values.
    fun screenFilter(str: String?, screenType: Int) {
        screenLeagueStr = str ?: ""
        this.screenType = screenType
        filterLeague()//筛选联赛
        PreferenceUtil.commitString("screen_league_result_basket", screenLeagueStr!!)
        PreferenceUtil.commitInt("screen_type_key_result_basket", screenType)
    }

    override fun getViewResId(): Int {
        return R.layout.fargment_basket_immed_score
    }

    // 日期栏位置转换为倒序后 mDatas 的下标
    private fun returnRightIndex(currIndex: Int): Int {
        // Strip positions 0 to 5 map to 6 to 1, e.g. position 2 gives 4. Position 6, today, falls
        // through to 0, which after the reverse is today's mDatas entry.
        var index = 0
        when (currIndex) {
            0 -> index = 6
            1 -> index = 5
            2 -> index = 4
            3 -> index = 3
            4 -> index = 2
            5 -> index = 1
        }
        return index
    }

    fun clickRefresh() {
        // Scrolls to the top and shows the spinner. setState hides the spinner again when the
        // response or error arrives.
        basket_recyclerView?.scrollToPosition(0)
        swipe_refresh_layout?.isRefreshing = true
        initData()
    }
}
