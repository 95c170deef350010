/*
 * Serves one zoomable PhotoView page per URL in imageUrls to a ViewPager. instantiateItem builds
 * the view, adds it to the container and returns the view itself as the page key, which is why
 * isViewFromObject compares the view with the key and destroyItem casts the key back to a View to
 * remove it. Pages are not reused: each instantiation creates and loads a fresh view.
 */
package com.melvavio.newscore.socialcircles.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.utils.ImageLoaderUtils
import uk.co.senab.photoview.PhotoView
import uk.co.senab.photoview.PhotoViewAttacher

/**
 * Pages through photos; tapping a photo closes the activity.
 */
class SocialCirclesPhotoViewAdapter(private val mActivity: Activity,private val imageUrls:MutableList<String>) : PagerAdapter() {
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        // The page count follows the size of imageUrls at the moment the pager asks.
        return imageUrls.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = PhotoView(mActivity)
        view.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        // img_defect is given as the default image for this page's URL.
        ImageLoaderUtils.load(mActivity,isEmptyDef(imageUrls[position]),R.mipmap.img_defect,view)
        view.setOnPhotoTapListener(object : PhotoViewAttacher.OnPhotoTapListener{
            override fun onPhotoTap(v: View?, x: Float, y: Float) {
                mActivity.finish()
            }

            // Taps outside the photo's drawn area are ignored, so only a tap on the picture itself
            // closes the screen.
            override fun onOutsidePhotoTap() {
            }
        })
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View?)
    }

}
