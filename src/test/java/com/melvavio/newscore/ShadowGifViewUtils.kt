package com.melvavio.newscore

import android.widget.ImageView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * android-gif-drawable decodes in a native library built for Android ABIs only, which a host JVM
 * cannot load: GifImageView then falls back to ImageView, as it does on a phone for a non-GIF file.
 * Set for every test in robolectric.properties (shadows, instrumentedPackages).
 */
@Implements(className = "pl.droidsonroids.gif.GifViewUtils", isInAndroidSdk = false)
class ShadowGifViewUtils {
    companion object {
        @JvmStatic @Implementation
        fun setResource(view: ImageView, isSrc: Boolean, resId: Int): Boolean = false
    }
}
