package com.melvavio.newscore.recommend

import org.junit.Rule
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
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

/** What a publish needs before anything is sent: a title of 10 characters, all nine 任九 matches picked. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RecommendPublishRulesTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()
    @Before fun setUp() { AppTestSupport.server() }

    @Test fun shortTitleIsNotSent() {
        AppTestSupport.logIn()
        val push = AppTestSupport.launch<BettingRecommendPushActivity>(Intent().putExtra("thirdId", "9001"))
        awaitTexts({ push.window.decorView }, "胜1.85")
        tapText(push.window.decorView, "胜1.85")
        push.findViewById<EditText>(R.id.etPushTitle).setText("曼城稳胆")
        push.findViewById<EditText>(R.id.etPushContent).setText("分析".repeat(30))
        tapText(push.window.decorView, "发布")
        assertEquals("标题不能少于10个字", ShadowToast.getTextOfLatestToast())
        assertTrue(StandInServer.requests.none { it.path!!.startsWith("/tj/add") })
    }

    @Test fun nineMatchPickIsNotSentWithEightPicks() {
        AppTestSupport.logIn()
        val multi = AppTestSupport.launch<BettingRecommendOtherMatchListActivity>(Intent().putExtra("type", 11))
        awaitTexts({ multi.window.decorView }, "阿森纳", "伯恩利")
        val rows = multi.findViewById<RecyclerView>(R.id.recycleView)
        AppTestSupport.phone(multi.window.decorView, 9000)
        for (i in 0 until 8) rows.getChildAt(i).findViewById<View>(R.id.tvChooseWin).performClick()
        multi.findViewById<EditText>(R.id.etPushTitle).setText("第26188期任九稳胆推荐")
        multi.findViewById<EditText>(R.id.etPushContent).setText("分析".repeat(500))
        multi.findViewById<View>(R.id.tvCommitBtn).performClick()
        AppTestSupport.awaitUntil { true }
        assertNotNull(multi.supportFragmentManager.findFragmentByTag("BettingOtherChooseDialogFragment"))
        assertTrue(StandInServer.requests.none { it.path!!.startsWith("/tj/addMultiTj") })
    }
}
