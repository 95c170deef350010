/*
 * Shows a list of HistoricalData records for one chosen company, either for the current date
 * (same-day mode) or for a picked date (history mode), with a popup company chooser and a date
 * dialog. Every load goes through the presenter with request code 1 for companies or 2 for
 * records. The presenter answers through responseData(type) or noData(type), which refill the
 * shared lists and views. Records need a companyId, so a null companyId leads to a company request
 * first, which selects the first company and then requests records. Code -1001 in noData shows the
 * purchase fragment with the presenter's price.
 */
package com.melvavio.newscore.smartbigdata.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melvavio.data.bean.smartbigdata.CompanyData
import com.melvavio.data.bean.smartbigdata.HistoricalData
import com.melvavio.newscore.R
import com.melvavio.newscore.backgroundAlpha
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.isLogin
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.listener.FootBallInfoDateSelectCallBack
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.newscore.smartbigdata.adapter.CompanyChooseAdapter
import com.melvavio.newscore.smartbigdata.adapter.HistoricalCompensationAdapter
import com.melvavio.newscore.smartbigdata.fargment.SmartVipBuyFragment
import com.melvavio.newscore.usercenter.dailogfragment.PropDateDialogFragment
import com.melvavio.newscore.utils.DateUtil

/*
* 历史赔率公司选择
* */
class HistoricalCompensationActivity : ViewActivity<IBaseContract.IHistoricalCompensationPresenter>(), IBaseContract {
    /**
     * Request codes are echoed back in responseData and noData to tell the company list apart from
     * the record list.
     */
    private val REQUEST_COMPANY_CODE = 1
    private val REQUEST_DATA_CODE = 2
    /**
     * Read from the "type" extra with a default of 5; 5 and 6 choose different title and
     * description strings, and the value is sent with both requests.
     */
    private var dataType = 5
    /**
     * Stays null until the company response or a popup pick sets it; onResume and the purchase
     * listener test for null to decide whether to request companies first.
     */
    private var companyId: String? = null
    /**
     * Chooses the request date, either DateUtil.getMomentDate() or currentDate, and chooses which
     * count string is shown.
     */
    var isSameDay = true
    /**
     * Date used in history mode; only a date picked in the dialog changes it, so switching back to
     * history reuses the last picked date.
     */
    var currentDate = DateUtil.getOldDate(DateUtil.getMomentDate(), -1)
    private lateinit var smartVipBuyFragment: SmartVipBuyFragment
    private lateinit var companyAdapter: CompanyChooseAdapter

    private var companyDataList = ArrayList<CompanyData>()
    /**
     * The adapter holds this same list instance, so it is changed in place with clear and addAll
     * rather than reassigned; item clicks index into it by position.
     */
    private var dataList = ArrayList<HistoricalData>()
    private lateinit var adapter: HistoricalCompensationAdapter

    override fun initPresenter(): IBaseContract.IHistoricalCompensationPresenter {
        return HistoricalCompensationPresenter(this)
    }

    override fun getViewResId(): Int {
        return R.layout.activity_historical_compensation_layout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setActionBarColor(true)
        super.onCreate(savedInstanceState)
    }

    override fun init() {
        // dataType must be read before initView, which uses it for the title. initView must run
        // before initEvent, because initEvent registers a listener on the lateinit adapter that
        // initView creates.
        dataType = intent.getIntExtra("type", 5)
        initView()
        initEvent()

    }

    override fun responseData() {

    }

    override fun onResume() {
        super.onResume()
        // When the user is not logged in, only the purchase container is shown and no request is
        // made.
        if (!isLogin()) {
            val llBuyContent = findViewById<FrameLayout>(R.id.llBuyContent)
            llBuyContent.visibility = View.VISIBLE
        } else {
            // Same-day mode loads the company list when no company is chosen yet, which then
            // selects the first company and loads today's data; otherwise it reloads today's data
            // for the current companyId. History mode keeps the current companyId and reloads the
            // data for currentDate.
            if (isSameDay) {
                if (companyId == null) initCompanyData() else initData(DateUtil.getMomentDate())
            } else {
                setHistoricalData()
            }
        }

    }

    private fun initView() {
        val title = findViewById<TextView>(R.id.public_txt_title)
        // Any type other than 5 or 6 leaves the title as an empty string.
        title.text =
            when (dataType) {
                5 -> {
                    getStr(R.string.smart_big_data_historical_title)
                }
                6 -> {
                    getStr(R.string.smart_big_data_historical_imm_title)
                }
                else -> {
                    ""
                }
            }
        val llOptionContent = findViewById<LinearLayout>(R.id.llOptionContent)
        llOptionContent.visibility = View.VISIBLE

        val tvDescTitle = findViewById<TextView>(R.id.tvDescTitle)
        tvDescTitle.visibility = View.VISIBLE
        tvDescTitle.text = if (dataType == 5) {
            getMContext().getString(R.string.smart_big_data_historical_title_desc)
        } else {
            getMContext().getString(R.string.smart_big_data_historical_title_desc2)
        }
        val tvRightTitle = findViewById<TextView>(R.id.tvRightTitle)
        tvRightTitle.setTextColor(getCol(getMContext(), R.color.home_info_type_title_color))
        tvRightTitle.text = getStr(R.string.smart_big_data_company_choose_title)

        // Starts on the current date to match the default same-day mode.
        val tvDate = findViewById<TextView>(R.id.tvDate).apply {
            text = DateUtil.getMomentDate()
        }
        //列表
        val recycleView = findViewById<RecyclerView>(R.id.recycleView)
        recycleView.layoutManager = LinearLayoutManager(getMContext())
        adapter = HistoricalCompensationAdapter(dataList)
        recycleView.adapter = adapter

        //购买
        smartVipBuyFragment = SmartVipBuyFragment.newInstance()
        val fM = supportFragmentManager.beginTransaction()
        // The purchase fragment is placed in llBuyContent once. After that, only that container's
        // visibility changes, in onResume, responseData and noData.
        fM.replace(R.id.llBuyContent, smartVipBuyFragment).commit()
        smartVipBuyFragment.setBuyVipListener(object : ViewOnClickListener {
            override fun onClick() {
                // After a purchase the company list is requested only when no company is chosen
                // yet, as on resume; otherwise the chosen company's data is reloaded for the date
                // on show.
                if (companyId == null) initCompanyData() else initData(if (isSameDay) DateUtil.getMomentDate() else currentDate)
            }

        })

    }

    private fun initEvent() {
        findViewById<ImageView>(R.id.public_img_back).setOnClickListener {
            finish()
        }
        findViewById<RadioButton>(R.id.rbBtnOne).setOnClickListener {//即日
            // The guard makes repeated taps in same-day mode do nothing. Leaving history mode
            // hides the choose icon, shows the look button again and requests today's records.
            if (!isSameDay) {
                isSameDay = true
                findViewById<ImageView>(R.id.ivChooseIcon).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.tvLookBtn).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvDate).text = DateUtil.getMomentDate()
                initData(DateUtil.getMomentDate())
            }
        }
        findViewById<RadioButton>(R.id.rbBtnTwo).setOnClickListener {//历史
            // Acts only when leaving same-day mode; setHistoricalData sets isSameDay to false, so
            // later taps are ignored.
            if (isSameDay) {
                setHistoricalData()
            }
        }
        findViewById<TextView>(R.id.tvLookBtn).setOnClickListener {//查询
            // Sets both radio buttons by hand, because this button sits outside the radio group,
            // then switches to history mode.
            findViewById<RadioButton>(R.id.rbBtnOne).isChecked = false
            findViewById<RadioButton>(R.id.rbBtnTwo).isChecked = true
            setHistoricalData()
        }
        findViewById<LinearLayout>(R.id.llDateContent).setOnClickListener {//选择日期
            // The date dialog opens only in history mode. A pick is stored in currentDate, shown
            // in tvDate and loaded at once.
            if (!isSameDay) {
                val fragment = PropDateDialogFragment.newInstance(currentDate)
                fragment.show(supportFragmentManager, "PropDateDialogFragment")
                fragment.setDateSelectCallBack(object : FootBallInfoDateSelectCallBack {
                    override fun currentDate(date: String, dateType: Int) {
                        currentDate = date
                        findViewById<TextView>(R.id.tvDate).text = currentDate
                        initData(currentDate)
                    }
                })
            }
        }
        findViewById<LinearLayout>(R.id.llOptionContent).setOnClickListener {//选择公司
            companyChoose()
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            //跳转赛况信息
            startActivity(
                Intent(
                    getMContext(),
                    DetailsFootBallActivity::class.java
                ).putExtra("thirdId", dataList[position].matchId)
            )

        }
    }

    //选择历史数据
    private fun setHistoricalData() {
        // Sets the mode first so that the count text in the response uses the history string. Then
        // it shows the choose icon, hides the look button and loads currentDate.
        isSameDay = false
        findViewById<ImageView>(R.id.ivChooseIcon).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvLookBtn).visibility = View.GONE
        findViewById<TextView>(R.id.tvDate).text = currentDate
        initData(currentDate)
    }

    //获取公司名
    private fun initCompanyData() {
        mPresenter.requestCompanyData(REQUEST_COMPANY_CODE, dataType)
    }

    //获取数据
    fun initData(date: String) {
        // companyId is passed as it stands, including null when no company has been chosen yet.
        mPresenter.requestData(REQUEST_DATA_CODE, companyId, date, dataType)
    }

    override fun responseData(type: Int) {
        if (type == REQUEST_COMPANY_CODE) {
            // Every company response picks index 0 and marks it clicked for the popup, replacing
            // any earlier choice. Records are then requested for the current mode's date; in
            // history mode that is currentDate.
            companyDataList = mPresenter.getCompanyData()
            companyDataList[0].click = true
            companyId = companyDataList[0].companyId
            findViewById<TextView>(R.id.tvRightTitle).text = isEmptyDef(companyDataList[0].name)
            initData(if (isSameDay) DateUtil.getMomentDate() else currentDate)
        } else if (type == REQUEST_DATA_CODE) {
            // Hides the no-data panel, then refills dataList in place and notifies the adapter.
            setState(LOADING_DATA_SUCCESS)
            dataList.clear()
            dataList.addAll(mPresenter.getData())
            adapter.notifyDataSetChanged()

            // Fills the mode's format string with the record count; for example, 12 records put 12
            // into the same-day or history string.
            findViewById<TextView>(R.id.tvChooseCount).text = if (isSameDay) String.format(
                getMContext()
                    .getString(R.string.smart_big_data_historical_list_count_one),
                dataList.size
            )
            else String.format(
                getMContext()
                    .getString(R.string.smart_big_data_historical_list_count_two),
                dataList.size
            )
            //隐藏购买
            findViewById<FrameLayout>(R.id.llBuyContent).visibility = View.GONE
        }
    }

    override fun noData(type: Int) {
        // If the company request fails, no record request follows. The purchase container is
        // hidden and the empty panel is shown.
        if (type == REQUEST_COMPANY_CODE) {
            findViewById<FrameLayout>(R.id.llBuyContent).visibility = View.GONE
            setState(LOADING_DATA_NOTDATA)
        } else if (type == REQUEST_DATA_CODE) {
            // An empty record result clears the list, so the count text below is formatted with 0.
            dataList.clear()
            adapter.notifyDataSetChanged()
            setState(LOADING_DATA_NOTDATA)
            findViewById<TextView>(R.id.tvChooseCount).text = if (isSameDay) String.format(
                getMContext()
                    .getString(R.string.smart_big_data_historical_list_count_one),
                dataList.size
            )
            else String.format(
                getMContext()
                    .getString(R.string.smart_big_data_historical_list_count_two),
                dataList.size
            )
            //隐藏购买
            findViewById<FrameLayout>(R.id.llBuyContent).visibility = View.GONE
        }
        //身份不够
        else if (type == -1001) {
            // Code -1001 shows the purchase container with the presenter's price and leaves the
            // current list as it is.
            findViewById<FrameLayout>(R.id.llBuyContent).visibility = View.VISIBLE
            smartVipBuyFragment.setPrice(mPresenter.getVipPrice(), "")
        }
    }

    //公司选择
    private fun companyChoose() {
        // Builds a new adapter and popup on every tap from the current companyDataList, so a
        // reassigned list is picked up. Before the companies load, the popup list is empty.
        val view = LayoutInflater.from(getMContext()).inflate(R.layout.dialog_company_choose_layout, null)
        val mRecyclerView = view.findViewById<RecyclerView>(R.id.recycleView)
        mRecyclerView.layoutManager = LinearLayoutManager(getMContext())
        companyAdapter =
            CompanyChooseAdapter(companyDataList)
        mRecyclerView.adapter = companyAdapter
        val popupWindow = PopupWindow(getMContext())
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isOutsideTouchable = true
        // The window is dimmed to 0.7 while the popup is open. The dismiss listener restores 1.0
        // on every dismissal, including outside touches.
        backgroundAlpha(getMContext(), 0.7f)
        popupWindow.setOnDismissListener {
            backgroundAlpha(getMContext(), 1.0f)
        }
        // Focusable together with outside-touchable lets a touch outside the popup close it.
        popupWindow.isFocusable = true
        popupWindow.contentView = view
        popupWindow.showAsDropDown(findViewById<LinearLayout>(R.id.llOptionContent))
        companyAdapter.setOnItemClickListener { adapter, view, position ->
            //选择公司
            for (data in companyDataList) {
                data.click = false
            }
            companyDataList[position].click = true
            companyId = companyDataList[position].companyId
            findViewById<TextView>(R.id.tvRightTitle).text = isEmptyDef(companyDataList[position].name)
            // Requests records for the current mode's date, then closes the popup, which restores
            // the background alpha.
            initData(if (isSameDay) DateUtil.getMomentDate() else currentDate)
            popupWindow.dismiss()
        }
    }

    private fun setState(state: Int) {
        // Only LOADING_DATA_NOTDATA shows the empty panel; any other state hides it.
        findViewById<RelativeLayout>(R.id.rlNoDataContent).visibility =
            if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
    }

}
