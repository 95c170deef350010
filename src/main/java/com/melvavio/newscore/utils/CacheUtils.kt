/*
 * Measures and clears the app's internal cache directory, plus the external one when external
 * storage is mounted. getTotalCacheSize sums both trees recursively through getFolderSize and
 * turns the byte count into short text with getFormatSize. clearAllCache removes both trees
 * through the recursive deleteDir.
 */
package com.melvavio.newscore.utils

import android.content.Context
import android.os.Environment
import java.io.File
import java.math.BigDecimal

object CacheUtils {
    /**
     * 获取总的缓存大小
     * @param context
     * @return
     */
    @Throws(Exception::class)
    fun getTotalCacheSize(context: Context): String {
        var cacheSize: Long = getFolderSize(context.getCacheDir()).toLong()
        // The external cache counts only when storage is mounted and getExternalCacheDir returns a
        // directory.
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            context.getExternalCacheDir()?.let {
                cacheSize += getFolderSize(it)
            }

        }
        return getFormatSize(cacheSize.toDouble())
    }

    /**
     * 清楚应用缓存目录文件
     *
     * @param context
     */
    fun clearAllCache(context: Context) {
        try {
            // deleteDir removes the cache directory itself as well as its contents; any exception
            // is printed and swallowed.
            deleteDir(context.getCacheDir())

            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                deleteDir(context.getExternalCacheDir())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Works depth-first, deleting children before their parent. The first child that fails stops
     * the walk and returns false, leaving the parent and later siblings in place; a null dir
     * returns false.
     */
    private fun deleteDir(dir: File?): Boolean {
        if (dir != null && dir.isDirectory()) {
            val children: Array<String> = dir.list()
            val length: Int = children.size
            for (i in 0 until length) {
                val success: Boolean = deleteDir(File(dir, children[i]))
                if (!success) {
                    return false
                }
            }
        }

        if (dir != null) {
            return dir.delete()
        } else {
            return false
        }

    }

    /**
     * 获取文件夹大小
     * @param file File实例
     * @return long　单位为字节
     * @throws Exception
     */
    @Throws(Exception::class)
    fun getFolderSize(file: File): Long {
        var size: Long = 0
        try {
            // If listFiles gives null, as for a plain file, the resulting exception is caught and
            // printed, and the size counted so far is returned.
            val fileList: Array<File> = file.listFiles()
            for (i in 0 until fileList.size) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size += getFolderSize(fileList[i])
                } else {
                    size += fileList[i].length()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return size
    }

    /**
     * 格式化单位
     * @param size
     * @return
     */
    private fun getFormatSize(size: Double): String {
        // Each unit step divides by 1024; anything under 1024 bytes, including 0, prints as 0K.
        val kiloByte: Double = size / 1024
        if (kiloByte < 1) {
            return "0K"
        }

        val megaByte: Double = kiloByte / 1024
        if (megaByte < 1) {
            // Going through Double.toString gives BigDecimal the short decimal form of the double;
            // for example, 1536000 bytes is 1500 KB, then 1.4648 MB, printed as 1.46MB.
            return BigDecimal(java.lang.Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB"
        }

        val gigaByte: Double = megaByte / 1024
        if (gigaByte < 1) {
            return BigDecimal(java.lang.Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB"
        }

        val teraBytes: Double = gigaByte / 1024
        if (teraBytes < 1) {
            return BigDecimal(java.lang.Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB"
        }
        return BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB"
    }
}
