/*
 * Shows a Dota match analysis page with three parts: team-versus-team averages, a
 * player-against-player comparison picked by one of five tabs, and three lists of past matches.
 * newInstance stores the match id in the arguments, and init reads it, sets up the lists and wires
 * the clicks. onResume asks ESportsAnalysisPresenter for data until one response has been handled.
 * responseData keeps the AnalysisBean in mData and runs setAnalysisData, which fills the team rows
 * and then calls setSkillData and setJFMatchData; a tab click reruns only setSkillData against the
 * same mData. Data, no data and error each tell a DetailsESportsActivity host that loading is
 * over, and that host's refresh listener reloads.
 */
package com.melvavio.newscore.scoredetailsesports.fragment.dota

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.melvavio.data.bean.scorelistesportsbean.AnalysisBean
import com.melvavio.data.bean.scorelistesportsbean.AnalysisDetailBean
import com.melvavio.data.bean.scorelistesportsbean.ESportsBean
import com.melvavio.data.bean.scorelistesportsbean.ESportsPlayerBean
import com.melvavio.data.bean.scorelistesportsbean.ESportsTeamBean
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
import kotlinx.android.synthetic.main.fragment_details_analysis_dota_layout.*

class DOTAAnalysisFragment : ViewFragment<IBaseContract.IESportsAnalysisPresenter>(), IBaseContract {

    companion object {
        /**
         * The match id travels in the arguments under the key "thirdId", and init reads it back
         * with the same key, so the two must match or thirdId ends up null.
         */
        fun newInstance(thirdId: String): DOTAAnalysisFragment {
            val mFragment = DOTAAnalysisFragment()
            val bundle = Bundle()
            bundle.putString("thirdId", thirdId)
            mFragment.arguments = bundle
            return mFragment
        }
    }

    // Null until init runs. Every request sends whatever is here, including null.
    private var thirdId: String? = null
    // Created in initView. setJFMatchData calls notifyDataSetChanged on all three, so a response
    // must never be handled before initView has run.
    private lateinit var adapter: TeamMatchDataAdapter
    private lateinit var homeAdapter: TeamMatchDataAdapter
    private lateinit var guestAdapter: TeamMatchDataAdapter

    // These back the three adapters: all battles, the home team's and the guest team's.
    // setJFMatchData clears and refills them on each response.
    private val dataList: ArrayList<ESportsBean> = ArrayList()
    private val homeDataList: ArrayList<ESportsBean> = ArrayList()
    private val guestDataList: ArrayList<ESportsBean> = ArrayList()

    // Set on the first handled response and never reset, so later onResume calls skip the request.
    // noData and onError leave it false, so returning to the page retries.
    private var isFastLoading: Boolean = false

    override fun initPresenter(): IBaseContract.IESportsAnalysisPresenter {
        return ESportsAnalysisPresenter(this)
    }

    // Order matters. thirdId must be read before any request, and initView must create the
    // adapters before initEvent registers a refresh listener that can lead to a response.
    override fun init() {
        thirdId = requireArguments().getString("thirdId")

        initView()

        initEvent()
    }

    // Reloads on every resume until data has been shown once; after that only the host's refresh
    // reloads.
    override fun onResume() {
        super.onResume()

        if (!isFastLoading) {
            initData()
        }
    }

    private fun initView() {
        // Each list gets its own layout manager and adapter, all built with the same first
        // argument of 2. Nested scrolling is turned off on each list, so they move with
        // nestedScrollView instead of scrolling on their own.
        recyclerViewJF.layoutManager = FullyLinearLayoutManager(mContext)
        adapter = TeamMatchDataAdapter(2, dataList)
        recyclerViewJF.adapter = adapter
        recyclerViewJF.isNestedScrollingEnabled = false

        recyclerViewHome.layoutManager = FullyLinearLayoutManager(mContext)
        homeAdapter = TeamMatchDataAdapter(2, homeDataList)
        recyclerViewHome.adapter = homeAdapter
        recyclerViewHome.isNestedScrollingEnabled = false

        recyclerViewGuest.layoutManager = FullyLinearLayoutManager(mContext)
        guestAdapter = TeamMatchDataAdapter(2, guestDataList)
        recyclerViewGuest.adapter = guestAdapter
        recyclerViewGuest.isNestedScrollingEnabled = false
    }

    // Whether the extra section under llMoreBtnContent is expanded; it starts collapsed.
    private var isShow = false
    // The selected player tab, 0 to 4. It doubles as the index into homePlayer and guestPlayer in
    // setSkillData.
    private var skillType = 0

    private fun initEvent() {
        // When the scroll listener reports a drop-down, the host activity is asked to show its top
        // view; any other host gets nothing.
        nestedScrollView.setNestedScrollViewListener(object : NestedScrollViewMoveListener{
            override fun dropDown(isDropDown: Boolean) {
                if (isDropDown) {
                    if (mContext is DetailsESportsActivity) {
                        (mContext as DetailsESportsActivity).showTopView()
                    }
                }
            }
        })

        // Each tap flips isShow and updates visibility, label and icon together, so the three
        // always agree.
        llMoreBtnContent.setOnClickListener {
            isShow = !isShow
            llMoreContent?.visibility = if (isShow) View.VISIBLE else View.GONE
            tvMoreTxt?.text = getStr(if (isShow) R.string.group_desc_close_txt else R.string.esports_details_lol_analysis_pb_more_look)
            ImageLoaderUtils.setImageResId(if (isShow) R.mipmap.btn_collect else R.mipmap.btn_more, ivMoreIcon)
        }

        // Each of the five tabs sets its own index and redraws only when the index changes, so
        // tapping the selected tab again does nothing.
        rbTitleOne.setOnClickListener {
            if (skillType != 0) {
                skillType = 0
                setSkillData()
            }
        }

        rbTitleTwo.setOnClickListener {
            if (skillType != 1) {
                skillType = 1
                setSkillData()
            }
        }

        rbTitleThree.setOnClickListener {
            if (skillType != 2) {
                skillType = 2
                setSkillData()
            }
        }

        rbTitleFor.setOnClickListener {
            if (skillType != 3) {
                skillType = 3
                setSkillData()
            }
        }

        rbTitleFive.setOnClickListener {
            if (skillType != 4) {
                skillType = 4
                setSkillData()
            }
        }

        // The host's refresh always calls initData, bypassing the isFastLoading check that
        // onResume applies.
        if (mContext is DetailsESportsActivity) {
            (mContext as DetailsESportsActivity).setIRefreshListenerAnaly(object : IRefreshListener {
                override fun onRefresh() {
                    initData()
                }
            })
        }
    }

    private fun initData() {
        // The second argument is fixed at 2 for this fragment.
        mPresenter.requestData(thirdId, 2)
    }

    // Marks the first load as done before filling views, then reads the presenter's current data.
    // The host is told to end loading only after the views are filled.
    override fun responseData() {
        isFastLoading = true

        mData = mPresenter.getData().data

        setAnalysisData()

        if (mContext is DetailsESportsActivity) {
            (mContext as DetailsESportsActivity).responseOver()
        }
    }

    // The views keep whatever they showed before, and isFastLoading stays unchanged.
    override fun noData() {
        if (mContext is DetailsESportsActivity) {
            (mContext as DetailsESportsActivity).responseOver()
        }
    }

    override fun onError() {
        if (mContext is DetailsESportsActivity) {
            (mContext as DetailsESportsActivity).responseOver()
        }
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_details_analysis_dota_layout
    }

    // The last loaded analysis, read by setAnalysisData, setSkillData and setJFMatchData. A tab
    // click redraws from it without a new request.
    private var mData: AnalysisBean? = null

    @SuppressLint("SetTextI18n")
    private fun setAnalysisData() {
        // There is nothing to draw before the first response.
        val mBean = mData ?: return

        // Logos and names come from the top level of the bean, so they are drawn even when detail
        // is missing.
        ImageLoaderUtils.load(mContext, mBean.homeLogo, R.mipmap.icon_default_dota, ivHomeLogo)
        ImageLoaderUtils.load(mContext, mBean.guestLogo, R.mipmap.icon_default_dota, ivGuestLogo)
        tvHomeName?.text = (mBean.homeName.isEmptyDef())
        tvGuestName?.text = (mBean.guestName.isEmptyDef())
        // The record headings append a string resource to each team name.
        tvHomeNameZJ?.text = "${mBean.homeName.isEmptyDef()}${getStr(R.string.basket_team_zhanji)}"
        tvGuestNameZJ?.text = "${mBean.guestName.isEmptyDef()}${getStr(R.string.basket_team_zhanji)}"

        // Without detail, the stat rows, player comparison and match lists keep their previous
        // contents.
        if (mBean.detail == null) return

        //全队数据
        val homeTeamBean: ESportsTeamBean? = mBean.detail?.homeTeam
        val guestTeamBean: ESportsTeamBean? = mBean.detail?.guestTeam

        // A missing team counts as all zeros. When the other side is also zero, this switches that
        // stat's bar to the default drawable.
        val homeWinNum = homeTeamBean?.winNum ?: 0f
        val homeLossNum = homeTeamBean?.loseNum ?: 0f
        val guestWinNum = guestTeamBean?.winNum ?: 0f
        val guestLossNum = guestTeamBean?.loseNum ?: 0f

        //击杀
        val homeKill = homeTeamBean?.avgKill ?: 0f
        val guestKill = guestTeamBean?.avgKill ?: 0f
        //死亡
        val homeDie = homeTeamBean?.avgDie ?: 0f
        val guestDie = guestTeamBean?.avgDie ?: 0f
        //助攻
        val homeHelp = homeTeamBean?.avgAssists ?: 0f
        val guestHelp = guestTeamBean?.avgAssists ?: 0f

        //时长
        val homeTime = homeTeamBean?.avgTime ?: 0f
        val guestTime = guestTeamBean?.avgTime ?: 0f

        //一血率
        val homeFirstXue = homeTeamBean?.firstBloodRate ?: 0f
        val guestFirstXue = guestTeamBean?.firstBloodRate ?: 0f
        //一塔率
        val homeFirstTa = homeTeamBean?.firstTowerRate ?: 0f
        val guestFirstTa = guestTeamBean?.firstTowerRate ?: 0f

        // Damage, economy and last-hit averages default to 0 the same way.
        val homeAgvSH = homeTeamBean?.aveAttack ?: 0f
        val guestAgvSH = guestTeamBean?.aveAttack ?: 0f

        val homeAgvJJ = homeTeamBean?.aveMoney ?: 0f
        val guestAgvJJ = guestTeamBean?.aveMoney ?: 0f

        val homeAgvBD = homeTeamBean?.aveSoldiers ?: 0f
        val guestAgvBD = guestTeamBean?.aveSoldiers ?: 0f

        // statType 1 to 5 becomes 10 to 50 in steps of ten, so statType 3 gives 30. Any other
        // value, including a missing home team, gives 0. Only the home team's statType is read.
        tvMatchCount?.text = String.format(getStr(R.string.esports_details_lol_analysis_five_title), when(homeTeamBean?.statType ?: 0) {
            1 -> 10
            2 -> 20
            3 -> 30
            4 -> 40
            5 -> 50
            else -> 0
        })

        //KDA
        var homeKDA = 0f
        try {
            // KDA is (kills + assists) / deaths, and 0 deaths gives the plain sum instead of
            // dividing. For example, 10 kills, 14 assists and 6 deaths give 4.0, while 0 deaths
            // gives 24.
            homeKDA = if (homeDie == 0f) (homeKill + homeHelp) else ((homeKill + homeHelp) / homeDie)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The home text shows the ratio first, then kills/deaths/assists. A null raw field prints
        // "-", even though the ratio counted it as 0.
        tvHomeKDA?.text = "${UnitsUtil.decimalToOne(homeKDA)} ${homeTeamBean?.avgKill?.toString() ?: "-"}/${homeTeamBean?.avgDie?.toString() ?: "-"}/${homeTeamBean?.avgAssists?.toString() ?: "-"}"

        //KDA
        var guestKDA = 0f
        try {
            guestKDA = if (guestDie == 0f) (guestKill + guestHelp) else ((guestKill + guestHelp) / guestDie)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The guest text mirrors the home one, with the ratio at the end.
        tvGuestKDA?.text = "${guestTeamBean?.avgKill?.toString() ?: "-"}/${guestTeamBean?.avgDie?.toString() ?: "-"}/${guestTeamBean?.avgAssists?.toString() ?: "-"} ${UnitsUtil.decimalToOne(guestKDA)}"

        //战绩
        tvHomeZJ?.text = if (homeWinNum + homeLossNum == 0f) "-" else "${homeWinNum.toInt()}胜${homeLossNum.toInt()}负"
        tvGuestZJ?.text = if (guestWinNum + guestLossNum == 0f) "-" else "${guestWinNum.toInt()}胜${guestLossNum.toInt()}负"
        // Every stat below uses this bar pattern. max is the truncated sum of both sides and
        // progress is the truncated home value, so the filled part is the home share; 7 home wins
        // and 3 guest wins give max 10 and progress 7. A zero sum swaps in the default drawable.
        pbZJ?.progressDrawable = getDra(if (homeWinNum + guestWinNum == 0f) R.drawable.pro_corner_def_bg else R.drawable.pro_corner_dota_bg)
        pbZJ?.max = (homeWinNum + guestWinNum).toInt()
        pbZJ?.progress = homeWinNum.toInt()

        //击杀
        pbJS?.progressDrawable = getDra(if (homeKill + guestKill == 0f) R.drawable.pro_corner_def_bg else R.drawable.pro_corner_dota_bg)
        pbJS?.max = (homeKill + guestKill).toInt()
        pbJS?.progress = homeKill.toInt()
        tvHomeJS?.text = "${homeKill}"
        tvGuestJS?.text = "${guestKill}"

        //胜率
        var homeSL = 0f
        var guestSL = 0f
        try {
            // Win rate is wins over games, times 100; 6 wins and 4 losses give 60. No games gives
            // 0.
            homeSL = if (homeWinNum + homeLossNum == 0f) 0f else (homeWinNum / (homeWinNum + homeLossNum) * 100)
            guestSL = if (guestWinNum + guestLossNum == 0f) 0f else (guestWinNum / (guestWinNum + guestLossNum) * 100)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        tvHomeSL?.text = "${UnitsUtil.decimalToOne(homeSL)}%"
        // Both rates are percentages, but the bar max is their sum, not 100. Home 60 and guest 50
        // give max 110 and progress 60.
        pbSL?.progressDrawable = getDra(if (homeSL + guestSL == 0f) R.drawable.pro_corner_def_bg else R.drawable.pro_corner_dota_bg)
        pbSL?.max = (homeSL + guestSL).toInt()
        pbSL?.progress = homeSL.toInt()
        tvGuestSL?.text = "${UnitsUtil.decimalToOne(guestSL)}%"

        //时长
        tvHomeSC?.text = homeTime.toString()
        tvGuestSC?.text = guestTime.toString()
        pbSC?.progressDrawable = getDra(if (homeTime + guestTime == 0f) R.drawable.pro_corner_def_bg else R.drawable.pro_corner_dota_bg)
        pbSC?.max = (homeTime + guestTime).toInt()
        pbSC?.progress = homeTime.toInt()

        //死亡
        tvHomeSW?.text = homeDie.toString()
        tvGuestSW?.text = guestDie.toString()
        pbSW?.progressDrawable = getDra(if (homeDie + guestDie == 0f) R.drawable.pro_corner_def_bg else R.drawable.pro_corner_dota_bg)
        pbSW?.max = (homeDie + guestDie).toInt()
        pbSW?.progress = homeDie.toInt()

        //助攻
        tvHomeZG?.text = homeHelp.toString()
        tvGuestZG?.text = guestHelp.toString()
        pbZG?.progressDrawable = getDra(if (homeHelp + guestHelp == 0f) R.drawable.pro_corner_def_bg else R.drawable.pro_corner_dota_bg)
        pbZG?.max = (homeHelp + guestHelp).toInt()
        pbZG?.progress = homeHelp.toInt()

        //一血率
        tvHomeFirstXue?.text = "${homeFirstXue}%"
        tvGuestFirstXue?.text = "${guestFirstXue}%"
        pbFirstXue?.progressDrawable = getDra(if (homeFirstXue + guestFirstXue == 0f) R.drawable.pro_corner_def_bg else R.drawable.pro_corner_dota_bg)
        pbFirstXue?.max = (homeFirstXue + guestFirstXue).toInt()
        pbFirstXue?.progress = homeFirstXue.toInt()

        //一塔率
        tvHomeFirstTa?.text = "${homeFirstTa}%"
        pbFirstTa?.progressDrawable = getDra(if (homeFirstTa + guestFirstTa == 0f) R.drawable.pro_corner_def_bg else R.drawable.pro_corner_dota_bg)
        pbFirstTa?.max = (homeFirstTa + guestFirstTa).toInt()
        pbFirstTa?.progress = homeFirstTa.toInt()
        tvGuestFirstTa?.text = "${guestFirstTa}%"

        //场均伤害
        tvHomeAgvSH?.text = homeAgvSH.toString()
        tvGuestAgvSH?.text = guestAgvSH.toString()
        pbAgvSH?.progressDrawable = getDra(if (homeAgvSH + guestAgvSH == 0f) R.drawable.pro_corner_def_bg else R.drawable.pro_corner_dota_bg)
        pbAgvSH?.max = (homeAgvSH + guestAgvSH).toInt()
        pbAgvSH?.progress = homeAgvSH.toInt()

        //场均经济
        tvHomeAgvJJ?.text = homeAgvJJ.toString()
        tvGuestAgvJJ?.text = guestAgvJJ.toString()
        pbAgvJJ?.progressDrawable = getDra(if (homeAgvJJ + guestAgvJJ == 0f) R.drawable.pro_corner_def_bg else R.drawable.pro_corner_dota_bg)
        pbAgvJJ?.max = (homeAgvJJ + guestAgvJJ).toInt()
        pbAgvJJ?.progress = homeAgvJJ.toInt()

        //场均补刀
        tvHomeAgvBD?.text = homeAgvBD.toString()
        tvGuestAgvBD?.text = guestAgvBD.toString()
        pbAgvBD?.progressDrawable = getDra(if (homeAgvBD + guestAgvBD == 0f) R.drawable.pro_corner_def_bg else R.drawable.pro_corner_dota_bg)
        pbAgvBD?.max = (homeAgvBD + guestAgvBD).toInt()
        pbAgvBD?.progress = homeAgvBD.toInt()

        // The player comparison and match lists both depend on detail, so they run only after the
        // check above has passed.
        setSkillData()

        setJFMatchData()
    }

    @SuppressLint("SetTextI18n")
    private fun setSkillData() {
        // Returns early when no data has loaded, so a tab tap before the first response only
        // changes skillType.
        val mDetail: AnalysisDetailBean = mData?.detail ?: return

        //主队技能数值
        val homePlayerBean: ESportsPlayerBean? = mDetail.homePlayer?.let { if (skillType < it.size) it[skillType] else null }

        // These stay 0 when no player is found, so that side's bars fall back to the zero cases
        // below.
        var homeAgvJJ = 0f
        var homeKillNum = 0f
        var homeAgvSH = 0f
        var homeHelpNum = 0f
        var homeAgvBD = 0f
        var homeKDANum = 0f
        var homeSLNum = 0f
        var homeSHLNum = 0f

        if (homePlayerBean != null) {
            // An empty logo shows the default icon directly instead of starting a load.
            if (TextUtils.isEmpty(homePlayerBean.logo)) {
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_dota, ivHomeThreeLogo)
            } else {
                ImageLoaderUtils.load(mContext, homePlayerBean.logo, R.mipmap.icon_default_dota, ivHomeThreeLogo)
            }

            tvHomeName2?.text = (homePlayerBean.playerName.isEmptyDef())

            homeAgvJJ = homePlayerBean.aveMoney ?: 0f
            homeKillNum = homePlayerBean.avgKill ?: 0f
            homeAgvSH = homePlayerBean.aveAttack ?: 0f
            homeHelpNum = homePlayerBean.avgAssists ?: 0f
            homeAgvBD = homePlayerBean.aveSoldiers ?: 0f

            // Unlike the team row, null fields print as 0.0 here, not "-".
            tvHomeKDATitle?.text = "${homePlayerBean.avgKill ?: 0f}/${homePlayerBean.avgDie ?: 0f}/${homePlayerBean.avgAssists ?: 0f}"

            //KDA
            try {
                // The same KDA rule as the team rows: (kills + assists) / deaths, or the plain sum
                // when deaths is 0 or missing.
                homeKDANum = if ((homePlayerBean.avgDie ?: 0f) == 0f) ((homePlayerBean.avgKill ?: 0f) + (homePlayerBean.avgAssists ?: 0f)) else (((homePlayerBean.avgKill ?: 0f) + (homePlayerBean.avgAssists ?: 0f)) / (homePlayerBean.avgDie ?: 0f))
            } catch (e: Exception) {
                e.printStackTrace()
            }

            //胜率
            try {
                // Player win rate uses winNum and loseNum the same way as the team rows; 3 wins
                // and 1 loss give 75.
                homeSLNum = if ((homePlayerBean.winNum ?: 0f) + (homePlayerBean.loseNum ?: 0f) == 0f) 0f else ((homePlayerBean.winNum ?: 0f) / ((homePlayerBean.winNum ?: 0f) + (homePlayerBean.loseNum ?: 0f)) * 100)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            //伤害率
            try {
                // Damage rate is the player's avgAttack divided by aveMoney, times 100; 24000 and
                // 16000 give 150. A zero or missing aveMoney gives 0.
                homeSHLNum = if ((homePlayerBean.aveMoney ?: 0f) == 0f) 0f else ((homePlayerBean.avgAttack ?: 0f) / (homePlayerBean.aveMoney ?: 0f) * 100)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Clearing the logo, name and KDA text stops a previous player's values from lingering
            // after a switch to a tab with no player.
            ImageLoaderUtils.setImageResId(R.mipmap.icon_default_dota, ivHomeThreeLogo)

            tvHomeName2?.text = ""

            tvHomeKDATitle?.text = ""
        }

        //客队技能数值
        val guestPlayerBean: ESportsPlayerBean? = mDetail.guestPlayer?.let { if (skillType < it.size) it[skillType] else null }

        var guestAgvJJ = 0f
        var guestKillNum = 0f
        var guestAgvSH = 0f
        var guestHelpNum = 0f
        var guestAgvBD = 0f
        var guestKDANum = 0f
        var guestSLNum = 0f
        var guestSHLNum = 0f

        if (guestPlayerBean != null) {
            if (TextUtils.isEmpty(guestPlayerBean.logo)) {
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_dota, ivGuestThreeLogo)
            } else {
                ImageLoaderUtils.load(mContext, guestPlayerBean.logo, R.mipmap.icon_default_dota, ivGuestThreeLogo)
            }

            tvGuestName2?.text = (guestPlayerBean.playerName.isEmptyDef())

            guestAgvJJ = guestPlayerBean.aveMoney ?: 0f
            guestKillNum = guestPlayerBean.avgKill ?: 0f
            guestAgvSH = guestPlayerBean.aveAttack ?: 0f
            guestHelpNum = guestPlayerBean.avgAssists ?: 0f
            guestAgvBD = guestPlayerBean.aveSoldiers ?: 0f

            tvGuestKDATitle?.text = "${guestPlayerBean.avgKill ?: 0f}/${guestPlayerBean.avgDie ?: 0f}/${guestPlayerBean.avgAssists ?: 0f}"

            //KDA
            try {
                guestKDANum = if ((guestPlayerBean.avgDie ?: 0f) == 0f) ((guestPlayerBean.avgKill ?: 0f) + (guestPlayerBean.avgAssists ?: 0f)) else (((guestPlayerBean.avgKill ?: 0f) + (guestPlayerBean.avgAssists ?: 0f)) / (guestPlayerBean.avgDie ?: 0f))
            } catch (e: Exception) {
                e.printStackTrace()
            }

            //胜率
            try {
                guestSLNum = if ((guestPlayerBean.winNum ?: 0f) + (guestPlayerBean.loseNum ?: 0f) == 0f) 0f else ((guestPlayerBean.winNum ?: 0f) / ((guestPlayerBean.winNum ?: 0f) + (guestPlayerBean.loseNum ?: 0f)) * 100)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            //伤害率
            try {
                guestSHLNum = if ((guestPlayerBean.aveMoney ?: 0f) == 0f) 0f else ((guestPlayerBean.avgAttack ?: 0f) / (guestPlayerBean.aveMoney ?: 0f) * 100)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            ImageLoaderUtils.setImageResId(R.mipmap.icon_default_dota, ivGuestThreeLogo)

            tvGuestName2?.text = ""

            tvGuestKDATitle?.text = ""
        }

        // All player bars use the same max and progress rule as the team rows. The values come
        // from whichever players were found, and are zero otherwise.
        tvHomeKDA2?.text = UnitsUtil.decimalToOne(homeKDANum)
        tvGuestKDA2?.text = UnitsUtil.decimalToOne(guestKDANum)
        pbKDA?.progressDrawable = getDra(if (homeKDANum + guestKDANum == 0f) R.drawable.pro_corner_def_bg else R.drawable.pro_corner_dota_bg)
        pbKDA?.max = (homeKDANum + guestKDANum).toInt()
        pbKDA?.progress = homeKDANum.toInt()

        tvHomeSL2?.text = "${UnitsUtil.decimalToOne(homeSLNum)}%"
        pbSL2?.progressDrawable = getDra(if (homeSLNum + guestSLNum == 0f) R.drawable.pro_corner_def_bg else R.drawable.pro_corner_dota_bg)
        // Home 75 and guest 50 give max 125 and progress 75.
        pbSL2?.max = (homeSLNum + guestSLNum).toInt()
        pbSL2?.progress = homeSLNum.toInt()
        tvGuestSL2?.text = "${UnitsUtil.decimalToOne(guestSLNum)}%"

        //伤害率
        tvHomeSHL?.text = "${UnitsUtil.decimalToOne(homeSHLNum)}%"
        // Damage rate can exceed 100, and the bar still scales to the sum of both sides.
        pbSHL?.progressDrawable = getDra(if (homeSHLNum + guestSHLNum == 0f) R.drawable.pro_corner_def_bg else R.drawable.pro_corner_dota_bg)
        pbSHL?.max = (homeSHLNum + guestSHLNum).toInt()
        pbSHL?.progress = homeSHLNum.toInt()
        tvGuestSHL?.text = "${UnitsUtil.decimalToOne(guestSHLNum)}%"

        //场均经济
        tvHomePJJ?.text = "${homeAgvJJ}"
        pbPJJ?.progressDrawable = getDra(if (homeAgvJJ + guestAgvJJ == 0f) R.drawable.pro_corner_def_bg else R.drawable.pro_corner_dota_bg)
        pbPJJ?.max = (homeAgvJJ + guestAgvJJ).toInt()
        pbPJJ?.progress = homeAgvJJ.toInt()
        tvGuestPJJ?.text = "${guestAgvJJ}"

        //场均击杀
        tvHomePJS?.text = homeKillNum.toString()
        pbPJS?.progressDrawable = getDra(if (homeKillNum + guestKillNum == 0f) R.drawable.pro_corner_def_bg else R.drawable.pro_corner_dota_bg)
        pbPJS?.max = (homeKillNum + guestKillNum).toInt()
        pbPJS?.progress = homeKillNum.toInt()
        tvGuestPJS?.text = guestKillNum.toString()

        //场均伤害
        tvHomePSC?.text = homeAgvSH.toString()
        pbPSC?.progressDrawable = getDra(if (homeAgvSH + guestAgvSH == 0f) R.drawable.pro_corner_def_bg else R.drawable.pro_corner_dota_bg)
        pbPSC?.max = (homeAgvSH + guestAgvSH).toInt()
        pbPSC?.progress = homeAgvSH.toInt()
        tvGuestPSC?.text = guestAgvSH.toString()

        //场均助攻
        tvHomePZG?.text = homeHelpNum.toString()
        pbPZG?.progressDrawable = getDra(if (homeHelpNum + guestHelpNum == 0f) R.drawable.pro_corner_def_bg else R.drawable.pro_corner_dota_bg)
        pbPZG?.max = (homeHelpNum + guestHelpNum).toInt()
        pbPZG?.progress = homeHelpNum.toInt()
        tvGuestPZG?.text = guestHelpNum.toString()

        //场均补刀
        tvHomePBD?.text = homeAgvBD.toString()
        pbPBD?.progressDrawable = getDra(if (homeAgvBD + guestAgvBD == 0f) R.drawable.pro_corner_def_bg else R.drawable.pro_corner_dota_bg)
        pbPBD?.max = (homeAgvBD + guestAgvBD).toInt()
        pbPBD?.progress = homeAgvBD.toInt()
        tvGuestPBD?.text = guestAgvBD.toString()
    }



    // Refills the lists handed to the three adapters in initView, taking them from detail's
    // battle, homeBattleList and guestBattleList.
    private fun setJFMatchData() {
        // Clearing first stops repeated responses from stacking old matches onto new ones. A null
        // or empty source leaves its list empty.
        dataList.clear()
        homeDataList.clear()
        guestDataList.clear()

        if (mData?.detail?.battle != null && mData?.detail?.battle!!.size != 0) {
            dataList.addAll(mData?.detail?.battle!!)
        }

        if (mData?.detail?.homeBattleList != null && mData?.detail?.homeBattleList!!.size != 0) {
            homeDataList.addAll(mData?.detail?.homeBattleList!!)
        }

        if (mData?.detail?.guestBattleList != null && mData?.detail?.guestBattleList!!.size != 0) {
            guestDataList.addAll(mData?.detail?.guestBattleList!!)
        }

        // The adapters are notified only after all three lists have been refilled.
        adapter.notifyDataSetChanged()
        homeAdapter.notifyDataSetChanged()
        guestAdapter.notifyDataSetChanged()
    }
}
