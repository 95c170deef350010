/*
 * Shows one user's profile header and a paged list of that user's posts, with swipe-to-refresh,
 * load-more, like and follow toggles. init runs initView, initEvent and initData in that order;
 * initData asks the presenter for the profile and for page `pager` of posts. The presenter answers
 * through the no-argument responseData for the profile, and through loading, noData, onError and
 * responseData(type), where the request code routes each result. Like and follow successes update
 * the post and counters in place instead of reloading them.
 */
package com.melvavio.newscore.socialcircles.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melvavio.data.bean.socialcircles.HomeDataBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getDra
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.isLogin
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.listener.PullUpLoadingListener
import com.melvavio.newscore.listener.SocialCirclesListItemListener
import com.melvavio.newscore.listener.SocialCirclesPhotoViewListener
import com.melvavio.newscore.listener.ViewChildClickListener
import com.melvavio.newscore.socialcircles.adapter.SocialCirclesListAdapter
import com.melvavio.newscore.socialcircles.dialogfragment.SocialCirclesMoreDialogFragment
import com.melvavio.newscore.usercenter.activity.LoginActivity
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.utils.ReportWindowUtils

import kotlinx.android.synthetic.main.activity_social_circles_user_center_layout.*

class SocialCirclesUserInfoActivity : ViewActivity<IBaseContract.ISocialCirclesUserInfoPresenter>(), IBaseContract, SwipeRefreshLayout.OnRefreshListener {
    // Follow state of the shown user: 1 means followed and any other value means not followed. It
    // is sent with requestFocusData and flipped locally when that request succeeds.
    private var focusState: Int = 0
    // Follower count shown in tvFocusNum, adjusted by one on each successful follow toggle.
    private var followNum: Int = 0
    // Becomes true after the first page loads. After that, setState no longer changes the
    // full-screen loading, empty and error layers, so a failed refresh leaves the list visible and
    // only stops the spinner.
    private var isLoadingState: Boolean = false
    private lateinit var adapter: SocialCirclesListAdapter
    private lateinit var moreContentView: View
    private lateinit var mLoadMore: TextView
    private lateinit var mProgressBar: ProgressBar
    private var zhanPosition: Int = 0
    // The post whose like request is in flight; responseData(REQUEST_DATA_ZHAN_CODE) updates this
    // object.
    private var zhanBean: HomeDataBean? = null
    // These request codes go to the presenter and come back as the `type` of the callbacks, which
    // use them to pick which views to update.
    private val REQUEST_DATA_CODE = 0x01
    private val REQUEST_DATA_MORE_CODE = 0x02
    private val REQUEST_DATA_ZHAN_CODE = 0x03
    private val REQUEST_DATA_FOCUS_CODE = 0x04

    // Next page to request. addListData increments it after each appended page: the first load
    // asks for 1 and leaves 2, then a load-more asks for 2 and leaves 3.
    private var pager: Int = 1
    // pager as it was before a swipe refresh, restored if the refresh finds no data or fails.
    private var pagerBeforeRefresh: Int = 1
    // Blocks a second load-more request while one is running; every load-more result clears it.
    private var isLoadingMore: Boolean = false

    private var userId: String? = null

    private val dataList = arrayListOf<HomeDataBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        setActionBarColor(false)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // A pending load-more ended when the activity paused.
        isLoadingMore = false
    }

    // initView must run first because it creates the adapter and footer that initEvent attaches
    // listeners to.
    override fun init() {
        initView()
        initEvent()
        initData()
    }

    private fun initView() {
        // May be null if the extra is missing; it is passed to the presenter as is.
        userId = intent.getStringExtra("thirdId")
        swipeRefresh.setOnRefreshListener(this)
        if (userId == MyApp.userInfo.user.userId) {
            tvFocusState.visibility = View.GONE
        }
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        adapter = SocialCirclesListAdapter(dataList)
        recyclerView.adapter = adapter
        // Footer row added to the adapter. loading, noData and onError change its progress bar and
        // text for load-more requests.
        moreContentView = View.inflate(mContext, R.layout.item_listfooter_more_layout, null)
        mLoadMore = moreContentView.findViewById(R.id.load_more) as TextView
        mProgressBar = moreContentView.findViewById(R.id.pull_to_refresh_progress) as ProgressBar
        adapter.addFooterView(moreContentView)
    }

    private fun initEvent() {
        iv_back.setOnClickListener {
            // Returns result code 1 with an empty Intent before closing.
            this@SocialCirclesUserInfoActivity.setResult(1, Intent())
            this@SocialCirclesUserInfoActivity.finish()
        }
        adapter.setSocialCirclesListItemListener(object : SocialCirclesListItemListener {
            // Type 2 toggles the like and needs login, type 3 opens the post, and type 4 opens its
            // zone for a result. The last argument asks for 0 when the post is already liked,
            // otherwise 1.
            override fun clickActionListener(type: Int, position: Int) {
                when (type) {
                    2 -> {
                        if (isLogin()) {
                            zhanPosition = position
                            zhanBean = dataList[position]
                            mPresenter.requestZhanData(REQUEST_DATA_ZHAN_CODE, 1, dataList[position].id, if (dataList[position].userHasZan == 1) 0 else 1)
                        } else {
                            startActivity(Intent(mContext, LoginActivity::class.java))
                        }
                    }
                    3 -> startActivity(Intent(mContext, SocialCirclesArticleInfoActivity::class.java).putExtra("thirdId", dataList[position].id))
                    4 -> startActivityForResult(Intent(mContext, SocialCirclesLeagueInfoActivity::class.java).putExtra("thirdId", dataList[position].zoneId), 1)
                }
            }
        })
        // Unlike action type 3, opening a post by tapping the row requires login.
        adapter.setOnItemClickListener { adapter, view, position ->
            if (isLogin()) {
                startActivity(Intent(mContext, SocialCirclesArticleInfoActivity::class.java).putExtra("thirdId", dataList[position].id))
            } else {
                startActivity(Intent(mContext, LoginActivity::class.java))
            }
        }
        adapter.setReportListener(object : ViewChildClickListener {
            override fun onClick(index: Int) {
                // Read before the dialog opens, so option 2 removes posts by this author even if
                // the list changes first.
                val customUserId = dataList[index].userId
                val dialogFragment = SocialCirclesMoreDialogFragment.newInstance()
                dialogFragment.show(supportFragmentManager, "SocialCirclesMoreDialogFragment")
                dialogFragment.setMoreClickListener(object : ViewChildClickListener {
                    override fun onClick(position: Int) {
                        when (position) {
                            // report the article
                            1 -> {
                                ReportWindowUtils.showArticleReportWindow(mContext)
                            }
                            // hide every post of this user
                            2 -> {
                                // The iterator's remove is used because removing from an ArrayList
                                // inside a for-each throws ConcurrentModificationException. pager
                                // is not changed, so later pages continue in server order.
                                val iterator = dataList.iterator()
                                while (iterator.hasNext()) {
                                    val bean = iterator.next()
                                    if (bean.userId == customUserId) {
                                        iterator.remove()
                                    }
                                }
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }
                })
            }
        })
        adapter.setPullUpLoading(object : PullUpLoadingListener {
            override fun onPullUpLoading() {
                pullUpLoadMore()
            }
        })
        adapter.setSocialCirclesPhotoViewListener(object : SocialCirclesPhotoViewListener {
            override fun onClick(position: Int, dataList: ArrayList<String>) {
                mContext.startActivity(Intent(mContext, SocialCirclesPhotoViewActivity::class.java).putExtra("type", position).putStringArrayListExtra("data_bean", dataList))
            }
        })
        // Tapping the footer also retries after a no-data or error result, under the same guards
        // as pull-up.
        moreContentView.setOnClickListener {
            pullUpLoadMore()
        }
        tvFocusState.setOnClickListener {
            if (isLogin()) {
                // Sends the current state; the success handler flips focusState and followNum.
                mPresenter.requestFocusData(REQUEST_DATA_FOCUS_CODE, userId, focusState)
            } else {
                startActivity(Intent(mContext, LoginActivity::class.java))
            }
        }
    }

    override fun initPresenter(): IBaseContract.ISocialCirclesUserInfoPresenter = SocialCirclesUserInfoPresenter(this)

    // Used for the first load and for every refresh, so the profile header is reloaded together
    // with page `pager`.
    private fun initData() {
        mPresenter.requestData(userId)
        mPresenter.requestListData(REQUEST_DATA_CODE, userId, pager)
    }

    // Fills the profile header from the presenter's user data and resets the follow button to the
    // server's state.
    override fun responseData() {
        val data = mPresenter.getUserData()
        focusState = data.userHasFollow
        followNum = data.followNum
        ImageLoaderUtils.load(mContext, data.userLogo, R.mipmap.icon_mrtx, user_info_image)
        tvNickName.setText(data.userName.isEmptyDef())
        // Examples: 0 shows "0", 25 shows "25", and 2500 shows "2.5k".
        tvTopicNum.setText(if (data.number == 0) "0" else if (data.number < 1000) data.number.toString() else (data.number.toFloat() / 1000).toString() + "k")
        tvFocusNum.setText(followNum.toString())
        // Checked again here because it reruns on every refresh.
        if (userId == MyApp.userInfo.user.userId) {
            tvFocusState.visibility = View.GONE
        } else {
            tvFocusState.visibility = View.VISIBLE
        }
        setFocusType()
    }

    // Only list requests show progress; like and follow requests show none.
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
            // Restores the saved page so load-more continues after the rows still shown. For
            // example, pager 3 becomes 1 on refresh, then returns to 3 here.
            pager = pagerBeforeRefresh
        } else if (type == REQUEST_DATA_MORE_CODE) {
            // pager is not advanced, so the next pull-up asks for the same page again.
            mProgressBar.visibility = View.GONE
            mLoadMore.setText(R.string.list_load_more_no_data)
            isLoadingMore = false
        }
    }

    override fun onError(type: Int) {
        if (type == REQUEST_DATA_CODE) {
            setState(LOADING_DATA_ERROR)
            // Same restore as in noData, so a failed refresh leaves paging where it was.
            pager = pagerBeforeRefresh
        } else if (type == REQUEST_DATA_MORE_CODE) {
            mProgressBar.visibility = View.GONE
            mLoadMore.setText(R.string.list_load_more_on_error)
            isLoadingMore = false
        }
    }

    override fun responseData(type: Int) {
        if (type == REQUEST_DATA_CODE) {
            // A first-page or refresh success replaces the list, and addListData then sets pager
            // to 2.
            setState(LOADING_DATA_SUCCESS)
            dataList.clear()
            addListData()
            isLoadingState = true
        } else if (type == REQUEST_DATA_MORE_CODE) {
            mProgressBar.visibility = View.GONE
            mLoadMore.setText(R.string.list_load_more)
            isLoadingMore = false
            // While pager is 1 a refresh is pending, so a late page is not appended.
            if (pager != 1) addListData()
        } else if (type == REQUEST_DATA_ZHAN_CODE) {
            // The reply carries no position, so the post saved in zhanBean at tap time is the
            // one updated. Liked/unliked and likeNum are toggled locally instead of being
            // reloaded.
            val bean = zhanBean ?: return
            // Any other userHasZan value is left unchanged, but the list is still redrawn.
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
        } else if (type == REQUEST_DATA_FOCUS_CODE) {
            // Assumes the request flipped the state. For example, focusState 0 and followNum 10
            // become 1 and 11, and unfollowing then returns 0 and 10.
            focusState = if (focusState == 1) 0 else 1
            followNum = if (focusState == 1) followNum + 1 else followNum - 1
            tvFocusNum.setText(followNum.toString())
            setFocusType()
        }
    }

    // Appends whatever list the presenter last loaded, then advances pager to the following page.
    private fun addListData() {
        dataList.addAll(mPresenter.getListData())
        adapter.notifyDataSetChanged()
        pager++
    }

    // Saves pager first so noData or onError can restore it if the refresh does not succeed.
    override fun onRefresh() {
        pagerBeforeRefresh = pager
        pager = 1
        initData()
    }

    // -101010 loading, -110111 no data, -100110 network error, -111000 success
    private fun setState(state: Int) {
        // Before the first success, exactly one of the three layers shows for a known state.
        if (!isLoadingState) {
            loadingLl.visibility = if (state == LOADING_DATA_START) View.VISIBLE else View.GONE
            noDatasLl.visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
            networkErrorLl.visibility = if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
        }
        // Any state other than START stops the swipe spinner, including success, no data and
        // error.
        swipeRefresh.isRefreshing = state == LOADING_DATA_START
    }

    private fun pullUpLoadMore() {
        // pager equals 1 before the first page succeeds and while a refresh is pending, so
        // load-more is refused then.
        if (pager != 1 && !isLoadingMore) {
            isLoadingMore = true
            mPresenter.requestListData(REQUEST_DATA_MORE_CODE, userId, pager)
        }
    }

    // Text, color and background all follow focusState, with 1 using the followed style.
    private fun setFocusType() {
        tvFocusState.text = if (focusState == 1) getStr(R.string.score_foot_focus_add_text) else getStr(R.string.score_foot_focus_not_add_text)
        tvFocusState.setTextColor(if (focusState == 1) getCol(mContext, R.color.white) else getCol(mContext, R.color.txt_def_color_222))
        tvFocusState.background = if (focusState == 1) getDra(R.drawable.social_circles_focus_stroke_bg) else getDra(R.drawable.social_circles_focus_stroke_not_bg)
    }

    // Layout whose views are reached through the synthetic imports, such as swipeRefresh and
    // tvFocusState.
    override fun getViewResId(): Int = R.layout.activity_social_circles_user_center_layout
}
