/*
 * Shows the group rooms for the id passed in the "thirdId" extra, and lets the user open one or go
 * to join a group. init reads the id, builds the list views, wires the clicks and asks the
 * presenter for data. The presenter answers through loading, responseData, noData or onError. Each
 * of these calls setState to show the matching panel, and responseData also refills the shared
 * mDataList that the adapter draws. Tapping a row opens GroupInfoPayActivity. The top-right button
 * drops down a popup whose options send logged-out users to LoginActivity first.
 */
package com.melvavio.newscore.groupcenter.activity

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melvavio.data.bean.groupbean.GroupCurrentMatchListDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.backgroundAlpha
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isLogin
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.groupcenter.adapter.GroupCurrentMatchAdapter
import com.melvavio.newscore.usercenter.activity.LoginActivity

class GroupCurrentMatchListActivity : ViewActivity<IBaseContract.IGroupCurrentMatchPresenter>(), IBaseContract {
    /**
     * Stays null if the intent has no "thirdId". It is sent with every request, including retries,
     * and forwarded to each group the user opens.
     */
    private var thirdId: String? = null
    private lateinit var mAdapter: GroupCurrentMatchAdapter
    /**
     * The adapter is built on this same list object. responseData changes it in place and then
     * notifies the adapter, so it must never be reassigned.
     */
    private val mDataList = ArrayList<GroupCurrentMatchListDataBean>()

    override fun getViewResId(): Int = R.layout.activity_current_match_list_layout

    override fun initPresenter(): IBaseContract.IGroupCurrentMatchPresenter {
        return GroupCurrentMatchListPresenter(this)
    }

    /**
     * The order matters: initView must create the lateinit mAdapter before initEvent adds its item
     * listener, and the request runs last so that the presenter's callbacks find every view ready.
     */
    override fun init() {
        if (intent != null) {
            thirdId = intent.getStringExtra("thirdId")
        }
        initView()
        initEvent()
        initData()
    }

    private fun initView() {
        findViewById<TextView>(R.id.public_txt_left_title).visibility = View.VISIBLE

        findViewById<TextView>(R.id.public_txt_title).text = getStr(R.string.group_current_match_title)

        findViewById<RecyclerView>(R.id.recycle_view).layoutManager = LinearLayoutManager(mContext)

        mAdapter = GroupCurrentMatchAdapter(mDataList)
        findViewById<RecyclerView>(R.id.recycle_view).adapter = mAdapter
    }

    private fun initEvent() {

        // position indexes mDataList directly. This works because the adapter shows exactly this
        // list.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = mDataList[position]
            val intent = Intent(mContext, GroupInfoPayActivity::class.java)
            intent.putExtra("thirdId", thirdId)
            intent.putExtra("groupRoomId", bean.id)
            startActivity(intent)
        }

        findViewById<ImageView>(R.id.public_img_back).setOnClickListener{ finish() }

        findViewById<TextView>(R.id.public_txt_left_title).setOnClickListener{ finish() }

        findViewById<ImageView>(R.id.public_btn_add).setOnClickListener{ addIconChoose() }

        // Retrying sends the same request again with the same thirdId.
        findViewById<TextView>(R.id.networkErrorBtn).setOnClickListener{ initData() }
    }

    private fun initData() {
        mPresenter.requestData(thirdId)
    }

    /**
     * 右上角添加分组选择框
     */
    private fun addIconChoose() {

        val view = View.inflate(mContext, R.layout.popu_group_match_list_add_alertdialog, null)

        val llCreateGroup = view.findViewById<LinearLayout>(R.id.ll_create_group)
        val llAddGroup = view.findViewById<LinearLayout>(R.id.ll_add_group)
        // The create option is hidden, so only the add option can be tapped, even though both have
        // listeners.
        llCreateGroup.visibility = View.GONE
        val pop = PopupWindow(findViewById<ImageView>(R.id.public_btn_add))
        pop.width = ViewGroup.LayoutParams.WRAP_CONTENT
        pop.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Setting a background drawable together with isOutsideTouchable lets a tap outside the
        // popup dismiss it.
        pop.setBackgroundDrawable(BitmapDrawable())
        pop.isOutsideTouchable = true
        // Dims the window while the popup is open. The dismiss listener restores it on every way
        // out, including the option clicks, which dismiss before navigating.
        backgroundAlpha(mContext, 0.7f)
        pop.isFocusable = true
        pop.contentView = view
        pop.showAsDropDown(findViewById<ImageView>(R.id.public_btn_add))

        //弹框消失后，背景色恢复
        pop.setOnDismissListener { backgroundAlpha(mContext, 1f) }

        llCreateGroup.setOnClickListener {
            pop.dismiss()
            if (isLogin()) {//判断是否登录
                startActivity(Intent(mContext, GroupCreateMatchActivity::class.java))
            } else {
                startActivity(Intent(mContext, LoginActivity::class.java))
            }
        }

        llAddGroup.setOnClickListener {
            pop.dismiss()
            if (isLogin()) {//判断是否登录
                startActivity(Intent(mContext, GroupRecommendActivity::class.java))
            } else {
                startActivity(Intent(mContext, LoginActivity::class.java))
            }
        }
    }

    // 状态码：-111000 有数据，-101010 加载中，-110111 无数据，-100110 网络错误
    private fun setState(loadingState: Int) {
        // The exception container shows for every state except success, and each inner panel shows
        // only for its own state. For example, LOADING_DATA_START shows the container and
        // loadingLl and hides noDatasLl and networkErrorLl.
        findViewById<LinearLayout>(R.id.network_exception_layout).visibility = if (loadingState != LOADING_DATA_SUCCESS) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.loadingLl).visibility = if (loadingState == LOADING_DATA_START) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.noDatasLl).visibility = if (loadingState == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.networkErrorLl).visibility = if (loadingState == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
    }

    override fun loading() {
        setState(LOADING_DATA_START)
    }

    override fun responseData() {
        setState(LOADING_DATA_SUCCESS)
        mDataList.clear()
        // Reads the bean the presenter cached just before calling this. The presenter only calls
        // responseData after storing a response whose data is non-null and non-empty.
        mDataList.addAll(mPresenter.getData().data!!)
        mAdapter.notifyDataSetChanged()

    }

    override fun noData() {
        setState(LOADING_DATA_NOTDATA)
    }

    override fun onError() {
        setState(LOADING_DATA_ERROR)
    }
}
