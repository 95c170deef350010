/*
 * Checks two branches of the expert registration screen. A one-character nickname is refused with
 * a toast and keeps the form on its first step. A rejected application, reported by both the login
 * answer and the experts/info answer, shows its rejection reason. 重新申请 then reopens the form with
 * the earlier data filled in.
 */
package com.melvavio.newscore.recommend

import org.junit.Rule
import android.view.View
import android.widget.EditText
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.recommend.activity.BettingRecommendExpertRegisterActivity
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The expert application's rules: the nickname length, and a rejected application coming back with its reason and data. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RecommendExpertApplyRulesTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()
    @Before fun setUp() { AppTestSupport.server() }

    @Test fun nicknameOfOneCharacterStaysOnTheFirstStep() {
        AppTestSupport.logIn()
        val a = AppTestSupport.launch<BettingRecommendExpertRegisterActivity>()
        a.findViewById<EditText>(R.id.etExpertName).setText("张三")
        // A single character falls below the 2 to 5 character nickname range, so 下一步 must not
        // advance.
        a.findViewById<EditText>(R.id.etExpertNick).setText("张")
        tapText(a.window.decorView, "下一步")
        assertEquals("昵称需为2-5个字", ShadowToast.getTextOfLatestToast())
        // The analysis step stays GONE, which shows the form did not move past the first step.
        assertEquals(View.GONE, a.findViewById<View>(R.id.llAnalysisContent).visibility)
    }

    @Test fun rejectedApplicationShowsTheReasonAndRefillsTheForm() {
        // expertsStatus 3 in the login answer and isExpert 3 in experts/info together put the
        // screen into its rejected branch.
        StandInServer.override("user/login", javaClass.classLoader!!.getResource("server/user/login@password=DC6AD0E05F582A0CC73905155DB45F61.json")!!
                .readText().replace("\"expertsStatus\": 0", "\"expertsStatus\": 3"))
        StandInServer.override("tj/experts/info", """{"code": "200", "data": {"isExpert": 3, "approveIdea": "身份证照片不清晰",
            "trueName": "张三", "nickName": "球探张三", "idcard": "110101199001011234", "idcardUrl": "/upload/idcard/1.jpg", "expertsDes": "专注英超十年"}}""")
        AppTestSupport.logIn()
        val a = AppTestSupport.launch<BettingRecommendExpertRegisterActivity>()
        awaitTexts({ a.window.decorView }, "身份证照片不清晰", "重新申请")
        tapText(a.window.decorView, "重新申请")
        // 重新申请 shows the personal-info step again.
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.llUserInfoContent).visibility)
        // The four fields are refilled from the experts/info answer. The ID card image URL is not
        // checked here.
        assertEquals(listOf("张三", "球探张三", "110101199001011234", "专注英超十年"),
                listOf(R.id.etExpertName, R.id.etExpertNick, R.id.etIdCardNum, R.id.etAnalysisContent).map { a.findViewById<EditText>(it).text.toString() })
    }
}
