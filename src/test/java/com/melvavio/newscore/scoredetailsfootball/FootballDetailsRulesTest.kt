package com.melvavio.newscore.scoredetailsfootball

import org.junit.Rule
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.scoredetailsfootball.DetailsTestSupport.await
import com.melvavio.newscore.scoredetailsfootball.DetailsTestSupport.awaitTexts
import com.melvavio.newscore.scoredetailsfootball.DetailsTestSupport.calls
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.newscore.scoredetailsfootball.fragment.AnalysisFragment
import com.melvavio.newscore.scoredetailsfootball.fragment.BettingDetailsFragment
import com.melvavio.newscore.scoredetailsfootball.fragment.livechildfragment.LiveChildEventFragment
import com.melvavio.newscore.scoredetailsfootball.fragment.livechildfragment.LiveChildRollingFragment
import com.melvavio.newscore.scoredetailsfootball.fragment.livechildfragment.LiveChildTextFragment
import com.melvavio.newscore.usercenter.activity.LoginActivity
import com.melvavio.newscore.widget.RingProgressView
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The rules the football details rest on: the header's state and clock, one like per match, the
 * vote's login gate, the analysis switches, the intelligence tab's error state, and each match
 * screen keeping its own data.
 */
@RunWith(RobolectricTestRunner::class)
class FootballDetailsRulesTest {
    private companion object {
        const val ANALYSIS = "footballDataBase/core/v1/footballDataBase.getAnalysis.do"
        const val DETAILS = "footballapi/core/details/v1/matchinfo"
        const val ODDS = "oddscenter/core/instant/odds"
        const val TEXT = "footballapi/core/details/footBallMatch.findLiveText.do"
        const val TIPS = "tj/aiList"
    }

    @get:Rule val screens = AppTestSupport.ScreensRule()
    @Before fun setUp() { AppTestSupport.server() }

    private fun open(thirdId: String) =
        AppTestSupport.launch<DetailsFootBallActivity>(Intent().putExtra("thirdId", thirdId))

    private fun page(a: DetailsFootBallActivity, index: Int, name: String): View {
        a.findViewById<ViewPager>(R.id.viewPager).currentItem = index
        return a.supportFragmentManager.fragments.first { it.javaClass.simpleName == name }.requireView()
    }

    @Test fun comingMatchShowsItsDateAndTheClockShowsStoppageTimeAndBreaks() {
        awaitTexts(open("9002").window.decorView, "皇家马德里", "2024-06-15", "巴塞罗那")
        val a = open("9001")
        awaitTexts(a.window.decorView, "1 : 0", "31")
        val clock = a.findViewById<TextView>(R.id.foot_header_time)
        for ((state, minute, shown) in listOf(Triple("1", 47, "45+2"), Triple("2", 45, "中场"), Triple("3", 93, "90+3"), Triple("4", 95, "加时"))) {
            StandInServer.push("""{"type":7,"thirdId":"9001","data":{"state":"$state","time":"${minute * 60000}"}}""")
            await { clock.text.toString() == shown }
        }
    }

    /** A home shot off target (1065) shows the animation's home shot panel, as the guest's 2089 shows the guest's. */
    @Test fun aHomeShotOffTargetShowsTheHomeShotPanel() {
        val a = open("9001")
        awaitTexts(a.window.decorView, "1 : 0", "31")
        StandInServer.push("""{"type":6,"thirdId":"9001","data":{"code":"1065","msgId":"6","msgPlace":"1","showId":"0","time":"2100000","msgText":"35分钟，北京国安射偏","state":"1"}}""")
        await { a.findViewById<View>(R.id.llShootContent).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.llShootHomeContent).visibility)
    }

    @Test fun videoLeavesFullScreenAtItsFormerSize() {
        val a = open("9001")
        awaitTexts(a.window.decorView, "北京国安")
        a.findViewById<View>(R.id.tvVideoBtn).performClick()
        val video = a.findViewById<View>(R.id.videoView)
        await { video.isShown && video.height > 0 }
        val size = video.width to video.height
        video.findViewById<View>(R.id.full_screen_button).performClick()
        await { video.width to video.height != size }
        video.findViewById<View>(R.id.iv_video_back).performClick()
        assertEquals(size, video.layoutParams.width to video.layoutParams.height)
    }

    @Test fun likeSharesAndOneLikePerMatch() {
        val none = open("9002")
        awaitTexts(none.findViewById(R.id.tvHomeLikeNum), "0%")
        assertEquals("0%", none.findViewById<TextView>(R.id.tvGuestLikeNum).text.toString())

        val a = open("9001")
        awaitTexts(a.window.decorView, "60%")
        a.findViewById<View>(R.id.ivGuestLikeIcon).performClick()
        awaitTexts(a.window.decorView, "75%")
        a.findViewById<View>(R.id.ivGuestLikeIcon).performClick()
        // a match liked before (9003) takes no like either; the focus call after them marks the end
        val liked = open("9003")
        awaitTexts(liked.window.decorView, "75%", "25%")
        liked.findViewById<View>(R.id.ivHomeLikeIcon).performClick()
        liked.findViewById<View>(R.id.iv_focus).performClick()
        await { calls("footballapi/core/focus/add").isNotEmpty() }
        assertEquals(listOf("2"), calls("footballapi/core/footBallMatch.updLike.do").map { it["side"] })
    }

    /** The coming match's vote panel (chat tab, before kick-off), as built once the ratios have come. */
    private fun openVote(): DetailsFootBallActivity {
        val a = open("9002")
        awaitTexts(a.window.decorView, "皇家马德里")
        await { a.findViewById<ViewPager>(R.id.voteViewPager).adapter != null }
        a.findViewById<ViewPager>(R.id.viewPager).currentItem = 2
        await { a.findViewById<View>(R.id.llVoteContent).visibility == View.VISIBLE }
        return a
    }

    @Test fun voteNeedsALogin() {
        openVote().findViewById<View>(R.id.llWinHomeBtn).performClick()
        assertEquals(LoginActivity::class.java.name, AppTestSupport.nextStarted()?.component?.className)
        assertTrue(calls("mission/guess/v01/add").isEmpty())
    }

    @Test fun voteCommitsOnceLoggedIn() {
        AppTestSupport.logIn()
        openVote().findViewById<View>(R.id.llWinHomeBtn).performClick()
        await { calls("mission/guess/v01/add").isNotEmpty() }
        assertEquals(listOf("20001", "9002", "1"), calls("mission/guess/v01/add").single().let { listOf(it["userId"], it["matchId"], it["guessId"]) })
    }

    /** Recent form starts on "home side only" and "same league" (both ticked); head-to-head starts on all. */
    @Test fun recentFormAndHeadToHeadSwitchesFilterTheRows() {
        val page = page(open("9001"), 1, "AnalysisFragment")
        awaitTexts(page, "天津津门虎", "梅州客家", "沧州雄狮")
        fun rows(id: Int) = page.findViewById<RecyclerView>(id).adapter!!.itemCount
        assertEquals(listOf(2, 2), listOf(rows(R.id.recentHomeRecycleView), rows(R.id.recentGuestRecycleView)))
        page.findViewById<View>(R.id.ivRecentRecordHome).performClick()
        assertEquals(listOf(3, 3), listOf(rows(R.id.recentHomeRecycleView), rows(R.id.recentGuestRecycleView)))
        page.findViewById<View>(R.id.ivRecentRecordMatch).performClick()
        await { rows(R.id.recentHomeRecycleView) == 4 }
        awaitTexts(page, "浦项制铁", "河南队")

        assertEquals(3, rows(R.id.historyBattleRecycleView))
        page.findViewById<View>(R.id.ivHistoryBattleHome).performClick()
        assertEquals(2, rows(R.id.historyBattleRecycleView))
        page.findViewById<View>(R.id.ivHistoryBattleMatch).performClick()
        assertEquals(1, rows(R.id.historyBattleRecycleView))
    }

    @Test fun intelligenceServerErrorShowsRetryWhichReloads() {
        StandInServer.override("footballapi/core/details/matchintel", """{"code":"500","msg":"error"}""", 500)
        val page = page(open("9001"), 4, "InformationExplainFragment")
        await { page.findViewById<View>(R.id.networkErrorLl).visibility == View.VISIBLE }
        StandInServer.reset()
        page.findViewById<View>(R.id.networkErrorBtn).performClick()
        awaitTexts(page, "主队近5场4胜，状态出色")
        assertEquals(View.GONE, page.findViewById<View>(R.id.networkErrorLl).visibility)
    }

    /**
     * A second match's screen, opened while the first is open, gets its own answers (other home
     * team, odds, text and tips); the first screen's analysis, details, in-play odds, text page and
     * tips stay its own.
     */
    @Test fun aSecondMatchScreenLeavesTheFirstItsOwnData() {
        answer(TEXT)
        val firstData = listOf("北京国安", "北京国安", "0.90", "25分钟，北京国安进球！", "e301")
        val first = openUntilHeld("9001", firstData)

        for (path in listOf(ANALYSIS, DETAILS, TEXT)) answer(path, "北京国安" to "广州队")
        answer(ODDS, "0.90" to "0.70")
        answer(TIPS, "e301" to "e302")
        openUntilHeld("9002", listOf("广州队", "广州队", "0.70", "25分钟，广州队进球！", "e302"))
        assertEquals(firstData, held(first))
    }

    /**
     * Opens match [thirdId], its live tab's odds and text, then its analysis and tips tabs, as taps
     * do, until its views' presenters hold [marks] (see [held]). The text and tips lists end there,
     * their next page failing or empty.
     */
    private fun openUntilHeld(thirdId: String, marks: List<String>): DetailsFootBallActivity {
        val a = open(thirdId)
        fun heldNow() = runCatching { held(a) }.getOrNull()
        a.findViewById<View>(R.id.rbLive).performClick()
        a.findViewById<View>(R.id.rbText).performClick()
        await { heldNow()?.get(3) == marks[3] }
        StandInServer.override(TEXT, "{}", 500)
        a.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        await { heldNow()?.get(0) == marks[0] }
        a.findViewById<ViewPager>(R.id.viewPager).currentItem = 3
        await { heldNow()?.get(4) == marks[4] }
        StandInServer.override(TIPS, """{"code":"200","data":[]}""")
        await { heldNow() == marks }
        return a
    }

    /** What the presenters of [a]'s analysis, event, odds, text and tips views hold: one mark each. */
    private fun held(a: DetailsFootBallActivity) = listOf(
        fragment<AnalysisFragment>(a).mPresenter.getData()?.matchInfo?.hometeam,
        fragment<LiveChildEventFragment>(a).mPresenter.getData()?.homeTeamInfo?.name,
        fragment<LiveChildRollingFragment>(a).mPresenter.getData()?.yapan?.first()?.fir?.leftOdd,
        fragment<LiveChildTextFragment>(a).mPresenter.getData().firstOrNull()?.msgText,
        fragment<BettingDetailsFragment>(a).mPresenter.getData().firstOrNull()?.expertId)

    /** [a]'s one fragment of type [F]: a tab, or a child of the live tab. */
    private inline fun <reified F : Fragment> fragment(a: DetailsFootBallActivity): F =
        a.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<F>().single()

    /** From now on [path] is answered with its stand-in file, [swap] made, its "$aes" parts encrypted. */
    private fun answer(path: String, swap: Pair<String, String>? = null) {
        val file = javaClass.classLoader!!.getResource("server/$path.json")!!.readText()
        StandInServer.override(path, StandInServer.withAes(swap?.let { file.replace(it.first, it.second) } ?: file))
    }

    /** The live tab's header rings (attacks, dangerous attacks, possession) split as the counts do. */
    @Test fun statsRingGivesEachSideItsShareAsTheCountsChange() {
        val ring = RingProgressView(RuntimeEnvironment.getApplication())
        val exactly100 = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY)
        ring.measure(exactly100, exactly100)
        ring.layout(0, 0, 100, 100)
        fun shown(home: Float, guest: Float, x: Int, y: Int): Int {
            ring.setCurrent(home, guest)
            shadowOf(Looper.getMainLooper()).idle()
            return Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).also { ring.draw(Canvas(it)) }.getPixel(x, y)
        }
        val homeRed = Color.parseColor("#FE3A3A")
        // 2 to 0: the home arc is the whole ring, its right side too
        assertEquals(homeRed, shown(2f, 0f, 95, 50))
        // 1 to 3, then 3 to 1: the guest's arc shrinks back to a quarter, off the bottom
        shown(1f, 3f, 95, 50)
        assertEquals(homeRed, shown(3f, 1f, 50, 95))
    }
}
