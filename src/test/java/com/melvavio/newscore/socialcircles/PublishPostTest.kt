/*
 * Drives posting to a zone from start to finish under Robolectric. A logged-in user opens zone z1,
 * taps its post button, accepts the posting notice, fills a title and content, and attaches two
 * pictures through the gallery picker before submitting. The single pulishPostInfo request that
 * reaches StandInServer is checked for the zone, topic, content and two picUrls parts. The
 * my-posts list is then read for its tab counts and rows. Every step that waits on loading goes
 * through awaitUntil, and pick plays the gallery round trip for one picture slot.
 */
package com.melvavio.newscore.socialcircles

import org.junit.Rule
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.tabs.TabLayout
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.AppTestSupport.awaitUntil
import com.melvavio.newscore.AppTestSupport.textOf
import com.melvavio.newscore.R
import com.melvavio.newscore.socialcircles.activity.SocialCirclesLeagueInfoActivity
import com.melvavio.newscore.socialcircles.activity.SocialCirclesPushListActivity
import com.melvavio.newscore.socialcircles.activity.SocialCirclesSubmitActivity
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Publish a post with text and two pictures from a zone page's post button; then my posts. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PublishPostTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    @Before
    fun setUp() {
        // Runs before each test so the server is prepared through AppTestSupport; the asserts
        // later read what reached StandInServer.
        AppTestSupport.server()
    }

    /**
     * Plays one gallery pick for an image slot. Clicking the slot must start an activity for
     * result aimed at the external images content URI. An 8x8 PNG filled with color is then
     * written to a temp file and returned with RESULT_OK as a file URI, as a gallery would return
     * it.
     */
    private fun pick(submit: Activity, slot: Int, color: Int) {
        submit.findViewById<View>(slot).performClick()
        val picker = shadowOf(submit).nextStartedActivityForResult
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picker.intent.data)
        val file = File.createTempFile("pick", ".png")
        // A different color per slot gives the two pictures different content; the quality
        // argument of 100 has no effect for PNG, which is lossless.
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(submit).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    @Test
    fun publishAPostAndSeeMyPosts() {
        AppTestSupport.logIn()
        val zone = AppTestSupport.launch<SocialCirclesLeagueInfoActivity>(Intent().putExtra("thirdId", "z1"))
        // The visible button and the loaded zone name are both required, because the submit page
        // title is compared with that name right after.
        awaitUntil { zone.findViewById<View>(R.id.ivSubmitBtn).visibility == View.VISIBLE && zone.findViewById<TextView>(R.id.tvNickName).text == "英超" }
        zone.findViewById<View>(R.id.ivSubmitBtn).performClick()
        // nextStarted yields the intent the click started, so the submit page gets the same extras
        // the zone page put in.
        val submit = AppTestSupport.launch<SocialCirclesSubmitActivity>(AppTestSupport.nextStarted())
        assertEquals("英超", submit.findViewById<TextView>(R.id.tvTitleName).text.toString())

        // the posting notice comes first and, once agreed, is not shown again
        awaitUntil { (submit.supportFragmentManager.findFragmentByTag("CommentSubmitDialogFragment") as DialogFragment?)?.dialog?.isShowing == true }
        val notice = (submit.supportFragmentManager.findFragmentByTag("CommentSubmitDialogFragment") as DialogFragment).dialog!!
        notice.findViewById<View>(R.id.tv_agree_check).performClick()
        notice.findViewById<View>(R.id.tv_ok_btn).performClick()
        // The check reads the stored flag directly with false as the default, so it passes only if
        // the OK click saved it.
        assertTrue(PreferenceUtil.getBoolean("submitPrivateKey", false))

        submit.findViewById<TextView>(R.id.etTitle).text = "周末英超焦点战前瞻"
        submit.findViewById<TextView>(R.id.etContent).text = "两队近期状态都不错，主队主场优势明显，看好主胜。"
        pick(submit, R.id.ivPicOne, 0xffff0000.toInt())
        // The second slot is checked to be visible only after the first pick, so it is picked
        // second.
        assertEquals(View.VISIBLE, submit.findViewById<View>(R.id.ivPicTwo).visibility)
        pick(submit, R.id.ivPicTwo, 0xff0000ff.toInt())
        // The cancel icon of the second slot showing means the second picture was taken in.
        assertEquals(View.VISIBLE, submit.findViewById<View>(R.id.ivPicCancelTwo).visibility)
        AppTestSupport.screenshot(submit, "submit")

        submit.findViewById<View>(R.id.tvSubmitBtn).performClick()
        // The submit screen finishing marks the end of the upload; the recorded requests are read
        // only after that.
        awaitUntil { submit.isFinishing }
        // single fails on zero or several matching requests, so one submit must send exactly one
        // pulishPostInfo call.
        val post = StandInServer.requests.single { it.path!!.contains("pulishPostInfo") }
        assertTrue(StandInServer.params(post).containsAll(listOf("zoneId" to "z1", "topic" to "周末英超焦点战前瞻",
                "content" to "两队近期状态都不错，主队主场优势明显，看好主胜。")))
        // Counts multipart parts named picUrls, which must be 2 for the two picks; clone reads a
        // copy, so the recorded body buffer is not consumed.
        assertEquals(2, Regex("name=\"picUrls\"").findAll(post.body.clone().readUtf8()).count())

        // my posts, by review state
        val mine = AppTestSupport.launch<SocialCirclesPushListActivity>()
        val tabs = mine.findViewById<TabLayout>(R.id.tabLayout)
        // Tab titles carry counts in brackets: 全部(3) for all posts, and the third tab 审核中(1) for
        // those under review.
        awaitUntil { tabs.getTabAt(0)!!.text.toString() == "全部(3)" }
        assertEquals("审核中(1)", tabs.getTabAt(2)!!.text.toString())
        // Both review labels must appear, so posts in different states are listed together.
        assertTrue(textOf(mine.window.decorView).containsAll(listOf("我的第一篇帖子", "篮球观赛心得", "审核中", "已通过")))
        AppTestSupport.screenshot(mine, "my-posts")
    }
}
