/*
 * Loads and shows one match's odds detail list for a given odds type, with column headers chosen
 * by that type. The presenter requests data and calls back loading, responseData, noData or
 * onError, each of which goes through setState. Data is requested on every resume until the first
 * success, and again on pull-to-refresh or the retry button. On success, rows are copied into the
 * adapter's list, and match info is passed to the host activity when it is an
 * OddsInfoFootBallActivity.
 */
package com.melvavio.newscore.scoredetailsfootball.oddsinfofragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melvavio.data.bean.oddsbean.BottomOddsDetailsItem
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.getStr
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.scoredetailsfootball.activity.OddsInfoFootBallActivity
import com.melvavio.newscore.scoredetailsfootball.adapter.oddsinfoadapter.OddsInfoFootAdapter
import kotlinx.android.synthetic.main.fragment_foot_odds_info_list_layout.*

class OddsInfoFootBallFragment : ViewFragment<IBaseContract.IOddsInfoFootBallPresenter>(), IBaseContract,
    SwipeRefreshLayout.OnRefreshListener {

    private var thirdId: String? = null

    // Overwritten in init from the "type" argument; getInt gives 0 when the key is absent, and 0
    // matches no header branch.
    private var oddsType = 1

    // The adapter holds this same instance, so it is cleared and refilled in place, never
    // reassigned.
    private val dataList = ArrayList<BottomOddsDetailsItem>()

    private lateinit var adapter: OddsInfoFootAdapter

    // Set true on the first successful response and never reset; after that, onResume no longer
    // reloads and setState leaves the overlays alone.
    private var isLoading = false

    companion object {
        fun newInstance(thirdId: String?, oddsType: Int) : OddsInfoFootBallFragment {
            val fragment = OddsInfoFootBallFragment()
            val bundle = Bundle()
            // These keys must match the ones read back in init.
            bundle.putString("thirdId",thirdId)
            bundle.putInt("type",oddsType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_foot_odds_info_list_layout
    }

    override fun initPresenter(): IBaseContract.IOddsInfoFootBallPresenter {
        return OddsInfoFootBallPresenter(this)
    }

    override fun init() {
        thirdId = requireArguments().getString("thirdId")
        oddsType = requireArguments().getInt("type")

        // Arguments are read before initView because the adapter and the headers both need
        // oddsType.
        initView()
        initEvent()
    }

    private fun initView() {
        swipeRefresh.setOnRefreshListener(this)

        recycleView.layoutManager = LinearLayoutManager(mContext)
        adapter = OddsInfoFootAdapter(oddsType,dataList)
        recycleView.adapter = adapter

        // column headers depend on the odds type
        when(oddsType){
            // Types 1/10, 2/20 and 3/30/4/40 each share one header set; any other type keeps the
            // layout's default text.
            1, 10 -> {
                tvHomeWin.text = getStr(R.string.foot_team_info_zu)
                tvEqu.text = getStr(R.string.peripheral_calculator_title_option)
                tvGuestWin.text = getStr(R.string.foot_team_info_ke)
            }
            2, 20 ->{
                tvHomeWin.text = getStr(R.string.betting_txt_zhusheng)
                tvEqu.text = getStr(R.string.betting_txt_pingju)
                tvGuestWin.text = getStr(R.string.betting_txt_kesheng)
            }
            3, 30 , 4, 40 ->{
                tvHomeWin.text = getStr(R.string.analysis_history_battle_text_max)
                tvEqu.text = getStr(R.string.peripheral_calculator_title_option)
                tvGuestWin.text = getStr(R.string.analysis_history_battle_text_min)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if(!isLoading){
            initData()
        }
    }

    private fun initEvent() {
        // Retries the request after the error overlay is shown.
        networkErrorBtn.setOnClickListener {
            initData()
        }
    }

    private fun initData() {
        mPresenter.requestData(thirdId,oddsType)
    }

    // isLoading is set only after setState, so this success call still hides the loading, no-data
    // and error overlays.
    override fun responseData() {
        setState(LOADING_DATA_SUCCESS)
        isLoading = true
        dataList.clear()
        dataList.addAll(mPresenter.getData())
        adapter.notifyDataSetChanged()
        // Match info reaches the header only when the host is that activity; other hosts just get
        // the list.
        if(mContext is OddsInfoFootBallActivity){
            (mContext as OddsInfoFootBallActivity).setMatchDate(mPresenter.getMatchInfo())
        }
    }

    override fun onRefresh() {
        initData()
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


    // Example: after a first success, a refresh that fails keeps the list visible with no error
    // overlay, and only the refresh spinner stops.
    private fun setState(state: Int) {
        if (!isLoading) {
            loadingLl.visibility = if (state == LOADING_DATA_START) View.VISIBLE else View.GONE
            noDatasLl.visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
            networkErrorLl.visibility = if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
        }
        // Runs in every state, so the spinner shows only while a request is starting.
        swipeRefresh.isRefreshing = state == LOADING_DATA_START
    }
}
