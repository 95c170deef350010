/*
 * Shows a pre-match analysis screen for one esports match, identified by thirdId, built from a
 * single AnalysisBean: a team comparison, a player comparison for the selected tab, and three
 * match lists. init reads the id, binds the three RecyclerViews to their backing lists and
 * registers the click listeners. onResume, or a refresh from the host DetailsESportsActivity, asks
 * the presenter for data. The presenter answers through responseData, noData or onError, and each
 * of these tells the host activity responseOver. responseData caches the bean in mData and runs
 * setAnalysisData, which draws the team stats and then calls setSkillData and setJFMatchData; the
 * five tabs later redraw only setSkillData from the cached bean.
 */
package com.melvavio.newscore.scoredetailsesports.fragment.lol

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.melvavio.data.bean.scorelistesportsbean.AnalysisBean
import com.melvavio.data.bean.scorelistesportsbean.ESportsBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.getDra
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.IRefreshListener
import com.melvavio.newscore.listener.NestedScrollViewMoveListener
import com.melvavio.newscore.scoredetailsesports.activity.DetailsESportsActivity
import com.melvavio.newscore.scoredetailsesports.fragment.ESportsAnalysisPresenter
import com.melvavio.newscore.scoredetailsesports.fragment.adapter.TeamMatchDataAdapter
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.utils.UnitsUtil
import com.melvavio.newscore.widget.FullyLinearLayoutManager
import kotlinx.android.synthetic.main.fragment_details_analysis_lol_layout.*

class LOLAnalysisFragment : ViewFragment<IBaseContract.IESportsAnalysisPresenter>(),
    IBaseContract {
    // Read from the fragment arguments in init and passed unchanged to every requestData call.
    // getString yields null when the bundle lacks the "thirdId" key.
    private var thirdId: String? = null

    //是否已加载过数据
    private var isFastLoading = false

    //分析数据列表
    private var dataList = java.util.ArrayList<ESportsBean>()

    // Backing list for homeAdapter, kept under the same in-place rule as dataList.
    private var homeDataList = java.util.ArrayList<ESportsBean>()

    // Backing list for guestAdapter, kept under the same in-place rule as dataList.
    private var guestDataList = java.util.ArrayList<ESportsBean>()

    // Assigned in initView. setJFMatchData calls notifyDataSetChanged on all three adapters, so no
    // data may be rendered before init has run.
    private lateinit var adapter: TeamMatchDataAdapter

    private lateinit var homeAdapter: TeamMatchDataAdapter

    private lateinit var guestAdapter: TeamMatchDataAdapter

    //是否显示更多
    private var isShow = false

    // Null until the first successful response and then replaced on every later one. The tab
    // listeners redraw from this cached value without a new request, so tab clicks before data
    // arrives change nothing on screen.
    private var mData: AnalysisBean? = null

    //选人
    private var skillType = 0
    override fun getViewResId(): Int =
        R.layout.fragment_details_analysis_lol_layout

    // The presenter receives this fragment as its view and later calls responseData, noData or
    // onError on it.
    override fun initPresenter(): IBaseContract.IESportsAnalysisPresenter {
        return ESportsAnalysisPresenter(this)
    }

    // thirdId must be read before any request is made. initView must bind the adapters before
    // onResume can trigger a response that notifies them.
    override fun init() {
        thirdId = requireArguments().getString("thirdId")
        initView()
        initEvent()
    }

    // The flag stops each return to this screen from reloading. A pull refresh from the activity
    // still reloads, because it calls initData directly.
    override fun onResume() {
        super.onResume()
        //尚未加载过时请求数据
        if (!isFastLoading) {
            initData()
        }
    }

    /**
     * 初始化控件
     */
    private fun initView() {
        //交锋记录
        recyclerViewJF.layoutManager = FullyLinearLayoutManager(mContext)
        adapter = TeamMatchDataAdapter(1, dataList)
        recyclerViewJF.adapter = adapter
        // With nested scrolling turned off, the surrounding nestedScrollView handles the scroll
        // gesture for all three lists.
        recyclerViewJF.isNestedScrollingEnabled = false

        //主队
        recyclerViewHome.layoutManager = FullyLinearLayoutManager(mContext)
        homeAdapter = TeamMatchDataAdapter(1, homeDataList)
        recyclerViewHome.adapter = homeAdapter
        recyclerViewHome.isNestedScrollingEnabled = false

        //客队
        recyclerViewGuest.layoutManager = FullyLinearLayoutManager(mContext)
        guestAdapter = TeamMatchDataAdapter(1, guestDataList)
        recyclerViewGuest.adapter = guestAdapter
        recyclerViewGuest.isNestedScrollingEnabled = false
    }

    /**
     * 初始化事件
     */
    private fun initEvent() {
        // When the scroll view reports a downward drag, the host activity is asked to show its top
        // view. The type check keeps the cast from failing when the fragment sits in a different
        // host.
        nestedScrollView.setNestedScrollViewListener(object : NestedScrollViewMoveListener {
            override fun dropDown(isDown: Boolean) {
                if (isDown && mContext is DetailsESportsActivity) {
                    (mContext as DetailsESportsActivity).showTopView()
                }
            }
        })
        // One flag drives visibility, label and icon together, so the three always agree. Each tap
        // flips all of them between the expanded and collapsed states.
        llMoreBtnContent.setOnClickListener {
            isShow = !isShow
            llMoreContent?.visibility = if (isShow) View.VISIBLE else View.GONE
            tvMoreTxt?.text =
                getStr(if (isShow) R.string.group_desc_close_txt else R.string.esports_details_lol_analysis_pb_more_look)
            ImageLoaderUtils.setImageResId(
                if (isShow) R.mipmap.btn_collect else R.mipmap.btn_more,
                ivMoreIcon
            )
        }
        // Each tab stores its index and redraws only when the index actually changes, so tapping
        // the selected tab again does nothing. The redraw reads only mData and makes no new
        // request.
        rbTitleOne.setOnClickListener(View.OnClickListener {
            if (skillType != 0) {
                skillType = 0
                setSkillData()
            }
        })
        rbTitleTwo.setOnClickListener(View.OnClickListener {
            if (skillType != 1) {
                skillType = 1
                setSkillData()
            }
        })
        rbTitleThree.setOnClickListener(View.OnClickListener {
            if (skillType != 2) {
                skillType = 2
                setSkillData()
            }
        })
        rbTitleFor.setOnClickListener(View.OnClickListener {
            if (skillType != 3) {
                skillType = 3
                setSkillData()
            }
        })
        rbTitleFive.setOnClickListener(View.OnClickListener {
            if (skillType != 4) {
                skillType = 4
                setSkillData()
            }
        })
        // The activity's refresh always reissues the request, whatever isFastLoading says. This
        // lets a user reload after a load has already succeeded.
        if (mContext is DetailsESportsActivity) {
            (mContext as DetailsESportsActivity).setIRefreshListenerAnaly(object : IRefreshListener {
                override fun onRefresh() {
                    initData()
                }
            })
        }
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        mPresenter.requestData(thirdId, 1)
    }

    // The flag is set before rendering, so a later onResume will not request again. responseOver
    // runs after the UI has been filled.
    override fun responseData() {
        isFastLoading = true
        mData = mPresenter.getData().data
        setAnalysisData()
        if (mContext is DetailsESportsActivity) {
            (mContext as DetailsESportsActivity).responseOver()
        }
    }

    // Leaves mData and everything on screen as they were. Only the activity is told the request
    // has finished.
    override fun noData() {
        if (mContext is DetailsESportsActivity) {
            (mContext as DetailsESportsActivity).responseOver()
        }
    }

    // Same handling as noData. The earlier data stays visible and the next onResume retries,
    // because isFastLoading is still false.
    override fun onError() {
        if (mContext is DetailsESportsActivity) {
            (mContext as DetailsESportsActivity).responseOver()
        }
    }

    /**
     * 设置分析数据
     */
    private fun setAnalysisData() {
        if (mData == null) return

        //设置数据
        ImageLoaderUtils.load(
            mContext,
            mData?.homeLogo, R.mipmap.icon_default_lol,
            ivHomeLogo
        )
        ImageLoaderUtils.load(
            mContext,
            mData?.guestLogo, R.mipmap.icon_default_lol,
            ivGuestLogo
        )
        tvHomeName?.text = isEmptyDef(mData?.homeName)
        tvGuestName?.text = isEmptyDef(mData?.guestName)
        tvHomeNameZJ?.text = isEmptyDef(mData?.homeName) + getStr(R.string.basket_team_zhanji)
        tvGuestNameZJ?.text = isEmptyDef(mData?.guestName) + getStr(R.string.basket_team_zhanji)
        // Without detail, only the logos and names above have been updated. The stats, player
        // comparison and lists keep whatever they showed before.
        if (mData?.detail == null) return

        val homeTeam = mData?.detail?.homeTeam
        val guestTeam = mData?.detail?.guestTeam

        val hHomeKillNum: Float
        val hHomeDieNum: Float
        val hHomeAssistsNum: Float
        val hHomeWinInt: Float
        val hHomeLoseInt: Float
        val hHomeAllAverageTime: Float
        val hHomeSmallDragonRate: Float
        val hHomeBigDragonRate: Float
        val hHomeBloodRate: Float
        val hHomeTowerRate: Float
        val hHomeAveAttack: Float
        val hHomeAveMoney: Float
        val hHomeAveSoldier: Float

        //客队数据
        val hGuestKillNum: Float
        val hGuestDieNum: Float
        val hGuestAssistsNum: Float
        val hGuestWinInt: Float
        val hGuestLoseInt: Float
        val hGuestAllAverageTime: Float
        val hGuestSmallDragonRate: Float
        val hGuestBigDragonRate: Float
        val hGuestBloodRate: Float
        val hGuestTowerRate: Float
        val hGuestAveAttack: Float
        val hGuestAveMoney: Float
        val hGuestAveSoldier: Float

        //统计类型换算为场数
        val statType = homeTeam?.statType ?: 0
        tvMatchCount?.text = String.format(getStr(R.string.esports_details_lol_analysis_five_title),
            when(statType){
                1 -> 10
                2 -> 20
                3 -> 30
                4 -> 40
                5 -> 50
                else -> 0
            }
            )

        // Every team figure falls back to 0f when the team or the field is null. A missing value
        // therefore shows as 0.0 and counts as zero in the bars below.
        hHomeKillNum = homeTeam?.avgKill ?: 0f
        hHomeDieNum = homeTeam?.avgDie ?: 0f
        hHomeAssistsNum = homeTeam?.avgAssists ?: 0f
        hHomeWinInt = homeTeam?.winNum ?: 0f
        hHomeLoseInt = homeTeam?.loseNum ?: 0f

        //总平均时长
        hHomeAllAverageTime = homeTeam?.avgTime ?: 0f
        hHomeSmallDragonRate = homeTeam?.firstSmallDragonRate ?: 0f
        hHomeBigDragonRate = homeTeam?.firstBigDragonRate ?: 0f
        hHomeBloodRate = homeTeam?.firstBloodRate ?: 0f
        hHomeTowerRate = homeTeam?.firstTowerRate ?: 0f
        hHomeAveAttack = homeTeam?.aveAttack ?: 0f
        hHomeAveMoney = homeTeam?.aveMoney ?: 0f
        hHomeAveSoldier = homeTeam?.aveSoldiers ?: 0f

        //客队数据
        hGuestKillNum = guestTeam?.avgKill ?: 0f
        hGuestDieNum = guestTeam?.avgDie ?: 0f
        hGuestAssistsNum = guestTeam?.avgAssists ?: 0f
        hGuestWinInt = guestTeam?.winNum ?: 0f
        hGuestLoseInt = guestTeam?.loseNum ?: 0f

        //总平均时长
        hGuestAllAverageTime = guestTeam?.avgTime ?: 0f
        hGuestSmallDragonRate = guestTeam?.firstSmallDragonRate ?: 0f
        hGuestBigDragonRate = guestTeam?.firstBigDragonRate ?: 0f
        hGuestBloodRate = guestTeam?.firstBloodRate ?: 0f
        hGuestTowerRate = guestTeam?.firstTowerRate ?: 0f
        hGuestAveAttack = guestTeam?.aveAttack ?: 0f
        hGuestAveMoney = guestTeam?.aveMoney ?: 0f
        hGuestAveSoldier = guestTeam?.aveSoldiers ?: 0f

        //KDA
        tvHomeKDA?.text = (UnitsUtil.decimalToOne(
            try {
                if (hHomeDieNum == 0f) {
                    hHomeKillNum + hHomeAssistsNum
                } else {
                    (hHomeKillNum + hHomeAssistsNum) / hHomeDieNum
                }
            } catch (e: Exception) {
                e.printStackTrace()
                0f
            }
        )
                + " "
                + (homeTeam?.avgKill?.toString() ?: "-") + "/" + (homeTeam?.avgDie?.toString() ?: "-") + "/" + (homeTeam?.avgAssists?.toString() ?: "-"))
        // Mirrors the home line: the K/D/A text comes first and the ratio last, using the same
        // formula and zero-death rule.
        tvGuestKDA?.text = ((guestTeam?.avgKill?.toString() ?: "-") + "/" + (guestTeam?.avgDie?.toString() ?: "-") + "/" + (guestTeam?.avgAssists?.toString() ?: "-")) + " " + UnitsUtil.decimalToOne(
            try {
                if (hGuestDieNum == 0f) {
                    hGuestKillNum + hGuestAssistsNum
                } else {
                    (hGuestKillNum + hGuestAssistsNum) / hGuestDieNum
                }
            } catch (e: Exception) {
                e.printStackTrace()
                0f
            }
        )
        // Shows "-" when a team has no recorded games. Otherwise both counts are truncated to
        // integers around the win and loss characters; for example, 7 and 3 give "7胜3负".
        tvHomeZJ?.text = if (hHomeWinInt + hHomeLoseInt == 0f) "-" else "" + hHomeWinInt.toInt() + "胜" + hHomeLoseInt.toInt() + "负"
        tvGuestZJ?.text = if (hGuestWinInt + hGuestLoseInt == 0f) "-" else "" + hGuestWinInt.toInt() + "胜" + hGuestLoseInt.toInt() + "负"
        // Every comparison bar below follows this pattern. When both sides are 0, the default
        // drawable is used. Otherwise max is the truncated sum and progress is the truncated home
        // value, so the fill shows the home share. For example, 7 and 5 wins give max 12 and
        // progress 7.
        pbZJ?.progressDrawable =
            if (hHomeWinInt + hGuestWinInt == 0f) getDra(R.drawable.pro_corner_def_bg) else getDra(
                R.drawable.pro_corner_bg
            )
        pbZJ?.max = (hHomeWinInt + hGuestWinInt).toInt()
        pbZJ?.progress = hHomeWinInt.toInt()
        tvHomeJS?.text = (hHomeKillNum.toString() + "")
        tvGuestJS?.text = (hGuestKillNum.toString() + "")
        pbJS?.progressDrawable =
            if (hHomeKillNum + hGuestKillNum == 0f) getDra(R.drawable.pro_corner_def_bg) else getDra(
                R.drawable.pro_corner_bg
            )
        // Both max and progress are truncated, so small averages lose precision. For example, 2.6
        // and 2.6 kills give max 5 and progress 2.
        pbJS?.max = (hHomeKillNum + hGuestKillNum).toInt()
        pbJS?.progress = hHomeKillNum.toInt()
        // Win rate as a percentage, for example 7 wins and 3 losses give 70. No games gives 0
        // instead of dividing by zero.
        val homeWinRate: Float = try {
            if (hHomeWinInt + hHomeLoseInt == 0f) 0f else hHomeWinInt / (hHomeWinInt + hHomeLoseInt) * 100
        } catch (e: Exception) {
            e.printStackTrace()
            0f
        }
        val guestWinRate: Float = try {
            if (hGuestWinInt + hGuestLoseInt == 0f) 0f else hGuestWinInt / (hGuestWinInt + hGuestLoseInt) * 100
        } catch (e: Exception) {
            e.printStackTrace()
            0f
        }
        tvHomeSL?.text = UnitsUtil.decimalToOne(homeWinRate) + "%"
        pbSL?.progressDrawable =
            if (homeWinRate + guestWinRate == 0f) getDra(R.drawable.pro_corner_def_bg) else getDra(
                R.drawable.pro_corner_bg
            )
        // The two rates are added as they stand. For example, 70 and 40 give max 110 and progress
        // 70, so the bar compares the rates rather than showing a share of 100.
        pbSL?.max = (homeWinRate + guestWinRate).toInt()
        pbSL?.progress = homeWinRate.toInt()
        tvGuestSL?.text = UnitsUtil.decimalToOne(guestWinRate) + "%"
        // Average times are shown as raw Float text, for example "31.5", without rounding.
        tvHomeSC?.text = hHomeAllAverageTime.toString() + ""
        tvGuestSC?.text = hGuestAllAverageTime.toString() + ""
        pbSC?.progressDrawable =
            if (hHomeAllAverageTime + hGuestAllAverageTime == 0f) getDra(R.drawable.pro_corner_def_bg) else getDra(
                R.drawable.pro_corner_bg
            )
        pbSC?.max = (hHomeAllAverageTime + hGuestAllAverageTime).toInt()
        pbSC?.progress = hHomeAllAverageTime.toInt()
        tvHomeSW?.text = hHomeDieNum.toString() + ""
        tvGuestSW?.text = hGuestDieNum.toString() + ""
        pbSW?.progressDrawable =
            if (hHomeDieNum + hGuestDieNum == 0f) getDra(R.drawable.pro_corner_def_bg) else getDra(
                R.drawable.pro_corner_bg
            )
        pbSW?.max = (hHomeDieNum + hGuestDieNum).toInt()
        pbSW?.progress = hHomeDieNum.toInt()
        tvHomeZG?.text = hHomeAssistsNum.toString() + ""
        tvGuestZG?.text = hGuestAssistsNum.toString() + ""
        pbZG?.progressDrawable =
            if (hHomeAssistsNum + hGuestAssistsNum == 0f) getDra(R.drawable.pro_corner_def_bg) else getDra(
                R.drawable.pro_corner_bg
            )
        pbZG?.max = (hHomeAssistsNum + hGuestAssistsNum).toInt()
        pbZG?.progress = hHomeAssistsNum.toInt()
        // These rates are printed exactly as stored, so 55 shows as "55.0". They use the same bar
        // pattern as the other stats.
        tvHomeXL?.text = hHomeSmallDragonRate.toString() + ""
        pbXL?.progressDrawable =
            if (hHomeSmallDragonRate + hGuestSmallDragonRate == 0f) getDra(R.drawable.pro_corner_def_bg) else getDra(
                R.drawable.pro_corner_bg
            )
        pbXL?.max = (hHomeSmallDragonRate + hGuestSmallDragonRate).toInt()
        pbXL?.progress = hHomeSmallDragonRate.toInt()
        tvGuestXL?.text = hGuestSmallDragonRate.toString() + ""
        tvHomeDL?.text = hHomeBigDragonRate.toString() + ""
        pbDL?.progressDrawable =
            if (hHomeBigDragonRate + hGuestBigDragonRate == 0f) getDra(R.drawable.pro_corner_def_bg) else getDra(
                R.drawable.pro_corner_bg
            )
        pbDL?.max = (hHomeBigDragonRate + hGuestBigDragonRate).toInt()
        pbDL?.progress = hHomeBigDragonRate.toInt()
        tvGuestDL?.text = hGuestBigDragonRate.toString() + ""
        tvHomeFirstXue?.text = hHomeBloodRate.toString() + ""
        tvGuestFirstXue?.text = hGuestBloodRate.toString() + ""
        pbFirstXue?.progressDrawable =
            if (hHomeBloodRate + hGuestBloodRate == 0f) getDra(R.drawable.pro_corner_def_bg) else getDra(
                R.drawable.pro_corner_bg
            )
        pbFirstXue?.max = (hHomeBloodRate + hGuestBloodRate).toInt()
        pbFirstXue?.progress = hHomeBloodRate.toInt()
        tvHomeFirstTa?.text = hHomeTowerRate.toString() + ""
        pbFirstTa?.progressDrawable =
            if (hHomeTowerRate + hGuestTowerRate == 0f) getDra(R.drawable.pro_corner_def_bg) else getDra(
                R.drawable.pro_corner_bg
            )
        pbFirstTa?.max = (hHomeTowerRate + hGuestTowerRate).toInt()
        pbFirstTa?.progress = hHomeTowerRate.toInt()
        tvGuestFirstTa?.text = hGuestTowerRate.toString() + ""
        tvHomeAgvSH?.text = hHomeAveAttack.toString() + ""
        tvGuestAgvSH?.text = hGuestAveAttack.toString() + ""
        pbAgvSH?.progressDrawable =
            if (hHomeAveAttack + hGuestAveAttack == 0f) getDra(R.drawable.pro_corner_def_bg) else getDra(
                R.drawable.pro_corner_bg
            )
        pbAgvSH?.max = (hHomeAveAttack + hGuestAveAttack).toInt()
        pbAgvSH?.progress = hHomeAveAttack.toInt()
        tvHomeAgvJJ?.text = hHomeAveMoney.toString() + ""
        tvGuestAgvJJ?.text = hGuestAveMoney.toString() + ""
        pbAgvJJ?.progressDrawable =
            if (hHomeAveMoney + hGuestAveMoney == 0f) getDra(R.drawable.pro_corner_def_bg) else getDra(
                R.drawable.pro_corner_bg
            )
        pbAgvJJ?.max = (hHomeAveMoney + hGuestAveMoney).toInt()
        pbAgvJJ?.progress = hHomeAveMoney.toInt()
        tvHomeAgvBD?.text = hHomeAveSoldier.toString() + ""
        tvGuestAgvBD?.text = hGuestAveSoldier.toString() + ""
        pbAgvBD?.progressDrawable =
            if (hHomeAveSoldier + hGuestAveSoldier == 0f) getDra(R.drawable.pro_corner_def_bg) else getDra(
                R.drawable.pro_corner_bg
            )
        pbAgvBD?.max = (hHomeAveSoldier + hGuestAveSoldier).toInt()
        pbAgvBD?.progress = hHomeAveSoldier.toInt()

        //技能
        setSkillData()
        //近期比赛
        setJFMatchData()
    }

    /**
     * 设置选人数据
     */
    private fun setSkillData() {
        // Also reached from the tab listeners, so both guards cover clicks made before data
        // arrives or when detail is missing.
        if (mData == null) return
        if (mData?.detail == null) return
        //主队选人
        val homeList = mData?.detail?.homePlayer
        // Uses the player at the tab's position. A null list or one with no entry at that position
        // gives null. The logo is then reset, but the name and KDA title keep their previous text
        // while every home figure below becomes 0.
        val player = if (homeList != null && skillType < homeList.size) homeList[skillType] else null
        if (player != null) {
            // An empty logo sets the default image directly instead of starting a load.
            if (TextUtils.isEmpty(player.logo)) {
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivHomeThreeLogo)
            } else {
                ImageLoaderUtils.load(
                    mContext,
                    player.logo, R.mipmap.icon_default_lol, ivHomeThreeLogo
                )
            }
            tvHomeName2?.text = isEmptyDef(player.playerName)
            tvHomeKDATitle?.text =
                ((player.avgKill ?: 0f).toString() + "/" +
                        (player.avgDie ?: 0f).toString() + "/" +
                        (player.avgAssists ?: 0f).toString())
        } else {
            ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivHomeThreeLogo)
        }

        //主队
        val homeAveMoney = player?.aveMoney ?: 0f
        val homeAvgKill = player?.avgKill ?: 0f
        val homeAveAttack = player?.aveAttack ?: 0f
        val homeAvgAssists = player?.avgAssists ?: 0f
        val homeAveSoldier = player?.aveSoldiers ?: 0f
        //KDA
        val homeKDA = if (player != null) try {
            val killNum = player.avgKill ?: 0f
            val dieNum = player.avgDie ?: 0f
            val assistsNum = player.avgAssists ?: 0f
            if (dieNum == 0f) {
                killNum + assistsNum
            } else {
                (killNum + assistsNum) / dieNum
            }
        } catch (e: Exception) {
            e.printStackTrace()
            0f
        } else 0f
        // Same percentage rule as the team win rate, for example 3 wins and 1 loss give 75. It is
        // 0 with no games or no player.
        val homeWinRate: Float = if (player != null) try {
            val homeWinInt = player.winNum ?: 0f
            val homeLoseInt = player.loseNum ?: 0f
            if (homeWinInt + homeLoseInt == 0f) 0f else homeWinInt / (homeWinInt + homeLoseInt) * 100
        } catch (e: Exception) {
            e.printStackTrace()
            0f
        } else 0f
        // Ratio of avgAttack to aveMoney as a percentage. For example, 12000 and 10000 give 120.
        // When aveMoney is 0 the value is 0.
        val homeSHLRate: Float = if (player != null) try {
            val homeAttack = player.avgAttack ?: 0f
            val homeMoney = player.aveMoney ?: 0f
            if (homeMoney == 0f) 0f else homeAttack / homeMoney * 100
        } catch (e: Exception) {
            e.printStackTrace()
            0f
        } else 0f

        //客队选人
        val guestList = mData?.detail?.guestPlayer
        // Mirrors the home lookup for the guest side, with the same bounds check and the same
        // fallbacks.
        val item = if (guestList != null && skillType < guestList.size) guestList[skillType] else null
        if (item != null) {
            if (TextUtils.isEmpty(item.logo)) {
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivGuestThreeLogo)
            } else {
                ImageLoaderUtils.load(
                    mContext,
                    item.logo, R.mipmap.icon_default_lol, ivGuestThreeLogo
                )
            }
            tvGuestName2?.text = isEmptyDef(item.playerName)
            tvGuestKDATitle?.text =
                ((item.avgKill ?: 0f).toString() + "/" + (item.avgDie ?: 0f).toString() + "/" + (item.avgAssists ?: 0f).toString())
        } else {
            ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivGuestThreeLogo)
        }
        //客队
        val guestAvgAssists = item?.avgAssists ?: 0f
        val guestAveSoldier = item?.aveSoldiers ?: 0f
        val guestAveAttack = item?.aveAttack ?: 0f
        val guestAveMoney = item?.aveMoney ?: 0f
        val guestAvgKill = item?.avgKill ?: 0f
        //KDA
        val guestKDA = if (item != null) try {
            val killNum = item.avgKill ?: 0f
            val dieNum = item.avgDie ?: 0f
            val assistsNum = item.avgAssists ?: 0f
            if (dieNum == 0f) {
                killNum + assistsNum
            } else {
                (killNum + assistsNum) / dieNum
            }
        } catch (e: Exception) {
            e.printStackTrace()
            0f
        } else 0f
        val guestWinRate: Float = if (item != null) try {
            val homeWinInt = item.winNum ?: 0f
            val homeLoseInt = item.loseNum ?: 0f
            if (homeWinInt + homeLoseInt == 0f) 0f else homeWinInt / (homeWinInt + homeLoseInt) * 100
        } catch (e: Exception) {
            e.printStackTrace()
            0f
        } else 0f
        // Same ratio as homeSHLRate, for the guest player.
        val guestSHLRate: Float = if (item != null) try {
            val homeAttack = item.avgAttack ?: 0f
            val homeMoney = item.aveMoney ?: 0f
            if (homeMoney == 0f) 0f else homeAttack / homeMoney * 100
        } catch (e: Exception) {
            e.printStackTrace()
            0f
        } else 0f

        //KDA
        tvHomeKDA2?.text = (UnitsUtil.decimalToOne(homeKDA))
        tvGuestKDA2?.text = (UnitsUtil.decimalToOne(guestKDA))
        pbKDA?.progressDrawable =
            if (homeKDA + guestKDA == 0f) getDra(R.drawable.pro_corner_def_bg) else getDra(
                R.drawable.pro_corner_bg
            )
        // Uses the shared bar pattern; for example, KDAs of 5.5 and 3.2 give max 8 and progress 5.
        pbKDA?.max = (guestKDA + homeKDA).toInt()
        pbKDA?.progress = homeKDA.toInt()
        //胜率
        tvHomeSL2?.text = UnitsUtil.decimalToOne(homeWinRate) + "%"
        pbSL2?.progressDrawable =
            if (homeWinRate + guestWinRate == 0f) getDra(R.drawable.pro_corner_def_bg) else getDra(
                R.drawable.pro_corner_bg
            )
        pbSL2?.max = (homeWinRate + guestWinRate).toInt()
        pbSL2?.progress = homeWinRate.toInt()
        tvGuestSL2?.text = UnitsUtil.decimalToOne(guestWinRate) + "%"
        //伤害率
        tvHomeSHL?.text = UnitsUtil.decimalToOne(homeSHLRate) + "%"
        pbSHL?.progressDrawable =
            if (homeSHLRate + guestSHLRate == 0f) getDra(R.drawable.pro_corner_def_bg) else getDra(
                R.drawable.pro_corner_bg
            )
        // Both ratios can exceed 100. For example, 120 and 90 give max 210 and progress 120.
        pbSHL?.max = (homeSHLRate + guestSHLRate).toInt()
        pbSHL?.progress = homeSHLRate.toInt()
        tvGuestSHL?.text = UnitsUtil.decimalToOne(guestSHLRate) + "%"
        //场均金币
        tvHomePJJ?.text = homeAveMoney.toString() + ""
        pbPJJ?.progressDrawable =
            if (homeAveMoney + guestAveMoney == 0f) getDra(R.drawable.pro_corner_def_bg) else getDra(
                R.drawable.pro_corner_bg
            )
        // Gold averages feed the bar as truncated integers. Large values such as 12000 keep their
        // proportion despite the truncation.
        pbPJJ?.max = (homeAveMoney + guestAveMoney).toInt()
        pbPJJ?.progress = homeAveMoney.toInt()
        tvGuestPJJ?.text = guestAveMoney.toString() + ""
        //场均击杀
        tvHomePJS?.text = homeAvgKill.toString() + ""
        pbPJS?.progressDrawable =
            if (homeAvgKill + guestAvgKill == 0f) getDra(R.drawable.pro_corner_def_bg) else getDra(
                R.drawable.pro_corner_bg
            )
        pbPJS?.max = (homeAvgKill + guestAvgKill).toInt()
        pbPJS?.progress = homeAvgKill.toInt()
        tvGuestPJS?.text = guestAvgKill.toString() + ""
        //场均伤害
        tvHomePSC?.text = homeAveAttack.toString() + ""
        pbPSC?.progressDrawable =
            if (homeAveAttack + guestAveAttack == 0f) getDra(R.drawable.pro_corner_def_bg) else getDra(
                R.drawable.pro_corner_bg
            )
        pbPSC?.max = (homeAveAttack + guestAveAttack).toInt()
        pbPSC?.progress = homeAveAttack.toInt()
        tvGuestPSC?.text = guestAveAttack.toString() + ""
        //场均助攻
        tvHomePZG?.text = homeAvgAssists.toString() + ""
        pbPZG?.progressDrawable =
            if (homeAvgAssists + guestAvgAssists == 0f) getDra(R.drawable.pro_corner_def_bg) else getDra(
                R.drawable.pro_corner_bg
            )
        pbPZG?.max = (homeAvgAssists + guestAvgAssists).toInt()
        pbPZG?.progress = homeAvgAssists.toInt()
        tvGuestPZG?.text = guestAvgAssists.toString() + ""
        //场均补刀
        tvHomePBD?.text = homeAveSoldier.toString() + ""
        pbPBD?.progressDrawable =
            if (homeAveSoldier + guestAveSoldier == 0f) getDra(R.drawable.pro_corner_def_bg) else getDra(
                R.drawable.pro_corner_bg
            )
        pbPBD?.max = (homeAveSoldier + guestAveSoldier).toInt()
        pbPBD?.progress = homeAveSoldier.toInt()
        tvGuestPBD?.text = guestAveSoldier.toString() + ""
    }

    /**
     * 设置近期对战数据
     */
    private fun setJFMatchData() {
        // All three lists are emptied first. A response that lacks one of them then leaves that
        // list empty instead of showing rows from the previous response.
        dataList.clear()
        homeDataList.clear()
        guestDataList.clear()
        // Rows are added only when a list is present and non-empty; otherwise the cleared list
        // stays empty.
        if (mData?.detail?.battle != null && mData!!.detail!!.battle!!.size != 0) dataList.addAll(
            mData!!.detail!!.battle!!
        )
        if (mData?.detail?.homeBattleList != null && mData!!.detail!!.homeBattleList!!.size != 0) homeDataList.addAll(
            mData!!.detail!!.homeBattleList!!
        )
        if (mData?.detail?.guestBattleList != null && mData!!.detail!!.guestBattleList!!.size != 0) guestDataList.addAll(
            mData!!.detail!!.guestBattleList!!
        )
        // Each adapter is told to redraw completely, because its backing list was replaced in
        // place.
        adapter.notifyDataSetChanged()
        homeAdapter.notifyDataSetChanged()
        guestAdapter.notifyDataSetChanged()
    }

    companion object {

        /**
         * 获取一个实例对象
         */
        fun newInstance(thirdId: String): LOLAnalysisFragment {
            // Stores the id under "thirdId", the key init reads back with requireArguments. The
            // two keys must stay identical.
            val mFragment = LOLAnalysisFragment()
            val bundle = Bundle()
            bundle.putString("thirdId", thirdId)
            mFragment.arguments = bundle
            return mFragment
        }
    }
}
