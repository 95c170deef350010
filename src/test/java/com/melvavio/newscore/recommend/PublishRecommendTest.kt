/*
 * Walks a logged-in user through the 我 tab's publishing entries, first as a non-expert and then as
 * an expert. Before the second pass, the login and user-info answers are overridden to report
 * expertsStatus 1. As an expert, the user publishes three picks, each following the same path:
 * chooser dialog, match list, publish screen, price dialog, publish button. The test then checks
 * the parameters of the last add request StandInServer recorded. started() skips unrelated
 * launches in the queue of started intents, and chooser() finds the type dialog again each time
 * the entry is reopened.
 */
package com.melvavio.newscore.recommend

import org.junit.Rule
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.main.MainActivity
import com.melvavio.newscore.recommend.activity.BettingRecommendBasketMatchListActivity
import com.melvavio.newscore.recommend.activity.BettingRecommendBasketPushActivity
import com.melvavio.newscore.recommend.activity.BettingRecommendExpertRegisterActivity
import com.melvavio.newscore.recommend.activity.BettingRecommendMatchListActivity
import com.melvavio.newscore.recommend.activity.BettingRecommendOtherMatchListActivity
import com.melvavio.newscore.recommend.activity.BettingRecommendPushActivity
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Publishing is for experts only; an expert publishes a football pick, a basketball pick and a 任九 multi-match with a price. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PublishRecommendTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()
    @Before fun setUp() { AppTestSupport.server() }

    /**
     * This analysis text is shared by all three picks. The 任九 step sends it repeated 20 times to
     * publish a long analysis.
     */
    private val content = "主队近期状态火热，主场六连胜，客队伤病较多，中场核心缺阵，防线轮换频繁，本场看好主队取胜，建议小注。"

    /**
     * Launches the main screen and switches to the 我 tab, where the expert registration and
     * publish rows live.
     */
    private fun meTab(): MainActivity {
        val main = AppTestSupport.launch<MainActivity>()
        main.findViewById<View>(R.id.rb_main_me).performClick()
        AppTestSupport.awaitUntil { true }
        return main
    }

    /**
     * Drains the started-intent queue until it reaches one for cls. Any intents before it are
     * consumed and lost. For a queue of [other, MatchList], it returns MatchList and drops other.
     * An empty or exhausted queue fails the test.
     */
    private fun started(cls: Class<*>): Intent {
        var next = AppTestSupport.nextStarted()
        while (next != null && next.component?.className != cls.name) next = AppTestSupport.nextStarted()
        return next ?: throw AssertionError("${cls.simpleName} not started")
    }

    /**
     * Waits for the price dialog to show, then taps the option whose text matches.
     */
    private fun choosePrice(price: String) {
        AppTestSupport.awaitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        tapText(ShadowDialog.getLatestDialog().window!!.decorView, price)
    }

    @Test fun expertsPublishFootballBasketballAndMultiMatch() {
        AppTestSupport.logIn()
        val plain = meTab()
        // For a non-expert, this row leads to expert registration, and the publish row stays
        // hidden.
        plain.findViewById<View>(R.id.rl_user_gzh).performClick()
        started(BettingRecommendExpertRegisterActivity::class.java)
        assertEquals(View.GONE, plain.findViewById<View>(R.id.rl_user_push).visibility)
        // closed, so that its user centre's late answer (no expert yet) can't overwrite the stored user
        AppTestSupport.closeScreens()

        // only test code makes the user an expert
        for (path in listOf("user/login", "user/getuserinfo")) {
            // user/login is answered from the fixture whose name carries the login parameter,
            // user/getuserinfo from the plain fixture.
            val file = if (path == "user/login") "user/login@password=DC6AD0E05F582A0CC73905155DB45F61" else path
            // The replace needs the fixture's exact "expertsStatus": 0 spacing. If the text
            // differs, nothing is replaced and the user stays a non-expert.
            StandInServer.override(path, javaClass.classLoader!!.getResource("server/$file.json")!!.readText()
                    .replace("\"expertsStatus\": 0", "\"expertsStatus\": 1"))
        }
        AppTestSupport.logIn()
        val main = meTab()
        main.findViewById<View>(R.id.rl_user_push).performClick()
        // Only a showing dialog containing the football entry counts. Each reopening therefore
        // gets the new chooser, not one left over from an earlier pick.
        fun chooser() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.llFootContentTJ) != null }
        AppTestSupport.awaitUntil { chooser() != null }
        val choose = chooser()!!

        // football single match
        choose.findViewById<View>(R.id.llFootContentTJ).performClick()
        val list = AppTestSupport.launch<BettingRecommendMatchListActivity>(started(BettingRecommendMatchListActivity::class.java))
        awaitTexts({ list.window.decorView }, "曼城", "皇马")
        tapText(list.window.decorView, "曼城")
        val push = AppTestSupport.launch<BettingRecommendPushActivity>(started(BettingRecommendPushActivity::class.java))
        awaitTexts({ push.window.decorView }, "英超 20:00 曼城 VS 利物浦", "胜1.85")
        tapText(push.window.decorView, "胜1.85")
        push.findViewById<EditText>(R.id.etPushTitle).setText("曼城主场稳胆推荐分析")
        push.findViewById<EditText>(R.id.etPushContent).setText(content)
        // The chosen 5金币 is sent as price 500 and the 10金币 below as 1000. The 任九 JSON, by
        // contrast, carries 2金币 as 2.
        push.findViewById<View>(R.id.llPayPriceOptionContent).performClick(); choosePrice("5金币")
        tapText(push.window.decorView, "发布")
        val sent = lastParams("tj/add")
        // matchId 9001 is the match behind the tapped 曼城 row, and the publish screen's header
        // shows 曼城 VS 利物浦 for it.
        assertEquals(listOf("9001", "曼城主场稳胆推荐分析", "500"), listOf(sent["matchId"], sent["title"], sent["price"]))

        // basketball single match
        main.findViewById<View>(R.id.rl_user_push).performClick()
        AppTestSupport.awaitUntil { chooser() != null }
        chooser()!!.findViewById<View>(R.id.llBasketContentTJ).performClick()
        val bList = AppTestSupport.launch<BettingRecommendBasketMatchListActivity>(started(BettingRecommendBasketMatchListActivity::class.java))
        awaitTexts({ bList.window.decorView }, "勇士", "热火")
        tapText(bList.window.decorView, "热火")
        val bPush = AppTestSupport.launch<BettingRecommendBasketPushActivity>(started(BettingRecommendBasketPushActivity::class.java))
        awaitTexts({ bPush.window.decorView }, "NBA 20:00 勇士 VS 湖人")
        // Selects the guest handicap odds as the basketball pick.
        bPush.findViewById<View>(R.id.tvLetGuestOdds).performClick()
        bPush.findViewById<EditText>(R.id.etPushTitle).setText("勇士客场让分推荐分析")
        bPush.findViewById<EditText>(R.id.etPushContent).setText(content)
        bPush.findViewById<View>(R.id.llPayPriceOptionContent).performClick(); choosePrice("10金币")
        tapText(bPush.window.decorView, "发布")
        assertEquals(listOf("勇士客场让分推荐分析", "1000"), lastParams("tj/bb/add").let { listOf(it["title"], it["price"]) })

        // 任九: nine matches picked, a price, a long analysis
        main.findViewById<View>(R.id.rl_user_push).performClick()
        AppTestSupport.awaitUntil { chooser() != null }
        chooser()!!.findViewById<View>(R.id.llFootContentNine).performClick()
        val multi = AppTestSupport.launch<BettingRecommendOtherMatchListActivity>(started(BettingRecommendOtherMatchListActivity::class.java))
        awaitTexts({ multi.window.decorView }, "阿森纳", "伯恩利")
        val rows = multi.findViewById<RecyclerView>(R.id.recycleView)
        AppTestSupport.phone(multi.window.decorView, 9000)
        // getChildAt only reaches rows the RecyclerView has laid out, so all nine rows must be
        // attached here for the loop to pick nine matches.
        for (i in 0 until 9) rows.getChildAt(i).findViewById<View>(R.id.tvChooseWin).performClick()
        multi.findViewById<EditText>(R.id.etPushTitle).setText("第26188期任九稳胆推荐")
        multi.findViewById<EditText>(R.id.etPushContent).setText(content.repeat(20))
        multi.findViewById<View>(R.id.llPayPriceOptionContent).performClick(); choosePrice("2金币")
        multi.findViewById<View>(R.id.tvCommitBtn).performClick()
        // The multi-match request sends its detail as a JSON string. issuNumber 26188, type 11 and
        // nine matchChoose entries are read back from it.
        val json = org.json.JSONObject(lastParams("tj/addMultiTj")["ybfTjDetailJson"]!!)
        assertEquals(listOf("26188", "2", "11", "9"), listOf(json.getString("issuNumber"), json.getString("price"),
                json.getString("type"), json.getJSONArray("matchChoose").length().toString()))
    }
}
