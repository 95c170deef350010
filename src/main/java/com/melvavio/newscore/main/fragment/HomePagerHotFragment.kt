/*
 * Builds a home page whose header holds an advert pager, paged menu icons, a scrolling notice
 * banner and a horizontal match row, above a tabbed pager of seven SocialCirclesListFragment
 * lists. Lists arrive either through the arguments that newInstance packs and init reads back, or
 * later through onRefreshData. Both paths end in setAdvertData and setMatchData, which rebuild the
 * header from the four list fields. The header's height is measured once after its first layout
 * and used by hideTopView and showTopView. Pull-to-refresh asks the parent HomePagerFragment to
 * reload and refreshes only the list on the tab tracked in currentIndex.
 */
package com.melvavio.newscore.main.fragment

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.View.GONE
import android.view.View.OnClickListener
import android.view.View.VISIBLE
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import androidx.viewpager.widget.ViewPager.OnPageChangeListener
import com.google.android.material.tabs.TabLayout
import com.melvavio.data.bean.mainbean.AdvertBean
import com.melvavio.data.bean.mainbean.HotMatchBean
import com.melvavio.data.bean.mainbean.HotNews
import com.melvavio.data.bean.mainbean.MenuListBean
import com.melvavio.data.bean.mainbean.NoticeBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseFragment
import com.melvavio.newscore.base.adapter.BaseTabsAdapter
import com.melvavio.newscore.dip2px
import com.melvavio.newscore.getStrArray
import com.melvavio.newscore.listener.ViewPagerMoveListener
import com.melvavio.newscore.main.adapter.HomeAdvertAdapter
import com.melvavio.newscore.main.adapter.HomePagerMatchAdapter
import com.melvavio.newscore.socialcircles.fragment.SocialCirclesListFragment
import com.melvavio.newscore.sportsinformation.activity.WebViewH5Activity
import com.melvavio.newscore.utils.AnimUtils
import com.melvavio.newscore.widget.MyViewPager
import com.melvavio.newscore.widget.ScrollNoticeBanner

class HomePagerHotFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener {
    companion object {
        /**
         * The bundle keys must match the ones init reads; notice and menuIcons may be null, and a
         * null list read back leaves that header section unbuilt.
         */
        fun newInstance(
            advert: ArrayList<AdvertBean>, match: ArrayList<HotMatchBean>,
            news: ArrayList<HotNews>, notice: ArrayList<NoticeBean>?, menuIcons: ArrayList<MenuListBean>?
        ): HomePagerHotFragment {
            val fragment = HomePagerHotFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList("advert", advert)
            bundle.putParcelableArrayList("match", match)
            bundle.putParcelableArrayList("news", news)
            bundle.putParcelableArrayList("notice", notice)
            bundle.putParcelableArrayList("menu_icon", menuIcons)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Null or empty lists mean the matching header section is skipped; onRefreshData replaces all
     * four wholesale.
     */
    private var advertList: ArrayList<AdvertBean>? = null
    private var matchList: ArrayList<HotMatchBean>? = null
    private var noticeList: ArrayList<NoticeBean>? = null
    private var menuList: ArrayList<MenuListBean>? = null

    override fun getViewResId(): Int {
        return R.layout.fragment_home_pager_hot_child_layout
    }

    /**
     * Left empty: this fragment gets its data from its arguments and from onRefreshData rather
     * than loading it here.
     */
    override fun fetchData() {

    }

    /**
     * Arguments are read before initView because setAdvertData and setMatchData build the header
     * from these fields.
     */
    override fun init() {
        arguments?.let {
            advertList = it.getParcelableArrayList("advert")
            matchList = it.getParcelableArrayList("match")
            noticeList = it.getParcelableArrayList("notice")
            menuList = it.getParcelableArrayList("menu_icon")

        }

        initView()
        initEvent()
    }

    /**
     * Held so onRefresh can reach the list on the selected tab by its index.
     */
    private var footFragment: SocialCirclesListFragment? = null
    private var basketFragment: SocialCirclesListFragment? = null
    private var eSportsFragment: SocialCirclesListFragment? = null

    private var yingchaoFragment: SocialCirclesListFragment? = null
    private var xijiaFragment: SocialCirclesListFragment? = null
    private var yijiaFragment: SocialCirclesListFragment? = null
    private var nbaFragment: SocialCirclesListFragment? = null

    /**
     * Starts at 0 to match the pager's first page; onPageSelected keeps it current.
     */
    private var currentIndex = 0

    private fun initView() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.setOnRefreshListener(this)

        setAdvertData()
        setMatchData()

        // Reading measuredHeight here directly would give 0 before layout, so the height is taken
        // on the first global layout; the listener then removes itself so it runs only once.
        requireView().findViewById<LinearLayout>(R.id.llHeadContent)?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                requireView().findViewById<LinearLayout>(R.id.llHeadContent)?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                topViewHeight = requireView().findViewById<LinearLayout>(R.id.llHeadContent)?.measuredHeight ?: 0
            }
        })

        // The order of addFragments below sets each tab's position, and onRefresh's when branches
        // rely on that same order.
        footFragment = SocialCirclesListFragment.newInstance(3, true)
        basketFragment = SocialCirclesListFragment.newInstance(4, true)
        yingchaoFragment = SocialCirclesListFragment.newInstance(7, true)
        xijiaFragment = SocialCirclesListFragment.newInstance(8, true)
        yijiaFragment = SocialCirclesListFragment.newInstance(9, true)
        nbaFragment = SocialCirclesListFragment.newInstance(10, true)
        eSportsFragment = SocialCirclesListFragment.newInstance(5, true)


        val newsAdapter = BaseTabsAdapter(childFragmentManager)
        // TabLayout takes its labels from these titles, paired by index with the fragments added
        // below.
        val titleList = getStrArray(R.array.home_social_circles_tabs)

        newsAdapter.addFragments(
            footFragment!!,
            basketFragment!!,
            yingchaoFragment!!,
            xijiaFragment!!,
            yijiaFragment!!,
            nbaFragment!!,
            eSportsFragment!!
        )
        newsAdapter.titles = titleList
        // With the limit equal to the page count (seven), every tab page stays attached instead of
        // being destroyed when off screen.
        requireView().findViewById<MyViewPager>(R.id.viewPager).offscreenPageLimit = newsAdapter.count
        requireView().findViewById<MyViewPager>(R.id.viewPager).adapter = newsAdapter

        requireView().findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(
            requireView().findViewById<MyViewPager>(
                R.id.viewPager
            )
        )
        requireView().findViewById<TabLayout>(R.id.tabLayout).tabMode = TabLayout.MODE_FIXED

        requireView().findViewById<TabLayout>(R.id.tabLayout)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {

                }

                // A new SpannableString built from the plain trimmed text drops the size span from
                // selection, leaving the label at normal size.
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    if (tab?.text != null) {
                        val text = tab.text.toString().trim()
                        val builderNormal = SpannableString(text)
                        builderNormal.setSpan(StyleSpan(Typeface.NORMAL), 0, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        tab.text = builderNormal
                    }
                }

                // Enlarges the selected label to 1.1 times its size; rebuilding from toString
                // discards any earlier spans.
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    if (tab?.text != null) {
                        val text = tab.text.toString().trim()
                        val builderNormal = SpannableString(text)
                        builderNormal.setSpan(
                            RelativeSizeSpan(1.1f), 0, text.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        tab.text = builderNormal
                    }
                }

            })
    }

    private fun initEvent() {
        requireView().findViewById<MyViewPager>(R.id.viewPager)
            .setViewPagerMoveListener(object : ViewPagerMoveListener {
                // Only an upward move collapses the header; showing it again is left to callers of
                // showTopView.
                override fun moveDirection(isUP: Boolean) {
                    if (isUP) {
                        hideTopView()
                    }
                }
            })

        requireView().findViewById<MyViewPager>(R.id.viewPager)?.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                currentIndex = position
            }

        })
    }

    /**
     * The spinner is cleared at once rather than after loading. Then only the visible list
     * reloads: for example, currentIndex 3 reaches xijiaFragment, the fourth fragment added; an
     * index above 6 matches no branch.
     */
    override fun onRefresh() {
        if (parentFragment is HomePagerFragment) {
            (parentFragment as HomePagerFragment).initData()
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.isRefreshing = false

        when (currentIndex) {
            0 -> {
                footFragment?.onRefreshData()
            }

            1 -> {
                basketFragment?.onRefreshData()
            }

            2 -> {
                yingchaoFragment?.onRefreshData()
            }

            3 -> {
                xijiaFragment?.onRefreshData()
            }

            4 -> {
                yijiaFragment?.onRefreshData()
            }

            5 -> {
                nbaFragment?.onRefreshData()
            }

            6 -> {
                eSportsFragment?.onRefreshData()
            }

        }

    }

    /**
     * With a null or empty advert list, the pager keeps whatever adapter it already had.
     */
    private fun setAdvertData() {
        if (advertList != null && advertList!!.isNotEmpty()) {
            val adapter = HomeAdvertAdapter(
                mContext, requireView().findViewById<ViewPager>(R.id.advertViewPager),
                advertList!!, requireView().findViewById<LinearLayout>(R.id.llPoint), false
            )
            requireView().findViewById<ViewPager>(R.id.advertViewPager)?.adapter = adapter
        }

        if (menuList != null && menuList!!.isNotEmpty()) {
            val size = menuList?.size ?: 0
            val adapter = BaseTabsAdapter(childFragmentManager)
            // Four menu icons per page
            val pageCount = if (size % 4 == 0) {
                // Worked example: 8 icons give 2 pages; 10 icons give 10 / 4 + 1 = 3 pages.
                size / 4
            } else {
                size / 4 + 1
            }
            // The menu pager shows no titles, so each page gets an empty one.
            val tabs = Array(pageCount) { "" }

            (0 until pageCount).forEach { page ->
                tabs[page] = ""
            }
            (0 until pageCount).forEach { page ->
                tabs[page] = ""
            }
            adapter.titles = tabs

            // Page p takes indices p*4 to p*4+3 that exist; with 10 icons, page 2 checks 8 to 11
            // and holds only 8 and 9. A single page takes the whole list of one to four icons.
            if (pageCount > 1) {
                (0 until pageCount).forEach { page ->
                    val list = arrayListOf<MenuListBean>()
                    (0..3).forEach { imgIndex ->
                        val index = page * 4 + imgIndex
                        if (size > index) {
                            list.add(menuList!![index])
                        }
                    }

                    adapter.addFragments(HomePagerMenuFragment.newInstance(list))

                }

            } else {
                adapter.addFragments(HomePagerMenuFragment.newInstance(menuList!!))
            }

            requireView().findViewById<ViewPager>(R.id.viewPageMenu).offscreenPageLimit = adapter.count
            requireView().findViewById<ViewPager>(R.id.viewPageMenu).adapter = adapter

            // Starting on the first page matches the dots below, where only index 0 begins
            // enabled.
            requireView().findViewById<ViewPager>(R.id.viewPageMenu).currentItem = 0

            // Old dots are cleared first, so a refresh does not pile new dots onto earlier ones.
            requireView().findViewById<LinearLayout>(R.id.menuPoint)?.removeAllViews()

            // Each dot is a 5 dp square with a 5 dp gap before every dot but the first; the
            // selector drawable shows the enabled state.
            val dp5 = mContext.dip2px(5f)
            (0 until pageCount).forEach { index ->
                val view = View(mContext)
                val layoutParams = LinearLayout.LayoutParams(dp5, dp5)
                if (index != 0) layoutParams.leftMargin = dp5
                view.isEnabled = index == 0
                view.setBackgroundResource(R.drawable.v_lunbo_point_selector)
                view.layoutParams = layoutParams
                requireView().findViewById<LinearLayout>(R.id.menuPoint)?.addView(view)
            }

            val viewPageMenu = requireView().findViewById<ViewPager>(R.id.viewPageMenu)
            // A refresh replaces the listener of the earlier data instead of adding another.
            (viewPageMenu.getTag(R.id.viewPageMenu) as? OnPageChangeListener)?.let { viewPageMenu.removeOnPageChangeListener(it) }
            val pageChangeListener = object : OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                // Position is below pageCount, which never exceeds size, so position % size equals
                // position: the dot at the selected page turns on and the rest off. getChildAt
                // gives null past the last dot, and the ?. call skips it.
                override fun onPageSelected(position: Int) {
                    (0 until size).forEach { navIndex ->
                        requireView().findViewById<LinearLayout>(R.id.menuPoint)?.getChildAt(navIndex)
                            ?.isEnabled = navIndex == position % size
                    }
                }

            }
            viewPageMenu.addOnPageChangeListener(pageChangeListener)
            // The tag keyed by this view's id is where the next call finds the listener to remove.
            viewPageMenu.setTag(R.id.viewPageMenu, pageChangeListener)
        }

    }

    private fun setMatchData() {
        if (noticeList != null && noticeList!!.isNotEmpty()) {
            // The list is set before scrolling starts so the banner has items to cycle through.
            requireView().findViewById<ScrollNoticeBanner>(R.id.tvBroadcastText)?.setList(noticeList!!)
            requireView().findViewById<ScrollNoticeBanner>(R.id.tvBroadcastText)?.startScroll()
        }

        // Hiding the whole container when there are no notices keeps a banner built from earlier
        // data out of sight.
        requireView().findViewById<LinearLayout>(R.id.llBroadcastContent)?.visibility =
            if (noticeList != null && noticeList!!.isNotEmpty()) VISIBLE else GONE
        // setOnClickListener replaces the earlier handler, and noticeList is read at click time,
        // so a click uses the latest data.
        requireView().findViewById<ScrollNoticeBanner>(R.id.tvBroadcastText)?.setOnClickListener(object :
            OnClickListener {
            override fun onClick(v: View?) {
                noticeList?.let {
                    // The size check guards against a banner position beyond the current list;
                    // only relationType 1 opens WebViewH5Activity, with relationStr as the URL and
                    // relationTitle as the title, and other types do nothing.
                    if (it.size > requireView().findViewById<ScrollNoticeBanner>(R.id.tvBroadcastText).getPosition()) {
                        val data = it[requireView().findViewById<ScrollNoticeBanner>(R.id.tvBroadcastText).getPosition()]

                        if (data.relationType == 1) {
                            mContext.startActivity(
                                Intent(mContext, WebViewH5Activity::class.java)
                                    .putExtra("showUrl", data.relationStr)
                                    .putExtra("title", data.relationTitle)
                            )
                        }
                    }
                }
            }
        })

        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        requireView().findViewById<RecyclerView>(R.id.recyclerViewMatch)?.layoutManager = manager
        // A null matchList gives an empty row; each call builds a fresh adapter over
        // the current list.
        matchAdapter = HomePagerMatchAdapter(matchList ?: arrayListOf())

        requireView().findViewById<RecyclerView>(R.id.recyclerViewMatch)?.adapter = matchAdapter

        // Records the match row's height after its first layout; each call adds a new one-shot
        // listener that removes itself.
        requireView().findViewById<RecyclerView>(R.id.recyclerViewMatch)?.viewTreeObserver?.addOnGlobalLayoutListener(
            object : OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    requireView().findViewById<RecyclerView>(R.id.recyclerViewMatch)?.viewTreeObserver?.removeOnGlobalLayoutListener(
                        this
                    )
                    hotMatchViewHeight = requireView().findViewById<RecyclerView>(R.id.recyclerViewMatch)?.measuredHeight ?: 0
                }
            })

    }

    /**
     * The measured match-row height that showTopView restores; it stays 0 until the row has been
     * laid out.
     */
    private var hotMatchViewHeight = 0

    /**
     * Stays 0 until the header's first layout, so hiding or showing before then passes 0 to
     * AnimUtils.
     */
    private var topViewHeight = 0

    private var matchAdapter: HomePagerMatchAdapter? = null

    /**
     * Acts only while the header is visible, passing 0 and the measured height to
     * AnimUtils.closeAnimate.
     */
    private fun hideTopView() {
        if (requireView().findViewById<LinearLayout>(R.id.llHeadContent)?.visibility == VISIBLE) {
            AnimUtils.closeAnimate(requireView().findViewById<LinearLayout>(R.id.llHeadContent), 0, topViewHeight)

        }
    }

    /**
     * Acts only when the header is GONE: it animates the header open, sets the match row back to
     * its measured height and notifies the adapter so its rows rebind.
     */
    fun showTopView() {
        if (requireView().findViewById<LinearLayout>(R.id.llHeadContent)?.visibility == GONE) {
            AnimUtils.openAnim(requireView().findViewById<LinearLayout>(R.id.llHeadContent), 0, topViewHeight)
            requireView().findViewById<RecyclerView>(R.id.recyclerViewMatch).layoutParams.height = hotMatchViewHeight
            matchAdapter?.notifyDataSetChanged()
        }

    }

    /**
     * Any argument may be null, which skips that section on the rebuild; the seven tab lists are
     * not refreshed here.
     */
    fun onRefreshData(
        advert: ArrayList<AdvertBean>?,
        match: ArrayList<HotMatchBean>?,
        notice: ArrayList<NoticeBean>?,
        menu: ArrayList<MenuListBean>?
    ) {
        advertList = advert
        matchList = match
        noticeList = notice
        menuList = menu
        setAdvertData()
        setMatchData()

    }
}
