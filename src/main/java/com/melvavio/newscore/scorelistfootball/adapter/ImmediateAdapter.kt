/*
 * Binds a mixed football score list for a RecyclerView through BaseQuickAdapter. Each
 * ImmediateMatch carries an itemType that picks one of six row layouts: date rows get a formatted
 * date, reward rows get a horizontal icon strip, and match rows go through setItemData. Display
 * switches come from the constructor or later from settingChangerNotify, setAiType and
 * setDiaryStatShow; they are held in fields and read on every bind, so a change only shows after a
 * notify. setItemData sets each conditional view on both branches because holders are recycled
 * between matches. Taps are forwarded to listeners the host registers through the setters, keyed
 * by the match thirdId or the holder position.
 */
package com.melvavio.newscore.scorelistfootball.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.bettingrecommend.RewardDataBean
import com.melvavio.data.bean.scorelistfootballbean.ImmediateMatch
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.FocusMatchClickListener
import com.melvavio.newscore.listener.RecyclerViewItemClickListener
import com.melvavio.newscore.listener.ViewChildClickListener
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.utils.DateUtil
import com.melvavio.newscore.utils.FocusUtils
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.utils.UserCheckUtils
import com.melvavio.newscore.widget.FootballEventView
import com.melvavio.newscore.widget.TimeView

/**
 * The primary constructor takes every display switch. aiPur, isHotLeuage and isSignal stay fixed
 * for the adapter's life, while the other flags are copied into mutable fields in init so
 * settingChangerNotify can replace them later.
 */
class ImmediateAdapter(
    data: List<ImmediateMatch>,
    oddType: Int,
    rankingShow: Boolean,
    topShow: Boolean,
    cornerShow: Boolean,
    private val aiPur: Boolean,
    eventShow: Boolean,
    private val isHotLeuage: Boolean,
    private val isSignal: Boolean
) : BaseQuickAdapter<ImmediateMatch, BaseViewHolder>(data) {

    /**
     * Receives taps on the focus area along with the focus icon view, the thirdId and the holder's
     * layout position. It is null until setmFocusMatchClickListener is called, and taps do nothing
     * until then.
     */
    private var mFocusMatchClickListener: FocusMatchClickListener? = null
    /**
     * Chooses which odds set is shown: 0 clears all nine odds texts, 1 reads firstOdds and 2 reads
     * matchOdds. Any other value leaves the odds texts as they were.
     */
    private var oddsType = 0
    /**
     * When 0, the AI pursuit summary row may show. Any other value instead enables the pursuit-win
     * background tint in setItemData. Both cases also need aiPur.
     */
    private var aiType = 0
    private var isRanking = false
    private var isTop = false
    private var isCorner = false
    private var isEvent = false
    private var diaryClickListener: ViewChildClickListener? = null
    private var diaryOpenClickListener: ViewChildClickListener? = null
    /**
     * Starts from the stored preference, which is true when nothing is saved. setDiaryStatShow
     * then overrides it only in memory and does not write the preference.
     */
    private var diaryShow = PreferenceUtil.getBoolean("matchDiaryStateKey", true)

    /**
     * Copies the constructor switches into the mutable fields that settingChangerNotify
     * overwrites.
     */
    init {
        oddsType = oddType
        isRanking = rankingShow
        isTop = topShow
        isCorner = cornerShow
        isEvent = eventShow
    }

    /**
     * Used when rows never show the hot-league icon, since isHotLeuage is fixed to false here.
     */
    constructor(data: List<ImmediateMatch>, oddType: Int, rankingShow: Boolean, topShow: Boolean, cornerShow: Boolean, aiPur: Boolean, eventShow: Boolean, isSignal: Boolean)
            : this(data, oddType, rankingShow, topShow, cornerShow, aiPur, eventShow, false, isSignal)

    /**
     * Shortest form: AI pursuit, the hot-league icon and signal mode are all off.
     */
    constructor(data: List<ImmediateMatch>, oddType: Int, rankingShow: Boolean, topShow: Boolean, cornerShow: Boolean, eventShow: Boolean)
            : this(data, oddType, rankingShow, topShow, cornerShow, false, eventShow, false, false)

    /**
     * 是否刷新
     */
    private var isRewardRefresh = false
    /**
     * Both reward listeners are called only from the reward row. rewardRankingListener also fires
     * when any icon in the reward icon strip is tapped.
     */
    private var rewardListener: ViewOnClickListener? = null
    private var rewardRankingListener: ViewOnClickListener? = null


    /**
     * 设置用户的配置
     */

    fun settingChangerNotify(type: Int, ranking: Boolean, topShow: Boolean, corner: Boolean, eventShow: Boolean) {
        // All five switches change together, then every row rebinds through notifyDataSetChanged,
        // because setItemData reads them only at bind time.
        oddsType = type
        isRanking = ranking
        isTop = topShow
        isCorner = corner
        isEvent = eventShow
        notifyDataSetChanged()
    }

    /**
     * Stores the value without notifying. The caller must trigger a rebind, otherwise rows keep
     * the old AI layout until they are bound again.
     */
    fun setAiType(type: Int) {
        aiType = type
    }

    /**
     * Arms the one-shot flag that lets setRewardData fill the reward row on the next bind. A plain
     * notifyDataSetChanged leaves the reward row showing what it showed before.
     */
    fun notifyDataSetChangedToRewardRefresh() {
        isRewardRefresh = true
        notifyDataSetChanged()
    }

    /**
     * Diary blocks still show only where the match also has diaryData; see setItemData.
     */
    fun setDiaryStatShow(isShow: Boolean) {
        diaryShow = isShow
        notifyDataSetChanged()
    }

    /**
     * The row type comes straight from the data item, so itemType must be 0 to 5 for
     * onCreateDefViewHolder to inflate one of its layouts. Other values fall through to the base
     * adapter.
     */
    override fun getItemViewType(position: Int): Int {
        return data[position].itemType
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Types 0, 3 and 4 are match rows in three different layouts. Types 1 and 2 are date
        // separators sharing one layout, and type 5 is the reward block.
        return when (viewType) {
            0 -> BaseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_football_score, parent, false))
            1, 2 -> BaseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_date_line, parent, false))
            3 -> BaseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_football_score_vertical, parent, false))
            4 -> BaseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_football_ai_score, parent, false))
            5 -> BaseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_ai_score_reward_content_layout, parent, false))//红人悬赏
            else -> super.onCreateDefViewHolder(parent, viewType)
        }

    }

    override fun convert(helper: BaseViewHolder?, item: ImmediateMatch?) {
        // Guards the nullable parameters in the base adapter's signature.
        if (helper == null || item == null) return
        // Dispatches on the holder's view type, which equals the item's itemType through
        // getItemViewType.
        when (helper.itemViewType) {
            0, 3, 4 -> setItemData(helper, item)
            // Type 1 appends the weekday to the date. item.date must be non-null and
            // DateUtil.parseDate must return a value, otherwise a !! throws NullPointerException
            // during the bind.
            1 -> helper.setText(R.id.tvDateWeek, item.date + " " + DateUtil.getWeekOfDate(DateUtil.parseDate(item.date!!)!!))
            // Type 2 shows the raw date without a weekday.
            2 -> helper.setText(R.id.tvDateWeek, item.date)
            // The reward row is only refilled when the refresh flag is armed; see setRewardData.
            5 -> setRewardData(helper, item.rewardData)
        }
    }

    /**
     * Binds every part of a match row. In signal mode the signal icon replaces the focus area.
     * Later steps can override earlier ones on the same view. Notably, ll_half_score is first set
     * from the status and serial number, then set again in the status switch below.
     */
    private fun setItemData(helper: BaseViewHolder, match: ImmediateMatch) {


        //关注内容
        helper.setGone(R.id.ffFocusContent, !isSignal) //关注
                .setGone(R.id.iv_signal_status, isSignal)


        //日记
        val diaryDesc = if (match.isDiaryOpen) {
            // An expanded diary shows the full text, with null turned into a display value by
            // isEmptyDef.
            match.diaryData?.diaryDesc.isEmptyDef()
        } else {
            // A collapsed diary cuts long text: a 30-character note becomes its first 24
            // characters plus "...", while a note of 24 characters or fewer stays whole.
            if (match.diaryData?.diaryDesc.isEmptyDef().length > 24) "${match.diaryData?.diaryDesc?.substring(0, 24)}..."
            else match.diaryData?.diaryDesc.isEmptyDef()
        }
        // The diary block needs both the global diaryShow switch and a diaryData object. Inside
        // it, the add prompt shows when the text is empty and the tips line shows when it is not.
        // The arrow icon follows isDiaryOpen, and its tap reports the position so the host can
        // toggle that item and rebind.
        helper.setGone(R.id.flDiaryContent, diaryShow && match.diaryData != null)
                .setGone(R.id.tvAddDiary, TextUtils.isEmpty(match.diaryData?.diaryDesc))
                .setGone(R.id.tvAddDiaryTips, !TextUtils.isEmpty(match.diaryData?.diaryDesc))
                .setText(R.id.tvDiaryDesc, diaryDesc)
                .setImageResource(R.id.ivOpenIcon, if (match.isDiaryOpen) R.mipmap.btn_arrow_red_on else R.mipmap.btn_arrow_red_down)
                .setOnClickListener(R.id.ivOpenIcon) {
                    // adapterPosition is read at tap time, so it reflects moves since binding. It
                    // can be RecyclerView.NO_POSITION (-1) while a layout update is pending.
                    diaryOpenClickListener?.onClick(helper.adapterPosition)
                }
        //热门赛事
        helper.setGone(R.id.ivHotLeagueIcon, isHotLeuage && match.hotLeagueHot.isEmptyDef() == "1")


        //关注
        val thirdId = match.thirdId
        // The focus state is looked up in FocusUtils on every bind, and thirdId must be non-null
        // or the !! throws. This state gates the event timeline, the top bar and the focus icon
        // further down.
        val isFocus = FocusUtils.isFocusFootBall(thirdId!!)

        //事件
        val isEventShow = isEvent && isFocus && match.timeLineData != null && match?.timeLineData?.size != 0
        helper.setGone(R.id.fl_event_content, isEventShow)
        if (isEventShow) {
            val timeLineTop: FootballEventView = helper.getView(R.id.result_time_layout_top)
            val timeLineBottom: FootballEventView = helper.getView(R.id.result_time_layout_bottom)
            val timeView: TimeView = helper.getView(R.id.result_time_football)
            timeLineTop.setTopEventList(match.timeLineData!!)
            timeLineBottom.setBottomEventList(match.timeLineData!!)
            // A finished match (statusOrigin "-1") passes the fixed string "90" to the time view
            // instead of its stored keepTime.
            timeView.updateTimeByState(if (match.statusOrigin == "-1") "90" else match.keepTime, match.statusOrigin)
        }

        //足球AI追盘信息
        val decString: String = if (match.pursuitInfoList?.size == 0) {
            ""
        } else {
            // Builds one line from the pursuit entries. Each entry of type "1" to "9" adds its tab
            // label, the minute with an apostrophe and the score, followed by two spaces; a null
            // or unknown type adds nothing. For example, a type "2" entry with min 30 and score
            // 1-0 adds label two, then 30' 1-0. A null list also reaches this branch and yields an
            // empty string, because forEach on null runs nothing.
            val buffer = StringBuffer()
            match.pursuitInfoList?.forEach {
                if (null == it.type) {
                } else {
                    when (it.type) {
                        "1" -> buffer.append("${mContext.getString(R.string.football_score_aipursuit_tab1)} ${it.min}' ${it.score}  ")
                        "2" -> buffer.append("${mContext.getString(R.string.football_score_aipursuit_tab2)} ${it.min}' ${it.score}  ")
                        "3" -> buffer.append("${mContext.getString(R.string.football_score_aipursuit_tab3)} ${it.min}' ${it.score}  ")
                        "4" -> buffer.append("${mContext.getString(R.string.football_score_aipursuit_tab4)} ${it.min}' ${it.score}  ")
                        "5" -> buffer.append("${mContext.getString(R.string.football_score_aipursuit_tab5)} ${it.min}' ${it.score}  ")
                        "6" -> buffer.append("${mContext.getString(R.string.football_score_aipursuit_tab6)} ${it.min}' ${it.score}  ")
                        "7" -> buffer.append("${mContext.getString(R.string.football_score_aipursuit_tab7)} ${it.min}' ${it.score}  ")
                        "8" -> buffer.append("${mContext.getString(R.string.football_score_aipursuit_tab8)} ${it.min}' ${it.score}  ")
                        "9" -> buffer.append("${mContext.getString(R.string.football_score_aipursuit_tab9)} ${it.min}' ${it.score}  ")
                    }
                }
            }
            // trim removes the two spaces left after the last entry.
            buffer.toString().trim()
        }
        // The summary row needs aiType 0, aiPur and at least one recognised entry.
        helper.setGone(R.id.flAiTypeAllContent, aiType == 0 && aiPur && !TextUtils.isEmpty(decString))
                .setText(R.id.tvAiTypeDesc, decString)


        // Background priority: a pursuit win in AI mode gets the tint colour. Otherwise the item's
        // own colour id is used only if it is the yellow event colour, or the tint colour while AI
        // mode is on. Every other case resets the row to white.
        if (match.isPurWin && aiType != 0 && aiPur) {
            helper.setBackgroundRes(R.id.item_football_content_ll, R.color.color_FFE2E0)
        } else if (match.itemBackGroundColorId == R.color.item_football_event_yellow ||
            (match.itemBackGroundColorId == R.color.color_FFE2E0 && aiType != 0 && aiPur)
        ) {
            helper.setBackgroundRes(R.id.item_football_content_ll, match.itemBackGroundColorId)
        } else {
            helper.setBackgroundRes(R.id.item_football_content_ll, R.color.white)
        }

        // Rank labels show only when the ranking switch is on and the rank string is non-empty.
        helper.setGone(R.id.tv_home_league_name, isRanking && !TextUtils.isEmpty(match.homeRank))
                .setGone(R.id.tv_guest_league_name, isRanking && !TextUtils.isEmpty(match.guestRank))
        // setVisible makes the pursuit block INVISIBLE rather than GONE when aiPur is false, so it
        // keeps its space. purMin gets a prime mark, so 67 shows as 67′.
        helper.setVisible(R.id.llPurInfoContent, aiPur)
                .setText(R.id.tvPurScore, match.purScore.isEmptyDef())
                .setText(R.id.tvPurTime, if (TextUtils.isEmpty(match.purMin)) "" else "${match.purMin.toString()}′")


        // These values control whether the guest name wraps onto two lines. i is the cut position:
        // it starts at 9 characters and is adjusted below by the guest rank, the shown guest card
        // badges and the characters accepted by UserCheckUtils.checkLetterNumber.
        var isNeedFoldHome = false
        var isNeedFoldGuest = false
        var i = 9
        if (!TextUtils.isEmpty(match.homeRank)) {
            // The trimmed rank is split on single spaces, and at most the first two parts are
            // shown in brackets. For example, "Premier 3" becomes "[Premier 3]", "A B C" becomes
            // "[A B]" and "5" becomes "[5]".
            val rankTxtSplit: List<String>? = match.homeRank?.trim()?.split(" ")
            if (rankTxtSplit?.size ?: 0 >= 2) {
                helper.setText(R.id.tv_home_league_name, "[${rankTxtSplit!![0].isEmptyDef().trim()} ${rankTxtSplit!![1].isEmptyDef().trim()}]")
            } else if (rankTxtSplit?.size ?: 0 >= 1) {
                helper.setText(R.id.tv_home_league_name, "[${rankTxtSplit!![0].isEmptyDef().trim()}]")
            } else {
                helper.setText(R.id.tv_home_league_name, "")
            }
        } else {
            helper.setText(R.id.tv_home_league_name, "")
        }
        if (!TextUtils.isEmpty(match.guestRank)) {
            // Same bracket formatting as the home rank.
            val rankTxtSplit: List<String>? = match.guestRank?.trim()?.split(" ")
            if (rankTxtSplit?.size ?: 0 >= 2) {
                helper.setText(R.id.tv_guest_league_name, "[${rankTxtSplit!![0].isEmptyDef().trim()} ${rankTxtSplit!![1].isEmptyDef().trim()}]")
            } else if (rankTxtSplit?.size ?: 0 >= 1) {
                helper.setText(R.id.tv_guest_league_name, "[${rankTxtSplit!![0].isEmptyDef().trim()}]")
            } else {
                helper.setText(R.id.tv_guest_league_name, "")
            }
            // A guest rank shown in ranking mode moves the cut one character earlier, to 8, and
            // marks the row for folding.
            if (isRanking) {
                isNeedFoldGuest = true
                i = 8
            }
        } else {
            helper.setText(R.id.tv_guest_league_name, "")
        }

        // Corner scores stay hidden for statuses "0", "-10", "-11" and "-14" whatever the corner
        // switch says. Every other status, including an empty one, follows isCorner.
        if (!TextUtils.isEmpty(match.statusOrigin)) {
            when (match.statusOrigin) {
                "0", "-10", "-11", "-14" -> {
                    helper.setGone(R.id.ll_corner_content, false)
                }
                else -> {
                    helper.setGone(R.id.ll_corner_content, isCorner)
                }
            }
        } else {
            helper.setGone(R.id.ll_corner_content, isCorner)
        }
        helper.setText(R.id.tv_corner_score_home, match.homeCorner.isEmptyDef())
                .setText(R.id.tv_corner_score_guest, match.guestCorner.isEmptyDef())

        // The top bar shows for matches flagged isTop that are focused, while the top switch is
        // on. Its colour and the league name colour come from raceColor, falling back to
        // "#666666". Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        helper.setGone(R.id.topViewBg, isTop && isFocus && match.isTop)
                .setBackgroundColor(R.id.topViewBg, Color.parseColor(if (TextUtils.isEmpty(match.raceColor)) "#666666" else match.raceColor))


        // numType picks the serial number to show: 3 uses zcNum, 4 uses bdNum and anything else
        // uses serNum.
        val serNum = when (match.numType) {
            3 -> match.zcNum
            4 -> match.bdNum
            else -> match.serNum
        }
        // The half-score row shows when the status is outside "0", "-14", "-10" and "-11", or when
        // a serial number exists, and never while aiPur is on. The status switch further down sets
        // this row again for every status it lists.
        helper.setGone(R.id.ll_half_score, (match.statusOrigin != "0" && match.statusOrigin != "-14" && match.statusOrigin != "-10"
                        && match.statusOrigin != "-11" || !TextUtils.isEmpty(serNum)) && !aiPur)
                .setText(R.id.item_football_time, match.time.isEmptyDef())
                .setText(R.id.item_football_racename, match.racename.isEmptyDef())
                .setTextColor(R.id.item_football_racename, Color.parseColor(if (TextUtils.isEmpty(match.raceColor)) "#666666" else match.raceColor))
                .setText(R.id.tvSerNum, serNum.isEmptyDef())


        //动画和视频和炒作帖子
        helper.setGone(R.id.tvLabTitle, false)
                .setGone(R.id.anim_imag, false)
                .setGone(R.id.promotion_imag, false)
                .setGone(R.id.video_imag, false)
        // At most one media label shows, in this priority: live (sourceType "1" with a videoId),
        // then video, then promotion post (sourceType "1"), then animation. All four were hidden
        // just above, so a recycled holder starts with none showing.
        if (match.sourceType == "1" && !TextUtils.isEmpty(match.videoId)) helper.setGone(R.id.tvLabTitle, true)//直播
        else if (!TextUtils.isEmpty(match.videoId)) helper.setGone(R.id.video_imag, true)    //视频
        else if (match.sourceType == "1") helper.setGone(R.id.promotion_imag, true)//炒作帖子
        else if (match.sourceType != "1" && match.hasAnim) helper.setGone(R.id.anim_imag, true)//动画

        else {
            // No media applies, so all four labels stay hidden as already set above.
            helper.setGone(R.id.tvLabTitle, false)
                    .setGone(R.id.anim_imag, false)//动画
                    .setGone(R.id.promotion_imag, false)//炒作帖子
                    .setGone(R.id.video_imag, false)    //视频
        }
        var keeptime = if (!TextUtils.isEmpty(match.keepTime)) match.keepTime!!.toIntOrNull() ?: 1 else 1
        // For both odds sources, a null or empty map clears all nine texts.
        when (oddsType) {
            0 -> {
                helper.setText(R.id.tvOddsLetMedium, "")
                        .setText(R.id.tvOddsSizeMedium, "")
                        .setText(R.id.tvOddsLetLeft, "")
                        .setText(R.id.tvOddsLetRight, "")
                        .setText(R.id.tvOddsEuroLeft, "")
                        .setText(R.id.tvOddsEuroMedium, "")
                        .setText(R.id.tvOddsEuroRight, "")
                        .setText(R.id.tvOddsSizeLeft, "")
                        .setText(R.id.tvOddsSizeRight, "")
            }
            1 -> {
                val odds = match.firstOdds
                if (odds.isNullOrEmpty()) {
                    helper.setText(R.id.tvOddsLetLeft, "")
                            .setText(R.id.tvOddsLetMedium, "")
                            .setText(R.id.tvOddsLetRight, "")
                            .setText(R.id.tvOddsEuroLeft, "")
                            .setText(R.id.tvOddsEuroMedium, "")
                            .setText(R.id.tvOddsEuroRight, "")
                            .setText(R.id.tvOddsSizeLeft, "")
                            .setText(R.id.tvOddsSizeMedium, "")
                            .setText(R.id.tvOddsSizeRight, "")
                } else {
                    // The map keys "asiaLet", "euro" and "asiaSize" fill the Let, Euro and Size
                    // rows. A missing key makes that row's three cells go through isEmptyDef with
                    // null.
                    val asiaLet = odds["asiaLet"]
                    val euroLet = odds["euro"]
                    val asiaSize = odds["asiaSize"]

                    helper.setText(R.id.tvOddsLetLeft, asiaLet?.leftOdds.isEmptyDef())
                            .setText(R.id.tvOddsLetMedium, asiaLet?.mediumOdds.isEmptyDef())
                            .setText(R.id.tvOddsLetRight, asiaLet?.rightOdds.isEmptyDef())
                            .setText(R.id.tvOddsEuroLeft, euroLet?.leftOdds.isEmptyDef())
                            .setText(R.id.tvOddsEuroMedium, euroLet?.mediumOdds.isEmptyDef())
                            .setText(R.id.tvOddsEuroRight, euroLet?.rightOdds.isEmptyDef())
                            .setText(R.id.tvOddsSizeLeft, asiaSize?.leftOdds.isEmptyDef())
                            .setText(R.id.tvOddsSizeMedium, asiaSize?.mediumOdds.isEmptyDef())
                            .setText(R.id.tvOddsSizeRight, asiaSize?.rightOdds.isEmptyDef())

                    // A row counts as complete only when all three of its values are non-empty.
                    // oddsAllShow uses these flags, but only the vertical layout (type 3) acts on
                    // them.
                    val oddsAsiaLetAll = !TextUtils.isEmpty(asiaLet?.leftOdds) && !TextUtils.isEmpty(asiaLet?.mediumOdds) && !TextUtils.isEmpty(asiaLet?.rightOdds)
                    val oddsAsiaSizeAll = !TextUtils.isEmpty(asiaSize?.leftOdds) && !TextUtils.isEmpty(asiaSize?.mediumOdds) && !TextUtils.isEmpty(asiaSize?.rightOdds)
                    val oddsEuroAll = !TextUtils.isEmpty(euroLet?.leftOdds) && !TextUtils.isEmpty(euroLet?.mediumOdds) && !TextUtils.isEmpty(euroLet?.rightOdds)

                    oddsAllShow(helper, oddsAsiaLetAll, oddsAsiaSizeAll, oddsEuroAll)
                }
            }
            2 -> {
                // Same steps as case 1, but reading matchOdds.
                val odds = match.matchOdds
                if (odds.isNullOrEmpty()) {
                    helper.setText(R.id.tvOddsLetLeft, "")
                            .setText(R.id.tvOddsLetMedium, "")
                            .setText(R.id.tvOddsLetRight, "")
                            .setText(R.id.tvOddsEuroLeft, "")
                            .setText(R.id.tvOddsEuroMedium, "")
                            .setText(R.id.tvOddsEuroRight, "")
                            .setText(R.id.tvOddsSizeLeft, "")
                            .setText(R.id.tvOddsSizeMedium, "")
                            .setText(R.id.tvOddsSizeRight, "")
                } else {
                    val asiaLet = odds["asiaLet"]
                    val euroLet = odds["euro"]
                    val asiaSize = odds["asiaSize"]

                    helper.setText(R.id.tvOddsLetLeft, asiaLet?.leftOdds.isEmptyDef())
                            .setText(R.id.tvOddsLetMedium, asiaLet?.mediumOdds.isEmptyDef())
                            .setText(R.id.tvOddsLetRight, asiaLet?.rightOdds.isEmptyDef())
                            .setText(R.id.tvOddsEuroLeft, euroLet?.leftOdds.isEmptyDef())
                            .setText(R.id.tvOddsEuroMedium, euroLet?.mediumOdds.isEmptyDef())
                            .setText(R.id.tvOddsEuroRight, euroLet?.rightOdds.isEmptyDef())
                            .setText(R.id.tvOddsSizeLeft, asiaSize?.leftOdds.isEmptyDef())
                            .setText(R.id.tvOddsSizeMedium, asiaSize?.mediumOdds.isEmptyDef())
                            .setText(R.id.tvOddsSizeRight, asiaSize?.rightOdds.isEmptyDef())


                    val oddsAsiaLetAll = !TextUtils.isEmpty(asiaLet?.leftOdds) && !TextUtils.isEmpty(asiaLet?.mediumOdds) && !TextUtils.isEmpty(asiaLet?.rightOdds)
                    val oddsAsiaSizeAll = !TextUtils.isEmpty(asiaSize?.leftOdds) && !TextUtils.isEmpty(asiaSize?.mediumOdds) && !TextUtils.isEmpty(asiaSize?.rightOdds)
                    val oddsEuroAll = !TextUtils.isEmpty(euroLet?.leftOdds) && !TextUtils.isEmpty(euroLet?.mediumOdds) && !TextUtils.isEmpty(euroLet?.rightOdds)

                    oddsAllShow(helper, oddsAsiaLetAll, oddsAsiaSizeAll, oddsEuroAll)
                }
            }
        }

        // Each odds cell uses the colour id stored on the match, where 0 means no colour and falls
        // back to the default title colour. This runs for every oddsType, including 0.
        helper.setTextColor(R.id.tvOddsLetLeft, if (match.asiaOddColorIdLeft != 0) getCol(mContext, match.asiaOddColorIdLeft) else getCol(mContext, R.color.home_info_type_title_color_night))
                .setTextColor(R.id.tvOddsLetMedium, if (match.asiaOddColorIdMedium != 0) getCol(mContext, match.asiaOddColorIdMedium) else getCol(mContext, R.color.home_info_type_title_color_night))
                .setTextColor(R.id.tvOddsLetRight, if (match.asiaOddColorIdRight != 0) getCol(mContext, match.asiaOddColorIdRight) else getCol(mContext, R.color.home_info_type_title_color_night))
                .setTextColor(R.id.tvOddsEuroLeft, if (match.euroOddColorIdLeft != 0) getCol(mContext, match.euroOddColorIdLeft) else getCol(mContext, R.color.home_info_type_title_color_night))
                .setTextColor(R.id.tvOddsEuroMedium, if (match.euroOddColorIdMedium != 0) getCol(mContext, match.euroOddColorIdMedium) else getCol(mContext, R.color.home_info_type_title_color_night))
                .setTextColor(R.id.tvOddsEuroRight, if (match.euroOddColorIdRight != 0) getCol(mContext, match.euroOddColorIdRight) else getCol(mContext, R.color.home_info_type_title_color_night))
                .setTextColor(R.id.tvOddsSizeLeft, if (match.sizeOddColorIdLeft != 0) getCol(mContext, match.sizeOddColorIdLeft) else getCol(mContext, R.color.home_info_type_title_color_night))
                .setTextColor(R.id.tvOddsSizeMedium, if (match.sizeOddColorIdMedium != 0) getCol(mContext, match.sizeOddColorIdMedium) else getCol(mContext, R.color.home_info_type_title_color_night))
                .setTextColor(R.id.tvOddsSizeRight, if (match.sizeOddColorIdRight != 0) getCol(mContext, match.sizeOddColorIdRight) else getCol(mContext, R.color.home_info_type_title_color_night))


        // Description line priority: a non-empty remark wins, then text built from the status.
        // With neither, the line is hidden and cleared.
        if (!TextUtils.isEmpty(match.remark)) {
            helper.setGone(R.id.tv_item_desc, true)
                    .setText(R.id.tv_item_desc, match.remark.isEmptyDef())
        } else if (!TextUtils.isEmpty(match.statusOrigin)) {
            // The overtime score prefix is used only in the status "5" text below, and is empty
            // when othome is empty.
            val otScor = if (!TextUtils.isEmpty(match.othome)) {
                "${getStr(R.string.football_score_otscore)}${getStr(R.string.football_score_kuohao_left)}${match.othome.isEmptyDef()}${getStr(R.string.football_score_maohao)}${match.otguest.isEmptyDef()}${getStr(R.string.football_score_kuohao_right)}${getStr(R.string.football_odds_comma)}"

            } else {
                ""
            }
            // Status "4" shows the full score followed by the othome:otguest score. Status "5"
            // adds the overtime prefix and the kick score. Every other status shows txt plus the
            // winning team.
            when (match.statusOrigin) {
                "4" -> {
                    helper.setGone(R.id.tv_item_desc, true)
                    helper.setText(R.id.tv_item_desc,
                            "${getStr(R.string.football_score_allscore)}${getStr(R.string.football_score_kuohao_left)}${match?.homeScore.isEmptyDef()}${getStr(R.string.football_score_maohao)}${match?.guestScore.isEmptyDef()}${getStr(R.string.football_score_kuohao_right)}${getStr(R.string.football_odds_comma)}${getStr(R.string.football_score_oting)}${getStr(R.string.football_odds_comma)}${getStr(R.string.football_score_current_title)}${getStr(R.string.football_score_kuohao_left)}${match?.othome.isEmptyDef()}${getStr(R.string.football_score_maohao)}${match?.otguest.isEmptyDef()}${getStr(R.string.football_score_kuohao_right)}"
                    )
                }
                "5" -> {
                    helper.setGone(R.id.tv_item_desc, true)
                    helper.setText(R.id.tv_item_desc,
                            "${getStr(R.string.football_score_allscore)}${getStr(R.string.football_score_kuohao_left)}${match?.homeScore.isEmptyDef()}${getStr(R.string.football_score_maohao)}${match?.guestScore.isEmptyDef()}${getStr(R.string.football_score_kuohao_right)}${getStr(R.string.football_odds_comma)}${otScor}${getStr(R.string.football_score_kicking)}${getStr(R.string.football_odds_comma)}${getStr(R.string.football_score_current_title)}${getStr(R.string.football_score_kuohao_left)}${match?.kickhome.isEmptyDef()}${getStr(R.string.football_score_maohao)}${match?.kickguest.isEmptyDef()}${getStr(R.string.football_score_kuohao_right)}")
                }
                else -> {
                    // The line is shown only when txt is non-empty, but its text is set in either
                    // case.
                    helper.setGone(R.id.tv_item_desc, !TextUtils.isEmpty(match.txt))


                    var winTeam = ""
                    try {
                        // A winner equal to homeId, or equal to "1", names the home team; anything
                        // else names the guest team. The catch swallows any exception and leaves
                        // winTeam empty.
                        if (match.winner == match.homeId || match.winner == "1") {
                            //主队赢
                            winTeam = match.hometeam.isEmptyDef()
                        } else {
                            //客队赢
                            winTeam = match.guestteam.isEmptyDef()
                        }
                    } catch (e: Exception) {
                    }
                    // The result text is txt, a comma, the winning team name and the roll_desc_txt
                    // suffix.
                    helper.setText(R.id.tv_item_desc, "${match.txt},${winTeam}${getStr(R.string.roll_desc_txt)}")
                }
            }
        } else {
            helper.setGone(R.id.tv_item_desc, false)
                    .setText(R.id.tv_item_desc, "")
        }
        // A second pass over the status sets the score, separator and clock texts. Statuses not
        // listed here leave those views as they were set for the previous bind.
        if (!TextUtils.isEmpty(match.statusOrigin)) {
            when (match.statusOrigin) {
                "0" -> {//未开始
                    helper.setGone(R.id.ll_half_score, false)
                    helper
                            .setText(R.id.tv_home_full_score, "")
                            .setText(R.id.tv_guest_full_score, "")
                            .setTextColor(R.id.tv_score_vs, getCol(mContext, R.color.timeLineColor_night))
                            .setText(R.id.tv_score_vs, "VS")
                    // haveBattle true shows the line-up text in the header colour. A null or false
                    // value shows the not-started text.
                    if (match.haveBattle != null && match.haveBattle!!) {
                        helper.setText(R.id.keeptime, R.string.first_players_txt)
                                .setTextColor(R.id.keeptime, getCol(mContext, R.color.base_head_color))
                    } else {
                        helper.setText(R.id.keeptime, R.string.not_start_txt)
                                .setTextColor(R.id.keeptime, getCol(mContext, R.color.timeLineColor_night))
                    }
                }
                "1" -> {//上半场
                    helper.setGone(R.id.ll_half_score, false)
                    helper.setText(R.id.tv_home_full_score, match.homeScore.isEmptyDef())
                            .setText(R.id.tv_guest_full_score, match.guestScore.isEmptyDef())
                            .setTextColor(R.id.tv_home_full_score, getCol(mContext, R.color.score_js_time_color))
                            .setTextColor(R.id.tv_guest_full_score, getCol(mContext, R.color.score_js_time_color))
                            .setTextColor(R.id.tv_score_vs, getCol(mContext, R.color.score_js_time_color))
                            .setText(R.id.tv_score_vs, ":")

                    // First-half clock: minutes past 45 show as added time, so keepTime "50" shows
                    // 45+5. A value of 45 or less shows as is, and null shows empty. A non-numeric
                    // value makes toInt throw NumberFormatException, which is caught, and "E" is
                    // shown.
                    try {
                        val keepTime = match.keepTime?.toInt()
                        if (keepTime != null && keepTime > 45) {
                            val kt = keepTime - 45
                            helper.setText(R.id.keeptime, "45+$kt")
                        } else {
                            helper.setText(R.id.keeptime, keepTime?.toString() ?: "")
                        }
                    } catch (e: Exception) {
                        helper.setText(R.id.keeptime, "E")
                    }

                    helper.setTextColor(R.id.keeptime, getCol(mContext, R.color.score_js_time_color))
                }
                "2" -> {//中场

                    // At half time, the half-score row becomes visible with both the half and full
                    // scores.
                    helper.setVisible(R.id.ll_half_score, true)
                    helper.setText(R.id.tv_home_full_score, match.homeScore.isEmptyDef())
                            .setText(R.id.tv_guest_full_score, match.guestScore.isEmptyDef())
                            .setText(R.id.tv_home_half_score, match.homeHalfScore.isEmptyDef())
                            .setText(R.id.tv_guest_half_score, match.guestHalfScore.isEmptyDef())
                            .setTextColor(R.id.tv_home_full_score, getCol(mContext, R.color.base_head_color))
                            .setTextColor(R.id.tv_guest_full_score, getCol(mContext, R.color.base_head_color))
                            .setTextColor(R.id.tv_score_vs, getCol(mContext, R.color.base_head_color))
                            .setText(R.id.tv_score_vs, ":")
                            .setText(R.id.keeptime, mContext.getString(R.string.fragme_home_zhongchang_text))
                            .setTextColor(R.id.keeptime, getCol(mContext, R.color.base_head_color))
                }
                "3" -> {//下半场
                    helper.setVisible(R.id.ll_half_score, true)
                    helper.setText(R.id.tv_home_full_score, match.homeScore.isEmptyDef())
                            .setText(R.id.tv_guest_full_score, match.guestScore.isEmptyDef())
                            .setText(R.id.tv_home_half_score, match.homeHalfScore.isEmptyDef())
                            .setText(R.id.tv_guest_half_score, match.guestHalfScore.isEmptyDef())
                            .setTextColor(R.id.tv_home_full_score, getCol(mContext, R.color.score_js_time_color))
                            .setTextColor(R.id.tv_guest_full_score, getCol(mContext, R.color.score_js_time_color))
                            .setTextColor(R.id.tv_score_vs, getCol(mContext, R.color.score_js_time_color))
                            .setText(R.id.tv_score_vs, ":")
                    // Same clock rule as the first half, with 90 as the base, so "95" shows 90+5.
                    try {
                        val keepTime = match.keepTime?.toInt()
                        if (keepTime != null && keepTime > 90) {
                            val kt = keepTime - 90
                            helper.setText(R.id.keeptime, "90+$kt")
                        } else {
                            helper.setText(R.id.keeptime, keepTime?.toString() ?: "")
                        }
                    } catch (e: Exception) {
                        helper.setText(R.id.keeptime, "E")
                    }

                    helper.setTextColor(R.id.keeptime, getCol(mContext, R.color.score_js_time_color))
                }
                "4" -> {//加时
                    helper.setVisible(R.id.ll_half_score, true)
                    helper.setText(R.id.tv_home_full_score, match.homeScore.isEmptyDef())
                            .setText(R.id.tv_guest_full_score, match.guestScore.isEmptyDef())
                            .setText(R.id.tv_home_half_score, match.homeHalfScore.isEmptyDef())
                            .setText(R.id.tv_guest_half_score, match.guestHalfScore.isEmptyDef())
                            .setTextColor(R.id.tv_home_full_score, getCol(mContext, R.color.score_js_time_color))
                            .setTextColor(R.id.tv_guest_full_score, getCol(mContext, R.color.score_js_time_color))
                            .setTextColor(R.id.tv_score_vs, getCol(mContext, R.color.score_js_time_color))
                            .setText(R.id.tv_score_vs, ":")
                    // Rows with sourceType "1" show the raw keepTime; all others show the overtime
                    // label.
                    helper.setText(R.id.keeptime, if (match.sourceType == "1".toString()) match.keepTime.isEmptyDef() else mContext.getString(R.string.immediate_status_overtime))
                            .setTextColor(R.id.keeptime, getCol(mContext, R.color.score_js_time_color))
                }
                "5" -> {//点球
                    helper.setVisible(R.id.ll_half_score, true)
                    helper.setText(R.id.tv_home_full_score, match.homeScore.isEmptyDef())
                            .setText(R.id.tv_guest_full_score, match.guestScore.isEmptyDef())
                            .setText(R.id.tv_home_half_score, match.homeHalfScore.isEmptyDef())
                            .setText(R.id.tv_guest_half_score, match.guestHalfScore.isEmptyDef())
                            .setTextColor(R.id.tv_home_full_score, getCol(mContext, R.color.score_js_time_color))
                            .setTextColor(R.id.tv_guest_full_score, getCol(mContext, R.color.score_js_time_color))
                            .setTextColor(R.id.tv_score_vs, getCol(mContext, R.color.score_js_time_color))
                            .setText(R.id.tv_score_vs, ":")
                            .setText(R.id.keeptime, mContext.getString(R.string.immediate_status_point))
                            .setTextColor(R.id.keeptime, getCol(mContext, R.color.score_js_time_color))
                }
                "-1" -> {//完场
                    // At full time, the clock is replaced by the full-time label and both score
                    // rows stay filled.
                    helper.setText(R.id.keeptime, getStr(R.string.fragme_home_wanchang_text))
                            .setTextColor(R.id.keeptime, getCol(mContext, R.color.timeLineColor_night))
                    helper.setVisible(R.id.ll_half_score, true)
                    helper.setText(R.id.tv_home_full_score, match.homeScore.isEmptyDef())
                            .setText(R.id.tv_guest_full_score, match.guestScore.isEmptyDef())
                            .setText(R.id.tv_home_half_score, match.homeHalfScore.isEmptyDef())
                            .setText(R.id.tv_guest_half_score, match.guestHalfScore.isEmptyDef())
                            .setTextColor(R.id.tv_home_full_score, getCol(mContext, R.color.score_js_time_color))
                            .setTextColor(R.id.tv_guest_full_score, getCol(mContext, R.color.score_js_time_color))
                            .setTextColor(R.id.tv_score_vs, getCol(mContext, R.color.score_js_time_color))
                            .setText(R.id.tv_score_vs, ":")
                }
                "-10" -> {//取消
                    // Statuses "-10" and "-11" blank the scores and show VS in the muted colour.
                    helper.setGone(R.id.ll_half_score, false)
                    helper.setText(R.id.tv_home_full_score, "")
                            .setText(R.id.tv_guest_full_score, "")
                            .setText(R.id.keeptime, mContext.getString(R.string.fragme_home_quxiao_text))
                            .setTextColor(R.id.keeptime, getCol(mContext, R.color.timeLineColor_night))
                            .setTextColor(R.id.tv_score_vs, getCol(mContext, R.color.timeLineColor_night))
                            .setText(R.id.tv_score_vs, "VS")
                }
                "-11" -> {//待定
                    helper.setGone(R.id.ll_half_score, false)
                    helper.setText(R.id.tv_home_full_score, "")
                            .setText(R.id.tv_guest_full_score, "")
                            .setText(R.id.keeptime, mContext.getString(R.string.fragme_home_daiding_text))
                            .setTextColor(R.id.keeptime, getCol(mContext, R.color.timeLineColor_night))
                            .setTextColor(R.id.tv_score_vs, getCol(mContext, R.color.timeLineColor_night))
                            .setText(R.id.tv_score_vs, "VS")
                }
                "-12" -> {//腰斩
                    // Status "-12" keeps the scores. The half-score row is only made INVISIBLE, so
                    // it keeps its space.
                    helper.setText(R.id.keeptime, mContext.getString(R.string.fragme_home_yaozhan_text))
                            .setTextColor(R.id.keeptime, getCol(mContext, R.color.timeLineColor_night))
                    helper.setVisible(R.id.ll_half_score, false)
                    helper.setText(R.id.tv_home_full_score, match.homeScore.isEmptyDef())
                            .setText(R.id.tv_guest_full_score, match.guestScore.isEmptyDef())
                            .setTextColor(R.id.tv_home_full_score, getCol(mContext, R.color.score_js_time_color))
                            .setTextColor(R.id.tv_guest_full_score, getCol(mContext, R.color.score_js_time_color))
                            .setTextColor(R.id.tv_score_vs, getCol(mContext, R.color.timeLineColor_night))
                            .setText(R.id.tv_score_vs, ":")
                }
                "-13" -> {//中断
                    // Status "-13" blanks the scores, unlike "-12".
                    helper.setText(R.id.keeptime, mContext.getString(R.string.fragme_home_zhongduan_text))
                            .setTextColor(R.id.keeptime, getCol(mContext, R.color.timeLineColor_night))
                    helper.setVisible(R.id.ll_half_score, false)
                    helper.setText(R.id.tv_home_full_score, "")
                            .setText(R.id.tv_guest_full_score, "")
                            .setTextColor(R.id.tv_home_full_score, getCol(mContext, R.color.score_js_time_color))
                            .setTextColor(R.id.tv_guest_full_score, getCol(mContext, R.color.score_js_time_color))
                            .setTextColor(R.id.tv_score_vs, getCol(mContext, R.color.timeLineColor_night))
                            .setText(R.id.tv_score_vs, "VS")
                }
                "-14" -> {//推迟
                    helper.setText(R.id.tv_home_full_score, "")
                            .setText(R.id.tv_guest_full_score, "")
                            .setText(R.id.keeptime, mContext.getString(R.string.fragme_home_tuichi_text))
                            .setTextColor(R.id.keeptime, getCol(mContext, R.color.timeLineColor_night))
                    helper.setGone(R.id.ll_half_score, false)

                    helper.setTextColor(R.id.tv_score_vs, getCol(mContext, R.color.timeLineColor_night))
                            .setText(R.id.tv_score_vs, "VS")
                }
            }

        }

        // Home name colour: diaryTeam 1 takes the label colour. Otherwise only the red and
        // txt_def_color_333 ids stored on the match are used, and any other id falls back to the
        // default.
        if (match.diaryData?.diaryTeam == 1) {
            helper.setTextColor(R.id.item_football_hometeam, getCol(mContext, R.color.label_home_color))
        } else if (match.homeTeamTextColorId == R.color.red || match.homeTeamTextColorId == R.color.txt_def_color_333) {
            helper.setTextColor(R.id.item_football_hometeam, getCol(mContext, match.homeTeamTextColorId))
        } else {
            helper.setTextColor(R.id.item_football_hometeam, getCol(mContext, R.color.home_info_type_title_color_night))
        }

        // Same rule for the guest name, keyed on diaryTeam 2.
        if (match.diaryData?.diaryTeam == 2) {
            helper.setTextColor(R.id.item_football_guestteam, getCol(mContext, R.color.label_home_color))
        } else if (match.guestTeamTextColorId == R.color.red || match.guestTeamTextColorId == R.color.txt_def_color_333) {
            helper.setTextColor(R.id.item_football_guestteam, getCol(mContext, match.guestTeamTextColorId))
        } else {
            helper.setTextColor(R.id.item_football_guestteam, getCol(mContext, R.color.home_info_type_title_color_night))
        }
        if (match.statusOrigin == "-10" && match.statusOrigin == "-11" && match.statusOrigin == "-14" && match.statusOrigin == "0") {
            if (TextUtils.isEmpty(match.homeScore) || TextUtils.isEmpty(match.guestScore)) {
                helper.setText(R.id.tv_home_full_score, "0").setText(R.id.tv_guest_full_score, "0")
                helper.setTextColor(R.id.tv_home_full_score, getCol(mContext, R.color.login_verify_time_color))
                helper.setTextColor(R.id.tv_guest_full_score, getCol(mContext, R.color.login_verify_time_color))
                helper.setTextColor(R.id.tv_score_vs, getCol(mContext, R.color.login_verify_time_color))
            }
        }

        // The lower event layout shows during statuses "1", "3", "4" and "5". When shown it uses
        // setVisible; when hidden it uses GONE.
        if (!TextUtils.isEmpty(match.statusOrigin) && (match.statusOrigin == "1" || match.statusOrigin == "3" || match.statusOrigin == "4" || match.statusOrigin == "5")) {
            helper.setVisible(R.id.layout_down_event, true)
        } else {
            helper.setGone(R.id.layout_down_event, false)
        }
        // Home card counts are hidden when null, empty or "0"; otherwise the number shows.
        if (match.home_rc == "" || match.home_rc == "0" || TextUtils.isEmpty(match.home_rc)) {
            helper.setGone(R.id.item_football_home_rc, false)
        } else {
            helper.setText(R.id.item_football_home_rc, match.home_rc)
            helper.setVisible(R.id.item_football_home_rc, true)
        }
        if (match.home_yc == "" || match.home_yc == "0" || TextUtils.isEmpty(match.home_yc)) {
            helper.setGone(R.id.item_football_home_yc, false)
        } else {
            helper.setText(R.id.item_football_home_yc, match.home_yc)
            helper.setVisible(R.id.item_football_home_yc, true)
        }


        // Each shown guest card badge moves the guest-name cut one character earlier and marks the
        // row for folding.
        if (match.guest_rc == "" || match.guest_rc == "0" || TextUtils.isEmpty(match.guest_rc)) {
            helper.setGone(R.id.item_football_guest_rc, false)
        } else {
            helper.setText(R.id.item_football_guest_rc, match.guest_rc)
            helper.setVisible(R.id.item_football_guest_rc, true)
            i--
            isNeedFoldHome = true
        }
        if (match.guest_yc == "" || match.guest_yc == "0" || TextUtils.isEmpty(match.guest_yc)) {
            helper.setGone(R.id.item_football_guest_yc, false)
        } else {
            helper.setText(R.id.item_football_guest_yc, match.guest_yc)
            helper.setVisible(R.id.item_football_guest_yc, true)
            i--
            isNeedFoldHome = true
        }

        // Counts the characters of the trimmed guest name that UserCheckUtils.checkLetterNumber
        // accepts. The loop variable i here shadows the outer cut position i.
        var num = 0
        if (!TextUtils.isEmpty(match.guestteam)) {
            for (i in 0 until match.guestteam!!.trim().length) {
                if (UserCheckUtils.checkLetterNumber(match.guestteam!!.trim()[i].toString() + "")) {
                    num++
                }
            }
        }

        // Half of that count, rounded down by integer division, is added to the cut position, so 5
        // accepted characters move the cut 2 later.
        if (num > 0) {
            i = i + num / 2
        }


        // The name wraps only in type 0 rows that have a fold flag set and a trimmed name longer
        // than the cut. Worked example: i starts at 9, a guest rank in ranking mode makes it 8,
        // one guest red card makes it 7, and 4 accepted characters add 2 for 9. A 12-character
        // name then shows its first 9 characters, a newline and the last 3.
        val guestTeam = if (match.guestteam.isEmptyDef().trim().length > i && (isNeedFoldHome || isNeedFoldGuest) && match.itemType == 0) {
            "${match.guestteam.isEmptyDef().trim().substring(0, i)}\n${match.guestteam.isEmptyDef().trim().substring(i)}"
        } else {
            match.guestteam.isEmptyDef().trim()
        }
        helper.setText(R.id.item_football_hometeam, match.hometeam.isEmptyDef().trim())
                .setText(R.id.item_football_guestteam, guestTeam.isEmptyDef())

        //关注
        val focusView = helper.getView<ImageView>(R.id.Iv_guangzhu)
        // The icon's tag stores the focus state as a Boolean on the view itself, so the focus
        // listener, which receives this view, can read it.
        if (isFocus) {
            ImageLoaderUtils.setImageResId(R.mipmap.tennis_focus_select, focusView)
            focusView.tag = true
        } else {
            ImageLoaderUtils.setImageResId(R.mipmap.tennis_focus_noto, focusView)
            focusView.tag = false
        }

        // Focus taps pass layoutPosition and need a non-null thirdId at tap time.
        helper.setOnClickListener(R.id.ffFocusContent) {
            mFocusMatchClickListener?.onClick(focusView, match.thirdId!!, helper.layoutPosition)
        }


        // The row body opens the match through the item listener, the odds area its odds.
        helper.setOnClickListener(R.id.item_football_content_ll) {
            mOnItemClickListener?.onItemClick(it, match.thirdId!!)
        }
        helper.setOnClickListener(R.id.llOddsContent) {
            oddsClickListener?.onItemClick(it, match.thirdId!!)
        }

        // Diary taps report adapterPosition, like the arrow icon does.
        helper.setOnClickListener(R.id.flDiaryContent) {
            diaryClickListener?.onClick(helper.adapterPosition)
        }
        // In signal mode, this icon stands in for the focus area and forwards the thirdId.
        helper.setOnClickListener(R.id.iv_signal_status) {
            mOnSignalClickListener?.onItemClick(it, match.thirdId!!)
        }
    }

    /**
     * 红人悬赏
     */
    private fun setRewardData(helper: BaseViewHolder, item: RewardDataBean?) {
        // Binds only once per notifyDataSetChangedToRewardRefresh, because the flag is cleared at
        // the end. Any later bind, including a second reward row in the same pass, returns here
        // and keeps its current views.
        if (!isRewardRefresh) return
        // The ranking button shows only when info is non-empty; otherwise it is INVISIBLE.
        helper.setVisible(R.id.tvRewardRanking, !TextUtils.isEmpty(item?.info))
                .setText(R.id.tvRewardDesc, item?.info.isEmptyDef())
                .setText(R.id.tvRewardType, item?.size.isEmptyDef())
                .setOnClickListener(R.id.tvRewardAddBt) {
                    rewardListener?.onClick()
                }.setOnClickListener(R.id.tvRewardRanking) {
                    rewardRankingListener?.onClick()
                }
        val rvIcon = helper.getView<RecyclerView>(R.id.rvIcon)
        // A new horizontal layout manager and icon adapter are built on each allowed bind,
        // replacing the previous ones.
        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rvIcon.layoutManager = layoutManager
        val iconAdapter = RewardHeadIconDialogAdapter(item?.logos)
        rvIcon.adapter = iconAdapter
        // Tapping any icon triggers the same ranking action as the ranking button.
        iconAdapter.setOnItemClickListener { _, _, _ ->
            rewardRankingListener?.onClick()
        }
        isRewardRefresh = false
    }


    fun setmFocusMatchClickListener(mFocusMatchClickListener: FocusMatchClickListener) {
        this.mFocusMatchClickListener = mFocusMatchClickListener
    }

    /**
     * Set through setmOnItemClickListener; receives taps on the row body with the thirdId.
     */
    private var mOnItemClickListener: RecyclerViewItemClickListener? = null

    fun setmOnItemClickListener(mOnItemClickListener: RecyclerViewItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener
    }

    /**
     * Receives taps on the odds area with the match thirdId.
     */
    private var oddsClickListener: RecyclerViewItemClickListener? = null
    fun setOddsOnItemClickListener(mOnItemClickListener: RecyclerViewItemClickListener) {
        this.oddsClickListener = mOnItemClickListener
    }

    fun setDiaryClickListener(viewOnClickListener: ViewChildClickListener) {
        this.diaryClickListener = viewOnClickListener
    }

    fun setDiaryOpenClickListener(viewOnClickListener: ViewChildClickListener) {
        this.diaryOpenClickListener = viewOnClickListener
    }

    fun setRewardListener(viewOnClickListener: ViewOnClickListener) {
        this.rewardListener = viewOnClickListener
    }

    fun setRewardRankingListener(viewOnClickListener: ViewOnClickListener) {
        this.rewardRankingListener = viewOnClickListener
    }


    /**
     * Receives taps on the signal icon, which shows only in signal mode.
     */
    private var mOnSignalClickListener: RecyclerViewItemClickListener? = null

    fun setOnSignalClickListener(mOnItemClickListener: RecyclerViewItemClickListener) {
        mOnSignalClickListener = mOnItemClickListener
    }


    /**
     * Only the vertical row type 3 toggles its three odds rows, and setVisible keeps their space
     * when hidden. Every other type leaves its odds rows as laid out.
     */
    private fun oddsAllShow(helper: BaseViewHolder, lefShow: Boolean, sizeShow: Boolean, eurShow: Boolean) {
        when (helper.itemViewType) {
            3 -> {
                helper.setVisible(R.id.llOddsLetContent, lefShow)
                        .setVisible(R.id.llOddsSizeContent, sizeShow)
                        .setVisible(R.id.llOddsEuroContent, eurShow)
            }
            else -> {}
        }
    }


}
