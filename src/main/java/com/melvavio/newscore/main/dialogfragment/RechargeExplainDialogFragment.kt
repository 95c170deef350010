/*
 * Shows an explanation dialog whose text depends on an integer type that newInstance puts in the
 * arguments. For type 0 the title and three lines come from the jd strings and the fourth line is
 * hidden. For type 1 the title and all four lines come from the jb strings. Tapping the close icon
 * or tapping outside closes the dialog. onCreateDialog sets the window to be centered, 80% of the
 * display width and as tall as its content.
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
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.melvavio.newscore.R
import com.melvavio.newscore.getStr
import com.melvavio.newscore.widget.MediumBoldTextView

class RechargeExplainDialogFragment: DialogFragment(){
    /**
     * Read from the arguments each time onCreateDialog runs, and it starts at 0.
     */
    private var rechargeType:Int = 0

    private lateinit var mContext: Activity
    override fun onAttach(context: Activity) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws IllegalStateException if the fragment has no arguments, so
        // create it through newInstance; if the key is missing, getInt returns 0.
        rechargeType = requireArguments().getInt("type")
        val view  = View.inflate(mContext, R.layout.dialog_recharge_explain_layout, null)
        val ivClose = view.findViewById<ImageView>(R.id.ivClose)
        val tvTitle = view.findViewById<MediumBoldTextView>(R.id.tvTitle)
        val tvExplain1 = view.findViewById<TextView>(R.id.tvExplain1)
        val tvExplain2 = view.findViewById<TextView>(R.id.tvExplain2)
        val tvExplain3 = view.findViewById<TextView>(R.id.tvExplain3)
        val tvExplain4 = view.findViewById<TextView>(R.id.tvExplain4)
        // Only type 0 hides the fourth line, so type 1 and any unknown value show it.
        tvExplain4.visibility =  if(rechargeType == 0){
            View.GONE
        }else View.VISIBLE
        // A value other than 0 or 1 matches no branch, so every text view keeps the text from the
        // layout.
        when(rechargeType){
            0->{
                tvTitle.text = R.string.user_recharge_explain_jd_title.getStr()
                tvExplain1.text = R.string.user_recharge_explain_jd_title1.getStr()
                tvExplain2.text = R.string.user_recharge_explain_jd_title2.getStr()
                tvExplain3.text = R.string.user_recharge_explain_jd_title3.getStr()
            }
            1->{
                tvTitle.text = R.string.user_recharge_explain_jb_title.getStr()
                tvExplain1.text = R.string.user_recharge_explain_jb_title1.getStr()
                tvExplain2.text = R.string.user_recharge_explain_jb_title2.getStr()
                tvExplain3.text = R.string.user_recharge_explain_jb_title3.getStr()
                tvExplain4.text = R.string.user_recharge_explain_jb_title4.getStr()
            }
        }
        ivClose.setOnClickListener {
            // The fragment's dismiss removes the fragment together with its dialog.
            dismiss()
        }
        val builder: AlertDialog.Builder = AlertDialog.Builder(mContext)
        builder.setView(view)
        val dialog = builder.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)  //未标题
        dialog.setCanceledOnTouchOutside(true)  //点击周围是否消失
        val window = dialog.window
        window?.setBackgroundDrawable( ColorDrawable(Color.TRANSPARENT) )
        val dm = DisplayMetrics()
        mContext.windowManager.defaultDisplay.getMetrics(dm)
        window?.setBackgroundDrawable( ColorDrawable(Color.TRANSPARENT) )
        // With the decor padding cleared, the content fills the width set below with no default
        // inset.
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // A display 1080 px wide gives a window 864 px wide, and the height follows the content.
        lp?.width = (dm.widthPixels * 0.8f).toInt()
        lp?.gravity = Gravity.CENTER
        // The changed attributes take effect only when they are assigned back to the window.
        window?.attributes = lp
        return dialog
    }

    companion object{
        /**
         * Stores the type under "type", the key that onCreateDialog reads; the when branches
         * handle only 0 and 1.
         */
        fun newInstance(rechargeType:Int):RechargeExplainDialogFragment{
            val fragment = RechargeExplainDialogFragment()
            val arg = Bundle()
            arg.putInt("type", rechargeType)
            fragment.arguments = arg
            return fragment
        }
    }

}
