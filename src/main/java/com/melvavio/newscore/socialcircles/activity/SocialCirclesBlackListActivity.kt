/*
 * Lists the users on the current user's blacklist with pull-to-refresh, lets the user cancel an
 * entry, and switches between loading, empty and error panels. init builds the views, wires the
 * back button and cancel listener, then asks the presenter for the list, which responseData()
 * copies into dataList. A cancel tap queues the row's bean in pendingBlackList, and each later
 * reply or failure for that code consumes the oldest queued entry, pairing replies with taps in
 * sending order. isLoadingState decides whether setState may change the panels.
 */
package com.melvavio.newscore.socialcircles.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melvavio.data.bean.socialcircles.BlackBean
import com.melvavio.newscore.R
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.listener.ViewChildClickListener
import com.melvavio.newscore.socialcircles.adapter.SocialCirclesBlackListAdapter

import java.util.ArrayList

class SocialCirclesBlackListActivity : ViewActivity<IBaseContract.ISocialCirclesBlackListPresenter>(), IBaseContract,
    SwipeRefreshLayout.OnRefreshListener {

    private var adapter: SocialCirclesBlackListAdapter? = null

    private val REQUEST_DATA_BLACK_CODE = 1

    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private var dataList: ArrayList<BlackBean> = ArrayList()

    private var blackPosition = 0

    private val pendingBlackList: ArrayList<BlackBean> = ArrayList()

    /**
     * True while a loaded list is on screen; while true, setState leaves the three panels alone.
     */
    private var isLoadingState = false

    override fun initPresenter() = SocialCirclesBlackListPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        setActionBarColor(false)
        super.onCreate(savedInstanceState)
    }

    /**
     * initView must run before initEvent, since the cancel listener goes on the adapter initView
     * creates; reversed, the ?. call would skip it without error.
     */
    override fun init() {
        initView()
        initEvent()
        initData()
    }

    private fun initView() {
        findViewById<TextView>(R.id.public_txt_title)?.text =
            mContext.resources.getString(R.string.social_circles_more_black_list_title)
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.setOnRefreshListener(this)
        findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager = LinearLayoutManager(mContext)
        adapter = SocialCirclesBlackListAdapter(dataList)
        findViewById<RecyclerView>(R.id.recyclerView)?.adapter = adapter
    }

    private fun initEvent() {
        findViewById<ImageView>(R.id.public_img_back)?.setOnClickListener { finish() }
        adapter?.setCancelListener(object : ViewChildClickListener {
            override fun onClick(position: Int) {
                // The tapped user is queued until the reply arrives, and the reply finds that
                // user's row by id to choose which row to remove.
                blackPosition = position
                pendingBlackList.add(dataList[position])
                mPresenter.requestBlackData(REQUEST_DATA_BLACK_CODE, dataList[position].blackUserId)
            }
        })
    }

    private fun initData() {
        mPresenter.requestData()
    }

    override fun getViewResId() = R.layout.activity_social_circles_black_list_layout
    override fun responseData() {
        // On the first load isLoadingState is still false here, so this call still updates the
        // panels; the flag is set only afterwards.
        setState(LOADING_DATA_SUCCESS)
        isLoadingState = true
        dataList.clear()
        dataList.addAll(mPresenter.getData())
        adapter?.notifyDataSetChanged()
    }

    override fun responseData(type: Int) {
        if (type == REQUEST_DATA_BLACK_CODE) {
            // The queue can be empty after onResume cleared it; then no row is removed but the
            // adapter is still refreshed.
            if (pendingBlackList.isNotEmpty()) {
                val black = pendingBlackList.removeAt(0)
                // Found by id rather than by the tapped position, because earlier removals shift
                // indexes: after taps on rows 1 and 2, the first reply removes row 1 and the
                // second user then sits at index 1.
                val index = dataList.indexOfFirst { it.blackUserId == black.blackUserId }
                if (index >= 0) dataList.removeAt(index)
            }
            adapter?.notifyDataSetChanged()
            if (dataList.size == 0) {
                // Cleared first so setState is allowed to show the empty panel.
                isLoadingState = false
                noData()
            }
        }
    }

    /**
     * After a list has loaded, an empty refresh leaves the old rows and the panels as they are.
     */
    override fun noData() {
        setState(LOADING_DATA_NOTDATA)
    }

    /**
     * After a list has loaded, a failed refresh only stops the spinner.
     */
    override fun onError() {
        setState(LOADING_DATA_ERROR)
    }

    override fun onError(type: Int) {
        // A failed cancel drops its queued user, so later replies still find their own users.
        if (type == REQUEST_DATA_BLACK_CODE && pendingBlackList.isNotEmpty()) pendingBlackList.removeAt(0)
    }

    override fun onResume() {
        super.onResume()
        // Cancel requests sent while resumed are ended at pause without any reply.
        pendingBlackList.clear()
    }

    override fun onRefresh() {
        initData()
    }

    // -101010 loading, -110111 no data, -100110 network error
    private fun setState(state: Int) {
        if (!isLoadingState) {
            findViewById<LinearLayout>(R.id.loadingLl).visibility =
                if (state == LOADING_DATA_START) View.VISIBLE else View.GONE
            findViewById<LinearLayout>(R.id.noDatasLl).visibility =
                if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
            findViewById<LinearLayout>(R.id.networkErrorLl).visibility =
                if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
        }
        // Runs whatever isLoadingState is, so every result ends the pull-to-refresh spinner.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
    }
}
