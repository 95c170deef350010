/*
 * Shows a live list of tennis scores. The presenter loads matches, and responseData copies them
 * into dataListAll. filterLeague then applies the saved league filter and builds dataList, the
 * list the adapter displays, adding date and finished-match header rows. JSON push messages arrive
 * through the parent fragment's handler listener and pushText merges them into matching rows. Rows
 * whose score went up are flagged, and the flags are cleared 3 seconds later. After the first
 * non-empty load, onResume only redraws instead of requesting again.
 */
package com.melvavio.newscore.scoreilsttennis.scorefragment

import android.content.Intent
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.gson.Gson
import com.melvavio.data.bean.tennisbean.TennisMatchFilter
import com.melvavio.data.bean.tennisbean.TennisScoreDataBean
import com.melvavio.data.bean.tennisbean.WebSocketTennisListBean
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
import kotlinx.android.synthetic.main.fargment_tennis_immed_score_layout.*

/**
 * 网球即时比分列表
 */
class ImmediateTennisFragment : ViewFragment<IBaseContract.ITennisScorePresenter>(), IBaseContract,
    SwipeRefreshLayout.OnRefreshListener {

    // Created in initView, so any adapter?. call made before that does nothing.
    private var adapter: ImmediateTennisAdapter? = null
    // Set true on the first non-empty response and never reset here. From then on onResume only
    // redraws the list.
    private var isFastLoading = false
    // Cleared and refilled from the presenter's filter data on each non-empty response.
    val screenList = ArrayList<TennisMatchFilter>()
    // Starts from the stored preference with an empty default. filterLeague passes it to
    // FilterMatchUtils, and screenFilter replaces it and saves it.
    var screenLeagueStr = PreferenceUtil.getString("screen_league_immediate_tennis", "")


    companion object {
        fun newInstance(): ImmediateTennisFragment {
            return ImmediateTennisFragment()
        }
    }

    override fun initPresenter(): IBaseContract.ITennisScorePresenter {
        return TennisScorePresenter(this)
    }

    // initView must run first because initEvent attaches listeners to the adapter that initView
    // creates.
    override fun init() {
        initView()
        initEvent()
    }


    // A load is requested until one non-empty response has arrived. After that, only
    // notifyDataSetChanged runs.
    override fun onResume() {
        super.onResume()
        if (isFastLoading) {
            adapter?.notifyDataSetChanged()
        } else {
            initData()
        }
    }

    override fun getViewResId(): Int = R.layout.fargment_tennis_immed_score_layout

    private fun initView() {
        swipeRefresh.setOnRefreshListener(this)
        tennisRecyclerView.layoutManager = LinearLayoutManager(mContext)
        // The adapter holds this same dataList instance, so changing the list and then notifying
        // is enough to update the screen.
        adapter = ImmediateTennisAdapter(dataList)
        tennisRecyclerView.adapter = adapter
    }

    private fun initEvent() {

        networkErrorBtn.setOnClickListener {
            initData()
        }

        adapter?.setmFocusMatchClickListener(object : FocusMatchClickListener {
            override fun onClick(view: View, third: String, position: Int) {
                // view.tag holds the focus state as a Boolean. False sends an add with 1, shows
                // the selected icon and sets the tag true. True sends a delete with -1 and sets
                // the tag back to false.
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

        adapter?.setmOnItemClickListener(object : RecyclerViewItemClickListener {
            // Opens the detail screen, passing the clicked row's thirdId as the "thirdId" extra.
            override fun onItemClick(view: View, thirdId: String) {
                startActivity(
                    Intent(mContext, DetailsTennisActivity::class.java).putExtra("thirdId", thirdId)
                )
            }

        })

        //接收赛事推送消息
        if (parentFragment is BaseScoreTennisFragment) {
            (parentFragment as BaseScoreTennisFragment).setIHandlerMessageListener(object : IHandlerMessageListener {
                // Push messages reach this fragment only when the parent is a
                // BaseScoreTennisFragment.
                override fun onMsg(msg: Message) {
                    pushText(msg)
                }
            })
        }


    }


    // Called on resume, by the retry button, on pull-to-refresh and by clickRefresh. It requests
    // type 0 and asks the parent to reconnect the push socket.
    private fun initData() {
        mPresenter.requestData(0)
        //发送websocket请求赛事推送
        if (parentFragment is BaseScoreTennisFragment) {
            (parentFragment as BaseScoreTennisFragment).againConnect()
        }
    }


    /**
     * 赛事推送处理方法
     * * @param msg
     */
    private fun pushText(msg: Message) {
        // If parsing fails, pidList stays null, no row changes, and the list is still notified.
        // The delayed task is still posted with an empty idList.
        var pidList: WebSocketTennisListBean? = null
        try {
            val gsons = Gson()
            pidList = gsons.fromJson(msg.obj as String, WebSocketTennisListBean::class.java)
        } catch (e: Exception) {
        }
        // Collects ids of rows whose score rose, so the delayed task clears only those.
        val idList = ArrayList<String?>()
        if (pidList != null) {
            for (push in pidList) {
                if (push != null) {
                    // Each push is compared with every row, so all rows sharing that id get
                    // updated.
                    for (bean in dataList) {
                        if (bean.id == push.id) {
                            //原先本地的数据
                            val homeScoreBef = try {
                                // A null littleScore counts as "0", and a non-numeric one also
                                // gives 0.
                                Integer.parseInt(bean.homeDetail?.littleScore ?: "0")
                            } catch (e: Exception) {
                                0
                            }
                            val homeScoreLong = try {
                                Integer.parseInt(push.homeDetail?.littleScore ?: "0")
                            } catch (e: Exception) {
                                0
                            }
                            val awayScoreBef = try {
                                Integer.parseInt(bean.awayDetail?.littleScore ?: "0")
                            } catch (e: Exception) {
                                0
                            }
                            val awayScoreLong = try {
                                Integer.parseInt(push.awayDetail?.littleScore ?: "0")
                            } catch (e: Exception) {
                                0
                            }
                            // A flag is set only when the new score is non-zero and larger. For
                            // example, 2 to 3 sets it, while 3 to 0 or 0 to 0 does not.
                            bean.homeScoreChanger = homeScoreLong != 0 && homeScoreBef < homeScoreLong
                            bean.guestScoreChanger = awayScoreLong != 0 && awayScoreBef < awayScoreLong
                            // The row takes the pushed status, serve and pan values, and its
                            // detail objects are replaced by the pushed ones.
                            bean.matchStatus = push.matchStatus
                            bean.homeDetail = push.homeDetail
                            bean.awayDetail = push.awayDetail
                            bean.serve = push.serve
                            bean.pan = push.pan
                            if (bean.guestScoreChanger || bean.homeScoreChanger) {
                                idList.add(bean.id)
                            }
                        }
                    }
                }
            }
        }
        //刷新界面
        adapter?.notifyDataSetChanged()

        //设置3s后要去除比分变化的背景效果
        handler.postDelayed({
            // Runs 3000 ms later on the fragment's handler. It matches ids against dataList as it
            // is at that time, which may have been rebuilt in between.
            for (id in idList) {
                for (bean in dataList) {
                    if (!TextUtils.isEmpty(id) && id == bean.id) {
                        bean.homeScoreChanger = false
                        bean.guestScoreChanger = false
                    }
                }
            }
            adapter?.notifyDataSetChanged()
        }, 3000)
    }


    override fun onRefresh() {
        initData()
    }


    override fun responseData() {
        // An empty result shows the no-data state and leaves the previously loaded lists as they
        // were.
        if (mPresenter.getData().size == 0) {
            setState(LOADING_DATA_NOTDATA)
        } else {
            setState(LOADING_DATA_SUCCESS)
            isFastLoading = true
            // All three lists are cleared and refilled together, then filterLeague rebuilds what
            // is displayed.
            dataListAll.clear()
            screenList.clear()
            dataList.clear()
            dataListAll.addAll(mPresenter.getData())
            screenList.addAll(mPresenter.getFilterData())
            filterLeague()
        }
    }

    override fun loading() {
        setState(LOADING_DATA_START)
    }

    override fun noData() {
        setState(LOADING_DATA_NOTDATA)
    }

    // Ignores type and only calls the parent's focusCallback.
    override fun responseData(type: Int) {
        if (parentFragment is BaseScoreTennisFragment) {
            (parentFragment as BaseScoreTennisFragment).focusCallback()
        }
    }

    // At most one of the loading, error and no-data panels is visible; the success state hides all
    // three. Every call stops the refresh spinner, including the loading state.
    private fun setState(state: Int) {
        loadingLl?.visibility = if (state == LOADING_DATA_START) View.VISIBLE else View.GONE
        networkErrorLl?.visibility = if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
        noDatasLl?.visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        swipeRefresh?.isRefreshing = false
    }

    // Holds the unfiltered data from the presenter. dataList holds the filtered rows plus header
    // rows and is shared with the adapter.
    private val dataListAll = ArrayList<TennisScoreDataBean>()
    private val dataList = ArrayList<TennisScoreDataBean>()

    // The first bean never gets a header. After it, the first finished match gets the single
    // finished header (type 2) instead of a date header. Any later date change adds a date header
    // (type 1). Trace for A(d1, live), B(d2, over), C(d3, over): the output is A, finished header,
    // B, header d3, C.
    private fun filterLeague() {
        dataList.clear()
        var date: String? = null
        var hasOverTitleAdd = false
        val list = FilterMatchUtils.filterTennisMatch(screenLeagueStr, dataListAll)
        for (bean in list) { //赛事为完场时做个分隔
            if (null == date) {
                date = bean.matchDate

            } else {
                if (!hasOverTitleAdd && bean.matchStatus == TENNIS_STATUS_OVER) {
                    hasOverTitleAdd = true
                    dataList.add(TennisScoreDataBean(getStr(R.string.score_list_over_match_title), 2))
                } else if (date != bean.matchDate) {
                    dataList.add(TennisScoreDataBean(bean.matchDate, 1))
                }
            }
            date = bean.matchDate
            dataList.add(bean)
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * 筛选方法
     */
    fun screenFilter(listStr: String?) {
        // Null clears the filter to an empty string. The new value is applied to the list before
        // it is stored.
        screenLeagueStr = listStr ?: ""
        filterLeague()
        PreferenceUtil.commitString("screen_league_immediate_tennis", screenLeagueStr!!)
    }

    /**
     * 重置条件点击刷新
     */
    fun clickRefresh() {
        // Scrolls to the top and shows the spinner before reloading.
        tennisRecyclerView?.scrollToPosition(0)
        swipeRefresh?.isRefreshing = true
        initData()
    }

}
