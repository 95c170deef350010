/*
 * Loads images into ImageViews in two ways. The load and loadGif overloads pass a URL or a
 * resource id to Glide, behind a guard that skips null targets and dead hosts. The setImageResId
 * overloads decode a raw resource synchronously as RGB_565 and set it on the view directly. Glide
 * receives resource ids as android.resource URIs built from the application package name.
 */
package com.melvavio.newscore.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.BaseActivity
import com.melvavio.newscore.base.BaseFragment

object ImageLoaderUtils {

    fun load(context: Context?, url: String?, defId: Int, view: ImageView?) {
        if (isNullCheck(context, view)) {
            Glide.with(context!!).load(url).error(defId).into(view!!)
        }
    }

    fun load(context: Context?, url: String?, view: ImageView?) {
        if (isNullCheck(context, view)) {
            Glide.with(context!!).load(url).into(view!!)
        }
    }

    fun load(context: Context?, resId: Int, defId: Int, view: ImageView?) {
        if (isNullCheck(context, view)) {
            Glide.with(context!!).load(resourceIdToUri(resId)).error(defId).into(view!!)
        }
    }


    fun loadGif(context: Context?, url: String?, view: ImageView?) {
        if (isNullCheck(context, view)) {
            Glide.with(context!!).asGif().load(url).into(view!!)
        }
    }

    fun loadGif(context: Context?, resId: Int, view: ImageView?) {
        if (isNullCheck(context, view)) {
            Glide.with(context!!).asGif().load(resourceIdToUri(resId)).into(view!!)
        }
    }

    /**
     * Returns false, so the caller does nothing, when either argument is null, when a BaseActivity
     * is finishing or destroyed, or when a BaseFragment has no activity; every other context
     * passes.
     */
    private fun isNullCheck(context: Context?, view: ImageView?): Boolean {
        if (context == null || view == null) {
            return false
        }
        if (context is BaseActivity) {
            if (context.isFinishing || context.isDestroyed) {
                return false
            }
        } else if (context is BaseFragment && context.activity == null) {
            return false
        }
        return true
    }

    private val ANDROID_RESOURCE = "android.resource://"
    private val FORWARD_SLASH = "/"
    private fun resourceIdToUri(resourceId: Int): Uri {
        return Uri.parse(ANDROID_RESOURCE + MyApp.appcontext.packageName + FORWARD_SLASH + resourceId)
    }


    fun setImageResId(resId: Int, view: ImageView?) {
        val options = BitmapFactory.Options()
        // RGB_565 stores two bytes per pixel with no alpha, half the memory of ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565
        // use closes the raw stream after decoding, even if decoding throws.
        val bitmap = MyApp.appcontext.resources.openRawResource(resId).use { inputStream ->
            BitmapFactory.decodeStream(inputStream, null, options)
        }
        val drawable = BitmapDrawable(MyApp.appcontext.resources, bitmap)
        if (view != null) {
            view.setImageDrawable(drawable)
        }
    }


    /* 根据resId设置图片 */
    fun setImageResId(mContext: Context?, resId: Int, view: ImageView?) {
        if (mContext != null && view != null) {
            val options = BitmapFactory.Options()
            options.inPreferredConfig = Bitmap.Config.RGB_565
            val bitmap = mContext.resources.openRawResource(resId).use { inputStream ->
                BitmapFactory.decodeStream(inputStream, null, options)
            }
            // The drawable takes its density from the application resources, not from mContext.
            val drawable = BitmapDrawable(MyApp.appcontext.resources, bitmap)
            view.setImageDrawable(drawable)
        }
    }
}
