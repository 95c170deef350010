/*
 * Walks the record list through its bought and published tabs for football and basketball, then
 * the collection list. After each row tap, opened() checks which detail activity the tap started
 * and with which thirdId. A second test taps the list footer twice in a row and counts
 * /tj/view/mybuy requests around the taps, to show the next page is asked for only once.
 */
package com.melvavio.newscore.recommend

import org.junit.Rule
import android.view.View
import android.widget.RadioButton
import androidx.viewpager.widget.ViewPager
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.recommend.activity.BettingRecommendBasketInfoActivity
import com.melvavio.newscore.recommend.activity.BettingRecommendCollectionListBasActivity
import com.melvavio.newscore.recommend.activity.BettingRecommendInfoActivity
import com.melvavio.newscore.recommend.activity.BettingRecommendRecordListActivity
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** My bought and published recommendations (football, basketball) and my collections, rows opening the detail. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RecordsCollectionsTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()
    @Before fun setUp() { AppTestSupport.server() }

    /**
     * This reads the next started intent, so it must follow the tap that starts it; if nothing was
     * started, the !! throws.
     */
    private fun opened(cls: Class<*>, tjId: String) {
        val next = AppTestSupport.nextStarted()!!
        assertEquals(cls.name, next.component!!.className)
        assertEquals(tjId, next.getStringExtra("thirdId"))
    }

    @Test fun recordsAndCollections() {
        AppTestSupport.logIn()
        val r = AppTestSupport.launch<BettingRecommendRecordListActivity>()
        // A lambda, so every check in awaitTexts reads the decor view afresh.
        val root = { r.window.decorView }
        awaitTexts(root, "已购买", "已发布", "热刺 VS 纽卡", "维拉 VS 埃弗顿")
        AppTestSupport.screenshot(r, "records-bought")
        tapText(root(), "维拉 VS 埃弗顿")
        opened(BettingRecommendInfoActivity::class.java, "t0902")
        tapText(root(), "已发布")
        awaitTexts(root, "切尔西 VS 布伦特福德", "富勒姆 VS 狼队")

        // The sport switch is a RadioButton, and after it the same tabs list basketball records.
        r.findViewById<RadioButton>(R.id.tvBtnBasketball).performClick()
        awaitTexts(root, "湖人 VS 快船", "掘金 VS 太阳")
        tapText(root(), "掘金 VS 太阳")
        opened(BettingRecommendBasketInfoActivity::class.java, "b0902")
        tapText(root(), "已发布")
        awaitTexts(root, "勇士 VS 国王", "雄鹿 VS 76人")

        val c = AppTestSupport.launch<BettingRecommendCollectionListBasActivity>()
        awaitTexts({ c.window.decorView }, "我的收藏", "曼城VS利物浦", "阿森纳VS切尔西")
        // The collection list must show this match once, not twice.
        assertEquals(1, AppTestSupport.textOf(c.window.decorView).count { it == "曼城VS利物浦" })
        tapText(c.window.decorView, "阿森纳VS切尔西")
        opened(BettingRecommendInfoActivity::class.java, "t1002")
    }

    @Test fun footerTappedTwiceAsksForTheNextPageOnce() {
        AppTestSupport.logIn()
        val r = AppTestSupport.launch<BettingRecommendRecordListActivity>()
        awaitTexts({ r.window.decorView }, "热刺 VS 纽卡", "没有更多数据了")
        val pages = { StandInServer.requests.count { it.path!!.startsWith("/tj/view/mybuy") } }
        val before = pages()
        // The walk goes up from the footer text to the first ancestor with a click listener,
        // because the text itself need not be clickable.
        val footer = generateSequence<View>(AppTestSupport.findText(r.window.decorView, "没有更多数据了")) { it.parent as? View }.first { it.hasOnClickListeners() }
        footer.performClick(); footer.performClick()
        AppTestSupport.awaitUntil { pages() > before }
        // A real sleep after the first page request arrives gives a duplicate request time to show
        // up before the count.
        Thread.sleep(500)
        // Two taps, exactly one more page request.
        assertEquals(before + 1, pages())
    }
}
