/*
 * Works out the second stake that hedges a first one placed at odds quoted without stake, so that
 * either side pays the same. When the calculate button is pressed, operationResult reads the first
 * stake and both odds. It gets the second stake and the profit from HedgeCalUtils, fills four
 * result views, and colours the profit.
 */
package com.melvavio.newscore.smartbigdata.fargment

import android.widget.EditText
import android.widget.TextView
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseFragment
import com.melvavio.newscore.getCol
import com.melvavio.newscore.utils.HedgeCalUtils
import com.melvavio.newscore.utils.ToastUtils
import java.text.DecimalFormat

/**
 * 让球对冲：已按赔率A（盘类，不含本金）投注A额，算出按赔率B投注另一边所需的B额，
 * 使任一边打出时回报相同。结果只在点击计算时得出，fetchData 无需加载。
 */
class CalculatorLetFragment : BaseFragment() {
    companion object {
        fun newInstance(): CalculatorLetFragment {
            return CalculatorLetFragment()
        }
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_calculator_let_layout
    }

    override fun init() {
        requireView().findViewById<TextView>(R.id.tv_operation_btn).setOnClickListener {
            operationResult()
        }
    }

    override fun fetchData() {

    }

    private fun operationResult() {
        val money = requireView().findViewById<EditText>(R.id.etLetMoney).text.toString().trim().toDoubleOrNull()
        val oddsA = requireView().findViewById<EditText>(R.id.etLetOddsA).text.toString().trim().toDoubleOrNull()
        val oddsB = requireView().findViewById<EditText>(R.id.etLetOddsB).text.toString().trim().toDoubleOrNull()
        // Only blank or non-numeric input is rejected here; zero or negative numbers go on to the
        // calculation.
        if (money == null || oddsA == null || oddsB == null) {
            ToastUtils.toast(R.string.data_manual_input_not_tips_txt)
            return
        }
        // 例：A额 100、赔率A 0.9、赔率B 1.0，B额 = 100 × 1.9 / 2.0 = 95，总投注 195，回报 190，盈利 -5。
        val moneyB = HedgeCalUtils.getBettingMoneyTwo(money, oddsA, oddsB)
        // The first bet's return includes its stake; the hedge is meant to make side B return the
        // same amount.
        val bonus = money * (1 + oddsA)
        val profit = HedgeCalUtils.getProfit(bonus, money + moneyB)
        // Pattern "#" prints stakes as whole units using DecimalFormat's default HALF_EVEN
        // rounding, so 95.5 shows as 96 and 94.5 as 94.
        requireView().findViewById<TextView>(R.id.tvLetMoneyB).text = DecimalFormat("#").format(moneyB)
        requireView().findViewById<TextView>(R.id.tvLetMoneyAll).text = DecimalFormat("#").format(money + moneyB)
        // "#.##" shows up to two decimals and drops trailing zeros, so 190.0 shows as 190.
        requireView().findViewById<TextView>(R.id.tvLetBonus).text = DecimalFormat("#.##").format(bonus)
        requireView().findViewById<TextView>(R.id.tvLetProfit).text = DecimalFormat("#.##").format(profit)
        // Only a strictly positive profit gets the win colour; zero shows in the loss colour.
        requireView().findViewById<TextView>(R.id.tvLetProfit).setTextColor(
            if (profit > 0) getCol(mContext, R.color.peripheral_cal_win_txt_color) else getCol(mContext, R.color.peripheral_cal_lost_txt_color))
    }
}
