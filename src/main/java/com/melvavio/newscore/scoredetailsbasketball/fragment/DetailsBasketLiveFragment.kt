/*
 * Drives the live tab of a basketball match details screen. The tab has an in-play block with odds
 * and quarter scores, team and player statistics, a text event list that can be filtered by
 * quarter, and a two-column grid of Jiuba items that open JiubaChatRoomActivity. init reads the
 * match id, builds the adapters and listeners, and then asks the presenter for the tab held in
 * currentIndex. The presenter reports back through responseData, loading and noData, each carrying
 * one of three request codes, and the results are read back through getLiveData, getTextData and
 * getJiubaData. Once live data has been drawn, initLiveData connects the socket. Its frames pass
 * through onTextResult and the handler into handlerMessage, which updates scores, odds or the
 * event list in place.
 */
package com.melvavio.newscore.scoredetailsbasketball.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.melvavio.data.BaseUrls
import com.melvavio.data.bean.groupbean.JiuBaItemBean
import com.melvavio.data.bean.scorelistbasketballbean.MultiScreenBasketMatchScoreBean
import com.melvavio.data.bean.scorelistbasketballbean.OddItemBean
import com.melvavio.data.bean.scorelistbasketballbean.PlayerStatsInfoBean
import com.melvavio.data.bean.scorelistbasketballbean.TextDataBean
import com.melvavio.data.bean.scorelistbasketballbean.WebBasketMatch
import com.melvavio.data.bean.scorelistbasketballbean.WebBasketOdds
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.isLogin
import com.melvavio.newscore.FIRST_QUARTER
import com.melvavio.newscore.FOURTH_QUARTER
import com.melvavio.newscore.OT1
import com.melvavio.newscore.OT2
import com.melvavio.newscore.OT3
import com.melvavio.newscore.SECOND_QUARTER
import com.melvavio.newscore.THIRD_QUARTER
import com.melvavio.newscore.jiuba.activity.JiubaChatRoomActivity
import com.melvavio.newscore.jiuba.adapter.JiubaHomeListAdapter
import com.melvavio.newscore.listener.IRefreshListener
import com.melvavio.newscore.listener.NestedScrollViewMoveListener
import com.melvavio.newscore.listener.ViewChildClickListener
import com.melvavio.newscore.scoredetailsbasketball.activity.DetailsBasketBallActivity
import com.melvavio.newscore.scoredetailsbasketball.activity.DetailsBasketBallActivity.Companion.mGuestName
import com.melvavio.newscore.scoredetailsbasketball.activity.DetailsBasketBallActivity.Companion.mHomeName
import com.melvavio.newscore.scoredetailsbasketball.activity.DetailsBasketBallActivity.Companion.mMatchStatus
import com.melvavio.newscore.scoredetailsbasketball.activity.DetailsBasketBallActivity.Companion.mThirdId
import com.melvavio.newscore.scoredetailsbasketball.adapter.livedataadapter.BasketLiveTeamAdapter
import com.melvavio.newscore.scoredetailsbasketball.adapter.livedataadapter.BasketLiveTeamRightAdapter
import com.melvavio.newscore.scoredetailsbasketball.adapter.livedataadapter.BasketTextAdapter
import com.melvavio.newscore.usercenter.activity.LoginActivity
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.widget.FullyLinearLayoutManager
import kotlinx.android.synthetic.main.fragment_datail_basket_live_layout.*
import kotlin.math.roundToInt

/**
 * Acts as the view for IDetailsBasketLivePresenter. It starts requests on mPresenter and reads
 * each result back from it only after a responseData callback names that request code.
 */
class DetailsBasketLiveFragment : ViewFragment<IBaseContract.IDetailsBasketLivePresenter>(), IBaseContract {

    /**
     * Holds the id taken from the arguments. It is used only to build the socket topic in
     * initView; every presenter request takes mThirdId from the host activity's companion instead.
     */
    private var thirdId: String? = null

    /**
     * Each team gets a pair of adapters. The left one lists only player rows. The right one gets a
     * header row, the same player rows and a team total row. initPlayerData rebuilds both lists of
     * a pair together.
     */
    private lateinit var adapterLeft: BasketLiveTeamAdapter
    private lateinit var adapterRight: BasketLiveTeamRightAdapter
    private lateinit var adapterLeftHome: BasketLiveTeamAdapter
    private lateinit var adapterRightHome: BasketLiveTeamRightAdapter
    /**
     * adapterText draws dataListText, which is the quarter-filtered view of dataListTextAll, not
     * the full list.
     */
    private lateinit var adapterText: BasketTextAdapter
    /**
     * Unlike the other adapters this one is nullable, so the click listener and responseData reach
     * it through safe calls.
     */
    private var adapterJiuba: JiubaHomeListAdapter? = null

    /**
     * Each flag is set to true after the first successful response for its request and is never
     * cleared. initData skips a request while its flag is set, and loading and noData read these
     * flags to decide on the spinner and the shared placeholder.
     */
    private var isJiubaRequestData = false
    private var isLiveRequestData = false
    private var isTextRequestData = false

    /**
     * Request codes are handed to the presenter and come back in responseData, loading and noData
     * to tell the three requests apart. They are a separate numbering from the tab indexes 0, 1
     * and 2 that initData takes.
     */
    private val REQUSET_DATA_CODE = 1
    private val REQUSET_TEXT_CODE = 2
    private val REQUSET_JIUBA_CODE = 3

    /**
     * Expanded state of the three collapsible live sections. All start expanded, and each toggle
     * picks the arrow icon from the new value.
     */
    private var isDataLiveShow = true
    private var isDataTeamShow = true
    private var isDataPlayerShow = true

    /**
     * The adapters were built with these exact list objects. Every update therefore clears and
     * refills them in place and then notifies the adapter.
     */
    private val dataListLeft = ArrayList<PlayerStatsInfoBean>()
    private val dataRightLeft = ArrayList<PlayerStatsInfoBean>()
    private val dataListLeftHome = ArrayList<PlayerStatsInfoBean>()
    private val dataRightLeftHome = ArrayList<PlayerStatsInfoBean>()
    /**
     * dataListTextAll keeps every event, with socket pushes inserted at the front.
     * textTitleChanger rebuilds dataListText from it on each filter change or new event.
     */
    private val dataListTextAll = ArrayList<TextDataBean>()
    private val dataListText = ArrayList<TextDataBean>()
    private val dataListJiuba = ArrayList<JiuBaItemBean>()

    /**
     * Tab index last passed to initData: 0 is Jiuba, 1 is live data and 2 is text. Starting at 1
     * makes init request live data first, and the refresh listener repeats whatever tab is stored
     * here.
     */
    private var currentIndex = 1
    /**
     * Quarter filter last applied by textTitleChanger, where 0 means all events. It is kept so
     * that a new text response or a pushed event is shown under the filter the user already chose.
     */
    private var textCurrentType = 0

    override fun getViewResId(): Int {
        return R.layout.fragment_datail_basket_live_layout
    }

    companion object {

        /**
         * Stores the id under the same key that init reads back. A fragment created without these
         * arguments makes requireArguments throw in init.
         */
        fun newInstance(thirdId: String?): DetailsBasketLiveFragment {
            val f = DetailsBasketLiveFragment()
            val bundle = Bundle()
            bundle.putString("thirdId", thirdId)
            f.arguments = bundle
            return f
        }

    }

    override fun init() {
        // The order matters. thirdId must be set before initView builds the socket topic. The
        // adapters made in initView must exist before initEvent attaches a listener to
        // adapterJiuba and before any response notifies them.
        thirdId = requireArguments().getString("thirdId")
        initView()
        initEvent()
        initData(currentIndex)
    }

    /**
     * The presenter receives this fragment as its view, so its callbacks land in the overrides
     * below.
     */
    override fun initPresenter(): IBaseContract.IDetailsBasketLivePresenter = DetailsBasketLivePresenter(this)

    private fun initView() {
        // The topic joins the match id with the stored "lang" preference and falls back to "zh"
        // when none is saved. Only the topic and address are set here; the connection is opened
        // later in initLiveData.
        initWebTopicAndSocketUri(
            BaseUrls.WS_SERVICE_BASKETBALL_URL, "USER.topic.detail.score.${thirdId}." + PreferenceUtil.getString("lang", "zh"))
        // Every vertical list here uses FullyLinearLayoutManager and has nested scrolling turned
        // off. The Jiuba grid below keeps its default scrolling.
        recyclerViewGuestLeft.layoutManager = FullyLinearLayoutManager(mContext)
        adapterLeft = BasketLiveTeamAdapter(dataListLeft)
        recyclerViewGuestLeft.adapter = adapterLeft
        recyclerViewGuestLeft.isNestedScrollingEnabled = false

        recyclerViewGuestRight.layoutManager = FullyLinearLayoutManager(mContext)
        adapterRight = BasketLiveTeamRightAdapter(dataRightLeft)
        recyclerViewGuestRight.adapter = adapterRight
        recyclerViewGuestRight.isNestedScrollingEnabled = false

        recyclerViewHomeLeft.layoutManager = FullyLinearLayoutManager(mContext)
        adapterLeftHome = BasketLiveTeamAdapter(dataListLeftHome)
        recyclerViewHomeLeft.adapter = adapterLeftHome
        recyclerViewHomeLeft.isNestedScrollingEnabled = false

        recyclerViewHomeRight.layoutManager = FullyLinearLayoutManager(mContext)
        adapterRightHome = BasketLiveTeamRightAdapter(dataRightLeftHome)
        recyclerViewHomeRight.adapter = adapterRightHome
        recyclerViewHomeRight.isNestedScrollingEnabled = false

        recyclerViewText.layoutManager = FullyLinearLayoutManager(mContext)
        adapterText = BasketTextAdapter(dataListText)
        recyclerViewText.adapter = adapterText
        recyclerViewText.isNestedScrollingEnabled = false

        // Two columns. Adapter positions map directly onto dataListJiuba, and the click handler
        // indexes that list with them.
        recyclerViewJiuba.layoutManager = GridLayoutManager(mContext,2)
        adapterJiuba = JiubaHomeListAdapter(dataListJiuba)
        recyclerViewJiuba.adapter = adapterJiuba
    }

    private fun initEvent() {
        // Both scroll listeners behave the same way. A downward drag asks the host to show its top
        // view, and nothing happens when the host is not DetailsBasketBallActivity.
        nested_scroll_view_content.setNestedScrollViewListener(object :
            NestedScrollViewMoveListener {
            override fun dropDown(isDown: Boolean) {
                if (isDown) {
                    if (mContext is DetailsBasketBallActivity) {
                        (mContext as DetailsBasketBallActivity).showTopView()
                    }
                }
            }
        })

        recyclerViewText.setNestedScrollViewListener(object :
            NestedScrollViewMoveListener {
            override fun dropDown(isDown: Boolean) {
                if (isDown) {
                    if (mContext is DetailsBasketBallActivity) {
                        (mContext as DetailsBasketBallActivity).showTopView()
                    }
                }
            }
        })

        // Each section header flips its flag, then shows or hides the matching content and swaps
        // the arrow, so the flag, visibility and icon always change together.
        llDataLiveTitleContent.setOnClickListener {
            isDataLiveShow = !isDataLiveShow
            llDataLiveContent?.visibility = (if (isDataLiveShow) View.VISIBLE else View.GONE)
            ImageLoaderUtils.setImageResId(
                if (isDataLiveShow) R.mipmap.btn_arrow_lower else R.mipmap.btn_arrow_retract, ivDataLiveIcon)
        }

        llDataTeamTitleContent.setOnClickListener {
            isDataTeamShow = !isDataTeamShow
            llDataTeamContent?.visibility = (if (isDataTeamShow) View.VISIBLE else View.GONE)
            ImageLoaderUtils.setImageResId(
                if (isDataTeamShow) R.mipmap.btn_arrow_lower else R.mipmap.btn_arrow_retract, ivDataTeamIcon)
        }

        llDataPlayerTitleContent.setOnClickListener {
            isDataPlayerShow = !isDataPlayerShow
            llDataPlayerContent?.visibility = (if (isDataPlayerShow) View.VISIBLE else View.GONE)
            ImageLoaderUtils.setImageResId(
                if (isDataPlayerShow) R.mipmap.btn_arrow_lower else R.mipmap.btn_arrow_retract, ivDataPlayerIcon)
        }

        // Each of the three tab buttons shows exactly one content frame and always hides
        // flStaticsLiveContent. initData then either requests that tab's data or, if the data is
        // already loaded, sets the shared empty placeholder.
        rbJiuba.setOnClickListener {

            flDataJiubaContent?.visibility = View.VISIBLE
            flDataLiveContent?.visibility = View.GONE
            flStaticsLiveContent?.visibility = View.GONE
            flTextLiveContent?.visibility = View.GONE

            initData(0)
        }

        rbEvent.setOnClickListener {

            flDataJiubaContent?.visibility = View.GONE
            flDataLiveContent?.visibility = View.VISIBLE
            flStaticsLiveContent?.visibility = View.GONE
            flTextLiveContent?.visibility = View.GONE
            // The live tab relies on its own per-section placeholders, so a shared llNoDataContent
            // left showing by the Jiuba or text tab is hidden here.
            llNoDataContent?.visibility = View.GONE
            initData(1)
        }

        rbText.setOnClickListener {
            flDataJiubaContent?.visibility = View.GONE
            flDataLiveContent?.visibility = View.GONE
            flStaticsLiveContent?.visibility = View.GONE
            flTextLiveContent?.visibility = View.VISIBLE
            initData(2)
        }

        // Titles 0 to 4 map to all events and to the first through fourth quarter in
        // textTitleChanger. No title filters overtime events or status 50, so those events appear
        // only under 0.
        tvTextAll.setOnClickListener {
            textTitleChanger(0)
        }

        tvTextOne.setOnClickListener {
            textTitleChanger(1)
        }

        tvTextTwo.setOnClickListener {
            textTitleChanger(2)
        }

        tvTextThree.setOnClickListener {
            textTitleChanger(3)
        }

        tvTextFour.setOnClickListener {
            textTitleChanger(4)
        }

        // Pull-to-refresh in the host re-runs initData for the current tab. Because the loaded
        // flags never go back to false, this sends a request only for a tab whose first response
        // has not yet arrived.
        if (mContext is DetailsBasketBallActivity) {
            (mContext as DetailsBasketBallActivity).setIRefreshListenerLive(object :
                IRefreshListener {
                override fun onRefresh() {
                    initData(currentIndex)
                }
            })
        }
        adapterJiuba?.setViewChildClickListener(object :
            ViewChildClickListener {
            override fun onClick(position: Int) {
                // A logged-in user opens the room with the item's roomId passed under the
                // "thirdId" extra and "matchInfoJoin" set to true. Anyone else is sent to
                // LoginActivity instead.
                if (isLogin()) {
                    startActivity(Intent(mContext,JiubaChatRoomActivity::class.java)
                        .putExtra("thirdId",dataListJiuba[position].roomId)
                        .putExtra("matchInfoJoin",true))
                }else{
                    startActivity(Intent(mContext,LoginActivity::class.java))
                }
            }
        })
    }

    private fun initData(type: Int) {
        // currentIndex is stored before any request, so a later refresh repeats this tab even if
        // the request fails.
        currentIndex = type

        when (type) {
            0 -> {
                // Once Jiuba data has loaded, coming back to the tab only decides the placeholder,
                // which is shown when the stored list is empty.
                if (!isJiubaRequestData) {
                    mPresenter.requestJiubaData(REQUSET_JIUBA_CODE, mThirdId)
                } else {
                    llNoDataContent?.visibility = if (dataListJiuba.size > 0) View.GONE else View.VISIBLE
                }
            }
            1 -> {
                // There is no else branch here. After the first load the live sections keep their
                // views, and only socket pushes change the scores, odds and event list afterwards.
                if (!isLiveRequestData) {
                    mPresenter.requestData(REQUSET_DATA_CODE, mThirdId, mMatchStatus)
                }
            }
            2 -> {
                if (!isTextRequestData) {
                    mPresenter.requestTextData(REQUSET_TEXT_CODE, mThirdId)
                } else {
                    llNoDataContent?.visibility = if (dataListTextAll.size > 0) View.GONE else View.VISIBLE
                }
            }
        }
    }

    /**
     * Both no-argument callbacks are left empty. This fragment does its work through the
     * request-code overload of responseData and through initData.
     */
    override fun fetchData() {}

    override fun responseData() {}

    /**
     * Called by the presenter after a successful request, with type set to the request code that
     * was passed in. Each branch reads the result for that code from the matching getter on
     * mPresenter.
     */
    override fun responseData(type: Int) {

        if (type == REQUSET_DATA_CODE) {
            initLiveData()
        } else if (type == REQUSET_TEXT_CODE) {
            // The full list is replaced and then the current quarter filter is applied again. The
            // placeholder follows the filtered list, so an empty quarter shows it even when other
            // quarters have events.
            dataListTextAll.clear()
            dataListTextAll.addAll(mPresenter.getTextData())
            textTitleChanger(textCurrentType)
            llNoDataContent?.visibility = if (dataListText.size > 0) View.GONE else View.VISIBLE
            isTextRequestData = true

        } else if (type == REQUSET_JIUBA_CODE) {
            // Replaced in place because adapterJiuba holds this list object.
            dataListJiuba.clear()
            dataListJiuba.addAll(mPresenter.getJiubaData())
            adapterJiuba?.notifyDataSetChanged()
            isJiubaRequestData =true
        }
        // The spinner is hidden for every code, including codes that no branch above handles.
        progress?.visibility = View.GONE
    }

    /**
     * Shows the spinner for any request code, but only until live data has loaded once. After
     * that, Jiuba and text requests run without it.
     */
    override fun loading(type: Int) {
        if (!isLiveRequestData) {
            progress?.visibility = View.VISIBLE
        }
    }

    override fun noData(type: Int) {
        progress?.visibility = View.GONE
        // && binds tighter than ||, so the condition reads as a Jiuba failure before any Jiuba
        // success, or a text failure before any text success. A failure after a list was already
        // shown leaves that list visible, and live-data failures never touch the shared
        // placeholder.
        if (type == REQUSET_JIUBA_CODE && !isJiubaRequestData || type == REQUSET_TEXT_CODE && !isTextRequestData){
            llNoDataContent?.visibility = View.VISIBLE
        }
    }

    /* *****************************------【直播数据处理】-------********************************* */
    private fun initLiveData() {
        // The three sections are filled from the presenter's live data before the socket is
        // connected, so pushes only start after the first values are drawn. The flag is set last,
        // and from then on initData no longer requests live data.
        initImmediateData()
        initTeamData()
        initPlayerData()
        connectWebSocket()
        isLiveRequestData = true
    }

    private fun initImmediateData() {

        // The in-play block is shown when either odds or a live score exists. With neither, it
        // shows its placeholder and returns before any odds or score view is touched.
        if (mPresenter.getLiveData()?.data?.odds != null || mPresenter.getLiveData()?.data?.liveScore != null) {
            llDataLiveContent?.visibility = View.VISIBLE
            tvDataLiveNotDataContent?.visibility = View.GONE
        } else {
            llDataLiveContent?.visibility = View.GONE
            tvDataLiveNotDataContent?.visibility = View.VISIBLE
            return
        }

        if (mPresenter.getLiveData()?.data?.odds != null) {
            val letOdds = mPresenter.getLiveData()?.data?.odds?.letOdds
            val sizeOdds = mPresenter.getLiveData()?.data?.odds?.sizeOdds
            setScoreOdds(letOdds, sizeOdds)
        }

        if (mPresenter.getLiveData()?.data?.liveScore != null) {
            // The non-null check above makes this !! hold as long as getLiveData returns the same
            // data on each call.
            val liveScore = mPresenter.getLiveData()?.data?.liveScore!!
            tvGuestNameScore?.text = liveScore.guestTeam.isEmptyDef()
            tvHomeNameScore?.text = liveScore.homeTeam.isEmptyDef()
            // setScoreData picks which quarter columns to fill from score.matchStatus. The outer
            // status is therefore copied into the score object first; otherwise the score would be
            // drawn with whatever status it already held.
            liveScore.score?.matchStatus = liveScore.matchStatus
            setScoreData(liveScore.score)
        }
    }

    /**
     * Fills the tvOddScore row from letOdds and the tvOddTotal row from sizeOdds, then colours
     * each current value against its opening value. With isPush false, the default used on first
     * load, the opening texts are written too; socket updates pass true and leave them unchanged.
     * A null argument skips its whole block, so that row keeps its previous texts and colours.
     */
    private fun setScoreOdds(letOdds: OddItemBean?, sizeOdds: OddItemBean?,isPush:Boolean? = false) {

        // Nothing is written once the fragment reports isDetached, which covers socket updates
        // routed here through updateOdds.
        if(isDetached){
            return
        }

        if (letOdds != null) {

            if (isPush == false){
                tvFirstOddScoreLeft?.text = letOdds.guestOddsFirst.isEmptyDef()
                tvFirstOddScoreMiddle?.text = letOdds.handFirst.isEmptyDef()
                tvFirstOddScoreRight?.text = letOdds.homeOddsFirst.isEmptyDef()
            }

            tvOddScoreLeft?.text = letOdds.guestOdds.isEmptyDef()
            tvOddScoreMiddle?.text = letOdds.hand.isEmptyDef()
            tvOddScoreRight?.text = letOdds.homeOdds.isEmptyDef()

            // Each text is parsed to Double only for the colour comparison. Empty, null or
            // unparseable text counts as 0.0, so an empty opening value against a current "0.92"
            // compares as 0.0 < 0.92.
            val guestOddsFirst =
                if (!TextUtils.isEmpty(letOdds.guestOddsFirst)) try {
                    letOdds.guestOddsFirst!!.toDouble()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    0.0
                } else 0.0

            val handFirst =
                if (!TextUtils.isEmpty(letOdds.handFirst)) try {
                    letOdds.handFirst!!.toDouble()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    0.0
                } else 0.0

            val homeOddsFirst =
                if (!TextUtils.isEmpty(letOdds.homeOddsFirst)) try {
                    letOdds.homeOddsFirst!!.toDouble()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    0.0
                } else 0.0

            val guestOdds =
                if (!TextUtils.isEmpty(letOdds.guestOdds)) try {
                    letOdds.guestOdds!!.toDouble()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    0.0
                } else 0.0

            val hand =
                if (!TextUtils.isEmpty(letOdds.hand)) try {
                    letOdds.hand!!.toDouble()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    0.0
                } else 0.0

            val homeOdds =
                if (!TextUtils.isEmpty(letOdds.homeOdds)) try {
                    letOdds.homeOdds!!.toDouble()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    0.0
                } else 0.0

            // An opening value above the current one gives login_verify_time_color, one below it
            // gives analysis_item_ping_color, and equal values give txt_def_color_000. For
            // example, opening 1.85 against current 1.90 takes analysis_item_ping_color.
            if (guestOddsFirst > guestOdds) {
                tvOddScoreLeft?.setTextColor(getCol(mContext, R.color.login_verify_time_color))
            } else if (guestOddsFirst < guestOdds) {
                tvOddScoreLeft?.setTextColor(getCol(mContext, R.color.analysis_item_ping_color))
            } else {
                tvOddScoreLeft?.setTextColor(getCol(mContext, R.color.txt_def_color_000))
            }

            // The middle value is compared the same way with its sign included. Opening -5.5
            // against current -6.5 is the larger value, so login_verify_time_color applies.
            if (handFirst > hand) {
                tvOddScoreMiddle?.setTextColor(getCol(mContext, R.color.login_verify_time_color))
            } else if (handFirst < hand) {
                tvOddScoreMiddle?.setTextColor(getCol(mContext, R.color.analysis_item_ping_color))
            } else {
                tvOddScoreMiddle?.setTextColor(getCol(mContext, R.color.txt_def_color_000))
            }

            if (homeOddsFirst > homeOdds) {
                tvOddScoreRight?.setTextColor(getCol(mContext, R.color.login_verify_time_color))
            } else if (homeOddsFirst < homeOdds) {
                tvOddScoreRight?.setTextColor(getCol(mContext, R.color.analysis_item_ping_color))
            } else {
                tvOddScoreRight?.setTextColor(getCol(mContext, R.color.txt_def_color_000))
            }
        }

        // The sizeOdds block repeats the same parse and colour rules for the total row of views.
        if (sizeOdds != null) {

            if (isPush == false){
                tvFirstOddTotalLeft?.text = sizeOdds.guestOddsFirst.isEmptyDef()
                tvFirstOddTotalMiddle?.text = sizeOdds.handFirst.isEmptyDef()
                tvFirstOddTotalRight?.text = sizeOdds.homeOddsFirst.isEmptyDef()
            }

            tvOddTotalLeft?.text = sizeOdds.guestOdds.isEmptyDef()
            tvOddTotalMiddle?.text = sizeOdds.hand.isEmptyDef()
            tvOddTotalRight?.text = sizeOdds.homeOdds.isEmptyDef()

            val guestOddsFirst =
                if (!TextUtils.isEmpty(sizeOdds.guestOddsFirst)) try {
                    sizeOdds.guestOddsFirst!!.toDouble()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    0.0
                } else 0.0
            val handFirst =
                if (!TextUtils.isEmpty(sizeOdds.handFirst)) try {
                    sizeOdds.handFirst!!.toDouble()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    0.0
                } else 0.0
            val homeOddsFirst =
                if (!TextUtils.isEmpty(sizeOdds.homeOddsFirst)) try {
                    sizeOdds.homeOddsFirst!!.toDouble()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    0.0
                } else 0.0

            val guestOdds =
                if (!TextUtils.isEmpty(sizeOdds.guestOdds)) try {
                    sizeOdds.guestOdds!!.toDouble()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    0.0
                } else 0.0
            val hand =
                if (!TextUtils.isEmpty(sizeOdds.hand)) try {
                    sizeOdds.hand!!.toDouble()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    0.0
                } else 0.0
            val homeOdds =
                if (!TextUtils.isEmpty(sizeOdds.homeOdds)) try {
                    sizeOdds.homeOdds!!.toDouble()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    0.0
                } else 0.0

            // The same three-way rule applies here. Opening 210.5 against current 212.5 is
            // smaller, which gives analysis_item_ping_color.
            if (guestOddsFirst > guestOdds) {
                tvOddTotalLeft?.setTextColor(getCol(mContext, R.color.login_verify_time_color))
            } else if (guestOddsFirst < guestOdds) {
                tvOddTotalLeft?.setTextColor(getCol(mContext, R.color.analysis_item_ping_color))
            } else {
                tvOddTotalLeft?.setTextColor(getCol(mContext, R.color.txt_def_color_000))
            }

            if (handFirst > hand) {
                tvOddTotalMiddle?.setTextColor(getCol(mContext, R.color.login_verify_time_color))
            } else if (handFirst < hand) {
                tvOddTotalMiddle?.setTextColor(getCol(mContext, R.color.analysis_item_ping_color))
            } else {
                tvOddTotalMiddle?.setTextColor(getCol(mContext, R.color.txt_def_color_000))
            }

            if (homeOddsFirst > homeOdds) {
                tvOddTotalRight?.setTextColor(getCol(mContext, R.color.login_verify_time_color))
            } else if (homeOddsFirst < homeOdds) {
                tvOddTotalRight?.setTextColor(getCol(mContext, R.color.analysis_item_ping_color))
            } else {
                tvOddTotalRight?.setTextColor(getCol(mContext, R.color.txt_def_color_000))
            }

        }
    }

    /**
     * Fills the quarter and overtime cells up to the period named by scoreData.matchStatus and
     * always writes the two totals. A detached fragment or a null score returns before anything is
     * written.
     */
    private fun setScoreData(scoreData: MultiScreenBasketMatchScoreBean?) {

        if(isDetached){
            return
        }

        if (scoreData == null) {
            return
        }

        // Cells for periods not yet reached are cleared to empty text. A status that matches no
        // branch, such as 0 from updateScore when a push has no matchStatus, changes no cells;
        // only the totals below are updated.
        when (scoreData.matchStatus) {

            FIRST_QUARTER -> {
                tvGuestScore1?.text = scoreData.guest1.toString()
                tvGuestScore2?.text = ""
                tvGuestScore3?.text = ""
                tvGuestScore4?.text = ""

                tvHomeScore1?.text = scoreData.home1.toString()
                tvHomeScore2?.text = ""
                tvHomeScore3?.text = ""
                tvHomeScore4?.text = ""
            }

            // 50 is handled exactly like SECOND_QUARTER, so the first two quarters are filled.
            SECOND_QUARTER, 50 -> {
                tvGuestScore1?.text = scoreData.guest1.toString()
                tvGuestScore2?.text = scoreData.guest2.toString()
                tvGuestScore3?.text = ""
                tvGuestScore4?.text = ""

                tvHomeScore1?.text = scoreData.home1.toString()
                tvHomeScore2?.text = scoreData.home2.toString()
                tvHomeScore3?.text = ""
                tvHomeScore4?.text = ""
            }

            THIRD_QUARTER -> {
                tvGuestScore1?.text = scoreData.guest1.toString()
                tvGuestScore2?.text = scoreData.guest2.toString()
                tvGuestScore3?.text = scoreData.guest3.toString()
                tvGuestScore4?.text = ""

                tvHomeScore1?.text = scoreData.home1.toString()
                tvHomeScore2?.text = scoreData.home2.toString()
                tvHomeScore3?.text = scoreData.home3.toString()
                tvHomeScore4?.text = ""
            }

            FOURTH_QUARTER -> {
                tvGuestScore1?.text = scoreData.guest1.toString()
                tvGuestScore2?.text = scoreData.guest2.toString()
                tvGuestScore3?.text = scoreData.guest3.toString()
                tvGuestScore4?.text = scoreData.guest4.toString()

                tvHomeScore1?.text = scoreData.home1.toString()
                tvHomeScore2?.text = scoreData.home2.toString()
                tvHomeScore3?.text = scoreData.home3.toString()
                tvHomeScore4?.text = scoreData.home4.toString()
            }

            // Overtime views are only ever made visible here, and nothing in this class hides them
            // again, so once shown they stay shown.
            OT1 -> {
                tvScoreTitleOt1?.visibility = View.VISIBLE
                tvGuestScoreOt1?.visibility = View.VISIBLE
                tvHomeScoreOt1?.visibility = View.VISIBLE

                tvGuestScore1?.text = scoreData.guest1.toString()
                tvGuestScore2?.text = scoreData.guest2.toString()
                tvGuestScore3?.text = scoreData.guest3.toString()
                tvGuestScore4?.text = scoreData.guest4.toString()
                tvGuestScoreOt1?.text = scoreData.guestOt1.toString()

                tvHomeScore1?.text = scoreData.home1.toString()
                tvHomeScore2?.text = scoreData.home2.toString()
                tvHomeScore3?.text = scoreData.home3.toString()
                tvHomeScore4?.text = scoreData.home4.toString()
                tvHomeScoreOt1?.text = scoreData.homeOt1.toString()
            }

            OT2 -> {
                tvScoreTitleOt1?.visibility = View.VISIBLE
                tvScoreTitleOt2?.visibility = View.VISIBLE
                tvGuestScoreOt1?.visibility = View.VISIBLE
                tvGuestScoreOt2?.visibility = View.VISIBLE
                tvHomeScoreOt1?.visibility = View.VISIBLE
                tvHomeScoreOt2?.visibility = View.VISIBLE

                tvGuestScore1?.text = scoreData.guest1.toString()
                tvGuestScore2?.text = scoreData.guest2.toString()
                tvGuestScore3?.text = scoreData.guest3.toString()
                tvGuestScore4?.text = scoreData.guest4.toString()
                tvGuestScoreOt1?.text = scoreData.guestOt1.toString()
                tvGuestScoreOt2?.text = scoreData.guestOt2.toString()

                tvHomeScore1?.text = scoreData.home1.toString()
                tvHomeScore2?.text = scoreData.home2.toString()
                tvHomeScore3?.text = scoreData.home3.toString()
                tvHomeScore4?.text = scoreData.home4.toString()
                tvHomeScoreOt1?.text = scoreData.homeOt1.toString()
                tvHomeScoreOt2?.text = scoreData.homeOt2.toString()
            }

            OT3 -> {
                tvScoreTitleOt1?.visibility = View.VISIBLE
                tvScoreTitleOt2?.visibility = View.VISIBLE
                tvScoreTitleOt3?.visibility = View.VISIBLE
                tvGuestScoreOt1?.visibility = View.VISIBLE
                tvGuestScoreOt2?.visibility = View.VISIBLE
                tvGuestScoreOt3?.visibility = View.VISIBLE
                tvHomeScoreOt1?.visibility = View.VISIBLE
                tvHomeScoreOt2?.visibility = View.VISIBLE
                tvHomeScoreOt3?.visibility = View.VISIBLE

                tvGuestScore1?.text = scoreData.guest1.toString()
                tvGuestScore2?.text = scoreData.guest2.toString()
                tvGuestScore3?.text = scoreData.guest3.toString()
                tvGuestScore4?.text = scoreData.guest4.toString()
                tvGuestScoreOt1?.text = scoreData.guestOt1.toString()
                tvGuestScoreOt2?.text = scoreData.guestOt2.toString()
                tvGuestScoreOt3?.text = scoreData.guestOt3.toString()

                tvHomeScore1?.text = scoreData.home1.toString()
                tvHomeScore2?.text = scoreData.home2.toString()
                tvHomeScore3?.text = scoreData.home3.toString()
                tvHomeScore4?.text = scoreData.home4.toString()
                tvHomeScoreOt1?.text = scoreData.homeOt1.toString()
                tvHomeScoreOt2?.text = scoreData.homeOt2.toString()
                tvHomeScoreOt3?.text = scoreData.homeOt3.toString()
            }
        }
        // The totals are written for every status, including statuses with no branch above.
        tvGuestScoreTotal?.text = scoreData.guestScore.toString()
        tvHomeScoreTotal?.text = scoreData.homeScore.toString()
    }

    /**
     * The team section is shown when teamStats has at least one side. Each side that is present
     * fills its row, and a missing side leaves its views unchanged.
     */
    private fun initTeamData() {

        if (mPresenter.getLiveData()?.data?.teamStats != null) {
            if (mPresenter.getLiveData()?.data?.teamStats?.guestTeamStats != null || mPresenter.getLiveData()?.data?.teamStats?.homeTeamStats != null) {
                    llDataTeamContent?.visibility = View.VISIBLE
                tvDataTeamNotDataContent?.visibility = View.GONE
            } else {
                llDataTeamContent?.visibility = View.GONE
                tvDataTeamNotDataContent?.visibility = View.VISIBLE
                return
            }

            if (mPresenter.getLiveData()?.data?.teamStats?.guestTeamStats != null) {
                val data = mPresenter.getLiveData()?.data?.teamStats?.guestTeamStats!!
                // The team name comes from the activity's companion, not from the stats object.
                tvGuestNameTeam?.text = mGuestName
                // The shooting lines print the server fields as hits/attempts(rate%). For example,
                // 30, 70 and 42.9 give "30/70(42.9%)". No rate is computed here, unlike the player
                // totals below.
                tvGuestHitShoot?.text =
                    "${data.shootHit}/${data.shoot}(${data.shootHitRate}%)"
                tvGuestHitThree?.text =
                    "${data.threePointShotHit}/${data.threePointShot}(${data.threePointShotHitRate}%)"
                tvGuestPenaltyShot?.text =
                    "${data.freeThrowHit}/${data.freeThrow}(${data.freeThrowHitRate}%)"
                tvGuestBackboard?.text = "${data.rebound}"
                tvGuestAssists?.text = "${data.assist}"
                tvGuestQiangduan?.text = "${data.steal}"
                tvGuestBlockShot?.text = "${data.blockShot}"
                tvGuestPlayWhistle?.text = "${data.foul}"
                tvGuestTotalError?.text = "${data.turnover}"
                tvGuestFastBreak?.text = "${data.fast}"
                tvGuestInsideLine?.text = "${data.inside}"
                tvGuestMaximumLead?.text = "${data.exceed}"
            }

            if (mPresenter.getLiveData()?.data?.teamStats?.homeTeamStats != null) {
                val data = mPresenter.getLiveData()?.data?.teamStats?.homeTeamStats!!
                tvHomeNameTeam?.text = mHomeName
                tvHomeHitShoot?.text =
                    "${data.shootHit}/${data.shoot}(${data.shootHitRate}%)"
                tvHomeHitThree?.text =
                    "${data.threePointShotHit}/${data.threePointShot}(${data.threePointShotHitRate}%)"
                tvHomePenaltyShot?.text =
                    "${data.freeThrowHit}/${data.freeThrow}(${data.freeThrowHitRate}%)"
                tvHomeBackboard?.text = "${data.rebound}"
                tvHomeAssists?.text = "${data.assist}"
                tvHomeQiangduan?.text = "${data.steal}"
                tvHomeBlockShot?.text = "${data.blockShot}"
                tvHomePlayWhistle?.text = "${data.foul}"
                tvHomeTotalError?.text = "${data.turnover}"
                tvHomeFastBreak?.text = "${data.fast}"
                tvHomeInsideLine?.text = "${data.inside}"
                tvHomeMaximumLead?.text = "${data.exceed}"
            }

        } else {
            llDataTeamContent?.visibility = View.GONE
            tvDataTeamNotDataContent?.visibility = View.VISIBLE
        }
    }

    private fun initPlayerData() {

        // Only visibility depends on playerStats being present. The lists below are rebuilt either
        // way, so with no data each right list still holds its header row.
        if (mPresenter.getLiveData()?.data?.playerStats == null) {
            llDataPlayerContent?.visibility = View.GONE
            tvDataPlayerNotDataContent?.visibility = View.VISIBLE
        } else {
            llDataPlayerContent?.visibility = View.VISIBLE
            tvDataPlayerNotDataContent?.visibility = View.GONE
        }

        /*客队数据列表*/
        tvGuestNamePlayer?.text = mGuestName

        // Left list: one row per guest player, in the order the server sent them.
        dataListLeft.clear()
        if (mPresenter.getLiveData()?.data?.playerStats?.guestPlayerStats != null) {
            dataListLeft.addAll(mPresenter.getLiveData()?.data?.playerStats?.guestPlayerStats!!)
        }
        dataRightLeft.clear()

        // Row 0 of the right list is a header built from string resources using the same bean type
        // as the data rows. The player rows follow, and the total row comes last when present, so
        // the right list is one or two rows longer than the left.
        dataRightLeft.add(PlayerStatsInfoBean(getStr(R.string.basket_live_title_total_plate), getStr(R.string.basket_live_title_total_shoot),
            getStr(R.string.basket_live_title_total_three_points), getStr(R.string.basket_live_title_total_penalty_shot),
            getStr(R.string.basket_live_title_total_attack_board), getStr(R.string.basket_live_title_total_plate_prevention),
            getStr(R.string.basket_live_title_total_assists), getStr(R.string.basket_live_title_total_foul),
            getStr(R.string.basket_live_title_total_steals), getStr(R.string.basket_live_title_an_error), getStr(R.string.basket_live_title_block_shot),
            getStr(R.string.basket_live_title_score)))

        if (mPresenter.getLiveData()?.data?.playerStats?.guestPlayerStats != null) {
            dataRightLeft.addAll(mPresenter.getLiveData()?.data?.playerStats?.guestPlayerStats!!)
        }

        if (mPresenter.getLiveData()?.data?.playerStats?.guestTotalPlayerStats != null) {
            dataRightLeft.add(mPresenter.getLiveData()?.data?.playerStats?.guestTotalPlayerStats!!)
        }

        // Both adapters are notified only after both guest lists have been rebuilt.
        adapterLeft.notifyDataSetChanged()
        adapterRight.notifyDataSetChanged()

        var guestShootHitRate = 0
        var guestThreePointHitRate = 0
        var guestFreeThrowHitRate = 0

        // The rate is computed from the guest total row. For example, 12 hits of 25 shots gives
        // 12/25*100 = 48, and 1 of 3 gives 33.33, which rounds to 33. A missing field throws at
        // !!, and 0 of 0 gives NaN, which roundToInt rejects; in both cases the catch leaves the
        // rate at 0.
        try {
            guestShootHitRate = (mPresenter.getLiveData()?.data?.playerStats?.guestTotalPlayerStats?.shootHit?.toFloat()!! /
                    mPresenter.getLiveData()?.data?.playerStats?.guestTotalPlayerStats?.shoot?.toFloat()!! * 100).roundToInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            guestThreePointHitRate = (mPresenter.getLiveData()?.data?.playerStats?.guestTotalPlayerStats?.threePointShotHit?.toFloat()!! /
                    mPresenter.getLiveData()?.data?.playerStats?.guestTotalPlayerStats?.threePointShot?.toFloat()!! * 100).roundToInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            guestFreeThrowHitRate = (mPresenter.getLiveData()?.data?.playerStats?.guestTotalPlayerStats?.freeThrowHit?.toFloat()!! /
                    mPresenter.getLiveData()?.data?.playerStats?.guestTotalPlayerStats?.freeThrow?.toFloat()!! * 100).roundToInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The resource string is filled with three arguments in this order: shots, three-pointers,
        // free throws. Each argument already carries its % sign.
        tvGuestHitStatistics?.text = String.format(
            getStr(R.string.basket_live_team_title_hit_statistics),
            "$guestShootHitRate%",
            "$guestThreePointHitRate%",
            "$guestFreeThrowHitRate%",
        )

        /*主队数据列表*/
        tvHomeNamePlayer?.text = mHomeName
        // The home lists are built with the same steps as the guest lists above, including the
        // header row and the optional total row.
        dataListLeftHome.clear()
        if (mPresenter.getLiveData()?.data?.playerStats?.homePlayerStats != null) {
            dataListLeftHome.addAll(mPresenter.getLiveData()?.data?.playerStats?.homePlayerStats!!)
        }

        dataRightLeftHome.clear()

        dataRightLeftHome.add(PlayerStatsInfoBean(getStr(R.string.basket_live_title_total_plate), getStr(R.string.basket_live_title_total_shoot),
            getStr(R.string.basket_live_title_total_three_points), getStr(R.string.basket_live_title_total_penalty_shot),
            getStr(R.string.basket_live_title_total_attack_board), getStr(R.string.basket_live_title_total_plate_prevention),
            getStr(R.string.basket_live_title_total_assists), getStr(R.string.basket_live_title_total_foul),
            getStr(R.string.basket_live_title_total_steals), getStr(R.string.basket_live_title_an_error), getStr(R.string.basket_live_title_block_shot),
            getStr(R.string.basket_live_title_score)))

        if (mPresenter.getLiveData()?.data?.playerStats?.homePlayerStats != null) {
            dataRightLeftHome.addAll(mPresenter.getLiveData()?.data?.playerStats?.homePlayerStats!!)
        }

        if (mPresenter.getLiveData()?.data?.playerStats?.homeTotalPlayerStats != null) {
            dataRightLeftHome.add(mPresenter.getLiveData()?.data?.playerStats?.homeTotalPlayerStats!!)
        }

        adapterLeftHome.notifyDataSetChanged()
        adapterRightHome.notifyDataSetChanged()

        var homeShootHitRate = 0
        var homeThreePointHitRate = 0
        var homeFreeThrowHitRate = 0

        // Home rates use the same rounding. For example, 20 of 45 gives 44.44, which is shown as
        // 44.
        try {
            homeShootHitRate = (mPresenter.getLiveData()?.data?.playerStats?.homeTotalPlayerStats?.shootHit?.toFloat()!! /
                    mPresenter.getLiveData()?.data?.playerStats?.homeTotalPlayerStats?.shoot?.toFloat()!! * 100).roundToInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            homeThreePointHitRate = (mPresenter.getLiveData()?.data?.playerStats?.homeTotalPlayerStats?.threePointShotHit?.toFloat()!! /
                    mPresenter.getLiveData()?.data?.playerStats?.homeTotalPlayerStats?.threePointShot?.toFloat()!! * 100).roundToInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            homeFreeThrowHitRate = (mPresenter.getLiveData()?.data?.playerStats?.homeTotalPlayerStats?.freeThrowHit?.toFloat()!! /
                    mPresenter.getLiveData()?.data?.playerStats?.homeTotalPlayerStats?.freeThrow?.toFloat()!! * 100).roundToInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        tvHomeHitStatistics?.text = String.format(
            getStr(R.string.basket_live_team_title_hit_statistics),
            "$homeShootHitRate%",
            "$homeThreePointHitRate%",
            "$homeFreeThrowHitRate%",
        )
    }

    /* *****************************------【滚球数据】-------********************************* */
    private fun textTitleChanger(type: Int) {

        // Stores the filter, colours the selected title and rebuilds dataListText. A type outside
        // 0 to 4 colours no title and leaves the list empty.
        progress?.visibility = View.VISIBLE
        textCurrentType = type

        tvTextAll?.setTextColor(
            if (type == 0) getCol(
                mContext, R.color.txt_select_color
            ) else getCol(mContext, R.color.txt_def_color_444)
        )
        tvTextOne?.setTextColor(
            if (type == 1) getCol(
                mContext, R.color.txt_select_color
            ) else getCol(mContext, R.color.txt_def_color_444)
        )
        tvTextTwo?.setTextColor(
            if (type == 2) getCol(
                mContext, R.color.txt_select_color
            ) else getCol(mContext, R.color.txt_def_color_444)
        )
        tvTextThree?.setTextColor(
            if (type == 3) getCol(
                mContext, R.color.txt_select_color
            ) else getCol(mContext, R.color.txt_def_color_444)
        )
        tvTextFour?.setTextColor(
            if (type == 4) getCol(
                mContext, R.color.txt_select_color
            ) else getCol(mContext, R.color.txt_def_color_444)
        )

        // Filtering keeps the order of dataListTextAll, so the newest pushed events stay on top.
        // Filters 1 to 4 each keep events whose matchStatus equals one quarter constant.
        dataListText.clear()
        when (type) {

            0 -> {
                dataListText.addAll(dataListTextAll)
            }

            1 -> {
                dataListTextAll.forEach {
                    if (it.matchStatus == FIRST_QUARTER) {
                        dataListText.add(it)
                    }
                }
            }

            2 -> {
                dataListTextAll.forEach {
                    if (it.matchStatus == SECOND_QUARTER) {
                        dataListText.add(it)
                    }
                }
            }

            3 -> {
                dataListTextAll.forEach {
                    if (it.matchStatus == THIRD_QUARTER) {
                        dataListText.add(it)
                    }
                }
            }

            4 -> {
                dataListTextAll.forEach {
                    if (it.matchStatus == FOURTH_QUARTER) {
                        dataListText.add(it)
                    }
                }
            }
        }
        adapterText.notifyDataSetChanged()
        progress?.visibility = View.GONE
    }

    /**
     * Handles each socket text frame by reading only its integer "type" field. A frame that is not
     * a JSON object, has no such field, or has type 0 ends up with type 0 and is dropped; both
     * failure cases are caught below.
     */
    override fun onTextResult(text: String) {
        val type = try {
            val parser = JsonParser()
            val jsonElement = parser.parse(text)
            val asJsonObject = jsonElement as JsonObject
            val msgType = asJsonObject["type"]
            msgType.asInt
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
        if (type != 0) {
            // The raw text travels on in obj with the type in arg1, and handlerMessage below
            // switches on that arg1.
            val msg = Message.obtain()
            msg.obj = text
            msg.arg1 = type
            handler.sendMessage(msg)
        }
    }

    override fun handlerMessage(msg: Message) {
        // Only types 100, 101 and 105 have branches. Any other non-zero type reaches this point
        // and is ignored.
        when (msg.arg1) {

            /*分数*/
            100 -> {
                // Type 100 frames are parsed as WebBasketMatch, and a frame that fails to parse is
                // dropped. A parsed frame updates this fragment's score table and is also passed
                // to the host's pushScore when the host is DetailsBasketBallActivity.
                var basketMatchScore: WebBasketMatch?
                try {
                    val gson = Gson()
                    basketMatchScore = gson.fromJson(msg.obj as String?, WebBasketMatch::class.java)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    basketMatchScore = null
                }
                if (basketMatchScore == null) {
                    return
                }

                updateScore(basketMatchScore)
                if (mContext is DetailsBasketBallActivity) {
                    (mContext as DetailsBasketBallActivity).pushScore(basketMatchScore)
                }
            }

            /*赔率*/
            101 -> {
                // Type 101 frames carry odds maps. Only the entry under one fixed key is taken
                // from asiaLet and from asiaSize.
                var basketMatchOdds: WebBasketOdds?
                try {
                    val gson = Gson()
                    basketMatchOdds =
                        gson.fromJson(msg.obj as String?, WebBasketOdds::class.java)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    basketMatchOdds = null
                }
                if (basketMatchOdds == null) {
                    return
                }
                // A side whose map or entry is missing stays null, and setScoreOdds then keeps
                // that row's previous texts. A frame with null data never calls updateOdds.
                var oddsLetScore: OddItemBean? = null
                var oddsSizeScore: OddItemBean? = null

                if (basketMatchOdds.data != null) {
                    if (basketMatchOdds.data?.asiaLet != null) {
                        if (basketMatchOdds.data?.asiaLet?.get("crown") != null) {
                            oddsLetScore = OddItemBean(
                                basketMatchOdds.data?.asiaLet?.get("crown")?.leftOdds,
                                basketMatchOdds.data?.asiaLet?.get("crown")?.rightOdds,
                                basketMatchOdds.data?.asiaLet?.get("crown")?.handicapValue
                            )
                        }
                    }
                    if (basketMatchOdds.data?.asiaSize != null) {
                        if (basketMatchOdds.data?.asiaSize?.get("crown") != null) {
                            oddsSizeScore = OddItemBean(
                                basketMatchOdds.data?.asiaSize?.get("crown")?.leftOdds,
                                basketMatchOdds.data?.asiaSize?.get("crown")?.rightOdds,
                                basketMatchOdds.data?.asiaSize?.get("crown")?.handicapValue
                            )
                        }
                    }
                    updateOdds(oddsLetScore, oddsSizeScore)
                }
            }

            /*滚球*/
            105 -> {
                // Type 105 frames are parsed as WebBasketMatch, the same class used for score
                // frames, but their data map becomes a single TextDataBean event.
                var basketMatchTimeLine: WebBasketMatch?
                try {

                    val gson = Gson()
                    basketMatchTimeLine =
                        gson.fromJson(msg.obj as String?, WebBasketMatch::class.java)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    basketMatchTimeLine = null
                }
                if (basketMatchTimeLine == null) {
                    return
                }

                // Each field is read from the data map by name. A numeric field that is missing
                // makes error("") throw, and that event is skipped.
                if (basketMatchTimeLine.data != null) {
                    val data = basketMatchTimeLine.data
                    try {
                        updateTextList(
                            TextDataBean(
                                data?.get("teamName"),
                                data?.get("eventId")?.toInt() ?: error(""),
                                data?.get("lastEvent"),
                                data?.get("matchStatus")?.toInt() ?: error(""),
                                data?.get("playerName"),
                                data?.get("remainTime"),
                                data?.get("teamType")?.toInt() ?: error(""),
                                data?.get("homeScore")?.toInt() ?: error(""),
                                data?.get("guestScore")?.toInt() ?: error("")
                            )
                        )
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    private fun updateTextList(data: TextDataBean) {
        // Inserting at index 0 keeps dataListTextAll newest first. The filter is then run again,
        // so the event shows at once when it matches the current quarter.
        dataListTextAll.add(0, data)
        textTitleChanger(textCurrentType)
    }

    private fun updateOdds(oddsLetScore: OddItemBean?, oddsSizeScore: OddItemBean?) {
        // Passing true keeps the opening texts from the first load while the current values and
        // their colours change.
        setScoreOdds(oddsLetScore, oddsSizeScore,true)
    }

    /**
     * Rebuilds a score object from a pushed key/value map. Listed keys set their field, unknown
     * keys are ignored and absent keys stay 0. For example, a push holding only homeScore "90" and
     * guestScore "88" leaves matchStatus at 0, so setScoreData changes only the two totals.
     */
    private fun updateScore(webBean: WebBasketMatch) {
        var homeScore = 0
        var guestScore = 0
        var matchStatus = 0
        var remainTime: String? = null
        var homeOneScore = 0
        var homeTwoScore = 0
        var homeThreScore = 0
        var homeFouScore = 0
        var homeOneOverScore = 0
        var homeTwoOverScore = 0
        var homeThreOverScore = 0

        var guestOneScore = 0
        var guestTwoScore = 0
        var guestThreScore = 0
        var guestFouScore = 0
        var guestOneOverScore = 0
        var guestTwoOverScore = 0
        var guestThreOverScore = 0

        // Values are converted with String.toInt and no catch, so each listed key must carry
        // integer text. remainTime is kept as text.
        webBean.data?.forEach { (key, value) ->
            when (key) {

                "guestScore" -> {
                    guestScore = value.toInt()
                }
                "guest1" -> {
                    guestOneScore = value.toInt()
                }
                "guest2" -> {
                    guestTwoScore = value.toInt()
                }
                "guest3" -> {
                    guestThreScore = value.toInt()
                }
                "guest4" -> {
                    guestFouScore = value.toInt()
                }
                "guestOt1" -> {
                    guestOneOverScore = value.toInt()
                }
                "guestOt2" -> {
                    guestTwoOverScore = value.toInt()
                }
                "guestOt3" -> {
                    guestThreOverScore = value.toInt()
                }

                "homeScore" -> {
                    homeScore = value.toInt()
                }
                "home1" -> {
                    homeOneScore = value.toInt()
                }
                "home2" -> {
                    homeTwoScore = value.toInt()
                }
                "home3" -> {
                    homeThreScore = value.toInt()
                }
                "home4" -> {
                    homeFouScore = value.toInt()
                }
                "homeOt1" -> {
                    homeOneOverScore = value.toInt()
                }
                "homeOt2" -> {
                    homeTwoOverScore = value.toInt()
                }
                "homeOt3" -> {
                    homeThreOverScore = value.toInt()
                }

                "matchStatus" -> {
                    matchStatus = value.toInt()
                }
                "remainTime" -> {
                    remainTime = value
                }
            }
        }

        // Arguments are passed in this order: status, remaining time, home then guest totals, home
        // quarters 1 to 4, guest quarters 1 to 4, home overtimes, then guest overtimes.
        val scoreData = MultiScreenBasketMatchScoreBean(
            matchStatus, remainTime, homeScore,
            guestScore,
            homeOneScore,
            homeTwoScore,
            homeThreScore,
            homeFouScore,
            guestOneScore,
            guestTwoScore,
            guestThreScore,
            guestFouScore,
            homeOneOverScore,
            homeTwoOverScore,
            homeThreOverScore,
            guestOneOverScore,
            guestTwoOverScore,
            guestThreOverScore
        )

        // Pushes go through the same renderer as the first load, so the detached check and the
        // per-status rules apply to them too.
        setScoreData(scoreData)
    }
}
