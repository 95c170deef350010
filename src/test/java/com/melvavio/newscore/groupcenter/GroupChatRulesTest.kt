/*
 * Checks the rules of room 201's chat: history order, how socket pushes change the list, the login
 * gate on sending, and a pick card whose answer arrives after the page is left. openRoom sets an
 * AES-encrypted history answer, launches the room, and stores the chat fragment's view in chat.
 * The list and every later view lookup read chat, so openRoom must run first in each test. The
 * last test routes RxJava errors to a global handler for the duration of the test and removes it
 * in finally.
 */
package com.melvavio.newscore.groupcenter

import org.junit.Rule
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.melvavio.data.utils.AESUtil
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.groupcenter.activity.GroupMatchChatRoomActivity
import com.melvavio.newscore.groupcenter.fragment.GroupMsgChatFragment
import com.melvavio.newscore.usercenter.activity.LoginActivity
import com.melvavio.stubs.server.StandInServer
import androidx.fragment.app.DialogFragment
import io.reactivex.plugins.RxJavaPlugins
import okhttp3.mockwebserver.MockResponse
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The group chat's rules: history order, the socket's push types, the login gate on sending. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp")
class GroupChatRulesTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    @Before fun setUp() { AppTestSupport.server() }

    /**
     * Set only by openRoom; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var chat: View
    /**
     * A getter, so the RecyclerView is looked up again from the current chat view on each read.
     */
    private val list get() = chat.findViewById<RecyclerView>(R.id.recycler_view)
    private fun texts(v: View) = AppTestSupport.textOf(v)
    /**
     * The id fills msgId, score and the sendTime minute. extra is spliced straight after isAdmin,
     * so it must begin with a comma, as the target fields of the pushType 2 message below do.
     */
    private fun msg(id: Int, sender: String, nick: String, text: String, extra: String = "") =
        """{"msg":"$text","msgId":$id,"roomId":201,"senderId":"$sender","senderNick":"$nick","msgType":0,"score":$id,"sendTime":"2024-05-18 19:3$id:00","isAdmin":0$extra}"""

    /** The group's chat room with a history that the server sends newest first. */
    private fun openRoom(): GroupMatchChatRoomActivity {
        // The server answer lists the messages as 3, 1, 2, and the test expects the room to show
        // 1, 2, 3.
        val history = listOf(msg(3, "u12", "蓝军小将", "第三条"), msg(1, "u12", "蓝军小将", "第一条"), msg(2, "u13", "看球达人", "第二条"))
        // data is a string holding the encrypted JSON of a room list; the app must decrypt it
        // before it can read msgLst.
        StandInServer.override("groupchatapi/message/getMessageList",
            """{"code":"200","data":"${AESUtil.encrypt("""[{"roomId":201,"msgLst":[${history.joinToString(",")}]}]""")}"}""")
        val room = AppTestSupport.launch<GroupMatchChatRoomActivity>(Intent().putExtra("groupRoomId", 201).putExtra("groupName", "曼联球迷交流群").putExtra("groupAdminId", "u11"))
        // requireView throws if the fragment has no view yet.
        chat = room.supportFragmentManager.fragments.first { it is GroupMsgChatFragment }.requireView()
        // Waits for the last message in display order, so the whole history has been rendered.
        AppTestSupport.awaitUntil(stepMs = 50) { texts(list).contains("蓝军小将：第三条") }
        return room
    }

    @Test fun historyIsInMessageOrderAndPushesChangeTheRoom() {
        AppTestSupport.logIn()
        openRoom()
        assertEquals(listOf("蓝军小将：第一条", "看球达人：第二条", "蓝军小将：第三条"),
            (0 until 3).map { i -> texts(list.getChildAt(i)).first { it.contains("条") } })

        // 2: a message aimed at the user shows the "@ me" tip
        assertEquals(View.GONE, chat.findViewById<View>(R.id.tv_call_me).visibility)
        // The target is 20001, the logged-in user's memberId as the discover test's join request
        // shows.
        AppTestSupport.pushUntil("""{"pushType":"2","data":${msg(4, "u13", "看球达人", "你来说说", ""","targetId":"20001","targetNick":"球迷20001"""")}}""") { chat.findViewById<View>(R.id.tv_call_me).visibility == View.VISIBLE }
        // 5: somebody took the user's red packet
        StandInServer.push("""{"pushType":"5","data":{"msgId":5,"sendId":"20001","sendNick":"球迷20001","getId":"u13","getNick":"看球达人"}}""")
        AppTestSupport.awaitUntil(stepMs = 50) { texts(list).contains("看球达人领取了你的红包") }
        // 15: a removed member's messages all leave the room
        StandInServer.push("""{"pushType":"15","data":"u12"}""")
        AppTestSupport.awaitUntil(stepMs = 50) { texts(list).none { it.contains("蓝军小将") } }
        assertTrue(texts(list).contains("看球达人：第二条"))
        // 4 with A30018: the level is too low to speak, the upgrade bar shows the server's words
        StandInServer.push("""{"pushType":"4","data":{"code":"A30018","msg":"等级不足，去做任务升级"}}""")
        AppTestSupport.awaitUntil(stepMs = 50) { chat.findViewById<View>(R.id.llUpgradeTaskContent).visibility == View.VISIBLE }
        assertTrue(texts(chat.findViewById(R.id.llUpgradeTaskContent)).contains("等级不足，去做任务升级"))
    }

    @Test fun sendingNeedsALogin() {
        // No logIn call comes first, so the room is opened while logged out.
        val room = openRoom()
        val input = chat.findViewById<EditText>(R.id.et_emoji_input)
        input.setText("我也来")
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        // Sending while logged out must start the login page for a result, keep the typed text,
        // and send no socket message containing it.
        assertEquals(LoginActivity::class.java.name, shadowOf(room).nextStartedActivityForResult.intent.component!!.className)
        assertEquals("我也来", input.text.toString())
        assertFalse(StandInServer.messages.any { it.contains("我也来") })
    }

    /** A pick card is sent to the room and the user leaves (Home, then the room closed) before the answer comes. */
    @Test fun aCardSentWhileLeavingTheRoomDoesNotCrash() {
        val errors = ArrayList<Throwable>()
        // Errors that RxJava hands to its global handler are collected instead of thrown; both
        // checks below require this list to stay empty.
        RxJavaPlugins.setErrorHandler { errors.add(it) }
        try {
            AppTestSupport.logIn()
            StandInServer.override("tj/myBuyable", """{"code":"200","amount":"100","need":"10","data":[{"name":"英超","homeName":"曼城",
                "awayName":"利物浦","matchTime":"05-18 19:30","releaseTime":"05-18 12:00","type":1,"tjId":"t1001","price":0,"check":false}]}""")
            // The headers are delayed 500 ms so the send's answer arrives after the page has been
            // stopped or destroyed.
            StandInServer.override("groupchatapi/sender/tjcard", MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                    .setBody("""{"code": "200", "msg": "成功"}""").setHeadersDelay(500, TimeUnit.MILLISECONDS))
            openRoom()
            // The controller of the room openRoom just launched, used to drive its lifecycle.
            val page = AppTestSupport.launched.last()
            val chatFragment = (page.get() as GroupMatchChatRoomActivity).supportFragmentManager.fragments.first { it is GroupMsgChatFragment }
            // A lambda, so the dialog is looked up again each time; it returns null once the
            // dialog is gone.
            val dialog = { chatFragment.childFragmentManager.findFragmentByTag("BettingRecommendChatDialogFragment") as? DialogFragment }
            // Opens the pick dialog, waits for the list filled from the myBuyable override,
            // selects the first card and sends it.
            val send = {
                chat.findViewById<View>(R.id.llSendBetting).performClick()
                AppTestSupport.awaitUntil { (dialog()?.dialog?.findViewById<RecyclerView>(R.id.recyclerView)?.childCount ?: 0) > 0 }
                val card = dialog()!!.dialog!!
                card.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
                card.findViewById<View>(R.id.tvSendBtn).performClick()
            }
            // Home while the answer is on its way; back in the room the dialog is gone
            send()
            // Pausing and stopping the page acts as pressing Home.
            page.pause().stop()
            // Stops waiting when either an error was caught or the dialog has gone.
            AppTestSupport.awaitUntil { errors.isNotEmpty() || dialog() == null }
            page.start().resume()
            assertEquals(listOf<Throwable>(), errors)
            // the room is closed while the answer is on its way
            send()
            page.pause().stop().destroy()
            // Sleeps past the 500 ms header delay so the answer lands after destroy.
            Thread.sleep(800)
            AppTestSupport.awaitUntil { true }
            // Both sends must have reached the server.
            assertEquals(2, StandInServer.requests.count { it.path!!.contains("sender/tjcard") })
            assertEquals(listOf<Throwable>(), errors)
        } finally {
            // Clears the global handler so later tests in the same JVM do not inherit it.
            RxJavaPlugins.setErrorHandler(null)
        }
    }
}
