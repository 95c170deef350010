/*
 * Installs a process-wide uncaught-exception handler that writes the crashing throwable's stack
 * traces to a timestamped log file in the app's external cache directory, then waits a second and
 * exits the app. init must run before any crash, because it stores the context and remembers the
 * previous default handler. A crash goes from uncaughtException to handleException and then to
 * saveCatchInfo2File. The remembered default handler is called only when handleException returns
 * false.
 */
package com.melvavio.newscore.utils

import android.content.Context
import android.os.Environment
import com.melvavio.newscore.exitApp
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.LazyThreadSafetyMode

class CrashExceptionUtils private constructor() : Thread.UncaughtExceptionHandler {

    //系统默认的UncaughtException处理类
    private var mDefaultHandler: Thread.UncaughtExceptionHandler? = null

    /**
     * Set by init and read only when the log file is written; any failure in that step is caught
     * there, and the method returns null.
     */
    private lateinit var mContext: Context

    companion object {
        /**
         * The single instance is created on first access, under a lock, so concurrent first calls
         * share one handler.
         */
        val instance: CrashExceptionUtils by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { CrashExceptionUtils() }
    }


    fun init(context: Context) {
        mContext = context
        // The current default must be read before this object replaces it, or the handler saved
        // for delegation would be this object itself.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        if (!handleException(e) && mDefaultHandler != null) {
            mDefaultHandler?.uncaughtException(t, e)
        } else {
            // 暂停一秒后退出应用
            try {
                // An interrupt here only prints its trace; exitApp still runs afterwards.
                Thread.sleep(1000)
            } catch (e1: InterruptedException) {
                e1.printStackTrace()
            }
            exitApp()
        }
    }

    private fun handleException(ex: Throwable?): Boolean {
        if (ex == null) return false
        saveCatchInfo2File(ex)
        return true
    }

    private fun saveCatchInfo2File(ex: Throwable): String? {
        val sb = StringBuffer()
        val writer = StringWriter()
        val pw = PrintWriter(writer)
        val throwable = ex
        throwable.printStackTrace(pw)
        // Each cause is printed again as its own trace after the full trace: A caused by B caused
        // by C writes A's trace (which already shows B and C), then B's, then C's.
        var cause = throwable.cause
        while (cause != null) {
            cause.printStackTrace(pw)
            cause = cause.cause
        }
        pw.close()
        sb.append(writer.toString())
        return try {
            val timestamp = SimpleDateFormat(
                "yyyy-MM-dd-HH-mm-ss",
                Locale.CHINA
            ).format(Date())
            val time = System.currentTimeMillis()
            // Seconds-level timestamp plus epoch milliseconds, so two crashes within the same
            // second still get different file names.
            var fileName = "$timestamp-$time.log"
            // sdcard是否存在
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                // app的缓存地址:SDCard/Android/data/你的应用包名/cache/
                val path: String = mContext.externalCacheDir?.absolutePath.toString()
                val file = File(path, fileName)
                if (!file.exists()) {
                    file.createNewFile()
                }
                val fos = FileOutputStream(file)
                try {
                    fos.write(sb.toString().toByteArray())
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                fos.close()
            }
            // The name is returned even when storage was not mounted and nothing was written; null
            // is returned only when an exception was thrown.
            fileName
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
