/*
 * Checks two rules of the basketball details screen for match 8001. The text-live quarter buttons
 * filter the play list. Type 100 score frames pushed on the match topic update the header status,
 * the score and the quarter table. score() builds such a frame from lists of quarter points and
 * sums them for the totals.
 */
package com.melvavio.newscore.scoredetailsbasketball

import org.junit.Rule
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.scoredetailsbasketball.activity.DetailsBasketBallActivity
import com.melvavio.newscore.scoredetailsfootball.DetailsTestSupport.awaitSocket
import com.melvavio.newscore.scoredetailsfootball.DetailsTestSupport.awaitTexts
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The text-live quarter filter and the score socket's status updates of the basketball live tab. */
@RunWith(RobolectricTestRunner::class)
class BasketballLiveRulesTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()
    @Before fun setUp() { AppTestSupport.server() }

    @Test fun quarterFilterKeepsThatQuarterOnly() {
        val a = AppTestSupport.launch<DetailsBasketBallActivity>(Intent().putExtra("thirdId", "8001"))
        // The first fragment in the manager is taken as the live tab.
        val live = a.supportFragmentManager.fragments[0].requireView()
        live.findViewById<View>(R.id.rbText).performClick()
        awaitTexts(live.findViewById(R.id.flTextLiveContent), "[49-53] 詹姆斯两分球命中")
        val rows = live.findViewById<RecyclerView>(R.id.recyclerViewText).adapter!!
        // Quarter one and quarter three leave no rows while quarter two keeps them all, so every
        // text-live event in the resource belongs to the second quarter.
        val all = rows.itemCount
        live.findViewById<View>(R.id.tvTextOne).performClick()
        assertEquals(0, rows.itemCount)
        live.findViewById<View>(R.id.tvTextTwo).performClick()
        assertEquals(all, rows.itemCount)
        live.findViewById<View>(R.id.tvTextThree).performClick()
        assertEquals(0, rows.itemCount)
    }

    /** A type 100 frame: the server sends the whole score each time. */
    private fun score(status: String, guest: List<Int>, home: List<Int>, remain: String) =
        """{"type":100,"thirdId":"8001","data":{"matchStatus":"$status",""" +
            (1..3).joinToString("") { "\"guest$it\":\"${guest[it - 1]}\",\"home$it\":\"${home[it - 1]}\"," } +
            """"guest4":"0","home4":"0","guestScore":"${guest.sum()}","homeScore":"${home.sum()}","remainTime":"$remain"}}"""

    @Test fun scoreFramesChangeStatusAndScore() {
        val a = AppTestSupport.launch<DetailsBasketBallActivity>(Intent().putExtra("thirdId", "8001"))
        val root = a.window.decorView
        awaitTexts(root, "49-60", "第二节 04:40")
        awaitSocket("USER.topic.detail.score.8001")
        // Guest 22+36 makes 58 and home 28+32 makes 60, so the header shows 58-60, with status 50
        // showing as half time and the half score in brackets.
        StandInServer.push(score("50", guest = listOf(22, 36, 0), home = listOf(28, 32, 0), remain = ""))
        awaitTexts(root, "58-60", "中场", "(58-60)")
        // Five more guest points in the third quarter make 63-60, with 11:02 left shown next to
        // the quarter.
        StandInServer.push(score("3", guest = listOf(22, 36, 5), home = listOf(28, 32, 0), remain = "11:02"))
        awaitTexts(root, "63-60", "第三节 11:02")
        // the live tab's quarter table follows the same frames
        awaitTexts(a.findViewById(R.id.llDataLiveContent), "36", "5", "63")
    }
}
