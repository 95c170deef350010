/*
 * Shows a paged list of one user's dynamics, filtered by one of three tabs, and has a presenter
 * fetch each page. init() reads the user id, builds the list with a footer row, and wires the tab,
 * item, like, photo and load-more events; onResume() requests page 1 until one first-page load has
 * succeeded. The presenter reports back through loading, responseData, noData or onError, passing
 * the same request code. For the first page the fragment switches full-screen loading, empty and
 * error panels; for later pages it updates the footer text and spinner. dataList is the adapter's
 * own list, so each change is followed by notifyDataSetChanged().
 */
package com.melvavio.newscore.socialcircles.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.melvavio.data.bean.socialcircles.HomeDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IBaseContract.ISocialCirclesUserInfoDynamicPresenter
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.isLogin
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.listener.IRefreshListener
import com.melvavio.newscore.listener.NestedScrollViewMoveListener
import com.melvavio.newscore.listener.PullUpLoadingListener
import com.melvavio.newscore.listener.SocialCirclesListItemListener
import com.melvavio.newscore.listener.SocialCirclesPhotoViewListener
import com.melvavio.newscore.socialcircles.activity.SocialCirclesArticleInfoActivity
import com.melvavio.newscore.socialcircles.activity.SocialCirclesExpertInfoActivity
import com.melvavio.newscore.socialcircles.activity.SocialCirclesLeagueInfoActivity
import com.melvavio.newscore.socialcircles.activity.SocialCirclesPhotoViewActivity
import com.melvavio.newscore.socialcircles.adapter.SocialCirclesUserInfoDynamicAdapter
import com.melvavio.newscore.usercenter.activity.LoginActivity
import com.melvavio.newscore.widget.MyRecyclerView

class SocialCirclesUserInfoDynamicFragment : ViewFragment<ISocialCirclesUserInfoDynamicPresenter>() ,IBaseContract{

    /**
     * Passed unchanged as the type argument of every request; switching tabs always restarts the
     * list from page 1 through onRefreshData().
     */
    private var currentType:Int = 0//0:全部动态、1:正编推荐、2:热门推荐
    private lateinit var adapter: SocialCirclesUserInfoDynamicAdapter
    /**
     * The two request codes go through the presenter and come back in every callback, which is how
     * one callback tells a first-page load from a load-more.
     */
    private val REQUEST_DATA_CODE: Int = 1//加载首页数据
    private val REQUEST_DATA_MORE_CODE: Int = 2//加载首页更多数据
    /**
     * The same instance is handed to the adapter in initView(), so it must be changed in place
     * with clear() and addAll(), never reassigned.
     */
    private var dataList: ArrayList<HomeDataBean> = ArrayList()
    /**
     * Next page to request: it rises by one after each non-empty page, and onRefreshData() resets
     * it to 1. For example, after a first page with items it becomes 2, and the next pull-up asks
     * for page 2.
     */
    private var pageNum: Int = 1//请求的页数
    /**
     * Stops load-more requests from overlapping; pullUpLoadMore() sets it, and each load-more
     * callback clears it.
     */
    private var isLoadingMore: Boolean = false
    private var userId: String? = null
    private lateinit var moreContentView: View//加载条布局
    private lateinit var mLoadMore: TextView//加载更多 文字信息
    private lateinit var mProgressBar: ProgressBar//加载进度条
    /**
     * Set to true only after a first-page success, after which onResume() no longer reloads.
     */
    private var isLoading: Boolean = false//是否第一次加载
    private var zhanPosition: Int = 0
    /**
     * The item whose like state was last sent; the no-argument responseData() toggles this bean.
     */
    private var zhanBean: HomeDataBean? = null

    companion object{
        /**
         * Stores the id under "thirdId", the key init() reads back with requireArguments().
         * requireArguments() throws when the fragment has no arguments bundle.
         */
        fun newInstance(userId:String?): SocialCirclesUserInfoDynamicFragment{
            val fragment:SocialCirclesUserInfoDynamicFragment = SocialCirclesUserInfoDynamicFragment()
            val bundle: Bundle = Bundle()
            bundle.putString("thirdId",userId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getViewResId(): Int {
        return R.layout.activity_social_circles_user_info_dynamic_layout
    }

    override fun initPresenter(): ISocialCirclesUserInfoDynamicPresenter {
        return SocialCirclesUserInfoDynamicPresenter(this)
    }

    /**
     * Order matters: initView() creates the adapter and the footer views that initEvent() attaches
     * listeners to.
     */
    override fun init() {
        userId = requireArguments().getString("thirdId")
        initView()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        // A pending load-more ended when the fragment paused.
        isLoadingMore = false
        if(!isLoading){
            initData()
        }
    }

    private fun initView() {
        // getView()!! requires the fragment's view to exist already, so this can only run after
        // the view is created.
        val recyclerView: MyRecyclerView = getView()!!.findViewById(R.id.recycleView)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        adapter = SocialCirclesUserInfoDynamicAdapter(dataList)
        recyclerView.adapter = adapter
        moreContentView =
            View.inflate(mContext, R.layout.item_listfooter_more_layout, null)
        mLoadMore = moreContentView.findViewById(R.id.load_more)
        mProgressBar =
            moreContentView.findViewById(R.id.pull_to_refresh_progress)
        // The footer shows load-more progress and status and is also a tap target for loading the
        // next page.
        adapter.addFooterView(moreContentView)
    }

    private fun initEvent(){
        val recyclerView: MyRecyclerView = getView()!!.findViewById(R.id.recycleView)
        recyclerView.setNestedScrollViewListener(object :
            NestedScrollViewMoveListener {
            // Only a downward move matters, and only when the host is
            // SocialCirclesExpertInfoActivity; with other hosts nothing happens.
            override fun dropDown(isDown: Boolean) {
                if (isDown) {
                    if (mContext is SocialCirclesExpertInfoActivity) {
                        (mContext as SocialCirclesExpertInfoActivity).showTopView()
                    }
                }
            }
        })

        val rbAll: RadioButton = getView()!!.findViewById(R.id.rbAll)
        // Tapping the tab that is already active does nothing; tapping another tab sets the type
        // and reloads from page 1.
        rbAll.setOnClickListener {
            if(currentType!=0){
                currentType = 0
                onRefreshData()
            }
        }

        val rbPush: RadioButton = getView()!!.findViewById(R.id.rbPush)
        rbPush.setOnClickListener {
            if(currentType!=1){
                currentType = 1
                onRefreshData()
            }
        }

        val rbCommend: RadioButton = getView()!!.findViewById(R.id.rbCommend)
        rbCommend.setOnClickListener {
            if(currentType!=2){
                currentType = 2
                onRefreshData()
            }
        }

        adapter.setSocialCirclesListItemListener(object :
            SocialCirclesListItemListener {
            override fun clickActionListener(
                type: Int,
                position: Int
            ) {
                // Type 2 toggles a like, 3 opens the article by the item's id, 4 opens the league
                // page by the item's zoneId; other types are ignored.
                when(type){
                    2->{//点赞
                        // A user who is not logged in is sent to the login screen, and no like
                        // request is made.
                        if(isLogin()){
                            zhanPosition = position
                            zhanBean = dataList.get(position)
                            // Sends status 0 (unlike) when userHasZan is 1, and 1 (like)
                            // otherwise. The item is stored so responseData() can update it.
                            mPresenter.requestZhanData(1,dataList.get(position).id,if(dataList.get(position).userHasZan==1) 0 else 1)
                        }else{
                            startActivity(Intent(mContext, LoginActivity::class.java))
                        }
                    }
                    3->{//文字
                        startActivity(Intent(mContext,
                            SocialCirclesArticleInfoActivity::class.java).putExtra("thirdId",dataList.get(position).id))
                    }
                    4->{
                        startActivity(
                            Intent(mContext,
                                SocialCirclesLeagueInfoActivity::class.java).putExtra("thirdId", dataList.get(position).zoneId))
                    }
                }
            }
        })

        adapter.setOnItemClickListener { adapter, view, position ->
            startActivity(Intent(mContext,SocialCirclesArticleInfoActivity::class.java).putExtra("thirdId",dataList.get(position).id))
        }

        adapter.setPullUpLoading(object :
            PullUpLoadingListener {
            override fun onPullUpLoading() {
                pullUpLoadMore()
            }
        })

        adapter.setSocialCirclesPhotoViewListener(object :
            SocialCirclesPhotoViewListener {
            override fun onClick(
                position: Int,
                dataList: ArrayList<String>
            ) {
                mContext.startActivity(
                    Intent(
                        mContext,
                        SocialCirclesPhotoViewActivity::class.java
                    ).putExtra("type", position).putStringArrayListExtra(
                        "data_bean",
                        dataList
                    )
                )
            }
        })

        // Tapping the footer follows the same guarded path as scrolling to the end.
        moreContentView.setOnClickListener {
            pullUpLoadMore()
        }

        val networkErrorBtn: TextView = getView()!!.findViewById(R.id.networkErrorBtn)
        networkErrorBtn.setOnClickListener {
            onRefreshData()
        }

        // Lets the host activity's refresh restart this list from page 1.
        if(mContext is SocialCirclesExpertInfoActivity){
            (mContext as SocialCirclesExpertInfoActivity).setIRefreshListenerZone(object :
                IRefreshListener {
                override fun onRefresh() {
                    onRefreshData()
                }
            })
        }
    }

    /**
     * Always uses the first-page request code with the current pageNum; when called from onResume,
     * pageNum is still 1 until a first page succeeds.
     */
    private fun initData(){
        mPresenter.requestData(REQUEST_DATA_CODE,userId, currentType,pageNum)
    }

    /**
     * The list is not cleared here; the old items stay on screen until a first-page success clears
     * them in responseData(type).
     */
    private fun onRefreshData(){
        pageNum = 1
        initData()
    }

    /**
     * Runs only after the server accepts the like. It flips the stored item locally: userHasZan 0
     * with likeNum 5 becomes 1 and 6, and 1 becomes 0 with likeNum one lower. Any other userHasZan
     * value is left unchanged, and with no stored item the method returns.
     */
    override fun responseData() {
        var bean: HomeDataBean = zhanBean ?: return
        when(bean.userHasZan){
            0->{
                bean.userHasZan = 1
                bean.likeNum += 1
            }
            1->{
                bean.userHasZan = 0
                bean.likeNum -= 1
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * A first-page success replaces the list, while a load-more success resets the footer and
     * appends.
     */
    override fun responseData(type: Int) {
        when(type){
            REQUEST_DATA_CODE->{
                setState(LOADING_DATA_SUCCESS)
                isLoading = true
                dataList.clear()
                addListData()
            }
            REQUEST_DATA_MORE_CODE->{
                mProgressBar.visibility = View.GONE
                mLoadMore.setText(R.string.list_load_more)
                isLoadingMore = false
                addListData()
            }
        }
    }

    /**
     * Reads the payload the presenter last stored. A null or empty page sets the footer to "no
     * more" and leaves pageNum unchanged. Otherwise it appends and advances the page, e.g. 10
     * items on page 2 grow the list by 10 and set pageNum to 3.
     */
    private fun addListData(){
        if(mPresenter.getData()?.tjUserDynamics==null|| mPresenter.getData()?.tjUserDynamics!!.size==0){
            mProgressBar.visibility = View.GONE
            mLoadMore.setText(R.string.list_load_more_no_data)
        }else{
            dataList.addAll(mPresenter.getData()?.tjUserDynamics!!)
            pageNum += 1
            adapter.notifyDataSetChanged()
        }
        // Refreshes even when nothing was added, so that a list cleared by a first-page load
        // redraws as empty.
        if(dataList.size==0){
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * A first-page load shows the full-screen loading panel; a load-more only shows the footer
     * spinner and loading text.
     */
    override fun loading(type: Int) {
        when(type){
            REQUEST_DATA_CODE->{
                setState(LOADING_DATA_START)
            }
            REQUEST_DATA_MORE_CODE->{
                mProgressBar.visibility = View.VISIBLE
                mLoadMore.setText(R.string.number_loading_txt)
            }
        }
    }

    override fun noData(type: Int) {
        when(type){
            REQUEST_DATA_CODE->{
                setState(LOADING_DATA_NOTDATA)
            }
            REQUEST_DATA_MORE_CODE->{
                mProgressBar.visibility = View.GONE
                mLoadMore.setText(R.string.list_load_more_no_data)
                isLoadingMore = false
            }
        }
    }

    /**
     * A first-page failure shows the error panel, whose networkErrorBtn retries through
     * onRefreshData().
     */
    override fun onError(type: Int) {
        when(type){
            REQUEST_DATA_CODE->{
                setState(LOADING_DATA_ERROR)
            }
            REQUEST_DATA_MORE_CODE->{
                mProgressBar.visibility = View.GONE
                mLoadMore.setText(R.string.list_load_more_on_error)
                isLoadingMore = false
            }
        }
    }

    private fun pullUpLoadMore(){
        // Runs only after some page has added items (pageNum above 1) and while no load-more is in
        // progress.
        if(pageNum!=1 && !isLoadingMore){
            isLoadingMore = true
            mPresenter.requestData(REQUEST_DATA_MORE_CODE,userId, currentType,pageNum)
        }
    }

    /*目前只做加载中、无网络状态、无数据*/
    private fun setState(state: Int) {
        // For START, NOTDATA and ERROR exactly one of the three panels is visible; any other
        // state, such as LOADING_DATA_SUCCESS, hides all three.
        val loadingLl: LinearLayout = getView()!!.findViewById(R.id.loadingLl)
        loadingLl.visibility = if(state==LOADING_DATA_START) View.VISIBLE else View.GONE
        val noDatasLl: LinearLayout = getView()!!.findViewById(R.id.noDatasLl)
        noDatasLl.visibility = if(state==LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        val networkErrorLl: LinearLayout = getView()!!.findViewById(R.id.networkErrorLl)
        networkErrorLl.visibility = if(state==LOADING_DATA_ERROR) View.VISIBLE else View.GONE
    }
}
