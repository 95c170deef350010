package com.melvavio.newscore.groupcenter

import org.junit.Rule
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.groupcenter.activity.GroupRedBagInfoActivity
import com.melvavio.newscore.groupcenter.activity.GroupSendRedBagActivity
import com.melvavio.newscore.groupcenter.fragment.GroupMsgChatFragment
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Open a red packet in the match chat, see who got what; send one from the coin balance. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp")
class RedPacketTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    @Before fun setUp() { AppTestSupport.server() }

    private fun texts(v: View) = AppTestSupport.textOf(v)
    private fun sent(path: String) = StandInServer.params(StandInServer.requests.last { it.path!!.contains(path) })

    @Test fun openARedPacketSeeItsDetailAndSendOne() {
        AppTestSupport.logIn()
        val details = AppTestSupport.launch<DetailsFootBallActivity>(Intent().putExtra("thirdId", "9001"))
        details.findViewById<ViewPager>(R.id.viewPager).currentItem = 2
        val fragment = details.supportFragmentManager.fragments.first { it is GroupMsgChatFragment }
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // the room's five messages and the socket's two, which scroll the list to its end
        AppTestSupport.awaitUntil(stepMs = 50) { list.adapter!!.itemCount >= 7 }
        list.scrollToPosition(2)
        AppTestSupport.awaitUntil(stepMs = 50) { texts(list).contains("恭喜发财，大吉大利") }
        val packet = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("恭喜发财，大吉大利") }
        packet.findViewById<View>(R.id.ll_red_bag_content).performClick()

        // the dialog asks for the packet's state, then opening it takes the money
        AppTestSupport.awaitUntil(stepMs = 50) { StandInServer.requests.any { it.path!!.contains("redpackets/click") } }
        val dialog = (fragment.childFragmentManager.findFragmentByTag("GroupOpenRedBagDialogFragment") as DialogFragment).dialog!!
        AppTestSupport.awaitUntil(stepMs = 50) { dialog.findViewById<View>(R.id.iv_open_btn).visibility == View.VISIBLE }
        assertTrue(sent("redpackets/click").containsAll(listOf("msgId" to "9003", "roomId" to "101", "userId" to "20001")))
        assertTrue(texts(dialog.window!!.decorView).containsAll(listOf("看球达人", "恭喜发财，大吉大利")))
        dialog.findViewById<View>(R.id.iv_open_btn).performClick()
        AppTestSupport.awaitUntil(stepMs = 50) {
            dialog.findViewById<View>(R.id.tv_receive_money).visibility == View.VISIBLE && texts(dialog.window!!.decorView).contains("6")
        }
        dialog.findViewById<View>(R.id.ll_join_info_btn).performClick()
        val info = AppTestSupport.launch<GroupRedBagInfoActivity>(AppTestSupport.nextStarted()!!)
        val rows = info.findViewById<RecyclerView>(R.id.recycle_view)
        AppTestSupport.awaitUntil(stepMs = 50) { rows.childCount == 2 }
        AppTestSupport.screenshot(info, "detail")
        assertTrue(texts(info.window.decorView).containsAll(listOf("红包详情", "老特拉福德的红包", "已领取2/5个，共30/100金币")))
        assertEquals(listOf("蓝军小将", "18金币"), texts(rows.getChildAt(0)).take(2))
        assertEquals(listOf("看球达人", "12金币"), texts(rows.getChildAt(1)).take(2))

        // a red packet pushed with rain: the rain comes down over the chat
        AppTestSupport.pushUntil("""{"pushType":"2","data":{"msg":"红包雨","msgId":9301,"roomId":101,"senderId":"u11","senderNick":"老特拉福德","msgType":3,"score":9301,"sendTime":"2024-05-18 20:10:00","showRain":1}}""") { fragment.childFragmentManager.findFragmentByTag("GroupRedRainDialogFragment") != null }

        // send: the "+" panel opens the send page (a lucky packet: the amount is the total); 5 coins and
        // the 6 just taken: 12 is refused, 2 in 2 packets is sent
        fragment.requireView().findViewById<View>(R.id.ivOtherIcon).performClick()
        AppTestSupport.awaitUntil(stepMs = 50) { fragment.requireView().findViewById<View>(R.id.rlOtherContent).visibility == View.VISIBLE }
        fragment.requireView().findViewById<View>(R.id.llSendRedBag).performClick()
        val send = AppTestSupport.launch<GroupSendRedBagActivity>(AppTestSupport.nextStarted()!!)
        assertTrue(texts(send.window.decorView).containsAll(listOf("当前余额：11.00金币", "当前为拼手气红包，")))
        // another room's send page, opened after this one, leaves this page's member count alone
        AppTestSupport.awaitUntil(stepMs = 50) { send.mPresenter.getMemberCount() == "56" }
        val other = AppTestSupport.launch<GroupSendRedBagActivity>(Intent().putExtra("groupRoomId", 202))
        AppTestSupport.awaitUntil(stepMs = 50) { other.mPresenter.getMemberCount() == "18" }
        assertEquals("56", send.mPresenter.getMemberCount())
        // a third decimal is cut, from the total that is sent too
        send.findViewById<EditText>(R.id.et_money_count).setText("1.234")
        assertEquals("1.23", send.findViewById<TextView>(R.id.tv_total_money).text.toString())
        send.findViewById<EditText>(R.id.et_money_count).setText("12")
        send.findViewById<EditText>(R.id.et_red_bag_count).setText("2")
        send.findViewById<View>(R.id.tv_commit_btn).performClick()
        assertEquals(listOf("金币余额不足，请先充值"), texts(ShadowToast.getLatestToast().view!!))
        assertTrue(StandInServer.requests.none { it.path!!.contains("redpackets/send") })
        send.findViewById<EditText>(R.id.et_money_count).setText("2")
        Thread.sleep(1000) // the button ignores taps within a second (wall clock)
        send.findViewById<View>(R.id.tv_commit_btn).performClick()
        AppTestSupport.awaitUntil(stepMs = 50) { send.isFinishing }
        assertTrue(sent("redpackets/send").containsAll(listOf("roomId" to "101", "money" to "2", "total" to "2", "type" to "1", "userId" to "20001")))
    }
}
