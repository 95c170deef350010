/*
 * Shows football matches for one day chosen from an 11-entry date list, with optional local
 * filtering by league and handicap. Date arrows, the date dialog, pull-to-refresh, retry, resume
 * and both upRefresh methods all end in initData, which asks the presenter for the selected date.
 * The presenter answers with responseData, noData or onError. responseData copies the presenter's
 * bean into fields, and screenLeagueIds rebuilds screenLeagueList, the list instance the adapter
 * holds. Filters are never sent with the request; they only act on the downloaded informationList.
 */
package com.melvavio.newscore.intelligence.fragment

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melvavio.data.bean.intelligencebean.FootBallInfoHandicapBean
import com.melvavio.data.bean.intelligencebean.FootBallInfoRmationBean
import com.melvavio.data.bean.intelligencebean.FootBallLeagueMatchInfoBean
import com.melvavio.data.bean.intelligencebean.ScheduleDate
import com.melvavio.newscore.R
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.intelligence.adapter.InfoCenterAdapter
import com.melvavio.newscore.intelligence.dialogfragment.FootInfoMatchDateDialogFragment
import com.melvavio.newscore.listener.OnMatchDateDialogListener
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.newscore.utils.DateUtil
import kotlinx.android.synthetic.main.fragment_foot_info.*

/**
 * 足球赛事
 */
class FootInfoMatchFragment : ViewFragment<IBaseContract.IFootInfoMatchDataPresenter>(), IBaseContract,
    SwipeRefreshLayout.OnRefreshListener {

    private lateinit var infoCenterAdapter: InfoCenterAdapter

    // Tells whether a list is currently shown; setStart uses it to show the RecyclerView and to
    // hide the full loading view during reloads.
    private var isInitData = false

    private var leagueList: List<FootBallInfoRmationBean>? = null//原始全数据
    private var leagueIds: List<String>? = null
    private var handicap: List<String>? = null//这两个为条件，全部为null则不做筛选
    var leagueInfo: ArrayList<FootBallLeagueMatchInfoBean>? = null //联赛数据
    var letHandicap: ArrayList<FootBallInfoHandicapBean>? = null//让球盘口
    var sizeHandicap: ArrayList<FootBallInfoHandicapBean>? = null//大小盘口

    private val screenLeagueList = ArrayList<FootBallInfoRmationBean>()//筛选后的数据，每次过滤都重新赋值

    private var mMatchDateDialog: FootInfoMatchDateDialogFragment? = null//日期选择弹窗

    private val mDatelist = ArrayList<ScheduleDate>()//日程表日期

    // Index into mDatelist, kept in 0..10 by the arrow visibility; 7 is the entry built from
    // today's date.
    private var currentDatePosition = 7//记录选到的日期 初始7

    private var isFastLoading = false//首次加载成功后置为true，之后onResume不再自动请求
    private var sourceType: Int = 0
    private var seasonType: Int = 0
    private var infoType: String? = null
    private var todayLeagueType = "1"//0大小1让球


    companion object {
        fun newInstance() = FootInfoMatchFragment()
    }


    override fun initPresenter(): IBaseContract.IFootInfoMatchDataPresenter {
        return FootInfoMatchPresenter(this)
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_foot_info
    }

    override fun init() {
        initView()
        setDateSelectData()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        if (!isFastLoading) {//尚未成功加载过数据时重新请求
            initData()
        }
    }

    private fun initView() {
        info_swiperefreshlayout.setOnRefreshListener(this)//下拉刷新
        recycler_view.layoutManager = LinearLayoutManager(mContext)
        tv_data_content.text = getCurrentDate(DateUtil.getMomentDate(), 0)

        // The adapter keeps this list reference, so screenLeagueIds clears and refills it instead
        // of assigning a new list.
        infoCenterAdapter = InfoCenterAdapter(this.screenLeagueList)
        recycler_view.adapter = infoCenterAdapter

    }

    private fun setDateSelectData() {
        // Builds 11 entries. Index 7 uses today's date directly, and every other index i passes
        // offset i - 7 to DateUtil.getOldDate, so index 0 gets -7 and index 10 gets 3.
        for (i in 0..10) {
            when (i) {
                7 -> {
                    mDatelist.add(
                        ScheduleDate(
                            DateUtil.getMomentDate(),
                            DateUtil.getWeekOfDate(DateUtil.parseDate(DateUtil.getMomentDate())!!)
                        )
                    )
                }
                else -> {
                    val oldDate = DateUtil.getOldDate(DateUtil.getMomentDate(), i - 7)
                    mDatelist.add(ScheduleDate(oldDate, DateUtil.getWeekOfDate(DateUtil.parseDate(oldDate)!!)))
                }
            }
        }
    }

    //设置日期文本
    private fun getCurrentDate(currentDate: String?, count: Int): String? {

        // Otherwise returns the converted date, a space, the weekday, then the count in
        // parentheses. The count is 0 until a response supplies totalSize.
        currentDate ?: return null
        return DateUtil.convertDateToNation(currentDate) + " " + DateUtil.getLotteryWeekOfDate(DateUtil.parseDate(currentDate)) + "(" + count + ")"
    }


    private fun initEvent() {

        // position indexes the filtered screenLeagueList rather than leagueList, matching what the
        // adapter displays.
        infoCenterAdapter.setOnItemClickListener { _, _, position ->

            val thirdId: String = screenLeagueList[position].thirdId.toString()

            val intent = Intent(mContext, DetailsFootBallActivity::class.java)
            intent.putExtra("thirdId", thirdId)
            startActivity(intent)
        }

        iv_left.setOnClickListener {
            // There is no bounds check here. dateImageSelect hides this arrow at index 0 and the
            // right arrow at index 10, which keeps the mDatelist lookup in initData within range.
            currentDatePosition -= 1
            dateImageSelect()
            initData()
        }

        tv_data_content.setOnClickListener {
            dataAlertDialog()
        }

        iv_right.setOnClickListener {
            currentDatePosition += 1
            dateImageSelect()
            initData()
        }
        networkErrorBtn.setOnClickListener {
            initData()
        }
    }


    private fun initData() {
        // Only the date and the values stored by upRefreshType go to the presenter; league and
        // handicap filters are applied later in screenLeagueIds.
        mPresenter.requestData(mDatelist[currentDatePosition].date, sourceType, seasonType, infoType)
    }


    //下拉刷新
    override fun onRefresh() {
        initData()
    }

    override fun responseData() {
        // This must be set before setStart so the RecyclerView becomes visible in the same call.
        isInitData = true
        setStart(LOADING_DATA_SUCCESS)
        this.isFastLoading = true
        this.leagueInfo = mPresenter.getData().leagueCountList
        this.letHandicap = mPresenter.getData().letHandicapList
        this.sizeHandicap = mPresenter.getData().sizeHandicapList
        this.leagueList = mPresenter.getData().informationList

        // The header count comes from the server's totalSize, not from the size of the filtered
        // list.
        this.tv_data_content.text = getCurrentDate(mPresenter.getData().currentDate, mPresenter.getData().totalSize)
        screenLeagueIds()
        infoCenterAdapter.notifyDataSetChanged()
    }

    override fun noData() {
        // Only the summary lists are cleared; leagueList and screenLeagueList keep the previous
        // data, but the RecyclerView is hidden because isInitData is now false.
        this.isInitData = false
        this.leagueInfo = null
        this.letHandicap = null
        this.sizeHandicap = null
        setStart(LOADING_DATA_NOTDATA)
    }

    override fun onError() {
        this.isInitData = false
        this.leagueInfo = null
        this.letHandicap = null
        this.sizeHandicap = null
        setStart(LOADING_DATA_ERROR)
    }

    private fun setStart(start: Int) {
        // Every view state is derived from the one start value. The refresh spinner shows only for
        // START, and the full loading view only for START when nothing has been shown yet. The
        // empty and error panels each show only for their own state.
        info_swiperefreshlayout.isRefreshing = start == LOADING_DATA_START
        loadingLl.visibility = if (start == LOADING_DATA_START && !isInitData) View.VISIBLE else View.GONE
        noDatasLl.visibility = if (start == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        networkErrorLl.visibility = if (start == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
        recycler_view.visibility = if (!isInitData) View.GONE else View.VISIBLE
    }

    private fun dateImageSelect() {

        iv_left.visibility = if (currentDatePosition <= 0) View.INVISIBLE else View.VISIBLE
        iv_right.visibility = if (currentDatePosition < 10) View.VISIBLE else View.INVISIBLE

        // The header shows count 0 until the new response arrives and responseData rewrites it.
        this.tv_data_content.text = getCurrentDate(mDatelist[currentDatePosition].date, 0)

    }

    //日期选择框
    private fun dataAlertDialog() {
        // The dialog is built once, with the date list and the position current at that moment;
        // later clicks reuse the same instance and listener.
        if (mMatchDateDialog == null) {
            mMatchDateDialog = FootInfoMatchDateDialogFragment.newInstance(mDatelist, currentDatePosition)
            mMatchDateDialog?.setOnMatchDateDialogListener(object : OnMatchDateDialogListener {
                override fun onDateChoose(position: Int) {
                    this@FootInfoMatchFragment.currentDatePosition = position
                    dateImageSelect()
                    initData()
                }

            })
        }
        // Prevents showing the same dialog fragment again while it is already on screen.
        if (mMatchDateDialog?.isVisible == false) {
            mMatchDateDialog?.show(childFragmentManager, "mMatchDateDialogFragment")
        }
    }

    fun upRefreshType(sourceType: Int, seasonType: Int, infoType: String?) {
        // The stored values are sent with every later initData, including date changes and
        // refreshes.
        this.sourceType = sourceType
        this.seasonType = seasonType
        this.infoType = infoType
        initData()
    }

    //筛选条件生效
    fun upRefresLeague(leagueids: String?, handicap: String?, type: String?) {
        this.leagueIds = leagueids?.split(",")
        // A null or "-1" handicap disables handicap filtering; otherwise "0.5,1" becomes
        // ["0.5","1"]. A null type falls back to "1", which compares letHandicap.
        this.handicap = if (handicap == null || "-1" == handicap) null else handicap.split(",")
        this.todayLeagueType = type ?: "1"
        initData()
    }

    //根据联赛id判断过滤数据
    private fun screenLeagueIds() {
        this.screenLeagueList.clear()
        // Both filters must match. A null leagueIds skips the league test, and a null handicap
        // skips the handicap test. With a handicap list set, type "0" tests sizeHandicap, "1"
        // tests letHandicap, and any other type keeps nothing. Example: handicap ["0.5"], type "1"
        // and leagueIds ["12"] keep only items with letHandicap "0.5" and leagueId "12".
        if (this.leagueIds == null) {//不按联赛过滤
            leagueList?.forEach {

                if (this.handicap != null) {
                    when (todayLeagueType) {
                        "0" -> {
                            if (this.handicap!!.contains(it.sizeHandicap)) {
                                this.screenLeagueList.add(it)
                            }
                        }
                        "1" -> {
                            if (this.handicap!!.contains(it.letHandicap)) {
                                this.screenLeagueList.add(it)
                            }
                        }
                    }

                } else {
                    this.screenLeagueList.add(it)
                }

            }
        } else {
            leagueList?.forEach {

                if (this.handicap != null) {
                    when (todayLeagueType) {
                        "0" -> {
                            if (this.handicap!!.contains(it.sizeHandicap) && this.leagueIds!!.contains(it.leagueId)) {
                                this.screenLeagueList.add(it)
                            }
                        }
                        "1" -> {
                            if (this.handicap!!.contains(it.letHandicap) && this.leagueIds!!.contains(it.leagueId)) {
                                this.screenLeagueList.add(it)
                            }
                        }
                    }

                } else {
                    if (this.leagueIds!!.contains(it.leagueId)) {
                        this.screenLeagueList.add(it)
                    }
                }
            }
        }

        // An empty result switches to the no-data panel. isInitData stays true, so the empty
        // RecyclerView also remains visible.
        if (this.screenLeagueList.size == 0) {
            setStart(LOADING_DATA_NOTDATA)
        }
    }
}
