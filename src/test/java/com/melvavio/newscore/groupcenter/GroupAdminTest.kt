/*
 * Drives the group administration screens under Robolectric as the logged-in owner of room 203.
 * Each screen is launched from the intent the previous one started, and the test acts through its
 * views. It then checks both the rendered text and the parameters of the requests StandInServer
 * recorded. Assertions pick the last recorded request whose path matches, so a repeated call is
 * judged by its newest copy. The second test overrides the inactive-members answer for the same
 * path twice: first to check a row with an empty pinyin, then to check that an empty reload clears
 * the list and stops the spinner.
 */
package com.melvavio.newscore.groupcenter

import org.junit.Rule
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.groupcenter.activity.GroupAdminActivity
import com.melvavio.newscore.groupcenter.activity.GroupImgEditActivity
import com.melvavio.newscore.groupcenter.activity.GroupInactiveMemberActivity
import com.melvavio.newscore.groupcenter.activity.GroupInfoActivity
import com.melvavio.newscore.groupcenter.activity.GroupMemberListActivity
import com.melvavio.newscore.groupcenter.activity.GroupNameEditActivity
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The owner administers a group: members, inactive clean-up, name and image edit, dismiss. */
@RunWith(RobolectricTestRunner::class)
class GroupAdminTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    /**
     * Runs before each test and before any screen is launched, so the requests that onCreate
     * issues reach the test server.
     */
    @Before fun setUp() { AppTestSupport.server() }

    private fun texts(v: View) = AppTestSupport.textOf(v)
    /**
     * The non-null assertion makes a click that started nothing fail right here with a
     * NullPointerException, rather than later in launch.
     */
    private fun started() = AppTestSupport.nextStarted()!!
    /**
     * last throws NoSuchElementException when no recorded path contains the fragment, so a request
     * that was never sent fails the test at this call.
     */
    private fun sent(path: String) = StandInServer.requests.last { it.path!!.contains(path) }
    /**
     * Accepts the newest AlertDialog through its tv_save view; the member delete, the batch delete
     * and the dismiss confirmations below are all accepted this way.
     */
    private fun confirm() = ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.tv_save).performClick()
    private fun list(a: Activity) = a.findViewById<RecyclerView>(R.id.recycle_view)

    @Test fun theOwnerManagesMembersNameAndDismissesTheGroup() {
        AppTestSupport.logIn()
        // Room 203 goes in as the groupRoomId extra; every later request check expects roomId
        // "203".
        val info = AppTestSupport.launch<GroupInfoActivity>(Intent().putExtra("groupRoomId", 203))
        AppTestSupport.awaitUntil(stepMs = 50) { texts(info.window.decorView).contains("我的球迷群") }
        // another room's info, opened after this one, leaves this room's info alone
        val otherInfo = AppTestSupport.launch<GroupInfoActivity>(Intent().putExtra("groupRoomId", 202))
        AppTestSupport.awaitUntil(stepMs = 50) { texts(otherInfo.window.decorView).contains("英超竞猜付费群") }
        // Room 202 has loaded after this page, yet the first page's presenter must still hold room
        // 203, so the two pages do not share presenter data.
        assertEquals(203, info.mPresenter.getData().data!!.id)
        info.findViewById<View>(R.id.rl_group_admin).performClick()
        // Launching from the intent the info page started hands the admin page whatever extras the
        // info page put in it.
        val admin = AppTestSupport.launch<GroupAdminActivity>(started())
        assertTrue(texts(admin.window.decorView).containsAll(listOf("群管理", "我的球迷群", "无需验证")))

        // members: the owner on top, the others under their pinyin letters; remove one
        admin.findViewById<View>(R.id.rl_group_member_admin).performClick()
        val members = AppTestSupport.launch<GroupMemberListActivity>(started())
        // Six children: the owner/admin header, K and L as section headers, and three members, as
        // listed in the assertion below.
        AppTestSupport.awaitUntil(stepMs = 50) { list(members).childCount == 6 }
        AppTestSupport.screenshot(members, "members")
        assertEquals(listOf("群主、管理员", "球迷20001", "K", "看球达人", "L", "蓝军小将"),
            (0 until 6).map { texts(list(members).getChildAt(it)).first() })
        // Child 3 is 看球达人 under K; the delete request below must carry that member's id u13.
        list(members).getChildAt(3).findViewById<View>(R.id.tv_member_remover).performClick()
        confirm()
        // The delete triggers a reload, so queryRoomMembers/203 is expected twice: once for the
        // first load and once for the reload.
        AppTestSupport.awaitUntil(stepMs = 50) { StandInServer.requests.count { it.path!!.contains("queryRoomMembers/203") } == 2 }
        assertTrue(StandInServer.params(sent("roommember/delete")).containsAll(listOf("roomId" to "203", "memberId" to "u13")))
        // another room's member list, open at the same time, leaves this list's data alone
        AppTestSupport.awaitUntil(stepMs = 50) { !members.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing }
        StandInServer.override("groupchatapi/roommember/queryRoomMembers/204",
            """{"code":"200","data":[{"id":9,"roomId":204,"memberId":"u21","nickName":"红魔老球迷","pinyin":"H","isAdmin":1,"isSuperAdmin":1,"itemType":0}]}""")
        val other = AppTestSupport.launch<GroupMemberListActivity>(Intent().putExtra("groupRoomId", 204))
        // The one member returned for room 204 yields two children in that list.
        AppTestSupport.awaitUntil(stepMs = 50) { list(other).childCount == 2 }
        // distinct() collapses the member roomIds. A result of exactly [203] means none of room
        // 204's members ended up in this presenter.
        assertEquals(listOf(203), members.mPresenter.getData().data!!.map { it.roomId }.distinct())

        // inactive members: nothing chosen is refused, two chosen are removed together
        admin.findViewById<View>(R.id.rl_group_member_inactive).performClick()
        val inactive = AppTestSupport.launch<GroupInactiveMemberActivity>(started())
        AppTestSupport.awaitUntil(stepMs = 50) { list(inactive).childCount >= 2 }
        // right_tv is the title bar action; with no member selected it only shows the toast
        // checked next.
        inactive.findViewById<View>(R.id.right_tv).performClick()
        assertEquals("请先选择要移除的成员", ShadowToast.getTextOfLatestToast())
        // Keeps only children that have ll_item_content, so section headers are skipped and only
        // member rows get selected.
        val rows = (0 until list(inactive).childCount).map { list(inactive).getChildAt(it) }.filter { it.findViewById<View>(R.id.ll_item_content) != null }
        rows.forEach { it.findViewById<View>(R.id.ll_item_content).performClick() }
        inactive.findViewById<View>(R.id.right_tv).performClick()
        confirm()
        AppTestSupport.awaitUntil(stepMs = 50) { StandInServer.requests.any { it.path!!.contains("roommember/batchDelete") } }
        // Counts the multipart parts named ids. clone() reads a copy of the okio buffer, so the
        // recorded body stays intact. Two parts means both selected members went in one batch
        // request.
        assertEquals(2, Regex("name=\"ids\"").findAll(sent("batchDelete").body.clone().readUtf8()).count())

        // the name: edited, saved, handed back to the admin page
        admin.findViewById<View>(R.id.rl_group_name).performClick()
        val edit = AppTestSupport.launch<GroupNameEditActivity>(started())
        assertEquals("我的球迷群", edit.findViewById<EditText>(R.id.et_search_keyword).text.toString())
        edit.findViewById<EditText>(R.id.et_search_keyword).setText("我的新群")
        edit.findViewById<View>(R.id.right_tv).performClick()
        // The edit page finishes only after saving, so the update request is checked once it is
        // finishing.
        AppTestSupport.awaitUntil(stepMs = 50) { edit.isFinishing }
        assertTrue(StandInServer.params(sent("updateRoomName")).containsAll(listOf("roomId" to "203", "roomName" to "我的新群")))
        // Robolectric does not pass results between activities by itself, so the edit page's
        // result code and intent are delivered to the admin page by hand.
        shadowOf(admin).receiveResult(shadowOf(admin).nextStartedActivityForResult.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        assertTrue(texts(admin.window.decorView).contains("我的新群"))

        // the image: a crop cancelled leaves nothing to upload, not an earlier crop's file
        admin.findViewById<View>(R.id.rl_group_img).performClick()
        // The image page was started for a result, so its intent is taken from
        // nextStartedActivityForResult.
        val img = AppTestSupport.launch<GroupImgEditActivity>(shadowOf(admin).nextStartedActivityForResult.intent)
        // Plants a file where a crop's output would be found; the test then checks this leftover
        // is not uploaded.
        File(img.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "wjj_small.jpg").writeText("an earlier crop")
        img.findViewById<View>(R.id.ll_group_img_charge).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_chose_photo).performClick()
        // The first result is the picked image, which starts the crop; the crop's intent is the
        // next one started for a result.
        shadowOf(img).receiveResult(shadowOf(img).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/media/7")))
        // The crop is cancelled with no data.
        shadowOf(img).receiveResult(shadowOf(img).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        img.findViewById<View>(R.id.right_tv).performClick()
        // The missing-image toast shows the page ignored the planted file; the next line confirms
        // no update request went out.
        assertEquals(img.getString(R.string.head_img_not_error), ShadowToast.getTextOfLatestToast())
        assertTrue(StandInServer.requests.none { it.path!!.contains("updateRoomImg") })

        // dismiss, after the confirmation
        admin.findViewById<View>(R.id.tv_group_exit).performClick()
        assertTrue(texts(ShadowAlertDialog.getLatestAlertDialog().window!!.decorView).contains("确定解散该群吗？"))
        confirm()
        AppTestSupport.awaitUntil(stepMs = 50) { admin.isFinishing }
        // After the dismiss, the admin page finishes with result code 1.
        assertEquals(1, shadowOf(admin).resultCode)
        assertTrue(StandInServer.params(sent("roominfo/dismiss")).contains("roomId" to "203"))
    }

    @Test fun inactiveMembersWithoutPinyinShowAndAnEmptyReloadClearsTheList() {
        AppTestSupport.logIn()
        // The path is kept in one value so the second override replaces the first answer for the
        // same request.
        val noActives = "groupchatapi/roommember/queryNoActives/203"
        // An empty pinyin gives no letter header, so the list should hold exactly this one row.
        StandInServer.override(noActives, """{"code":"200","data":[{"id":4,"memberId":"u14","nickName":"8号球迷","pinyin":"","itemType":0}]}""")
        val inactive = AppTestSupport.launch<GroupInactiveMemberActivity>(Intent().putExtra("groupRoomId", 203))
        AppTestSupport.awaitUntil(stepMs = 50) { list(inactive).childCount == 1 }
        assertEquals("8号球迷", texts(list(inactive).getChildAt(0)).first())
        // pulled to refresh, nobody is inactive any more: no row stays, the spinner stops
        StandInServer.override(noActives, """{"code":"200","data":[]}""")
        val swipe = inactive.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        // The spinner is turned on by hand, as a pull would do, before onRefresh is called
        // directly; the final check needs the empty load to turn it off again.
        swipe.isRefreshing = true
        inactive.onRefresh()
        AppTestSupport.awaitUntil(stepMs = 50) { inactive.findViewById<View>(R.id.noDatasLl).visibility == View.VISIBLE }
        // Both are checked in one assertion: the adapter holds no items and the spinner has
        // stopped.
        assertEquals(listOf(0, false), listOf(list(inactive).adapter!!.itemCount, swipe.isRefreshing))
    }
}
