/*
 * Runs the search screen for the football database, with a history of past searches and four
 * result tabs. The history is one comma-joined string kept in preferences under
 * "DataBase_Search_Content_Key"; initView turns its non-empty items into clickable tags and builds
 * the ViewPager of result fragments. Each tab's fragment registers an ISearchChangerListener
 * through the setters, and searchData passes the query only to the listener of the tab now shown.
 * saveSearchContent prepends the last query to the stored history unless it is already there.
 */
package com.melvavio.newscore.databasefootball.activity

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseActivity
import com.melvavio.newscore.base.adapter.BaseTabsAdapter
import com.melvavio.newscore.databasefootball.fragment.searchfragment.DataBaseSearchAllFragment
import com.melvavio.newscore.databasefootball.fragment.searchfragment.DataBaseSearchInfoFragment
import com.melvavio.newscore.getStrArray
import com.melvavio.newscore.listener.ISearchChangerListener
import com.melvavio.newscore.listener.ViewChildClickListener
import com.melvavio.newscore.widget.MyFlowLayout
import kotlinx.android.synthetic.main.activity_database_football_search_league_layout.*

class DataBaseFootballSearchLeagueActivity : BaseActivity() {

    override fun getViewResId(): Int {
        return R.layout.activity_database_football_search_league_layout
    }

    // Read once when the activity is constructed, before init; a null preference becomes "", which
    // yields no tags.
    private var searchStr: String = PreferenceUtil.getString("DataBase_Search_Content_Key", "") ?: ""

    override fun init() {
        initView()
        initEvent()
    }

    private fun initView() {
        etSearch.isFocusable = true
        etSearch.isFocusableInTouchMode = true
        etSearch.requestFocus()
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(etSearch, 0)
        // Splitting "" gives a single empty item, and a trailing comma gives an empty last item;
        // both are skipped here.
        for (itemStr in searchStr.split(",")) {
            if (TextUtils.isEmpty(itemStr)) continue
            val tagView = View.inflate(mContext, R.layout.item_betting_search_lab_layout, null) as TextView
            val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // setMargins takes pixels, so the spacing between tags varies with screen density.
            layoutParams.setMargins(30, 30, 30, 30)
            tagView.layoutParams = layoutParams
            tagView.text = itemStr
            flowLayout.addView(tagView)
        }

        val tabTitles = getStrArray(R.array.dataBaseSearchTabs)
        val tabAdapter = BaseTabsAdapter(supportFragmentManager)
        tabAdapter.setTitles(tabTitles)
        val fragments = listOf<Fragment>(
                DataBaseSearchAllFragment.newInstance(), //全部
                DataBaseSearchInfoFragment.newInstance(1), //赛事
                DataBaseSearchInfoFragment.newInstance(2), //球队
                DataBaseSearchInfoFragment.newInstance(3))  //球员

        tabAdapter.addFragments(*fragments.toTypedArray())

        // A limit equal to the page count keeps every page alive once created, so each fragment
        // stays built while other tabs are shown.
        viewPager.offscreenPageLimit = tabAdapter.count
        viewPager.adapter = tabAdapter

        tabLayout.setupWithViewPager(viewPager)
        tabLayout.tabMode = TabLayout.MODE_FIXED
    }


    private fun initEvent() {
        ivBlack.setOnClickListener {
            finish()
        }
        tvSearchBtn.setOnClickListener {
            // A blank query is ignored, so it never reaches a listener or searchContent.
            if (TextUtils.isEmpty(etSearch.text.toString())) return@setOnClickListener
            searchData(etSearch.text.toString())
        }
        ivCleanIcon.setOnClickListener {
            // Clears the stored preference, the in-memory copy and the tags together, so a later
            // saveSearchContent starts from an empty history.
            PreferenceUtil.commitString("DataBase_Search_Content_Key", "")
            searchStr = ""
            flowLayout.removeAllViews()
        }
        flowLayout.setViewChildClickListener(object : ViewChildClickListener {
            override fun onClick(index: Int) {
                // Tag index maps into the split list with empty items dropped, matching the empty
                // items that were skipped when building tags.
                val searchContent = searchStr.split(",").filter { !TextUtils.isEmpty(it) }[index]
                etSearch.setText(searchContent)
                etSearch.setSelection(searchContent.length)
                searchData(searchContent)
            }
        })
    }

    private var searchListener: ISearchChangerListener? = null
    private var matchListener: ISearchChangerListener? = null
    private var teamListener: ISearchChangerListener? = null
    private var playerListener: ISearchChangerListener? = null

    fun setSearchChangerListener(searchChangerListener: ISearchChangerListener) {
        searchListener = searchChangerListener
    }

    fun setMatchSearchChangerListener(searchChangerListener: ISearchChangerListener) {
        matchListener = searchChangerListener
    }

    fun setTeamSearchChangerListener(searchChangerListener: ISearchChangerListener) {
        teamListener = searchChangerListener
    }

    fun setPlayerSearchChangerListener(searchChangerListener: ISearchChangerListener) {
        playerListener = searchChangerListener
    }

    var searchContent: String? = null
    private fun searchData(searchStr: String) {
        llHistoryContent.visibility = View.GONE
        llResultContent.visibility = View.VISIBLE
        searchContent = searchStr
        // Only the visible tab is notified; a tab whose listener is still null is silently
        // skipped, and an index above 3 notifies nothing.
        when (viewPager.currentItem) {
            0 -> {
                searchListener?.onChanger(searchContent)
            }
            1 -> {
                matchListener?.onChanger(searchContent)
            }
            2 -> {
                teamListener?.onChanger(searchContent)
            }
            3 -> {
                playerListener?.onChanger(searchContent)
            }
        }
        val im = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden only when a focused view with a window token exists; otherwise
        // the call is skipped.
        if (currentFocus != null && currentFocus!!.windowToken != null) {
            im.hideSoftInputFromWindow(currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    // Tags on screen are not rebuilt here; the updated history shows only when initView runs
    // again.
    fun saveSearchContent() {
        // Exact match against each stored item: with history "a,b" and query "b" nothing changes.
        for (itemString in searchStr.split(",")) {
            if (itemString == searchContent) return
        }
        // Prepending keeps the newest first; with an empty history and query "x" the result is
        // "x,", whose trailing empty item the tag loop skips.
        searchStr = searchContent + "," + searchStr
        PreferenceUtil.commitString("DataBase_Search_Content_Key", searchStr)
    }

    // Lets a fragment switch the visible tab, which also changes which listener the next
    // searchData notifies.
    fun showPagerCurrentIndex(index:Int){
        viewPager.currentItem = index
    }
}
