/*
 * Lists leagues as checkboxes on a filter screen. Each label is the league name plus a bracketed
 * count, and the tick comes from the bean's isClick. Taps are only forwarded, with position and
 * view, to the callback set through setFootBallInfoScreenCallBack. The adapter never writes
 * isClick, so after a redraw a box shows only what its bean holds. setData must run before the
 * list is drawn, since getCount and getView read a lateinit list.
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

class FootInfoLeagueHandicapScreenAdapter(private val mContext: Context) : BaseAdapter() {
    private var footBallInfoScreenCallBack: FootBallInfoScreenCallBack? = null
    /**
     * Reading this before setData throws UninitializedPropertyAccessException.
     */
    private lateinit var leagueInfo: ArrayList<FootBallLeagueMatchInfoBean>
    private var mViewHolder: ViewHolder? = null
    private var type:String?=null

    fun setFootBallInfoScreenCallBack(footBallInfoScreenCallBack: FootBallInfoScreenCallBack) {
        this.footBallInfoScreenCallBack = footBallInfoScreenCallBack
    }

    fun setData(leagueInfo: ArrayList<FootBallLeagueMatchInfoBean>, type: String) {
        this.leagueInfo = leagueInfo
        this.type = type
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var view: View? = convertView
        if (null == view) {
            mViewHolder = ViewHolder()

            view = View.inflate(mContext, R.layout.item_screen_football_match, null)
            mViewHolder?.itemFiltrateCheckbox = view.findViewById<CheckBox>(R.id.item_filtrate_checkbox)
            view.tag = mViewHolder
        }
        mViewHolder = view?.tag as ViewHolder
        // An empty count or "0" adds no suffix. A count of "12" becomes "[12]".
        val num = if (TextUtils.isEmpty(leagueInfo[position].num) || "0" == leagueInfo[position].num) {
            ""
        } else {
            "[" + leagueInfo[position].num + "]"
        }
        mViewHolder?.itemFiltrateCheckbox?.text = leagueInfo[position].leagueName + "" + num
        mViewHolder?.itemFiltrateCheckbox?.isChecked =
            leagueInfo[position].isClick
        // A fresh listener is set on every bind, so a reused view reports its current position.
        // With no callback set, taps only flip the box visually.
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
