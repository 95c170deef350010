/*
 * Covers following football matches. The star on a live row sends a focus/add request, raises the
 * count badge and puts the match on the focus page, where a diary note can be written for each
 * match. A second test makes the server refuse the follow and checks that the device drops it
 * again. Waits go through AppTestSupport.awaitUntil, on StandInServer's request log or on view
 * state, because replies arrive asynchronously.
 */
package com.melvavio.newscore.scorelistfootball

import org.junit.Rule
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.base.score.ScoreTabs
import com.melvavio.newscore.base.score.ScoreTabs.Companion.rows
import com.melvavio.newscore.base.score.ScoreTabs.Companion.text
import com.melvavio.newscore.scorelistfootball.scorefragment.FocusFragment
import com.melvavio.newscore.scorelistfootball.scorefragment.ImmediateFragment
import com.melvavio.newscore.utils.FocusUtils
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FootballFocusTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    @Before
    fun setUp() {
        AppTestSupport.server()
    }

    @Test
    fun starAddsAMatchAndTheFocusPageListsFollowedMatchesWithTheirDiary() {
        val tabs = ScoreTabs(R.id.tvBtnFootball)
        val badge = tabs.sport.requireView().findViewById<View>(R.id.rl_focus_num_content)
        // With nothing followed yet, the badge is hidden.
        assertEquals(View.GONE, badge.visibility)

        // The star on 北京国安 - 上海申花 (9001) follows it: the badge counts it.
        val star = rows(tabs.page<ImmediateFragment>(), 3)[0].findViewById<View>(R.id.ffFocusContent)
        star.performClick()
        // The trailing & makes the match exact: a request for an id that merely starts with 9001
        // would not count.
        AppTestSupport.awaitUntil { StandInServer.requests.any { it.path!!.startsWith("/footballapi/core/focus/add?thirdId=9001&") } }
        AppTestSupport.awaitUntil { badge.visibility == View.VISIBLE }
        assertEquals("1", text(badge, R.id.tv_focus_num))

        // Page index 4 of the football tabs is the one read as FocusFragment below.
        tabs.show(4)
        val focus = tabs.page<FocusFragment>()
        val followed = rows(focus, 2)
        assertEquals(listOf("北京国安", "皇家马德里"), followed.map { text(it, R.id.item_football_hometeam) })

        // The diary note of a followed match: written in its dialog, saved, shown on the row.
        followed[0].findViewById<View>(R.id.flDiaryContent).performClick()
        AppTestSupport.awaitUntil { true }
        // single() fails if no dialog or more than one is open, so a doubled dialog is caught
        // here.
        val diary = focus.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        // A note over 100 characters is cut to 100, and the message names that limit.
        diary.dialog!!.findViewById<EditText>(R.id.etDiaryContent).setText("胜".repeat(130))
        assertEquals(listOf("日记内容不能超过100字"), AppTestSupport.textOf(ShadowToast.getLatestToast().view!!))
        // The counter shows the kept length over the limit.
        assertEquals("100/100", diary.dialog!!.findViewById<TextView>(R.id.tvDescCount).text.toString())
        diary.dialog!!.findViewById<EditText>(R.id.etDiaryContent).setText("国安主场三连胜")
        diary.dialog!!.findViewById<View>(R.id.tvSave).performClick()
        AppTestSupport.awaitUntil { text(rows(focus, 2)[0], R.id.tvDiaryDesc) == "国安主场三连胜" }
        // The second followed row has no note, so it keeps the prompt to add one.
        assertTrue(AppTestSupport.textOf(rows(focus, 2)[1]).contains("添加日记"))
        AppTestSupport.screenshot(tabs.main, "focus")
    }

    @Test
    fun aFollowTheServerRefusesIsUndoneOnTheDevice() {
        // From here on, focus/add answers with status 500 and an empty JSON object.
        StandInServer.override("footballapi/core/focus/add", "{}", 500)
        val tabs = ScoreTabs(R.id.tvBtnFootball)
        rows(tabs.page<ImmediateFragment>(), 3)[0].findViewById<View>(R.id.ffFocusContent).performClick()
        AppTestSupport.awaitUntil { StandInServer.requests.any { it.path!!.startsWith("/footballapi/core/focus/add?thirdId=9001&") } }
        // The follow set by the click must be taken back locally once the failed reply arrives.
        AppTestSupport.awaitUntil { !FocusUtils.isFocusFootBall("9001") }
    }
}
