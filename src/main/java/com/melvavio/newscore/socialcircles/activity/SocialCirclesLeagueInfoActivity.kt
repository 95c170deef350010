/*
 * Shows one league's detail screen: a header with the league's picture, name, counts and a follow
 * button, above a paged list of posts that can be liked, opened, reported or hidden by author.
 * init reads the league id from the "thirdId" extra, builds the list and its footer, wires the
 * listeners, then asks the presenter for the header and the first page. The presenter answers
 * through loading, noData, onError and responseData, each given back the request code it was sent
 * with, and that code picks the branch: first page, next page, like or follow. Paging keeps a
 * cursor in lastTime and a busy flag in isLoadingMore, both shared by refresh, the footer and the
 * adapter's pull-up hook.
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
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IBaseContract.ISocialCirclesLeagueInfoPresenter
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

import kotlinx.android.synthetic.main.activity_social_circles_league_center_layout.*

import java.util.ArrayList

/**
 *
 * 功能：联赛详情
 *
 */
class SocialCirclesLeagueInfoActivity : ViewActivity<ISocialCirclesLeagueInfoPresenter>(), IBaseContract, SwipeRefreshLayout.OnRefreshListener {
    override fun initPresenter(): ISocialCirclesLeagueInfoPresenter {
        return SocialCirclesLeagueInfoPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setActionBarColor(false)
        super.onCreate(savedInstanceState)
    }

    /**
     * Request codes handed to the presenter and routed back through the callbacks; the first-page
     * and next-page codes drive the loading views, while the like and follow codes are acted on
     * only in responseData(type).
     */
    private val REQUEST_DATA_CODE: Int = 0x0001
    private val REQUEST_DATA_MORE_CODE: Int = 0x0002

    private val REQUEST_DATA_ZHAN_CODE: Int = 0x0003
    private val REQUEST_DATA_FOCUS_CODE: Int = 0x0004

    private var leagueId: String? = null
    /**
     * Paging cursor: null asks for the first page and also blocks pullUpLoadMore; otherwise it
     * holds the time of the last loaded post.
     */
    private var lastTime: String? = null
    /**
     * Becomes true after the first successful first-page load and is never cleared in this class;
     * from then on setState leaves the full-screen panels alone.
     */
    private var isLoadingState: Boolean = false
    private var followNum: Int = 0
    /**
     * Order matters: the adapter and footer built in initView must exist before initEvent attaches
     * listeners to these lateinit fields, and leagueId must be read before initData sends it.
     */
    override fun init() {
        leagueId = intent.getStringExtra("thirdId")
        initView()
        initEvent()
        initData()
    }

    private lateinit var adapter: SocialCirclesListAdapter
    /**
     * The footer view carries the load-more text and progress bar that loading, noData, onError
     * and responseData update for next-page requests.
     */
    private fun initView() {
        swipeRefresh.setOnRefreshListener(this)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        adapter = SocialCirclesListAdapter(dataList)
        recyclerView.adapter = adapter

        moreContentView = View.inflate(mContext, R.layout.item_listfooter_more_layout, null)
        mLoadMore = moreContentView.findViewById(R.id.load_more)
        mProgressBar = moreContentView.findViewById(R.id.pull_to_refresh_progress)
        adapter.addFooterView(moreContentView)
    }

    private lateinit var moreContentView: View
    private lateinit var mLoadMore: TextView
    private lateinit var mProgressBar: ProgressBar
    private fun initEvent() {
        // Hands result code 1 with an empty intent back to the caller before closing.
        iv_back.setOnClickListener { setResult(1, Intent());finish() }
        adapter.setSocialCirclesListItemListener(object : SocialCirclesListItemListener {
            override fun clickActionListener(type: Int, position: Int) {
                when (type) {
                    // Type 1 opens the author's page by userId, type 2 toggles the like, and type
                    // 3 opens the post by its id, the same screen a tap on the row opens.
                    1 -> startActivityForResult(Intent(mContext, SocialCirclesExpertInfoActivity::class.java)
                            .putExtra("thirdId", dataList[position].userId),1)
                    2 -> {
                        if (isLogin()) {
                            // The tapped post is kept because the like response reports only
                            // its request code; responseData uses it to find the post.
                            zhanPosition = position
                            zhanBean = dataList[position]
                            // The status argument is the opposite of the current like state:
                            // userHasZan 1 sends 0, any other value sends 1.
                            mPresenter.requestZhanData(REQUEST_DATA_ZHAN_CODE, 1,
                                    dataList[position].id,
                                    if (dataList[position].userHasZan == 1) 0 else 1
                            )
                        } else {
                            startActivity(Intent(mContext, LoginActivity::class.java))
                        }
                    }
                    3 -> startActivity(Intent(mContext,
                            SocialCirclesArticleInfoActivity::class.java)
                            .putExtra("thirdId", dataList[position].id))
                }
            }
        })

        adapter.setOnItemClickListener { adapter, view, i ->
            startActivity(Intent(mContext,
                    SocialCirclesArticleInfoActivity::class.java)
                    .putExtra("thirdId", dataList[i].id))
        }

        adapter.setReportListener(object : ViewChildClickListener {
            override fun onClick(index: Int) {
                // The author is read when the menu opens, so option 2 removes this author's posts
                // even if positions shift before the choice is made.
                val userId = dataList[index].userId
                val newInstance = SocialCirclesMoreDialogFragment.newInstance()
                newInstance.show(supportFragmentManager, "SocialCirclesMoreDialogFragment")
                newInstance.setMoreClickListener(object : ViewChildClickListener {
                    override fun onClick(position: Int) {
                        when (position) {
                            1 -> ReportWindowUtils.showArticleReportWindow(mContext)
                            2 -> {
                                // 移除该用户的所有帖子
                                val iterator = dataList.iterator()
                                // Removing through the iterator avoids the
                                // ConcurrentModificationException a for-each over dataList would
                                // throw; every post by that author goes, not only the tapped one.
                                while (iterator.hasNext()) {
                                    if (iterator.next().userId == userId) {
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
                mContext.startActivity(Intent(mContext,SocialCirclesPhotoViewActivity::class.java).putExtra("type", position).putStringArrayListExtra("data_bean", dataList))
            }
        })

        moreContentView.setOnClickListener { pullUpLoadMore() }

        tvFocusState.setOnClickListener {
            if (isLogin()) {
                // Same flip as the like: focusState 1 sends 0, any other value sends 1; focusState
                // itself changes only when the success reply arrives.
                val requestFocusStatus = if (focusState == 1) 0 else 1
                mPresenter.requestFocusData(REQUEST_DATA_FOCUS_CODE, leagueId, requestFocusStatus)
            } else {
                startActivity(Intent(mContext, LoginActivity::class.java))
            }
        }

        ivSubmitBtn.setOnClickListener {
            if (isLogin()) {
                // leagueName stays empty until the header reply has set it.
                startActivity(Intent(mContext,SocialCirclesSubmitActivity::class.java)
                        .putExtra("thirdId", leagueId)
                        .putExtra("title", leagueName))
            } else {
                startActivity(Intent(mContext, LoginActivity::class.java))
            }
        }
    }
    private var leagueName :String = ""
    private var focusState = 1
    private fun initData() {
        // Header and first page are separate requests, so their replies may come back in either
        // order; lastTime decides which page the list request asks for.
        mPresenter.requestData(leagueId)
        mPresenter.requestListData(REQUEST_DATA_CODE, leagueId, lastTime)
    }

    /**
     * Header reply: fills the header views and makes the follow button visible only now, once
     * focusState and followNum hold server values.
     */
    override fun responseData() {
        val leagueData = mPresenter.getLeagueData()
        focusState = leagueData.isUserFollowed
        leagueName = leagueData.name ?: ""
        followNum = leagueData.followNum
        ImageLoaderUtils.load(mContext,leagueData.picUrl,R.mipmap.img_defect,user_info_image)
        tvNickName.text = isEmptyDef(leagueData.name)
        tvTopicNum.text = isEmptyDef(leagueData.showNum)
        tvFocusNum.text = followNum.toString()
        tvLeagueDesc.text = isEmptyDef(leagueData.summary)
        tvFocusState.visibility = View.VISIBLE
        setFocusType()
    }

    override fun loading(type: Int) {
        // First-page loading goes through setState, which also starts the swipe spinner; next-page
        // loading only shows the footer spinner.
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
            ivSubmitBtn.visibility = View.VISIBLE
        } else if (type == REQUEST_DATA_MORE_CODE) {
            // Clearing the busy flag lets a later pull-up try again; lastTime is unchanged, so it
            // asks for the same page.
            isLoadingMore = false
            mProgressBar.visibility = View.GONE
            mLoadMore.setText(R.string.list_load_more_no_data)
        }
    }

    override fun onError(type: Int) {
        if (type == REQUEST_DATA_CODE) {
            setState(LOADING_DATA_ERROR)
            ivSubmitBtn.visibility = View.GONE
        } else if (type == REQUEST_DATA_MORE_CODE) {
            isLoadingMore = false
            mProgressBar.visibility = View.GONE
            mLoadMore.setText(R.string.list_load_more_on_error)
        }
    }

    private var zhanPosition: Int = 0
    private var zhanBean: HomeDataBean? = null
    override fun responseData(type: Int) {
        if (type == REQUEST_DATA_CODE) {
            // setState runs while isLoadingState is still false, so the first success hides every
            // panel; clearing dataList first makes a refresh replace the list rather than append
            // to it.
            setState(LOADING_DATA_SUCCESS)
            dataList.clear()
            addListData()
            isLoadingState = true
            ivSubmitBtn.visibility = View.VISIBLE
        } else if (type == REQUEST_DATA_MORE_CODE) {
            mProgressBar.visibility = View.GONE
            mLoadMore.setText(R.string.list_load_more)
            addListData()
            isLoadingMore = false
        } else if (type == REQUEST_DATA_ZHAN_CODE) {
            // Reads the post saved in zhanBean when the like was tapped.
            val bean = zhanBean ?: return
            // Example: userHasZan 0 with likeNum 5 becomes 1 with 6; userHasZan 1 with 5 becomes 0
            // with 4; any other value leaves the post unchanged.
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
            // A state of 0 is counted as following: with followNum 10 and focusState 1, a success
            // sets focusState 0 and followNum 11; the next success goes back to 1 and 10.
            focusState = if (focusState == 1) 0 else 1
            followNum = if (focusState == 0) followNum + 1 else followNum - 1
            tvFocusNum.text = followNum.toString()
            setFocusType()
        }
    }

    private fun addListData() {
        dataList.addAll(mPresenter.getListData())
        adapter.notifyDataSetChanged()
        // The next-page request sends this value, so each page continues after the last post now
        // in the list.
        lastTime = dataList[dataList.size - 1].time
    }

    override fun onRefresh() {
        // Resetting the cursor makes the list request ask for the first page and holds off
        // pullUpLoadMore until that page sets a new cursor.
        lastTime = null
        initData()
    }

    // 状态：-101010 加载中，-110111 无数据，-100110 网络错误，-111000 有内容
    private fun setState(state: Int) {
        // Panels switch only before the first successful load; the swipe spinner follows every
        // state change, stopping on anything but LOADING_DATA_START.
        if (!isLoadingState) {
            loadingLl.visibility = if (state == LOADING_DATA_START) View.VISIBLE else View.GONE
            noDatasLl.visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
            networkErrorLl.visibility = if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
        }
        swipeRefresh.isRefreshing = state == LOADING_DATA_START
    }

    /**
     * Handed to the adapter in initView; every change made here is followed by
     * notifyDataSetChanged so the rows match.
     */
    private val dataList = ArrayList<HomeDataBean>()

    private var isLoadingMore: Boolean = false

    override fun onResume() {
        super.onResume()
        // A more-request sent while resumed is ended at pause without any reply, so a new one may
        // go out.
        isLoadingMore = false
    }

    private fun pullUpLoadMore() {
        // No more-request is sent until the first page has set a cursor, or while one is pending.
        if (lastTime != null && !isLoadingMore) {
            // Set before sending, so a second trigger while the request is pending does nothing;
            // it is cleared by the next-page branches of responseData, noData and onError, and by
            // onResume.
            isLoadingMore = true
            mPresenter.requestListData(REQUEST_DATA_MORE_CODE, leagueId, lastTime)
        }
    }

    private fun setFocusType() {
        // focusState 0 picks the first resource of each pair for text, colour and background; any
        // other value picks the second.
        tvFocusState.text = getStr(if (focusState == 0) R.string.score_foot_focus_add_text else R.string.score_foot_focus_not_add_text)
        tvFocusState.setTextColor(getCol(mContext,
                if (focusState == 0) R.color.white_night else R.color.txt_def_color_222_night))
        tvFocusState.background = getDra(if (focusState == 0) R.drawable.social_circles_focus_stroke_bg else R.drawable.social_circles_focus_stroke_not_bg)
    }

    /**
     * This layout provides the synthetic view references used throughout the activity.
     */
    override fun getViewResId(): Int {
        return R.layout.activity_social_circles_league_center_layout
    }
}
