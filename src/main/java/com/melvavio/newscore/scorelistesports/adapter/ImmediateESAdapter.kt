/*
 * Binds a mixed list of e-sports rows for a RecyclerView through BaseQuickAdapter, where each
 * ESportsBean's itemType picks either a score card (0) or a date divider (1 with weekday, 2 date
 * only). For score cards, scoreData fills the league, team, logo and label views, and then, only
 * while statusId is 2, fills a per-game stats strip from lolData, dotaData or csgoData. In each of
 * those lists, element 0 is the home side and element 1 the guest side. A second pass on statusId
 * then sets the status text, colours and centre score line. Two optional listeners, installed
 * through the setters at the end, receive row clicks and focus taps, and the focus state comes
 * from FocusUtils under the key matchId#gameType.
 */
package com.melvavio.newscore.scorelistesports.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.scorelistesportsbean.ESportsBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.ESprotsItemOnClickListener
import com.melvavio.newscore.listener.FocusMatchClickListener
import com.melvavio.newscore.utils.DateUtil
import com.melvavio.newscore.utils.FocusUtils
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.utils.UnitsUtil

/**
 * Holds no row state beyond the two listeners; each bind rewrites the holder's views from the bean
 * it is given.
 */
class ImmediateESAdapter(data: MutableList<ESportsBean>) : BaseQuickAdapter<ESportsBean, BaseViewHolder>(data) {
    /**
     * Returns the bean's own itemType as the view type, so the values 0, 1 and 2 must stay in step
     * with the cases in onCreateDefViewHolder and convert.
     */
    override fun getItemViewType(position: Int): Int {
        return data[position].itemType
    }

    /**
     * Inflates the score-card layout for type 0 and one shared date-line layout for types 1 and 2;
     * any other type falls through to the base adapter's default holder creation.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        return when (viewType) {
            0 -> {
                BaseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_e_storps_score, parent, false))
            }
            1,2 -> {
                BaseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_date_line, parent, false))
            }
            else -> super.onCreateDefViewHolder(parent, viewType)
        }
    }

    /**
     * Dispatches on the holder's view type, so it follows whichever layout onCreateDefViewHolder
     * inflated; a null holder or item leaves the row unbound.
     */
    override fun convert(helper: BaseViewHolder?, item: ESportsBean?) {
        if (helper == null || item == null) return
        when (helper.itemViewType) {
            0 -> {
                scoreData(helper, item)
            }
            1 -> {//周
                // Type 1 shows startDate, a space, then the weekday DateUtil derives from the
                // parsed date; the !! calls require startDate to be present and parseable.
                helper.setText(R.id.tvDateWeek, item.startDate + " " + DateUtil.getWeekOfDate(DateUtil.parseDate(item.startDate!!)!!))
            }
           2 -> {//日期
                // Type 2 shows the raw startDate alone in the same text view.
                helper.setText(R.id.tvDateWeek, item.startDate)
            }
        }
    }

    /**
     * Fills one score card in a fixed order: generic fields first, then the live stats strip, then
     * the status block, then click handlers. The stats strip can override the money-icon
     * visibility that the generic block just set.
     */
    private fun scoreData(helper: BaseViewHolder, item: ESportsBean) {

        // Both icons start as the generic placeholder, and gameType 1, 2 or 3 swaps in a
        // game-specific pair. matchIconHolder becomes the card's game badge and matchIconDef the
        // fallback image for team logos.
        var matchIconHolder = R.mipmap.img_zhanweitu_shouye
        var matchIconDef = R.mipmap.img_zhanweitu_shouye
        when (item.gameType) {
            1 -> {
                matchIconDef = R.mipmap.icon_default_lol
                matchIconHolder = R.mipmap.icon_lol
            }
            2 -> {
                matchIconDef = R.mipmap.icon_default_dota
                matchIconHolder = R.mipmap.icon_dota
            }
            3 -> {
                matchIconDef = R.mipmap.icn_default_cs
                matchIconHolder = R.mipmap.icon_cs
            }
        }
        ImageLoaderUtils.setImageResId(matchIconHolder, helper.getView(R.id.ivGameTypeIcon))

        // setGone takes a visible flag: true shows the view, false sets it GONE. So the animation
        // and video labels appear only when their flags are exactly true (null counts as false),
        // the four money views are hidden for gameType 3, and the description appears only for a
        // non-empty remark.
        helper.setText(R.id.tvCompetitionText, isEmptyDef(item.leagueName))
                .setText(R.id.tvGameBoxCount, "BO" + item.box)
                .setText(R.id.tvMatchTime, isEmptyDef(item.startTime))
                .setText(R.id.tvHomeTeamText, isEmptyDef(item.homeName))
                .setText(R.id.tvGuestTeamText, isEmptyDef(item.awayName))
                .setGone(R.id.tvAnimLab, item.hasAnim == true)
                .setGone(R.id.tvVideoLab, item.hasvideo == true)
                .setGone(R.id.tvHomeMoneyCount, item.gameType != 3)
                .setGone(R.id.ivHomeMoneyIcon, item.gameType != 3)
                .setGone(R.id.ivGuestMoneyIcon, item.gameType != 3)
                .setGone(R.id.tvGuestMoneyCount, item.gameType != 3)
                .setGone(R.id.tvItemDesc, !TextUtils.isEmpty(item.remark))
                .setText(R.id.tvItemDesc, isEmptyDef(item.remark))

        val ivHomeIcon = helper.getView<ImageView>(R.id.ivHomeIcon)
        val ivGuestIcon = helper.getView<ImageView>(R.id.ivGuestIcon)

        // A non-empty logo URL is loaded with matchIconDef as placeholder. An empty or null one
        // sets the fallback image directly, so the view is given an image on every bind.
        if (!TextUtils.isEmpty(item.homeLogo))
            ImageLoaderUtils.load(mContext, isEmptyDef(item.homeLogo), matchIconDef, ivHomeIcon)
        else
            ImageLoaderUtils.setImageResId(matchIconDef, ivHomeIcon)

        if (!TextUtils.isEmpty(item.awayLogo))
            ImageLoaderUtils.load(mContext, isEmptyDef(item.awayLogo), matchIconDef, ivGuestIcon)
        else
            ImageLoaderUtils.setImageResId(matchIconDef, ivGuestIcon)
        // The focus key joins matchId and gameType with '#', e.g. matchId 123 with gameType 1
        // gives "123#1", and the same key is sent to the focus listener below. The boolean tag
        // stores the shown state on ivFocusIcon, the view that is also handed to that listener.
        if (FocusUtils.isFocusESports(item.matchId + "#" + item.gameType)) {
            ImageLoaderUtils.setImageResId(R.mipmap.tennis_focus_select, helper.getView(R.id.ivFocusIcon))
            helper.setTag(R.id.ivFocusIcon, true)
        } else {
            ImageLoaderUtils.setImageResId(R.mipmap.tennis_focus_noto, helper.getView(R.id.ivFocusIcon))
            helper.setTag(R.id.ivFocusIcon, false)
        }
        // The stats strip (llBoxContent) is built only for statusId 2; every other status hides
        // both strip containers in the else at the end of this block.
        if (item.statusId == 2) {
            when (item.gameType) {
                1 -> {//lol
                    // For gameType 1 data, the strip and kill icon are shown, while the half-score
                    // row and round label are hidden.
                    if (item.lolData != null) {
                        helper.setGone(R.id.llBoxContent, true).setGone(R.id.llScoreHalfContent, false)
                                .setGone(R.id.ivHomeMoneyIcon, true).setGone(R.id.ivKillIcon, true)
                                .setGone(R.id.tvCurrentRound, false)
                        // Economy is converted to thousands, e.g. 12500 becomes 12.5. Each side is
                        // read in its own try, so a missing element or null economy leaves only
                        // that side at 0.0 without affecting the other.
                        var homeMoneyCount = 0.0
                        try {
                            homeMoneyCount = item.lolData!![0].economy!! / 1000.0
                        } catch (e: Exception) {
                        }
                        var guestMoneyCount = 0.0
                        try {
                            guestMoneyCount = item.lolData!![1].economy!! / 1000.0
                        } catch (e: Exception) {
                        }
                        // Home values come from element 0. Six badge slots get fixed icons, and
                        // each is shown only when its flag equals 1. Home money views are shown
                        // only when home economy is larger: 12.5 against 10.3 shows
                        // decimalToOne(2.2) followed by "K". A tie or a smaller value hides them.
                        if (!item.lolData!!.isEmpty()) {
                            ImageLoaderUtils.setImageResId(R.mipmap.icon_tenkill, helper.getView(R.id.ivHomeFirstKillOne))
                            ImageLoaderUtils.setImageResId(R.mipmap.icon_dragon, helper.getView(R.id.ivHomeFirstKillTwo))
                            ImageLoaderUtils.setImageResId(R.mipmap.icon_brucelee, helper.getView(R.id.ivHomeFirstKillThree))
                            ImageLoaderUtils.setImageResId(R.mipmap.icon_firstblood, helper.getView(R.id.ivHomeFirstKillFor))
                            ImageLoaderUtils.setImageResId(R.mipmap.icon_firsttower, helper.getView(R.id.ivHomeFirstKillFive))
                            ImageLoaderUtils.setImageResId(R.mipmap.icon_fivekills, helper.getView(R.id.ivHomeFirstKillSix))

                            helper.setGone(R.id.ivHomeFirstKillOne, item.lolData!![0].firstTenKill == 1)
                                    .setGone(R.id.ivHomeFirstKillTwo, item.lolData!![0].firstBigDragon == 1)
                                    .setGone(R.id.ivHomeFirstKillThree, item.lolData!![0].firstSmallDragon == 1)
                                    .setGone(R.id.ivHomeFirstKillFor, item.lolData!![0].firstBlood == 1)
                                    .setGone(R.id.ivHomeFirstKillFive, item.lolData!![0].firstTower == 1)
                                    .setGone(R.id.ivHomeFirstKillSix, item.lolData!![0].firstFiveKill == 1)
                                    .setGone(R.id.tvHomeMoneyCount, homeMoneyCount > guestMoneyCount)
                                    .setGone(R.id.ivHomeMoneyIcon, homeMoneyCount > guestMoneyCount)
                                    .setText(R.id.tvHomeMoneyCount, UnitsUtil.decimalToOne(homeMoneyCount - guestMoneyCount) + "K")
                                    .setText(R.id.tvHomeKillCount, item.lolData!![0].killNum.toString())
                        }
                        // Guest values come from element 1 and are filled only when a second
                        // element exists. The guest money lead is shown only when guest economy
                        // exceeds home, so together with the home block a tie hides both sides.
                        if (item.lolData?.size!! >= 2) {
                            ImageLoaderUtils.setImageResId(R.mipmap.icon_tenkill, helper.getView(R.id.ivGuestFirstKillOne))
                            ImageLoaderUtils.setImageResId(R.mipmap.icon_dragon, helper.getView(R.id.ivGuestFirstKillTwo))
                            ImageLoaderUtils.setImageResId(R.mipmap.icon_brucelee, helper.getView(R.id.ivGuestFirstKillThree))
                            ImageLoaderUtils.setImageResId(R.mipmap.icon_firstblood, helper.getView(R.id.ivGuestFirstKillFor))
                            ImageLoaderUtils.setImageResId(R.mipmap.icon_firsttower, helper.getView(R.id.ivGuestFirstKillFive))
                            ImageLoaderUtils.setImageResId(R.mipmap.icon_fivekills, helper.getView(R.id.ivGuestFirstKillSix))
                            helper.setGone(R.id.ivGuestFirstKillOne, item.lolData!![1].firstTenKill == 1)
                                    .setGone(R.id.ivGuestFirstKillTwo, item.lolData!![1].firstBigDragon == 1)
                                    .setGone(R.id.ivGuestFirstKillThree, item.lolData!![1].firstSmallDragon == 1)
                                    .setGone(R.id.ivGuestFirstKillFor, item.lolData!![1].firstBlood == 1)
                                    .setGone(R.id.ivGuestFirstKillFive, item.lolData!![1].firstTower == 1)
                                    .setGone(R.id.ivGuestFirstKillSix, item.lolData!![1].firstFiveKill == 1)
                                    .setGone(R.id.tvGuestMoneyCount, homeMoneyCount < guestMoneyCount)
                                    .setGone(R.id.ivGuestMoneyIcon, homeMoneyCount < guestMoneyCount)
                                    .setText(R.id.tvGuestMoneyCount, UnitsUtil.decimalToOne(guestMoneyCount - homeMoneyCount) + "K")
                                    .setText(R.id.tvGuestKillCount, item.lolData!![1].killNum.toString())
                        }
                    } else {
                        // When live but without a stats list, both strip containers are hidden.
                        helper.setGone(R.id.llBoxContent, false)
                                .setGone(R.id.llScoreHalfContent, false)
                    }
                }
                // Dota uses four badge slots in a different icon order from the gameType 1 block.
                // Slots Five and Six are hidden explicitly because a reused holder may have shown
                // them for a gameType 1 row.
                2 -> { //dota
                    if (item.dotaData != null) {
                        helper.setGone(R.id.llBoxContent, true).setGone(R.id.llScoreHalfContent, false)
                                .setGone(R.id.ivHomeMoneyIcon, true).setGone(R.id.ivKillIcon, true)
                                .setGone(R.id.tvCurrentRound, false)
                        // Uses the same per-side conversion to thousands and the same 0.0 fallback
                        // as the gameType 1 branch.
                        var homeMoneyCount = 0.0
                        try {
                            homeMoneyCount = item.dotaData!![0].economy!! / 1000.0
                        } catch (e: Exception) {
                        }
                        var guestMoneyCount = 0.0
                        try {
                            guestMoneyCount = item.dotaData!![1].economy!! / 1000.0
                        } catch (e: Exception) {
                        }
                        // The money-lead rule matches the gameType 1 branch: only the side with
                        // more economy shows the difference in thousands with a K suffix.
                        if (!item.dotaData!!.isEmpty()) {
                            ImageLoaderUtils.setImageResId(R.mipmap.icon_firstblood, helper.getView(R.id.ivHomeFirstKillOne))
                            ImageLoaderUtils.setImageResId(R.mipmap.icon_firsttower, helper.getView(R.id.ivHomeFirstKillTwo))
                            ImageLoaderUtils.setImageResId(R.mipmap.icon_fivekills, helper.getView(R.id.ivHomeFirstKillThree))
                            ImageLoaderUtils.setImageResId(R.mipmap.icon_tenkill, helper.getView(R.id.ivHomeFirstKillFor))
                            helper.setGone(R.id.ivHomeFirstKillOne, item.dotaData!![0].firstBlood == 1)
                                    .setGone(R.id.ivHomeFirstKillTwo, item.dotaData!![0].firstTower == 1)
                                    .setGone(R.id.ivHomeFirstKillThree, item.dotaData!![0].firstFiveKill == 1)
                                    .setGone(R.id.ivHomeFirstKillFor, item.dotaData!![0].firstTenKill == 1)
                                    .setGone(R.id.ivHomeFirstKillFive, false)
                                    .setGone(R.id.ivHomeFirstKillSix, false)
                                    .setGone(R.id.tvHomeMoneyCount, homeMoneyCount > guestMoneyCount)
                                    .setGone(R.id.ivHomeMoneyIcon, homeMoneyCount > guestMoneyCount)
                                    .setText(R.id.tvHomeMoneyCount, UnitsUtil.decimalToOne(homeMoneyCount - guestMoneyCount) + "K")
                                    .setText(R.id.tvHomeKillCount, item.dotaData!![0].killNum.toString())
                        }
                        // Guest badges, money lead and kill count are filled from element 1 only
                        // when the list has at least two entries.
                        if (item.dotaData?.size!! >= 2) {
                            ImageLoaderUtils.setImageResId(R.mipmap.icon_firstblood, helper.getView(R.id.ivGuestFirstKillOne))
                            ImageLoaderUtils.setImageResId(R.mipmap.icon_firsttower, helper.getView(R.id.ivGuestFirstKillTwo))
                            ImageLoaderUtils.setImageResId(R.mipmap.icon_fivekills, helper.getView(R.id.ivGuestFirstKillThree))
                            ImageLoaderUtils.setImageResId(R.mipmap.icon_tenkill, helper.getView(R.id.ivGuestFirstKillFor))

                            helper.setGone(R.id.ivGuestFirstKillOne, item.dotaData!![1].firstBlood == 1)
                                    .setGone(R.id.ivGuestFirstKillTwo, item.dotaData!![1].firstTower == 1)
                                    .setGone(R.id.ivGuestFirstKillThree, item.dotaData!![1].firstFiveKill == 1)
                                    .setGone(R.id.ivGuestFirstKillFor, item.dotaData!![1].firstTenKill == 1)
                                    .setGone(R.id.ivGuestFirstKillFive, false)
                                    .setGone(R.id.ivGuestFirstKillSix, false)
                                    .setGone(R.id.tvGuestMoneyCount, homeMoneyCount < guestMoneyCount)
                                    .setGone(R.id.ivGuestMoneyIcon, homeMoneyCount < guestMoneyCount)
                                    .setText(R.id.tvGuestMoneyCount, UnitsUtil.decimalToOne(guestMoneyCount - homeMoneyCount) + "K")
                                    .setText(R.id.tvGuestKillCount, item.dotaData!![1].killNum.toString())
                        }
                    } else {
                        helper.setGone(R.id.llBoxContent, false)
                                .setGone(R.id.llScoreHalfContent, false)
                    }
                }
                // CS rows show the half-score row and round label but hide the home money and kill
                // icons. The round reads R plus currRound and the map text reads Map: plus map,
                // each left empty when its source is empty.
                3 -> { //CSGO
                    if (item.csgoData != null) {
                        helper.setGone(R.id.llBoxContent, true).setGone(R.id.llScoreHalfContent, true)
                                .setGone(R.id.ivHomeMoneyIcon, false).setGone(R.id.ivKillIcon, false)
                                .setGone(R.id.tvCurrentRound, true)
                                .setText(R.id.tvCurrentRound, if (TextUtils.isEmpty(item.currRound)) "" else "R" + item.currRound)
                                .setText(R.id.tvMapName, if (TextUtils.isEmpty(item.map)) "" else "Map:" + item.map)
                        // The home total is first-half plus second-half score, with nulls as 0,
                        // e.g. 10 and 6 show 16. side picks the colours: 1 paints the first half
                        // color_FF9900 and the second base_head_color, 2 swaps them, and anything
                        // else uses home_info_type_title_color for both. Only three badge slots
                        // are used, and Four to Six are hidden.
                        if (!item.csgoData!!.isEmpty()) {
                            val firstHalfScore = item.csgoData!![0].fhScore ?: 0
                            val soHalfScore = item.csgoData!![0].shScore ?: 0
                            val firstHalfColor = when (item.csgoData!![0].side) {
                                1 -> getCol(mContext, R.color.color_FF9900)
                                2 -> getCol(mContext, R.color.base_head_color)
                                else -> getCol(mContext, R.color.home_info_type_title_color)
                            }
                            val soHalfColor = when (item.csgoData!![0].side) {
                                1 -> getCol(mContext, R.color.base_head_color)
                                2 -> getCol(mContext, R.color.color_FF9900)
                                else -> getCol(mContext, R.color.home_info_type_title_color)
                            }
                            ImageLoaderUtils.setImageResId(R.mipmap.icon_fifth_bureau, helper.getView(R.id.ivHomeFirstKillOne))
                            ImageLoaderUtils.setImageResId(R.mipmap.icon_one_victory, helper.getView(R.id.ivHomeFirstKillTwo))
                            ImageLoaderUtils.setImageResId(R.mipmap.icon_sixteen_victory, helper.getView(R.id.ivHomeFirstKillThree))
                            helper.setGone(R.id.ivHomeFirstKillOne, item.csgoData!![0].firstFiveWin == 1)
                                    .setGone(R.id.ivHomeFirstKillTwo, item.csgoData!![0].firstHalfUpWin == 1)
                                    .setGone(R.id.ivHomeFirstKillThree, item.csgoData!![0].firstHalfDownWin == 1)
                                    .setGone(R.id.ivHomeFirstKillFor, false)
                                    .setGone(R.id.ivHomeFirstKillFive, false)
                                    .setGone(R.id.ivHomeFirstKillSix, false)
                                    .setText(R.id.tvHomeKillCount, (firstHalfScore + soHalfScore).toString())
                                    .setText(R.id.tvHomeFirstRound, firstHalfScore.toString()).setTextColor(R.id.tvHomeFirstRound, firstHalfColor)
                                    .setText(R.id.tvHomeSoRound, soHalfScore.toString()).setTextColor(R.id.tvHomeSoRound, soHalfColor)
                        }
                        // Repeats the same score sum and side-based colouring for the guest from
                        // element 1, only when a second element exists.
                        if (item.csgoData?.size!! >= 2) {
                            val firstHalfScore = item.csgoData!![1].fhScore ?: 0
                            val soHalfScore = item.csgoData!![1].shScore ?: 0
                            val firstHalfColor = when (item.csgoData!![1].side) {
                                1 -> getCol(mContext, R.color.color_FF9900)
                                2 -> getCol(mContext, R.color.base_head_color)
                                else -> getCol(mContext, R.color.home_info_type_title_color)
                            }
                            val soHalfColor = when (item.csgoData!![1].side) {
                                1 -> getCol(mContext, R.color.base_head_color)
                                2 -> getCol(mContext, R.color.color_FF9900)
                                else -> getCol(mContext, R.color.home_info_type_title_color)
                            }
                            ImageLoaderUtils.setImageResId(R.mipmap.icon_fifth_bureau, helper.getView(R.id.ivGuestFirstKillOne))
                            ImageLoaderUtils.setImageResId(R.mipmap.icon_one_victory, helper.getView(R.id.ivGuestFirstKillTwo))
                            ImageLoaderUtils.setImageResId(R.mipmap.icon_sixteen_victory, helper.getView(R.id.ivGuestFirstKillThree))
                            helper.setGone(R.id.ivGuestFirstKillOne, item.csgoData!![1].firstFiveWin == 1)
                                    .setGone(R.id.ivGuestFirstKillTwo, item.csgoData!![1].firstHalfUpWin == 1)
                                    .setGone(R.id.ivGuestFirstKillThree, item.csgoData!![1].firstHalfDownWin == 1)
                                    .setGone(R.id.ivGuestFirstKillFor, false)
                                    .setGone(R.id.ivGuestFirstKillFive, false)
                                    .setGone(R.id.ivGuestFirstKillSix, false)
                                    .setText(R.id.tvGuestKillCount, (soHalfScore + firstHalfScore).toString())
                                    .setText(R.id.tvGuestFirstRound, firstHalfScore.toString()).setTextColor(R.id.tvGuestFirstRound, firstHalfColor)
                                    .setText(R.id.tvGuestSoRound, soHalfScore.toString()).setTextColor(R.id.tvGuestSoRound, soHalfColor)
                        }
                    } else {
                        // When live but without CS data, both strip containers are hidden.
                        helper.setGone(R.id.llBoxContent, false)
                                .setGone(R.id.llScoreHalfContent, false)
                    }
                }
                else -> {
                    // An unrecognised gameType hides the strip, half-score row, home money icon,
                    // kill icon and round label.
                    helper.setGone(R.id.llBoxContent, false)
                            .setGone(R.id.llScoreHalfContent, false)
                            .setGone(R.id.ivHomeMoneyIcon, false)
                            .setGone(R.id.ivKillIcon, false)
                            .setGone(R.id.tvCurrentRound, false)
                }

            }
        } else {
            helper.setGone(R.id.llBoxContent, false)
                    .setGone(R.id.llScoreHalfContent, false)
        }
        // Builds the game-number prefix for live status text: currentBox 3 gives "G3 ", and a null
        // currentBox gives an empty prefix.
        val boxCurret = if (item.currentBox == null) "" else "G${item.currentBox} "
        // Sets status text, colours and the centre score line. Only statuses 2 and 3 show
        // homeScore and awayScore with ":" between them; every other status clears both scores and
        // shows VS.
        when (item.statusId) {
            1 -> {
                helper.setText(R.id.tvKeepTime, getStr(R.string.not_start_txt))
                        .setTextColor(R.id.tvKeepTime, getCol(mContext, R.color.timeLineColor))
                        .setTextColor(R.id.tvMinText, getCol(mContext, R.color.timeLineColor))
                        .setGone(2131297600, false)
                        .setText(R.id.tvHomeScoreFull, "")
                        .setText(R.id.tvGuestScoreFull, "")
                        .setText(R.id.tvMinText, "VS")
            }
            2 -> {
                when (item.gameType) {
                    // gameType 3 always shows the prefix plus the literal live text, regardless of
                    // isBp and time.
                    3 -> helper.setText(R.id.tvKeepTime, "${boxCurret}进行中").setGone(2131297600, false)
                    else -> {
                        // isBp 1 on gameType 1 or 2 shows the prefix with the BP text. Every other
                        // case shows the prefix followed by time, or the literal live text when
                        // time is empty, e.g. currentBox 2 with time "15:30" gives "G2 15:30".
                        when (item.isBp) {
                            1 -> {
                                if (item.gameType == 1 || item.gameType == 2) {
                                    helper.setText(R.id.tvKeepTime, boxCurret + "BP中").setGone(2131297600, false)
                                } else {
                                    helper.setText(R.id.tvKeepTime, boxCurret + (if (TextUtils.isEmpty(item.time)) "进行中" else item.time)).setGone(2131297600, !TextUtils.isEmpty(item.time))
                                }
                            }
                            else -> {
                                helper.setText(R.id.tvKeepTime, boxCurret + (if (TextUtils.isEmpty(item.time)) "进行中" else item.time))
                                        .setGone(2131297600, !TextUtils.isEmpty(item.time))
                            }
                        }
                    }
                }
                // Runs for every live row after the status text is set, applying the live colour
                // to the status and separator and filling both full scores.
                helper.setTextColor(R.id.tvKeepTime, getCol(mContext, R.color.label_home_color))
                        .setTextColor(R.id.tvMinText, getCol(mContext, R.color.label_home_color))
                        .setText(R.id.tvHomeScoreFull, item.homeScore.toString())
                        .setText(R.id.tvGuestScoreFull, item.awayScore.toString())
                        .setText(R.id.tvMinText, ":")
            }
            3 -> {
                // Finished rows keep the scores but colour the status text with timeLineColor and
                // the separator with label_home_color.
                helper.setText(R.id.tvKeepTime, getStr(R.string.fragme_home_wanchang_text))
                        .setTextColor(R.id.tvKeepTime, getCol(mContext, R.color.timeLineColor))
                        .setTextColor(R.id.tvMinText, getCol(mContext, R.color.label_home_color))
                        .setGone(2131297600, false)
                        .setText(R.id.tvHomeScoreFull, item.homeScore.toString())
                        .setText(R.id.tvGuestScoreFull, item.awayScore.toString())
                        .setText(R.id.tvMinText, ":")
            }
            // Statuses 11 to 15 differ only in the string resource shown; each clears the scores
            // and shows VS in timeLineColor.
            11 -> {
                helper.setText(R.id.tvKeepTime, getStr(R.string.fragme_home_zhongduan_text))
                        .setTextColor(R.id.tvKeepTime, getCol(mContext, R.color.timeLineColor))
                        .setTextColor(R.id.tvMinText, getCol(mContext, R.color.timeLineColor))
                        .setGone(2131297600, false)
                        .setText(R.id.tvHomeScoreFull, "")
                        .setText(R.id.tvGuestScoreFull, "")
                        .setText(R.id.tvMinText, "VS")
            }
            12 -> {
                helper.setText(R.id.tvKeepTime, getStr(R.string.fragme_home_quxiao_text))
                        .setTextColor(R.id.tvKeepTime, getCol(mContext, R.color.timeLineColor))
                        .setTextColor(R.id.tvMinText, getCol(mContext, R.color.timeLineColor))
                        .setGone(2131297600, false)
                        .setText(R.id.tvHomeScoreFull, "")
                        .setText(R.id.tvGuestScoreFull, "")
                        .setText(R.id.tvMinText, "VS")
            }
            13 -> {
                helper.setText(R.id.tvKeepTime, getStr(R.string.fragme_home_yanqi_text))
                        .setTextColor(R.id.tvKeepTime, getCol(mContext, R.color.timeLineColor))
                        .setTextColor(R.id.tvMinText, getCol(mContext, R.color.timeLineColor))
                        .setGone(2131297600, false)
                        .setText(R.id.tvHomeScoreFull, "")
                        .setText(R.id.tvGuestScoreFull, "")
                        .setText(R.id.tvMinText, "VS")
            }
            14 -> {
                helper.setText(R.id.tvKeepTime, getStr(R.string.fragme_home_yaozhan_text))
                        .setTextColor(R.id.tvKeepTime, getCol(mContext, R.color.timeLineColor))
                        .setTextColor(R.id.tvMinText, getCol(mContext, R.color.timeLineColor))
                        .setGone(2131297600, false)
                        .setText(R.id.tvHomeScoreFull, "")
                        .setText(R.id.tvGuestScoreFull, "")
                        .setText(R.id.tvMinText, "VS")
            }
            15 -> {
                helper.setText(R.id.tvKeepTime, getStr(R.string.fragme_home_daiding_text))
                        .setTextColor(R.id.tvKeepTime, getCol(mContext, R.color.timeLineColor))
                        .setTextColor(R.id.tvMinText, getCol(mContext, R.color.timeLineColor))
                        .setGone(2131297600, false)
                        .setText(R.id.tvHomeScoreFull, "")
                        .setText(R.id.tvGuestScoreFull, "")
                        .setText(R.id.tvMinText, "VS")
            }
            else -> {
                // Any other status shows empty status text with the same styling as a row that has
                // not started.
                helper.setText(R.id.tvKeepTime, "")
                        .setTextColor(R.id.tvKeepTime, getCol(mContext, R.color.timeLineColor))
                        .setTextColor(R.id.tvMinText, getCol(mContext, R.color.timeLineColor))
                        .setGone(2131297600, false)
                        .setText(R.id.tvHomeScoreFull, "")
                        .setText(R.id.tvGuestScoreFull, "")
                        .setText(R.id.tvMinText, "VS")
            }
        }

        // Click handlers are set again on every bind so they capture the current item. A row click
        // passes matchId (or an empty string when it is null) and gameType; with no listener set,
        // the click does nothing.
        helper.itemView.setOnClickListener {
            mOnItemClickListener?.itemClick(item.matchId ?: "", item.gameType)
        }
        // A focus tap sends the focus icon view, the same matchId#gameType key used with
        // FocusUtils, and the holder's current layout position.
        helper.setOnClickListener(R.id.llFocusContent) {
            mFocusMatchClickListener?.onClick(helper.getView(R.id.ivFocusIcon), item.matchId + "#" + item.gameType, helper.layoutPosition)
        }
    }

    /**
     * Receives row clicks; stays null until setmOnItemClickListener is called.
     */
    private var mOnItemClickListener: ESprotsItemOnClickListener? = null

    fun setmOnItemClickListener(mOnItemClickListener: ESprotsItemOnClickListener) {
        this.mOnItemClickListener = mOnItemClickListener
    }

    /**
     * Receives focus taps; while null, taps on llFocusContent do nothing.
     */
    private var mFocusMatchClickListener: FocusMatchClickListener? = null

    fun setmFocusMatchClickListener(mFocusMatchClickListener: FocusMatchClickListener) {
        this.mFocusMatchClickListener = mFocusMatchClickListener
    }
}
