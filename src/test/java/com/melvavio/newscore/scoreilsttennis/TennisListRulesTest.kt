/*
 * Runs the tennis tab of the score lists with native graphics, so view backgrounds are real
 * drawables that can be inspected. One test pushes a list frame on the list topic. It waits for
 * the first row's home point count to show 45 on the highlight colour, then polls every 500 ms
 * until the highlight clears while the text stays 45. The other test answers the list request with
 * an empty list and expects the no-data view.
 */
package com.melvavio.newscore.scoreilsttennis

import org.junit.Rule
import android.graphics.drawable.ColorDrawable
import android.view.View
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.base.score.ScoreTabs
import com.melvavio.newscore.base.score.ScoreTabs.Companion.rows
import com.melvavio.newscore.base.score.ScoreTabs.Companion.text
import com.melvavio.newscore.scoreilsttennis.scorefragment.ImmediateTennisFragment
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment

/** The tennis socket's list pushes (a rising point score is lit for 3 s) and the empty list. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TennisListRulesTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    @Before
    fun setUp() {
        AppTestSupport.server()
    }

    @Test
    fun aRisingPointScoreIsLitForThreeSeconds() {
        val tabs = ScoreTabs(R.id.tvBtnTennis)
        // The row is looked up again on every call, so a rebound or recycled row is read fresh.
        fun points() = rows(tabs.page<ImmediateTennisFragment>(), 4, R.id.tennisRecyclerView)[0].findViewById<View>(R.id.tvHomeGameCount)
        // The background is cast to ColorDrawable and compared with R.color.color_daf1cc, resolved
        // from the application.
        fun lit() = (points().background as ColorDrawable).color == RuntimeEnvironment.getApplication().getColor(R.color.color_daf1cc)
        // The frame is pushed only after the list topic is subscribed.
        tabs.awaitSocket("topic_tennis_match_list")

        StandInServer.push("""[{"id":"6001","matchStatus":2,"pan":2,"serve":"1","homeDetail":{"score1":"6","score2":"3","total":"1","littleScore":"45"},"awayDetail":{"score1":"4","score2":"2","total":"0","littleScore":"15"}}]""")
        AppTestSupport.awaitUntil { (points() as android.widget.TextView).text == "45" && lit() }
        // Lit first and then unlit, with the text still 45 afterwards, shows the highlight is
        // timed rather than tied to the value.
        AppTestSupport.awaitUntil(stepMs = 500) { !lit() }
        assertEquals("45", text(rows(tabs.page<ImmediateTennisFragment>(), 4, R.id.tennisRecyclerView)[0], R.id.tvHomeGameCount))
    }

    @Test
    fun anEmptyAnswerShowsTheNoMatchesState() {
        // Code 200 with an empty list and an empty matchFilter is a successful answer, so the
        // no-data view is expected rather than an error state.
        StandInServer.override("tennis/matchInfoList", """{"code":"200","list":[],"matchFilter":[]}""")
        val tabs = ScoreTabs(R.id.tvBtnTennis)
        val page = tabs.page<ImmediateTennisFragment>().requireView()
        AppTestSupport.awaitUntil { page.findViewById<View>(R.id.noDatasLl).visibility == View.VISIBLE }
    }
}
