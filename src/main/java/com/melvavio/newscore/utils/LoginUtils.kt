/*
 * Offers two area-code pickers. One is a plain AlertDialog list that reports the picked index
 * through a pickerview OnOptionsSelectListener. The other is a PopupWindow with a RecyclerView
 * that marks the current choice and reports the picked index through ViewChildClickListener. Both
 * show areaTxtList as labels, and areaCodeList is parallel by index, so the returned index selects
 * both label and code.
 */
package com.melvavio.newscore.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.melvavio.data.bean.smartbigdata.CompanyData
import com.melvavio.newscore.R
import com.melvavio.newscore.backgroundAlpha
import com.melvavio.newscore.getStr
import com.melvavio.newscore.listener.ViewChildClickListener
import com.melvavio.newscore.smartbigdata.adapter.CompanyChooseAdapter

object LoginUtils {

    /**
     * Built once when the object is first initialised, so the labels keep whatever strings getStr
     * returned at that moment.
     */
    val areaTxtList = arrayListOf(getStr(R.string.user_area_choose_chian),
            getStr(R.string.user_area_choose_chian_hk), getStr(R.string.user_area_choose_chian_mo),
            getStr(R.string.user_area_choose_chian_tw), getStr(R.string.user_area_choose_singapore),
            getStr(R.string.user_area_choose_vi))

    /**
     * Must keep the same length and order as areaTxtList; index i of one matches index i of the
     * other.
     */
    val areaCodeList = arrayListOf("86", "852", "853", "886", "65", "84")

    /**
     * 国家代码选择, as a plain list dialog: the chosen row's index comes back as options1.
     */
    fun chooseAreaCode(mContext: Context, listener: OnOptionsSelectListener) {
        AlertDialog.Builder(mContext, R.style.AlertDialog)
            .setItems(areaTxtList.toTypedArray()) { dialog, which ->
                dialog.dismiss()
                // The other two option indices are fixed at 0 and the view is null, so listeners
                // can rely only on the first argument.
                listener.onOptionsSelect(which, 0, 0, null)
            }
            .show()
    }

    /**
     * 国家代码选择
     */
    fun areaCodeChoose(mContext: Context, view: View, chooseIndex: Int, listener: ViewChildClickListener, showTop: Boolean? = false) {
        val list = ArrayList<CompanyData>()
        for (i in 0 until areaTxtList.size) {
            // Each row has an empty first field, the label, and a flag that is true only at
            // chooseIndex; an out-of-range chooseIndex marks no row.
            list.add(CompanyData("", areaTxtList[i], i == chooseIndex))
        }
        val contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_area_code_choose_layout, null)
        val recycleView = contentView.findViewById<RecyclerView>(R.id.recycleView)
        recycleView.layoutManager = LinearLayoutManager(mContext)
        val adapter = CompanyChooseAdapter(list)
        recycleView.adapter = adapter
        val window = PopupWindow(mContext)
        window.width = ViewGroup.LayoutParams.WRAP_CONTENT
        window.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.isOutsideTouchable = true
        // Dims the host to 70% while the popup is open; the dismiss listener restores full opacity
        // on every close path, including outside touches.
        mContext.backgroundAlpha(0.7f)
        window.isFocusable = true
        window.contentView = contentView
        window.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                mContext.backgroundAlpha(1f)
            }
        })
        if (showTop == true) {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            // Gravity 0 takes absolute screen coordinates: x is the anchor's horizontal centre
            // minus half of window.width, and y aligns the popup's top with the anchor's top.
            window.showAtLocation(view, 0, location[0] + view.width / 2 - window.width / 2, location[1])
        } else {
            window.showAsDropDown(view)
        }
        // The picked position is reported before the window is dismissed, so onClick runs while
        // the background is still dimmed.
        adapter.setOnItemClickListener { adapter, view, position ->
            listener.onClick(position)
            window.dismiss()
        }
    }

}
