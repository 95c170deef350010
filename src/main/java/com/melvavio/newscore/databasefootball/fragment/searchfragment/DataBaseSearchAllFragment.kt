/*
 * Shows search results for the host activity's current query in three separate lists (leagues,
 * teams, players), each backed by its own list and adapter. When the fragment resumes, or the host
 * reports a search change, it compares the host's searchContent with the last query and asks the
 * presenter to fetch only if they differ. The presenter calls back into responseData or noData,
 * which refill or empty all three lists and notify the adapters. Calls to the host are made only
 * after checking that mContext is a DataBaseFootballSearchLeagueActivity, so under any other host
 * those calls do nothing.
 */
package com.melvavio.newscore.databasefootball.fragment.searchfragment

import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melvavio.data.bean.databasefootballbean.SearchItemBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.databasefootball.activity.DataBaseFootballSearchLeagueActivity
import com.melvavio.newscore.databasefootball.activity.DataBaseFootballSeasonActivity
import com.melvavio.newscore.databasefootball.adapter.DataBaseSearchAdapter
import com.melvavio.newscore.listener.DatabaseLeagueGridItemListener
import com.melvavio.newscore.listener.ISearchChangerListener

class DataBaseSearchAllFragment : ViewFragment<IBaseContract.IDataBaseFootballSearchLeaguePresenter>(),
    IBaseContract, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Refilled in place by responseData and emptied by noData, and the matching adapter is
     * notified after each change.
     */
    private val leagueList = arrayListOf<SearchItemBean>()
    private val teamList = arrayListOf<SearchItemBean>()
    private val playerList = arrayListOf<SearchItemBean>()
    /**
     * Assigned in initView, so initEvent, responseData and noData depend on init having already
     * run.
     */
    private lateinit var matchAdapter: DataBaseSearchAdapter
    private lateinit var teamAdapter: DataBaseSearchAdapter
    private lateinit var playerAdapter: DataBaseSearchAdapter

    /**
     * Last query sent to the presenter; it starts as null, so the first resume fetches unless the
     * host's searchContent is also null.
     */
    private var searchStr: String? = null
    companion object {

        fun newInstance(): DataBaseSearchAllFragment {
            return DataBaseSearchAllFragment()
        }
    }

    override fun responseData() {

    }

    /**
     * The presenter receives this fragment as its view and reports back through loading,
     * responseData, noData or onError, passing along the requestType it was given.
     */
    override fun initPresenter(): IBaseContract.IDataBaseFootballSearchLeaguePresenter {
        return DataBaseSearchBasePresenter(this)
    }

    /**
     * initView must run before initEvent, because initEvent attaches listeners to the adapters
     * that initView creates.
     */
    override fun init() {
        initView()
        initEvent()
    }

    /**
     * Rechecking here means a query that changed while this page was hidden is fetched when the
     * page shows again.
     */
    override fun onResume() {
        super.onResume()
        onRefreshChanger()
    }

    private fun initView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerViewMatch).run {
            layoutManager = LinearLayoutManager(mContext)
            matchAdapter = DataBaseSearchAdapter(leagueList)
            adapter = matchAdapter
            this.isNestedScrollingEnabled = false
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerViewTeam).run {
            layoutManager = LinearLayoutManager(mContext)
            teamAdapter = DataBaseSearchAdapter(teamList)
            adapter = teamAdapter
            this.isNestedScrollingEnabled = false
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerViewPlayer).run {
            layoutManager = LinearLayoutManager(mContext)
            playerAdapter = DataBaseSearchAdapter(playerList, true)
            adapter = playerAdapter
            this.isNestedScrollingEnabled = false
        }
    }

    private fun initEvent() {
        requireView().findViewById<TextView>(R.id.tvMoreMatch).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(p0: View?) {
                // The league, team and player "more" buttons pass indices 1, 2 and 3 to the host's
                // pager.
                showPagerCurrentIndex(1)
            }
        })

        requireView().findViewById<TextView>(R.id.tvMoreTeam).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(p0: View?) {
                showPagerCurrentIndex(2)
            }
        })

        requireView().findViewById<TextView>(R.id.tvMorePlayer).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(p0: View?) {
                showPagerCurrentIndex(3)
            }
        })

        // Of the three lists, only league rows open another screen, passing the id and name under
        // the extras "leagueIds" and "leagueInfo".
        matchAdapter.setDatabaseLeagueGridItemListener(object : DatabaseLeagueGridItemListener {
            override fun gridItemClick(leagueId: String?, leagueName: String?) {
                val intent = Intent(mContext, DataBaseFootballSeasonActivity::class.java)
                intent.putExtra("leagueIds", leagueId)
                intent.putExtra("leagueInfo", leagueName)
                startActivity(intent)
            }
        })

        teamAdapter.setDatabaseLeagueGridItemListener(object : DatabaseLeagueGridItemListener {
            override fun gridItemClick(leagueId: String?, leagueName: String?) {

            }
        })

        playerAdapter.setDatabaseLeagueGridItemListener(object : DatabaseLeagueGridItemListener {
            override fun gridItemClick(leagueId: String?, leagueName: String?) {

            }
        })

        // Every search change from the host goes through onRefreshChanger, so an unchanged query
        // does not trigger another request.
        if (mContext is DataBaseFootballSearchLeagueActivity) {
            (mContext as DataBaseFootballSearchLeagueActivity).setSearchChangerListener(object :
                ISearchChangerListener {
                override fun onChanger(str: String?) {
                    onRefreshChanger()
                }
            })
        }
    }

    private fun initData(searchStr: String?) {
        // requestType and type are both 0, and page and pageSize are null; the same requestType 0
        // comes back in responseData or noData.
        mPresenter.requestData(0, searchStr, 0, null, null)
    }

    override fun responseData(type: Int) {
        // All three lists are cleared first so that no rows from the previous query remain; a
        // category that is null or empty in the response stays empty.
        leagueList.clear()
        teamList.clear()
        playerList.clear()
        val data = mPresenter.getData()
        if (data.league != null && data.league!!.size != 0)
            leagueList.addAll(data.league!!)
        if (data.team != null && data.team!!.size != 0)
            teamList.addAll(data.team!!)
        if (data.player != null && data.player!!.size != 0)
            playerList.addAll(data.player!!)

        matchAdapter.notifyDataSetChanged()
        teamAdapter.notifyDataSetChanged()
        playerAdapter.notifyDataSetChanged()
        // The host is asked to save the search content only after a successful response, and
        // noData does not do this.
        if (mContext is DataBaseFootballSearchLeagueActivity) {
            (mContext as DataBaseFootballSearchLeagueActivity).saveSearchContent()
        }
    }

    /**
     * Empties all three lists so that a failed or empty search shows nothing from the earlier
     * query.
     */
    override fun noData(type: Int) {
        leagueList.clear()
        teamList.clear()
        playerList.clear()

        matchAdapter.notifyDataSetChanged()
        teamAdapter.notifyDataSetChanged()
        playerAdapter.notifyDataSetChanged()
    }

    /**
     * Unlike onRefreshChanger, this repeats the request even when searchStr has not changed.
     */
    override fun onRefresh() {
        initData(searchStr)
    }

    /**
     * Example: if searchStr is "abc" and the host holds "abc", nothing happens; if the host holds
     * "abd", searchStr becomes "abd" and a request is sent.
     */
    private fun onRefreshChanger() {
        if (mContext is DataBaseFootballSearchLeagueActivity) {
            if (searchStr != (mContext as DataBaseFootballSearchLeagueActivity).searchContent) {
                searchStr = (mContext as DataBaseFootballSearchLeagueActivity).searchContent
                initData(searchStr)
            }
        }
    }

    private fun showPagerCurrentIndex(index: Int) {
        if (mContext is DataBaseFootballSearchLeagueActivity) {
            (mContext as DataBaseFootballSearchLeagueActivity).showPagerCurrentIndex(index)
        }
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_database_foot_search_all_layout
    }
}
