/*
 * Runs the details screen for one football match, identified by the "thirdId" intent extra. The
 * screen has a header with scores, match time and an animation or video area, five content tabs, a
 * like bar, an advert banner and a vote pager. init() reads the intent, builds the tabs, wires
 * listeners and requests adverts. The presenter then calls back into initSetData,
 * responseData(code) and noData(code), and the push* methods feed live time, event and score
 * updates into the header. mLiveStatus, currentPagerIndex, mSwitchHead and headContentHeight are
 * read by several handlers, so each change to them affects the vote panel, the advert banner,
 * pull-to-refresh and header collapsing together.
 */
package com.melvavio.newscore.scoredetailsfootball.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.melvavio.data.bean.groupbean.PropInfoBean
import com.melvavio.data.bean.mainbean.AdvertBean
import com.melvavio.data.bean.scoredatalisfootballbean.headbean.MatchDetailBean
import com.melvavio.data.bean.scoredatalisfootballbean.headbean.MatchTextLive
import com.melvavio.data.bean.scoredatalisfootballbean.headbean.MathchStatisInfo
import com.melvavio.data.bean.scorelistfootballbean.ImmediateMatch
import com.melvavio.data.utils.AESUtil
import com.melvavio.data.utils.L
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.adapter.BaseTabsAdapter
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getDra
import com.melvavio.newscore.getStr
import com.melvavio.newscore.getStrArray
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.groupcenter.fragment.GroupMsgChatFragment
import com.melvavio.newscore.listener.AnimationDatailsListener
import com.melvavio.newscore.listener.FootballVideoPlayerExitListener
import com.melvavio.newscore.listener.FootballVideoPlayerFullScreenListener
import com.melvavio.newscore.listener.FootballVideoRefreshPlayerListener
import com.melvavio.newscore.listener.IRefreshListener
import com.melvavio.newscore.listener.ITeamNameListener
import com.melvavio.newscore.listener.ScoreChangerListener
import com.melvavio.newscore.listener.ViewChildClickListener
import com.melvavio.newscore.listener.ViewPagerMoveListener
import com.melvavio.newscore.main.adapter.HomeAdvertAdapter
import com.melvavio.newscore.main.dialogfragment.AnimChangerChooseDialogFragment
import com.melvavio.newscore.scoredetailsfootball.fragment.AnalysisFragment
import com.melvavio.newscore.scoredetailsfootball.fragment.BettingDetailsFragment
import com.melvavio.newscore.scoredetailsfootball.fragment.FootDetailsLiveFragment
import com.melvavio.newscore.scoredetailsfootball.fragment.InformationExplainFragment
import com.melvavio.newscore.scoredetailsfootball.fragment.VotePagerFragment
import com.melvavio.newscore.utils.AnimUtils
import com.melvavio.newscore.utils.FocusUtils
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.BALL_FOOT
import kotlinx.android.synthetic.main.activity_score_detail_football_main.*
import kotlin.math.roundToInt

class DetailsFootBallActivity : ViewActivity<IBaseContract.IDetailsFootBallPresenter>(), IBaseContract, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The four QUEST_CODE values are passed to the presenter with each request. They come back in
     * responseData(code) and noData(code), which branch on them, so the values must stay distinct.
     */
    private val QUEST_CODE_LIKE = 1

    private val QUEST_CODE_ADVERT = 2

    private val QUEST_CODE_VOTE = 3

    private val QUEST_CODE_VOTE_COMMIT = 4


    /**
     * The tab indexes must match the order of the fragments in initView's addFragments call: live
     * 0, analysis 1, chat 2, betting 3, information 4. onPageSelected and onRefresh branch on
     * these numbers.
     */
    private val ANALYZE_FRAGMENT_INDEX = 1

    private val CHARTBALL_FRAGMENT_INDEX = 2

    private val BETTING_FRAGMENT_INDEX = 3

    private val INFORMATION_FRAGMENT_INDEX = 4



    /**
     * Set from the header bean in initSetData. "0" is the only value for which the vote panel may
     * show and for which analysis becomes the first tab selected.
     */
    private var mLiveStatus = ""

    var mHomeName = ""
    var mGuestName = ""
    var mLeagueId = ""
    var mLeagueName = ""

    /**
     * Defaults to "-1" when the intent has no extra. It is sent with every presenter request and
     * to each tab fragment.
     */
    var thirdId = ""

    /**
     * True once the advert request has returned data. setAdvertsContentShow combines it with the
     * current tab.
     */
    private var isAdvertsShow = false

    /**
     * Stays -1 until the first onPageSelected. initSetData chooses a starting tab only while it is
     * -1, and onRefresh treats -1 like the live tab.
     */
    private var currentPagerIndex = -1

    /**
     * Only initVotePagerFragment uses this field, as the adapter of the vote pager. A null value
     * means the vote pages have not been built yet. initView keeps its own local adapter for the
     * main tabs.
     */
    private var tabAdapter: BaseTabsAdapter? = null

    /**
     * Stays false until the first vote response. Until then every header load in initSetData
     * requests the vote again; after that, only a vote commit triggers a new request.
     */
    private var isVoteLoading = false

    private var advertList = arrayListOf<AdvertBean>()

    /**
     * These are assigned only in the first-build branch of initVotePagerFragment. The update
     * branch calls setData on all four, so it is only valid after that first build.
     */
    private lateinit var votePagerOneFragment: VotePagerFragment
    private lateinit var votePagerTwoFragment: VotePagerFragment
    private lateinit var votePagerThreeFragment: VotePagerFragment
    private lateinit var votePagerFourFragment: VotePagerFragment


    /**
     * Countdown for the vote panel, in ticks of taskRefresh's one-second runnable. Selecting a
     * vote page resets it to 15, and the close button sets it to 0 so the next tick hides the
     * panel.
     */
    var autoCloseTime = 15

    /**
     * True once vote data has arrived, and false again after the countdown or the close button.
     * onPageSelected shows the vote panel only on the chat tab, only while this is true and only
     * if the match status is "0".
     */
    private var isVoteShow = false

    /**
     * Created once by taskRefresh and never cleared, so later taskRefresh calls start no second
     * countdown.
     */
    private var timedRefresh: Runnable? = null

    private var smartModelShowIndex = -1

    /**
     * Any value other than -1 makes initSetData open the betting tab on the first load.
     */
    private var recommendShowIndex = -1

    private var advertAdapter: HomeAdvertAdapter? = null

    /**
     * Allows a like tap only when the header bean's likeside is 0. It is cleared after a
     * successful like response.
     */
    private var upLikeClick = false

    var isSerNum = false

    /**
     * Passed to the animation chooser dialog as its initial choice.
     */
    var isAnimRB = true

    /**
     * Computed on each header load. It gates the animation-switch label, the chooser dialog and
     * the click that toggles the tab pager.
     */
    var isAnimChanger = false

    /**
     * Read by the pager's move listener: an upward move collapses the header only while this is
     * true. The video, animation and chooser handlers rewrite it.
     */
    private var mSwitchHead = false


    /**
     * Expanded height of rl_head_content, captured on its first layout. It is restored after
     * full-screen video and used as the target of the open and close animations.
     */
    private var headContentHeight = 0


    /**
     * Each refresh listener is stored through its public setter. onRefresh calls the one that
     * belongs to the current tab, and a listener that was never set makes the pull do nothing.
     */
    private var refreshListenerLive: IRefreshListener? = null

    private var refreshListenerAnaly: IRefreshListener? = null

    private var refreshListenerOdds: IRefreshListener? = null

    private var refreshListenerInfo: IRefreshListener? = null

    private var refreshListenerBetting: IRefreshListener? = null

    private var refreshListenerChat: IRefreshListener? = null

    private var refreshListenerModel: IRefreshListener? = null

    private var teamNameListener: ITeamNameListener? = null

    private var teamNameListenerBetting: ITeamNameListener? = null

    /**
     * The user's barrage choice from the animation layout. It is reapplied when video leaves full
     * screen.
     */
    private var isBarrageShow = true

    /**
     * True between onResume and onPause. sendMsg drops barrage messages while it is false.
     */
    private var isActivityShow = false

    override fun initPresenter(): IBaseContract.IDetailsFootBallPresenter {
        return DetailsFootBallPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The status-bar setup and the keep-screen-on flag are applied before the base onCreate
        // runs. The flag keeps the display on while this window is in front.
        setNoActionBar(R.color.black_night)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        super.onCreate(savedInstanceState)
    }

    override fun getViewResId(): Int {
        return R.layout.activity_score_detail_football_main
    }

    override fun init() {
        // Reads the launch parameters before initView, because the tab fragments and the focus
        // icon need thirdId.
        this.thirdId = intent.getStringExtra("thirdId") ?: "-1"

        this.smartModelShowIndex = intent.getIntExtra("type", -1)

        this.recommendShowIndex = intent.getIntExtra("type_key", -1)


        // Order matters: views and tabs must exist before initEvent attaches listeners to them,
        // and before the advert response fills the banner.
        initView()
        initEvent()
        initAdvert()

    }

    private var LIVE_FRAGMENT_INDEX = 0
    private fun initView() {

        // Pull-to-refresh is routed to onRefresh, which forwards it to the listener of the current
        // tab.
        swipeRefresh.setOnRefreshListener(this)

        val tabAdapter = BaseTabsAdapter(supportFragmentManager)//与ViewPager关联的适配器

        val tabs = getStrArray(R.array.foot_details_tabs)
        // thirdId.toInt() must succeed here, since a non-numeric id throws NumberFormatException;
        // the default "-1" parses. The order of these five fragments defines the *_FRAGMENT_INDEX
        // constants.
        tabAdapter.addFragments(
            FootDetailsLiveFragment.newInstance(thirdId),
            AnalysisFragment.newInstance(),
            GroupMsgChatFragment.newInstance(true, thirdId.toInt(), "-1", thirdId, false, true, BALL_FOOT),
            BettingDetailsFragment.newInstance(thirdId),
            InformationExplainFragment.newInstance(thirdId)
        )
        tabAdapter.setTitles(tabs)

        // Keeps all five tab fragments alive so that switching tabs does not recreate them.
        viewPager.offscreenPageLimit = tabAdapter.count
        viewPager.adapter = tabAdapter
        tabLayout.setupWithViewPager(viewPager)//将TabLayout与ViewPager绑定在一起

        tabLayout.tabMode = TabLayout.MODE_FIXED


        // The focus icon starts from the state that FocusUtils has stored for this match.
        ImageLoaderUtils.setImageResId(
            if (FocusUtils.isFocusFootBall(thirdId))
                R.mipmap.details_icon_guanzhu_ok
            else
                R.mipmap.details_icon_guanzhu, iv_focus
        )

        // The listener removes itself on the first layout pass. headContentHeight therefore keeps
        // the first measured height, and later changes, such as MATCH_PARENT during full-screen
        // video, do not overwrite it.
        rl_head_content.viewTreeObserver.addOnGlobalLayoutListener(object :ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                rl_head_content.viewTreeObserver.removeOnGlobalLayoutListener(this)

                headContentHeight = rl_head_content.measuredHeight
            }

        })

    }

    private fun initEvent() {
        // Tapping the collapsed header bar expands rl_head_content from the bar's height back to
        // headContentHeight and fades the bar out. Nothing happens while the head is already
        // shown.
        foot_match_detail_header_content?.setOnClickListener {
            if (rl_head_content.visibility == View.VISIBLE) return@setOnClickListener

            swipeRefresh.isEnabled = true


            foot_match_detail_header_content.visibility = View.VISIBLE

            AnimUtils.openAnim(rl_head_content, foot_match_detail_header_content.height, headContentHeight)

            AnimUtils.transparentHide(foot_match_detail_header_content)

            layout_match_header_layout.background = getDra(R.color.transparency)


        }


        // Callbacks from the animation area: the video switch leads to getVideoUrl, and the head
        // and barrage switches update mSwitchHead and isBarrageShow.
        animationFrameLayout?.setAnimationDatailsListener(object : AnimationDatailsListener {
            override fun switchVideo() {

                getVideoUrl()
            }

            override fun switchHead(isSwitchHead: Boolean) {
                mSwitchHead = isSwitchHead
            }

            override fun switchBarrage(isSwitchBarrage: Boolean) {
                isBarrageShow = isSwitchBarrage

                barrageView?.isShow(isBarrageShow)
            }

            override fun switchAnim(isSwitchAnim: Boolean) {

            }

        })

        // Score changes reported by the animation layout go through the same header rendering as
        // the initial data.
        animationFrameLayout?.setScoreChangerListener(object :ScoreChangerListener{
            override fun scoreChanger(
                liveStatus: String,
                state: String,
                homeScore: String,
                guestScore: String,
                halfScore: String,
                time: String,
                injuryTime: String
            ) {
                setTitleScoreData(liveStatus, state,homeScore, guestScore, halfScore, time, injuryTime)


            }

        })

        // Collapses the header on an upward swipe, except on the chat tab, and only while
        // mSwitchHead is set.
        viewPager?.setViewPagerMoveListener(object : ViewPagerMoveListener {
            override fun moveDirection(isUP: Boolean) {
                if (currentPagerIndex != CHARTBALL_FRAGMENT_INDEX) {
                    if (isUP && mSwitchHead) hideTopView()
                }
            }
        })

        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // On every tab change: leaving the chat tab hides the soft keyboard, and refresh is
            // enabled everywhere except chat. The advert banner and the vote panel are then
            // re-evaluated for the new tab.
            override fun onPageSelected(position: Int) {
                currentPagerIndex = position

                if (position != CHARTBALL_FRAGMENT_INDEX) {
                    val manager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    val focus = currentFocus//当前获取焦点的视图
                    if (focus != null && focus.windowToken != null)
                        manager.hideSoftInputFromWindow(focus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)

                    swipeRefresh.isEnabled = true
                }else{
                    swipeRefresh.isEnabled = false


                }

                setAdvertsContentShow()

                llVoteContent?.visibility = if (position != CHARTBALL_FRAGMENT_INDEX || !isVoteShow || "0" != mLiveStatus) View.GONE else View.VISIBLE

                // Reaching the chat tab with an active vote before kick-off starts the countdown.
                // Because taskRefresh creates its runnable only once, later visits do not restart
                // it.
                if (position == CHARTBALL_FRAGMENT_INDEX) {
                    if (isVoteShow && "0" == mLiveStatus) {
                        taskRefresh()
                    }
                }


            }

        })

        // The exit button first leaves full screen and restores the measured head height. Only a
        // second press, when not in full screen, stops the video and brings back the match header,
        // taking mSwitchHead from the animation layout.
        videoView?.setFootballVideoPlayerExitListener(object : FootballVideoPlayerExitListener {
            override fun videoExit() {
                if (videoView.isFullScreen) {
                    videoView?.setNoFullScreen()

                    val layParams = rl_head_content?.layoutParams

                    layParams?.height = headContentHeight

                    rl_head_content?.layoutParams = layParams

                    barrageView?.isShow(false)
                } else {
                    videoView?.pause()

                    videoView?.visibility = View.GONE

                    layout_match_header_layout?.visibility = View.VISIBLE

                    mSwitchHead = animationFrameLayout.isSwitchHead
                }
            }

        })


        // Full screen makes the head fill its parent and turns off refresh and the barrage.
        // Leaving full screen restores headContentHeight and shows the barrage again only if the
        // user left it on.
        videoView?.setFootballVideoPlayerFullScreenListener(object : FootballVideoPlayerFullScreenListener {
            override fun videoFullScreen(ifmIsFullScreen: Boolean) {
                if (ifmIsFullScreen) {

                    swipeRefresh?.isEnabled = false

                    rl_head_content?.layoutParams = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
                    )

                    barrageView?.isShow(false)

                } else {
                    swipeRefresh?.isEnabled = true
                    val layParams = rl_head_content?.layoutParams

                    layParams?.height = headContentHeight

                    rl_head_content?.layoutParams = layParams

                    barrageView?.isShow(isBarrageShow)
                }
            }

        })

        // The player's refresh requests the stream URL again. The result arrives in
        // responseData().
        videoView?.setFootballVideoRefreshPlayerListener(object : FootballVideoRefreshPlayerListener {
            override fun videoRefreshPlayer() {
                getMPresenter().requestVideoUrl(thirdId)

            }

        })

        // The icon flips at once, before the presenter answers, and toggles based on what
        // FocusUtils reports at tap time.
        iv_focus?.setOnClickListener {
            if (!FocusUtils.isFocusFootBall(thirdId)) {
                getMPresenter().requestFocusAdd(thirdId)

                ImageLoaderUtils.setImageResId(R.mipmap.details_icon_guanzhu_ok, iv_focus)
            } else {
                getMPresenter().requestFocusDel(thirdId)

                ImageLoaderUtils.setImageResId(R.mipmap.details_icon_guanzhu, iv_focus)
            }
        }

        iv_back?.setOnClickListener {
            finish()
        }


        // Side 1 is the home team and side 2 the guest team, the same values initSetData reads
        // from likeside. The highlighted icon is set before the request, and
        // noData(QUEST_CODE_LIKE) reverts it.
        this.ivHomeLikeIcon?.setOnClickListener {
            if (upLikeClick) {
                ImageLoaderUtils.setImageResId(R.mipmap.fabulous_btn_hong_h, ivHomeLikeIcon)
                getMPresenter().requestLike(QUEST_CODE_LIKE, thirdId, 1)
            }
        }

        this.ivGuestLikeIcon?.setOnClickListener {
            if (upLikeClick) {
                ImageLoaderUtils.setImageResId(R.mipmap.fabulous_btn_lan_h, ivGuestLikeIcon)
                getMPresenter().requestLike(QUEST_CODE_LIKE, thirdId, 2)
            }
        }

        // Only hides the banner. isAdvertsShow stays true, so the next tab change, through
        // setAdvertsContentShow, makes it visible again.
        this.ivAdvertClose?.setOnClickListener {
            flAdvertContent?.visibility = View.GONE

            advertAdapter?.stopAutoScrollBanner()
        }

        this.ivVoteClose?.setOnClickListener {
            autoCloseTime = 0

            isVoteShow = false

            llVoteContent?.visibility = View.GONE
        }

        // Only active when the animation switch is available. With mSwitchHead set the tab pager
        // is shown; otherwise it is hidden, and a different flag is passed to setData.
        animationFrameLayout?.setOnClickListener {
            if (isAnimChanger) {
                if (mSwitchHead) {
                    viewPager?.visibility = View.VISIBLE

                    animationFrameLayout?.setData(true)
                } else {
                    viewPager?.visibility = View.GONE

                    animationFrameLayout?.setData(false)
                }
            }
        }

        this.animationFrameLayout?.setAnimChangerClickListener {
            this.animChangerChoose()
        }

        // Posting with a delay of 0 runs the restore after the current message on the handler. It
        // shows the pager again, sets the head flag both here and in the layout, and animates the
        // layout open.
        this.animationFrameLayout?.setAnimChangerOverListener {
            getHandler().postDelayed({
                animationFrameLayout?.setData(true)

                viewPager?.visibility = View.VISIBLE

                mSwitchHead = true

                animationFrameLayout?.isSwitchHead = mSwitchHead

                AnimUtils.openAnim(animationFrameLayout,640,220)

            },0L)


        }

        this.tvAnimChanger?.setOnClickListener {
            if (isAnimChanger) {
                animChangerChoose()
            }
        }

    }

    /**
     * The guard repeats the isAnimChanger check so that the label and the animation's own button
     * cannot open the dialog when no switch is available. The listener is attached right after
     * show(); show() commits the dialog asynchronously, so this still happens before any click.
     */
    private fun animChangerChoose() {
        if (!this.isAnimChanger) return

        val fragment = AnimChangerChooseDialogFragment.newInstance(isAnimRB)

        fragment.show(supportFragmentManager, "AnimChangerChooseDialogFragment")

        fragment.setViewChildClickListener(object :ViewChildClickListener{
            override fun onClick(position: Int) {
                // The dialog sends 1 for RB and 3 for the other animation; the header is restored
                // either way.
                AnimChangerChooseListener(this@DetailsFootBallActivity).onClick(position)

                getHandler().postDelayed({
                    animationFrameLayout?.setData(true)

                    viewPager?.visibility = View.VISIBLE

                    mSwitchHead = true

                    animationFrameLayout?.isSwitchHead = mSwitchHead
                },0)

            }

        })
    }

    /**
     * isVoteLoading tells the presenter whether this is a repeat request; it is false on the first
     * one.
     */
    private fun initVote() {
        getMPresenter().requestVote(QUEST_CODE_VOTE, thirdId, isVoteLoading)
    }

    private fun initVoteCommit(type: Int) {
        getMPresenter().requestVoteCommit(QUEST_CODE_VOTE_COMMIT, thirdId, type)
    }

    private fun initAdvert() {
        getMPresenter().requestAdverts(QUEST_CODE_ADVERT)
    }

    /**
     * One-second countdown: each tick reposts itself and decrements autoCloseTime while it is
     * above 0. At 0 it hides the vote panel and stops. Starting from 15, the ticks at 0 to 14
     * seconds bring the count down to 0, and the tick at 15 seconds hides the panel.
     */
    private fun taskRefresh() {
        if (timedRefresh == null) {
            timedRefresh = object : Runnable {
                override fun run() {
                    if (autoCloseTime > 0) {
                        getHandler().postDelayed(this, 1000)

                        autoCloseTime--
                    } else {
                        isVoteShow = false

                        llVoteContent?.visibility = View.GONE
                    }
                }

            }

            getHandler().postDelayed(timedRefresh!!, 0)
        }
    }

    /**
     * Barrage messages arriving while the activity is paused are dropped, not queued.
     */
    fun sendMsg(userImg: String, msg: String, isVip: Boolean) {
        if (isActivityShow)
            barrageView?.setData(userImg, msg, isVip)
    }

    /**
     * 设置标题比分信息
     */
    private fun setTitleScoreData(
        liveStatus: String,
        scoreState: String?,
        homeScore: String,
        guestScore: String,
        halfScore: String,
        time: String?,
        injuryTime: String?
    ) {
        // Statuses other than "0", "1" and "-1" change nothing here. For "1", startTime fills the
        // time text, and the finished branch sets its own text.
        when (liveStatus) {
            //未开赛
            "0" -> {
                foot_header_ll_score?.visibility = View.GONE

                foot_header_vs?.visibility = View.VISIBLE
            }
            //进行中
            "1" -> {
                foot_header_ll_score?.visibility = View.VISIBLE

                foot_header_vs?.visibility = View.GONE

                foot_header_half_score?.text = halfScore

                foot_header_home_score?.text = homeScore
                foot_header_home_score?.setTextColor(getCol(mContext, R.color.white))

                foot_header_guest_score?.text = guestScore
                foot_header_guest_score?.setTextColor(getCol(mContext, R.color.white))

                startTime(scoreState, time, injuryTime)
            }
            //完场
            "-1" -> {
                foot_header_ll_score?.visibility = View.VISIBLE

                foot_header_vs?.visibility = View.GONE

                foot_header_time?.text = getStr(R.string.fragme_home_wanchang_text)
                foot_header_time?.setTextColor(getCol(mContext, R.color.white))

                foot_header_half_score?.text = halfScore

                foot_header_home_score?.text = homeScore
                foot_header_home_score?.setTextColor(getCol(mContext, R.color.white))

                foot_header_guest_score?.text = guestScore
                foot_header_guest_score?.setTextColor(getCol(mContext, R.color.white))
            }

        }

    }

    /**
     * Swaps the match header for the video view and clears mSwitchHead so that upward swipes no
     * longer collapse the head. The URL is then delivered through responseData().
     */
    private fun getVideoUrl() {
        layout_match_header_layout?.visibility = View.GONE

        videoView?.visibility = View.VISIBLE

        if (mSwitchHead)
            mSwitchHead = false



        getMPresenter().requestVideoUrl(thirdId)
    }

    /**
     * 比赛时间显示
     */
    private fun startTime(state: String?, scoreTime: String?, injuryTime: String?) {
        // A null state leaves the time text unchanged.
        if (state == null) return

        var minute = 0
        try {
            minute = scoreTime!!.toInt()
        } catch (e: Exception) {
        }
        var text = ""

        // Stoppage minutes are shown past the half mark; state "1" with 47 gives "45+2", and state
        // "3" with 93 gives "90+3". A null or non-numeric time leaves minute at 0.
        text = if ("1" == state && minute > 45)
            "45+${minute - 45}"
        else if ("3" == state && minute > 90)
            "90+${minute - 90}"
        else
            "$minute"

        // The time text, with the injury-time string appended, is written first. The state
        // branches below may then replace it with a status word, and the red colour is only set
        // for statuses that are not running.
        foot_header_time?.text = text + injuryTime.isEmptyDef()

        when (state) {
            //中场
            "2" -> {
                foot_header_time?.text = getStr(R.string.fragme_home_zhongchang_text)
            }
            //上半场  下半场
            "1", "3" -> {
            }
            //加时
            "4" -> {
                foot_header_time?.text = getStr(R.string.fragme_home_jiaqiu_text)
            }
            //点球
            "5" -> {
                foot_header_time?.text = getStr(R.string.fragme_home_dianqiu_text)
            }
            //未开赛
            "0" -> {
            }
            //完场
            "-1" -> {
                foot_header_time?.text = getStr(R.string.fragme_home_wanchang_text)
                foot_header_time?.setTextColor(getCol(mContext, R.color.red))
            }
            //待定
            "-11" -> {
                foot_header_time?.text = getStr(R.string.fragme_home_daiding_text)
                foot_header_time?.setTextColor(getCol(mContext, R.color.red))
            }
            //腰斩
            "-12" -> {
                foot_header_time?.text = getStr(R.string.fragme_home_yaozhan_text)
                foot_header_time?.setTextColor(getCol(mContext, R.color.red))
            }
            //中断
            "-13" -> {
                foot_header_time?.text = getStr(R.string.fragme_home_zhongduan_text)
                foot_header_time?.setTextColor(getCol(mContext, R.color.red))
            }
            //推迟
            "-14" -> {
                foot_header_time?.text = getStr(R.string.fragme_home_tuichi_text)
                foot_header_time?.setTextColor(getCol(mContext, R.color.red))
            }
            //取消
            "-10" -> {
                foot_header_time?.text = getStr(R.string.fragme_home_quxiao_text)
                foot_header_time?.setTextColor(getCol(mContext, R.color.red))
            }
        }
    }

    /**
     * Public, so that other code can expand the header. Refresh is turned on even if the head is
     * already visible; only the animation is skipped.
     */
    fun showTopView() {
        swipeRefresh?.isEnabled = true

        if (rl_head_content?.visibility == View.VISIBLE) return

        foot_match_detail_header_content?.visibility = View.VISIBLE


        AnimUtils.openAnim(rl_head_content, foot_match_detail_header_content.height, headContentHeight)

        AnimUtils.transparentHide(foot_match_detail_header_content)

        layout_match_header_layout?.background = getDra(R.color.transparency)


        swipeRefresh?.isEnabled = true
    }

    /**
     * Refresh is disabled while the header is collapsed. The collapsed bar is made invisible
     * before the check, and the animation runs only if rl_head_content is not already gone.
     */
    private fun hideTopView() {
        swipeRefresh?.isEnabled = false

        foot_match_detail_header_content?.visibility = View.INVISIBLE

        if (rl_head_content?.visibility == View.GONE) return

        AnimUtils.closeAnimate(rl_head_content, foot_match_detail_header_content.height, headContentHeight)

        AnimUtils.transparentShwo(foot_match_detail_header_content)

        layout_match_header_layout?.background = getDra(R.color.base_head_color)

    }

    /**
     * 比赛头部信息
     */
    fun initSetData(bean: MatchDetailBean?, isFastLoading: Boolean, mathchStatisInfo: MathchStatisInfo) {
        // A null bean leaves the screen unchanged, including the loading overlay.
        if (bean == null) return

        isSerNum = TextUtils.isEmpty(bean.serNum)


        swipeRefresh?.isRefreshing = false

        rl_loading_content?.visibility = View.GONE//加载中

        this.mLiveStatus = bean.liveStatus.isEmptyDef()

        this.mLeagueId = bean.leagueId.isEmptyDef()


        this.mLeagueName = bean.matchType1.isEmptyDef()


        this.mHomeName = bean.homeTeamInfo?.name.isEmptyDef()


        this.mGuestName = bean.guestTeamInfo?.name.isEmptyDef()

        // The animation switch needs all of these: sourceType 1, a non-empty switchAnimaUrl and
        // live status "1". The label is shown once, while still gone, and faded out 3000 ms later.
        isAnimChanger = bean.sourceType == 1 && !TextUtils.isEmpty(bean.switchAnimaUrl) && "1" == mLiveStatus

        if (isAnimChanger) {
            if (tvAnimChanger.visibility == View.GONE) {
                tvAnimChanger?.visibility = View.VISIBLE

                getHandler().postDelayed(object :Runnable{
                    override fun run() {
                        AnimUtils.transparentHide(tvAnimChanger)

                    }

                }, 3000)
            }
        }

        // The starting tab is chosen only before any page has been selected. Setting currentItem
        // fires onPageSelected, which sets currentPagerIndex, so later header loads keep the
        // user's tab.
        if (recommendShowIndex != -1 && currentPagerIndex == -1) {
            viewPager?.currentItem = BETTING_FRAGMENT_INDEX
        } else if ("0" == mLiveStatus && currentPagerIndex == -1) {
            viewPager?.currentItem = ANALYZE_FRAGMENT_INDEX
        }


        // A null neutral flag counts as 0. Only a value of 1 appends the localized label in
        // parentheses after the home name.
        foot_header_home_name?.text = "${bean.homeTeamInfo?.name.isEmptyDef()}${if (bean.neutral ?: 0 == 1) "(${mContext.getString(R.string.betting_item_zhong)})" else ""}"
        //客队名字
        foot_header_guest_name?.text = bean.guestTeamInfo?.name.isEmptyDef()

        val strHomeScore = "${bean.homeTeamInfo?.score}"
        val strGuestScore = "${bean.guestTeamInfo?.score}"
        // For half-time scores of 1 and 0 this gives "(1:0)", which setTitleScoreData writes into
        // the half-score view.
        val mStrHalfScore = "(${bean.homeTeamInfo?.halfScore}:${bean.guestTeamInfo?.halfScore})"
        //设置头部比赛具体信息
        animationFrameLayout.setMatchInfo(
            bean,
            ImmediateMatch(
                thirdId,
                bean.matchType1,
                bean.matchInfo?.keepTime,
                bean.homeTeamInfo?.name,
                strHomeScore,
                bean.guestTeamInfo?.name,
                strGuestScore
            ), bean.sourceType, isFastLoading, mathchStatisInfo, bean.neutral
        )

        // The two registered title listeners receive the names and live status after each header
        // load.
        teamNameListener?.onTitle(mHomeName, mGuestName, mLiveStatus)

        teamNameListenerBetting?.onTitle(mHomeName, mGuestName, mLiveStatus)

        setTitleScoreData(
            mLiveStatus,
            bean.matchStatus,
            strHomeScore,
            strGuestScore,
            mStrHalfScore,
            bean.matchInfo?.keepTime,
            animationFrameLayout?.injuryTime
        )


        // likeside 1 lights the home icon and 2 the guest icon; any other value shows both unlit.
        // Likes are accepted only while likeside is 0.
        when (bean.likeside) {
            1 -> {
                ImageLoaderUtils.setImageResId(R.mipmap.fabulous_btn_hong_h, ivHomeLikeIcon)
                ImageLoaderUtils.setImageResId(R.mipmap.fabulous_btn_lan, ivGuestLikeIcon)
            }
            2 -> {
                ImageLoaderUtils.setImageResId(R.mipmap.fabulous_btn_hong, ivHomeLikeIcon)
                ImageLoaderUtils.setImageResId(R.mipmap.fabulous_btn_lan_h, ivGuestLikeIcon)
            }
            else -> {
                ImageLoaderUtils.setImageResId(R.mipmap.fabulous_btn_hong, ivHomeLikeIcon)
                ImageLoaderUtils.setImageResId(R.mipmap.fabulous_btn_lan, ivGuestLikeIcon)
            }
        }
        this.upLikeClick = bean.likeside == 0

        this.setLikeData(bean.homelike?.toFloat() ?: 0F, bean.guestlike?.toFloat() ?: 0F)



        // Requests the vote only until the first vote response has set isVoteLoading.
        if (!isVoteLoading) initVote()


    }

    /**
     * Percentages are rounded separately: 3 home and 1 guest give 75% and 25%, and 1 and 2 give
     * 33% and 67%. When one side is 0 the other shows "100%" and the zero side computes to 0%, and
     * when both are 0 both show "0%".
     */
    private fun setLikeData(homeLike: Float, guestLike: Float) {
        pbLike?.setPreNum(homeLike, guestLike)
        val totalLike = homeLike + guestLike

        if (totalLike == 0F) {
            tvHomeLikeNum?.text = "0%"
            tvGuestLikeNum?.text = "0%"
        } else {
            tvHomeLikeNum?.text = if (guestLike == 0F) "100%" else "${((homeLike / totalLike) * 100).roundToInt()}%"
            tvGuestLikeNum?.text = if (homeLike == 0F) "100%" else "${((guestLike / totalLike) * 100).roundToInt()}%"
        }
    }

    fun setITeamNameListener(listener: ITeamNameListener) {
        this.teamNameListener = listener
    }

    fun setITeamNameListenerBetting(listener: ITeamNameListener) {
        this.teamNameListenerBetting = listener
    }

    /**
     * 响应结束
     */
    fun responseOver() {
        // Called when a response ends without header data, so the refresh spinner and loading
        // overlay do not stay on screen.
        swipeRefresh?.isRefreshing = false

        rl_loading_content?.visibility = View.GONE//加载中
    }

    override fun responseData() {
        // The presenter returns the URL in encrypted form, and it is decrypted before being passed
        // to the player.
        val mStrUrl = AESUtil.decrypt(getMPresenter().getVideoUrl())
        videoView?.setVideoUri(mStrUrl)

        L.d("xxxxxx", "videoUrl:$mStrUrl")

    }

    private fun setAdvertsContentShow() {
        // The banner is hidden on the chat tab and whenever no advert data has arrived.
        this.flAdvertContent?.visibility = if (currentPagerIndex == CHARTBALL_FRAGMENT_INDEX || !isAdvertsShow) View.GONE else View.VISIBLE
    }

    override fun responseData(code: Int) {
        if (code == QUEST_CODE_LIKE) {
            val likeData = getMPresenter().getLikeData()


                // The returned counts replace the local ones, and upLikeClick is cleared so that
                // no second like can be sent.
                this.setLikeData(likeData.home?.toFloat() ?: 0F, likeData.guest?.toFloat() ?: 0F)

                upLikeClick = false


        } else if (code == QUEST_CODE_ADVERT) {
            isAdvertsShow = true

            setAdvertsContentShow()



            advertList.clear()
            advertList.addAll(getMPresenter().getAdvertData())

            // Auto-scroll of the old adapter is stopped before a new adapter replaces it on the
            // same pager.
            advertAdapter?.stopAutoScrollBanner()

            advertAdapter = HomeAdvertAdapter(mContext, advertViewPager, advertList, null, true)

            advertViewPager?.adapter = advertAdapter
        } else if (code == QUEST_CODE_VOTE) {
            // Set before building the pages, so that later header loads do not request the vote
            // again.
            isVoteLoading = true

            initVotePagerFragment(getMPresenter().getVoteData())
        } else if (code == QUEST_CODE_VOTE_COMMIT) {
            initVote()
        }

    }

    /**
     * The first response builds the vote pager; later responses only push new data into the
     * existing fragments. A null response leaves the panel as it is.
     */
    private fun initVotePagerFragment(data: PropInfoBean?) {
        if (data == null) return

        isVoteShow = true

        if (tabAdapter == null) {
            tabAdapter = BaseTabsAdapter(supportFragmentManager)
            // An empty sizeOds gives three pages, otherwise four, and the fourth indicator dot is
            // shown only for four pages. With three pages the fragments for indexes 0, 2 and 3 are
            // used.
            val tabs = if (TextUtils.isEmpty(data.sizeOds)) arrayOf("", "", "") else arrayOf("", "", "", "")
            tabAdapter!!.setTitles(tabs)
            viewPointFour?.visibility = if (tabs.size == 4) View.VISIBLE else View.GONE
            viewPointOne?.isEnabled = true
            viewPointTwo?.isEnabled = false
            viewPointThree?.isEnabled = false
            viewPointFour?.isEnabled = false

            votePagerOneFragment = VotePagerFragment.newInstance(
                0,
                data, mLiveStatus
            )
            votePagerTwoFragment = VotePagerFragment.newInstance(
                1,
                data, mLiveStatus
            )
            votePagerThreeFragment = VotePagerFragment.newInstance(
                2,
                data, mLiveStatus
            )
            votePagerFourFragment = VotePagerFragment.newInstance(
                3,
                data, mLiveStatus
            )

            if (tabs.size == 3)
                tabAdapter!!.addFragments(
                    votePagerOneFragment,
                    votePagerThreeFragment,
                    votePagerFourFragment
                )
            else
                tabAdapter!!.addFragments(
                    votePagerOneFragment,
                    votePagerTwoFragment,
                    votePagerThreeFragment,
                    votePagerFourFragment
                )

            voteViewPager?.offscreenPageLimit = tabAdapter!!.count

            voteViewPager?.adapter = tabAdapter

            voteViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                // Every page change gives the vote panel another 15 ticks, and only the dot at the
                // selected position is lit.
                override fun onPageSelected(position: Int) {
                    autoCloseTime = 15

                    viewPointOne?.isEnabled = position == 0

                    viewPointTwo?.isEnabled = position == 1

                    viewPointThree?.isEnabled = position == 2

                    viewPointFour?.isEnabled = position == 3

                }

            })

            // Every vote page sends its selection through initVoteCommit. A successful commit
            // comes back as QUEST_CODE_VOTE_COMMIT and requests fresh vote data.
            votePagerOneFragment.setViewChildClickListener(object : ViewChildClickListener {
                override fun onClick(position: Int) {
                    initVoteCommit(position)

                }

            })

            votePagerTwoFragment.setViewChildClickListener(object : ViewChildClickListener {
                override fun onClick(position: Int) {
                    initVoteCommit(position)

                }

            })

            votePagerThreeFragment.setViewChildClickListener(object : ViewChildClickListener {
                override fun onClick(position: Int) {
                    initVoteCommit(position)

                }

            })

            votePagerFourFragment.setViewChildClickListener(object : ViewChildClickListener {
                override fun onClick(position: Int) {
                    initVoteCommit(position)

                }

            })
        } else {
            votePagerOneFragment.setData(data)
            votePagerTwoFragment.setData(data)
            votePagerThreeFragment.setData(data)
            votePagerFourFragment.setData(data)
        }


    }

    override fun noData(code: Int) {
        if (code == QUEST_CODE_ADVERT) {
            // With no adverts the flag is cleared, so the banner stays hidden on every tab.
            isAdvertsShow = false

            setAdvertsContentShow()
        } else if (code == QUEST_CODE_LIKE) {
            // The like failed: the icons lit by the tap go back to unliked, and upLikeClick still
            // allows another tap.
            ImageLoaderUtils.setImageResId(R.mipmap.fabulous_btn_hong, ivHomeLikeIcon)
            ImageLoaderUtils.setImageResId(R.mipmap.fabulous_btn_lan, ivGuestLikeIcon)
        }
    }

    /**
     * The no-argument noData and onError only update the video view's loading state.
     */
    override fun noData() {
        videoView?.loadingNotPalyer()
    }

    override fun onError() {
        videoView?.loadingError()
    }

    fun setIRefreshListenerLive(refreshListener: IRefreshListener) {
        this.refreshListenerLive = refreshListener
    }

    fun setIRefreshListenerAnaly(refreshListener: IRefreshListener) {
        this.refreshListenerAnaly = refreshListener
    }

    fun setIRefreshListenerOdds(refreshListener: IRefreshListener) {
        this.refreshListenerOdds = refreshListener
    }

    fun setIRefreshListenerInfo(refreshListener: IRefreshListener) {
        this.refreshListenerInfo = refreshListener
    }

    fun setIRefreshListenerBetting(refreshListener: IRefreshListener) {
        this.refreshListenerBetting = refreshListener
    }

    fun setIRefreshListenerChat(refreshListener: IRefreshListener) {
        this.refreshListenerChat = refreshListener
    }

    fun setIRefreshListenerModel(refreshListener: IRefreshListener) {
        this.refreshListenerModel = refreshListener
    }

    override fun onRefresh() {
        // -1 is treated as the live tab because no page has been selected yet. refreshListenerOdds
        // and refreshListenerModel are not routed here.
        when (currentPagerIndex) {
            -1, LIVE_FRAGMENT_INDEX -> {
                refreshListenerLive?.onRefresh()
            }
            ANALYZE_FRAGMENT_INDEX -> {
                refreshListenerAnaly?.onRefresh()
            }
            INFORMATION_FRAGMENT_INDEX -> {
                refreshListenerInfo?.onRefresh()
            }
            BETTING_FRAGMENT_INDEX -> {
                refreshListenerBetting?.onRefresh()
            }
            CHARTBALL_FRAGMENT_INDEX -> {
                refreshListenerChat?.onRefresh()
            }
        }
    }

    /**
     * Live time updates go both to the animation layout and to the header time, using the layout's
     * current injury time.
     */
    fun pushTimeDate(state: String, keepTime: String) {
        animationFrameLayout?.matchTimeStart(keepTime, state)

        startTime(
            state,
            keepTime,
            animationFrameLayout?.injuryTime
        )

    }

    fun pushLiveEvent(data: MatchTextLive, mathchStatisInfo: MathchStatisInfo) {

        animationFrameLayout?.updateAnimation(data, mathchStatisInfo, true)

    }

    fun pushScoreChangerEvent(mathchStatisInfo: MathchStatisInfo) {
        // For half-time scores 2 and 1 this writes "(2 : 1)", with spaces, unlike the "(2:1)" form
        // written by initSetData.
        foot_header_half_score?.text = "(" + mathchStatisInfo.home_half_score + " : " + mathchStatisInfo.guest_half_score + ")"

        foot_header_home_score?.text = mathchStatisInfo.home_score.toString()

        foot_header_guest_score?.text = mathchStatisInfo.guest_score.toString()

        animationFrameLayout?.updateScoreChanger(mathchStatisInfo)

    }

    /**
     * isActivityShow follows the resumed state, and the video is resumed or paused together with
     * it.
     */
    override fun onResume() {
        super.onResume()

        videoView?.resume()

        isActivityShow = true


    }

    override fun onPause() {
        super.onPause()

        videoView?.pause()

        isActivityShow = false
    }

    override fun onDestroy() {
        // Handlers of the video, animation and barrage views are cleaned before the base onDestroy
        // runs.
        videoView?.cleanHandler()

        animationFrameLayout?.cleanHandler()


        barrageView?.cleanHandler()

        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()

        // When MyApp.isJoinShow is set, the live tab is refreshed if it is not the current tab,
        // and then the current tab is refreshed through onRefresh.
        if (MyApp.isJoinShow) {
            if (currentPagerIndex != LIVE_FRAGMENT_INDEX) refreshListenerLive?.onRefresh()
            this.onRefresh()
        }
    }

}
