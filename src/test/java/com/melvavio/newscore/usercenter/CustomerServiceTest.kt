/*
 * Covers the Me tab's customer service entry and the in-app chat. With the default server data the
 * entry opens QQ through an ACTION_VIEW intent. After the QQ number is overridden to empty, a new
 * MainActivity opens OnlineServiceActivity instead. In the chat, typed text goes over the socket
 * as messageType 1 and pushed replies are shown. The second test picks and crops a picture,
 * uploads it and expects a messageType 2 message with the uploaded path. chatTexts reads every
 * text in the message list so waits can count rows.
 */
package com.melvavio.newscore.usercenter

import org.junit.Rule
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.main.MainActivity
import com.melvavio.newscore.usercenter.activity.OnlineServiceActivity
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Customer service from the Me tab: QQ when it has a number, else the online chat over its socket. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CustomerServiceTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    @Before fun setUp() {
        AppTestSupport.server()
        AppTestSupport.logIn()
    }

    private fun chatTexts(a: OnlineServiceActivity) = AppTestSupport.textOf(a.findViewById<RecyclerView>(R.id.recycler_view))

    @Test fun qqFirstThenTheOnlineChat() {
        val main = AppTestSupport.launch<MainActivity>()
        main.findViewById<View>(R.id.rb_main_me).performClick()
        // The Me page is built after the tab click, so the service row can be missing until then.
        AppTestSupport.awaitUntil { main.findViewById<View>(R.id.rl_user_service) != null }
        main.findViewById<View>(R.id.rl_user_service).performClick()
        var qq: Intent? = null
        // Only an ACTION_VIEW intent is accepted, skipping any other started intent, and it is
        // kept for the check below.
        AppTestSupport.awaitUntil { AppTestSupport.nextStarted()?.takeIf { it.action == Intent.ACTION_VIEW }?.also { qq = it } != null }
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800800800", qq!!.dataString)

        // no service number: the in-app chat
        StandInServer.override("user/getqqnum", "{\"code\":\"200\",\"data\":{\"qqCustomerServiceNum\":\"\"}}")
        // A new MainActivity is launched so the overridden empty number is the one it receives.
        val main2 = AppTestSupport.launch<MainActivity>()
        main2.findViewById<View>(R.id.rb_main_me).performClick()
        AppTestSupport.awaitUntil { main2.findViewById<View>(R.id.rl_user_service) != null }
        main2.findViewById<View>(R.id.rl_user_service).performClick()
        AppTestSupport.awaitUntil { AppTestSupport.nextStarted()?.component?.className == OnlineServiceActivity::class.java.name }

        val chat = AppTestSupport.launch<OnlineServiceActivity>()
        // the history, then what the socket sends when it opens
        AppTestSupport.awaitUntil(stepMs = 50) { chatTexts(chat).size == 4 }
        AppTestSupport.screenshot(chat, "service-chat")
        assertEquals(listOf("您好，请问有什么可以帮您？", "充值没有到账", "客服小助手为您服务", "请描述您遇到的问题"), chatTexts(chat))
        val rows = chat.findViewById<RecyclerView>(R.id.recycler_view)
        // Row 1 is the user's own message, so only its user side is visible.
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById<View>(R.id.llUserContent).visibility)
        assertEquals(View.GONE, rows.getChildAt(1).findViewById<View>(R.id.llServiceContent).visibility)

        val input = chat.findViewById<EditText>(R.id.etInput)
        input.setText("还是没到账")
        // Sending goes through the keyboard's send action on the input.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        AppTestSupport.awaitUntil { StandInServer.messages.any { it.contains("还是没到账") } }
        // A text message carries messageType 1 in the JSON sent over the socket.
        assertTrue(StandInServer.messages.last { it.contains("还是没到账") }.contains("\"messageType\":\"1\""))
        // The input is cleared once the message is sent.
        assertEquals("", input.text.toString())
        // push sends a message from the server side, and the chat must add it to the list.
        StandInServer.push("{\"message\":\"已为您补单\",\"messageType\":\"1\",\"sessionId\":\"kf01\"}")
        AppTestSupport.awaitUntil(stepMs = 50) { chatTexts(chat).contains("已为您补单") }
    }

    @Test fun aPictureIsUploadedAndSentAsAnImageMessage() {
        // Registers EditProfileTest.Media as the media store so the app's crop output path is
        // recorded there.
        Robolectric.setupContentProvider(EditProfileTest.Media::class.java, MediaStore.AUTHORITY)
        val chat = AppTestSupport.launch<OnlineServiceActivity>()
        AppTestSupport.awaitUntil(stepMs = 50) { chatTexts(chat).size == 4 }
        chat.findViewById<View>(R.id.ivOtherIcon).performClick()
        val pick = shadowOf(chat).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/media/7")))
        val crop = shadowOf(chat).nextStartedActivityForResult
        assertEquals("com.android.camera.action.CROP", crop.intent.action)
        // Writes bytes where the crop was told to write, so the upload finds a file.
        File(EditProfileTest.Media.path!!).writeBytes(byteArrayOf(1, 2, 3))
        shadowOf(chat).receiveResult(crop.intent, Activity.RESULT_OK, Intent())
        AppTestSupport.awaitUntil { StandInServer.messages.any { it.contains("kefu/upload_1.png") } }
        // An image message carries messageType 2 and the uploaded file's path.
        assertTrue(StandInServer.messages.last { it.contains("kefu/upload_1.png") }.contains("\"messageType\":\"2\""))
        // The upload is a multipart request with a part named myFileName.
        assertTrue(StandInServer.requests.last { it.path!!.startsWith("/kefuservice/upload") }.body.readUtf8().contains("name=\"myFileName\""))
    }
}
