/*
 * Checks which e-sports socket frames update which rows, and how the live list recovers after a
 * failed load. A frame changes a row only when both matchId and gameType match it, and the same
 * change must show on the live and the focus page. The error test serves a 500 first and then
 * restores the normal answers before pressing retry.
 */
package com.melvavio.newscore.scorelistesports

import org.junit.Rule
import android.view.View
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.base.score.ScoreTabs
import com.melvavio.newscore.base.score.ScoreTabs.Companion.rows
import com.melvavio.newscore.base.score.ScoreTabs.Companion.text
import com.melvavio.newscore.scorelistesports.scorefragment.FocusESFragment
import com.melvavio.newscore.scorelistesports.scorefragment.ImmediateESFragment
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Which e-sports socket messages reach which rows, and the list's error state. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ESportsListRulesTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    @Before
    fun setUp() {
        AppTestSupport.server()
    }

    @Test
    fun aPushMustMatchBothMatchIdAndGameTypeAndReachesLiveAndFocusLists() {
        val tabs = ScoreTabs(R.id.tvBtnDj)
        fun live() = rows(tabs.page<ImmediateESFragment>(), 3)[0]
        fun focus() = rows(tabs.page<FocusESFragment>(), 2)[0]
        // Each page's first row is read before the socket wait, so both pages exist when the push
        // arrives; tab 3 is the focus page.
        live()
        tabs.show(3)
        focus()
        tabs.awaitSocket("topic_esports_match_list")

        StandInServer.push("""{"matchId":"7001","gameType":1,"statusId":2,"homeScore":2,"awayScore":1,"box":3,"time":"08:30"}""")
        AppTestSupport.awaitUntil { text(live(), R.id.tvHomeScoreFull) == "2" }
        // The focus row is read without waiting, so the test expects the frame to reach both pages
        // by the time the live row shows 2.
        assertEquals("2", text(focus(), R.id.tvHomeScoreFull))

        // Same matchId of another game, then a match-details frame: neither touches the row.
        StandInServer.push("""{"matchId":"7001","gameType":2,"statusId":2,"homeScore":5,"awayScore":5}""")
        StandInServer.push("""{"gameType":1,"detail":{"box":2,"homeName":"EDG","guestName":"RNG","homeScore":"7","guestScore":"7"}}""")
        // The 7003 frame is a marker: once row 2 reads 3, the two frames pushed before it have
        // been handled, and row 0 still reading 2 and 1 shows they were ignored.
        StandInServer.push("""{"matchId":"7003","gameType":3,"statusId":3,"homeScore":3,"awayScore":1,"box":3}""")
        AppTestSupport.awaitUntil { text(rows(tabs.page<ImmediateESFragment>(), 3)[2], R.id.tvHomeScoreFull) == "3" }
        assertEquals("2" to "1", text(live(), R.id.tvHomeScoreFull) to text(live(), R.id.tvGuestScoreFull))
    }

    @Test
    fun aFailedListShowsTheRetryThatReloads() {
        // The match list answers 500 with an empty object until reset, so the first load fails.
        StandInServer.override("esports/matchInfoList", "{}", 500)
        val tabs = ScoreTabs(R.id.tvBtnDj)
        val page = tabs.page<ImmediateESFragment>().requireView()
        AppTestSupport.awaitUntil { page.findViewById<View>(R.id.networkErrorLl).visibility == View.VISIBLE }
        // reset brings back the normal answers before retry, so the reload that retry starts must
        // list the three teams again.
        StandInServer.reset()
        page.findViewById<View>(R.id.networkErrorBtn).performClick()
        assertEquals(listOf("EDG", "LGD", "NAVI"), rows(tabs.page<ImmediateESFragment>(), 3).map { text(it, R.id.tvHomeTeamText) })
    }
}
