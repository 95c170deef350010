/*
 * A logged-in host goes from the Me tab into the Jiuba centre, creates a room and then opens the
 * created and joined lists. The create form checks its fields in a fixed order: title, background
 * image, then agreement. Each missing one is reported as a toast, and the test fills one gap at a
 * time to reach the next. A successful create finishes the form with result 1, sends createjiuba
 * with the entered fields and starts the chat room for room 504. Both list entries open
 * JiubaMeCreateListActivity, which is told apart by its title and rows.
 */
package com.melvavio.newscore.jiuba

import org.junit.Rule
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.jiuba.activity.JiubaChatRoomActivity
import com.melvavio.newscore.jiuba.activity.JiubaCreateInfoActivity
import com.melvavio.newscore.jiuba.activity.JiubaMeCenterActivity
import com.melvavio.newscore.jiuba.activity.JiubaMeCreateListActivity
import com.melvavio.newscore.jiuba.activity.JiubaPicChooseActivity
import com.melvavio.newscore.main.MainActivity
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The host's Jiuba centre (Me tab): create a room, see the created and joined lists. */
@RunWith(RobolectricTestRunner::class)
class JiubaHostTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    @Before fun setUp() { AppTestSupport.server() }

    private fun texts(v: View) = AppTestSupport.textOf(v)
    /**
     * The !! fails the test at once if nothing was started.
     */
    private fun started() = AppTestSupport.nextStarted()!!

    @Test fun createARoomAndSeeMyLists() {
        AppTestSupport.logIn()
        val main = AppTestSupport.launch<MainActivity>()
        main.findViewById<View>(R.id.rb_main_me).performClick()
        // Clicking before the entry has a listener would do nothing, so the wait is for the
        // listener to be set.
        AppTestSupport.awaitUntil(stepMs = 50) { main.findViewById<View>(R.id.rl_user_jiuba)?.hasOnClickListeners() == true }
        main.findViewById<View>(R.id.rl_user_jiuba).performClick()
        // Robolectric only records activity starts, so each started intent is launched here by
        // hand.
        val center = AppTestSupport.launch<JiubaMeCenterActivity>(started())
        assertTrue(texts(center.window.decorView).containsAll(listOf("我的直播", "创建房间")))

        // no room open yet: the create form comes up
        center.findViewById<View>(R.id.public_btn_save).performClick()
        // The save click starts the form asynchronously, so the test polls until a start has been
        // recorded.
        AppTestSupport.awaitUntil(stepMs = 50) { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val formIntent = started()
        assertEquals(JiubaCreateInfoActivity::class.java.name, formIntent.component!!.className)
        val form = AppTestSupport.launch<JiubaCreateInfoActivity>(formIntent)
        AppTestSupport.screenshot(form, "jiuba-create")
        form.findViewById<View>(R.id.tvCreateBtn).performClick()
        assertEquals("请输入房间标题", ShadowToast.getTextOfLatestToast())
        form.findViewById<EditText>(R.id.etjbTitle).setText("今晚英超直播")
        form.findViewById<View>(R.id.tvCreateBtn).performClick()
        assertEquals("请选择房间背景图", ShadowToast.getTextOfLatestToast())
        form.findViewById<View>(R.id.ivPicImg).performClick()
        val pick = started()
        assertEquals(JiubaPicChooseActivity::class.java.name, pick.component!!.className)
        // The picker's result is code 1 with type 2, and the create request below expects roomBg
        // "3" for this choice.
        shadowOf(form).receiveResult(pick, 1, Intent().putExtra("type", 2))
        form.findViewById<View>(R.id.tvCreateBtn).performClick()
        assertEquals("请先同意酒吧直播协议", ShadowToast.getTextOfLatestToast())
        form.findViewById<View>(R.id.tvAgreeCheck).performClick()
        form.findViewById<View>(R.id.tvCreateBtn).performClick()
        // Creation waits for the server, and finishing the form marks that it is done.
        AppTestSupport.awaitUntil(stepMs = 50) { form.isFinishing }
        assertEquals(1, shadowOf(form).resultCode)
        // Takes the latest request whose path contains createjiuba, so earlier requests don't
        // matter.
        val create = StandInServer.requests.last { it.path!!.contains("createjiuba") }
        assertTrue(StandInServer.params(create).containsAll(listOf("roomName" to "今晚英超直播", "roomBg" to "3", "roomPrice" to "0", "roomStatus" to "1", "userId" to "20001")))
        val room = started()
        assertEquals(JiubaChatRoomActivity::class.java.name, room.component!!.className)
        assertEquals("504", room.getStringExtra("thirdId"))

        // my created rooms, then the rooms I joined
        center.findViewById<View>(R.id.llPlayerMe).performClick()
        val mine = AppTestSupport.launch<JiubaMeCreateListActivity>(started())
        // A childCount of 2 means both server rows are laid out before the text check runs.
        AppTestSupport.awaitUntil(stepMs = 50) { mine.findViewById<RecyclerView>(R.id.recyclerView).childCount == 2 }
        AppTestSupport.screenshot(mine, "created")
        assertTrue(texts(mine.window.decorView).containsAll(listOf("共创建2个房间", "我的英超直播间", "周末英超夜")))
        center.findViewById<View>(R.id.llPlayerRecord).performClick()
        // The same activity class serves the joined list and shows the 直播记录 title.
        val joined = AppTestSupport.launch<JiubaMeCreateListActivity>(started())
        AppTestSupport.awaitUntil(stepMs = 50) { joined.findViewById<RecyclerView>(R.id.recyclerView).childCount == 2 }
        assertTrue(texts(joined.window.decorView).containsAll(listOf("直播记录", "曼联 vs 切尔西 看球吧", "红魔死忠吧")))
    }
}
