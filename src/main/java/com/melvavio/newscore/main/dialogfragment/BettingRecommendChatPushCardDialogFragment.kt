/*
 * Shows a bottom-anchored dialog that lists betting recommendation cards, the user's balance and
 * the price of a send, and pushes the one checked card into a group chat room. The room id goes
 * into the fragment arguments in newInstance and is read back when the dialog is built.
 * onCreateDialog binds the views and click handlers, then loads the list. The adapter and the
 * fragment share one dataList, so each change to the list is followed by notifyDataSetChanged. A
 * send sets isSendLoading, which blocks new sends until its result or error arrives.
 */
package com.melvavio.newscore.main.dialogfragment

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.data.bean.bettingrecommend.BettingChatItemBean
import com.melvavio.data.bean.bettingrecommend.BettingChatPushBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.getStr
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.recommend.adapter.BettingChatPushListAdapter
import com.melvavio.newscore.utils.ToastUtils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class BettingRecommendChatPushCardDialogFragment : DialogFragment() {
    /**
     * Assigned in onAttach and used for inflation, the dialog builder and display metrics, so
     * onAttach must run before onCreateDialog.
     */
    private lateinit var mContext: Activity
    private lateinit var llNotDataContent: LinearLayout
    private lateinit var progress: ContentLoadingProgressBar
    private lateinit var tvBalance: TextView
    private lateinit var tvSendPrice: TextView
    private var adapter: BettingChatPushListAdapter? = null
    /**
     * The adapter gets this same list object, and each item's check flag holds the current
     * selection.
     */
    private var dataList = arrayListOf<BettingChatItemBean>()
    /**
     * True while a send request is in flight.
     */
    private var isSendLoading = false
    private var listener: ViewOnClickListener? = null
    private val disposables = CompositeDisposable()

    /**
     * Read from the arguments in onCreateDialog and passed to the send request.
     */
    private var roomId = 0

    companion object {
        /**
         * The "groupRoomId" key must match the key onCreateDialog reads.
         */
        fun newInstance(roomId: Int): BettingRecommendChatPushCardDialogFragment {
            return BettingRecommendChatPushCardDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("groupRoomId", roomId)
                }
            }
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mContext = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        roomId = requireArguments().getInt("groupRoomId")
        val view = View.inflate(mContext, R.layout.dialog_betting_expert_push_card_layout, null)
        val closeIcon = view.findViewById<ImageView>(R.id.ivCloseIcon)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        val sendBtn = view.findViewById<TextView>(R.id.tvSendBtn)
        val writeBtn = view.findViewById<TextView>(R.id.tvWriteBtn)
        llNotDataContent = view.findViewById(R.id.llNotDataContent)
        progress = view.findViewById(R.id.progress)
        tvBalance = view.findViewById(R.id.tvBalance)
        tvSendPrice = view.findViewById(R.id.tvSendPrice)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        adapter = BettingChatPushListAdapter(dataList)
        recyclerView.adapter = adapter
        val builder = AlertDialog.Builder(mContext)
        builder.setView(view)
        val dialog = builder.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val dm = DisplayMetrics()
        mContext.windowManager.defaultDisplay.getMetrics(dm)
        // Bottom sheet style: full width, 70% of the screen height
        val window = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes
        // For example, a screen 2000 px high gives a window 1400 px high.
        lp?.height = (dm.heightPixels * 0.7f).toInt()
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.gravity = Gravity.BOTTOM
        window?.attributes = lp
        closeIcon.setOnClickListener {
            dialog.dismiss()
        }
        sendBtn.setOnClickListener {
            // The first checked item is sent. The click handler keeps at most one item checked, so
            // this is the user's choice. A tap during a running send does nothing. With no item
            // checked, a hint toast is shown.
            for (item in dataList) {
                if (item.check) {
                    if (!isSendLoading) {
                        sendCardRequest(item.tjId)
                    }
                    return@setOnClickListener
                }
            }
            ToastUtils.toast(R.string.group_create_buy_tips)
        }
        // Single selection: only the clicked item stays checked
        adapter?.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { _, _, position ->
                for (item in dataList) {
                    item.check = false
                }
                // Position indexes dataList directly, which works because the adapter was built on
                // this same list.
                dataList[position].check = true
                adapter?.notifyDataSetChanged()
            }
        // The dialog closes before the callback runs. If no listener was set, the tap only closes
        // the dialog.
        writeBtn.setOnClickListener {
            dismiss()
            listener?.onClick()
        }

        // The request starts only after every view field is assigned, because its callbacks write
        // to progress, tvBalance, tvSendPrice and llNotDataContent.
        requestData()
        return dialog
    }

    private fun requestData(){
        MyApp.dataManager.bettingRecommendRepository.getRecommendCardPushList(
            MyApp.userInfo.token,MyApp.userInfo.user.userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BettingChatPushBean>{
                override fun onNext(t: BettingChatPushBean) {
                    progress.visibility = View.GONE
                    // Balance and price are filled in on every response, even when the code is not
                    // "200" or the list is empty. The unit text from resources is appended, so an
                    // amount of 50 shows as 50 followed by that text.
                    tvBalance.text = "${t.amount}${getStr(R.string.user_wjj_dou)}"
                    tvSendPrice.text = "${t.need}${getStr(R.string.user_wjj_dou)}"
                    // When the code is not "200" or the list is null or empty, earlier entries in
                    // dataList stay as they are and only the empty view is shown.
                    if(t.code == "200" && t.data != null && t.data!!.size != 0){
                        llNotDataContent.visibility = View.GONE
                        dataList.clear()
                        dataList.addAll(t.data!!)
                        adapter?.notifyDataSetChanged()
                    }else{
                        llNotDataContent.visibility = View.VISIBLE
                    }
                }

                // A failed load hides the spinner, shows the empty view and blanks both price
                // texts.
                override fun onError(e: Throwable) {
                    progress.visibility = View.GONE
                    llNotDataContent.visibility = View.VISIBLE
                    tvBalance.text = ""
                    tvSendPrice.text = ""
                }

                override fun onComplete() {   }

                override fun onSubscribe(d: Disposable) {   }

            })
    }

    private fun sendCardRequest(tjId: String?) {
        // The flag is set before subscribing, so a second tap on send during the request is
        // ignored.
        this.isSendLoading = true
        MyApp.dataManager.groupCenterRepository.putGroupChatBettingCard(
            MyApp.userInfo.user.userId,tjId,this.roomId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseJsonResult>{
                override fun onNext(t: BaseJsonResult) {
                    // Both branches clear the flag, so the user can retry after a failure code.
                    if(t.code == "200"){
                        isSendLoading = false
                        // The dialog closes only on a "200" result. Any other code keeps it open
                        // and shows the server message. The answer may come after the user left
                        // the screen.
                        dismissAllowingStateLoss()
                    }else{
                        isSendLoading = false
                        ToastUtils.toast(t.msg)
                    }
                }

                // Network or parse errors also clear the flag and show a generic error toast, and
                // the dialog stays open.
                override fun onError(e: Throwable) {
                    isSendLoading = false
                    ToastUtils.toast(R.string.group_operation_error_tips)
                }

                override fun onComplete() {   }

                // The disposable is kept so onDestroyView can cancel a send that is still pending.
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

            })
    }

    /**
     * clear() disposes the tracked subscriptions and leaves the composite usable for later adds.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * The listener must be set before the write button is tapped, or that tap only dismisses the
     * dialog.
     */
    fun setViewOnClickListener(viewOnClickListener: ViewOnClickListener){
        listener = viewOnClickListener
    }
}
