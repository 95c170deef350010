/*
 * Binds each league filter entry to one checkbox cell of a grid, showing the league name plus a
 * bracketed count and mirroring the entry's click flag. A tap flips that flag on the shared entry
 * object and then notifies the registered callback. Because the flag only changes when a callback
 * is set, callers must register one before taps affect any entry.
 */
package com.melvavio.newscore.scorelistbasketball.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox

import com.melvavio.data.bean.scorelistbasketballbean.BasketMatchFilter
import com.melvavio.newscore.R
import com.melvavio.newscore.getStr
import com.melvavio.newscore.listener.ScreenScoreFootballCallBack

class ScreenBasketBallGrapeGridViewAdapter(private val mContext: Context, private val leagueInfo: List<BasketMatchFilter>, private val type: Int = 0) : BaseAdapter() {
  /**
   * Reassigned on every getView call, so it only refers to the holder of the row being bound at
   * that moment.
   */
  private lateinit var mViewHolder: ViewHolder
  private var screenScoreFootballCallBack: ScreenScoreFootballCallBack? = null

  fun setScreenScoreFootballCallBack(screenScoreFootballCallBack: ScreenScoreFootballCallBack) {
    this.screenScoreFootballCallBack = screenScoreFootballCallBack
  }

  @SuppressLint("ViewHolder")
  override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
    val view: View
    if (convertView == null) {
      mViewHolder = ViewHolder()
      view = View.inflate(mContext, R.layout.item_screen_football_match, null)
      mViewHolder.item_filtrate_checkbox = view.findViewById(R.id.item_filtrate_checkbox)
      view.tag = mViewHolder
    } else {
      view = convertView
    }
    // Reading the holder back from the tag lets new and recycled views take the same binding path
    // below.
    mViewHolder = view.tag as ViewHolder
    val info = leagueInfo[position]
    // A count of 5 gives "[5]"; zero or a negative count adds nothing to the label.
    val count = if (info.count > 0) {
      "[" + info.count + "]"
    } else {
      ""
    }
    // "999" marks entries without a league name
    val race = if (info.leagueName == "999") {
      getStr(R.string.basket_noshow)
    } else {
      info.leagueName
    }
    // Only type 0 swaps the marker name for the string resource, while 1 and 2 show leagueName as
    // is. Any other type sets no text, so a recycled view keeps its previous label.
    when (type) {
      0 -> {
        mViewHolder.item_filtrate_checkbox.text = race + count
      }
      1 -> {
        mViewHolder.item_filtrate_checkbox.text = info.leagueName + count
      }
      2 -> {
        mViewHolder.item_filtrate_checkbox.text = info.leagueName + count
      }
    }
    mViewHolder.item_filtrate_checkbox.isChecked = info.click
    // The listener is replaced on each bind, so it always acts on the current entry. With no
    // callback, the checkbox still toggles on screen but info.click stays unchanged.
    mViewHolder.item_filtrate_checkbox.setOnClickListener {
      if (null != screenScoreFootballCallBack) {
        info.click = !info.click
        screenScoreFootballCallBack?.isCheck()
      }
    }
    return view
  }

  override fun getItem(position: Int): Any? = leagueInfo[position]

  /**
   * Every item reports id 0.
   */
  override fun getItemId(position: Int): Long = 0L

  override fun getCount(): Int = leagueInfo.size

  private inner class ViewHolder {
    internal lateinit var item_filtrate_checkbox: CheckBox
  }
}
