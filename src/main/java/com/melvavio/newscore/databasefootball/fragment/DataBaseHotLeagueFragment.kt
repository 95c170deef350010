/*
 * Shows a grid of followed leagues where a tap opens the season screen and a long press offers
 * removal. init reads the list and a boolean flag from the arguments, binds the adapter and
 * registers both listeners. A long press opens the confirmation dialog, and confirming calls the
 * presenter. On success the presenter calls back responseData(Int), which drops the matching
 * entries from the same list the adapter holds and refreshes the grid.
 */
package com.melvavio.newscore.databasefootball.fragment

import android.content.Intent
import android.os.Bundle
import com.melvavio.data.bean.databasefootballbean.Internation
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.databasefootball.activity.DataBaseFootballSeasonActivity
import com.melvavio.newscore.databasefootball.adapter.DataBaseHotLeagueAdapter
import com.melvavio.newscore.databasefootball.dialogfragment.DataBaseLeagueDelDialogFragment
import com.melvavio.newscore.listener.DatabaseLeagueGridItemListener
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.widget.MyGridView

class DataBaseHotLeagueFragment : ViewFragment<IBaseContract.IDataBaseHotLeaguePresenter>(), IBaseContract {

    private lateinit var adapter: DataBaseHotLeagueAdapter

    /**
     * Shared with the adapter by reference, so items removed here disappear from the grid after
     * notifyDataSetChanged.
     */
    private var dataList: ArrayList<Internation>? = null
    private var state = false

    companion object {
        fun newInstance(list: ArrayList<Internation>, state: Boolean): DataBaseHotLeagueFragment {
            val args = Bundle()
            args.putParcelableArrayList("data_bean", list)
            args.putBoolean("type", state)
            val fragment = DataBaseHotLeagueFragment()
            fragment.arguments = args
            return fragment
        }

    }

    override fun getViewResId(): Int {
        return R.layout.fragment_database_football_league_hot_layout
    }

    override fun initPresenter(): IBaseContract.IDataBaseHotLeaguePresenter {
        return DataBaseHotLeaguePresenter(this)
    }

    override fun init() {
        dataList = requireArguments().getParcelableArrayList<Internation>("data_bean")
        state = requireArguments().getBoolean("type")
        // A missing list is replaced by an empty one so the adapter always receives a non-null
        // list.
        if (dataList == null) {
            dataList = arrayListOf()
        }

        adapter = DataBaseHotLeagueAdapter(mContext, dataList!!, state)
        val gridView: MyGridView = requireView().findViewById<MyGridView>(R.id.gridView)
        gridView.adapter = adapter

        adapter.setDatabaseLeagueGridItemListener(object : DatabaseLeagueGridItemListener {
            override fun gridItemClick(leagueId: String?, leagueName: String?) {
                val intent = Intent(mContext, DataBaseFootballSeasonActivity::class.java)
                intent.putExtra("leagueIds", leagueId)
                intent.putExtra("leagueInfo", leagueName)
                startActivity(intent)
            }
        })

        // The dialog is shown through the child fragment manager, and its confirm listener is
        // attached to that same instance right after show.
        adapter.setDatabaseLeagueGridItemLongListener(object : DatabaseLeagueGridItemListener {
            override fun gridItemClick(leagueId: String?, leagueName: String?) {

                val dialogFragment = DataBaseLeagueDelDialogFragment.newInstance(leagueName)
                dialogFragment.show(childFragmentManager, "DataBaseLeagueDelDialogFragment")

                dialogFragment.setViewOnClickListener(object : ViewOnClickListener {
                    override fun onClick() {
                        // The id captured from the long-pressed item is the one the presenter
                        // sends for deletion.
                        mPresenter.requestData(leagueId)
                    }
                })


            }
        })
    }

    override fun fetchData() {
    }

    override fun responseData() {

    }

    /**
     * Receives the deleted league id as an Int and removes every entry with that leagueId through
     * the iterator, which allows removal during the walk; it then refreshes the grid. An empty
     * list skips the refresh.
     */
    override fun responseData(type: Int) {
        dataList?.let {
            if (it.size != 0) {
                val iterator = it.iterator()
                while (iterator.hasNext()) {
                    if (iterator.next().leagueId == type) {
                        iterator.remove()
                    }
                }
                adapter.notifyDataSetChanged()
            }
        }

    }
}
