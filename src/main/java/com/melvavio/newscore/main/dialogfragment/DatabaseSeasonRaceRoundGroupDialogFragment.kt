/*
 * Shows a list of RaceRoundBean rounds in a dialog stretched across the bottom of the screen and
 * tells the caller which round was picked. The rounds are passed through the fragment arguments:
 * newInstance saves them under "data_bean", and onCreateDialog loads them, builds the adapter and
 * attaches the row click handler. Choosing a row marks that round, sends its position to the
 * listener registered with setGroupMsgItemClickListener, and closes the dialog. The listener is
 * consulted only when a row is chosen, so registering it any time before then is enough.
 */
package com.melvavio.newscore.main.dialogfragment

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvavio.data.bean.databasefootballbean.RaceRoundBean
import com.melvavio.newscore.R
import com.melvavio.newscore.databasefootball.adapter.DatabaseSeasonRaceRoundGroupAdapter
import com.melvavio.newscore.getStr
import com.melvavio.newscore.listener.GroupMsgItemClickListener
import com.melvavio.newscore.widget.MyRecyclerView

/**
 * Describe: 选择轮数的弹框
 */
class DatabaseSeasonRaceRoundGroupDialogFragment : DialogFragment() {
    /**
     * Filled in onAttach, which the framework calls before onCreateDialog, where it serves as the
     * context for inflating and for the builder.
     */
    private lateinit var mContext: Activity

    private var adapter: DatabaseSeasonRaceRoundGroupAdapter? = null
    /**
     * Lives only in this field, not in the arguments, so a fragment recreated by the system holds
     * null here and round choices are not passed on.
     */
    private var itemClickListener: GroupMsgItemClickListener? = null
    private var dataList: ArrayList<RaceRoundBean>? = null


    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mContext = activity
    }
    companion object {
        fun newInstance(list: ArrayList<RaceRoundBean>): DatabaseSeasonRaceRoundGroupDialogFragment {
            val fragment = DatabaseSeasonRaceRoundGroupDialogFragment()
            val bundle = Bundle()
            // onCreateDialog reads this same "data_bean" key, so the two must stay in step.
            bundle.putParcelableArrayList("data_bean", list)
            fragment.arguments = bundle
            return fragment
        }
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dataList = arguments?.getParcelableArrayList("data_bean")

        val view = View.inflate(mContext, R.layout.dialog_database_season_date_list_layout, null)
        val close = view.findViewById<ImageView>(R.id.ivCloseIcon)
        val title = view.findViewById<TextView>(R.id.tvTitle)
        val recyclerView = view.findViewById<MyRecyclerView>(R.id.mryListData)

        // Uses the round-selection title, while the list layout and window setup below are the
        // same ones used for group selection.
        title.text = getStr(R.string.database_football_select_season_group_round)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        adapter =
            DatabaseSeasonRaceRoundGroupAdapter(dataList).apply {
                recyclerView.adapter = this
            }

        val builder: AlertDialog.Builder = AlertDialog.Builder(mContext)
        builder.setView(view)
        val dialog: AlertDialog = builder.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val dm = DisplayMetrics()
        mContext.windowManager.defaultDisplay.getMetrics(dm)
        //设置背景透明
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        //设置没有黑色边框
        dialog.window?.decorView?.setPadding(0, 0, 0, 0)

        val attributes = dialog.window?.attributes
        attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Width match-parent and bottom gravity, with the decor padding cleared above, pin the
        // dialog across the full bottom edge, and wrap-content height sizes it to the rounds
        // shown.
        attributes?.gravity = Gravity.BOTTOM
        dialog.window?.attributes = attributes

        adapter?.setGroupMsgItemClickListener(
            object : GroupMsgItemClickListener {
                override fun msgItemClick(position: Int) {
                    // The position refers to the list the adapter was built from, so picking the
                    // second round sets dataList[1].isCheck and passes 1 to the caller. If the
                    // arguments held no list, nothing happens and the dialog remains open.
                    dataList?.apply {
                        this[position].isCheck = true
                        adapter?.notifyDataSetChanged()
                        itemClickListener?.msgItemClick(position)
                        dialog.dismiss()
                    }
                }
            },
        )

        // Dismisses without marking a round or notifying the listener.
        close.setOnClickListener {
            dialog.dismiss()
        }
        return dialog
    }

    fun setGroupMsgItemClickListener(itemClickListener: GroupMsgItemClickListener) {
        this.itemClickListener = itemClickListener
    }
}
