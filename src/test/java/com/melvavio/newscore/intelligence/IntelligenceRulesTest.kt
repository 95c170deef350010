package com.melvavio.newscore.intelligence

import org.junit.Rule
import android.content.Intent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.melvavio.data.bean.intelligencebean.FootBallLeagueMatchListBean
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.AppTestSupport.launch
import com.melvavio.newscore.R
import com.melvavio.newscore.databasefootball.DbUi
import com.melvavio.newscore.intelligence.comparator.FootInfoLeagueComparator
import com.melvavio.newscore.intelligence.fragment.FootInfoPagerActivity
import com.melvavio.newscore.utils.DateUtil
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The filters, sorting, date bounds and error paths the intelligence centre rests on. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IntelligenceRulesTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()
    /**
     * Every wait below expects the canned answers that AppTestSupport.server() sets up before each
     * test.
     */
    @Before fun setUp() { AppTestSupport.server() }

    /**
     * Returns only after both teams have rendered, so a later filter or click acts on a list that
     * has loaded.
     */
    private fun open(): FootInfoPagerActivity {
        val a = launch<FootInfoPagerActivity>()
        DbUi.awaitTexts({ a.window.decorView }, "曼城", "上海海港")
        return a
    }

    /** Returns [result] from the match filter screen, as that screen's save button does. */
    private fun filter(a: FootInfoPagerActivity, result: Intent) {
        // The settings button opens a popup menu, and its alert_match item starts the filter
        // screen for a result.
        a.findViewById<View>(R.id.public_btn_set).performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.alert_match).performClick()
        // Delivers the given Intent with result code 1 against the recorded request, as if the
        // filter screen had returned it.
        shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, 1, result)
    }

    @Test fun handicapFilterUsesLetOrSizeHandicapByType() {
        val a = open()
        val root = { a.window.decorView }
        filter(a, Intent().putExtra("handicap", "1").putExtra("handicapType", "1"))
        // With handicap 1 and type 1, 曼城 must drop out while 上海海港 stays.
        AppTestSupport.awaitUntil(stepMs = 20) { "曼城" !in DbUi.shown(root()) }
        assertEquals(true, "上海海港" in DbUi.shown(root()))

        filter(a, Intent().putExtra("leagueIds", "36").putExtra("handicap", "3").putExtra("handicapType", "0"))
        // League 36 with handicap 3 and type 0 leaves no rows, so the wait is for the no-data
        // panel to show.
        AppTestSupport.awaitUntil(stepMs = 20) { a.findViewById<View>(R.id.noDatasLl).isShown }
        assertFalse("上海海港" in DbUi.shown(root()) || "曼城" in DbUi.shown(root()))
    }

    @Test fun dateArrowsStopThreeDaysAheadAndServerErrorOffersRetry() {
        val a = open()
        // Three right taps from today reach the third day ahead, where the right arrow becomes
        // INVISIBLE.
        repeat(3) { a.findViewById<View>(R.id.iv_right).performClick() }
        assertEquals(View.INVISIBLE, a.findViewById<View>(R.id.iv_right).visibility)
        val inThreeDays = DateUtil.getOldDate(DateUtil.getMomentDate(), 3)
        // Confirms that a request carrying the third day's date string was actually sent.
        AppTestSupport.awaitUntil { StandInServer.requests.any { StandInServer.params(it).contains("date" to inThreeDays) } }
        Thread.sleep(500) // the answers to the three dates land before the failing one is asked
        AppTestSupport.awaitUntil { true }

        // From here todayInfoList answers status 500 with body "{}", so the left tap that follows
        // fails into networkErrorLl.
        StandInServer.override("footballDataBase/core/footballInformation.todayInfoList.do", "{}", 500)
        a.findViewById<View>(R.id.iv_left).performClick()
        AppTestSupport.awaitUntil { a.findViewById<View>(R.id.networkErrorLl).isShown }
        // The reset comes before the retry tap, so the retry gets normal answers and both teams
        // come back.
        StandInServer.reset()
        a.findViewById<View>(R.id.networkErrorBtn).performClick()
        DbUi.awaitTexts({ a.window.decorView }, "曼城", "上海海港")
    }

    @Test fun finishedDataListsHomeLetAndHomeBeLetPlatesApart() {
        val a = open()
        a.findViewById<ViewPager>(R.id.view_pager_info).currentItem = 1
        DbUi.awaitTexts({ a.window.decorView }, "主队让球盘路", "全场主队让平手盘路，共4场", "主队受让盘路", "全场主队受让平半盘路，共4场")
    }

    @Test fun leagueComparatorSortsByColumnThenByNum() {
        fun bean(num: Int, win: String, draw: String, lost: String) =
            FootBallLeagueMatchListBean(num, "", 0, 0, win, draw, lost, 0, 0, 0, "", "")
        val a = bean(1, "50", "20", "30"); val b = bean(2, "40", "35", "25"); val c = bean(3, "50", "10", "40")
        // In column 1, win 50 sorts before 40, and the tie at 50 puts num 1 before 3. Flipping the
        // second argument reverses the whole order, the tie included.
        assertEquals(listOf(a, c, b), listOf(b, c, a).sortedWith(FootInfoLeagueComparator(1, true, true)))
        assertEquals(listOf(b, c, a), listOf(a, b, c).sortedWith(FootInfoLeagueComparator(1, false, true)))
        // In column 2 the draw values sort 35, 20, 10, and a false third argument turns this into
        // 10, 20, 35.
        assertEquals(listOf(b, a, c), listOf(a, b, c).sortedWith(FootInfoLeagueComparator(2, true, true)))
        assertEquals(listOf(c, a, b), listOf(a, b, c).sortedWith(FootInfoLeagueComparator(2, true, false)))
    }
}
