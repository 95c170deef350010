/*
 * Drives the recommendation publish screens under Robolectric against StandInServer and checks
 * what the app refuses to send or fills in. Each test logs in through AppTestSupport and may swap
 * one server response for an edited copy of its JSON resource with StandInServer.override. It then
 * launches a screen by Intent and waits on shown texts with awaitTexts before tapping or
 * asserting. Results are read from ShadowToast, from StandInServer.requests (what reached the
 * server) and from lastParams, which gives the parameters of the last request to a path. The draft
 * tests store and read PreferenceUtil keys, so they pass only if the push screens read those keys
 * on launch.
 */
package com.melvavio.newscore.recommend

import org.junit.Rule
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.recommend.activity.BettingRecommendBasketPushActivity
import com.melvavio.newscore.recommend.activity.BettingRecommendMatchListActivity
import com.melvavio.newscore.recommend.activity.BettingRecommendOtherMatchListActivity
import com.melvavio.newscore.recommend.activity.BettingRecommendPushActivity
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** What a publish needs before anything is sent: a title of 10 characters, all nine 任九 matches picked; no price list means free; a saved draft comes back whole. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RecommendPublishRulesTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()
    /**
     * JUnit applies the rule around each test before this runs, so every test starts with its own
     * call of AppTestSupport.server() inside the rule.
     */
    @Before fun setUp() { AppTestSupport.server() }

    @Test fun shortTitleIsNotSent() {
        AppTestSupport.logIn()
        // The test waits for the odds text before tapping it, because tapText throws when the text
        // is not shown yet.
        val push = AppTestSupport.launch<BettingRecommendPushActivity>(Intent().putExtra("thirdId", "9001"))
        awaitTexts({ push.window.decorView }, "胜1.85")
        tapText(push.window.decorView, "胜1.85")
        // Four characters, under the ten the toast asks for, while the content is 60 characters,
        // so only the title rule can stop the send.
        push.findViewById<EditText>(R.id.etPushTitle).setText("曼城稳胆")
        push.findViewById<EditText>(R.id.etPushContent).setText("分析".repeat(30))
        tapText(push.window.decorView, "发布")
        assertEquals("标题不能少于10个字", ShadowToast.getTextOfLatestToast())
        // The prefix /tj/add also matches longer paths such as /tj/addMultiTj, so no publish
        // request of any kind may have reached the server.
        assertTrue(StandInServer.requests.none { it.path!!.startsWith("/tj/add") })
    }

    @Test fun matchWithoutPricesOpensFree() {
        AppTestSupport.logIn()
        // The replace only takes effect when the resource holds this exact text, spacing included;
        // otherwise the original three prices stay and the test fails on the wait.
        StandInServer.override("tj/ft/add/detail", javaClass.classLoader!!.getResource("server/tj/ft/add/detail.json")!!.readText()
                .replace("\"price\": [\"0\", \"10\", \"20\"]", "\"price\": []"))
        val push = AppTestSupport.launch<BettingRecommendPushActivity>(Intent().putExtra("thirdId", "9001"))
        // An empty price list has to show up as a zero-coin price.
        awaitTexts({ push.window.decorView }, "胜1.85", "金币 0")
    }

    @Test fun savedDraftKeepsTheCommasOfItsContent() {
        AppTestSupport.logIn()
        // A draft is one comma-joined string with the match id first, then the title, then content
        // that itself holds a comma, so the content must keep everything after the title rather
        // than be split at every comma.
        PreferenceUtil.commitString("pushSaveInfo", "9001,曼城主场稳胆推荐分析,主胜,建议小注")
        // The basketball screen reads its own key, with its own match id 8001.
        PreferenceUtil.commitString("pushSaveBasketInfo", "8001,勇士客场让分推荐分析,客胜,建议小注")
        val push = AppTestSupport.launch<BettingRecommendPushActivity>(Intent().putExtra("thirdId", "9001"))
        // The content is expected with its comma intact.
        awaitTexts({ push.window.decorView }, "曼城主场稳胆推荐分析", "主胜,建议小注")
        val bPush = AppTestSupport.launch<BettingRecommendBasketPushActivity>(Intent().putExtra("thirdId", "8001"))
        awaitTexts({ bPush.window.decorView }, "勇士客场让分推荐分析", "客胜,建议小注")
    }

    @Test fun savedDraftKeepsTheCommasOfItsTitle() {
        AppTestSupport.logIn()
        // Here the title holds the comma, so a split at the first commas would move part of the
        // title into the content.
        saveDraftAndReopen({ AppTestSupport.launch<BettingRecommendPushActivity>(Intent().putExtra("thirdId", "9001")) },
                "胜1.85", "曼城,利物浦稳胆推荐分析", "主胜,建议小注")
        // The basketball screen counts as loaded once its match line shows.
        saveDraftAndReopen({ AppTestSupport.launch<BettingRecommendBasketPushActivity>(Intent().putExtra("thirdId", "8001")) },
                "NBA 20:00 勇士 VS 湖人", "勇士,湖人客场让分推荐分析", "客胜,建议小注")
    }

    /** Opens a push screen, waits for [loaded], saves a draft of [title] and [content] on leaving, and finds both on reopening. */
    private fun saveDraftAndReopen(open: () -> FragmentActivity, loaded: String, title: String, content: String) {
        val push = open()
        awaitTexts({ push.window.decorView }, loaded)
        push.findViewById<EditText>(R.id.etPushTitle).setText(title)
        push.findViewById<EditText>(R.id.etPushContent).setText(content)
        // Leaving by the back button brings up the save dialog, and confirming it stores the
        // draft.
        push.findViewById<View>(R.id.public_img_back).performClick()
        // shownDialog waits until the tagged dialog is showing, so the click does not run before
        // the dialog exists.
        shownDialog(push, "BettingRecommendPushSaveDialogFragment").findViewById<View>(R.id.tvBtnConfirm).performClick()
        // A fresh launch must read the stored draft back, so the check does not pass on the first
        // screen's own fields.
        val again = open()
        awaitTexts({ again.window.decorView }, title, content)
    }

    /** Opens the 任九 publish screen, picks the first [picks] matches, fills title and content and submits. */
    private fun submitMultiMatch(picks: Int): BettingRecommendOtherMatchListActivity {
        // type 11 is the list whose resource, list@type=11, the multi-match tests override.
        val multi = AppTestSupport.launch<BettingRecommendOtherMatchListActivity>(Intent().putExtra("type", 11))
        awaitTexts({ multi.window.decorView }, "阿森纳", "伯恩利")
        val rows = multi.findViewById<RecyclerView>(R.id.recycleView)
        AppTestSupport.phone(multi.window.decorView, 9000)
        // getChildAt returns null past the attached rows, so picks above the laid-out row count
        // throw here.
        for (i in 0 until picks) rows.getChildAt(i).findViewById<View>(R.id.tvChooseWin).performClick()
        multi.findViewById<EditText>(R.id.etPushTitle).setText("第26188期任九稳胆推荐")
        // 1000 characters of content, so the content length plays no part in any refusal.
        multi.findViewById<EditText>(R.id.etPushContent).setText("分析".repeat(500))
        multi.findViewById<View>(R.id.tvCommitBtn).performClick()
        return multi
    }

    @Test fun multiMatchWithoutPricesIsSentFree() {
        AppTestSupport.logIn()
        StandInServer.override("tj/ft/add/list", javaClass.classLoader!!.getResource("server/tj/ft/add/list@type=11.json")!!.readText()
                .replace("\"jcPrice\": [\"0\", \"2\", \"5\"]", "\"jcPrice\": []"))
        submitMultiMatch(9)
        // ybfTjDetailJson carries a JSON string, and its price must be "0" when the server offered
        // no prices.
        assertEquals("0", org.json.JSONObject(lastParams("tj/addMultiTj")["ybfTjDetailJson"]!!).getString("price"))
    }

    @Test fun nineMatchPickIsNotSentWithEightPicks() {
        AppTestSupport.logIn()
        val multi = submitMultiMatch(8)
        AppTestSupport.awaitUntil { true }
        // With eight picks the choose dialog is expected to be shown.
        assertNotNull(multi.supportFragmentManager.findFragmentByTag("BettingOtherChooseDialogFragment"))
        // No multi-match publish request may have been sent.
        assertTrue(StandInServer.requests.none { it.path!!.startsWith("/tj/addMultiTj") })
    }

    @Test fun matchListDateInAnotherFormatStillListsTheMatches() {
        AppTestSupport.logIn()
        // Only the separator of the date changes, from dashes to slashes.
        StandInServer.override("tj/ft/add/list", javaClass.classLoader!!.getResource("server/tj/ft/add/list.json")!!.readText()
                .replace("\"date\": \"2026-12-17\"", "\"date\": \"2026/12/17\""))
        val list = AppTestSupport.launch<BettingRecommendMatchListActivity>()
        // Both matches still list, and the date shows in the format the server sent.
        awaitTexts({ list.window.decorView }, "曼城", "皇马", "2026/12/17")
    }
}
