/*
 * Opens the basketball match details screen under Robolectric and checks its header, live stats,
 * text live, Jiuba rooms and focus against StandInServer responses and socket frames. The tests
 * wait through DetailsTestSupport, which reads the texts a view shows and the parameters of
 * requests made to a path. Frames are pushed only after awaitSocket has seen the match topic
 * subscribed, so the app is listening when they arrive. The second test opens two detail screens
 * over each other, with edited responses for the second, and then reads each screen's presenter to
 * compare the first screen's data after the second has loaded.
 */
package com.melvavio.newscore.scoredetailsbasketball

import org.junit.Rule
import android.content.Intent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.groupcenter.activity.GroupCurrentMatchListActivity
import com.melvavio.newscore.scoredetailsbasketball.activity.DetailsBasketBallActivity
import com.melvavio.newscore.scoredetailsbasketball.fragment.DetailsBasketAnalysisFragment
import com.melvavio.newscore.scoredetailsbasketball.fragment.DetailsBasketLiveFragment
import com.melvavio.newscore.scoredetailsfootball.DetailsTestSupport.awaitSocket
import com.melvavio.newscore.scoredetailsfootball.DetailsTestSupport.await
import com.melvavio.newscore.scoredetailsfootball.DetailsTestSupport.awaitTexts
import com.melvavio.stubs.server.StandInServer
import com.melvavio.newscore.scoredetailsfootball.DetailsTestSupport.calls
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Basketball match details: header, live data, text live, Jiuba rooms, focus. */
@RunWith(RobolectricTestRunner::class)
class BasketballDetailsTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()
    @Before fun setUp() { AppTestSupport.server() }

    /** The list row's intent. */
    private fun open(thirdId: String) = AppTestSupport.launch<DetailsBasketBallActivity>(
        Intent().putExtra("thirdId", thirdId).putExtra("leagueIds", "1"))

    /**
     * Match 8001 is live and 8003 is finished; each gets its own screen.
     */
    @Test fun liveAndFinishedMatchesShowTheirDetails() {
        val a = open("8001")
        val root = a.window.decorView
        // header after the socket's score frame (home 53 -> 60, 4:40 left in the 2nd quarter)
        awaitTexts(root, "[客]勇士", "[主]湖人", "49-60", "第二节 04:40")
        // the header's rooms icon lists this match's rooms
        a.findViewById<View>(R.id.group_list).performClick()
        // The rooms tap must start GroupCurrentMatchListActivity with the same thirdId, and
        // comparing pairs checks both in one assertion.
        val rooms = AppTestSupport.nextStarted()!!
        assertEquals(GroupCurrentMatchListActivity::class.java.name to "8001", rooms.component!!.className to rooms.getStringExtra("thirdId"))
        // The live content must show player names, quarter points and the team stats heading.
        awaitTexts(a.findViewById(R.id.flDataLiveContent), "詹姆斯", "22", "27", "28", "32", "球队统计")
        AppTestSupport.screenshot(a, "basketball-details-live")

        a.findViewById<View>(R.id.rbText).performClick()
        awaitTexts(a.findViewById(R.id.flTextLiveContent), "[49-53] 詹姆斯两分球命中", "[49-51] 库里三分球不中")
        // a play-by-play frame (type 105) on the match socket adds a row
        awaitSocket("USER.topic.detail.score.8001")
        // lines()[1] takes the second line of the frames resource, the play-by-play frame.
        val play = javaClass.classLoader!!.getResource("server/scorepush/basketball.frames")!!.readText().lines()[1]
        // one without an eventId is skipped, and the next one still shows
        StandInServer.push(play.replace("\"eventId\":\"3\",", ""))
        StandInServer.push(play)
        awaitTexts(a.findViewById(R.id.flTextLiveContent), "[55-60] 詹姆斯罚球命中")
        a.findViewById<View>(R.id.rbJiuba).performClick()
        awaitTexts(a.findViewById(R.id.flDataJiubaContent), "湖人 vs 勇士 看球吧", "紫金死忠吧")
        // single() also fails unless the Jiuba list was asked for exactly once, and that one
        // request must name this match.
        assertEquals("8001", calls("groupchatapi/jiubamanager/getjiubalist").single()["matchId"])

        a.findViewById<View>(R.id.iv_focus).performClick()
        // The focus tap must reach the matchPushFocus endpoint.
        await { calls("mobile_basketball/core/basketballMatchFocus.matchPushFocus.do").isNotEmpty() }

        val over = open("8003")
        awaitTexts(over.window.decorView, "[主]凯尔特人", "[客]热火", "102-110", "完场")
    }

    /** A second match's details, opened over the first, leave the first screen's live data, text, rooms and analysis alone. */
    @Test fun aSecondMatchLeavesTheFirstScreensDataAlone() {
        // Visits the three live sub-tabs so each one loads, then moves the pager to page 1 so that
        // fragment exists for page() to find.
        fun load(a: DetailsBasketBallActivity, vararg texts: String) {
            awaitTexts(a.findViewById(R.id.flDataLiveContent), texts[0])
            a.findViewById<View>(R.id.rbText).performClick()
            awaitTexts(a.findViewById(R.id.flTextLiveContent), texts[1])
            a.findViewById<View>(R.id.rbJiuba).performClick()
            awaitTexts(a.findViewById(R.id.flDataJiubaContent), texts[2])
            a.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        }
        // single() fails if the screen holds no fragment of the type, or more than one.
        fun <F> DetailsBasketBallActivity.page(type: Class<F>) = supportFragmentManager.fragments.filterIsInstance(type).single()
        val first = open("8001")
        load(first, "詹姆斯", "[49-53] 詹姆斯两分球命中", "湖人 vs 勇士 看球吧")
        val analysis = first.page(DetailsBasketAnalysisFragment::class.java).mPresenter
        // The first analysis must be loaded before the second screen starts.
        await { analysis.getData() != null }

        // Renames a player and a team in the resource so that the second match's texts differ from
        // the first's.
        fun other(path: String) = StandInServer.override(path, javaClass.classLoader!!.getResource("server/$path.json")!!.readText()
            .replace("詹姆斯", "巴特勒").replace("勇士", "热火"))
        // Live data, text live and analysis are rewritten, and the Jiuba list is left as it is.
        listOf("basketballDetail.findlivedata.do", "basketballDetail.findTextLive.do", "basketballData.findAnalysis.do").forEach { other("mobile_basketball/core/$it") }
        val second = open("8002")
        load(second, "巴特勒", "[49-53] 巴特勒两分球命中", "曼联 vs 切尔西 看球吧")
        val secondAnalysis = second.page(DetailsBasketAnalysisFragment::class.java).mPresenter
        // The wait is on the rewritten team name, so it passes only once the second screen's own
        // analysis has arrived.
        AppTestSupport.awaitUntil { secondAnalysis.getData()?.awayLastMatches?.first()?.awayTeamChs == "热火" }

        // The first screen's presenters must still hold the first match's data, unchanged by the
        // second screen's loads.
        val live = first.page(DetailsBasketLiveFragment::class.java).mPresenter
        assertEquals("詹姆斯", live.getLiveData()?.data?.playerStats?.homePlayerStats?.first()?.playerName)
        assertEquals("詹姆斯两分球命中", live.getTextData().first().eventContent)
        assertEquals("湖人 vs 勇士 看球吧", live.getJiubaData().first().roomName)
        assertEquals("勇士", analysis.getData()?.awayLastMatches?.first()?.awayTeamChs)
    }
}
