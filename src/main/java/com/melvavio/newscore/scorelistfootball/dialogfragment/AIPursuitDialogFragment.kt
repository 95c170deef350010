/*
 * Shows a dialog where the user ticks any subset of nine numbered options, pre-checked from a
 * comma-separated string, and returns a new comma-separated string of the checked numbers. The
 * string travels from newInstance through the fragment arguments to onCreateDialog. That method
 * builds the dialog, binds the nine rows and radio buttons, applies the initial state and wires
 * the click handlers. The OK button dismisses the dialog and calls commitCustomized, which reads
 * the nine buttons and passes the result to the listener given through setCommitListener.
 */
package com.melvavio.newscore.scorelistfootball.dialogfragment

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.fragment.app.DialogFragment
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.listener.AIPursuitCustomizedCommitListener

class AIPursuitDialogFragment : DialogFragment() {

    /**
     * Stays null until setCommitListener is called; if it is never set, confirming the dialog
     * delivers the result to no one.
     */
    private var commitListener: AIPursuitCustomizedCommitListener? = null
    /**
     * Filled from the fragment arguments in onCreateDialog, not in newInstance.
     */
    private var customizedType: String? = null
    fun setCommitListener(commitListener: AIPursuitCustomizedCommitListener) {
        this.commitListener = commitListener
    }

    /**
     * Assigned in onCreateDialog and read by commitCustomized, so commitCustomized can only run
     * after the dialog is built; it is called only from the OK button handler.
     */
    private lateinit var rbBtn1: RadioButton
    private lateinit var rbBtn2: RadioButton
    private lateinit var rbBtn3: RadioButton
    private lateinit var rbBtn4: RadioButton
    private lateinit var rbBtn5: RadioButton
    private lateinit var rbBtn6: RadioButton
    private lateinit var rbBtn7: RadioButton
    private lateinit var rbBtn8: RadioButton
    private lateinit var rbBtn9: RadioButton

    companion object {
        /**
         * The value is stored under the key "customizedType" and may be null, in which case no
         * option is pre-checked from it.
         */
        fun newInstance(customizedType: String?): AIPursuitDialogFragment {
            val fragment = AIPursuitDialogFragment()
            val bundle = Bundle()
            bundle.putString("customizedType", customizedType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        customizedType = requireArguments().getString("customizedType")
        // The dialog takes its context from MyApp.mActivity cast to Context, not from the
        // fragment's own context.
        val dialog = Dialog(MyApp.mActivity as Context)
        //去掉dialog的标题
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        //设置dialog背景透明
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The content view has to be set before the findViewById lookups below, because they
        // search this layout.
        dialog.setContentView(R.layout.dialog_ai_costomized_alert)
        val mCommitBtn = dialog.findViewById<Button>(R.id.cpi_btn_ok)
        val llTypeContent1 =
            dialog.findViewById<LinearLayout>(R.id.ll_type_content1)
        val llTypeContent2 =
            dialog.findViewById<LinearLayout>(R.id.ll_type_content2)
        val llTypeContent3 =
            dialog.findViewById<LinearLayout>(R.id.ll_type_content3)
        val llTypeContent4 =
            dialog.findViewById<LinearLayout>(R.id.ll_type_content4)
        val llTypeContent5 =
            dialog.findViewById<LinearLayout>(R.id.ll_type_content5)
        val llTypeContent6 =
            dialog.findViewById<LinearLayout>(R.id.ll_type_content6)
        val llTypeContent7 =
            dialog.findViewById<LinearLayout>(R.id.ll_type_content7)
        val llTypeContent8 =
            dialog.findViewById<LinearLayout>(R.id.ll_type_content8)
        val llTypeContent9 =
            dialog.findViewById<LinearLayout>(R.id.ll_type_content9)
        rbBtn1 = dialog.findViewById<RadioButton>(R.id.rb_btn1)
        rbBtn2 = dialog.findViewById<RadioButton>(R.id.rb_btn2)
        rbBtn3 = dialog.findViewById<RadioButton>(R.id.rb_btn3)
        rbBtn4 = dialog.findViewById<RadioButton>(R.id.rb_btn4)
        rbBtn5 = dialog.findViewById<RadioButton>(R.id.rb_btn5)
        rbBtn6 = dialog.findViewById<RadioButton>(R.id.rb_btn6)
        rbBtn7 = dialog.findViewById<RadioButton>(R.id.rb_btn7)
        rbBtn8 = dialog.findViewById<RadioButton>(R.id.rb_btn8)
        rbBtn9 = dialog.findViewById<RadioButton>(R.id.rb_btn9)
        // Tokens must match exactly: "2,5,9" splits into ["2","5","9"] and checks buttons 2, 5 and
        // 9, while "12" checks neither 1 nor 2. When the value is null, the buttons keep their
        // layout defaults.
        customizedType?.let {
            val types = it.split(",")
            rbBtn1.isChecked = types.contains("1")
            rbBtn2.isChecked = types.contains("2")
            rbBtn3.isChecked = types.contains("3")
            rbBtn4.isChecked = types.contains("4")
            rbBtn5.isChecked = types.contains("5")
            rbBtn6.isChecked = types.contains("6")
            rbBtn7.isChecked = types.contains("7")
            rbBtn8.isChecked = types.contains("8")
            rbBtn9.isChecked = types.contains("9")
        }

        // 点击整行切换对应选项的选中状态
        llTypeContent1.setOnClickListener {
            // The state is flipped in code because tapping a checked RadioButton directly does not
            // uncheck it.
            rbBtn1.isChecked = !rbBtn1.isChecked
        }
        llTypeContent2.setOnClickListener {
            rbBtn2.isChecked = !rbBtn2.isChecked
        }
        llTypeContent3.setOnClickListener {
            rbBtn3.isChecked = !rbBtn3.isChecked
        }
        llTypeContent4.setOnClickListener {
            rbBtn4.isChecked = !rbBtn4.isChecked
        }
        llTypeContent5.setOnClickListener {
            rbBtn5.isChecked = !rbBtn5.isChecked
        }
        llTypeContent6.setOnClickListener {
            rbBtn6.isChecked = !rbBtn6.isChecked
        }
        llTypeContent7.setOnClickListener {
            rbBtn7.isChecked = !rbBtn7.isChecked
        }
        llTypeContent8.setOnClickListener {
            rbBtn8.isChecked = !rbBtn8.isChecked
        }
        llTypeContent9.setOnClickListener {
            rbBtn9.isChecked = !rbBtn9.isChecked
        }
        mCommitBtn.setOnClickListener {
            // The buttons are still held in the fields after dismiss, so commitCustomized can
            // still read their checked states.
            dismiss()
            commitCustomized()
        }
        return dialog
    }

    /**
     * Appends the checked numbers in fixed order 1 to 9, whatever order they were clicked in, each
     * followed by a comma. For example, checking 7 then 3 gives "3,7,", and checking none gives an
     * empty string. Splitting "3,7," yields ["3","7",""], so the trailing comma still round-trips
     * through the contains checks when the result is passed back into newInstance.
     */
    private fun commitCustomized() {
        val stringBuilder = StringBuilder()
        if (rbBtn1.isChecked) stringBuilder.append("1,")
        if (rbBtn2.isChecked) stringBuilder.append("2,")
        if (rbBtn3.isChecked) stringBuilder.append("3,")
        if (rbBtn4.isChecked) stringBuilder.append("4,")
        if (rbBtn5.isChecked) stringBuilder.append("5,")
        if (rbBtn6.isChecked) stringBuilder.append("6,")
        if (rbBtn7.isChecked) stringBuilder.append("7,")
        if (rbBtn8.isChecked) stringBuilder.append("8,")
        if (rbBtn9.isChecked) stringBuilder.append("9,")
        // If no listener was set, the built string is discarded.
        commitListener?.commitCustomized(stringBuilder.toString())
    }

}
