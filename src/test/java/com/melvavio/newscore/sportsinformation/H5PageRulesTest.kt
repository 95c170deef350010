/*
 * Checks WebViewH5Activity's own rules rather than the route into it. page launches it with a
 * showUrl and an optional title, and web returns the WebView shadow so tests can read what was
 * loaded and registered. The tests cover night mode, the WJJ bridge and what
 * MobTechUtils.showShare passes to OnekeyShare for QQ and Sina Weibo, including the case where no
 * client is present. Night mode and client validity are global, so each is reset in a finally
 * block.
 */
package com.melvavio.newscore.sportsinformation

import org.junit.Rule
import android.content.Intent
import android.view.View
import android.webkit.WebView
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.onekeyshare.OnekeyShare
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.sportsinformation.activity.WebViewH5Activity
import com.melvavio.newscore.usercenter.activity.LoginActivity
import com.melvavio.newscore.utils.DarkModeUtils
import com.melvavio.newscore.utils.MobTechUtils
import com.melvavio.newscore.widget.YBFJavascriptHandler
import com.melvavio.newscore.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The H5 page's rules (night mode, no title, the JS bridge) and what each share channel gets. */
@RunWith(RobolectricTestRunner::class)
class H5PageRulesTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    @Before
    fun setUp() {
        AppTestSupport.server()
    }

    /**
     * The title defaults to null, which puts a null extra; the night-mode test uses this default
     * to see the header hidden.
     */
    private fun page(url: String, title: String? = null) =
        AppTestSupport.launch<WebViewH5Activity>(Intent().putExtra("showUrl", url).putExtra("title", title))

    private fun web(page: WebViewH5Activity) = shadowOf(page.findViewById<WebView>(R.id.webView))

    @Test
    fun nightModeAsksForTheNightPageAndNoTitleHidesTheHeader() {
        DarkModeUtils.applyNightMode()
        try {
            assertEquals("https://example.com/a?night=1", web(page("https://example.com/a")).lastLoadedUrl)
            val withQuery = page("https://example.com/a?id=1")
            assertEquals("https://example.com/a?id=1&night=1", web(withQuery).lastLoadedUrl)
            // The page was opened without a title, and its header is hidden.
            assertEquals(View.GONE, withQuery.findViewById<View>(R.id.header_layout).visibility)
        } finally {
            DarkModeUtils.applyDayMode()
        }
    }

    @Test
    fun bridgeOpensPagesLoginAndClosesThePage() {
        val page = page("https://example.com/a", "活动")
        val bridge = web(page).getJavascriptInterface("WJJ") as YBFJavascriptHandler
        bridge.openUrl("https://example.com/b")
        // openUrl starts another WebViewH5Activity with the URL as showUrl instead of loading it
        // in this page.
        AppTestSupport.nextStarted()!!.let {
            assertEquals(WebViewH5Activity::class.java.name, it.component!!.className)
            assertEquals("https://example.com/b", it.getStringExtra("showUrl"))
        }
        bridge.toLoginAct()
        assertEquals(LoginActivity::class.java.name, AppTestSupport.nextStarted()!!.component!!.className)
        // popView finishes the current page.
        bridge.popView()
        assertTrue(page.isFinishing)
    }

    @Test
    fun eachChannelGetsItsFieldsAndAMissingClientSharesNothing() {
        page("https://example.com/a")
        // The previous share is kept so the next check can prove that no new share was shown.
        val before = OnekeyShare.getLastShown()
        // QQ's client is not marked valid yet, so this call must only show the toast.
        MobTechUtils.showShare("t", "c", "https://example.com/s", QQ.NAME, null)
        assertSame(before, OnekeyShare.getLastShown())
        assertEquals("未安装该应用，无法登录", ShadowToast.getTextOfLatestToast())

        ShareSDK.setClientValid(QQ.NAME, true)
        ShareSDK.setClientValid(SinaWeibo.NAME, true)
        try {
            MobTechUtils.showShare("t", "c", "https://example.com/s", QQ.NAME, arrayOf("i"))
            OnekeyShare.getLastShown().let {
                // For QQ the link fills titleUrl, url and siteUrl, and site is the fixed text 新比分.
                assertEquals(listOf("https://example.com/s", "https://example.com/s", "新比分", "https://example.com/s"),
                    listOf(it.titleUrl, it.url, it.site, it.siteUrl))
                // With a single image, QQ gets imageData and no imageArray.
                assertNotNull(it.imageData)
                assertNull(it.imageArray)
            }
            MobTechUtils.showShare("t", "c", "https://example.com/s", SinaWeibo.NAME, arrayOf("i1", "i2"))
            OnekeyShare.getLastShown().let {
                assertArrayEquals(arrayOf("i1", "i2"), it.imageArray)
                // Sina Weibo gets the whole image array and the content as comment, with no url.
                assertNull(it.url)
                assertEquals("c", it.comment)
            }
        } finally {
            ShareSDK.setClientValid(QQ.NAME, false)
            ShareSDK.setClientValid(SinaWeibo.NAME, false)
        }
    }
}
