/*
 * Shows a cup competition as six tabs: a group page with standings and fixtures, then five
 * knockout-round score pages. init reads the league id, builds the pager and pages, and fires two
 * presenter requests tagged with request codes. The typed responseData and noData callbacks route
 * the results by that code: standings go to the group page, and round data is split across the six
 * setters. Each setter clears its list, refills it, pushes it to its page and may move the pager
 * to its tab. Tab moves only happen until the first round data has been handled, which
 * isFastLoding tracks; pull-to-refresh reruns both requests.
 */
package com.melvavio.newscore.scorelistfootball.worldcup

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.melvavio.data.bean.databasefootballbean.RaceItemBean
import com.melvavio.data.bean.databasefootballbean.RaceMatchBean
import com.melvavio.data.bean.databasefootballbean.RaceMatchListBean
import com.melvavio.data.bean.databasefootballbean.ScbItemScoreBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.adapter.BaseTabsAdapter
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import kotlinx.android.synthetic.main.fragment_database_world_cup_layout.*

class DataBaseWorldCupFragment : ViewFragment<IBaseContract.IDataBaseWorldCupBasePresenterModule>(), IBaseContract,
    SwipeRefreshLayout.OnRefreshListener {
    // These codes tag the two presenter requests, and responseData and noData compare the incoming
    // type against them to choose a branch.
    private var REQUEST_CODE_LEAGUE = 1
    private var REQUEST_CODE_RACE = 2

    // Read from the "leagueIds" argument in init and sent with both requests; it can be null
    // because newInstance accepts null.
    private var leagueId: String? = null
    //首次赛程数据是否已加载，加载后不再自动切换页签
    private var isFastLoding = false

    //分组表 积分集合
    private var cupScoreRank = ArrayList<List<ScbItemScoreBean>>()

    //分组集合数据
    private var groupDataList = ArrayList<RaceMatchBean>()
    //十六强集合数据
    private var sixteenDataList = ArrayList<RaceMatchListBean>()
    //八强数据集合
    private var eightDataList = ArrayList<RaceMatchListBean>()
    //半决赛数据集合
    private var semifinalsDataList = ArrayList<RaceMatchListBean>()
    //三四名数据决赛集合
    private var lplDataList = ArrayList<RaceMatchListBean>()
    //决赛赛数据决赛集合
    private var finalsDataList = ArrayList<RaceMatchListBean>()

    //分组
    private var groupFragment: DataBaseWorldCupGroupBaseFragment? = null

    //十六强
    private var sixteenFragment: DataBaseWorldCupScoreFragment? = null
    //八强
    private var eightFragment: DataBaseWorldCupScoreFragment? = null
    //半决赛
    private var semifinalsFragment: DataBaseWorldCupScoreFragment? = null
    //三四名决赛
    private var lplFragment: DataBaseWorldCupScoreFragment? = null
    //决赛赛
    private var finalsFragment: DataBaseWorldCupScoreFragment? = null


    // The presenter is built with this fragment as its view.
    override fun initPresenter(): IBaseContract.IDataBaseWorldCupBasePresenterModule = DataBaseWorldCupBasePresenterModule(this)


    override fun getViewResId(): Int = R.layout.fragment_database_world_cup_layout

    // Order matters: leagueId must be read before initData sends it, and initView must create the
    // pages before any response tries to fill them.
    override fun init() {
        leagueId = requireArguments().getString("leagueIds")
        initView()
        initEvent()
        initData()
    }

    // The untyped callback does nothing; results are handled in the overload that takes a request
    // code.
    override fun responseData() {}

    private fun initView() {
        swipeRefresh?.setOnRefreshListener(this)
        val tabTitle = resources.getStringArray(R.array.tabs_world_cup_tabs)
        val supportFragmentManager: FragmentManager = childFragmentManager
        val mAdapter = BaseTabsAdapter(supportFragmentManager)
        mAdapter.setTitles(tabTitle)

        // Reuses the pages the pager restores when the view is rebuilt. The state adapter adds its
        // pages untagged and in page order, so the n-th score page held here is score tab n.
        val scorePages = supportFragmentManager.fragments.filterIsInstance<DataBaseWorldCupScoreFragment>()
        // If nothing was restored, a new page is created, so every page field is non-null after
        // this block, which the !! below rely on.
        groupFragment = supportFragmentManager.fragments.filterIsInstance<DataBaseWorldCupGroupBaseFragment>()
            .firstOrNull() ?: DataBaseWorldCupGroupBaseFragment.newInstance()
        sixteenFragment = scorePages.getOrNull(0) ?: DataBaseWorldCupScoreFragment.newInstance()
        eightFragment = scorePages.getOrNull(1) ?: DataBaseWorldCupScoreFragment.newInstance()
        semifinalsFragment = scorePages.getOrNull(2) ?: DataBaseWorldCupScoreFragment.newInstance()
        lplFragment = scorePages.getOrNull(3) ?: DataBaseWorldCupScoreFragment.newInstance()
        finalsFragment = scorePages.getOrNull(4) ?: DataBaseWorldCupScoreFragment.newInstance()

        mAdapter.addFragments(
            *arrayOf<Fragment>(
                groupFragment!!, sixteenFragment!!, eightFragment!!, semifinalsFragment!!,
                lplFragment!!, finalsFragment!!
            )
        )
        // The limit equals the page count (six), so every page stays alive and the setters can
        // fill pages that have not been viewed yet.
        viewPager.offscreenPageLimit = mAdapter.count
        viewPager.adapter = mAdapter
        tabLayout.setupWithViewPager(viewPager)

        tabLayout.tabMode = TabLayout.MODE_FIXED
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // The selected tab's trimmed text is enlarged to 1.1 times its size over its whole
            // length.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null && tab.text != null) {
                    val account = tab.text.toString()
                    val string = SpannableString(account.trim())
                    string.setSpan(RelativeSizeSpan(1.1f), 0, account.trim().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tab.text = string
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}

            // toString drops earlier spans, so the rebuilt text carries only a normal style, which
            // undoes the enlargement from selection.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab != null && tab.text != null) {
                    val account = tab.text.toString()
                    val string = SpannableString(account.trim())
                    string.setSpan(StyleSpan(Typeface.NORMAL), 0, account.trim().length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    tab.text = string
                }
            }

        })

    }


    private fun initEvent() {
    }

    private fun initData() {
        // Both requests are sent on every init and every refresh.
        getMPresenter().requestData(REQUEST_CODE_LEAGUE, leagueId)
        getMPresenter().requestRaceData(REQUEST_CODE_RACE, leagueId)
    }

    override fun responseData(type: Int) {
        // The refresh spinner is stopped on any response, whichever request it answers.
        swipeRefresh?.isRefreshing = false
        if (type == REQUEST_CODE_LEAGUE) {
            cupScoreRank.clear()
            cupScoreRank.addAll(getMPresenter().getData())
            groupFragment?.setCupData(cupScoreRank)
        } else if (type == REQUEST_CODE_RACE) {
            setDataList(getMPresenter().getRaceData())
            // Set only after the setters run, so the first round response can still move the
            // pager; later ones, such as refreshes, cannot.
            isFastLoding = true
        }
    }

    override fun noData(type: Int) {
        swipeRefresh?.isRefreshing = false
        if (type == REQUEST_CODE_LEAGUE) {
            cupScoreRank.clear()
            groupFragment?.setCupData(cupScoreRank)
        } else if (type == REQUEST_CODE_RACE) {
            //走到这里就是全部无数据
            setGroupDataList(null, true)
            // Every page is emptied, and only the group call passes true, so on a first load with
            // no data the pager lands on tab 0.
            setSixteenDataList(null, false)
            setEightDataList(null, false)
            setSemifinalsDataList(null, false)
            setLplDataList(null, false)
            setFinalsDataList(null, false)
        }
    }

    //数据顺序：决赛、三四名、半决赛、八强、十六强、分组
    private fun setDataList(dataList: ArrayList<RaceItemBean>) {
        // Needs at least six entries; fewer throws IndexOutOfBoundsException. Index 0 (finals)
        // maps to tab 5 and index 5 (groups) to tab 0. If several entries are flagged current, the
        // last setter called wins: with finals and groups both flagged, the pager goes to 5 and
        // then to 0.
        setFinalsDataList(dataList[0].matches, dataList[0].isCurItem == 1)
        setLplDataList(dataList[1].matches, dataList[1].isCurItem == 1)
        setSemifinalsDataList(dataList[2].matches, dataList[2].isCurItem == 1)
        setEightDataList(dataList[3].matches, dataList[3].isCurItem == 1)
        setSixteenDataList(dataList[4].matches, dataList[4].isCurItem == 1)
        setGroupDataList(dataList[5].matches, dataList[5].isCurItem == 1)
    }


    //设置分组数据集合
    private fun setGroupDataList(dataList: ArrayList<RaceMatchBean>?, indexShow: Boolean) {
        // Clearing first makes a refresh replace the data instead of appending to it; null or
        // empty input leaves the list empty.
        groupDataList.clear()
        if (dataList != null && !dataList.isEmpty()) {
            groupDataList.addAll(dataList)
        }

        // The page gets the list even when it is empty.
        groupFragment?.setRaceData(groupDataList)
        // Tab 0 is the group page's position in addFragments.
        if (!isFastLoding && indexShow) {
            viewPager?.currentItem = 0
        }
    }


    //设置十六强数据集合
    private fun setSixteenDataList(dataList: ArrayList<RaceMatchBean>?, indexShow: Boolean) {
        // Knockout rounds read only the first match entry's inner list. For example, a round with
        // two entries keeps the first entry's rows and ignores the second.
        sixteenDataList.clear()
        if (dataList != null && dataList.size != 0) {
            if (dataList[0].list != null) {
                if (dataList[0].list?.size != 0) {
                    sixteenDataList.addAll(dataList[0].list!!)
                }
            }

        }
        // The page gets the list even when it is empty, the same as the group page.
        sixteenFragment?.setData(sixteenDataList)
        if (!isFastLoding && indexShow) {
            // Tab 1 is this page's position in addFragments; the setters below use 2 to 5 in the
            // same way.
            viewPager?.currentItem = 1
        }
    }


    //设置八强数据集合
    private fun setEightDataList(dataList: ArrayList<RaceMatchBean>?, indexShow: Boolean) {
        eightDataList.clear()
        if (dataList != null && dataList.size != 0) {
            if (dataList[0].list != null) {
                if (dataList[0].list?.size != 0) {
                    eightDataList.addAll(dataList[0].list!!)
                }
            }

        }
        // The same first-entry rule applies; this page is tab 2.
        eightFragment?.setData(eightDataList)
        if (!isFastLoding && indexShow) {
            viewPager?.currentItem = 2
        }
    }


    //设置半决赛数据集合
    private fun setSemifinalsDataList(dataList: ArrayList<RaceMatchBean>?, indexShow: Boolean) {
        semifinalsDataList.clear()
        if (dataList != null && dataList.size != 0) {
            if (dataList[0].list != null) {
                if (dataList[0].list?.size != 0) {
                    semifinalsDataList.addAll(dataList[0].list!!)
                }
            }

        }
        // This page is tab 3.
        semifinalsFragment?.setData(semifinalsDataList)
        if (!isFastLoding && indexShow) {
            viewPager?.currentItem = 3
        }
    }


    //设置3四名数据集合
    private fun setLplDataList(dataList: ArrayList<RaceMatchBean>?, indexShow: Boolean) {
        lplDataList.clear()
        if (dataList != null && dataList.size != 0) {
            if (dataList[0].list != null) {
                if (dataList[0].list?.size != 0) {
                    lplDataList.addAll(dataList[0].list!!)
                }
            }

        }
        // This page is tab 4.
        lplFragment?.setData(lplDataList)
        if (!isFastLoding && indexShow) {
            viewPager?.currentItem = 4
        }
    }


    //设置决赛赛数据集合
    private fun setFinalsDataList(dataList: ArrayList<RaceMatchBean>?, indexShow: Boolean) {
        finalsDataList.clear()
        if (dataList != null && dataList.size != 0) {
            if (dataList[0].list != null) {
                if (dataList[0].list?.size != 0) {
                    finalsDataList.addAll(dataList[0].list!!)
                }
            }

        }
        // This page is tab 5, the last one added to the adapter.
        finalsFragment?.setData(finalsDataList)
        if (!isFastLoding && indexShow) {
            viewPager?.currentItem = 5
        }
    }


    // isFastLoding stays true after the first round response, so a refresh updates the pages
    // without moving the pager.
    override fun onRefresh() {
        initData()
    }

    companion object {
        /**
         * The id is stored under the same "leagueIds" key that init reads.
         */
        fun newInstance(leagueId: String?): DataBaseWorldCupFragment {
            val args = Bundle()
            args.putString("leagueIds", leagueId)
            val fragment = DataBaseWorldCupFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
