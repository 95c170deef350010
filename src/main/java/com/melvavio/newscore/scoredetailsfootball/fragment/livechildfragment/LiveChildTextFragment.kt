/*
 * Shows a football match's text live commentary in a list whose rows live in the parent
 * FootDetailsLiveFragment's txtDataList, so this fragment and its parent share one list. On init
 * it sets up the list and a load-more footer, then asks the presenter for the batch that follows
 * the list's last msgId. The presenter calls back loading, responseData or noData. responseData
 * appends the batch to the shared list and advances pager. The parent drives two refresh paths
 * through listeners: one signals a new item at index 0, the other resets paging and fetches again.
 */
package com.melvavio.newscore.scoredetailsfootball.fragment.livechildfragment

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.listener.NestedScrollViewMoveListener
import com.melvavio.newscore.listener.PullUpLoadingListener
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.newscore.scoredetailsfootball.adapter.liveadapter.LiveTextAdapter
import com.melvavio.newscore.scoredetailsfootball.fragment.FootDetailsLiveFragment
import com.melvavio.newscore.widget.MyNestedScrollView
import com.melvavio.newscore.widget.MyRecyclerView

/**
 * 文字直播
 */
class LiveChildTextFragment : ViewFragment<IBaseContract.ILiveChildTextPresenter>(), IBaseContract {

    private var textAdapter: LiveTextAdapter? = null
    /**
     * Stays 1 until the first successful response, which is what keeps pull-up loading disabled;
     * each responseData adds 1.
     */
    private var pager = 1//当前请求的也，从第二页开始上啦加载
    /**
     * Set by pullUpLoadMore and cleared by responseData, noData and onResume, so at most one
     * load-more request runs at a time.
     */
    private var isLoadingMore = false
    /**
     * Updated only when scrolling settles, and read when a new item is inserted at index 0.
     */
    private var isScrollTop = true//是否滑动到顶部

    private lateinit var moreContentView: View
    private lateinit var mLoadMore: TextView
    private lateinit var mProgressBar: ProgressBar

    override fun init() {
        initView()
        initEvent()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // A pending load-more ended when the fragment paused.
        isLoadingMore = false
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        //未开始
        requireView().findViewById<MyNestedScrollView>(R.id.weikaiViewContent)
            ?.visibility = if ((parentFragment as FootDetailsLiveFragment).liveStatus == "0") View.VISIBLE else View.GONE

        // The not-started panel above is shown only when the parent's liveStatus equals "0"; the
        // list itself is always set up.
        requireView().findViewById<MyRecyclerView>(R.id.recyclerViewText).layoutManager =
            LinearLayoutManager(mContext)
        // The adapter holds the parent's list itself, so appending to txtDataList and notifying
        // the adapter updates the rows without handing over a new list.
        textAdapter = LiveTextAdapter((parentFragment as FootDetailsLiveFragment).txtDataList)
        requireView().findViewById<MyRecyclerView>(R.id.recyclerViewText).adapter = textAdapter

        // Inflated without a parent and kept as a footer; loading, noData and responseData switch
        // its text and progress bar.
        moreContentView = View.inflate(mContext, R.layout.item_listfooter_more_layout, null)
        mLoadMore = moreContentView.findViewById(R.id.load_more)
        mProgressBar = moreContentView.findViewById(R.id.pull_to_refresh_progress)

        textAdapter?.addFooterView(moreContentView)
    }

    /**
     * 事件处理
     */
    private fun initEvent() {
        requireView().findViewById<MyRecyclerView>(R.id.recyclerViewText).setNestedScrollViewListener(object :
            NestedScrollViewMoveListener {
            // Pulling down shows the activity's top view only when the host context is
            // DetailsFootBallActivity; otherwise the gesture is ignored.
            override fun dropDown(isDown: Boolean) {
                if (isDown && mContext is DetailsFootBallActivity) {
                    (mContext as DetailsFootBallActivity).showTopView()
                }
            }
        })
        requireView().findViewById<MyNestedScrollView>(R.id.weikaiViewContent)
            .setNestedScrollViewListener(object : NestedScrollViewMoveListener {
                override fun dropDown(isDown: Boolean) {
                    //向下拉动
                    if (isDown && mContext is DetailsFootBallActivity) {
                        (mContext as DetailsFootBallActivity).showTopView()
                    }
                }
            })

        //监听滚动到顶部
        requireView().findViewById<MyRecyclerView>(R.id.recyclerViewText)?.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 获取第一个完全显示的ItemPosition
                    val lastVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition()
                    // If the first fully visible row is 0, the user is at the top; if it is, for
                    // example, 4, isScrollTop becomes false and new items will not move the list.
                    isScrollTop = lastVisibleItem == 0
                }
            }
        })

        //上啦加载
        textAdapter?.setPullUpLoading(object : PullUpLoadingListener {
            override fun onPullUpLoading() {
                pullUpLoadMore()
            }
        })

        //加载更多
        moreContentView.setOnClickListener {
            pullUpLoadMore()
        }

        //刷新文字直播
        if (parentFragment is FootDetailsLiveFragment) {
            (parentFragment as FootDetailsLiveFragment).setIHandlerMessageTxtListener(object : ViewOnClickListener {
                override fun onClick() {
                    try {
                        //有新的数据插入
                        textAdapter?.notifyItemInserted(0)

                        //早滑到顶部了，那么自动滑动到正在更新的那个列表
                        if (isScrollTop) {
                            requireView().findViewById<MyRecyclerView>(R.id.recyclerViewText)
                                ?.scrollToPosition(0)
                        }
                    } catch (e: Exception) {

                    }
                }
            })

            (parentFragment as FootDetailsLiveFragment).setRefreshTextListener(object : ViewOnClickListener {
                override fun onClick() {
                    textAdapter?.notifyDataSetChanged()
                    // Resetting to 1 disables pull-up until the fresh fetch answers; initData
                    // itself does not check pager, so the request still goes out.
                    pager = 1
                    initData()
                }
            })
        }
    }

    /**
     * 上啦加载更多
     */
    private fun pullUpLoadMore() {
        //说明还没有加载过
        if (pager == 1 || isLoadingMore) return
        // The guard above blocks loading before the first page arrives or while a request is
        // running; the footer click and the adapter's pull-up both come through here.
        isLoadingMore = true
        initData()
    }

    /**
     * 拉取数据
     */
    private fun initData() {
        if (parentFragment !is FootDetailsLiveFragment) return
        val list = (parentFragment as FootDetailsLiveFragment).txtDataList
        // With an empty list there is no last msgId to start from, so nothing is requested and the
        // footer keeps its current text.
        if (list.size == 0) {
            return
        }
        // The last row's msgId is the start id; for a list of 30 rows, row 29's msgId is sent.
        mPresenter.requestData(
            (parentFragment as FootDetailsLiveFragment).thirdId,
            list[list.size - 1].msgId
        )
    }

    override fun initPresenter(): IBaseContract.ILiveChildTextPresenter {
        return LiveChildTextPresenter(this)
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_foot_details_live_text_layout
    }

    override fun responseData() {
        mProgressBar.visibility = View.GONE
        mLoadMore.setText(R.string.list_load_more)
        isLoadingMore = false
        // After the initial fetch succeeds, pager goes from 1 to 2, and pull-up loading becomes
        // possible from then on.
        pager += 1
        if (parentFragment is FootDetailsLiveFragment) {
            (parentFragment as FootDetailsLiveFragment).txtDataList.addAll(mPresenter.getData())
        }
        textAdapter?.notifyDataSetChanged()
    }

    override fun loading() {
        mProgressBar.visibility = View.VISIBLE
        mLoadMore.setText(R.string.number_loading_txt)
    }

    /**
     * Leaves pager unchanged, so if the very first fetch returns nothing, pull-up loading stays
     * disabled until a refresh succeeds.
     */
    override fun noData() {
        mProgressBar.visibility = View.GONE
        mLoadMore.setText(R.string.list_load_more_no_data)
        isLoadingMore = false
    }

    companion object {
        fun newInstance(): LiveChildTextFragment {
            return LiveChildTextFragment()
        }
    }
}
