/*
 * Lets the user pick companies and a toggle, requests data for the current
 * `SmartModelDetailsFragment.thirdId`, and shows a three-line win/flat/lose chart plus details for
 * one chosen point. On resume the company list is requested first. Its `responseData` handler
 * builds `companyIds` and calls `initData`, whose data response fills `dataList`, redraws the
 * chart and shows the newest entry. `companyIds`, `isTemporary` and `dataList` are shared by the
 * click handlers, which re-request through `initData`. `noData` handles empty results and the case
 * that shows the purchase panel instead of the data.
 */
package com.melvavio.newscore.smartbigdata.fargment.modelfragment

import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import com.melvavio.data.bean.smartbigdata.CompanyData
import com.melvavio.data.bean.smartbigdata.InstitutionalDataBean
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getDra
import com.melvavio.newscore.getStr
import com.melvavio.newscore.dip2px
import com.melvavio.newscore.isLogin
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.listener.ViewChildClickListener
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.main.dialogfragment.SmartModelCompanyChooseDialogFragment
import com.melvavio.newscore.smartbigdata.dialogfargment.InstitutionalDialogFragment
import com.melvavio.newscore.smartbigdata.fargment.SmartModelDetailsFragment
import com.melvavio.newscore.smartbigdata.fargment.SmartVipBuyFragment
import com.melvavio.newscore.utils.DateUtil
import com.melvavio.newscore.widget.LineGraphicView
import kotlinx.android.synthetic.main.fragment_institutional_layout.*
import kotlin.math.abs
import kotlin.math.roundToInt

class InstitutionalFragment : ViewFragment<IBaseContract.IInstitutionalPresenter>(), IBaseContract {

    /**
     * Request tags are passed to the presenter and compared against the `type` received in
     * `responseData` and `noData`, so each callback knows which request it answers.
     */
    private val REQUEST_CODE_COMPANY = 1
    private val REQUEST_CODE_DATA = 2
    private lateinit var smartVipBuyFragment: SmartVipBuyFragment
    private lateinit var checkboxOpen: Drawable
    private lateinit var checkboxShut: Drawable
    private var isTemporary = false//是否临场，默认false
    private var companyDataList = arrayListOf<CompanyData>()
    private var dataList = arrayListOf<InstitutionalDataBean>()
    private val showAlertText = arrayListOf<String>()
    private val paintList = arrayListOf<Paint>()
    /**
     * This stays null until the first company response. After that it holds the selected company
     * ids joined with a trailing comma, for example "12,34,".
     */
    private var companyIds: String? = null
    /**
     * This is set once the company list has arrived, so later `onResume` calls do not request it
     * again.
     */
    private var isFastLoading = false//是否已经请求过，防止重复请求

    override fun responseData() {
    }

    /**
     * For an empty company list this shows the no-data view. For empty chart data it redraws an
     * empty chart. For -1001 it shows the purchase panel with the VIP price and a title built from
     * two strings.
     */
    override fun noData(type: Int) {
        if (type == REQUEST_CODE_COMPANY) {
            llNotDataContent.visibility = View.VISIBLE
            llBuyContent.visibility = View.GONE
        } else if (type == REQUEST_CODE_DATA) {
            dataList.clear()
            setLineGraphicData()
            llBuyContent.visibility = View.GONE
        } else if (type == -1001) {//没有权限
            llBuyContent.visibility = View.VISIBLE
            smartVipBuyFragment.setPrice(
                mPresenter.getVipPrice(),
                getStr(R.string.smart_big_data_match_title_intention) + "：" + getStr(R.string.smart_main_list_title_yx_desc)
            )
        }
    }

    /**
     * The company branch must run before any data request, because it is the branch that fills
     * `companyIds` and `companyDataList`.
     */
    override fun responseData(type: Int) {
        if (type == REQUEST_CODE_COMPANY) {
            this.isFastLoading = true
            llNotDataContent.visibility = View.GONE
            // On the first load, every company is marked selected and every id is joined. On later
            // loads, only the flags are restored from the saved ids, so an earlier user choice
            // survives a refresh.
            if (companyIds == null) {//需要刷新公司数据
                val strBuff = StringBuffer()
                mPresenter.getCompanyData().forEach {
                    it.click = true
                    strBuff.append("${it.companyId},")
                }
                companyIds = strBuff.toString()
                tvCompanyName.text = String.format(
                    mContext.getString(R.string.foot_main_info_smart_model_company_choose_count_title),
                    mPresenter.getCompanyData().size
                )
            } else {//需要刷新公司显示选中数据
                var number = 0
                mPresenter.getCompanyData().forEach {
                    // Each entry is selected only if its `companyId` equals one of the comma-split
                    // parts of `companyIds`.
                    it.click = companyIds?.split(",")?.contains(it.companyId) == true
                    if (it.click) {
                        number++
                    }
                }
                tvCompanyName.text = String.format(
                    mContext.getString(R.string.foot_main_info_smart_model_company_choose_count_title),
                    number
                )
            }
            // The list is copied, not referenced, so later changes to the presenter's list do not
            // reach the dialog until the next company response.
            companyDataList.clear()
            companyDataList.addAll(mPresenter.getCompanyData())
            initData()
        } else if (type == REQUEST_CODE_DATA) {
            dataList.clear()
            dataList.addAll(mPresenter.getData())
            setLineGraphicData()
            // After new data arrives, the detail panel shows the newest point, which is the last
            // element.
            setShowData(dataList[dataList.size - 1])
            llBuyContent.visibility = View.GONE
        }

    }

    override fun initPresenter(): IBaseContract.IInstitutionalPresenter {
        return InstitutionalPresenter(this)
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_institutional_layout
    }

    override fun init() {
        initView();
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        // A user who is not logged in sees the purchase panel and makes no request. The safe call
        // allows for the layout view not being available yet.
        if (!isLogin()){
            llBuyContent?.visibility = View.VISIBLE
            return
        }
        if (!isFastLoading) {//防止页面重复请求
            mPresenter.requestCompanyData(REQUEST_CODE_COMPANY, SmartModelDetailsFragment.thirdId)
        }
    }

    private fun initView() {
        //init图标
        checkboxOpen = getDra(R.mipmap.model_btn_temporary)!!
        checkboxShut = getDra(R.mipmap.model_btn_temporary_n)!!
        // `setCompoundDrawables` draws using the drawable's own bounds, so both icons are sized to
        // their minimum size here. Without this they would have empty bounds and would not appear.
        checkboxOpen.setBounds(0, 0, checkboxOpen.minimumWidth, checkboxOpen.minimumHeight)
        checkboxShut.setBounds(0, 0, checkboxShut.minimumWidth, checkboxShut.minimumHeight)
        tvQuestionMark.setCompoundDrawables(
            if (isTemporary) checkboxOpen else checkboxShut,
            null,
            null,
            null
        )

        initLineGraphicView()

        // The purchase panel is hosted as a child fragment in `ll_buy_content`. When it reports a
        // click, chart data is requested again.
        smartVipBuyFragment = SmartVipBuyFragment.newInstance()
        var fragmentTransaction = childFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.ll_buy_content, smartVipBuyFragment).commit()
        smartVipBuyFragment.setBuyVipListener(object : ViewOnClickListener {
            override fun onClick() {
                initData()
            }
        })
    }

    /**
     * 初始化看图
     */
    private fun initLineGraphicView() {
        //折线图
        showAlertText.add(mContext.getString(R.string.league_statistics_today_victor))
        showAlertText.add(mContext.getString(R.string.league_statistics_today_flat))
        showAlertText.add(mContext.getString(R.string.league_statistics_today_loss))
        lineGraphicView.setStyle(LineGraphicView.Linestyle.Curve)
        val paint = Paint()
        paint.color = getCol(mContext, R.color.label_home_color)
        paint.strokeWidth = dip2px(mContext, 1.5f).toFloat()
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true
        paintList.add(paint)
        val paintOne = Paint()
        paintOne.color = getCol(mContext, R.color.base_head_color)
        paintOne.strokeWidth = dip2px(mContext, 1.5f).toFloat()
        paintOne.style = Paint.Style.STROKE
        paintOne.isAntiAlias = true
        paintList.add(paintOne)
        val paintTwo = Paint()
        paintTwo.color = getCol(mContext, R.color.color_44C13F)
        paintTwo.strokeWidth = dip2px(mContext, 1.5f).toFloat()
        paintTwo.style = Paint.Style.STROKE
        paintTwo.isAntiAlias = true
        paintList.add(paintTwo)
        lineGraphicView.setDrawCirclePoints(false)
    }

    private fun initEvent() {
        // Tapping the explanation icon opens the explanation dialog.
        ivPlayExplainIcon.setOnClickListener {
            InstitutionalDialogFragment.newInstance()
                .show(childFragmentManager, "InstitutionalDialogFragment");
        }

        tvCompanyName.setOnClickListener {
            // The dialog receives the same `companyDataList` instance. On confirm, `companyIds`
            // and the count label are rebuilt from the current `click` flags, and the data is
            // requested again.
            val dialogFragment =
                SmartModelCompanyChooseDialogFragment.newInstance(companyDataList)
            dialogFragment.show(childFragmentManager, "SmartModelCompanyChooseDialogFragment")
            dialogFragment.setViewOnClickListener(object : ViewOnClickListener {
                override fun onClick() {
                    var number = 0
                    val strBuff = StringBuffer()
                    companyDataList.forEach {
                        if (it.click) {
                            strBuff.append("${it.companyId},")
                            number++
                        }
                    }
                    companyIds = strBuff.toString()
                    tvCompanyName.text = String.format(
                        mContext.getString(R.string.foot_main_info_smart_model_company_choose_count_title),
                        number
                    )
                    initData()
                }
            })
        }

        tvQuestionMark.setOnClickListener {
            // The toggle flips the icon and re-requests. `isTemporary` decides whether `initData`
            // sends 2 or 1.
            isTemporary = !isTemporary
            tvQuestionMark.setCompoundDrawables(
                if (isTemporary) checkboxOpen else checkboxShut,
                null,
                null,
                null
            )
            initData()
        }

        lineGraphicView.setViewChildClickListener(object : ViewChildClickListener {
            override fun onClick(position: Int) {
                // Taps on the chart report a point index. Indexes outside `dataList` are ignored.
                if (this@InstitutionalFragment.dataList.size > position) {
                    setShowData(this@InstitutionalFragment.dataList[position])
                }
            }
        })
    }

    /**
     * 请求接口
     */
    fun initData() {
        // The current `thirdId`, `companyIds` and toggle state are read at call time, so every
        // handler that changes one of them only needs to call this.
        mPresenter.requestData(
            REQUEST_CODE_DATA,
            SmartModelDetailsFragment.thirdId,
            companyIds,
            if (isTemporary) 2 else 1
        )
    }

    /**
     * 设置折线图界面
     */
    private fun setLineGraphicData() {
        // The three series lists are added to `verticalValue` before they are filled. Because they
        // are the same list objects, the loop's additions appear in `verticalValue`.
        val horizontalValue = arrayListOf<String>()
        val verticalValue = arrayListOf<ArrayList<Double>>()
        val winData = arrayListOf<Double>()
        val flatData = arrayListOf<Double>()
        val defeatData = arrayListOf<Double>()
        verticalValue.add(winData)
        verticalValue.add(flatData)
        verticalValue.add(defeatData)
        var totalHeight = 0F//最高的值
        // With fewer than three entries every series stays empty and `totalHeight` stays 0, which
        // gives the smallest scale below.
        if (this.dataList.size >= 3) {//最少显示3条数据
            dataList.forEach {
                // Null values are plotted as 0. A null time is passed to `DateUtil` as a single
                // space.
                winData.add((it.win ?: 0F).toDouble())
                flatData.add((it.standard ?: 0F).toDouble())
                defeatData.add((it.lose ?: 0F).toDouble())
                horizontalValue.add(DateUtil.convertDateToMDHM(it.time ?: " "))

                //计算最值
                var max = if (abs(it.win ?: 0F) > 0) abs(it.win!!) else 0F
                if (abs(it.standard ?: 0F) > max) {
                    max = abs(it.standard!!)
                }
                if (abs(it.lose ?: 0F) > max) {
                    max = abs(it.lose!!)
                }
                if (max > totalHeight) {
                    totalHeight = max
                }
            }
        }

        //求最高值
        var maxValue = totalHeight.roundToInt() * 2

        //最小值为6
        maxValue = if (maxValue <= 0) 6 else maxValue
        var addV = maxValue % 6

        //倍数
        maxValue /= 6
        //有余数时多加一格
        var grid = if ((addV) != 0) maxValue + 1 else maxValue

        // Series, x-axis labels, the top value, the grid count, paints and legend labels are
        // passed in together. The series order matches `paintList` and `showAlertText`.
        lineGraphicView.setData(
            verticalValue,
            horizontalValue,
            grid * 6,
            grid,
            paintList,
            showAlertText
        )
    }

    private fun setShowData(item: InstitutionalDataBean) {
        //赔率数字
        tvWinValue.text = item.win.toString()
        tvFlatValue.text = item.standard.toString()
        tvLossValue.text = item.lose.toString()

        // A choose flag equal to 1 highlights that outcome's background. Any other value uses the
        // normal background.
        flHomeWinContent.setBackgroundResource(if (item.winChoose == 1) R.drawable.dimension_calculator_win_bg else R.drawable.hedging_peripheral_odds_bg)
        flEquContent.setBackgroundResource(if (item.standardChoose == 1) R.drawable.dimension_calculator_win_bg else R.drawable.hedging_peripheral_odds_bg)
        flGuestWinContent.setBackgroundResource(if (item.loseChoose == 1) R.drawable.dimension_calculator_win_bg else R.drawable.hedging_peripheral_odds_bg)

        //显示看好箭头
        tvHomeWinIcon.visibility = if (item.firstChoose == 1) View.VISIBLE else View.GONE
        tvEquIcon.visibility = if (item.firstChoose == 3) View.VISIBLE else View.GONE
        tvGuestWinIcon.visibility = if (item.firstChoose == 2) View.VISIBLE else View.GONE

        //设置赔率比例
        tvHomeWinTitle.text =
            getStr(R.string.betting_txt_zhusheng) + " ${item.winScale}%"
        tvEquTitle.text =
            getStr(R.string.betting_txt_pingju) + " ${item.standardScale}%"
        tvGuestWinTitle.text =
            getStr(R.string.betting_txt_kesheng) + " ${item.loseScale}%"

        //设置颜色
        tvHomeWinTitle.setTextColor(
            if (item.winChoose == 1) getCol(
                mContext,
                R.color.label_home_color
            ) else getCol(mContext, R.color.home_info_type_title_color)
        )
        tvEquTitle.setTextColor(
            if (item.standardChoose == 1) getCol(
                mContext,
                R.color.label_home_color
            ) else getCol(mContext, R.color.home_info_type_title_color)
        )
        tvGuestWinTitle.setTextColor(
            if (item.loseChoose == 1) getCol(
                mContext,
                R.color.label_home_color
            ) else getCol(mContext, R.color.home_info_type_title_color)
        )

        //显示看好
        val strBuff = StringBuffer()
        if (item.winChoose == 1) {
            if (item.firstChoose != 1) {
                strBuff.append("${mContext.getString(R.string.betting_txt_zhusheng)}、")
            } else {
                strBuff.append("${mContext.getString(R.string.betting_txt_zhusheng)}${
                    mContext.getString(
                        R.string.foot_main_info_smart_model_company_first
                    )
                }、")
            }
        }
        if (item.standardChoose == 1) {
            if (item.firstChoose != 3) {
                strBuff.append("${mContext.getString(R.string.betting_txt_pingju)}、")
            } else {
                strBuff.append(
                    "${mContext.getString(R.string.betting_txt_pingju)}${
                        mContext.getString(
                            R.string.foot_main_info_smart_model_company_first
                        )
                    }、"
                )
            }
        }
        if (item.loseChoose == 1) {
            if (item.firstChoose != 2) {
                strBuff.append("${mContext.getString(R.string.betting_txt_kesheng)}、")
            } else {
                strBuff.append(
                    "${mContext.getString(R.string.betting_txt_kesheng)}${
                        mContext.getString(
                            R.string.foot_main_info_smart_model_company_first
                        )
                    }、"
                )
            }
        }
        // The last separator is cut off. When nothing is chosen the text is not updated, so the
        // previous point's summary stays on screen.
        if (!TextUtils.isEmpty(strBuff))
            tvResultContext.text = strBuff.toString().substring(0, strBuff.length - 1)
    }

    companion object {
        /**
         * Creates the fragment without arguments. All its inputs come from
         * `SmartModelDetailsFragment.thirdId` and the presenter.
         */
        fun newInstance() = InstitutionalFragment()
    }

}
