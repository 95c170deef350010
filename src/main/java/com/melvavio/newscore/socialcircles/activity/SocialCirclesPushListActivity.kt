/*
 * Push-list screen with four tabs, each a SocialCirclesPushListFragment given null, "0", "1" or
 * "2", shown in a ViewPager bound to a TabLayout. The tab titles come first from a string array.
 * setPageTitle can later replace them with titles that include counts.
 */
package com.melvavio.newscore.socialcircles.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseActivity
import com.melvavio.newscore.base.adapter.BaseTabsAdapter
import com.melvavio.newscore.getStr
import com.melvavio.newscore.getStrArray
import com.melvavio.newscore.socialcircles.fragment.SocialCirclesPushListFragment

/**
 * **描述:** 推送列表
 */
class SocialCirclesPushListActivity : BaseActivity() {
    private lateinit var tabAdapter: BaseTabsAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        setActionBarColor(true)
        super.onCreate(savedInstanceState)
    }
    override fun init() {
        initView()
        initEvent()
    }

    private fun initView() {
        findViewById<TextView>(R.id.public_txt_title).text = getStr(R.string.social_circles_me_push_title)
        tabAdapter = BaseTabsAdapter(supportFragmentManager)
        val list = getStrArray(R.array.social_circles_push_tabs)
        // The four fragments are listed in the same order as the four titles that setPageTitle
        // writes: all, then titles 2, 3 and 4.
        tabAdapter.addFragments(
            SocialCirclesPushListFragment.newInstance(null), SocialCirclesPushListFragment.newInstance("0"),
            SocialCirclesPushListFragment.newInstance("1"),SocialCirclesPushListFragment.newInstance("2")
        )
        tabAdapter.setTitles(list)
        // A limit equal to the page count (4) keeps every tab's fragment alive, so switching tabs
        // does not recreate them.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = tabAdapter.count
        findViewById<ViewPager>(R.id.viewPager).adapter = tabAdapter
        // setupWithViewPager builds the tabs from the adapter's page titles, so setTitles has to
        // run before this line.
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(findViewById<ViewPager>(R.id.viewPager))
        findViewById<TabLayout>(R.id.tabLayout).tabMode = TabLayout.MODE_FIXED
    }

    private fun initEvent() {
        findViewById<ImageView>(R.id.public_img_back).setOnClickListener { finish() }
    }

    /**
     * Each title is a label followed by its count in parentheses. For example, one = 12 gives the
     * "all" label plus "(12)". This uses tabAdapter, so it must not be called before init has run.
     */
    fun setPageTitle(one: Int, two: Int, three: Int, four: Int) {
        val list = Array(4) { "" }
        list[0] = getStr(R.string.screen_title_tabs_all) + "($one)"
        list[1] = getStr(R.string.social_circles_push_title2) + "($two)"
        list[2] = getStr(R.string.social_circles_push_title3) + "($three)"
        list[3] = getStr(R.string.social_circles_push_title4) + "($four)"
        tabAdapter.setTitles(list)
        // notifyDataSetChanged makes the TabLayout bound above rebuild its tabs with the new
        // titles.
        tabAdapter.notifyDataSetChanged()
    }

    override fun getViewResId(): Int {
        return R.layout.activity_social_circles_push_list_layout
    }
}
