/*
 * Shows finished-match statistics for a date range and a league filter, and can switch between two
 * plate data sets. onResume calls initData, and the presenter answers through loading,
 * responseData, noData or onError, each of which ends in setState to choose the visible panel.
 * After a success the data is read back with getData and pushed into the adapter. upRefreshData
 * and upRefresLeague change the range or the filter and then reload.
 */
package com.melvavio.newscore.intelligence.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melvavio.data.bean.intelligencebean.FootballOverLeagueInfoBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.getStr
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.intelligence.adapter.FootInfoOverDataAdapter
import com.melvavio.newscore.utils.DateUtil
import kotlinx.android.synthetic.main.fragment_foot_info_over_data.*

class FootInfoOverDataFragment : ViewFragment<IBaseContract.IFootInfoOverDataPresenter>(), IBaseContract, SwipeRefreshLayout.OnRefreshListener {

    companion object {
        fun newInstance(): FootInfoOverDataFragment {
            return FootInfoOverDataFragment()
        }
    }

    private var adapter: FootInfoOverDataAdapter? = null
    // Set after the first successful load, after which onResume stops reloading; later loads come
    // only from refresh, the error button or the up-refresh methods.
    private var isFastLoading = false
    // True while data is on screen; it hides the full-screen loading panel during refreshes and
    // decides whether the toggle and the list are shown.
    private var isInitData = false
    var leagueInfo = ArrayList<FootballOverLeagueInfoBean>()
    private var isFullAndHalf = true
    // Default range bounds; upRefreshData falls back to these same expressions when it is given
    // null.
    var startDate = DateUtil.getOldDate(DateUtil.getMomentDate(), -2)
    var endDate = DateUtil.getMomentDate()
    private var leagueIds = ""

    override fun initPresenter(): IBaseContract.IFootInfoOverDataPresenter {
        return FootInfoOverDataPresenter(this)
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_foot_info_over_data
    }

    override fun init() {
        initView()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        if (!isFastLoading)
            initData()
    }

    private fun initView() {
        swipe_refresh_layout.setOnRefreshListener(this)
        tv_full_and_half.text = getStr(R.string.foot_event_half)
        tv_top_data.text = startDate + getStr(R.string.foot_info_over_date_or) + endDate
    }


    private fun initEvent() {
        tv_full_and_half.setOnClickListener {
            isFullAndHalf = !isFullAndHalf
            tv_full_and_half.text = if (isFullAndHalf) getStr(R.string.foot_event_half) else getStr(R.string.foot_event_finish)
            setFullAndHalfData()
        }
        networkErrorBtn.setOnClickListener {
            onRefresh()
        }
    }


    private fun initData() {
        mPresenter.requestData(startDate, endDate, leagueIds)
    }


    override fun loading() {
        setState(LOADING_DATA_START)
    }

    override fun responseData() {
        isInitData = true
        setState(LOADING_DATA_SUCCESS)
        isFastLoading = true

        val data = mPresenter.getData()
        // These assertions rely on the presenter reporting success only when finishData is
        // non-null; leagueInfo must also be non-null, or this throws.
        leagueInfo = data.finishData!!.leagueInfo!!
        // The adapter is built only once; later successes reuse it and go through
        // setFullAndHalfData, so the current toggle state picks the data set.
        if (adapter == null) {
            adapter = FootInfoOverDataAdapter(mContext)
            adapter?.setData(data.finishData!!.plateData, data.finishData!!.firstGoalData, data.finishData!!.firstLossData, isFullAndHalf)
            recycler_view.layoutManager = LinearLayoutManager(mContext)
            recycler_view.adapter = adapter
        } else {
            setFullAndHalfData()
        }

    }

    override fun noData() {
        isInitData = false
        setState(LOADING_DATA_NOTDATA)
    }

    override fun onError() {
        isInitData = false
        setState(LOADING_DATA_ERROR)
    }

    override fun onRefresh() {
        initData()
    }

    private fun setState(type: Int) {
        swipe_refresh_layout.isRefreshing = type == LOADING_DATA_START
        // Example: a pull-to-refresh while data is shown gives START with isInitData true, so only
        // the spinner appears and the list stays; if that refresh then fails, isInitData becomes
        // false and only the error panel remains.
        loadingLl.visibility = if (type == LOADING_DATA_START && !isInitData) View.VISIBLE else View.GONE
        noDatasLl.visibility = if (type == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        networkErrorLl.visibility = if (type == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
        tv_full_and_half.visibility = if (isInitData) View.VISIBLE else View.GONE
        recycler_view.visibility = if (isInitData) View.VISIBLE else View.GONE
    }


    private fun setFullAndHalfData() {
        // Only the plate data depends on the toggle: plateData when isFullAndHalf is true,
        // halfPlateData otherwise; the goal and loss data are the same in both states.
        if (isFullAndHalf)
            adapter?.setData(mPresenter.getData().finishData!!.plateData, mPresenter.getData().finishData!!.firstGoalData, mPresenter.getData().finishData!!.firstLossData, isFullAndHalf)
        else
            adapter?.setData(mPresenter.getData().finishData!!.halfPlateData, mPresenter.getData().finishData!!.firstGoalData, mPresenter.getData().finishData!!.firstLossData, isFullAndHalf)
        adapter?.notifyDataSetChanged()
    }


    fun upRefreshData(startDate: String?, endDate: String?) {
        this.startDate = startDate ?: DateUtil.getOldDate(DateUtil.getMomentDate(), -2)
        this.endDate = endDate ?: DateUtil.getMomentDate()
        tv_top_data.text = this.startDate + getStr(R.string.foot_info_over_date_or) + this.endDate
        onRefresh()
    }

    fun upRefresLeague(leagueids: String?) {
        // A null filter becomes an empty string before the reload.
        leagueIds = leagueids ?: ""
        onRefresh()
    }

}
