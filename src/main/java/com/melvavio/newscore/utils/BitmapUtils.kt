/*
 * Decodes an image behind a content Uri into an ARGB_8888 Bitmap shrunk by an integer sample size,
 * reading the stream twice: first for bounds only, then for pixels.
 */
package com.melvavio.newscore.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

object BitmapUtils {

    fun getImage(mContext: Context, uri: Uri): Bitmap? {
        val `is` = mContext.contentResolver.openInputStream(uri)

        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        options.inDither = true
        options.inPreferredConfig = Bitmap.Config.ARGB_8888

        // With inJustDecodeBounds set, this fills only outWidth and outHeight and returns no
        // bitmap; the stream is used up, so a new one is opened for the real decode.
        BitmapFactory.decodeStream(`is`, null, options)
        if (`is` != null) {
            `is`.close()
        }
        val minWidth = 480f

        val minHeight = 800f

        val originalWidth = options.outWidth
        val originalHeight = options.outHeight
        var inSimpleSize: Int


        // Both stay -1 when the bounds pass could not read the image, so null is returned.
        if (originalWidth == -1 || originalHeight == -1) {
            return null
        }
        inSimpleSize = 1
        // Only the longer side is compared: 1920x1080 gives 1920/480 = 4, and 1080x1920 gives
        // 1920/800 = 2.4, truncated to 2; a square image keeps 1.
        if (originalWidth > originalHeight && originalWidth > minWidth) {
            inSimpleSize = (originalWidth / minWidth).toInt()
        } else if (originalWidth < originalHeight && originalHeight > minHeight) {
            inSimpleSize = (originalHeight / minHeight).toInt()
        }
        if (inSimpleSize <= 0) {
            inSimpleSize = 1
        }

        val decodeOptions = BitmapFactory.Options()

        decodeOptions.inSampleSize = inSimpleSize
        decodeOptions.inDither = true
        decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888
        return mContext.contentResolver.openInputStream(uri).use { inputStream ->
            BitmapFactory.decodeStream(inputStream, null, decodeOptions)
        }
    }


}
