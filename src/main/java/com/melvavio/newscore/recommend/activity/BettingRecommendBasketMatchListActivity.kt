/*
 * Shows basketball matches for betting recommendations on one of three days, and filters them by
 * league on the device. The presenter loads a day's data and calls back responseData. That copies
 * the full list into dataListAll, rebuilds the league filter options, and lets filterLeague copy
 * the matching subset into dataList for the adapter. The first response sets the three date
 * labels. After that, tapping a date clears the league filter and requests that day. The filter
 * screen is opened for a result, and the league ids it returns are applied to the list already
 * loaded, without a new request.
 */
package com.melvavio.newscore.recommend.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melvavio.data.bean.bettingrecommend.BettingMatchItemBean
import com.melvavio.data.bean.scorelistbasketballbean.BasketMatchFilter
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.listener.RecyclerViewItemClickListener
import com.melvavio.newscore.recommend.adapter.BettingRecommendBasketMatchAdapter
import com.melvavio.newscore.scorelistbasketball.activity.ScreenScoreLeagueBasketBallActivity
import com.melvavio.newscore.utils.DateUtil

import java.io.Serializable

/**
 * description 篮球列表
 */
class BettingRecommendBasketMatchListActivity : ViewActivity<IBaseContract.IBettingBasketMatchListPresenter>(), IBaseContract, SwipeRefreshLayout.OnRefreshListener {
    private lateinit var adapter: BettingRecommendBasketMatchAdapter
    /**
     * The list given to the adapter; filterLeague refills it in place and never replaces it.
     */
    private val dataList = ArrayList<BettingMatchItemBean>()
    /**
     * Every match of the last response, unfiltered, so a new league choice can be applied without
     * reloading.
     */
    private val dataListAll = ArrayList<BettingMatchItemBean>()
    /**
     * Selected day tab, 0, 1 or 2, mapped in initData to currentDate, tomorrowDate and afterDate.
     */
    private var currentDataIndex = 0
    /**
     * All three dates stay null until the first successful response, so the first request goes out
     * with a null date.
     */
    private var currentDate: String? = null
    private var tomorrowDate: String? = null
    private var afterDate: String? = null
    /**
     * Rebuilt from each response's filter entries and handed to the filter screen.
     */
    val screenList = ArrayList<BasketMatchFilter>()//下拉筛选
    /**
     * Read from the "type" extra with a default of 0; it picks the title and is sent as the type
     * of every request.
     */
    private var pushType = 0
    /**
     * Set by the first response so the date labels are filled only once.
     */
    private var isSetData = false
    override fun initPresenter(): IBaseContract.IBettingBasketMatchListPresenter {
        return BettingRecommendBasketMatchListPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setActionBarColor(true)
        super.onCreate(savedInstanceState)
    }

    override fun getViewResId() = R.layout.activity_betting_recommend_basket_match_list_layout

    /**
     * initView must run before initEvent, because initEvent sets the item listener on the lateinit
     * adapter.
     */
    override fun init() {
        pushType = intent.getIntExtra("type", 0)
        initView()
        initEvent()
        initData()
    }

    private fun initView() {
        findViewById<TextView>(R.id.public_txt_title).text = getStr(if (pushType == 0) R.string.user_push_item_title_basket_tj else R.string.user_push_item_title_basket_dg)
        findViewById<ImageView>(R.id.ivFilterIcon).visibility = View.VISIBLE
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener(this)//设置刷新控件和监听器
        findViewById<RecyclerView>(R.id.recycleView).layoutManager = LinearLayoutManager(getMContext())
        adapter = BettingRecommendBasketMatchAdapter(dataList)
        findViewById<RecyclerView>(R.id.recycleView).adapter = adapter
    }

    private fun initEvent() {
        findViewById<ImageView>(R.id.public_img_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.networkErrorBtn).setOnClickListener {
            initData()
        }
        findViewById<ImageView>(R.id.ivFilterIcon).setOnClickListener {
            val intent = Intent(getMContext(), ScreenScoreLeagueBasketBallActivity::class.java)
            // The filter screen gets the current options, the selected league ids and the filter
            // type, and answers through onActivityResult with request code 1.
            intent.putExtra("screen_data_key_basket", screenList as Serializable)
            intent.putExtra("screen_league_key_basket", screenLeagueStr)
            intent.putExtra("screen_type_key_basket", screenType)
            startActivityForResult(intent, 1)
        }
        adapter.setOnItemClickListener(object : RecyclerViewItemClickListener {
            override fun onItemClick(view: View, thirdId: String) {
                startActivity(Intent(getMContext(), BettingRecommendBasketPushActivity::class.java).putExtra("thirdId", thirdId))
            }
        })
        findViewById<TextView>(R.id.tvDateOne).setOnClickListener {
            // Tapping the day that is already selected does nothing, so no reload happens.
            if (currentDataIndex != 0) {
                setDateChoose(0)
            }
        }
        findViewById<TextView>(R.id.tvDateTwo).setOnClickListener {
            if (currentDataIndex != 1) {
                setDateChoose(1)
            }
        }
        findViewById<TextView>(R.id.tvDateThree).setOnClickListener {
            if (currentDataIndex != 2) {
                setDateChoose(2)
            }
        }
    }

    /**
     * Highlights the chosen tab and clears the league filter before reloading, so the new day's
     * list is shown unfiltered.
     */
    private fun setDateChoose(type: Int) {
        currentDataIndex = type
        findViewById<TextView>(R.id.tvDateOne).setTextColor(if (type == 0) getCol(getMContext(), R.color.base_head_color) else getCol(getMContext(), R.color.color_717685))
        findViewById<TextView>(R.id.tvDateTwo).setTextColor(if (type == 1) getCol(getMContext(), R.color.base_head_color) else getCol(getMContext(), R.color.color_717685))
        findViewById<TextView>(R.id.tvDateThree).setTextColor(if (type == 2) getCol(getMContext(), R.color.base_head_color) else getCol(getMContext(), R.color.color_717685))
        screenLeagueStr = ""
        screenType = 0
        initData()
    }

    //刷新数据控件
    override fun onRefresh() {
        initData()
    }

    private fun initData() {
        // Before the first response every index maps to null.
        val date = when (currentDataIndex) {
            0 -> currentDate
            1 -> tomorrowDate
            2 -> afterDate
            else -> null
        }
        mPresenter!!.requestData(pushType, date)
    }

    /**
     * 赛事筛选数据
     */
    var screenLeagueStr = ""
    var screenType = 0
    /**
     * setState(SUCCESS) hides all panels first; a null or empty list then shows the no-data panel,
     * because each setState call sets all three panels. The filter options are rebuilt in either
     * case.
     */
    override fun responseData() {
        setState(LOADING_DATA_SUCCESS)
        dataListAll.clear()
        if (mPresenter!!.getData().list != null) {
            if (mPresenter!!.getData().list?.size == 0) {
                setState(LOADING_DATA_NOTDATA)
            } else {
                dataListAll.addAll(mPresenter!!.getData().list!!)
            }
        } else {
            setState(LOADING_DATA_NOTDATA)
        }
        screenList.clear()
        if (mPresenter!!.getData().filter != null) {
            for (item in mPresenter!!.getData().filter!!) {
                // A missing nba falls back to false and a missing count to 0.
                screenList.add(BasketMatchFilter(item.leagueId, item.name, item.nba ?: false, item.count ?: 0, item.pingyin))
            }
        }
        // The current league selection survives a refresh or retry and is reapplied to the new
        // list.
        filterLeague()
        if (!isSetData) {
            isSetData = true
            // The server's date is the base: tabs two and three get DateUtil.getOldDate of it with
            // offsets 1 and 2.
            currentDate = isEmptyDef(mPresenter!!.getData().date)
            tomorrowDate = DateUtil.getOldDate(mPresenter!!.getData().date ?: "", 1)
            afterDate = DateUtil.getOldDate(mPresenter!!.getData().date ?: "", 2)
            findViewById<TextView>(R.id.tvDateOne).text = currentDate
            findViewById<TextView>(R.id.tvDateTwo).text = tomorrowDate
            findViewById<TextView>(R.id.tvDateThree).text = afterDate
        }
    }

    /**
     * With no selection, all matches are shown. Otherwise the ids are split on commas and each
     * match whose leagueId equals one of them is kept, in server order; for example "12,34" keeps
     * matches of leagues 12 and 34 and drops the rest.
     */
    private fun filterLeague() {
        dataList.clear()
        if (TextUtils.isEmpty(screenLeagueStr)) {
            dataList.addAll(dataListAll)
        } else {
            val arrays = screenLeagueStr.split(",")
            for (item in dataListAll) {
                for (str in arrays) {
                    if (str == item.leagueId) {
                        dataList.add(item)
                    }
                }
            }
        }
        adapter.notifyDataSetChanged()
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

    /**
     * 根据状态控制界面显示
     * -101010 加载中, -110111 无数据, -100110 网络错误
     */
    private fun setState(state: Int) {
        findViewById<LinearLayout>(R.id.loadingLl).visibility = if (state == LOADING_DATA_START) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.noDatasLl).visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.networkErrorLl).visibility = if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any returned intent is applied whatever the request or result code, and a missing id
        // string means no filter. Only the loaded list is filtered again, with no new request.
        if (data != null) {
            screenLeagueStr = data.getStringExtra("basket_focus_ids") ?: ""
            screenType = data.getIntExtra("screen_type_key_basket", 0)
            filterLeague()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
