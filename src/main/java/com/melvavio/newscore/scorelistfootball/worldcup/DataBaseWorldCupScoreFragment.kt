/*
 * Shows one flat list of World Cup matches with the same focus toggle as the group pages, but
 * without a standings header. initView builds the adapter over dataList, and setData refills that
 * list in place and notifies. Focus taps flip the icon and tag locally and forward the add or
 * remove to the presenter.
 */
package com.melvavio.newscore.scorelistfootball.worldcup

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melvavio.data.bean.databasefootballbean.RaceMatchListBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.listener.FocusMatchClickListener
import com.melvavio.newscore.scorelistfootball.adapter.DataBaseWorldCupRaceAdapter
import com.melvavio.newscore.utils.ImageLoaderUtils

class DataBaseWorldCupScoreFragment :
    ViewFragment<IBaseContract.IDataBaseWorldCupRaceBasePresenter>(),
    IBaseContract {

    companion object {
        fun newInstance() = DataBaseWorldCupScoreFragment()
    }

    private var adapter: DataBaseWorldCupRaceAdapter? = null
    /**
     * The adapter is built over this list object, so updates refill it instead of assigning a new
     * list.
     */
    private var dataList = ArrayList<RaceMatchListBean>()

    override fun getViewResId(): Int {
        return R.layout.fragment_database_world_cup_score_fragment
    }

    override fun init() {
        initView()
        initEvent()
    }

    override fun initPresenter(): IBaseContract.IDataBaseWorldCupRaceBasePresenter {
        return DataBaseWorldCupRaceBasePresenter(this)
    }

    private fun initView() {
        adapter = DataBaseWorldCupRaceAdapter(dataList)
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            layoutManager = LinearLayoutManager(mContext)
            // The qualified this is needed because inside apply a bare adapter would name the
            // RecyclerView's own property rather than this fragment's field.
            adapter = this@DataBaseWorldCupScoreFragment.adapter
        }
    }

    private fun initEvent() {
        adapter?.setmFocusMatchClickListener(object : FocusMatchClickListener {
            override fun onClick(view: View, third: String, position: Int) {
                // The view's tag holds whether the match is currently focused.
                val boolean = view.tag
                // A true tag means the match is focused, so the tap removes it. A false tag adds
                // it. The icon and tag switch immediately, before the request's result.
                if (boolean as Boolean) {
                    mPresenter.requestFocusDel(third)
                    ImageLoaderUtils.setImageResId(
                        com.melvavio.newscore.R.mipmap.tennis_focus_noto, view as ImageView
                    )
                    view.tag = false
                } else {
                    mPresenter.requestFocusAdd(third)
                    ImageLoaderUtils.setImageResId(
                        com.melvavio.newscore.R.mipmap.tennis_focus_select, view as ImageView
                    )
                    view.tag = true
                }
            }

        })
    }

    /**
     * Nothing is loaded here; the list is filled only through setData.
     */
    override fun fetchData() {
    }

    /**
     * The elements are copied into dataList, so later changes to the caller's list do not show. A
     * call before init keeps the data for the adapter created in initView.
     */
    fun setData(list: ArrayList<RaceMatchListBean>) {
        dataList.clear()
        dataList.addAll(list)
        adapter?.notifyDataSetChanged()
    }

    override fun responseData() {

    }

}
