/*
 * Follows one path through the rooms of a match. It goes from the details screen to the match's
 * room list, into a paid room's info and chat with the match header, then into a group's live
 * room, and finally into a second paid room for another match. Each intent is taken from
 * nextStarted() and launched by hand, because Robolectric records started activities without
 * starting them. Overrides of the group info and the match info change the default answers partway
 * through the test. The second test marks the user as live admin and checks the requests that set
 * and delete the room's match.
 */
package com.melvavio.newscore.groupcenter

import org.junit.Rule
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melvavio.data.utils.AESUtil
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.groupcenter.activity.GroupCurrentMatchListActivity
import com.melvavio.newscore.groupcenter.activity.GroupInfoActivity
import com.melvavio.newscore.groupcenter.activity.GroupInfoPayActivity
import com.melvavio.newscore.groupcenter.activity.GroupPayMsgChatActivity
import com.melvavio.newscore.groupcenter.fragment.GroupMsgChatAnimFragment
import com.melvavio.newscore.groupcenter.fragment.GroupMsgLiveAnimActivity
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The rooms of a match (from the match animation), a paid match room with the live match
 * header above its chat, and a group's live room showing its match. Voice live stays dormant: no
 * screen calls the presenter's voice requests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp")
class MatchRoomsTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    @Before fun setUp() { AppTestSupport.server() }

    private fun texts(v: View) = AppTestSupport.textOf(v)
    /**
     * Fails with a NullPointerException if no activity was started.
     */
    private fun started() = AppTestSupport.nextStarted()!!

    @Test fun theRoomsOfAMatchThePaidRoomAndTheLiveRoom() {
        AppTestSupport.logIn()
        val details = AppTestSupport.launch<DetailsFootBallActivity>(Intent().putExtra("thirdId", "9001"))
        AppTestSupport.awaitUntil { texts(details.window.decorView).containsAll(listOf("北京国安", "上海申花")) }
        details.findViewById<View>(R.id.group_list).performClick()
        val roomsIntent = started()
        assertEquals(GroupCurrentMatchListActivity::class.java.name, roomsIntent.component!!.className)
        val rooms = AppTestSupport.launch<GroupCurrentMatchListActivity>(roomsIntent)
        val list = rooms.findViewById<RecyclerView>(R.id.recycle_view)
        AppTestSupport.awaitUntil(stepMs = 50) { list.childCount == 2 }
        assertTrue(texts(rooms.window.decorView).containsAll(listOf("本场赛事群聊", "英超竞猜付费群", "曼联球迷交流群")))
        // The room list is requested for the details screen's match.
        assertEquals("9001", StandInServer.requests.last { it.path!!.contains("getMatchGroupList") }.requestUrl!!.queryParameter("matchId"))
        list.getChildAt(0).performClick()
        val payIntent = started()
        assertEquals(GroupInfoPayActivity::class.java.name, payIntent.component!!.className)

        // a test-only answer: the user has paid for (joined) the rooms
        fun joined(file: String) = StandInServer.override("groupchatapi/room/member/operate/group/info",
            javaClass.getResource("/server/groupchatapi/room/member/operate/group/$file")!!.readText().replace("\"approvalStatus\": \"3\"", "\"approvalStatus\": \"1\""))
        // Each call to joined replaces the same group info override, so only the latest file is
        // served.
        joined("info@roomId=202.json")
        val pay = AppTestSupport.launch<GroupInfoPayActivity>(payIntent)
        // Once the user counts as joined, the pay screen shows its enter-chat text and the button
        // opens the chat directly.
        AppTestSupport.awaitUntil(stepMs = 50) { texts(pay.window.decorView).contains("进入群聊") }
        pay.findViewById<View>(R.id.tv_group_btn).performClick()
        val roomIntent = started()
        assertEquals(GroupPayMsgChatActivity::class.java.name, roomIntent.component!!.className)
        val room = AppTestSupport.launch<GroupPayMsgChatActivity>(roomIntent)
        AppTestSupport.awaitUntil(stepMs = 50) { texts(room.window.decorView).containsAll(listOf("北京国安", "上海申花", "群主球评老王：本场推荐已发布")) }
        AppTestSupport.screenshot(room, "match-paid-room")

        // a joined member's live room: the chat; the history names the room's match, whose
        // animation header then opens
        joined("info.json")
        // The default group info, now marked as joined, is served for room 201, so the join button
        // leads to the live room.
        val group = AppTestSupport.launch<GroupInfoActivity>(Intent().putExtra("groupRoomId", 201))
        AppTestSupport.awaitUntil(stepMs = 50) { group.findViewById<View>(R.id.tv_join_btn).visibility == View.VISIBLE }
        group.findViewById<View>(R.id.tv_join_btn).performClick()
        val live = AppTestSupport.launch<GroupMsgLiveAnimActivity>(started())
        AppTestSupport.awaitUntil(stepMs = 50) { texts(live.window.decorView).containsAll(listOf("北京国安", "上海申花", "群主老特拉福德：今晚曼联必胜！")) }
        AppTestSupport.screenshot(live, "live-room")
        // While a match is shown, the title header stays hidden; the admin test shows it again
        // after the match is closed.
        assertEquals(View.GONE, live.findViewById<View>(R.id.headTitleContent).visibility)
        // the live match's events: the football socket subscribes to the room's match
        AppTestSupport.awaitUntil(stepMs = 50) { StandInServer.messages.any { it.contains("\"topic\":\"USER.topic.liveEvent.9001.zh\"") } }
        assertEquals("9001", StandInServer.requests.last { it.path!!.startsWith("/footballapi/core/details/matchinfo") }.requestUrl!!.queryParameter("thirdId"))

        // another match's paid room opened beside the first: the first room's header keeps its match
        StandInServer.override("footballapi/core/details/matchinfo", StandInServer.withAes(javaClass.getResource("/server/footballapi/core/details/matchinfo.json")!!.readText()
            .replace("北京国安", "皇家马德里").replace("上海申花", "巴塞罗那")))
        // The same intent as the first paid room, with only thirdId changed.
        val other = AppTestSupport.launch<GroupPayMsgChatActivity>(Intent(roomIntent).putExtra("thirdId", "9002"))
        AppTestSupport.awaitUntil(stepMs = 50) { texts(other.window.decorView).containsAll(listOf("皇家马德里", "巴塞罗那")) }
        // The first room's header is read after the second room has loaded, and its presenter must
        // still hold the first match.
        val header = room.supportFragmentManager.findFragmentById(R.id.fl_chart_ad) as GroupMsgChatAnimFragment
        assertEquals("北京国安", header.mPresenter.getData()?.homeTeamInfo?.name)
    }

    @Test fun theLiveAdminSetsAndClosesTheRoomsMatch() {
        AppTestSupport.logIn()
        // Flags the user as live admin and names match 9001 for room 201; the data is
        // AES-encrypted like the other message answers.
        StandInServer.override("groupchatapi/message/getMessageList",
            """{"code":"200","liveAdmin":1,"data":"${AESUtil.encrypt("""[{"roomId":201,"thirdId":"9001","msgLst":[]}]""")}"}""")
        val live = AppTestSupport.launch<GroupMsgLiveAnimActivity>(Intent().putExtra("groupRoomId", 201).putExtra("groupName", "曼联球迷交流群"))
        // The admin's live room sends changeMatch by itself, without any click.
        AppTestSupport.awaitUntil(stepMs = 50) { StandInServer.requests.any { it.path!!.startsWith("/groupchatapi/roominfo/changeMatch") } }
        // Closing the animation sends deleteMatch and shows the title header again.
        live.findViewById<View>(R.id.ivCloseAnim).performClick()
        AppTestSupport.awaitUntil(stepMs = 50) { StandInServer.requests.any { it.path!!.startsWith("/groupchatapi/roominfo/deleteMatch") } }
        assertEquals(View.VISIBLE, live.findViewById<View>(R.id.headTitleContent).visibility)
    }
}
