/*
 * Shows a football season's competition format for one league: it requests race data for the
 * league and season through the presenter, then lists either cup matches or one round of matches
 * in a single RecyclerView. `responseData` copies the presenter's items into `groupRaceItem` and
 * picks the selected item (`groupRaceType`). In non-cup mode `setGroupRoundData` then rebuilds the
 * round list and `setRaceDataType` fills the list with that round. Dialog picks, the
 * previous/next-round buttons and season changes in the host activity all update these indices and
 * redraw. `isLoading` is shared state: once data has loaded, it stops reloads on resume and stops
 * the full-screen state panels from changing.
 */
package com.melvavio.newscore.databasefootball.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melvavio.data.bean.databasefootballbean.RaceItemBean
import com.melvavio.data.bean.databasefootballbean.RaceMatchBean
import com.melvavio.data.bean.databasefootballbean.RaceMatchListBean
import com.melvavio.data.bean.databasefootballbean.RaceRoundBean
import com.melvavio.newscore.getStr
import com.melvavio.newscore.R
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.databasefootball.activity.DataBaseFootballSeasonActivity
import com.melvavio.newscore.databasefootball.adapter.DataBaseSeasonRaceAdapter
import com.melvavio.newscore.databasefootball.adapter.DataBaseSeasonRaceCupAdapter
import com.melvavio.newscore.listener.GroupMsgItemClickListener
import com.melvavio.newscore.listener.ISeasonChangerListener
import com.melvavio.newscore.main.dialogfragment.DatabaseSeasonRaceGroupDialogFragment
import com.melvavio.newscore.main.dialogfragment.DatabaseSeasonRaceRoundGroupDialogFragment
import com.melvavio.newscore.utils.ToastUtils
import com.melvavio.newscore.widget.FullyLinearLayoutManager
import kotlinx.android.synthetic.main.fragment_database_football_league_race_layout.*

/**
 *    赛制
 */
class DataBaseSeasonRaceFragment : ViewFragment<IBaseContract.IDataBaseSeasonRacePresenter>(), IBaseContract,
    SwipeRefreshLayout.OnRefreshListener {

    companion object {
        /**
         * The league id goes into the arguments under "leagueIds", the same key `init` reads back,
         * so the value survives fragment re-creation.
         */
        fun newInstance(leagueId: String?) = DataBaseSeasonRaceFragment().apply {
            arguments = Bundle().apply {
                this.putString("leagueIds", leagueId)
            }
        }
    }

    private var leagueId: String? = null


    // Backing list of the cup adapter. It is cleared and refilled in place, so the adapter keeps
    // the same list instance.
    private val cupRaceDataList = ArrayList<RaceMatchBean>()
    private var cupRaceAdapter: DataBaseSeasonRaceCupAdapter? = null

    // Backing list of the round adapter. It holds the matches of round `raceType` within item
    // `groupRaceType`.
    private val raceDataList = ArrayList<RaceMatchListBean>()
    private var raceAdapter: DataBaseSeasonRaceAdapter? = null

    // True after a load that returned items. While true, `onResume` does not reload, `setState`
    // leaves the loading, empty and error panels alone, and a refresh keeps the current item
    // instead of jumping to the one flagged as current.
    private var isLoading = false

    // Items from the last response. `groupRaceType` is the index of the selected one.
    var groupRaceItem = ArrayList<RaceItemBean>()
    var groupRaceType = 0

    // Round titles, highest round first. For 5 rounds the titles run 5,4,3,2,1, so position p is
    // round index rounds-1-p.
    var groupRaceRound = ArrayList<RaceRoundBean>()
    // Zero-based index into the selected item's `matches`, the round currently shown.
    var raceType = 0

    // Competition kind from the response. 2 switches to cup mode: round controls are hidden and
    // the cup adapter is used.
    var kind = 0

    override fun initPresenter(): IBaseContract.IDataBaseSeasonRacePresenter = DataBaseSeasonRacePresenter(this)

    override fun getViewResId() = R.layout.fragment_database_football_league_race_layout

    override fun init() {
        leagueId = arguments?.getString("leagueIds")
        initView()
        initEvent()
    }

    override fun onResume() {
        super.onResume()

        // Loads only when nothing has loaded yet, or after a season change has reset the flag.
        if (!isLoading) {
            initData()
        }
    }

    private fun initView() {
        swipeRefresh.setOnRefreshListener(this)
        recyclerView.layoutManager = FullyLinearLayoutManager(mContext)
        // Nested scrolling is turned off and a fully-measuring layout manager is used, so the list
        // can sit inside an outer scrolling parent.
        recyclerView.isNestedScrollingEnabled = false
    }

    private fun initEvent() {
        networkErrorBtn.setOnClickListener {
            initData()
        }

        llGroupContent.setOnClickListener {
            val fragment = DatabaseSeasonRaceGroupDialogFragment.newInstance(groupRaceItem)
            fragment.show(childFragmentManager, "DatabaseSeasonRaceGroupDialogFragment")
            fragment.setGroupMsgItemClickListener(object : GroupMsgItemClickListener {
                override fun msgItemClick(position: Int) {
                    // Each check mark is cleared before the picked item is marked, so only one
                    // item is checked. The round picker is hidden when an item has fewer than 2
                    // rounds.
                    if (groupRaceItem.size != 0) {
                        groupRaceItem.forEach {
                            it.isCheck = false
                        }

                        groupRaceItem[position].isCheck = true
                        groupRaceType = position

                        tvGroupName.text = groupRaceItem[groupRaceType].itemName

                        llRoundContent.visibility =
                            if (kind == 2 || groupRaceItem[groupRaceType].rounds < 2) View.GONE else View.VISIBLE

                        setCupOrGroupData()
                    }
                }
            })
        }

        llRoundContent.setOnClickListener {
            val fragment = DatabaseSeasonRaceRoundGroupDialogFragment.newInstance(groupRaceRound)
            fragment.show(childFragmentManager, "DatabaseSeasonRaceRoundGroupDialogFragment")
            fragment.setGroupMsgItemClickListener(object : GroupMsgItemClickListener {
                override fun msgItemClick(position: Int) {
                    if (groupRaceRound.size != 0) {
                        groupRaceRound.forEach {
                            it.isCheck = false
                        }

                        // The picked position is converted back to a round index. With 10 matches,
                        // position 0 gives raceType 9, the last round. This relies on `matches`
                        // having as many entries as `rounds`.
                        groupRaceRound[position].isCheck = true
                        // the round list is shown in reverse order
                        raceType = groupRaceItem[groupRaceType].matches!!.size - 1 - position
                        tvRoundName.text = groupRaceRound[position].title

                        setRaceDataType()
                    }
                }
            })
        }

        tvUpCount.setOnClickListener {
            // Stepping back stops at round index 0 with a toast. The title shows raceType+1
            // because rounds are numbered from 1.
            if (raceType == 0) {
                ToastUtils.toastCenter(R.string.database_football_race_up_count_tips)
            } else {
                raceType--
                tvRoundName.text = R.string.foot_event_di.getStr() +
                        "${raceType + 1}" +
                        R.string.database_football_race_count.getStr()

                setRaceDataType()

                // The dialog's check mark is kept in step with the round reached by stepping.
                roundReverse()
            }
        }

        tvDownCount.setOnClickListener {
            // Stepping forward stops at the last entry of the selected item's `matches`.
            if (raceType == groupRaceItem[groupRaceType].matches!!.size - 1) {
                ToastUtils.toastCenter(R.string.database_football_race_down_count_tips)
            } else {
                raceType++
                tvRoundName.text = R.string.foot_event_di.getStr() +
                        "${raceType + 1}" +
                        R.string.database_football_race_count.getStr()
                setRaceDataType()

                roundReverse()
            }
        }
        // The activity reports season changes. `isRefresh` reloads at once. Otherwise `isLoading`
        // is cleared, so the next `onResume` loads the new season.
        if (mContext is DataBaseFootballSeasonActivity) {
            (mContext as DataBaseFootballSeasonActivity).setRaceSeasonChangerListener(
                object : ISeasonChangerListener {
                    override fun onChanger(isRefresh: Boolean) {
                        if (isRefresh) {
                            this@DataBaseSeasonRaceFragment.onRefresh()
                        } else {
                            isLoading = false
                        }
                    }
                })
        }
    }

    // Marks round `raceType` in the reversed title list. Reversing makes the index equal the round
    // index; with 5 rounds and raceType 2, the third entry ("round 3") is checked. The list is
    // then restored to its display order.
    private fun roundReverse() {
        groupRaceRound.forEach {
            it.isCheck = false
        }
        groupRaceRound.reverse()
        groupRaceRound[raceType].isCheck = true
        groupRaceRound.reverse()
    }

    private fun initData() {
        // The season always comes from the host activity, so the fragment must be attached to
        // `DataBaseFootballSeasonActivity`.
        mPresenter.requestRaceData(
            leagueId,
            (mContext as DataBaseFootballSeasonActivity).currentSeason
        )
    }

    override fun onRefresh() {
        initData()
    }

    override fun responseData() {
        // When nothing has loaded yet, this hides every state panel and stops the refresh spinner.
        setState(LOADING_DATA_SUCCESS)

        kind = mPresenter.getRaceData().kind

        tvUpCount.visibility = if (kind == 2) View.GONE else View.VISIBLE
        tvDownCount.visibility = if (kind == 2) View.GONE else View.VISIBLE

        llTitleContent.visibility = if (kind == 2) View.GONE else View.VISIBLE

        groupRaceItem.clear()
        if (mPresenter.getRaceData().items != null && mPresenter.getRaceData().items?.size != 0) {
            groupRaceItem.addAll(mPresenter.getRaceData().items!!)
            // A kept selection is reset to 0 if the new data has fewer items, so the indexing
            // below stays in range.
            if (groupRaceType >= groupRaceItem.size) groupRaceType = 0

            if (!isLoading) {
                // Only on a first load is the item flagged `isCurItem == 1` selected. If several
                // are flagged, the last one wins.
                for (i in 0 until groupRaceItem.size) {
                    if (groupRaceItem[i].isCurItem != null && groupRaceItem[i].isCurItem == 1) {
                        groupRaceType = i
                    }
                }
            }

            // The check mark feeds the item picker dialog built from `groupRaceItem`.
            groupRaceItem[groupRaceType].isCheck = true

            tvGroupName.text = groupRaceItem[groupRaceType].itemName

            llRoundContent.visibility =
                if (kind == 2 || groupRaceItem[groupRaceType].rounds < 2) View.GONE else View.VISIBLE

            isLoading = true
        } else {
            // The flag is cleared before `setState` so the empty panel can show.
            isLoading = false
            setState(LOADING_DATA_NOTDATA)
        }

        // The item selector is shown in cup mode, and in other modes only when there is more than
        // one item to choose from.
        llGroupContent.visibility =
            if (kind != 2 && groupRaceItem.size > 1 || kind == 2) View.VISIBLE else View.GONE

        setCupOrGroupData()
    }

    fun setCupOrGroupData() {
        // Non-cup mode first rebuilds the round list and `raceType`, then shows that round. Cup
        // mode shows all matches of the selected item.
        if (kind != 2) {
            setGroupRoundData()
            setRaceDataType()
        } else {
            setCupRaceDataType()
        }
    }

    private fun setGroupRoundData() {
        if (groupRaceItem.size != 0 && groupRaceItem.size > groupRaceType) {
            tvRoundName.text = if (kind == 2)
                groupRaceItem[groupRaceType].itemName
            else
                R.string.foot_event_di.getStr() +
                        groupRaceItem[groupRaceType].curRound +
                        R.string.database_football_race_count.getStr()

            // `curRound` is counted from 1. A value of 7 gives index 6; a value of 0 falls back to
            // the first round.
            raceType = if (groupRaceItem[groupRaceType].curRound == 0)
                0
            else
                groupRaceItem[groupRaceType].curRound - 1

            groupRaceRound.clear()

            // Titles are added from the highest round down to build the reversed display order.
            // The current round is checked on its way in.
            for (i in groupRaceItem[groupRaceType].rounds - 1 downTo 0) {
                groupRaceRound.add(
                    RaceRoundBean(
                        R.string.foot_event_di.getStr() +
                                "${i + 1}" +
                                R.string.database_football_race_count.getStr(),
                        i == raceType
                    )
                )
            }
        }
    }

    override fun loading() {
        setState(LOADING_DATA_START)
    }

    override fun noData() {
        setState(LOADING_DATA_NOTDATA)
    }

    override fun onError() {
        setState(LOADING_DATA_ERROR)
    }

    // -101010 loading, -110111 no data, -100110 network error
    private fun setState(state: Int) {
        // After a successful load, later state changes only move the refresh spinner and leave the
        // shown content in place.
        if (!isLoading) {
            loadingLl.visibility = if (state == LOADING_DATA_START) View.VISIBLE else View.GONE
            noDatasLl.visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
            networkErrorLl.visibility = if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
        }

        swipeRefresh.isRefreshing = state == LOADING_DATA_START
    }

    private fun setCupRaceDataType() {
        cupRaceDataList.clear()
        // Cup matches are copied only when the selected index is in range and `matches` is
        // non-null and non-empty. Otherwise the list stays empty.
        if (groupRaceItem.size != 0 && groupRaceItem.size > groupRaceType && groupRaceItem[groupRaceType].matches != null) {
            if (groupRaceItem[groupRaceType].matches?.size != 0) {
                cupRaceDataList.addAll(groupRaceItem[groupRaceType].matches!!)
            }
        }

        // The adapter is created and attached once; later calls only notify it of the refilled
        // list.
        if (cupRaceAdapter == null) {
            cupRaceAdapter = DataBaseSeasonRaceCupAdapter(cupRaceDataList)
            recyclerView.adapter = cupRaceAdapter
        } else {
            cupRaceAdapter!!.notifyDataSetChanged()
        }
    }

    fun setRaceDataType() {
        raceDataList.clear()
        if (groupRaceItem.size != 0 && groupRaceItem.size > groupRaceType) {
            try {
                // The round's `list` is copied only when the item has matches and the round's list
                // is non-empty. The catch turns an out-of-range `raceType` into an empty list
                // instead of a crash.
                if (groupRaceItem[groupRaceType].matches != null && groupRaceItem[groupRaceType].matches?.size != 0) {
                    if (groupRaceItem[groupRaceType].matches!![raceType].list != null && groupRaceItem[groupRaceType].matches!![raceType].list?.size != 0) {
                        raceDataList.addAll(groupRaceItem[groupRaceType].matches!![raceType].list!!)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (raceAdapter == null) {
            raceAdapter = DataBaseSeasonRaceAdapter(raceDataList)
            recyclerView.adapter = raceAdapter
        } else {
            raceAdapter!!.notifyDataSetChanged()
        }
    }
}
