/*
 * Builds an eight-tab pager of group pages and routes per-group standings and match lists into
 * those pages by position. initView reads the tab titles from a string array and gets each page
 * through groupPage, which reuses a page the child fragment manager already holds or else makes a
 * new one. It then binds all eight pages to the pager and tab layout through a BaseTabsAdapter.
 * Outside code calls setCupData and setRaceData with lists whose index picks the target page.
 * Because they use null-safe calls, calling them before init has filled the page fields does
 * nothing.
 */
package com.melvavio.newscore.scorelistfootball.worldcup

import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.melvavio.data.bean.databasefootballbean.RaceMatchBean
import com.melvavio.data.bean.databasefootballbean.ScbItemScoreBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseFragment
import com.melvavio.newscore.base.adapter.BaseTabsAdapter
import com.melvavio.newscore.widget.LinkageSlidingViewPager

class DataBaseWorldCupGroupBaseFragment : BaseFragment() {
    /**
     * The eight page fields stay null until initView runs, and both setters skip any page that is
     * still null.
     */
    private var groupA: DataBaseWorldCupGroupFragment? = null
    private var groupB: DataBaseWorldCupGroupFragment? = null
    private var groupC: DataBaseWorldCupGroupFragment? = null
    private var groupD: DataBaseWorldCupGroupFragment? = null
    private var groupE: DataBaseWorldCupGroupFragment? = null
    private var groupF: DataBaseWorldCupGroupFragment? = null
    private var groupG: DataBaseWorldCupGroupFragment? = null
    private var groupH: DataBaseWorldCupGroupFragment? = null

    companion object {
        fun newInstance() = DataBaseWorldCupGroupBaseFragment()
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_database_world_cup_group_fragment
    }

    override fun init() {
        initView()
        initEvent()
    }

    private fun initView() {
        val stringArray =
            resources.getStringArray(R.array.tabs_world_cup_group_tabs)
        val fragmentManager = childFragmentManager
        val tabsAdapter = BaseTabsAdapter(fragmentManager)
        tabsAdapter.setTitles(stringArray)
        // The index given to groupPage must match the tab's title position. For example,
        // groupPage(2) returns the third held group page or a fresh one, and it becomes the third
        // tab.
        groupA = groupPage(0)
        groupB = groupPage(1)
        groupC = groupPage(2)
        groupD = groupPage(3)
        groupE = groupPage(4)
        groupF = groupPage(5)
        groupG = groupPage(6)
        groupH = groupPage(7)
        // These assertions hold because groupPage never returns null and every field was assigned
        // just above.
        val fragmentList = arrayOf<Fragment>(
            groupA!!,
            groupB!!,
            groupC!!,
            groupD!!,
            groupE!!,
            groupF!!,
            groupG!!,
            groupH!!,
        )
        tabsAdapter.addFragments(*fragmentList)
        val viewPager = requireView().findViewById<LinkageSlidingViewPager>(R.id.viewPager)
        val tabLayout = requireView().findViewById<TabLayout>(R.id.tabLayout)
        // The limit equals the page count, eight, so the pager keeps every page's view alive
        // instead of tearing down distant ones while swiping.
        viewPager.offscreenPageLimit = tabsAdapter.count
        viewPager.adapter = tabsAdapter
        // The tab layout builds its tabs from the pager's adapter, so the adapter must be set on
        // the pager first.
        tabLayout.setupWithViewPager(viewPager)
        // Fixed mode spreads the tabs over the full width instead of letting the strip scroll.
        tabLayout.tabMode = TabLayout.MODE_FIXED
    }

    private fun initEvent() {

    }

    // Reuses the page the pager restores at this position, if any. The state adapter adds its
    // pages untagged and in page order, so the n-th group page held here is page n.
    private fun groupPage(position: Int): DataBaseWorldCupGroupFragment =
        childFragmentManager.fragments.filterIsInstance<DataBaseWorldCupGroupFragment>()
            .getOrNull(position) ?: DataBaseWorldCupGroupFragment.newInstance()

    /**
     * Nothing is loaded here; data arrives only through setCupData and setRaceData.
     */
    override fun fetchData() {}

    // Each entry feeds the group tab at the same position (A..H).
    fun setCupData(cupScoreRank: ArrayList<List<ScbItemScoreBean>>) {
        // An outer list of three entries updates only the first three pages and leaves the rest as
        // they were. Entries past index 7 match no branch and are ignored.
        val size = cupScoreRank.size
        for (index in 0 until size) {
            val scbItemScoreBean = cupScoreRank[index]
            when (index) {
                0 -> {
                    groupA?.setCupData(scbItemScoreBean)
                }
                1 -> {
                    groupB?.setCupData(scbItemScoreBean)
                }
                2 -> {
                    groupC?.setCupData(scbItemScoreBean)
                }
                3 -> {
                    groupD?.setCupData(scbItemScoreBean)
                }
                4 -> {
                    groupE?.setCupData(scbItemScoreBean)
                }
                5 -> {
                    groupF?.setCupData(scbItemScoreBean)
                }
                6 -> {
                    groupG?.setCupData(scbItemScoreBean)
                }
                7 -> {
                    groupH?.setCupData(scbItemScoreBean)
                }
            }
        }
    }

    /**
     * The same position rule as setCupData applies: each RaceMatchBean's inner list goes to the
     * page at its index, and entries beyond eight are dropped.
     */
    fun setRaceData(groupDataList: java.util.ArrayList<RaceMatchBean>) {
        val size = groupDataList.size
        for (index in 0 until size) {
            // The inner list is passed as it is; the page copies its elements into its own list.
            val list = groupDataList[index].list
            when (index) {
                0 -> {
                    groupA?.setRaceData(list)
                }
                1 -> {
                    groupB?.setRaceData(list)
                }
                2 -> {
                    groupC?.setRaceData(list)
                }
                3 -> {
                    groupD?.setRaceData(list)
                }
                4 -> {
                    groupE?.setRaceData(list)
                }
                5 -> {
                    groupF?.setRaceData(list)
                }
                6 -> {
                    groupG?.setRaceData(list)
                }
                7 -> {
                    groupH?.setRaceData(list)
                }
            }
        }
    }

}
