/*
 * Shows a list of DiffDataBean match entries for either today or a chosen earlier date, and shows
 * a VIP purchase panel when the server asks for one. Every fetch goes through initData, which
 * calls the presenter's requestData. The presenter answers through responseData, noData() or
 * noData(-1001), and the activity then reads the list with getData and the price with getVipPrice.
 * isSameDay picks the mode: true loads today, false loads currentDate. The adapter holds dataList
 * itself, so that list is cleared and refilled in place rather than replaced.
 */
package com.melvavio.newscore.smartbigdata.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.melvavio.data.bean.smartbigdata.DiffDataBean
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
import com.melvavio.newscore.smartbigdata.adapter.DiffCompensationAdapter
import com.melvavio.newscore.smartbigdata.fargment.SmartVipBuyFragment
import com.melvavio.newscore.usercenter.dailogfragment.PropDateDialogFragment
import com.melvavio.newscore.utils.DateUtil

import kotlinx.android.synthetic.main.activity_historical_compensation_layout.*

/*
差基
 */
class DiffCompensationActivity : ViewActivity<IBaseContract.IDiffCompensationPresenter>(), IBaseContract {

    // The adapter and the item-click handler share this instance, so a click position always
    // indexes the rows on screen.
    private var dataList = ArrayList<DiffDataBean>()
    private lateinit var adapter: DiffCompensationAdapter
    private lateinit var smartVipBuyFragment: SmartVipBuyFragment
    // The date for historical mode, starting one day back from today as DateUtil.getOldDate
    // computes it; it is kept across mode switches, so going back to history reloads the last date
    // picked.
    var currentDate = DateUtil.getOldDate(DateUtil.getMomentDate(), -1)
    // True means today mode and false means historical mode; reloads and the count text both
    // follow this flag.
    var isSameDay = true

    override fun getViewResId(): Int {
        return R.layout.activity_historical_compensation_layout
    }

    override fun initPresenter(): IBaseContract.IDiffCompensationPresenter {
        return DiffCompensationPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setActionBarColor(true)
        super.onCreate(savedInstanceState)
    }

    override fun init() {
        initView()
        initEvent()
    }

    override fun onResume() {
        super.onResume()

        // A logged-out user sees only the buy panel and no request is sent.
        if (!isLogin()) {
            llBuyContent.visibility = View.VISIBLE
        } else {
            // This refetches on every resume, so coming back from the details screen reloads the
            // date of the current mode.
            initData(if (isSameDay) DateUtil.getMomentDate() else currentDate)
        }
    }

    private fun initView() {
        public_txt_title.text = getStr(R.string.smart_big_data_diff_title)
        tvDate.text = DateUtil.getMomentDate()
        tvTipsDesc.visibility = View.VISIBLE

        recycleView.layoutManager = LinearLayoutManager(mContext)
        adapter = DiffCompensationAdapter(dataList)
        recycleView.adapter = adapter

        // The fragment sits inside llBuyFragmentContent; whether it shows depends only on the
        // visibility of llBuyContent.
        smartVipBuyFragment = SmartVipBuyFragment.newInstance()
        val fragmentManager = supportFragmentManager.beginTransaction()
        fragmentManager.replace(R.id.llBuyFragmentContent, smartVipBuyFragment).commit()
        smartVipBuyFragment.setBuyVipListener(object : ViewOnClickListener {
            override fun onClick() {
                // After a VIP purchase this reloads the date of the mode that is showing.
                initData(if (isSameDay) DateUtil.getMomentDate() else currentDate)
            }

        })
    }

    private fun initEvent() {
        public_img_back.setOnClickListener { finish() }

        // This acts only when leaving historical mode, so a second tap on this button does not
        // refetch.
        rbBtnOne.setOnClickListener {
            if (!isSameDay) {
                isSameDay = true

                ivChooseIcon.visibility = View.INVISIBLE
                tvLookBtn.visibility = View.VISIBLE
                tvDate.text = DateUtil.getMomentDate()

                initData(DateUtil.getMomentDate())
            }
        }

        rbBtnTwo.setOnClickListener {
            // This acts only when leaving today mode; setHistoricalData does the switch.
            if (isSameDay) {
                setHistoricalData()
            }
        }

        tvLookBtn.setOnClickListener {
            // The radio states are set in code because this click does not come from the radio
            // buttons.
            rbBtnOne.isChecked = false
            rbBtnTwo.isChecked = true

            setHistoricalData()
        }

        // The picker opens only in historical mode. It starts at currentDate, and the date picked
        // is stored, shown and fetched.
        llDateContent.setOnClickListener {
            if (!isSameDay) {
                val dateDialog = PropDateDialogFragment.newInstance(currentDate)
                dateDialog.show(supportFragmentManager, "PropDateDialogFragment")
                dateDialog.setDateSelectCallBack(object : FootBallInfoDateSelectCallBack {
                    override fun currentDate(date: String, type: Int) {
                        currentDate = date
                        tvDate.text = currentDate
                        initData(currentDate)
                    }

                })
            }
        }

        // The matchId of the row is passed as "thirdId" to the details screen.
        adapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(mContext, DetailsFootBallActivity::class.java)
                    .putExtra("thirdId", dataList[position].matchId))
        }
    }

    // Both rbBtnTwo and tvLookBtn use this. It shows the chooser icon, hides the look button and
    // loads the saved currentDate.
    private fun setHistoricalData() {
        isSameDay = false

        ivChooseIcon.visibility = View.VISIBLE
        tvLookBtn.visibility = View.GONE
        tvDate.text = currentDate

        initData(currentDate)
    }

    // This is the only place a fetch starts; the result comes back later through responseData or
    // noData.
    fun initData(date: String) {
        mPresenter.requestData(date)
    }

    // Called only for a non-empty list. The presenter's list is copied into the list the adapter
    // holds.
    override fun responseData() {
        setState(LOADING_DATA_SUCCESS)

        dataList.clear()
        dataList.addAll(mPresenter.getData())
        adapter.notifyDataSetChanged()

        // The format depends on the mode; for example, 5 rows in today mode fill count_one with 5.
        tvChooseCount.text = if (isSameDay) String.format(mContext.getString(R.string.smart_big_data_historical_list_count_one), dataList.size)
        else String.format(mContext.getString(R.string.smart_big_data_historical_list_count_two), dataList.size)

        llBuyContent.visibility = View.GONE
    }

    override fun noData() {
        // The list is cleared so that rows from the previous date do not stay on screen once the
        // empty view is shown.
        dataList.clear()
        adapter.notifyDataSetChanged()
        setState(LOADING_DATA_NOTDATA)
        tvChooseCount.text = if (isSameDay) String.format(mContext.getString(R.string.smart_big_data_historical_list_count_one), dataList.size)
        else String.format(mContext.getString(R.string.smart_big_data_historical_list_count_two), dataList.size)
        llBuyContent.visibility = View.GONE
    }

    override fun noData(type: Int) {
        // -1001: the user has to buy VIP access first
        if (type == -1001) {
            llBuyContent.visibility = View.VISIBLE
            // The price is already in whole units from the presenter, and the description is the
            // title joined to the tips text.
            smartVipBuyFragment.setPrice(mPresenter.getVipPrice(),
                    getStr(R.string.smart_big_data_diff_title)
                            + "："
                            + getStr(R.string.smart_big_data_title_cj_tips))
        }
    }

    private fun setState(state: Int) {
        // Only LOADING_DATA_NOTDATA shows the empty view; every other state hides it.
        rlNoDataContent.visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
    }

}
