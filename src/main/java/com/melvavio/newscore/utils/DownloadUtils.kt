/*
 * Enqueues an APK download with the system DownloadManager to the path given by
 * VersionUpDataUtils, then listens for download-complete broadcasts. On success it hands off to
 * VersionUpDataUtils.checkInstallApk, and on failure it shows a toast. The manager, the last
 * download id and the context live in this object, so a later downloadAPK call replaces the id the
 * receiver checks. checkStatus depends on downloadAPK having set downloadManager first.
 */
package com.melvavio.newscore.utils

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import com.melvavio.newscore.R
import com.melvavio.newscore.getStr
import java.io.File

object DownloadUtils {

    private var downloadManager: DownloadManager? = null
    /**
     * Stays 0 until the first enqueue, and afterwards holds only the most recent request's id.
     */
    private var downloadId: Long = 0
    private lateinit var mContext: Context

    fun downloadAPK(url: String?, context: Context) {
        this.mContext = context
        val request = DownloadManager.Request(Uri.parse(url))
        //设置允许在漫游情况下下载
        request.setAllowedOverRoaming(false)
        //设置是否出现通知
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
        request.setTitle(getStr(R.string.about_soft_update))
        request.setDescription("Apk Downloading")
        request.setVisibleInDownloadsUi(true)
        //设置保存位置
        request.setDestinationUri(Uri.fromFile(File(VersionUpDataUtils.getDownloadPathName())))
        //获得管理器对象
        downloadManager =
            mContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        // The returned id is the key used both to match completion broadcasts and to query the
        // status.
        downloadId = downloadManager!!.enqueue(request)
        //注册一个广播监听下载状态
        mContext.registerReceiver(
            receiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )
    }

    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra reads as -1, which never matches an enqueued id, so the receiver
            // stays registered.
            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) == downloadId) {
                mContext.unregisterReceiver(this)
            }
            // Runs for every completion broadcast received, but it always queries the tracked
            // downloadId rather than the id in the broadcast.
            checkStatus()
        }
    }

    private fun checkStatus() {
        val query = DownloadManager.Query()
        query.setFilterById(downloadId)
        val c = downloadManager!!.query(query)
        // If the id is no longer known to the manager, the cursor is empty and nothing happens.
        if (c.moveToFirst()) {
            // Pending, running and paused statuses fall through with no action.
            when (c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                DownloadManager.STATUS_SUCCESSFUL -> {
                    //安装apk
                    VersionUpDataUtils.checkInstallApk(mContext)
                }
                DownloadManager.STATUS_FAILED -> {
                    ToastUtils.toast(R.string.download_error)
                }
            }
        }
        c.close()
    }
}
