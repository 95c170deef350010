/*
 * Shows one fixed H5 page (BaseUrls.INTELLIGENCE_FOOTBALL_H5_URL) in a WebView under a titled
 * header. init sets up the view and the YBFJavascriptHandler, wires the listeners, then loads the
 * page. The page reports through isGoBack whether it has left its start page; that flag travels as
 * a Message to handlerMessage, which shows or hides the go-home label. The label's visibility then
 * decides whether the back button steps back in the WebView or closes the activity, and tapping
 * the label or a page refresh request reloads the start URL.
 */
package com.melvavio.newscore.sportsinformation.activity

import android.os.Message
import android.view.View
import com.melvavio.data.BaseUrls
import com.melvavio.data.utils.L
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseActivity
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.WebViewActionListener
import com.melvavio.newscore.listener.WebViewH5GoBackListener
import com.melvavio.newscore.utils.BaseWebViewClient
import com.melvavio.newscore.widget.YBFJavascriptHandler
import kotlinx.android.synthetic.main.activity_web_h5.*

/***
 *
 * 直接写死App H5 首页
 *
 *
 */
class HomeWebViewH5Activity : BaseActivity() {

    private var ybfJavascriptHandler: YBFJavascriptHandler? = null

    private var showUrl: String? = null

    private var showTitle: String? = null


    // initEvent must run after initView, because its listeners are attached through
    // ybfJavascriptHandler?. and would be skipped silently while the handler is still null.
    override fun init() {
        initView()
        initEvent()
        initData()
    }

    private fun initView() {
        showUrl = BaseUrls.INTELLIGENCE_FOOTBALL_H5_URL
        showTitle = getStr(R.string.foot_main_info_intelligence_library_title)

        public_btn_add.visibility = View.GONE

        // The header is hidden only when the title is null, while the text view gets
        // showTitle.isEmptyDef() instead of the raw value.
        header_layout.visibility = if (showTitle != null) View.VISIBLE else View.GONE
        public_txt_title.text = showTitle.isEmptyDef()

        webView.webViewClient = BaseWebViewClient()

        ybfJavascriptHandler = YBFJavascriptHandler()
        // The handler is registered before initData's first loadUrl so the page's scripts can
        // reach it under the name "WJJ".
        webView.addJavascriptInterface(ybfJavascriptHandler!!, "WJJ")
    }

    private fun initEvent() {
        public_txt_go_home_title.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The go-home label reloads the start URL instead of walking back through the
                // WebView history.
                initData()
            }
        })
        public_img_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (webView.canGoBack()) {
                    // A hidden label means the page reported it is at its start, so back closes
                    // the screen even when WebView history exists; for example, isGoBack(true)
                    // gives arg1 0, the label shows, and back calls goBack.
                    if (public_txt_go_home_title.visibility == View.GONE) {
                        finish()
                    } else {
                        // 返回网页上一页
                        webView.goBack() // goBack()表示返回webView的上一页面
                    }
                } else {
                    finish()
                }
            }
        })
        ybfJavascriptHandler?.setWebViewActionListener(object : WebViewActionListener {
            override fun refreshView() {
                //重新刷新WebView
                initData()
            }

            // closeView has no body here, so close requests from the page leave the activity open.
            override fun closeView() {

            }
        })
        ybfJavascriptHandler?.setWebViewH5GoBackListener(object : WebViewH5GoBackListener {
            override fun isGoBack(isGoBack: Boolean) {
                // The flag goes through handler as arg1 instead of changing the view directly;
                // handlerMessage applies it.
                val msg = Message.obtain()
                // 0：显示回首页按钮，1：隐藏
                msg.arg1 = if (isGoBack) 0 else 1
                handler.sendMessage(msg)
            }

        })
    }

    override fun handlerMessage(msg: Message) {
        super.handlerMessage(msg)
        // Every message reaching this handler is read this way: arg1 0 shows the label and any
        // other value hides it.
        public_txt_go_home_title.visibility = if (msg.arg1 == 0) View.VISIBLE else View.GONE
    }

    private fun initData() {
        // This clears localStorage of whatever document is loaded now, before the start URL is
        // loaded again.
        webView.loadUrl("javascript:localStorage.clear()")
        // A null URL falls back to an empty string.
        webView.loadUrl(showUrl ?: "")
        L.d("WebViewUrl", "showUrl: ${showUrl}")

    }


    override fun onDestroy() {
        super.onDestroy()
        webView.destroy()
    }

    override fun getViewResId(): Int {
        return R.layout.activity_web_h5
    }


}
