/*
 * Shows a paged list of recommendation rows, with a header and a tappable footer, loaded through
 * the presenter in pages of 30. Each request carries code 1 for a first page or refresh, or code 2
 * for a further page. The presenter answers through loading, responseData or noData with that same
 * code, which picks the branch in each callback. pageNum is the next page to fetch: it is reset to
 * 1 before a first-page request and advanced by addListData after each page is shown. isMoreData
 * and isLoadingMore decide whether a further page may be requested.
 */
package com.melvavio.newscore.recommend.fragment

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melvavio.data.bean.bettingrecommend.RecommendDataBean
import com.melvavio.newscore.GROUP_MSG_TYPE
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
import com.melvavio.newscore.recommend.activity.BettingRecommendHomeFragment
import com.melvavio.newscore.recommend.activity.BettingRecommendInfoActivity
import com.melvavio.newscore.recommend.adapter.BettingRecommendAdapter
import com.melvavio.newscore.socialcircles.activity.SocialCirclesExpertInfoActivity
import com.melvavio.newscore.widget.MyRecyclerView

class BettingRecommendListAIFragment : ViewFragment<IBaseContract.IBettingRecommendListAIPresenter>(), IBaseContract,
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Request codes sent to the presenter and passed back to the callbacks, to tell a first-page
     * load from an appended page.
     */
    private val REQUEST_DATA_CODE = 1
    private val REQUEST_DATA_MORE_CODE = 2
    /**
     * Next page to request; while it is 1, nothing has been appended since the last reset, and
     * pullUpLoadMore refuses to load more.
     */
    private var pageNum = 1
    /**
     * pageNum as it was when a pull-to-refresh began, so onError can put paging back where it was.
     */
    private var pageNumBeforeRefresh = 1
    /**
     * Backing list handed to the adapter; it is changed in place and never replaced, so the
     * adapter keeps showing it.
     */
    private var dataList = ArrayList<RecommendDataBean>()
    private var adapter: BettingRecommendAdapter? = null
    private lateinit var mProgressBar: ProgressBar
    private lateinit var mLoadMore: TextView
    private lateinit var moreContentView: View
    private var isMoreData = false
    private var isLoadingMore = false
    /**
     * Set once a first-page response succeeds; after that, onResume stops reloading and loading no
     * longer resets the view for code 1.
     */
    private var isLoading = false

    companion object {
        fun newInstance(): BettingRecommendListAIFragment {
            return BettingRecommendListAIFragment()
        }
    }

    override fun initPresenter(): IBaseContract.IBettingRecommendListAIPresenter {
        return BettingRecommendListAIPresenter(this)
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_betting_recommend_home_ai_layout
    }

    override fun init() {
        initView()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        // A pending load-more ended when the fragment paused.
        isLoadingMore = false
        // Reloads from page 1 on every resume until a first page has arrived; for example, if the
        // first request got no data, isLoading stays false and the next resume requests again.
        if (!isLoading){
            pageNum =1
            initData()
        }
    }
    private fun initData() {
        mPresenter.requestData(REQUEST_DATA_CODE,pageNum)
    }

    private fun initView() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
            ?.setOnRefreshListener(this)

        requireView().findViewById<MyRecyclerView>(R.id.recycleView).layoutManager = LinearLayoutManager(mContext)
        adapter = BettingRecommendAdapter(dataList)
        requireView().findViewById<MyRecyclerView>(R.id.recycleView).adapter = adapter

        // The footer holds the load-more text and spinner that the code-2 callbacks update.
        moreContentView = View.inflate(mContext, R.layout.item_listfooter_more_layout, null)
        mLoadMore = moreContentView.findViewById(R.id.load_more)
        mProgressBar = moreContentView.findViewById(R.id.pull_to_refresh_progress)
        adapter?.addFooterView(moreContentView)

        /* 头部 */
        val headView = View.inflate(mContext, R.layout.item_betting_ai_head_view_layout, null)
        adapter?.addHeaderView(headView)
    }

    private fun initEvent() {
        requireView().findViewById<MyRecyclerView>(R.id.recycleView)
            .setNestedScrollViewListener(object : NestedScrollViewMoveListener {
                override fun dropDown(isDown: Boolean) {
                    // Scrolling down asks the enclosing home fragment, if it is one, to show its
                    // top view.
                    if (isDown) {
                        if (parentFragment != null && parentFragment is BettingRecommendHomeFragment) {
                            (parentFragment as BettingRecommendHomeFragment).showTopView()
                        }
                    }
                }
            })

        adapter?.setBettingRecommendInfoListener(object : BettingRecommendInfoListener {
            override fun onInfoJump(tjId: String?, realAI: Boolean, realType: String?) {
                // Opens the detail screen with the item id, a fixed ballType of 2, the AI flag and
                // the message type.
                startActivity(
                    Intent(mContext, BettingRecommendInfoActivity::class.java)
                        .putExtra("thirdId", tjId).putExtra("ballType", 2)
                        .putExtra("type_key", realAI).putExtra(GROUP_MSG_TYPE, realType)
                )
            }
        })

        adapter?.setBettingRecommendInfoListenerToUserInfo(object : BettingRecommendInfoListener {
            override fun onInfoJump(tjId: String?, realAI: Boolean, realType: String?) {
                // Opens the author's profile with the same id, ballType and flag, but without a
                // message type.
                startActivity(
                    Intent(mContext, SocialCirclesExpertInfoActivity::class.java)
                        .putExtra("thirdId", tjId).putExtra("ballType", 2).putExtra(
                            "type_key",
                            realAI
                        )
                )
            }
        })

        adapter?.setPullUpLoading(object : PullUpLoadingListener {
            override fun onPullUpLoading() {
                pullUpLoadMore()
            }
        })

        /* 加载更多 */
        moreContentView.setOnClickListener {
            pullUpLoadMore()
        }
    }

    private fun pullUpLoadMore() {
        // Requires that a page was appended since the last reset, that the last page was full, and
        // that no further request is in flight; for example, after a first page of 30, pageNum is
        // 2 and isMoreData is true, so page 2 is requested.
        if (pageNum != 1) {
            if (isMoreData && !isLoadingMore) {
                isLoadingMore = true
                mPresenter.requestData(REQUEST_DATA_MORE_CODE, this.pageNum)
            }
        }
    }

    override fun loading(type: Int) {
        if (type == REQUEST_DATA_CODE) {
            if (!isLoading){
                setState(LOADING_DATA_START)
            }
        } else if (type == REQUEST_DATA_MORE_CODE) {
            mProgressBar.visibility = View.VISIBLE
            mLoadMore.setText(R.string.number_loading_txt)
        }
    }

    override fun noData(type: Int) {
        // An empty first page clears the rows and stops paging; an empty further page only updates
        // the footer.
        if (type == REQUEST_DATA_CODE) {
            setState(LOADING_DATA_NOTDATA)
            isMoreData = false
            dataList.clear()
            adapter?.notifyDataSetChanged()
        } else if (type == REQUEST_DATA_MORE_CODE) {
            mProgressBar.visibility = View.GONE
            mLoadMore.setText(R.string.list_load_more_no_data)
            isLoadingMore = false
        }
    }

    override fun onError(type: Int) {
        if (type == REQUEST_DATA_CODE) {
            setState(LOADING_DATA_ERROR)
            // Undoes the reset made by onRefresh; a refresh started at pageNum 3 that fails leaves
            // pageNum at 3.
            pageNum = pageNumBeforeRefresh
        } else if (type == REQUEST_DATA_MORE_CODE) {
            mProgressBar.visibility = View.GONE
            mLoadMore.setText(R.string.list_load_more_on_error)
            isLoadingMore = false
        }
    }

    override fun responseData() {}

    override fun responseData(type: Int) {
        if (type == REQUEST_DATA_CODE) {
            isLoading = true
            setState(LOADING_DATA_SUCCESS)
            dataList.clear()
            addListData()
        } else if (type == REQUEST_DATA_MORE_CODE) {
            mProgressBar.visibility = View.GONE
            mLoadMore.setText(R.string.list_load_more)
            isLoadingMore = false
            // While pageNum is 1 a refresh is pending, so a late page is not appended.
            if (pageNum != 1) addListData()
        }
    }

    private fun addListData() {
        // A full page of 30 means another may exist, while a shorter one ends paging and shows the
        // no-more text; for example, 30 rows from page 1 set isMoreData and move pageNum to 2, and
        // 12 rows from page 2 clear it and move pageNum to 3.
        if (mPresenter.getData().size == 30) {
            isMoreData = true
        } else {
            isMoreData = false
            mProgressBar.visibility = View.GONE
            mLoadMore.setText(R.string.list_load_more_no_data)
        }
        // Rows are copied out of the presenter's list, so later clearing there does not change
        // what is shown.
        dataList.addAll(mPresenter.getData())
        adapter?.notifyDataSetChanged()

        pageNum++
    }

    /**
     * 更新视图布局
     *
     * @param type -101010 loading, -111000 data, -110111 no data, -100110 error
     */
    private fun setState(type: Int) {
        // Only the no-data state shows the empty panel; every state stops the swipe spinner.
        requireView().findViewById<LinearLayout>(R.id.noDatasLl)?.visibility =
            if (type == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.isRefreshing = false
    }

    override fun onRefresh() {
        // Saves the current page for onError, then requests page 1 with code 1.
        pageNumBeforeRefresh = pageNum
        pageNum = 1
        initData()
    }

}
