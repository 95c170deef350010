/*
 * Shows a list of ScbItem groups in a full-width dialog pinned to the bottom of the screen and
 * reports which row the user picks. The list travels through the fragment arguments: newInstance
 * stores it under "data_bean", and onCreateDialog reads it back, builds the adapter from it and
 * wires the row clicks. A row click marks that item, forwards its position to the listener given
 * to setGroupMsgItemClickListener, and closes the dialog. The listener is read only at click time,
 * so it can be set any time before a row is tapped.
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
import com.melvavio.data.bean.databasefootballbean.ScbItem
import com.melvavio.newscore.R
import com.melvavio.newscore.databasefootball.adapter.DatabaseSeasonIntegralGroupAdapter
import com.melvavio.newscore.getStr
import com.melvavio.newscore.listener.GroupMsgItemClickListener
import com.melvavio.newscore.widget.MyRecyclerView

/**
 * Describe: 分组的弹框
 */
class DatabaseSeasonIntegralGroupDialogFragment : DialogFragment() {
    /**
     * Set in onAttach, which the framework runs before onCreateDialog, so the inflate and builder
     * calls there can rely on it.
     */
    private lateinit var mContext: Activity

    private var adapter: DatabaseSeasonIntegralGroupAdapter? = null
    /**
     * Kept only in this field and not in the arguments, so a fragment rebuilt by the system starts
     * with no listener and row clicks are then not forwarded.
     */
    private var itemClickListener: GroupMsgItemClickListener? = null
    private var dataList: ArrayList<ScbItem>? = null


    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mContext = activity
    }
    companion object {
        fun newInstance(list: ArrayList<ScbItem>?): DatabaseSeasonIntegralGroupDialogFragment {
            val fragment = DatabaseSeasonIntegralGroupDialogFragment()
            val bundle = Bundle()
            // A null list is stored as null, so onCreateDialog reads back a null dataList and the
            // click handler below does nothing.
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
            DatabaseSeasonIntegralGroupAdapter(dataList).apply {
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
        // Together with the zero decor padding, full width and bottom gravity make the dialog run
        // edge to edge along the bottom of the screen, while its height follows the list.
        attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes?.gravity = Gravity.BOTTOM
        dialog.window?.attributes = attributes

        adapter?.setGroupMsgItemClickListener(
            object : GroupMsgItemClickListener {
                override fun msgItemClick(position: Int) {
                    // The position indexes the same list the adapter was built from, so tapping
                    // the third row sets dataList[2].isCheck before the caller hears 2. With a
                    // null list the block is skipped and the dialog stays open.
                    dataList?.apply {
                        this[position].isCheck = true
                        adapter?.notifyDataSetChanged()
                        itemClickListener?.msgItemClick(position)
                        dialog.dismiss()
                    }
                }
            },
        )

        // Closing by the icon dismisses without marking any item or calling the listener.
        close.setOnClickListener {
            dialog.dismiss()
        }
        return dialog
    }

    fun setGroupMsgItemClickListener(itemClickListener: GroupMsgItemClickListener) {
        this.itemClickListener = itemClickListener
    }
}
