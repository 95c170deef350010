/*
 * Loads a list of e-sports matches from the presenter and shows it in a RecyclerView. Loads happen
 * on resume, once a minute, on pull-to-refresh and on the retry button. responseData copies the
 * presenter's filter options into screenList and its matches into dataListAll. filterLeague then
 * filters dataListAll by the saved screenType and screenLeagueStr into dataList, adding header
 * rows between date groups. pushText patches live fields of matching rows from a JSON message.
 * Tapping a row's focus icon asks the presenter to add or remove the match, and responseData(type)
 * then reloads the list. screenFilter re-filters the list and saves the choice. The parent
 * BaseScoreESportsFragment is told through focusCallback after each load or focus change.
 */
package com.melvavio.newscore.scorelistesports.scorefragment

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.gson.Gson
import com.melvavio.data.bean.scorelistesportsbean.ESportsBean
import com.melvavio.data.bean.scorelistesportsbean.ESportsMatchFilter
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
import com.melvavio.newscore.utils.FilterMatchUtils
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.widget.MySwipeRefreshLayout

class FocusESFragment : ViewFragment<IBaseContract.IFocusESPresenter>(), IBaseContract, SwipeRefreshLayout.OnRefreshListener {
    override fun initPresenter(): IBaseContract.IFocusESPresenter = FocusESPresenter(this)
    override fun getViewResId(): Int = R.layout.fragment_e_sports_immediate

    /** 是否是快速加载与刷新 */
    private var isFastLoading = false

    companion object {
        fun newInstance(): FocusESFragment {
            val fragment = FocusESFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun init() {
        initView()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        initData()
    }

    private fun initView() {
        requireView().findViewById<MySwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener(this)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(mContext)
            // The adapter wraps dataList itself, so changes to that list followed by
            // notifyDataSetChanged are enough to update the screen.
            this@FocusESFragment.adapter = ImmediateESAdapter(dataList)
            adapter = this@FocusESFragment.adapter
        }

        // 定时刷新数据
        val runnable: Runnable = object : Runnable {
            override fun run() {
                // The runnable posts itself again before loading, so the data reloads every
                // ON_LIVE_TIME, which is 60,000 ms.
                handler.postDelayed(this, ON_LIVE_TIME)
                initData()
            }
        }
        handler.postDelayed(runnable, ON_LIVE_TIME)
    }

    private fun initEvent() {
        requireView().findViewById<TextView>(R.id.networkErrorBtn).setOnClickListener {
            initData()
        }

        adapter?.setmOnItemClickListener(object : ESprotsItemOnClickListener {
            override fun itemClick(matchId: String, gameType: Int?) {
                val intent = Intent(mContext, DetailsESportsActivity::class.java)
                intent.putExtra("thirdId", matchId)
                intent.putExtra("type", gameType)
                startActivity(intent)
            }
        })

        adapter?.setmFocusMatchClickListener(object : FocusMatchClickListener {
            override fun onClick(view: View, third: String, position: Int) {
                // The icon's tag holds its current focus state as a Boolean. third must contain a
                // '#', and the parts before and after the first '#' are sent to the presenter.
                val tag = view.tag as Boolean
                val thirdSplit = third.split("#")

                if (!tag) {
                    // Add uses 1 and remove uses -1. The icon and tag change at once, without
                    // waiting for the request's result.
                    mPresenter.requestFocusAdd(1, thirdSplit[0], thirdSplit[1])//关注
                    ImageLoaderUtils.setImageResId(R.mipmap.tennis_focus_select, view as ImageView)
                    view.tag = true
                } else {
                    mPresenter.requestFocusDel(-1, thirdSplit[0], thirdSplit[1])//取消关注
                    ImageLoaderUtils.setImageResId(R.mipmap.tennis_focus_noto, view as ImageView)
                    view.tag = false
                }
            }
        })
    }

    private fun initData() =
        mPresenter.requestData()

    override fun fetchData() {

    }

    override fun responseData() {
        setState(LOADING_DATA_SUCCESS)
        isFastLoading = true

        // All three lists are emptied before refilling so that rows from an earlier load cannot
        // remain.
        screenList.clear()
        dataListAll.clear()
        dataList.clear()

        mPresenter.getData()?.filter?.let { screenList.addAll(it) }
        // The presenter's list must be non-null here, or `!!` throws.
        dataListAll.addAll(mPresenter.getData()?.list!!)
        filterLeague()
        //通知有关注赛事
        if (parentFragment is BaseScoreESportsFragment) {
            (parentFragment as BaseScoreESportsFragment).focusCallback()
        }
    }

    /**
     * Called after a focus change: the parent is notified and the whole list is requested again.
     */
    override fun responseData(type: Int) {
        //通知有关注赛事
        if (parentFragment is BaseScoreESportsFragment) {
            (parentFragment as BaseScoreESportsFragment).focusCallback()
        }
        initData()
    }

    override fun loading() {
        setState(LOADING_DATA_START)
    }

    override fun noData() {
        isFastLoading = false
        setState(LOADING_DATA_NOTDATA)
        dataListAll.clear()
        dataList.clear()
        adapter?.notifyDataSetChanged()
        //通知无关注赛事
        if (parentFragment is BaseScoreESportsFragment) {
            (parentFragment as BaseScoreESportsFragment).focusCallback()
        }
    }

    override fun onError() {
        setState(LOADING_DATA_ERROR)
    }

    private var adapter: ImmediateESAdapter? = null
    private val ON_LIVE_TIME: Long = 1000 * 60
    private val dataListAll = ArrayList<ESportsBean>()
    private val dataList = ArrayList<ESportsBean>()

    val screenList = ArrayList<ESportsMatchFilter>()
    /**
     * Both filter settings are restored from preferences when the fragment is created.
     * screenFilter writes back to the same keys.
     */
    var screenLeagueStr = PreferenceUtil.getString("screen_league_focus_esports", "")
    var screenType = PreferenceUtil.getInt("screen_type_key_focus_esports", 0)

    override fun onRefresh() =
        initData()

    private fun filterLeague() {
        dataList.clear()
        var isOverMath = false
        var tempStartDate: String? = null
        // A header is inserted whenever startDate differs from the previous match's, and the first
        // group gets none. The first such change that lands on a match with statusId 3 gets the
        // finished-matches title (type 2) instead of a date header (type 1). For example, dates A,
        // A, B (status 3), C give A, A, [finished title], B, [C], C.
        FilterMatchUtils.filterESportsMatch(screenType, screenLeagueStr, dataListAll).forEach {
            if (tempStartDate == null) {
                tempStartDate = it.startDate//记录第一个时间
            } else if (tempStartDate != it.startDate) {
                if (!isOverMath && it.statusId == 3) {//已完赛
                    isOverMath = true
                    dataList.add(ESportsBean(getStr(R.string.score_list_over_match_title), 2))
                } else {
                    dataList.add(ESportsBean(it.startDate, 1))
                }
                tempStartDate = it.startDate
            }
            dataList.add(it)
        }

        adapter?.notifyDataSetChanged()
    }

    // -101010 加载中, -110111 无数据, -100110 网络错误, -111000 加载完成
    private fun setState(state: Int) {
        if (!isFastLoading) {
            // These panels change only while isFastLoading is false.
            requireView().findViewById<LinearLayout?>(R.id.loadingLl)?.visibility = if (state == LOADING_DATA_START) View.VISIBLE else View.GONE
            requireView().findViewById<LinearLayout?>(R.id.noDatasLl)?.visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
            requireView().findViewById<LinearLayout?>(R.id.networkErrorLl)?.visibility = if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
        }
        // The swipe spinner is updated on every call and shows only for LOADING_DATA_START.
        requireView().findViewById<MySwipeRefreshLayout?>(R.id.swipeRefresh)?.isRefreshing = state == LOADING_DATA_START
    }

    /**
     * 推送解析
     */
    fun pushText(msg: Message) {
        val gson = Gson()
        var esportsBean: ESportsBean? = null

        try {
            // A message that fails to parse is printed and dropped, and the list is left
            // unchanged.
            esportsBean = gson.fromJson(msg.obj as String, ESportsBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (esportsBean != null) {
            // Rows are updated in place when both gameType and matchId match. Only the live fields
            // below are copied, so other fields of the row are kept.
            dataList.forEach {
                if (it.gameType == esportsBean.gameType && it.matchId == esportsBean.matchId) {
                    it.time = esportsBean.time
                    it.dotaData = esportsBean.dotaData
                    it.lolData = esportsBean.lolData
                    it.csgoData = esportsBean.csgoData
                    it.statusId = esportsBean.statusId
                    it.box = esportsBean.box
                    it.homeScore = esportsBean.homeScore
                    it.awayScore = esportsBean.awayScore
                }
            }

            adapter?.notifyDataSetChanged()
        }
    }

    fun screenFilter(str: String?, screenType: Int) {
        // A null string becomes "". The already loaded dataListAll is re-filtered without a new
        // request, and the choice is then saved for the next launch.
        this.screenLeagueStr = str ?: ""
        this.screenType = screenType

        filterLeague()

        PreferenceUtil.commitString("screen_league_focus_esports", screenLeagueStr!!)
        PreferenceUtil.commitInt("screen_type_key_focus_esports", screenType)
    }
}
