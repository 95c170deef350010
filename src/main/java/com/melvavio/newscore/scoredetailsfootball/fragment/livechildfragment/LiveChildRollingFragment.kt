/*
 * Shows live match statistics and four in-play odds tables (handicap, over/under, corner,
 * European) as a child of FootDetailsLiveFragment, reading thirdId, liveStatus and match stats
 * from that parent. init runs initView, initEvent and initData in that order: the adapters are
 * built first because initEvent attaches listeners to them, then the presenter is asked for the
 * full odds snapshot by thirdId. The presenter answers through loading, responseData or noData,
 * and responseData refills each table from the snapshot. After that, the parent pushes socket JSON
 * to upDataLiveOdds, which patches the last row or appends a row per odds type, and sends a bare
 * signal that reruns setLiveScoreData.
 */
package com.melvavio.newscore.scoredetailsfootball.fragment.livechildfragment

import android.content.Intent
import android.view.View

import com.google.gson.Gson
import com.melvavio.data.bean.oddsbean.LiveOddsDateBean
import com.melvavio.data.bean.oddsbean.LiveOddsInfoDateBean
import com.melvavio.data.bean.oddsbean.LiveOddsInfoItemBean
import com.melvavio.data.bean.websocketbean.SocketLiveOddsDateBean
import com.melvavio.data.bean.websocketbean.WebSocketLiveOddsBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IBaseContract.ILiveChildRollingPresenter
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.listener.IHandlerMessageStrListener
import com.melvavio.newscore.listener.NestedScrollViewMoveListener
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.newscore.scoredetailsfootball.activity.OddsInfoFootBallActivity
import com.melvavio.newscore.scoredetailsfootball.adapter.liveoddsadapter.LiveOddsAdapter
import com.melvavio.newscore.scoredetailsfootball.fragment.FootDetailsLiveFragment
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.widget.FullyLinearLayoutManager
import com.melvavio.newscore.ODDS_TYPE_ASIA
import com.melvavio.newscore.ODDS_TYPE_CORNER
import com.melvavio.newscore.ODDS_TYPE_EUR
import com.melvavio.newscore.ODDS_TYPE_SIZE
import kotlinx.android.synthetic.main.fragment_foot_details_live_rolling_layout.*

import kotlin.math.roundToInt

class LiveChildRollingFragment : ViewFragment<ILiveChildRollingPresenter>(), IBaseContract {

    /**
     * Each list is passed to its adapter in initView, and every update here mutates the list in
     * place and then notifies that adapter.
     */
    private var letOddsDataList = arrayListOf<LiveOddsInfoDateBean>()
    private var sizeOddsDataList = arrayListOf<LiveOddsInfoDateBean>()
    private var cornerOddsDataList = arrayListOf<LiveOddsInfoDateBean>()
    private var eurOddsDataList = arrayListOf<LiveOddsInfoDateBean>()

    companion object {
        // Takes no arguments; all match identity comes from the parent fragment, so this fragment
        // only works when hosted by FootDetailsLiveFragment.
        fun newInstance(): LiveChildRollingFragment {
            return LiveChildRollingFragment()
        }
    }

    /**
     * Assigned in initView; initEvent and the update methods use them, so those must run after
     * initView.
     */
    private lateinit var letOddsAdapter: LiveOddsAdapter
    private lateinit var sizeOddsAdapter: LiveOddsAdapter
    private lateinit var cornerOddsAdapter: LiveOddsAdapter
    private lateinit var eurOddsAdapter: LiveOddsAdapter

    override fun initPresenter(): ILiveChildRollingPresenter {
        return LiveChildRollingPresenter(this)
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_foot_details_live_rolling_layout
    }

    /**
     * The order is required: initEvent touches the lateinit adapters, so calling it before
     * initView would throw.
     */
    override fun init() {
        initView()
        initEvent()
        initData()
    }

    private fun initView() {
        // Hides the live-score block when the parent's liveStatus is "0"; this line requires the
        // parent to be a FootDetailsLiveFragment.
        llOddsLiveScoreContent?.visibility =
            if ((parentFragment as FootDetailsLiveFragment).liveStatus == "0") View.GONE else
                View.VISIBLE

        // Nested scrolling is turned off on each list so the outer nestedScrollView handles the
        // scrolling for all four tables.
        letRecyclerView.layoutManager = FullyLinearLayoutManager(mContext)
        letOddsAdapter = LiveOddsAdapter(ODDS_TYPE_ASIA, letOddsDataList)
        letRecyclerView.adapter = letOddsAdapter
        letRecyclerView.isNestedScrollingEnabled = false
        sizeRecyclerView.layoutManager = FullyLinearLayoutManager(mContext)
        sizeOddsAdapter = LiveOddsAdapter(ODDS_TYPE_SIZE, sizeOddsDataList)
        sizeRecyclerView.adapter = sizeOddsAdapter
        sizeRecyclerView.isNestedScrollingEnabled = false
        cornerRecyclerView.layoutManager = FullyLinearLayoutManager(mContext)
        cornerOddsAdapter = LiveOddsAdapter(ODDS_TYPE_CORNER, cornerOddsDataList)
        cornerRecyclerView.adapter = cornerOddsAdapter
        cornerRecyclerView.isNestedScrollingEnabled = false
        eurRecyclerView.layoutManager = FullyLinearLayoutManager(mContext)
        eurOddsAdapter = LiveOddsAdapter(ODDS_TYPE_EUR, eurOddsDataList)
        eurRecyclerView.adapter = eurOddsAdapter
        eurRecyclerView.isNestedScrollingEnabled = false
        // Fills the statistics once at creation; later refreshes arrive through the parent's
        // rolling score listener set in initEvent.
        setLiveScoreData()
    }

    private fun initEvent() {
        // When the scroll listener reports a downward drag, asks the host DetailsFootBallActivity
        // to show its top view; any other host is ignored.
        nestedScrollView.setNestedScrollViewListener(object : NestedScrollViewMoveListener {
            override fun dropDown(isDown: Boolean) {
                if (isDown && mContext is DetailsFootBallActivity) {
                    (mContext as DetailsFootBallActivity).showTopView()
                }
            }
        })
        // Toggles the content frame between VISIBLE and GONE, then picks the arrow from the new
        // state: btn_arrow_lower when expanded, btn_arrow_retract when collapsed. The four title
        // handlers differ only in the views they use.
        llLetOddsTitleContent?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                flLetOddsContent?.visibility =
                    if (flLetOddsContent.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                ImageLoaderUtils.setImageResId(
                    if (flLetOddsContent.visibility == View.VISIBLE) R.mipmap.btn_arrow_lower else
                        R.mipmap.btn_arrow_retract, ivLetOddsIcon
                )
            }
        })
        llSizeOddsTitleContent?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                flSizeOddsContent?.visibility =
                    if (flSizeOddsContent.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                ImageLoaderUtils.setImageResId(
                    if (flSizeOddsContent.visibility == View.VISIBLE) R.mipmap.btn_arrow_lower else
                        R.mipmap.btn_arrow_retract, ivSizeOddsIcon
                )
            }
        })
        llCornerOddsTitleContent?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                flCornerOddsContent?.visibility =
                    if (flCornerOddsContent.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                ImageLoaderUtils.setImageResId(
                    if (flCornerOddsContent.visibility == View.VISIBLE) R.mipmap.btn_arrow_lower else
                        R.mipmap.btn_arrow_retract, ivCornerOddsIcon
                )
            }
        })
        llEurOddsTitleContent?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                flEurOddsContent?.visibility =
                    if (flEurOddsContent.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                ImageLoaderUtils.setImageResId(
                    if (flEurOddsContent.visibility == View.VISIBLE) R.mipmap.btn_arrow_lower else
                        R.mipmap.btn_arrow_retract, ivEurOddsIcon
                )
            }
        })
        // ViewOnClickListener.onClick carries no position, so a click on any row of any table
        // opens the same OddsInfoFootBallActivity, keyed by the parent's thirdId under "thirdId".
        letOddsAdapter.setViewOnClickListener(object : ViewOnClickListener {
            override fun onClick() {
                startActivity(
                    Intent(mContext, OddsInfoFootBallActivity::class.java).apply {
                        putExtra(
                            "thirdId",
                            (parentFragment as FootDetailsLiveFragment).thirdId
                        )
                    }
                )
            }
        })
        sizeOddsAdapter.setViewOnClickListener(object : ViewOnClickListener {
            override fun onClick() {
                startActivity(
                    Intent(mContext, OddsInfoFootBallActivity::class.java).apply {
                        putExtra(
                            "thirdId",
                            (parentFragment as FootDetailsLiveFragment).thirdId
                        )
                    }
                )
            }
        })
        cornerOddsAdapter.setViewOnClickListener(object : ViewOnClickListener {
            override fun onClick() {
                startActivity(
                    Intent(mContext, OddsInfoFootBallActivity::class.java).apply {
                        putExtra(
                            "thirdId",
                            (parentFragment as FootDetailsLiveFragment).thirdId
                        )
                    }
                )
            }
        })
        eurOddsAdapter.setViewOnClickListener(object : ViewOnClickListener {
            override fun onClick() {
                startActivity(
                    Intent(mContext, OddsInfoFootBallActivity::class.java).apply {
                        putExtra(
                            "thirdId",
                            (parentFragment as FootDetailsLiveFragment).thirdId
                        )
                    }
                )
            }
        })
        (parentFragment as FootDetailsLiveFragment).setIHandlerMessageRollingListener(object :
            IHandlerMessageStrListener {
            // The parent forwards raw socket messages as strings; parsing and dispatch happen in
            // upDataLiveOdds.
            override fun onMsg(msgStr: String) {
                upDataLiveOdds(msgStr)
            }
        })
        (parentFragment as FootDetailsLiveFragment).setIHandlerMessageRollingScoreListener(object :
            ViewOnClickListener {
            // The parent uses this listener as a plain signal; no data is passed, so the
            // statistics are re-read from its mathchStatisInfo.
            override fun onClick() {
                setLiveScoreData()
            }
        })
    }

    private fun initData() {
        // Returns without a request when the parent is missing or of another type, so the spinner
        // is never shown and every table stays empty.
        if (parentFragment == null) {
            return
        }
        if (parentFragment !is FootDetailsLiveFragment) {
            return
        }
        // The presenter reports back through loading, responseData or noData on this fragment.
        mPresenter.requestData((parentFragment as FootDetailsLiveFragment).thirdId)
    }

    override fun responseData() {
        // Hides the spinner before applying the snapshot; if getData returns null the tables keep
        // whatever they already show.
        liveOddsProgress.visibility = View.GONE
        setLiveOddsData(mPresenter.getData())
    }

    override fun loading() {
        liveOddsProgress.visibility = View.VISIBLE
    }

    override fun noData() {
        // Only hides the spinner; the tables and their no-data labels keep their previous state.
        liveOddsProgress.visibility = View.GONE
    }

    private fun setLiveScoreData() {
        if (parentFragment == null) {
            return
        }
        if (parentFragment !is FootDetailsLiveFragment) {
            return
        }
        // Used without a null check, so the parent must have its stats object set before this
        // runs.
        val mathchStatisInfo = (parentFragment as FootDetailsLiveFragment).mathchStatisInfo
        var homeControl = 0//  主队控球
        var guestControl = 0//  客队控球
        // Possession is computed only when the total control time is positive, which avoids
        // dividing by zero; with a total of 0 both sides show 0%. Example: home 1800, guest 1200
        // gives 1800*100.0/3000 = 60.0, so 60% and 40%.
        if ((mathchStatisInfo.getHomeControlTime() + mathchStatisInfo.getGuestControlTime()) > 0) {
            homeControl = (mathchStatisInfo.getHomeControlTime() * 100.0 /
                    (mathchStatisInfo.getHomeControlTime() + mathchStatisInfo.getGuestControlTime()))
                .roundToInt()// 控球率=主队控球时间/（主队控球时间+客队控球时间）比例;四舍五入
            // The guest value is taken as the remainder, not rounded on its own, so the pair
            // always adds up to 100. Example: home 1000, guest 2000 gives 33.33, rounded to 33, so
            // guest shows 67.
            guestControl = 100 - homeControl
        }
        tvHomeControl?.text = "$homeControl%"
        tvGuestControl?.text = "$guestControl%"
        tvHomeAttack?.text = mathchStatisInfo.getHome_attack().toString()
        tvGuestAttack?.text = mathchStatisInfo.getGuest_attack().toString()
        tvHomeDangerAttack?.text = mathchStatisInfo.getHome_danger().toString()
        tvGuestDangerAttack?.text = mathchStatisInfo.getGuest_danger().toString()
        tvHomeCorner?.text = mathchStatisInfo.getHome_corner().toString()//  主队角球
        tvGuestCorner?.text = mathchStatisInfo.getGuest_corner().toString()//  客队角球
        tvHomeShoot?.text = mathchStatisInfo.getHome_shoot_door().toString()//  主队射门
        tvGuestShoot?.text = mathchStatisInfo.getGuest_shoot_door().toString()//  客队射门
        tvHomeShootRight?.text = mathchStatisInfo.getHome_shoot_correct().toString()//  主队射正
        tvGuestShootRight?.text = mathchStatisInfo.getGuest_shoot_correct().toString()//  客队射正
        tvHomeGoal?.text = mathchStatisInfo.getHome_score().toString()//  主队进球
        tvGuestGoal?.text = mathchStatisInfo.getGuest_score().toString()//  客队进球
    }

    /**
     * 设置实时盘口数据
     */
    private fun setLiveOddsData(dataBean: LiveOddsDateBean?) {
        // A null snapshot changes nothing, including the visibility of the tables and their
        // no-data labels.
        if (dataBean == null) {
            return
        }
        // Null and empty are handled alike: the table is hidden, its no-data label shown, and the
        // backing list emptied, so a later socket "0" update returns early for this type.
        if (dataBean.yapan == null
            || dataBean.yapan!!.size == 0
        ) {
            //没有让球指数
            llLetOddsContent?.visibility = View.GONE
            tvLetOddsNotData?.visibility = View.VISIBLE
            letOddsDataList.clear()
            letOddsAdapter.notifyDataSetChanged()
        } else {
            llLetOddsContent?.visibility = View.VISIBLE
            tvLetOddsNotData?.visibility = View.GONE
            letOddsDataList.clear()
            // The snapshot replaces the table wholesale, and notifyDataSetChanged rebinds every
            // row.
            letOddsDataList.addAll(dataBean.yapan!!)
            letOddsAdapter.notifyDataSetChanged()
        }
        if (dataBean.daxiao == null
            || dataBean.daxiao!!.size == 0
        ) {
            //没有大小球指数
            llSizeOddsContent?.visibility = View.GONE
            tvSizeOddsNotData?.visibility = View.VISIBLE
            sizeOddsDataList.clear()
            sizeOddsAdapter.notifyDataSetChanged()
        } else {
            llSizeOddsContent?.visibility = View.VISIBLE
            tvSizeOddsNotData?.visibility = View.GONE
            sizeOddsDataList.clear()
            sizeOddsDataList.addAll(dataBean.daxiao!!)
            sizeOddsAdapter.notifyDataSetChanged()
        }
        // The snapshot names the corner odds jiaoqiu, while socket updates read them from
        // data.corner.
        if (dataBean.jiaoqiu == null
            || dataBean.jiaoqiu!!.size == 0
        ) {
            //没有角球指数
            llCornerOddsContent?.visibility = View.GONE
            tvCornerOddsNotData?.visibility = View.VISIBLE
            cornerOddsDataList.clear()
            cornerOddsAdapter.notifyDataSetChanged()
        } else {
            llCornerOddsContent?.visibility = View.VISIBLE
            tvCornerOddsNotData?.visibility = View.GONE
            cornerOddsDataList.clear()
            cornerOddsDataList.addAll(dataBean.jiaoqiu!!)
            cornerOddsAdapter.notifyDataSetChanged()
        }
        // The European table reads oupei in both the snapshot and the socket data.
        if (dataBean.oupei == null
            || dataBean.oupei!!.size == 0
        ) {
            //没有欧赔指数
            llEurOddsContent?.visibility = View.GONE
            tvEurOddsNotData?.visibility = View.VISIBLE
            eurOddsDataList.clear()
            eurOddsAdapter.notifyDataSetChanged()
        } else {
            llEurOddsContent?.visibility = View.VISIBLE
            tvEurOddsNotData?.visibility = View.GONE
            eurOddsDataList.clear()
            eurOddsDataList.addAll(dataBean.oupei!!)
            eurOddsAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 更新实时盘口数据
     */
    private fun upDataLiveOdds(wsJson: String) {
        // Parse errors are swallowed: a malformed message leaves webSocketBean null and the check
        // below returns, so a bad frame changes nothing.
        var webSocketBean: WebSocketLiveOddsBean? = null
        try {
            webSocketBean = Gson().fromJson(
                wsJson, WebSocketLiveOddsBean::class.java
            )
        } catch (e: Exception) {
        }
        if (webSocketBean?.data == null) {
            return
        }
        // Each of the four types is updated independently; a missing entry for one type leaves
        // that table untouched while the others still update.
        var socketBean = webSocketBean.data?.yapan
        upDataLiveOddsDataSetChanged(socketBean, letOddsDataList, letOddsAdapter)
        socketBean = webSocketBean.data?.daxiao
        upDataLiveOddsDataSetChanged(socketBean, sizeOddsDataList, sizeOddsAdapter)
        socketBean = webSocketBean.data?.corner
        upDataLiveOddsDataSetChanged(socketBean, cornerOddsDataList, cornerOddsAdapter)
        socketBean = webSocketBean.data?.oupei
        upDataLiveOddsDataSetChanged(socketBean, eurOddsDataList, eurOddsAdapter)
    }

    /**
     * 更新实时盘口数据
     */
    private fun upDataLiveOddsDataSetChanged(
        socketBean: SocketLiveOddsDateBean?,
        dataList: ArrayList<LiveOddsInfoDateBean>, adapter: LiveOddsAdapter
    ) {
        // Returns when this type has no update bean or no upType.
        if (socketBean?.upType == null) {
            return
        }
        // upType "0" patches the newest row in place, "1" appends a new row, and any other value
        // is ignored.
        when (socketBean.upType) {
            "0" -> {
                if (dataList.size == 0) {
                    return
                }
                // Only the last row is patched; with three rows, index 2 is updated and rows 0 and
                // 1 keep their values. If its cur is null, nothing is copied and the adapter is
                // not notified.
                val item = dataList[dataList.size - 1]
                val cur = item?.cur
                if (cur != null) {
                    cur.min = socketBean.min
                    cur.score = socketBean.score
                    cur.type = socketBean.type
                    cur.state = socketBean.state
                    cur.leftOdd = socketBean.leftOdd
                    cur.middleOdd = socketBean.middleOdd
                    cur.rightOdd = socketBean.rightOdd
                    // Notifies only that one position, passing the item as the payload.
                    adapter.notifyItemChanged(dataList.size - 1, item)
                }
            }
            "1" -> {
                // The constructor takes the three odds first, then min, score, state and type,
                // which are the same fields the "0" branch copies into cur.
                val bean = LiveOddsInfoItemBean(
                    socketBean.leftOdd, socketBean.middleOdd,
                    socketBean.rightOdd, socketBean.min, socketBean.score,
                    socketBean.state, socketBean.type
                )
                val curBean = LiveOddsInfoItemBean(
                    socketBean.leftOdd, socketBean.middleOdd,
                    socketBean.rightOdd, socketBean.min, socketBean.score,
                    socketBean.state, socketBean.type
                )
                // Two separate items with equal values are passed, one per constructor argument.
                dataList.add(LiveOddsInfoDateBean(bean, curBean))
                try {
                    // The new row sits at index size - 1; any exception from the notify is
                    // swallowed, and the row stays in dataList either way.
                    adapter.notifyItemInserted(dataList.size - 1)
                } catch (e: Exception) {
                }
            }
        }
    }
}
