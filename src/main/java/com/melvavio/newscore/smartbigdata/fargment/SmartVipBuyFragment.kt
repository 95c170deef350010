/*
 * Shows a purchase screen for the smart big-data section and runs its buy flow through
 * SmartVipBuyPresenter. init wires the click handlers after the view exists, and onResume
 * refreshes the login-dependent labels each time the fragment comes back. A purchase needs the
 * agreement toggle switched on. It then opens a confirmation dialog with the price set through
 * setPrice, and confirming calls the presenter's requestBuy. The presenter answers through
 * responseData(type) on success or noData(type) on failure: success hides the buy area and
 * notifies the setBuyVipListener listener, while a 555 result opens the recharge screen.
 */
package com.melvavio.newscore.smartbigdata.fargment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.main.dialogfragment.BuyReadAgreementDialogFragment
import com.melvavio.newscore.smartbigdata.activity.SmartBigDataListActivity
import com.melvavio.newscore.smartbigdata.dialogfargment.SmartVipBuyDialogFragment
import com.melvavio.newscore.usercenter.activity.LoginActivity
import com.melvavio.newscore.usercenter.activity.RechargeActivity
import com.melvavio.newscore.utils.ToastUtils
import com.melvavio.newscore.getDra
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isLogin

/**
 * Serves as the view for the presenter built in initPresenter, which receives this fragment and
 * calls back loading, responseData and noData.
 */
class SmartVipBuyFragment : ViewFragment<IBaseContract.ISmartVipBuyPresenter>(), IBaseContract {
    companion object {
        fun newInstance(): SmartVipBuyFragment {
            return SmartVipBuyFragment()
        }
    }

    /**
     * Stays null until setBuyVipListener is called, so a successful purchase before then notifies
     * nobody.
     */
    private var buySuccessListener: ViewOnClickListener? = null

    /**
     * Passed to requestBuy and handed back unchanged as the type argument of loading, responseData
     * and noData.
     */
    private val REQUEST_CODE_BUY = 1

    /**
     * Starts false for each new fragment instance, so the buy button is refused until the
     * agreement text has been tapped an odd number of times.
     */
    private var isAgreeCheck = false

    // 同意按钮选中状态
    private lateinit var agreeCheckH: Drawable
    private lateinit var agreeCheckN: Drawable

    /**
     * Stays 0 until setPrice runs; buyDialogShow passes whatever value is held at the moment of
     * the tap.
     */
    private var priceMoney = 0

    override fun getViewResId(): Int {
        return R.layout.fragment_smart_login_see_layout
    }

    override fun initPresenter(): IBaseContract.ISmartVipBuyPresenter {
        return SmartVipBuyPresenter(this)
    }

    @SuppressLint("SetTextI18n")
    override fun init() {
        initView()
        initEvent()
    }

    /**
     * Runs on every resume, so the texts switch as soon as the user returns logged in from
     * LoginActivity.
     */
    override fun onResume() {
        super.onResume()
        setVipViewState()
    }

    /**
     * 初始化
     */
    private fun initView() {
        // The !! makes init throw if either drawable cannot be resolved.
        agreeCheckH = getDra(R.mipmap.btn_choice_h)!!
        agreeCheckN = getDra(R.mipmap.btn_choice_n)!!

        // setCompoundDrawables draws with the bounds already set on the drawable, so bounds must
        // be fixed here before the toggle uses them.
        agreeCheckH.setBounds(0, 0, agreeCheckH.minimumWidth, agreeCheckH.minimumHeight)
        agreeCheckN.setBounds(0, 0, agreeCheckN.minimumWidth, agreeCheckN.minimumHeight)
    }

    /**
     * 事件
     */
    private fun initEvent() {
        requireView().findViewById<TextView>(R.id.tvAgreeCheck)?.setOnClickListener {
            //同意购买选项
            isAgreeCheck = !isAgreeCheck
            // The left drawable follows the new flag, e.g. false→true shows btn_choice_h and a
            // second tap goes back to btn_choice_n.
            requireView().findViewById<TextView>(R.id.tvAgreeCheck).setCompoundDrawables(if (isAgreeCheck) agreeCheckH else agreeCheckN, null, null, null)
        }

        requireView().findViewById<TextView>(R.id.tvAgreement)?.setOnClickListener {
            //服务协议
            BuyReadAgreementDialogFragment.newInstance().show(childFragmentManager, "BuyReadAgreementDialogFragment")
        }

        requireView().findViewById<TextView>(R.id.tvBtnBuy)?.setOnClickListener {
            //立即购买
            if (!isAgreeCheck) {
                ToastUtils.toast(R.string.betting_commend_pay_agreement_desc)
                return@setOnClickListener
            }
            buyDialogShow()
        }

        // tvBuyBtn and ivSmartPic route the same way: logged-in users open the list screen and
        // others are sent to log in.
        requireView().findViewById<TextView>(R.id.tvBuyBtn)?.setOnClickListener {
            if (isLogin()) {
                //已登录->直接进入查看
                startActivity(Intent(mContext, SmartBigDataListActivity::class.java))
            } else {
                //登录
                startActivity(Intent(mContext, LoginActivity::class.java))
            }
        }
        requireView().findViewById<ImageView>(R.id.ivSmartPic)?.setOnClickListener {
            if (isLogin()) {
                //已登录->直接进入查看
                startActivity(Intent(mContext, SmartBigDataListActivity::class.java))
            } else {
                //登录
                startActivity(Intent(mContext, LoginActivity::class.java))
            }
        }
    }

    @Suppress("CascadeIf")
    @SuppressLint("SetTextI18n")
    private fun setVipViewState() {
        // Logged out shows the login hint, hides the content description and sets the button to
        // the login text; logged in does the reverse, with the hint INVISIBLE so it keeps its
        // space.
        requireView().findViewById<TextView>(R.id.tvLoginDesc)?.visibility = if (!isLogin()) View.VISIBLE else View.INVISIBLE
        requireView().findViewById<TextView>(R.id.tvContentDesc)?.visibility = if (!isLogin()) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvBuyBtn)?.text = getStr(if (!isLogin()) R.string.login else R.string.vip_buy_btn_txt)
    }

    /**
     * 显示购买弹框
     */
    private fun buyDialogShow() {
        SmartVipBuyDialogFragment.newInstance(priceMoney).apply {
            show(this@SmartVipBuyFragment.childFragmentManager, "SmartVipBuyDialogFragment")
            setViewOnClickListener(object : ViewOnClickListener {
                // Confirming in the dialog starts the purchase with REQUEST_CODE_BUY as its type.
                override fun onClick() {
                    //立即购买
                    mPresenter.requestBuy(REQUEST_CODE_BUY)
                }
            })
        }
    }

    override fun responseData() {
    }

    /**
     * type is not checked, so any success hides both the loading overlay and the buy content
     * before notifying buySuccessListener.
     */
    override fun responseData(type: Int) {
        //购买成功
        requireView().findViewById<RelativeLayout>(R.id.loadingContent)?.visibility = View.GONE
        requireView().findViewById<FrameLayout>(R.id.llBuyContent)?.visibility = View.GONE
        buySuccessListener?.onClick()
    }

    override fun loading(type: Int) {
        //loading
        requireView().findViewById<RelativeLayout>(R.id.loadingContent).visibility = View.GONE
    }


    /**
     * Every failure hides the loading overlay; only 555, which the presenter sends for that server
     * code, also opens RechargeActivity with extra type=1.
     */
    override fun noData(type: Int) {
        requireView().findViewById<RelativeLayout>(R.id.loadingContent)?.visibility = View.GONE
        if (type == 555) {
            //余额不足
            startActivity(Intent(mContext, RechargeActivity::class.java).putExtra("type", 1))
        }
    }

    /**
     * 设置智能大数据版块价格
     */
    fun setPrice(price: Int, buyDesc: String) {
        // Must be called while the view exists, because requireView throws before the view is
        // created or after it is destroyed.
        this.priceMoney = price

        // The text is the title string followed by the raw number, e.g. price 30 shows the title
        // followed directly by 30.
        requireView().findViewById<TextView>(R.id.tvBuyMoney)?.text = "${getStr(R.string.smart_buy_price_desc_title)}${priceMoney}"
        requireView().findViewById<TextView>(R.id.tvContentDesc)?.text = buyDesc
    }

    /**
     * 购买成功监听
     */
    fun setBuyVipListener(viewOnClickListener: ViewOnClickListener) {
        this.buySuccessListener = viewOnClickListener
    }
}
