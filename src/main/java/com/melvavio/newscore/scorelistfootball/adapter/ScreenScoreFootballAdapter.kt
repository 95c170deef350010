/*
 * Builds one section per group key. The key "#" shows the hot label, and any other key is shown as
 * text. Each section holds a grid of the beans whose racepinyin equals that key, bound through a
 * new ScreenFootballGrapeGridViewAdapter. Taps in every grid go to the one outer callback, and
 * upDataChanger swaps the bean list and rebinds all sections.
 */
package com.melvavio.newscore.scorelistfootball.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.scorelistfootballbean.FileterBean
import com.melvavio.newscore.R
import com.melvavio.newscore.listener.ScreenScoreFootballCallBack
import com.melvavio.newscore.widget.GrapeGridView

/**
 * Explanation : 赛事筛选
 */

class ScreenScoreFootballAdapter(data: List<String>, leagueData: List<FileterBean>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_screen_football_type, data) {
    /**
     * The full bean list that each section filters; upDataChanger replaces it.
     */
    private var screenLeagueData: List<FileterBean> = leagueData

    private var screenScoreFootballCallBack: ScreenScoreFootballCallBack? = null

    fun setScreenScoreFootballCallBack(screenScoreFootballCallBack: ScreenScoreFootballCallBack) {
        this.screenScoreFootballCallBack = screenScoreFootballCallBack
    }

    /**
     * Only the bean list changes here; the section keys stay as passed to the constructor.
     */
    fun upDataChanger(upLeagueData: List<FileterBean>) {
        screenLeagueData = upLeagueData
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder?, item: String?) {
        if (helper != null && item != null) {
            // setGone takes a visible flag. For "#" the hot label shows and the text label is
            // gone; other keys do the reverse and fill in the text.
            when (item) {
                "#" -> {
                    helper.setGone(R.id.tv_type_hot, true)
                    helper.setGone(R.id.tv_type, false)
                }
                else -> {
                    helper.setGone(R.id.tv_type_hot, false)
                    helper.setGone(R.id.tv_type, true)
                    helper.setText(R.id.tv_type, item)
                }
            }

            // Example: key "A" gets only the beans whose racepinyin is "A"; a key with no match
            // gives an empty grid.
            setGridViewData(helper.getView(R.id.gridView) as GrapeGridView, getLeagueList(item))
        }
    }

    private fun getLeagueList(name: String): List<FileterBean> {
        val list = ArrayList<FileterBean>()
        screenLeagueData
                .filterTo(list) { it.racepinyin == name }
        return list
    }

    private fun setGridViewData(gridView: GrapeGridView, data: List<FileterBean>) {
        // A new inner adapter is built on every bind, so the grid reflects the current
        // screenLeagueData.
        val adapter = ScreenFootballGrapeGridViewAdapter(mContext, data)
        gridView.adapter = adapter
        adapter.setScreenScoreFootballCallBack(object : ScreenScoreFootballCallBack {
            override fun isCheck(item: FileterBean?) {
                // The outer callback is read at tap time, so a callback set after binding still
                // receives taps.
                if (screenScoreFootballCallBack != null) {
                    screenScoreFootballCallBack!!.isCheck(item)
                }
            }
        })
    }

}
