/*
 * Shows a dialog where the signed-in user requests an SMS code for their stored phone number and
 * submits it to verify fast chat. onCreateDialog inflates the layout and keeps the code field, the
 * get-code button and the progress bar in fields. The get-code button calls getVerCode, which
 * starts the shared countdown only when the server answers "200". The countdown then hides that
 * button until it finishes. The confirm button calls response once the field is non-empty, and
 * onDestroyView cancels the countdown.
 */
package com.melvavio.newscore.usercenter.dailogfragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.Window
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.DialogFragment
import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.data.bean.userinfobean.UserInfoBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.listener.CountDownCallback
import com.melvavio.newscore.utils.CountDownUtils
import com.melvavio.newscore.utils.ToastUtils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class FastChatVerDialogFragment : DialogFragment() {

    /**
     * Set in onAttach, so it is valid only from attachment on; it is used for inflating, colours
     * and screen metrics.
     */
    private lateinit var mContext: Activity
    /**
     * Built in onCreateDialog, started by getVerCode after a successful send and cancelled in
     * onDestroyView.
     */
    private var countDown: CountDownUtils? = null
    private var etSms: EditText? = null
    private var progress: ContentLoadingProgressBar? = null
    private var tv_get_verify_code: TextView? = null
    /**
     * Countdown length in milliseconds; with TIMEOUT_INTERVEL as divisor, each tick shows whole
     * seconds left.
     */
    private val TIMEOUT = 59699L
    private val TIMEOUT_INTERVEL = 1000L

    companion object {
        fun newInstance(): FastChatVerDialogFragment {
            return FastChatVerDialogFragment()
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mContext = activity
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogView: View =
            View.inflate(mContext, R.layout.dialog_fast_chat_var_layout, null)

        val tvPhoneNumber = dialogView.findViewById<TextView>(R.id.tvPhoneNumber)
        etSms = dialogView.findViewById(R.id.etSms)
        tv_get_verify_code = dialogView.findViewById(R.id.tv_get_verify_code)
        val llTimeContent = dialogView.findViewById<LinearLayout>(R.id.llTimeContent)
        val tvVerifyTime = dialogView.findViewById<TextView>(R.id.tvVerifyTime)
        val tvBtnCancel = dialogView.findViewById<TextView>(R.id.tvBtnCancel)
        val tvBtnConfirm = dialogView.findViewById<TextView>(R.id.tvBtnConfirm)
        progress = dialogView.findViewById(R.id.progress)

        // Keeps the first three characters and everything from index 7 on, so "12345678901" shows
        // as "123****8901"; an empty or null number shows nothing.
        val phone = if (TextUtils.isEmpty(MyApp.userInfo.user.phoneNum)) ""
        else MyApp.userInfo.user.phoneNum!!.substring(0, 3) + "****" +
                MyApp.userInfo.user.phoneNum!!.substring(7)
        tvPhoneNumber?.text = phone

        // While counting, onTick hides the get-code button and shows the time row, so no new
        // request can be made until onFinish restores the button and its default text.
        countDown =
            CountDownUtils.getDefault(TIMEOUT, TIMEOUT_INTERVEL, object : CountDownCallback {
                override fun onFinish() {
                    tv_get_verify_code?.text = getStr(R.string.verify_code_get)
                    tv_get_verify_code?.visibility = VISIBLE
                    llTimeContent?.visibility = GONE
                }

                override fun onTick(millisUntilFinished: Long) {
                    tv_get_verify_code?.visibility = GONE
                    llTimeContent?.visibility = VISIBLE
                    // Integer division drops the fraction, so 45300 ms left shows "45".
                    tvVerifyTime?.text = (millisUntilFinished / TIMEOUT_INTERVEL).toString()
                }
            })

        val builder = AlertDialog.Builder(mContext)
        builder.setView(dialogView)
        val mAlertDialog = builder.create()
        mAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mAlertDialog.setCanceledOnTouchOutside(false)
        // Colour 0 is fully transparent, so only the layout's own background shows.
        mAlertDialog.window?.setBackgroundDrawable(ColorDrawable(0))

        tv_get_verify_code?.setOnClickListener {
            getVerCode()
        }
        tvBtnCancel?.setOnClickListener {
            dismiss()
        }

        // An empty code is rejected with a prompt before any request is sent.
        tvBtnConfirm?.setOnClickListener {
            if (TextUtils.isEmpty(etSms?.text)) {
                ToastUtils.toast(R.string.input_verify_code_get)
                return@setOnClickListener
            }
            response()

        }

        return mAlertDialog
    }

    /**
     * 获取验证码
     */
    @SuppressLint("CheckResult")
    private fun getVerCode() {
        // Requests the SMS on the IO thread and handles the answer on the main thread; any code
        // other than "200" only shows the server message, and the button colour changes on both
        // success and error.
        MyApp.dataManager.userCenterRepository.sendSms(
            MyApp.userInfo.token,
            MyApp.userInfo.user.phoneNum,
            "sendOnly", null, null
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.Observer<UserInfoBean> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: UserInfoBean) {
                    // Results can arrive after the fragment is removed, so views, toasts and
                    // mContext are touched only while it is still added.
                    if (isAdded) {
                        if ("200" == t.code) {
                            ToastUtils.toast(R.string.send_register_succ)
                            countDown?.start()
                            tv_get_verify_code?.setTextColor(getCol(mContext, R.color.txt_select_color))
                        } else {
                            ToastUtils.toast(t.msg)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    if (isAdded) {
                        tv_get_verify_code?.setTextColor(getCol(mContext, R.color.txt_select_color))
                    }
                }

                override fun onComplete() {
                }

            })
    }

    /**
     * 快聊信息验证
     */
    @SuppressLint("CheckResult")
    private fun response() {
        // Hidden again in onNext and onError while the fragment is added.
        progress?.visibility = VISIBLE
        // Sends the user id with the typed code; on "200" the dialog closes after a success toast,
        // otherwise it stays open with the server message so the user can retry.
        MyApp.dataManager.groupCenterRepository.getFastChatValMsm(
            MyApp.userInfo.user.userId, etSms?.text.toString()
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseJsonResult> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(t: BaseJsonResult) {
                    if (isAdded) {
                        progress?.visibility = GONE
                        if (t.code == "200") {
                            ToastUtils.toastCenter(R.string.group_msg_fast_chat_ver_success_txt)
                            dismiss()
                        } else {
                            ToastUtils.toast(t.msg)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    if (isAdded) {
                        progress?.visibility = GONE
                        // Any stream error shows a fixed error text instead of a server message.
                        ToastUtils.toast(R.string.group_msg_fast_chat_ver_error_txt)
                    }
                }

                override fun onComplete() {
                }
            })
    }

    override fun onDestroyView() {
        // Stops further ticks before the views they update are torn down.
        countDown?.cancel()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // super.onStart shows the dialog, so its window exists here; on a 1080x1920 screen the
        // window becomes 864x1152.
        val dialog = dialog
        if (dialog != null) {
            val dm = DisplayMetrics()
            mContext.windowManager.defaultDisplay.getMetrics(dm)
            //dialog的宽高设为屏幕宽的80%、高的60%
            dialog.window!!.setLayout((dm.widthPixels * 0.8).toInt(), (dm.heightPixels * 0.6).toInt())
        }
    }
}
