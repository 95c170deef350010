/*
 * Follows group discovery for the logged-in user: the recommend hall, a hot type's two-pane list,
 * search while typing, and a free group's info page where a join request is sent. Screens are
 * launched either directly or from the intent the previous screen started. The checks read
 * rendered text and the parameters of the requests the test server recorded.
 */
package com.melvavio.newscore.groupcenter

import org.junit.Rule
import android.view.View
import android.widget.EditText
import android.widget.GridView
import androidx.recyclerview.widget.RecyclerView
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.groupcenter.activity.GroupHotSortListActivity
import com.melvavio.newscore.groupcenter.activity.GroupInfoActivity
import com.melvavio.newscore.groupcenter.activity.GroupRecommendActivity
import com.melvavio.newscore.groupcenter.activity.GroupSearchActivity
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Discover groups (recommended, hot types, search) and join a free one (paid ones: GroupPaymentRulesTest). */
@RunWith(RobolectricTestRunner::class)
class GroupDiscoverTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    @Before fun setUp() { AppTestSupport.server() }

    private fun texts(v: View) = AppTestSupport.textOf(v)
    /**
     * Rows are clicked through the ll_item_content view inside each child, not through the child
     * itself.
     */
    private fun row(rv: RecyclerView, i: Int) = rv.getChildAt(i).findViewById<View>(R.id.ll_item_content)

    @Test fun discoverSearchAndJoinAFreeGroup() {
        AppTestSupport.logIn()
        val hall = AppTestSupport.launch<GroupRecommendActivity>()
        val list = hall.findViewById<RecyclerView>(R.id.recycle_view)
        // Waits for both the two group rows and the grid's 西甲 text, so the list and the hot types
        // have both loaded.
        AppTestSupport.awaitUntil(stepMs = 50) { list.childCount == 2 && texts(hall.window.decorView).contains("西甲") }
        AppTestSupport.screenshot(hall, "recommend")
        assertTrue(texts(hall.window.decorView).containsAll(listOf("英超", "西甲", "曼联球迷交流群", "英超竞猜付费群")))
        // a hot type opens its two-pane list: leagues left, their groups right
        hall.findViewById<GridView>(R.id.grid_view).performItemClick(null, 1, 0)
        val hot = AppTestSupport.nextStarted()!!
        assertEquals(2, hot.getIntExtra("thirdId", 0))
        val sort = AppTestSupport.launch<GroupHotSortListActivity>(hot)
        AppTestSupport.awaitUntil(stepMs = 50) { texts(sort.window.decorView).containsAll(listOf("曼联", "切尔西", "曼联球迷交流群")) }
        // search as the user types
        val search = AppTestSupport.launch<GroupSearchActivity>()
        search.findViewById<EditText>(R.id.et_search_keyword).setText("曼联")
        // Nothing is submitted: setting the text alone has to trigger the search, which should
        // return two rows.
        AppTestSupport.awaitUntil(stepMs = 50) { search.findViewById<RecyclerView>(R.id.recycle_view).childCount == 2 }
        assertTrue(StandInServer.requests.any { it.path!!.contains("operate/search") && StandInServer.params(it).contains("keyword" to "曼联") })

        // the free group (roomType 1) opens its info page; "申请加入" sends the join request
        row(list, 0).performClick()
        val infoIntent = AppTestSupport.nextStarted()!!
        assertEquals(GroupInfoActivity::class.java.name, infoIntent.component!!.className)
        val info = AppTestSupport.launch<GroupInfoActivity>(infoIntent)
        AppTestSupport.awaitUntil(stepMs = 50) { texts(info.window.decorView).contains("曼联球迷交流群") }
        AppTestSupport.screenshot(info, "info")
        assertTrue(texts(info.window.decorView).containsAll(listOf("1201", "申请加入", "56人在线")))
        info.findViewById<View>(R.id.tv_group_btn).performClick()
        // The info page finishes once the join answer comes, and the toast says the request awaits
        // the owner's approval.
        AppTestSupport.awaitUntil(stepMs = 50) { info.isFinishing }
        assertEquals("申请已提交，等待群主审核", ShadowToast.getTextOfLatestToast())
        val join = StandInServer.requests.last { it.path!!.contains("operate/join") }
        // memberId 20001 is the logged-in user's id.
        assertTrue(StandInServer.params(join).containsAll(listOf("roomId" to "201", "memberId" to "20001")))
    }
}
