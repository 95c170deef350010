/*
 * Shows one paged expert ranking for a given ranking type and sport, with pull-to-refresh, loading
 * of further pages by scroll or tap, follow and unfollow buttons, and a tap through to an expert's
 * page. Each presenter request carries one of three request codes, and the presenter answers
 * through loading, responseData, noData and onError with that code. The code decides whether the
 * whole-page state panels or the list footer change. pageNum, isMoreData and isLoadingMore
 * together gate paging: a refresh resets pageNum to 1, and each successful page increments it.
 * Further pages are requested only after a first page, only while the last page was full, and only
 * when no other page request is pending.
 */
package com.melvavio.newscore.recommend.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melvavio.data.bean.bettingrecommend.ExpertTopBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.isLogin
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.listener.PullUpLoadingListener
import com.melvavio.newscore.listener.ViewChildClickListener
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.recommend.adapter.ExpertTopMoreListAdapter
import com.melvavio.newscore.socialcircles.activity.SocialCirclesExpertInfoActivity
import com.melvavio.newscore.socialcircles.dialogfragment.SocialCirclesExpertCancelDialogFragment
import com.melvavio.newscore.usercenter.activity.LoginActivity
import kotlinx.android.synthetic.main.fragment_expert_top_list_more_layout.*

class ExpertTopListFootFragment : ViewFragment<IBaseContract.IExpertTopListFootPresenter>(), IBaseContract, SwipeRefreshLayout.OnRefreshListener {
    // These are the request codes the presenter echoes back: 1 for the first page, 2 for a
    // following page and 3 for a follow toggle.
    private val REQUEST_DATA_CODE: Int = 0x01
    private val REQUEST_DATA_MORE_CODE: Int = 0x02
    private val REQUEST_CODE_FOCUS: Int = 3

    private var dataList: ArrayList<ExpertTopBean> = ArrayList()
    private var adapter: ExpertTopMoreListAdapter? = null
    private var moreContentView: View? = null
    private var isMoreData = false
    private var mLoadMore: TextView? = null
    private var mProgressBar: ProgressBar? = null
    // Set once a first page succeeds and never cleared in this class. After that, onResume no
    // longer reloads and loading(1) no longer shows the loading panel.
    private var isLoading: Boolean = false
    private var isLoadingMore: Boolean = false
    // Number of the next page to request. A value of 1 means no page has loaded since the last
    // reset.
    private var pageNum: Int = 1
    // Row whose follow request is in progress. focusQuest records it, and cancelRequest and the
    // focus response read it.
    private var focusIndex: Int = 0
    private var sportType: Int = 0
    private var topType: Int = 1

    companion object {
        fun newInstance(topType: Int, sportType: Int): ExpertTopListFootFragment {
            val fragment = ExpertTopListFootFragment()
            val args = Bundle()
            args.putInt("type", topType)
            args.putInt("ballType", sportType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_expert_top_list_more_layout
    }


    override fun responseData() {

    }


    override fun responseData(type: Int) {
        when (type) {
            REQUEST_DATA_CODE -> {
                isLoading = true
                setState(LOADING_DATA_SUCCESS)
                // Clearing before adding makes a refresh replace the rows rather than append to
                // them.
                dataList.clear()
                addListData()
            }
            REQUEST_DATA_MORE_CODE -> {
                mProgressBar?.visibility = View.GONE
                mLoadMore?.setText(R.string.list_load_more)
                isLoadingMore = false
                addListData()
            }
            REQUEST_CODE_FOCUS -> {
                // Flips the row's follow flag locally instead of reloading: 1 becomes 0, and any
                // other value, including null, becomes 1.
                this.dataList[focusIndex].hasFollow = if (dataList[focusIndex].hasFollow == 1) 0 else 1
                adapter?.notifyDataSetChanged()
            }
        }
    }


    override fun noData(type: Int) {
        when (type) {
            REQUEST_DATA_CODE -> {
                setState(LOADING_DATA_NOTDATA)
                isMoreData = false
            }
            REQUEST_DATA_MORE_CODE -> {
                mProgressBar?.visibility = View.GONE
                mLoadMore?.setText(R.string.list_load_more_no_data)
                isLoadingMore = false
            }
        }
    }

    override fun onError(type: Int) {
        when (type) {
            REQUEST_DATA_CODE -> {
                setState(LOADING_DATA_ERROR)
            }
            REQUEST_DATA_MORE_CODE -> {
                mProgressBar?.visibility = View.GONE
                mLoadMore?.setText(R.string.list_load_more_on_error)
                isLoadingMore = false
            }
        }
    }


    override fun loading(type: Int) {
        when (type) {
            REQUEST_DATA_CODE -> {
                // Later first-page loads, such as a pull-to-refresh, leave the panels as they are.
                if (!isLoading) {
                    setState(LOADING_DATA_START)
                }
            }
            REQUEST_DATA_MORE_CODE -> {
                mProgressBar?.visibility = View.VISIBLE
                mLoadMore?.setText(R.string.number_loading_txt)
            }
        }
    }

    override fun initPresenter(): IBaseContract.IExpertTopListFootPresenter {
        return ExpertTopListFootPresenter(this)
    }

    override fun init() {
        topType = requireArguments().getInt("type")
        sportType = requireArguments().getInt("ballType")
        initView()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        // A pending load-more ended when the fragment paused.
        isLoadingMore = false
        if (!isLoading) {
            pageNum = 1;
            initData()
        }
    }

    private fun initView() {
        swipeRefresh.setOnRefreshListener(this)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        adapter = ExpertTopMoreListAdapter(dataList);
        recyclerView.adapter = adapter
        // The footer is inflated without a parent and handed to the adapter. Its label and
        // progress bar are kept so the paging callbacks can update them.
        moreContentView = View.inflate(mContext, R.layout.item_listfooter_more_layout, null)
        mLoadMore = moreContentView?.findViewById(R.id.load_more)
        mProgressBar = moreContentView?.findViewById(R.id.pull_to_refresh_progress)
        adapter?.addFooterView(moreContentView);
    }

    /**
     * 设置事件监听器
     */
    private fun initEvent() {
        networkErrorBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                onRefresh()
            }
        })

        adapter?.let { it.setPullUpLoading(object : PullUpLoadingListener {
            override fun onPullUpLoading() {
                pullUpLoadMore()
            }
        })}

        moreContentView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                pullUpLoadMore()
            }
        })

        adapter?.let { it.setFocusClickListener(object : ViewChildClickListener {
            override fun onClick(position: Int) {
                focusQuest(position, dataList[position].hasFollow)
            }
        })}

        adapter?.let { it.setItemClickListener(object : ViewChildClickListener {
            override fun onClick(position: Int) {
                val intent = Intent(mContext, SocialCirclesExpertInfoActivity::class.java)
                intent.putExtra("thirdId", dataList[position].userId)
                intent.putExtra("ballType", sportType)
                // gameTypeKey is 1 only for ranking type 5, and 0 for every other type.
                intent.putExtra("gameTypeKey", if (topType == 5) 1 else 0)
                startActivity(intent)
            }

        })}

    }

    private fun initData() {
        mPresenter.requestData(REQUEST_DATA_CODE, topType, pageNum, sportType)
    }


    /**
     * 专家关注请求
     */
    private fun focusQuest(position: Int, hasFollow: Int?) {
        if (isLogin()) {
            focusIndex = position
            // Unfollowing asks for confirmation through a dialog, and the request goes out only
            // when the dialog's click listener fires. Following sends the request at once. Users
            // who are not logged in go to the login screen and no request is sent.
            if (hasFollow == 1) {
                val dialogFragment = SocialCirclesExpertCancelDialogFragment.newInstance()
                dialogFragment.show(childFragmentManager, "SocialCirclesExpertCancelDialogFragment")
                dialogFragment.let { it.setViewOnClickListener(object : ViewOnClickListener{
                    override fun onClick() {
                        cancelRequest()
                    }
                })}
            } else {
                cancelRequest()
            }

        } else {
            startActivity(Intent(mContext, LoginActivity::class.java))
        }
    }

    private fun cancelRequest() {
        // Sends the row's follow flag as it stands before the toggle, with null sent as 0.
        mPresenter.requestFocusData(REQUEST_CODE_FOCUS, dataList[focusIndex].userId, dataList[focusIndex].hasFollow ?: 0)
    }

    private fun addListData() {
        // A page of exactly 30 items counts as full and allows another page. For example, 30 rows
        // set isMoreData, while 12 rows clear it and switch the footer to the no-more-data text.
        if (mPresenter.getData().size == 30) {
            isMoreData = true
        } else {
            isMoreData = false
            mProgressBar?.visibility=View.GONE
            mLoadMore?.setText(R.string.list_load_more_no_data)
        }

        dataList.addAll(mPresenter.getData())
        adapter?.notifyDataSetChanged()
        // Example: after the first page, pageNum is 2, so the next load-more asks for page 2 and
        // then moves pageNum to 3.
        pageNum++
    }

    private fun pullUpLoadMore() {
        // Example: right after a refresh, with pageNum still 1, or while a page request is
        // pending, a scroll to the footer sends nothing.
        if (pageNum != 1 && isMoreData && !isLoadingMore) {
            isLoadingMore = true
            mPresenter.requestData(REQUEST_DATA_MORE_CODE, topType, pageNum, sportType)
        }
    }

    /**
     * 设置页面状态
     */
    private fun setState(state: Int) {
        // Exactly one panel shows for each of the start, empty and error states.
        // LOADING_DATA_SUCCESS hides all three, and each call stops the refresh spinner.
        loadingLl.visibility = if (state == LOADING_DATA_START) View.VISIBLE else View.GONE
        noDatasLl.visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        networkErrorLl.visibility = if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
        swipeRefresh.isRefreshing = false
    }

    // The network-error button also calls this. The request uses code 1, so its response replaces
    // the list.
    override fun onRefresh() {
        pageNum = 1;
        initData()
    }

}
