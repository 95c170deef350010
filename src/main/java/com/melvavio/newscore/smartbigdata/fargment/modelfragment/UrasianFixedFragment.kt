/*
 * Shows one company's odds history as a two-line chart with a detail panel, loading data in two
 * stages through the presenter. onResume asks for the company list once the user is logged in;
 * responseData(REQUEST_CODE_COMPANY) picks the first company and calls initData, and
 * responseData(REQUEST_CODE_DATA) fills dataList, redraws the chart and shows the last entry.
 * companyId, isTemporary and dataList are the shared state behind each data request and each chart
 * tap. init() must run before any presenter callback, because it creates the drawables, paints and
 * buy fragment that those callbacks use. noData hides panels on empty results, and for code -1001
 * it shows the VIP purchase panel with a price.
 */
package com.melvavio.newscore.smartbigdata.fargment.modelfragment

import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvavio.data.bean.smartbigdata.CompanyData
import com.melvavio.data.bean.smartbigdata.FixedDataBean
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
import com.melvavio.newscore.smartbigdata.dialogfargment.UrasianFixedDialogFragment
import com.melvavio.newscore.smartbigdata.fargment.SmartModelDetailsFragment
import com.melvavio.newscore.smartbigdata.fargment.SmartVipBuyFragment
import com.melvavio.newscore.utils.DateUtil
import com.melvavio.newscore.widget.LineGraphicView
import kotlin.math.roundToInt

/**
 * @describe : 盘盈盘路欧亚固定赔率页面
 *
 */
class UrasianFixedFragment : ViewFragment<IBaseContract.IUrasianFixedPresenter>(), IBaseContract {


    /**
     * 获取公司列表
     */
    private val REQUEST_CODE_COMPANY = 1

    /**
     * 获取数据
     */
    private val REQUEST_CODE_DATA = 2


    /**
     * Created in initView and reused by noData(-1001) to set the price, so it is only valid after
     * init() has run.
     */
    private lateinit var smartVipBuyFragment: SmartVipBuyFragment

    /**
     * 是否快速加载的标识
     */
    private var isFastLoading = false


    /**
     * Takes no arguments; all state comes from presenter callbacks and
     * SmartModelDetailsFragment.thirdId.
     */
    companion object {
        fun newInstance(): UrasianFixedFragment {
            return UrasianFixedFragment()
        }
    }


    /**
     * 公司id
     */
    private var companyId: String? = null
    /**
     * Rebuilt each time the company popup opens, and it wraps the same companyDataList instance,
     * so the click flags set in the item listener are what the adapter shows.
     */
    private lateinit var companyAdapter: CompanyChooseAdapter
    /**
     * A local copy of the presenter's company list, refilled on every successful company response.
     */
    private var companyDataList = arrayListOf<CompanyData>()


    /**
     * 是否临时
     */
    private var isTemporary = false
    /**
     * Assigned in initView with bounds set there, so they can be passed straight to
     * setCompoundDrawables.
     */
    private lateinit var checkboxOpen: Drawable
    private lateinit var checkboxShut: Drawable


    /**
     * Indexes match chart point positions because setLineGraphicData walks this list in order,
     * which lets the chart tap listener look up an entry by its position.
     */
    private var dataList = arrayListOf<FixedDataBean>()
    /**
     * Holds one title per series, in the same order as the series and paints in
     * setLineGraphicData.
     */
    private val showAlertText = arrayListOf<String>()
    /**
     * Holds one stroke paint per series: index 0 draws list0 and index 1 draws list1.
     */
    private val paintList = arrayListOf<Paint>()


    private fun initView() {
        // The !! throws if either mipmap cannot be resolved.
        checkboxOpen = getDra(R.mipmap.model_btn_temporary)!!
        checkboxShut = getDra(R.mipmap.model_btn_temporary_n)!!
        //这一步必须要做,否则不会显示.
        checkboxOpen.setBounds(0, 0, checkboxOpen.minimumWidth, checkboxOpen.minimumHeight)
        checkboxShut.setBounds(0, 0, checkboxShut.minimumWidth, checkboxShut.minimumHeight)

        // isTemporary starts false, so the "shut" icon shows first; the click handler in initEvent
        // keeps this icon in sync.
        requireView().findViewById<TextView>(R.id.tvQuestionMark)
            .setCompoundDrawables(
                if (isTemporary) checkboxOpen else checkboxShut,
                null,
                null,
                null
            )

        initLineGraphicView()

        // The buy fragment sits inside llBuyContent, and responseData and noData toggle that
        // container's visibility.
        smartVipBuyFragment = SmartVipBuyFragment.newInstance()
        childFragmentManager.beginTransaction().replace(R.id.llBuyContent, smartVipBuyFragment)
            .commit()

        // After a purchase the listener calls initData, which reloads the current company and mode
        // without asking for the company list again.
        smartVipBuyFragment.setBuyVipListener(object : ViewOnClickListener {
            override fun onClick() {
                initData()
            }
        })

    }

    private fun initLineGraphicView() {
        showAlertText.add(mContext.getString(R.string.foot_main_info_smart_model_eur_asia_value))
        showAlertText.add(mContext.getString(R.string.foot_main_info_smart_model_eur_let_title))

        requireView().findViewById<LineGraphicView>(R.id.lineGraphicView)
            .setStyle(LineGraphicView.Linestyle.Curve)
        // Both paints use a 1.5dp anti-aliased stroke and differ only in colour.
        val mBorderPaint = Paint()
        mBorderPaint.color = getCol(mContext, R.color.base_head_color)
        mBorderPaint.strokeWidth = dip2px(mContext, 1.5f).toFloat()
        mBorderPaint.style = Paint.Style.STROKE
        mBorderPaint.isAntiAlias = true
        paintList.add(mBorderPaint)
        val paint1 = Paint()
        paint1.color = getCol(mContext, R.color.label_home_color)
        paint1.strokeWidth = dip2px(mContext, 1.5f).toFloat()
        paint1.style = Paint.Style.STROKE
        paint1.isAntiAlias = true
        paintList.add(paint1)

        requireView().findViewById<LineGraphicView>(R.id.lineGraphicView)
            .setDrawCirclePoints(false)
    }

    private fun initEvent() {
        // Opens the explanation dialog; it is tagged so the child fragment manager can find it.
        requireView().findViewById<ImageView>(R.id.ivPlayExplainIcon).setOnClickListener {
            val dialog = UrasianFixedDialogFragment.newInstance()
            dialog.show(childFragmentManager, "UrasianFixedDialogFragment")
        }

        requireView().findViewById<TextView>(R.id.tvCompanyName).setOnClickListener {
            companyChoose()
        }

        // Flips between the two modes and reloads at once. initData sends 2 for temporary and 1
        // otherwise.
        requireView().findViewById<TextView>(R.id.tvQuestionMark).setOnClickListener {
            isTemporary = !isTemporary
            requireView().findViewById<TextView>(R.id.tvQuestionMark)
                .setCompoundDrawables(
                    if (isTemporary) checkboxOpen else checkboxShut,
                    null,
                    null,
                    null
                )
            initData()
        }

        requireView().findViewById<LineGraphicView>(R.id.lineGraphicView)
            .setViewChildClickListener(object : ViewChildClickListener {
                override fun onClick(position: Int) {
                    // Guards against a tap position beyond the current list, for example after
                    // noData has cleared it.
                    if (dataList.size > position) {
                        val data = dataList[position]
                        setShowData(data)
                    }
                }
            })
    }

    override fun init() {
        initView()
        initEvent()
    }

    /**
     * The result comes back through responseData or noData with REQUEST_CODE_DATA. companyId is
     * null until the company list has loaded or a company has been picked.
     */
    private fun initData() {
        mPresenter.requestData(
            REQUEST_CODE_DATA,
            SmartModelDetailsFragment.thirdId,
            companyId,
            if (isTemporary) 2 else 1
        )
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_urasian_fixed_layout
    }

    /**
     * A logged-out user sees the buy panel, and no request is made.
     */
    override fun onResume() {
        super.onResume()
        if (!isLogin()) {
            requireView().findViewById<FrameLayout>(R.id.llBuyContent)?.isVisible = true
            return
        }

        // isFastLoading turns true after the first successful company response, so later resumes
        // do not fetch the list again.
        if (!isFastLoading) mPresenter.requestCompanyData(
            REQUEST_CODE_COMPANY,
            SmartModelDetailsFragment.thirdId
        )
    }

    override fun initPresenter(): IBaseContract.IUrasianFixedPresenter {
        return UrasianFixedPresenter(this)
    }

    override fun responseData() {

    }

    /**
     * The company branch hides the empty-state view, selects index 0 as the default, copies the
     * list and then starts the data request.
     */
    override fun responseData(type: Int) {
        if (type == REQUEST_CODE_COMPANY) {
            isFastLoading = true
            requireView().findViewById<LinearLayout>(R.id.llNotDataContent).isGone = true
            //默认显示第一个公司数据
            companyId = mPresenter.getCompanyData()[0].companyId
            requireView().findViewById<TextView>(R.id.tvCompanyName).text =
                mPresenter.getCompanyData()[0].name.isEmptyDef()

            companyDataList.clear()
            companyDataList.addAll(mPresenter.getCompanyData())

            initData()
        } else if (type == REQUEST_CODE_DATA) {
            // The list is replaced, not appended, so chart positions stay aligned with dataList.
            dataList.clear()
            dataList.addAll(mPresenter.getData())

            setLineGraphicData()

            // The panel opens on the last entry; a tap on the chart replaces it through
            // setShowData.
            val data = dataList[dataList.size - 1]
            setShowData(data)
            //VIP
            requireView().findViewById<FrameLayout>(R.id.llBuyContent).isGone = true
        }
    }

    /**
     * Every branch hides or shows llBuyContent, so the panel state follows the latest response
     * type.
     */
    override fun noData(type: Int) {
        if (type == REQUEST_CODE_COMPANY) {
            requireView().findViewById<LinearLayout>(R.id.llNotDataContent).isVisible = true
            requireView().findViewById<FrameLayout>(R.id.llBuyContent).isGone = true
        } else if (type == REQUEST_CODE_DATA) {
            dataList.clear()
            setLineGraphicData()
            requireView().findViewById<FrameLayout>(R.id.llBuyContent).isGone = true
        } else if (type == -1001) {
            requireView().findViewById<FrameLayout>(R.id.llBuyContent).isVisible = true
            smartVipBuyFragment.setPrice(
                mPresenter.getVipPrice(),
                getStr(R.string.smart_big_data_match_title_fixed_value) + "：" + getStr(R.string.smart_main_list_title_eur_desc)
            )
        }
    }


    /**
     * 公司选择
     */
    private fun companyChoose() {
        // The view is inflated with a null parent because it becomes the content of a PopupWindow.
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.dialog_company_choose_layout, null)

        view.findViewById<RecyclerView>(R.id.recycleView).run {
            layoutManager = LinearLayoutManager(mContext)
            companyAdapter = CompanyChooseAdapter(companyDataList)
            adapter = companyAdapter
        }

        // The transparent background, outside touch and focus let a tap outside the popup dismiss
        // it. The window is dimmed to 0.7 while it is open and restored to 1 in the dismiss
        // listener.
        val popKMTimeChoose = PopupWindow(mContext).apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            setBackgroundDrawable(ColorDrawable(0x00000000))
            isOutsideTouchable = true
            backgroundAlpha(mContext, 0.7f)
            isFocusable = true
            contentView = view
            showAsDropDown(requireView().findViewById(R.id.tvCompanyName))
            setOnDismissListener {
                backgroundAlpha(mContext, 1f)
            }
        }

        // Single selection: every click flag is cleared, the picked item is marked, and its id
        // drives a fresh data request before the popup closes.
        companyAdapter.setOnItemClickListener { _, _, position ->
            companyDataList.forEach {
                it.click = false
            }
            companyDataList[position].click = true
            companyId = companyDataList[position].companyId
            requireView().findViewById<TextView>(R.id.tvCompanyName).text =
                companyDataList[position].name.isEmptyDef()
            initData()
            popKMTimeChoose.dismiss()
        }
    }

    /**
     * Builds two series plus time labels and scales the vertical axis. With fewer than three
     * entries, both series and the labels stay empty and the axis falls back to the minimum.
     */
    private fun setLineGraphicData() {
        val horLabels = arrayListOf<String>()
        val verLabels = arrayListOf<ArrayList<Double>>()

        //主实时赔
        val list0 = arrayListOf<Double>()
        //来算水
        val list1 = arrayListOf<Double>()

        verLabels.add(list0)
        verLabels.add(list1)
        // Starting at 0.0 means negative values never lower the axis maximum.
        var maxDouble = 0.0
        //至少三条数据
        if (dataList.size >= 3) {
            dataList.forEach {
                // The first series uses the presenter's getValue() for each entry, while the
                // second uses that entry's letGoal. Both are parsed from strings, and the !! fails
                // on null.
                val point = mPresenter.getValue()!!.toDouble()
                list0.add(point)
                list1.add(it.letGoal!!.toDouble())
                // A null time is passed on as a single space.
                horLabels.add(DateUtil.convertDateToMDHM(it.time ?: " "))
                if (it.letGoal!!.toDouble() > maxDouble) {
                    maxDouble = it.letGoal!!.toDouble()
                }
                if (point > maxDouble) {
                    maxDouble = point.toDouble()
                }
            }
        }
        // The doubled maximum is rounded up to a multiple of 6. Example: a maximum of 7.6 rounds
        // to 8 and doubles to 16; 16 % 6 = 4 and 16 / 6 = 2, so setData gets 18 and 3. A maximum
        // of 0 becomes 6, which gives 6 and 1.
        var maxValues = maxDouble.roundToInt() * 2
        if (maxValues <= 0) {
            maxValues = 6
        }
        // 纵轴刻度数取整到 6 的倍数
        val remainder = maxValues % 6
        val quotient = maxValues / 6
        maxValues = if (remainder != 0) quotient + 1 else quotient
        requireView().findViewById<LineGraphicView>(R.id.lineGraphicView)
            .setData(
                verLabels,
                horLabels,
                maxValues * 6,
                maxValues,
                paintList,
                showAlertText
            )
    }

    /**
     * 初始化第一个数据
     */
    private fun setShowData(it: FixedDataBean) {
        // A type of 1 or 2 selects one of the two recommendation texts; any other value shows "-".
        val showRecommended = when (it.type) {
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
        // Builds the text as recommendation, jd, the point text, recommendation again, the ratio
        // text, then bl.
        requireView().findViewById<TextView>(R.id.tvWinValue).text =
            showRecommended + it.jd + mContext.getString(R.string.data_manual_betting_desc_content_point) +
                    showRecommended + mContext.getString(R.string.data_manual_betting_desc_content_ration) + it.bl
        requireView().findViewById<TextView>(R.id.tvEquOdds).text = it.goal.isEmptyDef()
        // Home text is the percentage followed by the home label; the away text below puts its
        // label before the percentage.
        requireView().findViewById<TextView>(R.id.tvHomeWinTitle).text =
            "${it.winScale}%${getStr(R.string.foot_team_info_zu)}"
        // winScale and loseScale feed the progress bars directly, without scaling.
        requireView().findViewById<ProgressBar>(R.id.tvHomeWinPB).progress = it.winScale
        requireView().findViewById<TextView>(R.id.tvGuestWinTitle).text =
            "${getStr(R.string.foot_team_info_ke)}${it.loseScale}%"
        requireView().findViewById<ProgressBar>(R.id.tvGuestWinPB).progress = it.loseScale
        // A redSite of 1 maps to one result text and 2 to the other; anything else shows "-".
        requireView().findViewById<TextView>(R.id.tvResultContext).text = when (it.redSite) {
            1 -> {
                //主胜
                mContext.getString(R.string.betting_txt_zhusheng)
            }
            2 -> {
                //客胜
                mContext.getString(R.string.betting_txt_kesheng)
            }
            else -> {
                "-"
            }
        }

    }
}
