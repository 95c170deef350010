/*
 * A dialog pinned to the bottom of the screen that shows the user's balance, the price of pushing
 * an expert card, and the expert's profile stats, and lets the user send that card into a group
 * chat room. newInstance stores the room id in the arguments, and onCreateDialog reads it back.
 * onCreateDialog also binds the views, sets up the window, wires the close and send buttons and
 * starts requestData, which fills the views on the main thread. sendCardRequest posts the card for
 * that room, guarded by isSendLoading, and its subscription is kept in disposables until
 * onDestroyView clears it.
 */
package com.melvavio.newscore.main.dialogfragment

import android.annotation.SuppressLint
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
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.DialogFragment

import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.data.bean.bettingrecommend.BettingExpertChatPushBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.getExpertLevel
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.utils.ToastUtils

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class BettingRecommendChatPushExpertCardDialogFragment : DialogFragment() {
    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateDialog, so inflation and
     * image loading can rely on it.
     */
    private lateinit var mContext: Activity

    private lateinit var progress: ContentLoadingProgressBar
    private lateinit var tvBalance: TextView
    private lateinit var tvSendPrice: TextView

    private lateinit var ivHeadIcon: CircleImageView
    private lateinit var tvNickName: TextView
    private lateinit var tvLevelLab: TextView
    private lateinit var tvLabelRed: TextView
    private lateinit var tvLabelWin: TextView
    private lateinit var tvLabelProfit: TextView
    private lateinit var tvLabelWinRate: TextView
    /**
     * Stays 0 until onCreateDialog reads the "groupRoomId" argument.
     */
    private var roomId: Int=0
    //消息正在加载
    private var isSendLoading = false
    /**
     * Holds only the send request's subscription, so onDestroyView can cancel a pending send.
     */
    private val disposables = CompositeDisposable()

    companion object {
        // Create the dialog through this method, because onCreateDialog reads the room id with
        // requireArguments, which throws if no arguments were set.
        fun newInstance(roomId:Int): BettingRecommendChatPushExpertCardDialogFragment {
            val detailFragment = BettingRecommendChatPushExpertCardDialogFragment()
            val bundle = Bundle()
            bundle.putInt("groupRoomId", roomId)
            detailFragment.arguments = bundle
            return detailFragment
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.mContext = activity
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        roomId = requireArguments().getInt("groupRoomId")
        val view = View.inflate(mContext, R.layout.dialog_betting_expert_push_expert_card_layout, null)
        val ivCloseIcon = view.findViewById<ImageView>(R.id.ivCloseIcon)
        val tvSendBtn = view.findViewById<TextView>(R.id.tvSendBtn)

        progress = view.findViewById<ContentLoadingProgressBar>(R.id.progress)
        tvBalance = view.findViewById<TextView>(R.id.tvBalance)
        tvSendPrice = view.findViewById<TextView>(R.id.tvSendPrice)

        ivHeadIcon = view.findViewById(R.id.ivHeadIcon)
        tvNickName = view.findViewById(R.id.tvNickName)
        tvLevelLab = view.findViewById(R.id.tvLevelLab)
        tvLabelRed = view.findViewById(R.id.tvLabelRed)
        tvLabelWin = view.findViewById(R.id.tvLabelWin)
        tvLabelProfit = view.findViewById(R.id.tvLabelProfit)
        tvLabelWinRate = view.findViewById(R.id.tvLabelWinRate)


        val builder = AlertDialog.Builder(mContext)
        builder.setView(view)
        val dialog = builder.create()
        //no title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val dm = DisplayMetrics()
        mContext.windowManager.defaultDisplay.getMetrics(dm)
        val dialogWindow = dialog.window
        // The transparent background and zero decor padding remove the default dialog frame, so
        // the inflated layout's own background fills the window.
        dialogWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogWindow?.decorView?.setPadding(0, 0, 0, 0)
        val lp = dialogWindow?.attributes
        // Full width, content height and bottom gravity make the dialog a sheet anchored to the
        // bottom edge.
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.gravity = Gravity.BOTTOM
        // Assigning the attributes back applies the changed size and gravity to the window.
        dialogWindow?.attributes = lp



        ivCloseIcon.setOnClickListener {
            dialog.dismiss()
        }

        tvSendBtn.setOnClickListener {
            if (!isSendLoading) {
                sendCardRequest()
            }
        }

        //默认内容
        requestData()
        return dialog
    }

    /**
     * Fetches with the current user's token and id on the io scheduler and delivers results on the
     * main thread, because every callback touches views.
     */
    private fun requestData() {
        MyApp.dataManager.bettingRecommendRepository
            .getRecommendExpertCardPushList(MyApp.userInfo.token,MyApp.userInfo.user.userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BettingExpertChatPushBean> {
                override fun onComplete() {}
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: BettingExpertChatPushBean) {
                    progress.visibility = View.GONE
                    // Any code other than "200" only hides the progress bar and leaves the texts
                    // as inflated.
                    if(t.code=="200"){
                        tvBalance.text = t.amount+getStr(R.string.user_wjj_dou)
                        tvSendPrice.text = t.need+ getStr(R.string.user_wjj_dou)

                        // When data is null, only the balance and the send price are filled in.
                        if(t.data!=null){
                            val infoBean = t.data!!
                            getExpertLevel(infoBean.expertLevel,tvLevelLab)

                            ImageLoaderUtils.load(mContext,infoBean.photoUrl,R.mipmap.icon_head_default,ivHeadIcon)
                            tvNickName.text = isEmptyDef(infoBean.nickName)
                            // Joins the two labels with the raw counts, for example nearTotal 10
                            // and nearHit 7 give prefix, 10, middle label, 7.
                            tvLabelWin.text = getStr(R.string.betting_item_jin)+infoBean.nearTotal+getStr(R.string.betting_item_zhong)+infoBean.nearHit
                            // A null contiHit counts as 0. The red label appears only from two
                            // consecutive hits upward, so 1 hides it and 3 shows "3" followed by
                            // the label.
                            tvLabelRed.visibility=if((infoBean.contiHit?:0)>=2) View.VISIBLE else View.GONE
                            tvLabelRed.text = "${infoBean.contiHit?:0}"+getStr(R.string.betting_recommend_label_red)

                            // Both rates are appended as delivered, followed by "%", with no
                            // rounding or formatting.
                            tvLabelProfit.text = getStr(R.string.betting_shouyilv_txt)+infoBean.profitRate+"%"
                            tvLabelWinRate.text = getStr(R.string.betting_win_month_txt)+infoBean.winRate+"%"
                        }


                    }
                }

                // On failure the price texts are blanked, while the profile views keep whatever
                // the layout shows.
                override fun onError(e: Throwable) {
                    progress.visibility = View.GONE
                    tvBalance.text = ""
                    tvSendPrice.text = ""
                }
            })

    }

    private fun sendCardRequest() {
        // The flag is raised before subscribing, so taps made while the request is in flight are
        // ignored.
        isSendLoading = true
        MyApp.dataManager.groupCenterRepository
            .putGroupChatExpertCard(MyApp.userInfo.user.userId,roomId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseJsonResult> {
                override fun onNext(t: BaseJsonResult) {
                    if(t.code == "200"){
                        // Success closes the dialog. The flag is reset afterwards only for
                        // completeness, since the button is gone. The answer may come after the
                        // user left the screen.
                        dismissAllowingStateLoss()

                        isSendLoading = false
                    }else{
                        // On a server-side refusal the flag is cleared so the user can retry, and
                        // the server's message is shown.
                        isSendLoading = false
                        ToastUtils.toast(t.msg)
                    }
                }

                override fun onError(e: Throwable) {
                    // Network or parsing failures also allow a retry and show a generic error
                    // message.
                    isSendLoading = false
                    ToastUtils.toast(R.string.group_operation_error_tips)
                }

                override fun onComplete() {}
                override fun onSubscribe(d: Disposable) {
                    // Registering the subscription lets disposables.clear() in onDestroyView
                    // cancel the send, so no callback arrives after the view is gone.
                    disposables.add(d)
                }
            })
    }

    override fun onDestroyView() {
        // clear disposes the pending send and leaves the container usable, and it runs before the
        // superclass tears down the view.
        disposables.clear()
        super.onDestroyView()
    }
}
