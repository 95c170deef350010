/*
 * Walks the e-sports tab: the live list's first load, a socket frame that sets row 0's scores, a
 * focus click that must reach the server, the league filter screen with its result passed back by
 * hand, the details launch, and the focus page. Rows are read again through live() or rows() after
 * each change.
 */
package com.melvavio.newscore.scorelistesports

import org.junit.Rule
import android.view.View
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.base.score.ScoreTabs
import com.melvavio.newscore.base.score.ScoreTabs.Companion.rows
import com.melvavio.newscore.base.score.ScoreTabs.Companion.text
import com.melvavio.newscore.base.score.ScoreTabs.Companion.withText
import com.melvavio.newscore.scoredetailsesports.activity.DetailsESportsActivity
import com.melvavio.newscore.scorelistesports.activity.ScreenScoreLeagueESportsBallActivity
import com.melvavio.newscore.scorelistesports.scorefragment.FocusESFragment
import com.melvavio.newscore.scorelistesports.scorefragment.ImmediateESFragment
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ESportsListsTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    @Before
    fun setUp() {
        AppTestSupport.server()
    }

    @Test
    fun listsTakeSocketScoresFocusAndTheLeagueFilter() {
        val tabs = ScoreTabs(R.id.tvBtnDj)
        fun live() = rows(tabs.page<ImmediateESFragment>(), 3)
        assertEquals(listOf("EDG", "LGD", "NAVI"), live().map { text(it, R.id.tvHomeTeamText) })

        tabs.awaitSocket("topic_esports_match_list")
        // matchId 7001 with gameType 1 is row 0 (EDG); homeScore 2 and awayScore 1 land in its two
        // full-score views.
        StandInServer.push("""{"matchId":"7001","gameType":1,"statusId":2,"homeScore":2,"awayScore":1,"box":3,"currentBox":3,"time":"08:30"}""")
        AppTestSupport.awaitUntil { text(live()[0], R.id.tvHomeScoreFull) == "2" }
        assertEquals("1", text(live()[0], R.id.tvGuestScoreFull))

        live()[2].findViewById<View>(R.id.llFocusContent).performClick()
        // Row 2 is match 7003 of gameType 3, and the request carries both, matchId first.
        AppTestSupport.awaitUntil { StandInServer.requests.any { it.path!!.startsWith("/esports/focus/add?matchId=7003&gameType=3") } }

        tabs.click(R.id.public_btn_set)
        val intent = AppTestSupport.nextStarted()!!
        val screen = Robolectric.buildActivity(ScreenScoreLeagueESportsBallActivity::class.java, intent).setup().get()
        // LPL[1] counts one match; after the click and OK, EDG's row is gone and LGD and NAVI
        // stay.
        withText(screen.window.decorView, "LPL[1]").performClick()
        screen.findViewById<View>(R.id.btn_ok).performClick()
        shadowOf(tabs.main).receiveResult(intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        val filtered = rows(tabs.page<ImmediateESFragment>(), 2)
        assertEquals(listOf("LGD", "NAVI"), filtered.map { text(it, R.id.tvHomeTeamText) })
        AppTestSupport.screenshot(tabs.main, "esports-list-live")

        // Here the whole row is the click target, unlike the focus area above.
        filtered[0].performClick()
        val details = AppTestSupport.nextStarted()!!
        assertEquals(DetailsESportsActivity::class.java.name, details.component!!.className)
        // Details get the id as the string extra thirdId and the game type as the int extra type;
        // for LGD that is 7002 and 2, with 0 as the fallback if type were missing.
        assertEquals("7002" to 2, details.getStringExtra("thirdId") to details.getIntExtra("type", 0))

        tabs.show(3)
        // EDG shows here though the live filter dropped it, so the filter does not reach the focus
        // page.
        assertEquals(listOf("EDG", "LGD"), rows(tabs.page<FocusESFragment>(), 2).map { text(it, R.id.tvHomeTeamText) })
    }
}
