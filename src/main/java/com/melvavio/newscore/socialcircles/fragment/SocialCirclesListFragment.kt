/*
 * Shows a paged list of social-circle posts of one type in a RecyclerView, with pull-to-refresh, a
 * footer that loads older posts, and per-item actions such as like, open, report and block. The
 * presenter runs every request and calls back through loading, noData, onError and responseData,
 * passing a request code so that a first-page load and a load-more are handled apart. The adapter
 * shares dataList with the fragment, and lastTime, the time of the last loaded post, is the cursor
 * for the next page. init reads the arguments, then builds the views before wiring listeners, and
 * each onResume reloads the first page until one load has succeeded.
 */
package com.melvavio.newscore.socialcircles.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melvavio.data.bean.socialcircles.HomeDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.isLogin
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.listener.NestedScrollViewMoveListener
import com.melvavio.newscore.listener.PullUpLoadingListener
import com.melvavio.newscore.listener.SocialCirclesListItemListener
import com.melvavio.newscore.listener.SocialCirclesPhotoViewListener
import com.melvavio.newscore.listener.ViewChildClickListener
import com.melvavio.newscore.main.fragment.HomePagerHotFragment
import com.melvavio.newscore.socialcircles.activity.SocialCirclesArticleInfoActivity
import com.melvavio.newscore.socialcircles.activity.SocialCirclesExpertInfoActivity
import com.melvavio.newscore.socialcircles.activity.SocialCirclesLeagueInfoActivity
import com.melvavio.newscore.socialcircles.activity.SocialCirclesPhotoViewActivity
import com.melvavio.newscore.socialcircles.adapter.SocialCirclesListAdapter
import com.melvavio.newscore.socialcircles.dialogfragment.SocialCirclesMoreDialogFragment
import com.melvavio.newscore.usercenter.activity.LoginActivity
import com.melvavio.newscore.utils.ReportWindowUtils
import kotlinx.android.synthetic.main.fragment_social_circles_list_layout.*

class SocialCirclesListFragment : ViewFragment<IBaseContract.ISocialCirclesListPresenter>(), IBaseContract, SwipeRefreshLayout.OnRefreshListener {

    // Set to true only after a first page loads; from then on onResume stops reloading and
    // setState leaves the full-screen loading, empty and error panels alone.
    private var isLodingData: Boolean = false

    // Sent to the presenter and handed back in every callback to tell a first-page load from a
    // load-more; also used as the request code for the activities started from items.
    private val REQUEST_DATA_CODE = 0x01
    private val REQUEST_DATA_MORE_CODE = 0x02

    // Read from the arguments in init (default 1) and sent with every list request.
    private var type: Int = 1
    //true=无需刷新
    private var isNotRefresh: Boolean = false

    private lateinit var adapter: SocialCirclesListAdapter

    // The adapter holds this same instance, so every change is made in place and followed by
    // notifyDataSetChanged.
    val dataList: ArrayList<HomeDataBean> = ArrayList()

    // Null before any page has loaded and after onRefresh; pullUpLoadMore does nothing while it is
    // null.
    private var lastTime: String? = null
    // Stops a second load-more from starting while one is pending; success, no data, error and
    // onResume all clear it.
    private var isLoadingMore: Boolean = false

    override fun initPresenter(): IBaseContract.ISocialCirclesListPresenter = SocialCirclesListPresenter(this)

    override fun init() {
        // The one-argument newInstance does not store "refresh", so getBoolean gives false and
        // pull-to-refresh stays on.
        type = requireArguments().getInt("type", 1)
        isNotRefresh = requireArguments().getBoolean("refresh")
        initView()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        // A pending load-more ended when the fragment paused.
        isLoadingMore = false
        // Once a first page has loaded, coming back to the fragment keeps the current list instead
        // of fetching again.
        if (!isLodingData) initData()
    }

    private fun initData() {
        mPresenter.requestData(REQUEST_DATA_CODE, type, lastTime)
    }

    private fun initView() {

        swipeRefresh.setOnRefreshListener(this)
        // A true "refresh" argument turns off the swipe gesture; onRefreshData can still reload.
        swipeRefresh.isEnabled = !isNotRefresh

        recyclerView.layoutManager = LinearLayoutManager(mContext)
        adapter = SocialCirclesListAdapter(dataList)
        recyclerView.adapter = adapter

        // The footer's progress bar and text are kept in fields so the load-more callbacks can
        // switch them between loading, idle, no-data and error.
        moreContentView = View.inflate(mContext, R.layout.item_listfooter_more_layout, null)
        mLoadMore = moreContentView.findViewById(R.id.load_more)
        mProgressBar = moreContentView.findViewById(R.id.pull_to_refresh_progress)
        adapter.addFooterView(moreContentView)

    }

    // Assigned in initView; initEvent sets a click listener on moreContentView, so init must call
    // initView first.
    private lateinit var moreContentView: View
    private lateinit var mLoadMore: TextView
    private lateinit var mProgressBar: ProgressBar

    private fun initEvent() {
        recyclerView.setNestedScrollViewListener(object : NestedScrollViewMoveListener {
            // Only a downward move inside a HomePagerHotFragment parent shows that parent's top
            // view; in any other parent it does nothing.
            override fun dropDown(isDown: Boolean) {
                //过滤顶部下滑打开
                if (isDown && parentFragment != null && parentFragment is HomePagerHotFragment) {
                    (parentFragment as HomePagerHotFragment).showTopView()
                }
            }
        })

        adapter.setSocialCirclesListItemListener(object : SocialCirclesListItemListener {
            // This type is the clicked action and hides the fragment's own type field in this
            // block.
            override fun clickActionListener(type: Int, position: Int) {
                when (type) {
                    1 -> {
                        // 跳转 专家资料
                        startActivityForResult(Intent(mContext, SocialCirclesExpertInfoActivity::class.java).putExtra("thirdId", dataList[position].userId), REQUEST_DATA_CODE)
                    }
                    2 -> {
                        // 点赞
                        if (isLogin()) {
                            // responseData() updates this post when the like request returns.
                            zhanPosition = position
                            zhanBean = dataList[position]
                            // Sends 0 to remove a like and 1 to add one; for example, userHasZan 1
                            // sends 0.
                            mPresenter.requestZhanData(1, dataList[position].id, if (dataList[position].userHasZan == 1) 0 else 1)
                        } else {
                            startActivity(Intent(mContext, LoginActivity::class.java))
                        }
                    }
                    3 -> {
                        // 跳转 文章内容
                        startActivityForResult(Intent(mContext, SocialCirclesArticleInfoActivity::class.java).putExtra("thirdId", dataList[position].id), REQUEST_DATA_CODE)
                    }
                    4 -> {
                        // 跳转 联赛资料
                        startActivityForResult(Intent(mContext, SocialCirclesLeagueInfoActivity::class.java).putExtra("thirdId", dataList[position].zoneId), REQUEST_DATA_CODE)
                    }
                }
            }
        })

        adapter.setOnItemClickListener { _, _, i ->
            startActivityForResult(Intent(mContext, SocialCirclesArticleInfoActivity::class.java).putExtra("thirdId", dataList[i].id), REQUEST_DATA_CODE)
        }

        adapter.setReportListener(object : ViewChildClickListener {
            override fun onClick(index: Int) {
                val id = dataList[index].userId
                // The option listener is attached right after show, on the same dialog instance.
                SocialCirclesMoreDialogFragment.newInstance().run {
                    // 根据类型给出下边要显示的对话框  1=举报弹窗  2=屏蔽弹窗
                    show(this@SocialCirclesListFragment.childFragmentManager, "SocialCirclesMoreDialogFragment")
                    setMoreClickListener(object : ViewChildClickListener {
                        override fun onClick(position: Int) {
                            when (position) {
                                1 -> {
                                    // 举报
                                    ReportWindowUtils.showArticleReportWindow(this@SocialCirclesListFragment.mContext)
                                }
                                2 -> {
                                    // 删除item内容 即移除屏蔽用户
                                    var iterator: MutableIterator<HomeDataBean> = dataList.iterator()
                                    var value: HomeDataBean
                                    while (iterator.hasNext()) {
                                        value = iterator.next()
                                        if (value.userId == id) iterator.remove()
                                    }
                                    adapter.notifyDataSetChanged()
                                }
                            }
                        }
                    })
                }
            }
        })

        adapter.setPullUpLoading(object : PullUpLoadingListener {
            override fun onPullUpLoading() {
                pullUpLoadMore()
            }
        })
        // 当Adapter中的图片被点击，打开大图浏览
        adapter.setSocialCirclesPhotoViewListener(object : SocialCirclesPhotoViewListener {
            // Here dataList is the list of image strings handed over by the adapter and hides the
            // field; position goes out as the "type" extra.
            override fun onClick(position: Int, dataList: ArrayList<String>) {
                mContext.startActivity(Intent(mContext, SocialCirclesPhotoViewActivity::class.java)
                        .putExtra("type", position)
                        .putStringArrayListExtra("data_bean", dataList))
            }
        })

        moreContentView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                pullUpLoadMore()
            }
        })

        networkErrorBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                initData()
            }
        })

    }


    // Clearing the cursor makes the request a first-page load, so its success replaces the whole
    // list.
    override fun onRefresh() {
        lastTime = null
        initData()
    }

    // A first-page load shows the loading panel (before the first success) and the swipe spinner;
    // a load-more only changes the footer.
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

    private var zhanPosition = 0
    private var zhanBean: HomeDataBean? = null

    // Flips the saved post locally. For example, userHasZan 0 with likeNum 5 becomes 1 with 6.
    // Returns at once if no like was ever sent; any other userHasZan value is left as it is.
    override fun responseData() {
        // 执行更改计数
        val bean = zhanBean ?: return
        when (bean.userHasZan) {
            0 -> {
                bean.userHasZan = 1
                bean.likeNum += 1
            }
            1 -> {
                bean.userHasZan = 0
                bean.likeNum -= 1
            }
        }
        adapter.notifyDataSetChanged()
    }

    // A first page clears and refills the list; a load-more appends to it and resets the footer
    // text.
    override fun responseData(type: Int) {
        if (type == REQUEST_DATA_CODE) {
            setState(LOADING_DATA_SUCCESS)
            dataList.clear()
            addListData()
            isLodingData = true
        } else if (type == REQUEST_DATA_MORE_CODE) {
            mProgressBar.visibility = View.GONE
            mLoadMore.setText(R.string.list_load_more)
            isLoadingMore = false
            addListData()
        }
    }

    // Appends the presenter's latest page, then moves the cursor. For example, with 20 posts
    // loaded, lastTime becomes the time of dataList[19].
    private fun addListData() {

        dataList.addAll(mPresenter.getData())
        adapter.notifyDataSetChanged()
        lastTime = dataList[dataList.size - 1].time
    }

    // Exactly one of the three panels is visible, the one matching the state, and only until the
    // first page loads; for any other state all three are hidden.
    private fun setState(state: Int) {
        if (!isLodingData) {
            loadingLl.visibility = if (state == LOADING_DATA_START) View.VISIBLE else View.GONE
            noDatasLl.visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
            networkErrorLl.visibility = if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
        }
        // This runs on every call, so any state other than start stops the refresh spinner, even
        // after the first load.
        swipeRefresh.isRefreshing = state == LOADING_DATA_START
    }

    /**
     * 向上加载更多
     */
    private fun pullUpLoadMore() {
        // Both the footer click and the adapter's pull-up listener end here, so this guard blocks
        // duplicate and premature load-more requests.
        if (lastTime != null && !isLoadingMore) {
            isLoadingMore = true
            mPresenter.requestData(REQUEST_DATA_MORE_CODE, type, lastTime)
        }
    }

    companion object {
        /**
         * Both arguments are stored; init reads them back with requireArguments.
         */
        fun newInstance(type: Int, refresh: Boolean): SocialCirclesListFragment {
            val fragment: SocialCirclesListFragment = SocialCirclesListFragment()
            var bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putBoolean("refresh", refresh)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Leaves "refresh" unset, which init reads as false.
         */
        fun newInstance(type: Int): SocialCirclesListFragment {
            val fragment: SocialCirclesListFragment = SocialCirclesListFragment()
            var bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    // Lets outside code reload the first page through the same path as a swipe.
    fun onRefreshData() {
        onRefresh()
    }

    override fun getViewResId(): Int = R.layout.fragment_social_circles_list_layout


}
