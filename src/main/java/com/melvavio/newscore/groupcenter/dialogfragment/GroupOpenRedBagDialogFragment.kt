/*
 * A red-bag dialog built from the arguments that newInstance writes, showing the sender's avatar,
 * nick and message. On creation it sends one request using the passed openType. Each tap on the
 * open button sends a receive request (type 2), and the subscriber then swaps that button for the
 * amount text and adds the amount to the user's jb. Closing through the close icon, the details
 * button or cancel calls redCloseListener. onCreateDialog and onStart use mContext, so onAttach
 * must have run first.
 */
package com.melvavio.newscore.groupcenter.dialogfragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.melvavio.data.bean.groupbean.GroupRedBagParameter
import com.melvavio.data.bean.groupbean.GroupRedBagReceiveBean
import com.melvavio.data.utils.JsonUtils
import com.melvavio.newscore.GROUP_MSG_TYPE
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.groupcenter.activity.GroupRedBagInfoActivity
import com.melvavio.newscore.listener.GroupMsgItemRebBagClickListener
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.utils.ToastUtils
import com.melvavio.newscore.utils.ImageLoaderUtils

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class GroupOpenRedBagDialogFragment : DialogFragment() {
    private var imgUrl: String? = null
    private var userNick: String? = null
    private var sendMsg: String? = null
    /**
     * Overwritten from the arguments in onCreateDialog. A value of 1 sends the click request and 2
     * sends the receive request; any other value sends nothing.
     */
    private var openType = 1
    /**
     * Called on each close path: the close icon, the details button and cancel. It is not called
     * by the open button, which leaves the dialog showing.
     */
    private var redCloseListener: ViewOnClickListener? = null
    /**
     * Passed null after every open-button tap, at the same time as the receive request is sent.
     */
    private var redBagClickListener: GroupMsgItemRebBagClickListener? = null
    /**
     * These four views are assigned in onCreateDialog before the first request is sent, and the
     * response callbacks read them later.
     */
    private lateinit var ivOpenBtn: ImageView
    private lateinit var ivDescContent: TextView
    private lateinit var llJoinInfoBtn: LinearLayout
    private lateinit var tvReceiveMoney: TextView

    /**
     * 依赖的activity
     */
    private lateinit var mContext: Activity

    fun setGroupMsgItemRebBagClickListener(groupMsgItemRebBagClickListener: GroupMsgItemRebBagClickListener) {
        redBagClickListener = groupMsgItemRebBagClickListener
    }

    fun setRedCloseListener(viewOnClickListener: ViewOnClickListener) {
        redCloseListener = viewOnClickListener
    }

    /**
     * mContext is the Activity used to inflate the layout, build the dialog, start the info
     * activity and read display metrics.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mContext = activity
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // These keys must match the ones newInstance writes. A missing Long or Int argument reads
        // as 0.
        imgUrl = requireArguments().getString("sendImg")
        userNick = requireArguments().getString("sendNick")
        sendMsg = requireArguments().getString("sendMsg")
        openType = requireArguments().getInt(GROUP_MSG_TYPE)
        // newInstance stores its redBagMsgId parameter under this key.
        val groupAdminId = requireArguments().getLong("groupAdminId")
        val groupRoomId = requireArguments().getInt("groupRoomId")
        val view = View.inflate(mContext, R.layout.dailog_group_red_bag_fragment, null)
        val ivCloseIcon = view.findViewById<ImageView>(R.id.iv_close_icon)
        val ivHead = view.findViewById<CircleImageView>(R.id.iv_head)
        val ivNickName = view.findViewById<TextView>(R.id.iv_nick_name)
        val tvRedBagDesc = view.findViewById<TextView>(R.id.tv_red_bag_desc)
        ivOpenBtn = view.findViewById(R.id.iv_open_btn)// 开拆红包按钮
        ivDescContent = view.findViewById(R.id.iv_desc_content)// 红包备注描述
        llJoinInfoBtn = view.findViewById(R.id.ll_join_info_btn)// 领取详情按钮
        tvReceiveMoney = view.findViewById(R.id.tv_receive_money)// 领取金额
        ImageLoaderUtils.load(mContext, imgUrl, R.mipmap.center_head, ivHead)
        // A null or empty nick is shown as an empty string.
        ivNickName.text = if (TextUtils.isEmpty(userNick)) "" else userNick
        tvRedBagDesc.text = sendMsg

        // 请求红包领取
        requestRedBagClick(groupAdminId, groupRoomId, openType)
        // The request started above is asynchronous, and its result is delivered on the main
        // thread. The views it changes are already held in fields by then.
        val builder = AlertDialog.Builder(mContext)
        builder.setView(view)

        val alertDialog = builder.create()
        // Removes the dialog title bar so only the inflated layout is shown.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The transparent background stops the default dialog frame from showing around the
        // layout.
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        ivCloseIcon.setOnClickListener {
            alertDialog.dismiss()
            if (null != redCloseListener) {
                redCloseListener!!.onClick()
            }
        }

        // This handler does not dismiss the dialog. The type-2 response replaces the button with
        // the amount text or with the server message.
        ivOpenBtn.setOnClickListener {
            requestRedBagClick(groupAdminId, groupRoomId, 2)
            redBagClickListener?.redBagClick(null)
        }

        // Dismisses and notifies like the close icon, then opens the info activity with type 3 and
        // the same room and id values.
        llJoinInfoBtn.setOnClickListener {
            alertDialog.dismiss()
            if (null != redCloseListener) {
                redCloseListener!!.onClick()
            }
            val intent = Intent(mContext, GroupRedBagInfoActivity::class.java)
            intent.putExtra("type", 3)
            intent.putExtra("groupRoomId", groupRoomId)
            intent.putExtra("groupAdminId", groupAdminId)
            mContext.startActivity(intent)
        }

        return alertDialog
    }

    /**
     * 请求红包领取接口
     */
    @SuppressLint("SetTextI18n")
    private fun requestRedBagClick(groupAdminId: Long, groupRoomId: Int, openType: Int) {
        // The token and user id both come from MyApp.userInfo and go into every request body.
        val groupRepository = MyApp.dataManager.groupCenterRepository
        var observable: Observable<GroupRedBagReceiveBean>? = null
        // Only types 1 and 2 pick an endpoint. Any other value leaves the observable null, so the
        // safe-call chain below subscribes to nothing.
        if (openType == 1) {
            // 点击开拆
            observable = groupRepository.getGroupRedBagClick(
                MyApp.userInfo.token,
                JsonUtils.toJsonString(
                    GroupRedBagParameter(
                        groupAdminId,
                        groupRoomId,
                        MyApp.userInfo.user.userId
                    )
                )
            )
        } else if (openType == 2) {
            // 领取红包
            observable = groupRepository.getGroupRedBagReceive(
                MyApp.userInfo.token,
                JsonUtils.toJsonString(
                    GroupRedBagParameter(
                        groupAdminId,
                        groupRoomId,
                        MyApp.userInfo.user.userId
                    )
                )
            )
        }
        // The request runs on the io scheduler, and results come back on the main thread because
        // onNext changes views. A failed request leaves the views as inflated and shows an error
        // toast.
        observable?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.unsubscribeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : Observer<GroupRedBagReceiveBean> {
                // The Disposable is not stored, so nothing in this class cancels the request.
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(t: GroupRedBagReceiveBean) {
                    // A response counts as success only when the code is "200" and data is
                    // non-null. Every other response goes to the else branch.
                    if ("200" == t.code && null != t.data) {
                        // 如果接口返回金额字段是空，则显示领取按钮
                        if (TextUtils.isEmpty(t.data?.money)) {
                            // An empty money value means the bag has not been taken yet, so the
                            // open button stays available.
                            tvReceiveMoney.visibility = View.GONE
                            ivOpenBtn.visibility = View.VISIBLE
                        } else {
                            tvReceiveMoney.visibility = View.VISIBLE
                            ivOpenBtn.visibility = View.GONE
                            tvReceiveMoney.text = t.data?.money
                        }
                        // 点击领取，则把饺子金额添加进用户资产
                        if (openType == 2) {
                            // 计算饺子到用户余额里
                            try {
                                // The money string is parsed and scaled by 100 before being added.
                                // For example, money "1.5" with jb 300 gives 150 + 300 = 450. A
                                // non-numeric money value or a null jb throws, and jb is then left
                                // unchanged.
                                MyApp.userInfo.user.jb =
                                    (t.data!!.money!!.toDouble() * 100 + MyApp.userInfo.user.jb!!).toLong()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        // The "A30014" code also hides the details button. Every failure shows
                        // isEmptyDef of the server message in place of the amount.
                        if ("A30014" == t.code) {
                            llJoinInfoBtn.visibility = View.GONE
                        }
                        tvReceiveMoney.visibility = View.VISIBLE
                        ivOpenBtn.visibility = View.GONE
                        tvReceiveMoney.text = isEmptyDef(t.msg)
                    }

                    when {
                        // The tip text depends on data.type: 1 selects the random tip and 2 the
                        // other tip. This also runs for failure responses whose data is non-null.
                        // A null data or any other type leaves the text as inflated.
                        t.data?.type == 1 -> {
                            ivDescContent.text = getStr(R.string.group_red_bag_type_random_tips_txt)
                        }
                        t.data?.type == 2 -> {
                            ivDescContent.text = getStr(R.string.group_red_bag_type_tips_txt)
                        }
                    }
                }

                // The views keep their current state. Only a stack trace and a toast are produced.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    ToastUtils.toast(R.string.group_operation_error_tips)
                }

                override fun onComplete() {}
            })
    }

    /**
     * Each time the dialog starts, its window is sized to 80% of the display width and 60% of its
     * height. For example, a 1080x1920 display gives 864x1152.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val dm = DisplayMetrics()
            val windowManager = mContext.windowManager
            windowManager.defaultDisplay.getMetrics(dm)
            val dialogWindow = dialog.window
            dialogWindow!!.setLayout((dm.widthPixels * 0.8).toInt(), (dm.heightPixels * 0.6).toInt())
            // Cancel (back or a touch outside) notifies the listener here. The dismiss() calls in
            // the click handlers do not trigger this listener, so each close path notifies once.
            dialog.setOnCancelListener {
                if (null != redCloseListener) {
                    redCloseListener!!.onClick()
                }
            }
        }
    }

    companion object {
        /**
         * openType is stored under GROUP_MSG_TYPE. redBagMsgId is stored as "groupAdminId" and
         * roomId as "groupRoomId", which are the keys onCreateDialog reads.
         */
        fun newInstance(sendImg: String?, sendNick: String?, sendMsg: String?, redBagMsgId: Long, roomId: Int, openType: Int): GroupOpenRedBagDialogFragment {
            val dialogFragment = GroupOpenRedBagDialogFragment()
            val arguments = Bundle()
            arguments.putString("sendImg", sendImg)
            arguments.putString("sendNick", sendNick)
            arguments.putString("sendMsg", sendMsg)
            arguments.putLong("groupAdminId", redBagMsgId)
            arguments.putInt("groupRoomId", roomId)
            arguments.putInt(GROUP_MSG_TYPE, openType)
            dialogFragment.arguments = arguments
            return dialogFragment
        }
    }
}
