/*
 * Shows an e-sports match schedule for one day, with a seven-day date bar, pull-to-refresh, a
 * league/type filter and follow toggles on each match. onResume asks the presenter for data, and
 * the presenter answers through loading, responseData, noData or onError. responseData copies the
 * raw matches into dataListAll and the filter options into screenList, then filterLeague builds
 * the dataList that the adapter displays, with header rows added. The first answer fixes the
 * current date and builds the date bar; tapping a day stores that day in mCurrentDate and requests
 * again. screenFilter replaces the filter and saves it to preferences.
 */
package com.melvavio.newscore.scorelistesports.scorefragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melvavio.data.bean.scorelistesportsbean.ESportsBean
import com.melvavio.data.bean.scorelistesportsbean.ESportsMatchFilter
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.R
import com.melvavio.newscore.getStr
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.base.score.BaseScoreESportsFragment
import com.melvavio.newscore.listener.ESprotsItemOnClickListener
import com.melvavio.newscore.listener.FocusMatchClickListener
import com.melvavio.newscore.scoredetailsesports.activity.DetailsESportsActivity
import com.melvavio.newscore.scorelistesports.adapter.ImmediateESAdapter
import com.melvavio.newscore.utils.DateUtil
import com.melvavio.newscore.utils.FilterMatchUtils
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.widget.CenterHorizontalScrollView
import com.melvavio.newscore.widget.MySwipeRefreshLayout

import java.io.Serializable

/**
 * 电竞 - 赛程列表
 */
class ScheduleESFragment : ViewFragment<IBaseContract.IESportsImmediatePresenter>(), IBaseContract,
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Every match from the last response, before filtering; filterLeague rebuilds dataList from
     * it.
     */
    private val dataListAll: ArrayList<ESportsBean> = ArrayList()
    /**
     * Filtered matches plus header rows; the adapter holds this same list, so it must be changed
     * in place and then notified.
     */
    private val dataList: ArrayList<ESportsBean> = ArrayList()
    private var adapter: ImmediateESAdapter? = null
    /**
     * The dates shown in the date bar, in tab order; a tapped tab's index selects the date to
     * request.
     */
    private val mDatas = ArrayList<String>(7)

    /**
     * Index of the selected date tab, reused by setFirstCheck to highlight it.
     */
    private var mDateItemIndex: Int = 0

    //筛选List
    val screenList = ArrayList<ESportsMatchFilter>()

    //筛选联赛参数
    var screenLeagueStr = PreferenceUtil.getString("screen_league_schedule_esports", "")
    //筛选类型
    var screenType = PreferenceUtil.getInt("screen_type_key_schedule_esports", 0)

    /**是否已经加载过一次，可以显示以前的内容 */
    private var isFastLoading: Boolean = false

    /**
     * 当前请求日期
     */
    private var mCurrentDate: String? = null
    /**
     * Set by setWeekDate once the date bar is built, so later responses keep the user's chosen
     * date instead of the server date.
     */
    private var isHistoryRequest: Boolean = false

    companion object {
        fun newInstance(): ScheduleESFragment {
            val fragment =
                ScheduleESFragment()
            // An empty argument bundle; nothing is read from it here.
            fragment.arguments = Bundle()
            return fragment
        }
    }


    override fun getViewResId(): Int {
        return R.layout.fragment_e_sports_immediate
    }

    override fun initPresenter(): IBaseContract.IESportsImmediatePresenter {
        return ImmediateESPresenter(this)
    }

    override fun init() {
        initView()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        // The first resume triggers the load; afterwards only a redraw is done, so changed follow
        // states show without a new request.
        if (!isFastLoading) {
            initData()
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    private fun initData() {
        // A null mCurrentDate on the first request leaves the server to pick the date, which
        // responseData then takes up.
        getMPresenter().requestData(
            2,
            mCurrentDate
        )
    }

    private fun initView() {

        //显示日期栏
        requireView().findViewById<LinearLayout>(R.id.llDateContent).visibility = View.VISIBLE

        requireView().findViewById<MySwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener(this)

        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(mContext)
        // The adapter gets the dataList instance itself, so later clear/add calls show up after
        // notifyDataSetChanged.
        adapter = ImmediateESAdapter(dataList)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

    }

    private fun initEvent() {
        // The retry button on the error view repeats the same request for the current date.
        requireView().findViewById<TextView>(R.id.networkErrorBtn).setOnClickListener {
            initData()
        }

        //item点击事件
        adapter?.setmOnItemClickListener(object : ESprotsItemOnClickListener {
            override fun itemClick(matchId: String, gameType: Int?) {
                var intent =
                    Intent(mContext, DetailsESportsActivity::class.java)
                intent.putExtra("thirdId", matchId)
                intent.putExtra("type", gameType as Serializable?)
                startActivity(intent)
            }

        })

        adapter?.setmFocusMatchClickListener(object : FocusMatchClickListener {
            override fun onClick(view: View, third: String, position: Int) {
                // The icon's tag holds its current followed state as a Boolean; each tap flips the
                // tag and the icon locally without waiting for the reply.
                val isFocusMatch = view.tag as Boolean
                // third carries two values joined by '#'; both parts are passed to the presenter.
                val thirdPosition = third.split("#")
                if (!isFocusMatch) {
                    getMPresenter().requestFocusAdd(1, thirdPosition[0], thirdPosition[1])
                    ImageLoaderUtils.setImageResId(
                        R.mipmap.tennis_focus_select,
                        view as ImageView
                    )
                    view.setTag(true)
                } else {
                    getMPresenter().requestFocusDel(-1, thirdPosition[0], thirdPosition[1])
                    ImageLoaderUtils.setImageResId(
                        R.mipmap.tennis_focus_noto,
                        view as ImageView
                    )
                    view.setTag(false)
                }
            }
        })

    }

    override fun responseData() {
        setState(LOADING_DATA_SUCCESS)
        isFastLoading = true
        // Only the first response fixes the date from the server; later ones come from date taps,
        // whose date is already set.
        if (!isHistoryRequest) {
            mCurrentDate = getMPresenter().getData()?.date
            setWeekDate(mCurrentDate)
        }

        //联赛筛选列表
        screenList.clear()

        //赛事列表集合
        dataListAll.clear()
        dataList.clear()
        // The filter list is optional in the response, so screenList can stay empty.
        if (null != getMPresenter().getData()?.filter) {
            screenList.addAll(getMPresenter().getData()?.filter!!)
        }
        // The filter is applied again on each response, so a saved league/type selection still
        // holds after a refresh.
        dataListAll.addAll(getMPresenter().getData()?.list!!)
        filterLeague()

    }

    override fun responseData(type: Int) {
        // Called after a follow add or delete; the parent score fragment is told so it can refresh
        // its follow data.
        val parentFragment: Fragment? = parentFragment
        parentFragment?.run {
            if (this is BaseScoreESportsFragment) {
                this.focusCallback()
            }
        }
    }

    override fun loading() {
        setState(LOADING_DATA_START)
    }

    override fun noData() {
        setState(LOADING_DATA_NOTDATA)

        // An empty day still carries the date, so the date bar is built here too when nothing has
        // been built yet.
        if (!isHistoryRequest) {
            mCurrentDate = getMPresenter().getData()?.date
            setWeekDate(mCurrentDate)
        }


        // isFastLoading is not set here, so the empty view is shown until a successful load.
        dataListAll.clear()
        dataList.clear()
        adapter?.notifyDataSetChanged()
    }

    override fun onError() {
        setState(LOADING_DATA_ERROR)
    }

    /**
     * Pull-to-refresh reloads the currently selected date.
     */
    override fun onRefresh() {
        initData()
    }

    /**
     * 按筛选条件过滤赛事，并在日期变化处插入日期或完场标题
     */
    private fun filterLeague() {
        // Matches arrive grouped by startDate; a header row is added before each group after the
        // first. For groups A, A, B, C where B's first match has statusId 3, dataList becomes A,
        // A, an over-title row (type 2), B, a date row for C (type 1), C.
        dataList.clear()
        var lastDate: String? = null
        var isOver = false

        FilterMatchUtils.filterESportsMatch(
            screenType,
            screenLeagueStr,
            dataListAll
        ).forEach {
            when {
                lastDate == null -> {
                    lastDate = it.startDate
                }
                lastDate == it.startDate -> {

                }
                else -> {
                    // Only the first group whose leading match has statusId 3 gets the over title;
                    // any later group gets a plain date header.
                    if (!isOver && it.statusId == 3) {
                        isOver = true
                        dataList.add(
                            ESportsBean(
                                getStr(R.string.score_list_over_match_title),
                                2
                            )
                        )
                    } else {
                        dataList.add(ESportsBean(it.startDate, 1))
                    }
                    lastDate = it.startDate
                }
            }
            // Each match is added after any header, so a header always comes right before its
            // group.
            dataList.add(it)
        }

        // Called from both responses and screenFilter, so the list redraws in either case.
        adapter?.notifyDataSetChanged()
    }

    /**
     * 设置状态显示
     */
    private fun setState(state: Int) {

        //不是第一次加载时，保留原界面
        if (!isFastLoading) {
            //加载视图
            requireView().findViewById<LinearLayout>(R.id.loadingLl)?.run {
                // Before the first success, exactly one of the loading, empty or error views is
                // visible; after it, they are left as they are and the old list stays on screen.
                visibility = if (state == LOADING_DATA_START)
                    View.VISIBLE
                else
                    View.GONE
            }

            //空白视图
            requireView().findViewById<LinearLayout>(R.id.noDatasLl)?.run {
                visibility = if (state == LOADING_DATA_NOTDATA)
                    View.VISIBLE
                else
                    View.GONE
            }

            //错误视图
            requireView().findViewById<LinearLayout>(R.id.networkErrorLl)?.run {
                visibility = if (state == LOADING_DATA_ERROR)
                    View.VISIBLE
                else
                    View.GONE
            }
        }

        //swipe
        requireView().findViewById<MySwipeRefreshLayout>(R.id.swipeRefresh)?.run {
            // The refresh spinner runs only while loading, whatever the earlier state was.
            isRefreshing = state == LOADING_DATA_START
        }
    }

    /**
     * 设置日期数据
     *
     * @param pointDate：当前日期，一级数据中返回
     */
    private fun setWeekDate(pointDate: String?) {
        // A response without a date leaves the bar and isHistoryRequest unchanged, so a later
        // response can still build it.
        if (pointDate == null) {
            return
        }

        // Set first, so no later response rebuilds the bar and resets the user's date choice.
        isHistoryRequest = true
        requireView().findViewById<CenterHorizontalScrollView>(R.id.horizontal_list).linear.removeAllViews()

        // Seven tabs, i = 0..6, each a date computed by DateUtil.getDate from pointDate.
        for (i in 0..6) {
            val date = DateUtil.getDate(i, pointDate)
            // mDatas is appended to and never cleared, so tab i reads mDatas[i] from the first
            // build.
            mDatas.add(date)

            val dateF0 = DateUtil.parseDate(DateUtil.getDate(0, date))
            var xq: String? = null
            dateF0?.run {
                xq =  DateUtil.getWeekOfXinQi(this)
            }

            var time: String? = null
            try {
                // Takes characters 5 to 9 of the date string; if it is too short, the exception is
                // caught and time stays null, which the template shows as "null".
                time = date.substring(5, 10)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val textView =
                View.inflate(mContext, R.layout.widget_horizontal_week_item, null) as TextView
            // Each tab shows two lines: the short date and the weekday label, where the weekday
            // stays null if parseDate returned null.
            textView.text = "$time\n$xq"
            requireView().findViewById<CenterHorizontalScrollView>(R.id.horizontal_list).addItemView(textView, i)
            textView.setOnClickListener {

                requireView().findViewById<CenterHorizontalScrollView>(R.id.horizontal_list).onClicked(it)
                requireView().findViewById<CenterHorizontalScrollView>(R.id.horizontal_list).setCheckStart(mContext, it)

                // The lambda captures i, so each tab requests its own date from mDatas.
                mDateItemIndex = i
                mCurrentDate = mDatas[mDateItemIndex]
                initData()
            }

        }

        // Highlights the stored tab; on the first build that index is 0, the pointDate tab.
        requireView().findViewById<CenterHorizontalScrollView>(R.id.horizontal_list).setFirstCheck(
            mContext,
            mDateItemIndex
        )
    }


    /**
     * 筛选赛程列表
     *
     * @param filterStr：筛选字符串
     */
    fun screenFilter(filterStr: String?, type: Int) {
        // A null filter becomes an empty string, so the saved value and FilterMatchUtils never get
        // null.
        this.screenLeagueStr = filterStr ?: ""
        this.screenType = type
        filterLeague()
        // Saved under the same keys read when the fields are created, so the filter carries over
        // to a new instance of this fragment.
        PreferenceUtil.commitString("screen_league_schedule_esports", this.screenLeagueStr)
        PreferenceUtil.commitInt("screen_type_key_schedule_esports", type)
    }
}
