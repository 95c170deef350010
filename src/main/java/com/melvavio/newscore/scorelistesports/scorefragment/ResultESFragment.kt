/*
 * Shows a list of finished esports matches for one day, with a seven-day date strip above it,
 * swipe-to-refresh, and a follow toggle on each match. The presenter loads the data and calls back
 * into responseData, noData, onError or loading. A successful response fills dataListAll, and
 * filterLeague copies it into dataList with date header rows added; dataList is the list the
 * adapter shows. The date strip is built once from the date the server reports, and after that
 * taps on the strip choose mCurrentDate for the next request. League and type filters are saved in
 * preferences, so they still apply when the fragment is created again.
 */
package com.melvavio.newscore.scorelistesports.scorefragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melvavio.data.bean.scorelistesportsbean.ESportsBean
import com.melvavio.data.bean.scorelistesportsbean.ESportsMatchFilter
import com.melvavio.data.bean.scorelistesportsbean.ScoreESportsBean
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.base.score.BaseScoreESportsFragment
import com.melvavio.newscore.getStr
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.listener.ESprotsItemOnClickListener
import com.melvavio.newscore.listener.FocusMatchClickListener
import com.melvavio.newscore.scoredetailsesports.activity.DetailsESportsActivity
import com.melvavio.newscore.scorelistesports.adapter.ImmediateESAdapter
import com.melvavio.newscore.utils.DateUtil
import com.melvavio.newscore.utils.FilterMatchUtils
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.widget.CenterHorizontalScrollView
import com.melvavio.newscore.widget.MySwipeRefreshLayout
import java.util.Date

/**
 * 电竞-完场
 */
class ResultESFragment: ViewFragment<IBaseContract.IESportsImmediatePresenter>(), IBaseContract, SwipeRefreshLayout.OnRefreshListener {


    /**
     * Bound in initView to the same dataList instance, so filling dataList and then calling
     * notifyDataSetChanged is enough to redraw the list.
     */
    private var adapter: ImmediateESAdapter? = null
    /**
     * Becomes true after the first successful response and is never reset. After that, onResume
     * only redraws and no longer requests data, and setState stops switching the loading, empty
     * and error panels.
     */
    private var isFastLoading = false
    /**
     * Set to true by setWeekDate once the strip is built, so later responses keep the date the
     * user picked and do not rebuild the strip.
     */
    private var isHistoryRequest: Boolean = false
    /**
     * Passed to every requestData call. It is null before the first response, and later holds the
     * server date or the date the user tapped.
     */
    private var mCurrentDate: String? = null
    private var mDateItemIndex = 0
    val screenList = ArrayList<ESportsMatchFilter>()
    /**
     * Read once when the object is created, using the same keys that screenFilter writes.
     */
    var screenLeagueStr: String = PreferenceUtil.getString("screen_league_result_esports", "")//赛事筛选数据
    var screenType: Int = PreferenceUtil.getInt("screen_type_key_result_esports", 0)//筛选类型
    /**
     * dataListAll holds the matches as received; dataList holds the filtered matches plus header
     * rows, and is rebuilt from dataListAll on each filter change.
     */
    private val dataListAll = ArrayList<ESportsBean>()
    private val dataList = ArrayList<ESportsBean>()

    companion object {
        fun newInstance(): ResultESFragment {
            val fragment = ResultESFragment()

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

    /**
     * The first resume starts the load; resumes after a successful load only redraw the rows
     * already held.
     */
    override fun onResume() {
        super.onResume()
        if (!isFastLoading) {
            initData()
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    private fun initData() {
        mPresenter.requestData(1, mCurrentDate)
    }

    private fun initView() {
        requireView().findViewById<LinearLayout>(R.id.llDateContent).visibility = View.VISIBLE
        requireView().findViewById<MySwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener(this)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(mContext)
        adapter = ImmediateESAdapter(dataList)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }


    private fun initEvent() {
        //网络请求失败重新请求
        requireView().findViewById<TextView>(R.id.networkErrorBtn).setOnClickListener {
            initData()
        }
        adapter?.setmOnItemClickListener(object : ESprotsItemOnClickListener {
            override fun itemClick(matchId: String, gameType: Int?) {
                val intent = Intent(mContext, DetailsESportsActivity::class.java)
                intent.putExtra("thirdId",matchId)
                intent.putExtra("type",gameType)
                startActivity(intent)
            }
        })

        adapter?.setmFocusMatchClickListener(object : FocusMatchClickListener {
            override fun onClick(view: View, third: String, position: Int) {
                // The icon's tag must hold a Boolean, and third must split on "#" into at least
                // two parts.
                val any = view.tag
                val isFocus = any as Boolean
                val ids = third.split("#")
                // The icon and tag are flipped right away, before any reply; the reply arrives
                // later in responseData(type).
                if (!isFocus) {//我要关注
                    mPresenter.requestFocusAdd(1, ids[0], ids[1])
                    ImageLoaderUtils.setImageResId(R.mipmap.tennis_focus_select, view as ImageView)
                    view.tag = true
                } else {//取消关注
                    mPresenter.requestFocusDel(-1, ids[0], ids[1])
                    ImageLoaderUtils.setImageResId(R.mipmap.tennis_focus_noto, view as ImageView)
                    view.tag = false
                }
            }
        })
    }

    override fun responseData() {
        setState(LOADING_DATA_SUCCESS)
        isFastLoading = true
        // Only the first response sets the date from the server and builds the strip.
        if (!isHistoryRequest){
            mCurrentDate = mPresenter.getData()?.date ?: ""
            mCurrentDate?.let {
                setWeekDate(it)
            }
        }
        screenList.clear()
        dataListAll.clear()
        dataList.clear()
        if (mPresenter.getData()?.filter != null) {
            screenList.addAll(mPresenter.getData()?.filter!!)
        }
        // The list is used without a null check, so a response with a null list throws here.
        dataListAll.addAll(mPresenter.getData()?.list!!)
        filterLeague()
    }

    /**
     * Called after a follow is added or removed, so the parent score fragment can refresh its
     * follow state.
     */
    override fun responseData(type: Int) {
        if (parentFragment!=null){
            if(parentFragment is BaseScoreESportsFragment){
                (parentFragment as BaseScoreESportsFragment).focusCallback()//请求聚焦赛果列表状态
            }
        }
    }

    override fun loading() {
        setState(LOADING_DATA_START)
    }

    override fun noData() {
        setState(LOADING_DATA_NOTDATA)
        if (!isHistoryRequest){
            // The server date may be null here; setWeekDate returns at once in that case.
            mCurrentDate =  mPresenter.getData()?.date
            setWeekDate(mCurrentDate)
        }
        dataListAll.clear()
        dataList.clear()
        adapter?.notifyDataSetChanged()
    }

    override fun onError() {
        setState(LOADING_DATA_ERROR)
    }

    override fun onRefresh() {
        initData()
    }

    /**
     * 联赛筛选
     */
    private fun filterLeague() {
        // A header row is added only when startDate changes, so the first date group gets none.
        // For dates A, A, B with statusId 3, then C, the rows are A, A, the finished-match title,
        // B, header C, C.
        dataList.clear()
        val filters = FilterMatchUtils.filterESportsMatch(screenType, screenLeagueStr, dataListAll)
        var date: String? = null
        var hasOverTitleAdd = false
        for (filterMatch in filters) {
            if (date == null) {
                date = filterMatch.startDate
            } else if (date != filterMatch.startDate) {
                val statusId = filterMatch.statusId
                // The finished-match title appears at most once, in place of the date header at
                // the first date change whose match has statusId 3.
                if (!hasOverTitleAdd && statusId != null && statusId == 3){
                    hasOverTitleAdd = true
                    dataList.add(ESportsBean(getStr(R.string.score_list_over_match_title), 2))
                }else{
                    dataList.add(ESportsBean(filterMatch.startDate, 1))
                }
                date = filterMatch.startDate
            }
            dataList.add(filterMatch)
        }
        adapter?.notifyDataSetChanged()
    }


    /**
     * 页面显示状态
     */
    private fun setState(state: Int) {
        // Once data has loaded, a later refresh or error changes only the refresh spinner, and the
        // list stays on screen.
        if (!isFastLoading)
        {
            requireView().findViewById<LinearLayout>(R.id.loadingLl)?.visibility =
                if (state == LOADING_DATA_START) View.VISIBLE else View.GONE
            requireView().findViewById<LinearLayout>(R.id.noDatasLl)?.visibility =
                if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
            requireView().findViewById<LinearLayout>(R.id.networkErrorLl)?.visibility =
                if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
        }
        requireView().findViewById<MySwipeRefreshLayout>(R.id.swipeRefresh)?.isRefreshing =
            state == LOADING_DATA_START

    }

    /**
     * Holds the strip's dates in the reverse of the order they were added, so returnRightIndex is
     * needed to turn a view position into an index here.
     */
    private val mDatas = ArrayList<String>(7)

    /**
     * 设置日期数据
     */
    private fun setWeekDate(currDate: String?) {

        if (currDate == null){
            return
        }
        // This marks the strip as built, so later responses, which call this only while the flag
        // is false, leave it alone.
        isHistoryRequest = true
        requireView().findViewById<CenterHorizontalScrollView>(R.id.horizontal_list).linear.removeAllViews()
        // The seven dates are built from offsets 0 to 6 relative to this frontDate.
        val frontDate = DateUtil.getFrontDate(6, currDate)
        for (i in 0..6) {
            val date = DateUtil.getDate(i, frontDate)
            mDatas.add(date)

            val mDate = DateUtil.getDate(0, date)
            val oldDate: Date? = DateUtil.parseDate(mDate)
            var week: String? = null
            if (oldDate != null) {
                week = DateUtil.getWeekOfXinQi(oldDate)
            }

            val dateDetail = try {
                // Takes characters 5 to 9 of the date string for the label; if the string is
                // shorter, the exception is caught and "-" is shown.
                date.substring(5, 10)
            } catch (e: Exception) {
                e.printStackTrace()
                "-"
            }

            val textView: TextView =
                View.inflate(mContext, R.layout.widget_horizontal_week_item, null) as TextView
            textView.text = "$dateDetail\n$week"


            requireView().findViewById<CenterHorizontalScrollView>(R.id.horizontal_list).addItemView(textView, i)
            //itemView 添加点击事件
            textView.setOnClickListener {
                requireView().findViewById<CenterHorizontalScrollView>(R.id.horizontal_list).setCenter(i)
                requireView().findViewById<CenterHorizontalScrollView>(R.id.horizontal_list).setCheckStartResult(mContext, i)
                // Position i maps to index 6 - i of the reversed mDatas, which is the date this
                // same pass built at position i. For example, i = 2 gives index 4.
                mDateItemIndex = returnRightIndex(i)
                mCurrentDate = mDatas[mDateItemIndex]
                initData()
            }
        }
        // Reversing the list is what makes the 6 - i mapping in returnRightIndex land on the right
        // date.
        mDatas.reverse()

        // Position 6 is the last date built, so it is checked first and the strip is scrolled to
        // the right end after a 100 ms delay.
        requireView().findViewById<CenterHorizontalScrollView>(R.id.horizontal_list).setFirstCheck(mContext, 6)
        requireView().findViewById<CenterHorizontalScrollView>(R.id.horizontal_list).postDelayed({  requireView().findViewById<CenterHorizontalScrollView>(R.id.horizontal_list).fullScroll(View.FOCUS_RIGHT) }, 100)
    }

    /**
     * 底部筛选
     */
    fun screenFilter(str: String?, screenType: Int) {
        // Filters again from the matches already loaded, with no network request, and then saves
        // the choice for later instances.
        screenLeagueStr = str ?: ""
        this.screenType = screenType
        filterLeague()
        PreferenceUtil.commitString("screen_league_result_esports", screenLeagueStr)//保存赛事筛选数据
        PreferenceUtil.commitInt("screen_type_key_result_esports", screenType)
    }

    /**
     * 获取对应的索引
     */
    private fun returnRightIndex(currIndex: Int): Int {
        // Returns 6 - currIndex for 0 to 5. Position 6, and any value outside 0 to 6, falls
        // through to 0, which is also 6 - 6.
        var currentIndex = 0
        when (currIndex) {
            0 -> {
                currentIndex = 6
            }
            1 -> {
                currentIndex = 5
            }
            2 -> {
                currentIndex = 4
            }
            3 -> {
                currentIndex = 3
            }
            4 -> {
                currentIndex = 2
            }
            5 -> {
                currentIndex = 1
            }
        }
        return currentIndex

    }



}
