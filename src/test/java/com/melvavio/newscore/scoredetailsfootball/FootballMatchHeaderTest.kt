/*
 * Checks the football header on two matches opened one after another. Finished match 9003 must
 * show its scores and like shares, then live match 9001 its own. On 9001 a home like must move the
 * shares from 60%/40% to 75%/25% with one call for side 1. Two focus taps must send one delete and
 * one add. The video must reach the playing state, and choosing the other animation in the chooser
 * dialog must show the web view.
 */
package com.melvavio.newscore.scoredetailsfootball

import org.junit.Rule
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.scoredetailsfootball.DetailsTestSupport.await
import com.melvavio.newscore.scoredetailsfootball.DetailsTestSupport.awaitTexts
import com.melvavio.newscore.scoredetailsfootball.DetailsTestSupport.calls
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.tencent.rtmp.TXLivePlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The football match header (score, teams, state), like, focus, video, animation choice. */
@RunWith(RobolectricTestRunner::class)
class FootballMatchHeaderTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()
    @Before fun setUp() { AppTestSupport.server() }

    /** The list row's intent: thirdId of the row. */
    private fun open(thirdId: String) =
        AppTestSupport.launch<DetailsFootBallActivity>(Intent().putExtra("thirdId", thirdId))

    @Test fun headerLikeFocusVideoAndAnimationChoice() {
        val over = open("9003")
        awaitTexts(over.window.decorView, "尤文图斯", "2 : 1", "(1:0)", "国际米兰", "75%", "25%")
        val a = open("9001")
        awaitTexts(a.window.decorView, "北京国安", "1 : 0", "上海申花", "60%", "40%")
        AppTestSupport.screenshot(a, "football-header-live")

        a.findViewById<View>(R.id.ivHomeLikeIcon).performClick()
        // The shares change only after the like call is answered, so awaitTexts waits for 75% and
        // 25% rather than reading them at once.
        awaitTexts(a.window.decorView, "75%", "25%")
        assertEquals("1", calls("footballapi/core/footBallMatch.updLike.do").single()["side"])

        a.findViewById<View>(R.id.iv_focus).performClick()
        a.findViewById<View>(R.id.iv_focus).performClick()
        // Two taps toggle focus off and on. The await needs both a delete and an add call,
        // whichever arrives last, and add must then hold one call with thirdId 9001.
        await { calls("footballapi/core/focus/delete").isNotEmpty() && calls("footballapi/core/focus/add").isNotEmpty() }
        assertEquals("9001", calls("footballapi/core/focus/add").single()["thirdId"])

        a.findViewById<View>(R.id.tvVideoBtn).performClick()
        val player = a.findViewById<TXCloudVideoView>(R.id.txcVideoView).player
        // The player is read once after the tap and may be null, hence the safe call inside the
        // poll.
        await { player?.state == TXLivePlayer.State.PLAYING }
        assertEquals("rtmp://live.stand-in/football/1001", player!!.url)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.videoView).visibility)

        a.findViewById<View>(R.id.tvAnimChanger).performClick()
        // The dialog is looked up by tag on each poll, and isShowing confirms it is on screen
        // rather than only added.
        await { (a.supportFragmentManager.findFragmentByTag("AnimChangerChooseDialogFragment") as DialogFragment?)?.dialog?.isShowing == true }
        val dialog = a.supportFragmentManager.findFragmentByTag("AnimChangerChooseDialogFragment") as DialogFragment
        dialog.dialog!!.findViewById<View>(R.id.tvAnimOther).performClick()
        await { a.findViewById<View>(R.id.flAnimWebViewContent).visibility == View.VISIBLE }
        // Picking the other animation shows the web view container and relabels the changer
        // button.
        assertEquals("其它动画", a.findViewById<TextView>(R.id.tvAnimChanger).text.toString())
    }
}
