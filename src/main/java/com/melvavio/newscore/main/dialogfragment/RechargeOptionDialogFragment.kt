/*
 * Shows a full-width dialog at the bottom of the screen that lists recharge options loaded from
 * the user-center repository. Tapping an option asks the server for a payment URL and opens that
 * URL in a web view activity. Callers build the dialog with newInstance, and onCreateDialog reads
 * those arguments back, converts the amount, fills in the header, binds the adapter to dataList
 * and positions the window. After that it starts the option request and sets the click handler.
 * Both network calls run on the io scheduler and deliver on the main thread, where they touch
 * dataList, progress and alertDialog, so onCreateDialog must set these up first.
 */
package com.melvavio.newscore.main.dialogfragment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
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
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melvavio.data.bean.userinfobean.RechargeBean
import com.melvavio.data.bean.userinfobean.RechargeOptionBean
import com.melvavio.data.bean.userinfobean.RechargeParameter
import com.melvavio.data.bean.userinfobean.RechargePayBean
import com.melvavio.data.utils.JsonUtils
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.sportsinformation.activity.WebViewH5Activity
import com.melvavio.newscore.usercenter.adapter.RechargeOptionAdapter
import com.melvavio.newscore.utils.ToastUtils
import com.melvavio.newscore.utils.UnitsUtil
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 充值选项对话框
 */
class RechargeOptionDialogFragment : DialogFragment() {

    companion object {
        /**
         * 创建碎片的唯一入口
         * amountGet:到账金额
         * amountRec:待支付金额
         * payType：支付项类型，0：碰币 1:充值
         */
        fun newInstance(amountGet: String?, amountRec: String?, payType: Int): RechargeOptionDialogFragment {
            // The keys "amountGet", "amountRec" and "type" must match the ones onCreateDialog
            // reads. When payType is 0, amountRec must be a non-null numeric string, because it is
            // parsed there with !!.
            val dialogFragment = RechargeOptionDialogFragment()
            val arguments = Bundle()
            arguments.putString("amountGet", amountGet)
            arguments.putString("amountRec", amountRec)
            arguments.putInt("type", payType)
            dialogFragment.arguments = arguments
            return dialogFragment
        }
    }

    /**
     * Set in onAttach and used for inflation, string lookups, window metrics and starting the
     * payment activity.
     */
    private lateinit var mContext: Activity
    private lateinit var alertDialog: AlertDialog
    private var adapter: RechargeOptionAdapter? = null
    /**
     * Shared by the adapter and the click handler, so a click position indexes straight into this
     * list.
     */
    private var dataList: ArrayList<RechargeOptionBean> = ArrayList()
    private var amountGet: String? = null
    private var amountRec: String? = null
    /**
     * A value of 0 selects the coin path, which divides the amount by 10 and sends "CB". Any other
     * value sends "CZ".
     */
    private var payType = 0
    private lateinit var progress: ContentLoadingProgressBar

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mContext = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        amountGet = requireArguments().getString("amountGet")
        amountRec = requireArguments().getString("amountRec")
        payType = requireArguments().getInt("type", 0)
        // 拿到xml对应的布局
        val view = View.inflate(mContext, R.layout.dialog_recharge_option_list_layout, null)
        val tvPayNumber = view.findViewById<TextView>(R.id.tvPayNumber)
        val tvPayDesc = view.findViewById<TextView>(R.id.tvPayDesc)
        val recyclerView = view.findViewById<RecyclerView>(R.id.rvOptionList)
        progress = view.findViewById(R.id.progress)
        // On the coin path amountRec is divided by 10, so "50" becomes "5.0". The result
        // overwrites the field, so the header and the later payment request both use the divided
        // value.
        amountRec = if (payType == 0) {
            (amountRec!!.toDouble() / 10).toString()
        } else {
            amountRec
        }
        tvPayNumber.text = amountRec
        // The first format argument is amountGet joined to the unit label for the pay type. The
        // second is the converted amountRec.
        val descStr = String.format(mContext.getString(R.string.user_recharge_pay_desc), amountGet + mContext.getString(if (payType == 0) R.string.user_wjj_dou else R.string.user_wjj_bi), amountRec)
        tvPayDesc.text = descStr
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        adapter = RechargeOptionAdapter(dataList)
        recyclerView.adapter = adapter

        // 创建框 将布局设置进去
        val builder = AlertDialog.Builder(mContext)
        builder.setView(view)
        // 显示在底部 自己设置
        alertDialog = builder.create()
        // 让自定义布局和 边缘重合
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // 拿到窗口
        val metrics = DisplayMetrics()
        val manager = mContext.windowManager
        manager.defaultDisplay.getMetrics(metrics)
        val alertDialogWindow = alertDialog.window
        alertDialogWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialogWindow?.decorView?.setPadding(0, 0, 0, 0)
        // MATCH_PARENT width, BOTTOM gravity and zero decor padding stretch the dialog across the
        // bottom edge. The transparent background lets the inflated layout set its own look.
        val attrs = alertDialogWindow?.attributes
        attrs?.height = WindowManager.LayoutParams.WRAP_CONTENT
        attrs?.width = WindowManager.LayoutParams.MATCH_PARENT
        attrs?.gravity = Gravity.BOTTOM
        alertDialogWindow?.attributes = attrs

        // Both calls come after the adapter is created. notifyDataSetChanged needs it to reach the
        // list, and initEvent would do nothing while adapter is still null.
        requestData()
        initEvent()
        return alertDialog
    }

    /**
     * 获取充值选项
     */
    private fun requestData() {
        // Clearing first keeps a repeated request from adding the same options twice.
        dataList.clear()
        MyApp.dataManager
                .userCenterRepository
                .getRechargeOptionList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<RechargeBean> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(t: RechargeBean) {
                        // Only code "200" adds items, and data must then be non-null or !! throws.
                        // The progress bar is hidden after any reply or error, so the spinner
                        // always stops.
                        if (t.code == "200") {
                            dataList.addAll(t.data!!)
                            adapter?.notifyDataSetChanged()
                        }
                        progress.visibility = View.INVISIBLE
                    }

                    override fun onError(e: Throwable) {
                        progress.visibility = View.INVISIBLE
                    }

                    override fun onComplete() {}
                })
    }

    private fun initEvent() {
        adapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position -> getPayUrlRequest(dataList[position].code) }

    }

    /**
     * 进行支付
     * code:支付项code
     */
    private fun getPayUrlRequest(code: String?) {
        // The arguments are the option code, the platform, the amount in fen, the user id and the
        // pay-type tag. yuanToFen gets the already converted amountRec.
        val parameter = RechargeParameter(code, "ANDROID", UnitsUtil.yuanToFen(amountRec), MyApp.userInfo.user.userId, if (payType == 0) "CB" else "CZ")
        MyApp.dataManager
                .userCenterRepository
                .rechargeGetPay(JsonUtils.toJsonString(parameter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<RechargePayBean> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(t: RechargePayBean) {
                        // On success it opens the pay page and dismisses the dialog. Otherwise it
                        // shows the server message and leaves the dialog open so another option
                        // can be chosen.
                        if (t.code == "200" && t.data != null) {
                            mContext.startActivity(Intent(mContext, WebViewH5Activity::class.java)
                                    .putExtra("title", mContext.getString(R.string.betting_txt_recharge))
                                    .putExtra("showUrl", t.data?.payUrl))
                            alertDialog.dismiss()
                        } else {
                            ToastUtils.toast(t.msg)
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Uses toString when the throwable has no message, so the toast always has
                        // text.
                        ToastUtils.toast(e.message ?: e.toString())
                    }
                    override fun onComplete() {}
                })
    }

}
