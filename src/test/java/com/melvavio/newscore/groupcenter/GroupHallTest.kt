/*
 * Opens the group hall through a key-13 jump from the main page and checks its four rows. It then
 * follows them: the notice list, where an application is agreed to; the free room, with its match
 * header above the chat; and the paid room's intent. The local open(i) clicks a hall row and
 * returns the intent that click started, so each call consumes one started activity.
 */
package com.melvavio.newscore.groupcenter

import org.junit.Rule
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.groupcenter.activity.GroupMatchChatRoomActivity
import com.melvavio.newscore.groupcenter.activity.GroupMsgMainActivity
import com.melvavio.newscore.groupcenter.activity.GroupNotifyMsgListActivity
import com.melvavio.newscore.groupcenter.activity.GroupPayMsgChatActivity
import com.melvavio.newscore.groupcenter.fragment.GroupMsgChatFragment
import com.melvavio.newscore.main.MainActivity
import com.melvavio.newscore.notifyClickJump
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The group hall (server jump key 13) lists the user's groups and the group notices; a notice
 * is answered, a group opens its match chat room (free) or the paid room. Group cards
 * (GroupCardChooseActivity) stay unreached: nothing starts them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp") // a phone-sized window: the chat sits below the match header
class GroupHallTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    @Before fun setUp() { AppTestSupport.server() }

    private fun texts(v: View) = AppTestSupport.textOf(v)
    private fun started() = AppTestSupport.nextStarted()!!

    @Test fun theHallOpensNoticesAndChatRooms() {
        AppTestSupport.logIn()
        // a server-configured jump (home banner, menu, push) with key 13
        notifyClickJump(AppTestSupport.launch<MainActivity>(), "13", null, "0")
        // The jump may start other activities before the hall, so started intents are pulled until
        // the hall's appears. generateSequence ends at the first null, and first then throws if
        // the hall never started.
        val hall = AppTestSupport.launch<GroupMsgMainActivity>(generateSequence { AppTestSupport.nextStarted() }.first { it.component?.className == GroupMsgMainActivity::class.java.name })
        val list = hall.findViewById<RecyclerView>(R.id.recycle_view)
        // Four rows: the three groups, then the notice entry last.
        AppTestSupport.awaitUntil(stepMs = 50) { list.childCount == 4 }
        AppTestSupport.screenshot(hall, "hall")
        assertEquals(listOf("曼联球迷交流群", "英超竞猜付费群", "我的球迷群", "群通知"), (0 until 4).map { texts(list.getChildAt(it)).first() })
        // let drops the click's Boolean and returns the next started intent; a row that starts
        // nothing fails at the !! in started().
        fun open(i: Int) = list.getChildAt(i).findViewById<View>(R.id.ll_item_content).performClick().let { started() }

        val notices = AppTestSupport.launch<GroupNotifyMsgListActivity>(open(3))
        val rows = notices.findViewById<RecyclerView>(R.id.recycle_view)
        AppTestSupport.awaitUntil(stepMs = 50) { rows.childCount == 2 }
        // The application row shows agree and refuse buttons; the announcement row shows as read.
        assertEquals(listOf("入群申请", "看球达人申请加入曼联球迷交流群", "同意", "拒绝"), texts(rows.getChildAt(0)))
        assertEquals(listOf("群公告", "本群禁止发广告", "已读"), texts(rows.getChildAt(1)))
        rows.getChildAt(0).findViewById<View>(R.id.tv_agree).performClick()
        AppTestSupport.awaitUntil(stepMs = 50) { StandInServer.requests.any { it.path!!.contains("roomnotice/operate") } }
        // Agreeing sends notice 1 with noticeStatus 0 for the logged-in member.
        assertTrue(StandInServer.params(StandInServer.requests.last { it.path!!.contains("roomnotice/operate") })
            .containsAll(listOf("noticeId" to "1", "memberId" to "20001", "noticeStatus" to "0")))

        val roomIntent = open(0)
        assertEquals(GroupMatchChatRoomActivity::class.java.name, roomIntent.component!!.className)
        val room = AppTestSupport.launch<GroupMatchChatRoomActivity>(roomIntent)
        // Waits until the chat fragment shows a history message and the page shows both teams of
        // the room's match.
        AppTestSupport.awaitUntil(stepMs = 50) {
            room.supportFragmentManager.fragments.any { it is GroupMsgChatFragment && texts(it.requireView()).any { t -> t.contains("今晚曼联必胜！") } } &&
                texts(room.window.decorView).containsAll(listOf("北京国安", "上海申花")) // the room's match above its chat
        }
        AppTestSupport.screenshot(room, "match-room")
        // Row 1, the paid group, must start the paid chat page; that page itself is not launched.
        assertEquals(GroupPayMsgChatActivity::class.java.name, open(1).component!!.className)
    }
}
