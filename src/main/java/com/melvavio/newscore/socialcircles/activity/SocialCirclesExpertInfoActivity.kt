/*
 * Shows a user profile screen for the user id passed in the intent: a header with avatar, name,
 * description, counters and follow/subscribe buttons, above a three-tab pager. The header exists
 * twice, a full block and a compact bar, and the code keeps both in sync. init reads the extras,
 * builds the tabs, wires the listeners and asks the presenter for data. The presenter's callbacks
 * set the loading overlays and fill the header, and responseData(type) flips the follow, subscribe
 * or block state once a request tagged with that code answers. Pull-to-refresh reloads the header
 * and forwards the refresh to the listener of the visible tab.
 */
package com.melvavio.newscore.socialcircles.activity

import android.content.Intent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.melvavio.data.bean.socialcircles.UserDataBean
import com.melvavio.data.bean.socialcircles.UserDynamicBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.adapter.BaseTabsAdapter
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IBaseContract.ISocialCirclesUserInfoPresenter
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getDra
import com.melvavio.newscore.getStr
import com.melvavio.newscore.getStrArray
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.isLogin
import com.melvavio.newscore.jiuba.fragment.SocialCirclesUserInfoJiubaListFragment
import com.melvavio.newscore.listener.IRefreshListener
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.listener.ViewPagerMoveListener
import com.melvavio.newscore.recommend.fragment.BettingRecommendExpertInfoAIFragment
import com.melvavio.newscore.setUserLive
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.socialcircles.dialogfragment.ExpertInfoDescEditDialogFragment
import com.melvavio.newscore.socialcircles.dialogfragment.SocialCirclesExpertBlackDialogFragment
import com.melvavio.newscore.socialcircles.dialogfragment.SocialCirclesExpertPushDialogFragment
import com.melvavio.newscore.socialcircles.fragment.SocialCirclesUserInfoBettingFragment
import com.melvavio.newscore.socialcircles.fragment.SocialCirclesUserInfoDynamicFragment
import com.melvavio.newscore.usercenter.activity.LoginActivity
import com.melvavio.newscore.utils.AnimUtils
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.utils.ReportWindowUtils
import com.melvavio.newscore.utils.StatusBarUtil
import com.melvavio.newscore.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_social_circles_expert_user_center_layout.*
import java.io.Serializable

/**
 * The activity is its own SwipeRefreshLayout listener; it is registered in initView, and onRefresh
 * below handles the pull.
 */
class SocialCirclesExpertInfoActivity : ViewActivity<ISocialCirclesUserInfoPresenter>(), IBaseContract, SwipeRefreshLayout.OnRefreshListener {
    override fun getViewResId(): Int {
        return R.layout.activity_social_circles_expert_user_center_layout
    }


    override fun initPresenter(): ISocialCirclesUserInfoPresenter {
        return SocialCirclesExpertInfoPresenter(this)
    }

    /**
     * Read from the "thirdId" extra and may be null. It is passed unchanged to the tab fragments
     * and presenter requests, and it is compared with the logged-in user's id to decide which
     * header buttons show.
     */
    internal var userId: String? = null
    private var sportType: Int? = 0
    private var gameType: Int? = 0
    /**
     * 1 selects the "added" text and style in setFocusType, and any other value the other style.
     * It is set from the server data and then toggled between 0 and 1 only in responseData(type).
     */
    private var focusState: Int = 0
    private var isPushState: Boolean = false
    /**
     * Stays 0 until the first layout pass measures the full header; both header animations receive
     * this value.
     */
    private var topViewHeight: Int = 0
    /**
     * Request codes are passed to the presenter and come back in responseData(type), which uses
     * them to choose which piece of state to flip.
     */
    private val REQUEST_DATA_FOCUS_CODE = 1
    private val REQUEST_DATA_PUSH_CODE = 2
    internal val REQUEST_DATA_BLACK_CODE = 3 //拉黑
    /**
     * These indexes must match the order of the fragments given to addFragments in initView,
     * because onRefresh maps currentPagerIndex to a listener through them.
     */
    private val BETTING_FRAGMENT_INDEX = 0  //竞彩帖子tab
    private val ZONE_FRAGMENT_INDEX = 1  //动态
    private val JIUBA_FRAGMENT_INDEX = 2  //就吧
    private var currentPagerIndex = BETTING_FRAGMENT_INDEX
    /**
     * Read with a safe call, so it can be null; every check uses == true, so null behaves like
     * false.
     */
    private var isAI: Boolean? = false  //是否是AI

    /**
     * The extras must be read before initView, because the tab fragments are built from userId,
     * sportType, gameType and isAI. The data request comes last, after the listeners are wired.
     */
    override fun init() {
        userId = intent.getStringExtra("thirdId")
        sportType = intent.getIntExtra("ballType", 0)
        gameType = intent.getIntExtra("gameTypeKey", 0)
        isAI = intent?.getBooleanExtra("type_key", false)
        initView()
        initEvent()
        initData()
    }


    private fun initView() {
        swipeRefresh.setOnRefreshListener(this)
        val adapter = BaseTabsAdapter(supportFragmentManager)
        val titles: Array<out String> = getStrArray(R.array.expert_info_tabs)
        // When the flag is true, only the first tab changes to a different fragment; the second
        // and third tabs are the same in both branches.
        if (isAI == true) {
            adapter.addFragments(BettingRecommendExpertInfoAIFragment.newInstance(userId), SocialCirclesUserInfoDynamicFragment.newInstance(userId), SocialCirclesUserInfoJiubaListFragment.newInstance(userId))
        } else {
            adapter.addFragments(SocialCirclesUserInfoBettingFragment.newInstance(userId, sportType
                    ?: 0, gameType
                    ?: 0), SocialCirclesUserInfoDynamicFragment.newInstance(userId), SocialCirclesUserInfoJiubaListFragment.newInstance(userId))
        }
        adapter.setTitles(titles)
        // With three pages, a limit of 3 keeps every page alive while the user switches tabs, so
        // no fragment is torn down and rebuilt.
        viewPager.offscreenPageLimit = adapter.count
        viewPager.adapter = adapter
        // Creates one tab per adapter page and takes each label from the titles set just above.
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.tabMode = TabLayout.MODE_FIXED
        // The listener removes itself on its first callback, so the header height is captured
        // once, at its fully expanded size, before any collapse animation changes it.
        llTopContent.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                llTopContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                topViewHeight = llTopContent.measuredHeight
            }
        })
    }

    private fun initEvent() {
        // The retry button repeats the header request; it does not reload the tabs.
        networkErrorBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                initData()
            }
        })
        ivBack?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // When the user is in the blocked state (blackType 1) on leaving, result code 1 is
                // handed back to the calling screen.
                if (blackType == 1) {
                    setResult(1, Intent())
                }
                finish()
            }
        })
        ivBackTwo?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (blackType == 1) {
                    setResult(1, Intent())
                }
                finish()
            }
        })
        // Only upward moves are handled here, and they collapse the header; showTopView is the
        // public way to expand it again.
        viewPager.setViewPagerMoveListener(object : ViewPagerMoveListener {
            override fun moveDirection(isUP: Boolean) {
                if (isUP) {
                    hideTopView()
                }
            }
        })
        // In the blocked state the follow button opens the more-operations menu instead. Otherwise
        // the current focusState goes with the request, and the local value changes only later, in
        // responseData(type).
        tvFocusState?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                when {
                    isLogin() -> {
                        when {
                            blackType == 1 -> {
                                moreOperationClick()
                            }
                            else -> {
                                mPresenter.requestFocusData(REQUEST_DATA_FOCUS_CODE, userId, focusState)
                            }
                        }
                    }
                    else -> {
                        startActivity(Intent(mContext, LoginActivity::class.java))
                    }
                }
            }

        })
        // Same behaviour as the full header's follow button, so both headers act alike.
        tvFocusStateTwo?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                when {
                    isLogin() -> {
                        when {
                            blackType == 1 -> {
                                moreOperationClick()
                            }
                            else -> {
                                mPresenter.requestFocusData(REQUEST_DATA_FOCUS_CODE, userId, focusState)
                            }
                        }
                    }
                    else -> {
                        startActivity(Intent(mContext, LoginActivity::class.java))
                    }
                }
            }

        })
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Tracks the visible tab so that onRefresh can forward the pull to that tab's
            // listener.
            override fun onPageSelected(position: Int) {
                currentPagerIndex = position
            }

        })
        // Logged-out users are sent to login; the subscribe dialog opens only for a logged-in
        // user.
        tvPushState.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (isLogin()) {
                    expertPushDialogShow()
                } else {
                    startActivity(Intent(mContext, LoginActivity::class.java))
                }
            }

        })

        tvPushStateTwo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (isLogin()) {
                    expertPushDialogShow()
                } else {
                    startActivity(Intent(mContext, LoginActivity::class.java))
                }
            }

        })

        // The dialog starts from the description text currently shown, not from a stored copy of
        // the data.
        ivDescEditIcon.setOnClickListener {
            val dialogFragment: ExpertInfoDescEditDialogFragment =
                ExpertInfoDescEditDialogFragment.newInstance(this.userId, tvExpertDesc.text.toString());
            dialogFragment.show(supportFragmentManager, "ExpertInfoDescEditDialogFragment");
        }


        // The sport type is sent through the Serializable putExtra overload, so it arrives as a
        // boxed, nullable value.
        tvBranchInfo?.setOnClickListener {
            startActivity(Intent(mContext, ExpertBranchBaseActivity::class.java)
                    .putExtra("thirdId", userId)
                    .putExtra("ballType", sportType as Serializable?))
        }
    }


    private fun initData() {
        mPresenter.requestData(userId)
    }

    /**
     * 1 marks the blocked state and 0 the normal one. It decides what the follow buttons do, which
     * menu action is offered, and whether the back buttons set a result.
     */
    private var blackType = 0

    //更多操作
    private fun moreOperationClick() {
        ReportWindowUtils.showMoreOperation(mContext, blackType == 1, object : ViewOnClickListener {
            override fun onClick() {
                if (blackType == 1) {
                    mPresenter.requestBlackData(REQUEST_DATA_BLACK_CODE, userId, 0)
                } else {
                    val fragment = SocialCirclesExpertBlackDialogFragment.newInstance()
                    fragment.show(supportFragmentManager, "SocialCirclesExpertBlackDialogFragment")
                    fragment.setViewOnClickListener(object : ViewOnClickListener {
                        override fun onClick() {
                            mPresenter.requestBlackData(REQUEST_DATA_BLACK_CODE, userId, 1)
                        }

                    })
                }
            }

        })
    }

    /**
     * Setting the success state hides every overlay and stops the spinner; then the header is
     * filled from the presenter's stored data.
     */
    override fun responseData() {
        setState(LOADING_DATA_SUCCESS)
        setExpertInfoData(mPresenter.getExpertData())
    }

    override fun noData() {
        setState(LOADING_DATA_NOTDATA)
    }

    override fun onError() {
        setState(LOADING_DATA_ERROR)
    }

    /**
     * Example: with focusState 0 the user taps follow, a request with code 1 and state 0 goes out,
     * and this callback with type 1 flips focusState to 1 and restyles both buttons. For code 3,
     * the toast is picked from blackType before it flips, so the message matches the action just
     * done.
     */
    override fun responseData(type: Int) {
        if (type == REQUEST_DATA_FOCUS_CODE) {
            focusState = if (focusState == 1) 0 else 1
            setFocusType()
        } else if (type == REQUEST_DATA_PUSH_CODE) {
            isPushState = !isPushState
            setPushType()
        } else if (type == REQUEST_DATA_BLACK_CODE) {
            ToastUtils.toastCenter(if (blackType == 1) R.string.social_circles_more_black_cancel_txt_success else R.string.social_circles_more_black_txt_success)
            blackType = if (blackType == 1) 0 else 1
            setFocusType()
        }
    }

    /**
     * The dialog is given the current subscription state. Confirming sends 0 when already
     * subscribed and 1 when not, and responseData then flips isPushState.
     */
    private fun expertPushDialogShow() {
        val fragment = SocialCirclesExpertPushDialogFragment.newInstance(isPushState)
        fragment.show(supportFragmentManager, "SocialCirclesExpertPushDialogFragment")
        fragment.setViewOnClickListener(object : ViewOnClickListener {
            override fun onClick() {
                mPresenter.requestPushData(REQUEST_DATA_PUSH_CODE, userId, if (isPushState) 0 else 1)
            }

        })
    }

    /**
     * With no data or no detail object, the method returns at once and leaves every header view as
     * it was.
     */
    private fun setExpertInfoData(userData: UserDynamicBean?) {
        if (userData == null || userData.tjUserDetail == null) {
            return
        }
        val data: UserDataBean? = userData.tjUserDetail
        // A missing or zero expertLvl hides the tab strip and the league row, and the flag from
        // the intent always hides the tab strip.
        llTabContent?.visibility = if (isAI == true) View.GONE else if ((data?.expertLvl ?: 0) == 0) View.GONE else View.VISIBLE
        llLeagueDescContent?.visibility = if ((data?.expertLvl ?: 0) == 0) View.GONE else View.VISIBLE
        viewPager?.visibility = View.VISIBLE
        // Swiping between tabs is turned off for the flagged case and for level 0, so the pager
        // stays on whichever tab is set next.
        viewPager?.setScroll(if (isAI == true) false else (data?.expertLvl ?: 0) != 0)
        if (isAI != true) {
            // For a non-flagged user at level 0, the pager jumps to the second tab (index 1); with
            // swiping off, it stays there.
            if ((data?.expertLvl ?: 0) == 0) {
                viewPager?.currentItem = ZONE_FRAGMENT_INDEX
            }
        }
        ImageLoaderUtils.load(mContext, data?.userLogo, R.mipmap.icon_head_default, ivHeadIcon)
        ImageLoaderUtils.load(mContext, data?.userLogo, R.mipmap.icon_head_default, ivHeadIconTwo)
        tvNickName?.text = data?.userName.isEmptyDef()
        tvNickNameTwo?.text = data?.userName.isEmptyDef()
        val userLvl = data?.userLvl
        // These two views are looked up by id rather than through the synthetic properties, then
        // styled according to userLvl.
        val ivLiveIcon: ImageView = findViewById(R.id.ivLiveIcon)
        val tvLiveTxt: TextView = findViewById(R.id.tvLiveTxt)
        setUserLive(userLvl, ivLiveIcon, tvLiveTxt)

        if (data != null) {
            // A null follow flag counts as 0, the non-followed style.
            focusState = data.userHasFollow ?: 0

        }
        // On your own profile the follow buttons are hidden and the description edit icon is
        // shown; on anyone else's it is the other way round.
        tvFocusState?.visibility = if (userId == MyApp.userInfo?.user?.userId) View.GONE else View.VISIBLE
        tvFocusStateTwo?.visibility = if (userId == MyApp.userInfo?.user?.userId) View.GONE else View.VISIBLE

        ivDescEditIcon?.visibility = if (userId == MyApp.userInfo.user?.userId) View.VISIBLE else View.GONE
        setFocusType()
        if (data != null) {
            // Only a value of exactly 1 counts as subscribed; null or any other value does not.
            isPushState = data.userHasBooked == 1

        }
        // The subscribe buttons appear only for another user whose expertLvl is non-zero.
        tvPushState?.visibility = if (userId == MyApp.userInfo?.user?.userId) View.GONE else if ((data?.expertLvl ?: 0) == 0) View.GONE else View.VISIBLE
        tvPushStateTwo?.visibility = if (userId == MyApp.userInfo?.user?.userId) View.GONE else if ((data?.expertLvl ?: 0) == 0) View.GONE else View.VISIBLE
        setPushType()

        tvExpertDesc?.text = data?.expertDecr.isEmptyDef()
        tvExpertFocusCount?.text = getStr(R.string.favourite) + " ${data?.followNum}"
        tvExpertFansCount?.text = getStr(R.string.betting_recommend_article_fans_num2) + " ${data?.fans}"
        // The red-count label is hidden when maxRedNum is null or empty.
        tvLabelRed?.visibility = if (userData.maxRedNum.isNullOrEmpty()) View.GONE else View.VISIBLE
        tvLabelRed?.text = String.format(mContext.getString(R.string.betting_info_details_his_red_count), userData.maxRedNum.isEmptyDef())

        // Each league name gets a trailing space, so ["A", "B"] shows as "A B ".
        val buffer: StringBuffer = StringBuffer()
        userData.goodLeague?.forEach {
            buffer.append("$it ")
        }
        tvLeagueDesc?.text = buffer.toString()
    }

    /**
     * The two headers use different palettes. The full header switches between stroke backgrounds,
     * and the compact bar switches between gray and blue fills with their own text colours.
     */
    private fun setFocusType() {
        tvFocusState?.text = if (focusState == 1) getStr(R.string.score_foot_focus_add_text) else getStr(R.string.score_foot_focus_not_add_text)
        tvFocusStateTwo?.text = if (focusState == 1) getStr(R.string.score_foot_focus_add_text) else getStr(R.string.score_foot_focus_not_add_text)
        tvFocusState?.setTextColor(if (focusState == 1) getCol(mContext, R.color.white_night) else getCol(mContext, R.color.txt_def_color_222_night))
        tvFocusStateTwo?.setTextColor(if (focusState == 1) getCol(mContext, R.color.color_979797) else getCol(mContext, R.color.white_night))
        tvFocusState?.background = if (focusState == 1) getDra(R.drawable.social_circles_focus_stroke_bg) else getDra(R.drawable.social_circles_focus_stroke_not_bg)
        tvFocusStateTwo?.background = if (focusState == 1) getDra(R.drawable.betting_focus_gray) else getDra(R.drawable.betting_focus_blue)
    }

    /**
     * Follows the same pattern as setFocusType, driven by isPushState; both headers are restyled
     * together so they never disagree.
     */
    private fun setPushType() {
        tvPushState?.text = if (!isPushState) getStr(R.string.betting_recommend_user_info_title_push) else getStr(R.string.betting_recommend_user_info_title_push_ok)
        tvPushStateTwo?.text = if (!isPushState) getStr(R.string.betting_recommend_user_info_title_push) else getStr(R.string.betting_recommend_user_info_title_push_ok)
        tvPushState?.setTextColor(if (isPushState) getCol(mContext, R.color.white_night) else getCol(mContext, R.color.txt_def_color_222_night))
        tvPushStateTwo?.setTextColor(if (isPushState) getCol(mContext, R.color.color_979797) else getCol(mContext, R.color.white_night))
        tvPushState?.background = if (isPushState) getDra(R.drawable.social_circles_push_stroke_bg) else getDra(R.drawable.social_circles_focus_stroke_not_bg)
        tvPushStateTwo?.background = if (isPushState) getDra(R.drawable.betting_focus_gray) else getDra(R.drawable.betting_focus_blue)
    }


    //隐藏顶部布局
    private fun hideTopView() {
        // Only runs while the full header is visible, so repeated upward moves do not replay the
        // collapse or hide the compact header bar it showed.
        if (llTopContent?.visibility == View.VISIBLE) {
            // The compact bar is made invisible before the collapse starts, and then faded in by
            // the call after the animation.
            flTopContentTwo?.visibility = View.INVISIBLE
            AnimUtils.closeAnimate(llTopContent, flTopContentTwo?.height ?: 0, topViewHeight)
            AnimUtils.transparentShwo(flTopContentTwo)
            // Changes the status bar style to suit the compact bar; showTopView makes the same
            // call with false to undo it.
            StatusBarUtil.setLightStatusBar(this, true, true)
        }
    }

    /**
     * Each overlay shows only for its own state, so the success state hides all three. The refresh
     * spinner is stopped whatever the state.
     */
    private fun setState(state: Int) {
        loadingLl?.visibility = if (state == LOADING_DATA_START) View.VISIBLE else View.GONE
        noDatasLl?.visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        networkErrorLl?.visibility = if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
        swipeRefresh?.isRefreshing = false
    }


    /**
     * Set through the three public setters below. While one is still null, a refresh on that tab
     * reloads only the header.
     */
    private var refreshListenerBetting: IRefreshListener? = null
    private var refreshListenerZone: IRefreshListener? = null
    private var refreshListenerJiuba: IRefreshListener? = null

    fun setIRefreshListenerBetting(refreshListener: IRefreshListener) {
        this.refreshListenerBetting = refreshListener
    }

    fun setIRefreshListenerZone(refreshListener: IRefreshListener) {
        this.refreshListenerZone = refreshListener
    }

    fun setIRefreshListenerJiuba(refreshListener: IRefreshListener) {
        this.refreshListenerJiuba = refreshListener
    }

    /**
     * The header is always reloaded, then only the visible tab's listener is called. An index
     * outside 0 to 2 refreshes nothing else.
     */
    override fun onRefresh() {
        initData()

        when {
            currentPagerIndex == BETTING_FRAGMENT_INDEX -> {
                refreshListenerBetting?.onRefresh()
            }
            currentPagerIndex == ZONE_FRAGMENT_INDEX -> {
                refreshListenerZone?.onRefresh()
            }
            currentPagerIndex == JIUBA_FRAGMENT_INDEX -> {
                refreshListenerJiuba?.onRefresh()
            }
        }
    }


    //显示顶部布局
    fun showTopView() {
        // This acts only while the full header is GONE. It shows the compact bar, animates the
        // full header back open to topViewHeight, then fades the compact bar out.
        if (llTopContent?.visibility == View.GONE) {
            flTopContentTwo?.visibility = View.VISIBLE
            AnimUtils.openAnim(llTopContent, flTopContentTwo?.height ?: 0, topViewHeight)
            AnimUtils.transparentHide(flTopContentTwo)
            StatusBarUtil.setLightStatusBar(this, false, true)
        }
    }

}
