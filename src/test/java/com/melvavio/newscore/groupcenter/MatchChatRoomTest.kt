package com.melvavio.newscore.groupcenter

import org.junit.Rule
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonParser
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.data.utils.AESUtil
import com.melvavio.newscore.groupcenter.activity.GroupMatchChatRoomActivity
import com.melvavio.newscore.widget.AnimationFootBallFrameLayout
import com.melvavio.newscore.groupcenter.fragment.GroupMsgChatFragment
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.newscore.socialcircles.activity.SocialCirclesExpertInfoActivity
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/**
 * A match's chat room (the chat tab of the football details): history, messages received
 * and sent on the group socket, gifs, an expert card, reporting a member.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp") // a phone-sized window: the chat sits below the match header
class MatchChatRoomTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    @Before fun setUp() { AppTestSupport.server() }

    private fun texts(v: View) = AppTestSupport.textOf(v)
    /**
     * Parameters of the most recent request whose path contains the fragment; throws if no such
     * request was made.
     */
    private fun sent(path: String) = StandInServer.params(StandInServer.requests.last { it.path!!.contains(path) })

    @Test fun chatInTheMatchRoom() {
        AppTestSupport.logIn()
        val details = AppTestSupport.launch<DetailsFootBallActivity>(Intent().putExtra("thirdId", "9001"))
        // Page 2 is the chat tab; the fragment is looked up only after switching to it.
        details.findViewById<ViewPager>(R.id.viewPager).currentItem = 2
        val fragment = details.supportFragmentManager.fragments.first { it is GroupMsgChatFragment }
        // requireView throws if the fragment's view has not been created yet.
        val chat = fragment.requireView()
        val list = chat.findViewById<RecyclerView>(R.id.recycler_view)
        // history of the match's room (created from the match id), then the frames of the socket
        AppTestSupport.awaitUntil(stepMs = 50) { texts(list).contains("蓝军小将：开球了！") }
        AppTestSupport.screenshot(details, "match-chat")
        assertTrue(texts(list).containsAll(listOf("群主老特拉福德：今晚曼联必胜！", "蓝军小将：切尔西客场也不虚", "恭喜发财，大吉大利", "球评老王", "5连红", "收益率35%")))
        // The match room is created from the thirdId 9001 given to the details screen.
        assertTrue(StandInServer.requests.any { it.path!!.startsWith("/groupchatapi/roominfo/createMatchRoom?") && it.requestUrl!!.queryParameter("matchId") == "9001" })
        val socket = StandInServer.requests.last { it.path!!.contains("messageSocket") }.requestUrl!!
        // The socket URL carries the room, the logged-in user and the chat type as query
        // parameters.
        assertEquals(listOf("101", "20001", "1"), listOf("roomId", "userId", "chatType").map { socket.queryParameter(it) })
        // The sign is checked only for its form, 32 lowercase hex digits, not for its value.
        assertTrue(socket.queryParameter("sign")!!.matches(Regex("[0-9a-f]{32}")))

        repeat(20) { AppTestSupport.awaitUntil(stepMs = 50) { true } } // let the page settle: a reload clears the list
        // The row shows the frame's senderNick and msg joined by a full-width colon, which is the
        // text the wait matches.
        AppTestSupport.pushUntil("""{"pushType":"2","data":{"msg":"角球！","msgId":9201,"roomId":101,"senderId":"u14","senderNick":"路人甲","msgType":0,"score":9201,"sendTime":"2024-05-18 20:05:00","isAdmin":0}}""") { texts(list).contains("路人甲：角球！") }

        val input = chat.findViewById<EditText>(R.id.et_emoji_input)
        input.setText("曼联加油")
        // Sending from the IME action goes over the socket, so the message is read from
        // StandInServer.messages rather than from the HTTP requests.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        AppTestSupport.awaitUntil(stepMs = 50) { StandInServer.messages.any { it.contains("曼联加油") } }
        val out = JsonParser.parseString(StandInServer.messages.last { it.contains("曼联加油") }).asJsonObject
        // msgType "0" is the same type the pushed text frame above carries.
        assertEquals(listOf("101", "20001", "0"), listOf(out["roomId"].asString, out["senderId"].asString, out["msgType"].asString))

        chat.findViewById<View>(R.id.ivGifImg).performClick()
        AppTestSupport.awaitUntil(stepMs = 50) { chat.findViewById<View>(R.id.flGifContent).visibility == View.VISIBLE }
        val gifs = chat.findViewById<RecyclerView>(R.id.recyclerViewGif)
        AppTestSupport.awaitUntil(stepMs = 50) { gifs.childCount > 2 }
        // The third gif is clicked; the id "3" asserted below belongs to it.
        gifs.getChildAt(2).performClick()
        AppTestSupport.awaitUntil(stepMs = 50) { StandInServer.requests.any { it.path!!.contains("gif/send") } }
        assertTrue(sent("gif/send").containsAll(listOf("id" to "3", "roomId" to "101", "userId" to "20001")))

        // tools (gifts): the list, then the chosen one sent once
        chat.findViewById<View>(R.id.ivGiftIcon).performClick()
        val tools = chat.findViewById<RecyclerView>(R.id.recyclerViewTools)
        AppTestSupport.awaitUntil(stepMs = 50) { tools.childCount == 2 }
        assertTrue(texts(tools).containsAll(listOf("鲜花", "火箭")))
        // Picks the second tool, whose id "2" and a total of one are asserted in the send
        // parameters.
        tools.getChildAt(1).performClick()
        chat.findViewById<View>(R.id.tvToolsSendBtn).performClick()
        AppTestSupport.awaitUntil(stepMs = 50) { StandInServer.requests.any { it.path!!.contains("tools/send") } }
        assertTrue(sent("tools/send").containsAll(listOf("id" to "2", "roomId" to "101", "total" to "1", "userId" to "20001")))

        // prop guess: the match's guess ratios
        chat.findViewById<View>(R.id.PropBtn).performClick()
        // The dialog is found by tag in the chat fragment's child manager; the safe-call chain
        // keeps the wait false until the dialog and its view exist.
        AppTestSupport.awaitUntil(stepMs = 50) {
            (fragment.childFragmentManager.findFragmentByTag("GroupPropDialogFragment") as? androidx.fragment.app.DialogFragment)
                ?.dialog?.findViewById<android.widget.TextView>(R.id.tvHomeWinCount)?.text == "456人"
        }

        // the expert card opens the expert's page; a member's avatar leads to reporting him
        fun row(position: Int, text: String): View {
            // Scrolling makes the RecyclerView bind the row; the row is then found by its text,
            // because the position need not match the child index.
            list.scrollToPosition(position)
            AppTestSupport.awaitUntil(stepMs = 50) { texts(list).contains(text) }
            return (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(text) }
        }
        row(3, "收益率35%").findViewById<View>(R.id.ll_expert_card_content).performClick()
        val expert = AppTestSupport.nextStarted()!!
        assertEquals(SocialCirclesExpertInfoActivity::class.java.name, expert.component!!.className)
        // The expert's id reaches the expert page as thirdId.
        assertEquals("u801", expert.getStringExtra("thirdId"))
        row(1, "蓝军小将：切尔西客场也不虚").findViewById<View>(R.id.headLayout).performClick()
        // The avatar opens a dialog whose report button opens a second dialog of reasons; each is
        // taken as the latest AlertDialog.
        ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.tv_report_btn).performClick()
        ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.btReportAdvertisement).performClick()
        AppTestSupport.awaitUntil(stepMs = 50) { StandInServer.requests.any { it.path!!.contains("roommember/corruption") } }
        // The reporter is the logged-in user and the suspect is the author of the clicked message.
        assertTrue(sent("roommember/corruption").containsAll(listOf("informanterId" to "20001", "suspecterId" to "u12", "type" to "1")))
    }

    @Test fun twoMatchRoomsKeepTheirOwnMatchAndVideo() {
        AppTestSupport.logIn()
        fun open(roomId: Int, thirdId: String, home: String, video: String): GroupMatchChatRoomActivity {
            // The video answer is served AES-encrypted, and each call to open replaces the
            // previous answer.
            StandInServer.override("footballapi/core/video/url", """{"code":"200","data":"${AESUtil.encrypt(video)}"}""")
            val room = AppTestSupport.launch<GroupMatchChatRoomActivity>(Intent().putExtra("thirdId", thirdId).putExtra("groupRoomId", roomId).putExtra("groupName", "群$roomId"))
            AppTestSupport.awaitUntil(stepMs = 50) { room.mPresenter.getMatchData()?.homeTeamInfo?.name == home }
            room.findViewById<AnimationFootBallFrameLayout>(R.id.animationFrameLayout).findViewById<View>(R.id.tvVideoBtn).performClick()
            // runCatching keeps the wait going while the url is still missing or cannot be
            // decrypted.
            AppTestSupport.awaitUntil(stepMs = 50) { runCatching { AESUtil.decrypt(room.mPresenter.getVideoUrl()) }.getOrNull() == video }
            return room
        }
        val first = open(201, "9001", "北京国安", "rtmp://live.stand-in/football/9001")
        // The second room changes the shared server answers; the first room's presenter must keep
        // its own values rather than the latest ones.
        open(202, "9002", "皇家马德里", "rtmp://live.stand-in/football/9002")
        assertEquals("北京国安", first.mPresenter.getMatchData()?.homeTeamInfo?.name)
        assertEquals("rtmp://live.stand-in/football/9001", AESUtil.decrypt(first.mPresenter.getVideoUrl()))
    }
}
