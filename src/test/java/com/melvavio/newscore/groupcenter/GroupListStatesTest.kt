package com.melvavio.newscore.groupcenter

import org.junit.Rule
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.groupcenter.activity.GroupMsgMainActivity
import com.melvavio.newscore.groupcenter.activity.GroupRecommendActivity
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A server error or an empty answer reaches the lists' error and empty states; retry reloads. */
@RunWith(RobolectricTestRunner::class)
class GroupListStatesTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    @Before fun setUp() { AppTestSupport.server() }

    /**
     * True only when the view's own visibility is VISIBLE; a hidden parent is not checked.
     */
    private fun shown(a: android.app.Activity, id: Int) = a.findViewById<View>(id).visibility == View.VISIBLE

    @Test fun aServerErrorShowsTheErrorStateAndRetryLoads() {
        // The override has to be in place before launch, because the first load starts with the
        // activity.
        StandInServer.override("groupchatapi/room/member/operate/recommended", "{}", 500)
        val hall = AppTestSupport.launch<GroupRecommendActivity>()
        AppTestSupport.awaitUntil(stepMs = 50) { shown(hall, R.id.networkErrorLl) }
        assertEquals(listOf(false, false), listOf(shown(hall, R.id.loadingLl), shown(hall, R.id.noDatasLl)))
        // Reset restores the default answers, so the retry below loads the list whose two rows are
        // awaited.
        StandInServer.reset()
        hall.findViewById<View>(R.id.networkErrorBtn).performClick()
        AppTestSupport.awaitUntil(stepMs = 50) { hall.findViewById<RecyclerView>(R.id.recycle_view).childCount == 2 }
        assertEquals(View.GONE, hall.findViewById<View>(R.id.network_exception_layout).visibility)
    }

    @Test fun noGroupsShowsTheEmptyState() {
        AppTestSupport.logIn()
        // A successful answer with an empty data array has to lead to the empty layout, not the
        // error one.
        StandInServer.override("groupchatapi/roominfo/queryRoomInfos/20001", """{"code":"200","msg":"success","data":[]}""")
        val mine = AppTestSupport.launch<GroupMsgMainActivity>()
        AppTestSupport.awaitUntil(stepMs = 50) { shown(mine, R.id.noDatasLl) }
        assertEquals(listOf(false, false), listOf(shown(mine, R.id.networkErrorLl), shown(mine, R.id.loadingLl)))
        assertEquals(0, mine.findViewById<RecyclerView>(R.id.recycle_view).childCount)
    }
}
