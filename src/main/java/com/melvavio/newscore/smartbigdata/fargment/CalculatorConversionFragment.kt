/*
 * Converts three decimal odds for home, draw and away into a return rate, an implied chance for
 * each outcome, and the matching odds without stake. All results are shown to two decimals. Work
 * happens only when the calculate button wired in init is pressed. operationResult then reads the
 * three fields, rejects bad input with a toast, and writes seven result views.
 */
package com.melvavio.newscore.smartbigdata.fargment

import android.widget.EditText
import android.widget.TextView
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseFragment
import com.melvavio.newscore.utils.ToastUtils
import java.math.BigDecimal

/**
 * 赔率换算：由主胜、平局、客胜三个欧赔算出返还率、各项概率与对应的港赔（欧赔减去本金 1）。
 * 结果只在点击计算时得出，fetchData 无需加载。
 */
class CalculatorConversionFragment : BaseFragment() {
    companion object {
        fun newInstance(): CalculatorConversionFragment {
            return CalculatorConversionFragment()
        }
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_calculator_conversion_layout
    }

    override fun init() {
        requireView().findViewById<TextView>(R.id.tv_operation_btn).setOnClickListener {
            operationResult()
        }
    }

    override fun fetchData() {

    }

    private fun operationResult() {
        val home = requireView().findViewById<EditText>(R.id.etHomeOdds).text.toString().trim().toDoubleOrNull()
        val equ = requireView().findViewById<EditText>(R.id.etEquOdds).text.toString().trim().toDoubleOrNull()
        val guest = requireView().findViewById<EditText>(R.id.etGuestOdds).text.toString().trim().toDoubleOrNull()
        // 欧赔须大于 0，否则概率为 0/0，无法换算。
        if (home == null || equ == null || guest == null || home <= 0 || equ <= 0 || guest <= 0) {
            ToastUtils.toast(R.string.data_manual_input_not_tips_txt)
            return
        }
        // 返还率 = 1 / (1/主 + 1/平 + 1/客)，某项概率 = 返还率 / 该项欧赔。
        // 例：2.0、3.2、3.6 得返还率 91.72%，主胜概率 45.86%，主胜港赔 1.00。
        val returnRate = 1 / (1 / home + 1 / equ + 1 / guest)
        requireView().findViewById<TextView>(R.id.tvReturnRate).text = percent(returnRate)
        requireView().findViewById<TextView>(R.id.tvHomeRate).text = percent(returnRate / home)
        requireView().findViewById<TextView>(R.id.tvEquRate).text = percent(returnRate / equ)
        requireView().findViewById<TextView>(R.id.tvGuestRate).text = percent(returnRate / guest)
        // Taking off the stake of 1 turns 3.2 into 2.20 and 3.6 into 2.60.
        requireView().findViewById<TextView>(R.id.tvHomeAsia).text = scale(home - 1)
        requireView().findViewById<TextView>(R.id.tvEquAsia).text = scale(equ - 1)
        requireView().findViewById<TextView>(R.id.tvGuestAsia).text = scale(guest - 1)
    }

    /**
     * The fraction is scaled to a percentage before rounding, so 0.458598 shows as 45.86%.
     */
    private fun percent(value: Double): String = "${scale(value * 100)}%"

    /**
     * BigDecimal(double) keeps the exact binary value before rounding half up to two places. So
     * 91.7197 gives 91.72, but 1.005, stored as 1.00499…, gives 1.00.
     */
    private fun scale(value: Double): String = BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toString()
}
