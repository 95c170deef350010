/*
 * Shows a grid of checkable handicap options under two tabs, "1" and "0", and returns the checked
 * values to the calling screen. When leagueType is 0 the options come from the letHandicap and
 * sizeHandicap beans passed to newInstance, each with a count; when it is 1 they come from the
 * HANDICAPA_SIAN and HANDICAP_SIZE constants. init reads the arguments, and setAdapterData
 * rebuilds the shared handicapList that the adapter displays. Every check, select-all, invert or
 * tab change is followed by getScreenHandicapValue, which keeps handicapValue in step with the
 * list. The host must be FootballInfoMatchScreenActivity for leagueType 0 and
 * FootballInfoLeagueScreenActivity otherwise, because mContext is cast to it.
 */
package com.melvavio.newscore.intelligence.fragment.filtratefragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.melvavio.data.bean.intelligencebean.FootBallInfoHandicapBean
import com.melvavio.data.bean.intelligencebean.FootBallLeagueMatchInfoBean
import com.melvavio.newscore.HANDICAPA_SIAN
import com.melvavio.newscore.HANDICAP_SIZE
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseFragment
import com.melvavio.newscore.getCol
import com.melvavio.newscore.intelligence.activity.FootballInfoLeagueScreenActivity
import com.melvavio.newscore.intelligence.activity.FootballInfoMatchScreenActivity
import com.melvavio.newscore.intelligence.adapter.FootInfoLeagueHandicapScreenAdapter
import com.melvavio.newscore.listener.FootBallInfoScreenCallBack
import com.melvavio.newscore.utils.ToastUtils
import com.melvavio.newscore.widget.MyGridView

class FootInfoLeagueHandicapsScreenFragment : BaseFragment() {

    /**
     * Result code passed to setResult when the selection is submitted.
     */
    private val JUMP_SCREEN_BACK: Int = 0x1

    private var adapter: FootInfoLeagueHandicapScreenAdapter? = null

    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place, and
     * the check callback indexes into it by grid position.
     */
    private val handicapList: ArrayList<FootBallLeagueMatchInfoBean> = ArrayList()


    private var leagueType = 0

    /**
     * "-1" means nothing was preselected; after any edit it holds the checked rows' names joined
     * by commas, or an empty string when none are checked.
     */
    var handicapValue = "-1"

    var handicapType = "1"

    /**
     * The tab that was active when the view was built; preselection from handicap is applied only
     * when the list is rebuilt for this same tab.
     */
    private var currentType: String? = null

    private var letHandicap: List<FootBallInfoHandicapBean>? = null

    private var sizeHandicap: List<FootBallInfoHandicapBean>? = null

    /**
     * Preselected values split from handicapValue; stays null when that value is empty or "-1".
     */
    private var handicap: Array<String>? = null

    companion object {

        /**
         * A null handicap is stored as null, and init's getString then falls back to "-1", so no
         * row starts checked.
         */
        fun newInstance(
            leagueType: Int,
            letHandicap: ArrayList<FootBallInfoHandicapBean>?,
            sizeHandicap: ArrayList<FootBallInfoHandicapBean>?,
            handicap: String?,
            handicapType: String
        ): FootInfoLeagueHandicapsScreenFragment {
            val fragment = FootInfoLeagueHandicapsScreenFragment()
            val bundle = Bundle()
            bundle.putInt("type", leagueType)
            bundle.putString("handicap", handicap)
            bundle.putString("handicapType", handicapType)
            bundle.putParcelableArrayList("letHandicap", letHandicap)
            bundle.putParcelableArrayList("sizeHandicap", sizeHandicap)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun fetchData() {
    }


    override fun init() {
        // Arguments must be read before initView, which depends on handicapType, handicapValue and
        // the two bean lists.
        leagueType = requireArguments().getInt("type")
        handicapValue = requireArguments().getString("handicap", "-1")
        handicapType = requireArguments().getString("handicapType", "1")
        letHandicap = requireArguments().getParcelableArrayList<FootBallInfoHandicapBean>("letHandicap")
        sizeHandicap = requireArguments().getParcelableArrayList<FootBallInfoHandicapBean>("sizeHandicap")
        initView()
        initEvent()
    }

    private fun initView() {
        val tab1 = requireView().findViewById<TextView>(R.id.tv_tab1)
        tab1.isSelected = "1" == handicapType
        val tab2 = requireView().findViewById<TextView>(R.id.tv_tab2)
        tab2.isSelected = "0" == handicapType
        currentType = handicapType
        // For example "a,b," splits to ["a", "b", ""], and dropLastWhile removes the trailing
        // empty entry, leaving ["a", "b"].
        if (!TextUtils.isEmpty(handicapValue) && "-1" != handicapValue) {
            handicap = handicapValue.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        }
        setAdapterData(handicapType)
        // The adapter is null on the first call, so it is created here with the list already
        // filled; later calls only resend the list.
        if (adapter == null) {
            adapter = FootInfoLeagueHandicapScreenAdapter(mContext)
            adapter?.setData(handicapList, handicapType)
            val gridView = requireView().findViewById<MyGridView>(R.id.grid_view)
            gridView.setAdapter(adapter)
            adapter?.setFootBallInfoScreenCallBack(object : FootBallInfoScreenCallBack {
                override fun isCheck(position: Int, view: View) {
                    // After the row flag changes, the value is recomputed, and the host's
                    // handicapType is set so the host records which tab the checks belong to.
                    handicapList[position].isClick = (view as CheckBox).isChecked
                    getScreenHandicapValue()
                    if (leagueType == 0) {
                        (mContext as FootballInfoMatchScreenActivity).handicapType = handicapType
                    } else if (leagueType == 1) {
                        (mContext as FootballInfoLeagueScreenActivity).handicapType = handicapType
                    }
                }
            })
        } else {
            adapter!!.setData(handicapList, handicapType)
        }
    }

    private fun initEvent() {
        // Checks every row, then refreshes the grid and the joined value.
        requireView().findViewById<CheckBox>(R.id.tv_match_all_btn)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    for (bean in handicapList) {
                        bean.isClick = true
                    }
                    adapter?.notifyDataSetChanged()
                    getScreenHandicapValue()
                }
            })

        // Flips each row's flag, so checked rows become unchecked and the rest become checked.
        requireView().findViewById<CheckBox>(R.id.tv_match_inverse_btn)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    for (bean in handicapList) {
                        bean.isClick = !bean.isClick
                    }
                    adapter?.notifyDataSetChanged()
                    getScreenHandicapValue()
                }
            })

        requireView().findViewById<Button>(R.id.bt_submit_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The value is recomputed first, so an empty result means no row is checked, even
                // when the starting value was "-1".
                getScreenHandicapValue()
                if (TextUtils.isEmpty(handicapValue)) {
                    ToastUtils.toast(R.string.foot_info_screen_handicap_select)
                    return
                }
                var leagueIds = ""
                // League ids come from the host activity; an empty id string is rejected only when
                // leagueType is not 0.
                if (leagueType == 0) {
                    leagueIds = (mContext as FootballInfoMatchScreenActivity).getLeagueIds()
                } else {
                    leagueIds = (mContext as FootballInfoLeagueScreenActivity).getLeagueIds()
                }
                if (leagueType != 0 && TextUtils.isEmpty(leagueIds)) {
                    ToastUtils.toast(R.string.at_least_one_race)
                    return
                }
                val intent = Intent()
                intent.putExtra("handicap", handicapValue)
                intent.putExtra("handicapType", handicapType)
                intent.putExtra("leagueIds", leagueIds)
                // The result is set on MyApp.mActivity, which is then finished.
                MyApp.mActivity.setResult(JUMP_SCREEN_BACK, intent)
                MyApp.mActivity.finish()

            }

        })

        requireView().findViewById<TextView>(R.id.tv_tab1).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Switching tabs clears the list and creates fresh rows, so checks made on the
                // other tab are dropped and the value is rebuilt from the new tab.
                setAdapterData("1")
                getScreenHandicapValue()
            }

        })

        requireView().findViewById<TextView>(R.id.tv_tab2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setAdapterData("0")
                getScreenHandicapValue()
            }
        })
    }

    /**
     * Highlights the tab that matches type and greys out the other; any value other than "1" or
     * "0" deselects both.
     */
    private fun setTextState(type: String) {
        requireView().findViewById<TextView>(R.id.tv_tab1).setTextColor(
            if ("1" == type) getCol(
                mContext,
                R.color.txt_select_color
            ) else getCol(mContext, R.color.txt_def_color_666)
        )
        requireView().findViewById<TextView>(R.id.tv_tab2).setTextColor(
            if ("0" == type) getCol(
                mContext,
                R.color.txt_select_color
            ) else getCol(mContext, R.color.txt_def_color_666)
        )
        requireView().findViewById<TextView>(R.id.tv_tab1).isSelected = "1" == type
        requireView().findViewById<TextView>(R.id.tv_tab2).isSelected = "0" == type
    }

    /**
     * Rebuilds handicapList for the given tab and records the tab in handicapType. A row starts
     * checked only when all of these hold: type equals currentType, handicap is not null, the
     * host's handicapType equals type, and the row's value is in handicap. Any other leagueType
     * leaves the list empty.
     */
    private fun setAdapterData(type: String) {
        handicapList.clear()
        handicapType = type
        when (leagueType) {
            0 -> {
                // Tab "1" is built from letHandicap and the other tab from sizeHandicap; a null
                // bean list yields no rows.
                if ("1" == type) {
                    if (letHandicap != null) {
                        for (bean in letHandicap!!) {
                            var isSelect = false
                            if (currentType == type && handicap != null)
                                isSelect = "1" == (mContext as FootballInfoMatchScreenActivity).handicapType && handicap!!.contains(
                                    bean.handicap
                                )

                            // Rows built from beans carry the count as a string.
                            handicapList?.add(
                                FootBallLeagueMatchInfoBean(
                                    bean.handicap,
                                    bean.count.toString(),
                                    isSelect
                                )
                            )

                        }

                    }

                } else {
                    if (sizeHandicap != null) {
                        for (bean in sizeHandicap!!) {
                            var isSelect = false
                            if (currentType == type && handicap != null)
                                isSelect =
                                    "0" == (mContext as FootballInfoMatchScreenActivity).handicapType && handicap!!.contains(
                                        bean.handicap
                                    )

                            handicapList?.add(
                                FootBallLeagueMatchInfoBean(
                                    bean.handicap,
                                    bean.count.toString(),
                                    isSelect
                                )
                            )

                        }

                    }

                }
            }
            // For the league screen, rows come from the constant arrays and use the two-argument
            // constructor, with no count.
            1 -> {
                if ("1" == type) {
                    for (s in HANDICAPA_SIAN) {
                        var isSelect = false
                        if (currentType == type && handicap != null)
                            isSelect =
                                "1" == (mContext as FootballInfoLeagueScreenActivity).handicapType && handicap!!.contains(
                                    s
                                )
                        handicapList.add(FootBallLeagueMatchInfoBean(s, isSelect))
                    }
                } else {
                    for (s in HANDICAP_SIZE) {
                        var isSelect = false
                        if (currentType == type && handicap != null)
                            isSelect =
                                "0" == (mContext as FootballInfoLeagueScreenActivity).handicapType && handicap!!.contains(
                                    s
                                )
                        handicapList.add(FootBallLeagueMatchInfoBean(s, isSelect))
                    }
                }

            }
        }
        setTextState(type)
        // On the first call from initView the adapter is still null, so this is skipped and
        // initView passes the list itself.
        adapter?.setData(handicapList, handicapType)
    }

    private fun getScreenHandicapValue() {
        // For example, rows A and C checked with B unchecked give "A,C,", and the last comma is
        // removed to leave "A,C"; with no rows checked the value stays empty.
        val sbf = StringBuilder()
        for (bean in handicapList) {
            if (bean.isClick) {
                sbf.append(bean.leagueName + ",")
            }
        }
        handicapValue = sbf.toString()
        if (!TextUtils.isEmpty(handicapValue))
            handicapValue = handicapValue.substring(0, handicapValue.length - 1)
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_league_handicap_screen
    }
}
