package com.melvavio.newscore.groupcenter.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.backgroundAlpha
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getDra
import com.melvavio.newscore.getStr
import com.melvavio.newscore.groupcenter.adapter.GroupMsgChatAdapter
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.socialcircles.activity.SocialCirclesExpertInfoActivity
import com.melvavio.newscore.utils.HandlerUtils
import com.melvavio.newscore.utils.ImageLoaderUtils
import kotlinx.android.synthetic.main.fragment_group_msg_chart_layout.*

class GroupMsgChatFragment : ViewFragment<IBaseContract.IGroupMsgChatPresenter>(), IBaseContract, HandlerUtils.OnReceiveMessageListener {

    private var roomId: Int = 0
    private var adminId: String? = null
    private var closeRoom = false
    private var roomOver = false
    private var jiubaRoom = false
    private var thirdId: String? = null
    private var isPay = false
    private var isInfo = false
    private var isProp = false
    private var isLive = false
    private var hideTeamChat = false
    private lateinit var mAdapter: GroupMsgChatAdapter
    private var aateMemberNickName: String? = null
    private var aateMemberId: String? = null

    private var homeRoomId: String? = null
    private var guestRoomId: String? = null
    private val REQUEST_CODE_TEAM_GROUP = 0X00001
    private var ballType: Int = 0
    private var mHomeName: String? = null
    private var mGuestName: String? = null
    var isRedBagDialogShow = false
    private var currentPager = 0


    // Starts at 0, so the first call to setTitleColor with any of 1, 2 or 3 always passes the
    // same-type check.
    private var currentRoomType = 0
    override fun getViewResId(): Int = R.layout.fragment_group_msg_chart_layout

    override fun responseData() {

    }

    private fun setDialog(senderId: String, senderNick: String?, sendImg: String?) {

        val builder = AlertDialog.Builder(mContext, R.style.AlertDialog)
        val view = LayoutInflater.from(mContext).inflate(R.layout.dailog_chat_jubao_notice_layout, null)
        val bighead_view = view.findViewById<ImageView>(R.id.bighead_view)
        val tvName: TextView = view.findViewById<TextView>(R.id.tvName)
        val tv_report_btn = view.findViewById<TextView>(R.id.tv_report_btn)
        val tv_aite_btn = view.findViewById<TextView>(R.id.tv_aite_btn)
        val tvNoSpeaking = view.findViewById<TextView>(R.id.tvNoSpeaking)
        val tvHomeInfo = view.findViewById<TextView>(R.id.tvHomeInfo)

        if (TextUtils.isEmpty(sendImg)) {
            ImageLoaderUtils.load(mContext, R.mipmap.luni2x, R.mipmap.luni2x, bighead_view)
        } else {
            ImageLoaderUtils.load(mContext, sendImg, R.mipmap.luni2x, bighead_view)
        }
        tvName.text = senderNick.isEmptyDef()
        // Muting a member is offered only when the current user is this room's admin.
        tvNoSpeaking?.visibility = if (adminId == MyApp.userInfo.user.userId) View.VISIBLE else View.GONE
        val alertDialog = builder.create()
        alertDialog.setCanceledOnTouchOutside(true)
        tv_report_btn.setOnClickListener {
            alertDialog.dismiss()
            showReportWidow(senderId)
        }
        tv_aite_btn.setOnClickListener {
            alertDialog.dismiss()
            // Remembers who is being @-mentioned, then appends "@nick" after whatever is already
            // typed.
            aateMemberId = senderId
            aateMemberNickName = senderNick
            // Concatenating with a String turns the whole content into plain text.
            val content = et_emoji_input?.text.toString() + Html.fromHtml("<font color='#FF8800'>" + "@" + aateMemberNickName + "</font>")
            addInputContent(content)
        }

        tvHomeInfo.setOnClickListener {
            alertDialog.dismiss()
            startActivity(Intent(mContext, SocialCirclesExpertInfoActivity::class.java).putExtra("thirdId", senderId))
        }

        tvNoSpeaking.setOnClickListener {
            alertDialog.dismiss()
            mPresenter.requestNoSpeaking(getRoomId().toString(), senderId)
        }
        alertDialog.show()
        val window = alertDialog.window
        // Set after show() for the same reason as in joinRoomDialog.
        window?.setContentView(view)
    }

    private fun addInputContent(content: String?) {
        // Replaces the input text and puts the cursor at its end, using the same defaulted string
        // for both.
        et_emoji_input?.setText(content.isEmptyDef())
        et_emoji_input?.setSelection(content.isEmptyDef()!!.length)
        et_emoji_input?.requestFocus()
        (mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(et_emoji_input, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun setTitleColor(type: Int) {
        llSelectCurrentTitle.visibility = View.VISIBLE
        llSelectContent.visibility = View.GONE
        // The panel swap above runs even on a repeat pick, but picking the room type already shown
        // returns here without reloading, recolouring or resetting the page.
        if (currentRoomType == type) {
            return
        }
        // Set before the request so a second tap on the same tab while team data loads hits the
        // early return and sends no duplicate request.
        currentRoomType = type
        when (type) {
            1 -> initData()
            2 -> {
                // The home room id is fetched on first use only; the trailing 1 asks for the home
                // side and 2 below for the guest side.
                if (homeRoomId == null) {
                    mPresenter.requestTeamData(REQUEST_CODE_TEAM_GROUP, thirdId, 1)
                } else {
                    initData()
                }
            }
            3 -> {
                if (guestRoomId == null) {
                    mPresenter.requestTeamData(REQUEST_CODE_TEAM_GROUP, thirdId, 2)
                } else {
                    initData()
                }
            }
        }

        tvMatchTitle?.setTextColor(if (type == 1) getCol(mContext, R.color.white) else getCol(mContext, R.color.base_head_color))
        tvMatchTitle?.background = if (type == 1) getDra(R.drawable.share_foot_score_chat_room_select_bg) else getDra(R.drawable.share_foot_score_chat_room_tltie_bg)

        tvMatchHomeTitle?.setTextColor(if (type == 2) getCol(mContext, R.color.white) else getCol(mContext, R.color.base_head_color))
        tvMatchHomeTitle?.background = if (type == 2) getDra(R.drawable.share_foot_score_chat_room_select_bg) else getDra(R.drawable.share_foot_score_chat_room_tltie_bg)

        tvMatchGuestTitle?.setTextColor(if (type == 3) getCol(mContext, R.color.white) else getCol(mContext, R.color.base_head_color))
        tvMatchGuestTitle?.background = if (type == 3) getDra(R.drawable.share_foot_score_chat_room_select_bg) else getDra(R.drawable.share_foot_score_chat_room_tltie_bg)

        // Types outside 1..3 load nothing and leave the title text unchanged, though the three
        // tabs above still switch to the unselected style.
        when (currentRoomType) {
            1 -> tvCurrentTitle?.text = getStr(R.string.screen_title_tabs_all)
            2 -> tvCurrentTitle?.text = getStr(R.string.homeBitmap)
            3 -> tvCurrentTitle?.text = getStr(R.string.guestBitmap)
        }

        // Each switch starts paging again from page 1.
        currentPager = 1
    }

    private fun joinRoomDialog(type: Int) {
        val alertDialog = androidx.appcompat.app.AlertDialog.Builder(mContext, R.style.AlertDialog).create()
        val view = View.inflate(mContext, R.layout.dialog_chat_room_join_layout, null)
        val messageView: TextView = view.findViewById(R.id.dialog_message)
        val closeBtn: TextView = view.findViewById(R.id.tvNoJoinBtn)
        val joinBtn: TextView = view.findViewById(R.id.tvJoinBtn)
        val message = when (type) {
            // The all-room type shows no name, and an unknown type falls back to an empty message
            // too.
            1 -> ""
            2 -> mHomeName.isEmptyDef()
            3 -> mGuestName.isEmptyDef()
            else -> ""
        }
        messageView.text = message
        closeBtn.setOnClickListener(JoinRoomDialogListener(alertDialog))
        joinBtn.setOnClickListener {
            setTitleColor(type)
            alertDialog.dismiss()
        }

        // Back and outside taps cannot close it; only the two buttons can.
        alertDialog.setCancelable(false)

        // The custom view goes in after show(), because showing the dialog installs its own layout
        // and would replace a view set earlier.
        alertDialog.show()
        val window: Window? = alertDialog.window
        window?.setContentView(view)
    }

    // Only dismisses the dialog; joining is handled by the other button.
    internal class JoinRoomDialogListener(private val mDialog: Dialog) : View.OnClickListener {
        override fun onClick(v: View) {
            mDialog.dismiss()
        }
    }

    private fun optionCount() {
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.popup_tools_count_option_layout, null)
        val tvCountOne: TextView = view.findViewById(R.id.tvCountOne)
        val tvCountTwo: TextView = view.findViewById(R.id.tvCountTwo)
        val tvCountThree: TextView = view.findViewById(R.id.tvCountThree)
        val tvCountFor: TextView = view.findViewById(R.id.tvCountFor)
        val tvCountFive: TextView = view.findViewById(R.id.tvCountFive)
        val tvCountSix: TextView = view.findViewById(R.id.tvCountSix)

        val popupWindow = PopupWindow(view)
        popupWindow.width = WindowManager.LayoutParams.WRAP_CONTENT
        popupWindow.height = WindowManager.LayoutParams.WRAP_CONTENT
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isOutsideTouchable = true
        // Dims the screen to 70% while the popup is open; the dismiss listener below restores full
        // alpha.
        backgroundAlpha(mContext, 0.7f)
        popupWindow.isFocusable = true

        val location = intArrayOf(0, 0)
        ivOptionIcon?.getLocationOnScreen(location)
        // Placed up and to the left of the icon: an icon 40x40 at (500, 1200) puts the popup at
        // (380, 800).
        popupWindow.showAtLocation(
                ivOptionIcon,
                Gravity.NO_GRAVITY,
                location[0] - ivOptionIcon.width * 3,
                location[1] - ivOptionIcon.height * 10
        )
        popupWindow.setOnDismissListener {
            backgroundAlpha(mContext, 1.0f)
        }

        // Each option writes a fixed count into tvCount: 588, 288, 188, 98, 18 or 1.
        tvCountOne.setOnClickListener {
            popupWindow.dismiss()
            tvCount?.text = "588"
        }

        tvCountTwo.setOnClickListener {
            popupWindow.dismiss()
            tvCount?.text = "288"
        }

        tvCountThree.setOnClickListener {
            popupWindow.dismiss()
            tvCount?.text = "188"
        }

        tvCountFor.setOnClickListener {
            popupWindow.dismiss()
            tvCount?.text = "98"
        }

        tvCountFive.setOnClickListener {
            popupWindow.dismiss()
            tvCount?.text = "18"
        }

        tvCountSix.setOnClickListener {
            popupWindow.dismiss()
            tvCount?.text = "1"
        }
    }

    private fun notifyChanged() {
        // List refreshes are skipped while the red bag dialog is showing.
        if (isRedBagDialogShow) {
            return
        }
        mAdapter.notifyDataSetChanged()
    }

    companion object {
        /**
         * isPay is stored under "type" and isProp under "groupAiteTips"; readers must use those
         * keys.
         */
        fun newInstance(isProp: Boolean, roomId: Int, adminId: String?, thirdId: String?, isPay: Boolean, isInfo: Boolean, ballType: Int): GroupMsgChatFragment {
            val fragment = GroupMsgChatFragment()
            val bundle = Bundle()
            bundle.putInt("groupRoomId", roomId)
            bundle.putString("groupAdminId", adminId)
            bundle.putString("thirdId", thirdId)
            bundle.putBoolean("type", isPay)
            bundle.putBoolean("isInfo", isInfo)
            bundle.putBoolean("groupAiteTips", isProp)
            bundle.putInt("ballType", ballType)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Same as the variant above plus the hideTeamChat flag.
         */
        fun newInstance(isProp: Boolean, roomId: Int, adminId: String?, thirdId: String?, isPay: Boolean, isInfo: Boolean, ballType: Int, hideTeamChat: Boolean): GroupMsgChatFragment {
            val fragment = GroupMsgChatFragment()
            val bundle = Bundle()
            bundle.putInt("groupRoomId", roomId)
            bundle.putString("groupAdminId", adminId)
            bundle.putString("thirdId", thirdId)
            bundle.putBoolean("type", isPay)
            bundle.putBoolean("isInfo", isInfo)
            bundle.putBoolean("groupAiteTips", isProp)
            bundle.putInt("ballType", ballType)
            bundle.putBoolean("hideTeamChat", hideTeamChat)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * No ballType or "groupAiteTips" is written here, so those keys are absent from the
         * arguments.
         */
        fun newInstance(roomId: Int, adminId: String?, thirdId: String?, isPay: Boolean, isInfo: Boolean, isLive: Boolean): GroupMsgChatFragment {
            val fragment = GroupMsgChatFragment()
            val bundle = Bundle()
            bundle.putInt("groupRoomId", roomId)
            bundle.putString("groupAdminId", adminId)
            bundle.putString("thirdId", thirdId)
            bundle.putBoolean("type", isPay)
            bundle.putBoolean("isInfo", isInfo)
            bundle.putBoolean("ballLive", isLive)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Only room id, admin id and the three room-state flags go into the arguments; thirdId and
         * the payment keys are absent.
         */
        fun newInstance(roomId: Int, adminId: String?, closeRoom: Boolean, roomOver: Boolean, jiubaRoom: Boolean): GroupMsgChatFragment {
            val fragment = GroupMsgChatFragment()
            val bundle = Bundle()
            bundle.putInt("groupRoomId", roomId)
            bundle.putString("groupAdminId", adminId)
            bundle.putBoolean("closeRoom", closeRoom)
            bundle.putBoolean("roomOver", roomOver)
            bundle.putBoolean("jiubaRoom", jiubaRoom)
            fragment.arguments = bundle
            return fragment
        }
    }
}
