/*
 * Shows one checkbox row per league bean, labelled with the league name and checked according to
 * the bean's isClick flag. The caller supplies rows through setData, which replaces the whole list
 * and refreshes the view. Taps are not handled here: each one goes to the registered
 * FootBallInfoScreenCallBack with the row position and the tapped view. A checkbox only stays
 * toggled after a rebind if the caller updates isClick and calls setData again.
 */
package com.melvavio.newscore.intelligence.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox

import com.melvavio.data.bean.intelligencebean.FootBallLeagueMatchInfoBean
import com.melvavio.newscore.R
import com.melvavio.newscore.listener.FootBallInfoScreenCallBack

class FootInfoMatchSettingAdapter(val context: Context) : BaseAdapter() {

    /**
     * Optional, so a tap before a callback is registered does nothing.
     */
    private var footBallInfoScreenCallBack: FootBallInfoScreenCallBack? = null

    /**
     * Reassigned on every getView call, so it only refers to the row being bound during that call.
     */
    private var mViewHolder: ViewHolder? = null

    /**
     * The adapter's own list, so later changes to the caller's list stay hidden until setData runs
     * again.
     */
    private val data = arrayListOf<FootBallLeagueMatchInfoBean>()


    fun setFootBallInfoScreenCallBack(footBallInfoScreenCallBack: FootBallInfoScreenCallBack) {
        this.footBallInfoScreenCallBack = footBallInfoScreenCallBack
    }


    /**
     * An empty list leaves zero rows.
     */
    fun setData(list: List<FootBallLeagueMatchInfoBean>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(position: Int): Any {
        return data[position]
    }

    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
        var view = convertView
        // Inflates only when no recycled row exists, and keeps the holder in the tag so recycled
        // rows skip findViewById.
        if (null == view) {
            mViewHolder = ViewHolder()
            view = View.inflate(context, R.layout.item_screen_football_match, null)
            mViewHolder!!.itemFiltrateCheckbox = view!!.findViewById(R.id.item_filtrate_checkbox)
            view.tag = mViewHolder

        }
        mViewHolder = view!!.tag as ViewHolder
        val bean = getItem(position) as FootBallLeagueMatchInfoBean


        mViewHolder!!.itemFiltrateCheckbox?.text = bean.leagueName

        mViewHolder!!.itemFiltrateCheckbox?.isChecked = bean.isClick

        // A new listener captures this position and replaces the one left from the row's previous
        // binding, so a tap reports the row now shown.
        mViewHolder!!.itemFiltrateCheckbox?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                footBallInfoScreenCallBack?.isCheck(position, view!!)
            }

        })
        return view
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    inner class ViewHolder {
        internal var itemFiltrateCheckbox: CheckBox? = null

    }
}
