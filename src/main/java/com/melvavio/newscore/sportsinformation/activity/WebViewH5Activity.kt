/*
 * Shows the H5 page named by the "showUrl" intent extra under the "title" extra. In dark mode
 * initView adds night=1 to the URL, sets up the header, installs a client that hides the loading
 * overlay and registers the YBFJavascriptHandler. initEvent lets the page ask for a reload, a
 * close or a share dialog, and the client's jump-pay listener also finishes the screen. initData
 * loads the page with a Referer header and shows the overlay until the client reports a finish or
 * an error. A result code of 1 from a child activity is passed on to this activity's caller, and
 * then this activity closes.
 */
package com.melvavio.newscore.sportsinformation.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.melvavio.data.utils.L
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseActivity
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.ShareJumpOnClickListener
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.listener.WebViewActionListener
import com.melvavio.newscore.main.dialogfragment.ShareChooseDialogFragment
import com.melvavio.newscore.utils.BaseWebViewClient
import com.melvavio.newscore.utils.DarkModeUtils
import com.melvavio.newscore.widget.YBFJavascriptHandler
import kotlinx.android.synthetic.main.activity_web_h5.*

/***
 * H5页面类
 */
class WebViewH5Activity : BaseActivity() {

    private var ybfJavascriptHandler: YBFJavascriptHandler? = null

    private var showUrl: String? = null

    private var showTitle: String? = null

    // This value is sent as the Referer header on every load made by initData.
    private val webViewHeadReferer = "https://www.newsportal.example"

    override fun init() {
        // The extras are read before initView because the dark-mode rewrite and the header both
        // depend on them.
        showUrl = intent.getStringExtra("showUrl")
        showTitle = intent.getStringExtra("title")
        initView()
        initEvent()
        initData()
    }

    private fun initView() {
        // 需求：要求h5页面支持暗黑模式，
        // 夜间模式下给传入的H5链接追加 night=1
        showUrl?.let {
            // An empty URL is left unchanged.
            if (DarkModeUtils.isDarkMode(mContext) && !TextUtils.isEmpty(showUrl)) {
                // The separator depends on an existing query: "page" becomes "page?night=1", while
                // "page?x=2" becomes "page?x=2&night=1".
                var mark =
                    if (it.contains("?")) {
                        "&"
                    } else {
                        "?"
                    }
                showUrl = "${showUrl}${mark}night=1"
            }
        }

        public_btn_add.visibility = View.GONE

        header_layout.visibility = if (showTitle != null) View.VISIBLE else View.GONE
        public_txt_title.text = showTitle.isEmptyDef()

        // This is the webViewClient property declared below, not a plain BaseWebViewClient, so the
        // loading overlay is cleared when a load ends.
        webView.webViewClient = webViewClient

        ybfJavascriptHandler = YBFJavascriptHandler()
        webView.addJavascriptInterface(ybfJavascriptHandler!!, "WJJ")
    }

    private var webViewClient = object : BaseWebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            loading_ll.visibility = View.GONE
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            // On Android this override also fires for failed subresources, so any such error hides
            // the overlay too.
            loading_ll.visibility = View.GONE
        }
    }


    private fun initEvent() {
        public_img_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        ybfJavascriptHandler?.setWebViewActionListener(object : WebViewActionListener {
            override fun refreshView() {
                //重新刷新WebView
                initData()
            }

            override fun closeView() {
                finish()
            }
        })
        ybfJavascriptHandler?.setShareOnClickListener(object : ShareJumpOnClickListener {

            override fun onClick(
                shareTitle: String?,
                shareContent: String?,
                shareUrl: String?,
                imgUrls: Array<String>?
            ) {
                // The title, content, URL and images come straight from the page's call, nulls
                // included, and are passed on to the share dialog as they are.
                ShareChooseDialogFragment.newInstance(shareTitle, shareContent, shareUrl, imgUrls)
                    .show(
                        supportFragmentManager,
                        "ShareChooseDialogFragment"
                    )
            }
        })
        // Whenever the client calls this listener, the activity closes.
        webViewClient.setJumpPayListener(object : ViewOnClickListener {
            override fun onClick(
            ) {
                finish()
            }
        })

    }

    private fun initData() {
        // This clears localStorage of the document loaded now before the URL is loaded again.
        webView.loadUrl("javascript:localStorage.clear()")

        val map = HashMap<String, String>()
        map.put("Referer", webViewHeadReferer)
        webView.loadUrl(showUrl ?: "", map)
        // The overlay stays up until onPageFinished or onReceivedError hides it.
        loading_ll.visibility = View.VISIBLE
        L.d("WebViewUrl", "showUrl: ${showUrl}")

    }


    override fun onDestroy() {
        super.onDestroy()
        // The WebView is destroyed after the base class has done its own teardown.
        webView.destroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any child activity that returns 1 makes this screen return 1 with an empty Intent and
        // close as well, so a close can pass down a stack of these screens.
        if (resultCode == 1) { // close
            setResult(1, Intent())
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun getViewResId(): Int {
        return R.layout.activity_web_h5
    }


}
