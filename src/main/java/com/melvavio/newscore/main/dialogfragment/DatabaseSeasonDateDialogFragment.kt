/*
 * Shows a bottom-anchored dialog listing seasonsListBean items. Tapping a row marks only that item
 * as checked, redraws the list, forwards the position to an outer GroupMsgItemClickListener and
 * closes the dialog. Taps flow from DatabaseSeasonDateAdapter's listener into this fragment and
 * then to the listener given through setGroupMsgItemClickListener. The list arrives through the
 * arguments set by newInstance and may be null at every step.
 */
package com.melvavio.newscore.main.dialogfragment

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.melvavio.data.bean.databasefootballbean.seasonsListBean
import com.melvavio.newscore.R
import com.melvavio.newscore.databasefootball.adapter.DatabaseSeasonDateAdapter
import com.melvavio.newscore.listener.GroupMsgItemClickListener
import com.melvavio.newscore.widget.MyRecyclerView

class DatabaseSeasonDateDialogFragment : DialogFragment() {
    private var adapter: DatabaseSeasonDateAdapter? = null
    private var itemClickListener: GroupMsgItemClickListener? = null
    private lateinit var mContext: Activity
    /**
     * Null when the fragment has no arguments or no "data_bean" entry; the tap handler checks for
     * this instead of failing.
     */
    private var dataList: ArrayList<seasonsListBean>? = null

    companion object {
        /**
         * A null list is accepted and stored as is, and the fragment then keeps dataList null.
         */
        fun newInstance(list: ArrayList<seasonsListBean>?): DatabaseSeasonDateDialogFragment {
            val fragment = DatabaseSeasonDateDialogFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList("data_bean", list)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.mContext = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // arguments?. gives null when the fragment was not created through newInstance, and the
        // adapter is then built with a null list.
        dataList = arguments?.getParcelableArrayList("data_bean")
        val contentView = View.inflate(mContext, R.layout.dialog_database_season_date_list_layout, null)
        //关闭按钮
        val dialogClose = contentView.findViewById<ImageView>(R.id.ivCloseIcon)
        //列表
        val recycleView = contentView.findViewById<MyRecyclerView>(R.id.recyclerView)
        recycleView.layoutManager = LinearLayoutManager(mContext)
        //适配器
        adapter = DatabaseSeasonDateAdapter(dataList)
        recycleView.adapter = adapter

        val builder = AlertDialog.Builder(mContext)
        builder.setView(contentView)
        val dialog: AlertDialog = builder.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val dm = DisplayMetrics()
        mContext!!.windowManager.defaultDisplay.getMetrics(dm)
        val window: Window? = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.decorView?.setPadding(0, 0, 0, 0)
        val params: WindowManager.LayoutParams? = window?.attributes
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.gravity = Gravity.BOTTOM
        window?.attributes = params

        //点击回调
        adapter?.setGroupMsgItemClickListener(object : GroupMsgItemClickListener {
            override fun msgItemClick(position: Int) {

                // Clearing every flag first keeps exactly one item checked: with three items and
                // item 0 checked, tapping item 2 leaves false, false, true.
                dataList?.forEach { it.isCheck = false }
                if (dataList != null) {
                    // The position comes from the adapter; an index outside dataList would throw
                    // IndexOutOfBoundsException.
                    dataList!![position].isCheck = true
                    // A full refresh is used because two rows change, the previously checked one
                    // and the new one.
                    adapter?.notifyDataSetChanged()

                    // The outer listener is optional, and the dialog closes either way, but only
                    // inside the null check, so with a null list a tap neither notifies nor
                    // dismisses.
                    if (itemClickListener != null) {
                        itemClickListener!!.msgItemClick(position)
                    }
                    dialog.dismiss()
                }
            }
        })

        dialogClose.setOnClickListener { dialog.dismiss() }

        return dialog
    }

    /**
     * Only stores the callback; it must be set before a row is tapped for the position to be
     * forwarded.
     */
    fun setGroupMsgItemClickListener(itemClickListener: GroupMsgItemClickListener) {
        this.itemClickListener = itemClickListener
    }

}
