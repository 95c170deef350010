/*
 * Displays one region's leagues in a grid and routes taps to match-list or season screens.
 * newInstance packs a DataItemBean and an int region type into the arguments. init unpacks them,
 * decides whether the region is the international one, and fills either the Internation list or
 * the Nation list; initDate then binds the matching adapter and its click listener. For
 * non-international regions a synthetic entry with id 99999 is prepended so the grid starts with a
 * group-level item, and a tap on that id is routed differently from ordinary entries. fetchData
 * does nothing, so all content comes from the arguments.
 */
package com.melvavio.newscore.databasefootball.fragment

import android.content.Intent
import android.os.Bundle
import com.melvavio.data.bean.databasefootballbean.DataItemBean
import com.melvavio.data.bean.databasefootballbean.Internation
import com.melvavio.data.bean.databasefootballbean.Nation
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseFragment
import com.melvavio.newscore.databasefootball.activity.DataBaseFootballInterMatchListActivity
import com.melvavio.newscore.databasefootball.activity.DataBaseFootballSeasonActivity
import com.melvavio.newscore.databasefootball.adapter.DataBaseCountryInterLeagueAdapter
import com.melvavio.newscore.databasefootball.adapter.DataBaseCountryLeagueAdapter
import com.melvavio.newscore.getStr
import com.melvavio.newscore.DATABASE_TYPE_AFRICA
import com.melvavio.newscore.DATABASE_TYPE_AMERICA
import com.melvavio.newscore.DATABASE_TYPE_ASIA
import com.melvavio.newscore.DATABASE_TYPE_EUROPE
import com.melvavio.newscore.DATABASE_TYPE_INTER
import com.melvavio.newscore.DATABASE_TYPE_OCEANIA
import com.melvavio.newscore.listener.DatabaseLeagueGridItemListener
import com.melvavio.newscore.widget.MyGridView

class DataBaseCountryLeagueFragment : BaseFragment() {

    private lateinit var adapter: DataBaseCountryLeagueAdapter
    private lateinit var adapterInter: DataBaseCountryInterLeagueAdapter

    private var dataItemBean: DataItemBean? = null

    private var type: Int = 0
    /**
     * Chooses which of the two lists, adapters and click routes are used; it is set once in init.
     */
    private var isInter = false

    /**
     * Filled only in the regional case; index 0 holds the prepended group entry.
     */
    private val dataList = ArrayList<Nation>()
    /**
     * Filled only in the international case.
     */
    private val dataListInter = ArrayList<Internation>()

    companion object {
        fun newInstance(data: DataItemBean?, type: Int): DataBaseCountryLeagueFragment {
            val args = Bundle()
            val fragment = DataBaseCountryLeagueFragment()
            args.putParcelable("data_bean", data)
            args.putInt("type", type)
            fragment.arguments = args
            return fragment
        }

    }

    override fun getViewResId(): Int {
        return R.layout.fragment_database_football_league_country_layout
    }

    override fun init() {
        dataItemBean = arguments?.getParcelable<DataItemBean>("data_bean")
        // Both a missing bundle and a missing key yield type 0.
        type = arguments?.getInt("type") ?: 0

        isInter = type == DATABASE_TYPE_INTER //判断是否是国际类数据
        dataItemBean?.let {
            if (isInter) {
                // Requires internation to be non-null here, since the !! throws otherwise.
                dataListInter.addAll(it.internation!!)
            } else {
                dataList.addAll(it.nation!!)
                // Picks the localized region name for the group entry; an unmatched type gives an
                // empty name, so the label is only the suffix string.
                val groupName: String = when (type) {
                    DATABASE_TYPE_EUROPE -> getStr(R.string.database_main_country_53)
                    DATABASE_TYPE_ASIA -> getStr(R.string.database_main_country_56)
                    DATABASE_TYPE_AMERICA -> getStr(R.string.database_main_country_54)
                    DATABASE_TYPE_AFRICA -> getStr(R.string.database_main_country_55)
                    DATABASE_TYPE_OCEANIA -> getStr(R.string.database_main_country_97)
                    else -> ""
                }
                // Inserted at index 0 so it renders first; its label is the region name followed
                // by the match-title string, for example the Europe name plus that suffix.
                dataList.add(0, Nation(99999, "$groupName${getStr(R.string.analysis_history_battle_title_match)}"))
            }

        }

        // Runs after the lists are filled, because the adapters are built over these same list
        // instances.
        initDate()
    }

    override fun fetchData() {

    }

    private fun initDate() {
        if (isInter) {
            adapterInter = DataBaseCountryInterLeagueAdapter(mContext, dataListInter)
            // requireView needs the fragment's view to exist, so initDate can only run once the
            // view has been created.
            val gridView = requireView().findViewById<MyGridView>(R.id.gridView)
            gridView.adapter = adapterInter
            adapterInter.setDatabaseLeagueGridItemListener(object : DatabaseLeagueGridItemListener {
                override fun gridItemClick(leagueId: String?, leagueName: String?) {
                    //国际默认跳第一个
                    if (leagueId?.toInt() == 99999) {
                        // Ids are compared as ints. The 99999 branch sends the first Nation's
                        // league menus to the match list with type true, while every other id
                        // opens the season screen with the raw id and name.
                        val intent = Intent(mContext, DataBaseFootballInterMatchListActivity::class.java)
                        intent.putParcelableArrayListExtra("data_bean", dataItemBean!!.nation!![0].leagueMenues)
                        intent.putExtra("type", isInter)
                        startActivity(intent)
                    } else {
                        val intent = Intent(mContext, DataBaseFootballSeasonActivity::class.java)
                        intent.putExtra("leagueIds", leagueId.toString())
                        intent.putExtra("leagueInfo", leagueName)
                        startActivity(intent)
                    }
                }
            })
        } else {
            adapter = DataBaseCountryLeagueAdapter(mContext, dataList)
            val gridView = requireView().findViewById<MyGridView>(R.id.gridView)
            gridView.adapter = adapter
            adapter.setDatabaseLeagueGridItemListener(object : DatabaseLeagueGridItemListener {
                override fun gridItemClick(leagueId: String?, leagueName: String?) {
                    // A single intent serves both branches; type is always false here because this
                    // branch only runs when isInter is false.
                    val intent = Intent(mContext, DataBaseFootballInterMatchListActivity::class.java)
                    // The prepended group entry carries the whole internation list, with the
                    // tapped label as groupName.
                    if (leagueId?.toInt() == 99999) {
                        intent.putParcelableArrayListExtra("data_bean", dataItemBean?.internation)
                        intent.putExtra("groupName", leagueName.toString())
                    } else {
                        // Scans every nation for the tapped id; a match supplies its league menus
                        // and a groupName built from the name plus the match suffix. With no match
                        // the intent still starts, carrying only type.
                        dataItemBean?.nation?.let {
                            for (data in it) {
                                if (data.id == leagueId?.toInt()) {
                                    intent.putParcelableArrayListExtra("data_bean", data.leagueMenues)
                                    intent.putExtra("groupName", "$leagueName${getStr(R.string.analysis_history_battle_title_match)}")
                                }
                            }
                        }
                    }
                    intent.putExtra("type", isInter)
                    startActivity(intent)
                }
            })
        }
    }
}
