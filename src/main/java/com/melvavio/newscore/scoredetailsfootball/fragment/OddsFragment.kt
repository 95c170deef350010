/*
 * Shows football odds for one match, keyed by the thirdId argument, across Asia, size, Eur, corner
 * and betting tabs chosen by a RadioGroup. A tab is loaded through initData or initDataRequest,
 * which call the presenter; the presenter answers with responseData(requestType) or
 * noData(requestType). Those fill that tab's list, its cached CompanyConfidence summary and its
 * loaded flag, so switching back to a loaded tab redraws from memory without a request. Tapping a
 * company opens an overlay whose left list reuses the tab's row objects and whose right side is
 * filled by the no-argument responseData() after requestInfoData. Users can drop companies from a
 * comma-separated id list kept in PreferenceUtil, and that list is sent with every list request.
 */
package com.melvavio.newscore.scoredetailsfootball.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.widget.ContentLoadingProgressBar

import com.melvavio.data.bean.oddsbean.BettingOddInfoDataBean
import com.melvavio.data.bean.oddsbean.BettingOddsInfoBean
import com.melvavio.data.bean.oddsbean.CompanyConfidence
import com.melvavio.data.bean.oddsbean.DataDetailsEntity
import com.melvavio.data.bean.oddsbean.ListOddEntity
import com.melvavio.data.bean.oddsbean.OddsDetailsEntity
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.listener.IRefreshListener
import com.melvavio.newscore.listener.NestedScrollViewMoveListener
import com.melvavio.newscore.listener.OddsLeftCompanyInfoListener
import com.melvavio.newscore.listener.ViewChildClickListener
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.newscore.scoredetailsfootball.adapter.oddsadapter.FootballPlateAdapter
import com.melvavio.newscore.scoredetailsfootball.adapter.oddsadapter.FootballPlateDetailsEurAdapter
import com.melvavio.newscore.scoredetailsfootball.adapter.oddsadapter.FootballPlateDetailsLeftAdapter
import com.melvavio.newscore.scoredetailsfootball.adapter.oddsadapter.FootballPlateDetailsRightAdapter
import com.melvavio.newscore.utils.ToastUtils
import com.melvavio.newscore.widget.FullyLinearLayoutManager
import com.melvavio.newscore.widget.MyNestedScrollView
import com.melvavio.newscore.widget.MyRecyclerView
import com.melvavio.newscore.ODDS_TYPE_ASIA
import com.melvavio.newscore.ODDS_TYPE_BETTING
import com.melvavio.newscore.ODDS_TYPE_CORNER
import com.melvavio.newscore.ODDS_TYPE_EUR
import com.melvavio.newscore.ODDS_TYPE_SIZE

/**
 * Acts as both the view half of the presenter pair and the owner of all tab state. The presenter
 * is built by initPresenter and receives this fragment, so its callbacks land on the overridden
 * responseData, noData and loading methods below.
 */
class OddsFragment :  ViewFragment<IBaseContract.IOddsPresenter>(), IBaseContract {


    /**
     * The four tab adapters, the two overlay detail adapters and the Eur detail adapter are
     * lateinit and assigned only in initView, so initEvent and every callback must run after
     * initView.
     */
    private lateinit var mAsiaAdapter: FootballPlateAdapter
    private lateinit var mSizeAdapter: FootballPlateAdapter
    private lateinit var mEurAdapter: FootballPlateAdapter
    private lateinit var mCornerAdapter: FootballPlateAdapter
    private lateinit var mLeftAdapter: FootballPlateDetailsLeftAdapter
    private lateinit var mRightAdapter: FootballPlateDetailsRightAdapter
    private lateinit var eurInfoAdapter: FootballPlateDetailsEurAdapter

    /**
     * Each list is the same instance handed to its adapter in initView. Code therefore always
     * mutates it in place (clear, addAll, removeAt) and then calls notifyDataSetChanged; replacing
     * the reference would detach it from the adapter.
     */
    private val mAsiaDataList = ArrayList<ListOddEntity>()
    private val mSizeDataList = ArrayList<ListOddEntity>()
    private val mEurDataList = ArrayList<ListOddEntity>()
    private val mCornerDataList = ArrayList<ListOddEntity>()
    /**
     * Public and read by initView, so a value set before init decides which company header is
     * visible at first. Afterwards the RadioGroup listener sets it, and getCustomizedCompanyIds,
     * initData, loading and the overlay methods branch on it.
     */
    var oddsType = ODDS_TYPE_ASIA
    //是否有加载过初盘的数据
    private var isAsiaLoading: Boolean = false
    //是否有加载过大小盘的数据
    private var isSizeLoading: Boolean = false
    //是否有加载过欧指的数据
    private var isEurLoading: Boolean = false
    //是否有加载过角球的数据
    private var isCornerLoading: Boolean = false

    override fun getViewResId(): Int {
        return R.layout.fragment_foot_datail_odds_layout
    }

    override fun initPresenter(): IBaseContract.IOddsPresenter {
        return OddsPresenter(this)
    }

    companion object {
        /**
         * The id is stored under the "thirdId" key, which init reads back with requireArguments. A
         * fragment created without these arguments makes that call throw IllegalStateException.
         */
        fun newInstance(thirdId: String): OddsFragment {
            val blankFragment = OddsFragment()
            val bundle = Bundle()
            bundle.putString("thirdId", thirdId)
            blankFragment.arguments = bundle
            return blankFragment
        }
    }

    /**
     * Summary data cached per tab from the last successful response. The RadioGroup listener
     * passes the cached value to setOddsChange right away, so the summary panel switches with the
     * tab before any reload finishes. A tab never loaded passes null, which shows zeros.
     */
    private var asiaCompanyConfidence: CompanyConfidence? = null
    private var sizeCompanyConfidence: CompanyConfidence? = null
    private var eurCompanyConfidence: CompanyConfidence? = null
    private var cornerCompanyConfidence: CompanyConfidence? = null

    /**
     * Stays null until init runs. initDataRequest replaces null with an empty string, but
     * initInfoData passes it on as it is.
     */
    private var thirdId: String? = null

    /**
     * The order matters: thirdId must be read before any request, and initView must assign the
     * adapters and tvInfoBack before initEvent attaches listeners to them.
     */
    override fun init() {
        thirdId = requireArguments().getString("thirdId")
        initView()
        initEvent()
    }

    /**
     * Loads data only while no tab has finished a successful load. After that, resuming leaves the
     * current lists and summary as they are, and reloading happens only through a tab switch or
     * the activity's refresh callback.
     */
    override fun onResume() {
        super.onResume()
        if (!isAsiaLoading && !isSizeLoading && !isEurLoading && !isCornerLoading) {
            initData()
            // The betting tab button is hidden when the host activity reports isSerNum, and shown
            // in every other case, including a host that is not DetailsFootBallActivity.
            getViewOrNull<RadioButton>(R.id.odd_betting_btn)?.visibility = if (mContext is DetailsFootBallActivity && (mContext as DetailsFootBallActivity).isSerNum) View.GONE else View.VISIBLE
        }
    }

    /**
     * leftList backs the overlay's company column. It is refilled from a tab list in initInfo and
     * emptied by cleanLeftData. rightList and rightConvertList are handed to both the Eur detail
     * adapter and the right detail adapter, so filling rightList in responseData() feeds whichever
     * of them is refreshed.
     */
    private var leftList: ArrayList<ListOddEntity> = arrayListOf()
    private var rightList: ArrayList<OddsDetailsEntity> = arrayListOf()
    private var rightConvertList: ArrayList<DataDetailsEntity> = arrayListOf()
    private lateinit var tvInfoBack: TextView

    /**
     * Starts as "0" and is what both detail adapters get at construction. Later assignments here
     * change only this field, not the value those adapters already hold; requests read the field
     * itself.
     */
    private var companyId: String? = "0"
    private var companyName: String? = null
    /**
     * Passed with requestInfoData. It is 1 when a whole company is selected. Otherwise it is the
     * type value from the left adapter callback, where 2 or more selects a detail cell.
     */
    private var panType = 1
    /**
     * Builds all list views once. Each tab list and the overlay lists use
     * FullyLinearLayoutManager, and the four tab lists have nested scrolling turned off.
     */
    private fun initView() {
        getView<LinearLayout>(R.id.ll_company_content).visibility = if (oddsType == ODDS_TYPE_EUR) View.GONE else View.VISIBLE
        getView<LinearLayout>(R.id.ll_eur_company_content).visibility = if (oddsType == ODDS_TYPE_EUR) View.VISIBLE else View.GONE

        getView<MyRecyclerView>(R.id.asia_recycler_view).layoutManager = FullyLinearLayoutManager(mContext)
        getView<MyRecyclerView>(R.id.asia_recycler_view).isNestedScrollingEnabled = false
        mAsiaAdapter = FootballPlateAdapter("plate", mAsiaDataList)
        getView<MyRecyclerView>(R.id.asia_recycler_view).adapter = mAsiaAdapter
        getView<MyRecyclerView>(R.id.size_recycler_view).layoutManager = FullyLinearLayoutManager(mContext)
        getView<MyRecyclerView>(R.id.size_recycler_view).isNestedScrollingEnabled = false
        mSizeAdapter = FootballPlateAdapter("big", mSizeDataList)
        getView<MyRecyclerView>(R.id.size_recycler_view).adapter = mSizeAdapter
        getView<MyRecyclerView>(R.id.eur_recycler_view).layoutManager = FullyLinearLayoutManager(mContext)
        getView<MyRecyclerView>(R.id.eur_recycler_view).isNestedScrollingEnabled = false
        mEurAdapter = FootballPlateAdapter("op", mEurDataList)
        getView<MyRecyclerView>(R.id.eur_recycler_view).adapter = mEurAdapter
        getView<MyRecyclerView>(R.id.corner_recycler_view).layoutManager = FullyLinearLayoutManager(mContext)
        getView<MyRecyclerView>(R.id.corner_recycler_view).isNestedScrollingEnabled = false
        mCornerAdapter = FootballPlateAdapter("jq", mCornerDataList)
        getView<MyRecyclerView>(R.id.corner_recycler_view).adapter = mCornerAdapter

        // Created with ODDS_TYPE_EUR fixed. The right adapter below starts as ODDS_TYPE_ASIA, and
        // responseData() sets its odds type to the current tab before each refresh.
        eurInfoAdapter = FootballPlateDetailsEurAdapter(companyId, ODDS_TYPE_EUR,rightList, rightConvertList)
        getView<MyRecyclerView>(R.id.eur_info_recycle_view).layoutManager = FullyLinearLayoutManager(mContext)
        getView<MyRecyclerView>(R.id.eur_info_recycle_view).adapter = eurInfoAdapter

        //设置头布局
        val headerView = View.inflate(mContext, R.layout.layout_odds_left_foot, null)
        // tvInfoBack lives inside the left adapter's header view, not in the fragment layout, so
        // it has to be found on headerView before the header is added.
        tvInfoBack = headerView.findViewById(R.id.odds_back_txt)
        mLeftAdapter = FootballPlateDetailsLeftAdapter(leftList)
        mLeftAdapter.addHeaderView(headerView)
        getView<MyRecyclerView>(R.id.left_recycler_view).layoutManager = FullyLinearLayoutManager(mContext)
        getView<MyRecyclerView>(R.id.left_recycler_view).adapter = mLeftAdapter

        mRightAdapter = FootballPlateDetailsRightAdapter(companyId, ODDS_TYPE_ASIA, rightList, rightConvertList)
        getView<MyRecyclerView>(R.id.right_recycler_view).layoutManager = FullyLinearLayoutManager(mContext)
        getView<MyRecyclerView>(R.id.right_recycler_view).adapter = mRightAdapter
    }


    /**
     * Wires the scroll hooks, the tab switcher, row taps, overlay close buttons, the activity
     * refresh callback and the per-company delete buttons. Every adapter it touches must already
     * exist, which init guarantees by calling initView first.
     */
    private fun initEvent() {
        //上下滑动事件效果
        getView<MyNestedScrollView>(R.id.my_nested_scroll_view).setNestedScrollViewListener(
            object : NestedScrollViewMoveListener {
                // All five scroll listeners in this method do the same thing: a full downward drag
                // asks the host activity to show its top view. Nothing happens when the host is
                // not DetailsFootBallActivity or the drag is not downward.
                override fun dropDown(isDown: Boolean) {
                    if (isDown) {
                        if (mContext is DetailsFootBallActivity) {
                            (mContext as DetailsFootBallActivity).showTopView()
                        }
                    }
                }
            }
        )
        //上下滑动事件效果
        getView<MyRecyclerView>(R.id.eur_info_recycle_view).setNestedScrollViewListener(
            object : NestedScrollViewMoveListener {
                override fun dropDown(isDown: Boolean) {
                    //向下完全滑动
                    if (isDown) {
                        if (mContext is DetailsFootBallActivity) {
                            (mContext as DetailsFootBallActivity).showTopView()
                        }
                    }
                }
            }
        )
        //上下滑动事件效果
        getView<MyRecyclerView>(R.id.left_recycler_view).setNestedScrollViewListener(
            object : NestedScrollViewMoveListener {
                override fun dropDown(isDown: Boolean) {
                    //向下完全滑动
                    if (isDown) {
                        if (mContext is DetailsFootBallActivity) {
                            (mContext as DetailsFootBallActivity).showTopView()
                        }
                    }
                }
            }
        )
        //上下滑动事件效果
        getView<MyRecyclerView>(R.id.right_recycler_view).setNestedScrollViewListener(
            object : NestedScrollViewMoveListener {
                override fun dropDown(isDown: Boolean) {
                    //向下完全滑动
                    if (isDown) {
                        if (mContext is DetailsFootBallActivity) {
                            (mContext as DetailsFootBallActivity).showTopView()
                        }
                    }
                }
            }
        )
        //上下滑动事件效果
        getView<MyNestedScrollView>(R.id.bettingNestedScrollView).setNestedScrollViewListener(
            (object : NestedScrollViewMoveListener {
                override fun dropDown(isDown: Boolean) {
                    //向下完全滑动
                    if (isDown) {
                        if (mContext is DetailsFootBallActivity) {
                            (mContext as DetailsFootBallActivity).showTopView()
                        }
                    }
                }
            })
        )
        getView<RadioGroup>(R.id.radio_group).setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            // For each button, the tab type is set first, then the matching cached summary is
            // drawn, then the views are shown or hidden by the new type. Betting passes null, so
            // its summary fields read zero. An id not in the list leaves oddsType unchanged but
            // still runs the visibility and reload steps below.
            override fun onCheckedChanged(radioGroup: RadioGroup, i: Int) {
                when (i) {
                    R.id.odd_plate_btn -> {
                        oddsType = ODDS_TYPE_ASIA
                        setOddsChange(asiaCompanyConfidence)
                    }
                    R.id.odd_op_btn -> {
                        oddsType = ODDS_TYPE_EUR
                        setOddsChange(eurCompanyConfidence)

                    }
                    R.id.odd_big_btn -> {
                        oddsType = ODDS_TYPE_SIZE
                        setOddsChange(sizeCompanyConfidence)

                    }
                    R.id.odd_jq_btn -> {
                        oddsType = ODDS_TYPE_CORNER
                        setOddsChange(cornerCompanyConfidence)
                    }
                    R.id.odd_betting_btn -> {
                        oddsType = ODDS_TYPE_BETTING
                        setOddsChange(null)
                    }
                }
                // The company header is shown only for Asia, size and corner; Eur has its own
                // header, and betting shows neither.
                getView<LinearLayout>(R.id.ll_company_content).visibility = if (oddsType == ODDS_TYPE_EUR || oddsType == ODDS_TYPE_BETTING) View.GONE else View.VISIBLE
                getView<LinearLayout>(R.id.ll_eur_company_content).visibility = if (oddsType == ODDS_TYPE_EUR) View.VISIBLE else View.GONE

                getView<MyRecyclerView>(R.id.asia_recycler_view).visibility = if (oddsType == ODDS_TYPE_ASIA) View.VISIBLE else View.GONE
                getView<MyRecyclerView>(R.id.size_recycler_view).visibility = if (oddsType == ODDS_TYPE_SIZE) View.VISIBLE else View.GONE
                getView<MyRecyclerView>(R.id.eur_recycler_view).visibility = if (oddsType == ODDS_TYPE_EUR) View.VISIBLE else View.GONE
                getView<MyRecyclerView>(R.id.corner_recycler_view).visibility = if (oddsType == ODDS_TYPE_CORNER) View.VISIBLE else View.GONE
                // The betting panel and the four tab lists are mutually exclusive, so exactly one
                // of them is visible for each of the five types.
                getView<FrameLayout>(R.id.betting_list_view).visibility = if (oddsType != ODDS_TYPE_BETTING) View.GONE else View.VISIBLE

                // The overlay is closed before loading so it never shows companies from the tab
                // just left. initData then either redraws cached rows or starts a request.
                cleanLeftData()
                initData()
            }
        })
        //点击出现弹框
        mAsiaAdapter.setOnItemClickListener { adapter, _, position ->
            initInfo(mAsiaDataList, position)
        }

        mSizeAdapter.setOnItemClickListener { adapter, _, position ->
            initInfo(mSizeDataList, position)
        }

        // Taps on the first three Eur rows are ignored; only rows from index 3 onwards open the
        // overlay.
        mEurAdapter.setOnItemClickListener { adapter, _, position ->
            if (position < 3) return@setOnItemClickListener
            initInfo(mEurDataList, position)
        }

        mCornerAdapter.setOnItemClickListener { adapter, _, position ->
            initInfo(mCornerDataList, position)
        }


        //取消弹框效果
        tvInfoBack.setOnClickListener {
            cleanLeftData()
        }



        // Callback from the left column. position is the company row, and type picks either the
        // whole company (1) or a detail cell. Selection is exclusive across all rows, the tapped
        // row's id becomes companyId, and a new detail request follows.
        mLeftAdapter.setOddsLeftCompanyInfoListener(object : OddsLeftCompanyInfoListener {
            override fun companyInfoOnClickListener(position: Int, type: Int) {
                val size = leftList.size
                for (i in 0 until size) {
                    if (i == position) {
                        // With type 1 the company row itself is checked and all its cells are
                        // cleared. With any other type the row is unchecked and, in each inner
                        // list of fpDetails, only the cell whose index plus 2 equals type is
                        // checked. For example, type 3 checks index 1 in every inner list.
                        leftList[i].checked = type == 1
                        if (leftList[i].fpDetails != null) {
                            for (j in leftList[i].fpDetails!!) {
                                for (k in j.indices) {
                                    j[k].isChecked = if (type == 1) false else k + 2 == type
                                }
                            }
                        }
                    } else {
                        // Every row other than the tapped one loses its own checked flag and all
                        // cell flags. A null fpDetails is skipped.
                        leftList[i].checked = false
                        if (leftList[i].fpDetails != null) {
                            for (j in leftList[i].fpDetails!!) {
                                for (k in j.indices) {
                                    j[k].isChecked = false
                                }
                            }
                        }
                    }

                    if (i == position) {
                        companyId = leftList[i].id
                    }
                }
                // The whole list is redrawn because flags on other rows may have changed as well
                // as the tapped one.
                mLeftAdapter.notifyDataSetChanged()
                panType = type
                initInfoData()
            }
        })

        //取消弹框效果
        getView<ImageView>(R.id.iv_back_icon).setOnClickListener {
            cleanLeftData()
        }
        getView<TextView>(R.id.tv_back).setOnClickListener {
            cleanLeftData()
        }
        (mContext as? DetailsFootBallActivity)?.setIRefreshListenerOdds(
            object : IRefreshListener {
                // Clears only the current tab's loaded flag, so initData skips the cache and
                // requests again. The cached lists of the other tabs stay as they are. Betting has
                // no flag and requests on every initData.
                override fun onRefresh() {
                    if (oddsType == ODDS_TYPE_ASIA)
                        isAsiaLoading = false
                    if (oddsType == ODDS_TYPE_SIZE)
                        isSizeLoading = false
                    if (oddsType == ODDS_TYPE_EUR)
                        isEurLoading = false
                    if (oddsType == ODDS_TYPE_CORNER)
                        isCornerLoading = false
                    initData()
                }
            }
        )

        getViewOrNull<TextView>(R.id.tvCustomizedBtn)?.setOnClickListener(OddsFragmentClickListener(this))
        // Delete buttons are wired for Asia, size and Eur only. The corner adapter gets none, and
        // delCompanyShowItemData has no corner branch.
        mAsiaAdapter.setDelCompanyListener(object : ViewChildClickListener {
            override fun onClick(position: Int) {
                delCompanyShowItemData(ODDS_TYPE_ASIA, position)
            }
        })

        mSizeAdapter.setDelCompanyListener(object : ViewChildClickListener {
            override fun onClick(position: Int) {
                delCompanyShowItemData(ODDS_TYPE_SIZE, position)
            }
        })

        mEurAdapter.setDelCompanyListener(object : ViewChildClickListener {
            override fun onClick(position: Int) {
                // As with row taps, delete taps on the first three Eur rows are ignored.
                if (position < 3) return
                delCompanyShowItemData(ODDS_TYPE_EUR, position)
            }
        })

    }

    /**
     * Removes a company from both the stored id list and the shown list, then requests the tab
     * again with the shorter id list. A type with no branch, such as corner, does nothing.
     */
    private fun delCompanyShowItemData(type: Int, position: Int) {
        when (type) {
            ODDS_TYPE_ASIA -> {
                // At least one Asia company must remain, so with one row or fewer a toast is shown
                // and nothing is stored or removed.
                if (mAsiaDataList.size <= 1) {
                    ToastUtils.toast(R.string.odds_customized_choose_company_count_tips)
                    return
                }
                // The stored list is rebuilt without the deleted id and without blank pieces, each
                // id followed by a comma. For example, "5,8,12," minus id 8 splits into 5, 8, 12
                // and a blank piece, and is stored as "5,12,". If the id is not stored, only
                // blanks are dropped.
                val idsArrays = PreferenceUtil.getString("odds_type_asia_company", "")?.split(",")
                val idsBuffer = StringBuffer()
                idsArrays?.forEach {
                    if (it != mAsiaDataList[position].id && !TextUtils.isEmpty(it)) {
                        idsBuffer.append("$it,")
                    }
                }
                PreferenceUtil.commitString("odds_type_asia_company", "$idsBuffer")
                mAsiaDataList.removeAt(position)
                mAsiaAdapter.notifyDataSetChanged()
                initDataRequest()
            }

            ODDS_TYPE_EUR -> {
                // More than four rows are needed. Taps on the first three are ignored, so after a
                // deletion at least one row from index 3 onwards remains.
                if (mEurDataList.size <= 4) {
                    ToastUtils.toast(R.string.odds_customized_choose_company_count_tips)
                    return
                }
                val idsArrays = PreferenceUtil.getString("odds_type_eur_company", "")?.split(",")
                val idsBuffer = StringBuffer()
                idsArrays?.forEach {
                    if (it != mEurDataList[position].id && !TextUtils.isEmpty(it)) {
                        idsBuffer.append("$it,")
                    }
                }
                PreferenceUtil.commitString("odds_type_eur_company", "$idsBuffer")
                mEurDataList.removeAt(position)
                mEurAdapter.notifyDataSetChanged()
                initDataRequest()
            }

            ODDS_TYPE_SIZE -> {
                if (mSizeDataList.size <= 1) {
                    ToastUtils.toast(R.string.odds_customized_choose_company_count_tips)
                    return
                }
                val idsArrays = PreferenceUtil.getString("odds_type_size_company", "")?.split(",")
                val idsBuffer = StringBuffer()
                idsArrays?.forEach {
                    if (it != mSizeDataList[position].id && !TextUtils.isEmpty(it)) {
                        idsBuffer.append("$it,")
                    }
                }
                PreferenceUtil.commitString("odds_type_size_company", "$idsBuffer")
                mSizeDataList.removeAt(position)
                mSizeAdapter.notifyDataSetChanged()
                initDataRequest()
            }
        }

    }

    /**
     * Reads the stored id list for the current tab. Corner and betting have no stored list and get
     * an empty string. The result is sent with every list request and also decides in responseData
     * whether the company list is fetched.
     */
    private fun getCustomizedCompanyIds(): String {
        var companyIds = ""
        return when (oddsType) {
            ODDS_TYPE_ASIA -> {
                companyIds = PreferenceUtil.getString("odds_type_asia_company", "")
                companyIds
            }
            ODDS_TYPE_EUR -> {
                companyIds = PreferenceUtil.getString("odds_type_eur_company", "")
                companyIds
            }
            ODDS_TYPE_SIZE -> {
                companyIds = PreferenceUtil.getString("odds_type_size_company", "")
                companyIds
            }
            else -> companyIds
        }
    }

    /**
     * Fills the summary panel from one CompanyConfidence. Every null field becomes 0, and a null
     * or empty totScore becomes "-", so passing null draws a panel of zeros.
     */
    private fun setOddsChange(companyConfidence: CompanyConfidence?) {
        getViewOrNull<TextView>(R.id.tvCustomizedBtn)?.visibility = if (oddsType == ODDS_TYPE_ASIA || oddsType == ODDS_TYPE_SIZE || oddsType == ODDS_TYPE_EUR) View.VISIBLE else View.GONE
        // The customize button is shown only for the tabs that have a stored id list. The change
        // section is hidden for corner.
        getView<LinearLayout>(R.id.odds_newly_change).visibility = if (oddsType == ODDS_TYPE_CORNER) View.GONE else View.VISIBLE
        //动盘的时候取消 角球类型更改的数据显示
        val dw_num = companyConfidence?.dwNum ?: 0
        val tot_score = if (TextUtils.isEmpty(companyConfidence?.totScore ?: "")) "-" else companyConfidence?.totScore ?: ""
        val oddType = companyConfidence?.oddsType ?: 0
        val companys = companyConfidence?.companys ?: 0
        val hwType = companyConfidence?.hwType ?: 0
        val hwNum = companyConfidence?.hwNum ?: 0
        val gwType = companyConfidence?.gwType ?: 0
        val gwNum = companyConfidence?.gwNum ?: 0
        val dwType = companyConfidence?.dwType ?: 0

        // Each side has its own pair of codes: home uses 1 and 2, guest uses 3 and 4, draw uses 5
        // and 6, and each pair maps to enhance and weaken. Any other code, including the 0
        // default, adds nothing to the text.
        val hwTypeStr = when (hwType) {
            1 -> getStr(R.string.football_odds_enhanceConfidence)
            2 -> getStr(R.string.football_odds_weakenConfidence)
            else -> ""
        }
        val gwTypeStr = when (gwType) {
            3 -> getStr(R.string.football_odds_enhanceConfidence)
            4 -> getStr(R.string.football_odds_weakenConfidence)
            else -> ""
        }
        val dwTypeStr = when (dwType) {
            5 -> getStr(R.string.football_odds_enhanceConfidence)
            6 -> getStr(R.string.football_odds_weakenConfidence)
            else -> ""
        }
        // oddsType on the confidence picks the sentence. Value 2 lists home, draw and guest; value
        // 3 lists the home and guest counts around tot_score; any other value lists home and guest
        // only.
        when (oddType) {
            2 -> {
                getView<TextView>(R.id.odds_context_detail_txt).text =
                    "$companys${getStr(R.string.football_odds_companyNum)}${getStr(R.string.football_odds_comma)}${getStr(R.string.football_odds_have)}$hwNum${getStr(R.string.football_odds_jiadui)}${getStr(R.string.football_odds_homeConfidence)}$hwTypeStr" + "${getStr(R.string.football_odds_comma)}${dw_num}${getStr(R.string.football_odds_jiadui)}${getStr(R.string.football_odds_drawConfidence)}$dwTypeStr${getStr(R.string.football_odds_comma)}$gwNum${getStr(R.string.football_odds_jiadui)}${getStr(R.string.football_odds_guestConfidence)}$gwTypeStr"
            }
            3 -> {
                getView<TextView>(R.id.odds_context_detail_txt).text =
                    "$companys${getStr(R.string.football_odds_companyNum)}${getStr(R.string.football_odds_comma)}${getStr(R.string.football_odds_have)}$hwNum${getStr(R.string.football_odds_jiadui)}${getStr(R.string.football_score_dy)}$tot_score${getStr(R.string.football_score_xx)}$hwTypeStr" + "${getStr(R.string.football_odds_comma)}$gwNum${getStr(R.string.football_odds_jiadui)}${getStr(R.string.football_score_xy)}$tot_score${getStr(R.string.football_score_xx)}$gwTypeStr"
            }
            else -> {
                getView<TextView>(R.id.odds_context_detail_txt).text =
                    "$companys${getStr(R.string.football_odds_companyNum)}${getStr(R.string.football_odds_comma)}${getStr(R.string.football_odds_have)}$hwNum${getStr(R.string.football_odds_jiadui)}${getStr(R.string.football_odds_homeConfidence)}$hwTypeStr" + "${getStr(R.string.football_odds_comma)}$gwNum${getStr(R.string.football_odds_jiadui)}${getStr(R.string.football_odds_guestConfidence)}$gwTypeStr"
            }
        }
        getView<TextView>(R.id.homewin_num).text = hwNum.toString() + getStr(R.string.football_odds_jia)
        getView<TextView>(R.id.draw_num).text = dw_num.toString() + getStr(R.string.football_odds_jia)
        getView<TextView>(R.id.guestwin_num).text = gwNum.toString() + getStr(R.string.football_odds_jia)
        // With oddType 3 the draw label is emptied and the home and guest labels are built around
        // tot_score. Otherwise all three labels get the fixed side text plus the mapped type text.
        if (oddType != 3) {
            getView<TextView>(R.id.homewin_confidence).text =
                getStr(R.string.football_odds_homeWinConfidence) + hwTypeStr
            getView<TextView>(R.id.draw_confidence).text = getStr(R.string.football_odds_drawConfidence) + dwTypeStr
            getView<TextView>(R.id.guestwin_confidence).text =
                getStr(R.string.football_odds_guestWinConfidence) + gwTypeStr
        } else {
            getView<TextView>(R.id.homewin_confidence).text =
                getStr(R.string.football_score_da) + tot_score + getStr(R.string.football_score_xx) + hwTypeStr
            getView<TextView>(R.id.draw_confidence).text = ""
            getView<TextView>(R.id.guestwin_confidence).text =
                getStr(R.string.football_score_xiao) + tot_score + getStr(R.string.football_score_xx) + gwTypeStr
        }


        // Each bar is that side's share of companys as a percentage, rounded half up by adding 0.5
        // before truncating. For example, hwNum 3 and companys 7 give 42.857 + 0.5 = 43.357, so
        // the bar shows 43. With companys 0 every bar is set to 0.
        val homeProgress = if (companys == 0) 0 else (hwNum * 100.0 / companys + 0.5).toInt()
        getView<ContentLoadingProgressBar>(R.id.homewin_progress).progress = homeProgress
        val dwProgress = if (companys == 0) 0 else (dw_num * 100.0 / companys + 0.5).toInt()
        getView<ContentLoadingProgressBar>(R.id.draw_progress).progress = dwProgress
        val gwProgress = if (companys == 0) 0 else (gwNum * 100.0 / companys + 0.5).toInt()
        getView<ContentLoadingProgressBar>(R.id.guestwin_progress).progress = gwProgress
        // The draw row is shown only for oddType 2, matching the only sentence variant that
        // mentions a draw count.
        getView<LinearLayout>(R.id.odds_draw_ll).visibility = if (oddType == 2) View.VISIBLE else View.GONE
    }


    /**
     * 展示弹框
     */
    private fun initInfo(list: ArrayList<ListOddEntity>, position: Int) {
        // leftList holds the same entity objects as the tab's list, so checked flags set here also
        // change those rows. All flags are cleared first so that only the tapped company is
        // checked. panType is set to 1 because the company is shown as a whole.
        leftList.clear()
        leftList.addAll(list)
        getView<FrameLayout>(R.id.fl_info_content).visibility = View.VISIBLE
        getView<LinearLayout>(R.id.ll_eur_info_content).visibility = if (oddsType == ODDS_TYPE_EUR) View.VISIBLE else View.GONE
        getView<LinearLayout>(R.id.ll_odds_info_content).visibility = if (oddsType != ODDS_TYPE_EUR) View.VISIBLE else View.GONE
        for (left in leftList) {
            left.checked = false
        }
        leftList[position].checked = true
        companyId = leftList[position].id
        panType = 1
        companyName = leftList[position].name
        getView<TextView>(R.id.tv_odds_company_name).text = isEmptyDef(companyName)
        mLeftAdapter.notifyDataSetChanged()
        initInfoData()
    }

    /**
     * 清空组件中数据
     */
    private fun cleanLeftData() {
        //清空上次的数据
        leftList.clear()
        getView<FrameLayout>(R.id.fl_info_content).visibility = View.GONE
    }

    /**
     * 展示列表请求
     */
    private fun initInfoData() {
        // Asks for detail data of the selected company or cell. The answer comes back through
        // loading(), noData() or the no-argument responseData().
        mPresenter.requestInfoData(thirdId, oddsType, companyId, panType)
    }

    /**
     * 展示列表请求
     */
    private fun initData() {
        // Cache check. If the current tab already loaded, its stored rows are shown with a success
        // or no-data state and the method returns without a request. Betting and any tab not yet
        // loaded fall through and start a request.
        when (oddsType) {
            ODDS_TYPE_ASIA -> {
                if (isAsiaLoading) {
                    setState(if (mAsiaDataList?.size != 0) LOADING_DATA_SUCCESS else LOADING_DATA_NOTDATA)
                    getView<MyRecyclerView>(R.id.asia_recycler_view).visibility = View.VISIBLE
                    mAsiaAdapter.notifyDataSetChanged()
                    return
                }
            }
            ODDS_TYPE_SIZE -> {
                if (isSizeLoading) {
                    setState(if (mSizeDataList?.size != 0) LOADING_DATA_SUCCESS else LOADING_DATA_NOTDATA)
                    getView<MyRecyclerView>(R.id.size_recycler_view).visibility = View.VISIBLE
                    mSizeAdapter.notifyDataSetChanged()

                    return
                }
            }
            ODDS_TYPE_EUR -> {
                if (isEurLoading) {
                    setState(if (mEurDataList?.size != 0) LOADING_DATA_SUCCESS else LOADING_DATA_NOTDATA)
                    getView<MyRecyclerView>(R.id.eur_recycler_view).visibility = View.VISIBLE
                    mEurAdapter.notifyDataSetChanged()

                    return
                }
            }
            ODDS_TYPE_CORNER -> {
                if (isCornerLoading) {
                    setState(if (mCornerDataList?.size != 0) LOADING_DATA_SUCCESS else LOADING_DATA_NOTDATA)
                    getView<MyRecyclerView>(R.id.corner_recycler_view).visibility = View.VISIBLE
                    mCornerAdapter.notifyDataSetChanged()

                    return
                }
            }
        }

        // The loading panel is shown before the request so the host activity's responseOver is not
        // called until an answer arrives.
        setState(LOADING_DATA_START)
        initDataRequest()
    }

    /**
     * 选中当前的那个就请求那个数据数据
     */
    fun initDataRequest() {
        // Public so the click listener for the customize button can reload the tab. Sends the
        // current tab and its stored company ids, with a null thirdId replaced by an empty string.
        mPresenter.requestData(thirdId ?: "", oddsType, getCustomizedCompanyIds())
    }


    /**
     * 设置下状态
     * -101010 加载中，-110111 无数据，-100110 网络错误，-111000 成功
     */
    private fun setState(code: Int) {
        // A success code hides all three panels. Every code except LOADING_DATA_START also tells
        // the host activity that the response is over.
        getView<LinearLayout>(R.id.loadingLl).visibility = if (code == LOADING_DATA_START) View.VISIBLE else View.GONE
        getView<LinearLayout>(R.id.noDatasLl).visibility = if (code == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        getView<LinearLayout>(R.id.networkErrorLl).visibility = if (code == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
        val activity = mContext
        if (code != LOADING_DATA_START && activity is DetailsFootBallActivity) {
            activity.responseOver()
        }
    }

    /**
     * 数据回来请求数据
     */
    override fun responseData(requestType: Int) {
        // Handles a list answer for requestType, which need not equal the current oddsType. The
        // matching cache, summary, rows and loaded flag are updated together. listOdd must be
        // non-null here or the forced unwrap throws.
        setState(LOADING_DATA_SUCCESS)
        when (requestType) {
            ODDS_TYPE_ASIA -> {
                asiaCompanyConfidence = mPresenter.getData().companyConfidence
                setOddsChange(asiaCompanyConfidence)
                mAsiaDataList.clear()
                mAsiaDataList.addAll(mPresenter.getData().listOdd!!)
                mAsiaAdapter.notifyDataSetChanged()
                // The flag is set only after the rows are stored, so initData will later treat
                // this tab as cached, and onResume stops calling initData.
                isAsiaLoading = true
            }
            ODDS_TYPE_SIZE -> {
                sizeCompanyConfidence = mPresenter.getData().companyConfidence
                setOddsChange(sizeCompanyConfidence)
                mSizeDataList.clear()
                mSizeDataList.addAll(mPresenter.getData().listOdd!!)
                mSizeAdapter.notifyDataSetChanged()
                isSizeLoading = true
            }
            ODDS_TYPE_EUR -> {
                eurCompanyConfidence = mPresenter.getData().companyConfidence
                setOddsChange(eurCompanyConfidence)
                mEurDataList.clear()
                mEurDataList.addAll(mPresenter.getData().listOdd!!)
                mEurAdapter.notifyDataSetChanged()
                isEurLoading = true
            }
            ODDS_TYPE_CORNER -> {
                cornerCompanyConfidence = mPresenter.getData().companyConfidence
                setOddsChange(cornerCompanyConfidence)
                mCornerDataList.clear()
                mCornerDataList.addAll(mPresenter.getData().listOdd!!)
                mCornerAdapter.notifyDataSetChanged()
                isCornerLoading = true
            }
            ODDS_TYPE_BETTING -> {
                setBettingOddsData(mPresenter.getBettingInfoData())
            }
        }

        // When the current tab has no stored ids, the presenter is asked for the company list of
        // that tab. The check uses oddsType rather than requestType.
        if (TextUtils.isEmpty(getCustomizedCompanyIds())) {
            mPresenter.requestOddsCompanyList(oddsType)
        }
        ((mContext) as? DetailsFootBallActivity)?.responseOver()
    }


    /**
     * 数据为空时清空对应列表
     */
    override fun noData(requestType: Int) {
        // Empties only the list for requestType. Its loaded flag is left unchanged, and betting
        // clears nothing here.
        when (requestType) {
            ODDS_TYPE_ASIA -> {
                mAsiaDataList.clear()
                mAsiaAdapter.notifyDataSetChanged()
            }
            ODDS_TYPE_SIZE -> {
                mSizeDataList.clear()
                mSizeAdapter.notifyDataSetChanged()
            }
            ODDS_TYPE_EUR -> {
                mEurDataList.clear()
                mEurAdapter.notifyDataSetChanged()
            }
            ODDS_TYPE_CORNER -> {
                mCornerDataList.clear()
                mCornerAdapter.notifyDataSetChanged()
            }
        }

        //更改下面的显示数据
        setOddsChange(null)
        // Besides showing the no-data panel, this also calls the activity's responseOver through
        // setState.
        setState(LOADING_DATA_NOTDATA)
    }


    /**
     * Shows the loading label of whichever overlay matches the current tab: the Eur detail view or
     * the common detail view.
     */
    override fun loading() {
        if (oddsType == ODDS_TYPE_EUR) {
            getView<TextView>(R.id.eur_info_loading).visibility = View.VISIBLE
        } else {
            getView<TextView>(R.id.info_loading).visibility = View.VISIBLE
        }
    }

    /**
     * Shows the no-data panel of the overlay for the current tab. The matching loading label is
     * hidden only by responseData().
     */
    override fun noData() {
        if (oddsType == ODDS_TYPE_EUR) {
            getView<LinearLayout>(R.id.eur_info_no_data).visibility = View.VISIBLE
        } else {
            getView<LinearLayout>(R.id.info_no_data).visibility = View.VISIBLE
        }
    }

    /**
     * details must be non-null or the forced unwrap throws. The adapter for the current tab is
     * refreshed from the shared rightList, and both of that overlay's loading and no-data panels
     * are hidden.
     */
    override fun responseData() {
        rightList.clear()
        rightList.addAll(mPresenter.getInfoData().details!!)
        if (oddsType == ODDS_TYPE_EUR) {
            eurInfoAdapter.refreshData()
            eurInfoAdapter.notifyDataSetChanged()
            getView<TextView>(R.id.eur_info_loading).visibility = View.GONE
            getView<LinearLayout>(R.id.eur_info_no_data).visibility = View.GONE
        } else {
            // The odds type is set before refreshData so the right adapter uses the current tab's
            // type when it builds its rows.
            mRightAdapter.setOddsType(oddsType)
            mRightAdapter.refreshData()
            mRightAdapter.notifyDataSetChanged()
            getView<TextView>(R.id.info_loading).visibility = View.GONE
            getView<LinearLayout>(R.id.info_no_data).visibility = View.GONE
        }
    }

    /**
     * Fills the betting panel from three groups. ratio and odd each fill a plain row and a let
     * row, and other is routed by playType to one of three helpers. Null entries in any group are
     * skipped.
     */
    private fun setBettingOddsData(data: BettingOddsInfoBean) {
        // The eight ratio fields are blanked first, so a row with no matching entry shows empty
        // text. If two entries target the same row, the later one wins.
        getViewOrNull<TextView>(R.id.tvRatioNum)?.text = ""
        getViewOrNull<TextView>(R.id.tvRatioWin)?.text = ""
        getViewOrNull<TextView>(R.id.tvRatioFlat)?.text = ""
        getViewOrNull<TextView>(R.id.tvRatioLost)?.text = ""
        getViewOrNull<TextView>(R.id.tvRatioLetNum)?.text = ""
        getViewOrNull<TextView>(R.id.tvRatioLetWin)?.text = ""
        getViewOrNull<TextView>(R.id.tvRatioLetFlat)?.text = ""
        getViewOrNull<TextView>(R.id.tvRatioLetLost)?.text = ""
        data.ratio?.forEach {
            it ?: return@forEach //空数据跳过

            // content is comma-separated and fills up to three fields in order; missing positions
            // get empty text and extra ones are ignored. For example, "1.5,3.2" fills the first
            // two fields and blanks the third.
            val ratios = it.content?.split(",")
            if (it.letNum == 0) {
                getViewOrNull<TextView>(R.id.tvRatioNum)?.text = "(${it.letNum})"
                ratios?.let { s ->
                    getViewOrNull<TextView>(R.id.tvRatioWin)?.text = if (s.size >= 1) ratios[0] else ""
                    getViewOrNull<TextView>(R.id.tvRatioFlat)?.text = if (s.size >= 2) ratios[1] else ""
                    getViewOrNull<TextView>(R.id.tvRatioLost)?.text = if (s.size >= 3) ratios[2] else ""
                }
            } else {
                getViewOrNull<TextView>(R.id.tvRatioLetNum)?.text = buildString {
                    // A positive letNum gets a plus sign and zero goes to the plain row. For
                    // example, 1 shows "(+1)" and -1 shows "(-1)".
                    if (it.letNum ?: 0 > 0) {
                        append("(+")
                    } else {
                        append("(")
                    }
                    append("${it.letNum})")
                }
                ratios?.let { s ->
                    getViewOrNull<TextView>(R.id.tvRatioLetWin)?.text = if (s.size >= 1) ratios[0] else ""
                    getViewOrNull<TextView>(R.id.tvRatioLetFlat)?.text = if (s.size >= 2) ratios[1] else ""
                    getViewOrNull<TextView>(R.id.tvRatioLetLost)?.text = if (s.size >= 3) ratios[2] else ""
                }
            }
        }

        // The odd group follows the same rules as the ratio group above, with its own eight fields
        // blanked first.
        getViewOrNull<TextView>(R.id.tvOddNum)?.text = ""
        getViewOrNull<TextView>(R.id.tvOddWin)?.text = ""
        getViewOrNull<TextView>(R.id.tvOddFlat)?.text = ""
        getViewOrNull<TextView>(R.id.tvOddLost)?.text = ""
        getViewOrNull<TextView>(R.id.tvOddLetNum)?.text = ""
        getViewOrNull<TextView>(R.id.tvOddLetWin)?.text = ""
        getViewOrNull<TextView>(R.id.tvOddLetFlat)?.text = ""
        getViewOrNull<TextView>(R.id.tvOddLetLost)?.text = ""
        data.odd?.forEach {
            it ?: return@forEach //空数据跳过
            val odds = it.content?.split(",")
            if (it.letNum == 0) {
                getViewOrNull<TextView>(R.id.tvOddNum)?.text = "(${it.letNum})"
                odds?.let { s ->
                    getViewOrNull<TextView>(R.id.tvOddWin)?.text = if (s.size >= 1) odds[0] else ""
                    getViewOrNull<TextView>(R.id.tvOddFlat)?.text = if (s.size >= 2) odds[1] else ""
                    getViewOrNull<TextView>(R.id.tvOddLost)?.text = if (s.size >= 3) odds[2] else ""
                }
            } else {
                getViewOrNull<TextView>(R.id.tvOddLetNum)?.text = buildString {
                    if (it.letNum ?: 0 > 0) {
                        append("(+")
                    } else {
                        append("(")
                    }
                    append("${it.letNum})")
                }
                odds?.let { s ->
                    getViewOrNull<TextView>(R.id.tvOddLetWin)?.text = if (s.size >= 1) odds[0] else ""
                    getViewOrNull<TextView>(R.id.tvOddLetFlat)?.text = if (s.size >= 2) odds[1] else ""
                    getViewOrNull<TextView>(R.id.tvOddLetLost)?.text = if (s.size >= 3) odds[2] else ""
                }
            }
        }

        // Unlike the two groups above, the fields filled by these helpers are not blanked first. A
        // playType missing from other leaves its fields with their earlier text, and playType
        // values not listed here are ignored.
        data.other?.forEach {
            it ?: return@forEach  //空数据跳过
            when (it.playType) {
                7 -> {
                    setBettingOddsWinOrLost(it)
                }
                26 -> {
                    setBettingOddsTotalGoal(it)
                }

                27 -> {
                    setBettingOddsScore(it)
                }
            }
        }
    }

    /**
     * Fills eight goal fields from comma-separated content by index 0 to 7; missing positions get
     * empty text. Null content blanks all eight.
     */
    private fun setBettingOddsTotalGoal(data: BettingOddInfoDataBean) {
        val list = data.content?.split(",")
        if (list != null) {
            getViewOrNull<TextView>(R.id.tvGoal0)?.text =
                if (list.size >= 1) list[0] else ""
            getViewOrNull<TextView>(R.id.tvGoal1)?.text =
                if (list.size >= 2) list[1] else ""
            getViewOrNull<TextView>(R.id.tvGoal2)?.text =
                if (list.size >= 3) list[2] else ""
            getViewOrNull<TextView>(R.id.tvGoal3)?.text =
                if (list.size >= 4) list[3] else ""
            getViewOrNull<TextView>(R.id.tvGoal4)?.text =
                if (list.size >= 5) list[4] else ""
            getViewOrNull<TextView>(R.id.tvGoal5)?.text =
                if (list.size >= 6) list[5] else ""
            getViewOrNull<TextView>(R.id.tvGoal6)?.text =
                if (list.size >= 7) list[6] else ""
            getViewOrNull<TextView>(R.id.tvGoal7)?.text =
                if (list.size >= 8) list[7] else ""
        } else {
            getViewOrNull<TextView>(R.id.tvGoal0)?.text = ""
            getViewOrNull<TextView>(R.id.tvGoal1)?.text = ""
            getViewOrNull<TextView>(R.id.tvGoal2)?.text = ""
            getViewOrNull<TextView>(R.id.tvGoal3)?.text = ""
            getViewOrNull<TextView>(R.id.tvGoal4)?.text = ""
            getViewOrNull<TextView>(R.id.tvGoal5)?.text = ""
            getViewOrNull<TextView>(R.id.tvGoal6)?.text = ""
            getViewOrNull<TextView>(R.id.tvGoal7)?.text = ""
        }
    }

    /**
     * Fills 31 fields from comma-separated content in a fixed order: indices 0 to 12 go to the win
     * fields, 13 to 17 to the flat fields, and 18 to 30 to the lost fields. Missing positions get
     * empty text, and null content blanks all of them.
     */
    private fun setBettingOddsScore(data: BettingOddInfoDataBean) {
        val list = data.content?.split(",")
        if (list != null) {
            getViewOrNull<TextView>(R.id.tvWinOther)?.text =
                if (list.size >= 1) list[0] else ""
            getViewOrNull<TextView>(R.id.tvWinOne)?.text =
                if (list.size >= 2) list[1] else ""
            getViewOrNull<TextView>(R.id.tvWinTwo)?.text =
                if (list.size >= 3) list[2] else ""
            getViewOrNull<TextView>(R.id.tvWinThree)?.text =
                if (list.size >= 4) list[3] else ""
            getViewOrNull<TextView>(R.id.tvWinFour)?.text =
                if (list.size >= 5) list[4] else ""
            getViewOrNull<TextView>(R.id.tvWinFive)?.text =
                if (list.size >= 6) list[5] else ""
            getViewOrNull<TextView>(R.id.tvWinSix)?.text =
                if (list.size >= 7) list[6] else ""
            getViewOrNull<TextView>(R.id.tvWinSeven)?.text =
                if (list.size >= 8) list[7] else ""
            getViewOrNull<TextView>(R.id.tvWinEight)?.text =
                if (list.size >= 9) list[8] else ""
            getViewOrNull<TextView>(R.id.tvWinNight)?.text =
                if (list.size >= 10) list[9] else ""
            getViewOrNull<TextView>(R.id.tvWinTen)?.text =
                if (list.size >= 11) list[10] else ""
            getViewOrNull<TextView>(R.id.tvWinEleven)?.text =
                if (list.size >= 12) list[11] else ""
            getViewOrNull<TextView>(R.id.tvWinTwelve)?.text =
                if (list.size >= 13) list[12] else ""

            getViewOrNull<TextView>(R.id.tvFlatOther)?.text =
                if (list.size >= 14) list[13] else ""
            getViewOrNull<TextView>(R.id.tvFlatZero)?.text =
                if (list.size >= 15) list[14] else ""
            getViewOrNull<TextView>(R.id.tvFlatOne)?.text =
                if (list.size >= 16) list[15] else ""
            getViewOrNull<TextView>(R.id.tvFlatTwo)?.text =
                if (list.size >= 17) list[16] else ""
            getViewOrNull<TextView>(R.id.tvFlatThree)?.text =
                if (list.size >= 18) list[17] else ""

            getViewOrNull<TextView>(R.id.tvLostOther)?.text =
                if (list.size >= 19) list[18] else ""
            getViewOrNull<TextView>(R.id.tvLostOne)?.text =
                if (list.size >= 20) list[19] else ""
            getViewOrNull<TextView>(R.id.tvLostTwo)?.text =
                if (list.size >= 21) list[20] else ""
            getViewOrNull<TextView>(R.id.tvLostThree)?.text =
                if (list.size >= 22) list[21] else ""
            getViewOrNull<TextView>(R.id.tvLostFour)?.text =
                if (list.size >= 23) list[22] else ""
            getViewOrNull<TextView>(R.id.tvLostFive)?.text =
                if (list.size >= 24) list[23] else ""
            getViewOrNull<TextView>(R.id.tvLostSix)?.text =
                if (list.size >= 25) list[24] else ""
            getViewOrNull<TextView>(R.id.tvLostSeven)?.text =
                if (list.size >= 26) list[25] else ""
            getViewOrNull<TextView>(R.id.tvLostEight)?.text =
                if (list.size >= 27) list[26] else ""
            getViewOrNull<TextView>(R.id.tvLostNight)?.text =
                if (list.size >= 28) list[27] else ""
            getViewOrNull<TextView>(R.id.tvLostTen)?.text =
                if (list.size >= 29) list[28] else ""
            getViewOrNull<TextView>(R.id.tvLostEleven)?.text =
                if (list.size >= 30) list[29] else ""
            getViewOrNull<TextView>(R.id.tvLostTwelve)?.text =
                if (list.size >= 31) list[30] else ""
        } else {
            getViewOrNull<TextView>(R.id.tvWinOther)?.text = ""
            getViewOrNull<TextView>(R.id.tvWinOne)?.text = ""
            getViewOrNull<TextView>(R.id.tvWinTwo)?.text = ""
            getViewOrNull<TextView>(R.id.tvWinThree)?.text = ""
            getViewOrNull<TextView>(R.id.tvWinFour)?.text = ""
            getViewOrNull<TextView>(R.id.tvWinFive)?.text = ""
            getViewOrNull<TextView>(R.id.tvWinSix)?.text = ""
            getViewOrNull<TextView>(R.id.tvWinSeven)?.text = ""
            getViewOrNull<TextView>(R.id.tvWinEight)?.text = ""
            getViewOrNull<TextView>(R.id.tvWinNight)?.text = ""
            getViewOrNull<TextView>(R.id.tvWinTen)?.text = ""
            getViewOrNull<TextView>(R.id.tvWinEleven)?.text = ""
            getViewOrNull<TextView>(R.id.tvWinTwelve)?.text = ""

            getViewOrNull<TextView>(R.id.tvFlatOther)?.text = ""
            getViewOrNull<TextView>(R.id.tvFlatZero)?.text = ""
            getViewOrNull<TextView>(R.id.tvFlatOne)?.text = ""
            getViewOrNull<TextView>(R.id.tvFlatTwo)?.text = ""
            getViewOrNull<TextView>(R.id.tvFlatThree)?.text = ""

            getViewOrNull<TextView>(R.id.tvLostOther)?.text = ""
            getViewOrNull<TextView>(R.id.tvLostOne)?.text = ""
            getViewOrNull<TextView>(R.id.tvLostTwo)?.text = ""
            getViewOrNull<TextView>(R.id.tvLostThree)?.text = ""
            getViewOrNull<TextView>(R.id.tvLostFour)?.text = ""
            getViewOrNull<TextView>(R.id.tvLostFive)?.text = ""
            getViewOrNull<TextView>(R.id.tvLostSix)?.text = ""
            getViewOrNull<TextView>(R.id.tvLostSeven)?.text = ""
            getViewOrNull<TextView>(R.id.tvLostEight)?.text = ""
            getViewOrNull<TextView>(R.id.tvLostNight)?.text = ""
            getViewOrNull<TextView>(R.id.tvLostTen)?.text = ""
            getViewOrNull<TextView>(R.id.tvLostEleven)?.text = ""
            getViewOrNull<TextView>(R.id.tvLostTwelve)?.text = ""
        }
    }

    /**
     * Fills nine fields from comma-separated content by index 0 to 8; missing positions get empty
     * text. Null content blanks all nine.
     */
    private fun setBettingOddsWinOrLost(data: BettingOddInfoDataBean) {
        val list = data.content?.split(",")
        if (list != null) {
            getViewOrNull<TextView>(R.id.tvWinOrLoseOne)?.text =
                if (list.size >= 1) list[0] else ""
            getViewOrNull<TextView>(R.id.tvWinOrLoseTwo)?.text =
                if (list.size >= 2) list[1] else ""
            getViewOrNull<TextView>(R.id.tvWinOrLoseThree)?.text =
                if (list.size >= 3) list[2] else ""
            getViewOrNull<TextView>(R.id.tvWinOrLoseFour)?.text =
                if (list.size >= 4) list[3] else ""
            getViewOrNull<TextView>(R.id.tvWinOrLoseFive)?.text =
                if (list.size >= 5) list[4] else ""
            getViewOrNull<TextView>(R.id.tvWinOrLoseSix)?.text =
                if (list.size >= 6) list[5] else ""
            getViewOrNull<TextView>(R.id.tvWinOrLoseSeven)?.text =
                if (list.size >= 7) list[6] else ""
            getViewOrNull<TextView>(R.id.tvWinOrLoseEight)?.text =
                if (list.size >= 8) list[7] else ""
            getViewOrNull<TextView>(R.id.tvWinOrLoseNight)?.text =
                if (list.size >= 9) list[8] else ""
        } else {
            getViewOrNull<TextView>(R.id.tvWinOrLoseOne)?.text = ""
            getViewOrNull<TextView>(R.id.tvWinOrLoseTwo)?.text = ""
            getViewOrNull<TextView>(R.id.tvWinOrLoseThree)?.text = ""
            getViewOrNull<TextView>(R.id.tvWinOrLoseFour)?.text = ""
            getViewOrNull<TextView>(R.id.tvWinOrLoseFive)?.text = ""
            getViewOrNull<TextView>(R.id.tvWinOrLoseSix)?.text = ""
            getViewOrNull<TextView>(R.id.tvWinOrLoseSeven)?.text = ""
            getViewOrNull<TextView>(R.id.tvWinOrLoseEight)?.text = ""
            getViewOrNull<TextView>(R.id.tvWinOrLoseNight)?.text = ""
        }
    }
}
