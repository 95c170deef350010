/*
 * Shows a league season's standings inside the season activity, loading data through a presenter
 * and drawing it in one RecyclerView. init reads the league id from the arguments and wires the
 * views. onResume, the retry button, pull-to-refresh and the activity's season listener all end in
 * initData, which requests data for the activity's current season. responseData fills the
 * activity's season list, stores the groups, and builds the table with setDataType, or with
 * setCupDataType when kind is 2. The filter buttons and the group dialog only change dataType or
 * groupType and rebuild the list from the stored groups without a new request.
 */
package com.melvavio.newscore.databasefootball.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melvavio.data.bean.databasefootballbean.ScbItem
import com.melvavio.data.bean.databasefootballbean.ScbItemScoreBean
import com.melvavio.data.bean.databasefootballbean.seasonsListBean
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.R
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.databasefootball.activity.DataBaseFootballSeasonActivity
import com.melvavio.newscore.databasefootball.adapter.DataBaseSeasonIntegralAdapter
import com.melvavio.newscore.databasefootball.adapter.DataBaseSeasonIntegralCupAdapter
import com.melvavio.newscore.listener.GroupMsgItemClickListener
import com.melvavio.newscore.listener.ISeasonChangerListener
import com.melvavio.newscore.main.dialogfragment.DatabaseSeasonIntegralGroupDialogFragment
import com.melvavio.newscore.widget.FullyLinearLayoutManager
import kotlinx.android.synthetic.main.fragment_database_football_league_integral_layout.*

class DataBaseSeasonIntegralFragment : ViewFragment<IBaseContract.IDataBaseSeasonIntegralPresenter>(), IBaseContract, SwipeRefreshLayout.OnRefreshListener {

    companion object {
        /**
         * Stores the id under the "leagueIds" key, the same key init reads back; a null id leaves
         * leagueId null.
         */
        fun newInstance(leagueId: String?): DataBaseSeasonIntegralFragment {
            val fragment = DataBaseSeasonIntegralFragment()
            val bundle = Bundle()
            bundle.putString("leagueIds", leagueId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getViewResId(): Int = R.layout.fragment_database_football_league_integral_layout

    override fun initPresenter(): IBaseContract.IDataBaseSeasonIntegralPresenter {
        return DataBaseSeasonIntegralPresenter(this)
    }

    // Set true once responseData has shown data, and false again when a response has no groups or
    // the activity's season listener reports no refresh; while true, onResume skips reloading and
    // setState leaves the status panels alone.
    private var isLoading = false

    private var leagueId: String? = null

    // Picks which table of the first scoreRank entry is shown: 0 total, 1 home, 2 guest, 3 half.
    // It is also used directly as the index into that list.
    private var dataType = 0
    // Copied from each response; 2 switches to the cup table and hides the title row and the
    // filter buttons.
    internal var kind: Int = 0
    // Handed once to the adapter and afterwards only cleared and refilled in place before
    // notifyDataSetChanged, so this list object must not be replaced.
    private val dataList = ArrayList<ScbItemScoreBean>()
    private var adapter: DataBaseSeasonIntegralAdapter? = null

    //杯赛队伍积分榜
    private var cupAdapter: DataBaseSeasonIntegralCupAdapter? = null
    // Each element holds one cup group's rows; it is refilled in place for the cup adapter the
    // same way dataList is.
    private val cupDataList = ArrayList<List<ScbItemScoreBean>>()
    //存储组别信息
    internal var groupScbItem = ArrayList<ScbItem>()
    // Index into groupScbItem of the selected group; the group dialog sets it, and responseData
    // resets it to 0 when it is out of range.
    internal var groupType = 0

    override fun init() {
        val arguments = arguments
        if (arguments != null) {
            leagueId = arguments!!.getString("leagueIds")
        }

        initView()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume until a load has succeeded, so a failed or empty load is retried
        // when the user comes back.
        if (!isLoading) {
            initData()
        }
    }

    private fun initView() {
        swipeRefresh.setOnRefreshListener(this)
        recyclerView.layoutManager = FullyLinearLayoutManager(mContext)
        recyclerView.isNestedScrollingEnabled = false
    }

    private fun initEvent() {
        networkErrorBtn.setOnClickListener {
            initData()
        }

        //总数据
        tvTotalScore.setOnClickListener {
            // Each filter button rebuilds the list only when the type actually changes, so tapping
            // the active button does nothing.
            if (dataType != 0) {
                dataType = 0
                setDataType()
            }
        }

        //半场数据
        tvHalfScore.setOnClickListener {
            if (dataType != 3) {
                dataType = 3
                setDataType()
            }
        }

        //主场
        tvHomeScore.setOnClickListener {
            if (dataType != 1) {
                dataType = 1
                setDataType()
            }
        }
        //客场
        tvGuestScore.setOnClickListener {
            if (dataType != 2) {
                dataType = 2
                setDataType()
            }
        }

        //组别弹框展示
        llGroupContent.setOnClickListener {
            val groupDialogFragment = DatabaseSeasonIntegralGroupDialogFragment.newInstance(groupScbItem)
            groupDialogFragment.show(childFragmentManager, "DatabaseSeasonIntegralGroupDialogFragment")
            groupDialogFragment.setGroupMsgItemClickListener(object : GroupMsgItemClickListener {
                override fun msgItemClick(position: Int) {
                    if (groupScbItem.isNotEmpty()) {
                        // Clears every isCheck so that only the tapped group stays marked.
                        for (bean in groupScbItem) {
                            bean.isCheck = false
                        }
                        groupScbItem[position].isCheck = true
                        groupType = position
                        tvGroupName.text = groupScbItem[groupType].itemName
                        // The tapped group is redrawn from the stored data with the table type
                        // that matches the current kind, without a new request.
                        if (kind != 2) {
                            //刷新数据
                            setDataType()
                        } else {
                            setCupDataType()
                        }
                    }
                }
            })
        }

        // A season change with isRefresh reloads at once; otherwise isLoading is reset so the next
        // onResume loads.
        if (mContext is DataBaseFootballSeasonActivity) {
            (mContext as DataBaseFootballSeasonActivity).setIntegralSeasonChangerListener(object : ISeasonChangerListener {
                override fun onChanger(isRefresh: Boolean) {
                    if (isRefresh) {
                        onRefresh()
                    } else {
                        isLoading = false
                    }
                }
            })
        }
    }

    private fun initData() {
        // The season always comes from the hosting activity, so the fragment must be attached to
        // DataBaseFootballSeasonActivity when this runs.
        mPresenter.requestData(leagueId, (mContext as DataBaseFootballSeasonActivity).currentSeason)
    }

    override fun responseData() {
        // SUCCESS is set before isLoading turns true, so setState can still hide the loading,
        // empty and error panels this one time.
        setState(LOADING_DATA_SUCCESS)
        isLoading = true
        val beans = ArrayList<seasonsListBean>()
        if (mPresenter.getData().seasons != null) {
            for (season in mPresenter.getData().seasons!!) {
                // Every season is wrapped unselected; a null season list hands the activity an
                // empty list.
                val bean = seasonsListBean(season, false)
                beans.add(bean)
            }
        }
        //数据赋值
        (mContext as DataBaseFootballSeasonActivity).setDateSeason(beans)

        //多个分组数据
        groupScbItem.clear()
        // With no groups, isLoading goes back to false, so the empty panel shows and the next
        // onResume retries. The rest of the method still runs, and the table builders then produce
        // an empty list.
        if (mPresenter.getData().scbItems == null || mPresenter.getData().scbItems!!.size == 0) {
            isLoading = false
            setState(LOADING_DATA_NOTDATA)
        } else {
            groupScbItem.addAll(mPresenter.getData().scbItems!!)
            // groupType is kept when new data arrives while it is still in range, so the group
            // picked earlier is selected again after a refresh.
            if (groupType >= groupScbItem.size) {
                groupType = 0
            }
            // Only the selected group is marked here; no other isCheck flag is cleared.
            groupScbItem!![groupType].isCheck = true
            tvGroupName.text = groupScbItem!![groupType].itemName
        }
        // The group picker is shown only when there is more than one group to choose from.
        llGroupContent.visibility = if (groupScbItem.size > 1) View.VISIBLE else View.GONE
        //赛事类型
        kind = mPresenter.getData().kind
        llTitleContent.visibility = if (kind == 2) View.GONE else View.VISIBLE
        rgLeagueTitle.visibility = if (kind == 2) View.GONE else View.VISIBLE

        if (kind != 2)
            setDataType()
        else
            setCupDataType()

        tvDescContent.text = isEmptyDef(mPresenter.getData().rule)
        if (mContext is DataBaseFootballSeasonActivity) {
            (mContext as DataBaseFootballSeasonActivity).setLeagueName(mPresenter.getData().leagueName)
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

    /**
     * 设置界面状态
     * -101010 加载中, -110111 无数据, -100110 网络错误, -111000 加载成功
     */
    private fun setState(loading_stats: Int) {
        // After a successful load, later loading or error states only drive the swipe indicator,
        // so the shown table is not covered by a panel.
        if (!isLoading) {
            loadingLl.visibility = if (loading_stats == LOADING_DATA_START) View.VISIBLE else View.GONE
            noDatasLl.visibility = if (loading_stats == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
            networkErrorLl.visibility = if (loading_stats == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
        }
        // The indicator spins only for LOADING_DATA_START; every other state stops it.
        swipeRefresh.isRefreshing = loading_stats == LOADING_DATA_START
    }

    override fun onRefresh() {
        initData()
    }

    internal fun setDataType() {
        dataList.clear()
        // Needs a selected group whose scoreRank has a non-empty first entry; otherwise dataList
        // stays empty and the adapter shows no rows.
        if (!(groupScbItem.size == 0 || groupScbItem!![groupType].scoreRank == null || groupScbItem!![groupType].scoreRank!!.size == 0 || groupScbItem!![groupType].scoreRank!!.get(0) == null || groupScbItem!![groupType].scoreRank!!.get(0)!!.size == 0)) {
            when (dataType) {
                0// 总数据
                -> {
                    // Colour of the last header inserted; null until the first row with a
                    // non-empty quaColor.
                    var color: String? = null
                    if (groupScbItem!![groupType].scoreRank!!.get(0)!!.get(dataType) != null && groupScbItem!![groupType].scoreRank!!.get(0)!!.get(dataType)!!.size > 0) {
                        // A header row ScbItemScoreBean(1, desc, color) goes before each row whose
                        // non-empty quaColor differs from the last header's colour. For colours A,
                        // A, empty, B the list becomes header A, row, row, row, header B, row, so
                        // rows with no colour stay under the previous header.
                        for (bean in groupScbItem!![groupType].scoreRank!!.get(0)!!.get(dataType)!!) {
                            if (TextUtils.isEmpty(color)) {
                                if (!TextUtils.isEmpty(bean.quaColor)) {
                                    color = bean.quaColor

                                    //描述
                                    var desc: String? = null
                                    if (groupScbItem!![groupType].quaTypes != null) {
                                        for (bean1 in groupScbItem!![groupType].quaTypes!!) {
                                            // Each quaTypes entry pairs a colour at index 0 with
                                            // its text at index 1. The last matching entry wins,
                                            // and desc stays null when none matches.
                                            if (color == bean1!![0]) {
                                                desc = bean1[1]
                                            }
                                        }
                                    }
                                    dataList.add(ScbItemScoreBean(1, desc, color))
                                }
                            } else {
                                if (!TextUtils.isEmpty(bean.quaColor) && color != bean.quaColor) {
                                    color = bean.quaColor

                                    //描述
                                    var desc: String? = null
                                    if (groupScbItem!![groupType].quaTypes != null) {
                                        for (bean1 in groupScbItem!![groupType].quaTypes!!) {
                                            if (color == bean1!![0]) {
                                                desc = bean1[1]
                                            }
                                        }
                                    }
                                    dataList.add(ScbItemScoreBean(1, desc, color))
                                }
                            }
                            dataList.add(bean)
                        }
                    }
                }

                1// 主场
                -> if (groupScbItem!![groupType].scoreRank!!.get(0)!!.size > dataType) {
                    dataList.addAll(groupScbItem!![groupType].scoreRank!!.get(0)!!.get(dataType)!!)
                }
                2// 客场
                -> if (groupScbItem!![groupType].scoreRank!!.get(0)!!.size > dataType) {
                    dataList.addAll(groupScbItem!![groupType].scoreRank!!.get(0)!!.get(dataType)!!)
                }
                3// 半场
                -> if (groupScbItem!![groupType].scoreRank!!.get(0)!!.size > dataType) {
                    dataList.addAll(groupScbItem!![groupType].scoreRank!!.get(0)!!.get(dataType)!!)
                }
            }
        }

        // The adapter is created and attached once; later calls only notify it that dataList was
        // refilled.
        if (adapter == null) {
            adapter = DataBaseSeasonIntegralAdapter(dataList)
            recyclerView!!.adapter = adapter
        } else {
            adapter!!.notifyDataSetChanged()
        }
    }

    //杯赛球队积分榜
    internal fun setCupDataType() {
        cupDataList.clear()
        // A missing or empty cupScoreRank for the selected group leaves cupDataList empty.
        if (!(groupScbItem!!.size == 0 || groupScbItem.get(groupType).cupScoreRank == null || groupScbItem.get(groupType).cupScoreRank!!.size == 0))
            cupDataList.addAll(groupScbItem.get(groupType).cupScoreRank!! as Collection<List<ScbItemScoreBean>>)


        // The cup adapter is likewise created once, and later calls only notify it.
        if (cupAdapter == null) {
            cupAdapter = DataBaseSeasonIntegralCupAdapter(cupDataList)
            recyclerView!!.adapter = cupAdapter
        } else {
            cupAdapter!!.notifyDataSetChanged()
        }
    }
}
