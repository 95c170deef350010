/*
 * A logged-in user opens the Jiuba room list from the expert hub, which is launched as an activity
 * here. The user enters a free room and then tries a paid one. The free room comes from a list row
 * with thirdId 502; it attaches a GroupMsgChatFragment and has no pay bar. The paid room comes
 * from the header card and shows its price and message count. A pay tap there ends with the 余额不足
 * toast, no chat fragment and a payjiuba request for room 501.
 */
package com.melvavio.newscore.jiuba

import org.junit.Rule
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.groupcenter.fragment.GroupMsgChatFragment
import com.melvavio.newscore.jiuba.activity.JiubaChatRoomActivity
import com.melvavio.newscore.recommend.activity.BettingRecommendBaseFragment
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Browse the Jiuba rooms from the expert hub and enter a free and a paid room. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp") // a phone-sized window: the chat sits below the match header
class JiubaRoomsTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    @Before fun setUp() { AppTestSupport.server() }

    private fun texts(v: View) = AppTestSupport.textOf(v)
    /**
     * Returns null while no chat fragment is attached, and the paid-room check relies on that
     * null.
     */
    private fun chat(a: JiubaChatRoomActivity) = a.supportFragmentManager.fragments.firstOrNull { it is GroupMsgChatFragment }

    @Test fun browseTheRoomsThenEnterAFreeOneAndMeetThePaymentOfAPaidOne() {
        AppTestSupport.logIn()
        val hub = AppTestSupport.launch<BettingRecommendBaseFragment>()
        hub.findViewById<View>(R.id.tvBtnJiuba).performClick()
        AppTestSupport.awaitUntil(stepMs = 50) { texts(hub.window.decorView).contains("红魔死忠吧") }
        AppTestSupport.screenshot(hub, "list")
        // the first room is the big card on top, the others are the rows below
        assertTrue(texts(hub.window.decorView).containsAll(listOf("曼联 vs 切尔西 看球吧", "10金币", "球评老王", "红魔死忠吧")))
        val rows = hub.findViewById<RecyclerView>(R.id.recyclerView)
        // Child index 1 of the recycler is the row the test expects to carry room 502.
        rows.getChildAt(1).performClick()
        val free = AppTestSupport.nextStarted()!!
        assertEquals("502", free.getStringExtra("thirdId"))

        val room = AppTestSupport.launch<JiubaChatRoomActivity>(free)
        // Both conditions are needed, because requireView throws before the fragment has a view.
        AppTestSupport.awaitUntil(stepMs = 50) { chat(room) != null && texts(chat(room)!!.requireView()).any { it.contains("今晚曼联必胜！") } }
        AppTestSupport.screenshot(room, "free-room")
        assertEquals(View.GONE, room.findViewById<View>(R.id.llPayBtnContent).visibility)

        hub.findViewById<View>(R.id.llHeadViewContent).performClick()
        val paid = AppTestSupport.launch<JiubaChatRoomActivity>(AppTestSupport.nextStarted()!!)
        // The price text appears only after the paid room's details arrive.
        AppTestSupport.awaitUntil(stepMs = 50) { texts(paid.window.decorView).contains("10金币进入房间") }
        AppTestSupport.screenshot(paid, "jiuba-paid-room")
        assertTrue(texts(paid.window.decorView).contains("36条消息"))
        paid.findViewById<View>(R.id.tvPayBtn).performClick()
        // The toast follows the pay request's answer, so the test polls for it rather than
        // checking at once.
        AppTestSupport.awaitUntil(stepMs = 50) { ShadowToast.getTextOfLatestToast() == "余额不足" }
        assertNull(chat(paid))
        // The last payjiuba request must name room 501, the room behind the header card.
        assertTrue(StandInServer.params(StandInServer.requests.last { it.path!!.contains("payjiuba") }).contains("roomId" to "501"))
    }
}
