/*
 * Shows a seven-day tennis schedule list for the tab at mDateItemIndex, loaded through the
 * presenter with matchType 2. On each response it builds the date tabs once, copies the
 * presenter's match and filter lists, applies the saved league filter and inserts header rows into
 * the adapter's list. Follow-icon clicks flip the icon and its tag, call the presenter, and the
 * presenter's reply makes the parent fragment run focusCallback. isFastLoading, set after a
 * non-empty load and cleared by a date-tab click, decides whether onResume reloads or only
 * redraws.
 */
package com.melvavio.newscore.scoreilsttennis.scorefragment

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melvavio.data.bean.tennisbean.TennisMatchFilter
import com.melvavio.data.bean.tennisbean.TennisScoreDataBean
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.getStr
import com.melvavio.newscore.R
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.TENNIS_STATUS_OVER
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.base.score.BaseScoreTennisFragment
import com.melvavio.newscore.listener.FocusMatchClickListener
import com.melvavio.newscore.listener.RecyclerViewItemClickListener
import com.melvavio.newscore.scoredetailstennis.activity.DetailsTennisActivity
import com.melvavio.newscore.scoreilsttennis.adapter.ImmediateTennisAdapter
import com.melvavio.newscore.utils.DateUtil
import com.melvavio.newscore.utils.FilterMatchUtils
import com.melvavio.newscore.utils.ImageLoaderUtils
import kotlinx.android.synthetic.main.fargment_tennis_immed_score_layout.*

class ScheduleTennisFragment : ViewFragment<IBaseContract.ITennisScorePresenter>(), IBaseContract, SwipeRefreshLayout.OnRefreshListener {

    companion object {
        fun newInstance(): ScheduleTennisFragment {
            return ScheduleTennisFragment()
        }
    }

    private var adapter: ImmediateTennisAdapter? = null
    val screenList = ArrayList<TennisMatchFilter>()
    // Read from preferences when the fragment is constructed; screenFilter writes it back under
    // the same key.
    var screenLeagueStr: String? = PreferenceUtil.getString("screen_league_schedule_tennis", "")

    // 全部数据，筛选时使用
    private val dataListAll = ArrayList<TennisScoreDataBean>()
    // Backing list of the adapter, holding matches and header rows; it is cleared and refilled in
    // place so the adapter keeps the same list reference.
    private val dataList = ArrayList<TennisScoreDataBean>()

    // 日期
    private val mDatas = ArrayList<String>(7)
    // Index into mDatas; 0 is the first generated day, labelled as today.
    private var mDateItemIndex = 0

    // Set by setWeekDate so the date tabs are built from the first response only.
    private var isHistoryRequest = false
    // True only after a response with data, until a date tab is clicked.
    private var isFastLoading = false

    override fun getViewResId(): Int = R.layout.fargment_tennis_immed_score_layout

    override fun initPresenter(): IBaseContract.ITennisScorePresenter = TennisScorePresenter(this)

    override fun init() {
        initView()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        // Reload when nothing has loaded yet or a tab was chosen; otherwise just rebind the rows
        // already held.
        if (!isFastLoading) {
            initData()
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    private fun initView() {
        llDateContent.visibility = View.VISIBLE

        swipeRefresh.setOnRefreshListener(this)
        tennisRecyclerView.layoutManager = LinearLayoutManager(mContext)
        adapter = ImmediateTennisAdapter(dataList)
        tennisRecyclerView.adapter = adapter
    }

    private fun initEvent() {
        networkErrorBtn.setOnClickListener { initData() }
        adapter?.setmFocusMatchClickListener(object : FocusMatchClickListener {
            override fun onClick(view: View, third: String, position: Int) {
                // The icon's tag holds its followed state as a Boolean; it is flipped with the
                // icon so the next click takes the other branch.
                val isFocus = view.tag as Boolean
                if (!isFocus) {
                    // The 1 / -1 type only comes back through responseData(type), which here
                    // ignores it.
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
        adapter?.setmOnItemClickListener(object : RecyclerViewItemClickListener {
            override fun onItemClick(view: View, thirdId: String) {
                startActivity(Intent(mContext, DetailsTennisActivity::class.java)
                        .putExtra("thirdId", thirdId))
            }

        })
        networkErrorBtn.setOnClickListener { initData() }
    }

    private fun initData() {
        // Before the tabs exist mDatas is empty, so the first request sends "" as the date.
        mPresenter.requestData(2, if (mDatas.size > 0) mDatas[mDateItemIndex] else "")
    }

    /**
     * 下拉刷新监听回调
     */
    override fun onRefresh() {
        initData()
    }

    override fun responseData() {
        if (!isHistoryRequest)
            // The tabs are built from the presenter's current date, which comes from the response
            // or falls back to the present date.
            setWeekDate(mPresenter.getCurrentDate())
        if (mPresenter.getData().isNotEmpty()) {
            setState(LOADING_DATA_SUCCESS)
            isFastLoading = true
            dataListAll.clear()
            screenList.clear()
            dataList.clear()
            dataListAll.addAll(mPresenter.getData())
            screenList.addAll(mPresenter.getFilterData())
            // Rebuilds dataList from dataListAll and the saved league string, then notifies the
            // adapter.
            filterLeague()
        } else {
            setState(LOADING_DATA_NOTDATA)
            dataListAll.clear()
            screenList.clear()
            dataList.clear()
            adapter?.notifyDataSetChanged()
        }
    }

    override fun responseData(type: Int) {
        // A null parentFragment also fails the is-check, so only the null-safe type test matters.
        if (parentFragment != null && parentFragment is BaseScoreTennisFragment) {
            (parentFragment as BaseScoreTennisFragment).focusCallback()
        }
    }

    override fun loading() {
        setState(LOADING_DATA_START)
    }

    override fun noData() {
        setState(LOADING_DATA_NOTDATA)
    }

    // 状态值：-101010 加载中，-100110 网络错误，-110111 无数据，-111000 有数据
    private fun setState(state: Int) {
        // Exactly one panel shows for loading, error or no data; LOADING_DATA_SUCCESS hides all
        // three, and each call stops the refresh spinner.
        loadingLl?.visibility = if (state == LOADING_DATA_START) View.VISIBLE else View.GONE
        networkErrorLl?.visibility = if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
        noDatasLl?.visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        swipeRefresh?.isRefreshing = false
    }

    private fun setWeekDate(currentDate: String) {
        // mDatas is appended to, not cleared; with this guard the method runs once, leaving seven
        // dates at offsets 0 to 6 from currentDate.
        isHistoryRequest = true
        horizontal_list?.linear?.removeAllViews()
        for (i in 0..6) {
            val date = DateUtil.getDate(i, currentDate)
            mDatas.add(date)
            val weekDate = DateUtil.parseDate(DateUtil.getDate(0, date))?.let { DateUtil.getWeekOfXinQi(it) }
            var dateFormat: String? = null
            try {
                // Characters 5 to 9; for a year-month-day string with dashes that is the month-day
                // part. A shorter string throws and is caught, leaving dateFormat null.
                dateFormat = date.substring(5, 10)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val textView = View.inflate(mContext, R.layout.widget_horizontal_week_item, null) as TextView
            // Tab 0 shows the today text; the others show the month-day part over the weekday.
            textView.text = if (i == 0) getStr(R.string.return_today) else dateFormat + "\n" + weekDate
            horizontal_list?.addItemView(textView, i)
            // Each listener keeps its own pass's i as the tab position for mDateItemIndex.
            textView.setOnClickListener { v ->
                horizontal_list?.onClicked(v)
                horizontal_list?.setCheckStart(mContext, v)
                // Clearing isFastLoading also makes the next onResume reload this date.
                mDateItemIndex = i
                isFastLoading = false
                initData()
            }
        }
        // Highlights the tab at mDateItemIndex, which is 0 on the first build.
        horizontal_list?.setFirstCheck(mContext, mDateItemIndex)
    }

    // Walks the filtered matches in order and inserts a header row whenever startDate changes from
    // the previous match; the first group gets none. At the first change onto an over match, a
    // single over title (type 2) replaces the date header; every other change gets a date header
    // (type 1). Example: dates A, A, B(over), C(over) give A, A, over title, B, header C, C.
    private fun filterLeague() {
        dataList.clear()
        val filterTennisMatch = FilterMatchUtils.filterTennisMatch(screenLeagueStr, dataListAll)
        var lastUpdateTime: String? = null
        var hasOverTitleAdd = false
        for (item in filterTennisMatch) {
            if (lastUpdateTime == null) {
                lastUpdateTime = item.startDate
            } else if (lastUpdateTime != item.startDate) {
                if (!hasOverTitleAdd && item.matchStatus == TENNIS_STATUS_OVER) {
                    hasOverTitleAdd = true
                    dataList.add(TennisScoreDataBean(getStr(R.string.score_list_over_match_title), 2))
                } else {
                    dataList.add(TennisScoreDataBean(item.startDate, 1))
                }
                lastUpdateTime = item.startDate
            }
            dataList.add(item)
        }
        adapter?.notifyDataSetChanged()
    }

    fun screenFilter(leagueIdStr: String?) {
        // Null becomes "", which is then persisted; refiltering uses dataListAll without a network
        // request.
        screenLeagueStr = leagueIdStr ?: ""
        filterLeague()
        PreferenceUtil.commitString("screen_league_schedule_tennis", screenLeagueStr!!)
    }

    /**
     * 刷新
     */
    fun clickRefresh() {
        // The spinner started here is stopped by setState when the response or error arrives.
        tennisRecyclerView?.scrollToPosition(0)
        swipeRefresh?.isRefreshing = true
        initData()
    }
}
