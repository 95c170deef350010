/*
 * Shows one user's basketball betting recommendations as a paged list under a summary header, with
 * two play types that can each be filtered by bet codes and a free flag. Each presenter request
 * carries a request code. The callbacks loading, responseData, noData and onError switch on that
 * code: code 1 drives the full-screen state panels and code 2 drives the list footer. pageNum,
 * dataList, isLoadingMore and the filter fields are shared between the request builders and these
 * callbacks. init must have run before any callback arrives, since the callbacks use the views and
 * adapter it creates.
 */
package com.melvavio.newscore.recommend.fragment

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.melvavio.data.bean.bettingrecommend.RecommendItemBean
import com.melvavio.newscore.R
import com.melvavio.newscore.backgroundAlpha
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getDra
import com.melvavio.newscore.getStr
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.listener.BettingRecommendInfoListener
import com.melvavio.newscore.listener.IRefreshListener
import com.melvavio.newscore.listener.NestedScrollViewMoveListener
import com.melvavio.newscore.listener.PullUpLoadingListener
import com.melvavio.newscore.recommend.activity.BettingRecommendBasketInfoActivity
import com.melvavio.newscore.socialcircles.activity.SocialCirclesExpertInfoActivity
import com.melvavio.newscore.socialcircles.adapter.SocialCirclesUserInfoBettingBasketAdapter
import com.melvavio.newscore.utils.ToastUtils
import kotlinx.android.synthetic.main.fargment_betting_recommend_basket_expert_info_layout.view.*

class BettingRecommendBasketExpertInfoFragment : ViewFragment<IBaseContract.IBettingRecommendBasketExpertInfoPresenter>(),
    IBaseContract {

    // Built once in initView over dataList, so rows change by editing dataList and notifying the
    // adapter; it also holds the header and footer views.
    private lateinit var adapter: SocialCirclesUserInfoBettingBasketAdapter //适配器
    // Both codes are passed to the presenter and come back in every callback, selecting the
    // whole-screen path (1) or the footer path (2).
    private val REQUEST_DATA_CODE = 1 //请求列表数据Code
    private val REQUEST_DATA_MORE_CODE = 2 //请求更多列表数据Code
    private lateinit var mLoadMore: TextView //加载更多
    private lateinit var mProgressBar: ProgressBar

    private lateinit var tvChooseOne: TextView
    private lateinit var tvChooseTwo: TextView
    private lateinit var tvTotal: TextView
    private lateinit var tvTotalDesc: TextView
    private lateinit var tvHit: TextView
    private lateinit var tvHitDesc: TextView
    private lateinit var tvRate: TextView
    private lateinit var tvRateDesc: TextView

    // Reset to 1 by onRefreshData and raised by one only when a response adds rows, so
    // pullUpLoadMore stays blocked until a page with rows has arrived.
    private var pageNum = 1 //下拉刷新分页
    private var dataList = ArrayList<RecommendItemBean>() //列表数据类集合

    // Set true only by a successful first-page response; onResume requests data only while it is
    // false, so coming back to the fragment does not reload data already shown.
    private var isLoading: Boolean = false //是否已加载过数据
    // Guards against overlapping load-more requests: set when one is sent, cleared by the
    // load-more success, no-data and error callbacks and by onResume.
    private var isLoadingMore: Boolean = false

    private var userId: String? = null //用户Id

    // Either "1" or "2"; setReteData compares it with each stats entry's dateType and picks the
    // matching header texts.
    private var rateType = "1" //切换状态

    private var playerType = 0  //当前选中的玩法 0亚盘  1竞彩
    // Comma-separated bet codes sent with requests and rebuilt by the filter popups; an empty
    // string is replaced by the default codes when a request is built.
    private var playerTypeAsia: String = "14,15" //投注方式asia 默认让球和大小
    // Sent as the request's free flag: 0 when Free was chosen in the popup, otherwise 2.
    private var playerTypeAsiaFree = 2 // 选中免费为0，否则为2
    private var playerTypeJc: String = "10,11,12,13" //投注方式竞彩 默认全部
    private var playerTypeJcFree = 2 // 选中免费为0，否则为2

    private lateinit var moreContentView: View //加载更多布局

    //下拉箭头图标
    private lateinit var checkboxUp: Drawable
    // Bounds are set in initView because setCompoundDrawables draws with the drawable's own
    // bounds. checkboxOpen marks the active title, checkboxShut the other title, and checkboxUp a
    // title whose popup is open.
    private lateinit var checkboxOpen: Drawable
    private lateinit var checkboxShut: Drawable

    override fun initPresenter(): IBaseContract.IBettingRecommendBasketExpertInfoPresenter {
        return BettingRecommendBasketExpertInfoPresenter(this)
    }

    override fun getViewResId(): Int {
        return R.layout.fargment_betting_recommend_basket_expert_info_layout
    }

    override fun init() {
        // These keys must match the ones newInstance writes; a missing gameTypeKey reads as 0,
        // which selects the first play type.
        userId = requireArguments().getString("thirdId")
        playerType = requireArguments().getInt("gameTypeKey")
        initView()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        // A pending load-more ended when the fragment paused.
        isLoadingMore = false
        if (!isLoading) {
            initData()
        }
    }

    /**
     * 初始化图标、列表及头部布局
     */
    private fun initView() {
        checkboxOpen = getDra(R.mipmap.sanjiaoxing)!!
        checkboxShut = getDra(R.mipmap.icon_xiajiantou)!!
        checkboxUp = getDra(R.mipmap.sanjiaoxingz)!!
        // Without explicit bounds these drawables would not appear when passed to
        // setCompoundDrawables.
        checkboxOpen.setBounds(0, 0, checkboxOpen.minimumWidth, checkboxOpen.minimumHeight)
        checkboxShut.setBounds(0, 0, checkboxShut.minimumWidth, checkboxShut.minimumHeight)
        checkboxUp.setBounds(0, 0, checkboxUp.minimumWidth, checkboxUp.minimumHeight)
        // Must come after the drawable setup above, since it hands those drawables to the title
        // views.
        setTitleStarte()
        requireView().recycleView.layoutManager = LinearLayoutManager(mContext)
        // The adapter is not attached to the RecyclerView here; responseData attaches it once the
        // first page has loaded.
        adapter = SocialCirclesUserInfoBettingBasketAdapter(dataList)

        moreContentView = View.inflate(mContext, R.layout.item_listfooter_more_layout, null)
        mLoadMore = moreContentView.findViewById(R.id.load_more)
        mProgressBar = moreContentView.findViewById(R.id.pull_to_refresh_progress)
        // The footer shows load-more progress and messages and is updated only by the code-2
        // callbacks and addListData.
        adapter.addFooterView(moreContentView)

        val headView = View.inflate(mContext, R.layout.fragment_betting_user_info_head_layout, null)
        tvChooseOne = headView.findViewById(R.id.tvChooseOne)
        tvChooseTwo = headView.findViewById(R.id.tvChooseTwo)
        tvTotal = headView.findViewById(R.id.tvTotal)
        tvTotalDesc = headView.findViewById(R.id.tvTotalDesc)
        tvHit = headView.findViewById(R.id.tvHit)
        tvHitDesc = headView.findViewById(R.id.tvHitDesc)
        tvRate = headView.findViewById(R.id.tvRate)
        tvRateDesc = headView.findViewById(R.id.tvRateDesc)
        adapter.addHeaderView(headView)
    }

    private fun initEvent() {
        // A downward drag asks the host activity to show its top view; under any other host
        // nothing happens.
        requireView().recycleView.setNestedScrollViewListener(object : NestedScrollViewMoveListener {
            override fun dropDown(isDown: Boolean) {
                if (isDown)
                    if (mContext is SocialCirclesExpertInfoActivity)
                        (mContext as SocialCirclesExpertInfoActivity).showTopView()
            }
        })
        // 列表自动加载更多
        adapter.setPullUpLoading(object : PullUpLoadingListener {
            override fun onPullUpLoading() {
                pullUpLoadMore()
            }
        })
        // Tapping the footer runs the same guarded load-more as auto-loading, so it can retry
        // after an error message.
        moreContentView.setOnClickListener {
            pullUpLoadMore()
        }
        // Switching the stats window only re-renders the header from data the presenter already
        // holds; no request is sent.
        tvChooseOne.setOnClickListener {
            if (rateType != "1") {
                rateType = "1"
                setReteData()
            }
        }
        tvChooseTwo.setOnClickListener {
            if (rateType != "2") {
                rateType = "2"
                setReteData()
            }
        }
        adapter.setBettingRecommendInfoListener(object : BettingRecommendInfoListener {
            // Only tjId is used; it goes to the detail screen under the same thirdId key this
            // fragment reads.
            override fun onInfoJump(tjId: String?, realAI: Boolean, realType: String?) {
                startActivity(
                    Intent(mContext, BettingRecommendBasketInfoActivity::class.java)
                        .putExtra("thirdId", tjId)
                )
            }
        })
        requireView().networkErrorBtn.setOnClickListener {
            onRefreshData()
        }
        // Lets the host activity trigger a page-1 reload; this hook is registered only when the
        // host is SocialCirclesExpertInfoActivity.
        if (mContext is SocialCirclesExpertInfoActivity) {
            (mContext as SocialCirclesExpertInfoActivity)
                .setIRefreshListenerBetting(object : IRefreshListener {
                    override fun onRefresh() {
                        onRefreshData()
                    }
                })
        }
        //亚盘切换
        requireView().tvTitleBtnAsia.setOnClickListener {
            // Tapping the inactive title switches the play type and reloads from page 1; tapping
            // the active title opens its filter popup instead.
            if (playerType != 0) {
                playerType = 0
                setTitleStarte()
                onRefreshData()
            } else {
                typeChooseAsia()
            }
        }
        //竞彩切换
        requireView().tvTitleBtnJc.setOnClickListener {
            if (playerType != 1) {
                playerType = 1
                setTitleStarte()
                onRefreshData()
            } else {
                typeChooseJc()
            }
        }
    }

    /**
     * 切换亚盘和竞彩标题的高亮和置灰
     */
    private fun setTitleStarte() {
        // The active play type gets the head color and the open arrow, and the other gets the
        // default color and the shut arrow.
        requireView().tvTitleBtnAsia.setTextColor(
            getCol(
                mContext,
                if (playerType == 0) R.color.base_head_color else R.color.txt_def_color_000
            )
        )
        requireView().tvTitleBtnAsia.setCompoundDrawables(null, null, if (playerType == 0) {
            checkboxOpen
        } else {
            checkboxShut
        }, null)
        requireView().tvTitleBtnJc.setTextColor(
            getCol(
                mContext,
                if (playerType == 1) R.color.base_head_color else R.color.txt_def_color_000
            )
        )
        requireView().tvTitleBtnJc.setCompoundDrawables(null, null, if (playerType == 1) {
            checkboxOpen
        } else {
            checkboxShut
        }, null)
    }

    // Requests page pageNum on the first-page path. Example: with play type 0 and playerTypeAsia
    // "" (only Free chosen), the codes sent are "14,15" with free flag 0.
    private fun initData() {
        mPresenter.requestData(
            REQUEST_DATA_CODE,
            pageNum,
            if (playerType == 0) {
                if (playerTypeAsia.isEmpty()) "14,15" else playerTypeAsia
            } else {
                if (playerTypeJc.isEmpty()) "10,11,12,13" else playerTypeJc
            },
            userId,
            if (playerType == 0) playerTypeAsiaFree else playerTypeJcFree
        )
    }

    // Resets paging but leaves dataList alone; old rows are cleared only when the new first page
    // succeeds, so after an error they stay on screen.
    private fun onRefreshData() {
        pageNum = 1
        initData()
    }

    // Has no body; every callback in this fragment goes through the typed overload below.
    override fun responseData() {

    }

    override fun responseData(type: Int) {
        if (type == REQUEST_DATA_CODE) {
            setState(LOADING_DATA_SUCCESS)
            isLoading = true
            // Refreshes the header stats from the new presenter data before the rows are replaced.
            setReteData()
            // Clearing first makes a page-1 response replace the list instead of appending to it.
            dataList.clear()
            addListData()
            // Setting the adapter re-binds the list each time; the first success is also the first
            // time the adapter is attached.
            requireView().recycleView.adapter = adapter
        } else if (type == REQUEST_DATA_MORE_CODE) {
            mProgressBar.visibility = View.GONE
            mLoadMore.setText(R.string.list_load_more)
            isLoadingMore = false
            addListData()
        }
    }

    private fun addListData() {
        // Takes rows from the presenter's first data entry. Example: on page 1 with 10 rows, the
        // rows are appended and pageNum becomes 2, which unlocks pullUpLoadMore. An empty or null
        // list leaves pageNum unchanged and sets the footer to the no-more-data text.
        if (mPresenter.getData().size != 0 && !mPresenter.getData()[0].list.isNullOrEmpty()) {
            dataList.addAll(mPresenter.getData()[0].list!!)
            adapter.notifyDataSetChanged()
            pageNum++
        } else {
            mProgressBar.visibility = View.GONE
            mLoadMore.setText(R.string.list_load_more_no_data)
        }
    }

    // A first-page request shows the full-screen loading panel, while a load-more request only
    // shows the footer spinner and loading text.
    override fun loading(type: Int) {
        if (type == REQUEST_DATA_CODE) {
            setState(LOADING_DATA_START)
        } else if (type == REQUEST_DATA_MORE_CODE) {
            mProgressBar.visibility = View.VISIBLE
            mLoadMore.setText(R.string.number_loading_txt)
        }
    }

    // For load-more, only the footer changes and the rows already shown stay; clearing
    // isLoadingMore lets a later pull try again.
    override fun noData(type: Int) {
        if (type == REQUEST_DATA_CODE) {
            setState(LOADING_DATA_NOTDATA)
        } else if (type == REQUEST_DATA_MORE_CODE) {
            mProgressBar.visibility = View.GONE
            mLoadMore.setText(R.string.list_load_more_no_data)
            isLoadingMore = false
        }
    }

    // Clearing isLoadingMore on a load-more error lets a footer tap resend the same page.
    override fun onError(type: Int) {
        if (type == REQUEST_DATA_CODE) {
            setState(LOADING_DATA_ERROR)
        } else if (type == REQUEST_DATA_MORE_CODE) {
            mProgressBar.visibility = View.GONE
            mLoadMore.setText(R.string.list_load_more_on_error)
            isLoadingMore = false
        }
    }

    /**
     * 加载更多
     */
    private fun pullUpLoadMore() {
        // pageNum 1 means no rows have been added since the last reset, so load-more would request
        // page 1 again. isLoadingMore stops a second request while one is still pending.
        if (pageNum != 1 && !isLoadingMore) {
            isLoadingMore = true
            mPresenter.requestData(
                REQUEST_DATA_MORE_CODE,
                pageNum,
                if (playerType == 0) {
                    if (playerTypeAsia.isEmpty()) "14,15" else playerTypeAsia
                } else {
                    if (playerTypeJc.isEmpty()) "10,11,12,13" else playerTypeJc
                },
                userId,
                if (playerType == 0) playerTypeAsiaFree else playerTypeJcFree
            )
        }
    }

    /**
     * 显示正在加载中，无数据界面，加载错误界面
     */
    private fun setState(state: Int) {
        // Each panel is visible only for its own state, so LOADING_DATA_SUCCESS hides all three.
        requireView().loadingLl.visibility = if (state == LOADING_DATA_START) {
            View.VISIBLE
        } else {
            View.GONE
        }
        requireView().noDatasLl.visibility = if (state == LOADING_DATA_NOTDATA) {
            View.VISIBLE
        } else {
            View.GONE
        }
        requireView().networkErrorLl.visibility = if (state == LOADING_DATA_ERROR) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * 设置切换状态
     */
    private fun setReteData() {
        // The tab whose value equals rateType gets the highlighted color and background, and the
        // other tab gets the plain ones.
        tvChooseOne.setTextColor(
            if (rateType == "1") {
                getCol(mContext, R.color.home_info_type_title_color)
            } else {
                getCol(mContext, R.color.score_info_league_name_txt_color)
            }
        )
        tvChooseOne.setBackgroundResource(
            if (rateType == "1") {
                R.drawable.betting_user_info_left_bg
            } else {
                R.drawable.betting_user_info_left_n_bg
            }
        )
        tvChooseTwo.setTextColor(
            if (rateType == "2") {
                getCol(mContext, R.color.home_info_type_title_color)
            } else {
                getCol(mContext, R.color.score_info_league_name_txt_color)
            }
        )
        tvChooseTwo.setBackgroundResource(
            if (rateType == "2") {
                R.drawable.betting_user_info_right_bg
            } else {
                R.drawable.betting_user_info_right_n_bg
            }
        )
        tvTotalDesc.text =
            if (rateType == "1") getStr(R.string.betting_recommend_expert_info_push_seven) else getStr(R.string.betting_recommend_expert_info_push_fifteen)
        tvHitDesc.text =
            if (rateType == "1") getStr(R.string.betting_recommend_expert_info_hit_seven) else getStr(R.string.betting_recommend_expert_info_hit_fifteen)
        // The rate label depends on both the stats window and the play type, so there are four
        // possible strings.
        tvRateDesc.text =
            if (rateType == "1") if (playerType == 0) {
                getStr(R.string.betting_recommend_expert_info_rate_seven)
            } else {
                getStr(R.string.betting_recommend_expert_info_rate_seven2)
            } else {
                if (playerType == 0) {
                    getStr(R.string.betting_recommend_expert_info_rate_fifteen)
                } else {
                    getStr(R.string.betting_recommend_expert_info_rate_fifteen2)
                }
            }
        // Every entry whose dateType equals rateType writes the three figures, so the last match
        // wins; if none matches, the previous texts stay. Example: total 20, win 12, winRate 60
        // and profitRate 15 show 20, the betting_item_zhong string and 12, then "60%" and "15%".
        if (mPresenter.getData().size != 0 && mPresenter.getData()[0].dataList != null) {
            mPresenter.getData()[0].dataList?.forEach {
                if (it.dateType == rateType) {
                    tvTotal.text =
                        "${it.total}${getStr(R.string.betting_item_zhong)}${it.win}"
                    tvHit.text = "${it.winRate}%"
                    tvRate.text = "${it.profitRate}%"
                }
            }
        }
    }

    companion object {
        /**
         * Stores the arguments that init reads back; the key strings must stay the same on both
         * sides.
         */
        fun newInstance(userId: String?, gameType: Int): BettingRecommendBasketExpertInfoFragment {
            val fragment = BettingRecommendBasketExpertInfoFragment()
            val bundle = Bundle()
            bundle.putString("thirdId", userId)
            bundle.putInt("gameTypeKey", gameType)
            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * 亚盘筛选
     */
    private fun typeChooseAsia() {
        // The arrow shows checkboxUp while the popup is open; the dismiss listener set at the end
        // restores checkboxOpen.
        requireView().tvTitleBtnAsia.setCompoundDrawables(null, null, checkboxUp, null)
        val popupView: View = LayoutInflater.from(mContext)
            .inflate(R.layout.popup_betting_recommend_basket_type_choose_layout, null)
        val window = PopupWindow(popupView).apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            // The background drawable, together with isOutsideTouchable and isFocusable, lets an
            // outside tap or Back close the popup.
            setBackgroundDrawable(ColorDrawable(0))
            isOutsideTouchable = true
            // The host is dimmed with 0.7 while the popup is shown and restored with 1 on dismiss.
            backgroundAlpha(mContext, 0.7f)
            isFocusable = true
            contentView = popupView
            showAsDropDown(requireView().tvTitleBtnAsia)
            // The listener set after the checkboxes are wired replaces this one, because a
            // PopupWindow keeps only one dismiss listener.
            setOnDismissListener { backgroundAlpha(mContext, 1f) }
        }

        val cbAll = popupView.findViewById<CheckBox>(R.id.cbAll)
        val cbLet = popupView.findViewById<CheckBox>(R.id.cbLet)
        val cbFree = popupView.findViewById<CheckBox>(R.id.cbFree)
        val cbSize = popupView.findViewById<CheckBox>(R.id.cbSize)
        val resetBtn = popupView.findViewById<TextView>(R.id.tvBtnReset)
        val confirmBtn = popupView.findViewById<TextView>(R.id.tvBtnConfirm)
        val gameTypes = playerTypeAsia.split(",")
        // All starts checked only when the stored codes equal exactly "14,15". Example: a
        // confirmed Let plus Size choice is stored as "14,15,", which does not match, so the popup
        // reopens with Let and Size checked instead of All.
        cbAll.isChecked = playerTypeAsia == "14,15"
        cbLet.isChecked = !cbAll.isChecked && gameTypes.contains("14")
        cbFree.isChecked = !cbAll.isChecked && playerTypeAsiaFree == 0
        cbSize.isChecked = !cbAll.isChecked && gameTypes.contains("15")
        // Checking All clears the other boxes, and checking any other box clears All; unchecking a
        // box never re-checks All.
        cbAll.setOnClickListener {
            if (cbAll.isChecked) {
                cbLet.isChecked = false
                cbFree.isChecked = false
                cbSize.isChecked = false
            }
        }
        cbLet.setOnClickListener {
            if (cbLet.isChecked) {
                cbAll.isChecked = false
            }
        }
        cbFree.setOnClickListener {
            if (cbFree.isChecked) {
                cbAll.isChecked = false
            }
        }
        cbSize.setOnClickListener {
            if (cbSize.isChecked) {
                cbAll.isChecked = false
            }
        }
        // Reset writes the default codes to playerTypeAsia at once, before Confirm, and shows only
        // All checked; the stored free flag is left unchanged.
        resetBtn.setOnClickListener {
            playerTypeAsia = "14,15"
            val gameType = playerTypeAsia.split(",")
            cbAll.isChecked = playerTypeAsia == "14,15"
            cbLet.isChecked = !cbAll.isChecked && gameType.contains("14")
            cbFree.isChecked = !cbAll.isChecked && playerTypeAsiaFree == 0
            cbSize.isChecked = !cbAll.isChecked && gameType.contains("15")
        }
        confirmBtn.setOnClickListener {
            // Confirm needs at least one box checked; otherwise a toast is shown and the popup
            // stays open.
            if (!cbFree.isChecked && !cbAll.isChecked && !cbLet.isChecked && !cbSize.isChecked) {
                ToastUtils.toastCenter(R.string.group_create_buy_tips)
                return@setOnClickListener
            }
            // Each checked box adds its code and a comma. Example: Let alone gives "14,", and Free
            // alone gives "", which the request builders turn back into "14,15".
            val sb = StringBuilder()
            if (cbAll.isChecked) {
                sb.append("14,15")
            } else {
                if (cbLet.isChecked) {
                    sb.append("14,")
                }
                if (cbSize.isChecked) {
                    sb.append("15,")
                }
            }
            playerTypeAsia = sb.toString()
            playerTypeAsiaFree = if (cbFree.isChecked) 0 else 2
            // Reloads from page 1 with the new filter and then closes the popup, which runs the
            // listener below.
            onRefreshData()
            window.dismiss()
        }
        // Runs on every dismiss, whether from Confirm, an outside tap or Back, and restores the
        // arrow and the background alpha.
        window.setOnDismissListener {
            requireView().tvTitleBtnAsia.setCompoundDrawables(null, null, checkboxOpen, null)
            backgroundAlpha(mContext, 1f)
        }
    }


    /**
     * 竞彩筛选
     */
    private fun typeChooseJc() {
        // Same flow as the Asia popup, using the Jc title, the Jc layout and codes 10 to 13.
        requireView().tvTitleBtnJc.setCompoundDrawables(null, null, checkboxUp, null)
        val popupView =
            LayoutInflater.from(mContext)
                .inflate(R.layout.popup_betting_recommend_basket_type_choose_jc_layout, null)
        val window = PopupWindow(popupView).apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            setBackgroundDrawable(ColorDrawable(0))
            isOutsideTouchable = true
            backgroundAlpha(mContext, 0.7f)
            isFocusable = true
            contentView = popupView

            showAsDropDown(requireView().tvTitleBtnJc)
            setOnDismissListener { backgroundAlpha(mContext, 1f) }
        }

        val cbAll = popupView.findViewById<CheckBox>(R.id.cbAll)
        val cbJc = popupView.findViewById<CheckBox>(R.id.cbJc)
        val cbFree = popupView.findViewById<CheckBox>(R.id.cbFree)
        //大小
        val cbJcSize = popupView.findViewById<CheckBox>(R.id.cbJcSize)
        //让分
        val cbJcLet = popupView.findViewById<CheckBox>(R.id.cbJcLet)
        val cblet = popupView.findViewById<CheckBox>(R.id.cblet)

        val resetBtn = popupView.findViewById<TextView>(R.id.tvBtnReset)
        val confirmBtn = popupView.findViewById<TextView>(R.id.tvBtnConfirm)
        val gameTypes = playerTypeJc.split(",")
        // All starts checked only when the stored codes equal exactly "10,11,12,13".
        cbAll.isChecked = playerTypeJc == "10,11,12,13"
        cbJc.isChecked = !cbAll.isChecked && gameTypes.contains("10")
        cbFree.isChecked = !cbAll.isChecked && playerTypeJcFree == 0
        cbJcSize.isChecked = !cbAll.isChecked && gameTypes.contains("12")
        cbJcLet.isChecked = !cbAll.isChecked && gameTypes.contains("11")
        cblet.isChecked = !cbAll.isChecked && gameTypes.contains("13")
        cbAll.setOnClickListener {
            if (cbAll.isChecked) {
                cbJc.isChecked = false
                cbFree.isChecked = false
                cbJcSize.isChecked = false
                cbJcLet.isChecked = false
                cblet.isChecked = false
            }
        }
        cbJc.setOnClickListener {
            if (cbJc.isChecked) {
                cbAll.isChecked = false
            }
        }
        cbFree.setOnClickListener {
            if (cbFree.isChecked) {
                cbAll.isChecked = false
            }
        }
        cbJcSize.setOnClickListener {
            if (cbJcSize.isChecked) {
                cbAll.isChecked = false
            }
        }
        cbJcLet.setOnClickListener {
            if (cbJcLet.isChecked) {
                cbAll.isChecked = false
            }
        }
        cblet.setOnClickListener {
            if (cblet.isChecked) {
                cbAll.isChecked = false
            }
        }
        // Reset stores the default codes at once, before Confirm, and leaves the free flag as it
        // was.
        resetBtn.setOnClickListener {
            playerTypeJc = "10,11,12,13"
            val gameType = playerTypeJc.split(",")
            cbAll.isChecked = playerTypeJc == "10,11,12,13"
            cbJc.isChecked = !cbAll.isChecked && gameType.contains("10")
            cbFree.isChecked = !cbAll.isChecked && playerTypeJcFree == 0
            cbJcSize.isChecked = !cbAll.isChecked && gameType.contains("12")
            cbJcLet.isChecked = !cbAll.isChecked && gameType.contains("11")
            cblet.isChecked = !cbAll.isChecked && gameType.contains("13")
        }
        confirmBtn.setOnClickListener {
            if (!cbFree.isChecked && !cbAll.isChecked && !cbJc.isChecked && !cbJcLet.isChecked && !cbJcSize.isChecked && !cblet.isChecked) {
                ToastUtils.toastCenter(R.string.group_create_buy_tips)
                return@setOnClickListener
            }
            // Codes are added in the order 10, 12, 11, 13, so checking the four single boxes
            // stores "10,12,11,13,"; the popup then reopens with those four boxes checked rather
            // than All.
            val sb = StringBuilder()
            if (cbAll.isChecked) {
                sb.append("10,11,12,13")
            } else {
                if (cbJc.isChecked) {
                    sb.append("10,")
                }
                if (cbJcSize.isChecked) {
                    sb.append("12,")
                }
                if (cbJcLet.isChecked) {
                    sb.append("11,")
                }
                if (cblet.isChecked) {
                    sb.append("13,")
                }
            }
            playerTypeJc = sb.toString()
            playerTypeJcFree = if (cbFree.isChecked) 0 else 2
            onRefreshData()
            window.dismiss()
        }
        // Restores the Jc arrow and the background alpha however the popup is closed.
        window.setOnDismissListener {
            requireView().tvTitleBtnJc.setCompoundDrawables(null, null, checkboxOpen, null)
            backgroundAlpha(mContext, 1f)
        }

    }

}
