/*
 * Builds a basketball recommendation home screen with an advert banner, an upper pager of six
 * expert ranking pages and a lower pager of four recommendation list pages, each pager driven by
 * its own tab strip. init runs initView, initEvent and initData in that order, and the presenter's
 * data request answers through responseData or onError, which show or hide the banner and stop the
 * pull-to-refresh spinner. Page-change listeners store the selected index of each pager, and
 * onRefresh reads those indexes so that only the visible child page in each pager reloads. The
 * playerType fields keep the filter choices from the two tab popups between openings and pass them
 * to the list fragments through chooseRefresh. topViewHeight is measured after data arrives and is
 * the size that the top block collapses from and expands back to.
 */
package com.melvavio.newscore.recommend.activity

import android.app.ActionBar
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.CheckBox
import android.widget.PopupWindow
import android.widget.TextView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.melvavio.newscore.R
import com.melvavio.newscore.backgroundAlpha
import com.melvavio.newscore.base.adapter.BaseTabsAdapter
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getDra
import com.melvavio.newscore.getStr
import com.melvavio.newscore.getStrArray
import com.melvavio.newscore.listener.ViewPagerMoveListener
import com.melvavio.newscore.main.adapter.HomeAdvertAdapter
import com.melvavio.newscore.recommend.fragment.BettingRecommendBasketListFragment
import com.melvavio.newscore.recommend.fragment.BettingRecommendFocusFragment
import com.melvavio.newscore.recommend.fragment.ExpertTopGroupFragment
import com.melvavio.newscore.scorelistfootball.dialogfragment.ActionExtensionDialogFragment
import com.melvavio.newscore.utils.AnimUtils
import com.melvavio.newscore.utils.ToastUtils
import kotlinx.android.synthetic.main.fragment_base_betting_recommend_basket_list.*

class BettingRecommendBasketHomeFragment : ViewFragment<IBaseContract.IBettingRecommendBasketHomePresenter>(), IBaseContract, SwipeRefreshLayout.OnRefreshListener {
    // Rebuilt on every successful data response; the previous instance has its auto scroll stopped
    // before it is replaced.
    private var advertAdapter: HomeAdvertAdapter? = null
    // Set to true on a successful response and to false on error.
    private var isShow = false
    // Request code passed to requestActionRed and matched in responseData(type), so that only this
    // reply opens the action dialog.
    private val REQUEST_DATA_ACTION = 0x002

    // Tab arrow icons: checkboxChoose marks a selected filter tab, checkboxN marks an unselected
    // one, and checkboxUp is shown while that tab's popup is open.
    private lateinit var checkboxN: Drawable
    private lateinit var checkboxChoose: Drawable
    private lateinit var checkboxUp: Drawable

    // Text views inside the custom views of lower tabs 0 and 2; the lower pager's page listener
    // recolours them.
    private lateinit var itemViewAsia: TextView
    private lateinit var itemViewJc: TextView

    // The pager adds these fragments in the order One, Two, Four, Three, Five, Six, and onRefresh
    // maps indexes 0 to 5 in that same order.
    private var expertTopGroupFragmentOne: ExpertTopGroupFragment? = null
    private var expertTopGroupFragmentTwo: ExpertTopGroupFragment? = null
    private var expertTopGroupFragmentThree: ExpertTopGroupFragment? = null
    private var expertTopGroupFragmentFour: ExpertTopGroupFragment? = null
    private var expertTopGroupFragmentFive: ExpertTopGroupFragment? = null
    private var expertTopGroupFragmentSix: ExpertTopGroupFragment? = null

    // Lower pager order is Asia, Red, Jc, Focus, so tab index 1 is the red list and index 2 is the
    // Jc list.
    private var recommendAsiaFragment: BettingRecommendBasketListFragment? = null
    private var recommendJcFragment: BettingRecommendBasketListFragment? = null
    private var recommendRedFragment: BettingRecommendBasketListFragment? = null
    private var recommendFocusFragment: BettingRecommendFocusFragment? = null

    // Selected page of each pager, written by onPageSelected and read by onRefresh; both start at
    // the first page.
    private var expertPagerIndex = 0
    private var recommendPagerIndex = 0
    // Measured height of llExpertTopContent. It stays 0 until the first layout pass after
    // initExpertTopContentHeight, and it is the animation size for hiding and showing that block.
    private var topViewHeight = 0
    companion object {
        /**
         * Takes no arguments, so the fragment needs no bundle to start.
         */
        fun newInstance(): BettingRecommendBasketHomeFragment {
            return BettingRecommendBasketHomeFragment()
        }
    }

    /**
     * 初始化Presenter
     */
    override fun initPresenter(): IBaseContract.IBettingRecommendBasketHomePresenter {
        // The presenter gets this view so it can call responseData and onError back.
        return BettingRecommendBasketHomePresenter(this)
    }

    // Views and listeners are set up before the first request is sent, so the refresh listener and
    // pagers already exist when the presenter calls back.
    override fun init() {
        initView()
        initEvent()
        initData()
    }

    private fun initView() {
        // The !! throws if a drawable lookup returns null. Bounds must be set because
        // setCompoundDrawables draws each drawable at its current bounds, and these are then used
        // at their minimum size.
        checkboxChoose = getDra(R.mipmap.sanjiaoxing)!!
        checkboxN = getDra(R.mipmap.icon_xiajiantou)!!
        checkboxUp = getDra(R.mipmap.sanjiaoxingz)!!
        checkboxChoose.setBounds(0, 0, checkboxChoose.minimumWidth, checkboxChoose.minimumHeight)
        checkboxN.setBounds(0, 0, checkboxN.minimumWidth, checkboxN.minimumHeight)
        checkboxUp.setBounds(0, 0, checkboxUp.minimumWidth, checkboxUp.minimumHeight)
        //下拉刷新控件初始化
        swipeRefresh?.setOnRefreshListener(this@BettingRecommendBasketHomeFragment)
        // Uses the child fragment manager so the pages belong to this fragment rather than to its
        // activity.
        val biPagerAdapter = BaseTabsAdapter(childFragmentManager)
        val menuTabArray = getStrArray(R.array.betting_recommend_top_list_tabs)
        // The two arguments are passed through unchanged. Titles from menuTabArray are applied by
        // position, so the i-th title labels the i-th fragment added below, not the fragment with
        // the i-th field name.
        expertTopGroupFragmentOne = ExpertTopGroupFragment.newInstance(3,1)
        expertTopGroupFragmentTwo = ExpertTopGroupFragment.newInstance(2,1)
        expertTopGroupFragmentFour = ExpertTopGroupFragment.newInstance(1,1)
        expertTopGroupFragmentThree = ExpertTopGroupFragment.newInstance(6,1)
        expertTopGroupFragmentFive = ExpertTopGroupFragment.newInstance(5,1)
        expertTopGroupFragmentSix = ExpertTopGroupFragment.newInstance(4,1)
        biPagerAdapter.addFragments(expertTopGroupFragmentOne!!, expertTopGroupFragmentTwo!!, expertTopGroupFragmentFour!!,expertTopGroupFragmentThree!!, expertTopGroupFragmentFive!!, expertTopGroupFragmentSix!!)
        biPagerAdapter.setTitles(menuTabArray)
        // An offscreen limit equal to the page count (6) keeps every page alive, so switching tabs
        // does not recreate them and the fields above keep pointing at live pages.
        viewPagerList.offscreenPageLimit = biPagerAdapter.count
        viewPagerList.adapter = biPagerAdapter
        tabLayoutList.setupWithViewPager(viewPagerList)
        tabLayoutList.tabMode = TabLayout.MODE_SCROLLABLE
        viewPagerList.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                expertPagerIndex = position
            }

        })
        val recommendPagerAdapter = BaseTabsAdapter(childFragmentManager)
        val recommendTabArray = getStrArray(R.array.betting_recommend_basket_home_tabs)
        // Asia and Jc start from the current filter fields (for example "14,15" and 2). Those
        // property initializers ran at construction, before init, so they are already set.
        recommendAsiaFragment = BettingRecommendBasketListFragment.newInstance(playerTypeAsia, playerTypeAsiaFree,0)
        recommendJcFragment = BettingRecommendBasketListFragment.newInstance(playerTypeJc, playerTypeJcFree,0)
        recommendRedFragment = BettingRecommendBasketListFragment.newInstance(null,2,5)
        recommendFocusFragment = BettingRecommendFocusFragment.newInstance(1)
        // This order makes tab 0 the Asia list and tab 2 the Jc list; only those two tabs get
        // custom views and popups.
        recommendPagerAdapter.addFragments(recommendAsiaFragment!!,recommendRedFragment!!,recommendJcFragment!!,recommendFocusFragment!!)
        recommendPagerAdapter.setTitles(recommendTabArray)
        viewPager.offscreenPageLimit = recommendPagerAdapter.count
        viewPager.adapter = recommendPagerAdapter
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        // The custom view replaces the default tab content, and its text comes from a string
        // resource rather than the tab array. Page 0 starts selected, so Asia starts with the
        // highlight colour and the checkboxChoose arrow.
        val tabAsia = tabLayout.getTabAt(0)
        val tabViewAsia = View.inflate(mContext,R.layout.item_betting_recommend_home_tab_layout,null)
        itemViewAsia = tabViewAsia.findViewById<TextView>(R.id.tvTabTxt)
        itemViewAsia.text = getStr(R.string.betting_recommend_tab_title_player)
        itemViewAsia.setTextColor(getCol(mContext,R.color.base_head_color))
        itemViewAsia.setCompoundDrawables(null,null,checkboxChoose,null)
        tabAsia?.customView = tabViewAsia
        // The first tap switches pages, and a tap on the tab that is already selected opens the
        // filter popup. Example: on page 1, tapping Asia moves to page 0, and tapping it again
        // calls typeChooseAsia.
        tabViewAsia.setOnClickListener {
            if (viewPager.currentItem!=0){
                viewPager.currentItem = 0
            }else{
                typeChooseAsia()
            }
        }
        // Tab 2 starts unselected, so it gets the default text colour and the down arrow.
        val tabJc = tabLayout.getTabAt(2)
        val tabViewJc = View.inflate(mContext,R.layout.item_betting_recommend_home_tab_layout,null)
        itemViewJc = tabViewJc.findViewById<TextView>(R.id.tvTabTxt)
        itemViewJc.text = getStr(R.string.betting_recommend_tab_title_eur)
        itemViewJc.setTextColor(getCol(mContext,R.color.txt_def_color_444))
        itemViewJc.setCompoundDrawables(null,null,checkboxN,null)
        tabJc?.customView = tabViewJc
        tabViewJc.setOnClickListener {
            if (viewPager.currentItem!=2){
                viewPager.currentItem = 2
            }else{
                typeChooseJc()
            }
        }
        // Each selection recolours both custom tabs. Positions 1 and 3 leave both of them grey
        // with checkboxN.
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                recommendPagerIndex = position
                itemViewAsia.setTextColor(getCol(mContext,if (position ==0) R.color.base_head_color else R.color.txt_def_color_444))
                itemViewAsia.setCompoundDrawables(null,null,if (position ==0) checkboxChoose else checkboxN,null)

                itemViewJc.setTextColor(getCol(mContext,if (position ==2) R.color.base_head_color else R.color.txt_def_color_444))
                itemViewJc.setCompoundDrawables(null,null,if (position ==2) checkboxChoose else checkboxN,null)
            }

        })
    }

    private fun initEvent() {
        // Only an upward move is acted on here, and it collapses the top block; expanding it again
        // is left to callers of showTopView.
        viewPager.setViewPagerMoveListener(object: ViewPagerMoveListener {
            override fun moveDirection(isUP: Boolean) {
                if (isUP){
                    hideTopView()
                }
            }

        })
        viewPagerList.setViewPagerMoveListener(object: ViewPagerMoveListener {
            override fun moveDirection(isUP: Boolean) {
                if (isUP){
                    hideTopView()
                }
            }

        })
        // The red icon asks the presenter for action data, and the close icon hides the action
        // container without a request.
        ivActionRed.setOnClickListener { initActionData() }
        ivActionRedClose.setOnClickListener { llActionContent?.visibility = View.GONE }
        tvTopMoreBtn?.setOnClickListener {
            // Opens the full expert ranking list with ballType 1.
            startActivity(Intent(mContext,ExpertTopListActivity::class.java).putExtra("ballType",1))
        }
    }

    private fun initData() {
        // The answer arrives through responseData() on success or onError() on failure, and both
        // of these end the refresh spinner.
        mPresenter.requestData()
    }

    private fun initActionData(){
        // The reply comes back through responseData(type) with this same code.
        mPresenter.requestActionRed(REQUEST_DATA_ACTION)
    }

    override fun responseData() {
        /**
         * 请求数据后回调UI
         */
        isShow = true
        // Each success shows the banner, registers a new height measurement for the top block, and
        // swaps in a fresh banner adapter built from the presenter's current data.
        flAdvertContent?.visibility = View.VISIBLE
        initExpertTopContentHeight()
        // The old adapter's auto scroll is stopped before the pager is handed to the new adapter,
        // so the replaced adapter no longer scrolls the banner.
        advertAdapter?.stopAutoScrollBanner()
        advertAdapter = HomeAdvertAdapter(mContext, viewPagerAdvert, mPresenter.getData(), llPoint, false)
        viewPagerAdvert.adapter = advertAdapter
        swipeRefresh?.isRefreshing = false
    }

    override fun responseData(type: Int) {
        if (type == REQUEST_DATA_ACTION){
            // The !! throws if the presenter holds no action data when this code returns.
            ActionExtensionDialogFragment.newInstance(mPresenter.getActionData()!!).show(childFragmentManager,"ActionExtensionDialogFragment")
        }
    }

    override fun onError() {
        // On failure the banner is hidden and the spinner is stopped, so the user can pull to
        // refresh again.
        isShow = false
        flAdvertContent?.visibility = View.GONE
        swipeRefresh?.isRefreshing = false
    }

    private fun hideTopView(){
        // It runs only while the block is visible, so repeated upward moves do not restart the
        // closing animation. If topViewHeight is still 0, the animation is given a range from 0 to
        // 0.
        if (llExpertTopContent!=null && llExpertTopContent.visibility == View.VISIBLE){
            AnimUtils.closeAnimate(llExpertTopContent,0,topViewHeight)
        }
    }

    fun showTopView(){
        // This is the counterpart to hideTopView and acts only when the block is GONE.
        if (llExpertTopContent!=null && llExpertTopContent.visibility == View.GONE){
            AnimUtils.openAnim(llExpertTopContent,0,topViewHeight)
        }
    }

    override fun getViewResId(): Int = R.layout.fragment_base_betting_recommend_basket_list

    /**
     * 下拉刷新方法
     */
    override fun onRefresh() {
        // The banner data always reloads, but in each pager only the page at the stored index is
        // refreshed; the other pages keep what they already loaded.
        initData()
        when(expertPagerIndex){
            0->expertTopGroupFragmentOne?.initData()
            1->expertTopGroupFragmentTwo?.initData()
            2->expertTopGroupFragmentFour?.initData()
            3->expertTopGroupFragmentThree?.initData()
            4->expertTopGroupFragmentFive?.initData()
            5->expertTopGroupFragmentSix?.initData()
        }
        when(recommendPagerIndex){
            0->recommendAsiaFragment?.refreshData()
            1->recommendRedFragment?.refreshData()
            2->recommendJcFragment?.refreshData()
            3->recommendFocusFragment?.refreshData()
        }
    }

    fun initExpertTopContentHeight(){
        // The listener removes itself on its first call, so each call measures once. Each
        // successful response adds a new one-shot listener.
        if (llExpertTopContent!=null && llExpertTopContent.viewTreeObserver!=null){
            llExpertTopContent.viewTreeObserver.addOnGlobalLayoutListener(object :ViewTreeObserver.OnGlobalLayoutListener{
                override fun onGlobalLayout() {
                    llExpertTopContent?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    // measuredHeight is 0 if the block has not been laid out, and the value is
                    // also 0 if the view is gone by then.
                    topViewHeight = llExpertTopContent?.measuredHeight ?:0
                }

            })
        }
    }

    // Asia filter state: comma-joined codes, where exactly "14,15" counts as all. The free flag is
    // 0 when Free is ticked and 2 otherwise.
    var playerTypeAsia : String = "14,15"
    var playerTypeAsiaFree : Int = 2

    // Shows a checkbox popup under the lower tab strip, seeded from playerTypeAsia. On confirm it
    // stores the new choice and asks the Asia list to reload with it.
    private fun typeChooseAsia(){
        itemViewAsia.setCompoundDrawables(null,null,checkboxUp,null)
        val contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_betting_recommend_basket_type_choose_layout, null)
        val popupWindow = PopupWindow(contentView)
        popupWindow.width = ActionBar.LayoutParams.MATCH_PARENT
        popupWindow.height = ActionBar.LayoutParams.WRAP_CONTENT
        //设置可以获取焦点
        popupWindow.isFocusable = true
        //设置点击窗口外边窗口消失
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The window stays dimmed until a dismiss listener sets the alpha back to 1.
        backgroundAlpha(mContext,0.7f)
        popupWindow.contentView = contentView
        popupWindow.showAsDropDown(tabLayout)
        //监听窗体消失的时候，改变透明度
        popupWindow.setOnDismissListener(object: PopupWindow.OnDismissListener{
            override fun onDismiss() {
                backgroundAlpha(mContext, 1.0f)
            }
        })
        val cbAll = contentView.findViewById<CheckBox>(R.id.cbAll)
        val cbLet = contentView.findViewById<CheckBox>(R.id.cbLet)
        val cbFree = contentView.findViewById<CheckBox>(R.id.cbFree)
        val cbSize = contentView.findViewById<CheckBox>(R.id.cbSize)
        val btnReset = contentView.findViewById<TextView>(R.id.tvBtnReset)
        val btnConfirm = contentView.findViewById<TextView>(R.id.tvBtnConfirm)

        // All is ticked only when the string equals "14,15" exactly. Example: after confirming Let
        // plus Size, the string is "14,15,", so the popup reopens with Let and Size ticked instead
        // of All. After a Free-only confirm, the string is "", so only Free is ticked.
        val strList = playerTypeAsia.split(",")
        cbAll.isChecked  = playerTypeAsia == "14,15"
        cbLet.isChecked = !cbAll.isChecked && strList.contains("14")
        cbFree.isChecked = !cbAll.isChecked &&playerTypeAsiaFree == 0
        cbSize.isChecked = !cbAll.isChecked && strList.contains("15")

        // Ticking All clears the other boxes, and ticking any other box clears All. Unticking All
        // leaves every box empty, and confirm rejects that.
        cbAll.setOnClickListener {
            if (cbAll.isChecked){
                cbLet.isChecked = false
                cbFree.isChecked = false
                cbSize.isChecked = false
            }
        }
        cbLet.setOnClickListener {
            if (cbLet.isChecked){
                cbAll.isChecked = false
            }
        }
        cbFree.setOnClickListener {
            if (cbFree.isChecked){
                cbAll.isChecked = false
            }
        }
        cbSize.setOnClickListener {
            if (cbSize.isChecked){
                cbAll.isChecked = false
            }
        }
        // Reset writes the all string to the field at once, before any confirm. It leaves
        // playerTypeAsiaFree unchanged, but Free shows unticked because All is ticked.
        btnReset.setOnClickListener {
            playerTypeAsia = "14,15"
            val strList = playerTypeAsia.split(",")
            cbAll.isChecked  = playerTypeAsia == "14,15"
            cbLet.isChecked = !cbAll.isChecked && strList.contains("14")
            cbFree.isChecked = !cbAll.isChecked &&playerTypeAsiaFree == 0
            cbSize.isChecked = !cbAll.isChecked && strList.contains("15")
        }
        btnConfirm.setOnClickListener {
            // With nothing ticked, a toast is shown and the popup stays open.
            if (!cbFree.isChecked && !cbAll.isChecked &&!cbLet.isChecked &&!cbSize.isChecked){
                ToastUtils.toastCenter(R.string.group_create_buy_tips)
                return@setOnClickListener
            }
            // Codes are appended as Let then Size, each with a trailing comma. Example: Let plus
            // Size gives "14,15,", and Size alone gives "15,".
            val sb = StringBuilder()
            if (cbAll.isChecked){
                sb.append("14,15")
            }else{
                if (cbLet.isChecked){
                    sb.append("14,")
                }
                if (cbSize.isChecked){
                    sb.append("15,")
                }
            }
            playerTypeAsia = sb.toString()
            playerTypeAsiaFree = if (cbFree.isChecked) 0 else 2
            // With Free alone, the stored string is "", but the list is reloaded with "14,15" and
            // free flag 0.
            if (cbFree.isChecked && !cbAll.isChecked && !cbLet.isChecked && !cbSize.isChecked){
                recommendAsiaFragment?.chooseRefresh("14,15",playerTypeAsiaFree)
                popupWindow.dismiss()
                return@setOnClickListener
            }
            recommendAsiaFragment?.chooseRefresh(playerTypeAsia,playerTypeAsiaFree)
            popupWindow.dismiss()
        }

        // Whether dismissed by confirm or by an outside touch, the arrow goes back to
        // checkboxChoose, since the popup opens only from the selected tab, and the dimming is
        // removed.
        popupWindow.setOnDismissListener(object: PopupWindow.OnDismissListener{
            override fun onDismiss() {
                itemViewAsia.setCompoundDrawables(null,null,checkboxChoose,null)
                backgroundAlpha(mContext,1f)
            }
        })
    }

    // Jc filter state works like the Asia fields, with exactly "10,11,12,13" counting as all.
    var playerTypeJc : String = "10,11,12,13"
    var playerTypeJcFree : Int = 2

    // Works like typeChooseAsia but has five option boxes and reloads the Jc list.
    private fun typeChooseJc(){
        itemViewJc.setCompoundDrawables(null,null,checkboxUp,null)
        val contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_betting_recommend_basket_type_choose_jc_layout, null)
        val popupWindow = PopupWindow(contentView)
        popupWindow.width = ActionBar.LayoutParams.MATCH_PARENT
        popupWindow.height = ActionBar.LayoutParams.WRAP_CONTENT
        //设置可以获取焦点
        popupWindow.isFocusable = true
        //设置点击窗口外边窗口消失
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        backgroundAlpha(mContext,0.7f)
        popupWindow.contentView = contentView
        popupWindow.showAsDropDown(tabLayout)
        //监听窗体消失的时候，改变透明度
        popupWindow.setOnDismissListener(object: PopupWindow.OnDismissListener{
            override fun onDismiss() {
                backgroundAlpha(mContext, 1.0f)
            }
        })
        val cbAll = contentView.findViewById<CheckBox>(R.id.cbAll)
        val cbJc = contentView.findViewById<CheckBox>(R.id.cbJc)
        val cbFree = contentView.findViewById<CheckBox>(R.id.cbFree)
        val cbJcSize = contentView.findViewById<CheckBox>(R.id.cbJcSize)
        val cbJcLet = contentView.findViewById<CheckBox>(R.id.cbJcLet)
        val cblet = contentView.findViewById<CheckBox>(R.id.cblet)
        val btnReset = contentView.findViewById<TextView>(R.id.tvBtnReset)
        val btnConfirm = contentView.findViewById<TextView>(R.id.tvBtnConfirm)

        // Box-to-code mapping: cbJc is 10, cbJcLet is 11, cbJcSize is 12 and cblet is 13. All is
        // ticked only on an exact match with the full string.
        val strList = playerTypeJc.split(",")
        cbAll.isChecked  = playerTypeJc == "10,11,12,13"
        cbJc.isChecked = !cbAll.isChecked && strList.contains("10")
        cbFree.isChecked = !cbAll.isChecked &&playerTypeJcFree == 0
        cbJcSize.isChecked = !cbAll.isChecked && strList.contains("12")
        cbJcLet.isChecked = !cbAll.isChecked && strList.contains("11")
        cblet.isChecked = !cbAll.isChecked && strList.contains("13")

        cbAll.setOnClickListener {
            if (cbAll.isChecked){
                cbJc.isChecked = false
                cbFree.isChecked = false
                cbJcSize.isChecked = false
                cbJcLet.isChecked = false
                cblet.isChecked = false
            }
        }
        cbJc.setOnClickListener {
            if (cbJc.isChecked){
                cbAll.isChecked = false
            }
        }
        cbFree.setOnClickListener {
            if (cbFree.isChecked){
                cbAll.isChecked = false
            }
        }
        cbJcSize.setOnClickListener {
            if (cbJcSize.isChecked){
                cbAll.isChecked = false
            }
        }
        cbJcLet.setOnClickListener {
            if (cbJcLet.isChecked){
                cbAll.isChecked = false
            }
        }
        cblet.setOnClickListener {
            if (cblet.isChecked){
                cbAll.isChecked = false
            }
        }
        // Like the Asia reset, this overwrites playerTypeJc immediately and keeps playerTypeJcFree
        // unchanged.
        btnReset.setOnClickListener {
            playerTypeJc = "10,11,12,13"
            val strList = playerTypeJc.split(",")
            cbAll.isChecked  = playerTypeJc == "10,11,12,13"
            cbJc.isChecked = !cbAll.isChecked && strList.contains("10")
            cbFree.isChecked = !cbAll.isChecked &&playerTypeJcFree == 0
            cbJcSize.isChecked = !cbAll.isChecked && strList.contains("12")
            cbJcLet.isChecked = !cbAll.isChecked && strList.contains("11")
            cblet.isChecked = !cbAll.isChecked && strList.contains("13")
        }
        btnConfirm.setOnClickListener {
            if (!cbFree.isChecked && !cbAll.isChecked &&!cbJc.isChecked&& !cbJcLet.isChecked &&!cbJcSize.isChecked && !cblet.isChecked){
                ToastUtils.toastCenter(R.string.group_create_buy_tips)
                return@setOnClickListener
            }
            // Codes are appended in the order 10, 12, 11, 13, each followed by a comma. Example:
            // cbJcLet plus cbJcSize gives "12,11,". Ticking all four boxes one by one gives
            // "10,12,11,13,", which does not count as all when the popup reopens.
            val sb = StringBuilder()
            if (cbAll.isChecked){
                sb.append("10,11,12,13")
            }else{
                if (cbJc.isChecked){
                    sb.append("10,")
                }
                if (cbJcSize.isChecked){
                    sb.append("12,")
                }
                if (cbJcLet.isChecked){
                    sb.append("11,")
                }
                if (cblet.isChecked){
                    sb.append("13,")
                }
            }
            playerTypeJc = sb.toString()
            playerTypeJcFree = if (cbFree.isChecked) 0 else 2
            // With Free alone, the stored string is "", but the list reloads with the full code
            // string and free flag 0.
            if (cbFree.isChecked && !cbAll.isChecked && !cbJc.isChecked && !cbJcLet.isChecked && !cbJcSize.isChecked && !cblet.isChecked){
                recommendJcFragment?.chooseRefresh("10,11,12,13",playerTypeJcFree)
                popupWindow.dismiss()
                return@setOnClickListener
            }
            recommendJcFragment?.chooseRefresh(playerTypeJc,playerTypeJcFree)
            popupWindow.dismiss()
        }

        // This replaces the earlier dismiss listener, so both the arrow reset and the alpha
        // restore happen on any dismissal.
        popupWindow.setOnDismissListener(object: PopupWindow.OnDismissListener{
            override fun onDismiss() {
                itemViewJc.setCompoundDrawables(null,null,checkboxChoose,null)
                backgroundAlpha(mContext,1f)
            }
        })
    }
}
