/*
 * Shows the user's level progress and a task list split into two lists. The data is fetched from
 * the presenter again each time the screen resumes, on pull-to-refresh, on the retry button, and
 * after a click in the sign-in dialog. The presenter reports back through loading, responseData,
 * noData or onError. Each of these goes through setState, which shows at most one of the loading,
 * empty and error panels and stops the refresh spinner. Task taps from either adapter reach
 * jumpBlack, which turns a jump code into a dialog, a screen, or a result code handed back to the
 * caller.
 */
package com.melvavio.newscore.usercenter.activity

import android.content.Intent
import android.view.View

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melvavio.data.bean.userinfobean.TaskBean
import com.melvavio.data.bean.userinfobean.UserLiveBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.isLogin
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.listener.VipMenuItemOnClickListener
import com.melvavio.newscore.setUserLive
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.usercenter.adapter.TaskEveryDayAdapter
import com.melvavio.newscore.usercenter.adapter.TaskOtherAdapter
import com.melvavio.newscore.usercenter.dailogfragment.SingInDialogFragment
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.widget.FullyLinearLayoutManager

import kotlinx.android.synthetic.main.activity_user_task_menu_list_layout.*

class TaskMenuListActivity : ViewActivity<IBaseContract.ITaskMenuListPresenter>(), IBaseContract, SwipeRefreshLayout.OnRefreshListener {

    override fun initPresenter(): IBaseContract.ITaskMenuListPresenter {
        return TaskMenuListPresenter(this)
    }

    override fun getViewResId(): Int {
        return R.layout.activity_user_task_menu_list_layout
    }

    // initView must run before initEvent, because initEvent sets listeners on adapterDay and
    // adapterOther, which are lateinit and only assigned in initView.
    override fun init() {
        initView()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        // Loading here means the list and level are fetched again whenever the user comes back to
        // this screen, for example from the login or recharge screens opened by jumpBlack.
        initData()
    }

    private lateinit var adapterDay: TaskEveryDayAdapter
    // The adapters keep these same list instances, so responseData refills them in place and then
    // notifies, rather than replacing them.
    private val dataListDay = arrayListOf<TaskBean>()
    private lateinit var adapterOther: TaskOtherAdapter
    private val dataListOther = arrayListOf<TaskBean>()
    private fun initView() {
        swipeRefresh.setOnRefreshListener(this)
        recyclerViewDay.layoutManager = FullyLinearLayoutManager(mContext)
        adapterDay = TaskEveryDayAdapter(dataListDay)
        recyclerViewDay.adapter = adapterDay
        recyclerViewDay.isNestedScrollingEnabled = false

        recyclerViewOther.layoutManager = FullyLinearLayoutManager(mContext)
        adapterOther = TaskOtherAdapter(dataListOther)
        recyclerViewOther.adapter = adapterOther
        recyclerViewOther.isNestedScrollingEnabled = false
    }

    private fun initEvent() {
        ivBlackIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        llIntegralTipsBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(Intent(mContext, TaskIntegralListActivity::class.java))
            }
        })
        networkErrorBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                initData()
            }
        })
        adapterDay.setVipMenuItemOnClickListener(object : VipMenuItemOnClickListener {
            override fun menuItemOnClick(jumpCode: String) {
                jumpBlack(jumpCode)
            }
        })
        adapterOther.setVipMenuItemOnClickListener(object : VipMenuItemOnClickListener {
            override fun menuItemOnClick(jumpCode: String) {
                jumpBlack(jumpCode)
            }
        })
    }

    private fun initData() {
        mPresenter.requestData()
    }

    override fun responseData() {
        // The success state hides all three panels, leaving the lists visible.
        setState(LOADING_DATA_SUCCESS)
        setUserInfo(mPresenter.getData().userLvlInfo)

        // Both lists are cleared first so a reload does not append duplicates. Beans with type 1
        // go to the TaskEveryDayAdapter list and type 2 to the TaskOtherAdapter list; any other
        // type is dropped, and a null missionList leaves both lists empty.
        dataListDay.clear()
        dataListOther.clear()
        val missionList = mPresenter.getData().missionList
        if (missionList != null) {
            for (bean in missionList) {
                when(bean.type){
                    1->dataListDay.add(bean)
                    2->dataListOther.add(bean)
                }
            }
        }
        adapterDay.notifyDataSetChanged()
        adapterOther.notifyDataSetChanged()

    }

    private fun setUserInfo(liveBean: UserLiveBean?) {
        // A null level bean leaves the header views as they were.
        if (liveBean == null) {
            return
        }
        ImageLoaderUtils.load(mContext, liveBean.logo, R.mipmap.icon_head_default, ivHeadImg)

        tvIntegral.text = liveBean.currentLvlPoint.toString()
        tvDifferIntegral.text = liveBean.needPoint.toString()
        // The bar spans the whole current level: with currentLvlPoint 30 and needPoint 70, max
        // becomes 100 and progress 30, so it shows 30% filled.
        pbUpgrade.max = liveBean.currentLvlPoint + liveBean.needPoint
        pbUpgrade.progress = liveBean.currentLvlPoint
        val lvl = liveBean.lvl
        setUserLive(lvl, ivLiveIcon, tvLiveTxt)
    }

    override fun onRefresh() {
        initData()
    }

    override fun loading() {
        setState(LOADING_DATA_START)
    }

    override fun noData() {
        setState(LOADING_DATA_NOTDATA)
    }

    override fun onError() {
        setState(LOADING_DATA_ERROR)
    }

    private fun setState(state: Int) {
        loadingLl.visibility = if (state == LOADING_DATA_START) View.VISIBLE else View.GONE
        noDatasLl.visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        networkErrorLl.visibility = if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
        // The spinner is stopped for every state, including loading, so during a pull-to-refresh
        // the loading panel is shown in place of the spinner.
        swipeRefresh.isRefreshing = false
    }

    // Codes not listed here match no branch, so a tap with any other jump code does nothing.
    private fun jumpBlack(jumpCode: String) {
        when (jumpCode) {
            "1", "8", "9" -> {//签到
                if (isLogin()){
                    // The dialog's click callback calls initData, so the task list and level are
                    // fetched again.
                    val dialogFragment = SingInDialogFragment.newInstance()
                    dialogFragment.show(supportFragmentManager, "SingInDialogFragment")
                    dialogFragment.setViewOnClickListener (object : ViewOnClickListener {
                        override fun onClick() {
                            initData()
                        }
                    })
                }else{
                    startActivity(Intent(mContext, LoginActivity::class.java))
                }
            }
            "3", "4", "5", "6" -> {//传递回调码
                // The jump code itself becomes the result code. For example, code "4" finishes
                // this screen with result code 4 for the activity that started it for a result.
                setResult(Integer.parseInt(jumpCode), Intent())
                finish()
            }
            "10" -> {//是否实名认证
                // Any verifyStatus other than 2 opens the verification screen; only 2 opens the
                // screen with the existing verification info. Both are started from
                // MyApp.mActivity rather than from this activity.
                if (MyApp.userInfo.user.verifyStatus != 2) {
                    MyApp.mActivity.startActivity(Intent(MyApp.mActivity, UserRealNameVerifyActivity::class.java))
                }else{
                    MyApp.mActivity.startActivity(Intent(MyApp.mActivity, UserRealNameVerifyInfoActivity::class.java))
                }
            }
            "11" ->{//充值
                if (isLogin()){
                    // Codes 11 and 12 open the same recharge screen and differ only in the "type"
                    // extra, 0 or 1. Without a login, both go to the login screen instead.
                    startActivity(Intent(mContext, RechargeActivity::class.java).putExtra("type", 0))
                }else{
                    startActivity(Intent(mContext, LoginActivity::class.java))
                }
            }
            "12" ->{
                if (isLogin()){
                    startActivity(Intent(mContext, RechargeActivity::class.java).putExtra("type", 1))
                }else{
                    startActivity(Intent(mContext, LoginActivity::class.java))
                }
            }
        }
    }
}
