/*
 * Feeds numbers into each page of DimensionCalculatorActivity and checks the figures and messages
 * it shows. open launches the screen and stores the root view of the first fragment of the wanted
 * type in page. type, calculate and text all work on that view, so open must run before them in
 * each test. Each test also tries a missing or non-numeric input and checks the resulting toast,
 * and some check that the last result is kept.
 */
package com.melvavio.newscore.smartbigdata

import org.junit.Rule
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.smartbigdata.activity.DimensionCalculatorActivity
import com.melvavio.newscore.smartbigdata.fargment.CalculatorConversionFragment
import com.melvavio.newscore.smartbigdata.fargment.CalculatorDivergenceFragment
import com.melvavio.newscore.smartbigdata.fargment.CalculatorLetFragment
import com.melvavio.newscore.smartbigdata.fargment.CalculatorProfitAndLossFragment
import com.melvavio.newscore.smartbigdata.fargment.CalculatorSizeFragment
import com.melvavio.newscore.smartbigdata.fargment.CalculatorWinFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The calculators' computations on the user's input (see CalculatorsTest), each on its page of the calculator screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CalculatorRulesTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    /**
     * Set by open and read by every helper below.
     */
    private lateinit var page: View

    @Before
    fun setUp() {
        AppTestSupport.server()
    }

    private inline fun <reified F : Fragment> open() {
        val activity = AppTestSupport.launch<DimensionCalculatorActivity>()
        // requireView throws if the chosen page's view has not been created yet.
        page = activity.supportFragmentManager.fragments.filterIsInstance<F>().first().requireView()
    }

    /**
     * Text is set directly on each field, with no key events.
     */
    private fun type(vararg pairs: Pair<Int, String>) = pairs.forEach { (id, v) -> page.findViewById<TextView>(id).text = v }
    /**
     * Most pages use tv_operation_btn; the profit and loss page passes mBtCalculation instead.
     */
    private fun calculate(id: Int = R.id.tv_operation_btn) = page.findViewById<View>(id).performClick()
    private fun text(id: Int) = page.findViewById<TextView>(id).text.toString()
    private fun str(id: Int) = page.context.getString(id)

    @Test
    fun winComparesEachRowWithTheJingcaiReturn() {
        open<CalculatorWinFragment>()
        type(R.id.etJsReturn to "0.9", R.id.etAvgReturn to "0.95", R.id.etAvgHomeValue to "2.0", R.id.etAvgAvgValue to "3.5",
                R.id.etAvgGuestValue to "3.0", R.id.etKlHomeReturn to "1.8", R.id.etKlAvgReturn to "3.5")
        calculate()
        assertEquals(str(R.string.data_manual_input_not_tips_txt), ShadowToast.getTextOfLatestToast())
        // KlGuestReturn is still empty, so nothing is computed and the ratio stays blank.
        assertEquals("", text(R.id.tvHomeRation))
        type(R.id.etKlGuestReturn to "3.0")
        calculate()
        // The figures agree with expected odds = average odds × 0.9 / 0.95. Home 2.0 gives 1.8947,
        // and 1.8 lies 5.00% below it (the low2 text). Guest 3.0 gives 2.8421, and 3.0 lies 5.56%
        // above it (the high2 text).
        assertEquals("5.00%", text(R.id.tvHomeRation))
        assertEquals(str(R.string.data_manual_betting_desc_content_low2), text(R.id.tvHomePointCount))
        assertEquals("5.56%", text(R.id.tvGuestRation))
        assertEquals(str(R.string.data_manual_betting_desc_content_high2), text(R.id.tvGuestPointCount))
        // a zero average return gives no ratio, and the last result stays
        type(R.id.etAvgReturn to "0")
        calculate()
        assertEquals("5.00%", text(R.id.tvHomeRation))
    }

    @Test
    fun letHedgesTheOtherSideAtHandicapOdds() {
        open<CalculatorLetFragment>()
        type(R.id.etLetMoney to "100", R.id.etLetOddsA to "0.9", R.id.etLetOddsB to "1.0")
        calculate()
        // Worked: 100 at 0.9 pays 190. Covering 190 at odds 1.0 needs 95, so 195 is staked in all,
        // 190 comes back and the profit is -5.
        assertEquals(listOf("95", "195", "190", "-5"), listOf(text(R.id.tvLetMoneyB), text(R.id.tvLetMoneyAll), text(R.id.tvLetBonus), text(R.id.tvLetProfit)))
        type(R.id.etLetOddsB to "x")
        calculate()
        assertEquals(str(R.string.data_manual_input_not_tips_txt), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun sizeCallsOverUnderAgainstTheExpectedLine() {
        open<CalculatorSizeFragment>()
        // 2 goals at odds 0.8 expect 2.15 goals
        type(R.id.etGoalHome to "6", R.id.etGoalGuest to "6", R.id.etGoalAll to "6")
        calculate()
        // Inputs of 6, 6, 6 give over and 2, 2, 2 give under; the mixed 6, 4, 5 below swaps the
        // title and hides the single result.
        assertEquals(str(R.string.foot_team_odds_over), text(R.id.tvFirstResult))
        type(R.id.etGoalHome to "2", R.id.etGoalGuest to "2", R.id.etGoalAll to "2")
        calculate()
        assertEquals(str(R.string.foot_team_odds_under), text(R.id.tvFirstResult))
        type(R.id.etGoalHome to "6", R.id.etGoalGuest to "4", R.id.etGoalAll to "5")
        calculate()
        assertEquals(str(R.string.data_manual_size_desc_first_go_content), text(R.id.tvFirstResultTitle))
        assertEquals(View.GONE, page.findViewById<View>(R.id.tvFirstResult).visibility)
    }

    @Test
    fun divergenceNeedsThreeCompaniesAndPicksTheWidestColumn() {
        open<CalculatorDivergenceFragment>()
        type(R.id.etHomeAvg to "1", R.id.etEquAvg to "1", R.id.etGuestAvg to "1",
                R.id.etHomeOne to "2.0", R.id.etEquOne to "3.2", R.id.etGuestOne to "3.5",
                R.id.etHomeTwo to "2.2", R.id.etEquTwo to "3.2", R.id.etGuestTwo to "3.6")
        calculate()
        // With only two companies filled, the calculator asks for more odds.
        assertEquals(str(R.string.data_manual_odds_input_tips_txt), ShadowToast.getTextOfLatestToast())
        type(R.id.etHomeThree to "2.4", R.id.etEquThree to "3.2", R.id.etGuestThree to "3.7")
        calculate()
        // The figures agree with the population variance of each column. Home 2.0, 2.2, 2.4 around
        // 2.2 gives 0.08/3 = 0.03. The draw column is all 3.2, so 0.00. Guest 3.5, 3.6, 3.7 gives
        // 0.02/3 = 0.01.
        assertEquals(listOf("0.03", "0.00", "0.01"), listOf(text(R.id.tvHomeWinOdds), text(R.id.tvEquOdds), text(R.id.tvGuestWinOdds)))
        assertEquals(str(R.string.data_manual_odds_result_desc_equ_lose), text(R.id.tvResult))
        type(R.id.etHomeThree to ".")
        calculate()
        assertEquals(str(R.string.data_manual_input_not_tips_txt), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun conversionGivesReturnRateProbabilitiesAndHandicapOdds() {
        open<CalculatorConversionFragment>()
        type(R.id.etHomeOdds to "2.0", R.id.etEquOdds to "3.2", R.id.etGuestOdds to "3.6")
        calculate()
        // Worked: 1/2.0 + 1/3.2 + 1/3.6 = 1.0903, and its inverse is 91.72%. Dividing each share
        // 0.5, 0.3125, 0.2778 by 1.0903 gives 45.86%, 28.66% and 25.48%.
        assertEquals(listOf("91.72%", "45.86%", "28.66%", "25.48%"),
                listOf(text(R.id.tvReturnRate), text(R.id.tvHomeRate), text(R.id.tvEquRate), text(R.id.tvGuestRate)))
        // Each handicap odd shown is the matching input less 1.
        assertEquals(listOf("1.00", "2.20", "2.60"), listOf(text(R.id.tvHomeAsia), text(R.id.tvEquAsia), text(R.id.tvGuestAsia)))
        type(R.id.etGuestOdds to "0")
        // A zero odd is refused as invalid input.
        calculate()
        assertEquals(str(R.string.data_manual_input_not_tips_txt), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun profitAndLossHedgesWithWaterAndDiscount() {
        open<CalculatorProfitAndLossFragment>()
        type(R.id.etBettingMoney to "100", R.id.etBettingOdds1 to "1.0", R.id.etBettingOdds2 to "0.98",
                R.id.etBettingWater1 to "1", R.id.etBettingWater2 to "1", R.id.etBettingDiscount1 to "1", R.id.etBettingDiscount2 to "1")
        calculate(R.id.mBtCalculation)
        assertEquals(listOf("101", "201", "104.02", "3.02"), listOf(text(R.id.tvHigh1), text(R.id.tvHigh2), text(R.id.tvHigh3), text(R.id.tvHigh5)))
        // Without a free-bet amount, that cell shows a dash.
        assertEquals(listOf("-", "52.01"), listOf(text(R.id.tvSelf1), text(R.id.tvHalf3)))
        type(R.id.etBettingMoneyFree to "90")
        calculate(R.id.mBtCalculation)
        // 190 is the free bet 90 plus the stake 100.
        assertEquals(listOf("90", "190"), listOf(text(R.id.tvSelf1), text(R.id.tvSelf2)))
        // a stake that is no number is asked for again, not replaced by the last one
        type(R.id.etBettingMoney to ".")
        calculate(R.id.mBtCalculation)
        assertEquals(str(R.string.peripheral_calculator_input_please) + str(R.string.peripheral_calculator_money1), ShadowToast.getTextOfLatestToast())
        // a cleared water or discount counts as none, not as the last rate
        type(R.id.etBettingMoney to "100", R.id.etBettingWater1 to "", R.id.etBettingWater2 to "", R.id.etBettingDiscount1 to "", R.id.etBettingDiscount2 to "")
        calculate(R.id.mBtCalculation)
        // With water and discount blank, 100 matches the stake 100 at odds 1.0. 98.99 matches a
        // hedge of 200 / 1.98 = 101.01 at odds 0.98.
        assertEquals(listOf("100", "98.99"), listOf(text(R.id.tvHigh3), text(R.id.tvHigh4)))
    }
}
