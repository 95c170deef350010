/*
 * Shows paged search results of one kind, picked by the "type" argument (1, 2 or 3), and reloads
 * them whenever the host activity's search text changes. onResume and the activity's change
 * listeners call onRefreshChanger. When the text differs from searchStr, it resets page to 1 and
 * asks the presenter for the first page. The presenter reports back through loading, responseData,
 * noData and onError with the request code it was given. responseData reads the result from the
 * presenter and appends the matching list. Load-more, started by the adapter's pull-up hook or a
 * tap on the footer, requests the current page and is guarded by page and isLoadingMore.
 */
package com.melvavio.newscore.databasefootball.fragment.searchfragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melvavio.data.bean.databasefootballbean.SearchItemBean
import com.melvavio.newscore.R
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IBaseContract.IDataBaseFootballSearchLeaguePresenter
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.databasefootball.activity.DataBaseFootballSearchLeagueActivity
import com.melvavio.newscore.databasefootball.activity.DataBaseFootballSeasonActivity
import com.melvavio.newscore.databasefootball.adapter.DataBaseSearchAdapter
import com.melvavio.newscore.listener.DatabaseLeagueGridItemListener
import com.melvavio.newscore.listener.ISearchChangerListener
import com.melvavio.newscore.listener.PullUpLoadingListener
import kotlinx.android.synthetic.main.fragment_database_foot_search_team_player_layout.*

/**
 * 搜索列表子类
 */
class DataBaseSearchInfoFragment : ViewFragment<IDataBaseFootballSearchLeaguePresenter>(),IBaseContract,SwipeRefreshLayout.OnRefreshListener {

    private var searchStr:String ?= null


    // Request codes go to the presenter and come back in each callback, so the fragment can tell a
    // fresh search from a load-more.
    private val REQUEST_DATA_CODE = 1

    private val REQUEST_DATA_MORE_CODE = 2


    // Selects which of the result bean's league, team or player lists is read, and which activity
    // listener is registered.
    private var searchType = 1

    private lateinit var adapter : DataBaseSearchAdapter

    private lateinit var mLoadMore: TextView

    private lateinit var mProgressBar: ProgressBar

    private lateinit var moreContentView: View

    private var dataList = arrayListOf<SearchItemBean>()

    // Next page to request. It stays 1 until a first page with rows arrives, and load-more is
    // refused while it is 1.
    private var page = 1

    private var isLoadingMore = false

    private var pageSize = 20

    override fun initPresenter(): IDataBaseFootballSearchLeaguePresenter {
        return DataBaseSearchBasePresenter(this)
    }

    // The no-argument callback does nothing; results are handled by responseData(type).
    override fun responseData() {

    }

    override fun init() {

        // getInt gives 0 when the key is missing, and 0 matches no branch below, so such a
        // fragment would register no listener and show no rows.
        searchType = requireArguments().getInt("type")
        initView()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        // A load-more still running at pause was ended with the pause, so it may be asked again.
        isLoadingMore = false
        onRefreshChanger()
    }

    private fun initView(){

        recyclerView.layoutManager = LinearLayoutManager(mContext)

        // The flag is true only for type 3. Later changes to dataList are always followed by
        // notifyDataSetChanged.
        adapter = DataBaseSearchAdapter(dataList,searchType == 3)

        recyclerView.adapter = adapter

        moreContentView = View.inflate(mContext, R.layout.item_listfooter_more_layout, null)

        mLoadMore = moreContentView.findViewById(R.id.load_more) as TextView

        mProgressBar = moreContentView.findViewById(R.id.pull_to_refresh_progress) as ProgressBar

        adapter.addFooterView(moreContentView)


    }

    private fun initEvent(){

        adapter.setPullUpLoading(object : PullUpLoadingListener {
            override fun onPullUpLoading() {
                pullUpLoadMore()
            }
        })

        moreContentView.setOnClickListener { pullUpLoadMore() }

        adapter.setDatabaseLeagueGridItemListener(object:DatabaseLeagueGridItemListener{
            override fun gridItemClick(leagueId: String?, leagueName: String?) {
                // Only league results (type 1) open the season screen, passing the clicked id and
                // name; clicks on other types do nothing here.
                if (searchType ==1) {
                    val intent =
                        Intent(mContext, DataBaseFootballSeasonActivity::class.java)
                    intent.putExtra("leagueIds", leagueId)
                    intent.putExtra("leagueInfo", leagueName)
                    startActivity(intent)
                }

            }
        })

            // Registers one listener on the host activity, chosen by searchType. The callback
            // ignores its string and lets onRefreshChanger re-read the activity's searchContent.
            if (mContext is DataBaseFootballSearchLeagueActivity){

                when(searchType){
                    1->{
                        (mContext as DataBaseFootballSearchLeagueActivity).setMatchSearchChangerListener(object : ISearchChangerListener{
                            override fun onChanger(str: String?) {
                               onRefreshChanger()
                            }
                        })
                    }
                    2->{
                        (mContext as DataBaseFootballSearchLeagueActivity).setTeamSearchChangerListener(object : ISearchChangerListener{
                            override fun onChanger(str: String?) {
                                onRefreshChanger()
                            }
                        })
                    }
                    3->{
                        (mContext as DataBaseFootballSearchLeagueActivity).setPlayerSearchChangerListener(object : ISearchChangerListener{
                            override fun onChanger(str: String?) {
                                onRefreshChanger()
                            }
                        })
                    }
                }


            }

    }

    private fun initData(str:String ?){
        // page is the one onRefresh just reset to 1.
        mPresenter.requestData(REQUEST_DATA_CODE,str, searchType,page,pageSize)
    }

    override fun responseData(type: Int) {

        if (type == REQUEST_DATA_CODE) {

            // LOADING_DATA_SUCCESS matches none of the three panels in setState, so all of them
            // are hidden.
            setState(LOADING_DATA_SUCCESS)

            // Old rows are removed only once the new first page arrives, so a new search replaces
            // rather than extends the list.
            dataList.clear()

            adapter.notifyDataSetChanged()

            addListData(type)

        } else if (type == REQUEST_DATA_MORE_CODE) {

            mProgressBar.visibility = View.GONE

            mLoadMore.setText(R.string.list_load_more)

            isLoadingMore = false

            addListData(type)

        }
    }

    private fun addListData(type: Int){

        val bean = mPresenter.getData()
        when(searchType){
            1-> {
                // A null or empty list counts as no data. The request code is forwarded, so an
                // empty first page shows the no-data panel while an empty load-more only changes
                // the footer text.
                if (bean.league != null && bean.league?.size != 0) {
                    dataList.addAll(bean.league!!)

                    adapter.notifyDataSetChanged()

                    // The page advances only when rows were added. After the first page, page is
                    // 2, so the next load-more asks for page 2 and, with rows, moves it to 3.
                    page++

                } else {
                    noData(type)
                }
            }
            2->{
                if (bean.team != null && bean.team?.size != 0) {
                    dataList.addAll(bean.team!!)

                    adapter.notifyDataSetChanged()

                    page++

                } else {
                    noData(type)
                }
            }
            3->{
                if (bean.player != null && bean.player?.size != 0) {
                    dataList.addAll(bean.player!!)

                    adapter.notifyDataSetChanged()

                    page++

                } else {
                    noData(type)
                }
            }
        }

    }


    override fun loading(type: Int) {


        if (type == REQUEST_DATA_CODE) {

            setState(LOADING_DATA_START)

        } else if (type == REQUEST_DATA_MORE_CODE) {

            mProgressBar.visibility = View.VISIBLE

            mLoadMore.setText(R.string.number_loading_txt)

        }
    }

    override fun noData(type: Int) {
        if (type == REQUEST_DATA_CODE) {

            setState(LOADING_DATA_NOTDATA)

        } else if (type == REQUEST_DATA_MORE_CODE) {

            mProgressBar.visibility = View.GONE

            mLoadMore.setText(R.string.list_load_more_no_data)

            // page is left unchanged, so tapping the footer again requests the same page.
            isLoadingMore = false

        }
    }

    override fun onError(type: Int) {
        if (type == REQUEST_DATA_CODE) {

            setState(LOADING_DATA_ERROR)

        } else if (type == REQUEST_DATA_MORE_CODE) {

            mProgressBar.visibility = View.GONE

            mLoadMore.setText(R.string.list_load_more_on_error)

            // Clearing the flag lets a tap on the footer retry the same page.
            isLoadingMore = false

        }
    }

    private fun pullUpLoadMore(){

        // No first page with rows has arrived yet, so there is nothing to continue.
        if (page == 1)return

        // Stops repeated scroll or footer events from sending overlapping requests; every
        // load-more callback clears the flag.
        if (isLoadingMore) return

        isLoadingMore = true

        mPresenter.requestData(REQUEST_DATA_MORE_CODE,searchStr,searchType,page,pageSize)
    }

    override fun onRefresh() {

        // Resetting first makes initData request page 1. isLoadingMore is not touched here.
        page = 1

        initData(searchStr)

    }

    private fun onRefreshChanger(){
        if (mContext is DataBaseFootballSearchLeagueActivity) {
                // Nothing reloads when the text is unchanged. Resuming with the same search keeps
                // the current list, while the first resume reloads whenever searchContent differs
                // from the initial null.
                if (searchStr != (mContext as DataBaseFootballSearchLeagueActivity).searchContent) {
                    searchStr = (mContext as DataBaseFootballSearchLeagueActivity).searchContent
                    onRefresh()
                }
        }
    }

    private fun setState(stateType: Int) {
        // At most one of the three panels is visible, selected by stateType.
        loadingLl.visibility = if (stateType == LOADING_DATA_START) View.VISIBLE else View.GONE
        noDatasLl.visibility = if (stateType == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        networkErrorLl.visibility = if (stateType == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
    }



    override fun getViewResId(): Int {
        return R.layout.fragment_database_foot_search_team_player_layout
    }

    companion object{

        /**
         * Stores the type under "type"; init reads it with requireArguments, so creating the
         * fragment any other way leaves that key missing.
         */
        fun newInstance(type:Int) : DataBaseSearchInfoFragment {
            val mainActivity = DataBaseSearchInfoFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            mainActivity.arguments = bundle
            return mainActivity
        }

    }

}
