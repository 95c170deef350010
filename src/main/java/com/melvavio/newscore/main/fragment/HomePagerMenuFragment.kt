/*
 * Shows a grid of menu entries from a list passed in through fragment arguments. newInstance
 * stores the list as parcelables, and init reads it back and hands it to the grid adapter.
 * fetchData does nothing.
 */
package com.melvavio.newscore.main.fragment

import android.os.Bundle

import com.melvavio.data.bean.mainbean.MenuListBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseFragment
import com.melvavio.newscore.main.adapter.HomeMenuAdapter
import com.melvavio.newscore.widget.MyGridView

class HomePagerMenuFragment : BaseFragment(){

    private var dataList : ArrayList<MenuListBean>? = null

    companion object{

        fun newInstance(list : ArrayList<MenuListBean>):HomePagerMenuFragment{

            val bundle = Bundle()
            // This key must match the one read back in init.
            bundle.putParcelableArrayList("data_bean", list)
            val exercisePlayPagerFragment = HomePagerMenuFragment()
            exercisePlayPagerFragment.arguments = bundle

            return exercisePlayPagerFragment

        }

    }

    override fun getViewResId(): Int = R.layout.fragment_home_menu_item_layout

    override fun init() {
        requireArguments().run {
            dataList = getParcelableArrayList("data_bean")
            this@HomePagerMenuFragment.view?.findViewById<MyGridView>(R.id.gridView)?.run {
                // Throws if the arguments do not hold the list.
                adapter = HomeMenuAdapter(mContext,dataList!!)
            }
        }
    }

    override fun fetchData() {

    }

}
