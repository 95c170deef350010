/*
 * Hosts six calculator fragments in scrollable tabs and covers them with a purchase panel,
 * llBuyContent, until the user is shown to have bought access. Each resume checks login. A
 * logged-out user sees the panel straight away. A logged-in user triggers the presenter's
 * requestData, which calls back responseData to hide the panel or noData to show it with a price.
 * The buy fragment's listener runs the same request again. smartVipBuyFragment is assigned in
 * initView and read in noData, so initView must run before any noData callback arrives.
 */
package com.melvavio.newscore.smartbigdata.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.google.android.material.tabs.TabLayout
import com.melvavio.newscore.R
import com.melvavio.newscore.base.adapter.BaseTabsAdapter
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.getStr
import com.melvavio.newscore.getStrArray
import com.melvavio.newscore.isLogin
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.smartbigdata.fargment.CalculatorConversionFragment
import com.melvavio.newscore.smartbigdata.fargment.CalculatorDivergenceFragment
import com.melvavio.newscore.smartbigdata.fargment.CalculatorLetFragment
import com.melvavio.newscore.smartbigdata.fargment.CalculatorProfitAndLossFragment
import com.melvavio.newscore.smartbigdata.fargment.CalculatorSizeFragment
import com.melvavio.newscore.smartbigdata.fargment.CalculatorWinFragment
import com.melvavio.newscore.smartbigdata.fargment.SmartVipBuyFragment
import com.melvavio.newscore.utils.ImageLoaderUtils
import kotlinx.android.synthetic.main.activity_dimension_calculator_layout.*

/**
 * 维度计算器 Main Page（主页）
 *
 */
class DimensionCalculatorActivity :
        ViewActivity<IBaseContract.IDimensionCalculatorPresenter>(),
        IBaseContract
{

    // Assigned only in initView; if noData ran first, reading it would throw
    // UninitializedPropertyAccessException.
    private lateinit var smartVipBuyFragment: SmartVipBuyFragment

    /**
     * 初始化Presenter
     */
    override fun initPresenter(): IBaseContract.IDimensionCalculatorPresenter {
        return DimensionCalculatorPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setActionBarColor(true)
        super.onCreate(savedInstanceState)
    }

    /**
     * 业务开始的地方
     */
    override fun init() {
        initView()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        // A logged-out user gets no request, so the panel shows without setPrice being called.
        if (!isLogin()) {
            llBuyContent?.visibility = View.VISIBLE
        } else {
            // Access is checked again on every resume rather than once, so the panel follows the
            // latest server state.
            initData()
        }
    }

    private fun initView() {
        public_txt_title.text = getStr(R.string.dimension_calculator_title)
        ivFilterIcon.visibility = View.VISIBLE
        ImageLoaderUtils.setImageResId(R.mipmap.calculator_btn_questionmark, ivFilterIcon)
        //fragment
        val adapter = BaseTabsAdapter(supportFragmentManager)
        val titles = getStrArray(R.array.dimension_calculator_tabs)
        // The order of these six fragments should match the entries of dimension_calculator_tabs,
        // which supply the tab titles.
        adapter.addFragments(CalculatorWinFragment.newInstance()
        ,CalculatorLetFragment.newInstance()
        ,CalculatorSizeFragment.newInstance()
        ,CalculatorDivergenceFragment.newInstance()
        ,CalculatorConversionFragment.newInstance()
        ,CalculatorProfitAndLossFragment.newInstance())
        adapter.setTitles(titles)
        // A limit equal to the page count keeps all six pages alive, so switching tabs never
        // recreates a calculator's view.
        viewPager.offscreenPageLimit = adapter.count
        viewPager.adapter = adapter
        tabLayout.setupWithViewPager(viewPager)
        // Scrollable mode lets six titles keep their width instead of being squeezed into the
        // screen.
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        smartVipBuyFragment = SmartVipBuyFragment.newInstance()
        // commit is asynchronous, so the fragment is attached later, after this method returns.
        supportFragmentManager.beginTransaction()
                .replace(R.id.llContent, smartVipBuyFragment)
                .commit()
        // After a purchase action, the access request runs again so responseData can hide the
        // panel.
        smartVipBuyFragment.setBuyVipListener(object : ViewOnClickListener {
            override fun onClick() {
                initData()
            }
        })
    }

    private fun initEvent() {
        public_img_back.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }

        })
        ivFilterIcon.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Opens the explanation page for the calculator.
                startActivity(Intent(mContext, DimensionCalculatorExplainActivity::class.java))
            }
        })
    }

    private fun initData() {
        mPresenter.requestData()
    }

    override fun responseData() {
        // Called only when the presenter saw code "200" with data.status 1.
        llBuyContent.visibility = View.GONE
    }

    override fun noData() {
        llBuyContent.visibility = View.VISIBLE
        val desc = "${getStr(R.string.dimension_calculator_title)}：${getStr(R.string.smart_main_list_title_cal_desc)}"
        // The price is already divided by 100 in the presenter, so a server price of 1990 is shown
        // as 19.
        smartVipBuyFragment.setPrice(mPresenter.getVipPrice(), desc)
    }

    override fun getViewResId(): Int {
        return R.layout.activity_dimension_calculator_layout
    }
}
