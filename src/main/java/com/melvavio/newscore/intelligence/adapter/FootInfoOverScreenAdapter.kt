/*
 * Shows a fixed list of league beans as checkbox rows, each checked from isClick. Each label has
 * the match count appended in brackets when it is not zero. The list is held by reference from the
 * constructor. If its contents change, the caller must call notifyDataSetChanged. Taps go to the
 * optional FootBallInfoScreenCallBack with the position and the view, and this adapter never
 * changes isClick itself.
 */
package com.melvavio.newscore.intelligence.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox

import com.melvavio.data.bean.intelligencebean.FootballOverLeagueInfoBean
import com.melvavio.newscore.R
import com.melvavio.newscore.listener.FootBallInfoScreenCallBack

class FootInfoOverScreenAdapter(private val mContext: Context, private val leagueInfo: List<FootballOverLeagueInfoBean>) : BaseAdapter() {
    /**
     * Holds the holder of the row currently being bound and is overwritten on each getView call.
     */
    private var mViewHolder: ViewHolder? = null
    private var footBallInfoScreenCallBack: FootBallInfoScreenCallBack? = null

    fun setFootBallInfoScreenCallBack(footBallInfoScreenCallBack: FootBallInfoScreenCallBack) {
        this.footBallInfoScreenCallBack = footBallInfoScreenCallBack
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        // A recycled view already carries its holder in its tag, so only new views are inflated
        // and looked up.
        if (null == view) {
            //没有可复用的视图时创建缓存的对象
            mViewHolder = ViewHolder()
            view = View.inflate(mContext, R.layout.item_screen_football_match, null)
            mViewHolder?.itemFiltrateCheckbox = view?.findViewById<CheckBox>(R.id.item_filtrate_checkbox)
            view?.tag = mViewHolder
        }
        mViewHolder = view?.tag as ViewHolder
        // Examples: num 12 with leagueName "A" gives the label "A[12]", while num 0 gives just
        // "A".
        val numStr = if (leagueInfo[position].num == 0) {
            ""
        } else {
            "[${leagueInfo[position].num}]"
        }
        mViewHolder?.itemFiltrateCheckbox?.text = leagueInfo[position].leagueName + numStr
        mViewHolder?.itemFiltrateCheckbox?.isChecked = leagueInfo[position].isClick
        // The listener is rebound on each call so a recycled row reports its current position and
        // not an earlier one.
        mViewHolder?.itemFiltrateCheckbox?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                footBallInfoScreenCallBack?.isCheck(position, view!!)
            }

        })
        return view!!
    }

    override fun getItem(position: Int): Any? {
        return leagueInfo[position]
    }

    override fun getCount(): Int {
        return leagueInfo.size
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    private class ViewHolder {
        internal var itemFiltrateCheckbox: CheckBox? = null
    }
}
