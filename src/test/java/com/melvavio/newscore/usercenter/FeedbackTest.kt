/*
 * Drives the feedback screen under Robolectric. setUp starts the StandInServer, logs in and
 * launches UserFeedBackSubmitActivity, in that order, so the screen opens with user 20001, and
 * that id later shows up in the request. pick stands in for the album round trip: it clicks the
 * add button, catches the ACTION_PICK intent, writes a file into cacheDir and returns that file's
 * Uri as the result. The first test fills the form, picks two pictures, submits, then reads the
 * last recorded feedback request's params and multipart body. The second checks that blank text is
 * refused and that the add button hides once three pictures are picked.
 */
package com.melvavio.newscore.usercenter

import org.junit.Rule
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.usercenter.activity.UserFeedBackSubmitActivity
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Feedback with text, a contact and pictures from the album, sent as one multipart request. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FeedbackTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    /**
     * Set again by every setUp, so each test gets its own launched screen.
     */
    private lateinit var a: UserFeedBackSubmitActivity

    @Before fun setUp() {
        AppTestSupport.server()
        AppTestSupport.logIn()
        a = AppTestSupport.launch()
    }

    /**
     * Parsed from hex, two characters per byte. Every picked file gets these same bytes, so the
     * pictures differ only by file name.
     */
    private val PNG = ("89504e470d0a1a0a0000000d4948445200000004000000040806000000a9f19e7e0000001249444154" +
            "78da63f8cfc0f01f1933902e00003c401fe11af3a5480000000049454e44ae426082").chunked(2).map { it.toInt(16).toByte() }.toByteArray()

    /** Picks a picture in the album the way the device hands it back. */
    private fun pick(name: String) {
        a.findViewById<View>(R.id.ivAddImg).performClick()
        // The click must start an activity for result; if it starts none, this fails before the
        // action check.
        val album = shadowOf(a).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, album.intent.action)
        val picture = File(a.cacheDir, name).apply { writeBytes(PNG) }
        // Hands the result back the way the system would, with the file's Uri as the data, so the
        // screen reads the picture from cacheDir.
        shadowOf(a).receiveResult(album.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
    }

    @Test fun feedbackWithPicturesIsSent() {
        assertEquals("意见反馈", a.findViewById<TextView>(R.id.public_txt_title).text.toString())
        a.findViewById<EditText>(R.id.etFeedBack).setText("比分刷新太慢")
        a.findViewById<EditText>(R.id.etContact).setText("qq123")
        pick("one.png")
        pick("two.png")
        // After two picks the container holds three children, one more than the number of
        // pictures.
        assertEquals(3, a.findViewById<LinearLayout>(R.id.llImgContent).childCount)
        AppTestSupport.screenshot(a, "feedback")
        a.findViewById<View>(R.id.tvSubmitBtn).performClick()
        // Submitting is asynchronous. The toast and the request are only checked once the screen
        // closes itself after success.
        AppTestSupport.awaitUntil { a.isFinishing }
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast())
        // Takes the newest request whose path starts with the feedback path, so earlier requests
        // from logIn don't interfere.
        val request = StandInServer.requests.last { it.path!!.startsWith("/infomation/system/feedback") }
        assertTrue(StandInServer.params(request).containsAll(listOf("txt" to "比分刷新太慢", "number" to "qq123", "userId" to "20001")))
        // Counts the multipart part headers named picUrls in the raw body: one per picked picture,
        // so two here.
        assertEquals(2, Regex("name=\"picUrls\"").findAll(request.body.readUtf8()).count())
    }

    @Test fun emptyTextIsRefusedAndThreePicturesAreTheMost() {
        // Text made only of spaces counts as empty. The screen shows the prompt toast, sends
        // nothing and stays open.
        a.findViewById<EditText>(R.id.etFeedBack).setText("   ")
        a.findViewById<View>(R.id.tvSubmitBtn).performClick()
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())
        assertTrue(StandInServer.requests.none { it.path!!.startsWith("/infomation/system/feedback") })
        assertFalse(a.isFinishing)
        // After the third pick the add button goes GONE, so no fourth picture can be added.
        for (n in 1..3) pick("p$n.png")
        assertEquals(View.GONE, a.findViewById<View>(R.id.ivAddImg).visibility)
    }
}
