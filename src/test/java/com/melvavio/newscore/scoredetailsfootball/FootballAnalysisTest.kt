/*
 * Launches the football details screen for match 9001 and moves the pager to index 1, where the
 * analysis fragment's view is read. It waits for texts from every section to appear. Two taps are
 * then judged by the intents they start: the league link must open the season database screen with
 * leagueIds 60, and the first head-to-head row must open match 910.
 */
package com.melvavio.newscore.scoredetailsfootball

import org.junit.Rule
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.databasefootball.activity.DataBaseFootballSeasonActivity
import com.melvavio.newscore.scoredetailsfootball.DetailsTestSupport.awaitTexts
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The analysis tab (head-to-head, recent form, standings, future fixtures). */
@RunWith(RobolectricTestRunner::class)
class FootballAnalysisTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()
    @Before fun setUp() { AppTestSupport.server() }

    @Test fun analysisShowsEachSectionAndOpensLeagueAndMatch() {
        val a = AppTestSupport.launch<DetailsFootBallActivity>(Intent().putExtra("thirdId", "9001"))
        a.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        // The fragment is matched by its simple class name, so it must have been created by the
        // pager switch above; first() throws if it is missing.
        val page = a.supportFragmentManager.fragments.first { it.javaClass.simpleName == "AnalysisFragment" }.requireView()
        awaitTexts(page, "天津津门虎", "梅州客家", "沧州雄狮", "足协杯", "武汉三镇", "53", "45")
        AppTestSupport.screenshot(a, "analysis")
        page.findViewById<View>(R.id.tvLeagueJumpDataBase).performClick()
        // The !! fails the test if the tap started no intent.
        val league = AppTestSupport.nextStarted()!!
        assertEquals(DataBaseFootballSeasonActivity::class.java.name, league.component?.className)
        assertEquals("60", league.getStringExtra("leagueIds"))
        // getChildAt(0) needs the head-to-head rows already laid out, which the awaited texts
        // above ensure.
        page.findViewById<RecyclerView>(R.id.historyBattleRecycleView).getChildAt(0).performClick()
        assertEquals("910", AppTestSupport.nextStarted()!!.getStringExtra("thirdId"))
    }
}
