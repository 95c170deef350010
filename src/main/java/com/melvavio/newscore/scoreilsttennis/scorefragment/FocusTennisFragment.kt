/*
 * Shows the user's followed tennis matches and lets them follow or unfollow a match or open its
 * details. Data is requested from the presenter on every resume, pull-to-refresh, error-button tap
 * and clickRefresh. Each non-empty reply is copied into dataListAll and screenList and then passed
 * through filterLeague, which builds the adapter's list from the saved league filter and adds
 * header rows. After every reply the parent BaseScoreTennisFragment, if there is one, is told
 * through focusCallback.
 */
package com.melvavio.newscore.scoreilsttennis.scorefragment

import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melvavio.data.bean.tennisbean.TennisMatchFilter
import com.melvavio.data.bean.tennisbean.TennisScoreDataBean
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.base.score.BaseScoreTennisFragment
import com.melvavio.newscore.getStr
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.TENNIS_STATUS_OVER
import com.melvavio.newscore.listener.FocusMatchClickListener
import com.melvavio.newscore.listener.IHandlerMessageListener
import com.melvavio.newscore.listener.RecyclerViewItemClickListener
import com.melvavio.newscore.scoredetailstennis.activity.DetailsTennisActivity
import com.melvavio.newscore.scoreilsttennis.adapter.ImmediateTennisAdapter
import com.melvavio.newscore.utils.FilterMatchUtils
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.widget.MySwipeRefreshLayout
import kotlinx.android.synthetic.main.fargment_tennis_immed_score_layout.*

class FocusTennisFragment : ViewFragment<IBaseContract.ITennisScorePresenter>(),
    IBaseContract, SwipeRefreshLayout.OnRefreshListener {
    // The presenter gets this fragment as its view, so its results come back through loading,
    // noData and both responseData overloads.
    override fun initPresenter(): IBaseContract.ITennisScorePresenter {
        return TennisScorePresenter(this)
    }

    private var adapter: ImmediateTennisAdapter? = null
    private var isFastLoading = false
    // Filter entries from the presenter's getFilterData, replaced on each non-empty reply.
    val screenList = ArrayList<TennisMatchFilter>()
    // Read from preferences when the fragment is built, using the same key that screenFilter
    // writes to, with "" as the default.
    var screenLeagueStr: String? = PreferenceUtil.getString("screen_league_focus_tennis", "")
    // Holds the unfiltered matches. dataList is the display list that filterLeague rebuilds from
    // it, with header rows mixed in.
    private val dataListAll = ArrayList<TennisScoreDataBean>()
    private val dataList = ArrayList<TennisScoreDataBean>()

    companion object {
        fun newInstance(): FocusTennisFragment {
            return FocusTennisFragment()
        }
    }

    override fun getViewResId(): Int {
        return R.layout.fargment_tennis_immed_score_layout
    }

    // Only views and listeners are set up here. Loading happens in onResume, so every return to
    // this fragment fetches fresh data.
    override fun init() {
        initView()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        initData()
    }

    private fun initView() {
        swipeRefresh.setOnRefreshListener(this)
        tennisRecyclerView.layoutManager = LinearLayoutManager(mContext)
        // The adapter keeps this same dataList instance, so filterLeague's changes show up after
        // notifyDataSetChanged.
        adapter = ImmediateTennisAdapter(dataList)
        tennisRecyclerView.adapter = adapter
    }

    private fun initEvent() {
        networkErrorBtn.setOnClickListener {
            initData()
        }

        adapter?.setmFocusMatchClickListener(object : FocusMatchClickListener {
            override fun onClick(view: View, third: String, position: Int) {
                // The cast throws if the icon's tag is not a Boolean, so the tag must be set
                // before any click.
                val tag = view.tag as Boolean
                if (!tag) {
                    // Follows with 1 and unfollows with -1. The icon and tag flip at once, without
                    // waiting for the request's result.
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
                startActivity(
                    Intent(mContext, DetailsTennisActivity::class.java)
                        .putExtra("thirdId", thirdId)
                )
            }
        })
        // Only a BaseScoreTennisFragment parent gets this listener. Its messages are passed to
        // pushText.
        if (parentFragment is BaseScoreTennisFragment) {
            (parentFragment as BaseScoreTennisFragment).setIHandlerMessageListenerToFocus(object :
                IHandlerMessageListener {
                override fun onMsg(msg: Message) {
                    pushText(msg)
                }
            })
        }

    }

    private fun initData() {
        mPresenter.requestData(3)
    }

    override fun onRefresh() {
        initData()
    }

    override fun responseData() {
        // An empty reply only changes the state, so the lists and the adapter keep what they
        // showed before.
        if (mPresenter.getData().size != 0) {
            setState(LOADING_DATA_SUCCESS)
            dataListAll.clear()
            screenList.clear()
            dataList.clear()
            dataListAll.addAll(mPresenter.getData())
            screenList.addAll(mPresenter.getFilterData())
            filterLeague()
        } else {
            setState(LOADING_DATA_NOTDATA)
        }
        // The parent is notified whether or not the reply had data.
        if (parentFragment is BaseScoreTennisFragment) {
            (parentFragment as BaseScoreTennisFragment).focusCallback()
        }
    }

    override fun loading() {
        setState(LOADING_DATA_START)
    }

    override fun noData() {
        setState(LOADING_DATA_NOTDATA)
    }

    // Notifies the parent and then reloads the whole list rather than patching a single item.
    override fun responseData(type: Int) {
        if (parentFragment is BaseScoreTennisFragment) {
            (parentFragment as BaseScoreTennisFragment).focusCallback()
        }
        initData()
    }

    // Shows at most one of the loading, error and no-data panels; LOADING_DATA_SUCCESS hides all
    // three. The refresh spinner is always stopped.
    private fun setState(state: Int) {
        loadingLl?.visibility = if (state == LOADING_DATA_START) View.VISIBLE else View.GONE
        networkErrorLl?.visibility =
            if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
        noDatasLl?.visibility =
            if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE

        swipeRefresh?.isRefreshing = false

    }

    // Rows are inserted wherever startDate changes between neighbours in the filtered list; the
    // first date group gets no header. Example for dates A, A, B (over), C (over): A and A are
    // added plainly. At B the over-match title (itemType 2) is inserted and the flag is set. At C
    // a date header (C, itemType 1) is inserted.
    private fun filterLeague() {
        dataList.clear()
        var dateTime: String? = null
        var isShowAlreadyRace = false//是否显示 完赛赛事
        FilterMatchUtils.filterTennisMatch(screenLeagueStr, dataListAll).forEach {
            if (dateTime == null) {
                dateTime = it.startDate
            } else if (dateTime != it.startDate) {
                //完赛
                val matchStatus = it.matchStatus
                // The over-match title is added at most once; after it, every date change gets a
                // plain date header.
                if (!isShowAlreadyRace && matchStatus != null && matchStatus == TENNIS_STATUS_OVER) {
                    dataList.add(
                        TennisScoreDataBean(
                            getStr(R.string.score_list_over_match_title),
                            itemType = 2
                        )
                    )
                    isShowAlreadyRace = true
                } else {
                    dataList.add(TennisScoreDataBean(it.startDate, 1))
                }
                dateTime = it.startDate
            }
            dataList.add(it)
        }
        adapter?.notifyDataSetChanged()
    }

    fun screenFilter(str: String?) {
        screenLeagueStr = str ?: ""
        filterLeague()
        PreferenceUtil.commitString("screen_league_focus_tennis", screenLeagueStr!!)
    }

    fun clickRefresh() {
        // Scrolls to the top and shows the spinner before reloading; setState stops the spinner
        // once the presenter answers.
        tennisRecyclerView?.scrollToPosition(0)
        swipeRefresh?.isRefreshing = true
        initData()
    }

    private fun pushText(msg: Message) {
    }

}
