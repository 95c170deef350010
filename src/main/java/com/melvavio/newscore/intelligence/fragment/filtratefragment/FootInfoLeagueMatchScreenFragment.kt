/*
 * Shows a screen for picking football leagues, split into a hot-recommended grid and an "other"
 * grid, and returns the chosen league ids to the host activity. The fragment arguments give the
 * league list, the preselected ids and a type flag; initView marks each bean's isClick from those
 * ids and fills the two grids. Every selection change keeps two pieces of shared state in step:
 * clickCount, the weighted total of unchecked leagues shown as the hidden number, and leagueIds,
 * rebuilt by getScreencastIds. The submit button checks both ids and handicap before setting the
 * activity result.
 */
package com.melvavio.newscore.intelligence.fragment.filtratefragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.melvavio.data.bean.intelligencebean.FootBallLeagueMatchInfoBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseFragment
import com.melvavio.newscore.intelligence.activity.FootballInfoLeagueScreenActivity
import com.melvavio.newscore.intelligence.activity.FootballInfoMatchScreenActivity
import com.melvavio.newscore.intelligence.adapter.FootInfoLeagueMatchScreenAdapter
import com.melvavio.newscore.listener.FootBallInfoScreenCallBack
import com.melvavio.newscore.utils.ToastUtils
import com.melvavio.newscore.widget.MyGridView

class FootInfoLeagueMatchScreenFragment : BaseFragment() {

    /**
     * Result code passed to setResult when the selection is saved.
     */
    private val JUMP_SCREEN_BACK = 1
    private var adapterTop: FootInfoLeagueMatchScreenAdapter? = null
    private var adapterOther: FootInfoLeagueMatchScreenAdapter? = null
    private var leagueInfo: List<FootBallLeagueMatchInfoBean>? = null
    /**
     * Comma-separated ids of the checked leagues, for example "5,9"; after initView it always
     * reflects the current isClick flags, not the raw argument.
     */
    var leagueIds: String? = ""
    private val leagueTop = ArrayList<FootBallLeagueMatchInfoBean>()
    private val leagueOther = ArrayList<FootBallLeagueMatchInfoBean>()
    /**
     * Sum of the weights of all unchecked leagues, where a weight is num parsed as an Int, or 1
     * when num is empty; for example, unchecked leagues with num "3" and an empty num give 4.
     */
    private var clickCount = 0
    /**
     * 0 means the host is FootballInfoMatchScreenActivity; any other value means
     * FootballInfoLeagueScreenActivity, which decides the casts on submit.
     */
    private var leagueType = 0

    companion object {
        /**
         * The type flag is stored under the "handicapType" key, and init reads it back from that
         * same key into leagueType.
         */
        fun newInstance(
            leagueInfo: ArrayList<FootBallLeagueMatchInfoBean>?, leagueIds: String?, leagueType: Int
        ): FootInfoLeagueMatchScreenFragment {
            val fragment = FootInfoLeagueMatchScreenFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList("leagueInfo", leagueInfo)
            bundle.putString("leagueIds", leagueIds)
            bundle.putInt("handicapType", leagueType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getViewResId() = R.layout.fragment_league_match_screen

    override fun init() {
        leagueInfo = requireArguments().getParcelableArrayList("leagueInfo")
        leagueIds = requireArguments().getString("leagueIds")
        leagueType = requireArguments().getInt("handicapType")
        initView()
        initEvent()
    }

    override fun fetchData() {

    }

    private fun initView() {
        if (leagueInfo != null) {
            // When leagueIds is null, no ids are matched and each bean keeps the isClick value it
            // arrived with.
            val leagueArrays = leagueIds?.split(",")
            leagueInfo?.let {
                for (item in it) {
                    if (leagueArrays != null && leagueArrays.isNotEmpty()) {
                        item.isClick = leagueArrays.contains(item.leagueId.toString())
                    }
                    if (!item.isClick) { // 是否隐藏方案
                        // Only unchecked leagues add to the hidden count; num!!.toInt() throws if
                        // num holds text that is not a whole number.
                        clickCount += if (TextUtils.isEmpty(item.num)) 1 else item.num!!.toInt()
                    }
                    // Each bean goes to exactly one of the two lists, so a position in an adapter
                    // callback indexes the matching list.
                    if (item.ifTop == 1) { // 是否热推
                        leagueTop!!.add(item)
                    } else {
                        leagueOther!!.add(item)
                    }
                }
            }
        }
        // Rebuilds leagueIds from the isClick flags just set, so ids that match no league are
        // dropped before the first save.
        getScreencastIds()
        // 设置隐藏数字
        requireView().findViewById<TextView>(R.id.tv_match_hide_number).text = clickCount.toString()
        adapterTop = FootInfoLeagueMatchScreenAdapter(mContext, leagueTop)
        requireView().findViewById<MyGridView>(R.id.grid_view_top_match).adapter = adapterTop
        adapterOther = FootInfoLeagueMatchScreenAdapter(mContext, leagueOther)
        requireView().findViewById<MyGridView>(R.id.grid_view_other_match).adapter = adapterOther

        // Checking a league removes its weight from the hidden count and unchecking adds it back,
        // so the count stays equal to the unchecked total without a full recount.
        adapterTop?.setFootBallInfoScreenCallBack(object : FootBallInfoScreenCallBack {
            override fun isCheck(position: Int, view: View) {
                leagueTop!![position].isClick = (view as CheckBox).isChecked
                clickCount = if (view.isChecked) {
                    clickCount - if (TextUtils.isEmpty(leagueTop!![position].num))1 else leagueTop!![position].num!!.toInt()
                } else {
                    clickCount + if (TextUtils.isEmpty(leagueTop!![position].num))1 else leagueTop!![position].num!!.toInt()
                }
                requireView().findViewById<TextView>(R.id.tv_match_hide_number).text = clickCount.toString()
                getScreencastIds()
            }
        })
        // Same bookkeeping as the top grid, but indexing leagueOther.
        adapterOther?.setFootBallInfoScreenCallBack(object : FootBallInfoScreenCallBack {
            override fun isCheck(position: Int, view: View) {
                leagueOther!![position].isClick = (view as CheckBox).isChecked
                clickCount = if (view.isChecked) {
                    clickCount - if (TextUtils.isEmpty(leagueOther!![position].num))1 else leagueOther!![position].num!!.toInt()
                } else {
                    clickCount + if (TextUtils.isEmpty(leagueOther!![position].num))1 else leagueOther!![position].num!!.toInt()
                }
                requireView().findViewById<TextView>(R.id.tv_match_hide_number).text = clickCount.toString()
                getScreencastIds()
            }
        })
    }

    private fun initEvent() {
        // 热门赛事
        requireView().findViewById<CheckBox>(R.id.tv_match_hot_btn).setOnClickListener {
            // Hot selection checks every top league and unchecks every other one, so the hidden
            // count is the sum of the other leagues' weights only.
            clickCount=0
           for( item in leagueTop){
               item.isClick=true
           }
            for( item in leagueOther){
                item.isClick=false
                clickCount += if ( TextUtils.isEmpty(item.num))1 else item.num!!.toInt()
            }
            adapterTop?.notifyDataSetChanged()
            adapterOther?.notifyDataSetChanged()
            requireView().findViewById<TextView>(R.id.tv_match_hide_number).text = clickCount.toString()
            getScreencastIds()
        }
        // 全选
        requireView().findViewById<CheckBox>(R.id.tv_match_all_btn).setOnClickListener {
            // With every league checked nothing is hidden, so the count is simply reset to 0.
            clickCount=0
            for( item in leagueTop){
                item.isClick=true
            }
            for( item in leagueOther){
                item.isClick=true
            }
            adapterTop?.notifyDataSetChanged()
            adapterOther?.notifyDataSetChanged()
            requireView().findViewById<TextView>(R.id.tv_match_hide_number).text = clickCount.toString()
            getScreencastIds()
        }
        // 反选
        requireView().findViewById<CheckBox>(R.id.tv_match_inverse_btn).setOnClickListener {
            // Each flag is flipped, and the count is recomputed from scratch over the leagues that
            // end up unchecked rather than adjusted.
            clickCount=0
            for( item in leagueTop){
                item.isClick=!item.isClick
                if(!item.isClick){
                    clickCount += if ( TextUtils.isEmpty(item.num))1 else item.num!!.toInt()
                }
            }
            for( item in leagueOther){
                item.isClick=!item.isClick
                if(!item.isClick){
                    clickCount += if ( TextUtils.isEmpty(item.num))1 else item.num!!.toInt()
                }
            }
            adapterTop?.notifyDataSetChanged()
            adapterOther?.notifyDataSetChanged()
            requireView().findViewById<TextView>(R.id.tv_match_hide_number).text = clickCount.toString()
            getScreencastIds()
        }
        // 保存点击事件
        requireView().findViewById<Button>(R.id.bt_submit_btn).setOnClickListener {
            // An empty leagueIds means no league is checked, so the save is refused with a toast.
            if (TextUtils.isEmpty(leagueIds)) {
                ToastUtils.toast(R.string.at_least_one_race)
                return@setOnClickListener
            }
            // The handicap comes from the host activity, cast according to leagueType; an empty
            // value also blocks the save.
            val handicapValue = if (leagueType == 0) {
                (mContext as FootballInfoMatchScreenActivity).getHandicapValue()
            } else {
                (mContext as FootballInfoLeagueScreenActivity).getHandicapValue()
            }
            if (TextUtils.isEmpty(handicapValue)) {
                ToastUtils.toast(R.string.foot_info_screen_handicap_select)
                return@setOnClickListener
            }

            val intent = Intent()
            intent.putExtra("leagueIds", leagueIds)
            val type = if (leagueType == 0) {
                (mContext as FootballInfoMatchScreenActivity).getType()
            } else {
                (mContext as FootballInfoLeagueScreenActivity).getType()
            }
            intent.putExtra("handicapType", type)
            intent.putExtra("handicap", handicapValue)
            // The result is set and the activity finished through MyApp.mActivity rather than
            // mContext.
            MyApp.mActivity.setResult(JUMP_SCREEN_BACK, intent)
            MyApp.mActivity.finish()
        }
    }

    /**
     * Appends each checked id followed by a comma, top list first and then the other list, and
     * stores the result in leagueIds.
     */
    private fun getScreencastIds() {
        val sb = StringBuilder()
        for (item in leagueTop!!) {
            if (item.isClick) {
                sb.append(item.leagueId.toString() + ",")
            }
        }
        for (item in leagueOther!!) {
            if (item.isClick) {
                sb.append(item.leagueId.toString() + ",")
            }
        }
        leagueIds = sb.toString()
        // Strips the trailing comma, so "5,9," becomes "5,9"; when nothing is checked leagueIds
        // stays empty.
        if (!TextUtils.isEmpty(leagueIds)) {
            leagueIds = leagueIds!!.substring(0, leagueIds!!.length - 1)
        }
    }
}
