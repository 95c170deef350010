/*
 * Shows one group's page: a match list whose header view holds a second list with the group's team
 * standings. initView builds both adapters over the fragment's own lists. setCupData and
 * setRaceData then refill those lists in place and notify, so the adapters never have to be
 * replaced. Tapping a focus icon flips the icon and the view tag at once and asks the presenter to
 * add or remove that match's focus.
 */
package com.melvavio.newscore.scorelistfootball.worldcup

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melvavio.data.bean.databasefootballbean.RaceMatchListBean
import com.melvavio.data.bean.databasefootballbean.ScbItemScoreBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.listener.FocusMatchClickListener
import com.melvavio.newscore.scorelistfootball.adapter.DataBaseWorldCupGroupTeamAdapter
import com.melvavio.newscore.scorelistfootball.adapter.DataBaseWorldCupRaceAdapter
import com.melvavio.newscore.utils.ImageLoaderUtils

class DataBaseWorldCupGroupFragment :
    ViewFragment<IBaseContract.IDataBaseWorldCupRaceBasePresenter>(),
    IBaseContract {

    companion object {
        fun newInstance() = DataBaseWorldCupGroupFragment()
    }

    private var receAdapter: DataBaseWorldCupRaceAdapter? = null
    private var teamAdapter: DataBaseWorldCupGroupTeamAdapter? = null
    private var teamRecyclerView: RecyclerView? = null
    /**
     * The adapters are built over these list objects, and updates clear and refill them rather
     * than assign new lists.
     */
    private var teamList = ArrayList<ScbItemScoreBean>()
    private var receList = ArrayList<RaceMatchListBean>()

    override fun getViewResId(): Int {
        return R.layout.fragment_database_world_cup_group_pager_fragment
    }

    override fun init() {
        initView()
        initEvent()
    }

    override fun initPresenter(): IBaseContract.IDataBaseWorldCupRaceBasePresenter {
        return DataBaseWorldCupRaceBasePresenter(this)
    }

    private fun initView() {
        receAdapter = DataBaseWorldCupRaceAdapter(receList)
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = receAdapter
        }
        // The header is inflated without a parent and attached through addHeaderView, so the
        // standings table scrolls as the first row above the matches.
        val head =
            View.inflate(mContext, R.layout.item_database_world_cup_group_head_layout, null)
        teamRecyclerView = head.findViewById(R.id.teamRecyclerView)
        teamAdapter = DataBaseWorldCupGroupTeamAdapter(teamList)
        teamRecyclerView?.apply {
            layoutManager = LinearLayoutManager(mContext)
            // Nested scrolling is off so the inner team list does not scroll on its own inside the
            // outer match list.
            isNestedScrollingEnabled = false
            adapter = teamAdapter
        }
        receAdapter?.addHeaderView(head)
    }

    private fun initEvent() {
        receAdapter?.setmFocusMatchClickListener(object : FocusMatchClickListener {
            override fun onClick(view: View, third: String, position: Int) {
                // The view's tag holds whether the match is currently focused.
                val boolean = view.tag
                // A true tag means the match is focused, so the tap removes the focus. A false tag
                // adds it. The icon and tag change at once and do not wait for the request.
                if (boolean as Boolean) {
                    mPresenter.requestFocusDel(third)
                    ImageLoaderUtils.setImageResId(
                        com.melvavio.newscore.R.mipmap.tennis_focus_noto, view as ImageView,
                    )
                    view.tag = false
                } else {
                    mPresenter.requestFocusAdd(third)
                    ImageLoaderUtils.setImageResId(
                        com.melvavio.newscore.R.mipmap.tennis_focus_select, view as ImageView,
                    )
                    view.tag = true
                }
            }

        })
    }

    override fun fetchData() {

    }

    /**
     * Passing null empties the standings table. If this runs before init, only the list is filled,
     * and the adapter built later over the same list shows it.
     */
    fun setCupData(data: List<ScbItemScoreBean>?) {
        teamList.clear()
        if (data != null) {
            teamList.addAll(data)
        }
        teamAdapter?.notifyDataSetChanged()
    }

    /**
     * Passing null empties the match list. A call made before init is likewise kept in receList
     * for the adapter created in initView.
     */
    fun setRaceData(data: List<RaceMatchListBean>?) {
        receList.clear()
        if (data != null) {
            receList.addAll(data)
        }
        receAdapter?.notifyDataSetChanged()
    }

    override fun responseData() {

    }

}
