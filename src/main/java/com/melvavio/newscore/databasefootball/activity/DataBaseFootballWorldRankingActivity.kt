/*
 * Shows a football ranking list with three tabs held in `kind` (0 and 1 take a position filter, 2
 * does not) and a chooser for the ranking scope. Every change to tab, filter or scope goes through
 * initData, which asks the presenter to fetch. The presenter calls loading() first, then either
 * responseData() or noData(). responseData reads the presenter's lists back into this screen's own
 * lists. A null currentDate tells responseData to rebuild the scope list and select its first
 * entry.
 */
package com.melvavio.newscore.databasefootball.activity

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melvavio.data.bean.databasefootballbean.SeasonPlayerTypeBean
import com.melvavio.data.bean.databasefootballbean.WorldRankingDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.databasefootball.adapter.DataBaseWorldRankingAdapter
import com.melvavio.newscore.databasefootball.dialogfragment.DataBaseFootballWorldRankingInterChooseDialogFragment
import com.melvavio.newscore.databasefootball.dialogfragment.DataBaseFootballWorldRankingScopesChooseDialogFragment
import com.melvavio.newscore.getCol
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.listener.ViewChildClickListener
import kotlinx.android.synthetic.main.activity_database_football_world_ranking_layout.*

/**
 * 描述：国家队世界排名
 */
class DataBaseFootballWorldRankingActivity :
    ViewActivity<IBaseContract.IDataBaseFootballWorldRankingPresenter>(), IBaseContract,
    SwipeRefreshLayout.OnRefreshListener {

    //0男足  1女足   2国家队世界排名
    var kind: Int = 0

    // Filter position chosen for tab 0 and tab 1 respectively, where null means no filter; the
    // dialog's -1 is mapped to null before it is stored here.
    var locationMan: Int? = null
    var locationWomen: Int? = null

    // The adapter is built on this same list, so it is refilled in place and the adapter is then
    // notified rather than replaced.
    private val dataList = ArrayList<WorldRankingDataBean>()
    private lateinit var adapter: DataBaseWorldRankingAdapter

    // typeName of the checked scope entry, sent as the date of the request; null makes the next
    // responseData pick the first scope.
    var currentDate: String? = null
    var scopeList = ArrayList<SeasonPlayerTypeBean>()

    override fun initPresenter(): IBaseContract.IDataBaseFootballWorldRankingPresenter {
        return DataBaseFootballWorldRankingPresenter(this)
    }

    // initView must run before initData, because responseData and noData use the lateinit adapter.
    override fun init() {
        initView()
        initEvent()
        initData()
    }

    private fun initView() {
        swipeRefresh.setOnRefreshListener(this)
        //初始化recycleView
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = DataBaseWorldRankingAdapter(dataList)
        recyclerView.adapter = adapter
    }

    private fun initEvent() {

        public_img_back?.setOnClickListener {
            finish()
        }

        tvRankingMan?.setOnClickListener {
            setTitleChooseStart(0)
        }

        tvRankingWomen?.setOnClickListener {
            setTitleChooseStart(1)
        }

        tvRankingWorld?.setOnClickListener {
            setTitleChooseStart(2)
        }

        tvInterBtn?.setOnClickListener {
            val mDialogFragment =
                DataBaseFootballWorldRankingInterChooseDialogFragment.newInstance(
                    kind,
                    if (kind == 0) {
                        locationMan
                    } else {
                        locationWomen
                    }
                )
            mDialogFragment.show(
                this.supportFragmentManager,
                "DataBaseFootballWorldRankingInterChooseDialogFragment"
            )
            mDialogFragment.setViewOnClickListener(object : ViewChildClickListener {
                override fun onClick(position: Int) {
                    // -1 from the dialog means no filter, so it becomes null; the request is only
                    // repeated when the value for the current tab actually changes.
                    val tp = if (position == -1) null else position
                    when (kind) {
                        0 -> {
                            if (locationMan != tp) {
                                locationMan = tp
                                initData()
                            }
                        }
                        1 -> {
                            if (locationWomen != tp) {
                                locationWomen = tp
                                initData()
                            }
                        }
                    }
                }
            })
        }

        tvChooseDate.setOnClickListener {
            // scopeList is filled only by responseData, so the scope dialog cannot open before a
            // successful response.
            if (scopeList.isEmpty()) {
                return@setOnClickListener
            }
            val mDialog =
                DataBaseFootballWorldRankingScopesChooseDialogFragment.newInstance(scopeList)
            mDialog.show(
                this.supportFragmentManager,
                "DataBaseFootballWorldRankingScopesChooseDialogFragment"
            )
            mDialog.setViewOnClickListener(object : ViewChildClickListener {
                override fun onClick(position: Int) {
                    // Unchecks every entry so that only the picked one carries chick; choosing the
                    // same entry again still triggers a refetch.
                    scopeList.forEach {
                        it.chick = false
                    }
                    scopeList[position].chick = true
                    currentDate = scopeList[position].typeName
                    tvChooseDate?.text = currentDate.isEmptyDef()
                    initData()
                }
            })
        }
    }

    // Sends locationMan for tab 0 and locationWomen for any other kind; for kind 2 the presenter
    // replaces the location with null.
    fun initData() = getMPresenter().requestData(
        currentDate, kind, if (kind == 0) {
            locationMan
        } else {
            locationWomen
        }
    )

    override fun responseData() {
        setState(LOADING_DATA_SUCCESS)

        // currentDate is null only on the first load or right after a tab switch, so the scopes
        // are rebuilt just then. For a date list of [a, b] this makes two beans, marks a as
        // checked and sets currentDate to a. A null entry becomes "".
        if (currentDate == null) {
            scopeList.clear()
            getMPresenter().getDateList().forEach {
                scopeList.add(SeasonPlayerTypeBean(0, it ?: "", false))
            }
            if (scopeList.isNotEmpty()) {
                scopeList[0].chick = true
                currentDate = scopeList[0].typeName
                tvChooseDate?.text = currentDate.isEmptyDef()
            }
        }

        // SUCCESS has already hidden every panel; an empty result switches the no-data panel on
        // while the list is left empty.
        dataList.clear()
        if (getMPresenter().getData().isNotEmpty()) {
            dataList.addAll(getMPresenter().getData())
        } else {
            setState(LOADING_DATA_NOTDATA)
        }

        adapter.notifyDataSetChanged()
    }

    /**
     * 设置选择排名方式
     */
    private fun setTitleChooseStart(type: Int) {
        // Tapping the tab that is already active does nothing. Otherwise the tab colours and the
        // filter button are updated, and currentDate is cleared so the new tab gets its own
        // scopes.
        if (kind != type) {
            kind = type
            tvRankingMan?.setTextColor(getMContext().getCol(if (kind == 0) R.color.base_head_color else R.color.txt_def_color_444))
            tvRankingWomen?.setTextColor(getMContext().getCol(if (kind == 1) R.color.base_head_color else R.color.txt_def_color_444))
            tvRankingWorld?.setTextColor(getMContext().getCol(if (kind == 2) R.color.base_head_color else R.color.txt_def_color_444))
            tvInterBtn.visibility = if (kind == 2) View.GONE else View.VISIBLE
            currentDate = null
            initData()
        }
    }

    override fun onRefresh() = initData()

    override fun loading() = setState(LOADING_DATA_START)

    // Clears the displayed rows so that a failed or non-200 response does not leave the rows of
    // the previous request on screen.
    override fun noData() {
        setState(LOADING_DATA_NOTDATA)
        dataList.clear()
        adapter.notifyDataSetChanged()
    }

    /**
     * -101010加载中 -110111无数据界面 -100110网络异常界面，其余显示正常界面
     */
    private fun setState(state: Int) {

        // Each panel is visible only for its own state, so LOADING_DATA_SUCCESS hides all three.
        // Every call also stops the swipe spinner.
        loadingLl.visibility = if (state == LOADING_DATA_START) {
            View.VISIBLE
        } else {
            View.GONE
        }

        noDatasLl.visibility = if (state == LOADING_DATA_NOTDATA) {
            View.VISIBLE
        } else {
            View.GONE
        }

        networkErrorLl.visibility = if (state == LOADING_DATA_ERROR) {
            View.VISIBLE
        } else {
            View.GONE
        }

        swipeRefresh.isRefreshing = false
    }

    override fun getViewResId(): Int =
        R.layout.activity_database_football_world_ranking_layout
}
