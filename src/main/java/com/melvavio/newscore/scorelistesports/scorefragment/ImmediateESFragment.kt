/*
 * Shows the live e-sports score list. It asks ImmediateESPresenter for data on first resume, on
 * pull-to-refresh, from the error retry button and every 60 seconds from a handler loop. When the
 * presenter calls back, the cached response is copied into dataListAll, and filterLeague builds
 * dataList from it, with header rows, as the adapter's backing list. The league and type filter is
 * read from preferences when the fragment is built and saved again by screenFilter. Push messages
 * patch matching rows in place. Focus toggles flip the star icon at once and pass the request to
 * the presenter, whose callback is forwarded to the parent fragment.
 */
package com.melvavio.newscore.scorelistesports.scorefragment

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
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
import kotlinx.android.synthetic.main.fragment_e_sports_immediate.*

class ImmediateESFragment : ViewFragment<IBaseContract.IESportsImmediatePresenter>(), IBaseContract,
    SwipeRefreshLayout.OnRefreshListener {

    private var adapter: ImmediateESAdapter? = null
    // Becomes true after the first successful response. From then on onResume only redraws instead
    // of requesting, and setState no longer toggles the full-page loading, empty and error
    // layouts.
    private var isFastLoading = false
    val screenList = ArrayList<ESportsMatchFilter>()
    var screenLeagueStr = ""//缓存筛选的联赛
    var screenType = 0//缓存筛选的类型
    // 60 seconds in milliseconds, the period of the refresh loop.
    private val ON_LIVE_TIME = 1000 * 60L

    override fun getViewResId(): Int {
        return R.layout.fragment_e_sports_immediate
    }

    companion object {
        fun newInstance(): ImmediateESFragment {
            val fragment = ImmediateESFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun initPresenter(): IBaseContract.IESportsImmediatePresenter {
        return ImmediateESPresenter(this)
    }

    // Runs at construction, before any view exists, restoring the selection that screenFilter
    // saved under the same keys.
    init {
        screenLeagueStr = PreferenceUtil.getString("screen_league_immediate_esports", "")
        screenType = PreferenceUtil.getInt("screen_type_key_immediate_esports", 0)
    }

    // dataListAll holds the unfiltered response; dataList is what the adapter shows, rebuilt from
    // dataListAll on every filter pass.
    private val dataListAll = ArrayList<ESportsBean>()
    private val dataList = ArrayList<ESportsBean>()

    override fun init() {
        initView()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        if (!isFastLoading) {
            initData()
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    private fun initData() {
        // Type 0 and a null date are passed through to the repository by the presenter.
        mPresenter.requestData(0, null)
        if (parentFragment != null && parentFragment is BaseScoreESportsFragment) {
            (parentFragment as BaseScoreESportsFragment).againConnect()   // 重新连接
        }
    }

    private fun initView() {
        swipeRefresh.setOnRefreshListener(this)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        // The adapter keeps this same list instance, so the code clears and refills dataList in
        // place and then notifies; it never replaces the list.
        adapter = ImmediateESAdapter(dataList)
        recyclerView.adapter = adapter

        //定期刷新直播比分直播时间

        val scoreRunnable = object : Runnable {
            override fun run() {
                // The runnable posts itself again before loading, so the request repeats every 60
                // seconds on handler until those posts are removed.
                handler.postDelayed(this, ON_LIVE_TIME) // 每60秒执行一次 runnable.
                initData()
            }
        }
        handler.postDelayed(scoreRunnable, ON_LIVE_TIME) // 开始执行
    }

    private fun initEvent() {
        networkErrorBtn.setOnClickListener {
            initData()
        }
        adapter?.setmOnItemClickListener(object :
            ESprotsItemOnClickListener {
            override fun itemClick(matchId: String, gameType: Int?) {
                val intent = Intent(mContext, DetailsESportsActivity::class.java)
                intent.putExtra("thirdId", matchId)
                intent.putExtra("type", gameType)
                startActivity(intent)
            }
        })
        adapter?.setmFocusMatchClickListener(object : FocusMatchClickListener {
            override fun onClick(view: View, third: String, position: Int) {
                // The icon's tag holds the current focus state: true means followed, so a click
                // unfollows. third is "matchId#gameType", split into its two parts. The icon and
                // tag change before the server answers; the presenter reverts only its own store
                // on failure.
                when (view.tag as Boolean) {
                    true -> {
                        val matchIds = third.split("#")
                        mPresenter.requestFocusDel(-1, matchIds[0], matchIds[1])
                        ImageLoaderUtils.setImageResId(R.mipmap.tennis_focus_noto, view as ImageView)
                        view.setTag(false)
                    }
                    false -> {
                        val matchIds = third.split("#")
                        mPresenter.requestFocusAdd(1, matchIds[0], matchIds[1])
                        ImageLoaderUtils.setImageResId(R.mipmap.tennis_focus_select, view as ImageView)
                        view.setTag(true)
                    }
                }

            }

        })
    }

    // The presenter calls this after storing its response, so getData() returns the new list here.
    // The filter options are optional, but the code expects the list to be present.
    override fun responseData() {
        setState(LOADING_DATA_SUCCESS)
        isFastLoading = true
        screenList.clear()
        dataListAll.clear()
        dataList.clear()
        if (mPresenter.getData()?.filter != null) {
            screenList.addAll(mPresenter.getData()?.filter!!)
        }
        dataListAll.addAll(mPresenter.getData()?.list!!)
        filterLeague()
    }

    // The type value is not used; every follow or unfollow result just asks the parent to run
    // focusCallback.
    override fun responseData(type: Int) {
        if (parentFragment != null && parentFragment is BaseScoreESportsFragment) {
            (parentFragment as BaseScoreESportsFragment).focusCallback()
        }
    }

    override fun loading() {
        setState(LOADING_DATA_START)
    }

    override fun noData() {
        setState(LOADING_DATA_NOTDATA)
    }

    override fun onError() {
        setState(LOADING_DATA_ERROR)
    }

    override fun onRefresh() {
        initData()
    }

    /**
     * 筛选
     */
    private fun filterLeague() {
        // 根据筛选类型和联赛筛选数据
        dataList.clear()

        // Applies the cached type and league selection to the full list before grouping.
        val immediateList = FilterMatchUtils.filterESportsMatch(
            screenType,
            screenLeagueStr,
            dataListAll
        )

        // startTimeStr tracks the date of the previous row; isOver makes sure the finished-matches
        // title is inserted at most once.
        var startTimeStr: String? = null
        var isOver = false

        // 根据时间  排列
        immediateList.forEach {

            // The first row never gets a header. Later, at each change of startDate a date header
            // row is inserted, but the first change whose row has statusId 3 gets the finished
            // title instead. Example: dates A, A, B (status 3), C give A, A, title, B, header C,
            // C.
            if (startTimeStr == null) {
                startTimeStr = it.startDate
            } else {
                if (startTimeStr != it.startDate) {
                    if (!isOver && it.statusId == 3) {
                        dataList.add(ESportsBean(getStr(R.string.score_list_over_match_title), 2))
                        isOver = true
                    } else {
                        dataList.add(ESportsBean(it.startDate, 1))
                    }
                    startTimeStr = it.startDate
                }
            }
            dataList.add(it)
        }

        adapter?.notifyDataSetChanged()
    }

    // Takes one of the LOADING_DATA_* states and shows the matching layout, hiding the others.
    private fun setState(state: Int) {

        if (!isFastLoading) {
            loadingLl?.visibility = if (state == LOADING_DATA_START) View.VISIBLE else View.GONE
            noDatasLl?.visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
            networkErrorLl?.visibility =
                if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
        }
        // The pull-to-refresh spinner follows the state even after the first load, stopping on
        // success, empty or error.
        swipeRefresh?.isRefreshing = state == LOADING_DATA_START

    }

    /**
     * 接收推送
     */
    fun pushText(msg: Message) {
        // Bad JSON or a non-string payload gives null, and the message is then ignored.
        val data = try {
            Gson().fromJson(msg.obj as String, ESportsBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        if (data != null) {
            dataList.forEach {
                // A row matches on both matchId and gameType; only the live fields below are
                // copied, so names, dates and ordering stay as they were.
                if (it.matchId == data.matchId && it.gameType == data.gameType) {
                    it.time = data.time
                    it.dotaData = data.dotaData
                    it.lolData = data.lolData
                    it.csgoData = data.csgoData
                    it.statusId = data.statusId
                    it.box = data.box
                    it.homeScore = data.homeScore
                    it.awayScore = data.awayScore
                }
            }
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * 筛选方法
     */
    fun screenFilter(leaguesStr: String?, screenType: Int) {
        // A null league selection is stored as "". The filter is applied again at once to the rows
        // already loaded, then both values are saved under the keys the init block reads.
        this.screenLeagueStr = leaguesStr ?: ""
        this.screenType = screenType
        filterLeague()

        PreferenceUtil.commitString("screen_league_immediate_esports", screenLeagueStr)
        PreferenceUtil.commitInt("screen_type_key_immediate_esports", screenType)
    }
}
