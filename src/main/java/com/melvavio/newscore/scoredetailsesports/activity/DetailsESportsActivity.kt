/*
 * Shows the detail screen for one esports match. The match id and game type come from the intent
 * and pick which live and analysis fragments fill a three-tab pager (live, analysis, chat). Around
 * the pager sit a collapsible header with video player, barrage and an advert banner. The
 * presenter answers through setHeadData, setHeadScore, responseData, noData and responseOver.
 * Fragments register IRefreshListener callbacks so that a swipe-refresh reaches only the current
 * tab. The fields currentPagerIndex, headContentHeight, mSwitchHead and isAdvertsShow are shared
 * by the pager, the header animations and the advert visibility.
 */
package com.melvavio.newscore.scoredetailsesports.activity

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
import com.melvavio.data.bean.scorelistesportsbean.ESDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.adapter.BaseTabsAdapter
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getDra
import com.melvavio.newscore.getStr
import com.melvavio.newscore.getStrArray
import com.melvavio.newscore.groupcenter.fragment.GroupMsgChatFragment
import com.melvavio.newscore.listener.AnimationDatailsListener
import com.melvavio.newscore.listener.FootballVideoPlayerExitListener
import com.melvavio.newscore.listener.FootballVideoPlayerFullScreenListener
import com.melvavio.newscore.listener.FootballVideoRefreshPlayerListener
import com.melvavio.newscore.listener.IRefreshListener
import com.melvavio.newscore.listener.ViewPagerMoveListener
import com.melvavio.newscore.main.adapter.HomeAdvertAdapter
import com.melvavio.newscore.scoredetailsesports.fragment.csgo.CSGOAnalysisFragment
import com.melvavio.newscore.scoredetailsesports.fragment.csgo.CSGOLiveFragment
import com.melvavio.newscore.scoredetailsesports.fragment.dota.DOTAAnalysisFragment
import com.melvavio.newscore.scoredetailsesports.fragment.dota.DOTALiveFragment
import com.melvavio.newscore.scoredetailsesports.fragment.lol.LOLAnalysisFragment
import com.melvavio.newscore.scoredetailsesports.fragment.lol.LOLLiveFragment
import com.melvavio.newscore.utils.AnimUtils
import com.melvavio.newscore.utils.FocusUtils
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.BALL_ESPORT
import kotlinx.android.synthetic.main.activity_e_sports_details_info_layout.*

class DetailsESportsActivity : ViewActivity<IBaseContract.IDetailsESportsPresenter>(), IBaseContract,
    SwipeRefreshLayout.OnRefreshListener {

    // Match id from the intent. It is combined with gameType in two ways: thirdId "123" with
    // gameType 2 gives "1232" for the chat fragment and "123#2" as the follow key.
    private var thirdId: String = ""
    // Selects the fragment set in initView: 1 gives the LOL pair, 2 the DOTA pair, 3 the CSGO
    // pair. Any other value adds no fragments to the adapter.
    private var gameType = 0
    // Full height of rl_head_content, read once after the first layout pass and zero before it. It
    // is the target height when the header reopens and the height restored after fullscreen.
    private var headContentHeight: Int = 0
    // Reused buffer that is cleared and refilled on each advert response. A new HomeAdvertAdapter
    // is created over it every time.
    private var advertList = ArrayList<AdvertBean>()
    private var advertAdapter: HomeAdvertAdapter? = null

    // Request codes sent to the presenter and echoed back in responseData and noData, so the
    // callbacks can tell which request finished.
    private val QUEST_CODE_LIKE = 1//点赞
    private val QUEST_CODE_ADVERT = 2
    //直播
    private lateinit var liveLolFragment: LOLLiveFragment
    // Only the live and analysis pair that matches gameType is assigned in initView. Reading any
    // other pair throws UninitializedPropertyAccessException.
    private lateinit var liveDotaFragment: DOTALiveFragment
    private lateinit var liveCsgoFragment: CSGOLiveFragment
    //分析
    private lateinit var analysisLolFragment: LOLAnalysisFragment
    private lateinit var analysisDotaFragment: DOTAAnalysisFragment
    private lateinit var analysisCsgoFragment: CSGOAnalysisFragment
    //聊天
    private lateinit var chatBallFragment: GroupMsgChatFragment
    //fragment的index
    private var LIVE_FRAGMENT_INDEX = 0
    // These indexes must match the order given to addFragments: live, analysis, chat.
    private var ANALYZE_FRAGMENT_INDEX = 1
    private var CHARTBALL_FRAGMENT_INDEX = 2
    // Stays -1 until the first onPageSelected call. onRefresh treats -1 like the live tab, because
    // the pager opens on item 0.
    private var currentPagerIndex = -1//当前Pager的Item

    //未开赛时是否已切换到分析页
    private var isFastLoading = false

    //刷新监听
    private var refreshListenerLive: IRefreshListener? = null
    // Each listener stays null until its fragment registers one, and onRefresh skips null
    // listeners through the safe call.
    private var refreshListenerAnaly: IRefreshListener? = null
    private var refreshListenerChat: IRefreshListener? = null

    //头布局是否伸缩变换
    private var mSwitchHead: Boolean = false

    //是否开启弹幕
    private var isBarrageShow: Boolean = true

    //广告
    private var isAdvertsShow = false



    // Supplies the presenter that every mPresenter request in this screen goes to.
    override fun initPresenter(): IBaseContract.IDetailsESportsPresenter {
        return DetailsESportsPresenter(this)
    }


    // The window is set up before super.onCreate: no action bar, a night background colour and the
    // screen kept on while this activity is visible.
    override fun onCreate(savedInstanceState: Bundle?) {
        setNoActionBar(R.color.black_night)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
    }

    // When there are no extras, thirdId keeps its initial value and gameType stays 0. The view
    // setup, the listeners and the first advert request then run in that order.
    override fun init() {
        if (intent.extras != null) {
            thirdId = intent.extras!!.getString("thirdId", "-1")
            gameType = intent.extras!!.getInt("type")
        }
        initView()
        initEvent()
        initAdvert()
    }

    private fun initView() {
        swipeRefresh.setOnRefreshListener(this)
        val viewpagerAdapter = BaseTabsAdapter(supportFragmentManager)
        val titleTemp = getStrArray(R.array.e_sports_details_tabs)
        // The room number is the concatenated string parsed as Int, so it only works when thirdId
        // followed by gameType reads as an integer. For example, "55" and 1 give 551.
        chatBallFragment =
            GroupMsgChatFragment.newInstance(false, (thirdId + gameType).toInt(), "-1", thirdId + gameType, false, true, BALL_ESPORT, true)
        when (gameType) {
            1 -> {
                liveLolFragment = LOLLiveFragment.newInstance(thirdId)
                analysisLolFragment = LOLAnalysisFragment.newInstance(thirdId)
                viewpagerAdapter.addFragments(*arrayOf(liveLolFragment, analysisLolFragment, chatBallFragment))
            }
            2 -> {
                liveDotaFragment = DOTALiveFragment.newInstance(thirdId)
                analysisDotaFragment = DOTAAnalysisFragment.newInstance(thirdId)
                viewpagerAdapter.addFragments(*arrayOf(liveDotaFragment, analysisDotaFragment, chatBallFragment))
            }
            3 -> {
                liveCsgoFragment = CSGOLiveFragment.newInstance(thirdId)
                analysisCsgoFragment = CSGOAnalysisFragment.newInstance(thirdId)
                viewpagerAdapter.addFragments(*arrayOf(liveCsgoFragment, analysisCsgoFragment, chatBallFragment))
            }
        }
        viewpagerAdapter.setTitles(titleTemp)
        // Setting the limit to the page count keeps every tab alive. Fragments then keep their
        // state and registered refresh listeners while the user swipes between tabs.
        viewPager.offscreenPageLimit = viewpagerAdapter.count
        viewPager.adapter = viewpagerAdapter
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.tabMode = TabLayout.MODE_FIXED

        //关注状态
        if (FocusUtils.isFocusESports(thirdId + "#" + gameType)) {
            //如果关注或添加进状态改变
            ImageLoaderUtils.setImageResId(R.mipmap.details_icon_guanzhu_ok, iv_focus)
        } else {
            //设置关注或未关注的状态改变
            ImageLoaderUtils.setImageResId(R.mipmap.details_icon_guanzhu, iv_focus)
        }
        // The listener removes itself on its first call, so headContentHeight is captured once,
        // from the first measured layout.
        rl_head_content.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                rl_head_content.viewTreeObserver.removeOnGlobalLayoutListener(this)
                headContentHeight = rl_head_content.measuredHeight
            }
        })
    }

    private fun initEvent() {
        // Tapping the collapsed bar reopens the header. It animates from the bar's height up to
        // headContentHeight, fades the bar out and clears the header background. Nothing happens
        // if the header is already visible.
        foot_match_detail_header_content.setOnClickListener {
            if (rl_head_content.visibility == View.VISIBLE) return@setOnClickListener
            swipeRefresh.isEnabled = true
            foot_match_detail_header_content.visibility = View.VISIBLE
            AnimUtils.openAnim(rl_head_content, foot_match_detail_header_content.height, headContentHeight)
            AnimUtils.transparentHide(foot_match_detail_header_content)
            layout_match_header_layout.background = getDra(R.color.transparency)
        }
        //分页监听
        viewPager.setViewPagerMoveListener(object : ViewPagerMoveListener {
            // An upward move collapses the header, but only outside the chat tab and only while
            // mSwitchHead is true.
            override fun moveDirection(isUP: Boolean) {
                if (currentPagerIndex != CHARTBALL_FRAGMENT_INDEX) {
                    if (isUP && mSwitchHead) {
                        hideTopView()
                    }
                }
            }
        })
        //分页监听
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Leaving the chat tab hides the soft keyboard (flag 2 is HIDE_NOT_ALWAYS) and enables
            // swipe-refresh. On the chat tab, refresh is disabled. The banner is then re-evaluated
            // for the new tab.
            override fun onPageSelected(position: Int) {
                currentPagerIndex = position
                if (currentPagerIndex != CHARTBALL_FRAGMENT_INDEX) {
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    if (currentFocus != null)
                        if (currentFocus!!.windowToken != null) {
                            imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 2)
                        }
                    swipeRefresh.isEnabled = true //可以刷新
                } else {
                    swipeRefresh.isEnabled = false //不能刷新
                }
                //切换广告显示
                setAdvertsContentShow()
            }
        })
        //播放器退出监听
        videoView.setFootballVideoPlayerExitListener(object : FootballVideoPlayerExitListener {
            // Exiting while in fullscreen only drops back to normal size, restores the header
            // height and hides the barrage. Otherwise the player is paused and hidden, the match
            // header returns and mSwitchHead is re-read from animationFrameLayout.
            override fun videoExit() {
                if (videoView.isFullScreen) {
                    videoView.setNoFullScreen()
                    //恢复头布局高度
                    val temp = rl_head_content.layoutParams
                    temp.height = headContentHeight
                    rl_head_content.layoutParams = temp
                    //关闭弹幕
                    barrageView.isShow(false)
                } else {
                    videoView.pause()
                    videoView.visibility = View.GONE

                    layout_match_header_layout.visibility = View.VISIBLE
                    //状态头和视频变化状态显示处理
                    mSwitchHead = animationFrameLayout.isSwitchHead
                }
            }
        })
        //全屏监听
        videoView.setFootballVideoPlayerFullScreenListener(object : FootballVideoPlayerFullScreenListener {
            // Entering fullscreen stretches the header to match the parent and turns off refresh
            // and barrage. Leaving it restores headContentHeight and re-enables refresh, and the
            // barrage follows the user's isBarrageShow choice.
            override fun videoFullScreen(ifmIsFullScreen: Boolean) {
                if (ifmIsFullScreen) {//当前全屏中
                    swipeRefresh.isEnabled = false
                    rl_head_content.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
                    //关闭弹幕
                    barrageView.isShow(false)
                } else {//当前非全屏
                    swipeRefresh.isEnabled = true
                    val temp = rl_head_content.layoutParams
                    temp.height = headContentHeight
                    rl_head_content.layoutParams = temp
                    //弹幕开启与关闭
                    barrageView.isShow(isBarrageShow)
                }
            }
        })
        //刷新监听
        videoView.setFootballVideoRefreshPlayerListener(object : FootballVideoRefreshPlayerListener {
            // The player's refresh request is accepted but does nothing here.
            override fun videoRefreshPlayer() {
            }
        })

        // Toggles follow state using the key thirdId#gameType. The icon changes at once, without
        // waiting for the presenter's add or delete result.
        iv_focus.setOnClickListener {
            if (FocusUtils.isFocusESports(thirdId+"#"+gameType)) {
                mPresenter.requestFocusDel(thirdId, gameType.toString())
                //设置关注或未关注的状态改变
                ImageLoaderUtils.setImageResId(R.mipmap.details_icon_guanzhu, iv_focus)
            } else {
                //如果关注或添加进状态改变
                mPresenter.requestFocusAdd(thirdId, gameType.toString())
                ImageLoaderUtils.setImageResId(R.mipmap.details_icon_guanzhu_ok, iv_focus)
            }
        }
        // The activity finishes only when closeLiveScoreContent returns true. Otherwise that call
        // handles the back tap itself.
        iv_back.setOnClickListener {
            if (animationFrameLayout.closeLiveScoreContent())
                finish()
        }
        // Keeps mSwitchHead and isBarrageShow in step with the switches in animationFrameLayout.
        // The barrage choice applies immediately, and the anim and video switches do nothing here.
        animationFrameLayout.setAnimationDatailsListener(object : AnimationDatailsListener {
            override fun switchHead(isSwitchHead: Boolean) {
                mSwitchHead = isSwitchHead
            }

            override fun switchBarrage(isSwitchBarrage: Boolean) {
                isBarrageShow = isSwitchBarrage
                barrageView.isShow(isBarrageShow)
            }

            override fun switchAnim(isSwitchAnim: Boolean) {

            }

            override fun switchVideo() {

            }
        })
        // Closing the banner hides it and stops auto-scroll. isAdvertsShow stays true, so the next
        // page change or advert response shows the banner again.
        ivAdvertClose?.setOnClickListener {
            flAdvertContent?.visibility = View.GONE
            if (advertAdapter != null)
                advertAdapter!!.stopAutoScrollBanner()
        }
    }

    /**
     * 初始化广告
     */
    private fun initAdvert() {
        // Also called from onRefresh. The result comes back through responseData or noData with
        // QUEST_CODE_ADVERT.
        mPresenter.requesAdverts(QUEST_CODE_ADVERT)
    }

    /**
     * 发送弹幕
     */
    fun sendMsg(userImg: String, msg: String, isVip: Boolean) {
        // Pushes one barrage entry, holding the user image, the text and the VIP flag, into
        // barrageView.
        barrageView.setData(userImg, msg, isVip)
    }

    /**
     * 设置赛事数据
     */
    private fun setHeaderTitle(data: ESDataBean) {
        // Team names come straight from the bean. The score area then follows matchStatus.
        foot_header_home_name.text = data.homeName
        foot_header_guest_name.text = data.guestName
        //比分数赋值
        setStateData(data.matchStatus, data.homeScore, data.guestScore)

    }

    /**
     * 设置时间与比分
     */
    private fun setStateData(status: Int?, homeScore: String?, guestScore: String?) {
        // A null status becomes 0, which matches no branch, so the header is left unchanged.
        // Statuses 1 and 11–15 show VS and move to the analysis tab on the first call only,
        // guarded by isFastLoading. Statuses 2 and 3 show both scores with their own time label.
        when (status ?: 0) {
            11, 12, 13, 14, 15 -> {
                foot_header_ll_score.visibility = View.GONE
                foot_header_vs.visibility = View.VISIBLE
                if (!isFastLoading) {
                    viewPager.currentItem = ANALYZE_FRAGMENT_INDEX
                    isFastLoading = true
                }
            }
            1 -> {
                foot_header_ll_score.visibility = View.GONE
                foot_header_vs.visibility = View.VISIBLE

                if (!isFastLoading) {
                    viewPager.currentItem = ANALYZE_FRAGMENT_INDEX
                    isFastLoading = true
                }
            }

            2 -> {
                foot_header_ll_score.visibility = View.VISIBLE
                foot_header_vs.visibility = View.GONE
                foot_header_home_score.setTextColor(getCol(mContext, R.color.white))
                foot_header_guest_score.setTextColor(getCol(mContext, R.color.white))
                foot_header_home_score.text = homeScore
                foot_header_guest_score.text = guestScore
                foot_header_time.text = getStr(R.string.score_match_statue_stare)
            }
            3 -> {
                foot_header_ll_score.visibility = View.VISIBLE
                foot_header_vs.visibility = View.GONE
                foot_header_home_score.setTextColor(getCol(mContext, R.color.white))
                foot_header_guest_score.setTextColor(getCol(mContext, R.color.white))
                foot_header_time.text = mContext.getString(R.string.fragme_home_wanchang_text)
                foot_header_time.setTextColor(getCol(mContext, R.color.white))
                foot_header_home_score.text = homeScore
                foot_header_guest_score.text = guestScore
            }
        }
    }

    fun showTopView() {
        // Refresh is enabled before the visibility check, so it turns on even when the header is
        // already open.
        swipeRefresh.isEnabled = true  //刷新的前提,面板必须只能为最顶部
        if (rl_head_content.visibility == View.VISIBLE) return
        foot_match_detail_header_content.visibility = View.VISIBLE
        AnimUtils.openAnim(rl_head_content, foot_match_detail_header_content.height, headContentHeight)
        AnimUtils.transparentHide(foot_match_detail_header_content)
        layout_match_header_layout.background = getDra(R.color.transparency)
        swipeRefresh.isEnabled = true
    }

    private fun hideTopView() {
        // Refresh is disabled and the bar hidden even when the header is already GONE. Only the
        // close animation and the background change are skipped in that case.
        swipeRefresh.isEnabled = false  //刷新的前提,面板必须只能为最顶部
        foot_match_detail_header_content.visibility = View.INVISIBLE
        if (rl_head_content.visibility == View.GONE) return
        AnimUtils.closeAnimate(rl_head_content, foot_match_detail_header_content.height, headContentHeight)
        AnimUtils.transparentShwo(foot_match_detail_header_content)
        layout_match_header_layout.background = getDra(R.color.base_head_color)
    }

    /**
     * 设置广告的显示
     */
    private fun setAdvertsContentShow() {
        // The banner shows only when adverts have loaded and the chat tab is not selected. For
        // example, with index 2 it is GONE even when isAdvertsShow is true.
        flAdvertContent?.visibility = if (currentPagerIndex != CHARTBALL_FRAGMENT_INDEX && isAdvertsShow) View.VISIBLE else View.GONE
    }


    // For an advert response, the old adapter's auto-scroll is stopped before it is replaced, so
    // two banners never scroll at once. QUEST_CODE_LIKE has no handling.
    override fun responseData(type: Int) {
        if (type == QUEST_CODE_LIKE) {
        } else if (type == QUEST_CODE_ADVERT) {
            isAdvertsShow = true
            setAdvertsContentShow()
            advertList.clear()
            advertList.addAll(mPresenter.getAdvertData())
            if (advertAdapter != null)
                advertAdapter!!.stopAutoScrollBanner()
            advertAdapter = HomeAdvertAdapter(mContext, advertViewPager, advertList, null, true)
            advertViewPager.adapter = advertAdapter
        }
    }

    // The parameterless callback does nothing here.
    override fun responseData() {
    }

    // A missing advert result clears isAdvertsShow, so the banner stays hidden on every tab.
    override fun noData(type: Int) {
        if (type == QUEST_CODE_ADVERT) {
            isAdvertsShow = false
            setAdvertsContentShow()
        }
    }

    // The refresh spinner and the loading overlay are cleared even when data is null. A null bean
    // leaves the header untouched.
    fun setHeadData(data: ESDataBean?) {
        swipeRefresh.isRefreshing = false
        rl_loading_content.visibility = View.GONE
        if (data == null) {
        } else {
            setHeaderTitle(data)
            animationFrameLayout.setMatchInfo(data)
        }
    }

    // A null status is ignored. Otherwise both the header and animationFrameLayout get the new
    // score.
    fun setHeadScore(status: Int?, homeScore: String?, guestScore: String?) {
        if (status != null) {
            setStateData(status, homeScore, guestScore)
            animationFrameLayout.setStatusScore(status, homeScore, guestScore)
        }
    }

    // Ends the loading state without touching header data, for responses that carry no header.
    fun responseOver() {
        swipeRefresh.isRefreshing = false
        rl_loading_content.visibility = View.GONE
    }

    // Registered by the live fragment, and used by onRefresh for tab 0 or -1.
    fun setIRefreshListenerLive(refreshListener: IRefreshListener) {
        this.refreshListenerLive = refreshListener
    }

    fun setIRefreshListenerAnaly(refreshListener: IRefreshListener) {
        this.refreshListenerAnaly = refreshListener
    }

    fun setIRefreshListenerChat(refreshListener: IRefreshListener) {
        this.refreshListenerChat = refreshListener
    }

    // Only the listener for the current tab is told to refresh. The adverts are requested again on
    // every refresh.
    override fun onRefresh() {
        when (currentPagerIndex) {
            -1, LIVE_FRAGMENT_INDEX -> {
                refreshListenerLive?.onRefresh()
            }
            ANALYZE_FRAGMENT_INDEX -> {
                refreshListenerAnaly?.onRefresh()
            }
            CHARTBALL_FRAGMENT_INDEX -> {
                refreshListenerChat?.onRefresh()
            }
        }
        //刷新广告
        initAdvert()
    }

    override fun getViewResId(): Int {
        return R.layout.activity_e_sports_details_info_layout
    }

    // Handlers in animationFrameLayout and barrageView are cleared before super.onDestroy, so
    // their posted work stops with the activity.
    override fun onDestroy() {
        animationFrameLayout.cleanHandler()
        barrageView?.cleanHandler()
        super.onDestroy()
    }
}
