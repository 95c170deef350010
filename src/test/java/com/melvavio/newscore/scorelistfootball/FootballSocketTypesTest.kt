/*
 * Pushes one frame of each kind onto the football score socket and checks the one part of the live
 * list each should change. The parts are handicap odds, the match clock, the remark text and red
 * cards. A level-up frame that starts another screen is pushed as well. Frames go out in order
 * through StandInServer, and each check waits until its cell shows the new value.
 */
package com.melvavio.newscore.scorelistfootball

import org.junit.Rule
import android.content.Intent
import android.view.View
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.base.score.ScoreTabs
import com.melvavio.newscore.base.score.ScoreTabs.Companion.rows
import com.melvavio.newscore.base.score.ScoreTabs.Companion.text
import com.melvavio.newscore.mVibrator
import com.melvavio.newscore.scorelistfootball.scorefragment.ImmediateFragment
import com.melvavio.newscore.usercenter.activity.UserLvUpgradeActivity
import com.melvavio.newscore.utils.EventDialogUtils
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

/** What each message type on the football score socket does to the live list. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FootballSocketTypesTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    @Before
    fun setUp() {
        AppTestSupport.server()
        EventDialogUtils.cleanEventData()
    }

    @Test
    fun oddsStatusRemarkCardAndLevelMessagesEachChangeTheirPart() {
        // Red cards: no vibration, no pop-up (the settings screen writes these keys).
        PreferenceUtil.commitBoolean("red_card_shake", false)
        // Both flags are committed before ScoreTabs is built, so the red-card push below finds
        // them already off.
        PreferenceUtil.commitBoolean("red_card_dialog", false)
        val tabs = ScoreTabs(R.id.tvBtnFootball)
        // Looked up on each call, because the rows shown may be rebound after a push.
        fun row(i: Int) = rows(tabs.page<ImmediateFragment>(), 3)[i]
        // Reads the first row once before the socket wait, so the list has loaded first.
        row(0)
        tabs.awaitSocket("USER.topic.strarray.schedule.8")

        StandInServer.push("""{"sendType":1,"lst":[{"type":2,"thirdId":"9002","data":["0.80,0.50,1.05,1"]}]}""")
        AppTestSupport.awaitUntil { text(row(1), R.id.tvOddsLetLeft) == "0.80" }
        // The same odds frame also fills the middle and right handicap cells, in the order the
        // values appear in its data string.
        assertEquals("0.50" to "1.05", text(row(1), R.id.tvOddsLetMedium) to text(row(1), R.id.tvOddsLetRight))

        StandInServer.push("""{"sendType":2,"lst":[{"type":1,"thirdId":"9001","data":"3,62,1,0,1,0"}]}""")
        AppTestSupport.awaitUntil { text(row(0), R.id.keeptime) == "62" }

        StandInServer.push("""{"sendType":2,"lst":[{"type":13,"thirdId":"9002","data":",,因暴雨推迟"}]}""")
        AppTestSupport.awaitUntil { text(row(1), R.id.tv_item_desc) == "因暴雨推迟" }

        StandInServer.push("""{"sendType":2,"lst":[{"type":3,"thirdId":"9001","data":"3,,1,2,1,0,4,2,1,0"}]}""")
        AppTestSupport.awaitUntil { text(row(0), R.id.item_football_home_rc) == "1" }
        // The red card still lands on the row, but the vibrator stays off and no pop-up view
        // exists, as the two flags ask.
        assertFalse(shadowOf(mVibrator).isVibrating)
        assertNull(tabs.main.window.decorView.findViewById<View>(R.id.eventRecyclerView))

        // A frame of the match-details topic (no sendType) is dropped; the list stays as it is.
        StandInServer.push("""{"type":7,"thirdId":"9001","data":{"state":"1","time":"70"}}""")
        // The level frame is pushed after the dropped one; waiting for the screen it starts means
        // the first frame has been handled, so the clock check at the end is meaningful.
        StandInServer.push("""{"sendType":101,"lst":6}""")
        var next: Intent? = null
        AppTestSupport.awaitUntil { next = AppTestSupport.nextStarted(); next != null }
        assertEquals(UserLvUpgradeActivity::class.java.name, next!!.component!!.className)
        // The frame's lst value 6 arrives as the int extra data_bean.
        assertEquals(6, next!!.getIntExtra("data_bean", 0))
        assertEquals("62", text(row(0), R.id.keeptime))
    }
}
