/*
 * Lists tennis matches for one day chosen from a seven-day strip, with league filtering and focus
 * toggling. initData asks the presenter for a date, and the presenter calls back responseData(),
 * which builds the date strip on the first response only. It then copies the rows into dataListAll
 * and screenList, and filterLeague rebuilds dataList with header rows for the adapter. The flags
 * isFastLoading and isHistoryRequest decide whether a resume reloads data and whether the strip is
 * built again. A date tap stores an index into mDatas and requests again.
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

class ResultTennisFragment
    : ViewFragment<IBaseContract.ITennisScorePresenter>(), IBaseContract, SwipeRefreshLayout.OnRefreshListener {
    companion object {
        fun newInstance(): ResultTennisFragment {
            return ResultTennisFragment()
        }
    }

    private var adapter: ImmediateTennisAdapter? = null
    // Set true after a successful load so that onResume only redraws instead of requesting again;
    // a date tap sets it back to false.
    private var isFastLoading = false
    // Set true by the first setWeekDate call, so later responses neither rebuild the strip nor
    // append more dates to mDatas.
    private var isHistoryRequest = false
    // Index into mDatas after its reversal, so 0 is the newest date; returnRightIndex converts
    // strip positions to this order.
    private var mDateItemIndex = 0

    // 筛选联赛的集合
    val screenList = ArrayList<TennisMatchFilter>()
    // 已选中的赛事联赛
    var screenLeagueStr = PreferenceUtil.getString("screen_league_result_tennis", "")

    // Unfiltered rows from the presenter; dataList holds what the adapter shows, which is filtered
    // rows plus header rows.
    private val dataListAll = ArrayList<TennisScoreDataBean>()
    private val dataList = ArrayList<TennisScoreDataBean>()
    private val mDatas = ArrayList<String>(7)

    override fun initPresenter(): IBaseContract.ITennisScorePresenter = TennisScorePresenter(this)

    override fun init() {
        initView()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        if (!isFastLoading) initData()
        else adapter?.notifyDataSetChanged()
    }

    private fun initView() {
        swipeRefresh.setOnRefreshListener(this)
        llDateContent.visibility = View.VISIBLE

        tennisRecyclerView.layoutManager = LinearLayoutManager(mContext)
        // The adapter keeps this same list instance, so filterLeague edits it in place and then
        // calls notifyDataSetChanged.
        adapter = ImmediateTennisAdapter(dataList)
        tennisRecyclerView.adapter = adapter
    }

    private fun initEvent() {


        networkErrorBtn.setOnClickListener { initData() }

        adapter?.setmFocusMatchClickListener(object : FocusMatchClickListener {
            override fun onClick(view: View, third: String, position: Int) {
                // The tag holds the current focus state and is flipped right after the request is
                // sent, without waiting for the reply.
                val isSelect = view.tag as Boolean
                if (!isSelect) {
                    // 1 asks the presenter to add a focus and -1 to remove one; the result comes
                    // back through responseData(type).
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
                startActivity(Intent(mContext, DetailsTennisActivity::class.java).putExtra("thirdId", thirdId))
            }
        })

        networkErrorBtn.setOnClickListener { initData() }
    }

    private fun initData() {
        // Before the strip exists mDatas is empty, so the first request sends an empty date and
        // the presenter supplies the current date.
        mPresenter.requestData(1, if (mDatas.size > 0) mDatas[mDateItemIndex] else "")
    }

    override fun onRefresh() {
        initData()
    }

    override fun responseData() {
        if (!isHistoryRequest) {
            // 不是历史记录，需要加上当前周的日期，历史记录的不在添加
            setWeekDate(mPresenter.getCurrentDate())
        }
        if (mPresenter.getData().size != 0) {
            setState(LOADING_DATA_SUCCESS)
            isFastLoading = true
            dataListAll.clear()
            screenList.clear()
            dataList.clear()
            dataListAll.addAll(mPresenter.getData())
            screenList.addAll(mPresenter.getFilterData())
            filterLeague()
        } else {
            dataListAll.clear()
            screenList.clear()
            dataList.clear()
            adapter?.notifyDataSetChanged()
            setState(LOADING_DATA_NOTDATA)
        }
    }

    override fun loading() {
        setState(LOADING_DATA_START)
    }

    override fun noData() {
        setState(LOADING_DATA_NOTDATA)
    }

    // Focus add or remove finished; lets a BaseScoreTennisFragment parent refresh through
    // focusCallback.
    override fun responseData(type: Int) {
        val fragment = parentFragment
        if (fragment != null && fragment is BaseScoreTennisFragment) {
            fragment.focusCallback()
        }
    }

    // Shows at most one of the loading, error and no-data panels; SUCCESS hides all three. The
    // refresh spinner is stopped in every case.
    private fun setState(state: Int) {
        loadingLl?.visibility = if (state == LOADING_DATA_START) View.VISIBLE else View.GONE
        networkErrorLl?.visibility = if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
        noDatasLl?.visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        swipeRefresh?.isRefreshing = false
    }

    private fun setWeekDate(date: String) {
        isHistoryRequest = true
        horizontal_list?.linear?.removeAllViews()
        // Starts six days before the given date, so the loop over i = 0..6 runs oldest first and
        // ends at the given date D (D-6, …, D).
        val beforeDate = DateUtil.getFrontDate(6, date)
        for (i in 0..6) {
            val currentData = DateUtil.getDate(i, beforeDate)
            mDatas.add(currentData)
            val da = DateUtil.parseDate(DateUtil.getDate(0, currentData))
            var week: String? = null
            if (da != null) {
                week = DateUtil.getWeekOfXinQi(da)
            }
            var currentDate = "-"
            try {
                // Takes characters 5 to 9 of the date string; if it is shorter, the exception is
                // caught and "-" is shown.
                currentDate = currentData.substring(5, 10)
            } catch (e: Exception) {
                e.printStackTrace()
            }


            val textView = View.inflate(mContext, R.layout.widget_horizontal_week_item, null) as TextView
            // The last item, the given date itself, gets the "return today" label instead of a
            // date and weekday.
            textView.text = if (i == 6) {
                getStr(R.string.return_today)
            } else {
                "$currentDate\n$week"
            }
            horizontal_list?.addItemView(textView, i)
            textView.setOnClickListener {
                horizontal_list?.setCenter(i)
                horizontal_list?.setCheckStartResult(mContext!!, i)
                // Strip positions run oldest first, but mDatas is reversed after the loop, so
                // position i maps to 6-i; tapping the oldest item (0) selects mDatas[6].
                mDateItemIndex = returnRightIndex(i)
                isFastLoading = false
                initData()
            }
        }

        // 获取标题时间集合
        mDatas.reverse()

        // Marks the rightmost item as checked, and after a 100 ms delay scrolls the strip fully
        // right so it is in view.
        horizontal_list?.setFirstCheck(mContext!!, 6)
        horizontal_list?.postDelayed(object : Runnable {
            override fun run() {
                horizontal_list?.fullScroll(View.FOCUS_RIGHT)
            }
        }, 100)

    }


    /**
     * 开始联赛筛选
     */
    private fun filterLeague() {
        // Walks the filtered rows and inserts a header when startDate changes. The first date gets
        // no header. The first change whose new row has status TENNIS_STATUS_OVER gets the type-2
        // "over" title, and every other change gets a type-1 date header. Example: A, A, B(over),
        // C(over) gives A, A, over title, B, header C, C.
        dataList.clear()
        var time: String? = null // 开始日期过滤去重筛选
        val filterData = FilterMatchUtils.filterTennisMatch(screenLeagueStr, dataListAll)
        var hasOverTitleAdd = false  // 添加完毕保存标识
        filterData.forEach {
            if (time == null) { // 表明是第一个入赛事的数据
                time = it.startDate
            } else if (time != it.startDate) { // 如果时间不一致添加头部标头
                var matchStatus =  it.matchStatus
                if (!hasOverTitleAdd && matchStatus != null && matchStatus == TENNIS_STATUS_OVER) {
                    dataList.add(TennisScoreDataBean(getStr(R.string.score_list_over_match_title), 2))
                    hasOverTitleAdd = true

                } else {
                    dataList.add(TennisScoreDataBean(it.startDate, 1))
                }
                time = it.startDate
            }
            dataList.add(it)
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * 赛事ID集合筛选
     */
    fun screenFilter(leagueStr: String?) {
        // A null filter becomes "", and the value is saved under the same key that is read when
        // the fragment is created.
        screenLeagueStr = leagueStr ?: ""
        filterLeague()
        PreferenceUtil.commitString("screen_league_result_tennis", screenLeagueStr!!)
    }


    fun clickRefresh() {
        tennisRecyclerView?.scrollToPosition(0)
        // Shows the spinner by hand because this refresh does not come from a swipe; setState
        // hides it again once a response arrives.
        swipeRefresh?.isRefreshing = true
        initData()
    }

    override fun getViewResId() = R.layout.fargment_tennis_immed_score_layout

    // Maps positions 0..5 to 6..1; any other value, including 6 (the newest date), gives 0.
    private fun returnRightIndex(currIndex: Int): Int {
        var retIndex = 0
        when (currIndex) {
            0 -> retIndex = 6
            1 -> retIndex = 5
            2 -> retIndex = 4
            3 -> retIndex = 3
            4 -> retIndex = 2
            5 -> retIndex = 1
        }
        return retIndex
    }
}
