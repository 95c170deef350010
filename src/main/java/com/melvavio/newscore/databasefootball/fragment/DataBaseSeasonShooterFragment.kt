/*
 * Shows a season's scorer list for one league inside DataBaseFootballSeasonActivity and loads it
 * through DataBaseSeasonShooterPresenter. init reads the league id from the arguments that
 * newInstance builds, sets up the swipe-to-refresh list and registers for season changes from the
 * host activity. The presenter calls back loading, responseData or noData, and each switches the
 * status layouts through setState. responseData copies the presenter's list into dataList, which
 * the adapter shares. The isLoading flag records whether data has been shown, so onResume requests
 * data again only until a load succeeds.
 */
package com.melvavio.newscore.databasefootball.fragment

import android.os.Bundle
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melvavio.data.bean.databasefootballbean.SeasonShooterDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.databasefootball.activity.DataBaseFootballSeasonActivity
import com.melvavio.newscore.databasefootball.adapter.DataBaseSeasonShooterAdapter
import com.melvavio.newscore.listener.ISeasonChangerListener
import kotlinx.android.synthetic.main.fragment_database_season_shooter_layout.*

class DataBaseSeasonShooterFragment : ViewFragment<IBaseContract.IDataBaseSeasonShooterPresenter>(),
    IBaseContract, SwipeRefreshLayout.OnRefreshListener {

    private var leagueId: String? = null
    private lateinit var adapter: DataBaseSeasonShooterAdapter
    private var dataList: ArrayList<SeasonShooterDataBean> = ArrayList()
    // Set to true once a response is shown. onResume skips the request while it stays true, and a
    // season change without refresh clears it.
    private var isLoading = false

    override fun initPresenter(): IBaseContract.IDataBaseSeasonShooterPresenter {

        return DataBaseSeasonShooterPresenter(this)
    }

    override fun init() {


        arguments?.let {
            leagueId = it.getString("leagueIds")

        }

        intiView()
        initEvent()
    }

    override fun onResume() {
        super.onResume()

        if (!isLoading) {
            initData()
        }
    }

    private fun intiView() {


        swipeRefresh.setOnRefreshListener(this)
        recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(mContext)

        // The adapter holds this same dataList instance, so responseData changes the list in place
        // instead of replacing it, which keeps the adapter in sync.
        adapter = DataBaseSeasonShooterAdapter(dataList)
        recyclerView.adapter = adapter


    }

    private fun initEvent(){

        if (mContext is DataBaseFootballSeasonActivity) {
            (mContext as DataBaseFootballSeasonActivity).setShooterSeasonChangerListener(object :
                ISeasonChangerListener {

                override fun onChanger(isRefresh: Boolean) {

                    // A refresh request reloads at once. Otherwise, clearing isLoading defers the
                    // reload to the next onResume.
                    if (isRefresh) {

                        onRefresh()
                    } else {

                        isLoading = false
                    }
                }
            })
        }
    }

    private fun initData() {
        // The season is read from the host activity when the request is made, so each reload uses
        // whichever season is selected there at that moment.
        mPresenter.requestData(leagueId, (mContext as DataBaseFootballSeasonActivity).currentSeason)
    }


    override fun onRefresh() {

        initData()
    }

    override fun responseData() {

        isLoading = true
        setState(LOADING_DATA_SUCCESS)
        // Clearing first replaces the previous season's rows instead of appending to them.
        dataList.clear()
        dataList.addAll(mPresenter.getData())

        adapter.notifyDataSetChanged()
    }

    override fun loading() {

        setState(LOADING_DATA_START)
    }

    override fun noData() {

        setState(LOADING_DATA_NOTDATA)
    }

    override fun getViewResId(): Int {

        return R.layout.fragment_database_season_shooter_layout
    }

    // Shows the loading, no-data or network-error layout for the given state code and stops refreshing
    private fun setState(state: Int) {

        loadingLl.visibility = if (state == LOADING_DATA_START) View.VISIBLE else View.GONE
        noDatasLl.visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        networkErrorLl.visibility = if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
        swipeRefresh.isRefreshing = false
    }

    companion object {


        fun newInstance(leagueId: String?): DataBaseSeasonShooterFragment {

            val fragment = DataBaseSeasonShooterFragment()
            val bundle = Bundle()
            // This key must match the one read in init.
            bundle.putString("leagueIds", leagueId)
            fragment.arguments = bundle
            return fragment
        }
    }

}
