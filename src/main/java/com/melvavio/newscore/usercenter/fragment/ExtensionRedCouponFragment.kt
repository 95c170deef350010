/*
 * Shows one type of coupon, chosen by the type argument, as a paged list with pull-to-refresh and
 * a load-more footer. Each request goes to ExtensionRedCouponListPresenter with a tag:
 * REQUEST_DATA_CODE for a first or refreshed page, REQUEST_DATA_MORE_CODE for the next page. The
 * presenter calls back loading, responseData, noData or onError with the same tag, and the
 * fragment reads the result through getData. First-page tags drive full-screen panels, while
 * load-more tags only change the footer, and pageNo and isLoadingMore keep the paging in order.
 */
package com.melvavio.newscore.usercenter.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melvavio.data.bean.userinfobean.CouponItemBean
import com.melvavio.newscore.R
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.listener.PullUpLoadingListener
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.recommend.activity.BettingRecommendBaseFragment
import com.melvavio.newscore.usercenter.activity.ExtensionRedCouponListActivity
import com.melvavio.newscore.usercenter.adapter.ExtensionRedCouponAdapter

import kotlinx.android.synthetic.main.fragment_extension_red_coupon_layout.*

class ExtensionRedCouponFragment : ViewFragment<IBaseContract.IExtensionRedCouponListPresenter>(), IBaseContract, SwipeRefreshLayout.OnRefreshListener {

    companion object {
        /**
         * Stores the type in the arguments bundle, and init reads it back with requireArguments,
         * so an instance made without this factory fails in init.
         */
        fun newInstance(type: Int): ExtensionRedCouponFragment {
            val fragment = ExtensionRedCouponFragment()
            val bundleS = Bundle()
            bundleS.putInt("type", type)
            fragment.arguments = bundleS
            return fragment
        }
    }

    override fun initPresenter(): IBaseContract.IExtensionRedCouponListPresenter = ExtensionRedCouponListPresenter(this)

    // These tags go to the presenter and come back in every callback, so each callback can tell a
    // first-page load from a load-more.
    private val REQUEST_DATA_CODE: Int = 1
    private val REQUEST_DATA_MORE_CODE: Int = 2
    private var type = 1
    // This is the next page to request, and 1 means no page has been added yet; addListData
    // advances it after each non-empty page.
    private var pageNo = 1
    // Set while a load-more request is in flight so that repeated scroll or footer triggers send
    // nothing more; it is cleared on each load-more reply and on resume.
    private var isLoadingMore = false
    private var dataList = ArrayList<CouponItemBean>()
    private lateinit var adapter: ExtensionRedCouponAdapter
    private lateinit var moreContentView: View
    private lateinit var mLoadMore: TextView
    private lateinit var mProgressBar: ProgressBar

    override fun getViewResId(): Int = R.layout.fragment_extension_red_coupon_layout

    override fun init() {
        type = requireArguments().getInt("type")
        initView()
        initEvent()
    }

    // Becomes true after the first successful first-page reply, and from then on onResume no
    // longer reloads and the title counts are not set again.
    private var isFastLoading:Boolean=false
    override fun onResume() {
        super.onResume()
        // A pending load-more ended when the fragment paused.
        isLoadingMore = false
        if(!isFastLoading) {
            initData()
        }
    }

    override fun responseData() {
    }


    private fun initView() {
        swipeRefresh.setOnRefreshListener(this) //设置刷新监听
        recycleView.layoutManager = LinearLayoutManager(mContext)
        adapter = ExtensionRedCouponAdapter(dataList)
        recycleView.adapter = adapter
        // This footer holds the label and spinner that the load-more branches of loading, noData,
        // onError and responseData update.
        moreContentView = View.inflate(mContext, R.layout.item_listfooter_more_layout, null)
        moreContentView.setBackgroundResource(R.color.color_F4F5F6)
        mLoadMore = moreContentView.findViewById(R.id.load_more)
        mProgressBar = moreContentView.findViewById(R.id.pull_to_refresh_progress)
        adapter.addFooterView(moreContentView)
    }

    private fun initEvent() {
        networkErrorBtn.setOnClickListener { onRefresh() }
        adapter.setViewOnClickListener(object : ViewOnClickListener{
            override fun onClick() {
                startActivity(Intent(mContext, BettingRecommendBaseFragment::class.java))
                activity?.finish()
            }
        })
        adapter.setPullUpLoading(object : PullUpLoadingListener {
            override fun onPullUpLoading() {
                pullUpLoadMore()
            }
        })
        moreContentView.setOnClickListener { pullUpLoadMore() }
    }

    private fun initData() {
        // Only onResume before any first-page success and onRefresh reach this, and pageNo is 1 in
        // both cases.
        mPresenter.requestData(REQUEST_DATA_CODE, type, pageNo)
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
            isLoadingMore = false
        }
    }

    override fun onError(type: Int) {
        if (type == REQUEST_DATA_CODE) {
            setState(LOADING_DATA_ERROR)
        } else if (type == REQUEST_DATA_MORE_CODE) {
            mProgressBar.visibility = View.GONE
            mLoadMore.setText(R.string.list_load_more_on_error)
            isLoadingMore = false
        }
    }

    override fun responseData(type: Int) {
        if (type == REQUEST_DATA_CODE) {
            setState(LOADING_DATA_SUCCESS)
            // The old rows are cleared first, so a refresh replaces the list instead of appending
            // to it; an empty or null list then swaps the success state for the empty panel.
            dataList.clear()
            adapter.notifyDataSetChanged()
            if (mPresenter.getData().list != null) {
                if (mPresenter.getData().list!!.size == 0) {
                    setState(LOADING_DATA_NOTDATA)
                } else {
                    addListData()
                }
            } else {
                setState(LOADING_DATA_NOTDATA)
            }
            // The used and unused counts go to the host activity only on the first successful
            // load, and only when the host is ExtensionRedCouponListActivity.
            if(!isFastLoading && mContext is ExtensionRedCouponListActivity){
                (mContext as ExtensionRedCouponListActivity).setPageTitle(mPresenter.getData().useNum,
                        mPresenter.getData().usedNum,mPresenter.getData().unUseNum)
            }
            isFastLoading=true
        } else if (type == REQUEST_DATA_MORE_CODE) {
            isLoadingMore = false
            // A non-empty page is appended and advances pageNo, while an empty one shows the
            // no-more-data footer and leaves pageNo unchanged.
            if (mPresenter.getData().list != null && mPresenter.getData().list!!.size != 0) {
                mProgressBar.visibility = View.GONE
                mLoadMore.setText(R.string.list_load_more)
                addListData()
            } else {
                mProgressBar.visibility = View.GONE
                mLoadMore.setText(R.string.list_load_more_no_data)
            }
        }
    }

    override fun onRefresh() {
        // With pageNo back at 1, load-more is blocked until the new first page has been added.
        pageNo = 1
        initData()
    }

    private fun addListData() {
        dataList.addAll(mPresenter.getData().list!!)
        adapter.notifyDataSetChanged()
        // For example, the first page arrives with pageNo 1, pageNo becomes 2, and the next
        // load-more asks for page 2.
        pageNo += 1
    }

    // -101010 loading, -110111 no data, -100110 network error, -111000 success
    private fun setState(state: Int) {
        // Exactly one panel is shown for the loading, empty and error states, success hides all
        // three, and the swipe spinner runs only while loading.
        loadingLl!!.visibility = if (state == LOADING_DATA_START) View.VISIBLE else View.GONE
        //无数据
        noDatasLl!!.visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        //网络异常
        networkErrorLl!!.visibility = if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
        swipeRefresh.isRefreshing = (state == LOADING_DATA_START)
    }

    private fun pullUpLoadMore() {
        // Load-more waits until a first page has been added and allows one request in flight at a
        // time.
        if (pageNo != 1 && !isLoadingMore) {
            isLoadingMore = true
            mPresenter.requestData(REQUEST_DATA_MORE_CODE, type, pageNo)
        }
    }
}
