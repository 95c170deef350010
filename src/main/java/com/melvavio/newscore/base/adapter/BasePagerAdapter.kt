/*
 * Pager adapter that serves fragments from a list in the order they were added, so position n
 * returns the n-th fragment and the page count is the list size.
 */
package com.melvavio.newscore.base.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

open class BasePagerAdapter : FragmentStatePagerAdapter {

    private var mFragments = mutableListOf<Fragment>()

    /**
     * Only the fragment at the current position reaches the resumed state.
     */
    constructor(fm: FragmentManager) : super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)

    override fun getItem(position: Int): Fragment {
        return mFragments[position]
    }

    override fun getCount(): Int {
        return mFragments.size
    }

    fun addFragments(fragments: List<Fragment>): Boolean {
        // Appends; returns false if the list is unchanged, for example on empty input.
        return mFragments.addAll(fragments)
    }

    fun addFragments(vararg fragments: Fragment): Boolean {
        return mFragments.addAll(fragments)
    }
}
