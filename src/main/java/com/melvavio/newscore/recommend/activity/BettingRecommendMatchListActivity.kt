/*
 * Shows a list of matches that can be switched by date and filtered by league. init reads the
 * "type" extra, builds the views, wires the clicks and requests data. The presenter answers
 * through responseData, which copies the list into dataListAll and rebuilds screenList with the
 * league options. filterLeague then copies the matching subset into dataList, the list the adapter
 * holds. The three date tabs are labelled from the first successful response; choosing a tab
 * clears the league filter and reloads, while a result from the filter screen is applied locally
 * without a new request.
 */
package com.melvavio.newscore.recommend.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melvavio.data.bean.bettingrecommend.BettingMatchItemBean
import com.melvavio.data.bean.scorelistfootballbean.FileterBean
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.R
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.listener.RecyclerViewItemClickListener
import com.melvavio.newscore.recommend.adapter.BettingRecommendMatchAdapter
import com.melvavio.newscore.scorelistfootball.activity.ScreenScoreLeagueFootballActivity
import com.melvavio.newscore.utils.DateUtil
import kotlinx.android.synthetic.main.activity_betting_recommend_match_list_layout.*
import java.io.Serializable

class BettingRecommendMatchListActivity :
    ViewActivity<IBaseContract.IBettingRecommendMatchListPresenter>(),
    IBaseContract,
    SwipeRefreshLayout.OnRefreshListener {

    private lateinit var adapter: BettingRecommendMatchAdapter

    override fun initPresenter(): IBaseContract.IBettingRecommendMatchListPresenter =
        BettingRecommendMatchListPresenter(this)

    override fun getViewResId(): Int = R.layout.activity_betting_recommend_match_list_layout

    /**
     * 状态栏颜色
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setActionBarColor(true)
        super.onCreate(savedInstanceState)
    }

    /********************初始化************/
    private var pushType = 0
    override fun init() {
        //type：0-推荐，1-单关
        pushType = intent.getIntExtra("type", 0)
        // initView must run before initEvent, because initEvent registers a listener on the
        // adapter that initView creates.
        initView()
        initEvent()
        initData()
    }

    /**
     * 初始化View
     */
    private fun initView() {
        // pushType 0 gets the tj title; any other value gets the dg title.
        public_txt_title.text =
            getStr(if (pushType == 0) R.string.user_push_item_title_foot_tj else R.string.user_push_item_title_foot_dg)
        ivFilterIcon.visibility = View.VISIBLE
        swipeRefresh.setOnRefreshListener(this)
        recycleView.layoutManager = LinearLayoutManager(mContext)
        // The adapter holds dataList itself, so filterLeague edits that list in place and then
        // calls notifyDataSetChanged.
        adapter = BettingRecommendMatchAdapter(dataList)
        recycleView.adapter = adapter
    }

    /**
     * 初始化事件
     */
    private fun initEvent() {
        public_img_back.setOnClickListener { this.finish() }
        networkErrorBtn.setOnClickListener { initData() }
        ivFilterIcon.setOnClickListener {
            val intent = Intent(mContext, ScreenScoreLeagueFootballActivity::class.java)
            // The filter screen receives the current league options, the selected league id string
            // and the filter type.
            intent.putExtra("screen_data_key", screenList as Serializable)
            intent.putExtra("screen_league_key", screenLeagueStr)
            intent.putExtra("screen_type_key", screenType)
            // onActivityResult checks neither this request code nor the result code.
            startActivityForResult(intent, 1)
        }
        adapter.setOnItemClickListener(object : RecyclerViewItemClickListener {
            // The tapped item's thirdId is forwarded to the push screen under the key "thirdId".
            override fun onItemClick(view: View, thirdId: String) {
                startActivity(
                    Intent(
                        mContext,
                        BettingRecommendPushActivity::class.java
                    ).putExtra(
                        "thirdId",
                        thirdId
                    )
                )
            }
        })
        tvDateOne.setOnClickListener {
            // Tapping the tab that is already selected does nothing, so it causes no reload.
            if (currentDataIndex != 0) {
                setDateChoose(0)
            }
        }
        tvDateTwo.setOnClickListener {
            if (currentDataIndex != 1) {
                setDateChoose(1)
            }
        }
        tvDateThree.setOnClickListener {
            if (currentDataIndex != 2) {
                setDateChoose(2)
            }
        }
    }

    private var currentDataIndex = 0
    private var currentDate: String? = null
    private var tomorrowDate: String? = null
    private var afterDate: String? = null
    /**
     * Highlights the chosen tab and clears the league filter and screenType, so the new date's
     * list is not filtered by the previous selection. It then reloads.
     */
    private fun setDateChoose(type: Int) {
        currentDataIndex = type
        tvDateOne.setTextColor(if (type == 0) getCol(mContext, R.color.base_head_color) else getCol(mContext, R.color.color_717685))
        tvDateTwo.setTextColor(if (type == 1) getCol(mContext, R.color.base_head_color) else getCol(mContext, R.color.color_717685))
        tvDateThree.setTextColor(if (type == 2) getCol(mContext, R.color.base_head_color) else getCol(mContext, R.color.color_717685))
        screenLeagueStr = ""
        screenType = 0
        initData()
    }

    private fun initData() {
        // Index 0, 1 and 2 map to the three stored dates. On the first load the index is 0 and
        // currentDate is still null, so the first request carries a null date.
        getMPresenter().requestData(
            pushType,
            when (currentDataIndex) {
                0 -> currentDate
                1 -> tomorrowDate
                2 -> afterDate
                else -> null
            }
        )
    }

    /**
     * Pull-to-refresh reloads the selected date and keeps screenLeagueStr, which filterLeague
     * applies again when the reply arrives.
     */
    override fun onRefresh() {
        initData()
    }

    private val dataList: ArrayList<BettingMatchItemBean> = ArrayList()
    private val dataListAll: ArrayList<BettingMatchItemBean> = ArrayList()
    val screenList = ArrayList<FileterBean>()
    /**
     * 加载对应类型数据
     */
    private var isSetData = false
    override fun responseData() {
        // LOADING_DATA_SUCCESS hides every state panel; NOTDATA then shows the empty panel again
        // if the list is null or empty.
        setState(LOADING_DATA_SUCCESS)
        dataListAll.clear()
        if (getMPresenter().getData().list != null) {
            if (getMPresenter().getData().list?.size == 0) {
                setState(LOADING_DATA_NOTDATA)
            } else {
                dataListAll.addAll(getMPresenter().getData().list!!)
            }
        } else {
            setState(LOADING_DATA_NOTDATA)
        }
        //筛选数据
        screenList.clear()
        // A null filter leaves screenList empty. isHot counts as hot only when it equals 1, and a
        // null count becomes 0.
        getMPresenter().getData().filter?.forEach {
            val data = FileterBean(
                it.leagueId,
                it.name,
                (it.isHot ?: 0) == 1,
                it.count ?: 0,
                it.pingyin
            )
            screenList.add(data)
        }
        filterLeague()
        // Runs once, on the first successful response; later responses never relabel the tabs.
        // tomorrowDate is DateUtil.getOldDate(date, 1) and afterDate is DateUtil.getOldDate(date,
        // 2), with a null date passed as "".
        if (!isSetData) {
            isSetData = true
            currentDate = getMPresenter().getData().date.isEmptyDef()
            tomorrowDate = DateUtil.getOldDate(getMPresenter().getData().date ?: "", 1)
            afterDate = DateUtil.getOldDate(getMPresenter().getData().date ?: "", 2)
            tvDateOne.text = currentDate
            tvDateTwo.text = tomorrowDate
            tvDateThree.text = afterDate
        }
    }

    /**
     * 筛选类型
     */
    var screenType = 0

    /**
     *  筛选联赛数据
     */
    var screenLeagueStr = ""

    /**
     * 过滤联赛
     */
    private fun filterLeague() {
        dataList.clear()
        // An empty screenLeagueStr means no filter, so every loaded item is shown.
        if (TextUtils.isEmpty(screenLeagueStr)) {
            dataList.addAll(dataListAll)
        } else {
            // For example, "5,9" splits into ids "5" and "9", and only items whose leagueId equals
            // one of them are kept, in their original order.
            val ids = screenLeagueStr.split(",")
            dataListAll.forEach { item ->
                ids.forEach { id ->
                    if (id == item.leagueId) {
                        dataList.add(item)
                    }
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * These untyped callbacks from the presenter map straight onto the three state panels.
     */
    override fun loading() {
        setState(LOADING_DATA_START)
    }

    override fun noData() {
        setState(LOADING_DATA_NOTDATA)
    }

    override fun onError() {
        setState(LOADING_DATA_ERROR)
    }

    /**
     * 切换不同状态的View
     * @param stateView 状态码：-101010 加载中，-110111 无数据，-100110 网络错误
     */
    private fun setState(stateView: Int) {
        // At most one of the three panels is visible; any other state value hides all three. The
        // refresh spinner is stopped in every case.
        loadingLl.visibility = if (stateView == LOADING_DATA_START) View.VISIBLE else View.GONE
        noDatasLl.visibility = if (stateView == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        networkErrorLl.visibility = if (stateView == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
        swipeRefresh.isRefreshing = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A null intent leaves the filter as it was. A missing "focus_ids" becomes "", which shows
        // every item. Filtering uses only the already loaded dataListAll.
        data?.apply {
            screenLeagueStr = this.getStringExtra("focus_ids") ?: ""
            screenType = getIntExtra("screen_type_key", 0)
            //筛选联赛
            filterLeague()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
