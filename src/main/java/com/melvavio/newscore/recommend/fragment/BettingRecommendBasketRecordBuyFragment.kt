/*
 * Shows a paged list of purchase records with pull-to-refresh and a load-more footer, and opens a
 * detail screen when a row is tapped. Every load goes through the presenter with one of two
 * request codes, and the presenter answers through loading, responseData, noData or onError with
 * that same code. This lets each callback tell a first-page load, which drives the full-screen
 * loading, empty and error panels, from a next-page load, which only changes the footer. pageNum
 * holds the next page to ask for, and isLoadingMore keeps next-page requests from overlapping.
 * init must run before any callback, because the callbacks use the adapter and footer views that
 * it creates.
 */
package com.melvavio.newscore.recommend.fragment

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.bettingrecommend.BettingRecordBuyDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.listener.PullUpLoadingListener
import com.melvavio.newscore.recommend.activity.BettingRecommendBasketInfoActivity
import com.melvavio.newscore.recommend.adapter.BettingRecommendBasketRecordBuyAdapter

class BettingRecommendBasketRecordBuyFragment : ViewFragment<IBaseContract.IBettingRecommendBasketRecordBuyPresenter>(), IBaseContract, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Request codes are echoed back in every callback: REQUEST_DATA_CODE replaces the list with a
     * page, and REQUEST_DATA_MORE_CODE appends the next page.
     */
    private val REQUEST_DATA_CODE: Int = 0x0001
    private val REQUEST_DATA_MORE_CODE: Int = 0x0002
    private val dataList: ArrayList<BettingRecordBuyDataBean> = ArrayList()
    private var adapter: BettingRecommendBasketRecordBuyAdapter? = null
    /**
     * Set true after the first successful first-page load and never cleared here, so onResume
     * loads again only until a page has arrived, and refreshes after that do not bring back the
     * full-screen loading panel.
     */
    private var isLoading: Boolean = false
    /**
     * Example: 1 before any load, 2 once the first page is in, then one more for each appended
     * page.
     */
    private var pageNum: Int = 1
    private var isLoadingMore: Boolean = false

    companion object {
        fun newInstance(): BettingRecommendBasketRecordBuyFragment {
            return BettingRecommendBasketRecordBuyFragment()
        }
    }

    override fun initPresenter(): IBaseContract.IBettingRecommendBasketRecordBuyPresenter {
        return BettingRecommendBasketRecordBuyPresenter(this);
    }


    override fun init() {
        initView()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        // A pending load-more ended when the fragment paused.
        isLoadingMore = false
        if (!isLoading) {
            pageNum = 1
            initData()
        }
    }

    /**
     * 初始化布局
     * */
    private fun initView() {
        ((requireView()?.findViewById(R.id.swipeRefresh) as SwipeRefreshLayout)).setOnRefreshListener(this)
        (requireView()?.findViewById(R.id.recycleView) as RecyclerView).layoutManager = LinearLayoutManager(mContext)
        adapter = BettingRecommendBasketRecordBuyAdapter(dataList)
        (requireView()?.findViewById(R.id.recycleView) as RecyclerView).adapter = adapter
        moreContentView = View.inflate(mContext, R.layout.item_listfooter_more_layout, null)
        mLoadMore = moreContentView.findViewById(R.id.load_more) as TextView
        mProgressBar = moreContentView.findViewById(R.id.pull_to_refresh_progress) as ProgressBar
        // The footer sits below the rows, and its click listener in initEvent also asks for the
        // next page.
        adapter!!.addFooterView(moreContentView)
    }

    private lateinit var moreContentView: View
    private lateinit var mLoadMore: TextView
    private lateinit var mProgressBar: ProgressBar

    /**
     * 初始化事件
     * */
    private fun initEvent() {
        (requireView()?.findViewById(R.id.networkErrorBtn) as TextView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                pageNum = 1
                initData()
            }
        })

        adapter!!.setPullUpLoading(object : PullUpLoadingListener {
            override fun onPullUpLoading() {
                pullUpLoadMore()
            }
        })

        moreContentView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                pullUpLoadMore()
            }
        })

        adapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // position indexes dataList directly; taps on the footer are handled by its own
                // listener instead.
                startActivity(Intent(mContext, BettingRecommendBasketInfoActivity::class.java).putExtra("thirdId", dataList[position].tjId))
            }
        })
    }

    /**
     * 初始化数据
     * */
    private fun initData() {
        mPresenter.requestData(REQUEST_DATA_CODE, pageNum)
    }

    /**
     * 接口回调成功
     * */
    override fun responseData(type: Int) {
        if (type == REQUEST_DATA_CODE) {
            setState(LOADING_DATA_SUCCESS)
            // A first-page result clears the list before appending, so a refresh drops every page
            // loaded earlier.
            isLoading = true
            dataList.clear()
            addListData()
        } else if (type == REQUEST_DATA_MORE_CODE) {
            mProgressBar.visibility = View.GONE
            mLoadMore.setText(R.string.list_load_more)
            isLoadingMore = false
            addListData()
        }
    }

    private fun addListData() {
        dataList.addAll(mPresenter.getData())
        adapter!!.notifyDataSetChanged()
        // Example: after a refresh, page 1 arrives and pageNum goes from 1 to 2, so the next
        // load-more asks for page 2.
        pageNum++
    }

    /**
     * 接口回调加载中
     * */
    override fun loading(type: Int) {
        if (type == REQUEST_DATA_CODE) {
            if (!isLoading) {
                setState(LOADING_DATA_START)
            }
        } else if (type == REQUEST_DATA_MORE_CODE) {
            mProgressBar.visibility = View.VISIBLE
            mLoadMore.setText(R.string.number_loading_txt)
        }
    }

    /**
     * 接口回调无数据
     * */
    override fun noData(type: Int) {
        if (type == REQUEST_DATA_CODE) {
            setState(LOADING_DATA_NOTDATA)
        } else if (type == REQUEST_DATA_MORE_CODE) {
            mProgressBar.visibility = View.GONE
            mLoadMore.setText(R.string.list_load_more_no_data)
            isLoadingMore = false
        }
    }

    /**
     * 数据回调异常
     * */
    override fun onError(type: Int) {
        if (type == REQUEST_DATA_CODE) {
            setState(LOADING_DATA_ERROR)
        } else if (type == REQUEST_DATA_MORE_CODE) {
            mProgressBar.visibility = View.GONE
            mLoadMore.setText(R.string.list_load_more_on_error)
            isLoadingMore = false
        }
    }

    override fun responseData() {

    }

    private fun pullUpLoadMore() {
        // A pageNum of 1 means no page has been appended since the last reset, so load-more waits.
        // isLoadingMore blocks a second request until a result, noData or onError clears it.
        if (pageNum != 1 && !isLoadingMore) {
            isLoadingMore = true
            mPresenter.requestData(REQUEST_DATA_MORE_CODE, pageNum)
        }
    }

    override fun onRefresh() {
        // Restarts from page 1, and the first-page result then replaces the list.
        pageNum = 1
        initData();
    }

    /**
     * 设置数据状态
     * -101010 加载中, -110111 无数据, -100110 网络异常, 其余隐藏全部
     * */
    private fun setState(state: Int) {
        // Each panel is visible only when state matches it, so any other value, such as
        // LOADING_DATA_SUCCESS, hides all three; the refresh spinner is always stopped.
        requireView()?.findViewById<LinearLayout>(R.id.loadingLl).also { it!!.visibility = if (state == LOADING_DATA_START) View.VISIBLE else View.GONE }
        requireView()?.findViewById<LinearLayout>(R.id.noDatasLl).also { it!!.visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE }
        requireView()?.findViewById<LinearLayout>(R.id.networkErrorLl).also { it!!.visibility = if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE }
        requireView()?.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)!!.also { it!!.isRefreshing = false }
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_betting_recommend_basket_record_buy_list_layout
    }
}
