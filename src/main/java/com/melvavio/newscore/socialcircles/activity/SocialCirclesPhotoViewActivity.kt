/*
 * Full-screen pager over the image URLs passed in the intent. It opens at the index carried by the
 * "type" extra and keeps a "current/total" counter in step as the user swipes.
 */
package com.melvavio.newscore.socialcircles.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseActivity
import com.melvavio.newscore.socialcircles.adapter.SocialCirclesPhotoViewAdapter
import com.melvavio.newscore.widget.PhotoViewPager

class SocialCirclesPhotoViewActivity : BaseActivity() {
    private lateinit var adapter: SocialCirclesPhotoViewAdapter
    private var currentPosition = 0
    private var imageUrlList: ArrayList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        setActionBarColor(false)
        super.onCreate(savedInstanceState)
    }

    override fun init() {
        // The "data_bean" extra is required, because the !! throws when it is absent. "type" is
        // read as the starting page index and defaults to 0.
        imageUrlList = intent.getStringArrayListExtra("data_bean")!!
        currentPosition = intent.getIntExtra("type", 0)
        initView()
        initEvent()
    }

    override fun getViewResId(): Int {
        return R.layout.activity_social_circles_photo_view_layout
    }

    private fun initView() {
        adapter = SocialCirclesPhotoViewAdapter(this, imageUrlList)
        findViewById<PhotoViewPager>(R.id.viewPager).adapter = adapter
        // Passing false jumps straight to the page without animating. The counter is 1-based:
        // position 2 in a 5-URL list reads "3/5".
        findViewById<PhotoViewPager>(R.id.viewPager).setCurrentItem(currentPosition, false)
        findViewById<TextView>(R.id.tvCurrentPages).text =
            "${currentPosition + 1}/${imageUrlList.size}"
    }

    private fun initEvent() {
        findViewById<PhotoViewPager>(R.id.viewPager).addOnPageChangeListener(object :
            ViewPager.SimpleOnPageChangeListener() {
            // Records the new position and rewrites the counter in the same format used by
            // initView.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPosition = position
                findViewById<TextView>(R.id.tvCurrentPages).text =
                    "${currentPosition + 1}/${imageUrlList.size}"
            }
        })

        findViewById<ImageView>(R.id.ivBlack).setOnClickListener { finish() }

        findViewById<TextView>(R.id.tvSaveImg).setOnClickListener {

        }
    }
}
