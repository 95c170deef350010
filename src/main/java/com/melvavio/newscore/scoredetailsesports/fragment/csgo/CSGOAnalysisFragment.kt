/*
 * Shows a match analysis page for two teams: logos and names, three win-rate figures per side with
 * matching bar heights, paired player rows, paired map rows and three lists of past matches.
 * `init` reads the id from the arguments built by `newInstance` and sets up five RecyclerViews
 * once. It then asks the presenter for data on resume until a first successful response, or
 * whenever the host activity fires its refresh listener. The presenter answers through
 * `responseData`, `noData` or `onError`; all three end the host's loading, and only `responseData`
 * fills the views. The backing lists are cleared and refilled in place, and each adapter is then
 * notified.
 */
package com.melvavio.newscore.scoredetailsesports.fragment.csgo

import android.os.Bundle
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melvavio.data.bean.scorelistesportsbean.AnalysisBean
import com.melvavio.data.bean.scorelistesportsbean.ESportsBean
import com.melvavio.data.bean.scorelistesportsbean.ESportsMapStatBean
import com.melvavio.data.bean.scorelistesportsbean.ESportsPlayerBean
import com.melvavio.data.bean.scorelistesportsbean.MapDataConBean
import com.melvavio.data.bean.scorelistesportsbean.PlayerDataConBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.dip2px
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.IRefreshListener
import com.melvavio.newscore.listener.NestedScrollViewMoveListener
import com.melvavio.newscore.scoredetailsesports.activity.DetailsESportsActivity
import com.melvavio.newscore.scoredetailsesports.fragment.ESportsAnalysisPresenter
import com.melvavio.newscore.scoredetailsesports.fragment.adapter.MapDataConAdapter
import com.melvavio.newscore.scoredetailsesports.fragment.adapter.PlayerDataConAdapter
import com.melvavio.newscore.scoredetailsesports.fragment.adapter.TeamMatchDataAdapter
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.widget.FullyLinearLayoutManager
import com.melvavio.newscore.widget.MediumBoldTextView
import com.melvavio.newscore.widget.MyNestedScrollView

/**
 * Receives the presenter callbacks `responseData`, `noData` and `onError`; `initPresenter` builds
 * the presenter around this fragment.
 */
class CSGOAnalysisFragment : ViewFragment<IBaseContract.IESportsAnalysisPresenter>(),
    IBaseContract {
    /**
     * These adapters are lateinit and set only in `initView`, so `setJFMatchData` must not run
     * before `init` has built the views.
     */
    private lateinit var adapter: TeamMatchDataAdapter
    private lateinit var homeAdapter: TeamMatchDataAdapter
    private lateinit var guestAdapter: TeamMatchDataAdapter
    private lateinit var playerAdapter: PlayerDataConAdapter
    private lateinit var mapAdapter: MapDataConAdapter
    /**
     * Read from the arguments in `init` and passed unchanged to every data request.
     */
    private var thirdId: String? = null
    private var mData: AnalysisBean? = null
    /**
     * Becomes true after the first successful response and is never reset, so `onResume` stops
     * refetching; `noData` and `onError` leave it false, so the next resume tries again.
     */
    private var isFastLoading = false
    /**
     * The backing lists are vals that are only cleared and refilled, never reassigned.
     */
    private val playerDataList = ArrayList<PlayerDataConBean>()
    private val dataList = ArrayList<ESportsBean>()
    private val homeDataList = ArrayList<ESportsBean>()
    private val mapDataList = ArrayList<MapDataConBean>()
    private val guestDataList = ArrayList<ESportsBean>()

    override fun initPresenter(): IBaseContract.IESportsAnalysisPresenter {
        return ESportsAnalysisPresenter(this)
    }

    override fun init() {
        // `requireArguments` throws if no bundle was set; `newInstance` always sets one with this
        // key.
        thirdId = requireArguments().getString("thirdId")
        // Views and adapters must exist before any response can arrive and fill them.
        initView()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        // Stops a refetch on every return to the screen once data has loaded; `onRefresh` from the
        // host calls `initData` without this check.
        if (!isFastLoading) {
            initData()
        }
    }

    private fun initView() {
        // Each list gets its own layout manager, adapter and backing list, with nested scrolling
        // turned off inside the outer `MyNestedScrollView`.
        requireView().findViewById<RecyclerView>(R.id.recycleViewPlayer).let {
            it.layoutManager = FullyLinearLayoutManager(mContext)
            playerAdapter = PlayerDataConAdapter(playerDataList)
            it.adapter = playerAdapter
            it.isNestedScrollingEnabled = false
        }
        requireView().findViewById<RecyclerView>(R.id.recycleViewMap).let {
            it.layoutManager = FullyLinearLayoutManager(mContext)
            mapAdapter = MapDataConAdapter(mapDataList)
            it.adapter = mapAdapter
            it.isNestedScrollingEnabled = false
        }

        requireView().findViewById<RecyclerView>(R.id.recycleViewHistory).let {
            it.layoutManager = FullyLinearLayoutManager(mContext)
            adapter = TeamMatchDataAdapter(3, dataList)
            it.adapter = adapter
            it.isNestedScrollingEnabled = false
        }

        requireView().findViewById<RecyclerView>(R.id.recycleViewHome).let {
            it.layoutManager = FullyLinearLayoutManager(mContext)
            homeAdapter = TeamMatchDataAdapter(3, homeDataList)
            it.adapter = homeAdapter
            it.isNestedScrollingEnabled = false
        }
        requireView().findViewById<RecyclerView>(R.id.recycleViewGuest).let {
            it.layoutManager = FullyLinearLayoutManager(mContext)
            guestAdapter = TeamMatchDataAdapter(3, guestDataList)
            it.adapter = guestAdapter
            it.isNestedScrollingEnabled = false
        }
    }

    private fun initEvent() {
        requireView().findViewById<MyNestedScrollView>(R.id.nestedScrollView)
            .setNestedScrollViewListener(object : NestedScrollViewMoveListener {
                // Only a downward move reveals the host's top view, and only when the host is a
                // `DetailsESportsActivity`.
                override fun dropDown(isDown: Boolean) {
                    if (isDown && mContext is DetailsESportsActivity) {
                        (mContext as DetailsESportsActivity).showTopView()
                    }
                }
            })
        // Any other host activity never triggers a refresh here.
        if (mContext is DetailsESportsActivity) {
            (mContext as DetailsESportsActivity).setIRefreshListenerAnaly(object :
                IRefreshListener {
                override fun onRefresh() {
                    initData()
                }

            })
        }
    }

    //初始化数据
    private fun initData() {
        // The result is not returned; it comes back through `responseData`, `noData` or `onError`.
        mPresenter.requestData(thirdId, 3)
    }

    override fun responseData() {
        // Set before the views are filled, so even a null payload stops later resumes from
        // refetching.
        isFastLoading = true
        mData = mPresenter.getData().data
        setAnalysisData()
        // Success, empty and error all call `responseOver`, so the host's loading state ends in
        // every case.
        if (mContext is DetailsESportsActivity) {
            (mContext as DetailsESportsActivity).responseOver()
        }
    }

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

    private fun setAnalysisData() {
        // With no payload nothing on screen changes, including lists from an earlier response.
        if (mData == null) return
        ImageLoaderUtils.load(
            mContext,
            mData!!.homeLogo,
            R.mipmap.icon_default_dota,
            requireView().findViewById<ImageView>(R.id.ivHomeLogo)
        )
        ImageLoaderUtils.load(
            mContext,
            mData!!.guestLogo,
            R.mipmap.icon_default_dota,
            requireView().findViewById<ImageView>(R.id.ivGuestLogo)
        )
        requireView().findViewById<TextView>(R.id.tvHomeName)?.text = isEmptyDef(mData!!.homeName)
        requireView().findViewById<TextView>(R.id.tvGuestName)?.text = isEmptyDef(mData!!.guestName)
        requireView().findViewById<TextView>(R.id.tvHomeName2)?.text = isEmptyDef(mData!!.homeName)
        requireView().findViewById<TextView>(R.id.tvGuestName2)?.text = isEmptyDef(mData!!.guestName)
        requireView().findViewById<TextView>(R.id.tvHomeName3)?.text = isEmptyDef(mData!!.homeName)
        requireView().findViewById<TextView>(R.id.tvGuestName3)?.text = isEmptyDef(mData!!.guestName)
        requireView().findViewById<MediumBoldTextView>(R.id.tvHomeName4)?.text = isEmptyDef(mData!!.homeName)
        requireView().findViewById<MediumBoldTextView>(R.id.tvGuestName4)?.text = isEmptyDef(mData!!.guestName)
        // Without detail, only the names and logos are refreshed; win rates, bars and all lists
        // keep what an earlier response put there.
        if (mData!!.detail == null) return

        val homeTeam = mData!!.detail!!.homeTeam
        val guestTeam = mData!!.detail!!.guestTeam
        // `statType` 1 to 5 maps to ten times its value, and anything else, or a null home team,
        // gives 0. For example, 3 becomes 30, which is formatted into the match-count title.
        var getInt = 0
        when (homeTeam?.statType ?: 0) {
            1 -> getInt = 10
            2 -> getInt = 20
            3 -> getInt = 30
            4 -> getInt = 40
            5 -> getInt = 50
        }
        requireView().findViewById<TextView>(R.id.tvMatchCount)?.text =
            String.format(getStr(R.string.esports_details_lol_analysis_five_title), getInt)
        if (homeTeam != null) {
            // The rate is truncated, not rounded: 66.7 shows as "66%", and a null rate as "0%".
            requireView().findViewById<TextView>(R.id.tvFirstHalfHome)?.text =
                "${(homeTeam.upWinRate ?: 0f).toInt()}%"
            requireView().findViewById<TextView>(R.id.tvFirstFiveHome)?.text =
                "${(homeTeam.fiveWinRate ?: 0f).toInt()}%"
            requireView().findViewById<TextView>(R.id.tvSecondHalfHome)?.text =
                "${(homeTeam.dpWinRate ?: 0f).toInt()}%"
            requireView().findViewById<ProgressBar>(R.id.pbFirstHalfHome)?.layoutParams?.let {
                // The rate itself is passed to `dip2px` as the bar's height, so a missing rate
                // gives a height converted from 0.
                it.height = dip2px(mContext, (homeTeam.upWinRate ?: 0f))
            }
            requireView().findViewById<ProgressBar>(R.id.pbFirstFiveHome)?.layoutParams?.let {
                it.height = dip2px(mContext, (homeTeam.fiveWinRate ?: 0f))
            }
            requireView().findViewById<ProgressBar>(R.id.pbSecondHalfHome)?.layoutParams?.let {
                it.height = dip2px(mContext, (homeTeam.dpWinRate ?: 0f))
            }
        } else {
            // With no home stats the bars are set to zero height, while the percentage texts keep
            // whatever they showed before.
            requireView().findViewById<ProgressBar>(R.id.pbFirstHalfHome)?.layoutParams?.let {
                it.height = 0
            }
            requireView().findViewById<ProgressBar>(R.id.pbFirstFiveHome)?.layoutParams?.let {
                it.height = 0
            }
            requireView().findViewById<ProgressBar>(R.id.pbSecondHalfHome)?.layoutParams?.let {
                it.height = 0
            }
        }

        // The guest side mirrors the home side with its own views.
        if (guestTeam != null) {
            requireView().findViewById<TextView>(R.id.tvFirstHalfGuest)?.text =
                "${(guestTeam.upWinRate ?: 0f).toInt()}%"
            requireView().findViewById<TextView>(R.id.tvFirstFiveGuest)?.text =
                "${(guestTeam.fiveWinRate ?: 0f).toInt()}%"
            requireView().findViewById<TextView>(R.id.tvSecondHalfGuest)?.text =
                "${(guestTeam.dpWinRate ?: 0f).toInt()}%"
            requireView().findViewById<ProgressBar>(R.id.pbFirstHalfGuest)?.layoutParams?.let {
                it.height = dip2px(mContext, (guestTeam.upWinRate ?: 0f))
            }
            requireView().findViewById<ProgressBar>(R.id.pbFirstFiveGuest)?.layoutParams?.let {
                it.height = dip2px(mContext, (guestTeam.fiveWinRate ?: 0f))
            }
            requireView().findViewById<ProgressBar>(R.id.pbSecondHalfGuest)?.layoutParams?.let {
                it.height = dip2px(mContext, (guestTeam.dpWinRate ?: 0f))
            }
        } else {
            requireView().findViewById<ProgressBar>(R.id.pbFirstHalfGuest)?.layoutParams?.let {
                it.height = 0
            }
            requireView().findViewById<ProgressBar>(R.id.pbFirstFiveGuest)?.layoutParams?.let {
                it.height = 0
            }
            requireView().findViewById<ProgressBar>(R.id.pbSecondHalfGuest)?.layoutParams?.let {
                it.height = 0
            }
        }

        setJFMatchData()
    }

    /**
     * Pairs home and guest players row by row, then map stats the same way, then copies the three
     * match-history lists, notifying each adapter after its list is rebuilt.
     */
    private fun setJFMatchData() {
        playerDataList.clear()
        val homePlayer = mData!!.detail?.homePlayer
        val guestPlayer = mData!!.detail?.guestPlayer
        // The row count is the larger of the two sizes: 5 home players and 3 guest players give 5
        // rows.
        var count =
            if ((homePlayer?.size ?: 0) > (guestPlayer?.size ?: 0)) (homePlayer?.size ?: 0) else (guestPlayer?.size
                ?: 0)
        for (i in 0 until count) {
            // A side that is null, empty or shorter than the row index contributes null. With 5
            // home and 3 guest players, rows 3 and 4 get a null guest.
            var home: ESportsPlayerBean? = if (homePlayer.isNullOrEmpty()) null
            else (if (homePlayer.size > i) homePlayer[i] else null)
            var guest: ESportsPlayerBean? = if (guestPlayer.isNullOrEmpty()) null
            else (if (guestPlayer.size > i) guestPlayer[i] else null)
            playerDataList.add(PlayerDataConBean(home, guest))
        }
        playerAdapter.notifyDataSetChanged()

        // Map rows follow the same pairing rule, so one side may be null in trailing rows.
        mapDataList.clear()
        val homeMapStat = mData!!.detail?.homeMapStat
        val guestMapStat = mData!!.detail?.guestMapStat
        count =
            if ((homeMapStat?.size ?: 0) > (guestMapStat?.size ?: 0)) (homeMapStat?.size ?: 0) else (guestMapStat?.size
                ?: 0)
        for (i in 0 until count) {
            var home: ESportsMapStatBean? = if (homeMapStat.isNullOrEmpty()) null
            else (if (homeMapStat.size > i) homeMapStat[i] else null)
            var guest: ESportsMapStatBean? = if (guestMapStat.isNullOrEmpty()) null
            else (if (guestMapStat.size > i) guestMapStat[i] else null)
            mapDataList.add(MapDataConBean(home, guest))
        }
        mapAdapter.notifyDataSetChanged()

        dataList.clear()
        homeDataList.clear()
        guestDataList.clear()
        // A null or empty list leaves its backing list empty after the clear above, so stale rows
        // from an earlier response are removed.
        if (mData!!.detail?.battle != null && mData!!.detail?.battle!!.size != 0) {
            dataList.addAll(mData!!.detail!!.battle!!)
        }
        if (mData!!.detail?.homeBattleList != null && mData!!.detail?.homeBattleList!!.size != 0) {
            homeDataList.addAll(mData!!.detail!!.homeBattleList!!)
        }
        if (mData!!.detail?.guestBattleList != null && mData!!.detail?.guestBattleList!!.size != 0) {
            guestDataList.addAll(mData!!.detail!!.guestBattleList!!)
        }
        adapter.notifyDataSetChanged()
        homeAdapter.notifyDataSetChanged()
        guestAdapter.notifyDataSetChanged()
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_details_analysis_csgo_layout
    }

    companion object {
        /**
         * Stores `thirdId` under the key that `init` reads back.
         */
        fun newInstance(thirdId: String): CSGOAnalysisFragment {
            val instance = CSGOAnalysisFragment()
            val args = Bundle()
            args.putString("thirdId", thirdId)
            instance.arguments = args
            return instance
        }
    }
}
