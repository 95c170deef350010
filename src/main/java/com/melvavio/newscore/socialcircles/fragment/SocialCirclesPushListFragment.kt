/*
 * Shows one user's push list with pull-to-refresh and a footer for loading more pages. init reads
 * the status filter from the arguments, and onResume starts the first load until one has
 * succeeded. The presenter reports back through loading, responseData, noData and onError, using
 * code 1 for a full refresh and code 2 for the next page. The fragment then reads the page from
 * the presenter's getData. pageNum tracks the next page to ask for, and isLoadingMore keeps two
 * next-page requests from overlapping.
 */
package com.melvavio.newscore.socialcircles.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.socialcircles.HomeDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.listener.PullUpLoadingListener
import com.melvavio.newscore.listener.SocialCirclesPhotoViewListener
import com.melvavio.newscore.socialcircles.activity.SocialCirclesArticleInfoActivity
import com.melvavio.newscore.socialcircles.activity.SocialCirclesPhotoViewActivity
import com.melvavio.newscore.socialcircles.activity.SocialCirclesPushListActivity
import com.melvavio.newscore.socialcircles.adapter.SocialCirclesPushListAdapter
import kotlinx.android.synthetic.main.fragment_social_circles_push_list_layout.*

class SocialCirclesPushListFragment : ViewFragment<IBaseContract.ISocialCirclesPushListPresenter>(),IBaseContract, SwipeRefreshLayout.OnRefreshListener{

    // These codes route the presenter's callbacks: code 1 drives the full-screen state panels, and
    // code 2 drives the footer only.
    private val REQUEST_DATA_CODE = 1
    private val REQUEST_DATA_MORE_CODE = 2

    private val dataList = ArrayList<HomeDataBean>()
    private lateinit var moreContentView: View
    private lateinit var mLoadMore: TextView
    private lateinit var mProgressBar: ProgressBar

    // This is the next page to request. Refresh resets it to 1, and each appended page adds one.
    private var pageNum: Int = 1
    private var isLoadingMore: Boolean = false
    // Set after the first refresh response. After that, onResume no longer reloads and the page
    // title counts are not set again.
    private var isLodingData: Boolean = false

    private lateinit var adapter: SocialCirclesPushListAdapter
    private var status: String? = null

    companion object {
        fun newInstance(status: String?): SocialCirclesPushListFragment {
            val fragment = SocialCirclesPushListFragment()
            val bundle = Bundle()
            // The status is stored under "type", which is the key init reads it back from.
            bundle.putString("type", status)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initPresenter(): IBaseContract.ISocialCirclesPushListPresenter {
        return SocialCirclesPushListPresenter(this)
    }

    override fun init() {
        // requireArguments throws if the fragment was created without arguments, as happens when
        // newInstance is bypassed.
        status = requireArguments().getString("type")
        initView()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        // A pending load-more ended when the fragment paused.
        isLoadingMore = false
        if(!isLodingData){
            initData()
        }
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_social_circles_push_list_layout
    }

    private fun initView() {
        swipeRefresh.setOnRefreshListener(this)

        recycleView.layoutManager = LinearLayoutManager(mContext)
        adapter = SocialCirclesPushListAdapter(dataList)
        recycleView.adapter = adapter

        moreContentView = View.inflate(mContext, R.layout.item_listfooter_more_layout, null)
        mLoadMore = moreContentView.findViewById(R.id.load_more)
        mProgressBar = moreContentView.findViewById(R.id.pull_to_refresh_progress)
        // The footer both shows the load-more state and takes taps to load the next page.
        adapter.addFooterView(moreContentView)
    }

    private fun initEvent() {
        networkErrorBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The retry button goes through the same path as pull-to-refresh, starting again
                // from page 1.
                onRefresh()
            }
        })

        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, i: Int) {
                startActivityForResult(Intent(mContext, SocialCirclesArticleInfoActivity::class.java)
                        .putExtra("thirdId", dataList[i].id), 1);
            }
        })

        adapter.setSocialCirclesPhotoViewListener(object : SocialCirclesPhotoViewListener{
            override fun onClick(position: Int, dataList: ArrayList<String>) {
                mContext.startActivity(Intent(mContext, SocialCirclesPhotoViewActivity::class.java)
                        .putExtra("type", position).putStringArrayListExtra("data_bean", dataList));
            }
        })

        adapter.setPullUpLoading(object : PullUpLoadingListener{
            override fun onPullUpLoading() {
                pullUpLoadMore()
            }
        })

        moreContentView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                pullUpLoadMore()
            }
        })
    }

    private fun initData(){
        // Sends the current pageNum as a refresh request. On the first resume, that is page 1.
        mPresenter.requestData(REQUEST_DATA_CODE, pageNum, status)
    }

    override fun loading(type: Int) {
        if(type == REQUEST_DATA_CODE){
            setState(LOADING_DATA_START)
        }else if(type == REQUEST_DATA_MORE_CODE){
            mProgressBar.visibility = View.VISIBLE
            mLoadMore.setText(R.string.number_loading_txt)
        }
    }

    override fun noData(type: Int) {
        if(type == REQUEST_DATA_CODE){
            setState(LOADING_DATA_NOTDATA)
        }else if(type == REQUEST_DATA_MORE_CODE){
            mProgressBar.visibility = View.GONE
            mLoadMore.setText(R.string.list_load_more_no_data)
            isLoadingMore = false
        }
    }

    override fun onError(type: Int) {
        if(type == REQUEST_DATA_CODE){
            setState(LOADING_DATA_ERROR)
        }else if(type == REQUEST_DATA_MORE_CODE){
            mProgressBar.visibility = View.GONE
            mLoadMore.setText(R.string.list_load_more_on_error)
            isLoadingMore = false
        }
    }

    override fun responseData(type: Int) {
        if(type == REQUEST_DATA_CODE){
            setState(LOADING_DATA_SUCCESS)
            // The list is cleared before appending, so a refresh replaces the old items instead of
            // adding to them.
            dataList.clear()
            if(mPresenter.getData().list != null && mPresenter.getData().list?.size != 0) {
                addListData()
            }else {
                adapter.notifyDataSetChanged()
                // This overrides the success state set just above, so an empty first page shows
                // the no-data panel.
                setState(LOADING_DATA_NOTDATA)
            }
            // Only the unfiltered view (status null) hosted by the push-list activity updates the
            // title, and only on the first load. Null counts show as 0.
            if(!isLodingData && status == null && mContext is SocialCirclesPushListActivity){
                (mContext as SocialCirclesPushListActivity).setPageTitle(mPresenter.getData().allNum
                        ?: 0, mPresenter.getData().passNum ?:0,
                        mPresenter.getData().reviewNum ?:0,
                        mPresenter.getData().refusedNum ?:0)
            }
            isLodingData = true
        }else if(type == REQUEST_DATA_MORE_CODE){
            // Clearing the flag lets another next-page request start.
            isLoadingMore = false
            if(mPresenter.getData().list != null && mPresenter.getData().list?.size != 0){
                mProgressBar.visibility = View.GONE
                mLoadMore.setText(R.string.list_load_more)
                addListData()
            }else {
                mProgressBar.visibility = View.GONE
                // An empty page leaves pageNum unchanged, so a later pull asks for the same page
                // again.
                mLoadMore.setText(R.string.list_load_more_no_data)
            }
        }
    }

    override fun responseData() {

    }

    private fun addListData(){
        dataList.addAll(mPresenter.getData().list!!)
        adapter.notifyDataSetChanged()
        // Example: a refresh appends page 1, so pageNum becomes 2. The next load-more asks for
        // page 2, and success moves it to 3.
        pageNum++
    }

    // -101010 loading, -110111 no data, -100110 network error, -111000 success
    private fun setState(state: Int) {
        // Exactly one panel matches the start, no-data or error state, and the success state hides
        // all three. The swipe spinner shows only while starting.
        loadingLl.visibility = if (state == LOADING_DATA_START) View.VISIBLE else View.GONE
        noDatasLl.visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        networkErrorLl.visibility = if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
        swipeRefresh.isRefreshing = state == LOADING_DATA_START
    }

    private fun pullUpLoadMore(){
        // This blocks load-more until a first page has been appended, and while another next-page
        // request is pending.
        if(pageNum != 1 && !isLoadingMore) {
            isLoadingMore = true
            mPresenter.requestData(REQUEST_DATA_MORE_CODE, pageNum, status)
        }
    }

    override fun onRefresh() {
        // Resetting to 1 makes the response for code 1 clear and rebuild the list from the first
        // page.
        pageNum = 1
        initData()
    }
}
