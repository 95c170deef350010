/*
 * Walks the basketball tab's pages. On the live page, score and play-by-play frames arrive on its
 * socket, a long-press popup pins a game to the top, the star sends a focus request, and the
 * league filter screen narrows the list. The pin made first still holds after the filter, which is
 * why 凯尔特人 stays first. The result and focus pages are then checked for their own rows.
 */
package com.melvavio.newscore.scorelistbasketball

import org.junit.Rule
import android.view.View
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.base.score.ScoreTabs
import com.melvavio.newscore.base.score.ScoreTabs.Companion.rows
import com.melvavio.newscore.base.score.ScoreTabs.Companion.text
import com.melvavio.newscore.base.score.ScoreTabs.Companion.withText
import com.melvavio.newscore.scorelistbasketball.activity.ScreenScoreLeagueBasketBallActivity
import com.melvavio.newscore.scorelistbasketball.scorefragment.FocusScoreFragment
import com.melvavio.newscore.scorelistbasketball.scorefragment.ImmediateScoreFragment
import com.melvavio.newscore.scorelistbasketball.scorefragment.ResultScoreFragment
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BasketballListsTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    @Before
    fun setUp() {
        AppTestSupport.server()
    }

    @Test
    fun listsTakeSocketScoresPinFocusAndTheLeagueFilter() {
        val tabs = ScoreTabs(R.id.tvBtnBasketball)
        fun live() = rows(tabs.page<ImmediateScoreFragment>(), 3, R.id.basket_recyclerView)
        // Three live rows in list order, read by home team.
        assertEquals(listOf("湖人", "广东", "凯尔特人"), live().map { text(it, R.id.tvHomeTeam) })

        tabs.awaitSocket("USER.topic.basketball")
        // Score (type 100) and play-by-play (type 105) pushed on the basketball socket.
        StandInServer.push("""{"type":100,"thirdId":"8001","data":{"homeScore":"66","home2":"38","remainTime":"03:10"}}""")
        // This type 105 frame carries homeScore 69, yet the score view keeps the 66 from the type
        // 100 frame, so only the broadcast line takes this frame.
        StandInServer.push("""{"type":105,"thirdId":"8001","data":{"teamName":"湖人","eventId":"3","lastEvent":"詹姆斯三分命中","matchStatus":"2","playerName":"詹姆斯","remainTime":"03:00","teamType":"1","homeScore":"69","guestScore":"55"}}""")
        AppTestSupport.awaitUntil { text(live()[0], R.id.tvBroadcastTxt) == "詹姆斯三分命中" }
        assertEquals("66", text(live()[0], R.id.tvHomeScore))

        // Long press -> "pin to top": 凯尔特人 moves first.
        live()[2].findViewById<View>(R.id.item_content_ll).performLongClick()
        // latestPopupWindow is the last popup the app showed, here the long-press menu; tvTop in
        // it is the pin action.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.tvTop).performClick()
        AppTestSupport.awaitUntil { text(live()[0], R.id.tvHomeTeam) == "凯尔特人" }

        // The star follows 凯尔特人's game.
        live()[0].findViewById<View>(R.id.Iv_guangzhu).performClick()
        // 8003 is the game now in row 0, 凯尔特人's, so the star acts on the pinned row's match.
        AppTestSupport.awaitUntil { StandInServer.requests.any { "matchPushFocus.do" in it.path!! && "thirdId=8003" in it.path!! } }

        // League filter: without CBA only the NBA games stay.
        tabs.click(R.id.public_btn_set)
        val intent = AppTestSupport.nextStarted()!!
        val screen = Robolectric.buildActivity(ScreenScoreLeagueBasketBallActivity::class.java, intent).setup().get()
        // CBA[1] counts one game; after the click and OK, two rows remain.
        withText(screen.window.decorView, "CBA[1]").performClick()
        screen.findViewById<View>(R.id.btn_ok).performClick()
        // The screen was built on its own, so its result is passed to the main activity with the
        // launching intent.
        shadowOf(tabs.main).receiveResult(intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        // The order 凯尔特人 then 湖人 shows the pin outlasting the filter.
        AppTestSupport.awaitUntil { rows(tabs.page<ImmediateScoreFragment>(), 2, R.id.basket_recyclerView).map { text(it, R.id.tvHomeTeam) } == listOf("凯尔特人", "湖人") }
        AppTestSupport.screenshot(tabs.main, "basketball-list-live")

        // Index 1 is the result page and index 3 the focus page, each with two rows of its own.
        tabs.show(1)
        assertEquals(listOf("凯尔特人", "北京"), rows(tabs.page<ResultScoreFragment>(), 2, R.id.basket_recyclerView).map { text(it, R.id.tvHomeTeam) })
        tabs.show(3)
        assertEquals(listOf("湖人", "广东"), rows(tabs.page<FocusScoreFragment>(), 2, R.id.basket_recyclerView).map { text(it, R.id.tvHomeTeam) })
    }

    @Test
    fun aPinPopupClosedUnusedLetsPushesRedrawTheList() {
        val tabs = ScoreTabs(R.id.tvBtnBasketball)
        fun live() = rows(tabs.page<ImmediateScoreFragment>(), 3, R.id.basket_recyclerView)
        live()[0].findViewById<View>(R.id.item_content_ll).performLongClick()
        // The popup is closed with no choice made; the push that follows must still redraw row 0
        // with 66.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.dismiss()
        tabs.awaitSocket("USER.topic.basketball")
        StandInServer.push("""{"type":100,"thirdId":"8001","data":{"homeScore":"66","home2":"38","remainTime":"03:10"}}""")
        AppTestSupport.awaitUntil { text(live()[0], R.id.tvHomeScore) == "66" }
    }
}
