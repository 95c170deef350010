/*
 * Screen for composing a post with a title, a body and up to nine images picked from the gallery,
 * which it checks and hands to the presenter's requestData. Image slot i (zero-based) is tied to
 * three index-aligned lists: the bitmaps in loadBitmapList, the picture views and the delete
 * icons. Tapping an empty slot opens the picker with i as the request code, and onActivityResult
 * stores the result at i and reveals slot i + 1. delImg shifts later bitmaps down one slot and
 * redraws every slot. The presenter reports progress through loading, responseData and onError,
 * and leaving with unsaved input first asks for confirmation.
 */
package com.melvavio.newscore.socialcircles.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IBaseContract.ISocialCirclesSubmitPresenter
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.socialcircles.dialogfragment.CommentSubmitDialogFragment
import com.melvavio.newscore.utils.BitmapUtils
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.utils.ToastUtils

import kotlinx.android.synthetic.main.activity_social_circles_submit_layout.*

class SocialCirclesSubmitActivity : ViewActivity<ISocialCirclesSubmitPresenter>(), IBaseContract {

    // Read from the "thirdId" extra and passed unchanged as the first argument of requestData; it
    // is null when the extra is missing.
    private var zoneId: String? = null
    // Used only for the header text; a missing "title" extra makes it null, which initView shows
    // as an empty string.
    private var title: String? = ""
    
    // Each request code equals its slot's zero-based index, so one value serves as the picker
    // request code, as the index into loadBitmapList and the two view lists, and as the position
    // given to delImg.
    private var IMAGE_REQUEST_CODE_ONE = 0
    private val IMAGE_REQUEST_CODE_TWO = 1
    private val IMAGE_REQUEST_CODE_THREE = 2
    private val IMAGE_REQUEST_CODE_FOUR = 3
    private val IMAGE_REQUEST_CODE_FIVE = 4
    private val IMAGE_REQUEST_CODE_SIX = 5
    private val IMAGE_REQUEST_CODE_SEVEN = 6
    private val IMAGE_REQUEST_CODE_EIGHT = 7
    private val IMAGE_REQUEST_CODE_NINE = 8

    // Entry i holds the bitmap shown in slot i. Deleting never removes entries, so trailing nulls
    // can remain; they are left out of the list passed to requestData.
    private val loadBitmapList = ArrayList<Bitmap?>(9)
    // Picture views in slot order, filled by initView, so loadImgList[i] shows loadBitmapList[i].
    private val loadImgList = ArrayList<ImageView>(9)
    // Delete icons in the same slot order. A visible icon marks its slot as filled, and the slot
    // click handlers rely on that.
    private val loadImgCancelList = ArrayList<ImageView>(9)

    override fun getViewResId(): Int {
        return R.layout.activity_social_circles_submit_layout
    }

    // 初始化presenter
    override fun initPresenter(): ISocialCirclesSubmitPresenter {
        return SocialCirclesSubmitPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setActionBarColor(true)
        super.onCreate(savedInstanceState)
    }

    // The extras are read before initView runs so the header can show the title.
    override fun init() {
        zoneId = intent.getStringExtra("thirdId")
        title = intent.getStringExtra("title")
        initView()
        initEvent()
    }

    private fun initView() {
        tvTitleName.text = title ?: ""

        // The order of these adds fixes the slot index of each view, which must match the
        // request-code values above.
        loadImgList.add(ivPicOne)
        loadImgList.add(ivPicTwo)
        loadImgList.add(ivPicThree)
        loadImgList.add(ivPicFour)
        loadImgList.add(ivPicFive)
        loadImgList.add(ivPicSix)
        loadImgList.add(ivPicSeven)
        loadImgList.add(ivPicEight)
        loadImgList.add(ivPicNine)

        loadImgCancelList.add(ivPicCancelOne)
        loadImgCancelList.add(ivPicCancelTwo)
        loadImgCancelList.add(ivPicCancelThree)
        loadImgCancelList.add(ivPicCancelFour)
        loadImgCancelList.add(ivPicCancelFive)
        loadImgCancelList.add(ivPicCancelSix)
        loadImgCancelList.add(ivPicCancelSeven)
        loadImgCancelList.add(ivPicCancelEight)
        loadImgCancelList.add(ivPicCancelNine)

        // The notice dialog appears whenever the stored flag is false or absent. Nothing in this
        // activity sets the flag, so the dialog shows on every visit until other code sets it.
        val isPrivate = PreferenceUtil.getBoolean("submitPrivateKey", false)
        //判断是否显示隐私协议提示
        if (!isPrivate) {
            CommentSubmitDialogFragment.newInstance().show(supportFragmentManager, "CommentSubmitDialogFragment")
        }
    }


    private fun initEvent() {
        tvCancel.setOnClickListener {
            finishPager()
        }
        // The checks run in order and stop at the first failure, so only one toast shows per tap.
        tvSubmitBtn.setOnClickListener {
            //发表btn
            if (TextUtils.isEmpty(etTitle.text.toString())) {
                ToastUtils.toast(R.string.social_circles_submit_title_not_null_tips)
                return@setOnClickListener
            }
            // Both bounds are inclusive and count the characters in the field: a 5-character title
            // is rejected, while 6 and 30 characters are accepted.
            if (etTitle.text.length < 6 || etTitle.text.length > 30) {
                ToastUtils.toast(R.string.zone_push_title_length)
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(etContent.text.toString())) {
                ToastUtils.toast(R.string.social_circles_submit_content_not_null_tips)
                return@setOnClickListener
            }
            // The body needs at least 10 characters. An empty body has already been caught above,
            // so it gets its own message.
            if (etContent.text.length < 10) {
                ToastUtils.toast(R.string.zone_push_content_length)
                return@setOnClickListener
            }
            mPresenter.requestData(zoneId, etTitle.text.toString(), etContent.text.toString(), ArrayList(loadBitmapList.filterNotNull()))
        }
        ivPicOne.setOnClickListener {
            // A slot opens the picker only while its delete icon is hidden, meaning it is empty.
            // Taps on a filled slot are ignored, so an image can only be replaced by deleting it
            // first.
            if (ivPicCancelOne.visibility == View.GONE) {
                goAlbums(IMAGE_REQUEST_CODE_ONE)
            }
        }
        ivPicTwo.setOnClickListener {
            if (ivPicCancelTwo.visibility == View.GONE) {
                goAlbums(IMAGE_REQUEST_CODE_TWO)
            }
        }
        ivPicThree.setOnClickListener {
            if (ivPicCancelThree.visibility == View.GONE) {
                goAlbums(IMAGE_REQUEST_CODE_THREE)
            }
        }
        ivPicFour.setOnClickListener {
            if (ivPicCancelFour.visibility == View.GONE) {
                goAlbums(IMAGE_REQUEST_CODE_FOUR)
            }
        }
        ivPicFive.setOnClickListener {
            if (ivPicCancelFive.visibility == View.GONE) {
                goAlbums(IMAGE_REQUEST_CODE_FIVE)
            }
        }
        ivPicSix.setOnClickListener {
            if (ivPicCancelSix.visibility == View.GONE) {
                goAlbums(IMAGE_REQUEST_CODE_SIX)
            }
        }
        ivPicSeven.setOnClickListener {
            if (ivPicCancelSeven.visibility == View.GONE) {
                goAlbums(IMAGE_REQUEST_CODE_SEVEN)
            }
        }
        ivPicEight.setOnClickListener {
            if (ivPicCancelEight.visibility == View.GONE) {
                goAlbums(IMAGE_REQUEST_CODE_EIGHT)
            }
        }
        ivPicNine.setOnClickListener {
            if (ivPicCancelNine.visibility == View.GONE) {
                goAlbums(IMAGE_REQUEST_CODE_NINE)
            }
        }
        // Each delete icon passes its own slot index, which delImg uses as the point where the
        // shift starts.
        ivPicCancelOne.setOnClickListener {
            delImg(IMAGE_REQUEST_CODE_ONE)
        }

        ivPicCancelTwo.setOnClickListener {
            delImg(IMAGE_REQUEST_CODE_TWO)
        }

        ivPicCancelThree.setOnClickListener {
            delImg(IMAGE_REQUEST_CODE_THREE)
        }

        ivPicCancelFour.setOnClickListener {
            delImg(IMAGE_REQUEST_CODE_FOUR)
        }

        ivPicCancelFive.setOnClickListener {
            delImg(IMAGE_REQUEST_CODE_FIVE)
        }

        ivPicCancelSix.setOnClickListener {
            delImg(IMAGE_REQUEST_CODE_SIX)
        }

        ivPicCancelSeven.setOnClickListener {
            delImg(IMAGE_REQUEST_CODE_SEVEN)
        }
        ivPicCancelEight.setOnClickListener {
            delImg(IMAGE_REQUEST_CODE_EIGHT)
        }
        ivPicCancelNine.setOnClickListener {
            delImg(IMAGE_REQUEST_CODE_NINE)
        }
    }

    /**
     * 跳转到相册
     */
    private fun goAlbums(code: Int) {
        // Below API 19 it uses a generic content request filtered to image MIME types; from API 19
        // on it picks straight from the external image store. Either way the slot index goes out
        // as the request code and comes back in onActivityResult.
        val intent: Intent = if (Build.VERSION.SDK_INT < 19) {
            Intent(Intent.ACTION_GET_CONTENT)
                .apply {
                    type = "image/*"
                }
        } else {
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        }
        startActivityForResult(intent, code)
    }

    // The result code is not checked; the only thing that decides whether a slot is updated is
    // whether a URI came back.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker returns no data or no image URI, which leaves the slot unchanged.
        if (data?.data == null) {
            return
        }
        val showBitmap =
            BitmapUtils.getImage(mContext, data.data!!)

        // The branches differ only in the slot index. Each one shows the bitmap, shows the delete
        // icon and makes the next slot visible so another image can be added.
        if (requestCode == IMAGE_REQUEST_CODE_ONE) {
            ivPicOne.setImageBitmap(showBitmap)
            ivPicCancelOne.visibility = View.VISIBLE
            ivPicTwo.visibility = View.VISIBLE
            // If the list has no entry at this index yet, the bitmap is appended; otherwise it
            // overwrites the entry there. Example: after three picks the list is [a,b,c]. Deleting
            // slot 0 leaves [b,c,null], and picking slot 2 again then overwrites that null at
            // index 2.
            if (loadBitmapList.size <= IMAGE_REQUEST_CODE_ONE) {
                loadBitmapList.add(showBitmap)
            } else {
                loadBitmapList[IMAGE_REQUEST_CODE_ONE] = showBitmap
            }
        } else if (requestCode == IMAGE_REQUEST_CODE_TWO) {
            ivPicTwo.setImageBitmap(showBitmap)
            ivPicCancelTwo.visibility = View.VISIBLE
            ivPicThree.visibility = View.VISIBLE
            if (loadBitmapList.size <= IMAGE_REQUEST_CODE_TWO) {
                loadBitmapList.add(showBitmap)
            } else {
                loadBitmapList[IMAGE_REQUEST_CODE_TWO] = showBitmap
            }
        } else if (requestCode == IMAGE_REQUEST_CODE_THREE) {
            ivPicThree.setImageBitmap(showBitmap)
            ivPicCancelThree.visibility = View.VISIBLE
            ivPicFour.visibility = View.VISIBLE
            if (loadBitmapList.size <= IMAGE_REQUEST_CODE_THREE) {
                loadBitmapList.add(showBitmap)
            } else {
                loadBitmapList[IMAGE_REQUEST_CODE_THREE] = showBitmap
            }
        } else if (requestCode == IMAGE_REQUEST_CODE_FOUR) {
            ivPicFour.setImageBitmap(showBitmap)
            ivPicCancelFour.visibility = View.VISIBLE
            ivPicFive.visibility = View.VISIBLE
            if (loadBitmapList.size <= IMAGE_REQUEST_CODE_FOUR) {
                loadBitmapList.add(showBitmap)
            } else {
                loadBitmapList[IMAGE_REQUEST_CODE_FOUR] = showBitmap
            }
        } else if (requestCode == IMAGE_REQUEST_CODE_FIVE) {
            ivPicFive.setImageBitmap(showBitmap)
            ivPicCancelFive.visibility = View.VISIBLE
            ivPicSix.visibility = View.VISIBLE
            if (loadBitmapList.size <= IMAGE_REQUEST_CODE_FIVE) {
                loadBitmapList.add(showBitmap)
            } else {
                loadBitmapList[IMAGE_REQUEST_CODE_FIVE] = showBitmap
            }
        } else if (requestCode == IMAGE_REQUEST_CODE_SIX) {
            ivPicSix.setImageBitmap(showBitmap)
            ivPicCancelSix.visibility = View.VISIBLE
            ivPicSeven.visibility = View.VISIBLE
            if (loadBitmapList.size <= IMAGE_REQUEST_CODE_SIX) {
                loadBitmapList.add(showBitmap)
            } else {
                loadBitmapList[IMAGE_REQUEST_CODE_SIX] = showBitmap
            }
        } else if (requestCode == IMAGE_REQUEST_CODE_SEVEN) {
            ivPicSeven.setImageBitmap(showBitmap)
            ivPicCancelSeven.visibility = View.VISIBLE
            ivPicEight.visibility = View.VISIBLE
            if (loadBitmapList.size <= IMAGE_REQUEST_CODE_SEVEN) {
                loadBitmapList.add(showBitmap)
            } else {
                loadBitmapList[IMAGE_REQUEST_CODE_SEVEN] = showBitmap
            }
        } else if (requestCode == IMAGE_REQUEST_CODE_EIGHT) {
            ivPicEight.setImageBitmap(showBitmap)
            ivPicCancelEight.visibility = View.VISIBLE
            ivPicNine.visibility = View.VISIBLE
            if (loadBitmapList.size <= IMAGE_REQUEST_CODE_EIGHT) {
                loadBitmapList.add(showBitmap)
            } else {
                loadBitmapList[IMAGE_REQUEST_CODE_EIGHT] = showBitmap
            }
        } else if (requestCode == IMAGE_REQUEST_CODE_NINE) {
            // Slot nine is the last one, so there is no further slot to reveal.
            ivPicNine.setImageBitmap(showBitmap)
            ivPicCancelNine.visibility = View.VISIBLE
            if (loadBitmapList.size <= IMAGE_REQUEST_CODE_NINE) {
                loadBitmapList.add(showBitmap)
            } else {
                loadBitmapList[IMAGE_REQUEST_CODE_NINE] = showBitmap
            }
        }
    }

    // Closes the gap left by a deleted image, then redraws every slot that has an entry in the
    // list. The list's size never shrinks, so it stays at most 9 and all indexes into the view
    // lists stay in range.
    private fun delImg(position: Int) {
        // Only elements are reassigned, never added or removed, so iterating while writing is
        // allowed. Because the loop goes upward, index + 1 is read before it is overwritten.
        // Example: [a,b,c] with position 1 becomes [a,c,null].
        loadBitmapList.forEachIndexed { index, _ ->
            if (index >= position) {
                if (index == loadBitmapList.size - 1) {
                    loadBitmapList[index] = null
                } else {
                    loadBitmapList[index] = loadBitmapList[index + 1]
                }
            }
        }
        // Only slots that have a list entry are redrawn. A null entry becomes the visible "add"
        // slot with the placeholder icon, and the slot after it is hidden. Example: [b,c,null]
        // shows b and c, slot 2 as empty, and hides slot 3.
        loadBitmapList.forEachIndexed { index, bitmap ->
            if (bitmap != null) {
                loadImgList[index].setImageBitmap(bitmap)
                loadImgCancelList[index].visibility = View.VISIBLE
            } else {
                ImageLoaderUtils.setImageResId(R.mipmap.icon_chuantu, loadImgList[index])
                loadImgCancelList[index].visibility = View.GONE
                // the last slot has no following slot to hide
                if (index + 1 < loadImgList.size) {
                    loadImgList[index + 1].visibility = View.GONE
                    loadImgCancelList[index + 1].visibility = View.GONE
                }
            }
        }
    }

    // Called when the presenter starts the request; the overlay covers the form while it is busy.
    override fun loading() {
        rl_loading_content.visibility = View.VISIBLE
    }

    // Called on success: the overlay is hidden and the screen closes.
    override fun responseData() {
        rl_loading_content.visibility = View.GONE
        finish()
    }

    // On failure only the overlay is hidden, so the title, body and images stay in place for
    // another try.
    override fun onError() {
        rl_loading_content.visibility = View.GONE
    }

    // The back key is handled on ACTION_DOWN and returns true to consume it, so back goes through
    // the same unsaved-input check as the cancel button instead of closing the screen directly.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event != null && event.action == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
            finishPager()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun finishPager() {
        // Stays true only when every bitmap entry is null, so slots emptied by delImg count as no
        // images.
        var isEmpty = true
        loadBitmapList.forEach {
            if (it != null) {
                isEmpty = false
            }
        }
        // The screen closes at once only when title, body and images are all empty; any input at
        // all leads to the confirmation dialog.
        if (TextUtils.isEmpty(etTitle.text) && TextUtils.isEmpty(etContent.text) && isEmpty) {
            finish()
        } else {
            cancleSubmit()
        }
    }

    /**
     * 取消编辑提示窗口
     */
    private fun cancleSubmit() {
        // Confirmation dialog shown before discarding input: "not" closes the dialog and keeps
        // editing, "yes" closes the activity.
        val builder = AlertDialog.Builder(mContext, R.style.AlertDialog)
        val dialog = builder.create()
        val dialogView = View.inflate(mContext, R.layout.dialog_social_circles_cancle_layout, null)
        val tvCancle = dialogView.findViewById<TextView>(R.id.tvCancelNotBtn)
        val tvOk = dialogView.findViewById<TextView>(R.id.tvCancelYesBtn)
        tvCancle.setOnClickListener {
            dialog.dismiss()
        }

        tvOk.setOnClickListener {
            finish()
        }
        // The dialog cannot be cancelled, so back presses and taps outside it do not close it; the
        // user must pick one of the two buttons.
        dialog.setCancelable(false)
        dialog.show()
        // The custom layout is set on the window after show(), so it replaces the layout
        // AlertDialog puts in place when it is first created.
        val window = dialog.window
        if (null != window) {
            window.setContentView(dialogView)
        }
    }
}
