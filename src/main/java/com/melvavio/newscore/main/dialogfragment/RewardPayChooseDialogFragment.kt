/*
 * Shows a bottom-anchored dialog that loads a list of reward amounts and the user's balance, lets
 * the user pick one amount, and submits an order for it. onAttach stores the host activity, and
 * onCreateDialog then reads the arguments, builds the views and listeners, and starts requestData.
 * requestData fills the shared dataList and preselects its first entry. The click listener keeps
 * exactly one entry marked, and commitData sends the amount of the marked entry together with
 * rewardType and tjId. Both requests update the same progress bar and report server messages as
 * toasts.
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

import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.data.bean.bettingrecommend.RewardChooseDataBean
import com.melvavio.data.bean.bettingrecommend.RewardPriceInfoBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.isLogin
import com.melvavio.newscore.listener.ViewChildClickListener
import com.melvavio.newscore.recommend.adapter.RewardPayChooseAdapter
import com.melvavio.newscore.usercenter.activity.LoginActivity
import com.melvavio.newscore.usercenter.activity.RechargeActivity
import com.melvavio.newscore.utils.ToastUtils
import com.melvavio.newscore.utils.UnitsUtil
import com.melvavio.newscore.widget.MyGridView

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

/// <summary>
/// 赏金支付选择界面
/// </summary>
class RewardPayChooseDialogFragment : DialogFragment() {
    /**
     * Sent with the order; it stays 1 unless the arguments carry a "type" value.
     */
    private var rewardType = 1
    /**
     * Sent with the order; it is null unless the arguments carry a "thirdId" string.
     */
    private var tjId: String? = null
    /**
     * Set in onAttach, which runs before onCreateDialog, so the inflate and builder calls below
     * can use it.
     */
    private lateinit var mContext: Activity
    private lateinit var progress: ContentLoadingProgressBar
    private lateinit var tvBalance: TextView
    private lateinit var tvPayPrice: TextView
    /**
     * The same list object is handed to the adapter, so clearing and refilling it in place, then
     * calling notifyDataSetChanged, updates the grid without creating a new adapter.
     */
    private var dataList = ArrayList<RewardChooseDataBean>()
    private var adapter: RewardPayChooseAdapter? = null

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mContext = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // newInstance(rewardType) sets only "type", and newInstance(tjId) sets only "thirdId". For
        // example, newInstance("abc") yields rewardType 1 and tjId "abc".
        rewardType = requireArguments().getInt("type", 1)
        tjId = requireArguments().getString("thirdId")
        val view = View.inflate(mContext, R.layout.dialog_reward_pay_money_choose_layout, null)
        progress = view.findViewById(R.id.progress)
        tvBalance = view.findViewById(R.id.tvBalance)
        tvPayPrice = view.findViewById(R.id.tvPayPrice)
        val gridView = view.findViewById<MyGridView>(R.id.gridView)
        val tvRecharge = view.findViewById<TextView>(R.id.tvRecharge)
        val tvCommit = view.findViewById<TextView>(R.id.tvCommit)
        // The adapter is created while dataList is still empty; it shows rows only after
        // requestData refills the list.
        adapter = RewardPayChooseAdapter(mContext, dataList)
        gridView.adapter = adapter
        val builder = AlertDialog.Builder(mContext)
        builder.setView(view)
        val dialog = builder.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val metrics = DisplayMetrics()
        val windowManager = mContext.windowManager
        windowManager.defaultDisplay.getMetrics(metrics)
        val window = dialog.window
        // A transparent background and zero decor padding let the layout's own shape fill the
        // window edge to edge.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.decorView?.setPadding(0, 0, 0, 0)
        val params = window?.attributes
        // Full width, wrapped height and bottom gravity make the dialog sit as a sheet along the
        // bottom of the screen.
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.gravity = Gravity.BOTTOM
        window?.attributes = params
        adapter?.setPayChooseListener(object :
            ViewChildClickListener {
            override fun onClick(position: Int) {
                // Clearing every flag first keeps a single selection. If entry 0 was marked and
                // the user taps position 2, only entry 2 stays marked, and the price label shows
                // its des.
                for (bean in dataList) {
                    bean.click = false
                }
                dataList[position].click = true
                adapter?.notifyDataSetChanged()
                tvPayPrice.text = dataList[position].des.isEmptyDef()
            }
        })
        // Opens the recharge screen with type 1 for a logged-in user, and the login screen
        // otherwise.
        tvRecharge.setOnClickListener {
            if (isLogin()) startActivity(
                Intent(mContext, RechargeActivity::class.java).putExtra(
                    "type",
                    1
                )
            ) else startActivity(Intent(mContext, LoginActivity::class.java))
        }
        tvCommit.setOnClickListener {
            // An empty list, meaning data that is still loading or was never returned, makes the
            // commit button do nothing.
            if (dataList.size != 0) {
                commitData()
            }
        }
        // Called last, after adapter and the labels are assigned, because onNext writes to them.
        requestData()
        return dialog
    }

    /**
     * 请求数据
     */
    private fun requestData() {
        progress.visibility = View.VISIBLE
        MyApp.dataManager.bettingRecommendRepository.getRewardChooseContent(
            MyApp.userInfo.user.userId, MyApp.userInfo.token
        ).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        ).unsubscribeOn(AndroidSchedulers.mainThread()).subscribe(
            object : Observer<RewardPriceInfoBean> {
                override fun onComplete() {}
                // A failed load only hides the spinner; the list stays empty, so commit stays
                // inert.
                override fun onError(e: Throwable) {
                    progress.visibility = View.GONE
                }

                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: RewardPriceInfoBean) {
                    progress.visibility = View.GONE
                    // Any code other than "200", or a missing data object, leaves the list and
                    // balance untouched and shows the server message.
                    if (t.code == "200" && t.data != null) {
                        tvBalance.text = UnitsUtil.fenToYuan(t.data?.amount)
                        dataList.clear()
                        // The first entry is preselected and its des is shown, so a commit without
                        // a tap uses the first amount.
                        if (t.data?.list != null && t.data?.list?.size != 0) {
                            dataList.addAll(
                                t.data?.list!!
                            )
                            dataList[0].click = true
                            tvPayPrice.text = dataList[0].des.isEmptyDef()
                        }
                        adapter?.notifyDataSetChanged()
                    } else {
                        ToastUtils.toast(t.msg)
                    }
                }
            })
    }

    /**
     * 下单并支付
     */
    private fun commitData() {
        progress.visibility = View.VISIBLE
        // If no entry is marked, 0 is sent. The loop keeps the last marked entry, and the click
        // listener allows only one.
        var amount = 0
        for (bean in dataList) {
            if (bean.click) {
                amount = bean.amount
            }
        }
        MyApp.dataManager.bettingRecommendRepository.getRewardChooseCommit(
            MyApp.userInfo.user.userId, MyApp.userInfo.token, amount, rewardType, tjId
        ).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        ).unsubscribeOn(AndroidSchedulers.mainThread()).subscribe(
            object : Observer<BaseJsonResult> {
                override fun onComplete() {}
                // A network or parse failure hides the spinner, shows a fixed error string and
                // leaves the dialog open for a retry.
                override fun onError(e: Throwable) {
                    progress.visibility = View.GONE
                    ToastUtils.toast(R.string.recommend_reward_order_error)
                }

                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: BaseJsonResult) {
                    progress.visibility = View.GONE
                    // The server message is shown for every response, whatever its code.
                    ToastUtils.toast(t.msg)
                    // Success closes the dialog. "TJ1003" sends the user to recharge or login and
                    // then closes the dialog. Any other code keeps the dialog open.
                    if (t.code ==
                        "200"
                    ) {
                        dismiss()
                    } else if (t.code == "TJ1003") {
                        if (isLogin()) startActivity(
                            Intent(
                                mContext,
                                RechargeActivity::class.java
                            ).putExtra("type", 1)
                        ) else startActivity(
                            Intent(
                                mContext,
                                LoginActivity::class.java
                            )
                        )
                        dismiss()
                    }
                }
            })
    }

    companion object {
        /**
         * Sets only the type argument, so tjId will be null in the order request.
         */
        fun newInstance(rewardType: Int): RewardPayChooseDialogFragment {
            return RewardPayChooseDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", rewardType)
                }
            }
        }

        /**
         * Sets only the thirdId argument, so rewardType falls back to 1.
         */
        fun newInstance(tjId: String?): RewardPayChooseDialogFragment {
            return RewardPayChooseDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("thirdId", tjId)
                }
            }
        }
    }
}
