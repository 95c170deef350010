/*
 * Collects feedback text, an optional contact and up to three picked pictures, and sends them
 * through the presenter. It also fetches customer-service QQ info on demand. Each request carries
 * a type code, SUBMIT_INFO or QQ_INFO, and the callbacks receive the same code. They toggle the
 * loading cover and decide what follows: a finished submit closes the screen, fetched QQ info is
 * cached and opened, and a failed QQ fetch falls back to the general online-service jump. Picked
 * images are copied into app files and shown as thumbnails.
 */
package com.melvavio.newscore.usercenter.activity

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.melvavio.data.bean.userinfobean.qqinfobean.QQFansInfoBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.dip2px
import com.melvavio.newscore.getStr
import com.melvavio.newscore.utils.FileUtils
import com.melvavio.newscore.utils.OnLineServiceJump
import com.melvavio.newscore.utils.ToastUtils
import java.io.File

/**
 * 意见反馈-提交页面 : 反馈内容、联系方式和图片
 */
class UserFeedBackSubmitActivity : ViewActivity<IBaseContract.IUserFeedBackSubmitPresenter>(), IBaseContract {

    /**
     * These type codes go out with each presenter request and come back in the callbacks, which
     * branch on them.
     */
    private val SUBMIT_INFO = 1//提交反馈
    private val QQ_INFO = 2//获取客服QQ信息
    /**
     * Request code matched in onActivityResult to recognise the gallery pick.
     */
    private val IMAGE_REQUEST_CODE = 3//相册
    private val MAX_IMG = 3//最多图片数
    private val picFiles = ArrayList<File>()
    private var mQQFansInfoBean: QQFansInfoBean? = null

    override fun initPresenter(): IBaseContract.IUserFeedBackSubmitPresenter {
        return UserFeedBackSubmitPresenter(this)
    }

    override fun getViewResId(): Int {
        return R.layout.activity_user_feedback_submit_layout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The action bar colour is set before super.onCreate runs.
        setActionBarColor(true)
        super.onCreate(savedInstanceState)
    }

    override fun init() {
        // 从帮助页面进入时带有问题标题
        val title = intent.getStringExtra("title")
        findViewById<TextView>(R.id.public_txt_title).text =
            if (TextUtils.isEmpty(title)) getStr(R.string.user_feedback_submit_title) else title
        findViewById<ImageView>(R.id.public_img_back).setOnClickListener { finish() }

        findViewById<ImageView>(R.id.ivAddImg).setOnClickListener {
            startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), IMAGE_REQUEST_CODE)
        }

        findViewById<TextView>(R.id.tvSubmitBtn).setOnClickListener {
            val txt = findViewById<EditText>(R.id.etFeedBack).text.toString().trim()
            // Only the feedback text is required; the contact may be empty and pictures are
            // optional.
            if (TextUtils.isEmpty(txt)) {
                ToastUtils.toast(R.string.user_feedback_submit_empty_tips)
                return@setOnClickListener
            }
            mPresenter.upLoadFeedBack(SUBMIT_INFO, txt, findViewById<EditText>(R.id.etContact).text.toString(), picFiles)
        }

        //联系客服
        findViewById<TextView>(R.id.tvCustomerQQ).setOnClickListener {
            // The first tap fetches the info and responseData opens QQ with it; later taps reuse
            // the cached bean without a request.
            if (mQQFansInfoBean == null) {
                mPresenter.requestQQInfo(QQ_INFO)
            } else {
                OnLineServiceJump.joinQQFriends(mContext, mQQFansInfoBean?.data?.qqCustomerServiceNum)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick carries no data, so nothing is added.
        if (requestCode == IMAGE_REQUEST_CODE && data?.data != null) {
            addImage(data.data!!)
        }
    }

    /**
     * 把选中的图片复制到应用图片目录，显示缩略图
     */
    private fun addImage(uri: Uri) {
        // If either the target file or the input stream is null, the method returns with no file
        // recorded and no thumbnail.
        val file = FileUtils.getImgFilePath(mContext, false) ?: return
        val input = contentResolver.openInputStream(uri) ?: return
        // use closes both streams even if the copy throws.
        input.use { inp -> file.outputStream().use { inp.copyTo(it) } }
        // The file is recorded only after the copy has finished.
        picFiles.add(file)

        val size = mContext.dip2px(64f)
        val imageView = ImageView(mContext)
        imageView.layoutParams = LinearLayout.LayoutParams(size, size).apply { marginEnd = mContext.dip2px(8f) }
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.setImageBitmap(file.inputStream().use { BitmapFactory.decodeStream(it) })
        val llImgContent = findViewById<LinearLayout>(R.id.llImgContent)
        // Inserting at childCount - 1 puts each new picture before the container's last child, so
        // thumbnails stay in pick order ahead of it.
        llImgContent.addView(imageView, llImgContent.childCount - 1)
        // With MAX_IMG at 3, the add button stays visible after the first and second pictures and
        // hides after the third.
        findViewById<ImageView>(R.id.ivAddImg).visibility = if (picFiles.size < MAX_IMG) View.VISIBLE else View.GONE
    }

    override fun responseData() {
    }

    override fun responseData(type: Int) {
        // The loading cover is hidden for every type before the branch.
        findViewById<RelativeLayout>(R.id.rl_loading_content).visibility = View.GONE
        if (type == SUBMIT_INFO) {
            finish()
        } else if (type == QQ_INFO) {
            mQQFansInfoBean = mPresenter.getQQFansInfo()
            OnLineServiceJump.joinQQFriends(mContext, mQQFansInfoBean?.data?.qqCustomerServiceNum)
        }
    }

    override fun loading(type: Int) {
        findViewById<RelativeLayout>(R.id.rl_loading_content).visibility = View.VISIBLE
    }

    override fun onError(type: Int) {
        findViewById<RelativeLayout>(R.id.rl_loading_content).visibility = View.GONE
        // A failed submit only hides the cover and leaves the screen open; a failed QQ fetch falls
        // back to the online-service jump.
        if (type == QQ_INFO) OnLineServiceJump.onLineServiceJump(mContext)
    }
}
