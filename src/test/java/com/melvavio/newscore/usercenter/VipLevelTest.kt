/*
 * Checks the VIP privilege list, the level privilege list, and the level-up screen raised by a
 * socket message. The VIP and level screens are read once their lists fill from the recorded
 * answers. The level-up test first waits until the main screen has subscribed on the socket. It
 * then pushes a level message until the upgrade screen is started.
 */
package com.melvavio.newscore.usercenter

import org.junit.Rule
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.main.MainActivity
import com.melvavio.newscore.usercenter.activity.LVListInterestsActivity
import com.melvavio.newscore.usercenter.activity.UserLvUpgradeActivity
import com.melvavio.newscore.usercenter.activity.VIPListInterestsActivity
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** VIP levels and privileges, level privileges, and the level-up screen from the score socket. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VipLevelTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    @Before fun setUp() {
        AppTestSupport.server()
        AppTestSupport.logIn()
    }

    @Test fun vipAndLevelPrivileges() {
        val vip = AppTestSupport.launch<VIPListInterestsActivity>()
        // Three rows show that the VIP levels have arrived.
        AppTestSupport.awaitUntil { vip.findViewById<RecyclerView>(R.id.disRecyclerView).childCount == 3 }
        val texts = AppTestSupport.textOf(vip.window.decorView)
        // The full text list serves as the failure message.
        assertTrue(texts.toString(), texts.containsAll(listOf("(当前累计消费0)", "VIP 1", "100-500", "9.8折", "2000+", "专属标识", "推荐折扣", "VIP等级每日更新")))

        val lv = AppTestSupport.launch<LVListInterestsActivity>()
        val left = lv.findViewById<RecyclerView>(R.id.recyclerViewLeft)
        AppTestSupport.awaitUntil { left.childCount == 3 }
        AppTestSupport.screenshot(lv, "levels")
        // The left list must hold exactly these levels, in this order.
        assertEquals(listOf("LV1", "LV2", "LV3"), AppTestSupport.textOf(left))
        assertTrue(AppTestSupport.textOf(lv.findViewById(R.id.recyclerViewRight)).containsAll(listOf("100", "200", "9.5折")))
        assertEquals(View.VISIBLE, lv.findViewById<View>(R.id.llDescContent).visibility)
    }

    @Test fun levelUpFromTheScoreSocketOpensTheUpgradeScreen() {
        AppTestSupport.launch<MainActivity>()
        // Polls every 100 ms until a sent message holds the schedule topic, before anything is
        // pushed.
        AppTestSupport.awaitUntil(stepMs = 100) { StandInServer.messages.any { it.contains("USER.topic.strarray.schedule") } }
        var started: android.content.Intent? = null
        // Keeps the upgrade intent from the first round that starts one; the elvis keeps that
        // intent when a later round finds none.
        AppTestSupport.pushUntil("{\"sendType\":101,\"lst\":3}") {
            started = AppTestSupport.nextStarted()?.takeIf { it.component?.className == UserLvUpgradeActivity::class.java.name } ?: started
            started != null
        }
        // The pushed lst value 3 reaches the screen as the data_bean int extra.
        assertEquals(3, started!!.getIntExtra("data_bean", 0))
        val up = AppTestSupport.launch<UserLvUpgradeActivity>(started)
        assertTrue(AppTestSupport.textOf(up.window.decorView).contains("LV3"))
    }
}
