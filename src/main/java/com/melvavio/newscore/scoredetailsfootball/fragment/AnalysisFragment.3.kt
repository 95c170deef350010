package com.melvavio.newscore.scoredetailsfootball.fragment

import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import androidx.core.widget.ContentLoadingProgressBar
import com.melvavio.data.bean.scoredatalisfootballbean.analysisbean.AverageBean
import com.melvavio.data.bean.scoredatalisfootballbean.analysisbean.FutureMatchBean
import com.melvavio.data.bean.scoredatalisfootballbean.analysisbean.HistoryBattleBean
import com.melvavio.data.bean.scoredatalisfootballbean.analysisbean.HistoryRoundBean
import com.melvavio.data.bean.scoredatalisfootballbean.analysisbean.MatchInfoBean
import com.melvavio.data.bean.scoredatalisfootballbean.analysisbean.RecentRecordBean
import com.melvavio.data.bean.scoredatalisfootballbean.analysisbean.ScoreBoardBean
import com.melvavio.data.bean.scoredatalisfootballbean.analysisbean.ScoreRankBean
import com.melvavio.data.bean.scoredatalisfootballbean.analysisbean.TimeBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.newscore.scoredetailsfootball.adapter.analysisdataadapter.CupScoreRankAdapter

class AnalysisFragment :
    ViewFragment<IBaseContract.IAnalysisPresenter>(), IBaseContract {

    // 当前索引
    private var currentType = 1

    // 积分榜数据实体类（杯赛）
    private val cupScoreRankDataList = ArrayList<ScoreBoardBean>()

    // 积分榜适配器（杯赛）
    private lateinit var cupScoreRankAdapter: CupScoreRankAdapter

    // 是否快速刷新
    private var isFastLoading = false

    // 比赛信息
    private var matchInfoBean: MatchInfoBean? = null

    // 积分排名
    private var scoreRankData: ScoreRankBean? = null

    // 历史交锋
    private var historyBattleBean: HistoryBattleBean? = null

    // 近期战绩
    private var recentRecordBean: RecentRecordBean? = null

    // 历史盘路
    private var historyRoundBean: HistoryRoundBean? = null

    // 进球时间
    private var goalTimeBean: TimeBean? = null

    // 角球时间
    private var cornerTimeBean: TimeBean? = null

    // 交战数据
    private var averageBean: AverageBean? = null

    // 赛程
    private var futureMatchBean: FutureMatchBean? = null

    // 延迟请求分析数据
    private fun initData() {
        // Runs 100 ms later on the handler; outside DetailsFootBallActivity both ids are sent as
        // empty strings.
        handler.postDelayed({
            mPresenter.requestData(
                if (mContext is DetailsFootBallActivity) (mContext as DetailsFootBallActivity).thirdId else "",
                if (mContext is DetailsFootBallActivity) (mContext as DetailsFootBallActivity).mLeagueId else ""
            )
        }, 100)
    }

    override fun loading() {
        requireView().findViewById<ContentLoadingProgressBar>(R.id.progress)?.run {
            visibility = View.VISIBLE
        }
    }

    /**
     * Shows the no-data layout but leaves earlier content as it was; the activity is told the
     * refresh ended, as on success.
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
     * requireView throws once the view is gone, so results must be delivered only while the view
     * exists.
     */
    override fun responseData() {
        // Set on both success and error, so it only tells that a response came back, not whether
        // it succeeded.
        isFastLoading = true

        // Reapplies the stored tab so a refresh keeps the user's selection; before any change it
        // is 1, the data tab.
        titleChanger(currentType);

        // 隐藏无数据布局
        requireView().findViewById<LinearLayout>(R.id.noDataDataContent)?.run {
            visibility = View.GONE
        }

        //比赛信息
        matchInfoBean = mPresenter.data?.matchInfo


        // ---------------同组排名
        // 保存数据
        cupScoreRankDataList.clear()
        mPresenter.data?.groupRank?.run {
            // Cleared first so a repeated response replaces the group rows rather than appending;
            // a null groupRank leaves the list empty.
            cupScoreRankDataList.addAll(mPresenter.data?.groupRank!!)
        }
        // 显示赋值
        setCupScoreRankData();

        // ---------------积分排名
        // 保存积分榜数据
        scoreRankData = mPresenter.data?.scoreRank;

        // 显示排名赋值
        setScoreRankData()

        // ---------------历史交锋
        // 保存历史交锋
        historyBattleBean = mPresenter.data?.historyBattle;

        // 显示 历史交锋赋值
        setHistoryBattleData()

        // ---------------近期战绩
        // 保存近期战绩
        recentRecordBean = mPresenter.data?.recentRecord

        // 显示 近期战绩赋值
        setRecentRecordData()

        // ---------------历史盘路
        // 保存历史盘路
        historyRoundBean = mPresenter.data?.historyRound

        // 显示 历史盘路赋值
        setHistoryRoundData()

        // ---------------进球时间
        // 保存进球时间
        goalTimeBean = mPresenter.data?.goalTime

        // 显示 进球时间赋值
        setGoalTimeData()

        // ---------------角球时间
        // 保存角球时间
        cornerTimeBean = mPresenter.data?.cornerTime

        // 显示 角球时间赋值
        setCornerTimeData()

        // ---------------交战数据
        // 保存交战数据
        averageBean = mPresenter.data?.average

        // 显示 交战数据赋值
        setAverageData()

        // ---------------赛程
        // 保存赛程数据
        futureMatchBean = mPresenter.data?.futureMatch;

        // 显示 赛程赋值
        setFutureMatchData();


        // 关闭进度条
        requireView().findViewById<ContentLoadingProgressBar>(R.id.progress).run {
            visibility = View.GONE
        }

        // 刷新结束,刷新悬浮按钮是否显示
        if (mContext is DetailsFootBallActivity) {
            (mContext as DetailsFootBallActivity).responseOver()
        }
    }

    /**
     * 0 shows same-plate, 1 data, 2 model and 3 probability; any other value hides all four
     * layouts.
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
     * cupScoreRankAdapter is lateinit, so it must be assigned before the first responseData, or
     * this throws.
     */
    private fun setCupScoreRankData() {
        // 如果有数据就设置布局显示
        cupScoreRankDataList.run {
            requireView().findViewById<LinearLayout>(R.id.llCupScoreRankContentItem)?.run {
                // An empty list hides the whole group-rank section instead of showing an empty
                // table.
                visibility = if (cupScoreRankDataList.size == 0) View.GONE else View.VISIBLE
            }
        }
        // 刷新数据
        cupScoreRankAdapter.notifyDataSetChanged();
    }
}
