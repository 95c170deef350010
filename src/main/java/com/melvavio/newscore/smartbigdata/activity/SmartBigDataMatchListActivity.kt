/*
 * Shows the match list for one of four big-data categories, chosen by matchType (1 to 4) from the
 * "type" extra or the radio buttons. Every reload goes through the presenter, which calls back
 * loading, responseData or noData. responseData rebuilds the list with a description header and
 * separator rows. Each time the screen resumes it shows the buy panel if the user is not logged
 * in, and reloads otherwise. When the presenter signals -1001, the embedded buy fragment is filled
 * with the price and a category description, and a purchase from that fragment triggers a reload.
 */
package com.melvavio.newscore.smartbigdata.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melvavio.data.bean.smartbigdata.BigMatchDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isLogin
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.newscore.smartbigdata.adapter.SmartBigMatchDataAdapter
import com.melvavio.newscore.smartbigdata.fargment.SmartVipBuyFragment

class SmartBigDataMatchListActivity :
    ViewActivity<IBaseContract.ISmartBigDataMatchListPresenter>(),
    IBaseContract, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Changed by the radio buttons; it picks the category requested from the presenter, the header
     * text, and the "type" extra passed to the detail screen.
     */
    private var matchType = 1
    private lateinit var adapter: SmartBigMatchDataAdapter
    /**
     * The adapter holds this same list object, so updates must clear and add in place and then
     * notify; assigning a new list would leave the adapter showing the old rows.
     */
    private var dataList = ArrayList<BigMatchDataBean>()
    private lateinit var smartVipBuyFragment: SmartVipBuyFragment

    override fun getViewResId(): Int {
        return R.layout.activity_smart_big_match_data_list_layout
    }

    override fun initPresenter(): IBaseContract.ISmartBigDataMatchListPresenter {
        return SmartBigDataMatchListPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setActionBarColor(true)
        super.onCreate(savedInstanceState)
    }

    /**
     * The extra is read before initView so the right radio button starts checked, and initView
     * must run before initEvent because initEvent uses the lateinit adapter.
     */
    override fun init() {
        matchType = intent.getIntExtra("type", 1)
        initView()
        initEvent()
    }

    /**
     * Runs on every return to the screen, so a user who has just logged in elsewhere gets the data
     * without a manual refresh.
     */
    override fun onResume() {
        super.onResume()
        if (!isLogin()) {
            findViewById<FrameLayout>(R.id.llBuyContent)?.visibility = View.VISIBLE
        } else {
            initData()
        }
    }

    private fun initView() {
        findViewById<TextView>(R.id.public_txt_title).text =
            getStr(R.string.smart_big_data_match_title)
        findViewById<RadioButton>(R.id.rbRule).isChecked = matchType == 1
        findViewById<RadioButton>(R.id.rbIntention).isChecked = matchType == 2
        findViewById<RadioButton>(R.id.rbFixedValue).isChecked = matchType == 3
        findViewById<RadioButton>(R.id.rbExpect).isChecked = matchType == 4
        findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipeRefresh)
            .setOnRefreshListener(this)
        findViewById<RecyclerView>(R.id.recycleView).layoutManager =
            LinearLayoutManager(mContext)
        adapter = SmartBigMatchDataAdapter(dataList)
        findViewById<RecyclerView>(R.id.recycleView).adapter = adapter
        smartVipBuyFragment = SmartVipBuyFragment.newInstance()
        supportFragmentManager.beginTransaction().replace(R.id.llBuyContent, smartVipBuyFragment)
            .commit()
        // After a purchase in the fragment, the current category is requested again so the newly
        // unlocked list replaces the buy panel.
        smartVipBuyFragment.setBuyVipListener(object : ViewOnClickListener {
            override fun onClick() {
                initData()
            }
        })
    }

    private fun initEvent() {
        findViewById<ImageView>(R.id.public_img_back).setOnClickListener {
            finish()
        }
        findViewById<RadioButton>(R.id.rbRule).setOnClickListener {
            matchType = 1
            initData()
        }
        findViewById<RadioButton>(R.id.rbIntention).setOnClickListener {
            matchType = 2
            initData()
        }
        findViewById<RadioButton>(R.id.rbFixedValue).setOnClickListener {
            matchType = 3
            initData()
        }
        findViewById<RadioButton>(R.id.rbExpect).setOnClickListener {
            matchType = 4
            initData()
        }
        // The lambda's adapter parameter shadows the field; only dataList and position are used
        // here.
        adapter.setOnItemClickListener { adapter, view, position ->
            // Position 0 is the description header; day and finished lines (itemType 1 and 2)
            // have no match either
            if (position != 0 && dataList[position].itemType == 0) {
                startActivity(Intent(mContext, DetailsFootBallActivity::class.java).putExtra(
                    "thirdId", dataList[position].matchId
                ).putExtra("type", matchType))
            }
        }
    }

    private fun initData() {
        mPresenter.requestData(matchType)
    }

    /**
     * Rebuilds the rows: a type-3 description header, then the presenter's matches in order, with
     * a separator row before each change of day. Example: days A, A, B (state "-1"), C (state
     * "-1") give header, A, A, finished title (type 2), B, day row C (type 1), C. The first day
     * never gets a separator row.
     */
    override fun responseData() {
        setState(LOADING_DATA_SUCCESS)
        dataList.clear()
        dataList.add(
            BigMatchDataBean(
                when (matchType) {
                    1 -> {
                        getStr(R.string.smart_big_data_match_title_desc1)
                    }
                    2 -> {
                        getStr(R.string.smart_big_data_match_title_desc2)
                    }
                    3 -> {
                        getStr(R.string.smart_big_data_match_title_desc3)
                    }
                    4 -> {
                        getStr(R.string.smart_big_data_match_title_desc4)
                    }
                    else -> {
                        ""
                    }
                }, 3
            )
        )
        // Day of the previous match; null only until the first match is read.
        var day: String? = null
        // Makes sure the finished title is inserted only once, at the first day change whose match
        // has state "-1"; later day changes get ordinary day rows even for finished matches.
        var change = false
        mPresenter.getData().forEach {
            if (day == null) {
                day = it.matchTimeDay
            } else {
                if (day != it.matchTimeDay) {
                    if (!change && it.matchState == "-1") {
                        dataList.add(
                            BigMatchDataBean(
                                getStr(R.string.score_list_over_match_title), 2
                            )
                        )
                        change = true
                    } else {
                        dataList.add(BigMatchDataBean(it.matchTimeDay, 1))
                    }
                    day = it.matchTimeDay
                }
            }
            dataList.add(it)
        }
        adapter.notifyDataSetChanged()
        // Data is shown, so the buy panel is hidden in case it was visible from an earlier -1001
        // or a logged-out resume.
        findViewById<FrameLayout>(R.id.llBuyContent).visibility = View.GONE
    }

    override fun loading() {
        setState(LOADING_DATA_START)
    }

    /**
     * Clears the rows so an empty response does not leave the previous category's matches on
     * screen.
     */
    override fun noData() {
        setState(LOADING_DATA_NOTDATA)
        dataList.clear()
        adapter.notifyDataSetChanged()
        findViewById<FrameLayout>(R.id.llBuyContent).visibility = View.GONE
    }

    /**
     * Unlike noData(), this keeps the current rows; only type -1001 shows the buy panel. The
     * presenter stores the price before sending -1001, so getVipPrice already returns the new
     * value here.
     */
    override fun noData(type: Int) {
        setState(LOADING_DATA_NOTDATA)
        if (type == -1001) {
            findViewById<FrameLayout>(R.id.llBuyContent).visibility = View.VISIBLE
            smartVipBuyFragment.setPrice(
                mPresenter.getVipPrice(),
                when (matchType) {
                    1 -> {
                        getStr(R.string.smart_big_data_match_title_rule) + "：" + getStr(R.string.smart_main_list_title_fz_desc)
                    }
                    2 -> {
                        getStr(R.string.smart_big_data_match_title_intention) + "：" + getStr(R.string.smart_main_list_title_yx_desc)
                    }
                    3 -> {
                        getStr(R.string.smart_big_data_match_title_fixed_value) + "：" + getStr(R.string.smart_main_list_title_eur_desc)
                    }
                    4 -> {
                        getStr(R.string.smart_big_data_match_title_expect) + "：" + getStr(R.string.smart_main_list_title_goal_desc)
                    }
                    else -> {
                        ""
                    }
                }
            )
        }

    }

    /**
     * Shows the loading view, the empty view or the error view according to state, and hides the
     * other two. LOADING_DATA_SUCCESS hides all three, and the swipe spinner runs only while
     * loading.
     */
    private fun setState(state: Int) {
        findViewById<LinearLayout>(R.id.loadingLl).visibility =
            if (state == LOADING_DATA_START) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.noDatasLl).visibility =
            if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.networkErrorLl).visibility =
            if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
        findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing =
            state == LOADING_DATA_START
    }

    /**
     * A pull to refresh reloads the category currently selected.
     */
    override fun onRefresh() {
        initData()
    }
}
