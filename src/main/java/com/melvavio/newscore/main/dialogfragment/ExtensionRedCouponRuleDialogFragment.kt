/*
 * Shows a modal dialog that lists the rule items of a promotion red-coupon split, loaded from the
 * user-center repository. onAttach stores the host Activity, and onCreateDialog then uses it to
 * inflate the layout, bind an ExtensionRuleAdapter to the shared dataList and start the request.
 * Results arrive on the main thread and replace dataList before the adapter is refreshed. onStart
 * sizes the window to 80% by 60% of the screen, and onDestroyView disposes the pending request.
 */
package com.melvavio.newscore.main.dialogfragment

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvavio.data.bean.userinfobean.ExtensionRuleBean
import com.melvavio.data.bean.userinfobean.RuleItemBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.usercenter.adapter.ExtensionRuleAdapter
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 功能：推广有礼红包拆分细则的弹窗
 */
class ExtensionRedCouponRuleDialogFragment : DialogFragment() {

    //上下文
    private lateinit var mContext: Activity
    /**
     * Backing list handed to the adapter by reference; it is refilled in place, so the adapter
     * shows new rows without being recreated.
     */
    private val dataList = ArrayList<RuleItemBean>()
    private var adapter: ExtensionRuleAdapter? = null
    /**
     * Handle of the in-flight rule request, stored in onSubscribe so onDestroyView can dispose it.
     */
    private var disposable: Disposable? = null

    companion object {
        fun newInstance(): ExtensionRedCouponRuleDialogFragment {
            return ExtensionRedCouponRuleDialogFragment()
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Must run before onCreateDialog, which inflates the view and builds the dialog with this
        // Activity.
        mContext = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view =
            View.inflate(mContext, R.layout.dialog_extension_red_coupon_rule_layout, null)
        val ivClose = view.findViewById<ImageView>(R.id.ivClose)
        val rvList = view.findViewById<RecyclerView>(R.id.rvList)
        rvList.layoutManager = LinearLayoutManager(mContext)
        adapter = ExtensionRuleAdapter(dataList)
        rvList.adapter = adapter
        //请求规则
        getRequest()
        ivClose.setOnClickListener {
            dismiss()
        }
        //构建dialog
        val builder = AlertDialog.Builder(mContext)
        builder.setView(view)
        val dialog = builder.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Taps outside the dialog do not close it; the close icon calls dismiss.
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.window
        //设置透明背景
        window?.setBackgroundDrawable(ColorDrawable(0x00000000))
        return dialog
    }

    private fun getRequest() {
        MyApp.getDataManager().userCenterRepository.getExtensionRuleInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ExtensionRuleBean> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(t: ExtensionRuleBean) {
                    // The code is compared as a string; any other value leaves the current list
                    // unchanged.
                    if (t.code == "200") {
                        dataList.clear()
                        dataList.addAll(t.data!!)
                        adapter?.notifyDataSetChanged()
                    }
                }

                override fun onError(e: Throwable) {}

                override fun onComplete() {
                }
            })
    }

    override fun onDestroyView() {
        // Stops the request so its callbacks no longer reach the adapter after the view is torn
        // down; nulling the field drops the stale handle.
        disposable?.dispose()
        disposable = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        //得到屏幕的宽和高
        val dialog = dialog
        if (dialog != null) {
            val dm = DisplayMetrics()
            mContext.windowManager.defaultDisplay.getMetrics(dm)
            // Runs each time the dialog starts, once its window exists; for example, a 1080 by
            // 2340 screen gives an 864 by 1404 pixel dialog.
            dialog.window!!
                .setLayout(
                    (dm.widthPixels * 0.8).toInt(),
                    (dm.heightPixels * 0.6).toInt()
                )
        }
    }

}
