/*
 * Shows a goal-expectation model for one match: a company picker, a two-line curve chart and a
 * detail panel for one selected data point. On resume a logged-in user triggers a company request
 * through the presenter; its answer picks the first company and requests the data series, which
 * feeds the chart and the panel. responseData and noData take the same request codes, so each
 * presenter answer is routed by code to the matching UI update. The chosen company, the temporary
 * toggle and the chart's point taps all lead back to initData or setShowData, and a purchase from
 * the embedded VIP fragment also re-requests the data.
 */
package com.melvavio.newscore.smartbigdata.fargment.modelfragment

import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melvavio.data.bean.smartbigdata.CompanyData
import com.melvavio.data.bean.smartbigdata.ExpectationDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.backgroundAlpha
import com.melvavio.newscore.dip2px
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getDra
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.isLogin
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.listener.ViewChildClickListener
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.smartbigdata.adapter.CompanyChooseAdapter
import com.melvavio.newscore.smartbigdata.dialogfargment.GoalExpectationDialogFragment
import com.melvavio.newscore.smartbigdata.fargment.SmartModelDetailsFragment
import com.melvavio.newscore.smartbigdata.fargment.SmartVipBuyFragment
import com.melvavio.newscore.utils.DateUtil
import com.melvavio.newscore.widget.LineGraphicView

import kotlin.math.roundToInt

/**
 * 进球预期-数据模型
 */
class GoalExpectationFragment : ViewFragment<IBaseContract.IGoalExpectationPresenter>(),
    IBaseContract {

    /**
     * Company whose data is requested; set from the first company returned, then replaced by popup
     * selections, and passed to every data request.
     */
    private var companyId: String? = null
    /**
     * Becomes true once company data has arrived, so later onResume calls skip re-requesting the
     * company list.
     */
    private var isFastLoading: Boolean = false
    /**
     * Toggled by tvQuestionMark; it picks the checkbox icon and sends mode 2 when true or 1 when
     * false with each data request.
     */
    private var isTemporary: Boolean = false

    private lateinit var companyAdapter: CompanyChooseAdapter
    /**
     * Request codes given to the presenter and matched again in responseData and noData to tell
     * the company answer from the data answer.
     */
    private val REQUEST_CODE_COMPANY: Int = 1
    private val REQUEST_CODE_DATA: Int = 2

    /**
     * Local copy of the presenter's company list; the popup adapter holds this same list, and its
     * click flags mark the selected company.
     */
    private var companyDataList: ArrayList<CompanyData> = ArrayList()
    /**
     * Points currently charted; chart tap positions and the panel index into this list, so it must
     * match what was last passed to the chart.
     */
    private var dataList = ArrayList<ExpectationDataBean>()

    /**
     * Checkbox icons for the temporary toggle; bounds are set once in initView because
     * setCompoundDrawables draws a drawable at its existing bounds.
     */
    private lateinit var checkboxOpen:Drawable
    private lateinit var checkboxShut:Drawable

    /**
     * Embedded purchase view, created in initView and later given a price when the presenter
     * reports code -1001.
     */
    private lateinit var smartVipBuyFragment: SmartVipBuyFragment

    override fun initPresenter(): IBaseContract.IGoalExpectationPresenter {
        return GoalExpectationPresenter(this)
    }

    companion object {
        fun newInstance(): GoalExpectationFragment {
            return GoalExpectationFragment()
        }
    }

    override fun init() {
        initView()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        if (!isLogin()) {
            getView<FrameLayout>(R.id.llBuyContent)?.visibility = View.VISIBLE
        } else {
            // isFastLoading stops the company request from repeating on every resume after the
            // first successful load.
            if (!isFastLoading) getMPresenter().requestCompanyData(REQUEST_CODE_COMPANY, SmartModelDetailsFragment.thirdId)
        }
    }

    private fun initView() {
        checkboxOpen = getDra(R.mipmap.model_btn_temporary)!!
        checkboxShut = getDra(R.mipmap.model_btn_temporary_n)!!
        checkboxOpen.setBounds(0, 0, checkboxOpen.minimumWidth, checkboxOpen.minimumHeight)
        checkboxShut.setBounds(0, 0, checkboxShut.minimumWidth, checkboxShut.minimumHeight)

        getView<TextView>(R.id.tvQuestionMark).setCompoundDrawables(if (isTemporary) checkboxOpen else checkboxShut, null, null, null)

        initLineGraphicView()

        smartVipBuyFragment = SmartVipBuyFragment.newInstance()
        // The buy fragment sits in llSmartBuy inside the llBuyContent overlay that the response
        // handlers show and hide.
        childFragmentManager.beginTransaction().replace(R.id.llSmartBuy, smartVipBuyFragment).commit()
        smartVipBuyFragment.setBuyVipListener(object : ViewOnClickListener {
            override fun onClick() {
                // After a purchase the data is requested again with the current company and mode.
                initData()
            }

        })
    }

    //<editor-fold desc="折线图">
    private val showAlertText: ArrayList<String> = ArrayList()
    /**
     * Line paints in series order: index 0 draws the totalScore series, index 1 the presenter
     * value series, matching the two label strings.
     */
    private val paintList: ArrayList<Paint> = ArrayList()

    /**
     * Appends to the label and paint lists; each call adds two more entries, so it is meant to run
     * once per view.
     */
    private fun initLineGraphicView() {
        showAlertText.add(mContext.getString(R.string.betting_plays_asize_total))
        showAlertText.add(mContext.getString(R.string.foot_main_info_smart_model_qw))

        getView<LineGraphicView>(R.id.lineGraphicView).setStyle(LineGraphicView.Linestyle.Curve)

        val paint1 = Paint()
        paint1.color = getCol(mContext, R.color.label_home_color)
        paint1.strokeWidth = dip2px(mContext, 1.5f).toFloat()
        paint1.style = Paint.Style.STROKE     //设置空心
        paint1.isAntiAlias = true                    //去锯齿
        paintList.add(paint1)

        val paint2 = Paint()
        paint2.color = getCol(mContext, R.color.base_head_color)
        paint2.strokeWidth = dip2px(mContext, 1.5f).toFloat()
        paint2.style = Paint.Style.STROKE     //设置空心
        paint2.isAntiAlias = true                    //去锯齿
        paintList.add(paint2)

        getView<LineGraphicView>(R.id.lineGraphicView).setDrawCirclePoints(false)
    }
    //</editor-fold>

    private fun initEvent() {
        getView<ImageView>(R.id.ivPlayExplainIcon).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                GoalExpectationDialogFragment.newInstance().show(childFragmentManager, "GoalExpectationDialogFragment")
            }

        })
        getView<TextView>(R.id.tvCompanyName).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                companyChoose()
            }

        })
        getView<TextView>(R.id.tvQuestionMark).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Flipping the mode refreshes both the icon and the data, since the request sends
                // 2 or 1 depending on this flag.
                isTemporary = !isTemporary

                getView<TextView>(R.id.tvQuestionMark).setCompoundDrawables(if (isTemporary) checkboxOpen else checkboxShut, null, null, null)

                initData()
            }

        })

        getView<LineGraphicView>(R.id.lineGraphicView).setViewChildClickListener(object : ViewChildClickListener{
            override fun onClick(position: Int) {
                // Guards against a tap position beyond the current list, e.g. after noData cleared
                // it.
                if(dataList.size > position){
                    val data = dataList.get(position)
                    setShowData(data)
                }
            }
        })
    }

    private fun initData() {
        // thirdId is read from SmartModelDetailsFragment; companyId may still be null if no
        // company answer has arrived.
        getMPresenter().requestData(REQUEST_CODE_DATA, SmartModelDetailsFragment.thirdId, companyId, if (isTemporary) 2 else 1)
    }

    override fun responseData(type: Int) {
        if (type == REQUEST_CODE_COMPANY) {
            // Marks company data as loaded before the data request is chained, so a resume in
            // between won't send a second company request.
            isFastLoading = true

            getView<LinearLayout>(R.id.llNotDataContent).visibility = View.GONE

            // The first company becomes the default selection without setting its click flag.
            companyId = getMPresenter().getCompanyData().get(0).companyId
            getView<TextView>(R.id.tvCompanyName).text = (getMPresenter().getCompanyData().get(0).name).isEmptyDef()

            companyDataList.clear()
            companyDataList.addAll(getMPresenter().getCompanyData())

            // Company loading chains directly into the data request.
            initData()
        } else if (type == REQUEST_CODE_DATA) {
            dataList.clear()
            dataList.addAll(getMPresenter().getData())

            setLineGraphicData()
            // The panel opens on the newest point, the last element of the list.
            setShowData(dataList.get(dataList.size - 1))

            getView<FrameLayout>(R.id.llBuyContent).visibility = View.GONE
        }
    }

    /**
     * Each request code has its own empty state: no company hides everything behind
     * llNotDataContent, no data draws an empty chart, and -1001 shows the purchase overlay.
     */
    override fun noData(type: Int) {
        if (type == REQUEST_CODE_COMPANY) {
            getView<LinearLayout>(R.id.llNotDataContent).visibility = View.VISIBLE
            getView<FrameLayout>(R.id.llBuyContent).visibility = View.GONE
        } else if (type == REQUEST_CODE_DATA) {
            dataList.clear()
            // Redrawing with an empty list clears the old curves, since setLineGraphicData adds no
            // points when fewer than three items exist.
            setLineGraphicData()

            getView<FrameLayout>(R.id.llBuyContent).visibility = View.GONE
        } else if (type == -1001) {
            // Code -1001 shows the purchase overlay and passes the presenter's VIP price and a
            // title built from two strings.
            getView<FrameLayout>(R.id.llBuyContent).visibility = View.VISIBLE

            smartVipBuyFragment.setPrice(getMPresenter().getVipPrice(), getStr(R.string.smart_big_data_match_title_expect) + "："+getStr(R.string.smart_main_list_title_goal_desc))
        }
    }

    //<editor-fold desc="显示公司dialog">
    private fun companyChoose() {
        // Builds a new popup and adapter on each tap; the adapter shares companyDataList, so
        // selection flags persist across openings.
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_company_choose_layout, null)
        val recycleView = view.findViewById<RecyclerView>(R.id.recycleView)
        recycleView.layoutManager = LinearLayoutManager(mContext)
        companyAdapter = CompanyChooseAdapter(companyDataList)
        recycleView.adapter = companyAdapter

        val popupWindow = PopupWindow(mContext)
        popupWindow.width = WindowManager.LayoutParams.WRAP_CONTENT
        popupWindow.height = WindowManager.LayoutParams.WRAP_CONTENT
        popupWindow.setBackgroundDrawable(ColorDrawable(0))
        popupWindow.isOutsideTouchable = true
        // Dims the screen to 0.7 alpha while the popup is open; the dismiss listener restores it
        // to 1.
        backgroundAlpha(mContext, 0.7f)
        popupWindow.isFocusable = true
        popupWindow.contentView = view
        popupWindow.showAsDropDown(getView<TextView>(R.id.tvCompanyName))
        popupWindow.setOnDismissListener { backgroundAlpha(mContext, 1f) }

        companyAdapter.setOnItemClickListener { adapter, view, position ->
            for (data in companyDataList) {
                data.click = false
            }
            companyDataList.get(position).click = true
            companyId = companyDataList.get(position).companyId

            getView<TextView>(R.id.tvCompanyName).text = companyDataList.get(position).name.isEmptyDef()
            // Selecting a company re-requests the data for it before the popup closes.
            initData()

            popupWindow.dismiss()
        }
    }
    //</editor-fold>

    override fun getViewResId(): Int {
        return R.layout.fragment_goal_expectation_layout
    }

    override fun responseData() {

    }

    /**
     * Builds two y series and x labels from dataList, then derives the y-axis maximum and row
     * count. Fewer than three items leave all lists empty.
     */
    private fun setLineGraphicData() {
        val xRawDatas: ArrayList<String> = ArrayList()
        val yRawDatas: ArrayList<ArrayList<Double>> = ArrayList()

        val yRawData1 = ArrayList<Double>()
        val yRawData2 = ArrayList<Double>()
        yRawDatas.add(yRawData1)
        yRawDatas.add(yRawData2)

        var maxScale = 0.0
        if (dataList.size >= 3) {
            for (data in dataList) {
                // The presenter value is the same for every point, so the second series is a flat
                // line at that value.
                val guestValue = getMPresenter().getValue()!!.toDouble()

                val homeValue = data.totalScore!!.toDouble()
                yRawData1.add(homeValue)
                yRawData2.add(guestValue)

                // A missing time is replaced by a single space before conversion to an x-axis
                // label.
                xRawDatas.add(DateUtil.convertDateToMDHM(data.time ?: " "))

                val maxHome = data.totalScore!!.toDouble()
                if (maxHome > maxScale) maxScale = maxHome
                if (guestValue > maxScale) maxScale = guestValue
            }
        }
        // The axis maximum is twice the rounded peak, raised to a multiple of 6, with rows =
        // maximum / 6. E.g. peak 4.2 rounds to 4, doubles to 8, 8 % 6 = 2, so the maximum becomes
        // 12 and rows 2; peak 2.6 gives 6 and rows 1.
        val max = maxScale.roundToInt()

        // A peak below 0.5 rounds to 0, so the maximum falls back to 6 instead of 0.
        var max_ = if (max * 2 == 0) 6 else max * 2
        //Y坐标（分数）范围的确定
        var dValue = max_ % 6
        var rows = max_ / 6
        max_ = if (dValue == 0) 6 * rows else 6 * (rows + 1)
        if (dValue != 0) rows++

        getView<LineGraphicView>(R.id.lineGraphicView).setData(yRawDatas, xRawDatas, max_, rows, paintList, showAlertText)

    }

    /**
     * Fills the detail panel from one data point; it runs for the newest point after loading and
     * for any point tapped on the chart.
     */
    private fun setShowData(data: ExpectationDataBean) {
        var type = ""
        // Type 1 and 2 pick the low and high labels, which go before goalDiff; any other value
        // shows "-".
        when (data.type) {
            1 -> {
                type = mContext.getString(R.string.data_manual_betting_desc_content_low)
            }
            2 -> {
                type = mContext.getString(R.string.data_manual_betting_desc_content_high)
            }
            else -> {
                type = "-"
            }
        }
        getView<TextView>(R.id.tvWinValue).text = type + data.goalDiff

        getView<TextView>(R.id.tvEquOdds).text = data.goal.isEmptyDef()

        getView<TextView>(R.id.tvHomeWinTitle).text = data.winScale.toString() + "%" + getStr(R.string.football_score_da)
        // winScale and loseScale set both the percentage text and the progress bars, so they are
        // read as 0–100 values.
        getView<ProgressBar>(R.id.tvHomeWinPB).progress = data.winScale

        getView<TextView>(R.id.tvGuestWinTitle).text = getStr(R.string.football_score_xiao) + data.loseScale + "%"
        getView<ProgressBar>(R.id.tvGuestWinPB).progress = data.loseScale

        var resultText = ""
        // choose 1 shows the over text and 0 the under text; any other value, null included, shows
        // "-".
        when (data.choose) {
            1 -> {
                resultText = mContext.getString(R.string.foot_team_odds_over)
            }
            0 -> {
                resultText = mContext.getString(R.string.foot_team_odds_under)
            }
            else -> {
                resultText = "-"
            }
        }
        getView<TextView>(R.id.tvResultContext).text = resultText

        // choose -1 switches tvResult to a different title and blanks the result text and
        // description set just above; every other value uses the result1 and result2 strings.
        if (data.choose != null && data.choose == -1) {
            getView<TextView>(R.id.tvResult).text = getStr(R.string.foot_main_info_smart_model_result)
            getView<TextView>(R.id.tvResultContext).text = ""
            getView<TextView>(R.id.tvResultDesc).text = ""
        } else {
            getView<TextView>(R.id.tvResult).text = getStr(R.string.foot_main_info_smart_model_result1)
            getView<TextView>(R.id.tvResultDesc).text = getStr(R.string.foot_main_info_smart_model_result2)
        }
    }
}
