/*
 * Suggests an over or under call on total goals from three entered goal counts and a chosen
 * handicap and odds. Tapping either selector opens a popup grid, and the chosen value updates the
 * stored selection and its label. The calculate button blends the goal counts into one estimate
 * and compares it with the expected total looked up in mapValue for the current handicap and odds.
 * init must run first, because the lookup asserts that mapValue holds the handicap.
 */
package com.melvavio.newscore.smartbigdata.fargment

import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.melvavio.newscore.R
import com.melvavio.newscore.backgroundAlpha
import com.melvavio.newscore.base.BaseFragment
import com.melvavio.newscore.getStr
import com.melvavio.newscore.listener.EurAsiaHandicapChooseListener
import com.melvavio.newscore.smartbigdata.adapter.DataManualEurAsiaHandicapAdapter
import com.melvavio.newscore.utils.ToastUtils
import com.melvavio.newscore.widget.GrapeGridView

/**
 * 文件描述：计算总进球数
 */
class CalculatorSizeFragment : BaseFragment() {
    /**
     * Each entry is a key of mapValue and a choice in the handicap popup; position i pairs with
     * maxOddsList(i+1) in initView, so both must keep the same count and order.
     */
    private val HANDICAP_LIST: Array<String> = arrayOf("2", "2.25", "2.5", "2.75", "3", "3.25", "3.5")

    // 가능 비율범위
    private val ODDS_LIST = arrayOf("0.8", "0.81", "0.82", "0.83", "0.84", "0.85", "0.86", "0.87", "0.88", "0.89", "0.9",
            "0.91", "0.92", "0.93", "0.94", "0.95", "0.96", "0.97", "0.98", "0.99", "1", "1.01", "1.02", "1.03", "1.04", "1.05", "1.06", "1.07", "1.08", "1.09", "1.10")

    // 各盘口对应的期望值（高、中、低）
    private val maxOddsList1 = arrayOf(1.95, 2.00, 2.15)// 2
    /**
     * Every array is read by position as high, middle, low: index 0, 1 and 2 go into mapValue
     * under those keys.
     */
    private val maxOddsList2 = arrayOf(2.20, 2.25, 2.30)
    private val maxOddsList3 = arrayOf(2.45, 2.50, 2.55)//2.5
    private val maxOddsList4 = arrayOf(2.70, 2.75, 2.80)
    private val maxOddsList5 = arrayOf(2.95, 3.00, 3.15)// 3
    private val maxOddsList6 = arrayOf(3.20, 3.25, 3.30)
    private val maxOddsList7 = arrayOf(3.45, 3.50, 3.55)// 3.5


    /**
     * Filled once in initView; for example "2.5" maps to high 2.45, middle 2.50 and low 2.55.
     */
    private val mapValue = HashMap<String, Map<String, Double>>()
    /**
     * The current selections. The popup listener replaces them, operationResult reads them, and
     * they start at "2" and "0.8".
     */
    private var handicap: String = HANDICAP_LIST[0]
    private var maxOdds: String = ODDS_LIST[0]

    companion object {
        fun newInstance(): CalculatorSizeFragment {
            return CalculatorSizeFragment()
        }
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_calculator_size_layout
    }

    override fun fetchData() {

    }

    /**
     * initView comes first so mapValue is filled and the labels are set before any listener can
     * fire.
     */
    override fun init() {
        initView()
        initEvent()
    }

    private fun initView() {
        val data = ArrayList<Array<Double>>()
        data.add(maxOddsList1)
        data.add(maxOddsList2)
        data.add(maxOddsList3)
        data.add(maxOddsList4)
        data.add(maxOddsList5)
        data.add(maxOddsList6)
        data.add(maxOddsList7)

        val handicapSize = HANDICAP_LIST.size
        // The loop indexes data by handicap position, so data needs at least as many arrays as
        // HANDICAP_LIST has entries.
        for (index in 0 until handicapSize) {
            val value = HashMap<String, Double>(3)
            value["high"] = data[index][0]
            value["middle"] = data[index][1]
            value["low"] = data[index][2]

            mapValue[HANDICAP_LIST[index]] = value
        }

        // 初始化总进球数（主）
        requireView().findViewById<TextView>(R.id.tvOddsFirst).text = handicap + getStr(R.string.football_analyze_ball)
        requireView().findViewById<TextView>(R.id.tvOddsFirstMax).text = maxOdds
    }

    private fun initEvent() {
        requireView().findViewById<TextView>(R.id.tvOddsFirst).setOnClickListener { popupChoose(1) }// 总进球数（主）
        requireView().findViewById<ImageView>(R.id.ivOddsFirst).setOnClickListener { popupChoose(1) }
        requireView().findViewById<TextView>(R.id.tvOddsFirstMax).setOnClickListener { popupChoose(2) }// 赔率
        requireView().findViewById<ImageView>(R.id.ivOddsFirstMax).setOnClickListener { popupChoose(2) }
        requireView().findViewById<TextView>(R.id.tv_operation_btn).setOnClickListener { operationResult() }
    }

    /**
     *  演算
     */
    private fun operationResult() {
        // Calculation runs only when all three fields are non-empty; otherwise only a toast is
        // shown. Each field is parsed as a whole number.
        if (!TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.etGoalAll).text.toString()) && !TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.etGoalHome).text.toString()) && !TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.etGoalGuest).text.toString())) {
            // Worked example: home 6 and guest 4 give a = 10 / 4.0 = 2.5; total 5 gives b = 2.5;
            // result = (2.5 + 2.5) / 2 = 2.5.
            val a = (requireView().findViewById<EditText>(R.id.etGoalHome).text.toString().toInt() + requireView().findViewById<EditText>(R.id.etGoalGuest).text.toString().toInt()) / 4.0
            val b = requireView().findViewById<EditText>(R.id.etGoalAll).text.toString().toInt() / 2.0
            val result = (a + b) / 2.0
            // With handicap "3" and odds "1", the high value 2.95 is picked, so valDow = 2.95 −
            // 2.5 = 0.45.
            val goal: Double =  getExpectValue(handicap, maxOdds)!!
            val valDow = goal - result
            // Over is shown when valDow lies in [−1.5, −0.5], and under when it lies in (0, 1.5],
            // so 0.45 gives under. Values in (−0.5, 0], below −1.5 or above 1.5 fall to the last
            // branch.
            if (valDow < 0 && valDow >= -1.5 && valDow <= -0.5) {
               requireView().findViewById<TextView>(R.id.tvFirstResult).text = getStr(R.string.foot_team_odds_over)
                requireView().findViewById<TextView>(R.id.tvFirstResultTitle).text = getStr(R.string.data_manual_size_desc_first_content)
                requireView().findViewById<TextView>(R.id.tvFirstResult).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvFirstResultTitleDesc).visibility = View.VISIBLE
            } else if (valDow > 0 && valDow >= 0 && valDow <= 1.5) {
               requireView().findViewById<TextView>(R.id.tvFirstResult).text = getStr(R.string.foot_team_odds_under)
                requireView().findViewById<TextView>(R.id.tvFirstResultTitle).text = getStr(R.string.data_manual_size_desc_first_content)
                requireView().findViewById<TextView>(R.id.tvFirstResult).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvFirstResultTitleDesc).visibility = View.VISIBLE
            } else {
               // Only the title text changes here; the result and its description are hidden.
               requireView().findViewById<TextView>(R.id.tvFirstResultTitle).text = getStr(R.string.data_manual_size_desc_first_go_content)
                requireView().findViewById<TextView>(R.id.tvFirstResult).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvFirstResultTitleDesc).visibility = View.GONE
            }
        } else {
            ToastUtils.toast(R.string.data_manual_input_not_tips_txt)
        }
    }

    /**
     * 按赔率获取盘口对应的期望值
     */
    private fun getExpectValue(handicap: String, odds: String): Double? {
        val retDouble :Double?
        if (odds.toDouble() < 0.9) {
            // Odds below 0.9 pick low, 0.9 up to below 1.0 pick middle, and 1.0 or more pick high.
            // So "0.85", "0.95" and "1.05" give low, middle and high. handicap must be a key set
            // in initView.
            retDouble = mapValue[handicap]!!["low"]
        } else if (odds.toDouble() < 1.0) {
            retDouble = mapValue[handicap]!!["middle"]
        } else {
            retDouble = mapValue[handicap]!!["high"]
        }
        return retDouble
    }


    /**
     * 选择
     */
    private fun popupChoose(type: Int) {

        // Type 1 opens the handicap grid and any other type opens the odds grid. The same test
        // picks the list, the current value and the anchor icon below.
        val view = View.inflate(mContext, if (type == 1) R.layout.popu_data_manual_handicap_choose else R.layout.popu_data_manual_odds_choose, null)
        val grid: GrapeGridView = view.findViewById(R.id.grid_view)
        // The adapter gets the current selection so the grid can show which value is active.
        val euroAsiaHandicapAdapter = DataManualEurAsiaHandicapAdapter(mContext, if (type == 1) HANDICAP_LIST else ODDS_LIST, if (type == 1) handicap else maxOdds, 2)
        grid.adapter = euroAsiaHandicapAdapter
        val popupWindow = PopupWindow(requireView().findViewById<ImageView>(if (type == 1) R.id.ivOddsFirst else R.id.ivOddsFirstMax))
        popupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.setBackgroundDrawable(ColorDrawable(0x0000))
        popupWindow.isOutsideTouchable = true
        // Dims the screen while the popup is open; the dismiss listener set below restores full
        // alpha.
        backgroundAlpha(mContext, 0.7f)

        popupWindow.isFocusable = true
        popupWindow.contentView = view
        popupWindow.showAsDropDown(requireView().findViewById<ImageView>(if (type == 1) R.id.ivOddsFirst else R.id.ivOddsFirstMax))
        popupWindow.setOnDismissListener { backgroundAlpha(mContext, 1.0f) }
        euroAsiaHandicapAdapter.setChooseListener(object : EurAsiaHandicapChooseListener {
            // Stores the picked value for the popup's type, refreshes its label and then closes
            // the popup.
            override fun handicapChooseListener(value: String) {
                when (type) {
                    1 -> {//总进球数(主)
                        handicap = value
                        requireView().findViewById<TextView>( R.id.tvOddsFirst).text = handicap + getStr(R.string.football_analyze_ball)
                    }
                    2 -> {//赔率
                        maxOdds = value
                        requireView().findViewById<TextView>(R.id.tvOddsFirstMax).text = maxOdds
                    }
                }
                // Dismissing also fires the listener that restores the background alpha to 1.0.
                popupWindow.dismiss()
            }
        })
    }
}
