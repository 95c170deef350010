/*
 * Shows a centered dialog holding a web page that runs a drawing check, and passes the page's
 * result to the caller. onCreateDialog configures the web view, registers a JavaScript handler,
 * loads the page with a dark-mode flag when needed and subscribes to the handler's result. That
 * result is Base64-encoded and forwarded to the listener set through setValidate, after which the
 * dialog closes.
 */
package com.melvavio.newscore.main.dialogfragment

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Base64
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.WebSettings

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.melvavio.data.BaseUrls
import com.melvavio.newscore.R
import com.melvavio.newscore.listener.IDrawingValidateListener
import com.melvavio.newscore.utils.DarkModeUtils
import com.melvavio.newscore.widget.WebViewFixed
import com.melvavio.newscore.widget.YBFJavascriptHandler

class DrawingValidateDialogFragment : DialogFragment() {
    private lateinit var mContext: Activity

    /**
     * Receives the encoded result; while it is null, results are dropped and the dialog still
     * closes.
     */
    private var validateListener: IDrawingValidateListener? = null

    companion object {
        fun newInstance(): DrawingValidateDialogFragment {
            return DrawingValidateDialogFragment()
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mContext = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflate = View.inflate(mContext, R.layout.dialog_login_drawing_validate_layout, null)
        val webview = inflate.findViewById<WebViewFixed>(R.id.webview)
        val settings = webview.settings
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        // With no caching, the check page is fetched fresh each time the dialog opens.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.javaScriptEnabled = true
        val handler = YBFJavascriptHandler()
        // The page reaches the handler's exposed methods under this name, which depends on
        // JavaScript being enabled above.
        webview.addJavascriptInterface(handler, "WJJ")
        // The night query parameter is appended only in dark mode; otherwise the URL is loaded
        // unchanged.
        val night = if (DarkModeUtils.isDarkMode(mContext)) "?night=1" else ""
        webview.loadUrl(BaseUrls.DRAWING_VALIDATE_H5_URL + night)
        handler.setValiDateGet(object : IDrawingValidateListener {
            override fun getData(data: String?) {
                // A non-null result is turned into bytes and Base64-encoded before it reaches the
                // caller; Base64.DEFAULT inserts line breaks into long output. The dialog closes
                // either way, including on a null result.
                if (data != null) {
                    validateListener?.getData(Base64.encodeToString(data.toByteArray(), Base64.DEFAULT))
                }
                dismiss()
            }
        })

        val builder = AlertDialog.Builder(mContext)
        builder.setView(inflate)
        val dialog = builder.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Taps outside the dialog don't close it, so it ends through the page's result or a back
        // press.
        dialog.setCanceledOnTouchOutside(false)
        var window: Window? = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val dm = DisplayMetrics()
        mContext.windowManager.defaultDisplay.getMetrics(dm)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.decorView?.setPadding(0, 0, 0, 0)
        var attributes: WindowManager.LayoutParams? = window?.attributes
        attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // The width is 80% of the screen width, so a screen 1080 px wide gives 864 px.
        attributes?.width = (dm.widthPixels * 0.8f).toInt()
        attributes?.gravity = Gravity.CENTER
        window?.attributes = attributes
        return dialog
    }

    fun setValidate(drawingValidateListener: IDrawingValidateListener) {
        this.validateListener = drawingValidateListener
    }
}
