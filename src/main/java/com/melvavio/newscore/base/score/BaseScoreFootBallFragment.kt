/*
 * Hosts five football score pages in a tabbed ViewPager, keeps a websocket subscription whose
 * topic carries the chosen odds company id, and shows an advert banner fetched through the
 * presenter. Incoming socket text becomes a handler message, which handlerMessage passes to up to
 * three listeners that child pages register, then checks for a level-upgrade event. The parent
 * drives toolbar actions through screenMatchJump, settingJump, scoreStyleChanger and clickRefresh,
 * which act on the page named by currentFragmentId. Filter screens are started with the page
 * constant as request code, so onActivityResult hands each result back to the page that asked for
 * it.
 */
package com.melvavio.newscore.base.score

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.melvavio.data.BaseUrls
import com.melvavio.data.bean.mainbean.AdvertBean
import com.melvavio.data.bean.websocketbean.WebSocketLvUpgrade
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.adapter.BaseTabsAdapter
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.base.score.guidedfragment.GuidedOperationDialogFragment
import com.melvavio.newscore.getCompanyName
import com.melvavio.newscore.getStrArray
import com.melvavio.newscore.SCREEN_RESULT_JUMP_CODE_CONDITION
import com.melvavio.newscore.SCREEN_RESULT_JUMP_CODE_LEAGUE
import com.melvavio.newscore.SCREEN_RESULT_JUMP_CODE_ODDS
import com.melvavio.newscore.SCREEN_RESULT_JUMP_CODE_RANKING
import com.melvavio.newscore.SCREEN_RESULT_JUMP_CODE_STATE
import com.melvavio.newscore.SETTING_RELURT_CODE
import com.melvavio.newscore.AIPURSUIT_FRAGMENT
import com.melvavio.newscore.FOCUS_FRAGMENT
import com.melvavio.newscore.IMMEDIA_FRAGMENT
import com.melvavio.newscore.RESULT_FRAGMENT
import com.melvavio.newscore.SCHEDULE_FRAGMENT
import com.melvavio.newscore.listener.IHandlerMessageListener
import com.melvavio.newscore.listener.OnDateChooseListener
import com.melvavio.newscore.main.adapter.HomeAdvertAdapter
import com.melvavio.newscore.scorelistfootball.activity.ScreenScoreConditionFootballActivity
import com.melvavio.newscore.scorelistfootball.activity.ScreenScoreLeagueFootballActivity
import com.melvavio.newscore.scorelistfootball.activity.ScreenScoreOddsFootballActivity
import com.melvavio.newscore.scorelistfootball.activity.ScreenScoreRankingFootballActivity
import com.melvavio.newscore.scorelistfootball.activity.ScreenScoreStateFootballActivity
import com.melvavio.newscore.scorelistfootball.activity.SearchScoreFootballActivity
import com.melvavio.newscore.scorelistfootball.activity.SettingScoreFootballActivity
import com.melvavio.newscore.scorelistfootball.dialogfragment.DateMatchChoseDialogFragment
import com.melvavio.newscore.scorelistfootball.scorefragment.AIPursuitFragment
import com.melvavio.newscore.scorelistfootball.scorefragment.FocusFragment
import com.melvavio.newscore.scorelistfootball.scorefragment.ImmediateFragment
import com.melvavio.newscore.scorelistfootball.scorefragment.ResultFragment
import com.melvavio.newscore.scorelistfootball.scorefragment.ScheduleFragment
import com.melvavio.newscore.usercenter.activity.UserLvUpgradeActivity
import com.melvavio.newscore.utils.AnimUtils
import com.melvavio.newscore.utils.DateUtil
import com.melvavio.newscore.utils.ImageLoaderUtils
import kotlinx.android.synthetic.main.fragment_foot_ball_score.*

class BaseScoreFootBallFragment : ViewFragment<IBaseContract.IBaseScoreFootBallPresenter>(), IBaseContract {

    // Tab index to open first, read from the "type" argument in init; it must be set before
    // initViewPager reads it.
    private var showItem = 0
    private lateinit var immediateFragment: ImmediateFragment
    private lateinit var aiPursuitFragment: AIPursuitFragment
    private lateinit var resultFragment: ResultFragment
    private lateinit var scheduleFragment: ScheduleFragment
    private lateinit var focusFragment: FocusFragment
    private var mDateChooseDialogFragment: DateMatchChoseDialogFragment? = null
    // Index of the page on screen, kept up to date by onPageSelected; the dispatch methods compare
    // it with the page constants, so it only names the right child while the adapter order matches
    // those constants.
    var currentFragmentId = 0

    // Display settings read once when the fragment is built and passed to each child's
    // newInstance; without a stored preference the defaults apply, e.g. handicapType 2 with
    // ranking and corner shown.
    private var handicapType = PreferenceUtil.getInt("handicapType", 2)
    private var rankingShow = PreferenceUtil.getBoolean("ranking", true)
    private var cornerShow = PreferenceUtil.getBoolean("corner", true)
    // Odds company id, used as the last part of the websocket topic in connect; onActivityResult
    // compares it with the stored preference to detect a company change before reconnecting.
    private var commId = PreferenceUtil.getString("comId", "8")
    // Date for the AI page's date picker; onDateChoose overwrites it, but the dialog only receives
    // it when first created.
    private var mCurrentDate = DateUtil.getMomentDate()

    // One slot per listening page; each setter replaces the previous listener rather than adding
    // one, and handlerMessage skips empty slots.
    private var messageListenerImmed: IHandlerMessageListener? = null
    private var messageListenerAi: IHandlerMessageListener? = null
    private var messageListenerFocus: IHandlerMessageListener? = null

    private var advertAdapter: HomeAdvertAdapter? = null
    // Backing list handed to HomeAdvertAdapter; responseData clears and refills this same list
    // before building a new adapter on it.
    private var advertList = arrayListOf<AdvertBean>()

    companion object {
        // Stores the starting tab under "type"; a null showItem is stored as 0, the first page.
        fun newInstance(showItem: Int?): BaseScoreFootBallFragment {
            val fragment = BaseScoreFootBallFragment()
            val args = Bundle()
            args.putInt("type", showItem ?: 0)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_foot_ball_score
    }

    override fun initPresenter(): IBaseContract.IBaseScoreFootBallPresenter {
        return BaseScoreFootBallPresenter(this)
    }

    override fun init() {
        // requireArguments throws if the fragment was created without arguments, which newInstance
        // supplies. The pager and listeners are set up before the advert request and socket
        // connect are started.
        showItem = requireArguments().getInt("type")
        initViewPager()
        initEvent()
        initAdvert()
        guidedOperation()
        connect()
    }

    override fun onResume() {
        super.onResume()
        // The topic setup in connect passes the current user id, so a login change needs a new
        // connection; the flag is cleared first so the next resume does not reconnect again.
        // focusCallback runs on every resume to refresh the focus badge.
        if (MyApp.userLoginChanger) {
            MyApp.userLoginChanger = false
            connect()
        }
        focusCallback()
    }

    private fun initAdvert() {
        mPresenter.requesAdverts()
    }

    private fun connect() {
        // Closes the current socket before setting the new URI and topic, so a reconnect after a
        // login or company change subscribes with fresh values; with the default company id the
        // topic ends in "schedule.8".
        closeWebSocket()
        initWebTopicAndSocketUri(
            BaseUrls.WS_SERVICE_FOOTBALL_URL,
            "USER.topic.strarray.schedule.$commId",
            MyApp.userInfo.user.userId
        )
        connectWebSocket()
    }

    fun againConnect() {
        // Reopens the socket with the URI and topic the last connect() set up, without closing or
        // rebuilding them first.
        connectWebSocket()
    }

    private fun initViewPager() {
        ImageLoaderUtils.setImageResId(mContext, R.mipmap.img_yuanjiao, ivHeadBg)
        // Set directly because the page-change listener is only added later in initEvent, after
        // currentItem is set below, so the initial selection never reaches onPageSelected.
        currentFragmentId = showItem
        val titles = getStrArray(R.array.foot_score_tabs)
        val mPagersAdapter = BaseTabsAdapter(childFragmentManager)
        mPagersAdapter.setTitles(titles)

        // All five pages get the same display settings; their order in addFragments below fixes
        // each page's position, which must agree with the page constants used throughout this
        // class.
        immediateFragment = ImmediateFragment.newInstance(
            handicapType, rankingShow, cornerShow
        )
        aiPursuitFragment = AIPursuitFragment.newInstance(
            handicapType, rankingShow, cornerShow
        )
        resultFragment = ResultFragment.newInstance(
            handicapType, rankingShow, cornerShow
        )
        scheduleFragment = ScheduleFragment.newInstance(
            handicapType, rankingShow, cornerShow
        )
        focusFragment = FocusFragment.newInstance(
            handicapType, rankingShow, cornerShow
        )
        mPagersAdapter.addFragments(
            immediateFragment,
            aiPursuitFragment,
            resultFragment,
            scheduleFragment,
            focusFragment
        )
        // Keeps every page's view alive off screen, so calls such as scoreStyleChanger, which
        // updates focusFragment while the immediate page is shown, reach pages whose views have
        // not been destroyed.
        viewPager.offscreenPageLimit = mPagersAdapter.count
        viewPager.adapter = mPagersAdapter
        viewPager.currentItem = showItem
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            // Rebuilds the title from its plain text and enlarges it to 1.1 times its size;
            // toString drops any spans set earlier.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (null != tab && null != tab.text) {
                    val tabTitle = tab.text.toString().trim()
                    val styledTitle = SpannableString(tabTitle)
                    styledTitle.setSpan(
                        RelativeSizeSpan(1.1f),
                        0,
                        tabTitle.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tab.text = styledTitle
                }
            }

            // Because toString drops the 1.1x span, the tab that loses selection gets its text
            // back at normal size; the NORMAL StyleSpan adds no extra styling.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (null != tab && null != tab.text) {
                    val tabTitle = tab.text.toString().trim()
                    val styledTitle = SpannableString(tabTitle)
                    styledTitle.setSpan(
                        StyleSpan(Typeface.NORMAL),
                        0,
                        tabTitle.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    tab.text = styledTitle
                }
            }
        })
        tabLayout.setupWithViewPager(viewPager)
        // MODE_FIXED spreads the tabs over the full width without scrolling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED)
    }

    private fun initEvent() {
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Records the page for the dispatch methods and, when the parent is a
                // BaseScoreFragment, lets it adjust its header date for the new position.
                currentFragmentId = position
                if (parentFragment != null && parentFragment is BaseScoreFragment) {
                    (parentFragment as BaseScoreFragment).setHeadDateShow(position)
                }
            }
        })
        // Closing the banner swaps back to the static header image and stops the banner's auto
        // scroll; advertAdapter is still null if no adverts have arrived.
        ivAdvertClose.setOnClickListener {
            flAdvertContent?.visibility = View.GONE
            ivHeadBg?.visibility = View.VISIBLE
            advertAdapter?.stopAutoScrollBanner()
        }
    }

    override fun onTextResult(text: String) {
        // sendType stays 0 when the text is not a JSON object or lacks sendType, since the cast or
        // the lookup on the missing member throws into the catch; such messages, and any with
        // sendType 0, are dropped.
        var socketFlag = 0
        try {
            val jsonObject = JsonParser().parse(text) as JsonObject
            socketFlag = jsonObject["sendType"].asInt
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (socketFlag != 0) {
            // The raw text travels in obj and the type in arg1, the two fields the listeners and
            // showUpgradeAnim read; Message.obtain takes a message from the shared pool.
            val message = Message.obtain()
            message.obj = text
            message.arg1 = socketFlag
            handler.sendMessage(message)
        }
    }

    override fun handlerMessage(msg: Message) {
        // Every message reaches each registered listener whatever its arg1, so any filtering by
        // type is left to the listener; the upgrade check runs after all of them.
        messageListenerImmed?.onMsg(msg)
        messageListenerAi?.onMsg(msg)
        messageListenerFocus?.onMsg(msg)
        showUpgradeAnim(msg)
    }

    // Slot for the immediate page; the two setters below fill the AI and focus slots the same way.
    fun setIHandlerMessageListener(listener: IHandlerMessageListener) {
        messageListenerImmed = listener
    }

    fun setIHandlerMessageListenerToAi(listener: IHandlerMessageListener) {
        messageListenerAi = listener
    }

    fun setIHandlerMessageListenerToFocus(listener: IHandlerMessageListener) {
        messageListenerFocus = listener
    }

    private fun showUpgradeAnim(msg: Message) {
        // Only sendType 101 opens the upgrade screen, passing the parsed lst field as the
        // "data_bean" extra.
        if (msg.arg1 == 101) {
            var bean: WebSocketLvUpgrade? = null
            try {
                bean = Gson().fromJson(msg.obj.toString(), WebSocketLvUpgrade::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            startActivity(Intent(mContext, UserLvUpgradeActivity::class.java).apply {
                this.putExtra("data_bean", bean!!.lst)
            })
        }
    }

    /**
     * 筛选
     *
     * @param type 0 联赛筛选
     * 1 亚盘 / 大小球
     * 2 排名筛选
     * 3 状态筛选
     * 4 条件筛选
     */
    fun screenMatchJump(type: Int) {
        // The request code is the page constant, which onActivityResult uses to send the result
        // back to the same page. The AI page has no branch, so nothing opens there; state (3) and
        // condition (4) filters exist only for the immediate page, and those types do nothing
        // elsewhere.
        when (currentFragmentId) {
            IMMEDIA_FRAGMENT -> {
                when (type) {
                    0 -> startActivityForResult(
                        Intent(
                            mContext,
                            ScreenScoreLeagueFootballActivity::class.java
                        ).apply {
                            // The page's current filter state is passed in so the filter screen
                            // opens with it; the result, league and schedule pages send the same
                            // keys plus "type" true.
                            this.putExtra("screen_data_key", immediateFragment.screenList)
                            this.putExtra("screen_ser_data_key", immediateFragment.serMatchList)
                            this.putExtra("screen_zc_data_key", immediateFragment.zcMatchList)
                            this.putExtra("screen_bd_data_key", immediateFragment.bdMatchList)
                            this.putExtra("screen_league_key", immediateFragment.screenLeagueStr)
                            this.putExtra("screen_type_key", immediateFragment.screenType)
                            this.putExtra("type", true)
                        },
                        IMMEDIA_FRAGMENT
                    )
                    1 -> {
                        startActivityForResult(
                            Intent(
                                mContext,
                                ScreenScoreOddsFootballActivity::class.java
                            ).apply {
                                this.putExtra("oddsAsiaCups", immediateFragment.letHandicaps)
                                this.putExtra("oddsSizeCups", immediateFragment.sizeHandicaps)
                                this.putExtra("oddsAsiaStr", immediateFragment.asiaHandicapsValue)
                                this.putExtra("oddsSizeStr", immediateFragment.sizeHandicapsValue)
                            },
                            IMMEDIA_FRAGMENT
                        )
                    }
                    2 -> startActivityForResult(
                        Intent(
                            mContext,
                            ScreenScoreRankingFootballActivity::class.java
                        ).apply {
                            this.putExtra("rankingDataHome", immediateFragment.homeRankFilter)
                            this.putExtra("rankingDataGuest", immediateFragment.guestRankFilter)
                            this.putExtra("rankingStr", immediateFragment.rankingStr)
                        },
                        IMMEDIA_FRAGMENT
                    )
                    // Sends the condition filter under "screen_data_key" and conditionType under
                    // "stateScoreType"; onActivityResult reads the chosen value back from that
                    // same "stateScoreType" key.
                    4 -> {
                        startActivityForResult(
                            Intent(
                                mContext,
                                ScreenScoreConditionFootballActivity::class.java
                            ).apply {
                                this.putExtra("screen_data_key", immediateFragment.conditionFilter)
                                this.putExtra("stateScoreType", immediateFragment.conditionType)
                            },
                            IMMEDIA_FRAGMENT
                        )
                    }
                    3 -> startActivityForResult(
                        Intent(
                            mContext,
                            ScreenScoreStateFootballActivity::class.java
                        ).apply {
                            this.putExtra("stateTimeType", immediateFragment.stateTimeType)
                            this.putExtra("stateScoreType", immediateFragment.stateScoreType)
                            this.putExtra("stateRedCardType", immediateFragment.stateRedCardType)
                        },
                        IMMEDIA_FRAGMENT
                    )
                }
            }
            RESULT_FRAGMENT -> {
                when (type) {
                    0 -> startActivityForResult(
                        Intent(
                            mContext,
                            ScreenScoreLeagueFootballActivity::class.java
                        ).apply {
                            this.putExtra("screen_data_key", resultFragment.screenList)
                            this.putExtra("screen_ser_data_key", resultFragment.serMatchList)
                            this.putExtra("screen_zc_data_key", resultFragment.zcMatchList)
                            this.putExtra("screen_bd_data_key", resultFragment.bdMatchList)
                            this.putExtra("screen_league_key", resultFragment.screenLeagueStr)
                            this.putExtra("screen_type_key", resultFragment.screenType)
                            this.putExtra("type", true)
                        },
                        RESULT_FRAGMENT
                    )
                    1 -> {
                        startActivityForResult(
                            Intent(
                                mContext,
                                ScreenScoreOddsFootballActivity::class.java
                            ).apply {
                                this.putExtra("oddsAsiaCups", resultFragment.letHandicaps)
                                this.putExtra("oddsSizeCups", resultFragment.sizeHandicaps)
                                this.putExtra("oddsAsiaStr", resultFragment.asiaHandicapsValue)
                                this.putExtra("oddsSizeStr", resultFragment.sizeHandicapsValue)
                            },
                            RESULT_FRAGMENT
                        )
                    }
                    2 -> startActivityForResult(
                        Intent(
                            mContext,
                            ScreenScoreRankingFootballActivity::class.java
                        ).apply {
                            this.putExtra("rankingDataHome", resultFragment.homeRankFilter)
                            this.putExtra("rankingDataGuest", resultFragment.guestRankFilter)
                            this.putExtra("rankingStr", resultFragment.rankingStr)
                        },
                        RESULT_FRAGMENT
                    )
                }
            }
            SCHEDULE_FRAGMENT -> {
                when (type) {
                    0 -> startActivityForResult(
                        Intent(
                            mContext,
                            ScreenScoreLeagueFootballActivity::class.java
                        ).apply {
                            this.putExtra("screen_data_key", scheduleFragment.screenList)
                            this.putExtra("screen_ser_data_key", scheduleFragment.serMatchList)
                            this.putExtra("screen_zc_data_key", scheduleFragment.zcMatchList)
                            this.putExtra("screen_bd_data_key", scheduleFragment.bdMatchList)
                            this.putExtra("screen_league_key", scheduleFragment.screenLeagueStr)
                            this.putExtra("screen_type_key", scheduleFragment.screenType)
                            this.putExtra("type", true)
                        },
                        SCHEDULE_FRAGMENT
                    )
                    1 -> {
                        startActivityForResult(
                            Intent(
                                mContext,
                                ScreenScoreOddsFootballActivity::class.java
                            ).apply {
                                this.putExtra("oddsAsiaCups", scheduleFragment.letHandicaps)
                                this.putExtra("oddsSizeCups", scheduleFragment.sizeHandicaps)
                                this.putExtra("oddsAsiaStr", scheduleFragment.asiaHandicapsValue)
                                this.putExtra("oddsSizeStr", scheduleFragment.sizeHandicapsValue)
                            },
                            SCHEDULE_FRAGMENT
                        )
                    }
                    2 -> startActivityForResult(
                        Intent(
                            mContext,
                            ScreenScoreRankingFootballActivity::class.java
                        ).apply {
                            this.putExtra("rankingDataHome", scheduleFragment.homeRankFilter)
                            this.putExtra("rankingDataGuest", scheduleFragment.guestRankFilter)
                            this.putExtra("rankingStr", scheduleFragment.rankingStr)
                        },
                        SCHEDULE_FRAGMENT
                    )
                }
            }
            FOCUS_FRAGMENT -> {
                when (type) {
                    0 -> startActivityForResult(
                        Intent(
                            mContext,
                            ScreenScoreLeagueFootballActivity::class.java
                        ).apply {
                            // The focus page sends only the league list, chosen leagues and screen
                            // type, without the ser, zc and bd lists or the "type" flag the other
                            // pages pass.
                            this.putExtra("screen_data_key", focusFragment.screenList)
                            this.putExtra("screen_league_key", focusFragment.screenLeagueStr)
                            this.putExtra("screen_type_key", focusFragment.screenType)
                        },
                        FOCUS_FRAGMENT
                    )
                    1 -> {
                        startActivityForResult(
                            Intent(
                                mContext,
                                ScreenScoreOddsFootballActivity::class.java
                            ).apply {
                                this.putExtra("oddsAsiaCups", focusFragment.letHandicaps)
                                this.putExtra("oddsSizeCups", focusFragment.sizeHandicaps)
                                this.putExtra("oddsAsiaStr", focusFragment.asiaHandicapsValue)
                                this.putExtra("oddsSizeStr", focusFragment.sizeHandicapsValue)
                            },
                            FOCUS_FRAGMENT
                        )
                    }
                    2 -> startActivityForResult(
                        Intent(
                            mContext,
                            ScreenScoreRankingFootballActivity::class.java
                        ).apply {
                            this.putExtra("rankingDataHome", focusFragment.homeRankFilter)
                            this.putExtra("rankingDataGuest", focusFragment.guestRankFilter)
                            this.putExtra("rankingStr", focusFragment.rankingStr)
                        },
                        FOCUS_FRAGMENT
                    )
                }
            }
        }
    }

    fun searchMatchJump() {
        // Started without a request code, so nothing comes back through onActivityResult.
        startActivity(
            Intent(
                mContext,
                SearchScoreFootballActivity::class.java
            )
        )
    }

    /**
     * 切换滚球比分和简单比分
     */
    fun scoreStyleChanger() {
        // Both pages are switched together whenever either is shown, keeping their score styles in
        // step; on the other three pages this does nothing.
        when (currentFragmentId) {
            IMMEDIA_FRAGMENT, FOCUS_FRAGMENT -> {
                immediateFragment.styleTypeChanger()
                focusFragment.styleTypeChanger()
            }
        }
    }

    /**
     * 足球设置
     */
    fun settingJump() {
        /**
         * 0=>即时比分
         * 1=>AI盯盘
         * 2=>完场赛果
         * 3=>今日赛事
         * 4=>焦点赛事
         */
        if (currentFragmentId == AIPURSUIT_FRAGMENT) {
            // On the AI page the settings button opens a date picker instead; the dialog is built
            // once with the date current at that time and reused afterwards.
            if (null == mDateChooseDialogFragment) {
                mDateChooseDialogFragment =
                    DateMatchChoseDialogFragment.newInstance(mCurrentDate, object :
                        OnDateChooseListener {
                        override fun onDateChoose(date: String) {
                            // The chosen date is kept in mCurrentDate and handed to the AI page
                            // through setData.
                            mCurrentDate = date!!
                            aiPursuitFragment.setData(mCurrentDate)
                        }
                    })
            }
            // show() on a fragment that is already added throws IllegalStateException, so a second
            // tap while the dialog is open is ignored.
            if (!mDateChooseDialogFragment!!.isAdded && !mDateChooseDialogFragment!!.isVisible) {
                mDateChooseDialogFragment!!.show(
                    childFragmentManager,
                    "dateChooseFragment"
                )
            }
        } else {
            // Every other page opens football settings; the result returns with
            // SETTING_RELURT_CODE, whose branch passes the stored settings to all five pages.
            startActivityForResult(
                Intent(
                    mContext,
                    SettingScoreFootballActivity::class.java
                ),
                SETTING_RELURT_CODE
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Defaults kept when a result carries no data or another result code: null strings and 0
        // ints.
        var focusIds: String? = null
        var type = 0
        var rankingStr: String? = null
        var oddsAsiaStr: String? = null
        var oddsSizeStr: String? = null
        var stateTimeType = 0
        var stateScoreType = 0
        var stateRedCardType = 0
        var conditionType: String? = null
        // Extras are unpacked by result code first, whichever page asked, then routed by request
        // code below. Missing state extras fall back to 4, 4 and 3; e.g. a state result with only
        // stateTimeType 1 yields screenStateFilter(1, 4, 3).
        if (null != data) {
            when (resultCode) {
                SCREEN_RESULT_JUMP_CODE_LEAGUE -> {
                    focusIds = data.getStringExtra("focus_ids")
                    type = data.getIntExtra("screen_type_key", 0)
                }
                SCREEN_RESULT_JUMP_CODE_ODDS -> {
                    oddsAsiaStr = data.getStringExtra("oddsAsiaStr")
                    oddsSizeStr = data.getStringExtra("oddsSizeStr")
                }
                SCREEN_RESULT_JUMP_CODE_RANKING -> {
                    rankingStr = data.getStringExtra("rankingStr")
                }
                SCREEN_RESULT_JUMP_CODE_STATE -> {
                    stateTimeType = data.getIntExtra("stateTimeType", 4)
                    stateScoreType = data.getIntExtra("stateScoreType", 4)
                    stateRedCardType =
                        data.getIntExtra("stateRedCardType", 3)
                }
                SCREEN_RESULT_JUMP_CODE_CONDITION -> {
                    conditionType = data.getStringExtra("stateScoreType")
                }
            }
        }

        // A filter result is applied only when the requesting page supports it: state and
        // condition results reach only the immediate page, matching what screenMatchJump opens. If
        // data was null, the filter methods still run with the null or 0 defaults above.
        when (requestCode) {
            IMMEDIA_FRAGMENT -> {
                when (resultCode) {
                    SCREEN_RESULT_JUMP_CODE_LEAGUE -> immediateFragment.screenFilter(focusIds, type)
                    SCREEN_RESULT_JUMP_CODE_ODDS -> immediateFragment.screenOddsFilter(oddsAsiaStr, oddsSizeStr)
                    SCREEN_RESULT_JUMP_CODE_RANKING -> immediateFragment.screenRankingFilter(rankingStr)
                    SCREEN_RESULT_JUMP_CODE_STATE -> immediateFragment.screenStateFilter(
                        stateTimeType,
                        stateScoreType,
                        stateRedCardType
                    )
                    SCREEN_RESULT_JUMP_CODE_CONDITION -> immediateFragment.screenConditionFilter(conditionType)
                }
            }
            RESULT_FRAGMENT -> {
                when (resultCode) {
                    SCREEN_RESULT_JUMP_CODE_LEAGUE -> resultFragment.screenFilter(focusIds, type)
                    SCREEN_RESULT_JUMP_CODE_ODDS -> resultFragment.screenOddsFilter(oddsAsiaStr, oddsSizeStr)
                    SCREEN_RESULT_JUMP_CODE_RANKING -> resultFragment.screenRankingFilter(rankingStr)
                }
            }
            SCHEDULE_FRAGMENT -> {
                when (resultCode) {
                    SCREEN_RESULT_JUMP_CODE_LEAGUE -> scheduleFragment.screenFilter(focusIds, type)
                    SCREEN_RESULT_JUMP_CODE_ODDS -> scheduleFragment.screenOddsFilter(oddsAsiaStr, oddsSizeStr)
                    SCREEN_RESULT_JUMP_CODE_RANKING -> scheduleFragment.screenRankingFilter(rankingStr)
                }
            }
            FOCUS_FRAGMENT -> {
                when (resultCode) {
                    SCREEN_RESULT_JUMP_CODE_LEAGUE -> focusFragment.screenFilter(focusIds, type)
                    SCREEN_RESULT_JUMP_CODE_ODDS -> focusFragment.screenOddsFilter(oddsAsiaStr, oddsSizeStr)
                    SCREEN_RESULT_JUMP_CODE_RANKING -> focusFragment.screenRankingFilter(rankingStr)
                }
            }

            SETTING_RELURT_CODE -> {
                // Settings come from preferences, not from the result intent, so this branch works
                // even when data is null. These locals shadow the fields of the same names, which
                // keep the values read when the fragment was built.
                val handicapType = PreferenceUtil.getInt("handicapType", 2)
                val rankingShow = PreferenceUtil.getBoolean("ranking", true)
                val cornerShow = PreferenceUtil.getBoolean("corner", true)
                val isTop = PreferenceUtil.getBoolean("is_top", true)
                val isEventShow = PreferenceUtil.getBoolean("is_event", false)
                val commonId = PreferenceUtil.getString("comId", "8")
                // The company-changed flag compares the old commId with the stored one before
                // commId is updated below; updating it first would pass false to every page. The
                // immediate and focus pages also receive isTop and isEventShow, the other three a
                // fixed false.
                aiPursuitFragment.settingChangerNotify(
                    handicapType,
                    rankingShow,
                    cornerShow,
                    this.commId != commonId,
                    false
                )
                immediateFragment.settingChangerNotify(
                    handicapType,
                    rankingShow,
                    isTop,
                    cornerShow,
                    this.commId != commonId,
                    isEventShow
                )
                resultFragment.settingChangerNotify(
                    handicapType,
                    rankingShow,
                    cornerShow,
                    this.commId != commonId,
                    false
                )
                scheduleFragment.settingChangerNotify(
                    handicapType,
                    rankingShow,
                    cornerShow,
                    this.commId != commonId,
                    false
                )
                focusFragment.settingChangerNotify(
                    handicapType,
                    rankingShow,
                    isTop,
                    cornerShow,
                    this.commId != commonId,
                    isEventShow
                )
                // The socket topic ends in the company id, so a new company needs a fresh connect:
                // the old subscription is closed and one for the new id opened.
                if (this.commId != commonId) {
                    this.commId = commonId
                    connect()
                }
            }
        }
        // super runs only after the child pages have been updated.
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun focusCallback() {
        // focus_ids is a comma-separated list and the badge count is the number of parts, e.g.
        // "12,34,56" gives 3. An empty string splits into one part, but the badge is hidden then,
        // so that 1 is not shown.
        val ids = PreferenceUtil.getString("focus_ids", "")!!
        val objs = ids.split(",")
        rl_focus_num_content?.visibility = if (TextUtils.isEmpty(ids)) View.GONE else View.VISIBLE
        tv_focus_num?.text = objs.size.toString()
    }

    override fun responseData() {
        // The list is refilled and a new adapter built on it; the old adapter's auto scroll is
        // stopped first so it no longer drives the pager once replaced.
        advertList.clear()
        advertList.addAll(mPresenter.getAdvertData())
        flAdvertContent?.visibility = View.VISIBLE
        ivHeadBg?.visibility = View.GONE
        advertAdapter?.stopAutoScrollBanner()
        advertAdapter = HomeAdvertAdapter(mContext, advertViewPager, advertList, null, true)
        advertViewPager.adapter = advertAdapter
        // The company odds prompt follows each advert load, guarded inside so it shows only once.
        companyOddsInfo()
    }

    override fun noData() {
        // With no adverts the static header image takes the banner's place.
        flAdvertContent?.visibility = View.GONE
        ivHeadBg?.visibility = View.VISIBLE
    }

    private fun companyOddsInfo() {
        // The flag kept in BaseScoreFragment lets the prompt show once; it is set right after
        // showing, so later calls skip it. handicapType 1, 2 or any other value picks one of three
        // labels, which follows the company name in the message.
        if (!BaseScoreFragment.isCurCompanyOddsShow()) {
            val handicapStyleStr = when (PreferenceUtil.getInt("handicapType", 2)) {
                1 -> {
                    mContext.getString(R.string.chupan)
                }
                2 -> {
                    mContext.getString(R.string.jishi_pan)
                }
                else -> {
                    mContext.getString(R.string.not_pan)
                }
            }
            val companyId = PreferenceUtil.getString(
                "comId",
                "8"
            )
            getCompanyName(companyId)
            tv_prompt_txt.text = String.format(
                mContext.getString(R.string.foot_score_company_odds_tips_txt),
                "${getCompanyName(companyId)}$handicapStyleStr"
            )
            AnimUtils.tAnimShow(
                ll_prompt_content
            )
            BaseScoreFragment.setCurCompanyOddsShow(true)
            // Hides the prompt again 5000 ms later through the fragment's handler.
            handler.postDelayed({
                AnimUtils.tAnimHide(
                    ll_prompt_content
                )
            }, 5000)
        }
    }

    private fun guidedOperation() {
        // Shown only while guidedOperationKey is false; the key is committed right after showing,
        // so later calls skip the guide.
        if (!PreferenceUtil.getBoolean("guidedOperationKey", false)) {
            GuidedOperationDialogFragment.newInstance().show(
                childFragmentManager,
                "GuidedOperationDialogFragment"
            )
            PreferenceUtil.commitBoolean(
                "guidedOperationKey",
                true
            )
        }
    }

    fun clickRefresh() {
        // Forwards the refresh to the page on screen; an index matching no page constant does
        // nothing.
        when (currentFragmentId) {
            IMMEDIA_FRAGMENT -> immediateFragment.clickRefresh()
            AIPURSUIT_FRAGMENT -> aiPursuitFragment.clickRefresh()
            RESULT_FRAGMENT -> resultFragment.clickRefresh()
            SCHEDULE_FRAGMENT -> scheduleFragment.clickRefresh()
            FOCUS_FRAGMENT -> focusFragment.clickRefresh()
        }
    }
}
