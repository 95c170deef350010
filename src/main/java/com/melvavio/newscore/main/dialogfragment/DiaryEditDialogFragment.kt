/*
 * Shows a bottom-anchored dialog for editing a diary entry on a match. The user can mark the home
 * side, the guest side or neither, and type a note of up to 100 characters. newInstance packs the
 * team names and the DiaryDataBean into arguments, and onCreateDialog reads them back, builds the
 * views and wires every listener. The selection lives in homeChoose and guestChoose; setChoose
 * repaints both rows and writes the choice into data.diaryTeam, while the text watcher writes the
 * note into data.diaryDesc. Save passes the edited bean to DiaryUtils.addDiary, then notifies the
 * save listener and closes.
 */
package com.melvavio.newscore.main.dialogfragment

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.melvavio.data.bean.scorelistfootballbean.DiaryDataBean
import com.melvavio.newscore.getCol
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.R
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.utils.DiaryUtils
import com.melvavio.newscore.utils.ToastUtils

class DiaryEditDialogFragment : DialogFragment() {
    /**
     * Set in onAttach; onCreateDialog and setChoose both use it, so the fragment must be attached
     * before either runs.
     */
    private lateinit var mContext: Activity
    private var homeName: String? = null
    private var guestName: String? = null
    /**
     * Changed in place by setChoose and the text watcher, so the bean handed to
     * DiaryUtils.addDiary on save already carries every edit.
     */
    private var data: DiaryDataBean? = null
    /**
     * Optional; it is called after a save only if setSaveListener was called beforehand.
     */
    private var saveListener: ViewOnClickListener? = null

    companion object {
        /**
         * The values travel in the arguments bundle so the fragment can restore them when it is
         * recreated; data must be Parcelable for putParcelable.
         */
        fun newInstance(
            homeName: String?,
            guestName: String?,
            data: DiaryDataBean?
        ): DiaryEditDialogFragment {
            val fragment = DiaryEditDialogFragment()
            val bundle = Bundle()
            bundle.putString("homeName", homeName)
            bundle.putString("guestName", guestName)
            bundle.putParcelable("data", data)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mContext = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        homeName = requireArguments().getString("homeName")
        guestName = requireArguments().getString("guestName")
        data = requireArguments().getParcelable("data")
        val view = View.inflate(mContext, R.layout.dialog_diary_edit_layout, null)
        val ivClose = view.findViewById(R.id.ivClose) as ImageView
        val homeLayout = view.findViewById(R.id.homeLayout) as LinearLayout
        val ivHomeChoose = view.findViewById(R.id.ivHomeChoose) as ImageView
        val ivHomeName = view.findViewById(R.id.ivHomeName) as TextView
        val guestLayout = view.findViewById(R.id.guestLayout) as LinearLayout
        val ivGuestChoose = view.findViewById(R.id.ivGuestChoose) as ImageView
        val ivGuestName = view.findViewById(R.id.ivGuestName) as TextView
        val etDiaryContent = view.findViewById(R.id.etDiaryContent) as EditText
        val tvDescCount = view.findViewById(R.id.tvDescCount) as TextView
        val tvClear = view.findViewById(R.id.tvClear) as TextView
        val tvSave = view.findViewById(R.id.tvSave) as TextView
        ivHomeName.text = homeName.isEmptyDef()
        ivGuestName.text = guestName.isEmptyDef()
        // diaryTeam 1 selects home and 2 selects guest, the same encoding setChoose writes back;
        // any other value, or a null bean, starts with neither side selected.
        homeChoose = data?.diaryTeam == 1
        guestChoose = data?.diaryTeam == 2
        etDiaryContent.setText(data?.diaryDesc.isEmptyDef())
        // The cursor index uses the same expression as the text set above, so it lands at the end
        // of that text.
        etDiaryContent.setSelection(data?.diaryDesc.isEmptyDef().length)
        tvDescCount.text = "${data?.diaryDesc.isEmptyDef().length}/100"
        setChoose(ivHomeChoose, ivHomeName, ivGuestChoose, ivGuestName)
        etDiaryContent.isFocusable = true
        etDiaryContent.isFocusableInTouchMode = true
        etDiaryContent.requestFocus()
        // The keyboard is requested 50 ms later, after focus has been requested on the field,
        // rather than immediately during dialog creation.
        etDiaryContent.postDelayed({
            showInput(
                etDiaryContent
            )
        }, 50)
        ivClose.setOnClickListener { dismiss() }
        // A tap toggles this side and clears the other, so at most one side is ever selected;
        // tapping the selected side again leaves neither selected.
        homeLayout.setOnClickListener {
            homeChoose = !homeChoose
            guestChoose = false
            setChoose(ivHomeChoose, ivHomeName, ivGuestChoose, ivGuestName)
        }
        guestLayout.setOnClickListener {
            guestChoose = !guestChoose
            homeChoose = false
            setChoose(ivHomeChoose, ivHomeName, ivGuestChoose, ivGuestName)
        }
        etDiaryContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Over 100 characters, the text is cut to its first 100 and set back, which runs this
            // watcher again with exactly 100 and takes the else branch. For example, pasting 120
            // characters keeps the first 100, shows 100/100 and stores those 100 in diaryDesc.
            override fun afterTextChanged(s: Editable?) {
                if (s?.length ?: 0 > 100) {
                    ToastUtils.toastCenter(R.string.foot_list_focus_add_diary_save_length)
                    val editable = s?.subSequence(0, 100) ?: ""
                    etDiaryContent.setText(editable.toString())
                    tvDescCount.text = "${100}/100"
                    data?.diaryDesc = editable.toString()
                } else {
                    // Within the limit, the counter and the bean follow every change, so
                    // data.diaryDesc holds the current text.
                    tvDescCount.text = "${s?.length}/100"
                    data?.diaryDesc = s.toString()
                }
            }
        })
        // Clearing also goes through the watcher, which resets the counter to 0/100 and empties
        // diaryDesc.
        tvClear.setOnClickListener { etDiaryContent.setText("") }
        // The bean is stored before the listener runs, so the listener sees the saved state, and
        // dismiss comes last.
        tvSave.setOnClickListener {
            DiaryUtils.addDiary(data)
            ToastUtils.toastCenter(R.string.foot_list_focus_add_diary_save_success)
            saveListener?.onClick()
            dismiss()
        }
        // The dialog is full width and pinned to the bottom, with a transparent background and no
        // decor padding, so only the inflated layout shows.
        val builder = AlertDialog.Builder(mContext)
        builder.setView(view)
        val dialog = builder.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val dm = DisplayMetrics()
        mContext.windowManager.defaultDisplay.getMetrics(dm)
        val window: Window? = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.decorView?.setPadding(0, 0, 0, 0)
        val attributes: WindowManager.LayoutParams? = window?.attributes
        attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.gravity = Gravity.BOTTOM
        window?.attributes = attributes
        return dialog
    }

    /**
     * Written by the two side click handlers and read by setChoose; after any handler runs, at
     * most one of the two is true.
     */
    private var homeChoose = false
    private var guestChoose = false

    private fun setChoose(
        ivHomeChoose: ImageView,
        ivHomeName: TextView,
        ivGuestChoose: ImageView,
        ivGuestName: TextView
    ) {
        ivHomeChoose.setImageResource(if (homeChoose) R.mipmap.btn_marquee_s else R.mipmap.btn_marquee_n)
        ivHomeName.setTextColor(
            mContext.getCol(
                if (homeChoose) R.color.label_home_color else R.color.home_info_type_title_color
            )
        )
        ivGuestChoose.setImageResource(if (guestChoose) R.mipmap.btn_marquee_s else R.mipmap.btn_marquee_n)
        ivGuestName.setTextColor(
            mContext.getCol(
                if (guestChoose) R.color.label_home_color else R.color.home_info_type_title_color
            )
        )
        // Writes the selection back into the bean: 1 for home, 2 for guest, 0 for neither.
        data?.diaryTeam = if (homeChoose) 1 else if (guestChoose) 2 else 0
    }

    private fun showInput(et: EditText) {
        val imm: InputMethodManager =
            mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Must be set before the user taps save, or no callback is made.
     */
    fun setSaveListener(viewOnClickListener: ViewOnClickListener) {
        this.saveListener = viewOnClickListener
    }
}
