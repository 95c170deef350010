/*
 * Lets the user send a red bag to a group room. The room id comes from the launching intent, and
 * text watchers keep a displayed total in step with the amount and count fields. On setup it asks
 * the presenter for the room's member info. The commit button checks the inputs and the balance
 * before asking the presenter to send. The presenter then calls loading, followed by responseData
 * on success, which closes the screen, or onError, which only hides the progress dialog.
 */
package com.melvavio.newscore.groupcenter.activity

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.melvavio.data.bean.groupbean.GroupInfoUserParameter
import com.melvavio.data.bean.groupbean.GroupSendRedBagParameter
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IBaseContract.IGroupSendRedBagPresenter
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isLogin
import com.melvavio.newscore.usercenter.activity.LoginActivity
import com.melvavio.newscore.usercenter.activity.RechargeActivity
import com.melvavio.newscore.utils.ToastUtils
import com.melvavio.newscore.utils.UnitsUtil

/**
 *群发红包
 */
class GroupSendRedBagActivity : ViewActivity<IGroupSendRedBagPresenter>(), IBaseContract {

    /**
     * Set from the "groupRoomId" intent extra and defaults to 0 when the extra is missing. It is
     * sent with both the member-info request and the send request.
     */
    private var roomId: Int = 0
    /**
     * Holds the total as text. It is empty when no amount is typed, otherwise either the typed
     * amount or a Double.toString product. The commit checks and the send request use it.
     */
    private var totalMoney: String? = null  //总金额
    private var redBagType: Int = 2   //红包类型，1拼手气，2普通
    /**
     * Time in milliseconds of the last accepted commit click, used for the one-second debounce.
     */
    private var curClickTime: Long = 0
    /**
     * Created in initView. loading, responseData and onError all use it, so they must not run
     * before initView.
     */
    private lateinit var progressBar: ProgressDialog

    override fun initPresenter(): IGroupSendRedBagPresenter {
        return GroupSendRedBagPresenter(this)
    }

    override fun getViewResId(): Int {
        return R.layout.activity_group_send_red_bag_layout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setNoActionBar(R.color.group_msg_chart_red_bag_bg)
        super.onCreate(savedInstanceState)
    }

    /**
     * roomId must be read before initData, because initData sends it.
     */
    override fun init() {
        if (intent != null)
            roomId = intent.getIntExtra("groupRoomId", 0)
        initView()
        initData()
        initEvent()
    }

    private fun initView() {
        findViewById<LinearLayout>(R.id.header_layout).setBackgroundResource(R.color.group_msg_chart_red_bag_bg)
        findViewById<ImageView>(R.id.public_btn_add).visibility = View.GONE
        findViewById<TextView>(R.id.public_txt_title).text = getStr(R.string.group_red_bag_title_txt)

        //显示当前余额
        val curBalanceText = findViewById<TextView>(R.id.tv_current_balance)
        // Formats the stored balance jb through UnitsUtil.fenToYuan into the balance label.
        curBalanceText.text = String.format(getStr(R.string.group_red_bag_current_balance_txt), UnitsUtil.fenToYuan(MyApp.userInfo.user.jb))

        //只能输入整数
        var etRedBagCount = findViewById<EditText>(R.id.et_red_bag_count)
        // Allows digits only, so the count never has a sign or a decimal point, though it can
        // still be empty.
        etRedBagCount.keyListener = DigitsKeyListener.getInstance("0123456789")

        // Not cancelable, so the user cannot dismiss it while a send is running.
        progressBar = ProgressDialog(this)
        progressBar.setCancelable(false)
        progressBar.setMessage(getStr(R.string.feedback_submiting_txt))

        // Toggles between 1 and 2. Since the field starts at 2, one call leaves it at 1, and the
        // labels below are chosen from that value.
        redBagType = if (redBagType == 2) 1 else 2
        //获取是否是拼手气红包
        findViewById<TextView>(R.id.tv_ping_icon).visibility = if (redBagType == 1) View.VISIBLE else View.GONE
        //更改红包类型
        findViewById<TextView>(R.id.tv_money_type).text = getStr(if (redBagType == 1) R.string.group_red_bag_total_money_txt else R.string.group_red_bag_single_money_txt)
        findViewById<TextView>(R.id.tv_red_bag_type_desc).text = getStr(if (redBagType == 1) R.string.group_red_bag_luck_desc_txt else R.string.group_red_bag_ordinary_desc_txt)
        findViewById<TextView>(R.id.tv_red_bag_type_desc_changer).text = getStr(if (redBagType == 1) R.string.group_red_bag_luck_desc_changer_txt else R.string.group_red_bag_ordinary_desc_changer_txt)

        // For type 2 the amount field is per bag. The total is amount × count, with an empty count
        // treated as 1. For example, "2.5" with "4" gives "10.0".
        if (redBagType == 2) {
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_money_count).text.toString())) {
                totalMoney = ""
            } else {
                val redCount = if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_red_bag_count).text.toString())) {
                    1
                } else {
                    // A count that does not parse as an Int, such as one too large, becomes 0,
                    // which makes the total 0.0.
                    findViewById<EditText>(R.id.et_red_bag_count).text.toString().toIntOrNull() ?: 0
                }
                // If the amount cannot be parsed, totalMoney keeps its previous value.
                try {
                    totalMoney = (findViewById<EditText>(R.id.et_money_count).text.toString().toDouble() * redCount).toString()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }
        } else {
            totalMoney = findViewById<EditText>(R.id.et_money_count).text.toString()
        }

        // Shows "0.00" when there is no total. Otherwise it shows the string as stored, such as
        // "10.0".
        findViewById<TextView>(R.id.tv_total_money).text = if (TextUtils.isEmpty(totalMoney)) "0.00" else totalMoney
    }

    private fun initData() {
        // Requests the member info, which only responseData reads.
        mPresenter.requestData(GroupInfoUserParameter(roomId, MyApp.userInfo.user.userId))
    }

    private fun initEvent() {
        //输入金额监听
        findViewById<EditText>(R.id.et_money_count).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {


            }

            // Keeps at most two decimal places. For "1.234", posDot is 1 and 3 digits follow, so
            // delete(4, 5) leaves "1.23". A leading dot, where posDot is 0, is not checked.
            override fun afterTextChanged(editable: Editable) {
                val temp = editable.toString().trim()
                //删除多余输入的字（不会显示出来）
                val posDot = temp.indexOf(".")
                if (posDot > 0) {
                    if (temp.length - posDot - 1 > 2) {
                        // Deleting changes the text and fires this watcher again with the shorter
                        // text, so returning here avoids computing a total from the stale string.
                        editable.delete(posDot + 3, posDot + 4)
                        return
                    }
                }

                // For type 1 the amount field already holds the total, so it is copied as typed.
                if (redBagType == 1){
                    totalMoney = temp
                }else{
                    val redCount = if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_red_bag_count).text.toString())) {
                        1
                    } else {
                        findViewById<EditText>(R.id.et_red_bag_count).text.toString().toIntOrNull() ?: 0
                    }
                    if (TextUtils.isEmpty(temp)){
                        totalMoney = ""
                    }else{
                        try {
                            totalMoney = (temp.toDouble()*redCount).toString()
                        }catch (e: NumberFormatException) {
                            e.printStackTrace()
                        }
                    }
                }
                findViewById<TextView>(R.id.tv_total_money).text = if (TextUtils.isEmpty(totalMoney)) "0.00" else totalMoney
            }
        })

        //输入红包个数监听
        findViewById<EditText>(R.id.et_red_bag_count).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            // Only type 2 depends on the count. For type 1 the total stays equal to the amount
            // field.
            override fun afterTextChanged(editable: Editable) {
                if (redBagType == 2){
                    val redCount = if (TextUtils.isEmpty(editable.toString())) {
                        1
                    } else {
                        editable.toString().toIntOrNull() ?: 0
                    }
                    if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_money_count).text.toString())) {
                        totalMoney = ""
                    }else{
                        try {
                            totalMoney = (findViewById<EditText>(R.id.et_money_count).text.toString().toDouble()*redCount).toString()
                        }catch (e: NumberFormatException) {
                            e.printStackTrace()
                        }
                    }
                    findViewById<TextView>(R.id.tv_total_money).text = if (TextUtils.isEmpty(totalMoney)) "0.00" else totalMoney
                }
            }
        })

        findViewById<ImageView>(R.id.public_img_back).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.public_txt_left_title).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tv_commit_btn).setOnClickListener {
            //防止重复点击
            if (System.currentTimeMillis() - curClickTime >= 1000) {
                curClickTime = System.currentTimeMillis()

                // The amount must be present and parse to a value above 0. Text that does not
                // parse counts as 0.
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_money_count).text.toString()) || (findViewById<EditText>(R.id.et_money_count).text.toString().toDoubleOrNull() ?: 0.0) <= 0) {
                    ToastUtils.toast(getStr(R.string.group_red_bag_input_money_tips_txt))
                    return@setOnClickListener
                }

                // The count must be a positive Int. An empty or unparsable count shows the count
                // tip.
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_red_bag_count).text.toString()) || (findViewById<EditText>(R.id.et_red_bag_count).text.toString().toIntOrNull() ?: 0) <= 0) {
                    ToastUtils.toast(getStr(R.string.group_red_bag_input_count_tips_txt))
                    return@setOnClickListener
                }

                // Compares the total with the balance value shown in the label. A larger total
                // shows a recharge tip instead of sending.
                if (totalMoney != null && totalMoney!!.toDouble() > 0 && totalMoney!!.toDouble() > UnitsUtil.fenToYuan(MyApp.userInfo.user.jb).toDouble()) {
                    ToastUtils.toastCenter(R.string.user_recharge_bi_tips_desc)
                    return@setOnClickListener
                }

                // An empty description is replaced by the default string resource.
                val redDesc = if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_red_bag_desc).text.toString())) {
                    getStr(R.string.group_red_bag_input_desc_txt)
                } else {
                    findViewById<EditText>(R.id.et_red_bag_desc).text.toString()
                }

                // The count is sent as the raw field text, while totalMoney is sent in the form
                // computed above.
                mPresenter.requestData(GroupSendRedBagParameter(redDesc, totalMoney, roomId, findViewById<EditText>(R.id.et_red_bag_count).text.toString(), redBagType, MyApp.userInfo.user.userId))
            }
        }

        //跳转充值
        findViewById<TextView>(R.id.tv_jump_recharge).setOnClickListener {
            // Logged-in users go to RechargeActivity with "type" 1. Everyone else goes to
            // LoginActivity.
            if (isLogin()) {
                startActivity(Intent(mContext, RechargeActivity::class.java).putExtra("type", 1))
            } else {
                startActivity(Intent(mContext, LoginActivity::class.java))
            }
        }
    }

    override fun loading() {
        progressBar.show()
    }

    /**
     * The presenter calls this after a send returns "200". It copies any member count already
     * received, then hides the dialog and closes the screen.
     */
    override fun responseData() {
        if (!TextUtils.isEmpty(mPresenter.getMemberCount())) {
            findViewById<TextView>(R.id.tv_group_member_count).text = mPresenter.getMemberCount()
        }
        progressBar.dismiss()
        finish()
    }

    /**
     * Only hides the dialog, so the form stays open with its input for another try.
     */
    override fun onError() {
        progressBar.dismiss()
    }


}
