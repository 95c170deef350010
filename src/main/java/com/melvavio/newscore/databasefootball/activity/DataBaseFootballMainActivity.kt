/*
 * Builds a two-part screen from one presenter response: a paged set of hot entries with dot
 * indicators, and a tabbed pager of six regional league lists. init wires the views and then asks
 * the presenter for data. The presenter calls back responseData or onError, and both stop the
 * refresh spinner and hide the loading overlay. Pull-to-refresh and the edit button both repeat
 * the request. Each response rebuilds both pagers with new adapters, so the listeners from the
 * previous build are removed first. pager and isEditState are shared by the response handler, the
 * dot drawer and the page listener.
 */
package com.melvavio.newscore.databasefootball.activity

import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.melvavio.data.bean.databasefootballbean.DataBaseFootBallBean
import com.melvavio.data.bean.databasefootballbean.Internation
import com.melvavio.newscore.R
import com.melvavio.newscore.base.adapter.BaseTabsAdapter
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.databasefootball.fragment.DataBaseCountryLeagueFragment
import com.melvavio.newscore.databasefootball.fragment.DataBaseHotLeagueFragment
import com.melvavio.newscore.dip2px
import com.melvavio.newscore.getStr
import com.melvavio.newscore.getStrArray
import com.melvavio.newscore.DATABASE_TYPE_AFRICA
import com.melvavio.newscore.DATABASE_TYPE_AMERICA
import com.melvavio.newscore.DATABASE_TYPE_ASIA
import com.melvavio.newscore.DATABASE_TYPE_EUROPE
import com.melvavio.newscore.DATABASE_TYPE_INTER
import com.melvavio.newscore.DATABASE_TYPE_OCEANIA
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.widget.MyHeightViewPager

class DataBaseFootballMainActivity : ViewFragment<IBaseContract.IDataBaseFootballMainPresenter>(),
    IBaseContract, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Number of hot pages, and also the number of dots in llPoint; it is set in responseData
     * before drawPoint and the page listener read it.
     */
    private var pager = 0
    /**
    是否编辑状态 true：编辑状态；false：未编辑状态
     */
    private var isEditState = false

    /**
     * Kept so a rebuild can detach the previous page listener; otherwise every response would
     * stack another listener on viewPagerHot.
     */
    private var hotPageListener: ViewPager.OnPageChangeListener? = null

    /**
     * Kept for the same reason as hotPageListener, so tabLayout holds only one selection listener
     * across rebuilds.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    override fun initPresenter(): IBaseContract.IDataBaseFootballMainPresenter {
        // The presenter gets this view so it can call back responseData or onError.
        return DataBaseFootballMainPresenter(this)
    }

    override fun getViewResId(): Int {
        return R.layout.activity_database_football_main_layout
    }

    override fun init() {
        initView()
        initEvent()
        initData()
    }

    private fun initView() {
        requireView().findViewById<TextView>(R.id.public_txt_title).text =
            getStr(R.string.database_main_football_title)
        requireView().findViewById<ImageView>(R.id.public_img_back).visibility = View.GONE
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
            .setOnRefreshListener(this)
        requireView().findViewById<ImageView>(R.id.ivHeadBg).let {
            ImageLoaderUtils.setImageResId(mContext, R.mipmap.img_yuanjiao, it)
        }
    }

    private fun initEvent() {
        requireView().findViewById<LinearLayout>(R.id.llSearchContent)
            .setOnClickListener {
                startActivity(
                    Intent(
                        mContext,
                        DataBaseFootballSearchLeagueActivity::class.java
                    )
                )
            }
        requireView().findViewById<ImageView>(R.id.ivWordOrder).setOnClickListener {
            startActivity(
                Intent(
                    mContext,
                    DataBaseFootballWorldRankingActivity::class.java
                )
            )
        }
        requireView().findViewById<TextView>(R.id.tvEditBtn).setOnClickListener {
            // The flag flips the button label between the two strings and toggles the tips;
            // INVISIBLE still reserves the tips' space.
            isEditState = !isEditState
            requireView().findViewById<TextView>(R.id.tvEditBtn)
                .text =
                if (isEditState) {
                    getStr(R.string.complete)
                } else {
                    getStr(R.string.custom_redact_cus)
                }
            requireView().findViewById<TextView>(R.id.tvEditTips).visibility =
                if (isEditState) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            // Data is requested again because isEditState only reaches the hot pages through
            // newInstance in responseData, so the existing pages never see the new value.
            initData()
        }
    }

    private fun initData() {
        mPresenter.requestData()
    }

    override fun onError() {
        // On failure, only the spinner and overlay are cleared; the pagers keep whatever the last
        // successful response built.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
        requireView().findViewById<RelativeLayout>(R.id.rl_loading_content)
            .visibility = View.GONE
    }

    override fun responseData() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
        requireView().findViewById<RelativeLayout>(R.id.rl_loading_content)
            .visibility = View.GONE
        // Read only after the presenter's callback, so it holds the result of the request that
        // just finished.
        val dataBaseHomeBean: DataBaseFootBallBean = mPresenter.getData()

        val adapter = BaseTabsAdapter(childFragmentManager)
        if (dataBaseHomeBean.hot != null) {
            val internation = dataBaseHomeBean.hot!!.internation
            if (internation != null) {

                val size = internation.size
                // Ceiling division into pages of 10. For example, 25 entries give 2 + 1 = 3 pages,
                // 20 give 2, and 0 give 0.
                pager = if (size % 10 == 0) {
                    size / 10
                } else {
                    size / 10 + 1
                }
                // Must follow the pager assignment, since one dot is drawn per page.
                drawPoint()
                // One empty title per page, because the hot pager shows no tab labels.
                val strings = Array(pager, { "" })
                for (i in 0 until pager) {
                    strings[i] = ""
                }
                adapter.titles = strings
                // With several pages, page i takes indexes i*10 to i*10+9 that exist; with 25
                // entries, page 2 gets 20 to 24. With one page, the whole list is passed. With
                // zero entries, the else branch still adds one fragment with an empty list, and no
                // dots are drawn.
                if (pager > 1) {
                    for (i in 0 until pager) {
                        val list = ArrayList<Internation>()
                        for (j in 0 until 10) {
                            val index = i * 10 + j
                            if (size > index) {
                                list.add(dataBaseHomeBean.hot!!.internation!![index])
                            }
                        }
                        adapter.addFragments(DataBaseHotLeagueFragment.newInstance(list, isEditState))
                    }
                } else {
                    adapter.addFragments(
                        DataBaseHotLeagueFragment.newInstance(
                            dataBaseHomeBean.hot!!.internation!!, isEditState
                        )
                    )
                }
            }
        }
        // The offscreen limit equals the page count, so every page is kept rather than recreated
        // while swiping.
        requireView().findViewById<MyHeightViewPager>(R.id.viewPagerHot).offscreenPageLimit =
            adapter.count

        // 设置Fragment
        requireView().findViewById<MyHeightViewPager>(R.id.viewPagerHot).adapter = adapter
        // Starts on the first page, matching drawPoint, which enables only the first dot.
        requireView().findViewById<MyHeightViewPager>(R.id.viewPagerHot)
            .setCurrentItem(0)
        // Drops the listener from the previous response before adding a new one.
        hotPageListener?.let {
            requireView().findViewById<MyHeightViewPager>(R.id.viewPagerHot)
                .removeOnPageChangeListener(it)
        }
        requireView().findViewById<MyHeightViewPager>(R.id.viewPagerHot)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageSelected(position: Int) {
                    // Enables exactly the dot at the selected position. When pager is 0, the loop
                    // body never runs, so the modulo is never taken with zero.
                    for (i in 0 until pager) {
                        val point: View =
                            requireView().findViewById<LinearLayout>(R.id.llPoint).getChildAt(i)
                        point.isEnabled = i == position % pager
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            }.also { hotPageListener = it })

        // Tab titles pair by position with the six fragments below (europe, asian, interna,
        // america, africa, oceania), so the array must list its entries in that order.
        val strArray = getStrArray(R.array.data_base_main_tabs)
        val adapter1 = BaseTabsAdapter(childFragmentManager)
        adapter1.titles = strArray
        adapter1.addFragments(
            DataBaseCountryLeagueFragment.newInstance(dataBaseHomeBean.europe, DATABASE_TYPE_EUROPE),
            DataBaseCountryLeagueFragment.newInstance(dataBaseHomeBean.asian, DATABASE_TYPE_ASIA),
            DataBaseCountryLeagueFragment.newInstance(dataBaseHomeBean.interna, DATABASE_TYPE_INTER),
            DataBaseCountryLeagueFragment.newInstance(dataBaseHomeBean.america, DATABASE_TYPE_AMERICA),
            DataBaseCountryLeagueFragment.newInstance(dataBaseHomeBean.africa, DATABASE_TYPE_AFRICA),
            DataBaseCountryLeagueFragment.newInstance(dataBaseHomeBean.oceania, DATABASE_TYPE_OCEANIA)
        )
        // Keeps all six league pages alive, like the hot pager.
        requireView().findViewById<MyHeightViewPager>(R.id.viewPagerLeague).offscreenPageLimit =
            adapter1.count

        // 设置Fragment
        requireView().findViewById<MyHeightViewPager>(R.id.viewPagerLeague).adapter = adapter1
        requireView().findViewById<MyHeightViewPager>(R.id.viewPagerLeague)
            .setCurrentItem(0)
        // Drops the tab listener from the previous response before adding a new one.
        tabSelectedListener?.let {
            requireView().findViewById<TabLayout>(R.id.tabLayout).removeOnTabSelectedListener(it)
        }
        requireView().findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab?) {
            }

            // Restores normal weight to the tab being left; the span covers the whole trimmed
            // text, and the tab text is replaced by that trimmed copy.
            override fun onTabUnselected(p0: TabLayout.Tab?) {
                if (p0 != null && p0.text != null) {
                    val string = SpannableString(p0.text.toString().trim())
                    string.setSpan(
                        StyleSpan(Typeface.NORMAL),
                        0,
                        p0.text.toString().trim().length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    p0.text = string
                }
            }

            // Bolds the newly selected tab's trimmed text, the counterpart of onTabUnselected.
            override fun onTabSelected(p0: TabLayout.Tab?) {
                if (p0 != null && p0.text != null) {
                    val string = SpannableString(p0.text.toString().trim())
                    string.setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        p0.text.toString().trim().length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    p0.text = string
                }
            }

        }.also { tabSelectedListener = it })
        // Called after adapter1 is attached, so the tabs are created from its titles.
        requireView().findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(
            requireView().findViewById<MyHeightViewPager>(R.id.viewPagerLeague)
        )
        // Scrollable mode lets all six titles keep their width instead of being squeezed.
        requireView().findViewById<TabLayout>(R.id.tabLayout)
            .tabMode = TabLayout.MODE_SCROLLABLE
    }

    /**
     * 绘制小圆点
     */
    private fun drawPoint() {
        // Dots are 5 dp squares, and every dot but the first has a 5 dp left margin.
        val padding_5 = dip2px(mContext, 5f)
        // Old dots are cleared first, because drawPoint runs on every response.
        requireView().findViewById<LinearLayout>(R.id.llPoint).removeAllViews()
        for (i in 0 until pager) {
            val point = View(mContext)
            val params = LinearLayout.LayoutParams(padding_5, padding_5)
            if (i != 0) {
                params.leftMargin = padding_5
            }
            // Only the first dot starts enabled, matching the pager reset to item 0.
            point.isEnabled = i == 0
            point.setBackgroundResource(R.drawable.red_small_dot_style)
            point.layoutParams = params
            requireView().findViewById<LinearLayout>(R.id.llPoint).addView(point)
        }
    }

    override fun onRefresh() {
        // Repeats the request; the spinner is stopped in responseData or onError.
        initData()
    }
}
