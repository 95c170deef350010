/*
 * Shows a list of RaceItemBean groups in a bottom-anchored, full-width dialog and passes the
 * chosen row back to the caller. newInstance puts the list into the fragment arguments under
 * "data_bean", and onCreateDialog restores it from there, hands it to the adapter and hooks up the
 * row clicks. Picking a row flags that item, reports its position to the listener set by
 * setGroupMsgItemClickListener, and dismisses the dialog. Since the listener is looked up when a
 * row is tapped, it only needs to be set before that tap.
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
import com.melvavio.data.bean.databasefootballbean.RaceItemBean
import com.melvavio.newscore.R
import com.melvavio.newscore.databasefootball.adapter.DatabaseSeasonRaceGroupAdapter
import com.melvavio.newscore.getStr
import com.melvavio.newscore.listener.GroupMsgItemClickListener
import com.melvavio.newscore.widget.MyRecyclerView

/**
 * Describe: 分组的弹框
 */
class DatabaseSeasonRaceGroupDialogFragment : DialogFragment() {
    /**
     * Assigned in onAttach, which always precedes onCreateDialog in the fragment lifecycle, so it
     * is ready when the view is inflated.
     */
    private lateinit var mContext: Activity

    private var adapter: DatabaseSeasonRaceGroupAdapter? = null
    private var dataList: ArrayList<RaceItemBean>? = null
    /**
     * Not saved in the arguments, so after the system recreates the fragment this is null again
     * and row taps reach no caller.
     */
    private var itemClickListener: GroupMsgItemClickListener? = null

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mContext = activity
    }
    companion object {
        fun newInstance(list: ArrayList<RaceItemBean>): DatabaseSeasonRaceGroupDialogFragment {
            val fragment = DatabaseSeasonRaceGroupDialogFragment()
            val bundle = Bundle()
            // Reading back "data_bean" in onCreateDialog depends on this key matching exactly.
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


        title.text = getStr(R.string.database_football_select_season_group_league)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        adapter =
            DatabaseSeasonRaceGroupAdapter(dataList).apply {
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
        attributes?.gravity = Gravity.BOTTOM
        // The window fills the screen width at the bottom, with the zero decor padding letting it
        // reach the edges, and its height wraps the list content.
        dialog.window?.attributes = attributes

        adapter?.setGroupMsgItemClickListener(
            object : GroupMsgItemClickListener {
                override fun msgItemClick(position: Int) {
                    // The handler acts only when the list was restored from the arguments. For
                    // example, tapping the first row sets dataList[0].isCheck, redraws the list,
                    // sends 0 to the caller and closes the dialog.
                    dataList?.apply {
                        this[position].isCheck = true
                        adapter?.notifyDataSetChanged()
                        itemClickListener?.msgItemClick(position)
                        dialog.dismiss()
                    }
                }
            },
        )

        // The close icon only dismisses; no item is flagged and the caller is not told.
        close.setOnClickListener {
            dialog.dismiss()
        }
        return dialog
    }

    fun setGroupMsgItemClickListener(itemClickListener: GroupMsgItemClickListener) {
        this.itemClickListener = itemClickListener
    }
}
