/*
 * A betting hedge calculator screen. A button click reads a stake, two odds, and optional water,
 * discount and self-chosen amounts from text boxes into fields, then fills three result rows and a
 * suggested amount. calReturn parses the boxes in a fixed order and stops with a toast at the
 * first required entry that is missing or unparsable. Only when all required entries parse does it
 * call setTextViewValue, which computes from the fields and reads a box only to decide whether the
 * self-chosen row is shown. DecimalFormat uses the default locale, so the decimal separator
 * follows it.
 */
package com.melvavio.newscore.smartbigdata.fargment

import android.text.TextUtils
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseFragment
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.smartbigdata.dialogfargment.CalculatorExplainDialogFragment
import com.melvavio.newscore.utils.HedgeCalUtils
import com.melvavio.newscore.utils.ToastUtils
import kotlinx.android.synthetic.main.fragment_calculator_profit_loss_layout.*
import java.text.DecimalFormat

class CalculatorProfitAndLossFragment : BaseFragment() {

    /**
     * These fields persist between clicks. A failed parse of the optional amount keeps the previous
     * value; an empty or invalid water or discount counts as 0.
     */
    private var bettingMoney: Double = 0.0//主场金额
    private var bettingMoneyFree: Double = 0.0//自选金额

    /**
     * These defaults never reach the output, because calReturn overwrites both odds before
     * setTextViewValue can run.
     */
    private var bettingOddsA: Double = 1.0//下注赔率1
    private var bettingOddsB: Double = 0.98//下注赔率2

    /**
     * Stored as fractions of the entered percent, and reassigned (parsed or 0) on every click that
     * gets this far, so the 0.01 defaults are never used in a result.
     */
    private var bettingWaterA: Double = 0.01//下注水位1 (界面展示时应该x100)
    private var bettingWaterB: Double = 0.01//下注水位2 (界面展示时应该x100)

    private var bettingDiscountA: Double = 0.01//下注折扣1 (界面展示时应该x100)
    private var bettingDiscountB: Double = 0.01//下注折扣2 (界面展示时应该x100)


    companion object {

        fun newInstance(): CalculatorProfitAndLossFragment {
            return CalculatorProfitAndLossFragment()
        }
    }

    /**
     * Each lookup goes through view?, so if the view is null when this runs, no listener is
     * attached and nothing throws.
     */
    override fun init() {
        initEvent()
    }

    private fun initEvent() {
        view?.findViewById<LinearLayout>(R.id.llExplain)?.setOnClickListener {
            explainShowDialog()

        }

        view?.findViewById<TextView>(R.id.mBtCalculation)?.setOnClickListener {
            calReturn()

        }
    }

    /**
     * A required entry that fails stops the method after earlier fields were already overwritten.
     * No results are redrawn, so the screen keeps the previous click's output.
     */
    private fun calReturn() {

        // With no view, this expression gives the string "null", which is not empty. Its parse
        // then fails and the calculation stops.
        if (TextUtils.isEmpty(view?.findViewById<EditText>(R.id.etBettingMoney)?.text.toString())) {
            ToastUtils.toast(getStr(R.string.peripheral_calculator_input_please)+getStr(R.string.peripheral_calculator_money1))
            return
        }
        // On a NumberFormatException the user is prompted and the calculation stops.
        try {
            bettingMoney = view?.findViewById<EditText>(R.id.etBettingMoney)?.text.toString().trim().toDouble()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            ToastUtils.toast(getStr(R.string.peripheral_calculator_input_please)+getStr(R.string.peripheral_calculator_money1))
            return
        }

        // This check trims first, so whitespace-only odds get the toast here. For the stake, the
        // same input passes the untrimmed check, fails the parse and gets the same toast from the
        // catch.
        if (TextUtils.isEmpty(view?.findViewById<EditText>(R.id.etBettingOdds1)?.text.toString().trim())) {
            ToastUtils.toast(getStr(R.string.peripheral_calculator_input_please)+getStr(R.string.foot_details_odds))
            return
        }
        try {
            bettingOddsA = view?.findViewById<EditText>(R.id.etBettingOdds1)?.text.toString().trim().toDouble()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            ToastUtils.toast(getStr(R.string.peripheral_calculator_input_please)+getStr(R.string.foot_details_odds))
            return
        }

        if (TextUtils.isEmpty(view?.findViewById<EditText>(R.id.etBettingOdds2)?.text.toString().trim())) {
            ToastUtils.toast(getStr(R.string.peripheral_calculator_input_please)+getStr(R.string.data_manual_odds_title))
            return
        }
        try {
            bettingOddsB = view?.findViewById<EditText>(R.id.etBettingOdds2)?.text.toString().trim().toDouble()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            ToastUtils.toast(getStr(R.string.peripheral_calculator_input_please)+getStr(R.string.data_manual_odds_title))
            return
        }

        //非必填
        try {
            bettingMoneyFree = view?.findViewById<EditText>(R.id.etBettingMoneyFree)?.text.toString().trim().toDouble()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

        try {
            // For example, 1 becomes 0.01. An empty or invalid entry gives 0.
            bettingWaterA = view?.findViewById<EditText>(R.id.etBettingWater1)?.text.toString().trim().toDouble() / 100
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            bettingWaterA = 0.0
        }

        try {
            bettingWaterB = view?.findViewById<EditText>(R.id.etBettingWater2)?.text.toString().trim().toDouble() / 100
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            bettingWaterB = 0.0
        }

        try {
            // The discount follows the water rule: an entry of 1 stores 0.01, and an empty box
            // stores 0, which removes that discount's terms from every outcome.
            bettingDiscountA = view?.findViewById<EditText>(R.id.etBettingDiscount1)?.text.toString().trim().toDouble() / 100
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            bettingDiscountA = 0.0
        }

        try {
            bettingDiscountB = view?.findViewById<EditText>(R.id.etBettingDiscount2)?.text.toString().trim().toDouble() / 100
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            bettingDiscountB = 0.0
        }


        // Reached only when the stake and both odds parsed. By now every other field holds a
        // parsed value, 0, or the value it kept.
        setTextViewValue()
    }

    /**
     * Example: stake 100, odds 1.0 and 0.98, water 1 and discount 1 on both sides (0.01 each). The
     * hedge stake is 100 × (1 + 1.0 + 0.01 − 0.01) / (1 + 0.98 + 0.0098 − 0.01) = 200 / 1.9798 ≈
     * 101.02. outcomeA = 100 + 1 + 1.0102 + 1 + 1.0102 ≈ 104.02, and outcomeB ≈ 99.00 + 0.99 + 1 +
     * 1 + 1.0102 ≈ 103.00.
     */
    private fun setTextViewValue() {
        //由投标金额、赔率1、水位1 与赔率2、水位2 算出另一边需要的投标金额
        /**对冲投标金额=投标金额*（1+主客赔率+主客赔率*主客赔率水位-主客赔率水位）
        /（1+客主赔率+客主赔率*客主赔率水位-客主赔率水位）*/
        val bettingMoneyB = bettingMoney * (1 + bettingOddsA + bettingOddsA * bettingWaterA - bettingWaterA) / (1 + bettingOddsB + bettingOddsB * bettingWaterB - bettingWaterB)
        /**主客投标回报=投标金额*主客赔率+投标金额*主客赔率*主客赔率水位+对冲投标金额*客主赔率水位+投标金额*主客折扣+对冲投标金额*客主折扣*/
        val outcomeA = bettingMoney * bettingOddsA + bettingMoney * bettingOddsA * bettingWaterA + bettingMoneyB * bettingWaterB + bettingMoney * bettingDiscountA + bettingMoneyB * bettingDiscountB
        /**客主投标回报=对冲投标金额*客主赔率+对冲投标金额*客主赔率*客主赔率水位+投标金额*主客赔率水位+投标金额*主客折扣+对冲投标金额*客主折扣*/
        val outcomeB = bettingMoneyB * bettingOddsB + bettingMoneyB * bettingOddsB * bettingWaterB + bettingMoney * bettingWaterA + bettingMoney * bettingDiscountA + bettingMoneyB * bettingDiscountB

        // The "#" pattern rounds to a whole number using half-even rounding, so 101.02 shows as
        // 101. The "#.##" pattern keeps at most two decimals and drops trailing zeros, so
        // 103.00008 shows as 103.
        tvHigh1.text = DecimalFormat("#").format(bettingMoneyB)
        tvHigh2.text = DecimalFormat("#").format(bettingMoney + bettingMoneyB)
        tvHigh3.text = DecimalFormat("#.##").format(outcomeA)
        tvHigh4.text = DecimalFormat("#.##").format(outcomeB)
        // Each outcome is paired with the other side's stake: outcomeA with the hedge stake, and
        // outcomeB with the entered stake.
        tvHigh5.text = DecimalFormat("#.##").format(HedgeCalUtils.getProfit(outcomeA, bettingMoneyB))
        tvHigh6.text = DecimalFormat("#.##").format(HedgeCalUtils.getProfit(outcomeB, bettingMoney))
        // A profit of exactly 0 gets the lost colour, because the test is strictly greater than 0.
        tvHigh5.setTextColor(if (HedgeCalUtils.getProfit(outcomeA, bettingMoneyB) > 0) getCol(mContext, R.color.peripheral_cal_win_txt_color) else getCol(mContext, R.color.peripheral_cal_lost_txt_color))
        tvHigh6.setTextColor(if (HedgeCalUtils.getProfit(outcomeB, bettingMoney) > 0) getCol(mContext, R.color.peripheral_cal_win_txt_color) else getCol(mContext, R.color.peripheral_cal_lost_txt_color))
        //输入自选金额才展示 否则赋为-
        if (!TextUtils.isEmpty(view?.findViewById<EditText>(R.id.etBettingMoneyFree)?.text.toString())) {
            /**自选金额 作为对冲投标金额*/
            val bettingMoneyE = bettingMoneyFree
            /**自选主客投标回报=投标金额*主客赔率+投标金额*主客赔率*主客赔率水位+自选金额*客主赔率水位+投标金额*主客折扣+自选金额*客主折扣*/
            val outcomeG = bettingMoney * bettingOddsA + bettingOddsA * bettingMoney * bettingWaterA + bettingMoneyE * bettingWaterB + bettingMoney * bettingDiscountA + bettingMoneyE * bettingDiscountB
            /**自选客主投标回报=自选金额*客主赔率+自选金额*客主赔率*客主赔率水位+投标金额*主客赔率水位+投标金额*主客折扣+自选金额*客主折扣*/
            val outcomeH = bettingMoneyE * bettingOddsB + bettingMoneyE * bettingOddsB * bettingWaterB + bettingWaterA * bettingMoney + bettingMoney * bettingDiscountA + bettingMoneyE * bettingDiscountB

            //自选下注结果
            tvSelf1.text = DecimalFormat("#").format(bettingMoneyFree)
            // The self row appears whenever the box holds any untrimmed text, and its values use
            // bettingMoneyFree as calReturn left it. Its formulas match outcomeA and outcomeB,
            // with the free amount in place of the computed hedge stake.
            tvSelf2.text = DecimalFormat("#").format(bettingMoney + bettingMoneyFree)
            tvSelf3.text = DecimalFormat("#.##").format(outcomeG)
            tvSelf4.text = DecimalFormat("#.##").format(outcomeH)
            tvSelf5.text = DecimalFormat("#.##").format(HedgeCalUtils.getProfit(outcomeG, bettingMoneyFree))
            tvSelf6.text = DecimalFormat("#.##").format(HedgeCalUtils.getProfit(outcomeH, bettingMoney))
            tvSelf5.setTextColor(if (HedgeCalUtils.getProfit(outcomeG, bettingMoneyFree) > 0) getCol(mContext, R.color.peripheral_cal_win_txt_color) else getCol(mContext, R.color.peripheral_cal_lost_txt_color))
            tvSelf6.setTextColor(if (HedgeCalUtils.getProfit(outcomeH, bettingMoney) > 0) getCol(mContext, R.color.peripheral_cal_win_txt_color) else getCol(mContext, R.color.peripheral_cal_lost_txt_color))

        } else {
            //自选下注结果
            tvSelf1.text = "-"
            // Every self cell is set to a dash, replacing any numbers left from an earlier click.
            tvSelf2.text = "-"
            tvSelf3.text = "-"
            tvSelf4.text = "-"
            tvSelf5.text = "-"
            tvSelf6.text = "-"
        }

        //半场下注结果 回报与盈利取全场结果/2
        tvHalf1.text = DecimalFormat("#").format(bettingMoneyB)
        // The stake cells repeat the full-match values; only outcomes and profits are halved. In
        // the example, outcomeA 104.0204 shows as 52.01.
        tvHalf2.text = DecimalFormat("#").format(bettingMoney + bettingMoneyB)
        tvHalf3.text = DecimalFormat("#.##").format(outcomeA / 2)
        tvHalf4.text = DecimalFormat("#.##").format(outcomeB / 2)
        tvHalf5.text = DecimalFormat("#.##").format(HedgeCalUtils.getProfit(outcomeA, bettingMoneyB) / 2)
        tvHalf6.text = DecimalFormat("#.##").format(HedgeCalUtils.getProfit(outcomeB, bettingMoney) / 2)
        // Halving keeps the sign, so these colours always match those of the full-match row.
        tvHalf5.setTextColor(if (HedgeCalUtils.getProfit(outcomeA, bettingMoneyB) / 2 > 0) getCol(mContext, R.color.peripheral_cal_win_txt_color) else getCol(mContext, R.color.peripheral_cal_lost_txt_color))
        tvHalf6.setTextColor(if (HedgeCalUtils.getProfit(outcomeB, bettingMoney) / 2 > 0) getCol(mContext, R.color.peripheral_cal_win_txt_color) else getCol(mContext, R.color.peripheral_cal_lost_txt_color))


        // Shows the same rounded hedge stake as tvHigh1 and tvHalf1.
        tvGoodProgramme.text = DecimalFormat("#").format(bettingMoneyB).toString()
    }


    private fun explainShowDialog() {
        // The dialog is shown through childFragmentManager under this tag, so it belongs to this
        // fragment's manager.
        CalculatorExplainDialogFragment.newInstance().show(childFragmentManager, "CalculatorExplainDialogFragment")
    }

    /**
     * Nothing is loaded here; every value comes from the input boxes.
     */
    override fun fetchData() {

    }

    /**
     * The synthetic tvHigh, tvSelf and tvHalf views used above are resolved from this layout.
     */
    override fun getViewResId(): Int {
        return R.layout.fragment_calculator_profit_loss_layout
    }
}
