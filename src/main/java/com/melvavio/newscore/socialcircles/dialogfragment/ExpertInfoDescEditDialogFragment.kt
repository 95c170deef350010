/*
 * Lets the user edit an expert's description in a dialog and send it to the server. The expert id
 * and current text come from the arguments that newInstance writes. The field is prefilled with
 * the cursor at its end, and the soft keyboard is requested. The confirm button calls requestData,
 * which hides the keyboard, shows a progress bar and sends the user id, token, expert id and typed
 * text through the betting recommend repository. The request runs on the io scheduler and is
 * observed on the main thread. Its subscription goes into a CompositeDisposable that onDestroyView
 * clears.
 */
package com.melvavio.newscore.socialcircles.dialogfragment

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.DialogFragment

import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.utils.ToastUtils

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ExpertInfoDescEditDialogFragment : DialogFragment() {

    private lateinit var mContext: Activity
    /**
     * Both fields start empty and are replaced in onCreateDialog by the "thirdId" and "title"
     * arguments, which are null when the caller passed null.
     */
    private var expertId: String? = ""
    private var editContent: String? = ""
    private lateinit var etEditContent: EditText
    private lateinit var progress: ContentLoadingProgressBar
    private val disposables = CompositeDisposable()

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mContext = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        expertId = requireArguments().getString("thirdId")
        editContent = requireArguments().getString("title")
        val view = View.inflate(mContext, R.layout.dialog_expert_desc_edit_layout, null)
        etEditContent = view.findViewById(R.id.etEditContent)
        progress = view.findViewById(R.id.progress)
        val tvBtnCancel = view.findViewById<TextView>(R.id.tvBtnCancel)
        val tvBtnConfirm = view.findViewById<TextView>(R.id.tvBtnConfirm)
        etEditContent.setText(isEmptyDef(editContent))
        // Placing the selection at the text's length puts the cursor after the prefilled content,
        // so typing appends to it instead of inserting at the start.
        etEditContent.setSelection(isEmptyDef(editContent)!!.length)
        etEditContent.requestFocus()
        val manager =
            mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.showSoftInput(etEditContent, InputMethodManager.SHOW_IMPLICIT)
        val builder = AlertDialog.Builder(mContext)
        builder.setView(view)
        val alertDialog = builder.create()
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(0))
        tvBtnCancel.setOnClickListener { alertDialog.dismiss() }
        tvBtnConfirm.setOnClickListener { requestData() }
        return alertDialog
    }

    private fun requestData() {
        hideKeyBoard()
        // The bar stays visible until onNext or onError hides it; onComplete does not touch it.
        progress.visibility = View.VISIBLE
        MyApp.dataManager.bettingRecommendRepository
            .putExpertDescEdit(
                MyApp.userInfo.user.userId,
                MyApp.userInfo.token,
                expertId,
                etEditContent.text.toString()
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseJsonResult> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: BaseJsonResult) {
                    progress.visibility = View.GONE
                    ToastUtils.toast(t.msg)
                    // Only code "200" closes the dialog; any other code leaves the text in place
                    // so it can be sent again. The answer may come after the user left the screen.
                    if (t.code == "200") {
                        dismissAllowingStateLoss()
                    }
                }

                // A failed request only hides the progress bar: no toast is shown, and the dialog
                // stays open with the typed text.
                override fun onError(e: Throwable) {
                    progress.visibility = View.GONE
                }
            })
    }

    private fun hideKeyBoard() {
        val manager =
            mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the edit field's window token, so the keyboard is closed for the window the dialog
        // is shown in.
        manager.hideSoftInputFromWindow(etEditContent.windowToken, 0)
    }

    override fun onDestroyView() {
        // Clearing before the view is destroyed disposes any request still in flight, so its
        // callbacks can no longer touch progress or dismiss the fragment afterwards.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        //设置宽高
        dialog?.let {
            val dm = DisplayMetrics()
            mContext.windowManager.defaultDisplay.getMetrics(dm)
            //屏幕宽度的80%
            it.window!!.setLayout((dm.widthPixels * 0.8).toInt(), (dm.heightPixels * 0.4).toInt())
        }
    }

    companion object {

        /**
         * The bundle keys must match the ones onCreateDialog reads: the expert id goes under
         * "thirdId" and the current text under "title".
         */
        fun newInstance(expertId: String?, content: String): ExpertInfoDescEditDialogFragment {
            val fragment = ExpertInfoDescEditDialogFragment()
            val bundle = Bundle()
            bundle.putString("thirdId", expertId)
            bundle.putString("title", content)
            fragment.arguments = bundle
            return fragment
        }

    }


}
