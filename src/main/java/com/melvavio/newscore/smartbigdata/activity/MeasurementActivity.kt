/*
 * Shows measurement entries for one date, either today or a picked historical date, and opens a
 * detail screen for a tapped entry. The activity asks MeasurementPresenter for a date's data. The
 * presenter answers through responseData, noData or noData(-1001); the list is then refilled from
 * getData, or the VIP purchase panel is shown with getVipPrice. isSameDay decides which date each
 * reload uses, and onResume, the purchase callback and the tab switches all reload through
 * initData.
 */
package com.melvavio.newscore.smartbigdata.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.melvavio.data.bean.smartbigdata.MeasurementInfoBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isLogin
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.listener.FootBallInfoDateSelectCallBack
import com.melvavio.newscore.listener.ViewChildClickListener
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.smartbigdata.adapter.MeasurementAdapter
import com.melvavio.newscore.smartbigdata.fargment.SmartVipBuyFragment
import com.melvavio.newscore.usercenter.dailogfragment.PropDateDialogFragment
import com.melvavio.newscore.utils.DateUtil

import kotlinx.android.synthetic.main.activity_measurement_layout.*

/**
 * 计量状态
 */
class MeasurementActivity : ViewActivity<IBaseContract.IMeasurementPresenter>(), IBaseContract {
    private lateinit var smartVipBuyFragment: SmartVipBuyFragment
    private var dataList = ArrayList<MeasurementInfoBean>()
    private var adapter: MeasurementAdapter? = null
    var isSameDay = true
    // Starts as DateUtil.getOldDate applied to today with an offset of -1, and changes only
    // through the date picker, so switching tabs keeps the last picked historical date.
    var currentDate = DateUtil.getOldDate(DateUtil.getMomentDate(), -1)

    override fun initPresenter(): IBaseContract.IMeasurementPresenter {
        return MeasurementPresenter(this)
    }

    override fun getViewResId(): Int {
        return R.layout.activity_measurement_layout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setActionBarColor(true)
        super.onCreate(savedInstanceState)
    }

    override fun init() {//初始化控件
        initView()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        // Logged-out users only see the purchase panel and no request is made. Logged-in users get
        // a fresh load each time the screen returns to the foreground.
        if (!isLogin()) {
            llBuyContent.visibility = View.VISIBLE
        } else {
            initData(if (isSameDay) DateUtil.getMomentDate() else currentDate)
        }
    }

    private fun initView() {//初始化控件
        public_txt_title.text = getStr(R.string.smart_big_data_match_title_measurement)

        tvDate.text = DateUtil.getMomentDate()
        tvTipsDesc.visibility = View.VISIBLE

        recycleView.layoutManager = LinearLayoutManager(mContext)
        // The adapter holds this same list instance, which is why responseData and noData clear
        // and refill it in place rather than reassigning it.
        adapter = MeasurementAdapter(dataList)
        recycleView.adapter = adapter

        smartVipBuyFragment = SmartVipBuyFragment.newInstance()
        supportFragmentManager.beginTransaction().replace(R.id.lsDialogFragment, smartVipBuyFragment).commit()
        // After the fragment reports its click, the list is reloaded for whichever date the
        // current mode uses.
        smartVipBuyFragment.setBuyVipListener(object : ViewOnClickListener {
            override fun onClick() {
                initData(if (isSameDay) DateUtil.getMomentDate() else currentDate)
            }

        })
    }

    private fun initEvent() {//初始化点击事件
        public_img_back.setOnClickListener { finish() }
        rbBtnOne.setOnClickListener {
            // The guard stops a repeat request when the today tab is tapped while it is already
            // active.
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
        // Checks the radio buttons by hand, then switches to history mode even if that mode is
        // already active.
        tvLookBtn.setOnClickListener {
            rbBtnOne.isChecked = false
            rbBtnTwo.isChecked = true
            setHistoricalData()
        }
        llDateContent.setOnClickListener {
            // The picker opens only in history mode. The picked date is stored in currentDate so
            // later reloads reuse it.
            if (!isSameDay) {
                val fragment = PropDateDialogFragment.newInstance(currentDate)
                fragment.show(supportFragmentManager, "PropDateDialogFragment")
                fragment.setDateSelectCallBack(object : FootBallInfoDateSelectCallBack {
                    override fun currentDate(date: String, type: Int) {
                        currentDate = date
                        tvDate.text = currentDate
                        initData(currentDate)
                    }
                })
            }
        }
        // Relies on initView having created the adapter first; while adapter is null, this call
        // does nothing.
        adapter?.setViewClickListener(object : ViewChildClickListener {
            override fun onClick(position: Int) {
                // position indexes dataList, the adapter's own list, so it matches the tapped row.
                startActivity(Intent(mContext, MeasurementInfoActivity::class.java)
                        .putExtra("thirdId", dataList[position].matchId)
                )
            }
        })
    }

    private fun setHistoricalData() {
        isSameDay = false
        ivChooseIcon.visibility = View.VISIBLE
        tvLookBtn.visibility = View.GONE
        tvDate.text = currentDate
        initData(currentDate)

    }

    internal fun initData(date: String) {
        mPresenter.requestData(date)
    }

    override fun responseData() {
        setState(LOADING_DATA_SUCCESS)
        dataList.clear()
        dataList.addAll(mPresenter.getData())
        adapter?.notifyDataSetChanged()
        // The count text follows the mode; for example, five entries in history mode format the
        // second string with 5.
        tvChooseCount.text = if (isSameDay) String.format(mContext.getString(R.string.smart_big_data_historical_list_count_one), dataList.size)
        else String.format(mContext.getString(R.string.smart_big_data_historical_list_count_two), dataList.size)
        llBuyContent.visibility = View.GONE
    }

    override fun noData() {
        dataList.clear()
        adapter?.notifyDataSetChanged()
        setState(LOADING_DATA_NOTDATA)
        tvChooseCount.text = if (isSameDay) String.format(mContext.getString(R.string.smart_big_data_historical_list_count_one), dataList.size)
        else String.format(mContext.getString(R.string.smart_big_data_historical_list_count_two), dataList.size)

        llBuyContent.visibility = View.GONE
    }

    // Only -1001, the code HistoricalCompensationPresenter sends for a "vip1001" reply, shows the
    // purchase panel with the presenter's price. Any other type is ignored.
    override fun noData(type: Int) {
        if (type == -1001) {
            llBuyContent.visibility = View.VISIBLE
            smartVipBuyFragment.setPrice(mPresenter.getVipPrice(), getStr(R.string.smart_big_data_match_title_measurement) + "：" + getStr(R.string.smart_big_data_match_title_measurement_tips))
        }
    }

    private fun setState(state: Int) {
        // Any state other than LOADING_DATA_NOTDATA hides the empty view.
        rlNoDataContent.visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE

    }
}
