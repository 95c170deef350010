package com.melvavio.newscore.main

import org.junit.Rule
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.AppTestSupport.awaitUntil
import com.melvavio.newscore.AppTestSupport.textOf
import com.melvavio.newscore.R
import com.melvavio.newscore.main.fragment.HomePagerChildFragment
import com.melvavio.newscore.main.fragment.HomePagerFragment
import com.melvavio.newscore.main.fragment.HomePagerHotFragment
import com.melvavio.newscore.scorelistfootball.worldcup.DataBaseWorldCupFragment
import com.melvavio.newscore.sportsinformation.activity.WebViewH5Activity
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import java.time.Duration
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home feed's rules: a failed index, a refresh without hot matches, notices, the world-cup tag, a tag's news list states and pages. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedRulesTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    @Before
    fun setUp() {
        AppTestSupport.server()
    }

    private fun home(): HomePagerFragment {
        val main = AppTestSupport.launch<MainActivity>()
        main.findViewById<View>(R.id.rb_main_home).performClick()
        var home: HomePagerFragment? = null
        // The lambda assigns the outer var on each poll, so the helper returns the fragment found
        // by the last successful poll.
        awaitUntil { home = main.supportFragmentManager.fragments.firstOrNull { it is HomePagerFragment && it.isVisible } as HomePagerFragment?; home != null }
        return home!!
    }

    /**
     * This checks only the view's own visibility flag, unlike isShown, which also requires every
     * ancestor to be visible.
     */
    private fun shown(root: View, id: Int) = root.findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun failedIndexShowsNoData() {
        // The index answers 500 with a non-JSON body, and that must end in the 暂无数据 panel.
        StandInServer.override("infomation/main/index", "busy", 500)
        val home = home()
        awaitUntil { shown(home.requireView(), R.id.noDatasLl) }
        assertTrue(textOf(home.requireView()).contains("暂无数据"))
    }

    @Test
    fun aRefreshWithoutHotMatchesEmptiesTheMatchRow() {
        val home = home()
        var hot: HomePagerHotFragment? = null
        // Only a hot fragment whose view exists counts, since its recycler is read next.
        awaitUntil { hot = home.childFragmentManager.fragments.filterIsInstance<HomePagerHotFragment>().firstOrNull { it.view != null }; hot != null }
        val matches = hot!!.requireView().findViewById<RecyclerView>(R.id.recyclerViewMatch)
        // The seeded index has two hot matches, so the row starts with 2 items.
        awaitUntil { matches.adapter?.itemCount == 2 }
        // This body has no hotMatch key at all, and the refresh must still clear the two old
        // matches down to 0.
        StandInServer.override("infomation/main/index", """{"code":"200","hotTag":[{"id":"1","tag_name":"热门"}],"indexAdvert":[],"hotNews":[],"systemMessage":[],"menueIcons":[]}""")
        hot!!.onRefresh()
        awaitUntil { matches.adapter!!.itemCount == 0 }
    }

    @Test
    fun onlyALinkedNoticeOpensItsPage() {
        val home = home().requireView()
        awaitUntil { textOf(home).contains("曼城") }
        val notice = home.findViewById<View>(R.id.tvBroadcastText)
        // Advancing the clock by one second lets the banner show its first notice before the
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        notice.performClick()
        // The first notice carries a link, so the click opens WebViewH5Activity with its showUrl
        // and the title 公告.
        AppTestSupport.nextStarted()!!.let {
            assertEquals(WebViewH5Activity::class.java.name, it.component!!.className)
            assertEquals("https://example.com/h5/notice/1", it.getStringExtra("showUrl"))
            assertEquals("公告", it.getStringExtra("title"))
        }
        // Five more seconds move the banner to the second notice, and clicking that one starts
        // nothing.
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        assertTrue(textOf(notice).contains("本周末英超收官战全程直播"))
        notice.performClick()
        assertNull(AppTestSupport.nextStarted())
    }

    @Test
    fun aRefreshWithFewerNoticesKeepsTheBannerGoing() {
        val home = home()
        awaitUntil { textOf(home.requireView()).contains("曼城") }
        val hot = home.childFragmentManager.fragments.filterIsInstance<HomePagerHotFragment>().first { it.view != null }
        val notice = hot.requireView().findViewById<View>(R.id.tvBroadcastText)
        // the banner moves on to the second of two notices, then a refresh brings only one
        repeat(6) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        assertTrue(textOf(notice).contains("本周末英超收官战全程直播"))
        // A single notice replaces the two, while the banner sits on the second one.
        StandInServer.override("infomation/main/index", """{"code":"200","hotTag":[{"id":"1","tag_name":"热门"}],"indexAdvert":[],"hotNews":[],"menueIcons":[],
            "systemMessage":[{"id":"3","msgContent":"新赛季开幕","relationType":1,"relationStr":"https://example.com/h5/notice/3","relationTitle":"开幕"}]}""")
        hot.onRefresh()
        // The match row dropping to 0 shows that this refresh's answer has been applied.
        awaitUntil { hot.requireView().findViewById<RecyclerView>(R.id.recyclerViewMatch).adapter!!.itemCount == 0 }
        notice.performClick()
        // The click must open notice 3, not act on a position left over from the two-notice list.
        assertEquals("https://example.com/h5/notice/3", AppTestSupport.nextStarted()!!.getStringExtra("showUrl"))
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        assertTrue(textOf(notice).contains("新赛季开幕"))
    }

    @Test
    fun worldCupTagShowsTheWorldCupPage() {
        // The tag with id 38543 must become a DataBaseWorldCupFragment, placed between the hot
        // page and the 英超 page.
        StandInServer.override("infomation/main/index", """{"code":"200","hotTag":[{"id":"1","tag_name":"热门"},{"id":"38543","tag_name":"世界杯"},
            {"id":"101","tag_name":"英超"}],"indexAdvert":[],"hotMatch":[],"hotNews":[],"systemMessage":[],"menueIcons":[]}""")
        val home = home()
        var pages: List<Fragment> = emptyList()
        awaitUntil { pages = home.childFragmentManager.fragments; pages.size == 3 }
        assertEquals(listOf("HomePagerHotFragment", "DataBaseWorldCupFragment", "HomePagerChildFragment"), pages.map { it.javaClass.simpleName })
        assertTrue(pages[1] is DataBaseWorldCupFragment)
    }

    @Test
    fun newsListShowsErrorNoDataAndLoadsMorePages() {
        val list = "infomation/newsApi/news/101/list"
        // Tag 102's list fails with status 500, so its page can show the network-error panel.
        StandInServer.override("infomation/newsApi/news/102/list", "busy", 500)
        val home = home()
        val tabs = home.requireView().findViewById<TabLayout>(R.id.tabLayout)
        var pages: List<HomePagerChildFragment> = emptyList()
        // The hot page is not a HomePagerChildFragment, so the two pages found are tags 101 and
        // 102, in tab order.
        awaitUntil { pages = home.childFragmentManager.fragments.filterIsInstance<HomePagerChildFragment>().filter { it.view != null }; pages.size == 2 }
        val tags = pages.map { it.requireView() }
        // Tab 2 is tag 102, which fails, and tab 1 is tag 101, which loads its seeded news.
        tabs.getTabAt(2)!!.select()
        awaitUntil { shown(tags[1], R.id.networkErrorLl) }
        tabs.getTabAt(1)!!.select()
        awaitUntil { textOf(tags[0]).contains("英超：周末焦点战前瞻") }
        // scrolling to the end binds the last row, which asks for page 2; an empty page adds nothing
        StandInServer.override(list, """{"code":"200","value":{"list":[]}}""")
        val rows = tags[0].findViewById<RecyclerView>(R.id.recyclerView)
        // 10,000 px is enough to reach the end of the seeded rows.
        rows.scrollBy(0, 10_000)
        awaitUntil { StandInServer.requests.last { it.path!!.contains(list) }.requestUrl!!.queryParameter("pageNum") == "2" }
        // The empty page 2 leaves the four rows from page 1.
        assertEquals(4, rows.adapter!!.itemCount)

        // a refresh asks for page 1 again; an empty first page shows the no-data panel
        pages[0].onRefresh()
        awaitUntil { shown(tags[0], R.id.noDatasLl) }
        // The refresh's request must ask for page 1 again, not page 3.
        assertEquals("1", StandInServer.requests.last { it.path!!.contains(list) }.requestUrl!!.queryParameter("pageNum"))
    }
}
