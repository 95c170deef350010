/*
 * Shows one basketball match: a collapsible score header, a video player with a barrage overlay,
 * an advert banner and four tabbed fragments (live, analysis, chat, betting), driven by a
 * presenter that answers through noData, onError and responseData with a request code. Each data
 * response copies the match into the companion fields, redraws the header through setHeaderTitle
 * and hands the match to animationFrameLayout, while pushScore redraws the header from pushed
 * socket fields. A self-reposting runnable calls onRefresh every 60 s. onRefresh re-requests match
 * data and adverts and forwards the refresh only to the IRefreshListener of the visible tab. Tab
 * index, the mSwitchHead flag and the advert flag decide when the header collapses, when
 * swipe-to-refresh is enabled and when the advert banner shows.
 */
package com.melvavio.newscore.scoredetailsbasketball.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.melvavio.data.bean.mainbean.AdvertBean
import com.melvavio.data.bean.scorelistbasketballbean.MultiScreenBasketMatchScoreBean
import com.melvavio.data.bean.scorelistbasketballbean.WebBasketMatch
import com.melvavio.data.utils.AESUtil
import com.melvavio.data.utils.L
import com.melvavio.newscore.R
import com.melvavio.newscore.base.adapter.BaseTabsAdapter
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getDra
import com.melvavio.newscore.getStr
import com.melvavio.newscore.getStrArray
import com.melvavio.newscore.FIRST_QUARTER
import com.melvavio.newscore.FOURTH_QUARTER
import com.melvavio.newscore.OT1
import com.melvavio.newscore.OT2
import com.melvavio.newscore.OT3
import com.melvavio.newscore.SECOND_QUARTER
import com.melvavio.newscore.THIRD_QUARTER
import com.melvavio.newscore.groupcenter.fragment.GroupMsgChatFragment
import com.melvavio.newscore.listener.AnimationDatailsListener
import com.melvavio.newscore.listener.FootballVideoPlayerExitListener
import com.melvavio.newscore.listener.FootballVideoPlayerFullScreenListener
import com.melvavio.newscore.listener.FootballVideoRefreshPlayerListener
import com.melvavio.newscore.listener.IRefreshListener
import com.melvavio.newscore.listener.ITeamNameListener
import com.melvavio.newscore.listener.ViewPagerMoveListener
import com.melvavio.newscore.main.adapter.HomeAdvertAdapter
import com.melvavio.newscore.scoredetailsbasketball.fragment.BettingBasketDetailsFragment
import com.melvavio.newscore.scoredetailsbasketball.fragment.DetailsBasketAnalysisFragment
import com.melvavio.newscore.scoredetailsbasketball.fragment.DetailsBasketLiveFragment
import com.melvavio.newscore.utils.AnimUtils
import com.melvavio.newscore.utils.FocusUtils
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.BALL_BASKET
import kotlinx.android.synthetic.main.activity_score_detail_basketball_main.*

class DetailsBasketBallActivity : ViewActivity<IBaseContract.IDetailsBasketBallPresenter>(), IBaseContract, SwipeRefreshLayout.OnRefreshListener {


    // Companion fields are shared by every instance of this activity and outlive it, so they keep
    // the last opened match's values until responseData or init overwrites them.
    companion object {
        var mThirdId: String = ""
        var mMatchStatus: Int = -1   //-1>完场，1>第一节，2>第二节，3>第三节，4>第四节，5>加时1，6>加时2，7>加时3，50>中场
        var mHomeId: String = ""
        var mGuestId: String = ""
        var mHomeName: String = ""
        var mGuestName: String = ""
    }

    private var mLeagueId: String = ""
    // Request codes passed to and returned from the presenter; noData, onError and responseData
    // branch on them.
    private val DATA_RESULT_CODE: Int = 0x01
    private val VIDEO_RESULT_CODE: Int = 0x02
    private val QUEST_CODE_LIKE: Int = 0x03   // 点赞
    private val QUEST_CODE_ADVERT: Int = 0x04
    // Tab positions must match the order of the fragments given to addFragments in initView.
    private var BASKETLIVE_FRAGMENT_INDEX: Int = 0
    private var ANALYZE_FRAGMENT_INDEX: Int = 1
    private var CHARTBALL_FRAGMENT_INDEX: Int = 2
    private val BETTING_FRAGMENT_INDEX: Int = 3
    // Stays -1 until a page-change callback fires. ViewPager does not report the initial page to a
    // newly added listener, so onRefresh treats -1 as the initial live tab.
    private var currentPagerIndex = -1
    private var recommendShowIndex: Int = -1 //1: 推荐
    // Period in milliseconds of the timed refresh scheduled in initView (60000 ms = 60 s).
    private var ON_LIVE_TIME: Long = 60000
    // One refresh callback per tab, each stored by its setter below; onRefresh calls only the one
    // for the current tab and skips it while it is null.
    private var refreshListenerLive: IRefreshListener? = null
    private var refreshListenerAnaly: IRefreshListener? = null
    private var refreshListenerChat: IRefreshListener? = null
    private var refreshListenerOdds: IRefreshListener? = null
    private var refreshListenerBetting: IRefreshListener? = null


    // When true, an upward move in the pager collapses the header; set by the animation layout,
    // cleared when video starts and restored when video is closed.
    private var mSwitchHead: Boolean = false

    private var advertAdapter: HomeAdvertAdapter? = null
    private var advertList: ArrayList<AdvertBean> = ArrayList()
    // True only after an advert response with data; setAdvertsContentShow also needs a tab other
    // than chat before the banner shows.
    private var isAdvertsShow: Boolean = false
    // Remembered barrage preference, reapplied when full-screen video is left through the
    // full-screen listener.
    private var isBarrageShow: Boolean = true

    // Measured height of the expanded header, 0 until the first layout pass; used as the
    // open-animation target and to restore the header after full screen.
    private var headContentHeight = 0
    private var mMatchStatusListener: ITeamNameListener? = null
    private var isLoadingAnim: Boolean = false

    private var timedRefresh: Runnable? = null
    private var animUrl: String? = null

    override fun initPresenter(): IBaseContract.IDetailsBasketBallPresenter = DetailsBasketBallPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        setNoActionBar(R.color.black_night)
        // Keeps the screen on while this window is visible; the flag is added before
        // super.onCreate runs.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
    }

    override fun getViewResId(): Int = R.layout.activity_score_detail_basketball_main


    // Reads the match id, league id and recommend flag, then builds views and listeners before the
    // first data and advert requests, whose answers arrive in responseData. Without extras
    // mThirdId keeps the companion's previous value.
    override fun init() {
        if (intent.extras != null) {
            // Default "-1" when the key is absent; the chat fragment below converts this id with
            // toInt, so a non-numeric id throws there.
            mThirdId = intent.extras!!.getString("thirdId", "-1")  // 比赛ID thirdId
            mLeagueId = intent.extras!!.getString("leagueIds", "-1")
            recommendShowIndex = intent.extras!!.getInt("type_key", -1)
        }
        initView()
        initEvent()
        initDate()
        initAdvert()
    }

    private fun initView() {
        swipeRefreshLayout.setOnRefreshListener(this)  //创建SwipeRefreshLayout监听回调
        // Initial follow icon reflects the locally stored follow state for this match.
        ImageLoaderUtils.setImageResId(if (FocusUtils.isFocusBasket(mThirdId)) R.mipmap.details_icon_guanzhu_ok else R.mipmap.details_icon_guanzhu, iv_focus)

        val manager = supportFragmentManager
        val adapter = BaseTabsAdapter(manager)
        val titles = getStrArray(R.array.basket_details_tabs)
        adapter.run {
            addFragments(
                    DetailsBasketLiveFragment.newInstance(mThirdId),
                    DetailsBasketAnalysisFragment.newInstance(),
                    GroupMsgChatFragment.newInstance(false, mThirdId.toInt(),"-1",mThirdId,false,true,BALL_BASKET),
                    BettingBasketDetailsFragment.newInstance(mThirdId)
            )
            setTitles(titles)
        }
        // A limit equal to the page count (4) keeps every tab's fragment alive, so off-screen tabs
        // keep their state and refresh listeners.
        viewPager.offscreenPageLimit = adapter.count
        viewPager.adapter = adapter
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.tabMode = TabLayout.MODE_FIXED


        // Listener removes itself after the first layout, so headContentHeight is taken once, from
        // the fully expanded header.
        rl_head_content.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                rl_head_content.viewTreeObserver.removeOnGlobalLayoutListener(this)
                headContentHeight = rl_head_content.measuredHeight
            }
        })

        // Reposts itself before calling onRefresh, so the next tick is scheduled even while the
        // current refresh is in flight; the first tick runs ON_LIVE_TIME after initView.
        timedRefresh = object : Runnable {
            override fun run() {
                handler.postDelayed(this, ON_LIVE_TIME)
                onRefresh()
            }
        }
        handler.postDelayed(timedRefresh!!, ON_LIVE_TIME)
    }

    private fun initEvent() {
        // Tapping the collapsed header bar expands the header from the bar's height to
        // headContentHeight and fades the bar out; does nothing when the header is already
        // visible.
        foot_match_detail_header_content.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (rl_head_content.visibility == View.VISIBLE) {
                    return
                }
                swipeRefreshLayout.isEnabled = true
                foot_match_detail_header_content.visibility = View.VISIBLE
                AnimUtils.openAnim(rl_head_content, foot_match_detail_header_content.height, headContentHeight)  //打开动画
                AnimUtils.transparentHide(foot_match_detail_header_content)
                layout_match_header_layout.background = getDra(R.color.transparency)
            }
        })

        iv_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The animation layout may consume the first press (closing its live-score
                // content) and return false; only a true result closes the activity.
                if (animationFrameLayout.closeLiveScoreContent()) {
                    finish()
                }
            }
        })

        // Upward pager moves collapse the header only when mSwitchHead is set and the chat tab is
        // not showing.
        viewPager.setViewPagerMoveListener(object : ViewPagerMoveListener {
            override fun moveDirection(isUP: Boolean) {
                if (currentPagerIndex != CHARTBALL_FRAGMENT_INDEX) {
                    if (isUP && mSwitchHead) {
                        hideTopView()
                    }
                }
            }
        })


        //添加/取消关注
        iv_focus.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Icon switches at once, before the presenter answers the add or delete request.
                if (!FocusUtils.isFocusBasket(mThirdId)) {
                    getMPresenter().requestFocusAdd(mThirdId)
                    ImageLoaderUtils.setImageResId(R.mipmap.details_icon_guanzhu_ok, iv_focus)
                } else {
                    getMPresenter().requestFocusDel(mThirdId)
                    ImageLoaderUtils.setImageResId(R.mipmap.details_icon_guanzhu, iv_focus)
                }
            }

        })

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Leaving for any tab except chat hides the soft keyboard opened by chat input and
                // re-enables swipe-to-refresh; advert visibility is then recomputed for the new
                // tab.
                currentPagerIndex = position
                if (position != CHARTBALL_FRAGMENT_INDEX) {
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    if (currentFocus != null && currentFocus!!.windowToken != null) {
                        imm.hideSoftInputFromWindow(currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                    }
                    swipeRefreshLayout.isEnabled = true
                }

                setAdvertsContentShow()
            }

            override fun onPageScrollStateChanged(state: Int) {


            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }
        })

        animationFrameLayout.setAnimationDatailsListener(object : AnimationDatailsListener {
            override fun switchBarrage(isSwitchBarrage: Boolean) {
                // Stored so videoFullScreen(false) can restore the same barrage state.
                isBarrageShow = isSwitchBarrage
                barrageView.isShow(isBarrageShow)
            }

            override fun switchVideo() {
                getVideoUrl()
            }

            override fun switchHead(isSwitchHead: Boolean) {
                mSwitchHead = isSwitchHead
            }

            override fun switchAnim(isSwitchAnim: Boolean) {

            }
        })

        videoView.setFootballVideoPlayerExitListener(object : FootballVideoPlayerExitListener {
            // In full screen the exit control first returns to the normal header height and hides
            // the barrage; otherwise it pauses and hides the video, shows the header again and
            // restores mSwitchHead from the animation layout.
            override fun videoExit() {
                if (videoView.isFullScreen) {
                    videoView.setNoFullScreen()
                    val params = rl_head_content.layoutParams as ViewGroup.LayoutParams
                    params.height = headContentHeight
                    rl_head_content.layoutParams = params
                    barrageView.isShow(false)
                } else {
                    videoView.pause()
                    videoView.visibility = View.GONE
                    layout_match_header_layout.visibility = View.VISIBLE
                    mSwitchHead = animationFrameLayout.isSwitchHead
                }
            }
        })


        videoView.setFootballVideoPlayerFullScreenListener(object : FootballVideoPlayerFullScreenListener {
            override fun videoFullScreen(boolean: Boolean) {
                // Full screen stretches the header container to match parent and disables
                // swipe-to-refresh so drags go to the player; leaving restores the measured height
                // and the remembered barrage state.
                if (boolean) {
                    swipeRefreshLayout.isEnabled = false
                    val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
                    rl_head_content.layoutParams = params
                    barrageView.isShow(false)

                } else {
                    swipeRefreshLayout.isEnabled = true
                    val params = rl_head_content.layoutParams as ViewGroup.LayoutParams
                    params.height = headContentHeight
                    rl_head_content.layoutParams = params
                    barrageView.isShow(isBarrageShow)
                }
            }
        })

        videoView.setFootballVideoRefreshPlayerListener(object : FootballVideoRefreshPlayerListener {
            override fun videoRefreshPlayer() {
                // Re-requests the stream URL, which returns through responseData with
                // VIDEO_RESULT_CODE.
                getMPresenter().requestVideoUrl(mThirdId)
            }
        })


        ivAdvertClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {


                // Only hides the banner; isAdvertsShow stays true, so the next tab change or
                // advert response shows it again.
                flAdvertContent?.run {
                    visibility = View.GONE
                }

                advertAdapter?.stopAutoScrollBanner()

            }

        })

    }

    fun sendMsg(userImg: String, msg: String, isVip: Boolean) {
        barrageView.setData(userImg, msg, isVip)
    }

    private fun initDate() {
        getMPresenter().requestData(mThirdId)
    }

    private fun initAdvert() {
        getMPresenter().requesAdverts(QUEST_CODE_ADVERT)
    }

    // Swaps the score header for the player and clears mSwitchHead, so pager moves don't collapse
    // the header while video is shown.
    private fun getVideoUrl() {
        layout_match_header_layout.visibility = View.GONE
        videoView.visibility = View.VISIBLE
        if (mSwitchHead) {
            mSwitchHead = false
        }
        getMPresenter().requestVideoUrl(mThirdId)
    }

    // An empty match response changes nothing here; an empty video response shows the player's
    // no-stream state; empty adverts hide the banner.
    override fun noData(mtype: Int) {
        run {
            if (mtype == DATA_RESULT_CODE) {

            } else if (mtype == VIDEO_RESULT_CODE) {
                videoView.loadingNotPalyer()
            } else if (mtype == QUEST_CODE_ADVERT) {
                isAdvertsShow = false
                setAdvertsContentShow()
            }
        }
    }

    // A failed data request stops the refresh spinner and removes the loading overlay; advert
    // failures are ignored.
    override fun onError(mtype: Int) {
        if (mtype == DATA_RESULT_CODE) {
            swipeRefreshLayout.isRefreshing = false
            flLoadingContent.visibility = View.GONE
        } else if (mtype == VIDEO_RESULT_CODE) {
            videoView.loadingError()
        }
    }

    override fun responseData() {}

    // Request code selects the branch; each branch reads its result from the presenter, so the
    // presenter must hold the data before calling this.
    override fun responseData(mType: Int) {
        if (mType == DATA_RESULT_CODE) {
            swipeRefreshLayout.isRefreshing = false
            flLoadingContent.visibility = View.GONE

            // A missing match yields status -1 and empty ids and names, while setHeaderTitle below
            // gets 0 for the same case, so the header shows "VS".
            mMatchStatus = getMPresenter().getData().match?.matchStatus ?: -1
            mHomeId = getMPresenter().getData().match?.homeTeamId ?: ""
            mGuestId = getMPresenter().getData().match?.guestTeamId ?: ""
            mHomeName = getMPresenter().getData().match?.homeTeam ?: ""
            mGuestName = getMPresenter().getData().match?.guestTeam ?: ""
            animUrl = getMPresenter().getData().match?.animaUrl
            setHeaderTitle(getMPresenter().getData().match?.matchStatus ?: 0, getMPresenter().getData().match?.matchScore)

            animationFrameLayout.setMatchInfo(getMPresenter().getData(), mThirdId)
            // Gives the listener the team names and status as text, e.g. status 3 becomes "3".
            mMatchStatusListener?.run {
                onTitle(mHomeName, mGuestName, mMatchStatus.toString())
            }
            // Jumps to the betting tab only for type_key 1 and only before any page change;
            // setCurrentItem fires onPageSelected, which sets currentPagerIndex to 3, so later
            // refreshes don't jump again.
            if (recommendShowIndex == 1 && currentPagerIndex == -1) {
                viewPager?.run {
                    setCurrentItem(BETTING_FRAGMENT_INDEX)
                }
            }
        } else if (mType == VIDEO_RESULT_CODE) {
            // The presenter's video URL is AES-decrypted before it is given to the player.
            val videoUrl = AESUtil.decrypt(getMPresenter().getVideoUrl())
            videoView.setVideoUri(videoUrl)
            L.d("xxxxxx", "videoUrl:" + videoUrl)
        } else if (mType == QUEST_CODE_ADVERT) {
            isAdvertsShow = true
            setAdvertsContentShow()

            // Each advert response replaces the list and builds a new adapter, stopping the old
            // banner's auto-scroll first so it doesn't keep running.
            advertList.clear()
            advertList.addAll(getMPresenter().getAdvertData())
            advertAdapter?.stopAutoScrollBanner()
            advertAdapter = HomeAdvertAdapter(mContext, advertViewPager, advertList, null, true)
            advertViewPager.adapter = advertAdapter
        }

    }

    // Example: adverts loaded and the chat tab (index 2) selected gives GONE; switching to tab 0
    // gives VISIBLE.
    private fun setAdvertsContentShow() {
        flAdvertContent?.run {
            visibility = if (currentPagerIndex != CHARTBALL_FRAGMENT_INDEX && isAdvertsShow) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    fun setIRefreshListenerLive(mIRefreshListener: IRefreshListener) {
        this.refreshListenerLive = mIRefreshListener
    }

    fun setIRefreshListenerAnaly(mIRefreshListener: IRefreshListener) {
        this.refreshListenerAnaly = mIRefreshListener
    }


    fun setIRefreshListenerOdds(mIRefreshListener: IRefreshListener) {
        this.refreshListenerOdds = mIRefreshListener
    }

    fun setIRefreshListenerChat(mIRefreshListener: IRefreshListener) {
        this.refreshListenerChat = mIRefreshListener
    }

    fun setIRefreshListenerBetting(mIRefreshListener: IRefreshListener) {
        this.refreshListenerBetting = mIRefreshListener
    }

    fun setMatchStatusListener(mMatchStatusListener: ITeamNameListener) {
        this.mMatchStatusListener = mMatchStatusListener
    }

    // Runs on swipe-down and on every timed tick. Match data and adverts are always re-requested;
    // only the visible tab is told to refresh, with -1 counting as the live tab.
    override fun onRefresh() {
        isLoadingAnim = false
        initDate()
        if (currentPagerIndex == BASKETLIVE_FRAGMENT_INDEX || currentPagerIndex == -1) {
            //刷新数据
            if (refreshListenerLive != null) {
                refreshListenerLive!!.onRefresh()
            }
        } else if (currentPagerIndex == ANALYZE_FRAGMENT_INDEX) {
            if (refreshListenerAnaly != null) {
                refreshListenerAnaly!!.onRefresh()
            }
        } else if (currentPagerIndex == CHARTBALL_FRAGMENT_INDEX) {
            if (refreshListenerChat != null) {
                refreshListenerChat!!.onRefresh()
            }
        } else if (currentPagerIndex == BETTING_FRAGMENT_INDEX) {
            if (refreshListenerBetting != null) {
                refreshListenerBetting!!.onRefresh()
            }
        }
        initAdvert()
    }

    /**
     * 结束刷新
     */
    fun responseOver() {
        swipeRefreshLayout.isRefreshing = false
        flLoadingContent.visibility = View.GONE
    }

    // Swipe-to-refresh is enabled even when the header is already open and the method returns
    // early.
    fun showTopView() {
        swipeRefreshLayout.isEnabled = true
        if (rl_head_content.visibility == View.VISIBLE) {
            return
        }
        foot_match_detail_header_content.visibility = View.VISIBLE
        AnimUtils.openAnim(rl_head_content, foot_match_detail_header_content.height, headContentHeight)  //打开动画
        AnimUtils.transparentHide(foot_match_detail_header_content)
        layout_match_header_layout.background = getDra(R.color.transparency)
        swipeRefreshLayout.isEnabled = true
    }

    // Swipe-to-refresh is disabled and the bar hidden before the early return, so both happen even
    // when the header is already collapsed.
    private fun hideTopView() {
        swipeRefreshLayout.isEnabled = false
        foot_match_detail_header_content.visibility = View.INVISIBLE
        if (rl_head_content.visibility == View.GONE) {
            return
        }

        AnimUtils.closeAnimate(rl_head_content, foot_match_detail_header_content.height, headContentHeight)  //关闭动画
        AnimUtils.transparentShwo(foot_match_detail_header_content)
        layout_match_header_layout.background = getDra(R.color.base_head_color)
    }


    // Fills the header for a status code. Halftime (50) and live periods call connectWebSocket, so
    // each refresh or push in these states calls it again; statuses matching no branch change only
    // the team names.
    private fun setHeaderTitle(matchStatus: Int, score: MultiScreenBasketMatchScoreBean?) {
        foot_header_guest_name.text = mHomeName
        foot_header_home_name.text = mGuestName

        when (matchStatus) {
            50 -> {
                connectWebSocket()
                foot_header_ll_score.visibility = View.VISIBLE
                foot_header_vs.visibility = View.GONE
                foot_header_half_score.visibility = View.VISIBLE
                foot_header_home_score.setTextColor(getCol(mContext, R.color.white))
                foot_header_guest_score.setTextColor(getCol(mContext, R.color.white))
                score?.run {
                    // The bracketed figure is the first-half total: guest1 20 and guest2 25, home1
                    // 18 and home2 22 give "(45:40)".
                    foot_header_home_score.text = guestScore.toString()
                    foot_header_guest_score.text = homeScore.toString()
                    foot_header_half_score.text = "(${guest1 + guest2}:${home1 + home2})"
                    foot_header_time.text = getStr(R.string.fragme_home_zhongchang_text)
                }

            }
            // Status 0 shows "VS" with no score.
            0 -> {
                foot_header_ll_score.visibility = View.GONE
                foot_header_vs.visibility = View.VISIBLE
            }
            -1 -> {
                foot_header_ll_score.visibility = View.VISIBLE
                foot_header_vs.visibility = View.GONE
                foot_header_half_score.visibility = View.VISIBLE
                foot_header_home_score.setTextColor(getCol(mContext, R.color.white))
                foot_header_guest_score.setTextColor(getCol(mContext, R.color.white))
                foot_header_time.text = mContext.getString(R.string.fragme_home_wanchang_text)
                foot_header_time.setTextColor(getCol(mContext, R.color.white))
                score?.run {
                    foot_header_home_score.text = guestScore.toString()
                    foot_header_guest_score.text = homeScore.toString()
                    foot_header_half_score.text = "(${guest1 + guest2}:${home1 + home2})"
                }
            }
            -2, -3, -4, -5 -> {
                foot_header_ll_score.visibility = View.GONE
                foot_header_vs.visibility = View.VISIBLE
            }
            FIRST_QUARTER, SECOND_QUARTER, THIRD_QUARTER, FOURTH_QUARTER, OT1, OT2, OT3 -> {
                connectWebSocket()
                foot_header_ll_score.visibility = View.VISIBLE
                foot_header_vs.visibility = View.GONE
                // The first-half total is hidden during the first two quarters, when the half
                // isn't complete, and shown from the third quarter and in overtime.
                foot_header_half_score.visibility = if (matchStatus == FIRST_QUARTER || matchStatus == SECOND_QUARTER) View.INVISIBLE else View.VISIBLE
                foot_header_home_score.setTextColor(getCol(mContext, R.color.white))
                foot_header_guest_score.setTextColor(getCol(mContext, R.color.white))

                score?.run {
                    foot_header_home_score.text = guestScore.toString()
                    foot_header_guest_score.text = homeScore.toString()
                    foot_header_half_score.text = "(${guest1 + guest2}:${home1 + home2})"
                    when (matchStatus) {
                        FIRST_QUARTER -> {
                            // Period label plus the remaining time, joined by a space.
                            foot_header_time.text = getStr(R.string.basket_1st) + " " + remainTime
                        }
                        SECOND_QUARTER -> {
                            foot_header_time.text = getStr(R.string.basket_2nd) + " " + remainTime
                        }
                        THIRD_QUARTER -> {
                            foot_header_time.text = getStr(R.string.basket_3rd) + " " + remainTime
                        }
                        FOURTH_QUARTER -> {
                            foot_header_time.text = getStr(R.string.basket_4th) + " " + remainTime
                        }
                        OT1 -> {
                            foot_header_time.text = getStr(R.string.basket_OT1) + " " + remainTime
                        }
                        OT2 -> {
                            foot_header_time.text = getStr(R.string.basket_OT2) + " " + remainTime
                        }
                        OT3 -> {
                            foot_header_time.text = getStr(R.string.basket_OT3) + " " + remainTime
                        }
                    }
                }
            }
        }
    }


    //比分推送
    fun pushScore(webBasketMatch: WebBasketMatch) {

        // Keys absent from the push keep these defaults, so a push without matchStatus draws the
        // header with status 0 ("VS").
        var guest1 = 0
        var guest2 = 0
        var guest3 = 0
        var guest4 = 0
        var addTime = 0
        var home1 = 0
        var home2 = 0
        var home3 = 0
        var home4 = 0
        var homeOt1 = 0
        var homeOt2 = 0
        var homeOt3 = 0
        var guestOt1 = 0
        var guestOt2 = 0
        var guestOt3 = 0

        var matchStatus = 0
        var homeScore = 0
        var guestScore = 0
        var remainTime = ""

        // Unknown keys are ignored; numeric fields go through toInt, so a non-numeric value throws
        // NumberFormatException.
        webBasketMatch?.data?.entries?.forEach {
            when (it.key) {
                "guest1" -> guest1 = it.value.toInt()
                "guest2" -> guest2 = it.value.toInt()
                "guest3" -> guest3 = it.value.toInt()
                "guest4" -> guest4 = it.value.toInt()
                "homeOt1" -> homeOt1 = it.value.toInt()
                "homeOt2" -> homeOt2 = it.value.toInt()
                "homeOt3" -> homeOt3 = it.value.toInt()
                "guestOt1" -> guestOt1 = it.value.toInt()
                "guestOt2" -> guestOt2 = it.value.toInt()
                "guestOt3" -> guestOt3 = it.value.toInt()
                "addTime" -> addTime = it.value.toInt()
                "home1" -> home1 = it.value.toInt()
                "home2" -> home2 = it.value.toInt()
                "home3" -> home3 = it.value.toInt()
                "home4" -> home4 = it.value.toInt()
                "matchStatus" -> matchStatus = it.value.toInt()
                "remainTime" -> remainTime = it.value
                "homeScore" -> homeScore = it.value.toInt()
                "guestScore" -> guestScore = it.value.toInt()
            }
        }
        // Only the totals, the first two periods and remainTime affect the header text; the other
        // periods reach the bean but not the header views.
        setHeaderTitle(matchStatus, MultiScreenBasketMatchScoreBean(matchStatus = matchStatus,
                remainTime = remainTime,
                homeScore = homeScore,
                guestScore = guestScore,
                home1 = home1,
                home2 = home2,
                home3 = home3,
                home4 = home4,
                guest1 = guest1,
                guest2 = guest2,
                guest3 = guest3,
                guest4 = guest4,
                homeOt1 = homeOt1,
                homeOt2 = homeOt2,
                homeOt3 = homeOt3,
                guestOt1 = guestOt1,
                guestOt2 = guestOt2,
                guestOt3 = guestOt3))
        // The raw push also goes to the animation layout, which keeps its own copy of the live
        // state.
        animationFrameLayout.updateData(webBasketMatch)
    }


    override fun onResume() {
        super.onResume()
        // Player follows the activity's lifecycle: resumed here, paused in onPause.
        videoView.resume()
    }

    override fun onPause() {
        super.onPause()
        videoView.pause()
    }


    override fun onDestroy() {
        // Handlers of the player, animation layout and barrage are cleaned before super.onDestroy.
        videoView.cleanHandler()
        animationFrameLayout.cleanHandler()
        barrageView?.run {
            this.cleanHandler()
        }
        super.onDestroy()
    }

}
