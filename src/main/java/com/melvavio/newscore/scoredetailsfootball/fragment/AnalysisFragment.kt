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

/**
 * Analysis page of the football match details. Each section (score rank, head-to-head, recent
 * record, history rounds, goal and corner times, averages, future matches) keeps its own bean and
 * display flags. Sections with lists also keep their own data lists and adapters.
 */
class AnalysisFragment : ViewFragment<IBaseContract.IAnalysisPresenter>(), IBaseContract {

    companion object {
        fun newInstance(): AnalysisFragment {
            return AnalysisFragment()
        }
    }

    /**
     * Stays null until it is assigned. Any section reading it must allow for null.
     */
    private var matchInfoBean: MatchInfoBean? = null

    //积分排名
    private var scoreRankData: ScoreRankBean? = null
    private var scoreRankIsHalf = false
    private var cupScoreRankDataList = ArrayList<ScoreBoardBean>()
    /**
     * Assigned only in initView. Touching any of these lateinit adapters before init() has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var cupScoreRankAdapter: CupScoreRankAdapter
    private var currentType = 1
    private var cupScoreRankIsShow = true

    private var scoreRankIsShow = true

    //历史交锋
    private val historyBattleDataList = ArrayList<HistoryRoundDataBean>()
    private var historyBattleBean: HistoryBattleBean? = null
    private lateinit var historyBattleAdapter: HistoryBattleAdapter
    private var historyBattleIsMatch = false
    private var historyBattleIsHalf = false
    private var historyBattleIsHome = false
    private var historyBattleIsShow = true

    //近期战绩
    private var recentRecordBean: RecentRecordBean? = null
    private lateinit var recentRecordHomeAdapter: RecentRecordAdapter
    private lateinit var recentRecordGuestAdapter: RecentRecordAdapter
    private var recentRecordIsMatch = false
    private var recentRecordIsHalf = false
    private var recentRecordIsHome = false
    private var recentRecordIsTwenty = false

    private var recentRecordIsShow = true
    private val recentRecordHomeDataList = ArrayList<RecentRecordDataBean>()
    private val recentRecordGuestDataList = ArrayList<RecentRecordDataBean>()

    //历史对战
    private var historyRoundBean: HistoryRoundBean? = null
    private lateinit var historyRoundHomeAdapter: HistoryRoundAdapter
    private lateinit var historyRoundGuestAdapter: HistoryRoundAdapter
    private var historyRoundIsHalf = false

    private var historyRoundIsShow = true
    private val historyRoundHomeDataList = ArrayList<HistoryRoundDataBean>()
    private val historyRoundGuestDataList = ArrayList<HistoryRoundDataBean>()

    //进球时间
    private var goalTimeBean: TimeBean? = null
    private var goalTimeIsShow = true

    //角球时间
    private var cornerTimeBean: TimeBean? = null
    private var cornerTimeIsShow = true

    //平均值参考
    private var averageBean: AverageBean? = null
    private var averageIsShow = true

    //未来赛程
    private var futureMatchBean: FutureMatchBean? = null
    private lateinit var futureHomeAdapter: FutureMatchAdapter
    private lateinit var futureGuestAdapter: FutureMatchAdapter
    private var futureMatchIsShow = true
    /**
     * These two lists are var, unlike the other section lists. The future match adapters in
     * initView are built on the instances held at that moment.
     */
    private var futureHomeDataList = ArrayList<FutureMatchDataBean>()
    private var futureGuestDataList = ArrayList<FutureMatchDataBean>()

    /**
     * The presenter is created with this fragment as its view.
     */
    override fun initPresenter(): IBaseContract.IAnalysisPresenter {
        return AnalysisPresenter(this)
    }

    /**
     * initView runs first so every adapter is assigned before initEvent is called.
     */
    override fun init() {
        initView()
        initEvent()
    }

    /**
     * When true, onResume skips initData, so returning to this fragment does not reload the
     * analysis data.
     */
    private var isFastLoading = false //是否快速切换中
    override fun onResume() {
        super.onResume()
        // Otherwise data is requested on every resume, not only the first, so each return to the
        // page starts a fresh load.
        if (!isFastLoading) {
            initData()
        }
    }

    /**
     * Uses view!!, so this must run after the fragment view exists; a null view throws here. Each
     * list gets its layout manager before its adapter.
     */
    private fun initView() {

        view!!.findViewById<RecyclerView>(R.id.cupScoreRankRecyclerView).layoutManager =
            FullyLinearLayoutManager(getMContext())
        cupScoreRankAdapter = CupScoreRankAdapter(cupScoreRankDataList)
        view!!.findViewById<RecyclerView>(R.id.cupScoreRankRecyclerView).adapter = cupScoreRankAdapter
        // Nested scrolling is turned off so this list does not dispatch nested scroll events to
        // its parent; every list below does the same.
        view!!.findViewById<RecyclerView>(R.id.cupScoreRankRecyclerView).isNestedScrollingEnabled = false
        view!!.findViewById<RecyclerView>(R.id.historyBattleRecycleView).layoutManager =
            FullyLinearLayoutManager(getMContext())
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

}
