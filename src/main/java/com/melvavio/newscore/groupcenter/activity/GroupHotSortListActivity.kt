/*
 * Shows a two-pane screen: leagues on the left and, on the right, the groups of the selected
 * league, with title-bar buttons that open group creation and search. On start it asks the
 * presenter for the leagues of the type passed in the intent. When those arrive it fills the left
 * list and at once asks for the first league's groups; tapping a league asks for that league's
 * groups. The presenter reports back through loading, responseData, noData and onError, each
 * tagged with a request code, so the two panes keep separate loading and empty panels.
 */
package com.melvavio.newscore.groupcenter.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.groupbean.GroupHotSortListDataBean
import com.melvavio.data.bean.groupbean.GroupRecommendListDataBean
import com.melvavio.newscore.getStr
import com.melvavio.newscore.R
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.groupcenter.adapter.GroupHotLeagueAdapter
import com.melvavio.newscore.groupcenter.adapter.GroupRecommendAdapter
import com.melvavio.newscore.widget.FullyLinearLayoutManager
import com.melvavio.newscore.widget.MySwipeRefreshLayout

class GroupHotSortListActivity : ViewActivity<IBaseContract.IGroupHotSortListPresenter>(), IBaseContract, SwipeRefreshLayout.OnRefreshListener {

    /**
     * League type sent with each league-list request; it is read from the intent's "thirdId"
     * extra, which defaults to 1 when absent, so this 0 only remains when the activity has no
     * intent.
     */
    private var hotType = 0
    private lateinit var leftAdapter: GroupHotLeagueAdapter
    private lateinit var rightAdapter: GroupRecommendAdapter
    /**
     * Request tags passed to the presenter and echoed back to the view callbacks;
     * REQUEST_CODE_LEAGUE routes results to the full-page panels and left list,
     * REQUEST_CODE_LEAGUE_GROUP to the right pane.
     */
    private val REQUEST_CODE_LEAGUE = 0x001
    private val REQUEST_CODE_LEAGUE_GROUP = 0x002
    /**
     * Backing lists owned here and held by the adapters by reference, so they are cleared and
     * refilled in place rather than replaced, and each change is followed by notifyDataSetChanged.
     */
    private val mDataLeft = ArrayList<GroupHotSortListDataBean>()
    private val mDataRight = ArrayList<GroupRecommendListDataBean>()

    override fun initPresenter(): IBaseContract.IGroupHotSortListPresenter {
        return GroupHotSortListPresenter(this)
    }

    override fun init() {
        if (intent != null) {
            hotType = intent.getIntExtra("thirdId", 1)
        }
        // Order matters: hotType must be set before initData sends it, and initView must create
        // leftAdapter before initEvent attaches its click listener.
        initView()
        initEvent()
        initData()
    }

    private fun initView() {
        findViewById<TextView>(R.id.public_txt_left_title).visibility = View.VISIBLE
        findViewById<TextView>(R.id.public_txt_title).text = getStr(R.string.group_search_title)

        findViewById<ImageView>(R.id.public_btn_create).visibility = View.VISIBLE
        findViewById<TextView>(R.id.right_tv).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.public_btn_add).visibility = View.INVISIBLE

        //初始化刷新
        findViewById<MySwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener(this)

        //mRecyclerView
        findViewById<RecyclerView>(R.id.recycle_view_left).layoutManager = FullyLinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.recycle_view_right).layoutManager = FullyLinearLayoutManager(mContext)
        leftAdapter = GroupHotLeagueAdapter(mDataLeft)
        findViewById<RecyclerView>(R.id.recycle_view_left).adapter = leftAdapter
        rightAdapter = GroupRecommendAdapter(mDataRight)
        findViewById<RecyclerView>(R.id.recycle_view_right).adapter = rightAdapter
    }

    private fun initEvent() {
        leftAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // Marks only the tapped league as selected; for example, tapping position 2 of 4
                // sets select true for index 2 and false for 0, 1 and 3.
                mDataLeft.indices.forEach {
                    mDataLeft[it].select = it == position
                }
                leftAdapter.notifyDataSetChanged()
                mPresenter.requestLeagueGroup(REQUEST_CODE_LEAGUE_GROUP,mDataLeft[position].id)
            }
        }

        findViewById<ImageView>(R.id.public_img_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.public_txt_left_title).setOnClickListener { finish() }

        findViewById<ImageView>(R.id.public_btn_create).setOnClickListener {
            startActivity(Intent(mContext, GroupCreateBuyActivity::class.java))
        }

        findViewById<TextView>(R.id.right_tv).setOnClickListener {
            startActivity(Intent(mContext, GroupCreateBuyActivity::class.java))
        }

        findViewById<LinearLayout>(R.id.ll_search_content).setOnClickListener {
            startActivity(Intent(mContext, GroupSearchActivity::class.java))
        }

        // Retry from the error panel reruns the whole league load, which in turn reloads the first
        // league's groups.
        findViewById<TextView>(R.id.networkErrorBtn).setOnClickListener { initData() }
    }

    private fun initData() {
        mPresenter.requestLeagueData(REQUEST_CODE_LEAGUE,hotType)
    }

    // 状态码: -101010 加载中, -110111 无数据, -100110 网络错误, -111000 加载完成
    private fun setStatus(status: Int) {
        // Only the panel matching status is shown; LOADING_DATA_SUCCESS matches none, so all three
        // panels are hidden.
        findViewById<LinearLayout>(R.id.loadingLl).visibility = if (status == LOADING_DATA_START) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.noDatasLl).visibility = if (status == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.networkErrorLl).visibility = if (status == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
    }

    /**
     * Right-pane variant with no error panel, so any status other than loading or no-data hides
     * both panels.
     */
    private fun setStatusRight(status: Int){
        findViewById<LinearLayout>(R.id.loading_right).visibility = if (status == LOADING_DATA_START) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.no_datas_right).visibility = if (status == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
    }

    override fun responseData() {}

    override fun onRefresh() {
        // Pull-to-refresh reloads the leagues, and the success path then reloads the right pane
        // with the first league's groups, whichever league was selected before.
        initData()
    }

    override fun loading(type: Int) {
        when(type){
            REQUEST_CODE_LEAGUE -> setStatus(LOADING_DATA_START)
            REQUEST_CODE_LEAGUE_GROUP -> setStatusRight(LOADING_DATA_START)
        }
    }

    override fun responseData(type: Int) {
        // Every result callback stops the refresh spinner, whichever request it answers.
        findViewById<MySwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
        when(type){
            REQUEST_CODE_LEAGUE -> {
                setStatus(LOADING_DATA_SUCCESS)
                mDataLeft.clear()
                mDataLeft.addAll(mPresenter.getLeagueList())
                leftAdapter.notifyDataSetChanged()
                // mDataLeft[0] exists here because the presenter calls responseData only for a
                // non-empty list; this chained request is what fills the right pane after each
                // league load.
                mPresenter.requestLeagueGroup(REQUEST_CODE_LEAGUE_GROUP,mDataLeft[0].id)
            }
            REQUEST_CODE_LEAGUE_GROUP -> {
                setStatusRight(LOADING_DATA_SUCCESS)
                mDataRight.clear()
                mDataRight.addAll(mPresenter.getLeagueGroupList())
                rightAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun noData(type: Int) {
        findViewById<MySwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
        when(type){
            REQUEST_CODE_LEAGUE -> setStatus(LOADING_DATA_NOTDATA)
            REQUEST_CODE_LEAGUE_GROUP -> setStatusRight(LOADING_DATA_NOTDATA)
        }
    }

    override fun onError(type: Int) {
        findViewById<MySwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
        when(type){
            REQUEST_CODE_LEAGUE -> setStatus(LOADING_DATA_ERROR)
            // A failed group request shows the right pane's no-data panel, since setStatusRight
            // has no error state.
            REQUEST_CODE_LEAGUE_GROUP -> setStatusRight(LOADING_DATA_NOTDATA)
        }
    }

    override fun getViewResId(): Int {
        return R.layout.activity_group_hot_sort_layout
    }
}
