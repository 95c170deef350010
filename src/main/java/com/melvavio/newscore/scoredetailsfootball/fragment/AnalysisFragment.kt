/*
 * Drives the analysis screen of a football match details page: it asks its presenter for analysis
 * data, caches each returned section in a field, and redraws that section's views and list
 * adapters from the cache. initView binds every RecyclerView to an adapter built with one of the
 * list fields. initEvent then wires the collapse headers, filter toggles, tab buttons, scroll
 * callbacks and item clicks. responseData stores and draws all sections in a fixed order, with
 * matchInfoBean set first because every section except the group rank reads team names and ids
 * from it. Filter toggles flip a boolean and rerun one section's setter on the cached bean, so
 * they never start a new request, and setters refill the list fields in place with clear and
 * addAll instead of assigning new lists.
 */
package com.melvavio.newscore.scoredetailsfootball.fragment

import androidx.recyclerview.widget.RecyclerView
import com.melvavio.data.bean.scoredatalisfootballbean.analysisbean.AverageBean
import com.melvavio.data.bean.scoredatalisfootballbean.analysisbean.FutureMatchBean
import com.melvavio.data.bean.scoredatalisfootballbean.analysisbean.FutureMatchDataBean
import com.melvavio.data.bean.scoredatalisfootballbean.analysisbean.HistoryBattleBean
import com.melvavio.data.bean.scoredatalisfootballbean.analysisbean.HistoryRoundBean
import com.melvavio.data.bean.scoredatalisfootballbean.analysisbean.HistoryRoundDataBean
import com.melvavio.data.bean.scoredatalisfootballbean.analysisbean.MatchInfoBean
import com.melvavio.data.bean.scoredatalisfootballbean.analysisbean.RecentRecordBean
import com.melvavio.data.bean.scoredatalisfootballbean.analysisbean.RecentRecordDataBean
import com.melvavio.data.bean.scoredatalisfootballbean.analysisbean.ScoreBoardBean
import com.melvavio.data.bean.scoredatalisfootballbean.analysisbean.ScoreRankBean
import com.melvavio.data.bean.scoredatalisfootballbean.analysisbean.TimeBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.scoredetailsfootball.adapter.analysisdataadapter.CupScoreRankAdapter
import com.melvavio.newscore.scoredetailsfootball.adapter.analysisdataadapter.FutureMatchAdapter
import com.melvavio.newscore.scoredetailsfootball.adapter.analysisdataadapter.HistoryBattleAdapter
import com.melvavio.newscore.scoredetailsfootball.adapter.analysisdataadapter.HistoryRoundAdapter
import com.melvavio.newscore.scoredetailsfootball.adapter.analysisdataadapter.RecentRecordAdapter
import com.melvavio.newscore.widget.FullyLinearLayoutManager
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.newscore.databasefootball.activity.DataBaseFootballSeasonActivity
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.IRefreshListener
import com.melvavio.newscore.listener.NestedScrollViewMoveListener
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.widget.MyNestedScrollView
import android.widget.RelativeLayout
import androidx.core.widget.ContentLoadingProgressBar
import android.util.TypedValue
import com.melvavio.data.bean.scoredatalisfootballbean.analysisbean.HistoryRoundOddsDataBean
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr

/**
 * The fragment's state is a cached bean per section plus two kinds of booleans: IsShow flags for
 * collapse state and filter flags for the toggles. responseData never resets either kind, so a
 * user's collapse and filter choices survive a refresh and are applied to the new data.
 */
class AnalysisFragment : ViewFragment<IBaseContract.IAnalysisPresenter>(), IBaseContract {

    companion object {
        /**
         * Takes no arguments. The match id and league id are read from the host
         * DetailsFootBallActivity when a request is scheduled in initData, not from fragment
         * arguments.
         */
        fun newInstance(): AnalysisFragment {
            return AnalysisFragment()
        }
    }

    /**
     * Match header from the last successful response, null until then. Team names, hoId, guId,
     * lgId and lgName are read from it by the section setters, the adapters' home-team ids and the
     * database jump buttons. responseData therefore assigns it before calling any setter.
     */
    private var matchInfoBean: MatchInfoBean? = null

    //积分排名
    private var scoreRankData: ScoreRankBean? = null
    /**
     * false makes setScoreRankData read homeFull and guestFull, true makes it read homeHalf and
     * guestHalf; flipped by ivScoreRankHalf.
     */
    private var scoreRankIsHalf = false
    /**
     * Group-rank rows, cleared and refilled from groupRank on every response and given to
     * cupScoreRankAdapter in initView. Its size alone decides whether llCupScoreRankContentItem is
     * shown.
     */
    private var cupScoreRankDataList = ArrayList<ScoreBoardBean>()
    /**
     * lateinit, assigned in initView; calling setCupScoreRankData before initView has run would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var cupScoreRankAdapter: CupScoreRankAdapter
    /**
     * Selected tab code as used by titleChanger: 0 shows flSamePlateContent, 1 flDataContent, 2
     * flModelContent, 3 flProbabilityContent. It starts at 1, and responseData passes it back to
     * titleChanger so the chosen tab is kept after a reload.
     */
    private var currentType = 1
    /**
     * Collapse state of the group-rank block; true means cupScoreRankContent is VISIBLE and
     * ivCupScoreRankIcon shows btn_arrow_lower.
     */
    private var cupScoreRankIsShow = true

    /**
     * Collapse state of the points-table block, toggled by llScoreRankContent; it only changes
     * visibility and never redraws data.
     */
    private var scoreRankIsShow = true

    //历史交锋
    private val historyBattleDataList = ArrayList<HistoryRoundDataBean>()
    /**
     * Cached head-to-head bean from the last response. setHistoryBattleData returns without
     * touching any view while this bean or its selected list is null.
     */
    private var historyBattleBean: HistoryBattleBean? = null
    private lateinit var historyBattleAdapter: HistoryBattleAdapter
    /**
     * When true, head-to-head records are kept only if their leagueId equals the host activity's
     * mLeagueId.
     */
    private var historyBattleIsMatch = false
    /**
     * Chooses listHalf instead of listFull as the head-to-head source list.
     */
    private var historyBattleIsHalf = false
    /**
     * When true, only head-to-head records whose homeTeamId equals matchInfoBean.hoId are kept.
     */
    private var historyBattleIsHome = false
    /**
     * Collapse state of the head-to-head block, toggled by llHistoryBattleContent.
     */
    private var historyBattleIsShow = true

    //近期战绩
    private var recentRecordBean: RecentRecordBean? = null
    /**
     * Adapter for the home column of recent records, built with recentRecordHomeDataList;
     * setRecentRecordData later passes it hoId and the half flag.
     */
    private lateinit var recentRecordHomeAdapter: RecentRecordAdapter
    /**
     * Adapter for the guest column, built with recentRecordGuestDataList; setRecentRecordData
     * passes it guId and the half flag.
     */
    private lateinit var recentRecordGuestAdapter: RecentRecordAdapter
    /**
     * Starts true, so the very first render of recent records is already limited to records whose
     * leagueId matches the host's mLeagueId.
     */
    private var recentRecordIsMatch = true  //全部赛事，同赛事
    /**
     * Switches all three result codes to matchHalfResult, letHalfResult and sizeHalfResult, and is
     * also passed to both recent-record adapters.
     */
    private var recentRecordIsHalf = false
    /**
     * Starts true: the home column keeps only games where the home team is homeTeamId, and the
     * guest column only games where the guest team is guestTeamId.
     */
    private var recentRecordIsHome = true  //主客
    /**
     * Row cap per recent-record column: 20 when true, 10 when false.
     */
    private var recentRecordIsTwenty = false

    /**
     * Collapse state of the recent-record block, toggled by llRecentContent.
     */
    private var recentRecordIsShow = true
    /**
     * Filled by setRecentRecordData after the venue, league and cap filters; the home item-click
     * handler indexes this list by adapter position.
     */
    private val recentRecordHomeDataList = ArrayList<RecentRecordDataBean>()
    /**
     * Guest-column counterpart of recentRecordHomeDataList, indexed the same way by its click
     * handler.
     */
    private val recentRecordGuestDataList = ArrayList<RecentRecordDataBean>()

    //历史对战
    private var historyRoundBean: HistoryRoundBean? = null
    /**
     * Adapter for the home history column, built with historyRoundHomeDataList; receives hoId
     * through setHomeTeamId.
     */
    private lateinit var historyRoundHomeAdapter: HistoryRoundAdapter
    /**
     * Adapter for the guest history column, built with historyRoundGuestDataList; receives guId
     * through setHomeTeamId.
     */
    private lateinit var historyRoundGuestAdapter: HistoryRoundAdapter
    /**
     * Chooses listHalf instead of listFull for both history columns at once.
     */
    private var historyRoundIsHalf = false

    /**
     * Collapse state of the history block, toggled by llHistoryRoundContent.
     */
    private var historyRoundIsShow = true
    /**
     * Holds the whole selected list of historyRoundBean.home, with no filter or row cap.
     */
    private val historyRoundHomeDataList = ArrayList<HistoryRoundDataBean>()
    /**
     * Holds the whole selected list of historyRoundBean.guest, with no filter or row cap.
     */
    private val historyRoundGuestDataList = ArrayList<HistoryRoundDataBean>()

    //进球时间
    private var goalTimeBean: TimeBean? = null
    /**
     * Collapse state of the goal-time table; no filter toggle exists for this section.
     */
    private var goalTimeIsShow = true

    //角球时间
    private var cornerTimeBean: TimeBean? = null
    /**
     * Collapse state of the corner-time table, toggled by llCornerTimeContent.
     */
    private var cornerTimeIsShow = true

    //平均值参考
    private var averageBean: AverageBean? = null
    /**
     * Collapse state of the averages block, toggled by llAverageContent.
     */
    private var averageIsShow = true

    //未来赛程
    private var futureMatchBean: FutureMatchBean? = null
    /**
     * Adapter for the home future-match list, constructed with futureHomeDataList.
     */
    private lateinit var futureHomeAdapter: FutureMatchAdapter
    /**
     * Adapter for the guest future-match list, constructed with futureGuestDataList.
     */
    private lateinit var futureGuestAdapter: FutureMatchAdapter
    /**
     * Collapse state of the future-match block, toggled by llFutureContent.
     */
    private var futureMatchIsShow = true
    /**
     * Declared var, but only cleared and refilled in setFutureMatchData. futureHomeAdapter was
     * constructed with this instance in initView, so assigning a new list here would leave the
     * adapter holding the old one.
     */
    private var futureHomeDataList = ArrayList<FutureMatchDataBean>()
    /**
     * Same in-place refill rule as futureHomeDataList, for futureGuestAdapter.
     */
    private var futureGuestDataList = ArrayList<FutureMatchDataBean>()

    /**
     * Returns a new AnalysisPresenter given this fragment as its view contract; requestData and
     * getData are later called on mPresenter.
     */
    override fun initPresenter(): IBaseContract.IAnalysisPresenter {
        return AnalysisPresenter(this)
    }

    /**
     * initView must run first: initEvent registers item-click listeners on the adapters that
     * initView creates, and swapping the two calls would touch uninitialized lateinit adapters.
     */
    override fun init() {
        initView()
        initEvent()
    }

    /**
     * Becomes true after the first responseData or onError and is never set back to false in this
     * class. Until then every onResume schedules a request; afterwards reloads come only from the
     * host's refresh listener.
     */
    private var isFastLoading = false //是否快速切换中
    override fun onResume() {
        super.onResume()
        if (!isFastLoading) {
            initData()
        }
    }

    /**
     * Binds each RecyclerView to a FullyLinearLayoutManager and to an adapter built with the
     * matching list field, and turns off its nested scrolling. view!! makes this throw if the
     * fragment has no view yet.
     */
    private fun initView() {

        // Group-rank list; each list below repeats the same three steps with its own id, adapter
        // and list field.
        view!!.findViewById<RecyclerView>(R.id.cupScoreRankRecyclerView).layoutManager =
            FullyLinearLayoutManager(getMContext())
        // The adapter is constructed with the field list itself; responseData later clears and
        // refills that same list before setCupScoreRankData notifies the adapter.
        cupScoreRankAdapter = CupScoreRankAdapter(cupScoreRankDataList)
        view!!.findViewById<RecyclerView>(R.id.cupScoreRankRecyclerView).adapter = cupScoreRankAdapter
        // With nested scrolling off, the RecyclerView does not send its scrolls as nested scroll
        // events to an enclosing scrolling parent.
        view!!.findViewById<RecyclerView>(R.id.cupScoreRankRecyclerView).isNestedScrollingEnabled = false
        view!!.findViewById<RecyclerView>(R.id.historyBattleRecycleView).layoutManager =
            FullyLinearLayoutManager(getMContext())
        // The head-to-head click handler indexes historyBattleDataList by position, so this
        // adapter must keep being built with that field.
        historyBattleAdapter = HistoryBattleAdapter(historyBattleDataList)
        view!!.findViewById<RecyclerView>(R.id.historyBattleRecycleView).adapter = historyBattleAdapter
        view!!.findViewById<RecyclerView>(R.id.historyBattleRecycleView).isNestedScrollingEnabled = false
        view!!.findViewById<RecyclerView>(R.id.recentHomeRecycleView).layoutManager =
            FullyLinearLayoutManager(getMContext())
        recentRecordHomeAdapter =
            RecentRecordAdapter(recentRecordHomeDataList)
        view!!.findViewById<RecyclerView>(R.id.recentHomeRecycleView).adapter = recentRecordHomeAdapter
        view!!.findViewById<RecyclerView>(R.id.recentHomeRecycleView).isNestedScrollingEnabled = false

        view!!.findViewById<RecyclerView>(R.id.recentGuestRecycleView).layoutManager =
            FullyLinearLayoutManager(getMContext())
        recentRecordGuestAdapter =
            RecentRecordAdapter(recentRecordGuestDataList)
        view!!.findViewById<RecyclerView>(R.id.recentGuestRecycleView).adapter = recentRecordGuestAdapter
        view!!.findViewById<RecyclerView>(R.id.recentGuestRecycleView).isNestedScrollingEnabled = false

        view!!.findViewById<RecyclerView>(R.id.historyHomeRecycleView).layoutManager =
            FullyLinearLayoutManager(getMContext())
        historyRoundHomeAdapter =
            HistoryRoundAdapter(historyRoundHomeDataList)
        view!!.findViewById<RecyclerView>(R.id.historyHomeRecycleView).adapter = historyRoundHomeAdapter
        view!!.findViewById<RecyclerView>(R.id.historyHomeRecycleView).isNestedScrollingEnabled = false

        view!!.findViewById<RecyclerView>(R.id.historyGuestRecycleView).layoutManager =
            FullyLinearLayoutManager(getMContext())
        historyRoundGuestAdapter =
            HistoryRoundAdapter(historyRoundGuestDataList)
        view!!.findViewById<RecyclerView>(R.id.historyGuestRecycleView).adapter = historyRoundGuestAdapter
        view!!.findViewById<RecyclerView>(R.id.historyGuestRecycleView).isNestedScrollingEnabled = false

        view!!.findViewById<RecyclerView>(R.id.futureMatchHomeRecycleView).layoutManager =
            FullyLinearLayoutManager(getMContext())
        futureHomeAdapter =
            FutureMatchAdapter(futureHomeDataList)
        view!!.findViewById<RecyclerView>(R.id.futureMatchHomeRecycleView).adapter = futureHomeAdapter
        view!!.findViewById<RecyclerView>(R.id.futureMatchHomeRecycleView).isNestedScrollingEnabled = false

        view!!.findViewById<RecyclerView>(R.id.futureMatchGuestRecycleView).layoutManager =
            FullyLinearLayoutManager(getMContext())
        futureGuestAdapter =
            FutureMatchAdapter(futureGuestDataList)
        view!!.findViewById<RecyclerView>(R.id.futureMatchGuestRecycleView).adapter = futureGuestAdapter
        view!!.findViewById<RecyclerView>(R.id.futureMatchGuestRecycleView).isNestedScrollingEnabled = false

    }

    /**
     * Registers every listener once. Views are looked up with requireView, and most lookups are
     * null-checked so that a missing view only skips its own listener.
     */
    private fun initEvent() {
        val samePlateScrollView =
            requireView().findViewById<MyNestedScrollView>(R.id.samePlateNestedScrollView)
        if (samePlateScrollView != null) {
            // Reacts only to a downward drag (isDown true), and only when the host is
            // DetailsFootBallActivity, which is then asked to show its top view. The same listener
            // body is attached to all four tab scroll views.
            samePlateScrollView.setNestedScrollViewListener(
                object : NestedScrollViewMoveListener {
                    override fun dropDown(isDown: Boolean) {
                        if (isDown && mContext is DetailsFootBallActivity) {
                            (mContext as DetailsFootBallActivity).showTopView()
                        }
                    }
                })
        }
        // Scroll view of the data tab; same drag behaviour as the same-plate scroll view.
        val dataScrollView =
            requireView().findViewById<MyNestedScrollView>(R.id.dataNestedScrollView)
        if (dataScrollView != null) {
            dataScrollView.setNestedScrollViewListener(object : NestedScrollViewMoveListener {
                override fun dropDown(isDown: Boolean) {
                    if (isDown && mContext is DetailsFootBallActivity) {
                        (mContext as DetailsFootBallActivity).showTopView()
                    }
                }
            })
        }
        // Scroll view of the model tab, which only becomes visible through titleChanger(2).
        val modelScrollView =
            requireView().findViewById<MyNestedScrollView>(R.id.modelNestedScrollView)
        if (modelScrollView != null) {
            modelScrollView.setNestedScrollViewListener(object : NestedScrollViewMoveListener {
                override fun dropDown(isDown: Boolean) {
                    if (isDown && mContext is DetailsFootBallActivity) {
                        (mContext as DetailsFootBallActivity).showTopView()
                    }
                }
            })
        }

        // Scroll view of the probability tab; same drag behaviour.
        val probabilityScrollView =
            requireView().findViewById<MyNestedScrollView>(R.id.probabilityNestedScrollView)
        if (probabilityScrollView != null) {
            probabilityScrollView.setNestedScrollViewListener(object : NestedScrollViewMoveListener {
                override fun dropDown(isDown: Boolean) {
                    if (isDown && mContext is DetailsFootBallActivity) {
                        (mContext as DetailsFootBallActivity).showTopView()
                    }
                }
            })
        }

        // The tab buttons pass 0, 1 and 3 to titleChanger. No button here passes 2, which is the
        // value that shows flModelContent.
        val rbSamePlate = requireView().findViewById<RadioButton>(R.id.rbSamePlate)
        if (rbSamePlate != null) {
            rbSamePlate.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    titleChanger(0)
                }
            })
        }
        val rbData = requireView().findViewById<RadioButton>(R.id.rbData)
        if (rbData != null) {
            rbData.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    titleChanger(1)
                }
            })
        }
        val rbProbability = requireView().findViewById<RadioButton>(R.id.rbProbability)
        if (rbProbability != null) {
            rbProbability.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    titleChanger(3)
                }
            })
        }

        // Collapse pattern used by every section header: flip the IsShow flag, set the content
        // FrameLayout to VISIBLE or GONE, and show btn_arrow_lower when open or btn_arrow_retract
        // when closed. Only visibility changes; nothing is reloaded or redrawn.
        val cupScoreRankLayout = requireView().findViewById<LinearLayout>(R.id.llCupScoreRankContent)
        if (cupScoreRankLayout != null) {
            cupScoreRankLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    cupScoreRankIsShow = !cupScoreRankIsShow
                    val content = requireView().findViewById<FrameLayout>(R.id.cupScoreRankContent)
                    if (content != null) {
                        content.visibility = if (cupScoreRankIsShow) View.VISIBLE else View.GONE
                    }
                    ImageLoaderUtils.setImageResId(
                        if (cupScoreRankIsShow) R.mipmap.btn_arrow_lower else R.mipmap.btn_arrow_retract,
                        requireView().findViewById(R.id.ivCupScoreRankIcon)
                    )
                }
            })
        }

        // Same collapse pattern for the points table, using scoreRankContent and ivScoreRankIcon.
        val scoreRankLayout = requireView().findViewById<LinearLayout>(R.id.llScoreRankContent)
        if (scoreRankLayout != null) {
            scoreRankLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    scoreRankIsShow = !scoreRankIsShow
                    val content = requireView().findViewById<FrameLayout>(R.id.scoreRankContent)
                    if (content != null) {
                        content.visibility = if (scoreRankIsShow) View.VISIBLE else View.GONE
                    }
                    ImageLoaderUtils.setImageResId(
                        if (scoreRankIsShow) R.mipmap.btn_arrow_lower else R.mipmap.btn_arrow_retract,
                        requireView().findViewById(R.id.ivScoreRankIcon)
                    )
                }
            })
        }


        // Filter toggle pattern: flip the flag, show btn_choice_analysis_s when on and
        // btn_choice_analysis_n when off, then rerun the section setter on the cached bean without
        // a new request.
        val scoreRankHalfView = requireView().findViewById<ImageView>(R.id.ivScoreRankHalf)
        if (scoreRankHalfView != null) {
            scoreRankHalfView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    scoreRankIsHalf = !scoreRankIsHalf
                    ImageLoaderUtils.setImageResId(
                        if (scoreRankIsHalf) R.mipmap.btn_choice_analysis_s else R.mipmap.btn_choice_analysis_n,
                        requireView().findViewById(R.id.ivScoreRankHalf)
                    )
                    // Redraws from the already cached scoreRankData; before the first response
                    // that is null, so the setter hides the block and returns.
                    setScoreRankData()
                }
            })
        }

        // Same collapse pattern for the head-to-head block.
        val historyBattleLayout =
            requireView().findViewById<LinearLayout>(R.id.llHistoryBattleContent)
        if (historyBattleLayout != null) {
            historyBattleLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    historyBattleIsShow = !historyBattleIsShow
                    val content = requireView().findViewById<FrameLayout>(R.id.historyBattleContent)
                    if (content != null) {
                        content.visibility = if (historyBattleIsShow) View.VISIBLE else View.GONE
                    }
                    ImageLoaderUtils.setImageResId(
                        if (historyBattleIsShow) R.mipmap.btn_arrow_lower else R.mipmap.btn_arrow_retract,
                        requireView().findViewById(R.id.ivHistoryBattleIcon)
                    )
                }
            })
        }

        val historyBattleHomeView = requireView().findViewById<ImageView>(R.id.ivHistoryBattleHome)
        if (historyBattleHomeView != null) {
            historyBattleHomeView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    historyBattleIsHome = !historyBattleIsHome
                    ImageLoaderUtils.setImageResId(
                        if (historyBattleIsHome) R.mipmap.btn_choice_analysis_s else R.mipmap.btn_choice_analysis_n,
                        requireView().findViewById(R.id.ivHistoryBattleHome)
                    )
                    // All three head-to-head toggles rerun the same setter, which rebuilds the
                    // list from the cached bean using every current flag, so the order in which
                    // toggles are pressed does not change the result.
                    setHistoryBattleData()
                }
            })
        }

        val historyBattleMatchView = requireView().findViewById<ImageView>(R.id.ivHistoryBattleMatch)
        if (historyBattleMatchView != null) {
            historyBattleMatchView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    historyBattleIsMatch = !historyBattleIsMatch
                    ImageLoaderUtils.setImageResId(
                        if (historyBattleIsMatch) R.mipmap.btn_choice_analysis_s else R.mipmap.btn_choice_analysis_n,
                        requireView().findViewById(R.id.ivHistoryBattleMatch)
                    )
                    // League filter: the setter compares each record's leagueId with the host
                    // activity's mLeagueId.
                    setHistoryBattleData()
                }
            })
        }
        val historyBattleHalfView = requireView().findViewById<ImageView>(R.id.ivHistoryBattleHalf)
        if (historyBattleHalfView != null) {
            historyBattleHalfView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    historyBattleIsHalf = !historyBattleIsHalf
                    ImageLoaderUtils.setImageResId(
                        if (historyBattleIsHalf) R.mipmap.btn_choice_analysis_s else R.mipmap.btn_choice_analysis_n,
                        requireView().findViewById(R.id.ivHistoryBattleHalf)
                    )
                    // Half toggle: switches the source between listHalf and listFull before the
                    // venue and league filters are applied.
                    setHistoryBattleData()
                }
            })
        }


        // Same collapse pattern for the recent-record block.
        val recentRecordLayout = requireView().findViewById<LinearLayout>(R.id.llRecentContent)
        if (recentRecordLayout != null) {
            recentRecordLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    recentRecordIsShow = !recentRecordIsShow
                    val content = requireView().findViewById<FrameLayout>(R.id.recentRecordContent)
                    if (content != null) {
                        content.visibility = if (recentRecordIsShow) View.VISIBLE else View.GONE
                    }
                    ImageLoaderUtils.setImageResId(
                        if (recentRecordIsShow) R.mipmap.btn_arrow_lower else R.mipmap.btn_arrow_retract,
                        requireView().findViewById(R.id.ivRecentRecordIcon)
                    )
                }
            })
        }

        val recentRecordHomeView = requireView().findViewById<ImageView>(R.id.ivRecentRecordHome)
        if (recentRecordHomeView != null) {
            recentRecordHomeView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    recentRecordIsHome = !recentRecordIsHome
                    ImageLoaderUtils.setImageResId(
                        if (recentRecordIsHome) R.mipmap.btn_choice_analysis_s else R.mipmap.btn_choice_analysis_n,
                        requireView().findViewById(R.id.ivRecentRecordHome)
                    )
                    // Each recent-record toggle rebuilds both columns from recentRecordBean with
                    // all four flags applied together.
                    setRecentRecordData()
                }
            })
        }
        val recentRecordMatchView = requireView().findViewById<ImageView>(R.id.ivRecentRecordMatch)
        if (recentRecordMatchView != null) {
            recentRecordMatchView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    recentRecordIsMatch = !recentRecordIsMatch
                    ImageLoaderUtils.setImageResId(
                        if (recentRecordIsMatch) R.mipmap.btn_choice_analysis_s else R.mipmap.btn_choice_analysis_n,
                        requireView().findViewById(R.id.ivRecentRecordMatch)
                    )
                    // League toggle for recent records; it starts on, so the first tap removes the
                    // league filter.
                    setRecentRecordData()
                }
            })
        }
        val recentRecordHalfView = requireView().findViewById<ImageView>(R.id.ivRecentRecordHalf)
        if (recentRecordHalfView != null) {
            recentRecordHalfView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    recentRecordIsHalf = !recentRecordIsHalf
                    ImageLoaderUtils.setImageResId(
                        if (recentRecordIsHalf) R.mipmap.btn_choice_analysis_s else R.mipmap.btn_choice_analysis_n,
                        requireView().findViewById(R.id.ivRecentRecordHalf)
                    )
                    // Half toggle: the setter then reads the half-time result codes and passes the
                    // flag to both adapters.
                    setRecentRecordData()
                }
            })
        }

        val recentRecordTwentyView = requireView().findViewById<ImageView>(R.id.ivRecentRecordTwenty)
        if (recentRecordTwentyView != null) {
            recentRecordTwentyView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    recentRecordIsTwenty = !recentRecordIsTwenty
                    ImageLoaderUtils.setImageResId(
                        if (recentRecordIsTwenty) R.mipmap.btn_choice_analysis_s else R.mipmap.btn_choice_analysis_n,
                        requireView().findViewById(R.id.ivRecentRecordTwenty)
                    )
                    // Twenty toggle: switches the per-column cap between 10 and 20 rows.
                    setRecentRecordData()
                }
            })
        }


        // Same collapse pattern for the history block.
        val historyRoundLayout =
            requireView().findViewById<LinearLayout>(R.id.llHistoryRoundContent)
        if (historyRoundLayout != null) {
            historyRoundLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    historyRoundIsShow = !historyRoundIsShow
                    val content = requireView().findViewById<FrameLayout>(R.id.historyRoundContent)
                    if (content != null) {
                        content.visibility = if (historyRoundIsShow) View.VISIBLE else View.GONE
                    }
                    ImageLoaderUtils.setImageResId(
                        if (historyRoundIsShow) R.mipmap.btn_arrow_lower else R.mipmap.btn_arrow_retract,
                        requireView().findViewById(R.id.ivHistoryRoundIcon)
                    )
                }
            })
        }
        val historyRoundHalfView = requireView().findViewById<ImageView>(R.id.ivHistoryRoundHalf)
        if (historyRoundHalfView != null) {
            historyRoundHalfView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    historyRoundIsHalf = !historyRoundIsHalf
                    ImageLoaderUtils.setImageResId(
                        if (historyRoundIsHalf) R.mipmap.btn_choice_analysis_s else R.mipmap.btn_choice_analysis_n,
                        requireView().findViewById(R.id.ivHistoryRoundHalf)
                    )
                    // Rebuilds both history columns from the cached historyRoundBean using the
                    // other list (listHalf or listFull).
                    setHistoryRoundData()
                }
            })
        }
        // Same collapse pattern for the goal-time table.
        val goalTimeLayout = requireView().findViewById<LinearLayout>(R.id.llGoalTimeContent)
        if (goalTimeLayout != null) {
            goalTimeLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    goalTimeIsShow = !goalTimeIsShow
                    val content = requireView().findViewById<FrameLayout>(R.id.goalTimeContent)
                    if (content != null) {
                        content.visibility = if (goalTimeIsShow) View.VISIBLE else View.GONE
                    }
                    ImageLoaderUtils.setImageResId(
                        if (goalTimeIsShow) R.mipmap.btn_arrow_lower else R.mipmap.btn_arrow_retract,
                        requireView().findViewById(R.id.ivGoalTimeIcon)
                    )
                }
            })
        }

        // Same collapse pattern for the corner-time table.
        val cornerTimeLayout = requireView().findViewById<LinearLayout>(R.id.llCornerTimeContent)
        if (cornerTimeLayout != null) {
            cornerTimeLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    cornerTimeIsShow = !cornerTimeIsShow

                    val content = requireView().findViewById<FrameLayout>(R.id.cornerTimeContent)
                    if (content != null) {
                        content.visibility = if (cornerTimeIsShow) View.VISIBLE else View.GONE
                    }
                    ImageLoaderUtils.setImageResId(
                        if (cornerTimeIsShow) R.mipmap.btn_arrow_lower else R.mipmap.btn_arrow_retract,
                        requireView().findViewById(R.id.ivCornerTimeIcon)
                    )
                }
            })
        }

        // Same collapse pattern for the averages block.
        val averageLayout = requireView().findViewById<LinearLayout>(R.id.llAverageContent)
        if (averageLayout != null) {
            averageLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    averageIsShow = !averageIsShow

                    val content = requireView().findViewById<FrameLayout>(R.id.averageContent)
                    if (content != null) {
                        content.visibility = if (averageIsShow) View.VISIBLE else View.GONE
                    }
                    ImageLoaderUtils.setImageResId(
                        if (averageIsShow) R.mipmap.btn_arrow_lower else R.mipmap.btn_arrow_retract,
                        requireView().findViewById(R.id.ivAverageIcon)
                    )
                }
            })
        }

        // Same collapse pattern for the future-match block.
        val futureLayout = requireView().findViewById<LinearLayout>(R.id.llFutureContent)
        if (futureLayout != null) {
            futureLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    futureMatchIsShow = !futureMatchIsShow

                    val content = requireView().findViewById<FrameLayout>(R.id.futureMatchContent)
                    if (content != null) {
                        content.visibility = if (futureMatchIsShow) View.VISIBLE else View.GONE
                    }
                    ImageLoaderUtils.setImageResId(
                        if (futureMatchIsShow) R.mipmap.btn_arrow_lower else R.mipmap.btn_arrow_retract,
                        requireView().findViewById(R.id.ivFutureIcon)
                    )
                }
            })
        }
        // The host's refresh callback calls initData without checking isFastLoading. After the
        // first reply this is the only path that requests data again.
        if (mContext is DetailsFootBallActivity) {
            (mContext as DetailsFootBallActivity).setIRefreshListenerAnaly(object :
                IRefreshListener {
                override fun onRefresh() {
                    initData()
                }
            })
        }


        // 赛事同析  历史交锋
        historyBattleAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                i: Int
            ) {
                // i is the adapter position and indexes historyBattleDataList, the list this
                // adapter was built with. The opened DetailsFootBallActivity receives that
                // record's matchId under the extra key thirdId.
                startActivity(
                    Intent(
                        mContext,
                        DetailsFootBallActivity::class.java
                    ).putExtra(
                        "thirdId",
                        historyBattleDataList[i].matchId
                    )
                )
            }
        })
        /// 赛事同析 近期战绩 主队
        recentRecordHomeAdapter.setOnItemClickListener(object :
            BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                i: Int
            ) {
                // Position i indexes recentRecordHomeDataList, the list given to
                // recentRecordHomeAdapter, so the home column opens the tapped record's match.
                startActivity(
                    Intent(
                        mContext,
                        DetailsFootBallActivity::class.java
                    ).putExtra(
                        "thirdId",
                        recentRecordHomeDataList[i].matchId
                    )
                )
            }
        })
        /// 赛事同析 近期战绩 客队
        recentRecordGuestAdapter.setOnItemClickListener(object :
            BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                i: Int
            ) {
                // Position i indexes recentRecordGuestDataList; the same thirdId extra is used as
                // in the other lists.
                startActivity(
                    Intent(
                        mContext,
                        DetailsFootBallActivity::class.java
                    ).putExtra(
                        "thirdId",
                        recentRecordGuestDataList[i].matchId
                    )
                )
            }
        })
        /// 历史对战（主队数据）
        historyRoundHomeAdapter.setOnItemClickListener(object :
            BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                i: Int
            ) {
                // Position i indexes historyRoundHomeDataList, the home history list.
                startActivity(
                    Intent(
                        mContext,
                        DetailsFootBallActivity::class.java
                    ).putExtra(
                        "thirdId",
                        historyRoundHomeDataList[i].matchId
                    )
                )
            }
        })
        /// 历史对战（客队数据）
        historyRoundGuestAdapter.setOnItemClickListener(object :
            BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                i: Int
            ) {
                // Position i indexes historyRoundGuestDataList, the guest history list.
                startActivity(
                    Intent(
                        mContext,
                        DetailsFootBallActivity::class.java
                    ).putExtra(
                        "thirdId",
                        historyRoundGuestDataList[i].matchId
                    )
                )
            }
        })

        // Both jump labels open DataBaseFootballSeasonActivity with leagueIds and leagueInfo taken
        // from matchInfoBean. Before the first response matchInfoBean is null, and the extras get
        // whatever isEmptyDef yields for null.
        requireView().findViewById<TextView>(R.id.tvCupJumpDataBase).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                var intent=Intent(mContext,DataBaseFootballSeasonActivity::class.java)
                intent.putExtra("leagueIds",matchInfoBean?.lgId.isEmptyDef())
                intent.putExtra("leagueInfo",matchInfoBean?.lgName.isEmptyDef())
                startActivity(intent)
            }

        })
        // Same jump as tvCupJumpDataBase, with identical extras.
        requireView().findViewById<TextView>(R.id.tvLeagueJumpDataBase).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                var intent=Intent(mContext,DataBaseFootballSeasonActivity::class.java)
                intent.putExtra("leagueIds",matchInfoBean?.lgId.isEmptyDef())
                intent.putExtra("leagueInfo",matchInfoBean?.lgName.isEmptyDef())
                startActivity(intent)
            }

        })


    }

    // 延迟请求分析数据
    private fun initData() {
        // Posts to handler with a 100 ms delay. Nothing cancels earlier posts, so repeated
        // onResume or refresh calls each schedule their own request. The ids are read when the
        // block runs, not when it is posted, and become empty strings when the host is not
        // DetailsFootBallActivity.
        handler.postDelayed({
            mPresenter.requestData(
                if (mContext is DetailsFootBallActivity) (mContext as DetailsFootBallActivity).thirdId else "",
                if (mContext is DetailsFootBallActivity) (mContext as DetailsFootBallActivity).mLeagueId else ""
            )
        }, 100)
    }

    /**
     * Shows the progress bar; ?.run skips this when the layout has no progress view.
     */
    override fun loading() {
        requireView().findViewById<ContentLoadingProgressBar>(R.id.progress)?.run {
            visibility = View.VISIBLE
        }
    }

    /**
     * Marks loading as done so that onResume stops requesting again, hides the progress bar and
     * shows the no-data layout. Every section keeps what it last showed, because nothing here
     * clears the cached beans or lists.
     */
    override fun onError() {
        isFastLoading = true

        requireView().findViewById<ContentLoadingProgressBar>(R.id.progress)?.run {
            visibility = View.GONE
        }

        requireView().findViewById<LinearLayout>(R.id.noDataDataContent)?.run {
            visibility = View.VISIBLE
        }

        // 刷新结束,刷新悬浮按钮是否显示
        if (mContext is DetailsFootBallActivity) {
            (mContext as DetailsFootBallActivity).responseOver()
        }
    }

    /**
     * Applies a loaded result: it sets isFastLoading, restores the tab, hides the no-data layout,
     * then stores each section's bean and redraws that section. Every setter after the group rank
     * reads matchInfoBean, so matchInfoBean must be stored before them.
     */
    override fun responseData() {
        isFastLoading = true

        // Reapplies the current tab; on the first response currentType is 1, so the data tab is
        // shown.
        titleChanger(currentType);

        // 隐藏无数据布局
        requireView().findViewById<LinearLayout>(R.id.noDataDataContent)?.run {
            visibility = View.GONE
        }

        //比赛信息
        matchInfoBean = mPresenter.getData()?.matchInfo


        // ---------------同组排名
        // 保存数据
        cupScoreRankDataList.clear()
        // A non-null groupRank is copied in. A null one leaves the list empty, which
        // setCupScoreRankData turns into a hidden block. getData is called again for each section,
        // and any section whose part is null is stored as null.
        mPresenter.getData()?.groupRank?.run {
            cupScoreRankDataList.addAll(mPresenter.getData()?.groupRank!!)
        }
        // 显示赋值
        setCupScoreRankData();

        // ---------------积分排名
        // 保存积分榜数据
        scoreRankData = mPresenter.getData()?.scoreRank;

        // 显示排名赋值
        setScoreRankData()

        // ---------------历史交锋
        // 保存历史交锋
        historyBattleBean = mPresenter.getData()?.historyBattle;

        // 显示 历史交锋赋值
        setHistoryBattleData()

        // ---------------近期战绩
        // 保存近期战绩
        recentRecordBean = mPresenter.getData()?.recentRecord

        // 显示 近期战绩赋值
        setRecentRecordData()

        // ---------------历史盘路
        // 保存历史盘路
        historyRoundBean = mPresenter.getData()?.historyRound

        // 显示 历史盘路赋值
        setHistoryRoundData()

        // ---------------进球时间
        // 保存进球时间
        goalTimeBean = mPresenter.getData()?.goalTime

        // 显示 进球时间赋值
        setGoalTimeData()

        // ---------------角球时间
        // 保存角球时间
        cornerTimeBean = mPresenter.getData()?.cornerTime

        // 显示 角球时间赋值
        setCornerTimeData()

        // ---------------交战数据
        // 保存交战数据
        averageBean = mPresenter.getData()?.average

        // 显示 交战数据赋值
        setAverageData()

        // ---------------赛程
        // 保存赛程数据
        futureMatchBean = mPresenter.getData()?.futureMatch;

        // 显示 赛程赋值
        setFutureMatchData();


        // 关闭进度条
        requireView().findViewById<ContentLoadingProgressBar>(R.id.progress).run {
            // Closes the progress bar; ?.run is not used on this lookup, unlike loading and
            // onError.
            visibility = View.GONE
        }

        // 刷新结束,刷新悬浮按钮是否显示
        if (mContext is DetailsFootBallActivity) {
            (mContext as DetailsFootBallActivity).responseOver()
        }
    }

    /**
     * Keeps the radio checks and the four panels in step with type: each panel is VISIBLE only for
     * its own code and GONE otherwise. With type 2 the model panel shows and all three buttons are
     * unchecked; a code outside 0..3 hides all panels and unchecks every button.
     */
    private fun titleChanger(type: Int) {
        currentType = type;

        // 相同盘路
        requireView().findViewById<RadioButton>(R.id.rbSamePlate)?.run {
            isChecked = (type == 0);
        }
        // 数据
        requireView().findViewById<RadioButton>(R.id.rbData)?.run {
            isChecked = (type == 1);
        }
        // 概率
        requireView().findViewById<RadioButton>(R.id.rbProbability)?.run {
            isChecked = (type == 3);
        }

        //相同盘路布局显示
        requireView().findViewById<RelativeLayout>(R.id.flSamePlateContent)?.run {
            visibility = if (type == 0) View.VISIBLE else View.GONE
        }
        //数据布局显示
        requireView().findViewById<RelativeLayout>(R.id.flDataContent)?.run {
            visibility = if (type == 1) View.VISIBLE else View.GONE
        }

        // 模型布局
        requireView().findViewById<RelativeLayout>(R.id.flModelContent)?.run {
            visibility = if (type == 2) View.VISIBLE else View.GONE
        }

        // 概率布局显示
        requireView().findViewById<RelativeLayout>(R.id.flProbabilityContent)?.run {
            visibility = if (type == 3) View.VISIBLE else View.GONE
        }

    }

    /**
     * Only shows or hides llCupScoreRankContentItem by whether the list is empty, then notifies
     * the adapter; the list itself is filled by responseData.
     */
    private fun setCupScoreRankData() {
        // 如果有数据就设置布局显示
        cupScoreRankDataList.run {
            requireView().findViewById<LinearLayout>(R.id.llCupScoreRankContentItem)?.run {
                visibility = if (cupScoreRankDataList.size == 0) View.GONE else View.VISIBLE
            }
        }
        // 刷新数据
        cupScoreRankAdapter.notifyDataSetChanged();
    }

    /**
     * Fills the points table for both teams. Each side is a list whose index 0, 1 and 2 feed the
     * Total, Home and Guest rows. Entries past index 2 are ignored, and a shorter list leaves the
     * missing rows with the text from an earlier call.
     */
    private fun setScoreRankData() {
        // No points data: hide the block and skip the rest, so the team names and cells keep their
        // previous values.
        if (scoreRankData == null) {
            view!!.findViewById<LinearLayout>(R.id.llScoreRankContentItem)
                .takeIf { null != it }?.apply {
                    visibility = View.GONE
                }
            return
        }
        view!!.findViewById<LinearLayout>(R.id.llScoreRankContentItem)
            .takeIf { null != it }?.apply {
                visibility = View.VISIBLE
            }

        view!!.findViewById<TextView>(R.id.tvScoreRankNameHome).apply {
            if (null != this) {
                text = isEmptyDef(matchInfoBean?.hometeam)
            }
        }
        view!!.findViewById<TextView>(R.id.tvScoreRankNameGuest).apply {
            if (null != this) {
                text = isEmptyDef(matchInfoBean?.guestteam)
            }
        }

        scoreRankData?.apply {
            // With scoreRankIsHalf off this reads homeFull, with it on homeHalf; a null list skips
            // the home rows entirely.
            val bean = if (!scoreRankIsHalf) homeFull else homeHalf
            bean?.forEachIndexed { index, it ->
                when (index) {
                    // Row index 0: the Total row of the home team; the cells follow the same order
                    // in every row (matches, win, draw, lose, goal, miss, difference, score, rank,
                    // winRate).
                    0 -> {
                        view!!.findViewById<TextView>(R.id.tvHomeTotalMatch).apply {
                            if (null != this) {
                                text = isEmptyDef(it.matchs)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvHomeTotalWin).apply {
                            if (null != this) {
                                text = isEmptyDef(it.win)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvHomeTotalDraw).apply {
                            if (null != this) {
                                text = isEmptyDef(it.draw)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvHomeTotalFail).apply {
                            if (null != this) {
                                text = isEmptyDef(it.lose)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvHomeTotalGet).apply {
                            if (null != this) {
                                text = isEmptyDef(it.goal)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvHomeTotalLose).apply {
                            if (null != this) {
                                text = isEmptyDef(it.miss)
                            }
                        }

                        // Goal difference; stays empty when goal or miss is missing or not a number
                        var harvest = "";
                        try {
                            // For example, goal "12" and miss "7" give "5", and goal "3" and miss
                            // "8" give "-5".
                            harvest = (it.goal!!.toInt() - it.miss!!.toInt()).toString()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        view!!.findViewById<TextView>(R.id.tvHomeTotalHarvest).apply {
                            if (null != this) {
                                // The Total row passes harvest through isEmptyDef, while the Home
                                // and Guest rows below set the raw string.
                                text = isEmptyDef(harvest)
                            }
                        }

                        view!!.findViewById<TextView>(R.id.tvHomeTotalIntegral).apply {
                            if (null != this) {
                                text = isEmptyDef(it.score)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvHomeTotalRanking).apply {
                            if (null != this) {
                                text = isEmptyDef(it.rank)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvHomeTotalWinning).apply {
                            if (null != this) {
                                text = isEmptyDef(it.winRate)
                            }
                        }
                    }
                    // Row index 1 feeds the tvHomeHome* cells.
                    1 -> {
                        view!!.findViewById<TextView>(R.id.tvHomeHomeMatch).apply {
                            if (null != this) {
                                text = isEmptyDef(it.matchs)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvHomeHomeWin).apply {
                            if (null != this) {
                                text = isEmptyDef(it.win)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvHomeHomeDraw).apply {
                            if (null != this) {
                                text = isEmptyDef(it.draw)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvHomeHomeFail).apply {
                            if (null != this) {
                                text = isEmptyDef(it.lose)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvHomeHomeGet).apply {
                            if (null != this) {
                                text = isEmptyDef(it.goal)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvHomeHomeLose).apply {
                            if (null != this) {
                                text = isEmptyDef(it.miss)
                            }
                        }

                        var harvest = "";
                        try {
                            harvest = (it.goal!!.toInt() - it.miss!!.toInt()).toString()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        view!!.findViewById<TextView>(R.id.tvHomeHomeHarvest).apply {
                            if (null != this) {
                                // The raw difference string is set here, so an exception leaves
                                // this cell as "".
                                text = harvest
                            }
                        }

                        view!!.findViewById<TextView>(R.id.tvHomeHomeIntegral).apply {
                            if (null != this) {
                                text = isEmptyDef(it.score)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvHomeHomeRanking).apply {
                            if (null != this) {
                                text = isEmptyDef(it.rank)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvHomeHomeWinning).apply {
                            if (null != this) {
                                text = isEmptyDef(it.winRate)
                            }
                        }
                    }
                    // Row index 2 feeds the tvHomeGuest* cells.
                    2 -> {
                        view!!.findViewById<TextView>(R.id.tvHomeGuestMatch).apply {
                            if (null != this) {
                                text = isEmptyDef(it.matchs)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvHomeGuestWin).apply {
                            if (null != this) {
                                text = isEmptyDef(it.win)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvHomeGuestDraw).apply {
                            if (null != this) {
                                text = isEmptyDef(it.draw)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvHomeGuestFail).apply {
                            if (null != this) {
                                text = isEmptyDef(it.lose)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvHomeGuestGet).apply {
                            if (null != this) {
                                text = isEmptyDef(it.goal)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvHomeGuestLose).apply {
                            if (null != this) {
                                text = isEmptyDef(it.miss)
                            }
                        }

                        var harvest = "";
                        try {
                            harvest = (it.goal!!.toInt() - it.miss!!.toInt()).toString()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        view!!.findViewById<TextView>(R.id.tvHomeGuestHarvest).apply {
                            if (null != this) {
                                text = harvest
                            }
                        }

                        view!!.findViewById<TextView>(R.id.tvHomeGuestIntegral).apply {
                            if (null != this) {
                                text = isEmptyDef(it.score)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvHomeGuestRanking).apply {
                            if (null != this) {
                                text = isEmptyDef(it.rank)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvHomeGuestWinning).apply {
                            if (null != this) {
                                text = isEmptyDef(it.winRate)
                            }
                        }
                    }
                }
            }

            // Guest team side: guestFull or guestHalf by the same flag, with index 0, 1 and 2
            // feeding the tvGuestTotal*, tvGuestHome* and tvGuestGuest* rows.
            val guest = if (!scoreRankIsHalf) guestFull else guestHalf
            guest?.forEachIndexed { index, it ->
                when (index) {
                    0 -> {
                        view!!.findViewById<TextView>(R.id.tvGuestTotalMatch).apply {
                            if (null != this) {
                                text = isEmptyDef(it.matchs)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvGuestTotalWin).apply {
                            if (null != this) {
                                text = isEmptyDef(it.win)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvGuestTotalDraw).apply {
                            if (null != this) {
                                text = isEmptyDef(it.draw)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvGuestTotalFail).apply {
                            if (null != this) {
                                text = isEmptyDef(it.lose)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvGuestTotalGet).apply {
                            if (null != this) {
                                text = isEmptyDef(it.goal)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvGuestTotalLose).apply {
                            if (null != this) {
                                text = isEmptyDef(it.miss)
                            }
                        }

                        var harvest = "";
                        try {
                            // Same difference rule as for the home rows: goal "5" and miss "5"
                            // give "0", and a missing or non-numeric value leaves it "".
                            harvest = (it.goal!!.toInt() - it.miss!!.toInt()).toString()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        view!!.findViewById<TextView>(R.id.tvGuestTotalHarvest).apply {
                            if (null != this) {
                                text = harvest
                            }
                        }

                        view!!.findViewById<TextView>(R.id.tvGuestTotalIntegral).apply {
                            if (null != this) {
                                text = isEmptyDef(it.score)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvGuestTotalRanking).apply {
                            if (null != this) {
                                text = isEmptyDef(it.rank)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvGuestTotalWinning).apply {
                            if (null != this) {
                                text = isEmptyDef(it.winRate)
                            }
                        }
                    }
                    1 -> {
                        view!!.findViewById<TextView>(R.id.tvGuestHomeMatch).apply {
                            if (null != this) {
                                text = isEmptyDef(it.matchs)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvGuestHomeWin).apply {
                            if (null != this) {
                                text = isEmptyDef(it.win)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvGuestHomeDraw).apply {
                            if (null != this) {
                                text = isEmptyDef(it.draw)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvGuestHomeFail).apply {
                            if (null != this) {
                                text = isEmptyDef(it.lose)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvGuestHomeGet).apply {
                            if (null != this) {
                                text = isEmptyDef(it.goal)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvGuestHomeLose).apply {
                            if (null != this) {
                                text = isEmptyDef(it.miss)
                            }
                        }

                        var harvest = "";
                        try {
                            harvest = (it.goal!!.toInt() - it.miss!!.toInt()).toString()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        view!!.findViewById<TextView>(R.id.tvGuestHomeHarvest).apply {
                            if (null != this) {
                                text = harvest
                            }
                        }

                        view!!.findViewById<TextView>(R.id.tvGuestHomeIntegral).apply {
                            if (null != this) {
                                text = isEmptyDef(it.score)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvGuestHomeRanking).apply {
                            if (null != this) {
                                text = isEmptyDef(it.rank)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvGuestHomeWinning).apply {
                            if (null != this) {
                                text = isEmptyDef(it.winRate)
                            }
                        }
                    }
                    2 -> {
                        view!!.findViewById<TextView>(R.id.tvGuestGuestMatch).apply {
                            if (null != this) {
                                text = isEmptyDef(it.matchs)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvGuestGuestWin).apply {
                            if (null != this) {
                                text = isEmptyDef(it.win)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvGuestGuestDraw).apply {
                            if (null != this) {
                                text = isEmptyDef(it.draw)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvGuestGuestFail).apply {
                            if (null != this) {
                                text = isEmptyDef(it.lose)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvGuestGuestGet).apply {
                            if (null != this) {
                                text = isEmptyDef(it.goal)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvGuestGuestLose).apply {
                            if (null != this) {
                                text = isEmptyDef(it.miss)
                            }
                        }

                        var harvest = "";
                        try {
                            harvest = (it.goal!!.toInt() - it.miss!!.toInt()).toString()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        view!!.findViewById<TextView>(R.id.tvGuestGuestHarvest).apply {
                            if (null != this) {
                                text = harvest
                            }
                        }

                        view!!.findViewById<TextView>(R.id.tvGuestGuestIntegral).apply {
                            if (null != this) {
                                text = isEmptyDef(it.score)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvGuestGuestRanking).apply {
                            if (null != this) {
                                text = isEmptyDef(it.rank)
                            }
                        }
                        view!!.findViewById<TextView>(R.id.tvGuestGuestWinning).apply {
                            if (null != this) {
                                text = isEmptyDef(it.winRate)
                            }
                        }
                    }
                }
            }
        }
    }

    // Fills the head-to-head history section: filters the records, counts results and builds the trend views.
    private fun setHistoryBattleData(){
        // The source list is chosen by historyBattleIsHalf. A null bean or list returns at once,
        // leaving the name, counts, trend row and historyBattleDataList as they were.
        var anaList: List<HistoryRoundDataBean> = if(!historyBattleIsHalf){
            historyBattleBean?.listFull ?: return
        }else {
            historyBattleBean?.listHalf ?: return
        }
        // Only the home team name is set for this section; the counts and percentages below are
        // all read from the home team's point of view.
        requireView().findViewById<TextView?>(R.id.tvHistoryBattleNameHome)?.text = matchInfoBean?.hometeam.isEmptyDef()
        // Cleared only after the early return above, so the displayed list stays intact when there
        // is no data.
        historyBattleDataList.clear()

        var compareHomeList = ArrayList<HistoryRoundDataBean>()
        // Venue filter: with historyBattleIsHome on, only records where the current home team is
        // homeTeamId are kept; off copies every record.
        if (historyBattleIsHome){
            for (data in anaList) {
                if(data.homeTeamId == matchInfoBean?.hoId){
                    compareHomeList.add(data)
                }
            }
        }else {
            compareHomeList.addAll(anaList)
        }


        // League filter applied after the venue filter. When the host is not
        // DetailsFootBallActivity, each leagueId is compared with an empty string.
        compareHomeList = if (historyBattleIsMatch){
            val list = ArrayList<HistoryRoundDataBean>()
            for (data in compareHomeList) {
                if(data.leagueId == (if (mContext is DetailsFootBallActivity) (mContext as DetailsFootBallActivity).mLeagueId else "")){
                    list.add(data)
                }
            }
            list
        }else {
            compareHomeList
        }

        // 最多显示10场
        if (compareHomeList.size > 10){
            // Keeps the first 10 records in the order received; for example, 14 filtered records
            // keep indices 0 to 9.
            for (i in 0..9) {
                historyBattleDataList.add(compareHomeList[i])
            }
        }else {
            historyBattleDataList.addAll(compareHomeList)
        }
        var homeSzView = arrayListOf<TextView>()
        var sizeSzView = arrayListOf<TextView>()
        var homeWin = 0;
        var homeFlat = 0;
        var homeLost = 0;
        var home1X2Win = 0;
        var homeSizeWin = 0;
        // matchResult 0, 1 and 2 count as win, draw and loss. Any other code is counted nowhere,
        // but the record still counts in the list size used for the percentages.
        for (data in historyBattleDataList) {
            when(data.matchResult){
                0->{
                    homeWin++;
                }
                1->{
                    homeFlat++;
                }
                2->{
                    homeLost++;
                }
            }
            var homeSzTv = TextView(mContext)
            homeSzTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_10))
            // Element 3 of oddsBase holds the odds results used for the trend. If it is null the
            // record adds no trend views and no handicap or size counts, though its match result
            // was already counted above.
            if (data.oddsBase[3] != null){
                var odds = data.oddsBase[3] as HistoryRoundOddsDataBean
                var get1X2 = odds.letFirstResult
                // letFirstResult 0 adds to home1X2Win and shows the win text, 1 shows the draw
                // text, 2 shows the lose text; any other code gives an empty view that still takes
                // a slot in the trend row.
                when(get1X2){
                    0->{
                        home1X2Win++
                        homeSzTv.text = getStr(R.string.analysis_history_battle_text_win)
                        homeSzTv.setTextColor(getCol(mContext,R.color.login_verify_time_color))
                    }
                    1->{
                        homeSzTv.text = getStr(R.string.analysis_history_battle_text_ping)
                        homeSzTv.setTextColor(getCol(mContext,R.color.analysis_item_ping_color))
                    }
                    2->{
                        homeSzTv.text = getStr(R.string.analysis_history_battle_text_lose)
                        homeSzTv.setTextColor(getCol(mContext,R.color.analysis_item_lost_color))
                    }
                    else ->{
                        homeSzTv.text = ""
                    }
                }
                homeSzView.add(homeSzTv)
                var sizeTv = TextView(mContext)
                sizeTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_10))
                var getSize = odds.sizeFirstResult
                // sizeFirstResult 0 adds to homeSizeWin and shows the max text, 1 draw, 2 min;
                // other codes give an empty view.
                when(getSize){
                    0->{
                        homeSizeWin++
                        sizeTv.text = getStr(R.string.analysis_history_battle_text_max)
                        sizeTv.setTextColor(getCol(mContext,R.color.login_verify_time_color))
                    }
                    1->{
                        sizeTv.text = getStr(R.string.analysis_history_battle_text_ping)
                        sizeTv.setTextColor(getCol(mContext,R.color.analysis_item_ping_color))
                    }
                    2->{
                        sizeTv.text = getStr(R.string.analysis_history_battle_text_min)
                        sizeTv.setTextColor(getCol(mContext,R.color.analysis_item_lost_color))
                    }
                    else ->{
                        sizeTv.text = ""
                    }
                }
                sizeSzView.add(sizeTv)
            }
        }
        var homeWinTv = requireView().findViewById<TextView?>(R.id.tvHistoryBattleNameHomeWin)
        homeWinTv?.text = getStr(R.string.analysis_integral_ranking_title_win)+homeWin
        var homeFlatTv = requireView().findViewById<TextView?>(R.id.tvHistoryBattleNameHomeFlat)
        homeFlatTv?.text = getStr(R.string.analysis_integral_ranking_title_draw)+homeFlat
        var homeLostTv = requireView().findViewById<TextView?>(R.id.tvHistoryBattleNameHomeLose)
        homeLostTv?.text = getStr(R.string.analysis_integral_ranking_title_fail)+homeLost

        var home2X = requireView().findViewById<TextView?>(R.id.tvHistoryBattleNameHomeProportion)
        // Integer percentages of the displayed list: 3 wins in 7 records give 300 / 7 = 42%. A
        // zero count returns "0%" before dividing, and an empty list always has zero counts, so
        // the division never runs with size 0.
        home2X?.text = if (homeWin == 0) "0%" else (homeWin*100/historyBattleDataList.size).toString()+"%"
        var home1X2 = requireView().findViewById<TextView?>(R.id.tvHistoryBattleNameHomeWinProportion)
        home1X2?.text = if(home1X2Win == 0) "0%" else (home1X2Win*100/historyBattleDataList.size).toString()+"%"
        var homeSize = requireView().findViewById<TextView?>(R.id.tvHistoryBattleNameHomeMaxProportion)
        homeSize?.text = if(homeSizeWin == 0) "0%" else (homeSizeWin*100/historyBattleDataList.size).toString()+"%"

        // The trend row is cleared and rebuilt: all handicap views first, then a two-space spacer,
        // then all size views, for example 8 entries, spacer, 8 entries.
        requireView().findViewById<LinearLayout?>(R.id.llHistoryBattleHomeTrendContent)?.removeAllViews()
        for (data in homeSzView) {
            requireView().findViewById<LinearLayout?>(R.id.llHistoryBattleHomeTrendContent)?.addView(data)
        }
        var space = TextView(mContext)
        space.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_10))
        space.text = "  "
        requireView().findViewById<LinearLayout?>(R.id.llHistoryBattleHomeTrendContent)?.addView(space)
        for (data in sizeSzView) {
            requireView().findViewById<LinearLayout?>(R.id.llHistoryBattleHomeTrendContent)?.addView(data)
        }
        // Called after historyBattleDataList is refilled; gets hoId, or "" when matchInfoBean is
        // null.
        historyBattleAdapter.setHomeTeamId(matchInfoBean?.hoId ?: "")
    }

    /*--------------------------近期战绩开始---------------------------*/
    /*---------------------------近期战绩结束----------------------------*/


    private fun setRecentRecordData() {
        // Rebuilds both recent-record columns by applying three filters in order: venue
        // (recentRecordIsHome), league (recentRecordIsMatch), then the row cap
        // (recentRecordIsTwenty). A null recentRecordBean yields two empty columns with 0 counts
        // and "0%".
        requireView().findViewById<TextView>(
            R.id.tvRecentNameHome
        )?.text =
            isEmptyDef(matchInfoBean?.hometeam)
        requireView().findViewById<TextView>(
            R.id.tvRecentNameGuest
        )?.text =
            isEmptyDef(matchInfoBean?.guestteam)

        // Both display lists are cleared first; every later step only adds to them.
        recentRecordHomeDataList.clear()
        recentRecordGuestDataList.clear()

        //表示主队
        val homeDataList = ArrayList<RecentRecordDataBean>()
        //表示客队
        val guestDataList = ArrayList<RecentRecordDataBean>()
        // Venue filter: the home column keeps records with homeTeamId equal to hoId, and the guest
        // column keeps records with guestTeamId equal to guId.
        if (recentRecordIsHome) {  //主队或者客队
            //主队筛选主队
            recentRecordBean?.home?.forEach {
                if (it.homeTeamId == matchInfoBean?.hoId) {
                    homeDataList.add(it)
                }
            }
            //客队筛选客队
            recentRecordBean?.guest?.forEach {
                if (it.guestTeamId == matchInfoBean?.guId) {
                    guestDataList.add(it)
                }
            }
        } else { //全部
            // Without the venue filter each column takes its whole source list; a null side stays
            // empty.
            if (recentRecordBean?.home != null) {
                homeDataList.addAll(recentRecordBean?.home!!)
            }
            if (recentRecordBean?.guest != null) {
                guestDataList.addAll(recentRecordBean?.guest!!)
            }
        }

        val homeTempDataList = ArrayList<RecentRecordDataBean>()
        val guestTempDataList = ArrayList<RecentRecordDataBean>()
        // League filter against the host's mLeagueId, read again for each record; outside
        // DetailsFootBallActivity that is an empty string.
        if (recentRecordIsMatch) { //赛事
            homeDataList.forEach {
                val mLeagueId = if (mContext is DetailsFootBallActivity) (mContext as DetailsFootBallActivity).mLeagueId else ""
                if (it.leagueId == mLeagueId) {
                    homeTempDataList.add(it)
                }
            }
            guestDataList.forEach {
                val mLeagueId = if (mContext is DetailsFootBallActivity) (mContext as DetailsFootBallActivity).mLeagueId else ""
                if (it.leagueId == mLeagueId) {
                    guestTempDataList.add(it)
                }
            }
        } else { //全部
            homeTempDataList.addAll(homeDataList)
            guestTempDataList.addAll(guestDataList)
        }

        //按10场或20场截取数据
        if (recentRecordIsTwenty) {
            // forEachIndexed still walks every record, but only indices below 20 are added; for
            // example, 35 filtered records keep 0 to 19.
            homeTempDataList.forEachIndexed { index, recordDataBean ->
                if (index < 20)
                    recentRecordHomeDataList.add(recordDataBean)
            }
            guestTempDataList.forEachIndexed { index, recordDataBean ->
                if (index < 20)
                    recentRecordGuestDataList.add(recordDataBean)
            }
        } else {
            // Ten-row cap: 7 records keep all 7, 15 keep indices 0 to 9.
            homeTempDataList.forEachIndexed { index, recordDataBean ->
                if (index < 10)
                    recentRecordHomeDataList.add(recordDataBean)
            }
            guestTempDataList.forEachIndexed { index, recordDataBean ->
                if (index < 10)
                    recentRecordGuestDataList.add(recordDataBean)
            }
        }

        /*---主队数据---*/
        //存储让盘的文本样式
        val textLetViewList = ArrayList<TextView>()
        //存储最大小的文本样式
        val textSizeViewList = ArrayList<TextView>()

        var homeWinCount = 0  //胜局
        var homeFlatCount = 0  //平局
        var homeFailCount = 0  //负局
        var homeLetWinCount = 0  //让盘-赢 的次数
        var homeSizeMaxCount = 0  //最大 的次数
        // For each displayed home record, one of the full-time or half-time result codes is picked
        // by recentRecordIsHalf, and the same choice is used for the handicap and size codes.
        recentRecordHomeDataList.forEach {
            val matchResult = if (!recentRecordIsHalf) {  //全场
                it.matchResult
            } else {
                it.matchHalfResult
            }
            // Codes outside 0 to 2 are counted nowhere but still count in the list size used for
            // the percentages.
            when (matchResult) {
                0 ->
                    //主队赢
                    homeWinCount++
                1 ->
                    //平局
                    homeFlatCount++
                2 ->
                    //主队输
                    homeFailCount++
                else -> {
                }
            }
            // Unlike the head-to-head and history sections, every record adds one handicap view
            // and one size view, with empty text for codes outside 0 to 2. So each half of the
            // trend row always has one entry per displayed record.
            val textLetView = TextView(mContext)
            textLetView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_10))
            val letResult = if (!recentRecordIsHalf) {  //全场
                it.letResult
            } else {
                it.letHalfResult
            }
            when (letResult) {
                0 -> {
                    homeLetWinCount++
                    textLetView.text = getStr(R.string.analysis_history_battle_text_win)
                    textLetView.setTextColor(getCol(mContext, R.color.login_verify_time_color))
                }
                1 -> {
                    textLetView.text = getStr(R.string.analysis_history_battle_text_ping)
                    textLetView.setTextColor(getCol(mContext, R.color.analysis_item_ping_color))
                }
                2 -> {
                    textLetView.text = getStr(R.string.analysis_history_battle_text_lose)
                    textLetView.setTextColor(getCol(mContext, R.color.analysis_item_lost_color))
                }
                else -> textLetView.text = ""
            }
            textLetViewList.add(textLetView)

            val textSizeView = TextView(mContext)
            textSizeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_10))
            val sizeResult = if (!recentRecordIsHalf) {  //全场
                it.sizeResult
            } else {
                it.sizeHalfResult
            }
            when (sizeResult) {
                0 -> {
                    homeSizeMaxCount++
                    textSizeView.text = getStr(R.string.analysis_history_battle_text_max)
                    textSizeView.setTextColor(getCol(mContext, R.color.login_verify_time_color))
                }
                1 -> {
                    textSizeView.text = getStr(R.string.analysis_history_battle_text_ping)
                    textSizeView.setTextColor(getCol(mContext, R.color.analysis_item_ping_color))
                }
                2 -> {
                    textSizeView.text = getStr(R.string.analysis_history_battle_text_min)
                    textSizeView.setTextColor(getCol(mContext, R.color.analysis_item_lost_color))
                }
                else -> textSizeView.text = ""
            }
            textSizeViewList.add(textSizeView)
        }

        requireView().findViewById<TextView>(R.id.tvRecentRecordNameHomeWin)?.text = getStr(R.string.analysis_integral_ranking_title_win) + homeWinCount
        requireView().findViewById<TextView>(R.id.tvRecentRecordNameHomeFlat)?.text = getStr(R.string.analysis_integral_ranking_title_draw) + homeFlatCount
        requireView().findViewById<TextView>(R.id.tvRecentRecordNameHomeLose)?.text = getStr(R.string.analysis_integral_ranking_title_fail) + homeFailCount

        // For example, 6 wins among 10 rows show 60%, and 1 among 3 shows 33%. A zero count
        // returns "0%" first, so an empty column never divides by zero.
        requireView().findViewById<TextView>(
            R.id.tvRecentRecordNameHomeProportion
        )?.text =
            if (homeWinCount == 0) {
                "0%"
            } else {
                "${homeWinCount * 100 / recentRecordHomeDataList.size}%"
            }
        requireView().findViewById<TextView>(
            R.id.tvRecentRecordNameHomeWinProportion
        )?.text =
            if (homeLetWinCount == 0) {
                "0%"
            } else {
                "${homeLetWinCount * 100 / recentRecordHomeDataList.size}%"
            }
        requireView().findViewById<TextView>(
            R.id.tvRecentRecordNameHomeMaxProportion
        )?.text =
            if (homeSizeMaxCount == 0) {
                "0%"
            } else {
                "${homeSizeMaxCount * 100 / recentRecordHomeDataList.size}%"
            }
        //清空
        requireView().findViewById<LinearLayout>(R.id.llRecentRecordHomeTrendContent)?.removeAllViews()
        // Handicap views, a two-space spacer, then size views, in the same order as the records.
        for (textView in textLetViewList) {
            requireView().findViewById<LinearLayout>(R.id.llRecentRecordHomeTrendContent)?.addView(textView)
        }
        val textEmptyView = TextView(mContext)
        textEmptyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_10))
        textEmptyView.text = "  "
        requireView().findViewById<LinearLayout>(R.id.llRecentRecordHomeTrendContent)?.addView(textEmptyView)
        for (textView in textSizeViewList) {
            requireView().findViewById<LinearLayout>(R.id.llRecentRecordHomeTrendContent)?.addView(textView)
        }
        // The home adapter gets hoId together with the half flag, so it can read the same
        // full-time or half-time codes as the counts above.
        recentRecordHomeAdapter.setHomeTeamId(matchInfoBean?.hoId ?: "", recentRecordIsHalf)

        /*---客队数据---*/
        //存储让盘的文本样式
        val textLetViewListGuest = ArrayList<TextView>()
        //存储最大小的文本样式
        val textSizeViewListGuest = ArrayList<TextView>()

        var guestWinCount = 0  //胜局
        var guestFlatCount = 0  //平局
        var guestFailCount = 0  //负局
        var guestLetWinCount = 0  //让盘-赢 的次数
        var guestSizeMaxCount = 0  //最大 的次数
        // Same counting for the guest column; the counters below read the codes exactly as stored
        // on each guest record, without flipping them.
        recentRecordGuestDataList.forEach {
            val matchResult = if (!recentRecordIsHalf) {  //全场
                it.matchResult
            } else {
                it.matchHalfResult
            }
            when (matchResult) {
                0 ->
                    //客队赢
                    guestWinCount++
                1 ->
                    //平局
                    guestFlatCount++
                2 ->
                    //客队输
                    guestFailCount++
                else -> {

                }
            }
            val textLetView = TextView(mContext)
            textLetView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_10))
            val letResult = if (!recentRecordIsHalf) {  //全场
                it.letResult
            } else {
                it.letHalfResult
            }
            when (letResult) {
                0 -> {
                    guestLetWinCount++
                    textLetView.text = getStr(R.string.analysis_history_battle_text_win)
                    textLetView.setTextColor(getCol(mContext, R.color.login_verify_time_color))
                }
                1 -> {
                    textLetView.text = getStr(R.string.analysis_history_battle_text_ping)
                    textLetView.setTextColor(getCol(mContext, R.color.analysis_item_ping_color))
                }
                2 -> {
                    textLetView.text = getStr(R.string.analysis_history_battle_text_lose)
                    textLetView.setTextColor(getCol(mContext, R.color.analysis_item_lost_color))
                }
                else -> textLetView.text = ""
            }
            textLetViewListGuest.add(textLetView)

            val textSizeView = TextView(mContext)
            textSizeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_10))
            val sizeResult = if (!recentRecordIsHalf) {  //全场
                it.sizeResult
            } else {
                it.sizeHalfResult
            }
            when (sizeResult) {
                0 -> {
                    guestSizeMaxCount++
                    textSizeView.text = getStr(R.string.analysis_history_battle_text_max)
                    textSizeView.setTextColor(getCol(mContext, R.color.login_verify_time_color))
                }
                1 -> {
                    textSizeView.text = getStr(R.string.analysis_history_battle_text_ping)
                    textSizeView.setTextColor(getCol(mContext, R.color.analysis_item_ping_color))
                }
                2 -> {
                    textSizeView.text = getStr(R.string.analysis_history_battle_text_min)
                    textSizeView.setTextColor(getCol(mContext, R.color.analysis_item_lost_color))
                }
                else -> textSizeView.text = ""
            }
            textSizeViewListGuest.add(textSizeView)
        }

        requireView().findViewById<TextView>(
            R.id.tvRecentRecordNameGuestWin
        )?.text =
            getStr(R.string.analysis_integral_ranking_title_win) + guestWinCount
        requireView().findViewById<TextView>(
            R.id.tvRecentRecordNameGuestFlat
        )?.text =
            getStr(R.string.analysis_integral_ranking_title_draw) + guestFlatCount
        requireView().findViewById<TextView>(
            R.id.tvRecentRecordNameGuestLose
        )?.text =
            getStr(R.string.analysis_integral_ranking_title_fail) + guestFailCount
        // Guest proportions are taken over recentRecordGuestDataList, e.g. 2 in 10 give 20%.
        requireView().findViewById<TextView>(
            R.id.tvRecentRecordNameGuestProportion
        )?.text =
            if (guestWinCount == 0) {
                "0%"
            } else {
                "${guestWinCount * 100 / recentRecordGuestDataList.size}%"
            }
        requireView().findViewById<TextView>(
            R.id.tvRecentRecordNameGuestWinProportion
        )?.text =
            if (guestLetWinCount == 0) {
                "0%"
            } else {
                "${guestLetWinCount * 100 / recentRecordGuestDataList.size}%"
            }
        requireView().findViewById<TextView>(
            R.id.tvRecentRecordNameGuestMaxProportion
        )?.text =
            if (guestSizeMaxCount == 0) {
                "0%"
            } else {
                "${guestSizeMaxCount * 100 / recentRecordGuestDataList.size}%"
            }
        //清空
        requireView().findViewById<LinearLayout>(R.id.llRecentRecordGuestTrendContent)?.removeAllViews()
        for (textView in textLetViewListGuest) {
            requireView().findViewById<LinearLayout>(R.id.llRecentRecordGuestTrendContent)?.addView(textView)
        }
        val textEmptyViewGuest = TextView(mContext)
        textEmptyViewGuest.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_10))
        textEmptyViewGuest.text = "  "
        requireView().findViewById<LinearLayout>(R.id.llRecentRecordGuestTrendContent)?.addView(textEmptyViewGuest)
        for (textView in textSizeViewListGuest) {
            requireView().findViewById<LinearLayout>(R.id.llRecentRecordGuestTrendContent)!!.addView(textView)
        }
        // The guest adapter receives guId as its setHomeTeamId argument, along with the same half
        // flag.
        recentRecordGuestAdapter.setHomeTeamId(matchInfoBean?.guId ?: "", recentRecordIsHalf)
    }

    // Fills the home and guest history team names, result counts, proportions and trend rows,
    // then sets the adapters' home team ids.
    private fun setHistoryRoundData() {
        requireView().findViewById<TextView>(R.id.tvHistoryNameHome)?.text =
            isEmptyDef(matchInfoBean?.hometeam)
        requireView().findViewById<TextView>(R.id.tvHistoryNameGuest)?.text =
            isEmptyDef(matchInfoBean?.guestteam)

        // Each column is refilled on its own: a null side or list leaves only that column empty.
        // There is no venue, league or row-cap filter here, so every record of the chosen list is
        // shown.
        historyRoundHomeDataList.clear()
        historyRoundGuestDataList.clear()
        if (historyRoundIsHalf.not()) {
            if (historyRoundBean?.home != null
                && historyRoundBean?.home?.listFull != null
            ) {
                historyRoundHomeDataList.addAll(historyRoundBean?.home?.listFull!!)
            }
            if (historyRoundBean?.guest != null
                && historyRoundBean?.guest?.listFull != null
            ) {
                historyRoundGuestDataList.addAll(historyRoundBean?.guest?.listFull!!)
            }
        } else {
            if (historyRoundBean?.home != null
                && historyRoundBean?.home?.listHalf != null
            ) {
                historyRoundHomeDataList.addAll(historyRoundBean?.home?.listHalf!!)
            }
            if (historyRoundBean?.guest != null
                && historyRoundBean?.guest?.listHalf != null
            ) {
                historyRoundGuestDataList.addAll(historyRoundBean?.guest?.listHalf!!)
            }
        }

        val homeLetList = ArrayList<TextView>()
        val homeSizeList = ArrayList<TextView>()
        var homeWinNumber = 0
        var homeFlatNumber = 0
        var homeFailNumber = 0
        var homeGoalsNumber = 0
        var homeOversNumber = 0
        // matchResult 0, 1 and 2 add to the win, draw and loss numbers; other codes are counted
        // nowhere but still count in the list size.
        for (homeItem in historyRoundHomeDataList) {
            when (homeItem.matchResult) {
                0 -> {
                    ++homeWinNumber
                }
                1 -> {
                    ++homeFlatNumber
                }
                2 -> {
                    ++homeFailNumber
                }
            }

            val letTextView = TextView(mContext)
            letTextView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.sp_10)
            )

            // Only records whose oddsBase element 3 is non-null add trend views. homeGoalsNumber
            // counts letFirstResult 0 and homeOversNumber counts sizeFirstResult 0.
            if (homeItem.oddsBase.get(3) != null) {
                when ((homeItem.oddsBase.get(3) as HistoryRoundOddsDataBean).letFirstResult) {
                    0 -> {
                        ++homeGoalsNumber
                        letTextView.text = getStr(R.string.analysis_history_battle_text_win)
                        letTextView.setTextColor(getCol(mContext!!,R.color.login_verify_time_color))
                    }
                    1 -> {
                        letTextView.text = getStr(R.string.analysis_history_battle_text_ping)
                        letTextView.setTextColor(getCol(mContext!!,R.color.analysis_item_ping_color))
                    }
                    2 -> {
                        letTextView.text = getStr(R.string.analysis_history_battle_text_lose)
                        letTextView.setTextColor(getCol(mContext!!,R.color.analysis_item_lost_color))
                    }
                    else -> letTextView.text = ""
                }

                homeLetList.add(letTextView)

                val oversTextView = TextView(mContext)
                oversTextView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.sp_10)
                )

                when ((homeItem.oddsBase.get(3) as HistoryRoundOddsDataBean).sizeFirstResult) {
                    0 -> {
                        ++homeOversNumber
                        oversTextView.text = getStr(R.string.analysis_history_battle_text_max)
                        oversTextView.setTextColor(getCol(mContext!!,R.color.login_verify_time_color))
                    }
                    1 -> {
                        oversTextView.text = getStr(R.string.analysis_history_battle_text_ping)
                        oversTextView.setTextColor(getCol(mContext!!,R.color.analysis_item_ping_color))
                    }
                    2 -> {
                        oversTextView.text = getStr(R.string.analysis_history_battle_text_min)
                        oversTextView.setTextColor(getCol(mContext!!,R.color.analysis_item_lost_color))
                    }
                    else -> oversTextView.text = ""
                }

                homeSizeList.add(oversTextView)

            }
        }

        requireView().findViewById<TextView>(R.id.tvHistoryRecordNameHomeWin)?.text =
            getStr(R.string.analysis_integral_ranking_title_win) + homeWinNumber
        requireView().findViewById<TextView>(R.id.tvHistoryRecordNameHomeFlat)?.text =
            getStr(R.string.analysis_integral_ranking_title_draw) + homeFlatNumber
        requireView().findViewById<TextView>(R.id.tvHistoryRecordNameHomeLose)?.text =
            getStr(R.string.analysis_integral_ranking_title_fail) + homeFailNumber

        // Integer percentages of the whole column: 5 wins in 12 records give 41%. A zero count
        // returns "0%" before dividing.
        requireView().findViewById<TextView>(R.id.tvHistoryRecordNameHomeProportion)?.text =
            if (homeWinNumber == 0) {
                "0%"
            } else {
                (homeWinNumber * 100 / historyRoundHomeDataList.size).toString() + "%"
            }

        // Proportion of records with letFirstResult 0, e.g. 4 of 10 give 40%.
        requireView().findViewById<TextView>(R.id.tvHistoryRecordNameHomeWinProportion)?.text =
            if (homeGoalsNumber == 0) {
                "0%"
            } else {
                (homeGoalsNumber * 100 / historyRoundHomeDataList.size).toString() + "%"
            }

        requireView().findViewById<TextView>(R.id.tvHistoryRecordNameHomeMaxProportion)?.text =
            if (homeOversNumber == 0) {
                "0%"
            } else {
                (homeOversNumber * 100 / historyRoundHomeDataList.size).toString() + "%"
            }

        // Trend row: handicap views, a two-space spacer, then size views.
        requireView().findViewById<LinearLayout>(R.id.llHistoryRecordHomeTrendContent)?.removeAllViews()
        for (item in homeLetList) {
            requireView().findViewById<LinearLayout>(R.id.llHistoryRecordHomeTrendContent)
                ?.addView(item)
        }

        val spaceTextView = TextView(mContext)
        spaceTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_10))
        spaceTextView.text = "  "
        requireView().findViewById<LinearLayout>(R.id.llHistoryRecordHomeTrendContent)
            ?.addView(spaceTextView)

        for (item in homeSizeList) {
            requireView().findViewById<LinearLayout>(R.id.llHistoryRecordHomeTrendContent)
                ?.addView(item)
        }

        // Home history adapter gets hoId, or "" when matchInfoBean is null.
        historyRoundHomeAdapter.setHomeTeamId(matchInfoBean?.hoId ?: "")


        val guestLetList = ArrayList<TextView>()
        val guestSizeList = ArrayList<TextView>()
        var guestWinNumber = 0
        var guestFlatNumber = 0
        var guestFailNumber = 0
        var guestGoalsNumber = 0
        var guestOversNumber = 0
        // Same counting for the guest column, with guestGoalsNumber and guestOversNumber counted
        // only for records with a non-null oddsBase element 3.
        for (guestItem in historyRoundGuestDataList) {
            when (guestItem.matchResult) {
                0 -> {
                    ++guestWinNumber
                }
                1 -> {
                    ++guestFlatNumber
                }
                2 -> {
                    ++guestFailNumber
                }
            }

            val letTextView = TextView(mContext)
            letTextView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.sp_10)
            )

            if (guestItem.oddsBase.get(3) != null) {
                when ((guestItem.oddsBase.get(3) as HistoryRoundOddsDataBean).letFirstResult) {
                    0 -> {
                        ++guestGoalsNumber
                        letTextView.text = getStr(R.string.analysis_history_battle_text_win)
                        letTextView.setTextColor(getCol(mContext!!,R.color.login_verify_time_color))
                    }
                    1 -> {
                        letTextView.text = getStr(R.string.analysis_history_battle_text_ping)
                        letTextView.setTextColor(getCol(mContext!!,R.color.analysis_item_ping_color))
                    }
                    2 -> {
                        letTextView.text = getStr(R.string.analysis_history_battle_text_lose)
                        letTextView.setTextColor(getCol(mContext!!,R.color.analysis_item_lost_color))
                    }
                    else -> letTextView.text = ""
                }

                guestLetList.add(letTextView)

                val oversTextView = TextView(mContext)
                oversTextView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.sp_10)
                )

                when ((guestItem.oddsBase.get(3) as HistoryRoundOddsDataBean).sizeFirstResult) {
                    0 -> {
                        ++guestOversNumber
                        oversTextView.text = getStr(R.string.analysis_history_battle_text_max)
                        oversTextView.setTextColor(getCol(mContext!!,R.color.login_verify_time_color))
                    }
                    1 -> {
                        oversTextView.text = getStr(R.string.analysis_history_battle_text_ping)
                        oversTextView.setTextColor(getCol(mContext!!,R.color.analysis_item_ping_color))
                    }
                    2 -> {
                        oversTextView.text = getStr(R.string.analysis_history_battle_text_min)
                        oversTextView.setTextColor(getCol(mContext!!,R.color.analysis_item_lost_color))
                    }
                    else -> oversTextView.text = ""
                }

                guestSizeList.add(oversTextView)

            }
        }

        requireView().findViewById<TextView>(R.id.tvHistoryRecordNameGuestWin)?.text =
            getStr(R.string.analysis_integral_ranking_title_win) + guestWinNumber
        requireView().findViewById<TextView>(R.id.tvHistoryRecordNameGuestFlat)?.text =
            getStr(R.string.analysis_integral_ranking_title_draw) + guestFlatNumber
        requireView().findViewById<TextView>(R.id.tvHistoryRecordNameGuestLose)?.text =
            getStr(R.string.analysis_integral_ranking_title_fail) + guestFailNumber

        // Guest proportions divide by historyRoundGuestDataList.size; a zero count returns "0%"
        // first.
        requireView().findViewById<TextView>(R.id.tvHistoryRecordNameGuestProportion)?.text =
            if (guestWinNumber == 0) {
                "0%"
            } else {
                (guestWinNumber * 100 / historyRoundGuestDataList.size).toString() + "%"
            }

        requireView().findViewById<TextView>(R.id.tvHistoryRecordNameGuestWinProportion)?.text =
            if (guestGoalsNumber == 0) {
                "0%"
            } else {
                (guestGoalsNumber * 100 / historyRoundGuestDataList.size).toString() + "%"
            }

        requireView().findViewById<TextView>(R.id.tvHistoryRecordNameGuestMaxProportion)?.text =
            if (guestOversNumber == 0) {
                "0%"
            } else {
                (guestOversNumber * 100 / historyRoundGuestDataList.size).toString() + "%"
            }

        requireView().findViewById<LinearLayout>(R.id.llHistoryRecordGuestTrendContent)?.removeAllViews()
        for (item in guestLetList) {
            requireView().findViewById<LinearLayout>(R.id.llHistoryRecordGuestTrendContent)
                ?.addView(item)
        }

        val spaceTextViewGuest = TextView(mContext)
        spaceTextViewGuest.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.sp_10)
        )
        spaceTextViewGuest.text = "  "
        requireView().findViewById<LinearLayout>(R.id.llHistoryRecordGuestTrendContent)
            ?.addView(spaceTextViewGuest)

        for (item in guestSizeList) {
            requireView().findViewById<LinearLayout>(R.id.llHistoryRecordGuestTrendContent)
                ?.addView(item)
        }

        // The guest history adapter receives guId as its setHomeTeamId argument.
        historyRoundGuestAdapter.setHomeTeamId(matchInfoBean?.guId ?: "")
    }

    // 按每15分钟区间填充主客队进球时间表格
    private fun setGoalTimeData() {
        // Each cell shows toString of a nullable value, so a missing goalTimeBean or a missing
        // block makes that cell read the string "null" rather than stay blank. The view!! calls
        // throw if the fragment has no view.
        view!!.findViewById<TextView>(R.id.tvGoalTimeNameHome)?.text = isEmptyDef(matchInfoBean?.hometeam)
        view!!.findViewById<TextView>(R.id.tvGoalTimeNameGuest)?.text = isEmptyDef(matchInfoBean?.guestteam)
        // first15Min to sixth15Min feed the Fifteen, Thirty, FortyFive, Sixty, SeventyFive and
        // Ninety cells in that order; homeFull fills the Total row, homeHome the Home row,
        // homeGuest the Guest row.
        view!!.findViewById<TextView>(R.id.tvHomeTotalFifteen)?.text = goalTimeBean?.homeFull?.first15Min.toString()
        view!!.findViewById<TextView>(R.id.tvHomeTotalThirty)?.text = goalTimeBean?.homeFull?.second15Min.toString()
        view!!.findViewById<TextView>(R.id.tvHomeTotalFortyFive)?.text = goalTimeBean?.homeFull?.third15Min.toString()
        view!!.findViewById<TextView>(R.id.tvHomeTotalSixty)?.text = goalTimeBean?.homeFull?.fourth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvHomeTotalSeventyFive)?.text = goalTimeBean?.homeFull?.fifth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvHomeTotalNinety)?.text = goalTimeBean?.homeFull?.sixth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvHomeHomeFifteen)?.text = goalTimeBean?.homeHome?.first15Min.toString()
        view!!.findViewById<TextView>(R.id.tvHomeHomeThirty)?.text = goalTimeBean?.homeHome?.second15Min.toString()
        view!!.findViewById<TextView>(R.id.tvHomeHomeFortyFive)?.text = goalTimeBean?.homeHome?.third15Min.toString()
        view!!.findViewById<TextView>(R.id.tvHomeHomeSixty)?.text = goalTimeBean?.homeHome?.fourth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvHomeHomeSeventyFive)?.text = goalTimeBean?.homeHome?.fifth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvHomeHomeNinety)?.text = goalTimeBean?.homeHome?.sixth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvHomeGuestFifteen)?.text = goalTimeBean?.homeGuest?.first15Min.toString()
        view!!.findViewById<TextView>(R.id.tvHomeGuestThirty)?.text = goalTimeBean?.homeGuest?.second15Min.toString()
        view!!.findViewById<TextView>(R.id.tvHomeGuestFortyFive)?.text = goalTimeBean?.homeGuest?.third15Min.toString()
        view!!.findViewById<TextView>(R.id.tvHomeGuestSixty)?.text = goalTimeBean?.homeGuest?.fourth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvHomeGuestSeventyFive)?.text = goalTimeBean?.homeGuest?.fifth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvHomeGuestNinety)?.text = goalTimeBean?.homeGuest?.sixth15Min.toString()

        // First-prefixed cells read homeFirstFull, homeFirstHome and homeFirstGuest, with the same
        // row and slot order.
        view!!.findViewById<TextView>(R.id.tvFirstHomeTotalFifteen)?.text = goalTimeBean?.homeFirstFull?.first15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstHomeTotalThirty)?.text = goalTimeBean?.homeFirstFull?.second15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstHomeTotalFortyFive)?.text = goalTimeBean?.homeFirstFull?.third15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstHomeTotalSixty)?.text = goalTimeBean?.homeFirstFull?.fourth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstHomeTotalSeventyFive)?.text = goalTimeBean?.homeFirstFull?.fifth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstHomeTotalNinety)?.text = goalTimeBean?.homeFirstFull?.sixth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstHomeHomeFifteen)?.text = goalTimeBean?.homeFirstHome?.first15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstHomeHomeThirty)?.text = goalTimeBean?.homeFirstHome?.second15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstHomeHomeFortyFive)?.text = goalTimeBean?.homeFirstHome?.third15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstHomeHomeSixty)?.text = goalTimeBean?.homeFirstHome?.fourth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstHomeHomeSeventyFive)?.text = goalTimeBean?.homeFirstHome?.fifth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstHomeHomeNinety)?.text = goalTimeBean?.homeFirstHome?.sixth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstHomeGuestFifteen)?.text = goalTimeBean?.homeFirstGuest?.first15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstHomeGuestThirty)?.text = goalTimeBean?.homeFirstGuest?.second15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstHomeGuestFortyFive)?.text = goalTimeBean?.homeFirstGuest?.third15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstHomeGuestSixty)?.text = goalTimeBean?.homeFirstGuest?.fourth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstHomeGuestSeventyFive)?.text = goalTimeBean?.homeFirstGuest?.fifth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstHomeGuestNinety)?.text = goalTimeBean?.homeFirstGuest?.sixth15Min.toString()

        // Guest team table: guestFull, guestHome and guestGuest fill the tvGuestTotal*,
        // tvGuestHome* and tvGuestGuest* rows.
        view!!.findViewById<TextView>(R.id.tvGuestTotalFifteen)?.text = goalTimeBean?.guestFull?.first15Min.toString()
        view!!.findViewById<TextView>(R.id.tvGuestTotalThirty)?.text = goalTimeBean?.guestFull?.second15Min.toString()
        view!!.findViewById<TextView>(R.id.tvGuestTotalFortyFive)?.text = goalTimeBean?.guestFull?.third15Min.toString()
        view!!.findViewById<TextView>(R.id.tvGuestTotalSixty)?.text = goalTimeBean?.guestFull?.fourth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvGuestTotalSeventyFive)?.text = goalTimeBean?.guestFull?.fifth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvGuestTotalNinety)?.text = goalTimeBean?.guestFull?.sixth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvGuestHomeFifteen)?.text = goalTimeBean?.guestHome?.first15Min.toString()
        view!!.findViewById<TextView>(R.id.tvGuestHomeThirty)?.text = goalTimeBean?.guestHome?.second15Min.toString()
        view!!.findViewById<TextView>(R.id.tvGuestHomeFortyFive)?.text = goalTimeBean?.guestHome?.third15Min.toString()
        view!!.findViewById<TextView>(R.id.tvGuestHomeSixty)?.text = goalTimeBean?.guestHome?.fourth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvGuestHomeSeventyFive)?.text = goalTimeBean?.guestHome?.fifth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvGuestHomeNinety)?.text = goalTimeBean?.guestHome?.sixth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvGuestGuestFifteen)?.text = goalTimeBean?.guestGuest?.first15Min.toString()
        view!!.findViewById<TextView>(R.id.tvGuestGuestThirty)?.text = goalTimeBean?.guestGuest?.second15Min.toString()
        view!!.findViewById<TextView>(R.id.tvGuestGuestFortyFive)?.text = goalTimeBean?.guestGuest?.third15Min.toString()
        view!!.findViewById<TextView>(R.id.tvGuestGuestSixty)?.text = goalTimeBean?.guestGuest?.fourth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvGuestGuestSeventyFive)?.text = goalTimeBean?.guestGuest?.fifth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvGuestGuestNinety)?.text = goalTimeBean?.guestGuest?.sixth15Min.toString()

        // First-prefixed guest cells read the guestFirst* blocks with the same mapping.
        view!!.findViewById<TextView>(R.id.tvFirstGuestTotalFifteen)?.text = goalTimeBean?.guestFirstFull?.first15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstGuestTotalThirty)?.text = goalTimeBean?.guestFirstFull?.second15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstGuestTotalFortyFive)?.text = goalTimeBean?.guestFirstFull?.third15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstGuestTotalSixty)?.text = goalTimeBean?.guestFirstFull?.fourth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstGuestTotalSeventyFive)?.text = goalTimeBean?.guestFirstFull?.fifth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstGuestTotalNinety)?.text = goalTimeBean?.guestFirstFull?.sixth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstGuestHomeFifteen)?.text = goalTimeBean?.guestFirstHome?.first15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstGuestHomeThirty)?.text = goalTimeBean?.guestFirstHome?.second15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstGuestHomeFortyFive)?.text = goalTimeBean?.guestFirstHome?.third15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstGuestHomeSixty)?.text = goalTimeBean?.guestFirstHome?.fourth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstGuestHomeSeventyFive)?.text = goalTimeBean?.guestFirstHome?.fifth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstGuestHomeNinety)?.text = goalTimeBean?.guestFirstHome?.sixth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstGuestGuestFifteen)?.text = goalTimeBean?.guestFirstGuest?.first15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstGuestGuestThirty)?.text = goalTimeBean?.guestFirstGuest?.second15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstGuestGuestFortyFive)?.text = goalTimeBean?.guestFirstGuest?.third15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstGuestGuestSixty)?.text = goalTimeBean?.guestFirstGuest?.fourth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstGuestGuestSeventyFive)?.text = goalTimeBean?.guestFirstGuest?.fifth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstGuestGuestNinety)?.text = goalTimeBean?.guestFirstGuest?.sixth15Min.toString()
    }

    // Fills every 15-minute interval slot of the corner time table
    // for the home team and the away team.
    private fun setCornerTimeData() {
        // Same table layout and "null" text for missing values as the goal-time table, reading
        // cornerTimeBean into Corner-prefixed ids. Because of view?. the method does nothing when
        // the fragment has no view, instead of throwing.
        view?.findViewById<TextView>(R.id.tvCornerTimeNameHome)?.text = matchInfoBean?.hometeam.isEmptyDef()
        view?.findViewById<TextView>(R.id.tvCornerTimeNameGuest)?.text = matchInfoBean?.guestteam.isEmptyDef()

        // cornerTimeBean.homeFull: home team, total
        view?.findViewById<TextView>(R.id.tvCornerHomeTotalFifteen)?.text = cornerTimeBean?.homeFull?.first15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerHomeTotalThirty)?.text = cornerTimeBean?.homeFull?.second15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerHomeTotalFortyFive)?.text = cornerTimeBean?.homeFull?.third15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerHomeTotalSixty)?.text = cornerTimeBean?.homeFull?.fourth15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerHomeTotalSeventyFive)?.text = cornerTimeBean?.homeFull?.fifth15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerHomeTotalNinety)?.text = cornerTimeBean?.homeFull?.sixth15Min.toString()

        // cornerTimeBean.homeHome: home team, home matches
        view?.findViewById<TextView>(R.id.tvCornerHomeHomeFifteen)?.text = cornerTimeBean?.homeHome?.first15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerHomeHomeThirty)?.text = cornerTimeBean?.homeHome?.second15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerHomeHomeFortyFive)?.text = cornerTimeBean?.homeHome?.third15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerHomeHomeSixty)?.text = cornerTimeBean?.homeHome?.fourth15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerHomeHomeSeventyFive)?.text = cornerTimeBean?.homeHome?.fifth15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerHomeHomeNinety)?.text = cornerTimeBean?.homeHome?.sixth15Min.toString()

        // cornerTimeBean.homeGuest: home team, away matches
        view?.findViewById<TextView>(R.id.tvCornerHomeGuestFifteen)?.text = cornerTimeBean?.homeGuest?.first15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerHomeGuestThirty)?.text = cornerTimeBean?.homeGuest?.second15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerHomeGuestFortyFive)?.text = cornerTimeBean?.homeGuest?.third15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerHomeGuestSixty)?.text = cornerTimeBean?.homeGuest?.fourth15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerHomeGuestSeventyFive)?.text = cornerTimeBean?.homeGuest?.fifth15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerHomeGuestNinety)?.text = cornerTimeBean?.homeGuest?.sixth15Min.toString()

        // cornerTimeBean.homeFirstFull: home team, "first" table, total
        view?.findViewById<TextView>(R.id.tvCornerFirstHomeTotalFifteen)?.text = cornerTimeBean?.homeFirstFull?.first15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstHomeTotalThirty)?.text = cornerTimeBean?.homeFirstFull?.second15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstHomeTotalFortyFive)?.text = cornerTimeBean?.homeFirstFull?.third15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstHomeTotalSixty)?.text = cornerTimeBean?.homeFirstFull?.fourth15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstHomeTotalSeventyFive)?.text = cornerTimeBean?.homeFirstFull?.fifth15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstHomeTotalNinety)?.text = cornerTimeBean?.homeFirstFull?.sixth15Min.toString()

        // cornerTimeBean.homeFirstHome: home team, "first" table, home matches
        view?.findViewById<TextView>(R.id.tvCornerFirstHomeHomeFifteen)?.text = cornerTimeBean?.homeFirstHome?.first15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstHomeHomeThirty)?.text = cornerTimeBean?.homeFirstHome?.second15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstHomeHomeFortyFive)?.text = cornerTimeBean?.homeFirstHome?.third15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstHomeHomeSixty)?.text = cornerTimeBean?.homeFirstHome?.fourth15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstHomeHomeSeventyFive)?.text = cornerTimeBean?.homeFirstHome?.fifth15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstHomeHomeNinety)?.text = cornerTimeBean?.homeFirstHome?.sixth15Min.toString()

        // cornerTimeBean.homeFirstGuest: home team, "first" table, away matches
        view?.findViewById<TextView>(R.id.tvCornerFirstHomeGuestFifteen)?.text = cornerTimeBean?.homeFirstGuest?.first15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstHomeGuestThirty)?.text = cornerTimeBean?.homeFirstGuest?.second15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstHomeGuestFortyFive)?.text = cornerTimeBean?.homeFirstGuest?.third15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstHomeGuestSixty)?.text = cornerTimeBean?.homeFirstGuest?.fourth15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstHomeGuestSeventyFive)?.text = cornerTimeBean?.homeFirstGuest?.fifth15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstHomeGuestNinety)?.text = cornerTimeBean?.homeFirstGuest?.sixth15Min.toString()

        // cornerTimeBean.guestFull: away team, total
        view?.findViewById<TextView>(R.id.tvCornerGuestTotalFifteen)?.text = cornerTimeBean?.guestFull?.first15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerGuestTotalThirty)?.text = cornerTimeBean?.guestFull?.second15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerGuestTotalFortyFive)?.text = cornerTimeBean?.guestFull?.third15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerGuestTotalSixty)?.text = cornerTimeBean?.guestFull?.fourth15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerGuestTotalSeventyFive)?.text = cornerTimeBean?.guestFull?.fifth15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerGuestTotalNinety)?.text = cornerTimeBean?.guestFull?.sixth15Min.toString()

        // cornerTimeBean.guestHome: away team, home matches
        view?.findViewById<TextView>(R.id.tvCornerGuestHomeFifteen)?.text = cornerTimeBean?.guestHome?.first15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerGuestHomeThirty)?.text = cornerTimeBean?.guestHome?.second15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerGuestHomeFortyFive)?.text = cornerTimeBean?.guestHome?.third15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerGuestHomeSixty)?.text = cornerTimeBean?.guestHome?.fourth15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerGuestHomeSeventyFive)?.text = cornerTimeBean?.guestHome?.fifth15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerGuestHomeNinety)?.text = cornerTimeBean?.guestHome?.sixth15Min.toString()

        // cornerTimeBean.guestGuest: away team, away matches
        view?.findViewById<TextView>(R.id.tvCornerGuestGuestFifteen)?.text = cornerTimeBean?.guestGuest?.first15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerGuestGuestThirty)?.text = cornerTimeBean?.guestGuest?.second15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerGuestGuestFortyFive)?.text = cornerTimeBean?.guestGuest?.third15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerGuestGuestSixty)?.text = cornerTimeBean?.guestGuest?.fourth15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerGuestGuestSeventyFive)?.text = cornerTimeBean?.guestGuest?.fifth15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerGuestGuestNinety)?.text = cornerTimeBean?.guestGuest?.sixth15Min.toString()

        // cornerTimeBean.guestFirstFull: away team, "first" table, total
        view?.findViewById<TextView>(R.id.tvCornerFirstGuestTotalFifteen)?.text = cornerTimeBean?.guestFirstFull?.first15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstGuestTotalThirty)?.text = cornerTimeBean?.guestFirstFull?.second15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstGuestTotalFortyFive)?.text = cornerTimeBean?.guestFirstFull?.third15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstGuestTotalSixty)?.text = cornerTimeBean?.guestFirstFull?.fourth15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstGuestTotalSeventyFive)?.text = cornerTimeBean?.guestFirstFull?.fifth15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstGuestTotalNinety)?.text = cornerTimeBean?.guestFirstFull?.sixth15Min.toString()

        // cornerTimeBean.guestFirstHome: away team, "first" table, home matches
        view?.findViewById<TextView>(R.id.tvCornerFirstGuestHomeFifteen)?.text = cornerTimeBean?.guestFirstHome?.first15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstGuestHomeThirty)?.text = cornerTimeBean?.guestFirstHome?.second15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstGuestHomeFortyFive)?.text = cornerTimeBean?.guestFirstHome?.third15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstGuestHomeSixty)?.text = cornerTimeBean?.guestFirstHome?.fourth15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstGuestHomeSeventyFive)?.text = cornerTimeBean?.guestFirstHome?.fifth15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstGuestHomeNinety)?.text = cornerTimeBean?.guestFirstHome?.sixth15Min.toString()

        // cornerTimeBean.guestFirstGuest: away team, "first" table, away matches
        view?.findViewById<TextView>(R.id.tvCornerFirstGuestGuestFifteen)?.text = cornerTimeBean?.guestFirstGuest?.first15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstGuestGuestThirty)?.text = cornerTimeBean?.guestFirstGuest?.second15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstGuestGuestFortyFive)?.text = cornerTimeBean?.guestFirstGuest?.third15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstGuestGuestSixty)?.text = cornerTimeBean?.guestFirstGuest?.fourth15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstGuestGuestSeventyFive)?.text = cornerTimeBean?.guestFirstGuest?.fifth15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstGuestGuestNinety)?.text =
            cornerTimeBean?.guestFirstGuest?.sixth15Min.toString()
    }

    // Fills the team names and the goal / lose / corner averages for both teams.
    private fun setAverageData() {
        // Each cell is isEmptyDef of the average followed by the football_analyze_ball string. The
        // same suffix is used for the goal, lose and corner cells; e.g. avgGoal "1.5" shows "1.5"
        // followed by that string.
        view!!.findViewById<TextView>(R.id.tvAverageNameHome)?.text = matchInfoBean?.hometeam.isEmptyDef()
        view!!.findViewById<TextView>(R.id.tvAverageNameGuest)?.text = matchInfoBean?.guestteam.isEmptyDef()

        // homeAvg fills the Ave cells, homeHome the Home cells and homeGuest the Guest cells, each
        // with goal, lose and corner values.
        view!!.findViewById<TextView>(R.id.tvHomeAveGoalAve)?.text = "${averageBean?.homeAvg?.avgGoal.isEmptyDef()}${getStr(R.string.football_analyze_ball)}"
        view!!.findViewById<TextView>(R.id.tvHomeAveLoseAve)?.text = "${averageBean?.homeAvg?.avgLose.isEmptyDef()}${getStr(R.string.football_analyze_ball)}"
        view!!.findViewById<TextView>(R.id.tvHomeAveCornerAve)?.text = "${averageBean?.homeAvg?.avgCorner.isEmptyDef()}${getStr(R.string.football_analyze_ball)}"
        view!!.findViewById<TextView>(R.id.tvHomeAveGoalHome)?.text = "${averageBean?.homeHome?.avgGoal.isEmptyDef()}${getStr(R.string.football_analyze_ball)}"
        view!!.findViewById<TextView>(R.id.tvHomeAveLoseHome)?.text = "${averageBean?.homeHome?.avgLose.isEmptyDef()}${getStr(R.string.football_analyze_ball)}"
        view!!.findViewById<TextView>(R.id.tvHomeAveCornerHome)?.text = "${averageBean?.homeHome?.avgCorner.isEmptyDef()}${getStr(R.string.football_analyze_ball)}"
        view!!.findViewById<TextView>(R.id.tvHomeAveGoalGuest)?.text = "${averageBean?.homeGuest?.avgGoal.isEmptyDef()}${getStr(R.string.football_analyze_ball)}"
        view!!.findViewById<TextView>(R.id.tvHomeAveLoseGuest)?.text = "${averageBean?.homeGuest?.avgLose.isEmptyDef()}${getStr(R.string.football_analyze_ball)}"
        view!!.findViewById<TextView>(R.id.tvHomeAveCornerGuest)?.text = "${averageBean?.homeGuest?.avgCorner.isEmptyDef()}${getStr(R.string.football_analyze_ball)}"

        // Guest team: guestAvg, guestHome and guestGuest fill the matching tvGuestAve* cells.
        view!!.findViewById<TextView>(R.id.tvGuestAveGoalAve)?.text = "${averageBean?.guestAvg?.avgGoal.isEmptyDef()}${getStr(R.string.football_analyze_ball)}"
        view!!.findViewById<TextView>(R.id.tvGuestAveLoseAve)?.text = "${averageBean?.guestAvg?.avgLose.isEmptyDef()}${getStr(R.string.football_analyze_ball)}"
        view!!.findViewById<TextView>(R.id.tvGuestAveCornerAve)?.text = "${averageBean?.guestAvg?.avgCorner.isEmptyDef()}${getStr(R.string.football_analyze_ball)}"
        view!!.findViewById<TextView>(R.id.tvGuestAveGoalHome)?.text = "${averageBean?.guestHome?.avgGoal.isEmptyDef()}${getStr(R.string.football_analyze_ball)}"
        view!!.findViewById<TextView>(R.id.tvGuestAveLoseHome)?.text = "${averageBean?.guestHome?.avgLose.isEmptyDef()}${getStr(R.string.football_analyze_ball)}"
        view!!.findViewById<TextView>(R.id.tvGuestAveCornerHome)?.text = "${averageBean?.guestHome?.avgCorner.isEmptyDef()}${getStr(R.string.football_analyze_ball)}"
        view!!.findViewById<TextView>(R.id.tvGuestAveGoalGuest)?.text = "${averageBean?.guestGuest?.avgGoal.isEmptyDef()}${getStr(R.string.football_analyze_ball)}"
        view!!.findViewById<TextView>(R.id.tvGuestAveLoseGuest)?.text = "${averageBean?.guestGuest?.avgLose.isEmptyDef()}${getStr(R.string.football_analyze_ball)}"
        view!!.findViewById<TextView>(R.id.tvGuestAveCornerGuest)?.text = "${averageBean?.guestGuest?.avgCorner.isEmptyDef()}${getStr(R.string.football_analyze_ball)}"

    }

    // Fills the team names and refreshes both future-match lists.
    private fun setFutureMatchData() {
        view!!.findViewById<TextView>(R.id.tvFutureNameHome)?.text = matchInfoBean?.hometeam.isEmptyDef()
        view!!.findViewById<TextView>(R.id.tvFutureNameGuest)?.text = matchInfoBean?.guestteam.isEmptyDef()

        // Both lists are cleared before refilling, so a response without future matches empties
        // the lists instead of keeping old rows.
        futureHomeDataList.clear()
        futureGuestDataList.clear()

        // filterNotNull drops null entries: a home list of [a, null, b] gives two rows. A null
        // side leaves its list empty.
        if ( futureMatchBean?.home != null) { futureHomeDataList.addAll(futureMatchBean?.home!!.filterNotNull()) }
        if ( futureMatchBean?.guest != null) { futureGuestDataList.addAll(futureMatchBean?.guest!!.filterNotNull()) }

        // Both adapters are notified after their lists are refilled, since the lists are changed
        // in place.
        futureHomeAdapter.notifyDataSetChanged()
        futureGuestAdapter.notifyDataSetChanged()
    }

    /**
     * Layout resource whose ids every lookup in this class refers to.
     */
    override fun getViewResId(): Int = R.layout.fargment_details_analysis_layout

}
