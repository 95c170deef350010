/*
 * Shows a paged list of basketball recommendations, fetched through a presenter 30 rows at a time.
 * The arguments set in newInstance fix the query. onResume, the retry button, chooseRefresh and
 * refreshData request page 1, while the adapter's pull-up callback or a tap on the footer requests
 * the next page. The presenter replies through loading, responseData, noData and onError, each
 * tagged with a request code: first-page replies drive the full-screen panels and later pages
 * drive only the footer. pageNum, isMoreData and isLoadingMore together decide whether another
 * page may be requested.
 */
package com.melvavio.newscore.recommend.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.melvavio.data.bean.bettingrecommend.RecommendDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.listener.BettingRecommendInfoListener
import com.melvavio.newscore.listener.NestedScrollViewMoveListener
import com.melvavio.newscore.listener.PullUpLoadingListener
import com.melvavio.newscore.recommend.activity.BettingRecommendBasketHomeFragment
import com.melvavio.newscore.recommend.activity.BettingRecommendBasketInfoActivity
import com.melvavio.newscore.recommend.adapter.BettingRecommendBasketAdapter
import com.melvavio.newscore.socialcircles.activity.SocialCirclesExpertInfoActivity
import com.melvavio.newscore.widget.MyRecyclerView

/**
 * 篮球推荐列表
 */
class BettingRecommendBasketListFragment : ViewFragment<IBaseContract.IBettingRecommendBasketListPresenter>(), IBaseContract {

    companion object {
        /**
         * Stores the three query values under the keys that init reads back, so the values are
         * kept in the fragment's arguments bundle.
         */
        fun newInstance(type: String?, free: Int, orderBy: Int): BettingRecommendBasketListFragment {
            val fragment = BettingRecommendBasketListFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putInt("free", free)
            bundle.putInt("orderBy", orderBy)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var adapter: BettingRecommendBasketAdapter
    /**
     * These codes go to the presenter and come back in the callbacks, which branch on them: 0x01
     * is a first-page load and 0x02 is a further page.
     */
    private val REQUEST_DATA_CODE = 0x01
    private val REQUEST_DATA_MORE_CODE = 0x02

    private lateinit var mProgressBar: ProgressBar
    private lateinit var mLoadMore: TextView
    private lateinit var moreContentView: View
    /**
     * True only when the last page received was full, which signals that another page may exist.
     */
    private var isMoreData = false
    private var isLoadingMore = false
    /**
     * Set once a first page has arrived. After that, onResume skips its automatic reload and
     * loading no longer shows the full-screen loading panel.
     */
    private var isLoading: Boolean = false
    /**
     * The next page to request. It starts at 1, is reset to 1 for every first-page request and
     * goes up by one after each page is added.
     */
    private var pageNum = 1
    private var recommendType: String? = null
    private var price = 2
    private var orderBy = 0
    private var orderByLevel = 0
    /**
     * The adapter's backing list. It is filled by copying from the presenter, so rows build up
     * across pages.
     */
    private val dataList = arrayListOf<RecommendDataBean>()

    override fun initPresenter(): IBaseContract.IBettingRecommendBasketListPresenter {
        return BettingRecommendBasketListPresenter(this)
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_base_betting_recommend_basket_home_layout
    }

    override fun init() {
        // requireArguments throws if the fragment was created without arguments, so instances are
        // expected to come from newInstance.
        recommendType = requireArguments().getString("type")
        price = requireArguments().getInt("free")
        orderBy = requireArguments().getInt("orderBy")
        initView()
        initEvent()
    }

    override fun responseData() {}

    override fun onResume() {
        super.onResume()
        // A pending load-more ended when the fragment paused.
        isLoadingMore = false
        // Only a fragment that has not yet shown a first page reloads on resume. After that the
        // rows stay until a refresh or retry.
        if (!isLoading) {
            pageNum = 1
            initData()
        }
    }

    private fun initData() {
        mPresenter.requestData(REQUEST_DATA_CODE, pageNum, recommendType, orderBy, orderByLevel, price)
    }

    private fun initView() {
        requireView().findViewById<MyRecyclerView>(R.id.recycleView).layoutManager = LinearLayoutManager(mContext)
        adapter = BettingRecommendBasketAdapter(dataList)
        requireView().findViewById<MyRecyclerView>(R.id.recycleView).adapter = adapter

        // The footer holds the load-more text and a spinner. The callbacks below change only these
        // two views for requests past page 1.
        moreContentView = View.inflate(mContext, R.layout.item_listfooter_more_layout, null)
        mLoadMore = moreContentView.findViewById(R.id.load_more)
        mProgressBar = moreContentView.findViewById(R.id.pull_to_refresh_progress)
        adapter.addFooterView(moreContentView)
    }

    private fun initEvent() {
        requireView().findViewById<TextView>(R.id.networkErrorBtn).setOnClickListener {
            pageNum = 1
            initData()
        }
        // On a downward drag, a parent of type BettingRecommendBasketHomeFragment is asked to show
        // its top view. Any other parent is ignored.
        requireView().findViewById<MyRecyclerView>(R.id.recycleView).setNestedScrollViewListener(object : NestedScrollViewMoveListener {
            override fun dropDown(isDown: Boolean) {
                val parentFragment = parentFragment
                if (isDown && parentFragment != null && parentFragment is BettingRecommendBasketHomeFragment) {
                    parentFragment.showTopView()
                }
            }

        })

        adapter.setBettingRecommendInfoListener(object : BettingRecommendInfoListener {
            override fun onInfoJump(tjId: String?, realAI: Boolean, realType: String?) {
                startActivity(Intent(mContext, BettingRecommendBasketInfoActivity::class.java).putExtra("thirdId", tjId))
            }
        })
        adapter.setBettingRecommendInfoListenerToUserInfo(object : BettingRecommendInfoListener {
            override fun onInfoJump(tjId: String?, realAI: Boolean, realType: String?) {
                var gameTypeKey = 0
                // "10,11,12,13" gives gameTypeKey 1. "14,15" and any other value leave it at 0.
                when (recommendType) {
                    "14,15" -> gameTypeKey = 0
                    "10,11,12,13" -> gameTypeKey = 1
                }
                startActivity(Intent(mContext, SocialCirclesExpertInfoActivity::class.java).putExtra("thirdId", tjId).putExtra("ballType", 1).putExtra("gameTypeKey", gameTypeKey).putExtra("type_key", realAI))
            }

        })
        adapter.setPullUpLoading(object : PullUpLoadingListener {
            override fun onPullUpLoading() {
                pullUpLoadMore()
            }

        })

        // A tap on the footer passes through the same guard as the scroll trigger, so it does
        // nothing before the first page or after a short page.
        moreContentView.setOnClickListener {
            pullUpLoadMore()
        }
    }

    override fun responseData(type: Int) {
        // A first-page result replaces the rows: the old ones are cleared before the new page is
        // appended.
        if (type == REQUEST_DATA_CODE) {
            isLoading = true
            setState(LOADING_DATA_SUCCESS)
            dataList.clear()
            addListData()
        } else if (type == REQUEST_DATA_MORE_CODE) {
            // The footer loses its loading look first, and addListData may then replace the text
            // with the no-more-data message.
            mProgressBar.visibility = View.GONE
            mLoadMore.setText(R.string.list_load_more)
            isLoadingMore = false
            addListData()
        }
    }

    /**
     * Example: a full first page of 30 sets isMoreData and moves pageNum to 2. A next page of 12
     * clears isMoreData, shows the no-more text and moves pageNum to 3. The value 30 matches the
     * page size the presenter requests.
     */
    private fun addListData() {
        if (mPresenter.getData().size == 30) { //满一页(30条)说明可能还有更多数据
            isMoreData = true
        } else {
            isMoreData = false
            mProgressBar.visibility = View.GONE
            mLoadMore.setText(R.string.list_load_more_no_data)
        }
        // The rows are copied rather than kept by reference, so when the presenter clears its list
        // on the next reply, these rows stay.
        dataList.addAll(mPresenter.getData())
        adapter.notifyDataSetChanged()
        pageNum++
    }

    override fun loading(type: Int) {
        if (type == REQUEST_DATA_CODE) {
            // Once a first page has been shown, later first-page requests load behind the current
            // rows without the loading panel.
            if (!isLoading) {
                setState(LOADING_DATA_START)
            }
        } else if (type == REQUEST_DATA_MORE_CODE) {
            mProgressBar.visibility = View.VISIBLE
            mLoadMore.setText(R.string.number_loading_txt)
        }
    }

    override fun noData(type: Int) {
        if (type == REQUEST_DATA_CODE) {
            // An empty first page also blocks pull-up loading until a later first-page request
            // returns a full page.
            setState(LOADING_DATA_NOTDATA)
            isMoreData = false
        } else if (type == REQUEST_DATA_MORE_CODE) {
            mProgressBar.visibility = View.GONE
            mLoadMore.setText(R.string.list_load_more_no_data)
            isMoreData = false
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

    private fun pullUpLoadMore() {
        // pageNum != 1 means a first page has already been added, and isLoadingMore prevents a
        // second request while one is running.
        if (pageNum != 1 && isMoreData && !isLoadingMore) {
            isLoadingMore = true
            mPresenter.requestData(REQUEST_DATA_MORE_CODE, pageNum, recommendType, orderBy, orderByLevel, price)
        }
    }

    /**
     * -101010:加载中，-110111:无数据，-100110:网络错误，-111000:显示数据
     */
    private fun setState(state: Int) {
        // Each state shows at most one of the three panels. LOADING_DATA_SUCCESS hides all three,
        // so the list is visible.
        requireView().findViewById<LinearLayout>(R.id.loadingLl).visibility = if (state == LOADING_DATA_START) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.noDatasLl).visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.networkErrorLl).visibility = if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
    }

    /**
     * 切换刷新
     */
    fun chooseRefresh(type: String, free: Int) {
        // orderBy keeps the value given at creation. Only type and price change before the reload
        // from page 1.
        recommendType = type
        price = free
        refreshData()
    }

    fun refreshData() {
        // Page 1 is sent as REQUEST_DATA_CODE, so on success the rows are replaced rather than
        // appended.
        pageNum = 1
        initData()
    }

}
