package com.melvavio.newscore.utils

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.melvavio.newscore.MyApp
import java.io.File
import java.net.URI

object FileUtils {

    /**
     * 创建图片文件对象
     */
    fun createImageFile(context: Context, isCrop: Boolean): Uri? {
        // Any exception thrown while building the Uri is printed and turned into a null result.
        return try {
            // The millisecond timestamp gives each call its own name, and the _CROP suffix marks
            // crop output.
            val fileName: String = if (isCrop) {
                "IMG_" + System.currentTimeMillis() + "_CROP.jpg"
            } else {
                "IMG_" + System.currentTimeMillis() + ".jpg"
            }
            var uri: Uri? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Android 11以上
                val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_DCIM)
                // When the external files folder is unavailable, the path is empty, so the file
                // becomes just the bare file name.
                val storageDirPath = storageDir?.path ?: ""
                val file = File(storageDirPath, fileName)
                val values = ContentValues()
                values.put(MediaStore.MediaColumns.DATA, file.absolutePath)
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                // Returns the new content Uri of the row, or null if the insert fails.
                uri = context.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values)
            } else {
                // Android 11以下
                val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                uri = Uri.parse("file:///" + storageDir?.path + "/" + fileName)
            }
            uri
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

    /**
     * A new file for a camera picture, IMG_<time>.jpg: in the public DCIM folder when isPublic
     * (a file:// uri is handed to the camera), else in the app's own pictures folder (shared
     * through the FileProvider). Null when the folder cannot be made.
     */
    fun getImgFilePath(context: Context, isPublic: Boolean): File? {
        @Suppress("DEPRECATION")
        val dir = (if (isPublic) Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        else context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)) ?: return null
        // Null only when the folder is missing and mkdirs cannot create it.
        if (!dir.exists() && !dir.mkdirs()) return null
        return File(dir, "IMG_" + System.currentTimeMillis() + ".jpg")
    }

    /**
     * 获得剪裁后的文件
     */
    fun getCropFile(uri: Uri?): File? {
        if (uri == null) return null
        // Uses the same version split as createImageFile, so a content Uri is expected on 11 and
        // above and a file Uri below.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11以上
            val projection = arrayOf(MediaStore.Images.Media.DATA)
            val cursor: Cursor? = MyApp.appcontext.getContentResolver().query(
                uri, projection, null, null,
                null)
            // With no matching row, the cursor is closed and null is returned.
            if (cursor == null || !cursor.moveToFirst()) {
                cursor?.close()
                return null
            }
            val imagePath: String =
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
            cursor.close()
            File(imagePath)
        } else {
            // The File(URI) constructor throws IllegalArgumentException unless the URI is absolute
            // with the file scheme, and the URI constructor throws on malformed text.
            File(URI(uri.toString()))
        }
    }

    fun delTempFile(uri :Uri?){
        //删除剪切后的临时图片文件
        try {
            val file = getCropFile(uri)
            // Only an existing regular file is deleted; a directory at that path is left alone.
            if(file != null && file.exists() && file.isFile){
                file.delete()
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

}
