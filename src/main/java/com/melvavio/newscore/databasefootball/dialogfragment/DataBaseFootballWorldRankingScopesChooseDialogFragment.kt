/*
 * Shows the list of SeasonPlayerTypeBean scopes in a RecyclerView dialog and reports the tapped
 * row's position to a listener. newInstance puts the list into the arguments as parcelables.
 * onCreateDialog reads the list back and hands it to DataBaseWorldRankingScopeAdapter, whose item
 * click forwards the position and closes the dialog. onStart then sizes the window to a share of
 * the screen.
 */
package com.melvavio.newscore.databasefootball.dialogfragment

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.Window

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melvavio.data.bean.databasefootballbean.SeasonPlayerTypeBean
import com.melvavio.newscore.R
import com.melvavio.newscore.databasefootball.adapter.DataBaseWorldRankingScopeAdapter
import com.melvavio.newscore.listener.ViewChildClickListener

/**
 * 世界排名 范围选择
 */
class DataBaseFootballWorldRankingScopesChooseDialogFragment:DialogFragment() {

    private lateinit var mContext:Activity

    //范围集合
    private var scopeList:ArrayList<SeasonPlayerTypeBean>?=null

    /**
     * Created in onCreateDialog and kept as a field so the click relay can be attached to it.
     */
    private var adapter:DataBaseWorldRankingScopeAdapter?=null

    /**
     * Set through setViewOnClickListener and held only here, not in the arguments.
     */
    private var chooseListener:ViewChildClickListener?=null

    companion object{
        fun newInstance(scopeList: ArrayList<SeasonPlayerTypeBean>):DataBaseFootballWorldRankingScopesChooseDialogFragment {
            val instance = DataBaseFootballWorldRankingScopesChooseDialogFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList("data_bean",scopeList)
            instance.arguments = bundle
            return instance
        }
    }

    override fun onAttach(context: Activity) {
        super.onAttach(context)
        this.mContext = context
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Read back from the key written by newInstance; the result is null if the key is absent.
        scopeList = requireArguments().getParcelableArrayList("data_bean")

        val outView = View.inflate(mContext, R.layout.dialog_data_base_world_ranking_scopes_choose_layout, null)

        val recyclerView = outView.findViewById<RecyclerView>(R.id.rvScopeList)

        recyclerView.layoutManager = LinearLayoutManager(mContext)

        adapter = DataBaseWorldRankingScopeAdapter(scopeList)

        recyclerView.adapter = adapter

        // A row tap is relayed to chooseListener first and the dialog is dismissed afterwards, so
        // the caller receives the position before dismiss is requested.
        adapter?.setViewOnClickListener(object :ViewChildClickListener{
            override fun onClick(position: Int) {
                chooseListener?.onClick(position)
                dismiss()
            }
        })

        val builder = AlertDialog.Builder(mContext)
        builder.setView(outView)
        val dialog = builder.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    fun setViewOnClickListener(viewOnClickListener: ViewChildClickListener){
        this.chooseListener = viewOnClickListener
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if(dialog != null){
            val dm = DisplayMetrics()
            mContext.windowManager.defaultDisplay.getMetrics(dm)
            // The window takes 80% of the display width and 60% of its height; for example, a 1080
            // x 2340 display gives 864 x 1404 px. The !! throws if the dialog has no window.
            dialog.window!!.setLayout((dm.widthPixels * 0.8).toInt(), (dm.heightPixels * 0.6).toInt())
        }
    }
}
