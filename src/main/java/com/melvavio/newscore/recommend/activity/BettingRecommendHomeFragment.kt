/*
 * Builds a betting-recommendation home screen: an advert banner, a six-tab expert ranking pager
 * and a six-tab recommendation list pager, each tab backed by a child fragment kept in a field.
 * The presenter loads the banner and the action data, and answers through responseData or onError.
 * The first and third recommendation tabs use custom tab views; tapping one that is already
 * selected opens a checkbox popup. Confirming the popup rebuilds a comma-separated play-type
 * string plus a free flag, stores them in public fields and passes them to that tab's list
 * fragment through chooseRefresh. Pull-to-refresh reloads the banner and only the currently
 * selected page of each pager.
 */
package com.melvavio.newscore.recommend.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.melvavio.data.bean.mainbean.AdvertBean
import com.melvavio.newscore.R
import com.melvavio.newscore.backgroundAlpha
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getDra
import com.melvavio.newscore.getStr
import com.melvavio.newscore.getStrArray
import com.melvavio.newscore.base.adapter.BaseTabsAdapter
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.listener.ViewPagerMoveListener
import com.melvavio.newscore.main.adapter.HomeAdvertAdapter
import com.melvavio.newscore.recommend.fragment.BettingRecommendFocusFragment
import com.melvavio.newscore.recommend.fragment.BettingRecommendListFragment
import com.melvavio.newscore.recommend.fragment.BettingRecommendOtherListFragment
import com.melvavio.newscore.recommend.fragment.ExpertTopGroupFragment
import com.melvavio.newscore.scorelistfootball.dialogfragment.ActionExtensionDialogFragment
import com.melvavio.newscore.utils.AnimUtils
import com.melvavio.newscore.utils.ToastUtils
import kotlinx.android.synthetic.main.fragment_base_betting_recommend_list.*

class BettingRecommendHomeFragment : ViewFragment<IBaseContract.IBettingRecommendHomePresenter>(), IBaseContract, SwipeRefreshLayout.OnRefreshListener {
    // Factory with no arguments; every setting comes from the field defaults, so a new instance
    // always starts on the full play-type sets.
    companion object {
        fun newInstance(): BettingRecommendHomeFragment {
            return BettingRecommendHomeFragment()
        }
    }

    // Request code passed to requestActionRed and matched again in responseData(type), so the
    // action dialog opens only for that reply.
    private val REQUEST_DATA_ACTION= 2
    // 广告栏
    private var advertAdapter: HomeAdvertAdapter? = null
    // 高手榜
    private var isShow = false
    // Page of the expert pager last selected, written by onPageSelected and read by onRefresh to
    // pick the one fragment to reload.
    private var expertPagerIndex = 0
    // Pager position and field name differ: position 2 holds expertTopGroupFragmentFour and
    // position 3 holds expertTopGroupFragmentThree, so a new tab must be added to both the
    // addFragments call and the when in onRefresh.
    private var expertTopGroupFragmentOne: ExpertTopGroupFragment? = null
    private var expertTopGroupFragmentTwo: ExpertTopGroupFragment? = null
    private var expertTopGroupFragmentThree: ExpertTopGroupFragment? = null
    private var expertTopGroupFragmentFour: ExpertTopGroupFragment? = null
    private var expertTopGroupFragmentFive: ExpertTopGroupFragment? = null
    private var expertTopGroupFragmentSix: ExpertTopGroupFragment? = null

    // Page of the recommendation pager last selected; positions 0 and 2 also decide which custom
    // tab is drawn as active.
    private var recommendPagerIndex = 0
    private var recommendAsiaFragment: BettingRecommendListFragment? = null
    private var recommendRedFragment: BettingRecommendListFragment? = null
    private var recommendJcFragment: BettingRecommendListFragment? = null
    private var recommendGameFragment: BettingRecommendOtherListFragment? = null
    private var recommendNineFragment: BettingRecommendOtherListFragment? = null
    private var recommendFocusFragment: BettingRecommendFocusFragment? = null
    // Arrow icons for the custom tabs: checkboxChoose on the active tab, checkboxN on an inactive
    // tab, and checkboxUp while that tab's popup is open.
    private lateinit var checkboxChoose: Drawable
    private lateinit var checkboxN: Drawable
    private lateinit var checkboxUp: Drawable
    // Text views inside the custom tab views for positions 0 and 2, recoloured on every page
    // change.
    private lateinit var itemViewAsia: TextView
    private lateinit var itemViewJc: TextView

    // Play-type codes sent to the first list fragment. The popup compares this text with
    // "1,2,3,4,8" to decide whether the "all" box starts checked, so the default must match that
    // literal exactly.
    var playerTypeAsia = "1,2,3,4,8"
    var playerTypeJc = "0,5,6"
    // Free flag for the first tab: the popup writes 0 when the free box is checked and 2 when it
    // is not.
    var playerTypeAsiaFree = 2
    var playerTypeJcFree = 2
    override fun initPresenter(): IBaseContract.IBettingRecommendHomePresenter {
        return BettingRecommendHomePresenter(this)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun init() {
        initView()
        initEvent()
        initData()
    }
    @SuppressLint("UseCompatLoadingForDrawables", "InflateParams")
    private fun initView() {
        // The !! throws if a resource fails to load, and that happens before any view is wired.
        checkboxChoose = getDra(R.mipmap.sanjiaoxing)!!
        checkboxN = getDra(R.mipmap.icon_xiajiantou)!!
        checkboxUp = getDra(R.mipmap.sanjiaoxingz)!!
        // setCompoundDrawables draws each drawable with its own bounds, so without these calls the
        // arrows would have zero size.
        checkboxChoose.setBounds(0, 0, checkboxChoose.minimumWidth, checkboxChoose.minimumHeight)
        checkboxN.setBounds(0, 0, checkboxN.minimumWidth, checkboxN.minimumHeight)
        checkboxUp.setBounds(0, 0, checkboxUp.minimumWidth, checkboxUp.minimumHeight)

        swipeRefresh?.setOnRefreshListener(this)
        // 高手榜
        val topAdapter = BaseTabsAdapter(childFragmentManager)
        val arrayItem = getStrArray(R.array.betting_recommend_top_list_tabs)
        // The first argument differs for each ranking tab (3, 2, 1, 6, 5, 4 in tab order); the
        // second is 0 for all of them.
        expertTopGroupFragmentOne = ExpertTopGroupFragment.newInstance(3, 0)
        expertTopGroupFragmentTwo = ExpertTopGroupFragment.newInstance(2, 0)
        expertTopGroupFragmentFour = ExpertTopGroupFragment.newInstance(1, 0)
        expertTopGroupFragmentThree = ExpertTopGroupFragment.newInstance(6, 0)
        expertTopGroupFragmentFive = ExpertTopGroupFragment.newInstance(5, 0)
        expertTopGroupFragmentSix = ExpertTopGroupFragment.newInstance(4, 0)
        // The order here is the tab order, and the titles from the string array are matched to it
        // by position.
        topAdapter.addFragments(*arrayOf(expertTopGroupFragmentOne!!,expertTopGroupFragmentTwo!!, expertTopGroupFragmentFour!!, expertTopGroupFragmentThree!!, expertTopGroupFragmentFive!!,expertTopGroupFragmentSix!!))
        topAdapter.setTitles(arrayItem)
        // Keeping every page off-screen alive keeps all six ranking fragments attached, so
        // onRefresh can reload whichever is visible.
        viewPagerList.offscreenPageLimit = topAdapter.count
        viewPagerList.adapter = topAdapter
        tabLayoutList.setupWithViewPager(viewPagerList)
        tabLayoutList.tabMode = TabLayout.MODE_SCROLLABLE
        viewPagerList.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                expertPagerIndex = position
            }

        })
        // 推荐列表
        val adapter = BaseTabsAdapter(childFragmentManager)
        val array = getStrArray(R.array.betting_recommend_home_tabs)
        // Both list tabs start from the default play types and the free value 2; the red tab at
        // position 1 gets no type string, free value 2 and the third argument 5.
        recommendAsiaFragment = BettingRecommendListFragment.newInstance(playerTypeAsia, playerTypeAsiaFree, 0)
        recommendJcFragment = BettingRecommendListFragment.newInstance(playerTypeJc, playerTypeJcFree, 0)
        recommendRedFragment=BettingRecommendListFragment.newInstance(null, 2, 5)
        recommendGameFragment = BettingRecommendOtherListFragment.newInstance(10)
        recommendNineFragment = BettingRecommendOtherListFragment.newInstance(11)
        recommendFocusFragment = BettingRecommendFocusFragment.newInstance(0)
        adapter.addFragments(*arrayOf(recommendAsiaFragment!!,recommendRedFragment!!, recommendJcFragment!!, recommendGameFragment!!, recommendNineFragment!!, recommendFocusFragment!!))
        adapter.setTitles(array)
        // Same rule as the ranking pager: keeping all pages alive lets filter results and the
        // refresh index reach live fragments.
        viewPager.offscreenPageLimit = adapter.count
        viewPager.adapter = adapter
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        // setupWithViewPager rebuilds the tabs from the adapter titles, so the custom views must
        // be attached after it, or they would be replaced.
        val item1 = tabLayout.getTabAt(0)
        val tab1 = View.inflate(mContext, R.layout.item_betting_recommend_home_tab_layout, null)
        itemViewAsia = tab1.findViewById(R.id.tvTabTxt)
        itemViewAsia.text = getStr(R.string.betting_recommend_tab_title_player)
        itemViewAsia.setTextColor(getCol(mContext, R.color.base_head_color))
        itemViewAsia.setCompoundDrawables(null, null, checkboxChoose, null)
        item1?.customView = tab1
        // First tap on this tab switches to page 0; a tap while page 0 is already showing opens
        // the filter popup.
        tab1.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (viewPager.currentItem != 0) {
                    viewPager.currentItem = 0
                } else {
                    typeChooseAsia()
                }
            }
        })
        // Tab 2 starts inactive (grey text, down arrow) because the pager opens on page 0.
        val item3 = tabLayout.getTabAt(2)
        val tab3 = View.inflate(mContext, R.layout.item_betting_recommend_home_tab_layout, null)
        itemViewJc = tab3.findViewById(R.id.tvTabTxt)
        itemViewJc.text = getStr(R.string.betting_recommend_tab_title_eur)
        itemViewJc.setTextColor(getCol(mContext, R.color.txt_def_color_444))
        itemViewJc.setCompoundDrawables(null, null, checkboxN, null)
        item3?.customView = tab3
        tab3.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (viewPager.currentItem != 2) {
                    viewPager.currentItem = 2
                } else {
                    typeChooseJc()
                }
            }
        })
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Only one custom tab can be active. For example, position 2 greys tab 0 and gives tab
            // 2 the active colour and checkboxChoose, while a move to 1 or 3–5 greys both.
            override fun onPageSelected(position: Int) {
                recommendPagerIndex = position
                itemViewAsia.setTextColor(getCol(mContext, if (position == 0) R.color.base_head_color else R.color.txt_def_color_444))
                itemViewAsia.setCompoundDrawables(null, null, if (position == 0) checkboxChoose else checkboxN, null)
                itemViewJc.setTextColor(getCol(mContext, if (position == 2) R.color.base_head_color else R.color.txt_def_color_444))
                itemViewJc.setCompoundDrawables(null, null, if (position == 2) checkboxChoose else checkboxN, null)
            }

        })
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initEvent() {
        // An upward move reported by either pager collapses the expert block; nothing in this
        // class expands it again except showTopView.
        viewPager.setViewPagerMoveListener(object : ViewPagerMoveListener {
            override fun moveDirection(isUP: Boolean) {
                if (isUP) hideTopView()
            }
        })
        viewPagerList.setViewPagerMoveListener(object : ViewPagerMoveListener {
            override fun moveDirection(isUP: Boolean) {
                if (isUP) hideTopView()
            }
        })
        // Asks the presenter for action data; the dialog appears later in responseData(type).
        ivActionRed.setOnClickListener {
            initActionData()
        }
        ivActionRedClose.setOnClickListener {
            llActionContent?.visibility=View.GONE
        }
        // Opens the full ranking screen with "ballType" set to 0.
        tvTopMoreBtn?.setOnClickListener {
            startActivity(Intent(mContext, ExpertTopListActivity::class.java).putExtra("ballType",0))
        }
    }

    private fun initData() {
        mPresenter.requestData()
    }

    private fun initActionData(){
        // The request code comes back in responseData(type) and is checked there.
        mPresenter.requestActionRed(REQUEST_DATA_ACTION)
    }

    override fun responseData() {
        // Called on banner success: makes the banner visible, schedules a height measurement of
        // the expert block, and ends the refresh spinner.
        isShow = true
        flAdvertContent?.visibility = View.VISIBLE
        initExpertTopContentHeight()
        // Auto-scroll on the old adapter stops before a new adapter is built from fresh data, so
        // two banners never scroll the same pager.
        advertAdapter?.stopAutoScrollBanner()
        advertAdapter = HomeAdvertAdapter(mContext, viewPagerAdvert, mPresenter.getData(), llPoint, false)
        viewPagerAdvert.adapter = advertAdapter
        swipeRefresh?.isRefreshing=false
    }

    override fun responseData(type: Int) {
        if (type == REQUEST_DATA_ACTION) {
            // The !! assumes the presenter has action data whenever it answers with this type;
            // null data would throw here.
            ActionExtensionDialogFragment.newInstance(mPresenter.getActionData()!!).show(
                childFragmentManager,"ActionExtensionDialogFragment")
        }
    }

    override fun onError() {
        // On failure the banner area is hidden and the spinner stopped, so a refresh that fails
        // does not leave it spinning.
        isShow = false
        flAdvertContent?.visibility = View.GONE
        swipeRefresh?.isRefreshing=false
    }

    // Measured height of the expert block, used as the animation distance; it stays 0 until the
    // first layout after responseData.
    private var topViewHeight = 0

    // Collapses only while the block is visible, so repeated upward moves do not start the
    // animation again.
    private fun hideTopView() {
        if (llExpertTopContent?.isVisible == true) {
            AnimUtils.closeAnimate(llExpertTopContent, 0, topViewHeight)
        }
    }

    // Expands only from GONE, the mirror of hideTopView.
    fun showTopView() {
        if (llExpertTopContent?.visibility == View.GONE) {
            AnimUtils.openAnim(llExpertTopContent, 0, topViewHeight)
        }
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_base_betting_recommend_list
    }

    override fun onRefresh() {
        // Reloads the banner through the presenter and then only the selected page of each pager;
        // other pages keep their current data.
        initData()
        // Indexes follow tab positions, not field names (see the field note above).
        when (expertPagerIndex) {
            0 -> expertTopGroupFragmentOne?.initData()
            1 -> expertTopGroupFragmentTwo?.initData()
            2->expertTopGroupFragmentFour?.initData()
            3 -> expertTopGroupFragmentThree?.initData()
            4->expertTopGroupFragmentFive?.initData()
            5->expertTopGroupFragmentSix?.initData()
        }
        when (recommendPagerIndex) {
            0 -> recommendAsiaFragment?.refreshData()
            1 -> recommendRedFragment?.refreshData()
            2 -> recommendJcFragment?.refreshData()
            3 -> recommendGameFragment?.refreshData()
            4 -> recommendNineFragment?.refreshData()
            5 -> recommendFocusFragment?.refreshData()
        }
    }

    /**
     *        初始化高手榜内容高度
     */
    fun initExpertTopContentHeight() {
        // The height is read after the next layout pass, since measuredHeight is 0 before the view
        // is measured.
        llExpertTopContent?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself at once, so the height is captured once per call and
                // not on every later layout.
                llExpertTopContent?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                topViewHeight = llExpertTopContent?.measuredHeight ?: 0
            }
        })
    }

    private fun typeChooseAsia(){
        // Shows the up arrow while the popup is open; the dismiss listener below puts back
        // checkboxChoose.
        itemViewAsia.setCompoundDrawables(null, null, checkboxUp, null)
        val contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_betting_recommend_type_choose_layout, null)
        val mPopWindow = PopupWindow(contentView)
        mPopWindow.width = LinearLayout.LayoutParams.MATCH_PARENT
        mPopWindow.height = LinearLayout.LayoutParams.WRAP_CONTENT
        // A transparent background together with isOutsideTouchable lets a touch outside the popup
        // close it.
        mPopWindow.setBackgroundDrawable(ColorDrawable(0))
        mPopWindow.isOutsideTouchable = true
        // Background alpha goes to 0.7 while the popup is shown, and every dismiss path sets it
        // back to 1.0.
        mContext.backgroundAlpha(0.7f)
        mPopWindow.isFocusable = true
        mPopWindow.contentView = contentView
        mPopWindow.showAsDropDown(tabLayout)
        // PopupWindow keeps only one dismiss listener, so this one is replaced by the one set at
        // the end of the method, which also restores the arrow.
        mPopWindow.setOnDismissListener(object :PopupWindow.OnDismissListener{
            override fun onDismiss() {
                mContext.backgroundAlpha(1.0f)
            }

        })

        val cbAll = contentView.findViewById<CheckBox>(R.id.cbAll)
        val cbLet = contentView.findViewById<CheckBox>(R.id.cbLet)
        val cbFree = contentView.findViewById<CheckBox>(R.id.cbFree)
        val cbSize = contentView.findViewById<CheckBox>(R.id.cbSize)
        val cbLetHalf = contentView.findViewById<CheckBox>(R.id.cbLetHalf)
        val cbSizeHalf = contentView.findViewById<CheckBox>(R.id.cbSizeHalf)
        val cbCorner = contentView.findViewById<CheckBox>(R.id.cbCorner)
        val tvBtnReset = contentView.findViewById<TextView>(R.id.tvBtnReset)
        val tvBtnConfirm = contentView.findViewById<TextView>(R.id.tvBtnConfirm)

        // The checkboxes are restored from the stored state. With "1,4," the split gives "1", "4"
        // and an empty entry, so only the let and size-half boxes start checked.
        val checkedTypes = playerTypeAsia.split(",")
        // "All" is checked only when the stored text equals the full set exactly; in that case
        // every single box starts unchecked, including free.
        cbAll.isChecked=playerTypeAsia=="1,2,3,4,8"
        cbLet.isChecked=!cbAll.isChecked&&checkedTypes.contains("1")
        // The free box follows the separate free flag, not the code string.
        cbFree.isChecked=!cbAll.isChecked&&playerTypeAsiaFree==0
        cbSize.isChecked=!cbAll.isChecked&&checkedTypes.contains("2")
        cbLetHalf.isChecked=!cbAll.isChecked&& checkedTypes.contains("3")
        cbSizeHalf.isChecked=!cbAll.isChecked&&checkedTypes.contains("4")
        cbCorner.isChecked=!cbAll.isChecked&&checkedTypes.contains("8")
        // 全部与单项互斥
        cbAll.setOnClickListener {
            if(cbAll.isChecked){
                cbLet.isChecked=false
                cbFree.isChecked=false
                cbSize.isChecked=false
                cbLetHalf.isChecked=false
                cbSizeHalf.isChecked=false
                cbCorner.isChecked=false
            }
        }
        // Checking any single box clears "all"; unchecking one changes nothing else, so every box
        // can end up unchecked.
        cbLet.setOnClickListener { if(cbLet.isChecked)cbAll.isChecked=false }
        cbFree.setOnClickListener { if(cbFree.isChecked)cbAll.isChecked=false }
        cbSize.setOnClickListener { if(cbSize.isChecked)cbAll.isChecked=false }
        cbLetHalf.setOnClickListener { if(cbLetHalf.isChecked)cbAll.isChecked=false }
        cbSizeHalf.setOnClickListener { if(cbSizeHalf.isChecked)cbAll.isChecked=false }
        cbCorner.setOnClickListener { if(cbCorner.isChecked)cbAll.isChecked=false }
        // Reset only changes the boxes; nothing is stored or sent until confirm.
        tvBtnReset.setOnClickListener {
            cbAll.isChecked=true
            cbLet.isChecked=false
            cbFree.isChecked=false
            cbSize.isChecked=false
            cbLetHalf.isChecked=false
            cbSizeHalf.isChecked=false
            cbCorner.isChecked=false
        }
        tvBtnConfirm.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                //判空-单选要有一个勾选
                if(!cbFree.isChecked){
                    // The nested checks reach the toast only when all seven boxes are unchecked;
                    // any single checked box, free included, lets the confirm go on.
                    if(!cbAll.isChecked){
                        if(!cbLet.isChecked){
                            if(!cbSize.isChecked){
                                if(!cbLetHalf.isChecked){
                                    if(!cbSizeHalf.isChecked){
                                        if(!cbCorner.isChecked){
                                            ToastUtils.toastCenter(R.string.group_create_buy_tips)
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                //执行
                val playTypes=StringBuilder()
                // Single codes are appended with a trailing comma except 8. For example, let plus
                // corner gives "1,8", and let alone gives "1,".
                if(cbAll.isChecked){
                    playTypes.append("1,2,3,4,8")
                }else{
                    if(cbLet.isChecked)playTypes.append("1,")
                    if(cbSize.isChecked)playTypes.append("2,")
                    if(cbLetHalf.isChecked)playTypes.append("3,")
                    if(cbSizeHalf.isChecked)playTypes.append("4,")
                    if(cbCorner.isChecked)playTypes.append("8")
                }
                // Free alone gives an empty string here, and that empty string is what the next
                // popup reads back.
                playerTypeAsia=playTypes.toString()
                // 0 when free is checked, otherwise 2, the same values as the field default.
                playerTypeAsiaFree=if(cbFree.isChecked)0 else 2
                // When free is the only box checked, the fragment gets the full code set with free
                // value 0, while the stored field stays empty.
                if(cbFree.isChecked&&!cbAll.isChecked&&!cbLet.isChecked&&!cbSize.isChecked&&!cbLetHalf.isChecked&&!cbSizeHalf.isChecked&&!cbCorner.isChecked){
                    recommendAsiaFragment?.chooseRefresh("1,2,3,4,8",playerTypeAsiaFree)
                }else{
                    recommendAsiaFragment?.chooseRefresh(playerTypeAsia,playerTypeAsiaFree)
                }
                // Dismissing triggers the listener below, which restores the arrow and the
                // background alpha.
                mPopWindow.dismiss()
            }
        })
        // This is the dismiss listener that stays in effect for confirm, outside taps and back
        // presses alike.
        mPopWindow.setOnDismissListener(object :PopupWindow.OnDismissListener{
            override fun onDismiss() {
                itemViewAsia.setCompoundDrawables(null, null, checkboxChoose, null)
                mContext.backgroundAlpha(1.0f)
            }
        })
    }

    // Same flow as typeChooseAsia for tab 2, with four single boxes and the full set "0,5,6".
    private fun typeChooseJc(){
        itemViewJc.setCompoundDrawables(null, null, checkboxUp, null)
        val contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_betting_recommend_type_choose_jc_layout, null)
        val mPopWindow = PopupWindow(contentView)
        mPopWindow.width = LinearLayout.LayoutParams.MATCH_PARENT
        mPopWindow.height = LinearLayout.LayoutParams.WRAP_CONTENT
        mPopWindow.setBackgroundDrawable(ColorDrawable(0))
        mPopWindow.isOutsideTouchable = true
        mContext.backgroundAlpha(0.7f)
        mPopWindow.isFocusable = true
        mPopWindow.contentView = contentView
        mPopWindow.showAsDropDown(tabLayout)
        mPopWindow.setOnDismissListener(object :PopupWindow.OnDismissListener{
            override fun onDismiss() {
                mContext.backgroundAlpha(1.0f)
            }

        })

        val cbAll = contentView.findViewById<CheckBox>(R.id.cbAll)
        val cbJc = contentView.findViewById<CheckBox>(R.id.cbJc)
        val cbFree = contentView.findViewById<CheckBox>(R.id.cbFree)
        val cbJcLet = contentView.findViewById<CheckBox>(R.id.cbJcLet)
        val cbEur = contentView.findViewById<CheckBox>(R.id.cbEur)
        val tvBtnReset = contentView.findViewById<TextView>(R.id.tvBtnReset)
        val tvBtnConfirm = contentView.findViewById<TextView>(R.id.tvBtnConfirm)

        // As in the first popup, trailing-comma strings such as "0,6," still match, because the
        // empty last entry is never looked up.
        val checkedTypes = playerTypeJc.split(",")
        // Checked only for an exact match with "0,5,6"; a stored "0,5,6," from a confirm with all
        // three single boxes leaves "all" unchecked and checks the three boxes instead.
        cbAll.isChecked=playerTypeJc=="0,5,6"
        cbJc.isChecked=!cbAll.isChecked&&checkedTypes.contains("0")
        cbFree.isChecked=!cbAll.isChecked&&playerTypeJcFree==0
        cbJcLet.isChecked=!cbAll.isChecked&&checkedTypes.contains("5")
        cbEur.isChecked=!cbAll.isChecked&&checkedTypes.contains("6")
        // 全部与单项互斥
        cbAll.setOnClickListener {
            if(cbAll.isChecked){
                cbJc.isChecked=false
                cbFree.isChecked=false
                cbJcLet.isChecked=false
                cbEur.isChecked=false
            }
        }
        cbJc.setOnClickListener { if(cbJc.isChecked)cbAll.isChecked=false }
        cbFree.setOnClickListener { if(cbFree.isChecked)cbAll.isChecked=false }
        cbJcLet.setOnClickListener { if(cbJcLet.isChecked)cbAll.isChecked=false }
        cbEur.setOnClickListener { if(cbEur.isChecked)cbAll.isChecked=false }
        tvBtnReset.setOnClickListener {
            cbAll.isChecked=true
            cbJc.isChecked=false
            cbFree.isChecked=false
            cbJcLet.isChecked=false
            cbEur.isChecked=false
        }
        tvBtnConfirm.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                //判空-单选要有一个勾选
                if(!cbFree.isChecked){
                    // The toast appears only when all five boxes, free included, are unchecked.
                    if(!cbAll.isChecked){
                        if(!cbJc.isChecked){
                            if(!cbJcLet.isChecked){
                                if(!cbEur.isChecked){
                                    ToastUtils.toastCenter(R.string.group_create_buy_tips)
                                    return
                                }
                            }
                        }
                    }
                }
                //执行
                val playTypes=StringBuilder()
                // Every single code is written with a trailing comma here; for example, the first
                // and third single boxes give "0,6,".
                if(cbAll.isChecked){
                    playTypes.append("0,5,6")
                }else{
                    if(cbJc.isChecked)playTypes.append("0,")
                    if(cbJcLet.isChecked)playTypes.append("5,")
                    if(cbEur.isChecked)playTypes.append("6,")
                }
                // Stored as built, trailing comma included; free alone leaves it empty.
                playerTypeJc=playTypes.toString()
                playerTypeJcFree=if(cbFree.isChecked)0 else 2
                // When free is the only box checked, the full set goes to the fragment with free
                // value 0, while the field keeps the empty string.
                if(cbFree.isChecked&&!cbAll.isChecked&&!cbJc.isChecked&&!cbJcLet.isChecked&&!cbEur.isChecked){
                    recommendJcFragment?.chooseRefresh("0,5,6",playerTypeJcFree)
                }else{
                    recommendJcFragment?.chooseRefresh(playerTypeJc,playerTypeJcFree)
                }

                mPopWindow.dismiss()
            }
        })
        // Replaces the dismiss listener set earlier, restoring the tab's active arrow and the
        // background alpha on every dismissal.
        mPopWindow.setOnDismissListener(object :PopupWindow.OnDismissListener{
            override fun onDismiss() {
                itemViewJc.setCompoundDrawables(null, null, checkboxChoose, null)
                mContext.backgroundAlpha(1.0f)
            }
        })
    }
}
