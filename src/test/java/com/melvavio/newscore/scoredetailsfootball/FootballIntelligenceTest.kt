/*
 * Opens match 9001, moves the pager to index 4 where the intelligence fragment sits, and waits for
 * two notes of the default result button. Tapping rbFlatBtn must bring that button's own note and
 * drop one of the first notes, so the list is filtered by the selected button rather than added
 * to.
 */
package com.melvavio.newscore.scoredetailsfootball

import org.junit.Rule
import android.content.Intent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.scoredetailsfootball.DetailsTestSupport.awaitTexts
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The match intelligence notes, per result button. */
@RunWith(RobolectricTestRunner::class)
class FootballIntelligenceTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()
    @Before fun setUp() { AppTestSupport.server() }

    @Test fun notesShowPerResultButton() {
        val a = AppTestSupport.launch<DetailsFootBallActivity>(Intent().putExtra("thirdId", "9001"))
        a.findViewById<ViewPager>(R.id.viewPager).currentItem = 4
        val page = a.supportFragmentManager.fragments.first { it.javaClass.simpleName == "InformationExplainFragment" }.requireView()
        awaitTexts(page, "主队近5场4胜，状态出色", "客队客场3连败")
        page.findViewById<View>(R.id.rbFlatBtn).performClick()
        awaitTexts(page, "主力前锋伤愈复出")
        // textOf gathers the page's texts. Checking after the await shows the old rows were
        // replaced, not appended to.
        assertFalse(AppTestSupport.textOf(page).contains("客队客场3连败"))
    }
}
