/*
 * Shows a list of peak-value compensation records for either the current date or a chosen
 * historical date, fetched through PeakValueCompensationPresenter. Each load goes through
 * initData, which asks the presenter for one date. The presenter then calls back responseData,
 * noData() or noData(-1001), and the activity reads the stored list with getData and refreshes the
 * adapter. The isSameDay flag selects the mode: true uses DateUtil.getMomentDate(), false uses
 * currentDate, and every reload path (resume, radio buttons, date dialog, VIP purchase) picks its
 * date from it. When the user is not logged in or lacks VIP access, the llBuyContent panel holding
 * SmartVipBuyFragment is shown instead.
 */
package com.melvavio.newscore.smartbigdata.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvavio.data.bean.smartbigdata.PeakValueDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isLogin
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.listener.FootBallInfoDateSelectCallBack
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.newscore.smartbigdata.adapter.PeakValueCompensationAdapter
import com.melvavio.newscore.smartbigdata.fargment.SmartVipBuyFragment
import com.melvavio.newscore.usercenter.dailogfragment.PropDateDialogFragment
import com.melvavio.newscore.utils.DateUtil
import kotlinx.android.synthetic.main.activity_historical_compensation_layout.*

class PeakValueCompensationActivity :
    ViewActivity<IBaseContract.IPeakValueCompensationPresenter>(), IBaseContract {
    override fun initPresenter(): IBaseContract.IPeakValueCompensationPresenter =
        PeakValueCompensationPresenter(this)

    // Same list instance handed to the adapter in initView; it is cleared and refilled in place so
    // the adapter sees updates, and item clicks index into it by position.
    private var dataList: ArrayList<PeakValueDataBean> = arrayListOf()
    private lateinit var adapter: PeakValueCompensationAdapter
    private lateinit var smartVipBuyFragment: SmartVipBuyFragment

    //默认查看当天补偿
    var isSameDay = true
    // Date used in historical mode; starts as DateUtil.getOldDate applied to the current date with
    // offset -1, and is replaced whenever the date dialog returns a choice.
    var currentDate = DateUtil.getOldDate(DateUtil.getMomentDate(), -1)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the action bar colour is set before the base onCreate
        // runs.
        setActionBarColor(true)
        super.onCreate(savedInstanceState)
    }

    override fun getViewResId(): Int = R.layout.activity_historical_compensation_layout

    override fun init() {
        // initView must come first: it creates adapter, which initEvent uses for the item click
        // listener; the reverse order would read an uninitialized lateinit.
        initView()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        // When not logged in, only the purchase panel is shown and no request is made; otherwise
        // the list is reloaded on every resume for the date of the selected mode.
        if (!isLogin()) {
            llBuyContent.visibility = View.VISIBLE
        } else {
            initData(if (isSameDay) DateUtil.getMomentDate() else currentDate)
        }
    }

    private fun initView() {
        public_txt_title.text = getStr(R.string.smart_big_data_peak_value_title)
        tvDate.text = DateUtil.getMomentDate()
        tvTipsDesc.visibility = View.VISIBLE
        recycleView.layoutManager = LinearLayoutManager(mContext)
        adapter = PeakValueCompensationAdapter(dataList)
        recycleView.adapter = adapter
        smartVipBuyFragment = SmartVipBuyFragment.newInstance()
        supportFragmentManager.beginTransaction()
            .replace(R.id.llBuyContent, smartVipBuyFragment)
            .commit()
        // After a VIP purchase this reloads the date of the mode that is selected.
        smartVipBuyFragment.setBuyVipListener(object : ViewOnClickListener{
            override fun onClick() {
                initData(if (isSameDay) DateUtil.getMomentDate() else currentDate)
            }
        })

    }

    private fun initEvent() {
        public_img_back.setOnClickListener {
            finish()
        }

        rbBtnOne.setOnClickListener {
            // Acts only when switching from historical mode, so tapping the already selected
            // button does not refetch.
            if (!isSameDay) {
                isSameDay = true
                ivChooseIcon.visibility = View.INVISIBLE
                tvLookBtn.visibility = View.VISIBLE
                tvDate.text = DateUtil.getMomentDate()
                initData(DateUtil.getMomentDate())
            }
        }
        rbBtnTwo.setOnClickListener {
            if (isSameDay) {
                setHistoricalData()
            }
        }
        // Sets the radio buttons in code, then switches to historical mode; setHistoricalData
        // hides this button, so it is only reachable from same-day mode.
        tvLookBtn.setOnClickListener {
            rbBtnOne.isChecked = false
            rbBtnTwo.isChecked = true
            setHistoricalData()
        }
        llDateContent.setOnClickListener {
            // The date picker opens only in historical mode; it is seeded with currentDate, and
            // its callback stores the pick, updates the label and reloads, ignoring the type
            // argument.
            if (!isSameDay) {
                val propDateDialogFragment =
                    PropDateDialogFragment.newInstance(currentDate)
                propDateDialogFragment.show(supportFragmentManager, "PropDateDialogFragment")
                propDateDialogFragment.setDateSelectCallBack(object : FootBallInfoDateSelectCallBack {
                    override fun currentDate(date: String, type: Int) {
                        currentDate = date
                        tvDate.text = currentDate
                        initData(currentDate)
                    }
                })
            }
        }

        // Opens the match detail screen, passing the row's matchId as the thirdId extra.
        adapter.setOnItemClickListener { adapter, view, position ->
            startActivity(
                Intent(mContext, DetailsFootBallActivity::class.java)
                    .putExtra("thirdId", dataList[position].matchId)
            )
        }
    }

    private fun setHistoricalData() {
        isSameDay = false
        ivChooseIcon.visibility = View.VISIBLE
        tvLookBtn.visibility = View.GONE
        tvDate.text = currentDate
        initData(currentDate)
    }

    fun initData(date: String) {
        mPresenter.requestData(date)
    }

    // Reached when the presenter got code 200 with a non-empty list: the list is copied from the
    // presenter, the count text uses the same-day or historical template, and the purchase panel
    // is hidden.
    override fun responseData() {
        setState(LOADING_DATA_SUCCESS)
        dataList.clear()
        dataList.addAll(mPresenter.getData())
        adapter.notifyDataSetChanged()

        tvChooseCount.text = if (isSameDay)
            java.lang.String.format(
                mContext.getString(R.string.smart_big_data_historical_list_count_one),
                dataList.size
            ) else java.lang.String.format(
            mContext.getString(R.string.smart_big_data_historical_list_count_two),
            dataList.size
        )
        llBuyContent.visibility = View.GONE
    }

    // Empty result or failed request: the list is emptied, the empty view is shown and the count
    // text is filled with 0.
    override fun noData() {
        dataList.clear()
        adapter.notifyDataSetChanged()
        setState(LOADING_DATA_NOTDATA)
        tvChooseCount.text = if (isSameDay) java.lang.String.format(
            mContext.getString(R.string.smart_big_data_historical_list_count_one),
            dataList.size
        ) else
            java.lang.String.format(
                mContext.getString(R.string.smart_big_data_historical_list_count_two),
                dataList.size
            )
        llBuyContent.visibility = View.GONE
    }

    // Other type values are ignored. The price shown is the whole-unit value computed by the
    // presenter from the server message.
    override fun noData(type: Int) {
        // -1001: the user has no VIP access, show the purchase panel
        if(type == -1001){
            llBuyContent.visibility = View.VISIBLE
            smartVipBuyFragment.setPrice(mPresenter.getVipPrice(),
                getStr(R.string.smart_big_data_peak_value_title)+"："+getStr(R.string.smart_main_list_title_fz_desc2))
        }
    }

    // Only LOADING_DATA_NOTDATA shows the empty view; any other state hides it.
    private fun setState(state: Int) {
        rlNoDataContent.visibility = if (state == LOADING_DATA_NOTDATA) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

}
