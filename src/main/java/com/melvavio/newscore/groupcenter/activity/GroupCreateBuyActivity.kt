/*
 * Runs the screen where the user picks one priced product and pays for it, either to create a
 * group (intent "type" 0) or to renew an existing one (type 1). init reads the extras, sets up
 * views and click handlers, then asks the presenter for the price list and the account balance.
 * Every presenter call carries a request code, and the presenter answers through loading,
 * responseData, noData and onError, which branch on that code to run each stage. Tapping buy
 * requests an order; the answer pays from the balance or opens a web page, and a later order query
 * either opens the new group or shows a renewal dialog.
 */
package com.melvavio.newscore.groupcenter.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.melvavio.data.bean.groupbean.CreateLevelPriceDataBean
import com.melvavio.data.bean.groupbean.GroupEditParameter
import com.melvavio.data.bean.groupbean.GroupLevelItemBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.groupcenter.adapter.GroupCreateBuyAdapter
import com.melvavio.newscore.listener.GroupCreateBuyPirceListener
import com.melvavio.newscore.utils.DateUtil
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.utils.ToastUtils
import com.melvavio.newscore.widget.MyGridView
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.jumpH5apply
import kotlinx.android.synthetic.main.activity_group_create_buy_layout.*

@SuppressLint("Registered")
/**
 * 群聊选择价格界面
 */
class GroupCreateBuyActivity : ViewActivity<IBaseContract.IGroupCreateLevelPresenter>(), IBaseContract {

    // Request codes tag each presenter call so the shared callbacks can tell which stage answered;
    // they must stay distinct from each other and from REQUEST_CODE_PRICE.
    private val REQUEST_CODE_ORDERNUMBER_CREATE = 1
    private val REQUEST_CODE_ORDERNUMBER_QUERY = 2
    private val REQUEST_CODE_QUERY_BALANCE = 3
    private val REQUEST_CODE_QUERY_BALANCE_RESULT = 4

    // Tags the price-list request; this class never reassigns it, so it stays 0.
    private var REQUEST_CODE_PRICE = 0
    // Holds one adapter per grid shown in ll_level_price_content; priceChoose refreshes all of
    // them so a check cleared in one grid is redrawn as well.
    private val adapterList = ArrayList<GroupCreateBuyAdapter>()

    // 分类列表
    private val mDataList = ArrayList<CreateLevelPriceDataBean>()
    // renew list
    private val mRenewDataList = ArrayList<GroupLevelItemBean>()
    // 当前选择的产品
    private var productId: Int = -1
    // 选中天数
    private var productDay = 0

    // 支付编号
    private var payCode: String? = null
    // Chooses the title, the visible name field, which list is loaded and filled, and what happens
    // after a successful order query; any value other than 0 or 1 skips these branches.
    private var priceType = 0 // 0创建群 1续费
    // Stays null when the screen starts without "groupEditInfo"; roomId then falls back to 0 in
    // the requests.
    private var groupEditParameter: GroupEditParameter? = null

    // 账号余额
    private var balanceData = 0.0

    // Built in initView, so a callback that shows or dismisses it must not run before init.
    private lateinit var progressBar: ProgressDialog

    override fun initPresenter(): IBaseContract.IGroupCreateLevelPresenter {
        return GroupCreateBuyPresenter(this)
    }

    // The extras are read first because initView and initData branch on priceType and use
    // groupEditParameter; initData runs last so its responses find the views and progressBar
    // ready.
    override fun init() {
        if (intent != null) {
            priceType = intent.getIntExtra("type", 0)
            groupEditParameter = intent.getParcelableExtra("groupEditInfo")
        }
        initView()
        initEvent()
        initData()
    }

    // payCode is set only after an order is created, so returning from an outside payment page
    // queries that order once here; clearing it stops later resumes from querying again.
    override fun onResume() {
        super.onResume()
        payCode?.run {
            mPresenter.requestQueryOrderNumber(REQUEST_CODE_ORDERNUMBER_QUERY, this)
            payCode = null
        }
    }

    private fun initView() {
        public_txt_left_title?.run {
            visibility = View.VISIBLE
        }
        public_btn_add?.run {
            visibility = View.INVISIBLE
        }

        if (priceType == 0) {
            public_txt_title?.run {
                text = getStr(R.string.create_group_popu_item_txt)
            }
            tv_group_buy?.run {
                text = getStr(R.string.group_buy_btn_txt)
            }
            etRoomNick?.run {
                visibility = View.VISIBLE
            }
            tvRoomName?.run {
                visibility = View.GONE
            }
            ImageLoaderUtils.setImageResId(R.mipmap.group_create_img_icon, iv_group_img)

        } else if (priceType == 1) {

            public_txt_title?.run {
                text = getStr(R.string.group_renew_txt_title)
            }

            tv_group_buy?.run {
                text = getStr(R.string.group_buy_renew_txt_title)
            }
            etRoomNick?.run {
                visibility = View.GONE
            }
            tvRoomName?.run {
                visibility = View.VISIBLE
            }

            tvRoomName?.run {
                text = isEmptyDef(groupEditParameter?.roomName)
            }

            if (groupEditParameter != null) {
                ImageLoaderUtils.load(mContext, isEmptyDef(groupEditParameter?.roomImg), R.mipmap.group_img_bg_def, iv_group_img)
            }
        }
        // Not cancelable, so the user cannot dismiss it while an order, payment or query request
        // is running.
        progressBar = ProgressDialog(this)
        progressBar.setCancelable(false)
        progressBar.setMessage(getStr(R.string.feedback_submiting_txt))
    }

    private fun initData() {
        // When creating a group there is no room yet, so roomId is sent as 0.
        mPresenter.requestData(REQUEST_CODE_PRICE, priceType, groupEditParameter?.roomId ?: 0)
        mPresenter.requestBalance(REQUEST_CODE_QUERY_BALANCE)
    }

    private fun initEvent() {
        public_img_back.run {
            setOnClickListener {
                finish()
            }
        }

        public_txt_left_title.run {
            setOnClickListener {
                finish()
            }
        }

        tv_group_buy.run {
            setOnClickListener {

                // -1 means no product is checked, either never chosen or unchecked again in
                // priceChoose.
                if (productId == -1) {
                    ToastUtils.toast(R.string.group_create_buy_tips)
                } else {

                    if (priceType == 0) {
                        if (TextUtils.isEmpty(etRoomNick.text.toString())) {
                            ToastUtils.toast(R.string.group_search_hint_txt2)
                            return@setOnClickListener
                        }
                    }
                    // priceType 0 maps to order type 1 and priceType 1 maps to 3; only a renewal
                    // sends a real roomId.
                    var type = 0
                    var roomId = 0
                    if (priceType == 0) {
                        type = 1
                    } else if (priceType == 1) {
                        type = 3
                        if (groupEditParameter != null)
                            roomId = groupEditParameter?.roomId ?: 0
                    }

                    mPresenter.requestOrderNumber(REQUEST_CODE_ORDERNUMBER_CREATE, productId,
                            MyApp.userInfo.user.userId, type, roomId)
                }

            }
        }

    }

    // Shows the renewal result with the group name, the bought day count and the formatted expiry;
    // tapping the enter text closes it and opens GroupAdminActivity with the same
    // groupEditParameter.
    private fun renewSuccessDialogTips(groupName: String?, day: Int, effectiveTime: String?) {
        val builder = AlertDialog.Builder(this, R.style.AlertDialog)
        val view = LayoutInflater.from(this).inflate(R.layout.dailog_renew_buy_success_tips, null)
        val tvTopTips = view.findViewById<TextView>(R.id.descTips)
        val tvDescTime = view.findViewById<TextView>(R.id.tv_effective_time)
        val tvEnter = view.findViewById<TextView>(R.id.tv_group_admin)
        tvTopTips.text = String.format(getStr(R.string.group_renew_success_tips), groupName, day)
        tvDescTime.text = String.format(getStr(R.string.group_renew_success_effective_tips), DateUtil.convertDateToNation(effectiveTime!!))

        val alertDialog = builder.create()
        alertDialog.setCanceledOnTouchOutside(true)
        tvEnter.setOnClickListener {
            alertDialog.dismiss()
            val intent = Intent(mContext, GroupAdminActivity::class.java)
            intent.putExtra("groupEditInfo", groupEditParameter)
            startActivity(intent)
        }
        alertDialog.show()
        // The inflated layout is put on the window after show(), replacing the builder's default
        // content.
        alertDialog.window?.setContentView(view)
    }

    /**
     * 选择的产品id
     */
    private fun priceChoose(levelPriceId: Int, isCheck: Boolean) {
        // isCheck is the item's state before the tap and gets flipped. Tapping unchecked item 7
        // checks it and sets productId 7; tapping it again gives productId -1. Every other item is
        // unchecked, and productDay follows the tapped item even when it is unchecked.
        if (priceType == 1) {
            mRenewDataList.forEach {
                if (levelPriceId == it.id) {
                    it.check = !isCheck
                    productId = if (it.check) levelPriceId else -1
                    productDay = it.numLimit
                } else {
                    it.check = false
                }
            }
            adapterList.forEach {
                it.notifyDataSetChanged()
            }

        } else if (priceType == 0) {
            // Walks every category, so at most one item across all grids stays checked.
            mDataList.forEach {
                it.list?.forEach { item ->
                    if (levelPriceId == item.id) {
                        item.check = !isCheck
                        productId = if (item.check) levelPriceId else -1
                        productDay = item.numLimit
                    } else {
                        item.check = false
                    }
                }
            }
            adapterList.forEach {
                it.notifyDataSetChanged()
            }
        }
    }

    // The balance request runs in the background with no indicator.
    override fun loading(type: Int) {
        if (type == REQUEST_CODE_PRICE) {
            rl_loading_content.run {
                visibility = View.VISIBLE
            }
        } else if (type == REQUEST_CODE_ORDERNUMBER_CREATE) {
            progressBar.show()
        } else if (type == REQUEST_CODE_ORDERNUMBER_QUERY) {
            progressBar.show()
        } else if (type == REQUEST_CODE_QUERY_BALANCE_RESULT) {
            progressBar.show()
        } else if (type == REQUEST_CODE_QUERY_BALANCE) {
        }
    }

    // Left empty; this screen acts only on the overload that takes a request code.
    override fun responseData() {
    }

    override fun responseData(type: Int) {
        if (type == REQUEST_CODE_PRICE) {
            rl_loading_content.run {
                visibility = View.GONE
            }

            // Old grids and lists are cleared first so a reloaded price list does not add
            // duplicate blocks.
            ll_level_price_content.removeAllViews()
            if (priceType == 0) {
                // create
                adapterList.clear()
                mDataList.clear()

                // Each category gets an inflated block with its title and a grid; toMutableList
                // copies the list but keeps the same item objects, so check flags set by
                // priceChoose on mDataList show in the grid.
                mDataList.addAll(mPresenter.getData().data!!)
                mDataList.forEach {

                    val view = View.inflate(mContext, R.layout.item_group_buy_level_layout, null)
                    val tvTitle = view.findViewById<TextView>(R.id.descTips)
                    val gridView = view.findViewById<MyGridView>(R.id.gridViewData)
                    tvTitle.text = isEmptyDef(it.name)
                    val adapter = GroupCreateBuyAdapter(mContext, it.list!!.toMutableList())
                    gridView.adapter = adapter
                    adapterList.add(adapter)
                    ll_level_price_content.addView(view)

                    adapter.setGroupCreateBuyPirceListener(object : GroupCreateBuyPirceListener {
                        override fun priceOnClick(levelPriceId: Int, isCheck: Boolean) {
                            priceChoose(levelPriceId, isCheck)
                        }
                    })
                }

            } else if (priceType == 1) {
                // renew
                adapterList.clear()
                mRenewDataList.clear()
                mRenewDataList.addAll(mPresenter.getRenewData().data!!)

                val view = View.inflate(mContext, R.layout.item_group_buy_level_layout, null)
                val tvTitle = view.findViewById<TextView>(R.id.descTips)
                val gridView = view.findViewById<MyGridView>(R.id.gridViewData)
                // The single renewal block takes its title from the first item, so the renewal
                // list needs at least one entry.
                tvTitle.text = mRenewDataList[0].name

                // This adapter works on mRenewDataList itself, so priceChoose's changes to that
                // list show up directly.
                val adapter = GroupCreateBuyAdapter(mContext, mRenewDataList)
                gridView.adapter = adapter
                adapterList.add(adapter)
                ll_level_price_content.addView(view)

                adapter.setGroupCreateBuyPirceListener(object : GroupCreateBuyPirceListener {
                    override fun priceOnClick(levelPriceId: Int, isCheck: Boolean) {
                        priceChoose(levelPriceId, isCheck)
                    }
                })
            }

        } else if (type == REQUEST_CODE_ORDERNUMBER_CREATE) {
            progressBar.dismiss()
            // The money string is parsed, and a failed parse leaves it at 0.0. For example, money
            // "12.5" with a balance of 20.0 pays from the balance; a balance of 10.0, or exactly
            // 12.5 since the test is strict, opens the web page instead.
            val bean = mPresenter.getOrderNumberData().data!!

            payCode = bean.payCode
            var money = 0.0
            try {
                money = bean.money!!.toDouble()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (balanceData > money) {
                // The typed room nickname goes with the payment; for a renewal that field is
                // hidden and its text is sent as it stands.
                mPresenter.requestPay(REQUEST_CODE_QUERY_BALANCE_RESULT, payCode!!, etRoomNick.text.toString())
            } else {
                jumpH5apply(mContext)
            }
        } else if (type == REQUEST_CODE_ORDERNUMBER_QUERY) {
            progressBar.dismiss()
            // Creating leads to the new group's join screen and closes this one; renewing keeps
            // this screen and shows the dialog using the stored productDay.
            val data = mPresenter.getQueryOrderNumberData().data

            when (priceType) {
                0 -> {
                    val intent = Intent(mContext, GroupCreateJoinActivity::class.java)
                    intent.putExtra("groupRoomId", data!!.id)
                    startActivity(intent)
                    finish()
                }
                1 -> {
                    renewSuccessDialogTips(data!!.roomName, productDay, data.expireTime)
                }
            }


        } else if (type == REQUEST_CODE_QUERY_BALANCE) {
            // If the order answer arrives before this one, balanceData is still 0.0 and the order
            // goes to the web page.
            balanceData = mPresenter.getBalanceData()

        } else if (type == REQUEST_CODE_QUERY_BALANCE_RESULT) {
            // A balance payment is checked right away, and payCode is cleared so onResume does not
            // query the same order a second time.
            progressBar.dismiss()
            mPresenter.requestQueryOrderNumber(REQUEST_CODE_ORDERNUMBER_QUERY, payCode)
            payCode = null
        }
    }

    override fun noData(type: Int) {
        if (type == REQUEST_CODE_PRICE) {
            rl_loading_content.run {
                visibility = View.GONE
            }
        } else if (type == REQUEST_CODE_ORDERNUMBER_CREATE) {
            progressBar.dismiss()
        } else if (type == REQUEST_CODE_ORDERNUMBER_QUERY) {
            // An empty order query closes the screen without showing any result.
            progressBar.dismiss()
            finish()
        } else if (type == REQUEST_CODE_QUERY_BALANCE_RESULT) {
            progressBar.dismiss()
        } else if (type == REQUEST_CODE_QUERY_BALANCE) {
        }
    }

    // Errors only hide the indicators; the chosen product and any pending payCode are kept, so a
    // later resume still queries the order.
    override fun onError(type: Int) {
        if (type == REQUEST_CODE_PRICE) {
            rl_loading_content.run {
                visibility = View.GONE
            }
        } else if (type == REQUEST_CODE_ORDERNUMBER_CREATE) {
            progressBar.dismiss()
        } else if (type == REQUEST_CODE_ORDERNUMBER_QUERY) {
            progressBar.dismiss()
        } else if (type == REQUEST_CODE_QUERY_BALANCE_RESULT) {
            progressBar.dismiss()
        } else if (type == REQUEST_CODE_QUERY_BALANCE) {
        }
    }

    // Layout that supplies the synthetic views used throughout this class.
    override fun getViewResId(): Int {
        return R.layout.activity_group_create_buy_layout
    }

}
