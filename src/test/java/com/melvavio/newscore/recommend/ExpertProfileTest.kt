/*
 * Opens SocialCirclesExpertInfoActivity for several experts with the extras thirdId, ballType and,
 * for AI experts, type_key. It checks shown texts, started intents and request parameters, using
 * StandInServer.override to swap answers where a test needs them. Further tests cover the header
 * folding on swipes and presenters keeping their own user and picks after a second page loads.
 * Others cover a league record, rates with no picks, the nine-match request type, and saving the
 * intro while the page is left without an RxJava error reaching the handler.
 */
package com.melvavio.newscore.recommend

import org.junit.Rule
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.recommend.activity.BettingRecommendInfoActivity
import com.melvavio.newscore.recommend.fragment.BettingRecommendExpertInfoAIFragment
import com.melvavio.newscore.recommend.fragment.BettingRecommendExpertInfoFragment
import com.melvavio.newscore.socialcircles.activity.ExpertBranchBaseActivity
import com.melvavio.newscore.socialcircles.activity.ExpertBranchInfoActivity
import com.melvavio.newscore.socialcircles.activity.SocialCirclesExpertInfoActivity
import com.melvavio.newscore.MyApp
import com.melvavio.stubs.server.StandInServer
import io.reactivex.plugins.RxJavaPlugins
import okhttp3.mockwebserver.MockResponse
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** An expert's page: record, picks, posts, Jiuba rooms, good leagues; an AI expert's picks. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExpertProfileTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()
    @Before fun setUp() { AppTestSupport.server() }

    @Test fun expertProfile() {
        AppTestSupport.logIn()
        val a = AppTestSupport.launch<SocialCirclesExpertInfoActivity>(Intent().putExtra("thirdId", "e101").putExtra("ballType", 0))
        val root = { a.window.decorView }
        awaitTexts(root, "足球老王", "粉丝 320", "擅长英超、西甲，近10中7", "历史最高5连红", "曼城 VS 利物浦", "阿森纳 VS 切尔西")
        AppTestSupport.screenshot(a, "expert")
        tapText(root(), "阿森纳 VS 切尔西")
        // A pick row opens BettingRecommendInfoActivity with that pick's own thirdId, t1002.
        val pick = AppTestSupport.nextStarted()!!
        assertEquals(BettingRecommendInfoActivity::class.java.name, pick.component!!.className)
        assertEquals("t1002", pick.getStringExtra("thirdId"))
        // Going by the texts awaited, tab 1 lists the expert's posts and tab 2 the rooms.
        a.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        awaitTexts(root, "曼城主场能否继续连胜", "聊聊本赛季的最佳新援")
        a.findViewById<ViewPager>(R.id.viewPager).currentItem = 2
        awaitTexts(root, "我的英超直播间", "周末英超夜")

        a.findViewById<View>(R.id.tvBranchInfo).performClick()
        // tvBranchInfo starts the good-leagues screen, which is launched from the intent it
        // started.
        val leagues = AppTestSupport.launch<ExpertBranchBaseActivity>(AppTestSupport.nextStarted()!!)
        awaitTexts({ leagues.window.decorView }, "英超", "20/2", "65%", "西甲", "58%")
        tapText(leagues.window.decorView, "英超")
        val leagueIntent = AppTestSupport.nextStarted()!!
        assertEquals(ExpertBranchInfoActivity::class.java.name, leagueIntent.component!!.className)
        val league = AppTestSupport.launch<ExpertBranchInfoActivity>(leagueIntent)
        awaitTexts({ league.window.decorView }, "曼城 VS 阿森纳", "利物浦 VS 热刺")
        // The tapped league's id, 36, is passed on to the detail request as lgId.
        assertEquals("36", lastParams("tj/experts/goodLeagueSpreadDetail")["lgId"])

        // type_key true opens the AI expert's page, whose record reads as 20中13 and 65%.
        val ai = AppTestSupport.launch<SocialCirclesExpertInfoActivity>(Intent().putExtra("thirdId", "e301").putExtra("ballType", 0).putExtra("type_key", true))
        awaitTexts({ ai.window.decorView }, "20中13", "65%", "国米 VS 米兰", "拜仁 VS 多特")
    }

    /** Two swipes up: the first folds the full header into the compact bar, the second keeps that bar. */
    @Test fun theCompactHeaderStaysOnASecondSwipeUp() {
        AppTestSupport.logIn()
        val a = AppTestSupport.launch<SocialCirclesExpertInfoActivity>(Intent().putExtra("thirdId", "e101").putExtra("ballType", 0))
        awaitTexts({ a.window.decorView }, "足球老王")
        val pager = a.findViewById<View>(R.id.viewPager)
        // Down at y 500 and up at y 300 100 ms later: a 200 px swipe upward on the pager.
        val swipeUp = {
            val t = SystemClock.uptimeMillis()
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100f, 500f, 0))
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100f, 300f, 0))
        }
        swipeUp()
        // After the first swipe the full header, llTopContent, is gone.
        AppTestSupport.awaitUntil(stepMs = 100) { a.findViewById<View>(R.id.llTopContent).visibility == View.GONE }
        swipeUp()
        // The condition always holds, so this only runs one wait step to let the second swipe
        // settle.
        AppTestSupport.awaitUntil(stepMs = 100) { true }
        // The compact bar is still shown after the second swipe.
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.flTopContentTwo).visibility)
    }

    /** Each expert page's presenter gives its own user, also after another page has loaded. */
    @Test fun eachExpertPageGivesItsOwnUser() {
        AppTestSupport.logIn()
        val first = AppTestSupport.launch<SocialCirclesExpertInfoActivity>(Intent().putExtra("thirdId", "e101").putExtra("ballType", 0))
        AppTestSupport.awaitUntil { first.findViewById<TextView>(R.id.tvNickName).text.toString() == "足球老王" }
        // A second page, for user u11, loads after the first one has.
        val second = AppTestSupport.launch<SocialCirclesExpertInfoActivity>(Intent().putExtra("thirdId", "u11").putExtra("ballType", 0))
        AppTestSupport.awaitUntil { second.findViewById<TextView>(R.id.tvNickName).text.toString() == "球迷阿杰" }
        // The first presenter still gives its own user and follow count after the second page
        // loaded.
        assertEquals("足球老王", first.mPresenter.getUserData().userName)
        assertEquals(320, first.mPresenter.getUserData().followNum)
        assertEquals("球迷阿杰", second.mPresenter.getUserData().userName)
    }

    /**
     * Searches depth first: a fragment that is not of the type has its child fragments searched.
     * The first match in list order is returned, or null.
     */
    private fun <F : Fragment> fragmentIn(fm: FragmentManager, type: Class<F>): F? =
            fm.fragments.mapNotNull { if (type.isInstance(it)) type.cast(it) else fragmentIn(it.childFragmentManager, type) }.firstOrNull()

    /** A second expert's page, AI or not, leaves the first page's picks its own expert's. */
    @Test fun aSecondExpertPageLeavesTheFirstItsOwnPicks() {
        AppTestSupport.logIn()
        fun page(expert: String, ai: Boolean) = AppTestSupport.launch<SocialCirclesExpertInfoActivity>(Intent()
                .putExtra("thirdId", expert).putExtra("ballType", 0).putExtra("type_key", ai))
        // Serves the path's JSON with this expert's id replaced by e109; the match needs the exact
        // spacing of the resource file.
        fun other(path: String, expert: String) = StandInServer.override(path, javaClass.classLoader!!.getResource("server/$path.json")!!.readText()
                .replace("\"expertId\": \"$expert\"", "\"expertId\": \"e109\""))

        val firstAI = page("e301", true)
        awaitTexts({ firstAI.window.decorView }, "国米 VS 米兰", "没有更多数据了")
        // From here on, the AI list answers belong to e109.
        other("tj/aiList", "e301")
        val secondAI = page("e109", true)
        // Waits until the second page's AI fragment holds e109's picks.
        AppTestSupport.awaitUntil { fragmentIn(secondAI.supportFragmentManager, BettingRecommendExpertInfoAIFragment::class.java)?.mPresenter?.getData()?.firstOrNull()?.expertId == "e109" }
        // the first page's own next page came back empty, which empties its own list
        assertTrue(fragmentIn(firstAI.supportFragmentManager, BettingRecommendExpertInfoAIFragment::class.java)!!.mPresenter.getData().all { it.expertId == "e301" })

        val first = page("e101", false)
        awaitTexts({ first.window.decorView }, "曼城 VS 利物浦", "没有更多数据了")
        // The same swap for the football picks list.
        other("tj/list", "e101")
        // e109 an expert too: a non-expert's page turns to its posts tab and asks for no picks
        StandInServer.override("zone/v02/getUserFolowInfo", javaClass.classLoader!!.getResource("server/zone/v02/getUserFolowInfo.json")!!.readText()
                .replace("\"expertLvl\": 0", "\"expertLvl\": 2"))
        val second = page("e109", false)
        AppTestSupport.awaitUntil { fragmentIn(second.supportFragmentManager, BettingRecommendExpertInfoFragment::class.java)?.mPresenter?.getData()?.firstOrNull()?.expertId == "e109" }
        // The first page's first pick is still e101's.
        assertEquals("e101", fragmentIn(first.supportFragmentManager, BettingRecommendExpertInfoFragment::class.java)!!.mPresenter.getData()[0].expertId)
    }

    /** A league's record: the head shows its totals, and each row still opens its own pick. */
    @Test fun aLeagueRecordShowsItsHeadAndEachRowOpensItsPick() {
        AppTestSupport.logIn()
        // League 36, shown as 英超, for expert e101 and type 0.
        val league = AppTestSupport.launch<ExpertBranchInfoActivity>(Intent().putExtra("thirdId", "e101")
                .putExtra("leagueIds", "36").putExtra("leagueInfo", "英超").putExtra("type", 0))
        awaitTexts({ league.window.decorView }, "13/20", "5/3", "1200", "曼城 VS 阿森纳", "利物浦 VS 热刺")
        tapText(league.window.decorView, "利物浦 VS 热刺")
        // The tapped row opens its own pick, t0702.
        assertEquals("t0702", AppTestSupport.nextStarted()!!.getStringExtra("thirdId"))
    }

    @Test fun expertWithRatesButNoPicks() {
        // Rates for one date range, count 0 and a null list: a record with no picks.
        StandInServer.override("tj/list", """{"code": "200", "data": [{"expertId": "e101", "count": 0, "isOpen": false,
            "dataList": [{"dateType": "1", "total": "10", "win": "6", "winRate": "60", "profitRate": "12"}], "list": null}]}""")
        AppTestSupport.logIn()
        val a = AppTestSupport.launch<SocialCirclesExpertInfoActivity>(Intent().putExtra("thirdId", "e101").putExtra("ballType", 0))
        // 10中6 comes from total 10 and win 6, and 60% comes from winRate.
        awaitTexts({ a.window.decorView }, "10中6", "60%", "没有更多数据了")
    }

    @Test fun nineMatchTabAsksForNineMatchPicks() {
        AppTestSupport.logIn()
        AppTestSupport.launch<SocialCirclesExpertInfoActivity>(Intent().putExtra("thirdId", "e101").putExtra("ballType", 0).putExtra("gameTypeKey", 3))
        // gameTypeKey 3 makes the list request send type "11".
        assertEquals("11", lastParams("tj/multiTjlist")["type"])
    }

    /** The own intro is saved and the user leaves the page (Home, then the page closed) before the answer comes. */
    @Test fun anIntroSavedWhileLeavingThePageDoesNotCrash() {
        val errors = ArrayList<Throwable>()
        // Errors sent to RxJava's global handler are collected instead, so the test can require
        // that none arrive.
        RxJavaPlugins.setErrorHandler { errors.add(it) }
        try {
            AppTestSupport.logIn()
            val intent = Intent(RuntimeEnvironment.getApplication(), SocialCirclesExpertInfoActivity::class.java)
                    .putExtra("thirdId", MyApp.userInfo.user.userId).putExtra("ballType", 0)
            // Built directly so the test can drive each lifecycle step; it is added to
            // AppTestSupport.launched.
            val page = Robolectric.buildActivity(SocialCirclesExpertInfoActivity::class.java, intent).setup().also { AppTestSupport.launched.add(it) }
            // The answer's headers are held for 500 ms, so the page is left before the answer
            // arrives.
            StandInServer.override("tj/experts/updateDescInfo", MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                    .setBody("""{"code": "200", "msg": "成功"}""").setHeadersDelay(500, TimeUnit.MILLISECONDS))
            val save = {
                page.get().findViewById<View>(R.id.ivDescEditIcon).performClick()
                shownDialog(page.get(), "ExpertInfoDescEditDialogFragment").findViewById<View>(R.id.tvBtnConfirm).performClick()
            }
            // Home while the answer is on its way; back on the page the dialog is gone
            save()
            // pause and stop, as pressing Home does.
            page.pause().stop()
            // Waits until either an error arrives or the dialog has gone.
            AppTestSupport.awaitUntil { errors.isNotEmpty() || page.get().supportFragmentManager.findFragmentByTag("ExpertInfoDescEditDialogFragment") == null }
            page.start().resume()
            assertEquals(listOf<Throwable>(), errors)
            // the page is closed while the answer is on its way
            save()
            // Destroyed well before the 500 ms delay ends.
            page.pause().stop().destroy()
            // A real 800 ms sleep lets the delayed answer arrive after destroy, and the wait step
            // then delivers it on the looper.
            Thread.sleep(800)
            AppTestSupport.awaitUntil { true }
            // Both saves reached the server.
            assertEquals(2, StandInServer.requests.count { it.path!!.contains("updateDescInfo") })
            assertEquals(listOf<Throwable>(), errors)
        } finally {
            // Reset so later tests use RxJava's default error handling.
            RxJavaPlugins.setErrorHandler(null)
        }
    }
}
