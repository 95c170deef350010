/*
 * Reads eight numeric inputs and computes a signed difference and a percentage for each of three
 * outcomes: home, average and guest. It then paints the three result panels. init wires
 * tv_operation_btn, and each click has operationResult read every EditText again from the view, so
 * nothing carries over between clicks. Each outcome combines the shared etJsReturn and etAvgReturn
 * with its own value and return pair, and only the sign of its difference picks its background,
 * colours and wording. A blank, unparsable or non-finite case shows one toast and leaves earlier
 * results on screen.
 */
package com.melvavio.newscore.smartbigdata.fargment

import android.text.TextUtils
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseFragment
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getDra
import com.melvavio.newscore.getStr
import com.melvavio.newscore.utils.ToastUtils
import java.math.BigDecimal
import kotlin.math.abs

class CalculatorWinFragment : BaseFragment() {
    companion object{
        /**
         * Takes no arguments, so a plain constructor call is enough.
         */
        fun newInstance(): CalculatorWinFragment {
            return CalculatorWinFragment()
        }
    }
    override fun getViewResId(): Int {
        return R.layout.fragment_calculator_win_layout
    }

    /**
     * Only wires the click listener, so it must run after the view exists, because initEvent calls
     * requireView.
     */
    override fun init() {
        initEvent()
    }

    /**
     * Left empty because the screen works only from what the user types.
     */
    override fun fetchData() {

    }

    private fun initEvent(){
        requireView().findViewById<TextView>(R.id.tv_operation_btn).setOnClickListener {
            operationResult()
        }
    }

    /**
     * Each click either fills all three panels or shows the input toast; it never does both.
     */
    private fun operationResult(){
        // First gate: all eight fields must be non-empty. If any is empty, control falls through
        // to the toast at the end.
        if(!TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.etJsReturn).text.toString()) &&
            !TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.etAvgReturn).text.toString()) &&
            !TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.etKlHomeReturn).text.toString()) &&
            !TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.etKlAvgReturn).text.toString()) &&
            !TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.etKlGuestReturn).text.toString()) &&
            !TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.etAvgHomeValue).text.toString()) &&
            !TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.etAvgAvgValue).text.toString()) &&
            !TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.etAvgGuestValue).text.toString())){
            if (listOf(R.id.etJsReturn, R.id.etAvgReturn, R.id.etKlHomeReturn, R.id.etKlAvgReturn, R.id.etKlGuestReturn, R.id.etAvgHomeValue, R.id.etAvgAvgValue, R.id.etAvgGuestValue).any { requireView().findViewById<EditText>(it).text.toString().toDoubleOrNull() == null }) {
                ToastUtils.toast(R.string.data_manual_input_not_tips_txt)
                return
            }
            // Home difference is J/(A/V) - K, that is J*V/A - K. Example: J=0.9, A=0.95 and V=2.0
            // give 1.8947..., and K=1.8 leaves 0.0947...
            val homeFloat = requireView().findViewById<EditText>(R.id.etJsReturn).text.toString().toDouble()/(requireView().findViewById<EditText>(R.id.etAvgReturn).text.toString().toDouble()/requireView().findViewById<EditText>(R.id.etAvgHomeValue).text.toString().toDouble())-requireView().findViewById<EditText>(R.id.etKlHomeReturn).text.toString().toDouble()
            // Divides the absolute difference by the same J*V/A term and scales it to a percent.
            // In the example, 0.0947/1.8947*100 = 5.0, shown as "5.00%".
            val homePer = abs(homeFloat)/(requireView().findViewById<EditText>(R.id.etJsReturn).text.toString().toDouble()/(requireView().findViewById<EditText>(R.id.etAvgReturn).text.toString().toDouble()/requireView().findViewById<EditText>(R.id.etAvgHomeValue).text.toString().toDouble()))*100
            // Same formula, using etAvgAvgValue and etKlAvgReturn.
            val equFloat = requireView().findViewById<EditText>(R.id.etJsReturn).text.toString().toDouble()/(requireView().findViewById<EditText>(R.id.etAvgReturn).text.toString().toDouble()/requireView().findViewById<EditText>(R.id.etAvgAvgValue).text.toString().toDouble())-requireView().findViewById<EditText>(R.id.etKlAvgReturn).text.toString().toDouble()
            val equPer = abs(equFloat)/(requireView().findViewById<EditText>(R.id.etJsReturn).text.toString().toDouble()/(requireView().findViewById<EditText>(R.id.etAvgReturn).text.toString().toDouble()/requireView().findViewById<EditText>(R.id.etAvgAvgValue).text.toString().toDouble()))*100
            // Same formula, using etAvgGuestValue and etKlGuestReturn.
            val guestFloat = requireView().findViewById<EditText>(R.id.etJsReturn).text.toString().toDouble()/(requireView().findViewById<EditText>(R.id.etAvgReturn).text.toString().toDouble()/requireView().findViewById<EditText>(R.id.etAvgGuestValue).text.toString().toDouble())-requireView().findViewById<EditText>(R.id.etKlGuestReturn).text.toString().toDouble()
            val guestPer = abs(guestFloat)/(requireView().findViewById<EditText>(R.id.etJsReturn).text.toString().toDouble()/(requireView().findViewById<EditText>(R.id.etAvgReturn).text.toString().toDouble()/requireView().findViewById<EditText>(R.id.etAvgGuestValue).text.toString().toDouble()))*100
            // Double division by zero gives Infinity or NaN rather than an exception. If
            // etAvgReturn is 0, the percent becomes Infinity/Infinity = NaN. If a value field is
            // 0, the ratio is 0 and the percent divides by zero. Stopping here keeps such values
            // away from BigDecimal, which throws on them.
            if (!homePer.isFinite() || !equPer.isFinite() || !guestPer.isFinite()) {
                ToastUtils.toast(R.string.data_manual_input_not_tips_txt)
                return
            }
            // A difference of exactly 0 takes the non-negative branch everywhere below, so it
            // looks the same as a positive one.
            requireView().findViewById<LinearLayout>(R.id.llHomeResult).background = if(homeFloat>=0) getDra(R.drawable.dimension_calculator_win_bg) else getDra(R.drawable.hedging_peripheral_odds_bg)
            requireView().findViewById<TextView>(R.id.tvHomeWin).setTextColor(if(homeFloat>=0) getCol(mContext,R.color.label_home_color) else getCol(mContext,R.color.home_info_type_title_color))
            requireView().findViewById<LinearLayout>(R.id.llAvgResult).background = if(equFloat>=0) getDra(R.drawable.dimension_calculator_win_bg) else getDra(R.drawable.hedging_peripheral_odds_bg)
            requireView().findViewById<TextView>(R.id.tvAvg).setTextColor(if(equFloat>=0) getCol(mContext,R.color.label_home_color) else getCol(mContext,R.color.home_info_type_title_color))
            requireView().findViewById<LinearLayout>(R.id.llGuestResult).background = if(guestFloat>=0) getDra(R.drawable.dimension_calculator_win_bg) else getDra(R.drawable.hedging_peripheral_odds_bg)
            requireView().findViewById<TextView>(R.id.tvGuestWin).setTextColor(if(guestFloat>=0) getCol(mContext,R.color.label_home_color) else getCol(mContext,R.color.home_info_type_title_color))
            // The sign picks the low- or high-suffixed string, and the shared ration string is
            // appended after it.
            val homeTip = "${if (homeFloat>=0) getStr(R.string.data_manual_betting_desc_content_low) else getStr(R.string.data_manual_betting_desc_content_high)}${getStr(R.string.data_manual_betting_desc_content_ration)}"
            requireView().findViewById<TextView>(R.id.tvHomePointCount).text = if(homeFloat>=0) getStr(R.string.data_manual_betting_desc_content_low2) else getStr(R.string.data_manual_betting_desc_content_high2)
            requireView().findViewById<TextView>(R.id.tvHomePointCount).setTextColor(if(homeFloat>=0) getCol(mContext,R.color.color_44C13F) else getCol(mContext,R.color.label_home_color))
            requireView().findViewById<TextView>(R.id.tvHomePointTxt).text = homeTip
            // BigDecimal(Double) keeps the exact binary value, and setScale rounds it half-up to
            // two decimals. The percent is never negative because of abs, so only colour and
            // wording show the sign.
            requireView().findViewById<TextView>(R.id.tvHomeRation).text = "${BigDecimal(homePer).setScale(2,BigDecimal.ROUND_HALF_UP)}%"
            requireView().findViewById<TextView>(R.id.tvHomeRation).setTextColor(if(homeFloat>=0) getCol(mContext,R.color.color_44C13F) else getCol(mContext,R.color.label_home_color))
            // The average and guest blocks repeat the home block's choices with their own
            // differences and view ids.
            val equTip = "${if (equFloat>=0) getStr(R.string.data_manual_betting_desc_content_low) else getStr(R.string.data_manual_betting_desc_content_high)}${getStr(R.string.data_manual_betting_desc_content_ration)}"
            requireView().findViewById<TextView>(R.id.tvEquPointCount).text = if(equFloat>=0) getStr(R.string.data_manual_betting_desc_content_low2) else getStr(R.string.data_manual_betting_desc_content_high2)
            requireView().findViewById<TextView>(R.id.tvEquPointCount).setTextColor(if(equFloat>=0) getCol(mContext,R.color.color_44C13F) else getCol(mContext,R.color.label_home_color))
            requireView().findViewById<TextView>(R.id.tvEquPointTxt).text = equTip
            requireView().findViewById<TextView>(R.id.tvEquRation).text = "${BigDecimal(equPer).setScale(2,BigDecimal.ROUND_HALF_UP)}%"
            requireView().findViewById<TextView>(R.id.tvEquRation).setTextColor(if(equFloat>=0) getCol(mContext,R.color.color_44C13F) else getCol(mContext,R.color.label_home_color))

            val guestTip = "${if (guestFloat>=0) getStr(R.string.data_manual_betting_desc_content_low) else getStr(R.string.data_manual_betting_desc_content_high)}${getStr(R.string.data_manual_betting_desc_content_ration)}"
            requireView().findViewById<TextView>(R.id.tvGuestPointCount).text = if(guestFloat>=0) getStr(R.string.data_manual_betting_desc_content_low2) else getStr(R.string.data_manual_betting_desc_content_high2)
            requireView().findViewById<TextView>(R.id.tvGuestPointCount).setTextColor(if(guestFloat>=0) getCol(mContext,R.color.color_44C13F) else getCol(mContext,R.color.label_home_color))
            requireView().findViewById<TextView>(R.id.tvGuestPointTxt).text = guestTip
            requireView().findViewById<TextView>(R.id.tvGuestRation).text = "${BigDecimal(guestPer).setScale(2,BigDecimal.ROUND_HALF_UP)}%"
            requireView().findViewById<TextView>(R.id.tvGuestRation).setTextColor(if(guestFloat>=0) getCol(mContext,R.color.color_44C13F) else getCol(mContext,R.color.label_home_color))
            // Skips the fallback toast, which is reached only when the emptiness gate fails.
            return
        }
        ToastUtils.toast(R.string.data_manual_input_not_tips_txt)
    }

}
