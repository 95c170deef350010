package com.melvavio.newscore.groupcenter

import org.junit.Rule
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.groupcenter.activity.GroupCreateBuyActivity
import com.melvavio.newscore.groupcenter.activity.GroupInfoPayActivity
import com.melvavio.newscore.groupcenter.activity.GroupPayMsgChatActivity
import com.melvavio.newscore.groupcenter.fragment.GroupMsgChatFragment
import com.melvavio.newscore.jiuba.activity.JiubaChatRoomActivity
import com.melvavio.newscore.usercenter.activity.RechargeActivity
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

/**
 * Paid groups and paid Jiuba rooms are paid from the coin balance: a short balance goes to
 * recharge, only a test-made "paid" answer opens them; an ended match takes no more orders.
 */
@RunWith(RobolectricTestRunner::class)
class GroupPaymentRulesTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    @Before fun setUp() { AppTestSupport.server() }

    private fun texts(v: View) = AppTestSupport.textOf(v)
    /**
     * Reads a bundled fixture from the test resources so a test can serve an edited copy; the !!
     * fails at once if the file is absent.
     */
    private fun info(file: String) = javaClass.getResource("/server/groupchatapi/room/member/operate/group/$file")!!.readText()
    /**
     * Only peeks at the next started intent, so a later nextStarted() still returns it.
     */
    private fun anyStarted() = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null

    /**
     * Reads the activity's private balanceData field by reflection; renaming it or changing it
     * from a double breaks this helper at run time, not at compile time.
     */
    private fun balanceOf(a: Any) = a.javaClass.getDeclaredField("balanceData").run { isAccessible = true; getDouble(a) }
    /**
     * Collects depth-first in child order, which is the order the index in checkBoxes(...)[1]
     * relies on.
     */
    private fun checkBoxes(v: View): List<CheckBox> =
        if (v is CheckBox) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { checkBoxes(v.getChildAt(it)) } else emptyList()

    private fun openPaidGroup(paid: Boolean = false): GroupInfoPayActivity {
        val pay = AppTestSupport.launch<GroupInfoPayActivity>(Intent().putExtra("thirdId", "9001").putExtra("groupRoomId", 202))
        // With paid set, the wait also needs a balance above zero, so the click below happens only
        // after the balance has loaded.
        AppTestSupport.awaitUntil(stepMs = 50) { texts(pay.window.decorView).contains("支付20金币入群") && (!paid || balanceOf(pay) > 0) }
        return pay
    }

    @Test fun aShortBalanceOrAnIncompleteOrderPaysNothing() {
        AppTestSupport.logIn()
        // joining a paid group: 5 coins against 20, the user is sent to recharge
        openPaidGroup().findViewById<View>(R.id.tv_group_btn).performClick()
        AppTestSupport.awaitUntil(stepMs = 50) { anyStarted() }
        assertEquals(RechargeActivity::class.java.name, AppTestSupport.nextStarted()!!.component!!.className)
        // creating a group: no tier, no name, then 5 coins against 200
        val buy = AppTestSupport.launch<GroupCreateBuyActivity>()
        // Waits for all four tiers so that the index used below exists.
        AppTestSupport.awaitUntil(stepMs = 50) { checkBoxes(buy.window.decorView).size == 4 }
        buy.findViewById<View>(R.id.tv_group_buy).performClick()
        // With nothing chosen, the tier check comes first; the name check is reached only once a
        // tier is picked.
        assertEquals("请先选择", ShadowToast.getTextOfLatestToast())
        checkBoxes(buy.window.decorView)[1].performClick()
        buy.findViewById<View>(R.id.tv_group_buy).performClick()
        assertEquals("请输入群名称", ShadowToast.getTextOfLatestToast())
        buy.findViewById<EditText>(R.id.etRoomNick).setText("新建球迷群")
        buy.findViewById<View>(R.id.tv_group_buy).performClick()
        AppTestSupport.awaitUntil(stepMs = 50) { anyStarted() }
        assertEquals(RechargeActivity::class.java.name, AppTestSupport.nextStarted()!!.component!!.className)
        // The count spans both flows above, the paid-group join and this purchase; neither
        // short-balance path reaches the cost request.
        assertEquals(2, StandInServer.requests.count { it.path!!.contains("room/pay/create") })
        assertTrue(StandInServer.requests.none { it.path!!.contains("roominfo/cost") })
    }

    @Test fun enoughCoinsPayForTheGroupAndOpenItsRoom() {
        AppTestSupport.logIn()
        // A balance well above the 20-coin fee, so the click pays instead of going to recharge.
        StandInServer.override("user/pay/balance", """{"code":"200","data":{"balance":{"availableBalance":100000.0}}}""")
        StandInServer.override("groupchatapi/roominfo/cost", """{"code":"200","msg":"success"}""")
        StandInServer.override("groupchatapi/room/pay/info", """{"code":"200","data":{"id":202,"roomName":"英超竞猜付费群"}}""")
        val pay = openPaidGroup(paid = true)
        pay.findViewById<View>(R.id.tv_group_btn).performClick()
        AppTestSupport.awaitUntil(stepMs = 50) { anyStarted() }
        // Takes the last cost request and requires its payCode parameter to carry the expected
        // order code.
        assertTrue(StandInServer.params(StandInServer.requests.last { it.path!!.contains("roominfo/cost") }).contains("payCode" to "P20240518001"))
        val room = AppTestSupport.nextStarted()!!
        assertEquals(GroupPayMsgChatActivity::class.java.name, room.component!!.className)
        // The chat room receives the group's thirdId and its admin id as intent extras.
        assertEquals(listOf("9001", "u11"), listOf(room.getStringExtra("thirdId"), room.getStringExtra("groupAdminId")))
        assertEquals(202, room.getIntExtra("groupRoomId", 0))
    }

    @Test fun anEndedMatchTakesNoOrder() {
        AppTestSupport.logIn()
        // Serves the default group info with matchStatus changed from "0" to "-1"; the replace
        // depends on the fixture's exact spacing.
        StandInServer.override("groupchatapi/room/member/operate/group/info", info("info@roomId=202.json").replace("\"matchStatus\": \"0\"", "\"matchStatus\": \"-1\""))
        val pay = openPaidGroup()
        pay.findViewById<View>(R.id.tv_group_btn).performClick()
        // Ten always-true waits let queued work run, so the absence checks below are not made too
        // early.
        repeat(10) { AppTestSupport.awaitUntil(stepMs = 50) { true } }
        assertTrue(StandInServer.requests.none { it.path!!.contains("room/pay/create") })
        assertTrue(!anyStarted())
    }

    @Test fun aPaidJiubaRoomOpensItsChatOnlyOnceBought() {
        AppTestSupport.logIn()
        // The buy call answers success, but the chat is expected to open only after the room info,
        // overridden below, reports the room as bought.
        StandInServer.override("groupchatapi/jiubamanager/payjiuba", """{"code":"200","msg":"success"}""")
        val room = AppTestSupport.launch<JiubaChatRoomActivity>(Intent().putExtra("thirdId", "501"))
        AppTestSupport.awaitUntil(stepMs = 50) { texts(room.window.decorView).contains("10金币进入房间") }
        // Before buying, no chat fragment is attached to the room.
        assertTrue(room.supportFragmentManager.fragments.none { it is GroupMsgChatFragment })
        // bought: the room info now says so, and the room opens its chat
        StandInServer.override("groupchatapi/jiubamanager/getjiubainfo",
            javaClass.getResource("/server/groupchatapi/jiubamanager/getjiubainfo.json")!!.readText().replace("\"buyStatus\": 0", "\"buyStatus\": 1"))
        // The bought-state override is set before this click, so the room info read after buying
        // already has buyStatus 1.
        room.findViewById<View>(R.id.tvPayBtn).performClick()
        AppTestSupport.awaitUntil(stepMs = 50) { room.supportFragmentManager.fragments.any { it is GroupMsgChatFragment } }
        assertEquals(View.GONE, room.findViewById<View>(R.id.llPayBtnContent).visibility)
    }
}
