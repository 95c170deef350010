/*
 * One end-to-end walk through the intelligence centre, opened with the intent that DbUi.jump
 * builds for key 14. It checks in turn: tapping a match opens the football details screen for that
 * match, the date dialog sends yesterday's date, and the real filter screen narrows the list to
 * one league. Finally it checks that pages 1 to 3 of the pager show their texts. Each step waits
 * for its own server round trip, so the order of the steps matters.
 */
package com.melvavio.newscore.intelligence

import org.junit.Rule
import android.widget.ListView
import androidx.viewpager.widget.ViewPager
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.AppTestSupport.launch
import com.melvavio.newscore.AppTestSupport.nextStarted
import com.melvavio.newscore.AppTestSupport.textOf
import com.melvavio.newscore.R
import com.melvavio.newscore.databasefootball.DbUi
import com.melvavio.newscore.intelligence.activity.FootballInfoMatchScreenActivity
import com.melvavio.newscore.intelligence.fragment.FootInfoPagerActivity
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.newscore.utils.DateUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The intelligence centre, opened by server jump key 14. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IntelligenceTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()
    @Before fun setUp() { AppTestSupport.server() }

    @Test fun intelligenceCentreShowsMatchesFiltersDatesAndTabs() {
        val a = launch<FootInfoPagerActivity>(DbUi.jump("14"))
        val root = { a.window.decorView }
        DbUi.awaitTexts(root, "情报中心", "曼城", "阿森纳", "上海海港", "山东泰山")
        AppTestSupport.screenshot(a, "match-intelligence")
        DbUi.click(root(), "上海海港")
        // The seeded 上海海港 match must open DetailsFootBallActivity with thirdId 6002.
        assertEquals(DetailsFootBallActivity::class.java.name to "6002", nextStarted()!!.let { it.component!!.className to it.getStringExtra("thirdId") })

        // date choice: the day before today
        a.findViewById<android.view.View>(R.id.tv_data_content).performClick()
        DbUi.dialog()
        ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.listdate).run { performItemClick(getChildAt(6), 6, 0) }
        val yesterday = DateUtil.getOldDate(DateUtil.getMomentDate(), -1)
        // lastParams reads the query of the latest todayInfoList request, and the wait ends once
        // its date is yesterday.
        AppTestSupport.awaitUntil { DbUi.lastParams("footballDataBase/core/footballInformation.todayInfoList.do")["date"] == yesterday }

        // league filter: keep only 英超
        a.findViewById<android.view.View>(R.id.public_btn_set).performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<android.view.View>(R.id.alert_match).performClick()
        val forResult = shadowOf(a).nextStartedActivityForResult
        // This launches the real filter screen with the captured intent, so the league choice goes
        // through its own submit path.
        val screen = launch<FootballInfoMatchScreenActivity>(forResult.intent)
        DbUi.awaitTexts({ screen.window.decorView }, "英超[1]", "中超[1]")
        // Tapping 中超 leaves 英超 as the only league, and the result must carry its id as "36".
        DbUi.click(screen.window.decorView, "中超[1]")
        screen.findViewById<android.view.View>(R.id.bt_submit_btn).performClick()
        assertEquals("36", shadowOf(screen).resultIntent.getStringExtra("leagueIds"))
        // Forwards the screen's own result code and Intent to the pager.
        shadowOf(a).receiveResult(forResult.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        AppTestSupport.awaitUntil(stepMs = 20) { "上海海港" !in textOf(root()) }
        assertEquals(true, "曼城" in textOf(root()))

        val pager = a.findViewById<ViewPager>(R.id.view_pager_info)
        // Each pair holds a pager index and the texts that page must show, and each page gets a
        // screenshot named tab-N.
        for ((page, texts) in listOf(1 to listOf("全场亚盘盘路数据，共10场", "赢盘5场", "大球6场"), 2 to listOf("英超", "中超", "50%"), 3 to listOf("主胜水位高", "客胜水位低"))) {
            pager.currentItem = page
            DbUi.awaitTexts(root, *texts.toTypedArray())
            AppTestSupport.screenshot(a, "tab-$page")
        }
        // The pager must still be open after the whole walk.
        assertFalse(a.isFinishing)
    }
}
