/*
 * Renders one row per group key, each with a header and a grid of the league filters whose
 * racepinyin equals that key. Each bind filters screenLeagueData again and builds a fresh grid
 * adapter. A tap in any grid is forwarded to this adapter's callback. upDataChanger swaps the
 * source list and redraws every row.
 */
package com.melvavio.newscore.scorelistbasketball.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.scorelistbasketballbean.BasketMatchFilter
import com.melvavio.data.bean.scorelistfootballbean.FileterBean
import com.melvavio.newscore.R
import com.melvavio.newscore.listener.ScreenScoreFootballCallBack
import com.melvavio.newscore.widget.GrapeGridView

class ScreenScoreBasketBallAdapter(data: MutableList<String>, leagueData: List<BasketMatchFilter>?) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_screen_basketball_type, data) {

  private var screenScoreFootballCallBack: ScreenScoreFootballCallBack? = null
  private var screenLeagueData: List<BasketMatchFilter>? = leagueData

  fun setScreenScoreFootballCallBack(screenScoreFootballCallBack: ScreenScoreFootballCallBack) {
    this.screenScoreFootballCallBack = screenScoreFootballCallBack
  }

  /**
   * Keeps the given list reference and rebinds all rows, so each grid is filtered again against
   * it; passing null leaves every grid empty.
   */
  fun upDataChanger(upLeagueData: List<BasketMatchFilter>?) {
    screenLeagueData = upLeagueData
    notifyDataSetChanged()
  }

  override fun convert(helper: BaseViewHolder?, item: String?) {
    if (null != helper && null != item) {
      // "#" is the hot group header
      if ("#" == item) {
        // The two labels get opposite visibility flags depending on whether the key is "#"; only
        // other keys write their text into tv_type.
        helper.setGone(R.id.tv_type_hot, true)
        helper.setGone(R.id.tv_type, false)
      } else {
        helper.setGone(R.id.tv_type_hot, false)
        helper.setGone(R.id.tv_type, true)
        helper.setText(R.id.tv_type, item)
      }
      val gridView = helper.getView<GrapeGridView>(R.id.gridView)
      setGridViewData(gridView, getLeagueList(item))
    }
  }

  /**
   * A linear scan on each bind that keeps source order; entries with a null racepinyin match no
   * key.
   */
  private fun getLeagueList(name: String): MutableList<BasketMatchFilter> {
    val list = mutableListOf<BasketMatchFilter>()
    screenLeagueData?.let {
      for (fileterBasketBean in it) {
        if (fileterBasketBean.racepinyin == name) {
          list.add(fileterBasketBean)
        }
      }
    }
    return list
  }

  private fun setGridViewData(gridView: GrapeGridView, data: MutableList<BasketMatchFilter>) {
    // Uses the default type 0, so marker names are replaced. The entries are the same objects as
    // in screenLeagueData, so toggles in the grid change that list.
    val grapeGridViewAdapter = ScreenBasketBallGrapeGridViewAdapter(mContext, data)
    gridView.adapter = grapeGridViewAdapter
    grapeGridViewAdapter.setScreenScoreFootballCallBack(object : ScreenScoreFootballCallBack {
      // The tapped item is dropped, and the outer callback is called with no arguments.
      override fun isCheck(item: FileterBean?) {
        screenScoreFootballCallBack?.isCheck()
      }
    })
  }
}
