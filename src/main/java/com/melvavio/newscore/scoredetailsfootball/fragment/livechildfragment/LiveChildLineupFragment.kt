/*
 * Renders a football match's lineup page for the home and guest sides. The starting players go
 * into a fixed grid of up to five rows of five cells plus a goalkeeper slot, and the substitutes
 * and yaoyaoling lists go into two-column rows inflated at runtime. On init the fixed grid views
 * are collected into lists and maps, a scroll listener is attached, and the presenter is asked for
 * data using the parent fragment's thirdId. responseData then reads the presenter's
 * FootLineupBean, and setLineupData places each player in the grid by row and column through
 * setLineupHomeData or setLineupGuestData, which fill the chosen cell through setLineupEventIcon.
 * setLineupData depends on the grid lists built in initLineupView, and team names come from the
 * parent FootDetailsLiveFragment.
 */
package com.melvavio.newscore.scoredetailsfootball.fragment.livechildfragment

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.melvavio.data.bean.scoredatalisfootballbean.livedatabean.FootLineupBean
import com.melvavio.data.bean.scoredatalisfootballbean.livedatabean.LineupSubstituteBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.getDra
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.NestedScrollViewMoveListener
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.newscore.scoredetailsfootball.fragment.FootDetailsLiveFragment
import com.melvavio.newscore.utils.ImageLoaderUtils
import kotlinx.android.synthetic.main.fragment_foot_details_live_lineup_layout.*
import java.util.Collections

/**
 * Passes itself to the presenter as the view. Widgets are reached through Kotlin synthetic
 * properties of the layout that getViewResId returns, so they resolve only after that layout has
 * been inflated.
 */
class LiveChildLineupFragment : ViewFragment<IBaseContract.ILiveChildLineupPresenter>(), IBaseContract {

    companion object {
        /**
         * Takes no arguments because the match id and team names are read from the parent fragment
         * at runtime; data loads only when the fragment is hosted as a child of
         * FootDetailsLiveFragment.
         */
        fun newInstance(): LiveChildLineupFragment {
            return LiveChildLineupFragment()
        }
    }


    /**
     * The presenter receives this fragment, and its getData() result is what responseData renders.
     */
    override fun initPresenter(): IBaseContract.ILiveChildLineupPresenter {
        return LiveChildLineupPresenter(this)
    }

    /**
     * initView must run before any data can be rendered, because setLineupData indexes
     * lineupHomeRow, lineupGuestRow and the two maps filled there; if those lists were empty,
     * lineupHomeRow[i] would fail on the first row.
     */
    override fun init() {
        initView()

        initEvent()

        initData()
    }

    /**
     * The fixed grid lookups are the only view setup; the substitutes and yaoyaoling rows are
     * built later, once data exists.
     */
    private fun initView() {
        initLineupView()
    }

    private fun initEvent() {
        // The listener only reports a downward drag (isDown true) to the host; upward movement is
        // ignored here.
        nestedScrollView.setNestedScrollViewListener(object : NestedScrollViewMoveListener {
            override fun dropDown(isDown: Boolean) {
                if (isDown) {
                    // The type check keeps the cast from failing when the fragment sits in any
                    // other activity; in that case the drag does nothing.
                    if (mContext is DetailsFootBallActivity) {
                        (mContext as DetailsFootBallActivity).showTopView()
                    }
                }
            }
        })
    }

    private fun initData() {
        // Outside a FootDetailsLiveFragment parent no request is sent, so responseData never has
        // data to show and the grid keeps its layout defaults.
        if (parentFragment is FootDetailsLiveFragment) {
            mPresenter.requestData((parentFragment as FootDetailsLiveFragment).thirdId)
        }
    }

    /**
     * Renders whatever the presenter currently holds, and setLineupData accepts a null bean, which
     * falls into the "-" placeholder branches for both sides.
     */
    override fun responseData() {
        setLineupData(mPresenter.getData())
    }


    /**
     * Home row containers in top-to-bottom order. Index j is the ll_home_(j+1)_content row, and
     * setLineupData makes these rows visible as data arrives.
     */
    private val lineupHomeRow = ArrayList<View>(5)
    /**
     * Maps a row index to that row's five cell views. Key j holds ll_home_(j+1)_1..5, the same
     * offset as lineupHomeRow, so lineupHomeRow[j] and lineupHomeMap[j] always describe the same
     * on-screen row.
     */
    private val lineupHomeMap = HashMap<Int, List<View>>()

    /**
     * Guest counterparts of the two home fields above, with the same zero-based row offset and
     * five cells per row.
     */
    private val lineupGuestRow = ArrayList<View>(5)
    private val lineupGuestMap = HashMap<Int, List<View>>()

    /**
     * Builds the lookup tables that turn a data row index into grid views: five row containers per
     * side, each with a list of five cells. The goalkeeper slot is not in these tables;
     * setLineupHomeData and setLineupGuestData address it directly.
     */
    private fun initLineupView() {
        lineupHomeRow.add(ll_home_1_content)
        lineupHomeRow.add(ll_home_2_content)
        lineupHomeRow.add(ll_home_3_content)
        lineupHomeRow.add(ll_home_4_content)
        lineupHomeRow.add(ll_home_5_content)

        // Key 0 holds the cells of layout row 1; the key is always one less than the number in the
        // view names.
        val homeRow1 = ArrayList<View>()
        homeRow1.add(ll_home_1_1)
        homeRow1.add(ll_home_1_2)
        homeRow1.add(ll_home_1_3)
        homeRow1.add(ll_home_1_4)
        homeRow1.add(ll_home_1_5)
        lineupHomeMap[0] = homeRow1

        val homeRow2 = ArrayList<View>()
        homeRow2.add(ll_home_2_1)
        homeRow2.add(ll_home_2_2)
        homeRow2.add(ll_home_2_3)
        homeRow2.add(ll_home_2_4)
        homeRow2.add(ll_home_2_5)
        lineupHomeMap[1] = homeRow2

        val homeRow3 = ArrayList<View>()
        homeRow3.add(ll_home_3_1)
        homeRow3.add(ll_home_3_2)
        homeRow3.add(ll_home_3_3)
        homeRow3.add(ll_home_3_4)
        homeRow3.add(ll_home_3_5)
        lineupHomeMap[2] = homeRow3

        val homeRow4 = ArrayList<View>()
        homeRow4.add(ll_home_4_1)
        homeRow4.add(ll_home_4_2)
        homeRow4.add(ll_home_4_3)
        homeRow4.add(ll_home_4_4)
        homeRow4.add(ll_home_4_5)
        lineupHomeMap[3] = homeRow4

        val homeRow5 = ArrayList<View>()
        homeRow5.add(ll_home_5_1)
        homeRow5.add(ll_home_5_2)
        homeRow5.add(ll_home_5_3)
        homeRow5.add(ll_home_5_4)
        homeRow5.add(ll_home_5_5)
        lineupHomeMap[4] = homeRow5


        // Fills the guest tables in the same order and with the same offset as the home tables
        // above.
        lineupGuestRow.add(ll_guest_1_content)
        lineupGuestRow.add(ll_guest_2_content)
        lineupGuestRow.add(ll_guest_3_content)
        lineupGuestRow.add(ll_guest_4_content)
        lineupGuestRow.add(ll_guest_5_content)

        val guestRow1 = ArrayList<View>()
        guestRow1.add(ll_guest_1_1)
        guestRow1.add(ll_guest_1_2)
        guestRow1.add(ll_guest_1_3)
        guestRow1.add(ll_guest_1_4)
        guestRow1.add(ll_guest_1_5)
        lineupGuestMap[0] = guestRow1

        val guestRow2 = ArrayList<View>()
        guestRow2.add(ll_guest_2_1)
        guestRow2.add(ll_guest_2_2)
        guestRow2.add(ll_guest_2_3)
        guestRow2.add(ll_guest_2_4)
        guestRow2.add(ll_guest_2_5)
        lineupGuestMap[1] = guestRow2

        val guestRow3 = ArrayList<View>()
        guestRow3.add(ll_guest_3_1)
        guestRow3.add(ll_guest_3_2)
        guestRow3.add(ll_guest_3_3)
        guestRow3.add(ll_guest_3_4)
        guestRow3.add(ll_guest_3_5)
        lineupGuestMap[2] = guestRow3

        val guestRow4 = ArrayList<View>()
        guestRow4.add(ll_guest_4_1)
        guestRow4.add(ll_guest_4_2)
        guestRow4.add(ll_guest_4_3)
        guestRow4.add(ll_guest_4_4)
        guestRow4.add(ll_guest_4_5)
        lineupGuestMap[3] = guestRow4

        val guestRow5 = ArrayList<View>()
        guestRow5.add(ll_guest_5_1)
        guestRow5.add(ll_guest_5_2)
        guestRow5.add(ll_guest_5_3)
        guestRow5.add(ll_guest_5_4)
        guestRow5.add(ll_guest_5_5)
        lineupGuestMap[4] = guestRow5
    }


    /**
     * Fills the starting grid for both sides, then the substitutes and yaoyaoling lists. Each side
     * is handled on its own, so one side with no data still lets the other render. Within a side,
     * whether the first data row holds one player decides how data rows map to grid rows.
     */
    private fun setLineupData(lineupData: FootLineupBean?) {
        var homeName = ""
        var guestName = ""
        // Without a FootDetailsLiveFragment parent both names stay empty, and the tactics label
        // then starts with just the "：" separator.
        if (parentFragment is FootDetailsLiveFragment) {
            homeName = (parentFragment as FootDetailsLiveFragment).homeName ?: ""
            guestName = (parentFragment as FootDetailsLiveFragment).guestName ?: ""
        }
        // The team-name labels above the substitutes and yaoyaoling sections are set before any
        // lineup check, so they appear even when no players are returned.
        tv_home_name_substitutes?.text = isEmptyDef(homeName)
        tv_guest_name_substitutes?.text = isEmptyDef(guestName)
        tv_home_name_injured?.text = isEmptyDef(homeName)
        tv_guest_name_injured?.text = isEmptyDef(guestName)

        // A null bean, a null home side or an empty first list all count as "no lineup":
        // placeholders are shown, the goalkeeper block is hidden, and the grid rows keep their
        // layout visibility.
        if (lineupData?.home?.result?.first == null || lineupData.home?.result?.first?.size == 0) {
            tv_home_tactics_type?.text = "$homeName："+"-"
            tv_home_coach_name?.text = getStr(R.string.foot_match_lineup_coach_name)+"-"
            ll_home_goalkeeper_content?.visibility = View.GONE
        } else {
            val lineupHome = lineupData.home
            // The label is the team name, "：", and then the formation, or a fallback string when
            // the formation is empty, for example "Home：4-4-2".
            tv_home_tactics_type?.text = homeName + "："+
                    if (TextUtils.isEmpty(lineupHome?.formation)) getStr(R.string.foot_match_lineup_first_name) else lineupHome?.formation
            tv_home_coach_name?.text = getStr(R.string.foot_match_lineup_coach_name) +
                    if (TextUtils.isEmpty(lineupHome?.coachName)) "-" else lineupHome?.coachName
            // a first row with a single player is the goalkeeper row
            val isFlag = lineupHome?.result!!.first!![0].size == 1

            // When the first row is not a single player, all three goalkeeper views are hidden and
            // every data row, including row 0, goes into the outfield grid. The guard above
            // ensures first has at least one row, so [0] exists.
            iv_home_goalkeeper_logo?.visibility = if (isFlag) View.VISIBLE else View.GONE
            tv_home_goalkeeper_num?.visibility = if (isFlag) View.VISIBLE else View.GONE
            ll_home_goalkeeper_content?.visibility = if (isFlag) View.VISIBLE else View.GONE

            // Worked example with a goalkeeper: first = [[GK],[4],[4],[2]] gives isFlag true. Row
            // 0 fills the goalkeeper slot, and rows 1 to 3 show containers 0 to 2 and call
            // setLineupHomeData(1..3, k). Without one, [[4],[4],[2]] uses containers 0 to 2 and
            // calls setLineupHomeData(1..3, k).
            for (i in 0 until lineupHome.result!!.first!!.size) {
                val substituteBeans = lineupHome.result!!.first!![i]
                if (isFlag) {
                    // Reverses the row list held by the bean in place, so cell _1 receives the
                    // row's last player. For example, [A,B,C,D] fills cells 1 to 4 as D,C,B,A.
                    // Rows are not reversed when there is no goalkeeper row.
                    Collections.reverse(substituteBeans)
                }
                // Without a goalkeeper, data row i shows container i. With one, data row 0 has no
                // container and data row i shows container i-1.
                if (!isFlag) {
                    lineupHomeRow[i].visibility = View.VISIBLE
                } else {
                    // The bound accepts data rows 1 to 5, which are containers 0 to 4. With a
                    // goalkeeper, any later data row shows no container, and setLineupHomeData
                    // ignores row numbers above 5.
                    if (i != 0 && i <= lineupHomeRow.size) {
                        lineupHomeRow[i - 1].visibility = View.VISIBLE
                    }
                }
                // k is the player's position in the row, and it picks the cell number k+1 within
                // the chosen grid row.
                for (k in 0 until substituteBeans.size) {
                    if (!isFlag) {
                        lineupHomeMap[i]?.get(k)?.visibility = View.VISIBLE
                        // Adds one so that data row 0 lands on grid row 1, because row number 0 in
                        // setLineupHomeData means the goalkeeper slot.
                        setLineupHomeData(i + 1, k, substituteBeans[k])
                    } else {
                        if (i == 0) {
                            // Goalkeeper: no cell visibility is set here because
                            // ll_home_goalkeeper_content was already made visible, and only k == 0
                            // is drawn by setLineupHomeData.
                            setLineupHomeData(i, k, substituteBeans[k])
                        } else {
                            lineupHomeMap[i - 1]?.get(k)?.visibility = View.VISIBLE
                            setLineupHomeData(i, k, substituteBeans[k])
                        }
                    }
                }
            }
        }


        // Guest side follows the same rules as the home side: the same empty check, the same
        // goalkeeper test on the first row's size, and the same row and cell offsets.
        if (lineupData?.guest?.result?.first == null || lineupData.guest?.result?.first?.size == 0) {
            tv_guest_tactics_type?.text = "$guestName："+"-"
            tv_guest_coach_name?.text = getStr(R.string.foot_match_lineup_coach_name)+"-"
            ll_guest_goalkeeper_content?.visibility = View.GONE
        } else {
            val lineupGuest = lineupData.guest
            tv_guest_tactics_type?.text = guestName + "："+
                    if (TextUtils.isEmpty(lineupGuest?.formation)) getStr(R.string.foot_match_lineup_first_name) else lineupGuest?.formation
            tv_guest_coach_name?.text = getStr(R.string.foot_match_lineup_coach_name)+
                    if (TextUtils.isEmpty(lineupGuest?.coachName)) "-" else lineupGuest?.coachName
            // As on the home side, the guard above guarantees the first row exists. A
            // single-player first row turns on the guest goalkeeper slot and shifts later rows up
            // by one container.
            val isFlag = lineupGuest?.result!!.first!![0].size == 1

            iv_guest_goalkeeper_logo?.visibility = if (isFlag) View.VISIBLE else View.GONE
            tv_guest_goalkeeper_num?.visibility = if (isFlag) View.VISIBLE else View.GONE
            ll_guest_goalkeeper_content?.visibility = if (isFlag) View.VISIBLE else View.GONE



            // Uses the same data-row to grid-row mapping as the home loop, but through
            // lineupGuestRow, lineupGuestMap and setLineupGuestData.
            for (i in 0 until lineupGuest.result!!.first!!.size) {
                val substituteBeans = lineupGuest.result!!.first!![i]
                if (isFlag) {
                    // Reverses each guest row in place too, changing the order stored in the bean
                    // as well as the cell order on screen.
                    Collections.reverse(substituteBeans)
                }
                if (!isFlag) {
                    lineupGuestRow[i].visibility = View.VISIBLE
                } else {
                    if (i != 0 && i <= lineupGuestRow.size) {
                        lineupGuestRow[i - 1].visibility = View.VISIBLE
                    }
                }
                for (k in 0 until substituteBeans.size) {
                    if (!isFlag) {
                        lineupGuestMap[i]?.get(k)?.visibility = View.VISIBLE
                        setLineupGuestData(i + 1, k, substituteBeans[k])
                    } else {
                        if (i == 0) {
                            setLineupGuestData(i, k, substituteBeans[k])
                        } else {
                            lineupGuestMap[i - 1]?.get(k)?.visibility = View.VISIBLE
                            setLineupGuestData(i, k, substituteBeans[k])
                        }
                    }
                }
            }
        }

        // Runs after both grids and receives the same possibly-null bean; it does its own null
        // defaulting.
        setSubstitutesData(lineupData)

    }


    /**
     * Rebuilds two sections from scratch on each call: substitutes and yaoyaoling. Each row of a
     * section holds the home entry and the guest entry at the same index, so both sides scroll
     * together.
     */
    private fun setSubstitutesData(lineupData: FootLineupBean?) {
        // A missing side or list becomes an empty list, so a null bean produces zero rows rather
        // than an exception.
        val homeSubstitutes = lineupData?.home?.result?.substitute?: ArrayList()
        val guestSubstitutes = lineupData?.guest?.result?.substitute?: ArrayList()
        // The row count is the larger list size. For example, 7 home and 5 guest substitutes give
        // 7 rows, and the guest half of rows 5 and 6 is left blank.
        val size = if (homeSubstitutes.size > guestSubstitutes.size) homeSubstitutes.size else guestSubstitutes.size
        // Clearing first keeps repeated renders from stacking duplicate rows under the old ones.
        ll_substitutes.removeAllViews()
        for (i in 0 until size) {
            // Inflated with no parent and attached at the end of the iteration; the substitutes
            // section uses the same item layout as the yaoyaoling section.
            val view = View.inflate(mContext, R.layout.item_lineup_injured_view, null)
            val ival_home_logo : ImageView = view.findViewById(R.id.iv_home_logo)
            val tv_home_num = view.findViewById<TextView>(R.id.tv_home_num)
            val tv_home_name = view.findViewById<TextView>(R.id.tv_home_name)
            val tv_home_desc = view.findViewById<TextView>(R.id.tv_home_desc)
            val tv_home_main = view.findViewById<TextView>(R.id.tv_home_main)
            val tv_home_time = view.findViewById<TextView>(R.id.tv_home_time)
            val ll_home_event = view.findViewById<LinearLayout>(R.id.ll_home_event)
            val ll_home_player_content = view.findViewById<LinearLayout>(R.id.ll_home_player_content)

            val ival_guest_logo = view.findViewById<ImageView>(R.id.iv_guest_logo)
            val tv_guest_num = view.findViewById<TextView>(R.id.tv_guest_num)
            val tv_guest_name = view.findViewById<TextView>(R.id.tv_guest_name)
            val tv_guest_desc = view.findViewById<TextView>(R.id.tv_guest_desc)
            val tv_guest_main = view.findViewById<TextView>(R.id.tv_guest_main)
            val tv_guest_time = view.findViewById<TextView>(R.id.tv_guest_time)
            val ll_guest_event = view.findViewById<LinearLayout>(R.id.ll_guest_event)
            val ll_guest_player_content = view.findViewById<LinearLayout>(R.id.ll_guest_player_content)


            // INVISIBLE rather than GONE keeps the empty half's space, so the other side's entry
            // stays in its column.
            ival_home_logo.visibility = if (homeSubstitutes.size > i) View.VISIBLE else View.INVISIBLE
            tv_home_num.visibility = if (homeSubstitutes.size > i) View.VISIBLE else View.INVISIBLE
            if (homeSubstitutes.size > i) {
                val data = homeSubstitutes[i]
                // The loader is given a default head image resource for the case where the photo
                // cannot be shown.
                ImageLoaderUtils.load(mContext, data.photo, R.mipmap.icon_head_default, ival_home_logo)
                tv_home_num.text = isEmptyDef(data.jerseyNumber)
                tv_home_num.background = getDra(R.drawable.shape_match_lineup_home_bg)
                tv_home_name?.text = isEmptyDef(data.playerName)
                tv_home_desc?.text = isEmptyDef(data.position)
                tv_home_desc?.visibility = if (TextUtils.isEmpty(data.position)) View.GONE else View.VISIBLE
                // Only type 1 shows the tv_home_main marker; every other type hides it.
                tv_home_main?.visibility = if (data.type == 1) View.VISIBLE else View.GONE
                // The time field is hidden for substitutes; in the yaoyaoling section the same
                // field carries the reason text instead.
                tv_home_time?.visibility = View.GONE
                // A null event list still passes this check, but forEach on null does nothing. An
                // empty list skips clearing and leaves the event area as inflated.
                if (data.lineupPlayerEventList?.size != 0) {
                    ll_home_event?.removeAllViews()
                    data.lineupPlayerEventList?.forEach {
                        val eventView = View.inflate(mContext, R.layout.item_lineup_event_view, null)
                        val event_icon = eventView.findViewById<ImageView>(R.id.iv_lineup_icon)
                        val event_time = eventView.findViewById<TextView>(R.id.tv_time)
                        // Minute followed by an apostrophe, for example getMin 67 shows "67'".
                        event_time?.text = "${it.getMin}'"
                        // Each known type sets an icon on this event's view. An unknown type
                        // blanks the minute text, leaves the icon unset, and still adds the view.
                        when(it.type){
                            16 -> ImageLoaderUtils.setImageResId(R.mipmap.match_lineup_sheshi_icon,event_icon)//射失
                            17 -> ImageLoaderUtils.setImageResId(R.mipmap.match_lineup_wulong_icon,event_icon)//乌龙
                            23 -> ImageLoaderUtils.setImageResId(R.mipmap.match_lineup_zg_icon,event_icon)
                            24 -> ImageLoaderUtils.setImageResId(R.mipmap.match_lineup_puchu_icon,event_icon)//扑出
                            1 ->  ImageLoaderUtils.setImageResId(R.mipmap.match_lineup_goal_icon,event_icon)//进球
                            2 ->  ImageLoaderUtils.setImageResId(R.mipmap.match_lineup_dianqiu_icon,event_icon)//点球
                            3 ->  ImageLoaderUtils.setImageResId(R.mipmap.match_lineup_yellow_icon,event_icon)//黄牌
                            4 ->  ImageLoaderUtils.setImageResId(R.mipmap.match_lineup_red_icon,event_icon)//红牌
                            5 ->  ImageLoaderUtils.setImageResId(R.mipmap.match_lineup_red_yellow_icon,event_icon)//2黄变1红
                            6 ->  ImageLoaderUtils.setImageResId(R.mipmap.match_lineup_in_icon,event_icon)//换人进
                            7 ->  ImageLoaderUtils.setImageResId(R.mipmap.match_lineup_out_icon,event_icon)//换人出
                            26 ->  ImageLoaderUtils.setImageResId(R.mipmap.match_lineup_zj_icon,event_icon)
                            27 ->  ImageLoaderUtils.setImageResId(R.mipmap.match_lineup_fg_icon,event_icon)
                            28 ->  ImageLoaderUtils.setImageResId(R.mipmap.match_lineup_shiwu_icon,event_icon)//失误
                            else -> event_time?.text =  ""
                        }
                        ll_home_event?.addView(eventView)
                    }
                }
            }

            // Guest half of the same row, with the same visibility rule, guest-coloured number
            // background and event-icon mapping as the home half.
            ival_guest_logo.visibility = if (guestSubstitutes.size > i) View.VISIBLE else View.INVISIBLE
            tv_guest_num.visibility = if (guestSubstitutes.size > i) View.VISIBLE else View.INVISIBLE
            if (guestSubstitutes.size > i) {
                val data = guestSubstitutes[i]
                ImageLoaderUtils.load(mContext, data.photo, R.mipmap.icon_head_default, ival_guest_logo)
                tv_guest_num.text = isEmptyDef(data.jerseyNumber)
                tv_guest_num.background = getDra(R.drawable.shape_match_lineup_guest_bg)
                tv_guest_name?.text = isEmptyDef(data.playerName)
                tv_guest_desc?.text = isEmptyDef(data.position)
                tv_guest_desc?.visibility = if (TextUtils.isEmpty(data.position)) View.GONE else View.VISIBLE
                tv_guest_main?.visibility = if (data.type == 1) View.VISIBLE else View.GONE
                tv_guest_time?.visibility = View.GONE
                // Same null and empty handling as the home event list: null clears the container
                // and adds nothing, and empty leaves it untouched.
                if (data.lineupPlayerEventList?.size != 0) {
                    ll_guest_event?.removeAllViews()
                    data.lineupPlayerEventList?.forEach {
                        val eventView = View.inflate(mContext, R.layout.item_lineup_event_view, null)
                        val event_icon = eventView.findViewById<ImageView>(R.id.iv_lineup_icon)
                        val event_time = eventView.findViewById<TextView>(R.id.tv_time)
                        event_time?.text = "${it.getMin}'"
                        when(it.type){
                            16 -> ImageLoaderUtils.setImageResId(R.mipmap.match_lineup_sheshi_icon,event_icon)//射失
                            17 -> ImageLoaderUtils.setImageResId(R.mipmap.match_lineup_wulong_icon,event_icon)//乌龙
                            23 -> ImageLoaderUtils.setImageResId(R.mipmap.match_lineup_zg_icon,event_icon)
                            24 -> ImageLoaderUtils.setImageResId(R.mipmap.match_lineup_puchu_icon,event_icon)//扑出
                            1 ->  ImageLoaderUtils.setImageResId(R.mipmap.match_lineup_goal_icon,event_icon)//进球
                            2 ->  ImageLoaderUtils.setImageResId(R.mipmap.match_lineup_dianqiu_icon,event_icon)//点球
                            3 ->  ImageLoaderUtils.setImageResId(R.mipmap.match_lineup_yellow_icon,event_icon)//黄牌
                            4 ->  ImageLoaderUtils.setImageResId(R.mipmap.match_lineup_red_icon,event_icon)//红牌
                            5 ->  ImageLoaderUtils.setImageResId(R.mipmap.match_lineup_red_yellow_icon,event_icon)//2黄变1红
                            6 ->  ImageLoaderUtils.setImageResId(R.mipmap.match_lineup_in_icon,event_icon)//换人进
                            7 ->  ImageLoaderUtils.setImageResId(R.mipmap.match_lineup_out_icon,event_icon)//换人出
                            26 ->  ImageLoaderUtils.setImageResId(R.mipmap.match_lineup_zj_icon,event_icon)
                            27 ->  ImageLoaderUtils.setImageResId(R.mipmap.match_lineup_fg_icon,event_icon)
                            28 ->  ImageLoaderUtils.setImageResId(R.mipmap.match_lineup_shiwu_icon,event_icon)//失误
                            else -> event_time?.text =  ""
                        }
                        ll_guest_event?.addView(eventView)
                    }
                }
            }

            // The row joins the list only after both halves are filled.
            ll_substitutes?.addView(view)

        }


        // Uses the same pairing as substitutes: the row count is the longer of the two lists, and
        // missing lists become empty.
        val homeYaoyaoling = lineupData?.home?.result?.yaoyaoling?: ArrayList()
        val guestYaoyaoling = lineupData?.guest?.result?.yaoyaoling?: ArrayList()
        val size2 = if (homeYaoyaoling.size > guestYaoyaoling.size) homeYaoyaoling.size else guestYaoyaoling.size
        // Safe-call clear so repeated renders replace the rows instead of appending to them.
        ll_injured?.removeAllViews()
        for (i in 0 until size2) {
            val view = View.inflate(mContext, R.layout.item_lineup_injured_view, null)
            val ival_home_logo = view.findViewById<ImageView>(R.id.iv_home_logo)
            val tv_home_num = view.findViewById<TextView>(R.id.tv_home_num)
            val tv_home_name = view.findViewById<TextView>(R.id.tv_home_name)
            val tv_home_desc = view.findViewById<TextView>(R.id.tv_home_desc)
            val tv_home_main = view.findViewById<TextView>(R.id.tv_home_main)
            val tv_home_time = view.findViewById<TextView>(R.id.tv_home_time)
            val ll_home_event = view.findViewById<LinearLayout>(R.id.ll_home_event)
            val ll_home_player_content = view.findViewById<LinearLayout>(R.id.ll_home_player_content)

            val ival_guest_logo = view.findViewById<ImageView>(R.id.iv_guest_logo)
            val tv_guest_num = view.findViewById<TextView>(R.id.tv_guest_num)
            val tv_guest_name = view.findViewById<TextView>(R.id.tv_guest_name)
            val tv_guest_desc = view.findViewById<TextView>(R.id.tv_guest_desc)
            val tv_guest_main = view.findViewById<TextView>(R.id.tv_guest_main)
            val tv_guest_time = view.findViewById<TextView>(R.id.tv_guest_time)
            val ll_guest_event = view.findViewById<LinearLayout>(R.id.ll_guest_event)
            val ll_guest_player_content = view.findViewById<LinearLayout>(R.id.ll_guest_player_content)

            // Unlike the substitutes section, the logo and number of a missing side are not
            // toggled here, so they keep whatever visibility the item layout declares.
            if (homeYaoyaoling.size > i) {
                val data = homeYaoyaoling[i]
                // An empty photo sets the default head directly and skips the loader; otherwise
                // the loader gets the same default as a placeholder.
                if (TextUtils.isEmpty(data.photo)) {
                    ImageLoaderUtils.setImageResId(R.mipmap.icon_head_default, ival_home_logo)
                }else{
                    ImageLoaderUtils.load(mContext, data.photo, R.mipmap.icon_head_default, ival_home_logo)
                }
                tv_home_num?.text = isEmptyDef(data.jerseyNumber)
                tv_home_num?.background = getDra(R.drawable.shape_match_lineup_home_bg)
                tv_home_name?.text = isEmptyDef(data.playerName)
                tv_home_desc?.text = isEmptyDef(data.position)
                tv_home_desc?.visibility = if (TextUtils.isEmpty(data.position)) View.GONE else View.VISIBLE
                tv_home_main?.visibility = if (data.type == 1) View.VISIBLE else View.GONE
                // The reason string goes into the time field, which is left visible in this
                // section.
                tv_home_time?.text = isEmptyDef(data.reason)

                // Exactly one icon view is added per entry. Type codes here use their own mapping:
                // 2 gives the red-card icon and 3 the injury icon, while other values add a view
                // with no icon set.
                val eventView = View.inflate(mContext, R.layout.item_lineup_event_view, null)
                val event_icon = eventView.findViewById<ImageView>(R.id.iv_lineup_icon)
                when (data.type) {
                    2 -> {
                        ImageLoaderUtils.setImageResId(R.mipmap.match_lineup_red_icon, event_icon)//红牌
                    }
                    3 -> {
                        ImageLoaderUtils.setImageResId(R.mipmap.match_lineup_injured_icon, event_icon)//伤病
                    }
                }
                ll_home_event?.addView(eventView)
            }

            // Guest entry mirrors the home entry: the same photo fallback, reason text and single
            // icon chosen by type.
            if (guestYaoyaoling.size > i) {
                val data = guestYaoyaoling[i]
                if (TextUtils.isEmpty(data.photo)) {
                    ImageLoaderUtils.setImageResId(R.mipmap.icon_head_default, ival_guest_logo)
                }else{
                    ImageLoaderUtils.load(mContext, data.photo, R.mipmap.icon_head_default, ival_guest_logo)
                }
                tv_guest_num?.text = isEmptyDef(data.jerseyNumber)
                tv_guest_num?.background = getDra(R.drawable.shape_match_lineup_guest_bg)
                tv_guest_name?.text = isEmptyDef(data.playerName)
                tv_guest_desc?.text = isEmptyDef(data.position)
                tv_guest_desc?.visibility = if (TextUtils.isEmpty(data.position)) View.GONE else View.VISIBLE
                tv_guest_main?.visibility = if (data.type == 1) View.VISIBLE else View.GONE
                tv_guest_time?.text = isEmptyDef(data.reason)

                val eventView = View.inflate(mContext, R.layout.item_lineup_event_view, null)
                val event_icon = eventView.findViewById<ImageView>(R.id.iv_lineup_icon)
                when (data.type) {
                    2 -> {
                        ImageLoaderUtils.setImageResId(R.mipmap.match_lineup_red_icon, event_icon)//红牌
                    }
                    3 -> {
                        ImageLoaderUtils.setImageResId(R.mipmap.match_lineup_injured_icon, event_icon)//伤病
                    }
                }
                ll_guest_event?.addView(eventView)
            }

            // Rows are added even when only one side has an entry at this index.
            ll_injured?.addView(view)
        }

    }


    /**
     * Dispatches one starting player to the grid by row number i and column k. Row 0 means the
     * goalkeeper slot, and only k == 0 is drawn there. Rows 1 to 5 and columns 0 to 4 pick
     * ll_home_i_(k+1). Any other pair is silently ignored.
     */
    private fun setLineupHomeData(i: Int, k: Int, substituteBeans: LineupSubstituteBean) {
        when (i) {
            // Extra players in a goalkeeper row (k above 0) have no cell and are skipped.
            0 -> {
                if (k == 0) {
                    setLineupEventIcon(iv_home_goalkeeper_logo, tv_home_goalkeeper_num, tv_home_goalkeeper_name, tv_home_goalkeeper_score,
                        iv_home_goalkeeper_captain, ll_home_goalkeeper_event_top, ll_home_goalkeeper_event_center,
                        ll_home_goalkeeper_event_bottom, substituteBeans)
                }
            }
            // Row 1 is the ll_home_1 container, which is lineupHomeRow[0] and lineupHomeMap[0];
            // the same one-off offset holds for rows 2 to 5 below.
            1 -> {
                when (k) {
                    0 -> {
                        setLineupEventIcon(iv_home_1_1_logo, tv_home_1_1_num, tv_home_1_1_name, tv_home_1_1_score,
                            iv_home_1_1_captain, ll_home_1_1_event_top, ll_home_1_1_event_center,
                            ll_home_1_1_event_bottom, substituteBeans)
                    }
                    1 -> {
                        setLineupEventIcon(iv_home_1_2_logo, tv_home_1_2_num, tv_home_1_2_name, tv_home_1_2_score,
                            iv_home_1_2_captain, ll_home_1_2_event_top, ll_home_1_2_event_center,
                            ll_home_1_2_event_bottom, substituteBeans)
                    }
                    2 -> {
                        setLineupEventIcon(iv_home_1_3_logo, tv_home_1_3_num, tv_home_1_3_name, tv_home_1_3_score,
                            iv_home_1_3_captain, ll_home_1_3_event_top, ll_home_1_3_event_center,
                            ll_home_1_3_event_bottom, substituteBeans)
                    }
                    3 -> {
                        setLineupEventIcon(iv_home_1_4_logo, tv_home_1_4_num, tv_home_1_4_name, tv_home_1_4_score,
                            iv_home_1_4_captain, ll_home_1_4_event_top, ll_home_1_4_event_center,
                            ll_home_1_4_event_bottom, substituteBeans)
                    }
                    4 -> {
                        setLineupEventIcon(iv_home_1_5_logo, tv_home_1_5_num, tv_home_1_5_name, tv_home_1_5_score,
                            iv_home_1_5_captain, ll_home_1_5_event_top, ll_home_1_5_event_center,
                            ll_home_1_5_event_bottom, substituteBeans)
                    }
                }
            }
            2 -> {
                when (k) {
                    0 -> {
                        setLineupEventIcon(iv_home_2_1_logo, tv_home_2_1_num, tv_home_2_1_name, tv_home_2_1_score,
                            iv_home_2_1_captain, ll_home_2_1_event_top, ll_home_2_1_event_center,
                            ll_home_2_1_event_bottom, substituteBeans)
                    }
                    1 -> {
                        setLineupEventIcon(iv_home_2_2_logo, tv_home_2_2_num, tv_home_2_2_name, tv_home_2_2_score,
                            iv_home_2_2_captain, ll_home_2_2_event_top, ll_home_2_2_event_center,
                            ll_home_2_2_event_bottom, substituteBeans)
                    }
                    2 -> {
                        setLineupEventIcon(iv_home_2_3_logo, tv_home_2_3_num, tv_home_2_3_name, tv_home_2_3_score,
                            iv_home_2_3_captain, ll_home_2_3_event_top, ll_home_2_3_event_center,
                            ll_home_2_3_event_bottom, substituteBeans)
                    }
                    3 -> {
                        setLineupEventIcon(iv_home_2_4_logo, tv_home_2_4_num, tv_home_2_4_name, tv_home_2_4_score,
                            iv_home_2_4_captain, ll_home_2_4_event_top, ll_home_2_4_event_center,
                            ll_home_2_4_event_bottom, substituteBeans)
                    }
                    4 -> {
                        setLineupEventIcon(iv_home_2_5_logo, tv_home_2_5_num, tv_home_2_5_name, tv_home_2_5_score,
                            iv_home_2_5_captain, ll_home_2_5_event_top, ll_home_2_5_event_center,
                            ll_home_2_5_event_bottom, substituteBeans)
                    }
                }
            }
            3 -> {
                when (k) {
                    0 -> {
                        setLineupEventIcon(iv_home_3_1_logo, tv_home_3_1_num, tv_home_3_1_name, tv_home_3_1_score,
                            iv_home_3_1_captain, ll_home_3_1_event_top, ll_home_3_1_event_center,
                            ll_home_3_1_event_bottom, substituteBeans)
                    }
                    1 -> {
                        setLineupEventIcon(iv_home_3_2_logo, tv_home_3_2_num, tv_home_3_2_name, tv_home_3_2_score,
                            iv_home_3_2_captain, ll_home_3_2_event_top, ll_home_3_2_event_center,
                            ll_home_3_2_event_bottom, substituteBeans)
                    }
                    2 -> {
                        setLineupEventIcon(iv_home_3_3_logo, tv_home_3_3_num, tv_home_3_3_name, tv_home_3_3_score,
                            iv_home_3_3_captain, ll_home_3_3_event_top, ll_home_3_3_event_center,
                            ll_home_3_3_event_bottom, substituteBeans)
                    }
                    3 -> {
                        setLineupEventIcon(iv_home_3_4_logo, tv_home_3_4_num, tv_home_3_4_name, tv_home_3_4_score,
                            iv_home_3_4_captain, ll_home_3_4_event_top, ll_home_3_4_event_center,
                            ll_home_3_4_event_bottom, substituteBeans)
                    }
                    4 -> {
                        setLineupEventIcon(iv_home_3_5_logo, tv_home_3_5_num, tv_home_3_5_name, tv_home_3_5_score,
                            iv_home_3_5_captain, ll_home_3_5_event_top, ll_home_3_5_event_center,
                            ll_home_3_5_event_bottom, substituteBeans)
                    }
                }
            }
            4 -> {
                when (k) {
                    0 -> {
                        setLineupEventIcon(iv_home_4_1_logo, tv_home_4_1_num, tv_home_4_1_name, tv_home_4_1_score,
                            iv_home_4_1_captain, ll_home_4_1_event_top, ll_home_4_1_event_center,
                            ll_home_4_1_event_bottom, substituteBeans)
                    }
                    1 -> {
                        setLineupEventIcon(iv_home_4_2_logo, tv_home_4_2_num, tv_home_4_2_name, tv_home_4_2_score,
                            iv_home_4_2_captain, ll_home_4_2_event_top, ll_home_4_2_event_center,
                            ll_home_4_2_event_bottom, substituteBeans);
                    }
                    2 -> {
                        setLineupEventIcon(iv_home_4_3_logo, tv_home_4_3_num, tv_home_4_3_name, tv_home_4_3_score,
                            iv_home_4_3_captain, ll_home_4_3_event_top, ll_home_4_3_event_center,
                            ll_home_4_3_event_bottom, substituteBeans);
                    }
                    3 -> {
                        setLineupEventIcon(iv_home_4_4_logo, tv_home_4_4_num, tv_home_4_4_name, tv_home_4_4_score,
                            iv_home_4_4_captain, ll_home_4_4_event_top, ll_home_4_4_event_center,
                            ll_home_4_4_event_bottom, substituteBeans);
                    }
                    4 -> {
                        setLineupEventIcon(iv_home_4_5_logo, tv_home_4_5_num, tv_home_4_5_name, tv_home_4_5_score,
                            iv_home_4_5_captain, ll_home_4_5_event_top, ll_home_4_5_event_center,
                            ll_home_4_5_event_bottom, substituteBeans)
                    }
                }
            }
            5 -> {
                when (k) {
                    0 -> {
                        setLineupEventIcon(iv_home_5_1_logo, tv_home_5_1_num, tv_home_5_1_name, tv_home_5_1_score,
                            iv_home_5_1_captain, ll_home_5_1_event_top, ll_home_5_1_event_center,
                            ll_home_5_1_event_bottom, substituteBeans)
                    }
                    1 -> {
                        setLineupEventIcon(iv_home_5_2_logo, tv_home_5_2_num, tv_home_5_2_name, tv_home_5_2_score,
                            iv_home_5_2_captain, ll_home_5_2_event_top, ll_home_5_2_event_center,
                            ll_home_5_2_event_bottom, substituteBeans)
                    }
                    2 -> {
                        setLineupEventIcon(iv_home_5_3_logo, tv_home_5_3_num, tv_home_5_3_name, tv_home_5_3_score,
                            iv_home_5_3_captain, ll_home_5_3_event_top, ll_home_5_3_event_center,
                            ll_home_5_3_event_bottom, substituteBeans)
                    }
                    3 -> {
                        setLineupEventIcon(iv_home_5_4_logo, tv_home_5_4_num, tv_home_5_4_name, tv_home_5_4_score,
                            iv_home_5_4_captain, ll_home_5_4_event_top, ll_home_5_4_event_center,
                            ll_home_5_4_event_bottom, substituteBeans)
                    }
                    4 -> {
                        setLineupEventIcon(iv_home_5_5_logo, tv_home_5_5_num, tv_home_5_5_name, tv_home_5_5_score,
                            iv_home_5_5_captain, ll_home_5_5_event_top, ll_home_5_5_event_center,
                            ll_home_5_5_event_bottom, substituteBeans)
                    }
                }
            }
        }
    }


    /**
     * Guest twin of setLineupHomeData with the same row and column rules: 0 is the goalkeeper slot
     * with only k == 0, rows 1 to 5 with columns 0 to 4 pick ll_guest_i_(k+1), and other pairs do
     * nothing.
     */
    private fun setLineupGuestData(i: Int, k: Int, substituteBeans: LineupSubstituteBean) {
        when (i) {
            0 -> {
                if (k == 0) {
                    setLineupEventIcon(iv_guest_goalkeeper_logo, tv_guest_goalkeeper_num, tv_guest_goalkeeper_name, tv_guest_goalkeeper_score,
                        iv_guest_goalkeeper_captain, ll_guest_goalkeeper_event_top, ll_guest_goalkeeper_event_center,
                        ll_guest_goalkeeper_event_bottom, substituteBeans)
                }
            }
            // Row 1 here matches lineupGuestRow[0] and lineupGuestMap[0], which setLineupData made
            // visible before this call.
            1 -> {
                when (k) {
                    0 -> {
                        setLineupEventIcon(iv_guest_1_1_logo, tv_guest_1_1_num, tv_guest_1_1_name, tv_guest_1_1_score,
                            iv_guest_1_1_captain, ll_guest_1_1_event_top, ll_guest_1_1_event_center,
                            ll_guest_1_1_event_bottom, substituteBeans)
                    }
                    1 -> {
                        setLineupEventIcon(iv_guest_1_2_logo, tv_guest_1_2_num, tv_guest_1_2_name, tv_guest_1_2_score,
                            iv_guest_1_2_captain, ll_guest_1_2_event_top, ll_guest_1_2_event_center,
                            ll_guest_1_2_event_bottom, substituteBeans)
                    }
                    2 -> {
                        setLineupEventIcon(iv_guest_1_3_logo, tv_guest_1_3_num, tv_guest_1_3_name, tv_guest_1_3_score,
                            iv_guest_1_3_captain, ll_guest_1_3_event_top, ll_guest_1_3_event_center,
                            ll_guest_1_3_event_bottom, substituteBeans)
                    }
                    3 -> {
                        setLineupEventIcon(iv_guest_1_4_logo, tv_guest_1_4_num, tv_guest_1_4_name, tv_guest_1_4_score,
                            iv_guest_1_4_captain, ll_guest_1_4_event_top, ll_guest_1_4_event_center,
                            ll_guest_1_4_event_bottom, substituteBeans)
                    }
                    4 -> {
                        setLineupEventIcon(iv_guest_1_5_logo, tv_guest_1_5_num, tv_guest_1_5_name, tv_guest_1_5_score,
                            iv_guest_1_5_captain, ll_guest_1_5_event_top, ll_guest_1_5_event_center,
                            ll_guest_1_5_event_bottom, substituteBeans)
                    }
                }
            }
            2 -> {
                when (k) {
                    0 -> {
                        setLineupEventIcon(iv_guest_2_1_logo, tv_guest_2_1_num, tv_guest_2_1_name, tv_guest_2_1_score,
                            iv_guest_2_1_captain, ll_guest_2_1_event_top, ll_guest_2_1_event_center,
                            ll_guest_2_1_event_bottom, substituteBeans)
                    }
                    1 -> {
                        setLineupEventIcon(iv_guest_2_2_logo, tv_guest_2_2_num, tv_guest_2_2_name, tv_guest_2_2_score,
                            iv_guest_2_2_captain, ll_guest_2_2_event_top, ll_guest_2_2_event_center,
                            ll_guest_2_2_event_bottom, substituteBeans)
                    }
                    2 -> {
                        setLineupEventIcon(iv_guest_2_3_logo, tv_guest_2_3_num, tv_guest_2_3_name, tv_guest_2_3_score,
                            iv_guest_2_3_captain, ll_guest_2_3_event_top, ll_guest_2_3_event_center,
                            ll_guest_2_3_event_bottom, substituteBeans)
                    }
                    3 -> {
                        setLineupEventIcon(iv_guest_2_4_logo, tv_guest_2_4_num, tv_guest_2_4_name, tv_guest_2_4_score,
                            iv_guest_2_4_captain, ll_guest_2_4_event_top, ll_guest_2_4_event_center,
                            ll_guest_2_4_event_bottom, substituteBeans)
                    }
                    4 -> {
                        setLineupEventIcon(iv_guest_2_5_logo, tv_guest_2_5_num, tv_guest_2_5_name, tv_guest_2_5_score,
                            iv_guest_2_5_captain, ll_guest_2_5_event_top, ll_guest_2_5_event_center,
                            ll_guest_2_5_event_bottom, substituteBeans)
                    }
                }
            }
            3 -> {
                when (k) {
                    0 -> {
                        setLineupEventIcon(iv_guest_3_1_logo, tv_guest_3_1_num, tv_guest_3_1_name, tv_guest_3_1_score,
                            iv_guest_3_1_captain, ll_guest_3_1_event_top, ll_guest_3_1_event_center,
                            ll_guest_3_1_event_bottom, substituteBeans)
                    }
                    1 -> {
                        setLineupEventIcon(iv_guest_3_2_logo, tv_guest_3_2_num, tv_guest_3_2_name, tv_guest_3_2_score,
                            iv_guest_3_2_captain, ll_guest_3_2_event_top, ll_guest_3_2_event_center,
                            ll_guest_3_2_event_bottom, substituteBeans)
                    }
                    2 -> {
                        setLineupEventIcon(iv_guest_3_3_logo, tv_guest_3_3_num, tv_guest_3_3_name, tv_guest_3_3_score,
                            iv_guest_3_3_captain, ll_guest_3_3_event_top, ll_guest_3_3_event_center,
                            ll_guest_3_3_event_bottom, substituteBeans)
                    }
                    3 -> {
                        setLineupEventIcon(iv_guest_3_4_logo, tv_guest_3_4_num, tv_guest_3_4_name, tv_guest_3_4_score,
                            iv_guest_3_4_captain, ll_guest_3_4_event_top, ll_guest_3_4_event_center,
                            ll_guest_3_4_event_bottom, substituteBeans)
                    }
                    4 -> {
                        setLineupEventIcon(iv_guest_3_5_logo, tv_guest_3_5_num, tv_guest_3_5_name, tv_guest_3_5_score,
                            iv_guest_3_5_captain, ll_guest_3_5_event_top, ll_guest_3_5_event_center,
                            ll_guest_3_5_event_bottom, substituteBeans)
                    }
                }
            }
            4 -> {
                when (k) {
                    0 -> {
                        setLineupEventIcon(iv_guest_4_1_logo, tv_guest_4_1_num, tv_guest_4_1_name, tv_guest_4_1_score,
                            iv_guest_4_1_captain, ll_guest_4_1_event_top, ll_guest_4_1_event_center,
                            ll_guest_4_1_event_bottom, substituteBeans)
                    }
                    1 -> {
                        setLineupEventIcon(iv_guest_4_2_logo, tv_guest_4_2_num, tv_guest_4_2_name, tv_guest_4_2_score,
                            iv_guest_4_2_captain, ll_guest_4_2_event_top, ll_guest_4_2_event_center,
                            ll_guest_4_2_event_bottom, substituteBeans)
                    }
                    2 -> {
                        setLineupEventIcon(iv_guest_4_3_logo, tv_guest_4_3_num, tv_guest_4_3_name, tv_guest_4_3_score,
                            iv_guest_4_3_captain, ll_guest_4_3_event_top, ll_guest_4_3_event_center,
                            ll_guest_4_3_event_bottom, substituteBeans)
                    }
                    3 -> {
                        setLineupEventIcon(iv_guest_4_4_logo, tv_guest_4_4_num, tv_guest_4_4_name, tv_guest_4_4_score,
                            iv_guest_4_4_captain, ll_guest_4_4_event_top, ll_guest_4_4_event_center,
                            ll_guest_4_4_event_bottom, substituteBeans)
                    }
                    4 -> {
                        setLineupEventIcon(iv_guest_4_5_logo, tv_guest_4_5_num, tv_guest_4_5_name, tv_guest_4_5_score,
                            iv_guest_4_5_captain, ll_guest_4_5_event_top, ll_guest_4_5_event_center,
                            ll_guest_4_5_event_bottom, substituteBeans)
                    }
                }
            }
            5 -> {
                when (k) {
                    0 -> {
                        setLineupEventIcon(iv_guest_5_1_logo, tv_guest_5_1_num, tv_guest_5_1_name, tv_guest_5_1_score,
                            iv_guest_5_1_captain, ll_guest_5_1_event_top, ll_guest_5_1_event_center,
                            ll_guest_5_1_event_bottom, substituteBeans)
                    }
                    1 -> {
                        setLineupEventIcon(iv_guest_5_2_logo, tv_guest_5_2_num, tv_guest_5_2_name, tv_guest_5_2_score,
                            iv_guest_5_2_captain, ll_guest_5_2_event_top, ll_guest_5_2_event_center,
                            ll_guest_5_2_event_bottom, substituteBeans)
                    }
                    2 -> {
                        setLineupEventIcon(iv_guest_5_3_logo, tv_guest_5_3_num, tv_guest_5_3_name, tv_guest_5_3_score,
                            iv_guest_5_3_captain, ll_guest_5_3_event_top, ll_guest_5_3_event_center,
                            ll_guest_5_3_event_bottom, substituteBeans)
                    }
                    3 -> {
                        setLineupEventIcon(iv_guest_5_4_logo, tv_guest_5_4_num, tv_guest_5_4_name, tv_guest_5_4_score,
                            iv_guest_5_4_captain, ll_guest_5_4_event_top, ll_guest_5_4_event_center,
                            ll_guest_5_4_event_bottom, substituteBeans)
                    }
                    4 -> {
                        setLineupEventIcon(iv_guest_5_5_logo, tv_guest_5_5_num, tv_guest_5_5_name, tv_guest_5_5_score,
                            iv_guest_5_5_captain, ll_guest_5_5_event_top, ll_guest_5_5_event_center,
                            ll_guest_5_5_event_bottom, substituteBeans)
                    }
                }
            }
        }
    }


    /**
     * Fills one grid cell: head image, jersey number, name, a rating badge, and three event
     * stacks. Views are nullable because synthetic lookups can yield null; the text and visibility
     * updates use safe calls.
     */
    private fun setLineupEventIcon(
        ival_head: ImageView?,
        tv_lineup_num: TextView?,
        tv_lineup_name: TextView?,
        tv_lineup_score: TextView?,
        iv_lineup_captain: ImageView?,
        ll_event_top: LinearLayout?,
        ll_event_center: LinearLayout?,
        ll_event_bottom: LinearLayout?,
        substituteBeans: LineupSubstituteBean
    ) {

        // An empty photo sets the default head without the loader; otherwise the loader receives
        // the default as a placeholder.
        if (TextUtils.isEmpty(substituteBeans.photo)) {
            ImageLoaderUtils.setImageResId(R.mipmap.icon_head_default, ival_head)
        } else {
            // This branch asserts ival_head is non-null, unlike the safe calls used elsewhere, so
            // a null image view here throws.
            ImageLoaderUtils.load(
                mContext,
                substituteBeans.photo,
                R.mipmap.icon_head_default,
                ival_head!!
            )
        }
        tv_lineup_num?.text = isEmptyDef(substituteBeans.jerseyNumber)
        tv_lineup_name?.text = isEmptyDef(substituteBeans.playerName)
        // The badge shows only when a rating exists.
        tv_lineup_score?.visibility = if(substituteBeans.rating != null) View.VISIBLE else View.GONE
        // A null rating turns into the text "null" here, but the badge is already GONE in that
        // case.
        tv_lineup_score?.text = isEmptyDef(substituteBeans.rating.toString())
        // A rating of 7.0 or more gets the red background, and anything lower gets the green one;
        // a null rating counts as 0.0. For example, 7.0 is red and 6.9 is green.
        tv_lineup_score?.background = getDra(if ((substituteBeans.rating?:0.0) >= 7.0) R.drawable.lineup_bg_red else R.drawable.lineup_bg_green)
        // A null list clears all three stacks and adds nothing. An empty list leaves them as they
        // were, and a non-empty list rebuilds them.
        if (substituteBeans.lineupPlayerEventList?.size != 0) {
            ll_event_top?.removeAllViews()
            ll_event_center?.removeAllViews()
            ll_event_bottom?.removeAllViews()
            substituteBeans.lineupPlayerEventList?.forEach {
                // Three views are inflated per event, one for each stack, so all three stacks
                // always grow by the same count and stay in line.
                val eventView = View.inflate(mContext, R.layout.item_lineup_event_view, null)
                val event_icon = eventView.findViewById<ImageView>(R.id.iv_lineup_icon)

                val eventView1 = View.inflate(mContext, R.layout.item_lineup_event_view, null)
                val event_icon1 = eventView1.findViewById<ImageView>(R.id.iv_lineup_icon)

                val eventView2 = View.inflate(mContext, R.layout.item_lineup_event_view, null)
                val event_icon2 = eventView2.findViewById<ImageView>(R.id.iv_lineup_icon)

                // Cards and substitutions (3 to 7) go on the top view; types 24, 26, 27 and 28 on
                // the centre view; goals, penalties and types 16, 17 and 23 on the bottom view.
                // Other types set no icon on any of the three.
                when (it.type) {
                    1 -> {
                        ImageLoaderUtils.setImageResId(R.mipmap.match_lineup_goal_icon, event_icon2)//进球
                    }
                    2 -> {
                        ImageLoaderUtils.setImageResId(R.mipmap.match_lineup_dianqiu_icon, event_icon2)//点球
                    }
                    3 -> {
                        ImageLoaderUtils.setImageResId(R.mipmap.match_lineup_yellow_icon, event_icon)//黄牌
                    }
                    4 -> {
                        ImageLoaderUtils.setImageResId(R.mipmap.match_lineup_red_icon, event_icon)//红牌
                    }
                    5 -> {
                        ImageLoaderUtils.setImageResId(R.mipmap.match_lineup_red_yellow_icon, event_icon)//2黄变1红
                    }
                    6 -> {
                        ImageLoaderUtils.setImageResId(R.mipmap.match_lineup_in_icon, event_icon)//换人进
                    }
                    7 -> {
                        ImageLoaderUtils.setImageResId(R.mipmap.match_lineup_out_icon, event_icon)//换人出
                    }
                    16 -> {
                        ImageLoaderUtils.setImageResId(R.mipmap.match_lineup_sheshi_icon, event_icon2)//射失
                    }
                    17 -> {
                        ImageLoaderUtils.setImageResId(R.mipmap.match_lineup_wulong_icon, event_icon2)//乌龙
                    }
                    23 -> {
                        ImageLoaderUtils.setImageResId(R.mipmap.match_lineup_zg_icon, event_icon2)
                    }
                    24 -> {
                        ImageLoaderUtils.setImageResId(R.mipmap.match_lineup_puchu_icon, event_icon1)//扑出
                    }
                    26 -> {
                        ImageLoaderUtils.setImageResId(R.mipmap.match_lineup_zj_icon, event_icon1)
                    }
                    27 -> {
                        ImageLoaderUtils.setImageResId(R.mipmap.match_lineup_fg_icon, event_icon1)
                    }
                    28 -> {
                        ImageLoaderUtils.setImageResId(R.mipmap.match_lineup_shiwu_icon, event_icon1)//失误
                    }
                }
                // All three views are added whether or not an icon was set on them.
                ll_event_top?.addView(eventView)
                ll_event_center?.addView(eventView1)
                ll_event_bottom?.addView(eventView2)
            }
        }


    }

    /**
     * The layout whose synthetic view properties this fragment reads throughout.
     */
    override fun getViewResId(): Int {
        return R.layout.fragment_foot_details_live_lineup_layout
    }
}
