/*
 * Checks two live-list rules on the basketball tab: which socket frames may change a row, and that
 * the ranking setting removes the team ranks. Both tests start from ScoreTabs on the basketball
 * tab and ask ScoreTabs.rows for three rows of the live page.
 */
package com.melvavio.newscore.scorelistbasketball

import org.junit.Rule
import android.view.View
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.base.score.ScoreTabs
import com.melvavio.newscore.base.score.ScoreTabs.Companion.rows
import com.melvavio.newscore.base.score.ScoreTabs.Companion.text
import com.melvavio.newscore.scorelistbasketball.activity.SettingScoreBasketBallActivity
import com.melvavio.newscore.scorelistbasketball.scorefragment.ImmediateScoreFragment
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

/** The basketball socket's message types and the list settings, on the live list. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BasketballListRulesTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    @Before
    fun setUp() {
        AppTestSupport.server()
    }

    @Test
    fun oddsMessagesChangeTheLineOtherTypesAndMatchesAreIgnored() {
        val tabs = ScoreTabs(R.id.tvBtnBasketball)
        // A function rather than a value, so each call reads the list as it stands after the last
        // push.
        fun row(i: Int) = rows(tabs.page<ImmediateScoreFragment>(), 3, R.id.basket_recyclerView)[i]
        tabs.awaitSocket("USER.topic.basketball")

        // thirdId 8999 is not in the list; the later check that row 0 does not read 99 shows this
        // type 100 frame changed nothing there.
        StandInServer.push("""{"type":100,"thirdId":"8999","data":{"homeScore":"99"}}""")
        StandInServer.push("""{"type":101,"thirdId":"8001","data":{"asiaLet":{"crown":{"handicap":"-5.5","handicapValue":"-5.5","leftOdds":"0.85","rightOdds":"0.95"}}}}""")
        // The crown handicap "-5.5" shows on the guest handicap view as "5.5", without the sign.
        AppTestSupport.awaitUntil { text(row(0), R.id.tvHandicapGuest) == "5.5" }
        assertFalse(text(row(0), R.id.tvHomeScore) == "99")
        // rightOdds "0.95" from the same type 101 frame lands in tvHandicapRight.
        assertEquals("0.95", text(row(0), R.id.tvHandicapRight))
    }

    @Test
    fun rankingSettingHidesTheTeamRanks() {
        val tabs = ScoreTabs(R.id.tvBtnBasketball)
        assertEquals("[西部 7]", text(rows(tabs.page<ImmediateScoreFragment>(), 3, R.id.basket_recyclerView)[0], R.id.tvHomeRanking))
        // On this tab public_img_back opens the settings activity, whose intent nextStarted
        // returns.
        tabs.click(R.id.public_img_back)
        val intent = AppTestSupport.nextStarted()!!
        val settings = Robolectric.buildActivity(SettingScoreBasketBallActivity::class.java, intent).setup().get()
        settings.findViewById<View>(R.id.iv_ranking).performClick()
        settings.finish()
        // The result carries code 0 and no data, yet the rank text must vanish, so the list does
        // not read the ranking choice from this result's extras.
        shadowOf(tabs.main).receiveResult(intent, 0, null)
        AppTestSupport.awaitUntil { true }
        val first = rows(tabs.page<ImmediateScoreFragment>(), 3, R.id.basket_recyclerView)[0]
        // textOf gathers every text in the row, so "[西部 7]" must be gone from all of them, not
        // only from tvHomeRanking.
        assertFalse(AppTestSupport.textOf(first).contains("[西部 7]"))
    }
}
