/*
 * Follows a news item from the home tab into the H5 article page and then through a WeChat share.
 * articleFromHome opens MainActivity, shows the home tab, selects the second tag, clicks the
 * headline and returns the intent that click started. That intent must target WebViewH5Activity
 * with the article URL from BaseUrls plus id 10101. The share is started by calling the page's WJJ
 * JavaScript interface directly, which must open a sheet whose WeChat row hands the title and text
 * to OnekeyShare. The WeChat client is marked valid only inside try and reset in finally.
 */
package com.melvavio.newscore.sportsinformation

import org.junit.Rule
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.onekeyshare.OnekeyShare
import cn.sharesdk.wechat.friends.Wechat
import com.google.android.material.tabs.TabLayout
import com.melvavio.data.BaseUrls
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.AppTestSupport.awaitUntil
import com.melvavio.newscore.AppTestSupport.textOf
import com.melvavio.newscore.R
import com.melvavio.newscore.main.MainActivity
import com.melvavio.newscore.main.fragment.HomePagerFragment
import com.melvavio.newscore.main.withText
import com.melvavio.newscore.sportsinformation.activity.WebViewH5Activity
import com.melvavio.newscore.widget.YBFJavascriptHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A news article from the home list opens in WebViewH5Activity; the page shares it. */
@RunWith(RobolectricTestRunner::class)
class ArticleShareTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    @Before
    fun setUp() {
        AppTestSupport.server()
    }

    /** The article intent that the home tab's 英超 list builds for its first item. */
    private fun articleFromHome(): Intent {
        val main = AppTestSupport.launch<MainActivity>()
        main.findViewById<View>(R.id.rb_main_home).performClick()
        var home: View? = null
        // The home fragment is found by type and visibility among all fragments; the lambda stores
        // its view and reports whether one was found.
        awaitUntil { home = main.supportFragmentManager.fragments.firstOrNull { it is HomePagerFragment && it.isVisible }?.view; home != null }
        val tags = home!!.findViewById<TabLayout>(R.id.tabLayout)
        // All three tags must exist before index 1 is selected, or getTabAt could return null.
        awaitUntil { tags.tabCount == 3 }
        tags.getTabAt(1)!!.select()
        awaitUntil { home!!.withText("英超：周末焦点战前瞻") != null }
        home!!.withText("英超：周末焦点战前瞻")!!.performClick()
        return AppTestSupport.nextStarted()!!
    }

    @Test
    fun articleOpensInTheH5PageAndIsSharedToWechat() {
        val article = articleFromHome()
        assertEquals(WebViewH5Activity::class.java.name, article.component!!.className)
        // The showUrl extra is the base article URL with the item id appended, giving ...10101
        // here.
        assertEquals(BaseUrls.SPORTS_INFORMATION_INFO_URL + "10101", article.getStringExtra("showUrl"))

        val page = AppTestSupport.launch<WebViewH5Activity>(article)
        assertEquals("资讯", page.findViewById<TextView>(R.id.public_txt_title).text.toString())
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.header_layout).visibility)
        // The shadow exposes the WebView's last loaded URL and its registered JavaScript
        // interfaces, both used below.
        val web = shadowOf(page.findViewById<WebView>(R.id.webView))
        assertEquals(BaseUrls.SPORTS_INFORMATION_INFO_URL + "10101", web.lastLoadedUrl)
        AppTestSupport.screenshot(page, "article")

        // the page's share button calls the bridge; the user picks WeChat, whose client is there
        ShareSDK.setClientValid(Wechat.NAME, true)
        try {
            (web.getJavascriptInterface("WJJ") as YBFJavascriptHandler)
                .shareFriends("英超前瞻", "周末焦点战", "https://example.com/n/10101", arrayOf("https://example.com/i.png"))
            awaitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            val sheet = ShadowDialog.getLatestDialog()
            assertTrue(textOf(sheet.window!!.decorView).size >= 6)
            sheet.findViewById<View>(R.id.llWXContent).performClick()
            // getLastShown is the latest share OnekeyShare was asked to show; its title and text
            // come from the bridge call above.
            val shared = OnekeyShare.getLastShown()
            assertEquals(Wechat.NAME, shared.platform)
            assertEquals("英超前瞻", shared.title)
            assertEquals("周末焦点战", shared.text)
            // Choosing a channel must also close the sheet.
            assertTrue(!sheet.isShowing)
        } finally {
            ShareSDK.setClientValid(Wechat.NAME, false)
        }
    }
}
