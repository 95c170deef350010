/*
 * Shows one match's odds trend per company, taking the match id from
 * SmartModelDetailsFragment.thirdId: a three-line curve chart of win, standard and lose odds over
 * time, and a panel that explains one chosen data point. Requests run in a fixed chain. onResume
 * asks the presenter for companies. The company callback picks the first company and calls
 * initData. The data callback fills dataList, redraws the chart and shows the newest point.
 * Choosing a company in the popup or flipping the temporary toggle calls initData again, and
 * tapping the chart only refreshes the panel. The noData codes decide whether the empty view or
 * the VIP purchase panel covers the content.
 */
package com.melvavio.newscore.smartbigdata.fargment.modelfragment

import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvavio.data.bean.smartbigdata.CompanyData
import com.melvavio.data.bean.smartbigdata.StandardLawDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.backgroundAlpha
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.dip2px
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getDra
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.isLogin
import com.melvavio.newscore.listener.ViewChildClickListener
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.smartbigdata.adapter.CompanyChooseAdapter
import com.melvavio.newscore.smartbigdata.dialogfargment.StandardLawDialogFragment
import com.melvavio.newscore.smartbigdata.fargment.SmartModelDetailsFragment
import com.melvavio.newscore.smartbigdata.fargment.SmartVipBuyFragment
import com.melvavio.newscore.utils.DateUtil
import com.melvavio.newscore.widget.LineGraphicView
import kotlin.math.abs
import kotlin.math.roundToInt

//标准规则
class StandardLawFragment : ViewFragment<IBaseContract.IStandardLawPresenter>(), IBaseContract{

    /**
     * Factory with no arguments. All setup happens later in init and onResume.
     */
    companion object{
        fun newInstance(): StandardLawFragment{
            return StandardLawFragment()
        }
    }

    /**
     * Request codes are passed to the presenter and come back in responseData and noData, which
     * use them to tell the company list from the odds data.
     */
    private val REQUEST_CODE_COMPANY = 1
    private val REQUEST_CODE_DATA = 2
    /**
     * Null until the company list arrives. It is then set to the first company, and later to the
     * company picked in the popup. It is sent with every data request.
     */
    private var companyId: String? = null
    /**
     * Set to true by the first company response, so later onResume calls skip the company request.
     * No shown code resets it.
     */
    private var isFastLoading = false

    /**
     * Local copy of the presenter's company list, shared by reference with each popup adapter. The
     * click flag marks the selected row.
     */
    private var companyDataList = arrayListOf<CompanyData>()

    //    是否临时数据
    private var isTemporary = false

    /**
     * Icons drawn left of tvQuestionMark, one for each state of isTemporary.
     */
    private lateinit var checkboxOpen: Drawable
    private lateinit var checkboxShut: Drawable

    /**
     * Child fragment hosted in llBuyContent. Its buy listener reloads the data.
     */
    private lateinit var smartVipBuyFragment: SmartVipBuyFragment

    private lateinit var companyAdapter: CompanyChooseAdapter

    /**
     * Points from the latest data response, in chart order. A chart click position indexes
     * straight into this list, and the last element is treated as the newest point.
     */
    private var dataList = arrayListOf<StandardLawDataBean>()
    /**
     * Series labels in the order win, flat, loss. This matches paintList and the three series
     * built in setLineGraphicData.
     */
    private val showAlertText = arrayListOf<String>()
    private val paintList = arrayListOf<Paint>()

    /**
     * The presenter reports back through responseData and noData on this fragment.
     */
    override fun initPresenter(): IBaseContract.IStandardLawPresenter {
        return StandardLawPresenter(this)
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_standard_law_layout
    }

    override fun init() {
        initView()
        initEvent()
    }

    /**
     * When logged out, only the purchase panel is shown and nothing is requested. When logged in,
     * companies are requested once per fragment instance because of isFastLoading.
     */
    override fun onResume() {
        super.onResume()
        if (!isLogin()){
            requireView().findViewById<FrameLayout>(R.id.llBuyContent)?.visibility = View.VISIBLE
        } else {
            if (!isFastLoading){
                mPresenter.requestCompanyData(REQUEST_CODE_COMPANY, SmartModelDetailsFragment.thirdId)
            }
        }
    }

    private fun initView(){
        // Both drawables are asserted non-null. Bounds must be set because setCompoundDrawables,
        // unlike the intrinsic-bounds variant, draws nothing for a drawable without bounds.
        checkboxOpen = getDra(R.mipmap.model_btn_temporary)!!
        checkboxShut = getDra(R.mipmap.model_btn_temporary_n)!!
        checkboxOpen.setBounds(0,0, checkboxOpen.minimumWidth, checkboxOpen.minimumHeight)
        checkboxShut.setBounds(0,0, checkboxShut.minimumWidth, checkboxShut.minimumHeight)
        // isTemporary starts false, so the shut icon shows and data is first requested in mode 1.
        requireView().findViewById<TextView>(R.id.tvQuestionMark).setCompoundDrawables(if (isTemporary) checkboxOpen else checkboxShut,null,null,null) //默认即时
        // Labels and paints must be ready before the first setData call in setLineGraphicData.
        initLineGraphicView()
        smartVipBuyFragment = SmartVipBuyFragment.newInstance()
        val transaction = childFragmentManager.beginTransaction()
        // The purchase fragment fills llBuyContent. The callbacks below control whether that
        // container is visible.
        transaction.replace(R.id.llBuyContent,smartVipBuyFragment).commit()
        // After a purchase, data is requested again with the current company and mode.
        smartVipBuyFragment.setBuyVipListener(object : ViewOnClickListener{
            override fun onClick() {
                initData()
            }
        })
    }

    private fun initLineGraphicView(){
        showAlertText.add(mContext.getString(R.string.league_statistics_today_victor))
        showAlertText.add(mContext.getString(R.string.league_statistics_today_flat))
        showAlertText.add(mContext.getString(R.string.league_statistics_today_loss))
        requireView().findViewById<LineGraphicView>(R.id.lineGraphicView).setStyle(LineGraphicView.Linestyle.Curve)
        val paint1 = Paint()
        paint1.color = getCol(mContext, R.color.label_home_color)
        // A 1.5 dp stroke converted to pixels, so the line thickness follows screen density. The
        // same width is used for all three paints.
        paint1.strokeWidth = dip2px(mContext,1.5f).toFloat()
        paint1.style = Paint.Style.STROKE
        paint1.isAntiAlias = true//抗锯齿
        paintList.add(paint1)

        val paint2 = Paint()
        paint2.color = getCol(mContext, R.color.base_head_color)
        paint2.strokeWidth = dip2px(mContext,1.5f).toFloat()
        paint2.style = Paint.Style.STROKE
        paint2.isAntiAlias = true//抗锯齿
        paintList.add(paint2)

        val paint3 = Paint()
        paint3.color = getCol(mContext,R.color.color_44C13F)
        paint3.strokeWidth = dip2px(mContext,1.5f).toFloat()
        paint3.style = Paint.Style.STROKE
        paint3.isAntiAlias = true//抗锯齿
        paintList.add(paint3)

        // Only curves are drawn, with no markers at the data points.
        requireView().findViewById<LineGraphicView>(R.id.lineGraphicView).setDrawCirclePoints(false)
    }

    private fun initEvent(){
        requireView().findViewById<ImageView>(R.id.ivPlayExplainIcon).setOnClickListener {
            StandardLawDialogFragment.newInstance().show(childFragmentManager,"StandardLawDialogFragment")
        }

        requireView().findViewById<TextView>(R.id.tvCompanyName).setOnClickListener {
            companyChoose()
        }

        // Flips the mode, updates the icon to match, and requests the data again. The chart and
        // panel change only when the response arrives.
        requireView().findViewById<TextView>(R.id.tvQuestionMark).setOnClickListener {
            isTemporary = !isTemporary
            requireView().findViewById<TextView>(R.id.tvQuestionMark).setCompoundDrawables(if (isTemporary) checkboxOpen else checkboxShut,null,null,null)
            initData()
        }

        // The chart reports a point index. The size check ignores indexes outside the current
        // dataList, for example a tap that arrives just after noData cleared the list.
        requireView().findViewById<LineGraphicView>(R.id.lineGraphicView).setViewChildClickListener(object : ViewChildClickListener{
            override fun onClick(positon: Int) {
                if (dataList.size > positon){
                    setShowData(dataList[positon])
                }
            }
        })
    }

    private fun initData(){
        // Mode 2 is sent when the temporary toggle is on, and mode 1 otherwise. companyId is null
        // if this runs before any company response.
        mPresenter.requestData(REQUEST_CODE_DATA, SmartModelDetailsFragment.thirdId, companyId, if (isTemporary) 2 else 1)
    }

    /**
     * Handles successful responses for both request codes. The data code is only requested after
     * the company code has set companyId.
     */
    override fun responseData(type: Int) {
        if (type == REQUEST_CODE_COMPANY){
            isFastLoading = true
            requireView().findViewById<LinearLayout>(R.id.llNotDataContent).visibility = View.GONE
            // The first company becomes the default, and its id and display name are taken before
            // the list is copied.
            companyId = mPresenter.getCompanyData()[0].companyId
            requireView().findViewById<TextView>(R.id.tvCompanyName).text = isEmptyDef(mPresenter.getCompanyData()[0].name)
            companyDataList.clear()
            companyDataList.addAll(mPresenter.getCompanyData())
            // Chains straight into the data request for the default company.
            initData()
        } else if ( type == REQUEST_CODE_DATA){
            dataList.clear()
            dataList.addAll(mPresenter.getData())
            setLineGraphicData()
            // Shows the newest point, the last element, in the panel.
            setShowData(dataList[dataList.size-1])
            // Hides the purchase overlay now that data is visible.
            requireView().findViewById<FrameLayout>(R.id.llBuyContent).visibility = View.GONE
        }
    }

    /**
     * Does nothing. This fragment only reacts to the typed callback.
     */
    override fun responseData() {
    }

    /**
     * Handles empty or refused responses for each request code.
     */
    override fun noData(type: Int) {
        if (type == REQUEST_CODE_COMPANY){
            // With no companies, the empty view is shown and no data request follows.
            requireView().findViewById<LinearLayout>(R.id.llNotDataContent).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.llBuyContent).visibility = View.GONE
        } else if (type == REQUEST_CODE_DATA){
            // Redraws the chart with empty series. The panel keeps whatever point it showed last.
            dataList.clear()
            setLineGraphicData()
            requireView().findViewById<FrameLayout>(R.id.llBuyContent).visibility = View.GONE
        } else if (type == -1001){
            // Code -1001 brings the purchase panel back and gives it the VIP price and a title
            // built from two string resources.
            requireView().findViewById<FrameLayout>(R.id.llBuyContent).visibility = View.VISIBLE
            smartVipBuyFragment.setPrice(mPresenter.getVipPrice(), getStr(R.string.smart_big_data_match_title_rule)+"："+getStr(R.string.smart_main_list_title_fz_desc))
        }
    }

    /**
     * Builds a new popup and adapter on each tap, both over the shared companyDataList, so the
     * previous selection flags show up again.
     */
    private fun companyChoose(){
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_company_choose_layout,null)
        view.findViewById<RecyclerView>(R.id.recycleView).layoutManager = LinearLayoutManager(mContext)
        companyAdapter = CompanyChooseAdapter(companyDataList)
        view.findViewById<RecyclerView>(R.id.recycleView).adapter = companyAdapter
        val popupWindow = PopupWindow(mContext)
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // A fully transparent background with outside-touch dismissal lets a tap outside close the
        // popup.
        popupWindow.setBackgroundDrawable(ColorDrawable(0x00000000))
        popupWindow.isOutsideTouchable = true
        // Dims the window to 0.7 while the popup is open. The dismiss listener restores it to 1.0.
        backgroundAlpha(mContext,0.7f)
        popupWindow.isFocusable = true
        popupWindow.contentView = view
        popupWindow.showAsDropDown(requireView().findViewById<TextView>(R.id.tvCompanyName))
        popupWindow.setOnDismissListener {
            backgroundAlpha(mContext,1.0f)
        }
        // Clears every flag and then sets the tapped one, so exactly one company is marked. Then
        // it switches companyId, updates the label, reloads and closes.
        companyAdapter.setOnItemClickListener { adapter, view, position ->
            for (item in companyDataList){
                item.click = false
            }
            companyDataList[position].click = true
            companyId = companyDataList[position].companyId
            requireView().findViewById<TextView>(R.id.tvCompanyName).text = isEmptyDef(companyDataList[position].name)
            initData()
            popupWindow.dismiss()
        }
    }

    //    设置折线图数据
    private fun setLineGraphicData(){
        // Builds three parallel series and one time label for each point, in the same order as
        // paintList and showAlertText.
        val labelList: ArrayList<String> = arrayListOf()
        val legendList: ArrayList<ArrayList<Double>> = arrayListOf()
        val list1 :ArrayList<Double> = arrayListOf()
        val list2 :ArrayList<Double> = arrayListOf()
        val list3 :ArrayList<Double> = arrayListOf()
        legendList.add(list1)
        legendList.add(list2)
        legendList.add(list3)

        var maxScale = 0.0
        // With fewer than three points, every list stays empty and maxScale stays 0, so the chart
        // gets empty series and the default scale.
        if (dataList.size >= 3){
            for (item in dataList){
                list1.add(item.oddsWin ?: 0.0)
                list2.add(item.oddsStandard ?: 0.0)
                list3.add(item.oddsLose ?: 0.0)
                labelList.add(DateUtil.convertDateToMDHM(item.time ?: " "))
                // maxItem ends as the largest absolute value of this point's three odds, and
                // maxScale as the largest across all points. A null odd counts as 0.
                var maxItem = 0.0
                if (abs(item.oddsWin ?: 0.0) > 0){
                    maxItem = abs(item.oddsWin!!)
                }
                if (abs(item.oddsStandard ?: 0.0) > maxItem){
                    maxItem = abs(item.oddsStandard!!)
                }
                if (abs(item.oddsLose ?: 0.0) > maxItem){
                    maxItem = abs(item.oddsLose!!)
                }
                if (maxItem > maxScale){
                    maxScale = maxItem
                }
            }
        }


        // Doubles the rounded peak. When that is 0, 6 is used instead.
        var max = if (maxScale.roundToInt() * 2 == 0){
            6
        } else {
            maxScale.roundToInt() * 2
        }

        // Rounds max up to whole sixths. Peak 2.3 gives round 2, doubled to 4, 4/6 = 0, plus 1 =
        // 1. Peak 4.6 gives 5, then 10, 10/6 = 1, plus 1 = 2. Peak 3.0 gives 6, which divides
        // evenly, so max = 1.
        if (max % 6 != 0){
            max = max.div(6)
            max += 1
        } else {
            max= max.div(6)
        }
        // The two numeric arguments are always a multiple of six and its sixth. Peak 4.6 passes 12
        // and 2.
        requireView().findViewById<LineGraphicView>(R.id.lineGraphicView).setData(legendList,labelList, max * 6,max, paintList, showAlertText)
    }

    //设置显示数据
    private fun setShowData(data: StandardLawDataBean){
        // For each outcome, type 1 and type 2 pick one of two string resources. Any other value,
        // including null, shows a dash.
        requireView().findViewById<TextView>(R.id.tvWinValue).text = when(data.typeWin){
            1 -> {
                mContext.getString(R.string.data_manual_betting_desc_content_low)
            }
            2 -> {
                mContext.getString(R.string.data_manual_betting_desc_content_high)
            }
            else -> {
                "-"
            }
        }
        requireView().findViewById<TextView>(R.id.tvFlatValue).text = when(data.typeStandard){
            1 -> {
                mContext.getString(R.string.data_manual_betting_desc_content_low)
            }
            2 -> {
                mContext.getString(R.string.data_manual_betting_desc_content_high)
            }
            else -> {
                "-"
            }
        }
        requireView().findViewById<TextView>(R.id.tvLossValue).text = when(data.typeLose){
            1 -> {
                mContext.getString(R.string.data_manual_betting_desc_content_low)
            }
            2 -> {
                mContext.getString(R.string.data_manual_betting_desc_content_high)
            }
            else -> {
                "-"
            }
        }
        // Only type 1 gets the highlighted background. Every other value, type 2 included, gets
        // the plain one.
        requireView().findViewById<FrameLayout>(R.id.flHomeWinContent).setBackgroundResource(when(data.typeWin){
            1 -> {
                R.drawable.dimension_calculator_win_bg
            }

            else -> {
                R.drawable.hedging_peripheral_odds_bg
            }
        })

        requireView().findViewById<FrameLayout>(R.id.flEquContent).setBackgroundResource(when(data.typeStandard){
            1 -> {
                R.drawable.dimension_calculator_win_bg
            }
            else -> {
                R.drawable.hedging_peripheral_odds_bg
            }
        })

        requireView().findViewById<FrameLayout>(R.id.flGuestWinContent).setBackgroundResource(when(data.typeLose){
            1 -> {
                R.drawable.dimension_calculator_win_bg
            }

            else -> {
                R.drawable.hedging_peripheral_odds_bg
            }
        })
        // firstChoose 1 marks the home win, 3 the draw and 2 the guest win. Any other value hides
        // all three icons.
        requireView().findViewById<ImageView>(R.id.tvHomeWinIcon).visibility = when(data.firstChoose){
            1 -> {
                View.VISIBLE
            }
            else -> {
                View.GONE
            }
        }
        requireView().findViewById<ImageView>(R.id.tvEquIcon).visibility = when(data.firstChoose){
            3 -> {
                View.VISIBLE
            }
            else -> {
                View.GONE
            }
        }
        requireView().findViewById<ImageView>(R.id.tvGuestWinIcon).visibility = when(data.firstChoose){
            2 -> {
                View.VISIBLE
            }
            else -> {
                View.GONE
            }
        }

        // Each title joins a fixed label with that outcome's scale and a percent sign.
        requireView().findViewById<TextView>(R.id.tvHomeWinTitle).text = getStr(R.string.betting_txt_zhusheng)+" "+data.winScale+"%"
        requireView().findViewById<TextView>(R.id.tvEquTitle).text = getStr(R.string.betting_txt_pingju)+" "+data.standardScale+"%"
        requireView().findViewById<TextView>(R.id.tvGuestWinTitle).text = getStr(R.string.betting_txt_kesheng)+" "+data.loseScale+"%"
        // Titles and odds are coloured label_home_color only for type 1, the same rule as the
        // backgrounds.
        requireView().findViewById<TextView>(R.id.tvHomeWinTitle).setTextColor(when(data.typeWin){
            1 -> {
                getCol(mContext, R.color.label_home_color)
            }

            else ->{
                getCol(mContext, R.color.home_info_type_title_color)
            }
        })
        requireView().findViewById<TextView>(R.id.tvHomeWinOdds).setTextColor(when(data.typeWin){
            1 -> {
                getCol(mContext, R.color.label_home_color)
            }

            else ->{
                getCol(mContext, R.color.home_info_type_title_color)
            }
        })
        requireView().findViewById<TextView>(R.id.tvHomeWinOdds).text = getStr(R.string.foot_details_odds)+" "+data.ratioWin

        requireView().findViewById<TextView>(R.id.tvEquTitle).setTextColor(when(data.typeStandard){
            1 -> {
                getCol(mContext, R.color.label_home_color)
            }

            else ->{
                getCol(mContext, R.color.home_info_type_title_color)
            }
        })
        requireView().findViewById<TextView>(R.id.tvEquOdds).setTextColor(when(data.typeStandard){
            1 -> {
                getCol(mContext, R.color.label_home_color)
            }

            else ->{
                getCol(mContext, R.color.home_info_type_title_color)
            }
        })
        requireView().findViewById<TextView>(R.id.tvEquOdds).text = getStr(R.string.foot_details_odds)+" "+data.ratioStandard

        requireView().findViewById<TextView>(R.id.tvGuestWinTitle).setTextColor(when(data.typeLose){
            1 -> {
                getCol(mContext, R.color.label_home_color)
            }

            else ->{
                getCol(mContext, R.color.home_info_type_title_color)
            }
        })
        requireView().findViewById<TextView>(R.id.tvGuestWinOdds).setTextColor(when(data.typeLose){
            1 -> {
                getCol(mContext, R.color.label_home_color)
            }

            else ->{
                getCol(mContext, R.color.home_info_type_title_color)
            }
        })
        requireView().findViewById<TextView>(R.id.tvGuestWinOdds).text = getStr(R.string.foot_details_odds)+" "+data.ratioLose

        // Lists every type-1 outcome in the order win, flat, lose, each followed by "、". The
        // outcome matching firstChoose also gets the first-choice suffix.
        val sb = StringBuffer()
        if (data.typeWin == 1){
            if (data.firstChoose == 1){
                sb.append(mContext.getString(R.string.betting_txt_zhusheng)+mContext.getString(R.string.foot_main_info_smart_model_company_first)+"、")
            } else {
                sb.append(mContext.getString(R.string.betting_txt_zhusheng)+"、")
            }
        }
        if (data.typeStandard == 1){
            if (data.firstChoose == 3){
                sb.append(mContext.getString(R.string.betting_txt_pingju)+mContext.getString(R.string.foot_main_info_smart_model_company_first)+"、")
            } else {
                sb.append(mContext.getString(R.string.betting_txt_pingju)+"、")
            }
        }
        if (data.typeLose == 1){
            if(data.firstChoose == 2){
                sb.append(mContext.getString(R.string.betting_txt_kesheng)+mContext.getString(R.string.foot_main_info_smart_model_company_first)+"、")
            } else {
                sb.append(mContext.getString(R.string.betting_txt_kesheng)+"、")
            }
        }
        // Drops the trailing "、". When no outcome is type 1, this step leaves tvResultContext
        // unchanged.
        if (!TextUtils.isEmpty(sb)){
            requireView().findViewById<TextView>(R.id.tvResultContext).text = sb.toString().substring(0,sb.length-1)
        }

        // Elvis binds tighter than ==, so null types compare as 0. When all three match, for
        // example 1, 1, 1 or all null, result3 is shown and both detail lines are cleared, even if
        // sb listed outcomes. Otherwise result1 and result2 are shown.
        if (data.typeWin ?: 0 == data.typeStandard ?: 0 && data.typeWin ?: 0 == data.typeLose ?: 0){
            requireView().findViewById<TextView>(R.id.tvResult).text = getStr(R.string.foot_main_info_smart_model_result3)
            requireView().findViewById<TextView>(R.id.tvResultContext).text = ""
            requireView().findViewById<TextView>(R.id.tvResultDesc).text = ""
        } else {
            requireView().findViewById<TextView>(R.id.tvResult).text = getStr(R.string.foot_main_info_smart_model_result1)
            requireView().findViewById<TextView>(R.id.tvResultDesc).text = getStr(R.string.foot_main_info_smart_model_result2)
        }
    }
}
