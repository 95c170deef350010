/*
 * Drives one live match screen through its socket. After launch it waits for the frames the
 * subscription itself delivers and checks the topic of the app's first subscribing message. It
 * then pushes one frame per message type and waits for the view each should change. All pushes go
 * to a single activity, so later checks build on earlier state: the type 16 frame sets 2 : 0
 * before the type 15 odds frame reports score 2-0. Midway it switches to the text child and back
 * to the live child, waiting for its odds to show again before the in-play update.
 */
package com.melvavio.newscore.scoredetailsfootball

import org.junit.Rule
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.scoredetailsfootball.DetailsTestSupport.await
import com.melvavio.newscore.scoredetailsfootball.DetailsTestSupport.awaitTexts
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The match socket's message types (6 event, 7 clock, 14 period, 15 in-play odds, 16 score) as the live tab applies them. */
@RunWith(RobolectricTestRunner::class)
class FootballLiveSocketTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()
    @Before fun setUp() { AppTestSupport.server() }

    @Test fun eachMessageTypeUpdatesItsView() {
        val a = AppTestSupport.launch<DetailsFootBallActivity>(Intent().putExtra("thirdId", "9001"))
        val content = a.findViewById<View>(R.id.fl_content)
        // the subscription's own frames (7, 6, 16, 15) arrive first: the 31st minute corner
        awaitTexts(content, "31'-", "第1个角球(上海申花)")
        // The first outgoing message containing "topic" is parsed as JSON, and its topic field
        // must carry match id 9001.
        assertEquals("USER.topic.liveEvent.9001.zh.8", StandInServer.messages.first { it.contains("topic") }.let {
            com.google.gson.JsonParser.parseString(it).asJsonObject["topic"].asString })

        // time is in milliseconds: 2100000 / 60000 = 35, which is why the row is expected to start
        // with 35'-.
        StandInServer.push("""{"type":6,"thirdId":"9001","data":{"code":"1029","msgId":"6","msgPlace":"1","showId":"0","time":"2100000","msgText":"35分钟，北京国安再进一球","state":"1","homeScore":"2","guestScore":"0","playInfo":"张三"}}""")
        awaitTexts(content, "35'-", "第2个进球(张三)(北京国安)")
        // a substitution whose playInfo has no "in:out" numbers
        StandInServer.push("""{"type":6,"thirdId":"9001","data":{"code":"1055","msgId":"7","msgPlace":"1","showId":"1","time":"2160000","msgText":"36分钟，北京国安换人","state":"1","playInfo":"王五"}}""")
        // playInfo "王五" has no in:out pair, yet the row must still start with that name rather
        // than fail or stay blank.
        await { AppTestSupport.textOf(content).any { it.startsWith("王五号换上") } }
        StandInServer.push("""{"type":16,"thirdId":"9001","data":{"homeScore":2,"guestScore":0,"homeHalf":1,"guestHalf":0,"hCorner":4,"gCorner":3}}""")
        // Type 16 carries numbers rather than strings, and both the live score and the header's
        // home score must follow it.
        await { text(a, R.id.tv_live_score) == "2 : 0" }
        assertEquals("2", text(a, R.id.foot_header_home_score))
        StandInServer.push("""{"type":7,"thirdId":"9001","data":{"state":"1","time":"2400000"}}""")
        // 2400000 ms is 40 minutes, and in state 1 the clock shows a plain 40 with no stoppage
        // suffix.
        await { text(a, R.id.foot_header_time) == "40" }
        StandInServer.push("""{"type":14,"thirdId":"9001","data":"上半场#,2-0"}""")
        // The type 14 data is one string: "#," splits the period name from the score after it,
        // which renders as a 2-0 goal row.
        awaitTexts(content, "上半场", "进球 2-0")
        // an event (type 6) carrying the same segmented text: each segment becomes a row
        StandInServer.push("""{"type":6,"thirdId":"9001","data":{"code":"-10599","msgId":"8","msgPlace":"0","showId":"1","time":"2700000","msgText":"45+2#,3-1#;45+2#,6-4","state":"2"}}""")
        // Here msgText holds two segments joined by "#;", each "minute#,count-count". The expected
        // labels show the first segment as goals 3-1 and the second as corners 6-4.
        awaitTexts(content, "45+2", "进球 3-1", "角球 6-4")

        a.findViewById<View>(R.id.rbText).performClick()
        awaitTexts(content, "35分钟，北京国安再进一球", "31分钟，上海申花获得角球")
        a.findViewById<View>(R.id.rbLive).performClick()
        awaitTexts(content, "0.90")
        StandInServer.push("""{"type":15,"thirdId":"9001","data":{"yapan":{"leftOdd":"0.77","middleOdd":"0.5","rightOdd":"1.11","min":"41","score":"2-0","state":"1","type":"1","upType":"1"}}}""")
        // The yapan values must replace the live odds row, its minute and score included.
        awaitTexts(content, "41", "2-0", "0.77", "1.11")
    }

    private fun text(a: DetailsFootBallActivity, id: Int) = a.findViewById<TextView>(id).text.toString()
}
