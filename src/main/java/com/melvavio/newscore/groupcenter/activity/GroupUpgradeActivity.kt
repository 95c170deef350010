/*
 * Shows the upgrade levels available for a group room and takes the user through buying one. The
 * flow starts in init, which requests the level list and the wallet balance from the presenter.
 * Tapping a level creates an order. When the order comes back, it is paid from the balance if the
 * balance is large enough, or the H5 payment page opens instead. The order is then queried and a
 * success dialog is shown. Every presenter callback branches on the request code it receives. The
 * payCode field links order creation, balance payment and the query made from onResume.
 */
package com.melvavio.newscore.groupcenter.activity

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melvavio.data.bean.groupbean.GroupEditParameter
import com.melvavio.data.bean.groupbean.GroupLevelUpsDataBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IBaseContract.IGroupUpgradePresenter
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.groupcenter.adapter.GroupUpgradeAdapter
import com.melvavio.newscore.getStr
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.jumpH5apply
import com.melvavio.newscore.listener.GroupMsgItemClickListener
import com.melvavio.newscore.widget.MySwipeRefreshLayout

/**
 * 群等级升级
 */
class GroupUpgradeActivity : ViewActivity<IGroupUpgradePresenter>(), IBaseContract ,
    SwipeRefreshLayout.OnRefreshListener {

    //创建订单
    private val REQUEST_CODE_ORDERNUMBER_CREATE = 1
    //查询订单编号
    private val REQUEST_CODE_ORDERNUMBER_QUERY = 2


    /**
     * Request code for the balance query; loading for it shows nothing and its result only updates
     * balanceData.
     */
    private val REQUEST_CODE_QUERY_BALANCE=3

    /**
     * Request code for paying from the balance; success on it leads straight to the order query.
     */
    private val REQUEST_CODE_QUERY_BALANCE_RESULT=4

    override fun initPresenter(): IGroupUpgradePresenter {
        return GroupUpgradePresenter(this)
    }


    private lateinit var mAdapter: GroupUpgradeAdapter

    /**
     * The adapter holds this same list, so it is refilled in place rather than replaced.
     */
    private val mDataList = ArrayList<GroupLevelUpsDataBean>()

    private var groupEditParameter: GroupEditParameter? = null

    private var REQUEST_CODE_LIST = 0

    /**
     * Stays 0.0 until the balance response arrives, so an order placed before then for 10.0 goes
     * to the H5 page.
     */
    private var balanceData=0.0

    /**
     * Set when an order is created and cleared after the order is queried, either after a balance
     * payment or in onResume after the H5 page.
     */
    private  var payCode : String? = null

    /**
     * One non-cancelable dialog shared by the order, pay and query requests; each of their
     * responseData, noData and onError paths dismisses it.
     */
    private lateinit var progressBar : ProgressDialog
    /**
     * The order matters: the extra must be read before initData uses its roomId, and initView must
     * run before initEvent because it sets the lateinit adapter.
     */
    override fun init() {
        if (intent != null) {
            groupEditParameter = intent.getParcelableExtra("groupEditInfo")
        }
        initView()
        initEvent()
        initData()
    }

    override fun getViewResId(): Int {
       return R.layout.activity_group_upgrade_layout
    }

    private  fun initView(){
        findViewById<TextView>(R.id.public_txt_left_title).visibility = View.VISIBLE
        findViewById<TextView>(R.id.public_txt_title).text = getStr(R.string.group_upgrade_title_txt)
        findViewById<ImageView>(R.id.public_btn_add).visibility = View.INVISIBLE

        // A swipe calls onRefresh, which runs initData again.
        findViewById<MySwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener(this)
        findViewById<RecyclerView>(R.id.recycle_view).layoutManager = LinearLayoutManager(mContext)
        mAdapter = GroupUpgradeAdapter(mDataList)
        findViewById<RecyclerView>(R.id.recycle_view).adapter = mAdapter

        progressBar= ProgressDialog(this)
        progressBar.setCancelable(false)
        progressBar.setMessage(getStr(R.string.feedback_submiting_txt))
    }

    private fun initEvent(){
        mAdapter.setGroupMsgItemClickListener(object :GroupMsgItemClickListener{
            override fun msgItemClick(position: Int) {
                val bean = mDataList[position]
                // Room id 0 is sent when the screen was opened without groupEditInfo.
                mPresenter.requestOrderNumber(REQUEST_CODE_ORDERNUMBER_CREATE, bean.id, MyApp.getUserInfo().user.userId,2,if (groupEditParameter !=null) groupEditParameter?.roomId!! else 0)
            }

        })
        findViewById<ImageView>(R.id.public_img_back).setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                finish()
            }

        })
        findViewById<TextView>(R.id.public_txt_left_title).setOnClickListener(object : View.OnClickListener{

            override fun onClick(view: View?) {
                finish()
            }

        })
        // The retry button inside the network-error layout reloads both the list and the balance.
        findViewById<TextView>(R.id.networkErrorBtn).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                initData()
            }

        })
    }
    /**
     * Sends two independent requests; only the list result changes the screen state.
     */
    private fun initData(){
        mPresenter.requestData(
            REQUEST_CODE_LIST,

            if (groupEditParameter !=null) groupEditParameter?.roomId!! else 0
        )
        mPresenter.requestBalance(REQUEST_CODE_QUERY_BALANCE)
    }

    /**
     * Coming back from the H5 payment page, a pending payCode is queried once and then cleared so
     * later resumes do not repeat it.
     */
    override fun onResume() {
        super.onResume()
        if(payCode !=null){
            mPresenter.requestQueryOrderNumber(REQUEST_CODE_ORDERNUMBER_QUERY,payCode)
            payCode=null
        }
    }

    override fun onRefresh() {
        initData()
    }

    // 状态码: -111000 成功, -101010 加载中, -110111 无数据, -100110 网络错误
    private fun setState(state: Int){
        // The wrapper is hidden only on success; otherwise exactly one of its three children is
        // visible. For example, LOADING_DATA_ERROR shows networkErrorLl and stops the refresh
        // spinner.
        findViewById<LinearLayout>(R.id.network_exception_layout).visibility = if(state == LOADING_DATA_SUCCESS) View.GONE else View.VISIBLE
        findViewById<LinearLayout>(R.id.loadingLl).visibility = if(state == LOADING_DATA_START) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.noDatasLl).visibility = if(state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.networkErrorLl).visibility = if(state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
        findViewById<MySwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing= state == LOADING_DATA_START
    }

    /**
     * 升级成功提示弹窗
     */
    private fun upgradeSuccessDialogTips(groupName: String?,numLimit: Int?){
        val dialogBuilder = AlertDialog.Builder(this, R.style.AlertDialog)
        val inflater= LayoutInflater.from(this)
        val contentView = inflater.inflate(R.layout.dailog_renew_buy_success_tips, null)
        val mGropupName  = contentView.findViewById<TextView>(R.id.tv_group_name)
        val mEffective_time  = contentView.findViewById<TextView>(R.id.tv_effective_time)
        // The success layout is reused here without its effective-time line.
        mEffective_time.visibility =View.INVISIBLE
        val mGropupAdmin  = contentView.findViewById<TextView>(R.id.tv_group_admin)
        // The name and limit come from the order query and may be null, which format prints as
        // "null".
        mGropupName.text = java.lang.String.format(getStr(R.string.group_ups_success_tips), groupName, numLimit)
        var alertDialog = dialogBuilder.create()
        alertDialog.setCanceledOnTouchOutside(true)
        // Opens group administration with the same groupEditInfo this screen received.
        mGropupAdmin.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                alertDialog.dismiss()
                val intent = Intent(mContext, GroupAdminActivity::class.java)
                intent.putExtra("groupEditInfo",groupEditParameter)
                startActivity(intent)
            }

        })
        // The custom content is set on the window after show, once the dialog's own layout is in
        // place, so the dialog's default layout does not replace it.
        alertDialog.show()
        val window = alertDialog!!.window
        window?.setContentView(contentView)
    }


    /**
     * The list shows an inline loading state, while order, query and pay requests block with the
     * progress dialog.
     */
    override fun loading(type: Int) {
        if(type == REQUEST_CODE_LIST) setState(LOADING_DATA_START)
        else if(type == REQUEST_CODE_ORDERNUMBER_CREATE || type == REQUEST_CODE_ORDERNUMBER_QUERY || type == REQUEST_CODE_QUERY_BALANCE_RESULT ){
            progressBar.show()
        }else if(type == REQUEST_CODE_QUERY_BALANCE){

        }
    }

    /**
     * The overload without a request code is not used by this screen.
     */
    override fun responseData() {

    }

    /**
     * Each branch handles the result of one request code.
     */
    override fun responseData(type: Int) {
        if(type == REQUEST_CODE_LIST) {
            setState(LOADING_DATA_SUCCESS)
            mDataList.clear()
            // The list adapter is notified only after the whole list has been replaced.
            mDataList.addAll(mPresenter.getData().data!!)
            mAdapter.notifyDataSetChanged()
        }else if(type == REQUEST_CODE_ORDERNUMBER_CREATE){
            progressBar.dismiss()
            val orderNumberData = mPresenter.getOrderNumberData().data
            payCode =orderNumberData?.payCode
            // If the amount is missing or cannot be parsed, the price stays 0.0, so any positive
            // balance pays directly.
            var jzNumber =0.0
            try {
                jzNumber = orderNumberData?.money!!.toDouble()
            }catch (e : Exception){
                e.printStackTrace()
            }
            // The check is strict: with a balance of 50.0, an amount of "30" is paid from the
            // balance, but "50" goes to the H5 page.
            if(balanceData>jzNumber){
                mPresenter.requestPay(REQUEST_CODE_QUERY_BALANCE_RESULT,payCode)
            }else{
                // payCode stays set here so that onResume queries the order when the user returns.
                jumpH5apply(mContext)
            }
        }else if(type == REQUEST_CODE_ORDERNUMBER_QUERY){
            progressBar.dismiss()
            val queryOrderNumberData = mPresenter.getQueryOrderNumberData().data
            upgradeSuccessDialogTips(queryOrderNumberData?.roomName,queryOrderNumberData?.numLimit)
        }else if(type == REQUEST_CODE_QUERY_BALANCE){
            balanceData=mPresenter.getBalanceData()
        }else if(type == REQUEST_CODE_QUERY_BALANCE_RESULT){
            progressBar.dismiss()
            // The code is cleared right after the query is sent, so onResume does not query the
            // same order again.
            mPresenter.requestQueryOrderNumber(REQUEST_CODE_ORDERNUMBER_QUERY,payCode)
            payCode=null
        }
    }

    /**
     * Only the list changes the page state; the order, query and pay failures just close the
     * progress dialog and leave payCode as it was.
     */
    override fun noData(type: Int) {
        if(type == REQUEST_CODE_LIST) setState(LOADING_DATA_NOTDATA)
        else if(type == REQUEST_CODE_ORDERNUMBER_CREATE || type == REQUEST_CODE_ORDERNUMBER_QUERY  ){
            progressBar.dismiss()
        }else if(type == REQUEST_CODE_QUERY_BALANCE_RESULT){
            progressBar.dismiss()
        }else if(type == REQUEST_CODE_QUERY_BALANCE){

        }
    }

    /**
     * Errors are handled the same way as empty results, except that the list shows the
     * network-error layout with its retry button.
     */
    override fun onError(type: Int) {
        if(type == REQUEST_CODE_LIST) setState(LOADING_DATA_ERROR)
        else if(type == REQUEST_CODE_ORDERNUMBER_CREATE || type == REQUEST_CODE_ORDERNUMBER_QUERY  ){
            progressBar.dismiss()
        }else if(type == REQUEST_CODE_QUERY_BALANCE_RESULT){
            progressBar.dismiss()
        }else if(type == REQUEST_CODE_QUERY_BALANCE){

        }
    }
}
