/*
 * Shows a recharge screen for one of two currencies chosen by the "type" intent extra, loads the
 * preset amount grid through the presenter and opens a payment-option dialog once the user picks a
 * preset or enters a custom amount. Every presenter request carries a request code, and
 * responseData(type), loading(type) and onError(type) branch on that same code. The agreement flag
 * gates both the preset grid and the custom-amount button. The full-screen loading overlay appears
 * only until the first successful response.
 */
package com.melvavio.newscore.usercenter.activity

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melvavio.data.bean.userinfobean.RechargeDataIteBean
import com.melvavio.data.bean.userinfobean.qqinfobean.QQFansInfoBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.getDra
import com.melvavio.newscore.getStr
import com.melvavio.newscore.listener.OnMatchDateDialogListener
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.main.dialogfragment.RechargeAgreementDialogFragment
import com.melvavio.newscore.main.dialogfragment.RechargeOptionDialogFragment
import com.melvavio.newscore.usercenter.adapter.RechargeNumberOptionGridAdapter
import com.melvavio.newscore.usercenter.dailogfragment.ExchangeDialogFragment
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.utils.OnLineServiceJump
import com.melvavio.newscore.utils.ToastUtils
import com.melvavio.newscore.utils.UnitsUtil
import com.melvavio.newscore.widget.MyGridView

/**
 * 充值页面
 */
class RechargeActivity : ViewActivity<IBaseContract.IRechargePresenter>(), IBaseContract, SwipeRefreshLayout.OnRefreshListener{

    /**
     * Read from the "type" extra; 0 picks the first set of strings and icons and most checks treat
     * any other value as the second, but tvDesc2 and the custom minimum test for 1 exactly.
     */
    private var rechargeType = 0//充值类型
    private var mQQFansInfoBean: QQFansInfoBean? = null//客服QQ信息
    private var rechargeIndex = 0//选择充值的下标
    /**
     * Set only in responseData and never reset, so after the first success loading() no longer
     * shows the overlay; an error alone leaves it false.
     */
    private var isLoading = false//数据是否已经加载
    /**
     * Request codes passed to the presenter and echoed back to the callbacks; they must stay
     * distinct or responses get handled by the wrong branch.
     */
    private val QQ_INFO = 1//获取客服QQ信息
    private val OPTION_ITEM_INFO = 2//显示选择金额
    private val OTHER_ITEM_INFO = 3//显示自定义金额
    private var isAgreeCheck = false//是否勾选同意充值协议
    /**
     * Shared by reference with the adapter, so it is cleared and refilled in place rather than
     * reassigned.
     */
    private var dataList = ArrayList<RechargeDataIteBean>()
    private lateinit var adapter: RechargeNumberOptionGridAdapter
    private lateinit var agreeCheckH: Drawable
    private lateinit var agreeCheckN: Drawable

    override fun initPresenter(): IBaseContract.IRechargePresenter {
        return RechargePresenter(this)
    }

    override fun getViewResId(): Int {
        return R.layout.activity_recharge_layout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setActionBarColor(true)
        super.onCreate(savedInstanceState)
    }

    /**
     * initView must run before initEvent, which uses the lateinit adapter and check drawables;
     * reversing them throws on first access.
     */
    override fun init() {
        rechargeType = intent.getIntExtra("type",0)
        initView()
        initEvent()
        initData()
    }

    /**
     * 初始化
     */
    private fun initView(){
        findViewById<TextView>(R.id.public_txt_title).text = "${getStr(if(rechargeType == 0) R.string.user_wjj_dou else R.string.user_wjj_bi)}${getStr(R.string.betting_txt_recharge)}"
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener(this)
        // Type 0 shows jd as is; otherwise jb is treated as fen and converted to yuan for display.
        findViewById<TextView>(R.id.tvMoneyNumber).text = if(rechargeType == 0) MyApp.userInfo.user.jd.toString() else UnitsUtil.fenToYuan(MyApp.userInfo.user.jb)
        ImageLoaderUtils.setImageResId(if(rechargeType == 0) R.mipmap.user_icon_bean else R.mipmap.user_icon_currency,findViewById(R.id.ivTypeIcon))
        findViewById<TextView>(R.id.tvTypeName).text = getStr(if(rechargeType == 0) R.string.user_wjj_dou_number else R.string.user_wjj_bi_number)
        findViewById<TextView>(R.id.tvTypeDesc).text = getStr(if(rechargeType == 0) R.string.user_recharge_dou_desc else R.string.user_recharge_bi_desc)
        findViewById<TextView>(R.id.tvDesc).text = getStr(if(rechargeType == 0) R.string.user_recharge_tips_desc1_jd else R.string.user_recharge_tips_desc1_jb)
        findViewById<TextView>(R.id.tvDesc2).visibility = if(rechargeType == 1) View.VISIBLE else View.GONE
        // Type 0 numbers these tips 2 and 3, other types 3 and 4, leaving slot 2 for tvDesc2.
        findViewById<TextView>(R.id.tvDesc3).text = "${if(rechargeType == 0) "2." else "3."}${getStr(R.string.user_recharge_tips_desc2)}"
        findViewById<TextView>(R.id.tvDesc4).text = "${if(rechargeType == 0) "3." else "4."}${getStr(R.string.user_recharge_tips_desc3)}"
        findViewById<TextView>(R.id.tvExchangeBtn).visibility = if(rechargeType == 0) View.VISIBLE else View.GONE
        findViewById<EditText>(R.id.etInputNumber).hint = getStr(if(rechargeType == 0) R.string.user_wjj_dou_number_five else R.string.user_wjj_bi_number_five)
        adapter = RechargeNumberOptionGridAdapter(mContext,dataList,rechargeType)
        findViewById<MyGridView>(R.id.gridView).adapter = adapter
        // The !! throws if a drawable cannot be loaded.
        agreeCheckH = getDra(R.mipmap.btn_choice_h)!!
        agreeCheckN = getDra(R.mipmap.btn_choice_n)!!
        // setCompoundDrawables uses the drawable's own bounds, so without these the check icon
        // would have no size.
        agreeCheckH.setBounds(0, 0, agreeCheckH.minimumWidth, agreeCheckH.minimumHeight)
        agreeCheckN.setBounds(0, 0, agreeCheckN.minimumWidth, agreeCheckN.minimumHeight)
    }

    /**
     * 事件
     */
    private fun initEvent(){
        findViewById<ImageView>(R.id.public_img_back).setOnClickListener {
            finish()
        }

        // Only visible for type 0; after an exchange the dialog's callback re-reads the balance
        // from MyApp.userInfo.
        findViewById<TextView>(R.id.tvExchangeBtn).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                val dialogFragment: ExchangeDialogFragment = ExchangeDialogFragment.newInstance();
                dialogFragment.show(supportFragmentManager, "ExchangeDialogFragment")
                dialogFragment.setViewOnClickListener(object : ViewOnClickListener{
                    override fun onClick() {
                        findViewById<TextView>(R.id.tvMoneyNumber).text = if(rechargeType == 0) MyApp.userInfo.user.jd.toString() else UnitsUtil.fenToYuan(MyApp.userInfo.user.jb)
                    }
                })
            }
        })


        findViewById<EditText>(R.id.etInputNumber).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {

            }

            // Only changes the button's look; the click handler still does its own checks.
            override fun afterTextChanged(p0: Editable) {
                findViewById<TextView>(R.id.tv_login_btn).setBackgroundResource(if (p0.isNotEmpty()) R.drawable.tv_shape else R.drawable.tv_shape_note)
            }

        })

        findViewById<TextView>(R.id.tvAgreeCheck).setOnClickListener{
            isAgreeCheck = !isAgreeCheck
            findViewById<TextView>(R.id.tvAgreeCheck).setCompoundDrawables(if(isAgreeCheck) agreeCheckH else agreeCheckN,null,null,null)
        }

        findViewById<TextView>(R.id.tv_login_btn).setOnClickListener{
            if(!isAgreeCheck){
                ToastUtils.toastCenter(R.string.user_recharge_agreement_tips_desc)
                return@setOnClickListener
            }

            // Empty input does nothing, not even a toast.
            if (findViewById<EditText>(R.id.etInputNumber).text.isNotEmpty()){
                // Minimum is 50 for type 0 and 5 for type 1; text that is not a valid Int parses
                // to 0 and fails. Example: "49" with type 0 shows the toast, "50" sends the
                // request. Any type other than 0 or 1 always gets the toast.
                if((rechargeType == 0 && (findViewById<EditText>(R.id.etInputNumber).text.toString().toIntOrNull() ?: 0) >= 50) || (rechargeType == 1 && (findViewById<EditText>(R.id.etInputNumber).text.toString().toIntOrNull() ?: 0) >= 5)){
                    rechargeIndex = -1
                    // Sends the raw text; the OTHER_ITEM_INFO response then opens the payment
                    // dialog.
                    mPresenter.requestOtherData(OTHER_ITEM_INFO,findViewById<EditText>(R.id.etInputNumber).text.toString(),rechargeType)
                }else{
                    ToastUtils.toastCenter(if(rechargeType == 0) R.string.user_wjj_dou_number_five else R.string.user_wjj_bi_number_five)
                }
            }
        }

        //联系客服
        findViewById<TextView>(R.id.tvCustomerQQ).setOnClickListener{
            // The QQ info is cached after the first successful fetch, so later taps jump straight
            // to it.
            if(mQQFansInfoBean == null){
                mPresenter.requestQQInfo(QQ_INFO)
            }else{
                OnLineServiceJump.joinQQFriends(mContext,mQQFansInfoBean?.data?.qqCustomerServiceNum)
            }

        }

        adapter.setOnMatchDateDialogListener(object : OnMatchDateDialogListener{
            override fun onDateChoose(position:Int) {
                // Without agreement the selection is not changed and no dialog opens.
                if(!isAgreeCheck){
                    ToastUtils.toastCenter(R.string.user_recharge_agreement_tips_desc)
                    return
                }
                // Leaves exactly one item marked as clicked before the grid redraws.
                dataList.forEach {
                    it.isClick = false
                }
                dataList[position].isClick = true
                adapter.notifyDataSetChanged()
                optionPayJump(dataList[position].amountGet.toString(),dataList[position].amountRec.toString())
            }
        })

        findViewById<TextView>(R.id.tv_agreement).setOnClickListener{
            val dialogFragment: RechargeAgreementDialogFragment = RechargeAgreementDialogFragment.newInstance();
            dialogFragment.show(supportFragmentManager, "RechargeAgreementDialogFragment")
        }
    }

    private fun initData(){
        mPresenter.requestData(OPTION_ITEM_INFO,rechargeType)
    }


    override fun responseData() {

    }

    /**
     * Runs for every request code, so overlay and swipe indicator are cleared whichever request
     * finished.
     */
    override fun responseData(type: Int) {
        findViewById<RelativeLayout>(R.id.rl_loading_content).visibility = View.GONE
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
        isLoading = true

        if(type == OPTION_ITEM_INFO){
            dataList.clear()
            dataList.addAll(mPresenter.getData())
            adapter.notifyDataSetChanged()
        }else if(type == OTHER_ITEM_INFO){
            // The received amount comes from the presenter, but the paid amount is re-read from
            // the field now, so edits made while the request was running are used.
            optionPayJump(mPresenter.getGetNumber(),findViewById<EditText>(R.id.etInputNumber).text.toString())
        }else if(type == QQ_INFO){
            mQQFansInfoBean = mPresenter.getQQFansInfo()
            OnLineServiceJump.joinQQFriends(mContext,mQQFansInfoBean?.data?.qqCustomerServiceNum)
        }

    }

    /**
     * Ignores the type, so the QQ and custom-amount requests also show the overlay before the
     * first success.
     */
    override fun loading(type: Int) {
        if (!isLoading) findViewById<RelativeLayout>(R.id.rl_loading_content).visibility = View.VISIBLE
    }

    override fun onError(type: Int) {
        findViewById<RelativeLayout>(R.id.rl_loading_content).visibility = View.GONE
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
        // A failed QQ fetch falls back to the generic online service jump; other failures just
        // hide the indicators with no message.
        if(type == QQ_INFO) OnLineServiceJump.onLineServiceJump(mContext)
    }

    /**
     * 充值
     */
    private fun optionPayJump(amountGet:String,amountRec:String){
        // Amounts are passed as strings together with the current rechargeType.
        val dialogFragment: RechargeOptionDialogFragment = RechargeOptionDialogFragment.newInstance(amountGet,amountRec,rechargeType);
        dialogFragment.show(supportFragmentManager,"RechargeOptionDialogFragment")
    }

    /**
     * Pull-to-refresh reloads only the preset amount list.
     */
    override fun onRefresh() {
        initData()
    }
}
