/*
 * Shows a football match list for one chosen category and date, with login and purchase gating,
 * live score pushes and a reward panel. init reads the bundle arguments, builds the adapter and
 * the tab strip, and wires listeners. A tab click maps the tab position to dataType, which reloads
 * the list. Each presenter request carries a request code, and the presenter reports back through
 * responseData, loading, noData or onError with that code. The first count response picks the
 * starting tab. Socket messages relayed by the parent fragment change rows in place only after a
 * successful load has set isFastLoading.
 */
package com.melvavio.newscore.scorelistfootball.scorefragment

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melvavio.data.bean.bettingrecommend.RewardDataBean
import com.melvavio.data.bean.scorelistfootballbean.ImmediateMatch
import com.melvavio.data.bean.scorelistfootballbean.ListCountBean
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.base.score.BaseScoreFootBallFragment
import com.melvavio.newscore.getAiPursuitRewardType
import com.melvavio.newscore.getStr
import com.melvavio.newscore.getStrArray
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.isLogin
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.listener.AIPursuitCustomizedCommitListener
import com.melvavio.newscore.listener.FocusMatchClickListener
import com.melvavio.newscore.listener.IHandlerMessageListener
import com.melvavio.newscore.listener.RecyclerViewItemClickListener
import com.melvavio.newscore.listener.UpDataColorListener
import com.melvavio.newscore.listener.UpDataListener
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.main.dialogfragment.RewardPayChooseDialogFragment
import com.melvavio.newscore.recommend.activity.RewardRankingListActivity
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.newscore.scorelistfootball.adapter.ImmediateAdapter
import com.melvavio.newscore.scorelistfootball.adapter.RewardHeadIconDialogAdapter
import com.melvavio.newscore.scorelistfootball.dialogfragment.AIPursuitDialogFragment
import com.melvavio.newscore.smartbigdata.fargment.SmartVipBuyFragment
import com.melvavio.newscore.usercenter.activity.LoginActivity
import com.melvavio.newscore.utils.DateUtil
import com.melvavio.newscore.utils.FootBallSocketUtils
import com.melvavio.newscore.utils.ImageLoaderUtils
import kotlinx.android.synthetic.main.fragment_football_aipursuit_layout.*
import kotlin.math.roundToInt

/**
 * des:AI追球
 */

class AIPursuitFragment : ViewFragment<IBaseContract.IAIPursuitPresenter>(),
    IBaseContract,
    SwipeRefreshLayout.OnRefreshListener {


    /**
     * Request codes sent with each presenter call and echoed back to the callbacks, so one
     * callback can tell which request finished.
     */
    private val REQUEST_CODE_DATA: Int = 1
    private val REQUEST_CODE_COUNT_DATA: Int = 2
    private val REQUEST_CODE_CUSTOMEIZED: Int = 3
    private val REQUEST_CODE_REWARD: Int = 4

    private var adapter: ImmediateAdapter? = null

    /**
     * Delay before rows changed by a push get their colours reset: 1000 * 5 = 5000 ms.
     */
    val DELAY_REQUEST_DATA_FIVE: Long = (1000 * 5).toLong()

    private var handicapType = 0
    /**
     * Date string the list and the counts are loaded for. It is read by initCount and initData, so
     * initView must set it before either runs.
     */
    private lateinit var currentData: String
    /**
     * Set true after a data response succeeds and false by setData. It gates push updates,
     * clickRefresh and the light redraw path in onResume.
     */
    private var isFastLoading = false

    /**
     * The same list object is handed to ImmediateAdapter. The code clears and refills it in place,
     * then calls the adapter's notify methods.
     */
    private val dataListAll = ArrayList<ImmediateMatch>()

    private var rankingShow: Boolean = true
    private var cornerShow: Boolean = true

    /**
     * -1 means no tab has been chosen yet, and the first count response then selects one. 0 hides
     * the win statistics and the description text.
     */
    private var dataType = -1
    /**
     * Cached language, compared in settingChangerNotify so that a language change triggers a
     * reload.
     */
    private var languageType = PreferenceUtil.getString("lang", "zh")

    private lateinit var smartVipBuyFragment: SmartVipBuyFragment

    companion object {
        /**
         * Puts the three settings in the arguments bundle. init reads them back with
         * requireArguments, which throws if the fragment was created without arguments.
         */
        fun newInstance(
            handicapType: Int,
            rankingShow: Boolean,
            cornerShow: Boolean
        ): AIPursuitFragment {
            val fragment = AIPursuitFragment()
            val bundle = Bundle()
            bundle.putInt("handicapType", handicapType)
            bundle.putBoolean("ranking", rankingShow)
            bundle.putBoolean("corner", cornerShow)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getViewResId() = R.layout.fragment_football_aipursuit_layout

    override fun initPresenter(): IBaseContract.IAIPursuitPresenter {
        return AIPursuitPresenter(this)
    }

    /**
     * Arguments must be read before initView, because the adapter built there uses handicapType,
     * rankingShow and cornerShow.
     */
    override fun init() {
        handicapType = requireArguments().getInt("handicapType")
        rankingShow = requireArguments().getBoolean("ranking")
        cornerShow = requireArguments().getBoolean("corner")

        initView()
        initEvent()
    }

    /**
     * When logged out, the purchase overlay is shown. After an earlier successful load with the
     * overlay hidden, only the rows are redrawn. In every other case the tab counts are refreshed.
     * isFragmentShow is set after this, so per-row push redraws resume from here on.
     */
    override fun onResume() {
        super.onResume()
        when {
            !isLogin() -> {
                llBuyContent?.visibility = View.VISIBLE
            }
            isFastLoading -> {
                if (llBuyContent == null || llBuyContent.visibility != View.VISIBLE) adapter?.notifyDataSetChanged()
                else initCount()
            }
            else -> initCount()
        }
        isFragmentShow = true
    }

    override fun onPause() {
        super.onPause()
        isFragmentShow = false
    }

    /**
     * While false, the push callbacks still change the match objects but skip notifyItemChanged.
     */
    private var isFragmentShow = false

    private fun initCount() {
        mPresenter.requestCountData(REQUEST_CODE_COUNT_DATA, currentData)
    }

    /**
     * When logged out, no request is sent. The overlay is shown and the refresh spinner is stopped
     * so it does not spin forever.
     */
    private fun initData() {
        when {
            !isLogin() -> {
                llBuyContent?.visibility = View.VISIBLE
                swipe_refresh_layout?.isRefreshing = false
            }
            else -> {
                mPresenter.requestData(REQUEST_CODE_DATA, currentData, dataType)
            }
        }
    }

    private fun initRewardData() {
        mPresenter.requestRewardData(REQUEST_CODE_REWARD, dataType)
    }

    /**
     * Builds the list and its adapter, then fixes the starting date to the current moment. It also
     * embeds SmartVipBuyFragment in flVipBuy, and that fragment's buy callback reloads the data.
     */
    private fun initView() {

        swipe_refresh_layout.setOnRefreshListener(this)

        recycle_view.layoutManager = LinearLayoutManager(mContext)

        adapter = ImmediateAdapter(
            dataListAll,
            handicapType,
            rankingShow,
            false,
            cornerShow,
            true,
            false,
            false,
            false
        )
        recycle_view.adapter = adapter

        currentData = DateUtil.getMomentDate()

        smartVipBuyFragment = SmartVipBuyFragment.newInstance()
        childFragmentManager.beginTransaction().replace(R.id.flVipBuy, smartVipBuyFragment).commit()
        smartVipBuyFragment.setBuyVipListener(object : ViewOnClickListener {
            override fun onClick() {
                initData()
            }
        })

        initTabTitleView()
    }

    /**
     * Inflates one TextView for each entry of the tab string array. A click centres the tab, marks
     * it checked and calls titleTypeChoose with its position. setTabTitleCount(null) then labels
     * every tab with a count of [0] until real counts arrive.
     */
    private fun initTabTitleView() {
        val titleArray = getStrArray(R.array.foot_ai_pursuit_tab)

        horizontal_list?.linear?.removeAllViews()
        horizontal_list?.setViewColor(
            R.color.white,
            R.color.base_head_color,
            R.color.white,
            R.color.home_info_type_title_color
        )

        for (i in titleArray.indices) {
            val textViewItem = View.inflate(
                mContext,
                R.layout.widget_horizontal_ai_pursuit_item,
                null
            ) as TextView
            textViewItem.setOnClickListener {
                horizontal_list?.setCenter(i)
                horizontal_list?.setCheckStartResult(mContext, i)
                titleTypeChoose(i)
            }
            horizontal_list?.addItemView(textViewItem, i)
        }

        setTabTitleCount(null)
    }

    /**
     * Maps a tab position to a dataType. For example, tab 0 gives 3, tab 2 gives 1 and tab 7 gives
     * 9, and any position past 7 gives 0.
     */
    private fun titleTypeChoose(index: Int) {
        val type = when (index) {
            0 -> 3
            1 -> 5
            2 -> 1
            3 -> 2
            4 -> 6
            5 -> 7
            6 -> 8
            7 -> 9
            else -> 0
        }

        setTabTitle(type)
    }

    /**
     * Labels each tab with its string and a bracketed total, in the same position order as
     * titleTypeChoose. For example, tab 1 shows the tab5 string with total_5. A null bean, or a
     * null total, shows [0], and tabs past position 7 keep their text.
     */
    private fun setTabTitleCount(countBean: ListCountBean?) {
        val linearCount = horizontal_list?.linear?.childCount

        for (i in 0 until linearCount!!) {
            val childItem = horizontal_list?.linear?.getChildAt(i) as TextView
            when (i) {
                0 -> {
                    childItem.text = "${getStr(R.string.football_score_aipursuit_tab3)}[${countBean?.total_3 ?: "0"}]"
                }
                1 -> {
                    childItem.text = "${getStr(R.string.football_score_aipursuit_tab5)}[${countBean?.total_5 ?: "0"}]"
                }
                2 -> {
                    childItem.text = "${getStr(R.string.football_score_aipursuit_tab1)}[${countBean?.total_1 ?: "0"}]"
                }
                3 -> {
                    childItem.text = "${getStr(R.string.football_score_aipursuit_tab2)}[${countBean?.total_2 ?: "0"}]"
                }
                4 -> {
                    childItem.text = "${getStr(R.string.football_score_aipursuit_tab6)}[${countBean?.total_6 ?: "0"}]"
                }
                5 -> {
                    childItem.text = "${getStr(R.string.football_score_aipursuit_tab7)}[${countBean?.total_7 ?: "0"}]"
                }
                6 -> {
                    childItem.text = "${getStr(R.string.football_score_aipursuit_tab8)}[${countBean?.total_8 ?: "0"}]"
                }
                7 -> {
                    childItem.text = "${getStr(R.string.football_score_aipursuit_tab9)}[${countBean?.total_9 ?: "0"}]"
                }
            }
        }
    }

    private fun initEvent() {

        // An empty click listener makes the overlay clickable, so taps on it are consumed and do
        // not reach the list underneath.
        llBuyContent.setOnClickListener { }
        networkErrorBtn.setOnClickListener { initData() }

        adapter?.setmFocusMatchClickListener(object : FocusMatchClickListener {
            override fun onClick(view: View, third: String, position: Int) {
                // The icon's tag holds its followed state as a Boolean. Unfollowed sends an add
                // with 1 and followed sends a delete with -1. Either way the icon is swapped, the
                // tag is flipped and the row is redrawn.
                val select = view.tag as Boolean
                if (!select) {
                    mPresenter.requestFocusAdd(1, third)
                    ImageLoaderUtils.setImageResId(
                        R.mipmap.tennis_focus_select,
                        view as ImageView
                    )
                    view.tag = true
                } else {
                    mPresenter.requestFocusDel(-1, third)
                    ImageLoaderUtils.setImageResId(
                        R.mipmap.tennis_focus_noto,
                        view as ImageView
                    )
                    view.tag = false
                }
                adapter?.notifyItemChanged(position)
            }
        })

        adapter?.setmOnItemClickListener(object : RecyclerViewItemClickListener {
            override fun onItemClick(view: View, thirdId: String) {
                val intent = Intent(mContext, DetailsFootBallActivity::class.java)
                intent.putExtra("thirdId", thirdId)
                // Opens the match details screen with request code 1, passing the row's thirdId.
                startActivityForResult(intent, 1)
            }
        })

        // The first request uses mode 2 with no value. Its REQUEST_CODE_CUSTOMEIZED response opens
        // AIPursuitDialogFragment, whose commit sends the same request code with mode 1 and the
        // chosen type.
        tv_customized_btn.setOnClickListener {
            if (isLogin()) {
                mPresenter.requestCustomized(REQUEST_CODE_CUSTOMEIZED, 2, null)
            } else {
                startActivity(Intent(mContext, LoginActivity::class.java))
            }
        }

        // Registers for socket messages relayed by the parent fragment. They are forwarded to
        // pushText only while this fragment is attached and after a data load has succeeded.
        if (parentFragment is BaseScoreFootBallFragment) {
            (parentFragment as BaseScoreFootBallFragment).setIHandlerMessageListenerToAi(object :
                IHandlerMessageListener {
                override fun onMsg(msg: Message) {
                    if (isAdded && isFastLoading) pushText(msg)
                }
            })
        }

        adapter?.setRewardListener(object : ViewOnClickListener {
            override fun onClick() {
                rewardPlayer()
            }
        })
        adapter?.setRewardRankingListener(object : ViewOnClickListener {
            override fun onClick() {
                rewardGoRanking()
            }
        })
        llRewardInfoContent?.setOnClickListener {
            rewardGoRanking()
        }
    }

    /**
     * Pull-to-refresh reloads both the tab counts and the list for the current date and tab.
     */
    override fun onRefresh() {
        initCount()
        initData()
    }

    /**
     * The no-argument callback only tells the parent fragment to run its focus callback.
     */
    override fun responseData() {
        if (parentFragment is BaseScoreFootBallFragment) {
            (parentFragment as BaseScoreFootBallFragment).focusCallback()
        }
    }

    override fun responseData(type: Int) {
        if (type == REQUEST_CODE_DATA) {
            // Reward data is requested on each successful load, so its response arrives after
            // dataListAll has been refilled.
            initRewardData()

            setState(LOADING_DATA_SUCCESS)

            isFastLoading = true

            dataListAll.clear()
            mPresenter.getData().matchs?.let { dataListAll.addAll(it) }
            adapter?.notifyDataSetChanged()

            tv_date_week?.apply {
                // Shows the date, its weekday and the row count, for example "<date>
                // <weekday>(12)". parseDate must succeed, because of the !!.
                text =
                    "$currentData ${DateUtil.getWeekOfDate(DateUtil.parseDate(currentData)!!)}(${dataListAll.size})"
            }

            tvWinCount?.visibility = if (dataType == 0) View.GONE else View.VISIBLE
            tvWinProportion?.visibility = if (dataType == 0) View.GONE else View.VISIBLE
            setWinCount()

            llBuyContent?.visibility = View.GONE

        } else if (type == REQUEST_CODE_CUSTOMEIZED) {
            AIPursuitDialogFragment.newInstance(mPresenter.getCustomizedType()).apply {
                show(
                    this@AIPursuitFragment.childFragmentManager,
                    "AIPursuitDialogFragment"
                )
                setCommitListener(object : AIPursuitCustomizedCommitListener {
                    override fun commitCustomized(customizedType: String) {
                        mPresenter.requestCustomized(
                            REQUEST_CODE_CUSTOMEIZED,
                            1,
                            customizedType
                        )
                    }
                })
            }
        } else if (type == REQUEST_CODE_COUNT_DATA) {
            // Fills the tab labels. On the first load, while dataType is still -1, it selects the
            // tab at the bean's freeindex. That goes through setTabTitle, which also starts the
            // data request.
            mPresenter.getCountData().run {
                setTabTitleCount(this)
                if (dataType == -1) {
                    titleTypeChoose(freeindex)
                    horizontal_list?.setFirstCheck(mContext, freeindex)
                }
            }
        } else if (type == REQUEST_CODE_REWARD) {
            // A reward row, an extra ImmediateMatch built with 5, is appended only when there are
            // more than rewardShowSize (3) rows. With 4 matches, the reward row becomes item 5 and
            // the standalone panel is hidden. With 3 matches, no row is added and the standalone
            // panel is shown.
            if (dataListAll.size > rewardShowSize) {
                dataListAll.add(ImmediateMatch(mPresenter.getRewardData(), 5))
                adapter?.notifyDataSetChangedToRewardRefresh()
            }
            flNoDataContent?.visibility =
                if (dataListAll.size > rewardShowSize) View.GONE else View.VISIBLE
            setNotDataRewardData(mPresenter.getRewardData())
        }
    }

    /**
     * Only the main list request shows the loading state. Count and reward requests load silently.
     */
    override fun loading(type: Int) {
        if (type == REQUEST_CODE_DATA) {
            setState(LOADING_DATA_START)
        }
    }

    /**
     * Reward requests never switch to the no-data state, and count requests do so only when the
     * list is empty. An empty count result therefore leaves the shown rows alone. Type -1001
     * instead shows the purchase overlay and gives it the VIP price.
     */
    override fun noData(type: Int) {
        if (type != REQUEST_CODE_REWARD && (type != REQUEST_CODE_COUNT_DATA || dataListAll.isEmpty())) setState(LOADING_DATA_NOTDATA)

        if (type == REQUEST_CODE_DATA) {
            initRewardData()
            dataListAll.clear()
            adapter?.notifyDataSetChanged()
            tv_date_week?.apply {
                text =
                    "$currentData ${DateUtil.getWeekOfDate(DateUtil.parseDate(currentData)!!)}(${dataListAll.size})"
            }

            tvWinCount?.visibility = View.GONE
            tvWinProportion?.visibility = View.GONE

            llBuyContent?.visibility = View.GONE
        } else if (type == -1001) {
            llBuyContent?.visibility = View.VISIBLE

            smartVipBuyFragment.setPrice(
                mPresenter.getVipPrice(),
                getStr(R.string.football_score_aipursuit_buy_desc)
            )
        }
    }

    /**
     * Only a failed list request shows the network error panel, and its retry button calls
     * initData.
     */
    override fun onError(type: Int) {
        if (type == REQUEST_CODE_DATA) {
            setState(LOADING_DATA_ERROR)

            tvWinCount?.visibility = View.GONE
            tvWinProportion?.visibility = View.GONE
        }
    }

    /**
     * Counts rows with isPurWin and shows the size and wins, plus a rounded rate. For example, 3
     * wins out of 8 rows gives 37.5, which rounds to 38%. With zero wins it prints 0% without
     * dividing, which also covers an empty list.
     */
    fun setWinCount() {
        val winCount = dataListAll.count { it.isPurWin }
        tvWinCount?.text =
            String.format(
                mContext.getString(R.string.foot_score_ai_win_count),
                dataListAll.size,
                winCount
            )
        tvWinProportion?.text = "${if (winCount != 0) (winCount.toDouble() / dataListAll.size * 100).roundToInt() else 0}%"
    }

    /**
     * Stores the type and shows either the per-type tip or the all-types text. Types 6 and 7 reuse
     * tips2, and type 9 reuses tips8. It passes the type to the adapter and then reloads the list.
     */
    private fun setTabTitle(type: Int) {
        dataType = type
        tv_desc_content?.visibility = if (dataType == 0) View.GONE else View.VISIBLE
        tvAllDesc?.visibility = if (dataType == 0) View.VISIBLE else View.GONE

        when (dataType) {
            1 -> {
                tv_desc_content?.text = getStr(R.string.football_score_aipursuit_tips1)
            }
            2 -> {
                tv_desc_content?.text = getStr(R.string.football_score_aipursuit_tips2)
            }
            3 -> {
                tv_desc_content?.text = getStr(R.string.football_score_aipursuit_tips3)
            }
            4 -> {
                tv_desc_content?.text = getStr(R.string.football_score_aipursuit_tips4)
            }
            5 -> {
                tv_desc_content?.text = getStr(R.string.football_score_aipursuit_tips5)
            }
            6 -> {
                tv_desc_content?.text = getStr(R.string.football_score_aipursuit_tips2)
            }
            7 -> {
                tv_desc_content?.text = getStr(R.string.football_score_aipursuit_tips2)
            }
            8 -> {
                tv_desc_content?.text = getStr(R.string.football_score_aipursuit_tips8)
            }
            9 -> {
                tv_desc_content?.text = getStr(R.string.football_score_aipursuit_tips8)
            }
        }
        adapter?.setAiType(dataType)

        initData()
    }

    /**
     * Shows at most one of the loading, no-data and error panels, so LOADING_DATA_SUCCESS hides
     * all three. flNoDataContent also appears whenever the list holds rewardShowSize rows or
     * fewer. The spinner runs only in the start state.
     */
    private fun setState(state: Int) {
        loadingLl?.visibility = if (state == LOADING_DATA_START) View.VISIBLE else View.GONE
        noDatasLl?.visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        networkErrorLl?.visibility = if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
        flNoDataContent?.visibility =
            if (state == LOADING_DATA_NOTDATA || dataListAll.size <= rewardShowSize) View.VISIBLE else View.GONE
        swipe_refresh_layout?.isRefreshing = state == LOADING_DATA_START
    }

    /**
     * Display settings always go to the adapter, which is also passed false in the third position.
     * The list reloads only when the stored language differs from the cached one or commIdChanger
     * is true.
     */
    fun settingChangerNotify(
        oddType: Int,
        rankingShow: Boolean,
        cornerShow: Boolean,
        commIdChanger: Boolean,
        eventShow: Boolean
    ) {
        adapter?.settingChangerNotify(oddType, rankingShow, false, cornerShow, eventShow)
        if (languageType != PreferenceUtil.getString("lang", "zh") || commIdChanger) {
            languageType = PreferenceUtil.getString("lang", "zh")
            initData()
        }
    }

    /**
     * Changing the date clears isFastLoading. Push updates and clickRefresh are then ignored until
     * the new date's data loads.
     */
    fun setData(data: String) {
        currentData = data
        isFastLoading = false
        initData()
    }

    /**
     * msg.obj must be a String, and arg1 is passed along unchanged. The first listener gets the
     * thirdIds that changed: their colours are reset after DELAY_REQUEST_DATA_FIVE, and the win
     * count is recomputed at once. The second listener redraws a single row, but only while the
     * fragment is shown.
     */
    private fun pushText(msg: Message) {
        val text: String = msg.obj as String
        FootBallSocketUtils.eventUpdates(false, text, dataListAll, msg.arg1, object :
            UpDataColorListener {
            override fun onListener(thirdIds: List<String>) {
                handler.postDelayed({
                    thirdIds?.forEach {
                        pushDataChanger(it)
                    }
                }, DELAY_REQUEST_DATA_FIVE)
                //重新计算命中数
                setWinCount()
            }
        }, object : UpDataListener {
            override fun onChanger(
                position: Int,
                match: ImmediateMatch
            ) {
                if (isFragmentShow) adapter?.notifyItemChanged(position, match)
            }
        })
    }

    /**
     * Finds the first row whose thirdId matches, sets its background by comparing purScore with
     * "homeScore:guestScore", and resets every text and odds colour to the normal colour. It stops
     * after that first match.
     */
    fun pushDataChanger(thirdId: String?) {
        for (index in 0 until dataListAll.size) {
            val match = dataListAll[index]
            if (thirdId == match.thirdId) {
                // 预测比分与当前比分不一致时标红，否则白色
                match.itemBackGroundColorId =
                    if (match.purScore != "${match.homeScore}:${match.guestScore}") R.color.color_FED7D7 else R.color.white
                match.homeTeamTextColorId = R.color.home_info_type_title_color
                match.guestTeamTextColorId = R.color.home_info_type_title_color
                match.asiaOddColorIdLeft = R.color.home_info_type_title_color
                match.asiaOddColorIdMedium = R.color.home_info_type_title_color
                match.asiaOddColorIdRight = R.color.home_info_type_title_color
                match.euroOddColorIdLeft = R.color.home_info_type_title_color
                match.euroOddColorIdMedium = R.color.home_info_type_title_color
                match.euroOddColorIdRight = R.color.home_info_type_title_color
                match.sizeOddColorIdLeft = R.color.home_info_type_title_color
                match.sizeOddColorIdMedium = R.color.home_info_type_title_color
                match.sizeOddColorIdRight = R.color.home_info_type_title_color
                if (isFragmentShow) adapter?.notifyItemChanged(index, match)
                break
            }
        }
    }

    /**
     * Row-count threshold. Above it, the reward appears as a list row, and otherwise as the
     * standalone panel.
     */
    private var rewardShowSize = 3

    /**
     * Fills the standalone reward panel. It becomes INVISIBLE, which keeps its space, when the
     * item or its info is empty. A new horizontal icon adapter is built on each call, and tapping
     * an icon opens the ranking screen.
     */
    private fun setNotDataRewardData(item: RewardDataBean?) {
        llRewardInfoContent?.visibility =
            if (TextUtils.isEmpty(item?.info)) View.INVISIBLE else View.VISIBLE
        tvRewardNames?.text = item?.info.isEmptyDef()
        tvRewardCount?.text = item?.size.isEmptyDef()

        tvRewardBtn?.setOnClickListener {
            rewardPlayer()
        }
        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        headRecyclerView?.layoutManager = layoutManager
        val rewardHeadIconAdapter =
            RewardHeadIconDialogAdapter(
                item?.logos
            )
        headRecyclerView?.adapter = rewardHeadIconAdapter
        rewardHeadIconAdapter.setOnItemClickListener { _, _, _ ->
            rewardGoRanking()
        }
    }

    /**
     * Logged-out users are sent to login. Otherwise the pay dialog opens with the reward type
     * derived from the current dataType.
     */
    private fun rewardPlayer() {
        if (isLogin()) {
            RewardPayChooseDialogFragment.newInstance(
                getAiPursuitRewardType(
                    dataType
                )
            )
                .show(childFragmentManager, "RewardPayChooseTestDialogFragment")
        } else {
            startActivity(Intent(mContext, LoginActivity::class.java))
        }
    }

    /**
     * The ranking screen gets the same dataType-derived reward type as the pay dialog.
     */
    private fun rewardGoRanking() {
        startActivity(
            Intent(
                mContext,
                RewardRankingListActivity::class.java
            ).putExtra(
                "type",
                getAiPursuitRewardType(dataType)
            )
        )
    }

    /**
     * Works only after a successful load while attached. It scrolls to the top, shows the spinner
     * and reloads the list, but not the tab counts.
     */
    fun clickRefresh() {
        if (isAdded && isFastLoading) {
            recycle_view?.scrollToPosition(0)
            swipe_refresh_layout?.isRefreshing = true
            initData()
        }
    }
}
