/*
 * Shows a full-width dialog anchored to the bottom of the screen that lists BettingPushPriceBean
 * entries and reports the tapped row's position to an OnMatchDateDialogListener. newInstance
 * stores the list in the fragment arguments under "data_bean", and onCreateDialog reads it back
 * from there, so the fragment has to be created through newInstance. onAttach keeps the host
 * Activity, which is then used to inflate the layout and to build the AlertDialog.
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
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melvavio.data.bean.bettingrecommend.BettingPushPriceBean
import com.melvavio.newscore.R
import com.melvavio.newscore.listener.OnMatchDateDialogListener
import com.melvavio.newscore.recommend.adapter.BettingRecommendPriceAdapter

class BettingRecommendPriceChooseDialogFragment : DialogFragment() {

    private lateinit var mContext: Activity
    private var adapter: BettingRecommendPriceAdapter? = null
    /**
     * Replaced in onCreateDialog by the list read from the arguments, and the adapter is built on
     * that same list, so a tapped position indexes into it.
     */
    private var dataList: ArrayList<BettingPushPriceBean> = ArrayList()
    private var listener: OnMatchDateDialogListener? = null

    companion object {
        /**
         * Keeping the list in the arguments Bundle, rather than in a field, lets the framework
         * hand it back when it recreates the fragment, which is why the beans travel as
         * Parcelables.
         */
        fun newInstance(dataList: ArrayList<BettingPushPriceBean>): BettingRecommendPriceChooseDialogFragment {
            val fragment = BettingRecommendPriceChooseDialogFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList("data_bean", dataList)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.mContext = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws if no Bundle was set, and the !! on the next line throws if
        // "data_bean" is absent, so an instance created without newInstance fails here.
        val list = requireArguments().getParcelableArrayList<BettingPushPriceBean>("data_bean")
        dataList = list!!
        val contentView = View.inflate(mContext, R.layout.dialog_betting_recommend_price_choose_layout, null)
        val dialogClose = contentView.findViewById<ImageView>(R.id.ivCloseIcon)
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.recycleView)
        recyclerView.layoutManager = LinearLayoutManager(mContext)

        //适配器
        adapter = BettingRecommendPriceAdapter(dataList)
        recyclerView.adapter = adapter

        val builder = AlertDialog.Builder(mContext)
        builder.setView(contentView)
        val dialog: AlertDialog = builder.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val dm = DisplayMetrics()
        mContext!!.windowManager.defaultDisplay.getMetrics(dm)
        val window: Window? = dialog.window
        // A transparent background and zero decor padding remove the default dialog frame, so only
        // the inflated layout is drawn.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.decorView?.setPadding(0, 0, 0, 0)
        // Width MATCH_PARENT, height WRAP_CONTENT and gravity BOTTOM turn the dialog into a
        // full-width sheet as tall as its content, and the attributes are written back so the
        // window applies them.
        val params: WindowManager.LayoutParams? = window?.attributes
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.gravity = Gravity.BOTTOM
        window?.attributes = params
        dialogClose.setOnClickListener { dialog.dismiss() }

        //点击回调
        adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                // Listener is read at tap time and may be null, in which case the tap only closes
                // the dialog.
                listener?.onDateChoose(position)
                dialog.dismiss()
            }
        })

        return dialog
    }

    /**
     * Only stores the callback, so it can be set before or after showing, as long as it is set
     * before a row is tapped.
     */
    fun setOnMatchDateDialogListener(matchDateDialogListener: OnMatchDateDialogListener) {
        this.listener = matchDateDialogListener
    }
}
