/*
 * Runs a screen that creates a paid match group: the user picks a match, a group name, a
 * description and an entry price, then pays for the group. Every presenter call carries a request
 * code, and the callbacks loading, responseData, noData and onError branch on that code to drive
 * the flow. The flow is: load the product and the balance, create an order, pay from the balance
 * or open the H5 page, query the order, then open the completion screen. The order's payCode and
 * roomId, plus the fetched balanceData, are kept in fields between these callbacks.
 */
package com.melvavio.newscore.groupcenter.activity

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.utils.ToastUtils
import com.melvavio.newscore.getStr
import com.melvavio.newscore.jumpH5apply

class GroupCreateMatchActivity:ViewActivity<IBaseContract.IGroupCreatePayPresenter>(), IBaseContract {
    private lateinit var progressBar: ProgressDialog
    private var thirdId:String? = null
    private var matchName:String? = null
    private var matchTime:String? = null
    private var productId:Int = 0
    private var payCode:String? = null
    private var payMoney:String? = null
    private var integral:String? = null
    private var inputMoney:String? = null
    /**
     * Stays 0.0 until the product data arrives, so until then any number the user types passes the
     * minimum check.
     */
    private var minJoinMoney = 0.0
    /**
     * Stays 0.0 until the balance response arrives; while it is 0.0, payment always goes through
     * jumpH5apply.
     */
    private var balanceData = 0.0
    /**
     * Activity-result codes live on a separate channel from the presenter codes below, so the
     * shared values 1 to 3 never collide.
     */
    private val JUMP_FOR_RESULT_MATCH: Int = 1
    private val JUMP_FOR_RESULT_NAME: Int = 2
    private val JUMP_FOR_RESULT_DESC: Int = 3
    private var groupName:String? = null
    private var groupDesc:String? = null
    /**
     * This is code 0, so it is distinct from the order and balance codes 1 to 4 that the callbacks
     * compare against.
     */
    private var REQUEST_CODE_DATA:Int = 0
    private val REQUEST_CODE_ORDERNUMBER_CREATE:Int = 1
    private val REQUEST_CODE_ORDERNUMBER_QUERY:Int = 2
    private val REQUEST_CODE_QUERY_BALANCE:Int = 3
    private val REQUEST_CODE_QUERY_BALANCE_RESULT:Int = 4
    private var roomId:Int = 0
    override fun initPresenter(): IBaseContract.IGroupCreatePayPresenter {
        return GroupCreateMatchPresenter(this)
    }

    /**
     * A title passed in the intent prefills the match label. initView must run before initDate,
     * because the loading callbacks call progressBar, which initView creates.
     */
    override fun init() {
        if(intent != null) {
            thirdId = intent.getStringExtra("thirdId")
            matchName = intent.getStringExtra("title")
        }
        initView()
        initEvent()
        initDate()
    }

    private fun initView() {
        findViewById<TextView>(R.id.public_txt_left_title).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.public_btn_add).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.public_txt_title).text = getStr(R.string.create_group_match_popu_item_txt)
        findViewById<TextView>(R.id.tv_match_name).text = if(TextUtils.isEmpty(matchName)) getStr(R.string.group_match_pay_select_txt) else matchName
        progressBar = ProgressDialog(this)
        progressBar.setCancelable(false)
        progressBar.setMessage(getStr(R.string.feedback_submiting_txt))
    }

    private fun initDate() {
        mPresenter.requestData(REQUEST_CODE_DATA)
        mPresenter.requestBalance(REQUEST_CODE_QUERY_BALANCE)
    }

    /**
     * payCode is still set here only when the order was created and the balance path did not run
     * and clear it. Coming back to the foreground then triggers the order query, which leads to
     * the completion screen. Clearing payCode right away keeps a later resume from querying the
     * order twice.
     */
    override fun onResume() {
        super.onResume()
        if(payCode != null) {
            mPresenter.requestQueryOrderNumber(REQUEST_CODE_ORDERNUMBER_QUERY, payCode)
            payCode = null
        }
    }

    private fun initEvent() {
        findViewById<ImageView>(R.id.public_img_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.public_txt_left_title).setOnClickListener { finish() }
        findViewById<RelativeLayout>(R.id.rl_group_nick_name).setOnClickListener {
            val intent = Intent(mContext, GroupNameEditActivity::class.java)
            intent.putExtra("type", 3)
            startActivityForResult(intent, JUMP_FOR_RESULT_NAME)
        }
        findViewById<RelativeLayout>(R.id.rl_group_desc).setOnClickListener {
            val intent = Intent(mContext, GroupDescEditActivity::class.java)
            intent.putExtra("type", 3)
            startActivityForResult(intent, JUMP_FOR_RESULT_DESC)
        }
        findViewById<RelativeLayout>(R.id.rl_match_select).setOnClickListener {
            startActivityForResult(Intent(mContext, GroupAddMatchActivity::class.java), JUMP_FOR_RESULT_MATCH)
        }
        // Each info icon flips its tip between VISIBLE and GONE on every tap.
        findViewById<ImageView>(R.id.iv_setting_price).setOnClickListener {
            findViewById<TextView>(R.id.tv_setting_price_tips).visibility = if(findViewById<TextView>(R.id.tv_setting_price_tips).visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        findViewById<ImageView>(R.id.im_create_pay).setOnClickListener {
            findViewById<TextView>(R.id.tv_pay_price_tips).visibility = if(findViewById<TextView>(R.id.tv_pay_price_tips).visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        findViewById<TextView>(R.id.tv_pay_btn).setOnClickListener {
            // initView fills this label with a placeholder when no title was passed. So this check
            // also requires a match id, not only a non-empty label.
            if(TextUtils.isEmpty(thirdId) || TextUtils.isEmpty(findViewById<TextView>(R.id.tv_match_name).text.toString())) {
                ToastUtils.toast(R.string.group_match_pay_select_tips_txt)
                return@setOnClickListener
            }
            if(TextUtils.isEmpty(findViewById<EditText>(R.id.et_input_price).text.toString())) {
                ToastUtils.toast(getStr(R.string.group_match_pay_input_money_toast_txt))
                return@setOnClickListener
            }
            inputMoney = findViewById<EditText>(R.id.et_input_price).text.toString()
            val inputValue = inputMoney!!.toDoubleOrNull()
            if(inputValue == null) {
                ToastUtils.toast(getStr(R.string.group_match_pay_input_money_toast_txt))
                return@setOnClickListener
            }
            // Example: with minJoinMoney 10.0, an input of "8.5" is rejected and the toast shows
            // "10.0"; an input of exactly "10" is accepted.
            if(minJoinMoney > inputValue) {
                ToastUtils.toast(String.format(getStr(R.string.group_match_pay_input_money_tips_txt), minJoinMoney.toString()))
                return@setOnClickListener
            }
            payTipsDialog()
        }
    }

    /**
     * Asks for confirmation before the order is created; the order request is sent only from the
     * dialog's save button. matchTime is set only by a match picked on the select screen, so it is
     * null when the match came from the launch intent.
     */
    private fun payTipsDialog() {
        val builder = AlertDialog.Builder(this, R.style.AlertDialog)
        val root = LayoutInflater.from(this).inflate(R.layout.dailog_create_pay_tips, null)
        val save = root.findViewById<TextView>(R.id.tv_save)
        val mAlertDialog = builder.create()
        mAlertDialog.setCanceledOnTouchOutside(true)
        save.setOnClickListener {
            mAlertDialog.dismiss()
            mPresenter.requestOrderNumber(REQUEST_CODE_ORDERNUMBER_CREATE, productId, MyApp.userInfo.user.userId, 4, matchTime, thirdId, groupName, groupDesc, inputMoney)
        }
        mAlertDialog.show()
        val window = mAlertDialog.window
        // The custom layout is set on the window after show(), because AlertDialog installs its
        // own content when it is first shown, and that would replace a view set earlier.
        window?.setContentView(root)
    }

    /**
     * resultCode is not checked, so any returned Intent is applied. The trim predicate strips
     * spaces and control characters from both ends.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            if (requestCode == JUMP_FOR_RESULT_MATCH) {//赛事ID
                thirdId = data.getStringExtra("thirdId")
                val groupNameEdit: String? = data.getStringExtra("groupName")
                matchTime = data.getStringExtra("ExpireTime")
                findViewById<TextView>(R.id.tv_match_name).text =  if(!TextUtils.isEmpty(groupNameEdit)) groupNameEdit!!.trim { it <= ' ' } else ""
            } else if (requestCode == JUMP_FOR_RESULT_NAME) {//群名称
                groupName = data.getStringExtra("groupName")
                findViewById<TextView>(R.id.tv_group_name).text = if(!TextUtils.isEmpty(groupName)) groupName!!.trim { it <= ' ' } else ""
            } else if (requestCode == JUMP_FOR_RESULT_DESC) {//群描述
                // The description editor returns its text under the "groupName" key, so the same
                // key is read here as for the name.
                groupDesc = data.getStringExtra("groupName")
                findViewById<TextView>(R.id.tv_group_desc).text =  if(!TextUtils.isEmpty(groupDesc)) groupDesc!!.trim { it <= ' ' } else ""
            }
        }
    }

    /**
     * The balance request shows no indicator, so it runs silently alongside the product load.
     */
    override fun loading(type: Int) {
        if(type == REQUEST_CODE_DATA) {
            findViewById<RelativeLayout>(R.id.rl_loading_content).visibility = View.VISIBLE
        } else if(type == REQUEST_CODE_ORDERNUMBER_CREATE || type == REQUEST_CODE_ORDERNUMBER_QUERY || type == REQUEST_CODE_QUERY_BALANCE_RESULT) {
            progressBar.show()
        } else if(type == REQUEST_CODE_QUERY_BALANCE) {

        }
    }

    override fun responseData(type: Int) {
        if(type == REQUEST_CODE_DATA) {
            findViewById<RelativeLayout>(R.id.rl_loading_content).visibility = View.GONE
            // When the response has no data, the loading overlay is still hidden, but productId
            // and minJoinMoney keep their defaults of 0.
            val data = mPresenter.getData().data ?: return
            productId = data.id
            minJoinMoney = data.minJoinMoney
            payMoney = data.rebateMoney.toString()
            integral = data.givePoint
            findViewById<EditText>(R.id.et_input_price).hint = String.format(getStr(R.string.group_input_price_hint_txt), minJoinMoney.toString())
            findViewById<TextView>(R.id.tv_pay_money).text = data.rebateMoney.toString()
            findViewById<TextView>(R.id.tv_original_price).text = data.money.toString()
            // Discount and points labels appear only when the list price exceeds the rebate price.
            // Example: money 30 and rebateMoney 20 give a discount text built from their
            // difference, 10.
            if(data.money > data.rebateMoney) {
                findViewById<TextView>(R.id.tv_original_price).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                findViewById<TextView>(R.id.tv_discount_btn).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_integral_btn).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_discount_btn).text = String.format(getStr(R.string.group_create_pay_price_discount_txt), (data.money-data.rebateMoney).toString())
                findViewById<TextView>(R.id.tv_integral_btn).text = String.format(getStr(R.string.group_create_pay_integral_txt), integral)
            } else {
                findViewById<TextView>(R.id.tv_discount_btn).visibility = View.GONE
                findViewById<TextView>(R.id.tv_integral_btn).visibility = View.GONE
            }
        } else if(type == REQUEST_CODE_ORDERNUMBER_CREATE) {
            progressBar.dismiss()
            val data = mPresenter.getOrderNumberData().data ?: return
            payCode = data.payCode
            roomId = data.roomId
            // If money is null or does not parse as a number, the exception is caught and present
            // stays 0.0, so any positive balance takes the balance path.
            var present = 0.0
            try {
                val money = data.money
                present = money!!.toDouble()
            } catch (e:Exception) {
                e.printStackTrace()
            }
            // The comparison is strict. A balance of 50.0 against an order of "50" goes to
            // jumpH5apply, and payCode is kept for the query in onResume.
            if(balanceData > present) {
                mPresenter.requestPay(REQUEST_CODE_QUERY_BALANCE_RESULT, payCode)
            } else {
                jumpH5apply(mContext)
            }
        } else if(type == REQUEST_CODE_ORDERNUMBER_QUERY) {
            progressBar.dismiss()
            // The next screen gets payMoney under "groupEditInfo" and integral under "type",
            // alongside the room id, group name and match id. This activity then finishes, so back
            // navigation skips it.
            val intent = Intent(mContext, GroupCreateMatchOverActivity::class.java)
            intent.putExtra("groupRoomId", roomId)
            intent.putExtra("groupName", groupName)
            intent.putExtra("groupEditInfo", payMoney)
            intent.putExtra("type", integral)
            intent.putExtra("thirdId", thirdId)
            startActivity(intent)
            finish()
        } else if(type == REQUEST_CODE_QUERY_BALANCE) {
            // Only stores the balance. It is read later, when the order-create response decides
            // how to pay.
            balanceData = mPresenter.getBalanceData()
        } else if(type == REQUEST_CODE_QUERY_BALANCE_RESULT) {
            // A successful balance payment goes straight to the order query, and clearing payCode
            // stops onResume from sending that query again.
            progressBar.dismiss()
            mPresenter.requestQueryOrderNumber(REQUEST_CODE_ORDERNUMBER_QUERY, payCode)
            payCode = null
        }
    }

    /**
     * Codes 1, 2 and 4 all close the shared progress dialog; the balance query (code 3) does
     * nothing because it never showed an indicator.
     */
    override fun noData(type: Int) {
        if(type == REQUEST_CODE_DATA) {
            findViewById<RelativeLayout>(R.id.rl_loading_content).visibility = View.GONE
        } else if(type == REQUEST_CODE_ORDERNUMBER_CREATE || type == REQUEST_CODE_ORDERNUMBER_QUERY || type == REQUEST_CODE_QUERY_BALANCE_RESULT) {
            progressBar.dismiss()
        } else if(type == REQUEST_CODE_QUERY_BALANCE) {

        }
    }

    /**
     * Failures follow the same branches as noData, and nothing here tells the user that a request
     * failed.
     */
    override fun onError(type: Int) {
        if(type == REQUEST_CODE_DATA) {
            findViewById<RelativeLayout>(R.id.rl_loading_content).visibility = View.GONE
        } else if(type == REQUEST_CODE_ORDERNUMBER_CREATE || type == REQUEST_CODE_ORDERNUMBER_QUERY || type == REQUEST_CODE_QUERY_BALANCE_RESULT) {
            progressBar.dismiss()
        } else if(type == REQUEST_CODE_QUERY_BALANCE) {

        }
    }

    override fun getViewResId(): Int {
        return R.layout.activity_create_match_pay_layout
    }

    /**
     * The no-argument callback does nothing, because every response here arrives through the typed
     * overload.
     */
    override fun responseData() {
    }
}
