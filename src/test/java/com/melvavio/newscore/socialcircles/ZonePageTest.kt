/*
 * Opens zone z1 as a logged-in user and waits for its header and post titles. It then follows the
 * zone and expects the follower count to rise from 310 to 311, with a followZone call carrying
 * status 0. Next it opens the first post, types a comment and shows that the first send only
 * raises the comment agreement. After the agreement is accepted, a second send makes one
 * commentPostInfo call and puts the new comment on top of three rows. calls filters
 * StandInServer's recorded requests by path so each step can check what was sent.
 */
package com.melvavio.newscore.socialcircles

import org.junit.Rule
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.AppTestSupport.awaitUntil
import com.melvavio.newscore.AppTestSupport.textOf
import com.melvavio.newscore.R
import com.melvavio.newscore.socialcircles.activity.SocialCirclesArticleInfoActivity
import com.melvavio.newscore.socialcircles.activity.SocialCirclesLeagueInfoActivity
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A zone page (as a post's zone name opens it): follow it, read a post, comment after the agreement. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ZonePageTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    @Before
    fun setUp() {
        AppTestSupport.server()
    }

    private fun calls(path: String) = StandInServer.requests.filter { it.path!!.contains(path) }

    @Test
    fun followReadAndComment() {
        AppTestSupport.logIn()
        val zone = AppTestSupport.launch<SocialCirclesLeagueInfoActivity>(Intent().putExtra("thirdId", "z1"))
        awaitUntil { textOf(zone.window.decorView).containsAll(listOf("英超", "310", "曼城主场能否继续连胜", "聊聊本赛季的最佳新援")) }
        val follow = zone.findViewById<TextView>(R.id.tvFocusState)
        assertEquals("关注", follow.text.toString())
        follow.performClick()
        // The label changing means the follow request has returned; the count is only read after
        // that.
        awaitUntil { follow.text.toString() == "已关注" }
        assertEquals("311", zone.findViewById<TextView>(R.id.tvFocusNum).text.toString())
        // Reads the most recent followZone request, whose params must include the zone id and
        // status 0.
        assertTrue(StandInServer.params(calls("followZone").last()).containsAll(listOf("zoneId" to "z1", "status" to "0")))
        AppTestSupport.screenshot(zone, "zone")

        // findViewHolderForAdapterPosition returns null when row 0 is not laid out, so the !!
        // fails at once; row 0 is the first post in the list.
        zone.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val open = AppTestSupport.nextStarted()!!
        assertEquals(SocialCirclesArticleInfoActivity::class.java.name, open.component!!.className)
        // The post page is launched from the exact intent the row built, so it opens post p1, as
        // the comment request later shows.
        val post = AppTestSupport.launch<SocialCirclesArticleInfoActivity>(open)
        awaitUntil { textOf(post.window.decorView).containsAll(listOf("曼城主场能否继续连胜", "主场优势太大了，看好曼城。", "对手防守不错，不一定能大胜。")) }

        // the first send only shows the comment agreement; nothing is sent before it is accepted
        post.findViewById<TextView>(R.id.etInput).text = "新评论"
        post.findViewById<View>(R.id.foot_match_tv_send).performClick()
        awaitUntil { (post.supportFragmentManager.findFragmentByTag("CommentAgreementDialogFragment") as DialogFragment?)?.dialog?.isShowing == true }
        val agreement = post.supportFragmentManager.findFragmentByTag("CommentAgreementDialogFragment") as DialogFragment
        assertTrue(calls("commentPostInfo").isEmpty())
        agreement.dialog!!.findViewById<View>(R.id.tv_agree_check).performClick()
        agreement.dialog!!.findViewById<View>(R.id.tv_ok_btn).performClick()

        // This second send comes after the agreement was accepted, so it reaches the server.
        post.findViewById<View>(R.id.foot_match_tv_send).performClick()
        val comments = post.findViewById<RecyclerView>(R.id.recyclerView)
        // Three rows are the two loaded comments plus the new one, which must be the first child.
        awaitUntil(stepMs = 20) { comments.childCount == 3 && textOf(comments.getChildAt(0)).contains("新评论") }
        // single also proves that the agreement-only first send made no request.
        assertTrue(StandInServer.params(calls("commentPostInfo").single()).containsAll(listOf("postId" to "p1", "comment" to "新评论")))
        AppTestSupport.screenshot(post, "post")
    }
}
