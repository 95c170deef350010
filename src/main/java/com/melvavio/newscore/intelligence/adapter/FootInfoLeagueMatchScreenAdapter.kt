/*
 * Works like the handicap filter list. The difference is that the league list is fixed at
 * construction and cannot be replaced. Each label joins the name with a bracketed count, and the
 * checked state comes from isClick. Taps are handed with position and view to the callback, and
 * the adapter never changes the beans itself.
 */
package com.melvavio.newscore.intelligence.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import com.melvavio.data.bean.intelligencebean.FootBallLeagueMatchInfoBean
import com.melvavio.newscore.R
import com.melvavio.newscore.listener.FootBallInfoScreenCallBack

/**
 * Since leagueInfo is a constructor value, new data needs a new adapter instance.
 */
class FootInfoLeagueMatchScreenAdapter(private val mContext: Context, private val leagueInfo: List<FootBallLeagueMatchInfoBean>) : BaseAdapter() {
    private var footBallInfoScreenCallBack: FootBallInfoScreenCallBack? = null
    private var mViewHolder: ViewHolder? = null

    fun setFootBallInfoScreenCallBack(footBallInfoScreenCallBack: FootBallInfoScreenCallBack) {
        this.footBallInfoScreenCallBack = footBallInfoScreenCallBack
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var view = convertView
        if (null == view) {
            mViewHolder = ViewHolder()

            view = View.inflate(mContext, R.layout.item_screen_football_match, null)
            mViewHolder?.itemFiltrateCheckbox = view.findViewById<CheckBox>(R.id.item_filtrate_checkbox)
            view.tag = mViewHolder
        }
        mViewHolder = view?.tag as ViewHolder
        // Only an empty count is hidden. Unlike the handicap list, "0" is shown as "[0]".
        val num = if (TextUtils.isEmpty(leagueInfo[position].num)) {
            ""
        } else {
            "[" + leagueInfo[position].num + "]"
        }
        mViewHolder?.itemFiltrateCheckbox?.text = leagueInfo[position].leagueName + num
        mViewHolder?.itemFiltrateCheckbox?.isChecked =
                leagueInfo[position].isClick
        // Rebinding on every call keeps the reported position correct for reused views. If no
        // callback was set, the tap only toggles the box on screen.
        mViewHolder?.itemFiltrateCheckbox?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                footBallInfoScreenCallBack?.isCheck(position, v)
            }

        })
        return view
    }

    override fun getItem(position: Int): Any {
        return leagueInfo[position]
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getCount(): Int {
        return leagueInfo.size
    }

    private class ViewHolder {
        internal var itemFiltrateCheckbox: CheckBox? = null
    }
}
