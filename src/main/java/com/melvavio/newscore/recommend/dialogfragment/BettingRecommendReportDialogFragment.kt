/*
 * Shows a dialog listing report reasons fetched from the repository. The user can toggle any
 * number of them and submit the chosen ids, together with the user's id, the token and the id
 * passed to newInstance. newInstance stores that id in the arguments, onAttach keeps the Activity,
 * and onCreateDialog builds the views and starts requestData. The confirm button gathers the
 * selected ids and hands them to submitData, which closes the dialog only on a "200" reply.
 * dataList is shared by the adapter and both request callbacks, and the progress bar is shown for
 * the length of each request.
 */
package com.melvavio.newscore.recommend.dialogfragment

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.data.bean.bettingrecommend.ReportContentBean
import com.melvavio.data.bean.bettingrecommend.ReportContentDataBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.recommend.adapter.BettingReportListAdapter
import com.melvavio.newscore.utils.ToastUtils

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 投诉对话框
 */
class BettingRecommendReportDialogFragment : DialogFragment() {

    /**
     * Read from the arguments in onCreateDialog and sent with the submission; it can be null
     * because newInstance accepts null.
     */
    private var tjId: String? = null
    private var adapter: BettingReportListAdapter? = null

    /**
     * The adapter gets this same list instance, so the callbacks change it in place and then
     * notify the adapter; assigning a new list would leave the adapter showing the old one.
     */
    private var dataList: ArrayList<ReportContentDataBean> = ArrayList()

    /**
     * Assigned in onCreateDialog, so requestData and submitData may run only after the view is
     * inflated.
     */
    private lateinit var progress: ContentLoadingProgressBar

    /**
     * Set in onAttach, which runs before onCreateDialog uses it to inflate and build the dialog.
     */
    private lateinit var mContext: Activity


    companion object {
        fun newInstance(tjId: String?): BettingRecommendReportDialogFragment {
            val dialogFragment = BettingRecommendReportDialogFragment()
            val bundle = Bundle()
            // The key "thirdId" must match the one read back in onCreateDialog.
            bundle.putString("thirdId", tjId)
            dialogFragment.arguments = bundle
            return dialogFragment
        }
    }
    
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.mContext = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws if the fragment was created without the bundle that newInstance
        // sets.
        tjId = requireArguments().getString("thirdId")

        val view = View.inflate(mContext, R.layout.dialog_betting_recommend_report_layout, null)

        progress = view.findViewById(R.id.progress)
        val btnCancel = view.findViewById<TextView>(R.id.tvCancelBtn)
        val btnConfirm = view.findViewById<TextView>(R.id.tvOkBtn)

        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        adapter = BettingReportListAdapter(dataList)
        recyclerView.adapter = adapter

        // Each tap flips that row's click flag, so several reasons can be selected at once and a
        // second tap clears one.
        adapter?.setOnItemClickListener { adapter, view, position ->
            dataList[position].let {
                it.click = !it.click
            }
            adapter.notifyDataSetChanged()
        }

        val builder = AlertDialog.Builder(mContext)
        builder.setView(view)
        val dialog = builder.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE) // 隐藏标题栏
        // 获取窗体宽高
        val dm = DisplayMetrics()
        val windowManager = mContext.windowManager
        windowManager.defaultDisplay.getMetrics(dm)

        // 设置对话框位置为屏幕中间
        val dialogWindow = dialog.window
        // A transparent background lets the inflated layout's own background show.
        dialogWindow?.setBackgroundDrawable(ColorDrawable(0))
        // Leaves 50 px at the left and right edges of the window.
        dialogWindow?.decorView?.setPadding(50, 0, 50, 0) //除去自带内边距
        val params = dialogWindow?.attributes

        params?.height = WindowManager.LayoutParams.WRAP_CONTENT //设置对话框高度
        params?.width = WindowManager.LayoutParams.WRAP_CONTENT  // 设置对话框宽度
        params?.gravity = Gravity.CENTER
        dialogWindow?.attributes = params


        btnCancel.setOnClickListener { dialog.dismiss() }
        btnConfirm.setOnClickListener {
            // Each selected id is followed by a comma; for example, selecting ids 3 and 7 gives
            // "3,7,".
            val idBuffer = StringBuffer()
            for (item in dataList) {
                if (item.click) {
                    idBuffer.append(item.id).append(",")
                }
            }

            // An empty buffer means no row is selected, so a tip is shown and no request is sent.
            if (TextUtils.isEmpty(idBuffer)) {
                ToastUtils.toastCenter(R.string.betting_commend_report_select_tips)
            } else {
               submitData(idBuffer.toString())
            }
        }

        requestData()
        return dialog
    }


    private fun requestData() {
        progress.visibility = View.VISIBLE
        // The fetch runs on the io scheduler and its results arrive on the main thread, so the
        // callbacks can touch the views.
        MyApp.dataManager.bettingRecommendRepository.getReportContent()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ReportContentBean> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: ReportContentBean) {
                    progress.visibility = View.GONE
                    // The list is cleared on every reply and refilled only when the code is "200"
                    // and the data is non-empty.
                    dataList.clear()
                    if (t.code == "200" && t.data != null) {
                        if(t.data?.size == 0) {
                            return
                        }
                        dataList.addAll(t.data!!)
                        adapter?.notifyDataSetChanged()
                    }
                }

                override fun onError(e: Throwable) {
                    // A failed load hides the progress bar and says so. The list keeps whatever it
                    // held before.
                    progress.visibility = View.GONE
                    ToastUtils.toast(R.string.group_operation_error_tips)
                }

            })
    }

    private fun submitData(reportIds: String) {
        progress.visibility = View.VISIBLE
        // The user id and token are read from MyApp.userInfo at the moment of submission.
        MyApp.dataManager.bettingRecommendRepository.getReportCommit(MyApp.userInfo.user.userId, MyApp.userInfo.token, tjId, reportIds)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseJsonResult> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: BaseJsonResult) {
                    progress.visibility = View.GONE
                    // The server's message is shown whatever the code is.
                    ToastUtils.toast(t.msg)
                    // Only a "200" closes the dialog, and the isAdded check stops a reply that
                    // arrives after the fragment has gone from trying to dismiss it.
                    if(t.code == "200" && isAdded) {
                        dismiss()
                    }
                }

                override fun onError(e: Throwable) {
                    // The selections are kept, so the user can press confirm again.
                    progress.visibility = View.GONE
                    ToastUtils.toast(R.string.group_operation_error_tips)
                }

            })
    }


}
