/*
 * Shows live football match statistics for the home and guest sides as number labels and paired
 * progress bars, all read from the mathchStatisInfo object held by the parent
 * FootDetailsLiveFragment. At start-up the fragment attaches a scroll listener, registers a redraw
 * callback with the parent, then asks the presenter for data using the parent's thirdId. When
 * results come back through responseData, FootMatchSatisUtils merges the presenter's data into the
 * parent's statistics object and the screen is redrawn. The parent's callback triggers the same
 * redraw without a new request. Every step that touches the parent does nothing unless the parent
 * really is a FootDetailsLiveFragment.
 */
package com.melvavio.newscore.scoredetailsfootball.fragment.livechildfragment

import android.widget.ProgressBar
import android.widget.TextView
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.listener.NestedScrollViewMoveListener
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.newscore.scoredetailsfootball.fragment.FootDetailsLiveFragment
import com.melvavio.newscore.utils.FootMatchSatisUtils
import com.melvavio.newscore.widget.MyNestedScrollView
import kotlin.math.roundToInt

/**
 * Gets its match context only from the parent fragment. The presenter is built with this fragment
 * passed in, and responseData is the override through which fetched data reaches the view.
 */
class LiveChildStatisticsFragment : ViewFragment<IBaseContract.ILiveChildStatisticsPresenter>(),IBaseContract{

    companion object {
        /**
         * Takes no arguments because the match id and the statistics object both come from the
         * parent fragment, not from a bundle.
         */
        fun newInstance(): LiveChildStatisticsFragment {
            return LiveChildStatisticsFragment()
        }
    }

    /**
     * Hands this fragment to the presenter, which is how the presenter can reach responseData
     * later.
     */
    override fun initPresenter(): IBaseContract.ILiveChildStatisticsPresenter {
        return LiveChildStatisticsPresenter(this)
    }

    /**
     * This layout must hold the ids looked up in setLiveStatisticsData; an id missing from it is
     * skipped through the safe-call on each lookup.
     */
    override fun getViewResId(): Int {
        return R.layout.fragment_foot_details_statistics_text_layout
    }

    /**
     * initEvent runs before initData, so the parent's redraw callback is in place before the
     * request goes out. Both dereference view with !!, so this must run only after the fragment's
     * view exists.
     */
    override fun init() {
        initView()
        initEvent()
        initData()
    }

    private fun initEvent() {
        // When the nested scroll view reports a downward drag and the context is a
        // DetailsFootBallActivity, that activity's top view is shown. Upward drags, a null
        // mContext and any other host are ignored.
        view!!.findViewById<MyNestedScrollView>(R.id.nestedScrollView).setNestedScrollViewListener(object : NestedScrollViewMoveListener{
            override fun dropDown(isDown: Boolean) {
                mContext?.let {
                    if(isDown && it is DetailsFootBallActivity){
                        it.showTopView()
                    }
                }
            }

        }
        )
        // Lets the parent ask for a redraw: its onClick call repaints from the parent's current
        // mathchStatisInfo with no new request. Under any other parent type no callback is
        // registered.
        if(parentFragment is FootDetailsLiveFragment){
            (parentFragment as FootDetailsLiveFragment).setIHandlerMessageStatListener(object : ViewOnClickListener {
                    override fun onClick() {
                        setLiveStatisticsData()
                    }
                }
            )
        }
    }

    /**
     * The request is keyed by the parent's thirdId; under any other parent type no request is sent
     * from here.
     */
    private fun initData() {
        if(parentFragment is FootDetailsLiveFragment){
            mPresenter.requestData((parentFragment as FootDetailsLiveFragment).thirdId)
        }
    }

    /**
     * The merge must happen before the redraw, or setLiveStatisticsData would paint the values
     * that were in the parent's object before this response. Because the merged values live on the
     * parent, later redraws triggered by the parent see them too.
     */
    override fun responseData() {
        if(parentFragment is FootDetailsLiveFragment){
            FootMatchSatisUtils.setStatisticsData(mPresenter.getData(),
                    (parentFragment as FootDetailsLiveFragment).mathchStatisInfo)
        }
        setLiveStatisticsData()
    }

    /**
     * For each statistic, both bars get max = home + guest and each bar's progress is its own
     * side's value. For example, home 3 and guest 1 corners give max 4, so the home bar is 3/4
     * full and the guest bar 1/4. When both sides are 0 the max is 0. Every lookup uses view!!, so
     * this may run only while the fragment's view exists.
     */
    private fun setLiveStatisticsData() {
        if(parentFragment is FootDetailsLiveFragment){
            // Read once, then used for every label and bar below.
            var matchSatisInfo = (parentFragment as FootDetailsLiveFragment).mathchStatisInfo
            // Corner bars share one max so the two sides can be compared on the same scale.
            view!!.findViewById<ProgressBar>(R.id.pb_home_corner)?.max = matchSatisInfo.guest_corner + matchSatisInfo.home_corner
            view!!.findViewById<ProgressBar>(R.id.pb_guest_corner)?.max = matchSatisInfo.guest_corner + matchSatisInfo.home_corner
            view!!.findViewById<ProgressBar>(R.id.pb_home_corner)?.progress = matchSatisInfo.home_corner
            view!!.findViewById<ProgressBar>(R.id.pb_guest_corner)?.progress = matchSatisInfo.guest_corner
            view!!.findViewById<TextView>(R.id.home_corner)?.text = matchSatisInfo.home_corner.toString()
            // Labels for shots on target and missed shots are set here; their bars are filled
            // further down.
            view!!.findViewById<TextView>(R.id.home_shoot_correct)?.text = matchSatisInfo.home_shoot_correct.toString()
            view!!.findViewById<TextView>(R.id.home_shoot_miss)?.text = matchSatisInfo.home_shoot_miss.toString()
            view!!.findViewById<TextView>(R.id.guest_corner)?.text = matchSatisInfo.guest_corner.toString()
            view!!.findViewById<TextView>(R.id.guest_shoot_correct)?.text = matchSatisInfo.guest_shoot_correct.toString()
            view!!.findViewById<TextView>(R.id.guest_shoot_miss)?.text = matchSatisInfo.guest_shoot_miss.toString()

            // Bars for home_shoot_correct and guest_shoot_correct, scaled to their combined total.
            view!!.findViewById<ProgressBar>(R.id.pb_home_shoot_correct)?.max = matchSatisInfo.guest_shoot_correct + matchSatisInfo.home_shoot_correct
            view!!.findViewById<ProgressBar>(R.id.pb_guest_shoot_correct)?.max = matchSatisInfo.guest_shoot_correct + matchSatisInfo.home_shoot_correct

            view!!.findViewById<ProgressBar>(R.id.pb_home_shoot_correct)?.progress = matchSatisInfo.home_shoot_correct
            view!!.findViewById<ProgressBar>(R.id.pb_guest_shoot_correct)?.progress = matchSatisInfo.guest_shoot_correct

            // Missed-shot bars use the pb_home_shoot and pb_guest_shoot ids and the shoot_miss
            // values.
            view!!.findViewById<ProgressBar>(R.id.pb_home_shoot)?.max = matchSatisInfo.guest_shoot_miss + matchSatisInfo.home_shoot_miss
            view!!.findViewById<ProgressBar>(R.id.pb_guest_shoot)?.max = matchSatisInfo.guest_shoot_miss + matchSatisInfo.home_shoot_miss

            view!!.findViewById<ProgressBar>(R.id.pb_home_shoot)?.progress = matchSatisInfo.home_shoot_miss
            view!!.findViewById<ProgressBar>(R.id.pb_guest_shoot)?.progress = matchSatisInfo.guest_shoot_miss

            /** 射正(射偏) **/
            view!!.findViewById<ProgressBar>(R.id.prohome_home_team)?.max = matchSatisInfo.guest_shoot_door + matchSatisInfo.home_shoot_door
            // The prohome_*_team and prohome_*_team1 pairs are both fed from home_shoot_door and
            // guest_shoot_door, so they get the same max and progress.
            view!!.findViewById<ProgressBar>(R.id.prohome_guest_team)?.max = matchSatisInfo.guest_shoot_door + matchSatisInfo.home_shoot_door
            /** 射门(射偏) **/
            view!!.findViewById<ProgressBar>(R.id.prohome_home_team1)?.max = matchSatisInfo.guest_shoot_door + matchSatisInfo.home_shoot_door
            view!!.findViewById<ProgressBar>(R.id.prohome_guest_team1)?.max = matchSatisInfo.guest_shoot_door + matchSatisInfo.home_shoot_door
            /** 射正 **/
            view!!.findViewById<ProgressBar>(R.id.prohome_home_team)?.progress = matchSatisInfo.home_shoot_door
            view!!.findViewById<ProgressBar>(R.id.prohome_guest_team)?.progress = matchSatisInfo.guest_shoot_door
            /** 射门 **/
            view!!.findViewById<ProgressBar>(R.id.prohome_home_team1)?.progress = matchSatisInfo.home_shoot_door
            view!!.findViewById<ProgressBar>(R.id.prohome_guest_team1)?.progress = matchSatisInfo.guest_shoot_door

            /** 犯规 **/
            view!!.findViewById<ProgressBar>(R.id.prohome_home_foul)?.max = matchSatisInfo.guest_foul + matchSatisInfo.home_foul
            // Foul bars follow the same home + guest scaling.
            view!!.findViewById<ProgressBar>(R.id.prohome_guest_foul)?.max = matchSatisInfo.guest_foul + matchSatisInfo.home_foul

            view!!.findViewById<ProgressBar>(R.id.prohome_home_foul)?.progress = matchSatisInfo.home_foul
            view!!.findViewById<ProgressBar>(R.id.prohome_guest_foul)?.progress = matchSatisInfo.guest_foul
            /** 越位 **/
            view!!.findViewById<ProgressBar>(R.id.prohome_home_offside)?.max = matchSatisInfo.guest_away + matchSatisInfo.home_away
            // The offside bars take their values from home_away and guest_away.
            view!!.findViewById<ProgressBar>(R.id.prohome_guest_offside)?.max = matchSatisInfo.guest_away + matchSatisInfo.home_away

            view!!.findViewById<ProgressBar>(R.id.prohome_home_offside)?.progress = matchSatisInfo.home_away
            view!!.findViewById<ProgressBar>(R.id.prohome_guest_offside)?.progress = matchSatisInfo.guest_away

            /** 任意球 **/
            view!!.findViewById<ProgressBar>(R.id.prohome_home_freeHit)?.max = matchSatisInfo.guest_free_kick + matchSatisInfo.home_free_kick
            // Free-kick bars are fed from home_free_kick and guest_free_kick.
            view!!.findViewById<ProgressBar>(R.id.prohome_guest_freeHit)?.max = matchSatisInfo.guest_free_kick + matchSatisInfo.home_free_kick

            view!!.findViewById<ProgressBar>(R.id.prohome_home_freeHit)?.progress = matchSatisInfo.home_free_kick
            view!!.findViewById<ProgressBar>(R.id.prohome_guest_freeHit)?.progress = matchSatisInfo.guest_free_kick
            // These labels and the team1 labels below both print the shoot_door counts.
            view!!.findViewById<TextView>(R.id.guest_team_txt)?.text = matchSatisInfo.guest_shoot_door.toString()
            view!!.findViewById<TextView>(R.id.home_team_txt)?.text = matchSatisInfo.home_shoot_door.toString()
            /** 射门(射偏)**/
            view!!.findViewById<TextView>(R.id.guest_team_txt1)?.text = matchSatisInfo.guest_shoot_door.toString()
            view!!.findViewById<TextView>(R.id.home_team_txt1)?.text = matchSatisInfo.home_shoot_door.toString()
            /**犯规 **/
            view!!.findViewById<TextView>(R.id.guest_foul_txt)?.text = matchSatisInfo.guest_foul.toString()
            view!!.findViewById<TextView>(R.id.home_foul_txt)?.text = matchSatisInfo.home_foul.toString()
            /** 越位 **/
            view!!.findViewById<TextView>(R.id.guest_offside_txt)?.text = matchSatisInfo.guest_away.toString()
            view!!.findViewById<TextView>(R.id.home_offside_txt)?.text = matchSatisInfo.home_away.toString()
            /** 任意球 **/
            view!!.findViewById<TextView>(R.id.guest_freeHit_txt)?.text = matchSatisInfo.guest_free_kick.toString()
            view!!.findViewById<TextView>(R.id.home_freeHit_txt)?.text = matchSatisInfo.home_free_kick.toString()

            // The free_txt values are Ints: they are shown as text and also used directly as bar
            // max and progress.
            view!!.findViewById<TextView>(R.id.home_free_txt)?.text = matchSatisInfo.home_free_txt.toString()
            view!!.findViewById<TextView>(R.id.guest_free_txt)?.text = matchSatisInfo.guest_free_txt.toString()

            view!!.findViewById<ProgressBar>(R.id.prohome_home_free)?.max = matchSatisInfo.guest_free_txt +matchSatisInfo.home_free_txt
            view!!.findViewById<ProgressBar>(R.id.prohome_guest_free)?.max = matchSatisInfo.guest_free_txt +matchSatisInfo.home_free_txt

            view!!.findViewById<ProgressBar>(R.id.prohome_home_free)?.progress = matchSatisInfo.home_free_txt
            view!!.findViewById<ProgressBar>(R.id.prohome_guest_free)?.progress = matchSatisInfo.guest_free_txt

            // Totals are shown as a label and as a pair of bars scaled to home + guest.
            view!!.findViewById<TextView>(R.id.home_total_txt)?.text = matchSatisInfo.home_total_txt.toString()
            view!!.findViewById<TextView>(R.id.guest_total_txt)?.text = matchSatisInfo.guest_total_txt.toString()

            view!!.findViewById<ProgressBar>(R.id.total_home_team)?.max = matchSatisInfo.guest_total_txt + matchSatisInfo.home_total_txt
            view!!.findViewById<ProgressBar>(R.id.total_guest_team)?.max = matchSatisInfo.guest_total_txt + matchSatisInfo.home_total_txt

            view!!.findViewById<ProgressBar>(R.id.total_home_team)?.progress = matchSatisInfo.home_total_txt
            view!!.findViewById<ProgressBar>(R.id.total_guest_team)?.progress = matchSatisInfo.guest_total_txt

            // Penalty labels are set before their bars; the order does not matter because nothing
            // below reads them back.
            view!!.findViewById<TextView>(R.id.home_penalty_txt)?.text = matchSatisInfo.home_penalty_txt.toString()
            view!!.findViewById<TextView>(R.id.guest_penalty_txt)?.text = matchSatisInfo.guest_penalty_txt.toString()
            /** 点球 **/
            view!!.findViewById<ProgressBar>(R.id.penalty_home_team)?.max = matchSatisInfo.guest_penalty_txt + matchSatisInfo.home_penalty_txt
            view!!.findViewById<ProgressBar>(R.id.penalty_guest_team)?.max = matchSatisInfo.guest_penalty_txt + matchSatisInfo.home_penalty_txt

            view!!.findViewById<ProgressBar>(R.id.penalty_home_team)?.progress = matchSatisInfo.home_penalty_txt
            view!!.findViewById<ProgressBar>(R.id.penalty_guest_team)?.progress = matchSatisInfo.guest_penalty_txt
            /** 拦截 **/
            view!!.findViewById<TextView>(R.id.home_intercept_txt)?.text = matchSatisInfo.home_intercept_txt.toString()
            // Intercept labels and bars follow the same pattern as the other statistics.
            view!!.findViewById<TextView>(R.id.guest_intercept_txt)?.text = matchSatisInfo.guest_intercept_txt.toString()

            view!!.findViewById<ProgressBar>(R.id.intercept_home_team)?.max = matchSatisInfo.guest_intercept_txt + matchSatisInfo.home_intercept_txt
            view!!.findViewById<ProgressBar>(R.id.intercept_guest_team)?.max = matchSatisInfo.guest_intercept_txt + matchSatisInfo.home_intercept_txt

            view!!.findViewById<ProgressBar>(R.id.intercept_home_team)?.progress = matchSatisInfo.home_intercept_txt
            view!!.findViewById<ProgressBar>(R.id.intercept_guest_team)?.progress = matchSatisInfo.guest_intercept_txt
            /** 红牌 **/
            view!!.findViewById<TextView>(R.id.home_red_txt)?.text = matchSatisInfo.home_rc.toString()
            // Red-card values come from home_rc and guest_rc.
            view!!.findViewById<TextView>(R.id.guest_red_txt)?.text = matchSatisInfo.guest_rc.toString()

            view!!.findViewById<ProgressBar>(R.id.red_home_team)?.max = matchSatisInfo.guest_rc + matchSatisInfo.home_rc
            view!!.findViewById<ProgressBar>(R.id.red_guest_team)?.max = matchSatisInfo.guest_rc + matchSatisInfo.home_rc


            view!!.findViewById<ProgressBar>(R.id.red_home_team)?.progress = matchSatisInfo.home_rc
            view!!.findViewById<ProgressBar>(R.id.red_guest_team)?.progress = matchSatisInfo.guest_rc
            /** 黄牌 **/
            view!!.findViewById<TextView>(R.id.home_yellow_txt)?.text = matchSatisInfo.home_yc.toString()
            // Yellow-card values come from home_yc and guest_yc.
            view!!.findViewById<TextView>(R.id.guest_yellow_txt)?.text = matchSatisInfo.guest_yc.toString()

            view!!.findViewById<ProgressBar>(R.id.yellow_home_team)?.max = matchSatisInfo.guest_yc + matchSatisInfo.home_yc
            view!!.findViewById<ProgressBar>(R.id.yellow_guest_team)?.max = matchSatisInfo.guest_yc + matchSatisInfo.home_yc

            view!!.findViewById<ProgressBar>(R.id.yellow_home_team)?.progress = matchSatisInfo.home_yc
            view!!.findViewById<ProgressBar>(R.id.yellow_guest_team)?.progress = matchSatisInfo.guest_yc

            /**投篮命中率*/
            if (matchSatisInfo.home_shoot_door > 0 || matchSatisInfo.guest_shoot_door > 0 ) {
                val homeShootPercent: Int = if (matchSatisInfo.home_shoot_door > 0) matchSatisInfo.home_shoot_correct * 100 / matchSatisInfo.home_shoot_door else 0
                val guestShootPercent: Int = if (matchSatisInfo.guest_shoot_door > 0) matchSatisInfo.guest_shoot_correct * 100 /matchSatisInfo.guest_shoot_door else 0
                view!!.findViewById<TextView>(R.id.home_shooting_rate_txt)?.text = "$homeShootPercent%"
                view!!.findViewById<TextView>(R.id.guest_shooting_rate_txt)?.text = "$guestShootPercent%"

                view!!.findViewById<ProgressBar>(R.id.shooting_home_rate_team)?.max = 100
                view!!.findViewById<ProgressBar>(R.id.shooting_guest_rate_team)?.max = 100

                view!!.findViewById<ProgressBar>(R.id.shooting_home_rate_team)?.progress = homeShootPercent
                view!!.findViewById<ProgressBar>(R.id.shooting_guest_rate_team)?.progress = guestShootPercent

            } else {
                view!!.findViewById<TextView>(R.id.home_shooting_rate_txt)?.text = "0%"
                view!!.findViewById<TextView>(R.id.guest_shooting_rate_txt)?.text = "0%"

                view!!.findViewById<ProgressBar>(R.id.shooting_home_rate_team)?.progress = 0
                view!!.findViewById<ProgressBar>(R.id.shooting_guest_rate_team)?.progress = 0
            }
            // The door_txt values fill both the labels and the bars, scaled to their combined
            // total.
            view!!.findViewById<TextView>(R.id.home_door_txt)?.text = matchSatisInfo.home_door_txt.toString()
            view!!.findViewById<TextView>(R.id.guest_door_txt)?.text = matchSatisInfo.guest_door_txt.toString()

            view!!.findViewById<ProgressBar>(R.id.door_home_team)?.max = matchSatisInfo.guest_door_txt + matchSatisInfo.home_door_txt
            view!!.findViewById<ProgressBar>(R.id.door_guest_team)?.max = matchSatisInfo.guest_door_txt + matchSatisInfo.home_door_txt

            view!!.findViewById<ProgressBar>(R.id.door_home_team)?.progress = matchSatisInfo.home_door_txt
            view!!.findViewById<ProgressBar>(R.id.door_guest_team)?.progress = matchSatisInfo.guest_door_txt
            /** 控球时间(占比) **/
            var homeGoal = 0
            var guestGoal = 0
            // The division is done on Ints before toFloat, so roundToInt receives an already
            // truncated value and the share is rounded down. For example, home 170 and guest 130
            // give 17000 / 300 = 56, and the guest side gets 100 - 56 = 44, so the two always add
            // up to 100. When the combined time is 0 both stay at 0%.
            if ((matchSatisInfo.homeControlTime + matchSatisInfo.guestControlTime ) > 0) {
                homeGoal = (matchSatisInfo.homeControlTime * 100 / (matchSatisInfo.homeControlTime + matchSatisInfo.guestControlTime)).toFloat().roundToInt()
                guestGoal = 100 - homeGoal
            }
            //控球时间(占比)
            view!!.findViewById<TextView>(R.id.home_control_txt)?.text = "$homeGoal%"

            //控球时间(占比)
            view!!.findViewById<TextView>(R.id.guest_control_txt)?.text = "$guestGoal%"

            // The possession bars use the raw control times rather than the percentages. Their
            // fill still matches the shares, and a zero total gives a max of 0.
            view!!.findViewById<ProgressBar>(R.id.control_home_team)?.max = (matchSatisInfo.guestControlTime + matchSatisInfo.homeControlTime)
            view!!.findViewById<ProgressBar>(R.id.control_guest_team)?.max = (matchSatisInfo.guestControlTime + matchSatisInfo.homeControlTime)

            view!!.findViewById<ProgressBar>(R.id.control_home_team)?.progress = matchSatisInfo.homeControlTime
            view!!.findViewById<ProgressBar>(R.id.control_guest_team)?.progress = matchSatisInfo.guestControlTime
        }
    }

    /**
     * Empty; init calls it first, so any view setup placed here runs before the events and data
     * are wired.
     */
    private fun initView() {

    }

}
