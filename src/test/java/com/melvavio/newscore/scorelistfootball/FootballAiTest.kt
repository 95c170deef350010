/*
 * Covers the AI page on the football tab for a logged-in user. With the default answers the picks
 * are locked behind a buy panel, and the filter dialog posts the chosen types. When the list call
 * is overridden to return matches, the page shows the picks, the reward line, a date picker that
 * reloads for a past day, and the reward buttons. aiPage opens tab index 1 and returns the tabs
 * with the AIPursuitFragment, so both tests start on that page.
 */
package com.melvavio.newscore.scorelistfootball

import org.junit.Rule
import android.view.View
import android.widget.RadioButton
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.base.score.ScoreTabs
import com.melvavio.newscore.base.score.ScoreTabs.Companion.rows
import com.melvavio.newscore.base.score.ScoreTabs.Companion.text
import com.melvavio.newscore.recommend.activity.RewardRankingListActivity
import com.melvavio.newscore.scorelistfootball.scorefragment.AIPursuitFragment
import com.melvavio.newscore.utils.DateUtil
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FootballAiTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    @Before
    fun setUp() {
        AppTestSupport.server()
        // Both tests run as a logged-in user, set up before any tab is built.
        AppTestSupport.logIn()
    }

    private fun aiPage(): Pair<ScoreTabs, AIPursuitFragment> {
        val tabs = ScoreTabs(R.id.tvBtnFootball)
        tabs.show(1)
        // tabs.page() takes AIPursuitFragment from the declared return type.
        return tabs to tabs.page()
    }

    /** The stand-in answers "vip1001" (not bought): the picks stay behind the buy panel. */
    @Test
    fun unboughtPicksStayLockedAndTheFiltersCanBeCustomised() {
        val (tabs, ai) = aiPage()
        val buy = ai.requireView().findViewById<View>(R.id.llBuyContent)
        // The price text is awaited as the sign that the buy panel has been filled.
        AppTestSupport.awaitUntil { AppTestSupport.textOf(buy).contains("价格：19") }
        assertTrue(AppTestSupport.textOf(ai.requireView()).containsAll(listOf("大球信号[3]", "让球信号[2]", "开通大数据VIP即可查看AI盯盘")))
        // The prediction label, with its trailing space, must be absent while the picks are
        // locked.
        assertFalse(AppTestSupport.textOf(ai.requireView()).contains("AI预测 "))
        AppTestSupport.screenshot(tabs.main, "football-ai-locked")

        // 定制: the dialog shows the user's saved choice (1 and 3); adding 2 sends "1,2,3,".
        ai.requireView().findViewById<View>(R.id.tv_customized_btn).performClick()
        AppTestSupport.awaitUntil { ai.childFragmentManager.fragments.any { it is DialogFragment } }
        val dialog = ai.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dialog!!
        // The three radio buttons show the saved choice: the first and third on, the second off.
        assertEquals(listOf(true, false, true), listOf(R.id.rb_btn1, R.id.rb_btn2, R.id.rb_btn3).map { dialog.findViewById<RadioButton>(it).isChecked })
        // Tapping the second option's container adds type 2; OK then sends every chosen id
        // followed by a comma, "1,2,3,".
        dialog.findViewById<View>(R.id.ll_type_content2).performClick()
        dialog.findViewById<View>(R.id.cpi_btn_ok).performClick()
        AppTestSupport.awaitUntil {
            // params gives the request's query as name/value pairs, and both pairs must be in one
            // request.
            StandInServer.requests.any { r -> StandInServer.params(r).containsAll(listOf("type" to "1", "dingzhiType" to "1,2,3,")) }
        }
    }

    @Test
    fun boughtPicksAreListedWithTheirRewardRanking() {
        // Overriding the list answer with these two matches is what puts the page in the bought
        // state in this test.
        StandInServer.override("intellectual/match/v1/getlist", """{"code":"200","data":{"matchs":[
            {"thirdId":"9001","racename":"中超","hometeam":"北京国安","guestteam":"上海申花","homeScore":"1","guestScore":"0","statusOrigin":"1","keepTime":"35","date":"2024-06-15","time":"19:35","purScore":"1:0"},
            {"thirdId":"9003","racename":"意甲","hometeam":"尤文图斯","guestteam":"国际米兰","homeScore":"2","guestScore":"1","statusOrigin":"-1","date":"2024-06-15","time":"18:00","purScore":"0:0"}]}}""")
        val (tabs, ai) = aiPage()
        val picks = rows(ai, 2, R.id.recycle_view)
        assertEquals(listOf("北京国安", "尤文图斯"), picks.map { text(it, R.id.item_football_hometeam) })
        assertEquals(listOf("1:0", "0:0"), picks.map { text(it, R.id.tvPurScore) })
        assertEquals(View.GONE, ai.requireView().findViewById<View>(R.id.llBuyContent).visibility)
        // The reward line is awaited instead of read at once, unlike the rows above.
        AppTestSupport.awaitUntil { text(ai.requireView(), R.id.tvRewardNames) == "已有2人打赏" }
        AppTestSupport.screenshot(tabs.main, "football-ai-bought")

        // The date icon lists today and the six days before; a past day reloads the picks for it.
        tabs.click(R.id.public_img_back)
        AppTestSupport.awaitUntil { tabs.sport.childFragmentManager.findFragmentByTag("dateChooseFragment") != null }
        val dates = (tabs.sport.childFragmentManager.findFragmentByTag("dateChooseFragment") as DialogFragment).dialog!!
            .findViewById<RecyclerView>(R.id.rvMatchDate)
        // The count is read from the adapter, not from the laid-out children.
        assertEquals(7, dates.adapter!!.itemCount)
        // getFrontDate(1, today) gives the day before in DateUtil's format, the form expected both
        // in the date query parameter and at the start of the header.
        val yesterday = DateUtil.getFrontDate(1, DateUtil.getMomentDate())
        // Child 1 is the entry after today, yesterday.
        dates.getChildAt(1).performClick()
        AppTestSupport.awaitUntil { StandInServer.requests.any { r -> "/getlist?" in r.path!! && ("date" to yesterday) in StandInServer.params(r) } }
        // Only the start of the header is compared; whatever follows the date is not checked.
        AppTestSupport.awaitUntil { text(ai.requireView(), R.id.tv_date_week).startsWith(yesterday) }

        ai.requireView().findViewById<View>(R.id.llRewardInfoContent).performClick()
        assertEquals(RewardRankingListActivity::class.java.name, AppTestSupport.nextStarted()!!.component!!.className)
        ai.requireView().findViewById<View>(R.id.tvRewardBtn).performClick()
        // The pay dialog is found by its fragment tag in the AI fragment's child manager.
        AppTestSupport.awaitUntil { ai.childFragmentManager.fragments.any { it.tag == "RewardPayChooseTestDialogFragment" } }
    }
}
