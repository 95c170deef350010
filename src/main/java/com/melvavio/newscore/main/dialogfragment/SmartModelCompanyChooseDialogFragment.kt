/*
 * Shows a bottom sheet where the user picks companies from a grid. Selection is stored in each
 * CompanyData item's click flag, which is shared with the grid adapter. After every change (dialog
 * creation, a grid tap, invert, select all), chooseCount recounts the flags. It updates the count
 * label and the commit button's background and sets countState. Commit notifies the listener and
 * closes the dialog only when at least three items are selected.
 */
package com.melvavio.newscore.main.dialogfragment

import android.annotation.SuppressLint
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
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.melvavio.data.bean.smartbigdata.CompanyData
import com.melvavio.newscore.R
import com.melvavio.newscore.listener.ViewChildClickListener
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.smartbigdata.adapter.SmartModelCompanyGrapeGridViewAdapter
import com.melvavio.newscore.widget.GrapeGridView

class SmartModelCompanyChooseDialogFragment : DialogFragment() {
    companion object {
        /**
         * Each item's click flag as passed in sets the initial selection.
         */
        fun newInstance(companyIds: ArrayList<CompanyData>): SmartModelCompanyChooseDialogFragment {
            val fragment = SmartModelCompanyChooseDialogFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList("data_bean", companyIds)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var mContext: Activity
    private var companyData = arrayListOf<CompanyData>()
    /**
     * Set only by chooseCount. It is true when three or more items are selected and is what
     * enables commit.
     */
    private var countState = false

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mContext = activity
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The !! throws NullPointerException if the arguments hold no list under "data_bean".
        companyData = requireArguments().getParcelableArrayList("data_bean")!!
        val view = View.inflate(mContext, R.layout.dialog_smart_company_choose_layout, null)

        val closeImg = view.findViewById<ImageView>(R.id.ivCloseIcon)
        val chooseGridView = view.findViewById<GrapeGridView>(R.id.chooseGridView)
        val allChooseCbox = view.findViewById<CheckBox>(R.id.allChooseCbox)
        val reverseCbox = view.findViewById<CheckBox>(R.id.reverseCbox)
        val chooseCount = view.findViewById<TextView>(R.id.chooseCount)
        val btnCommit = view.findViewById<Button>(R.id.btnCommit)

        // Shows the count of items that arrive already selected, before the grid is attached.
        chooseCount(chooseCount, btnCommit)

        adapter = SmartModelCompanyGrapeGridViewAdapter(mContext, companyData)
        chooseGridView.adapter = adapter
        // The tapped position is ignored; instead the whole list is recounted.
        adapter?.setViewChildClickListener(object : ViewChildClickListener {
            override fun onClick(position: Int) {
                chooseCount(chooseCount, btnCommit)
            }
        })

        // Invert flips every flag. For example, with 5 items and 2 selected, 3 become selected,
        // which enables commit. notifyDataSetChanged then redraws the cells.
        reverseCbox.setOnClickListener {
            for (data in companyData) {
                data.click = !data.click
            }
            chooseCount(chooseCount, btnCommit)
            adapter?.notifyDataSetChanged()
        }
        // Select all sets every flag to true; this checkbox never clears a selection.
        allChooseCbox.setOnClickListener {
            for (data in companyData) {
                data.click = true
            }
            chooseCount(chooseCount, btnCommit)
            adapter?.notifyDataSetChanged()
        }

        // While countState is false a tap does nothing and the dialog stays open.
        btnCommit.setOnClickListener {
            if (countState) {
                listener?.onClick()
                dismiss()
            }
        }

        closeImg.setOnClickListener { dismiss() }

        val builder = AlertDialog.Builder(mContext).setView(view)
        val dialog = builder.create()

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        //屏幕尺寸
        val displayMetrics = DisplayMetrics()
        (mContext.windowManager).defaultDisplay.getMetrics(displayMetrics)

        val window = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.decorView?.setPadding(0, 0, 0, 0)

        val layoutParams = window?.attributes
        // The height is 65% of the screen height, so a 2000 px screen gives a 1300 px sheet.
        layoutParams?.height = (displayMetrics.heightPixels * 0.65f).toInt()
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams?.gravity = Gravity.BOTTOM

        window?.attributes = layoutParams
        return dialog
    }

    /**
     * 更新选择的数量
     */
    private fun chooseCount(tvChooseCount: TextView?, btnOk: Button?) {
        // Counts the items whose click flag is true. For example, 4 selected formats the label
        // with 4, applies tv_shape and sets countState to true. 2 selected applies tv_shape_note
        // and sets it to false. The threshold of 3 appears twice and both uses must match.
        var countId = 0

        for (data in companyData) {
            if (data.click) countId++
        }
        tvChooseCount?.text =
            String.format(
                mContext.getString(R.string.foot_main_info_smart_model_company_choose_count),
                countId
            )

        btnOk?.let {
            if (countId >= 3) it.setBackgroundResource(R.drawable.tv_shape)
            else it.setBackgroundResource(R.drawable.tv_shape_note)
        }
        countState = countId >= 3
    }

    /**
     * Held only in this field and not in the arguments. It is called with no data on commit, so it
     * gets no information about which items were chosen.
     */
    private var listener: ViewOnClickListener? = null
    fun setViewOnClickListener(viewOnClickListener: ViewOnClickListener) {
        listener = viewOnClickListener
    }

    /**
     * Created in onCreateDialog; it stays null until then.
     */
    private var adapter: SmartModelCompanyGrapeGridViewAdapter? = null
}
