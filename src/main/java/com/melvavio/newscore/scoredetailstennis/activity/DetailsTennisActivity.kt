/*
 * Shows the detail screen for one tennis match: a header with player names, a score area that
 * depends on match status, a video player with a barrage overlay, an advert banner, and a two-page
 * pager holding a live fragment and a group chat fragment. init reads the match id from the
 * intent, builds the pager, wires every listener and requests adverts through the presenter.
 * Contract callbacks then fill the header, toggle the banner and set the video loading state. The
 * fields currentPagerIndex, isAdvertsShow and headContentHeight are shared by the listeners. These
 * fields decide which fragment a pull-to-refresh reaches, whether the banner shows and how tall
 * the header returns to.
 */
package com.melvavio.newscore.scoredetailstennis.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.melvavio.data.bean.mainbean.AdvertBean
import com.melvavio.data.bean.tennisbean.TennisScoreDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.adapter.BaseTabsAdapter
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IBaseContract.IDetailsTennisPresenter
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.getDra
import com.melvavio.newscore.getState
import com.melvavio.newscore.getStrArray
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.TENNIS_STATUS_DAIDING
import com.melvavio.newscore.TENNIS_STATUS_FIVE
import com.melvavio.newscore.TENNIS_STATUS_FOUR
import com.melvavio.newscore.TENNIS_STATUS_ONE
import com.melvavio.newscore.TENNIS_STATUS_OVER
import com.melvavio.newscore.TENNIS_STATUS_QUXIAO
import com.melvavio.newscore.TENNIS_STATUS_THREE
import com.melvavio.newscore.TENNIS_STATUS_TUICHI
import com.melvavio.newscore.TENNIS_STATUS_TWO
import com.melvavio.newscore.TENNIS_STATUS_WEIKAI
import com.melvavio.newscore.TENNIS_STATUS_ZHONGDUAN
import com.melvavio.newscore.groupcenter.fragment.GroupMsgChatFragment
import com.melvavio.newscore.listener.FootballVideoPlayerExitListener
import com.melvavio.newscore.listener.FootballVideoPlayerFullScreenListener
import com.melvavio.newscore.listener.IRefreshListener
import com.melvavio.newscore.listener.ViewPagerMoveListener
import com.melvavio.newscore.main.adapter.HomeAdvertAdapter
import com.melvavio.newscore.scoredetailstennis.fragment.LiveTennisFragment
import com.melvavio.newscore.utils.AnimUtils
import com.melvavio.newscore.utils.FocusUtils
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.BALL_TENNIS
import kotlinx.android.synthetic.main.activity_score_detail_tennis_main.*

/**
 * Description:网球详情
 */
class DetailsTennisActivity : ViewActivity<IDetailsTennisPresenter>(), IBaseContract,
    SwipeRefreshLayout.OnRefreshListener {

    // Index of LiveTennisFragment, which is added to the tab adapter first.
    private var LIVE_FRAGMENT_INDEX = 0
    // Request code passed to requestAdverts and matched again in responseData(type) and
    // noData(type).
    private val QUEST_CODE_ADVERT = 0x02
    // Index of the chat fragment, the second page added. When it is selected, pull-to-refresh is
    // disabled and the advert banner is hidden.
    private val CHARTBALL_FRAGMENT_INDEX = 0x01
    // Stays -1 until the first onPageSelected call. onRefresh and setAdvertsContentShow treat -1
    // like the first page.
    private var currentPagerIndex = -1
    // Reused list that is cleared and refilled on each advert response, then handed to a new
    // HomeAdvertAdapter.
    private var advertList = ArrayList<AdvertBean>()
    // Replaced on every advert response. The previous instance's auto-scroll is stopped first.
    private var advertAdapter: HomeAdvertAdapter? = null

    companion object {
        /**
         * This is shared by every instance. Each init and resume overwrites it, so it holds the
         * id of the most recently shown tennis detail screen.
         */
        var thirdId: String = ""
    }

    // Binds a new presenter to this activity as its view.
    override fun initPresenter(): IDetailsTennisPresenter {
        return DetailsTennisPresenter(this)
    }

    override fun getViewResId(): Int = R.layout.activity_score_detail_tennis_main
    // Adds the keep-screen-on flag, so the display stays awake while this window is visible.
    override fun onCreate(savedInstanceState: Bundle?) {
        setNoActionBar(R.color.black_night)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
    }

    override fun init() {
        // A missing extra becomes "-1". initView later calls thirdId.toInt(), which throws
        // NumberFormatException unless the id is a decimal integer string; "-1" parses to -1.
        thirdId = intent.getStringExtra("thirdId") ?: "-1"
        initView()
        initEvent()
        initAdvert()
    }

    private fun initView() {
        swipeRefresh.setOnRefreshListener(this)
        val baseTabsAdapter = BaseTabsAdapter(supportFragmentManager).apply {
            // The order of addFragments fixes the page indexes: live page 0 and chat page 1,
            // matching LIVE_FRAGMENT_INDEX and CHARTBALL_FRAGMENT_INDEX.
            addFragments(
                LiveTennisFragment.newInstance(thirdId),
                GroupMsgChatFragment.newInstance(
                    false,
                    thirdId.toInt(),
                    "-1",
                    thirdId,
                    false,
                    true,
                    BALL_TENNIS,
                    true
                )
            )
            setTitles(getStrArray(R.array.tennis_details_tabs))
        }
        // Uses the page count (2) as the limit, so every page is kept alive and neither fragment
        // is recreated when switching tabs.
        viewPager.offscreenPageLimit = baseTabsAdapter.count
        viewPager.adapter = baseTabsAdapter
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.tabMode = TabLayout.MODE_FIXED
        // The follow icon starts from the state stored in FocusUtils for this match id.
        ImageLoaderUtils.setImageResId(
            if (FocusUtils.isFocusTennis(thirdId)) R.mipmap.details_icon_guanzhu_ok
            else R.mipmap.details_icon_guanzhu, iv_focus
        )

        // The listener removes itself on its first call, so the header height is recorded once,
        // after the first layout. Until then headContentHeight is 0, and the open animation and
        // the full-screen restore would target a height of 0.
        rl_head_content.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                rl_head_content.viewTreeObserver.removeOnGlobalLayoutListener(this)
                headContentHeight = rl_head_content.measuredHeight
            }
        })
    }

    private fun initEvent() {
        // Tapping the collapsed header bar expands rl_head_content from the bar's height to the
        // measured headContentHeight. It then fades the bar out and makes the header background
        // transparent. Nothing happens if the content is already visible.
        foot_match_detail_header_content.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (rl_head_content.visibility == View.VISIBLE) return
                swipeRefresh.isEnabled = true
                foot_match_detail_header_content.visibility = View.VISIBLE
                AnimUtils.openAnim(
                    rl_head_content,
                    foot_match_detail_header_content.height,
                    headContentHeight
                )
                AnimUtils.transparentHide(foot_match_detail_header_content)
                layout_match_header_layout.background =
                    getDra(R.color.transparency);
            }
        })

        viewPager.setViewPagerMoveListener(object : ViewPagerMoveListener {
            override fun moveDirection(isUP: Boolean) {
            }
        })

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Records the page for onRefresh and the banner check. Leaving the chat page hides the
            // soft keyboard if a focused view has a window token, and turns pull-to-refresh back
            // on. The chat page itself turns pull-to-refresh off.
            override fun onPageSelected(position: Int) {
                currentPagerIndex = position
                if (position != CHARTBALL_FRAGMENT_INDEX) {
                    val inputManager =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    if (currentFocus != null && currentFocus?.windowToken != null) {
                        inputManager.hideSoftInputFromWindow(
                            currentFocus!!.windowToken,
                            InputMethodManager.HIDE_NOT_ALWAYS
                        )
                    }
                    swipeRefresh.isEnabled = true
                } else {
                    swipeRefresh.isEnabled = false
                }
                setAdvertsContentShow()
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })

        // In full screen, the exit button only returns to normal size: it restores the recorded
        // header height and hides the barrage. Otherwise it pauses and hides the player and shows
        // the match header layout again.
        videoView.setFootballVideoPlayerExitListener(object :
            FootballVideoPlayerExitListener {
            override fun videoExit() {
                if (videoView.isFullScreen) {
                    videoView.setNoFullScreen()
                    val headParams = rl_head_content.layoutParams
                    headParams.height = headContentHeight
                    rl_head_content.layoutParams = headParams
                    barrageView.isShow(false)
                } else {
                    videoView.pause()
                    videoView.visibility = View.GONE
                    layout_match_header_layout.visibility = View.VISIBLE
                }
            }
        })

        // Entering full screen stretches the head content to match its parent, disables
        // pull-to-refresh and hides the barrage. Leaving full screen restores the measured height
        // and sets the barrage back to isBarrageShow.
        videoView.setFootballVideoPlayerFullScreenListener(object :
            FootballVideoPlayerFullScreenListener {
            override fun videoFullScreen(ifmIsFullScreen: Boolean) {
                if (ifmIsFullScreen) {
                    swipeRefresh.isEnabled = false
                    rl_head_content.layoutParams = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                    )
                    barrageView.isShow(false)
                } else {
                    swipeRefresh.isEnabled = true
                    val headParams = rl_head_content.layoutParams
                    headParams.height = headContentHeight
                    rl_head_content.layoutParams = headParams
                    barrageView.isShow(isBarrageShow)
                }
            }
        })

        // Decides from the state stored in FocusUtils whether to follow or unfollow. The icon is
        // swapped right away, without waiting for the presenter's request to complete.
        iv_focus.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!FocusUtils.isFocusTennis(thirdId)) {
                    mPresenter.requestFocusAdd(thirdId)
                    ImageLoaderUtils.setImageResId(
                        R.mipmap.details_icon_guanzhu_ok,
                        iv_focus
                    )
                } else {
                    mPresenter.requestFocusDel(thirdId)
                    ImageLoaderUtils.setImageResId(
                        R.mipmap.details_icon_guanzhu,
                        iv_focus
                    )
                }
            }
        })

        iv_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        // Hiding the banner also stops its auto-scroll, so it does not keep paging while out of
        // view.
        ivAdvertClose?.setOnClickListener {
            flAdvertContent?.visibility = View.GONE
            advertAdapter?.stopAutoScrollBanner()
        }
    }

    // Called from init and again on every pull-to-refresh.
    private fun initAdvert() {
        mPresenter.requestAdverts(QUEST_CODE_ADVERT)
    }

    // Measured height of rl_head_content. It is the target for the open and close animations and
    // for restoring the header after full screen.
    private var headContentHeight = 0
    // Passes one chat message straight to the barrage overlay on the video.
    fun sendMsg(userImg: String?, msg: String?, isVip: Boolean) {
        barrageView.setData(userImg, msg, isVip)
    }

    // Barrage visibility that is applied when the video leaves full screen.
    private var isBarrageShow = true

    // Unlike the header click handler, this enables pull-to-refresh even when the head content is
    // already visible, and returns only after that.
    fun showTopView() {
        swipeRefresh.isEnabled = true
        if (rl_head_content.visibility == View.VISIBLE) return
        foot_match_detail_header_content.visibility = View.VISIBLE
        AnimUtils.openAnim(
            rl_head_content,
            foot_match_detail_header_content.height,
            headContentHeight
        )
        AnimUtils.transparentHide(foot_match_detail_header_content)
        layout_match_header_layout.background = getDra(R.color.transparency);
        swipeRefresh.isEnabled = true
    }

    // Disables pull-to-refresh and hides the bar first. If the head content is already GONE it
    // stops there; otherwise it collapses the content and fades the bar in over a solid header
    // background.
    private fun hideTopView() {
        swipeRefresh.isEnabled = false
        foot_match_detail_header_content.visibility = View.INVISIBLE
        if (rl_head_content.visibility == View.GONE) return
        AnimUtils.closeAnimate(
            rl_head_content,
            foot_match_detail_header_content.height,
            headContentHeight
        )
        AnimUtils.transparentShwo(foot_match_detail_header_content)
        layout_match_header_layout.background = getDra(R.color.base_head_color);
    }

    // The refresh spinner is stopped even when data is null. Null data then leaves the header
    // unchanged.
    fun initSetData(data: TennisScoreDataBean?) {
        swipeRefresh?.isRefreshing = false
        if (data == null) return
        animationFrameLayout?.setMatchInfo(data)
        foot_header_home_name?.text = data.homePlayer.isEmptyDef()
        foot_header_guest_name?.text = data.awayPlayer.isEmptyDef()
        setTitleScoreData(data)
    }

    // Picks the header layout from matchStatus. WEIKAI, ZHONGDUAN, TUICHI, DAIDING and QUXIAO show
    // "vs" and no score. OVER shows the totals with an empty small score. Statuses ONE to FIVE
    // show the totals plus the small score. Any other status only updates the time text and keeps
    // the previous layout.
    private fun setTitleScoreData(data: TennisScoreDataBean) {
        foot_header_time.text = data?.getState()
        when (data?.matchStatus) {
            TENNIS_STATUS_WEIKAI, TENNIS_STATUS_ZHONGDUAN, TENNIS_STATUS_TUICHI, TENNIS_STATUS_DAIDING, TENNIS_STATUS_QUXIAO -> {
                foot_header_ll_score.visibility = View.GONE
                foot_header_vs.visibility = View.VISIBLE
                foot_header_half_score.text = ""
            }
            TENNIS_STATUS_OVER -> {
                foot_header_ll_score.visibility = View.VISIBLE
                foot_header_vs.visibility = View.GONE
                foot_header_half_score.text = ""
                foot_header_home_score.text = data.homeDetail?.total.isEmptyDef()
                foot_header_guest_score.text = data.awayDetail?.total.isEmptyDef()
            }
            TENNIS_STATUS_ONE, TENNIS_STATUS_TWO, TENNIS_STATUS_THREE, TENNIS_STATUS_FOUR, TENNIS_STATUS_FIVE -> {
                foot_header_ll_score.visibility = View.VISIBLE
                foot_header_vs.visibility = View.GONE
                foot_header_home_score.text = data.homeDetail?.total.isEmptyDef()
                foot_header_guest_score.text = data.awayDetail?.total.isEmptyDef()
                // A missing side counts as 0. For example, home littleScore 30 with a null
                // awayDetail gives "30-0".
                foot_header_half_score.text = "${data.homeDetail?.littleScore ?: 0}-${data.awayDetail?.littleScore ?: 0}"
            }
        }
    }



    // Ends the refresh spinner and removes the full-screen loading overlay.
    fun responseOver() {
        swipeRefresh.isRefreshing = false
        rl_loading_content.visibility = View.GONE
    }

    // Set true by an advert response and false by an advert noData.
    private var isAdvertsShow = false
    private fun setAdvertsContentShow() {
        // The banner is visible only when adverts have loaded and the chat page is not selected.
        // For example, with adverts loaded and currentPagerIndex at -1 or 0 it is visible; at 1 it
        // is hidden.
        flAdvertContent?.visibility =
            if (isAdvertsShow && currentPagerIndex != CHARTBALL_FRAGMENT_INDEX) View.VISIBLE else View.GONE
    }

    // Only the advert request code is handled. The old adapter's auto-scroll is stopped before a
    // new adapter is attached to the same pager, so the replaced adapter does not keep scrolling
    // it.
    override fun responseData(type: Int) {
        when (type) {
            QUEST_CODE_ADVERT -> {
                isAdvertsShow = true
                setAdvertsContentShow()
                advertList.clear()
                advertList.addAll(mPresenter.getAdvertData())
                advertAdapter?.stopAutoScrollBanner()
                advertAdapter = HomeAdvertAdapter(
                    mContext,
                    advertViewPager,
                    advertList,
                    null,
                    true
                )
                advertViewPager?.adapter = advertAdapter
            }
        }
    }

    // An empty advert result hides the banner for every page.
    override fun noData(type: Int) {
        when (type) {
            QUEST_CODE_ADVERT -> {
                isAdvertsShow = false
                setAdvertsContentShow()
            }
        }
    }

    override fun responseData() {

    }

    // The no-argument noData and onError callbacks are passed to the video player as its loading
    // states.
    override fun noData() {
        videoView.loadingNotPalyer()
    }

    override fun onError() {
        videoView.loadingError()
    }

    // Set through setIRefreshListenerLive and used by onRefresh while the live page, or no
    // recorded page, is current.
    private var refreshListenerLive: IRefreshListener? = null
    fun setIRefreshListenerLive(refreshListener: IRefreshListener) {
        refreshListenerLive = refreshListener
    }

    // Set through setIRefreshListenerChat and used by onRefresh while the chat page is current.
    private var refreshListenerChat: IRefreshListener? = null
    fun setIRefreshListenerChat(refreshListener: IRefreshListener) {
        refreshListenerChat = refreshListener
    }

    // Sends the pull-to-refresh to the listener for the current page, treating -1 as the live
    // page. A page with no registered listener refreshes nothing, but adverts are requested again
    // in every case.
    override fun onRefresh() {
        when (currentPagerIndex) {
            -1, LIVE_FRAGMENT_INDEX -> refreshListenerLive?.onRefresh()
            CHARTBALL_FRAGMENT_INDEX -> refreshListenerChat?.onRefresh()
        }
        initAdvert()
    }

    // Playback resumes with the activity. thirdId is re-read so the shared id again matches this
    // screen's intent.
    override fun onResume() {
        super.onResume()
        thirdId = intent.getStringExtra("thirdId") ?: "-1"
        videoView.resume()
    }

    // Pauses playback whenever the activity leaves the foreground.
    override fun onPause() {
        super.onPause()
        videoView.pause()

    }

    // Both views' handlers are cleaned before super.onDestroy. barrageView uses a safe call, so a
    // null view is skipped.
    override fun onDestroy() {
        videoView.cleanHandler()
        barrageView?.cleanHandler()
        super.onDestroy()
    }
}
