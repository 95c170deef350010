package com.melvavio.newscore.scoredetailsfootball.fragment

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.scoredatalisfootballbean.analysisbean.HistoryRoundDataBean
import com.melvavio.data.bean.scoredatalisfootballbean.analysisbean.MatchInfoBean
import com.melvavio.data.bean.scoredatalisfootballbean.analysisbean.RecentRecordDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.databasefootball.activity.DataBaseFootballSeasonActivity
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.IRefreshListener
import com.melvavio.newscore.listener.NestedScrollViewMoveListener
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.newscore.scoredetailsfootball.adapter.analysisdataadapter.HistoryBattleAdapter
import com.melvavio.newscore.scoredetailsfootball.adapter.analysisdataadapter.HistoryRoundAdapter
import com.melvavio.newscore.scoredetailsfootball.adapter.analysisdataadapter.RecentRecordAdapter
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.widget.MyNestedScrollView

/**
 * Analysis tab of the football match details screen. It wires the collapsible sections, their
 * filter toggles and the jumps to other matches or to the league database. Every handler looks its
 * views up through requireView() when it runs, so a click that lands after the view is destroyed
 * throws.
 */
class AnalysisFragment : ViewFragment<IBaseContract.IAnalysisPresenter>(),
    IBaseContract {

    /**
     * The lateinit adapters must be assigned before initEvent runs, because initEvent attaches
     * item click listeners to them. Reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var historyBattleAdapter: HistoryBattleAdapter
    /**
     * The filter flags all start false, so every filter is off at first. Each tap flips one flag
     * and then rebuilds that section's list, and the rebuild reads the flag.
     */
    private var historyBattleIsHalf = false
    private var historyBattleIsHome = false
    private var historyBattleIsMatch = false
    private lateinit var historyRoundGuestAdapter: HistoryRoundAdapter
    private lateinit var historyRoundHomeAdapter: HistoryRoundAdapter
    private var historyRoundIsHalf = false
    /**
     * This stays null until match info has been set. The league jump buttons read it when clicked,
     * not when registered, so they always use the latest value.
     */
    private var matchInfoBean: MatchInfoBean? = null
    private lateinit var recentRecordGuestAdapter: RecentRecordAdapter
    private lateinit var recentRecordHomeAdapter: RecentRecordAdapter
    private var recentRecordIsHalf = false
    private var recentRecordIsHome = false
    private var recentRecordIsMatch = false
    private var recentRecordIsTwenty = false
    private var scoreRankIsHalf = false
    /**
     * The visibility flags start true, meaning every section begins expanded. The first tap on a
     * header collapses it. The arrow icon follows the flag: btn_arrow_lower when expanded,
     * btn_arrow_retract when collapsed.
     */
    private var cupScoreRankIsShow = true
    private var scoreRankIsShow = true
    private var historyBattleIsShow = true
    /**
     * These lists are what the item click handlers index into by adapter position. They must hold
     * the same rows, in the same order, as the matching adapter shows. Otherwise a tap opens the
     * wrong match, or throws IndexOutOfBoundsException when the list is shorter.
     */
    private val historyBattleDataList = ArrayList<HistoryRoundDataBean>()
    private var recentRecordIsShow = true
    private val recentRecordHomeDataList = ArrayList<RecentRecordDataBean>()
    private val recentRecordGuestDataList = ArrayList<RecentRecordDataBean>()
    private var historyRoundIsShow = true
    private val historyRoundHomeDataList = ArrayList<HistoryRoundDataBean>()
    private val historyRoundGuestDataList = ArrayList<HistoryRoundDataBean>()
    private var goalTimeIsShow = true
    private var cornerTimeIsShow = true
    private var averageIsShow = true
    private var futureMatchIsShow = true

    /**
     * Registers every listener for this tab. It must run after the view exists (requireView throws
     * otherwise) and after all five adapters are assigned.
     */
    private fun initEvent() {
        // All four scroll pages share the same rule. A downward drag asks the host to show its top
        // view, but only when the host is DetailsFootBallActivity. Under any other host the drag
        // does nothing.
        val samePlateScrollView =
            requireView().findViewById<MyNestedScrollView>(R.id.samePlateNestedScrollView)
        if (samePlateScrollView != null) {
            samePlateScrollView.setNestedScrollViewListener(
                object : NestedScrollViewMoveListener {
                    override fun dropDown(isDown: Boolean) {
                        if (isDown && mContext is DetailsFootBallActivity) {
                            (mContext as DetailsFootBallActivity).showTopView()
                        }
                    }
                })
        }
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

        // Each tab button switches pages by a fixed index: 0 for same plate, 1 for data and 3 for
        // probability.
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

        // The header views are optional. A null lookup just leaves that header without a click
        // handler.
        val cupScoreRankLayout = requireView().findViewById<LinearLayout>(R.id.llCupScoreRankContent)
        if (cupScoreRankLayout != null) {
            cupScoreRankLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The flag is flipped first, so both the visibility and the arrow below
                    // reflect the new state.
                    cupScoreRankIsShow = !cupScoreRankIsShow
                    val content = requireView().findViewById<FrameLayout>(R.id.cupScoreRankContent)
                    if (content != null) {
                        content.visibility = if (cupScoreRankIsShow) View.VISIBLE else View.GONE
                    }
                    // The arrow's ImageView is fetched again on every click instead of being kept
                    // from registration.
                    ImageLoaderUtils.setImageResId(
                        if (cupScoreRankIsShow) R.mipmap.btn_arrow_lower else R.mipmap.btn_arrow_retract,
                        requireView().findViewById(R.id.ivCupScoreRankIcon)
                    )
                }
            })
        }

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


        val scoreRankHalfView = requireView().findViewById<ImageView>(R.id.ivScoreRankHalf)
        if (scoreRankHalfView != null) {
            scoreRankHalfView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The flag is flipped before setScoreRankData runs, because the rebuild reads
                    // scoreRankIsHalf. Swapping the order would show the previous state's data.
                    scoreRankIsHalf = !scoreRankIsHalf
                    ImageLoaderUtils.setImageResId(
                        if (scoreRankIsHalf) R.mipmap.btn_choice_analysis_s else R.mipmap.btn_choice_analysis_n,
                        requireView().findViewById(R.id.ivScoreRankHalf)
                    )
                    // The list is rebuilt without a new request, using data the fragment already
                    // holds.
                    setScoreRankData()
                }
            })
        }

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

        // Home, same-match and half-time are independent filters on the head-to-head list, and
        // they can be combined. Each tap rebuilds the whole list through setHistoryBattleData.
        val historyBattleHomeView = requireView().findViewById<ImageView>(R.id.ivHistoryBattleHome)
        if (historyBattleHomeView != null) {
            historyBattleHomeView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    historyBattleIsHome = !historyBattleIsHome
                    ImageLoaderUtils.setImageResId(
                        if (historyBattleIsHome) R.mipmap.btn_choice_analysis_s else R.mipmap.btn_choice_analysis_n,
                        requireView().findViewById(R.id.ivHistoryBattleHome)
                    )
                    // This rebuild must also refill historyBattleDataList to match the adapter, or
                    // item clicks will index stale rows.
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
                    setHistoryBattleData()
                }
            })
        }


        // The recent record section has four filters (home, match, half, twenty). All four feed
        // one setRecentRecordData call, which also refreshes both the home and the guest lists.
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
                    setRecentRecordData()
                }
            })
        }

        // Like the other filters, this one only flips a flag and rebuilds. The flag is read inside
        // setRecentRecordData.
        val recentRecordTwentyView = requireView().findViewById<ImageView>(R.id.ivRecentRecordTwenty)
        if (recentRecordTwentyView != null) {
            recentRecordTwentyView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    recentRecordIsTwenty = !recentRecordIsTwenty
                    ImageLoaderUtils.setImageResId(
                        if (recentRecordIsTwenty) R.mipmap.btn_choice_analysis_s else R.mipmap.btn_choice_analysis_n,
                        requireView().findViewById(R.id.ivRecentRecordTwenty)
                    )
                    setRecentRecordData()
                }
            })
        }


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
        // History round has only a half-time filter. One rebuild covers both the home and the
        // guest adapters.
        val historyRoundHalfView = requireView().findViewById<ImageView>(R.id.ivHistoryRoundHalf)
        if (historyRoundHalfView != null) {
            historyRoundHalfView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    historyRoundIsHalf = !historyRoundIsHalf
                    ImageLoaderUtils.setImageResId(
                        if (historyRoundIsHalf) R.mipmap.btn_choice_analysis_s else R.mipmap.btn_choice_analysis_n,
                        requireView().findViewById(R.id.ivHistoryRoundHalf)
                    )
                    setHistoryRoundData()
                }
            })
        }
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
        // The host's refresh reloads this tab through initData. The listener is only registered
        // when the host is DetailsFootBallActivity, so under another host a refresh never reaches
        // this tab.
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
            // i is the adapter position. It is used directly as an index into
            // historyBattleDataList, with no bounds check.
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                i: Int
            ) {
                // Opens another DetailsFootBallActivity for the tapped match. The "thirdId" extra
                // carries that row's matchId.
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
            // Uses the home-team list. This adapter and recentRecordHomeDataList must stay in
            // step.
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                i: Int
            ) {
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
            // Uses the guest-team list. This adapter and recentRecordGuestDataList must stay in
            // step.
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                i: Int
            ) {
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
            // Indexes historyRoundHomeDataList by the home adapter's position.
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                i: Int
            ) {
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
            // Indexes historyRoundGuestDataList by the guest adapter's position.
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                i: Int
            ) {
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

        // Unlike the views above, this lookup has no null check. The view must be present in the
        // layout, or calling setOnClickListener on the result throws.
        requireView().findViewById<TextView>(R.id.tvCupJumpDataBase).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                var intent=Intent(mContext,DataBaseFootballSeasonActivity::class.java)
                // The league id and name go through isEmptyDef because matchInfoBean may still be
                // null when the button is tapped.
                intent.putExtra("leagueIds",matchInfoBean?.lgId.isEmptyDef())
                intent.putExtra("leagueInfo",matchInfoBean?.lgName.isEmptyDef())
                startActivity(intent)
            }

        })
        // Both league buttons open the same season screen with the same extras. They differ only
        // in which section of the layout they sit in.
        requireView().findViewById<TextView>(R.id.tvLeagueJumpDataBase).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                var intent=Intent(mContext,DataBaseFootballSeasonActivity::class.java)
                intent.putExtra("leagueIds",matchInfoBean?.lgId.isEmptyDef())
                intent.putExtra("leagueInfo",matchInfoBean?.lgName.isEmptyDef())
                startActivity(intent)
            }

        })


    }


}
