/*
 * Lets the user pick one of six pictures and returns the choice to the calling activity. Tapping a
 * frame records its index and updates the six check icons so only that frame's icon shows. Tapping
 * OK returns the index as the "type" extra with result code 1 and closes the screen. The back icon
 * closes the screen without calling setResult.
 */
package com.melvavio.newscore.jiuba.activity

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseActivity
import com.melvavio.newscore.getStr

class JiubaPicChooseActivity : BaseActivity() {

    override fun getViewResId(): Int {
        return R.layout.activity_jiuba_pic_choose_layout;
    }

    override fun init() {
        initView()
        initEvent()
    }

    /**
     * Defaults to 0, so tapping OK before tapping any frame returns index 0.
     */
    private var chooseIndex = 0

    private fun initView() {
        findViewById<TextView>(R.id.public_txt_title)?.apply {
            text = R.string.jiuba_me_center_manager_title_pic_me_choose.getStr()
        }
    }

    private fun initEvent() {
        findViewById<ImageView>(R.id.public_img_back)?.apply {
            setOnClickListener {
                finish()
            }
        }

        // Frames A through F map in order to indices 0 through 5, matching the icons ivChooseA
        // through ivChooseF in picChoose.
        findViewById<FrameLayout>(R.id.flPicA)?.apply {
            setOnClickListener {
                picChoose(0)
            }
        }

        findViewById<FrameLayout>(R.id.flPicB)?.apply {
            setOnClickListener {
                picChoose(1)
            }
        }

        findViewById<FrameLayout>(R.id.flPicC)?.apply {
            setOnClickListener {
                picChoose(2)
            }
        }

        findViewById<FrameLayout>(R.id.flPicD)?.apply {
            setOnClickListener {
                picChoose(3)
            }
        }

        findViewById<FrameLayout>(R.id.flPicE)?.apply {
            setOnClickListener {
                picChoose(4)
            }
        }

        findViewById<FrameLayout>(R.id.flPicF)?.apply {
            setOnClickListener {
                picChoose(5)
            }
        }

        findViewById<TextView>(R.id.tvOk)?.apply {
            setOnClickListener {
                // Result code 1 differs from Activity.RESULT_OK (-1), so the caller must check for
                // 1 to read the "type" extra.
                setResult(1, Intent().putExtra("type", chooseIndex))
                finish()
            }
        }
    }

    /**
     * Every call sets all six icons, so exactly one remains visible; for example, picChoose(2)
     * shows ivChooseC and sets the other five to GONE.
     */
    private fun picChoose(index: Int) {
        chooseIndex = index;
        findViewById<ImageView>(R.id.ivChooseA)?.apply {
            this.visibility = if (chooseIndex == 0) View.VISIBLE else View.GONE
        }
        findViewById<ImageView>(R.id.ivChooseB)?.apply {
            this.visibility = if (chooseIndex == 1) View.VISIBLE else View.GONE
        }
        findViewById<ImageView>(R.id.ivChooseC)?.apply {
            this.visibility = if (chooseIndex == 2) View.VISIBLE else View.GONE
        }
        findViewById<ImageView>(R.id.ivChooseD)?.apply {
            this.visibility = if (chooseIndex == 3) View.VISIBLE else View.GONE
        }
        findViewById<ImageView>(R.id.ivChooseE)?.apply {
            this.visibility = if (chooseIndex == 4) View.VISIBLE else View.GONE
        }
        findViewById<ImageView>(R.id.ivChooseF)?.apply {
            this.visibility = if (chooseIndex == 5) View.VISIBLE else View.GONE
        }
    }
}
