/*
 * Shows the user's focus list in a pull-to-refresh RecyclerView and opens a league info screen
 * when a row is tapped. init builds the views, then wires the clicks, then asks the presenter for
 * data. The presenter answers with responseData or noData: responseData copies the presenter's
 * list into dataList, and noData switches the state panels. The adapter is built over dataList
 * itself, so every update changes that list in place and then notifies the adapter.
 */
package com.melvavio.newscore.socialcircles.fragment

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melvavio.data.bean.socialcircles.FocusDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.listener.ViewChildClickListener
import com.melvavio.newscore.socialcircles.activity.SocialCirclesLeagueInfoActivity
import com.melvavio.newscore.socialcircles.adapter.SocialCirclesListFocusAdapter

import kotlinx.android.synthetic.main.fragment_social_circles_list_layout.*

class SocialCirclesListFocusFragment : ViewFragment<IBaseContract.ISocialCirclesListFocusPresenter>(), IBaseContract, SwipeRefreshLayout.OnRefreshListener {


    private var adapter: SocialCirclesListFocusAdapter? = null

    // Backing list handed to the adapter by reference; it is only cleared and refilled in place,
    // never replaced.
    private val dataList = ArrayList<FocusDataBean>()

    companion object {
        fun newInstance(): SocialCirclesListFocusFragment = SocialCirclesListFocusFragment()
    }

    override fun initPresenter(): IBaseContract.ISocialCirclesListFocusPresenter = SocialCirclesListFocusPresenter(this)


    // Order matters: initEvent registers the click listener on the adapter that initView creates,
    // and because of the null-safe call it would silently do nothing if it ran first.
    override fun init() {
        initView()
        initEvent()
        initData()
    }

    private fun initData() {
        mPresenter.requestData()
    }

    private fun initView(){
        swipeRefresh.setOnRefreshListener(this)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        adapter = SocialCirclesListFocusAdapter(dataList)
        recyclerView.adapter = adapter
    }

    private fun initEvent(){
        adapter?.setOnClickListener(object : ViewChildClickListener{
            override fun onClick(position: Int) {
                // The position indexes dataList, so it matches the row only while dataList holds
                // what the adapter last drew.
                startActivity(Intent(mContext, SocialCirclesLeagueInfoActivity::class.java)
                        .putExtra("thirdId", dataList[position].id))
            }
        })
    }

    override fun onRefresh() {
        initData()
    }

    override fun noData() {
        setState(LOADING_DATA_NOTDATA)
    }

    // -101010 loading, -110111 no data, -100110 network error, -111000 success
    private fun setState(state: Int) {
        // Each panel is visible only for its own state, so a success state hides all three panels
        // and leaves the list showing.
        loadingLl?.visibility = if (state == LOADING_DATA_START) View.VISIBLE else View.GONE
        noDatasLl?.visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        networkErrorLl?.visibility = if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
        // Every state change also stops the pull-to-refresh spinner.
        swipeRefresh?.isRefreshing = false
    }

    override fun responseData() {
        setState(LOADING_DATA_SUCCESS)

        dataList.clear()
        dataList.addAll(mPresenter.getFocusData())
        adapter?.notifyDataSetChanged()
    }

    override fun getViewResId(): Int = R.layout.fragment_social_circles_list_layout


}
