/*
 * Shows the home screen as a scrollable tab strip over a pager, filled from data the presenter
 * fetches. init asks the presenter for data, and the presenter calls loading, then noData or
 * responseData back on this fragment. The first responseData builds every tab and page from the
 * stored bean. Later ones only push fresh items into the existing first page. The loading and
 * empty layouts are toggled only until the first success, after which they are left alone.
 */
package com.melvavio.newscore.main.fragment

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.LinearLayout

import com.google.android.material.tabs.TabLayout
import com.melvavio.data.bean.mainbean.HomePagerBean
import com.melvavio.newscore.R
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.base.adapter.BaseTabsAdapter
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.scorelistfootball.worldcup.DataBaseWorldCupFragment
import com.melvavio.newscore.widget.MyViewPager

/** The fragment reads the presenter's data as `mPresenter.data`. */
private val IBaseContract.IHomePagerPresenter.data: HomePagerBean get() = getData()!!

class HomePagerFragment : ViewFragment<IBaseContract.IHomePagerPresenter>(), IBaseContract {


    /**
     * First page of the pager. Null means the tabs have not been built yet, which responseData
     * uses to choose between building and refreshing.
     */
    private var homePagerFragment: HomePagerHotFragment? = null


    /**
     * Set by the first successful response. From then on setState changes no views, so a later
     * reload shows neither the loading nor the empty layout.
     */
    private var isFastLoding = false


    companion object {

        fun newInstance(): HomePagerFragment {
            return HomePagerFragment()
        }

    }


    override fun initPresenter(): IBaseContract.IHomePagerPresenter {
        return HomePagerPresenter(this)
    }


    override fun init() {
        initData()
    }


    override fun getViewResId() = R.layout.fragment_home_pager_layout


    //请求数据
    fun initData() {
        // Results arrive through the loading, noData and responseData callbacks below.
        mPresenter.requestData()
    }


    //初始化
    private fun initView() {
        // Each of these throws if the bean lacks the field, as does reading the hotTag size below.
        val indexAdvert = mPresenter.data.indexAdvert!!
        val hotMatch = mPresenter.data.hotMatch!!
        val hotNews = mPresenter.data.hotNews!!
        homePagerFragment = HomePagerHotFragment.newInstance(
            indexAdvert,
            hotMatch,
            hotNews,
            mPresenter.data.systemMessage,
            mPresenter.data.menueIcons)
        val hotTag = mPresenter.data.hotTag
        // One title per hot tag, in list order: tags [A, B, C] give titles [A, B, C]. A null
        // hotTag throws here.
        val items = Array(hotTag?.size!!) { "" }
        for (i in mPresenter.data.hotTag!!.indices) items[i] = mPresenter.data.hotTag!![i].tag_name!!
        val baseTabsAdapter = BaseTabsAdapter(childFragmentManager)
        baseTabsAdapter.setTitles(items)
        // Pages are added in the same order as the titles. Index 0 is always the hot page,
        // whatever its tag id. Each later tag gets a child page keyed by its id, except the one
        // matching id, which opens the world cup page instead. For example, [A, B(that id), C]
        // gives [hot, world cup, child(C.id)].
        for (k in mPresenter.data.hotTag!!.indices) {
            if (k != 0) {
                if (mPresenter.data.hotTag!![k].id == "38543") {
                    baseTabsAdapter.addFragments(DataBaseWorldCupFragment.newInstance("75"))

                } else {
                    baseTabsAdapter.addFragments(HomePagerChildFragment.newInstance(mPresenter.data.hotTag!![k].id!!))
                }
            } else {
                baseTabsAdapter.addFragments(homePagerFragment!!)
            }
        }
        // The limit equals the page count, so every page stays created as the user switches tabs.
        this.view?.findViewById<MyViewPager>(R.id.viewPager)?.offscreenPageLimit = baseTabsAdapter.count
        this.view?.findViewById<MyViewPager>(R.id.viewPager)?.adapter = baseTabsAdapter

        this.view?.findViewById<TabLayout>(R.id.tabLayout)?.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener{
            override fun onTabReselected(p0: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Rebuilding the text from its plain string drops the enlarging span set on
                // selection, which returns the title to normal size.
                tab?.run {
                    if (tab.text != null){
                        val string : String = tab.text.toString().trim()
                        val spanableInfo = SpannableString(string)
                        val span = StyleSpan(Typeface.NORMAL)
                        spanableInfo.setSpan(span, 0, string.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        tab.text = spanableInfo
                    }

                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.run {
                    if (tab.text != null){
                        val string = tab.text.toString().trim()
                        val spanableInfo = SpannableString(string)
                        // The selected tab title is drawn 10% larger, with the span covering the
                        // whole trimmed text.
                        val span = RelativeSizeSpan(1.1f)
                        spanableInfo.setSpan(span, 0, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        tab.text = spanableInfo
                    }

                }
            }

        })

        this.view?.findViewById<TabLayout>(R.id.tabLayout)?.setupWithViewPager(this.view?.findViewById<MyViewPager>(R.id.viewPager))

        // Scrollable mode lets a long list of tags run past the screen width instead of squeezing
        // every tab into it.
        this.view?.findViewById<TabLayout>(R.id.tabLayout)?.tabMode = TabLayout.MODE_SCROLLABLE


    }


    private fun setState(type: Int) {
        // Each call shows at most one of the two layouts: loading only for LOADING_DATA_START,
        // empty only for LOADING_DATA_NOTDATA, and both hidden for success.
        if (!isFastLoding) {
            this.view?.findViewById<LinearLayout>(R.id.loadingLl)?.visibility = if (type == LOADING_DATA_START) {
                View.VISIBLE
            } else {
                View.GONE
            }
            this.view?.findViewById<LinearLayout>(R.id.noDatasLl)?.visibility = if (type == LOADING_DATA_NOTDATA) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }


    override fun loading() {
        setState(LOADING_DATA_START)
    }


    override fun noData() {
        setState(LOADING_DATA_NOTDATA)
    }


    override fun responseData() {
        // The state is applied before the flag is set, so the first success still hides the
        // loading layout.
        setState(LOADING_DATA_SUCCESS)
        isFastLoding = true
        if (homePagerFragment == null) {
            initView()
        } else {
            // A repeat response refreshes only the first page. hotNews and the tab set are not
            // updated.
            homePagerFragment?.onRefreshData(mPresenter.data.indexAdvert, mPresenter.data.hotMatch, mPresenter.data.systemMessage, mPresenter.data.menueIcons)
        }
    }


}
