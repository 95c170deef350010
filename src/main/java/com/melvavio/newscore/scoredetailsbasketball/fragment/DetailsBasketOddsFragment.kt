/*
 * Shows a basketball match's odds from several companies in four tabs (asiaLet, asiaSize, euro,
 * kaili), each with its own list, adapter and loaded flag, plus a side panel with one company's
 * detail rows. Choosing a tab sets oddsType, shows that tab's list, closes the panel and calls
 * initData. initData either shows the cached list or asks the presenter for data and queues the
 * tab in requestOddsTypes. The presenter answers through loading, responseData and noData with a
 * request code: list results are stored under the queued tab, and detail results fill the
 * right-hand list. The kaili tab is always requested as "euro" and keeps only the items after the
 * first three.
 */
package com.melvavio.newscore.scoredetailsbasketball.fragment

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.scorelistbasketballbean.CompanyOddBean
import com.melvavio.data.bean.scorelistbasketballbean.DataOddInfoItemBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.getStr
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.listener.IRefreshListener
import com.melvavio.newscore.listener.NestedScrollViewMoveListener
import com.melvavio.newscore.listener.OddsLeftCompanyInfoListener
import com.melvavio.newscore.scoredetailsbasketball.activity.DetailsBasketBallActivity
import com.melvavio.newscore.scoredetailsbasketball.adapter.oddadapter.BasketOddAdapter
import com.melvavio.newscore.scoredetailsbasketball.adapter.oddadapter.DetailsBasketLeftAdapter
import com.melvavio.newscore.scoredetailsbasketball.adapter.oddadapter.DetailsBasketRightAdapter
import com.melvavio.newscore.widget.FullyLinearLayoutManager
import com.melvavio.newscore.widget.MyNestedScrollView
import com.melvavio.newscore.widget.MyRecyclerView

class DetailsBasketOddsFragment : ViewFragment<IBaseContract.IDetailsBasketOddsPresenter>(),
    IBaseContract {
    // 本地加载过亚指赔率
    private var isAsiaLoading = false
    // 本地加载过欧赔赔率
    private var isEurLoading = false
    // 本地加载过大小赔率
    private var isSizeLoading = false
    // 本地加载过凯利指数赔率
    private var isKailiLoading = false
    // 已首次加载过赔率数据
    private var isFastLoading = false
    /**
     * One adapter per tab, each bound in initView to its own data list. The number given to each
     * adapter is also the one passed to initInfo for that tab, except asiaSize, which uses 3
     * there.
     */
    private lateinit var adapterEuro : BasketOddAdapter
    private lateinit var adapterLet : BasketOddAdapter
    private lateinit var adapterSize : BasketOddAdapter
    private lateinit var adapterKaili : BasketOddAdapter
    /**
     * Request codes that loading, responseData and noData compare against: 1 is a company odds
     * list request and 2 is a detail request for one company.
     */
    private val REQUSET_DATA_CODE = 1
    private val REQUSET_DATA_INFO_CODE = 2
    /**
     * Selected tab key. It is only ever "asiaLet", "asiaSize", "euro" or "kaili", and it starts on
     * asiaLet. initData, the refresh listener and both response handlers branch on these exact
     * strings.
     */
    private var oddsType = "asiaLet"
    // Odds types of the list requests not yet answered, oldest first; responseData and noData
    // store each result under its request's type.
    private val requestOddsTypes = ArrayList<String>()
    // 欧赔数据
    private val mEurDataList: MutableList<CompanyOddBean> = ArrayList()
    // 亚盘数据
    private val mAsiaDataList: MutableList<CompanyOddBean> = ArrayList()
    // 大小球赔率数据
    private val mSizeDataList: MutableList<CompanyOddBean> = ArrayList()
    // 凯利指数指数
    private val mKailiDataList: MutableList<CompanyOddBean> = ArrayList()

    // 左侧菜单数据
    private val leftList: MutableList<CompanyOddBean> = ArrayList()
    // 右侧菜单数据
    private val rightList: MutableList<DataOddInfoItemBean> = ArrayList()
    /**
     * The left panel lists the companies of the tab whose row was tapped, and the right panel
     * shows the detail rows of the company checked on the left.
     */
    private lateinit var adapterLeft: DetailsBasketLeftAdapter
    private lateinit var adapterRight: DetailsBasketRightAdapter
    /**
     * oddsId of the company checked in the left panel. initInfoData sends it with the detail
     * request; it stays "" until a row is tapped.
     */
    private var companyId: String? = ""

    /**
     * The presenter is created with this fragment and reports back through the IBaseContract
     * callbacks below.
     */
    override fun initPresenter(): IBaseContract.IDetailsBasketOddsPresenter {
        return DetailsBasketOddsPresenter(this)
    }

    /**
     * initView must run before initEvent, because initEvent attaches listeners to the adapters
     * that initView creates.
     */
    override fun init() {
        initView()
        initEvent()
    }

    override fun getViewResId(): Int =
        R.layout.fragment_basket_datail_odds_layout

    /**
     * The four odds lists disable nested scrolling and use FullyLinearLayoutManager, so they
     * scroll with the surrounding MyNestedScrollView rather than on their own.
     */
    private fun initView() {
        val recyclerView = requireView().findViewById<MyRecyclerView>(R.id.recyclerViewEuro)
        recyclerView.layoutManager = FullyLinearLayoutManager(mContext)
        recyclerView.isNestedScrollingEnabled = false
        adapterEuro = BasketOddAdapter(1, mEurDataList)
        recyclerView.adapter = adapterEuro
        
        val recyclerViewLet = requireView().findViewById<MyRecyclerView>(R.id.recyclerViewLet)
        recyclerViewLet.layoutManager = FullyLinearLayoutManager(mContext)
        recyclerViewLet.isNestedScrollingEnabled = false
        adapterLet = BasketOddAdapter(3, mAsiaDataList)
        recyclerViewLet.adapter = adapterLet

        val recyclerViewSize = requireView().findViewById<MyRecyclerView>(R.id.recyclerViewSize)
        recyclerViewSize.layoutManager = FullyLinearLayoutManager(mContext)
        recyclerViewSize.isNestedScrollingEnabled = false
        adapterSize = BasketOddAdapter(4, mSizeDataList)
        recyclerViewSize.adapter = adapterSize

        val recyclerViewKaili = requireView().findViewById<MyRecyclerView>(R.id.recyclerViewKaili)
        recyclerViewKaili.layoutManager = FullyLinearLayoutManager(mContext)
        recyclerViewKaili.isNestedScrollingEnabled = false
        adapterKaili = BasketOddAdapter(2, mKailiDataList)
        recyclerViewKaili.adapter = adapterKaili

        val leftRecyclerView = requireView().findViewById<MyRecyclerView>(R.id.left_recycler_view)
        leftRecyclerView.layoutManager = FullyLinearLayoutManager(mContext)
        adapterLeft = DetailsBasketLeftAdapter(leftList)
        leftRecyclerView.adapter = adapterLeft
        val rightRecyclerView = requireView().findViewById<MyRecyclerView>(R.id.right_recycler_view)
        rightRecyclerView.layoutManager = FullyLinearLayoutManager(mContext)
        // The right adapter starts in type 3, the Asian layout. initInfo switches it to the tapped
        // tab's type before each detail request.
        adapterRight = DetailsBasketRightAdapter(3, rightList)
        rightRecyclerView.adapter = adapterRight
    }

    /**
     * Pulling down in the outer scroll view or in either side panel asks the host activity to show
     * its top view.
     */
    private fun initEvent() {
        val nestedScrollView = requireView().findViewById<MyNestedScrollView>(R.id.my_nested_scroll_view)
        nestedScrollView.setNestedScrollViewListener(object : NestedScrollViewMoveListener{
            override fun dropDown(isDown: Boolean) {
                if (isDown) {
                    (mContext as DetailsBasketBallActivity).showTopView()
                }
            }
        })
        val leftRecyclerView = requireView().findViewById<MyRecyclerView>(R.id.left_recycler_view)
        leftRecyclerView.setNestedScrollViewListener(object : NestedScrollViewMoveListener{
            override fun dropDown(isDown: Boolean) {
                if (isDown) {
                    (mContext as DetailsBasketBallActivity).showTopView()
                }
            }
        })
        val rightRecyclerView = requireView().findViewById<MyRecyclerView>(R.id.right_recycler_view)
        rightRecyclerView.setNestedScrollViewListener(object : NestedScrollViewMoveListener{
            override fun dropDown(isDown: Boolean) {
                if (isDown) {
                    (mContext as DetailsBasketBallActivity).showTopView()
                }
            }
        })

        // A tab change resets the whole screen. It shows only the matching list, relabels the two
        // pairs of column titles, closes the detail panel and loads data for the new tab.
        requireView().findViewById<RadioGroup>(R.id.radio_group).setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener{
            override fun onCheckedChanged(group: RadioGroup?, type: Int) {
                when (type) {
                    R.id.oddBtnEuro -> {
                        oddsType = "euro"
                    }
                    R.id.oddBtnLet -> {
                        oddsType = "asiaLet"
                    }
                    R.id.oddBtnSize -> {
                        oddsType = "asiaSize"
                    }
                    R.id.oddBtnKaili -> {
                        oddsType = "kaili"
                    }
                }
                requireView().findViewById<MyRecyclerView>(R.id.recyclerViewEuro).visibility = if (oddsType == "euro") View.VISIBLE else View.GONE
                requireView().findViewById<MyRecyclerView>(R.id.recyclerViewLet).visibility = if (oddsType == "asiaLet") View.VISIBLE else View.GONE
                requireView().findViewById<MyRecyclerView>(R.id.recyclerViewSize).visibility = if (oddsType == "asiaSize") View.VISIBLE else View.GONE
                requireView().findViewById<MyRecyclerView>(R.id.recyclerViewKaili).visibility = if (oddsType == "kaili") View.VISIBLE else View.GONE

                // euro has no case here. initData hides ll_company_content for euro and shows the
                // separate euro header container instead.
                when (oddsType) {
                    "asiaLet" -> {
                        requireView().findViewById<TextView>(R.id.tvTitleLetFirst).text = getStr(R.string.foot_team_info_ke)
                        requireView().findViewById<TextView>(R.id.tvTitleRightFirst).text = getStr(R.string.foot_team_info_zu)
                        requireView().findViewById<TextView>(R.id.tvTitleLetJishi).text = getStr(R.string.foot_team_info_ke)
                        requireView().findViewById<TextView>(R.id.tvTitleRightJishi).text =  getStr(R.string.foot_team_info_zu)
                    }
                    "asiaSize" -> {
                        requireView().findViewById<TextView>(R.id.tvTitleLetFirst).text = getStr(R.string.analysis_history_battle_text_max)
                        requireView().findViewById<TextView>(R.id.tvTitleRightFirst).text = getStr(R.string.analysis_history_battle_text_min)
                        requireView().findViewById<TextView>(R.id.tvTitleLetJishi).text = getStr(R.string.analysis_history_battle_text_max)
                        requireView().findViewById<TextView>(R.id.tvTitleRightJishi).text = getStr(R.string.analysis_history_battle_text_min)
                    }
                    "kaili" -> {
                        requireView().findViewById<TextView>(R.id.tvTitleLetFirst).text = getStr(R.string.foot_team_info_ke)
                        requireView().findViewById<TextView>(R.id.tvTitleRightFirst).text = getStr(R.string.foot_team_info_zu)
                        requireView().findViewById<TextView>(R.id.tvTitleLetJishi).text = getStr(R.string.foot_team_info_ke)
                        requireView().findViewById<TextView>(R.id.tvTitleRightJishi).text = getStr(R.string.foot_team_info_zu)
                    }
                }
                // The panel is closed before loading, so the detail rows of the previous tab are
                // never shown under the new one.
                cleanLeftData()
                initData()
            }
        })

        // The euro list keeps every item it receives, while the kaili list drops the first three
        // in responseData. So a euro position is an index into the full list, and a kaili position
        // already skips those items.
        adapterEuro.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, position: Int) {
                if (position > 2) {// 前三项不响应点击
                    initInfo(mEurDataList, position, 1)
                }
            }
        })

        // Both asiaLet and asiaSize open the panel with the Asian title row (type 3).
        adapterLet.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, position: Int) {
                initInfo(mAsiaDataList, position, 3)
            }
        })

        adapterSize.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, position: Int) {
                initInfo(mSizeDataList, position, 3)
            }
        })

        adapterKaili.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, position: Int) {
                initInfo(mKailiDataList, position, 2)
            }

        })

        // Re-checks only the tapped company, records its oddsId and fetches its details. The left
        // list and the type set by initInfo stay unchanged.
        adapterLeft.setOddsLeftCompanyInfoListener(object : OddsLeftCompanyInfoListener {
            override fun companyInfoOnClickListener(position: Int, type: Int) {
                for (i in leftList.indices) {
                    leftList[i].checked = i == position
                    if (i == position) {
                        companyId = leftList[i].oddsId
                    }
                }
                adapterLeft.notifyDataSetChanged()
                initInfoData()
            }
        })

        // All three close icons do the same thing: they empty both panels and hide the detail
        // area.
        requireView().findViewById<ImageView>(R.id.ivAsiaCloseIcon).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                cleanLeftData()
            }

        })
        requireView().findViewById<ImageView>(R.id.ivEuroCloseIcon).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                cleanLeftData()
            }

        })
        requireView().findViewById<ImageView>(R.id.ivKailiCloseIcon).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                cleanLeftData()
            }

        })

        // The refresh listener is registered only when the host is DetailsBasketBallActivity. A
        // refresh clears the loaded flag of the current tab only, so initData requests that tab
        // again. Other tabs keep their cached lists.
        if (mContext is DetailsBasketBallActivity) {
            (mContext as DetailsBasketBallActivity).setIRefreshListenerOdds(object : IRefreshListener {
                    override fun onRefresh() {
                        when (oddsType) {
                            "asiaLet" -> isAsiaLoading = false
                            "asiaSize" -> isSizeLoading = false
                            "euro" -> isEurLoading = false
                            "kaili" -> isKailiLoading = false
                        }
                        initData()
                    }
                })
        }
    }
    /**
     * isFastLoading becomes true only after a list response arrives. Until then, every resume
     * retries the load, for example after a noData result. After that, a resume sends no request.
     */
    override fun onResume() {
        super.onResume()
        if (!isFastLoading) {
            initData()
        }
    }
    /**
     * The euro tab uses its own company header, and the other tabs share ll_company_content.
     * Exactly one of the two is visible.
     */
    private fun initData() {
        requireView().findViewById<LinearLayout>(R.id.ll_eur_company_content).visibility = if (oddsType == "euro") View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.ll_company_content).visibility = if (oddsType == "euro") View.GONE else View.VISIBLE

        when (oddsType) {
            "asiaLet" -> {
                // Once a type has loaded, initData shows the cached list (or the empty state) and
                // sends no request. The activity refresh listener clears the current type's flag
                // first, so it requests again. Otherwise only a type that never loaded, or ended
                // in noData, is fetched.
                if (isAsiaLoading) {
                    setState(if (mAsiaDataList.size != 0) LOADING_DATA_SUCCESS else LOADING_DATA_NOTDATA)
                    return
                }
            }
            "asiaSize" -> {
                if (isSizeLoading) {
                    setState(if (mSizeDataList.size != 0) LOADING_DATA_SUCCESS else LOADING_DATA_NOTDATA)
                    return
                }
            }
            "euro" -> {
                if (isEurLoading) {
                    setState(if (mEurDataList.size != 0) LOADING_DATA_SUCCESS else LOADING_DATA_NOTDATA)
                    return
                }
            }
            "kaili" -> {
                if (isKailiLoading) {
                    setState(if (mKailiDataList.size != 0) LOADING_DATA_SUCCESS else LOADING_DATA_NOTDATA)
                    return
                }
            }
        }
        // Reached only when the current tab has no loaded flag. noData never sets a flag, so a tab
        // that came back empty is requested again on its next visit.
        setState(LOADING_DATA_START)
        // kaili has no request type of its own: it uses the euro data, and responseData trims the
        // first three items for it.
        val type = if (oddsType == "kaili") "euro" else oddsType
        // Queued before the request is sent, so the answer can be matched to this tab even if the
        // user switches tabs first. For example, taps on asiaSize and then euro queue [asiaSize,
        // euro], and the first answer fills the size list.
        requestOddsTypes.add(oddsType)
        mPresenter.requestData(DetailsBasketBallActivity.mThirdId, type)
    }

    /**
     * Only detail requests show a spinner here. List requests show their loading state through
     * setState(LOADING_DATA_START) in initData.
     */
    override fun loading(type: Int) {
        if (type == REQUSET_DATA_INFO_CODE) {
            requireView().findViewById<TextView>(R.id.info_loading).visibility = View.VISIBLE
        }
    }

    /**
     * Each list branch replaces its list completely and sets its tab's loaded flag, so later
     * visits to that tab use the cache. The result is taken from mPresenter.getData() at the
     * moment the callback runs.
     */
    override fun responseData(type: Int) {
        if (type == REQUSET_DATA_CODE) {
            isFastLoading = true
            // The result is stored under the odds type it was requested with, not the tab
            // selected when it arrives.
            when (if (requestOddsTypes.isNotEmpty()) requestOddsTypes.removeAt(0) else oddsType) {
                "asiaLet" -> {
                    isAsiaLoading = true
                    mAsiaDataList.clear()
                    mAsiaDataList.addAll(mPresenter.getData())
                    adapterLet.notifyDataSetChanged()
                }
                "asiaSize" -> {
                    isSizeLoading = true
                    mSizeDataList.clear()
                    mSizeDataList.addAll(mPresenter.getData())
                    adapterSize.notifyDataSetChanged()
                }
                "euro" -> {
                    isEurLoading = true
                    mEurDataList.clear()
                    mEurDataList.addAll(mPresenter.getData())
                    adapterEuro.notifyDataSetChanged()
                }
                "kaili" -> {
                    isKailiLoading = true
                    mKailiDataList.clear()
                    // Only indices 3 and above are copied. For example, 5 items from the presenter
                    // leave 2 kaili rows, and 3 or fewer leave the list empty but still mark kaili
                    // as loaded.
                    for (i in mPresenter.getData().indices) {
                        if (i > 2) {
                            mKailiDataList.add(mPresenter.getData()[i])
                        }
                    }
                    adapterKaili.notifyDataSetChanged()
                }
            }
            // The success state is set even if the stored result went to a tab that is not on
            // screen.
            setState(LOADING_DATA_SUCCESS)
        } else if (type == REQUSET_DATA_INFO_CODE) {
            // Detail rows are replaced completely, and the spinner and the empty view are both
            // hidden.
            rightList.clear()
            rightList.addAll(mPresenter.getInfoData())
            adapterRight.notifyDataSetChanged()
            requireView().findViewById<TextView>(R.id.info_loading).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.info_no_data).visibility = View.GONE
        }
    }

    /**
     * Clears the list of the tab the request was queued for but leaves its loaded flag unset, so
     * that tab is fetched again when it is next shown.
     */
    override fun noData(type: Int) {
        if (type == REQUSET_DATA_CODE) {
            when (if (requestOddsTypes.isNotEmpty()) requestOddsTypes.removeAt(0) else oddsType) {
                "asiaLet" -> {
                    mAsiaDataList.clear()
                    adapterLet.notifyDataSetChanged()
                }
                "asiaSize" -> {
                    mSizeDataList.clear()
                    adapterSize.notifyDataSetChanged()
                }
                "euro" -> {
                    mEurDataList.clear()
                    adapterEuro.notifyDataSetChanged()
                }
                "kaili" -> {
                    mKailiDataList.clear()
                    adapterKaili.notifyDataSetChanged()
                }
            }
            setState(LOADING_DATA_NOTDATA)
        } else if (type == REQUSET_DATA_INFO_CODE) {
            // For a detail request with no rows, the spinner is swapped for the empty view inside
            // the panel, and the odds list state is left as it was.
            requireView().findViewById<TextView>(R.id.info_loading).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.info_no_data).visibility = View.VISIBLE
        }
    }
    // -101010 加载中, -110111 无数据, -100110 网络错误, -111000 成功
    private fun setState(state: Int) {
        // Each state shows at most one of the three overlays. LOADING_DATA_SUCCESS matches none of
        // them, so it hides all three.
        requireView().findViewById<LinearLayout>(R.id.loadingLl).visibility = if (state == LOADING_DATA_START) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.noDatasLl).visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.networkErrorLl).visibility = if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
    }
    /**
     * leftList is cleared without notifying its adapter, and the panel holding both lists is
     * hidden.
     */
    private fun cleanLeftData() {
        leftList.clear()
        rightList.clear()
        adapterRight.notifyDataSetChanged()
        requireView().findViewById<LinearLayout>(R.id.ll_odds_info_content).visibility = View.GONE
    }

    /**
     * type picks the panel's title row: 1 for euro, 2 for kaili, 3 for the Asian tabs. position
     * must be a valid index into list, because it is used directly on the copy.
     */
    private fun initInfo(list: MutableList<CompanyOddBean>, position: Int, type: Int) {
        requireView().findViewById<LinearLayout>(R.id.ll_odds_info_content).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.llEuroTitleContent).visibility = if (type == 1) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.llKailiTitleContent).visibility = if (type == 2) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.llAsiaTitleContent).visibility = if (type == 3) View.VISIBLE else View.GONE
        // The copy holds the same bean objects as the tab's list. Setting checked here therefore
        // also changes the beans in that tab's list.
        leftList.clear()
        leftList.addAll(list)
        for (bean in leftList) {
            bean.checked = false
        }
        leftList[position].checked = true
        this@DetailsBasketOddsFragment.companyId = leftList[position].oddsId
        adapterLeft.notifyDataSetChanged()
        // The right adapter's type is set before the request, so the incoming rows are drawn with
        // this tab's layout.
        adapterRight.setType(type)
        initInfoData()
    }

    /**
     * The detail request uses the same tab-to-request mapping as initData, with kaili sent as
     * euro, together with the current companyId.
     */
    private fun initInfoData() {
        val thisType = if (oddsType == "kaili") "euro" else oddsType
        mPresenter.requestInfoData(DetailsBasketBallActivity.mThirdId, thisType, companyId)
    }


    /**
     * Does nothing once the fragment is detached, because initData calls requireView(). Otherwise
     * it behaves like a tab visit: it shows the cached list, or requests one if the current tab
     * has not loaded.
     */
    fun onRefresh() {
        if (this.isDetached) {
            return
        }
        initData()
    }

    /**
     * Empty. This fragment handles every result through the overload that takes a request code.
     */
    override fun responseData() {}

    companion object {
        /**
         * Takes no arguments. The match is identified through DetailsBasketBallActivity.mThirdId
         * when requests are made.
         */
        fun newInstance(): DetailsBasketOddsFragment {
            return DetailsBasketOddsFragment()
        }
    }
}
