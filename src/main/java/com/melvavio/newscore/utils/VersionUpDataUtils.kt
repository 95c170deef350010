/*
 * Runs an in-app update flow. promptVersionUp shows the release notes from UpdataInfo and, on
 * confirm, passes the download URL to startVirseionUpData. That method asks for confirmation first
 * on a mobile-data connection and otherwise goes straight to DownloadUtils.downloadAPK. Installing
 * is a separate entry point: checkInstallApk makes sure the app may request package installs, and
 * sends the user to system settings if it may not. Once allowed, it opens the package installer on
 * saveFile, whose path is fixed when this object is first initialized.
 */
package com.melvavio.newscore.utils

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import com.melvavio.data.bean.userinfobean.UpdataInfo
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.getStr
import java.io.File

object VersionUpDataUtils {
    //安装应用的权限请求码
    val INSTALL_APK_REQUESTCODE = 599
    /**
     * 更新包保存地址
     */
    private var saveFile =File(getDownloadPathName())

   fun promptVersionUp(mContext: Context, updataInfo: UpdataInfo?) {
        val builder = AlertDialog.Builder(mContext, R.style.AlertDialog)
        val dialog = builder.create()
        val view = View.inflate(mContext, R.layout.dialog_about_version_update_tips, null)
        val closeIcon=view.findViewById<ImageView>(R.id.ivCloseIcon)
        val updateNot=view.findViewById<TextView>(R.id.tvUpdateNot)
        val updateBtn=view.findViewById<TextView>(R.id.tvUpdateBtn)
        val updateContent=view.findViewById<TextView>(R.id.tvUpdateContent)
        dialog.setCancelable(false)
        // The dialog is shown before setContentView so the custom layout replaces the content
        // AlertDialog builds when it is shown.
        dialog.show()
        dialog.window?.setContentView(view)
        val msg: String?
        var url = ""
        if (updataInfo != null) {
            // Each '＃', ',' or '#' becomes a line break, so "fix#speed,ui" displays as three
            // lines.
            msg = updataInfo.upgrace?.replace("[＃,#]".toRegex(), "\n")
            builder.setMessage(msg)
            // If updataInfo or its data is null, url stays "" and that empty string still reaches
            // the download call when the update button is pressed.
            url = updataInfo.data ?: ""
            updateContent.text=msg
        }
      closeIcon.setOnClickListener {
        dialog.dismiss()
      }
      updateNot.setOnClickListener {
        dialog.dismiss()
      }
      updateBtn.setOnClickListener{
        dialog.dismiss()
        startVirseionUpData(mContext, url)
      }

    }


   fun versionUpNot(mContext: Context) {

        val builder = AlertDialog.Builder(mContext, R.style.AlertDialog)
        val dialog = builder.create()
        val view = View.inflate(mContext, R.layout.dialog_about_no_new_version, null)
        val dialog_message = view.findViewById(R.id.dialog_message) as TextView
        dialog_message.text = getStr(R.string.about_notice_msg)

        val ok = view.findViewById<View>(R.id.ok)
        ok.setOnClickListener {
            dialog.dismiss()
        }

        dialog.setCancelable(false)
        dialog.show()
        if (dialog.window != null) {
            dialog.window!!.setContentView(view)
        }
    }


    /**
     * 升级
     *
     * @param mContext
     * @param url
     */
   internal fun startVirseionUpData(mContext: Context, url: String) {
        val cm = mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Only an active mobile connection triggers the confirmation. Wi-Fi, any other type, or no
        // active network at all goes straight to the download.
        if (cm.activeNetworkInfo != null && cm.activeNetworkInfo!!.type == ConnectivityManager.TYPE_MOBILE) {
            promptNetInfo(mContext, url)
        } else {
            downloadUpgrade(mContext, url)
        }
    }

    /**
     * 联网提示
     */
    private fun promptNetInfo(mContext: Context, url: String) {
        try {
            val builder = AlertDialog.Builder(mContext, R.style.AppThemeDialog)
            builder.setCancelable(false)
            builder.setTitle(getStr(R.string.to_update_kindly_reminder))
            builder.setMessage(getStr(R.string.kindly_reminder_comment))
            // The download starts only from this positive button; the negative button just cancels
            // the dialog.
            builder.setPositiveButton(getStr(R.string.continue_download)) { di, i ->
                di.dismiss()
                downloadUpgrade(mContext, url)
            }
            builder.setNegativeButton(getStr(R.string.about_cancel)) { di, which -> di.cancel() }
            val dialog = builder.create()
            dialog.show()
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }

    }

    /**
     * 下载更新
     */
    internal fun downloadUpgrade(mContext: Context, url: String) {
        DownloadUtils.downloadAPK(url, mContext)
    }


    /**
     * 判断版本
     */
  fun checkInstallApk(mContext: Context) {

        // API 26 is where installing APKs needs a per-app "install unknown apps" grant, checked
        // through canRequestPackageInstalls.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            val canInstall = MyApp.appcontext.getPackageManager().canRequestPackageInstalls()
            if (!canInstall) {
                openPermissions(mContext)
            } else {
                installAPK(mContext)
            }
        } else {
            installAPK(mContext)
        }
    }

    /**
     * 开启权限安装应用
     */
    private fun openPermissions(mContext: Context) {
        try {
            val builder = AlertDialog.Builder(mContext, R.style.AppThemeDialog)
            builder.setCancelable(false)
            builder.setTitle(getStr(R.string.to_update_kindly_reminder))
            builder.setMessage(getStr(R.string.kindly_reminder_comment2))
            builder.setPositiveButton(getStr(R.string.about_open_go)) { di, i ->
                di.dismiss()
                val packageURI = Uri.parse("package:" + mContext.packageName)
                val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI)
                // Launched from MyApp.mActivity, so the settings result returns to that activity
                // with INSTALL_APK_REQUESTCODE; this method does not install afterwards.
                MyApp.mActivity.startActivityForResult(intent, INSTALL_APK_REQUESTCODE)
            }
            builder.setNegativeButton(getStr(R.string.about_cancel)) { di, which -> di.cancel() }
            val dialog = builder.create()
            dialog.show()
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }

    }

    /**
     * 安装应用
     */
    private fun installAPK(mContext: Context) {
        var data: Uri
        val intent = Intent(Intent.ACTION_VIEW)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            data = FileProvider.getUriForFile(mContext, MyApp.appcontext.packageName + ".fileprovider", saveFile)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            data = Uri.fromFile(saveFile)
        }
        // Needed because mContext may not be an Activity, and starting an activity from a
        // non-activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setDataAndType(data, "application/vnd.android.package-archive")
        mContext.startActivity(intent)
    }

  fun getDownloadPathName():String{
        // Produces "<externalCacheDir>/<DateUtil.getMomentDate()>/wjj_full.apk". If
        // externalCacheDir is null, string concatenation yields a path starting with "null".
        return MyApp.appcontext.externalCacheDir?.absolutePath + "/" + DateUtil.getMomentDate() + "/wjj_full.apk"
    }

}
