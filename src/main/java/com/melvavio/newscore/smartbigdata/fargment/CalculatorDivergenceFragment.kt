/*
 * Takes up to five rows of three odds entered by the user and finds which of the home, equ and
 * guest columns has the largest spread, then shows that spread for each column. A watcher on every
 * text field updates a filled flag for that field and recounts the complete rows, and that count
 * also drives the label. The button runs operationResult, which needs at least three complete rows
 * and all three avg fields filled. It multiplies each filled value by its column's avg field, then
 * computes each column's mean and population variance. Finally it highlights the column with the
 * largest variance and picks a matching result string; a parse failure shows a toast instead.
 */
package com.melvavio.newscore.smartbigdata.fargment

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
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

/**
 * A new instance starts with every flag false and every count at 0. The counts stay in step with
 * the text fields only because each watcher below recomputes them after every edit.
 */
class CalculatorDivergenceFragment : BaseFragment() {
    /**
     * Filled flags for row one. Each is true while its EditText holds at least one character, and
     * whitespace or non-numeric text counts too, so a filled row can still fail to parse later.
     * Rows two to five below follow the same rule.
     */
    private var isInputHomeOne = false
    private var isInputEquOne = false
    private var isInputGuestOne = false

    private var isInputHomeTwo = false
    private var isInputEquTwo = false
    private var isInputGuestTwo = false

    private var isInputHomeThree = false
    private var isInputEquThree = false
    private var isInputGuestThree = false

    private var isInputHomeFour = false
    private var isInputEquFour = false
    private var isInputGuestFour = false

    private var isInputHomeFive = false
    private var isInputEquFive = false
    private var isInputGuestFive = false

    /**
     * 初始计算公司个数
     */
    private var companyCount = 0

    private var oneCount = 0
    private var twoCount = 0
    private var threeCount = 0
    private var fourCount = 0
    private var fiveCount = 0

    override fun getViewResId(): Int = R.layout.fragment_calculator_divergence_layout

    /**
     * Sets the initial label before attaching the watchers. Both steps call requireView(), which
     * throws IllegalStateException when the fragment has no view, so this must run while the
     * layout from getViewResId is attached.
     */
    override fun init() {
        initView()
        initEvent()
    }

    /**
     * Formats companyCount into the label; it is 0 at this point, and companyCount() rewrites the
     * same label after every edit.
     */
    private fun initView() {
        requireView().findViewById<TextView>(R.id.tvAvgCompanyCount).text =
            String.format(getStr(R.string.data_manual_odds_first_avg_value_title), companyCount)
    }

    private fun initEvent() {
        // Each of the fifteen fields gets a watcher of this shape. Only afterTextChanged acts: it
        // sets that field's flag from the current text and then recounts the complete rows, so the
        // label follows every keystroke, deletions included.
        requireView().findViewById<EditText>(R.id.etHomeOne).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                isInputHomeOne =
                    !TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.etHomeOne).text.toString())
                // Runs on every change, even one that leaves the flag as it was; in that case the
                // recount gives the same result again.
                companyCount()
            }
        })

        requireView().findViewById<EditText>(R.id.etEquOne).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                isInputEquOne = !TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.etEquOne).text.toString())
                companyCount()
            }
        })

        requireView().findViewById<EditText>(R.id.etGuestOne).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                isInputGuestOne =
                    !TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.etGuestOne).text.toString())
                companyCount()
            }
        })


        // Rows two to five repeat the row-one wiring, feeding twoCount through fiveCount in order.
        requireView().findViewById<EditText>(R.id.etHomeTwo).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                isInputHomeTwo =
                    !TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.etHomeTwo).text.toString())
                companyCount()
            }
        })

        requireView().findViewById<EditText>(R.id.etEquTwo).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                isInputEquTwo = !TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.etEquTwo).text.toString())
                companyCount()
            }
        })

        requireView().findViewById<EditText>(R.id.etGuestTwo).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                isInputGuestTwo =
                    !TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.etGuestTwo).text.toString())
                companyCount()
            }
        })


        requireView().findViewById<EditText>(R.id.etHomeThree).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                isInputHomeThree =
                    !TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.etHomeThree).text.toString())
                companyCount()
            }
        })

        requireView().findViewById<EditText>(R.id.etEquThree).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                isInputEquThree =
                    !TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.etEquThree).text.toString())
                companyCount()
            }
        })

        requireView().findViewById<EditText>(R.id.etGuestThree).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                isInputGuestThree =
                    !TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.etGuestThree).text.toString())
                companyCount()
            }
        })


        requireView().findViewById<EditText>(R.id.etHomeFour).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                isInputHomeFour =
                    !TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.etHomeFour).text.toString())
                companyCount()
            }
        })

        requireView().findViewById<EditText>(R.id.etEquFour).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                isInputEquFour = !TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.etEquFour).text.toString())
                companyCount()
            }
        })

        requireView().findViewById<EditText>(R.id.etGuestFour).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                isInputGuestFour =
                    !TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.etGuestFour).text.toString())
                companyCount()
            }
        })


        requireView().findViewById<EditText>(R.id.etHomeFive).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                isInputHomeFive =
                    !TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.etHomeFive).text.toString())
                companyCount()
            }
        })

        requireView().findViewById<EditText>(R.id.etEquFive).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                isInputEquFive = !TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.etEquFive).text.toString())
                companyCount()
            }
        })

        requireView().findViewById<EditText>(R.id.etGuestFive).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                isInputGuestFive =
                    !TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.etGuestFive).text.toString())
                companyCount()
            }
        })

        requireView().findViewById<TextView>(R.id.tv_operation_btn).setOnClickListener {
            try {
                operationResult()
            } catch (e: NumberFormatException) {
                ToastUtils.toast(R.string.data_manual_input_not_tips_txt)
            }
        }
    }

    /**
     * Derives each row's 0/1 count from its three flags and sums them into companyCount, which
     * ranges from 0 to 5, then refreshes the label. Example: rows one, two and four fully filled
     * and row three missing only its guest value give 1+1+0+1+0 = 3.
     */
    private fun companyCount() {
        oneCount = if (isInputHomeOne && isInputEquOne && isInputGuestOne) 1 else 0
        twoCount = if (isInputHomeTwo && isInputEquTwo && isInputGuestTwo) 1 else 0
        threeCount = if (isInputHomeThree && isInputEquThree && isInputGuestThree) 1 else 0
        fourCount = if (isInputHomeFour && isInputEquFour && isInputGuestFour) 1 else 0
        fiveCount = if (isInputHomeFive && isInputEquFive && isInputGuestFive) 1 else 0
        companyCount = oneCount + twoCount + threeCount + fourCount + fiveCount
        requireView().findViewById<TextView>(R.id.tvAvgCompanyCount).text =
            String.format(getStr(R.string.data_manual_odds_first_avg_value_title), companyCount)
    }

    /**
     * Runs only from the button. It returns early with a toast unless at least three rows are
     * complete and all three avg fields are filled. Every shown value is recomputed from the
     * current field texts, and nothing is kept between clicks.
     */
    private fun operationResult() {
        // Besides enforcing the minimum, this guard keeps companyCount at 3 or more for every
        // division below, so none of them divides by zero.
        if (companyCount < 3) {
            ToastUtils.toast(R.string.data_manual_odds_input_tips_txt); return
        }
        // No watcher tracks the avg fields, so they are checked here. Only emptiness is tested;
        // parsing happens later and may throw.
        if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.etHomeAvg).text.toString()) || TextUtils.isEmpty(
                requireView().findViewById<EditText>(R.id.etEquAvg).text.toString()
            ) || TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.etGuestAvg).text.toString())
        ) {
            ToastUtils.toast(R.string.data_manual_odds_input_avg_tips_txt); return
        }
        //1欧
        val homeOneFirstValue =
            if (oneCount == 1) requireView().findViewById<EditText>(R.id.etHomeOne).text.toString()
                .toDouble() * requireView().findViewById<EditText>(R.id.etHomeAvg).text.toString().toDouble() else 0.0
        // Each FirstValue is a row's value times the avg field of the same column (etHomeAvg,
        // etEquAvg or etGuestAvg). A row whose count is 0 contributes 0.0. Example: etEquOne = 3.2
        // and etEquAvg = 1.0 give 3.2.
        val equOneFirstValue =
            if (oneCount == 1) requireView().findViewById<EditText>(R.id.etEquOne).text.toString().toDouble() * requireView().findViewById<EditText>(
                R.id.etEquAvg
            ).text.toString().toDouble() else 0.0
        val guestOneFirstValue =
            if (oneCount == 1) requireView().findViewById<EditText>(R.id.etGuestOne).text.toString()
                .toDouble() * requireView().findViewById<EditText>(R.id.etGuestAvg).text.toString().toDouble() else 0.0

        //2欧
        val homeTwoFirstValue =
            if (twoCount == 1) requireView().findViewById<EditText>(R.id.etHomeTwo).text.toString()
                .toDouble() * requireView().findViewById<EditText>(R.id.etHomeAvg).text.toString().toDouble() else 0.0
        val equTwoFirstValue =
            if (twoCount == 1) requireView().findViewById<EditText>(R.id.etEquTwo).text.toString().toDouble() * requireView().findViewById<EditText>(
                R.id.etEquAvg
            ).text.toString().toDouble() else 0.0
        val guestTwoFirstValue =
            if (twoCount == 1) requireView().findViewById<EditText>(R.id.etGuestTwo).text.toString()
                .toDouble() * requireView().findViewById<EditText>(R.id.etGuestAvg).text.toString().toDouble() else 0.0

        //3欧
        val homeThreeFirstValue =
            if (threeCount == 1) requireView().findViewById<EditText>(R.id.etHomeThree).text.toString()
                .toDouble() * requireView().findViewById<EditText>(R.id.etHomeAvg).text.toString().toDouble() else 0.0
        val equThreeFirstValue =
            if (threeCount == 1) requireView().findViewById<EditText>(R.id.etEquThree).text.toString()
                .toDouble() * requireView().findViewById<EditText>(R.id.etEquAvg).text.toString().toDouble() else 0.0
        val guestThreeFirstValue =
            if (threeCount == 1) requireView().findViewById<EditText>(R.id.etGuestThree).text.toString()
                .toDouble() * requireView().findViewById<EditText>(R.id.etGuestAvg).text.toString().toDouble() else 0.0

        //4欧
        val homeFourFirstValue =
            if (fourCount == 1) requireView().findViewById<EditText>(R.id.etHomeFour).text.toString()
                .toDouble() * requireView().findViewById<EditText>(R.id.etHomeAvg).text.toString().toDouble() else 0.0
        val equFourFirstValue =
            if (fourCount == 1) requireView().findViewById<EditText>(R.id.etEquFour).text.toString().toDouble() * requireView().findViewById<EditText>(
                R.id.etEquAvg
            ).text.toString().toDouble() else 0.0
        val guestFourFirstValue =
            if (fourCount == 1) requireView().findViewById<EditText>(R.id.etGuestFour).text.toString()
                .toDouble() * requireView().findViewById<EditText>(R.id.etGuestAvg).text.toString().toDouble() else 0.0

        //5欧
        val homeFiveFirstValue =
            if (fiveCount == 1) requireView().findViewById<EditText>(R.id.etHomeFive).text.toString()
                .toDouble() * requireView().findViewById<EditText>(R.id.etHomeAvg).text.toString().toDouble() else 0.0
        val equFiveFirstValue =
            if (fiveCount == 1) requireView().findViewById<EditText>(R.id.etEquFive).text.toString().toDouble() * requireView().findViewById<EditText>(
                R.id.etEquAvg
            ).text.toString().toDouble() else 0.0
        val guestFiveFirstValue =
            if (fiveCount == 1) requireView().findViewById<EditText>(R.id.etGuestFive).text.toString()
                .toDouble() * requireView().findViewById<EditText>(R.id.etGuestAvg).text.toString().toDouble() else 0.0

        // Column mean over complete rows only: incomplete rows added 0.0 to the sum and are not in
        // companyCount. Double.div(Int) is floating-point division, so nothing is truncated.
        // Example: home products 2.0, 2.2 and 2.4 with companyCount 3 give 6.6 / 3 = 2.2.
        val averageHomeAvg = (homeOneFirstValue + homeTwoFirstValue + homeThreeFirstValue + homeFourFirstValue + homeFiveFirstValue).div(
            companyCount
        )
        val averageEquAvg = (equOneFirstValue + equTwoFirstValue + equThreeFirstValue + equFourFirstValue + equFiveFirstValue).div(
            companyCount
        )
        val averageGuestAvg =
            (guestOneFirstValue + guestTwoFirstValue + guestThreeFirstValue + guestFourFirstValue + guestFiveFirstValue).div(
                companyCount
            )
        //第一次公共值结束
        //开始算差值
        val homeOneDifferenceValue =
            if (homeOneFirstValue > 0.0) (averageHomeAvg - homeOneFirstValue) * (averageHomeAvg - homeOneFirstValue) else 0.0
        // Squared distance from the column mean. Only a positive product adds to it, so a complete
        // row whose product is 0 or negative adds 0.0 here but still counts in companyCount.
        // Example with a mean of 2.2: 2.0 and 2.4 each give 0.04, and 2.2 gives 0.
        val homeTwoDifferenceValue =
            if (homeTwoFirstValue > 0.0) (averageHomeAvg - homeTwoFirstValue) * (averageHomeAvg - homeTwoFirstValue) else 0.0
        val homeThreeDifferenceValue =
            if (homeThreeFirstValue > 0.0) (averageHomeAvg - homeThreeFirstValue) * (averageHomeAvg - homeThreeFirstValue) else 0.0
        val homeFourDifferenceValue =
            if (homeFourFirstValue > 0.0) (averageHomeAvg - homeFourFirstValue) * (averageHomeAvg - homeFourFirstValue) else 0.0
        val homeFiveDifferenceValue =
            if (homeFiveFirstValue > 0.0) (averageHomeAvg - homeFiveFirstValue) * (averageHomeAvg - homeFiveFirstValue) else 0.0

        // Same squared-distance rule for the equ column, measured against averageEquAvg; the guest
        // group below uses averageGuestAvg.
        val equOneDifferenceValue =
            if (equOneFirstValue > 0.0) (averageEquAvg - equOneFirstValue) * (averageEquAvg - equOneFirstValue) else 0.0
        val equTwoDifferenceValue =
            if (equTwoFirstValue > 0.0) (averageEquAvg - equTwoFirstValue) * (averageEquAvg - equTwoFirstValue) else 0.0
        val equThreeDifferenceValue =
            if (equThreeFirstValue > 0.0) (averageEquAvg - equThreeFirstValue) * (averageEquAvg - equThreeFirstValue) else 0.0
        val equFourDifferenceValue =
            if (equFourFirstValue > 0.0) (averageEquAvg - equFourFirstValue) * (averageEquAvg - equFourFirstValue) else 0.0
        val equFiveDifferenceValue =
            if (equFiveFirstValue > 0.0) (averageEquAvg - equFiveFirstValue) * (averageEquAvg - equFiveFirstValue) else 0.0

        val guestOneDifferenceValue =
            if (guestOneFirstValue > 0.0) (averageGuestAvg - guestOneFirstValue) * (averageGuestAvg - guestOneFirstValue) else 0.0
        val guestTwoDifferenceValue =
            if (guestTwoFirstValue > 0.0) (averageGuestAvg - guestTwoFirstValue) * (averageGuestAvg - guestTwoFirstValue) else 0.0
        val guestThreeDifferenceValue =
            if (guestThreeFirstValue > 0.0) (averageGuestAvg - guestThreeFirstValue) * (averageGuestAvg - guestThreeFirstValue) else 0.0
        val guestFourDifferenceValue =
            if (guestFourFirstValue > 0.0) (averageGuestAvg - guestFourFirstValue) * (averageGuestAvg - guestFourFirstValue) else 0.0
        val guestFiveDifferenceValue =
            if (guestFiveFirstValue > 0.0) (averageGuestAvg - guestFiveFirstValue) * (averageGuestAvg - guestFiveFirstValue) else 0.0

        // Mean of the squared distances, which is the population variance because it divides by
        // companyCount, not companyCount − 1. Continuing the example: (0.04 + 0 + 0.04) / 3 ≈
        // 0.0267, which is shown later as 0.03.
        val homeOddsDifferenceValue =
            (homeOneDifferenceValue + homeTwoDifferenceValue + homeThreeDifferenceValue + homeFourDifferenceValue + homeFiveDifferenceValue).div(
                companyCount
            )
        val equOddsDifferenceValue =
            (equOneDifferenceValue + equTwoDifferenceValue + equThreeDifferenceValue + equFourDifferenceValue + equFiveDifferenceValue).div(
                companyCount
            )
        val guestOddsDifferenceValue =
            (guestOneDifferenceValue + guestTwoDifferenceValue + guestThreeDifferenceValue + guestFourDifferenceValue + guestFiveDifferenceValue).div(
                companyCount
            )
        //主胜的赔率方差，主平方差，主负方差，最大的就是离散率高的
        val result: Int = if (homeOddsDifferenceValue > equOddsDifferenceValue) {
            // Result codes: 3 marks home, 2 marks equ, 1 marks guest. When home is above equ, 3
            // also needs home strictly above guest; a tie between home and guest gives 1. Example:
            // home 0.0267, equ 0.01 and guest 0.02 give 3.
            if (homeOddsDifferenceValue > guestOddsDifferenceValue) {
                3
            } else {
                1
            }
        } else {
            // Here home is at most equ. If guest is above equ, it is also above home, so this
            // branch yields 1.
            if (guestOddsDifferenceValue > equOddsDifferenceValue) {
                if (homeOddsDifferenceValue > guestOddsDifferenceValue) {
                    3
                } else {
                    1
                }
            } else {
                // Equ wins with 2 whenever it is at least as large as both home and guest, so an
                // all-equal case, such as every variance being 0.0, yields 2.
                2
            }
        }
        // A sum of squares divided by a positive count is never negative, so abs leaves the value
        // as it is. BigDecimal(Double) takes the exact binary value, and ROUND_HALF_UP rounds it
        // to two places: 0.026666… shows as 0.03. A NaN or infinite variance makes the constructor
        // throw NumberFormatException, which the click handler catches.
        requireView().findViewById<TextView>(R.id.tvHomeWinOdds).text =
            BigDecimal(abs(homeOddsDifferenceValue)).setScale(2, BigDecimal.ROUND_HALF_UP).toString()
        // The panel whose code matches result gets the hedging_peripheral_odds_bg background and
        // home_info_type_title_color text. The other two panels fall back to
        // dimension_calculator_win_bg and label_home_color, so each click clears any highlight
        // left from the previous one.
        requireView().findViewById<LinearLayout>(R.id.llHomeWinContent).background =
            if (result == 3) getDra(R.drawable.hedging_peripheral_odds_bg) else getDra(R.drawable.dimension_calculator_win_bg)
        requireView().findViewById<TextView>(R.id.tvHomeWinTitle).setTextColor(
            if (result == 3) getCol(mContext, R.color.home_info_type_title_color) else getCol(
                mContext,
                R.color.label_home_color
            )
        )
        requireView().findViewById<TextView>(R.id.tvHomeWinOdds).setTextColor(
            if (result == 3) getCol(mContext, R.color.home_info_type_title_color) else getCol(
                mContext,
                R.color.label_home_color
            )
        )

        // Equ panel, with the same formatting; it is highlighted only when result is 2.
        requireView().findViewById<TextView>(R.id.tvEquOdds).text =
            BigDecimal(abs(equOddsDifferenceValue)).setScale(2, BigDecimal.ROUND_HALF_UP).toString()
        requireView().findViewById<LinearLayout>(R.id.llEquContent).background =
            if (result == 2) getDra(R.drawable.hedging_peripheral_odds_bg) else getDra(R.drawable.dimension_calculator_win_bg)
        requireView().findViewById<TextView>(R.id.tvEquTitle).setTextColor(
            if (result == 2) getCol(mContext, R.color.home_info_type_title_color) else getCol(
                mContext,
                R.color.label_home_color
            )
        )
        requireView().findViewById<TextView>(R.id.tvEquOdds).setTextColor(
            if (result == 2) getCol(mContext, R.color.home_info_type_title_color) else getCol(
                mContext,
                R.color.label_home_color
            )
        )

        // Guest panel, with the same formatting; it is highlighted only when result is 1.
        requireView().findViewById<TextView>(R.id.tvGuestWinOdds).text =
            BigDecimal(abs(guestOddsDifferenceValue)).setScale(2, BigDecimal.ROUND_HALF_UP).toString()
        requireView().findViewById<LinearLayout>(R.id.llGuestWinContent).background =
            if (result == 1) getDra(R.drawable.hedging_peripheral_odds_bg) else getDra(R.drawable.dimension_calculator_win_bg)
        requireView().findViewById<TextView>(R.id.tvGuestWinTitle).setTextColor(
            if (result == 1) getCol(mContext, R.color.home_info_type_title_color) else getCol(
                mContext,
                R.color.label_home_color
            )
        )
        requireView().findViewById<TextView>(R.id.tvGuestWinOdds).setTextColor(
            if (result == 1) getCol(mContext, R.color.home_info_type_title_color) else getCol(
                mContext,
                R.color.label_home_color
            )
        )

        // Reports how many complete rows went into the result, which is the same companyCount used
        // as the divisor above.
        requireView().findViewById<TextView>(R.id.tvResultCompanyCount).text =
            String.format(getStr(R.string.data_manual_odds_result_desc_title), companyCount)
        // Maps the code to a string: 1 to data_manual_odds_result_desc_win_equ, 2 to
        // data_manual_odds_result_desc_win_lose, and 3, the only other value result can hold, to
        // data_manual_odds_result_desc_equ_lose.
        requireView().findViewById<TextView>(R.id.tvResult).text = when (result) {
            1 -> getStr(R.string.data_manual_odds_result_desc_win_equ)
            2 -> getStr(R.string.data_manual_odds_result_desc_win_lose)
            else -> getStr(R.string.data_manual_odds_result_desc_equ_lose)
        }


    }

    override fun fetchData() {
    }

    companion object {
        /**
         * Factory with no arguments; all inputs come from the layout's fields once the view
         * exists.
         */
        fun newInstance(): CalculatorDivergenceFragment {
            return CalculatorDivergenceFragment()
        }
    }
}
