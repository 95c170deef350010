/*
 * Adds page titles to the list-backed pager: setTitles or the titles property replaces the titles
 * and builds one TabLayoutBean per title. The page count then follows the number of titles.
 */
package com.melvavio.newscore.base.adapter

import androidx.fragment.app.FragmentManager
import com.melvavio.data.bean.tablayoutbean.TabLayoutBean

class BaseTabsAdapter : BasePagerAdapter {
    constructor(fm: FragmentManager) : super(fm)

    private val mTabs = arrayListOf<TabLayoutBean>()
    private var mTitls = arrayListOf<String>()

    var titles: Array<out String>
        get() = mTitls.toTypedArray()
        /**
         * JvmName avoids a JVM signature clash with the explicit setTitles method.
         */
        @JvmName("titlesSet") set(value) = setTitles(value)

    fun setTitles(titles: Array<out String>){
        mTabs.clear()
        mTitls.clear()
        mTitls.addAll(titles)
        for (item in mTitls){
            mTabs.add(TabLayoutBean(item))
        }
    }

    /**
     * getItem still reads the fragment list, so three titles with two fragments fail at position
     * 2.
     */
    override fun getCount(): Int {
        return mTabs.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return "${mTabs[position].title}"
    }
}
