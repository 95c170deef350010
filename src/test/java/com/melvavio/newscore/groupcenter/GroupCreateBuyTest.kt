/*
 * Walks the paid-group purchase paths for the logged-in user: renewal and upgrade from room 203's
 * info page, then creating a new group from the recommend page. The upgrade runs against the
 * default balance, which is too low and leads to the recharge page with no charge. Before the
 * create step, the balance, cost and pay-info answers are overridden so payment succeeds. Checks
 * read the rendered CheckBox texts, a private balance field read by reflection, and the parameters
 * of recorded requests.
 */
package com.melvavio.newscore.groupcenter

import org.junit.Rule
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.groupcenter.activity.GroupCreateBuyActivity
import com.melvavio.newscore.groupcenter.activity.GroupCreateJoinActivity
import com.melvavio.newscore.groupcenter.activity.GroupInfoActivity
import com.melvavio.newscore.groupcenter.activity.GroupRecommendActivity
import com.melvavio.newscore.groupcenter.activity.GroupUpgradeActivity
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

/** Renew and upgrade one's own paid group (balance short), create a paid group (balance made enough). */
@RunWith(RobolectricTestRunner::class)
class GroupCreateBuyTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    @Before fun setUp() { AppTestSupport.server() }

    private fun texts(v: View) = AppTestSupport.textOf(v)
    /**
     * Collects CheckBoxes depth first in layout order, so in the create step index 1 is the second
     * price option.
     */
    private fun checkBoxes(v: View): List<CheckBox> =
        if (v is CheckBox) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { checkBoxes(v.getChildAt(it)) } else emptyList()
    private fun started() = AppTestSupport.nextStarted()!!
    /**
     * Reads the private balanceData field by reflection. getDouble needs the field to be a
     * primitive double, and renaming the field breaks this helper.
     */
    private fun balanceOf(a: Any) = a.javaClass.getDeclaredField("balanceData").run { isAccessible = true; getDouble(a) }

    @Test fun renewAndUpgradeTheOwnGroupThenCreateOne() {
        AppTestSupport.logIn()
        val info = AppTestSupport.launch<GroupInfoActivity>(Intent().putExtra("groupRoomId", 203))
        AppTestSupport.awaitUntil(stepMs = 50) { texts(info.window.decorView).contains("我的球迷群") }
        info.findViewById<View>(R.id.rl_group_be_overdue).performClick()
        val renew = AppTestSupport.launch<GroupCreateBuyActivity>(started())
        // Two CheckBoxes, one for each renewal plan named in the next check.
        AppTestSupport.awaitUntil(stepMs = 50) { checkBoxes(renew.window.decorView).size == 2 }
        assertTrue(texts(renew.window.decorView).containsAll(listOf("群续费", "我的球迷群", "100金币/30天", "280金币/90天", "立即续费")))
        // The recorded path begins with a slash, so startsWith needs it.
        assertTrue(StandInServer.requests.any { it.path!!.startsWith("/groupchatapi/roomlevel/queryContinues/203") })

        info.findViewById<View>(R.id.tv_group_ups).performClick()
        val ups = AppTestSupport.launch<GroupUpgradeActivity>(started())
        val list = ups.findViewById<RecyclerView>(R.id.recycle_view)
        AppTestSupport.awaitUntil(stepMs = 50) { list.childCount == 2 }
        AppTestSupport.screenshot(ups, "upgrade")
        assertTrue(texts(list).containsAll(listOf("需支付120金币", "需支付400金币")))
        // 5 coins against 120: recharge, no payment
        list.getChildAt(0).findViewById<View>(R.id.ll_item_content).performClick()
        // The recharge page is started only after the balance check, so the test waits until an
        // activity has actually been started.
        AppTestSupport.awaitUntil(stepMs = 50) { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        assertEquals(RechargeActivity::class.java.name, started().component!!.className)
        // No cost request was sent, so nothing was charged.
        assertTrue(StandInServer.requests.none { it.path!!.contains("roominfo/cost") })

        // create, with a test-only answer: the balance is enough, the payment and the order go through
        StandInServer.override("user/pay/balance", """{"code":"200","data":{"balance":{"availableBalance":100000.0}}}""")
        StandInServer.override("groupchatapi/roominfo/cost", """{"code":"200","msg":"success"}""")
        StandInServer.override("groupchatapi/room/pay/info", """{"code":"200","data":{"id":301,"roomName":"新建球迷群","numLimit":500}}""")
        AppTestSupport.launch<GroupRecommendActivity>().findViewById<View>(R.id.public_btn_create).performClick()
        val buy = AppTestSupport.launch<GroupCreateBuyActivity>(started())
        // Besides the four options, the balance must be above zero, so the create click happens
        // only after the overridden balance has been read.
        AppTestSupport.awaitUntil(stepMs = 50) { checkBoxes(buy.window.decorView).size == 4 && balanceOf(buy) > 0 }
        AppTestSupport.screenshot(buy, "group-create")
        assertEquals(listOf("100金币/30天", "200金币/30天", "500金币/30天", "800金币/30天"), checkBoxes(buy.window.decorView).map { it.text.toString() })
        assertTrue(texts(buy.window.decorView).containsAll(listOf("创建群聊", "普通群", "高级群", "立即创建")))
        // Index 1 is 200金币/30天; the create request below carries productId 2 for it.
        checkBoxes(buy.window.decorView)[1].performClick()
        buy.findViewById<EditText>(R.id.etRoomNick).setText("新建球迷群")
        buy.findViewById<View>(R.id.tv_group_buy).performClick()
        AppTestSupport.awaitUntil(stepMs = 50) { buy.isFinishing }
        assertTrue(StandInServer.params(StandInServer.requests.last { it.path!!.contains("room/pay/create") }).containsAll(listOf("productId" to "2", "payType" to "1")))
        // The cost request carries the payCode from the order answer and the name typed into
        // etRoomNick.
        assertTrue(StandInServer.params(StandInServer.requests.last { it.path!!.contains("roominfo/cost") }).containsAll(listOf("payCode" to "P20240518001", "roomName" to "新建球迷群")))
        val next = started()
        assertEquals(GroupCreateJoinActivity::class.java.name, next.component!!.className)
        // 301 is the id from the pay/info override, handed on to the join page.
        assertEquals(301, next.getIntExtra("groupRoomId", 0))
    }
}
