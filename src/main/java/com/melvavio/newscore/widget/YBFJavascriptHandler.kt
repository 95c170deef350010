/*
 * Lets a web page's script call into the app: once an instance is registered on a WebView,
 * JavaScript can invoke the @JavascriptInterface methods, and Android runs them on a WebView
 * background thread, not the main thread. Each call either starts an activity through
 * MyApp.mActivity, returns a login or device value read from MyApp.userInfo or PreferenceUtil, or
 * passes data to one of four listeners supplied by the host screen. The listener-backed calls do
 * nothing until the matching setter has run, and calling a setter again replaces the earlier
 * listener.
 */
package com.melvavio.newscore.widget

import android.content.Intent
import android.webkit.JavascriptInterface
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.isLogin
import com.melvavio.newscore.listener.IDrawingValidateListener
import com.melvavio.newscore.listener.ShareJumpOnClickListener
import com.melvavio.newscore.listener.WebViewActionListener
import com.melvavio.newscore.listener.WebViewH5GoBackListener
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.newscore.sportsinformation.activity.WebViewH5Activity
import com.melvavio.newscore.usercenter.activity.LoginActivity
import com.melvavio.newscore.usercenter.activity.SettingPhoneCancelActivity

/**
 * h5交互处理，添加在javascriptInterface中提供给html使用，不包含在混淆中
 */
class YBFJavascriptHandler {

    /**
     * Each listener stays null until its setter runs, and every method that uses one checks for
     * null first, so an unset listener silently drops the page's call.
     */
    private var webViewActionListener: WebViewActionListener? = null
    private var goBackListener: WebViewH5GoBackListener? = null
    private var shareListener: ShareJumpOnClickListener? = null
    private var validateListener: IDrawingValidateListener? = null

    /**
     * 设置页面操作的监听
     */
    fun setWebViewActionListener(webViewActionListener: WebViewActionListener) {
        this.webViewActionListener = webViewActionListener
    }

    /**
     * h5分享的监听
     */
    fun setShareOnClickListener(listener: ShareJumpOnClickListener) {
        shareListener = listener
    }

    /**
     * h5使用的回退监听
     */
    fun setWebViewH5GoBackListener(webViewH5GoBackListener: WebViewH5GoBackListener) {
        goBackListener = webViewH5GoBackListener
    }

    /**
     * h5新开webview打开链接，当前为空实现
     */
    @JavascriptInterface
    fun openUrl(jumpUrl: String, topColor: String) {
    }

    /**
     * 打开登录页面
     */
    @JavascriptInterface
    fun openLoginWindow() {
        // MyApp.mActivity is both the Intent context and the launcher, and the !! throws
        // NullPointerException into the bridge call when it is null.
        MyApp.mActivity!!.startActivity(
            Intent(
                MyApp.mActivity,
                LoginActivity::class.java
            )
        )
    }

    /**
     * 获取MyApp.userInfo.token传递给html
     */
    @JavascriptInterface
    fun getLoginToken(): String {
        // Throws when MyApp.userInfo is null, so the page only gets a token when user info is
        // stored.
        return MyApp.userInfo!!.token
    }



    /**
     * 获取设备 deviceToken，没有时返回空字符串
     */
    @JavascriptInterface
    fun getDeviceId(): String {
        // The elvis covers PreferenceUtil returning null, so the page always receives a string,
        // empty when no deviceToken is stored.
        return PreferenceUtil.getString("deviceToken", "") ?: ""
    }

    /**
     * 获取MyApp.userInfo.user.userId传递给html
     */
    @JavascriptInterface
    fun getLoginUserId(): String {
        // Both userInfo and its user must be non-null, and either one being null throws.
        return MyApp.userInfo!!.user!!.userId
    }



    /**
     * 跳转登录页面
     */
    @JavascriptInterface
    fun toLoginAct() {
        // Same launch as openLoginWindow, reachable under this second name.
        MyApp.mActivity!!.startActivity(
            Intent(
                MyApp.mActivity,
                LoginActivity::class.java
            )
        )
    }




    /**
     * 跳转充值页面，当前为空实现
     */
    @JavascriptInterface
    fun toChargeMoneyAct() {
    }



    /**
     * 竞彩
     */
    @JavascriptInterface
    fun toJingCaiTab() {
    }

    /**
     * 荐单
     */
    @JavascriptInterface
    fun toTuijian() {
    }

    /**
     * 实名制，当前为空实现
     */
    @JavascriptInterface
    fun toShiming() {
    }


    /**
     * 跳支付地址，当前为空实现
     */
    @JavascriptInterface
    fun toJumpAddr(jumpAddr: String, title: String) {


    }

    /**
     * 跳转VIP页面，未登录时跳转登录页面
     */
    @JavascriptInterface
    fun toVip() {
        // Only the logged-out case acts, so a logged-in user gets no navigation from this call.
        if (!isLogin()) {
            MyApp.mActivity!!.startActivity(
                Intent(
                    MyApp.mActivity,
                    LoginActivity::class.java
                )
            )
        }
    }

    /**
     * 打开新的活动
     * @param jumpUrl wap地址
     */
    @JavascriptInterface
    fun openUrl(jumpUrl: String) {
        val intent = Intent(MyApp.mActivity, WebViewH5Activity::class.java)
        // The page's URL is passed unchanged under the showUrl extra.
        intent.putExtra("showUrl", jumpUrl)
        MyApp.mActivity!!.startActivity(intent)
    }

    /**
     *  关闭当前页面
     */
    @JavascriptInterface
    fun popView() {
        // Closing is left to the host's listener, and with none set the call is ignored.
        if (webViewActionListener != null) {
            webViewActionListener!!.closeView()
        }
    }

    /**
     * 是否可以回退的判断
     */
    @JavascriptInterface
    fun toGoBack(goBack: Boolean) {
        if (null != goBackListener) {
            // The page's flag is forwarded as is, and the host decides what a true or false value
            // means.
            goBackListener!!.isGoBack(goBack)
        }
    }

    /**
     * 跳转足球详情页
     */
    @JavascriptInterface
    fun jumpFootBallDetails(thirdId: String) {
        // thirdId is passed unchecked as the thirdId extra of DetailsFootBallActivity.
        MyApp.mActivity!!.startActivity(
            Intent(
                MyApp.mActivity,
                DetailsFootBallActivity::class.java
            ).putExtra("thirdId", thirdId)
        )
    }

    /**
     * 点击分享按钮，回调分享监听
     */
    @JavascriptInterface
    fun shareFriends(
        shareTitle: String?,
        shareContent: String?,
        shareUrl: String?,
        imgUrls: Array<String>?
    ) {
        if (null != shareListener) {
            // Any of the four values may be null from the page, and they reach the listener
            // unchanged.
            shareListener!!.onClick(shareTitle, shareContent, shareUrl, imgUrls)
        }
    }

    /**
     * 跳转注销账号页面
     */
    @JavascriptInterface
    fun cancelAccount() {
        // Request code 1 routes the result to onActivityResult of the activity held in
        // MyApp.mActivity, where it can be matched by that code.
        MyApp.mActivity!!.startActivityForResult(
            Intent(
                MyApp.mActivity,
                SettingPhoneCancelActivity::class.java
            ), 1
        )
    }

    /**
     * 二次验证的监听
     */
    fun setValiDateGet(drawingvalidateListener: IDrawingValidateListener) {
        // Until this runs, getDrawingValidateData drops whatever the page sends.
        validateListener = drawingvalidateListener
    }

    /**
     * H5拼接好数据传过来
     */
    @JavascriptInterface
    fun getDrawingValidateData(data: String?) {
        if (null != validateListener) {
            // The string arrives already assembled by the page and is forwarded unparsed, possibly
            // null.
            validateListener!!.getData(data)
        }
    }
}
