/*
 * Shows a live football match's technical statistics in a header and its event timeline in a list
 * below it, fed by the parent FootDetailsLiveFragment. initData asks the presenter for data using
 * the parent's thirdId, and responseData hands the result to initEventData, the host
 * DetailsFootBallActivity and the parent. initEventData fills the shared event list and redraws
 * the header from the parent's mathchStatisInfo. After the first load, the parent's push listeners
 * insert new events at the top of the list. A one-minute timer repeats the request while
 * liveStatus is "0". The isFastLoading flag keeps the socket connection, text-live refresh and
 * timer start to the first load or to a manual refresh.
 */
package com.melvavio.newscore.scoredetailsfootball.fragment.livechildfragment

import android.annotation.SuppressLint
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvavio.data.bean.scoredatalisfootballbean.headbean.MatchDetailBean
import com.melvavio.data.bean.scoredatalisfootballbean.headbean.MatchTextLive
import com.melvavio.data.bean.scorelistfootballbean.MatchTimeLiveBean
import com.melvavio.newscore.getDra
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IBaseContract.ILiveChildEventPresenter
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.listener.IHandlerMessageBeanListener
import com.melvavio.newscore.listener.IHandlerMessageStrListener
import com.melvavio.newscore.listener.NestedScrollViewMoveListener
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.newscore.scoredetailsfootball.adapter.liveadapter.LiveEventAdapter
import com.melvavio.newscore.scoredetailsfootball.fragment.FootDetailsLiveFragment
import com.melvavio.newscore.utils.FootMatchSatisUtils
import com.melvavio.newscore.widget.MyRecyclerView
import com.melvavio.newscore.widget.RingProgressView
import kotlin.math.roundToInt

/**
 * desc   :足球变化 事件
 *
 */
class LiveChildEventFragment : ViewFragment<ILiveChildEventPresenter>(), IBaseContract {

    /**
     * Takes no arguments because the fragment reads everything from its parent, so it only loads
     * data when added as a child of FootDetailsLiveFragment.
     */
    companion object {
        fun newInstance() = LiveChildEventFragment()
    }

    //主队名称
    private var tvHomeName: TextView? = null

    //客队名称
    private var tvGuestName: TextView? = null

    //主队攻击
    private var tvAttackHome: TextView? = null

    //客队攻击
    private var tvAttackGuest: TextView? = null

    //主队危险进攻
    private var tvDangerAttackHome: TextView? = null

    //客队危险进攻
    private var tvDangerAttackGuest: TextView? = null

    //主队控球率
    private var tvControlHome: TextView? = null

    //客队控球率
    private var tvControlGuest: TextView? = null

    //射门
    private var tvShootHome: TextView? = null

    //射门
    private var tvShootGuest: TextView? = null

    //控球命中
    private var tvPlayHitHome: TextView? = null

    //控球命中
    private var tvPlayHitGuest: TextView? = null

    //控球偏离
    private var tvPlayDeviateHome: TextView? = null

    //控球偏离
    private var tvPlayDeviateGuest: TextView? = null

    //角球
    private var tvCornerCountHome: TextView? = null

    //角球
    private var tvCornerCountHaleHome: TextView? = null

    //角球
    private var tvCornerCountGuest: TextView? = null

    //角球
    private var tvCornerCountHaleGuest: TextView? = null

    //黄牌
    private var tvYellowCardCountHome: TextView? = null

    //黄牌
    private var tvYellowCardCountHalfHome: TextView? = null

    //黄牌
    private var tvYellowCardCountGuest: TextView? = null

    //黄牌
    private var tvYellowCardCountHalfGuest: TextView? = null

    //红牌
    private var tvRedCardCountHome: TextView? = null

    //红牌
    private var tvRedCardCountHalfHome: TextView? = null

    //红牌
    private var tvRedCardCountGuest: TextView? = null

    //红牌
    private var tvRedCardCountHalfGuest: TextView? = null

    //攻击
    private var progressViewAttack: RingProgressView? = null

    //危险进攻
    private var progressViewDangerAttack: RingProgressView? = null

    //控球
    private var progressViewControl: RingProgressView? = null

    //射门
    private var pbShoot: ProgressBar? = null

    //控球命中
    private var pbPlayHit: ProgressBar? = null

    //控球偏离
    private var pbPlayDeviate: ProgressBar? = null

    /**
     * Stays false until the first responseData finishes, so the socket connection, the text-live
     * refresh and the timer start run once per load cycle; the parent's refresh listener sets it
     * back to false so a manual refresh repeats those steps.
     */
    private var isFastLoading = false
    /**
     * Passed to the activity's initSetData; it is false only on the first call and true on every
     * later one.
     */
    private var isFastH5Anim = false
    private var eventAdapter: LiveEventAdapter? = null

    /**
     * Holds the current repeating task so it can be removed before a new one is posted or when the
     * live status leaves "0".
     */
    private var timedRefresh: Runnable? = null

    //事件数据
    private val eventMatchTimeLiveList = ArrayList<MatchTimeLiveBean>()

    /**
     * initView must run first: it creates the adapter and binds the header views that initData's
     * response writes to, and initEvent registers the parent listeners that push into that
     * adapter.
     */
    override fun init() {
        initView()
        initEvent()
        initData()
    }


    override fun initPresenter(): ILiveChildEventPresenter {
        return LiveChildEventPresenter(this)
    }

    /**
     * 1000 * 60 = 60,000 ms, so the timed refresh fires once a minute.
     */
    private var ON_LIVE_TIME: Long = 1000 * 60

    @SuppressLint("InflateParams")
    private fun initView() {
        //事件列表
        requireView().findViewById<MyRecyclerView>(R.id.recyclerViewEvent).layoutManager =
            LinearLayoutManager(mContext)
        // The adapter wraps this same list instance, so later inserts into eventMatchTimeLiveList
        // only need a notify call, not a new adapter.
        eventAdapter = LiveEventAdapter(eventMatchTimeLiveList)
        requireView().findViewById<MyRecyclerView>(R.id.recyclerViewEvent).adapter = eventAdapter

        // Inflated with no parent, so the layout is not attached here; the adapter attaches it as
        // the footer.
        val view = View.inflate(mContext, R.layout.item_datail_live_bottom_view_layout, null)

        // The header takes the positions before the first event row, which is why inserts later
        // notify at headerLayoutCount rather than 0.
        eventAdapter?.addHeaderView(initHeadView())
        eventAdapter?.addFooterView(view)

    }


    private fun initEvent() {
        requireView().findViewById<MyRecyclerView>(R.id.recyclerViewEvent)
            .setNestedScrollViewListener(object : NestedScrollViewMoveListener {
                // Only a downward drag acts: it asks the host activity to show its top view, and
                // it does nothing when the context is not DetailsFootBallActivity.
                override fun dropDown(isDown: Boolean) {
                    if (isDown) {
                        if (mContext is DetailsFootBallActivity) {
                            (mContext as DetailsFootBallActivity).showTopView()
                        }
                    }
                }
            })


        // The three listeners are registered only under a FootDetailsLiveFragment parent; with any
        // other parent no pushes or manual refreshes reach this fragment.
        if (parentFragment != null && parentFragment is FootDetailsLiveFragment) {
            (parentFragment as FootDetailsLiveFragment).setIHandlerMessageListener(
                object : IHandlerMessageBeanListener {
                    override fun onMsg(pushBean: MatchTextLive) {
                        pushEventData(pushBean)
                    }

                })

            (parentFragment as FootDetailsLiveFragment).setIHandlerMessageStrListener(
                object : IHandlerMessageStrListener {
                    override fun onMsg(msgStr: String) {
                        pushEventSection(msgStr)
                    }

                })

            (parentFragment as FootDetailsLiveFragment).setRefreshListener(
                object : ViewOnClickListener {
                    // Clears the flag before requesting, so the response is handled like a first
                    // load and the socket, text-live and timer steps run again.
                    override fun onClick() {
                        isFastLoading = false
                        initData()
                    }
                })
        }
    }


    /**
     * Does nothing unless the parent is FootDetailsLiveFragment, since thirdId comes from it.
     */
    private fun initData() {
        if (parentFragment != null && parentFragment is FootDetailsLiveFragment) {
            mPresenter.requestData((parentFragment as FootDetailsLiveFragment).thirdId)
        }
    }

    /**
     * 定时刷新
     */
    private fun taskRefresh() {
        // 先移除已有的定时任务，避免重复刷新
        timedRefresh?.let { handler.removeCallbacks(it) }
        timedRefresh = object : Runnable {
            override fun run() {
                // Reposts itself before requesting, so the request repeats every ON_LIVE_TIME
                // until handler.removeCallbacks is called with this runnable.
                handler.postDelayed(this, ON_LIVE_TIME)
                initData()
            }
        }
        // timedRefresh was assigned just above, so the non-null assertion cannot fail here.
        handler.postDelayed(timedRefresh!!, ON_LIVE_TIME)
    }


    /**
     * The order is needed: initEventData runs while isFastLoading is still false on the first
     * load, and the flag is set only at the end, so the first-load branches see the right state.
     */
    override fun responseData() {
        if (parentFragment != null && parentFragment is FootDetailsLiveFragment) {
            initEventData(mPresenter.getData())

            (mContext as DetailsFootBallActivity).initSetData(
                mPresenter.getData(),
                isFastH5Anim,
                (parentFragment as FootDetailsLiveFragment).mathchStatisInfo
            )
            // Set after the call so only the first initSetData receives false.
            isFastH5Anim = true
            (parentFragment as FootDetailsLiveFragment).liveStatus =
                mPresenter.getData()?.liveStatus ?: ""
            (parentFragment as FootDetailsLiveFragment).homeName =
                mPresenter.getData()?.homeTeamInfo?.name
            (parentFragment as FootDetailsLiveFragment).guestName =
                mPresenter.getData()?.guestTeamInfo?.name

            //首次加载时刷新文字直播
            if (!isFastLoading && mPresenter.getData() != null && mPresenter.getData()?.matchInfo != null && mPresenter.getData()?.matchInfo?.matchLive != null) {
                // On the first load, the parent's text live is refreshed only when matchLive has
                // at least one entry; an empty list skips the call.
                if (mPresenter.getData()?.matchInfo?.matchLive?.size != 0) {
                    (parentFragment as FootDetailsLiveFragment).textRefresh(
                        mPresenter.getData()?.matchInfo?.matchLive!!
                    )
                }
            }
            // Set for every response, so the timed refreshes that follow never reconnect the
            // socket or restart the timer.
            isFastLoading = true
        }

    }

    /**
     * Fills the event list and header from one response, then decides whether to connect the
     * socket and whether to keep, start or cancel the one-minute timer.
     */
    private fun initEventData(matchDetailBean: MatchDetailBean?) {
        // Team names go through isEmptyDef, so a null bean or missing name still gives text.
        tvHomeName?.text = isEmptyDef(matchDetailBean?.homeTeamInfo?.name)
        tvGuestName?.text = isEmptyDef(matchDetailBean?.guestTeamInfo?.name)


        // Receives the shared event list and the parent's statistics object; setEventScoreData
        // later reads that same statistics object, so this call must come first.
        FootMatchSatisUtils.eventDataInit(
            matchDetailBean,
            eventMatchTimeLiveList,
            (parentFragment as FootDetailsLiveFragment).mathchStatisInfo
        )
        eventAdapter?.setTeamName(
            isEmptyDef(matchDetailBean?.homeTeamInfo?.name),
            isEmptyDef(matchDetailBean?.guestTeamInfo?.name)
        )

        setEventScoreData()
        // The socket connects only on the first load and only when liveStatus is "1".
        if (!isFastLoading && matchDetailBean?.liveStatus == "1") {
            //连接socket
            (parentFragment as FootDetailsLiveFragment).connectSocket(matchDetailBean!!.sourceType)
        }
        // Any liveStatus other than "0", null included, cancels the pending refresh; "0" starts it
        // only on the first load, because timed responses arrive with isFastLoading already true.
        if (matchDetailBean?.liveStatus != "0") {
            if (timedRefresh != null) {
                handler.removeCallbacks(timedRefresh!!)
            }
        } else {
            //定时刷新
            if (!isFastLoading) {
                taskRefresh()
            }
        }
    }

    /**
     * 头部技术统计
     */
    @SuppressLint("MissingInflatedId", "InflateParams")
    private fun initHeadView(): View {
        // Binds every header field used by setEventScoreData; until this runs those fields are
        // null and the safe calls there write nothing.
        val view: View =
            View.inflate(mContext, R.layout.item_datail_live_top_view_layout, null)
        //头部队伍名称
        tvHomeName = view.findViewById(R.id.tvHomeName)
        tvGuestName = view.findViewById(R.id.tvGuestName)

        tvAttackHome = view.findViewById(R.id.tvAttackHome)
        tvAttackGuest = view.findViewById(R.id.tvAttackGuest)

        tvDangerAttackHome = view.findViewById(R.id.tvDangerAttackHome)
        tvDangerAttackGuest = view.findViewById(R.id.tvDangerAttackGuest)

        tvControlHome = view.findViewById(R.id.tvControlHome)
        tvControlGuest = view.findViewById(R.id.tvControlGuest)

        tvShootHome = view.findViewById(R.id.tvShootHome)
        tvShootGuest = view.findViewById(R.id.tvShootGuest)

        tvPlayHitHome = view.findViewById(R.id.tvPlayHitHome)
        tvPlayHitGuest = view.findViewById(R.id.tvPlayHitGuest)

        tvPlayDeviateHome = view.findViewById(R.id.tvPlayDeviateHome)
        tvPlayDeviateGuest = view.findViewById(R.id.tvPlayDeviateGuest)

        tvCornerCountHome = view.findViewById(R.id.tvCornerCountHome)
        tvCornerCountHaleHome = view.findViewById(R.id.tvCornerCountHaleHome)
        tvRedCardCountHome = view.findViewById(R.id.tvRedCardCountHome)
        tvRedCardCountHalfHome = view.findViewById(R.id.tvRedCardCountHalfHome)
        tvYellowCardCountHome = view.findViewById(R.id.tvYellowCardCountHome)
        tvYellowCardCountHalfHome = view.findViewById(R.id.tvYellowCardCountHalfHome)

        tvYellowCardCountGuest = view.findViewById(R.id.tvYellowCardCountGuest)
        tvYellowCardCountHalfGuest = view.findViewById(R.id.tvYellowCardCountHalfGuest)
        tvRedCardCountGuest = view.findViewById(R.id.tvRedCardCountGuest)
        tvRedCardCountHalfGuest = view.findViewById(R.id.tvRedCardCountHalfGuest)
        tvCornerCountGuest = view.findViewById(R.id.tvCornerCountGuest)
        tvCornerCountHaleGuest = view.findViewById(R.id.tvCornerCountHaleGuest)
        progressViewAttack = view.findViewById(R.id.progressViewAttack)
        progressViewDangerAttack = view.findViewById(R.id.progressViewDangerAttack)
        progressViewControl = view.findViewById(R.id.progressViewControl)

        pbShoot = view.findViewById(R.id.pbShoot)
        pbPlayHit = view.findViewById(R.id.pbPlayHit)
        pbPlayDeviate = view.findViewById(R.id.pbPlayDeviate)
        return view
    }


    /**
     * Writes every header number and bar from the parent's mathchStatisInfo; it does nothing when
     * the parent is not FootDetailsLiveFragment.
     */
    private fun setEventScoreData() {
        if (parentFragment is FootDetailsLiveFragment) {
            val mathchStatisInfo = (parentFragment as FootDetailsLiveFragment).mathchStatisInfo

            tvAttackHome?.text = mathchStatisInfo.home_attack.toString()
            tvAttackGuest?.text = mathchStatisInfo.guest_attack.toString()
            progressViewAttack?.setCurrent(
                mathchStatisInfo.home_attack.toFloat(),
                mathchStatisInfo.guest_attack.toFloat()
            )

            tvDangerAttackHome?.text = mathchStatisInfo.home_danger.toString()
            tvDangerAttackGuest?.text = mathchStatisInfo.guest_danger.toString()
            progressViewDangerAttack?.setCurrent(
                mathchStatisInfo.home_danger.toFloat(),
                mathchStatisInfo.guest_danger.toFloat()
            )

            var homeRate = 0
            var guestRate = 0

            // With zero total possession both rates stay 0, which avoids dividing by zero.
            // Example: home 45 and guest 55 gives 4500 / 100 = 45, so the rates are 45% and 55%.
            if ((mathchStatisInfo.homeControlTime + mathchStatisInfo.guestControlTime) > 0) {
                homeRate =
                    ((mathchStatisInfo.homeControlTime * 100) / (mathchStatisInfo.homeControlTime + mathchStatisInfo.guestControlTime)).toDouble()
                        .roundToInt()
                // Guest is derived as the remainder, so the two shown rates always add up to 100
                // when there is any possession time.
                guestRate = 100 - homeRate
            }
            tvControlHome?.text = "$homeRate%"
            tvControlGuest?.text = "$guestRate%"

            progressViewControl?.setCurrent(homeRate.toFloat(), guestRate.toFloat())

            tvShootHome?.text = mathchStatisInfo.home_shoot_door.toString()
            tvShootGuest?.text = mathchStatisInfo.guest_shoot_door.toString()

            // When both teams have zero shots the default drawable is used, because the bar's max
            // would be 0.
            pbShoot?.setProgressDrawable(
                getDra(
                    if ((mathchStatisInfo.home_shoot_door + mathchStatisInfo.guest_shoot_door ==
                                0)
                    ) R.drawable.pro_corner_def_bg else R.drawable.pro_corner_bg
                )
            )
            // The bar compares home against the total. Example: 6 home and 4 guest shots give max
            // 10 and progress 6.
            pbShoot?.max =
                mathchStatisInfo.home_shoot_door + mathchStatisInfo.guest_shoot_door
            pbShoot?.progress = mathchStatisInfo.home_shoot_door

            tvPlayHitHome?.text = mathchStatisInfo.home_shoot_correct.toString()
            tvPlayHitGuest?.text = mathchStatisInfo.guest_shoot_correct.toString()

            pbPlayHit?.setProgressDrawable(
                getDra(
                    if ((mathchStatisInfo.home_shoot_correct +
                                mathchStatisInfo.guest_shoot_correct == 0)
                    ) R.drawable.pro_corner_def_bg else R.drawable.pro_corner_bg
                )
            )
            pbPlayHit?.max =
                mathchStatisInfo.home_shoot_correct + mathchStatisInfo.guest_shoot_correct
            pbPlayHit?.progress = mathchStatisInfo.home_shoot_correct

            // Off-target shots are not read from the data; they are shots minus shots on target.
            // Example: 6 shots with 2 on target gives 4.
            val homeDeviate: Int = (mathchStatisInfo.home_shoot_door -
                    mathchStatisInfo.home_shoot_correct)
            val guestDeviate: Int = (mathchStatisInfo.guest_shoot_door -
                    mathchStatisInfo.guest_shoot_correct)



            tvPlayDeviateHome?.text = homeDeviate.toString()
            tvPlayDeviateGuest?.text = guestDeviate.toString()
            pbPlayDeviate?.setProgressDrawable(
                getDra(
                    if ((homeDeviate + guestDeviate == 0))
                        R.drawable.pro_corner_def_bg else R.drawable.pro_corner_bg
                )
            )
            // Same scheme as the shot bar: max is both teams' off-target total and progress is the
            // home share.
            pbPlayDeviate?.max = guestDeviate + homeDeviate
            pbPlayDeviate?.progress = homeDeviate

            tvCornerCountHome?.text = mathchStatisInfo.home_corner.toString()
            tvCornerCountHaleHome?.text = mathchStatisInfo.home_half_corner.toString()
            tvCornerCountGuest?.text = mathchStatisInfo.guest_corner.toString()
            tvCornerCountHaleGuest?.text = mathchStatisInfo.guest_half_corner.toString()

            tvRedCardCountHome?.text = mathchStatisInfo.home_rc.toString()
            tvRedCardCountHalfHome?.text = mathchStatisInfo.home_half_rc.toString()
            tvRedCardCountGuest?.text = mathchStatisInfo.guest_rc.toString()
            tvRedCardCountHalfGuest?.text = mathchStatisInfo.guest_half_rc.toString()

            tvYellowCardCountHome?.text = mathchStatisInfo.home_yc.toString()
            tvYellowCardCountHalfHome?.text = mathchStatisInfo.home_half_yc.toString()
            tvYellowCardCountGuest?.text = mathchStatisInfo.guest_yc.toString()
            tvYellowCardCountHalfGuest?.text = mathchStatisInfo.guest_half_yc.toString()

        }
    }


    /**
     * 事件变化
     */
    private fun pushEventSection(data: String) {
        // Turns the pushed string into event items with addEventSegmentedItemDate before they are
        // added to the shared list.
        val information =
            FootMatchSatisUtils.addEventSegmentedItemDate(data)
        var j = information.size
        // Walks the items from last to first and inserts each at index 0, so they keep their order
        // at the top. Example: A, B, C are inserted as C, then B, then A, which leaves A, B, C
        // first.
        while (--j >= 0) {
            val bean = information[j]
            eventMatchTimeLiveList.add(0, bean)
            try {
                // Each insert is announced at headerLayoutCount, the first row after the header;
                // any exception from the notify call is caught and ignored.
                eventAdapter?.let { it.notifyItemInserted(it.headerLayoutCount) }
            } catch (e: Exception) {
            }
        }
    }

    //事件变化
    private fun pushEventData(pushBean: MatchTextLive) {
        // eventAddPushData works on the shared event list and calls back to notify an insert at
        // the first data row, below the header. The header statistics are then redrawn from
        // mathchStatisInfo.
        FootMatchSatisUtils.eventAddPushData(
            pushBean,
            eventMatchTimeLiveList,
            object : ViewOnClickListener {
                override fun onClick() {
                    try {
                        eventAdapter?.let { it.notifyItemInserted(it.headerLayoutCount) }
                    } catch (e: Exception) {
                    }
                }
            })
        setEventScoreData()
    }


    /**
     * Layout inflated for this fragment; it must contain recyclerViewEvent, which initView and
     * initEvent look up.
     */
    override fun getViewResId(): Int =
        R.layout.fragment_foot_details_live_event_layout


}
