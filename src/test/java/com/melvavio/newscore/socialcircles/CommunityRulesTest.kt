package com.melvavio.newscore.socialcircles

import org.junit.Rule
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.AppTestSupport.awaitUntil
import com.melvavio.newscore.R
import com.melvavio.newscore.socialcircles.activity.SocialCirclesArticleInfoActivity
import com.melvavio.newscore.socialcircles.activity.SocialCirclesHomeActivity
import com.melvavio.newscore.socialcircles.activity.SocialCirclesLeagueInfoActivity
import com.melvavio.newscore.socialcircles.activity.SocialCirclesSubmitActivity
import com.melvavio.newscore.socialcircles.adapter.SocialCirclesCommentAdapter
import com.melvavio.newscore.socialcircles.fragment.SocialCirclesListFragment
import com.melvavio.newscore.socialcircles.fragment.SocialCirclesTypeFragment
import com.melvavio.newscore.usercenter.activity.LoginActivity
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The rules the community screens rest on: list states and paging, like toggling, blocking, login gates, post checks. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CommunityRulesTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    @Before
    fun setUp() {
        AppTestSupport.server()
    }

    /**
     * Matches on a substring of the path, so "initByType" finds every page request for that list,
     * whatever its query.
     */
    private fun calls(path: String) = StandInServer.requests.filter { it.path!!.contains(path) }

    /** The "latest" page (type 2) of the community home, which opens on it. */
    private fun latest(): SocialCirclesListFragment = AppTestSupport.launch<SocialCirclesHomeActivity>()
            .supportFragmentManager.fragments.first().childFragmentManager.fragments
            .filterIsInstance<SocialCirclesListFragment>().first { it.arguments?.getInt("type") == 2 }

    @Test
    fun serverErrorThenEmptyListReachTheirStates() {
        // A 500 with an empty body must land on the error view. The list answer is changed only
        // after that, so the retry button is what fetches the empty list.
        StandInServer.override("zone/v01/initByType", "{}", 500)
        val page = latest().requireView()
        awaitUntil { page.findViewById<View>(R.id.networkErrorLl).visibility == View.VISIBLE }
        StandInServer.override("zone/v01/initByType", """{"code":"200","data":[]}""")
        page.findViewById<View>(R.id.networkErrorBtn).performClick()
        awaitUntil { page.findViewById<View>(R.id.noDatasLl).visibility == View.VISIBLE }
        // Reaching the empty state must also take the error view down, so the two are not left
        // showing together.
        assertEquals(View.GONE, page.findViewById<View>(R.id.networkErrorLl).visibility)
    }

    @Test
    fun aRefreshThatBringsNothingStopsTheSpinner() {
        AppTestSupport.logIn()
        // zone types: both the followed zones and the zone types answer an empty list
        val types = AppTestSupport.launch<SocialCirclesTypeFragment>()
        awaitUntil { AppTestSupport.textOf(types.window.decorView).contains("西甲") }
        StandInServer.override("zone/v01/queryUserFollwZone", """{"code":"200","data":[]}""")
        StandInServer.override("zone/v01/queryZoneByType", """{"code":"200","data":[]}""")
        // The spinner is set by hand and onRefresh is called directly, as a swipe would. The test
        // then only checks that an empty answer turns the spinner off again, allowing up to 10
        // seconds.
        types.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = true
        types.onRefresh()
        awaitUntil(10_000) { !types.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing }
        // a post the server no longer has
        val post = AppTestSupport.launch<SocialCirclesArticleInfoActivity>(Intent().putExtra("thirdId", "p1"))
        // The two comments show the post loaded from the default answer. Only then is the detail
        // answer switched, so the failure hits the refresh and not the first load.
        awaitUntil(stepMs = 20) { post.findViewById<RecyclerView>(R.id.recyclerView).childCount == 2 }
        // Here the failure is in the body's code, 500 with a message, rather than in the HTTP
        // status used in the first test.
        StandInServer.override("zone/v01/getPostInfoDetail", """{"code":"500","msg":"帖子不存在"}""")
        post.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = true
        post.onRefresh()
        awaitUntil(10_000) { !post.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing }
    }

    @Test
    fun theNextPageStartsAtTheLastPostsTimeUntilNoMore() {
        val page = latest()
        // The default answer has three posts, and the count must be reached before scrolling,
        // since the next-page request builds on the last post.
        awaitUntil { page.dataList.size == 3 }
        // scrolling to the end binds the footer, which asks for the next page
        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        awaitUntil { page.view?.findViewById<TextView>(R.id.load_more)?.text?.toString() == "没有更多数据了" }
        // The next page is empty, so the list stays at 3 while the footer shows its no-more text.
        assertEquals(3, page.dataList.size)
        // The paging request must carry type 2 and, as time, the last post's time; any one
        // matching request passes.
        assertTrue(calls("initByType").any { StandInServer.params(it).containsAll(listOf("type" to "2", "time" to "1715953200000")) })
    }

    @Test
    fun aLikedPostIsUnlikedAndABlockedUsersPostsGo() {
        AppTestSupport.logIn()
        val page = latest()
        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        awaitUntil(stepMs = 20) { AppTestSupport.textOf(list).contains("曼城主场能否继续连胜") }
        // The first post starts liked, so this tap unlikes it: the count becomes 11, userHasZan
        // drops to 0 and the single like request sends status 0.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.llThumb).performClick()
        awaitUntil { page.dataList[0].likeNum == 11 }
        assertEquals(0, page.dataList[0].userHasZan)
        assertTrue(StandInServer.params(calls("userLikeCommentOrPost").single()).contains("status" to "0"))

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivReport).performClick()
        // The more dialog is added to the page's child fragment manager. The wait lasts until its
        // dialog is showing, so the block button can be found on it.
        awaitUntil { (page.childFragmentManager.findFragmentByTag("SocialCirclesMoreDialogFragment") as DialogFragment?)?.dialog?.isShowing == true }
        (page.childFragmentManager.findFragmentByTag("SocialCirclesMoreDialogFragment") as DialogFragment).dialog!!
                .findViewById<View>(R.id.tvBlackBtn).performClick()
        // Blocking from the first post's dialog removes that user's posts, leaving those of u12
        // and u13 in order. The check follows the tap with no wait, so the list must have changed
        // before performClick returns.
        assertEquals(listOf("u12", "u13"), page.dataList.map { it.userId })
    }

    @Test
    fun twoQuickCommentLikesEachLandOnTheirOwnComment() {
        AppTestSupport.logIn()
        val post = AppTestSupport.launch<SocialCirclesArticleInfoActivity>(Intent().putExtra("thirdId", "p1"))
        val comments = post.findViewById<RecyclerView>(R.id.recyclerView)
        awaitUntil(stepMs = 20) { comments.childCount == 2 }
        // The two taps come back to back with no wait between them, so each answer must be applied
        // to the comment it was sent for. The wait covers both requests and both counts.
        comments.getChildAt(0).findViewById<View>(R.id.ivZhanIcon).performClick()
        comments.getChildAt(1).findViewById<View>(R.id.ivZhanIcon).performClick()
        val rows = (comments.adapter as SocialCirclesCommentAdapter).data
        awaitUntil { calls("userLikeCommentOrPost").size == 2 && rows[0].likeNum == 5 && rows[1].likeNum == 0 }
        // After both answers, only the first comment is marked liked: userLiked reads 1 and 0.
        assertEquals(listOf(1, 0), rows.map { it.userLiked })
    }

    @Test
    fun signedOutFollowAndLikeGoToLogin() {
        // There is no logIn here. The follow button and a post's like must both start
        // LoginActivity, each checked right after its tap, and neither may send a request.
        val zone = AppTestSupport.launch<SocialCirclesLeagueInfoActivity>(Intent().putExtra("thirdId", "z1"))
        awaitUntil(stepMs = 20) { AppTestSupport.textOf(zone.findViewById(R.id.recyclerView)).contains("曼城主场能否继续连胜") }
        zone.findViewById<View>(R.id.tvFocusState).performClick()
        assertEquals(LoginActivity::class.java.name, AppTestSupport.nextStarted()!!.component!!.className)
        zone.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.llThumb).performClick()
        assertEquals(LoginActivity::class.java.name, AppTestSupport.nextStarted()!!.component!!.className)
        assertTrue(calls("followZone").isEmpty() && calls("userLikeCommentOrPost").isEmpty())
    }

    /**
     * Clicks a picture slot, takes the picker intent it started and answers it with RESULT_OK and
     * a file Uri. The file is an 8×8 PNG filled with color, so the slot's bitmap can later be told
     * apart by one pixel.
     */
    private fun pick(submit: Activity, slot: Int, color: Int) {
        submit.findViewById<View>(slot).performClick()
        val picker = shadowOf(submit).nextStartedActivityForResult
        val file = File.createTempFile("pick", ".png")
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(submit).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /** A second zone page, opened while the first stays behind it, leaves the first one's zone and posts alone. */
    @Test
    fun twoZonePagesKeepTheirOwnZoneAndPosts() {
        val first = AppTestSupport.launch<SocialCirclesLeagueInfoActivity>(Intent().putExtra("thirdId", "z1"))
        awaitUntil(stepMs = 20) { AppTestSupport.textOf(first.window.decorView).containsAll(listOf("英超", "曼城主场能否继续连胜")) }
        // the first page's next-page request is answered before the second zone's answers are set
        awaitUntil { first.findViewById<TextView>(R.id.load_more)?.text?.toString() == "没有更多数据了" }
        // The z2 answers replace the shared zone and post endpoints, so any later request would
        // get them; the first page's data must still be z1's afterwards.
        StandInServer.override("zone/v01/queryZoneById", """{"code":"200","data":{"id":"z2","name":"西甲","followNum":90,"isUserFollowed":1}}""")
        StandInServer.override("zone/v01/initZonePostInfo", """{"code":"200","data":[{"id":"p9","userId":"u19","topic":"国家德比前瞻","zoneId":"z2","time":"1716000000000"}]}""")
        val second = AppTestSupport.launch<SocialCirclesLeagueInfoActivity>(Intent().putExtra("thirdId", "z2"))
        awaitUntil(stepMs = 20) { AppTestSupport.textOf(second.window.decorView).containsAll(listOf("西甲", "国家德比前瞻")) }
        // The first page's presenter is read directly: its zone is still 英超 and its posts are
        // still p1 and p3.
        assertEquals("英超", first.mPresenter.getLeagueData().name)
        assertEquals(listOf("p1", "p3"), first.mPresenter.getListData().map { it.id })
    }

    /** The picture picker comes back without a picture (cancelled): the slot stays empty. */
    @Test
    fun aPickerThatReturnsNoPictureLeavesTheSlotEmpty() {
        val submit = AppTestSupport.launch<SocialCirclesSubmitActivity>(Intent().putExtra("thirdId", "z1").putExtra("title", "英超"))
        submit.findViewById<View>(R.id.ivPicOne).performClick()
        // A cancelled result with an empty Intent carries no Uri, so the first slot's cancel badge
        // and the second slot both stay hidden.
        shadowOf(submit).receiveResult(shadowOf(submit).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, Intent())
        assertEquals(View.GONE, submit.findViewById<View>(R.id.ivPicCancelOne).visibility)
        assertEquals(View.GONE, submit.findViewById<View>(R.id.ivPicTwo).visibility)
    }

    @Test
    fun aPostNeedsItsTitleAndContentLengthsAndDroppedPicturesCloseUp() {
        AppTestSupport.logIn()
        val submit = AppTestSupport.launch<SocialCirclesSubmitActivity>(Intent().putExtra("thirdId", "z1").putExtra("title", "英超"))
        val title = submit.findViewById<TextView>(R.id.etTitle)
        val content = submit.findViewById<TextView>(R.id.etContent)
        val send = submit.findViewById<View>(R.id.tvSubmitBtn)
        // The checks run in a fixed order. An empty form fails on the missing title first. Next, a
        // 3-character title fails on title length. Then a 9-character title with 4-character
        // content fails on content length. Each failure shows its own toast.
        send.performClick()
        assertEquals(submit.getString(R.string.social_circles_submit_title_not_null_tips), ShadowToast.getTextOfLatestToast())
        title.text = "太短了"
        content.text = "这是一段足够长的帖子正文内容。"
        send.performClick()
        assertEquals(submit.getString(R.string.zone_push_title_length), ShadowToast.getTextOfLatestToast())
        title.text = "周末英超焦点战前瞻"
        content.text = "看好主胜"
        send.performClick()
        assertEquals(submit.getString(R.string.zone_push_content_length), ShadowToast.getTextOfLatestToast())
        // None of the three failed taps may reach the publish endpoint.
        assertTrue(calls("pulishPostInfo").isEmpty())

        // drop the first of two pictures: the second moves into the first slot
        pick(submit, R.id.ivPicOne, 0xffff0000.toInt())
        pick(submit, R.id.ivPicTwo, 0xff0000ff.toInt())
        // Red goes into slot one and blue into slot two. Cancelling slot one must move blue up,
        // read as the first pixel of slot one's bitmap, and hide slot two's cancel badge.
        submit.findViewById<View>(R.id.ivPicCancelOne).performClick()
        val first = (submit.findViewById<ImageView>(R.id.ivPicOne).drawable as BitmapDrawable).bitmap
        assertEquals(0xff0000ff.toInt(), first.getPixel(0, 0))
        assertEquals(View.GONE, submit.findViewById<View>(R.id.ivPicCancelTwo).visibility)
        content.text = "这是一段足够长的帖子正文内容。"
        send.performClick()
        // With the 9-character title and 15-character content, the post is sent and the screen
        // finishes; the wait ends on isFinishing.
        awaitUntil { submit.isFinishing }
        // The multipart body must name picUrls exactly once, for the one picture left after the
        // drop.
        assertEquals(1, Regex("name=\"picUrls\"").findAll(calls("pulishPostInfo").single().body.clone().readUtf8()).count())
    }
}
