/*
 * Lets the user replace a group's image and upload it. init reads the "groupEditInfo" parcelable,
 * shows the current room image and wires the buttons. Camera or album input goes through a crop
 * activity that writes to cropImgUri; only a successful crop copies that Uri into chargeImgUri.
 * Tapping "complete" passes that Uri with roomId and adminId to the presenter. The presenter then
 * calls loading, responseData or onError to show or hide the progress dialog, and a success
 * deletes the temp file and closes the screen.
 */
package com.melvavio.newscore.groupcenter.activity

import android.Manifest
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.melvavio.data.bean.groupbean.GroupEditParameter
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.utils.FileUtils
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.utils.ToastUtils

class GroupImgEditActivity : ViewActivity<IBaseContract.IGroupImgEditPresenter>(), IBaseContract {

    /**
     * Built in initView, which init runs before any click can start an upload, so loading,
     * responseData and onError always find it set.
     */
    private lateinit var progressBar: ProgressDialog

    /**
     * Stays null when the extra is missing, and then roomImg, roomId and adminId all reach their
     * callers as null.
     */
    private var groupEditParameter: GroupEditParameter? = null

    override fun getViewResId(): Int {
        return R.layout.activity_group_img_edit_layout
    }

    /**
     * Codes 1 to 3 tell the startActivityForResult returns apart in onActivityResult; code 4 is
     * used only for the camera permission request.
     */
    private val IMAGE_REQUEST_CODE = 1

    private val TAKE_PHOTO_REQUEST = 2

    private val RESIZE_REQUEST_CODE = 3

    private val RESULT_CODE_STARTCAMERA: Int = 4

    /**
     * The intent is read before initView because initView loads the room image from
     * groupEditParameter.
     */
    override fun init() {
        if (intent != null)
            groupEditParameter = intent.getParcelableExtra("groupEditInfo")
        initView()
        initEvent()
    }

    override fun initPresenter(): IBaseContract.IGroupImgEditPresenter {
        return GroupImgEditPresenter(this)
    }

    private fun initView() {
        findViewById<TextView>(R.id.public_txt_left_title).visibility = View.VISIBLE
        findViewById<TextView>(R.id.public_txt_title).text = getStr(R.string.group_img_edit_title_txt)
        findViewById<ImageView>(R.id.public_btn_add).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.right_tv).visibility = View.VISIBLE
        findViewById<TextView>(R.id.right_tv).text = getStr(R.string.complete)
        val mContext = getMContext()
        ImageLoaderUtils.load(mContext,isEmptyDef(groupEditParameter?.roomImg),R.mipmap.group_img_bg_def,findViewById<ImageView>(R.id.iv_group_img))
        // Not cancelable, so it stays on screen during an upload until responseData or onError
        // dismisses it.
        progressBar = ProgressDialog(this)
        progressBar.setCancelable(false)
        progressBar.setMessage(getStr(R.string.feedback_submiting_txt))
    }

    private fun initEvent() {
        findViewById<ImageView>(R.id.public_img_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.public_txt_left_title).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.right_tv).setOnClickListener {
            // chargeImgUri stays null until a crop has succeeded, and the presenter then shows a
            // toast instead of uploading.
            mPresenter.requestData(chargeImgUri,groupEditParameter?.roomId, groupEditParameter?.adminId)
        }
        findViewById<LinearLayout>(R.id.ll_group_img_charge).setOnClickListener { showPopuWidows() }
    }

    /**
     * A cancelled or failed crop leaves the previously cropped Uri here, so "complete" still
     * uploads that earlier image.
     */
    private var chargeImgUri: Uri? = null

    /**
     * Reassigned each time a crop starts; it becomes chargeImgUri only when the crop returns
     * RESULT_OK.
     */
    private var cropImgUri: Uri? = null

    /**
     * Each of the three buttons dismisses the dialog before acting, and the window is stretched to
     * full width with no padding.
     */
    private fun showPopuWidows() {
        val alertDialog = AlertDialog.Builder(this, R.style.AlertDialog).create()
        val view = View.inflate(getMContext(), R.layout.dialog_group_img_edit_select, null)
        view.findViewById<Button>(R.id.bt_photograph).setOnClickListener {
            alertDialog.dismiss()
            goPhoto()
        }
        view.findViewById<Button>(R.id.tv_chose_photo).setOnClickListener {
            alertDialog.dismiss()
            goAlbums()
        }
        view.findViewById<Button>(R.id.picture_selector_cancel_btn).setOnClickListener { alertDialog.dismiss() }
        val window = alertDialog.window
        if (window != null) {
            window.decorView.setPadding(0, 0, 0, 0)
            val layoutParams = window.attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = layoutParams
        }
        alertDialog.show()
        // The custom view is set after show() because AlertDialog installs its own layout when
        // first shown, which would replace a view set earlier.
        alertDialog.window?.setContentView(view)
    }

    // 请求咋相机权限
    private fun goPhoto() {
        // When permission is missing, the request result goes to onRequestPermissionsResult, which
        // opens the camera itself once access is granted.
        if (ContextCompat.checkSelfPermission(getMContext(),
                        Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            // No EXTRA_OUTPUT is passed, so the camera returns only a small thumbnail Bitmap under
            // the "data" extra.
            val cemeraintent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            startActivityForResult(cemeraintent, TAKE_PHOTO_REQUEST)
        } else {
            ActivityCompat.requestPermissions(this,
                    kotlin.arrayOf<String>(Manifest.permission.CAMERA),
                    RESULT_CODE_STARTCAMERA
            )
        }
    }

    // 打开本地相册
    private fun goAlbums() {
        // Both intents return the chosen image as a Uri in data.data, which the IMAGE_REQUEST_CODE
        // branch sends on to the crop.
        val intent: Intent = if (Build.VERSION.SDK_INT < 19) {
            val intent1 = Intent(Intent.ACTION_GET_CONTENT)
            intent1.type = "image/*"
            intent1
        } else {
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        }
        startActivityForResult(intent, IMAGE_REQUEST_CODE)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result that comes back without a data intent is dropped here, which covers most
        // cancellations.
        if (data == null) {
            return
        }
        // The camera and album branches do not check resultCode; they rely only on the returned
        // data being present.
        if (requestCode == TAKE_PHOTO_REQUEST) {
            if (data.extras != null) {
                val extra = data.extras
                val bitmap = extra!!.getParcelable<Bitmap>("data")
                // insertImage saves the thumbnail to the media store and returns its Uri string,
                // or null on failure; a null path skips the crop.
                val path = if (bitmap == null) null else MediaStore.Images.Media.insertImage(contentResolver, bitmap, null, null)
                if (path != null) clipperBigPic(Uri.parse(path))
            }
        } else if (requestCode == IMAGE_REQUEST_CODE) {
            clipperBigPic(data.data)
        } else if (requestCode == RESIZE_REQUEST_CODE && resultCode == RESULT_OK) {//加载图片
            // The crop activity wrote its output to cropImgUri, so that file becomes the upload
            // source and the preview.
            chargeImgUri = cropImgUri
            findViewById<ImageView>(R.id.iv_group_img).setImageURI(chargeImgUri)
        }
    }

    private fun clipperBigPic(uri: Uri?) {
        // Asks a crop activity for a 1:1 image scaled to 124x124, written to cropImgUri.
        val intent = Intent("com.android.camera.action.CROP")
        intent.setDataAndType(uri, "image/*")
        intent.putExtra("crop", true)
        intent.putExtra("aspectX", 1)
        intent.putExtra("aspectY", 1)
        intent.putExtra("outputX", 124)
        intent.putExtra("outputY", 124)
        intent.putExtra("scale", true)
        // The file name is fixed, so each crop overwrites the previous result in the app's
        // external Downloads directory.
        cropImgUri =
                Uri.parse("file:///${MyApp.mActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path}/wjj_small.jpg")
        intent.putExtra("output", cropImgUri)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString())
        startActivityForResult(intent, RESIZE_REQUEST_CODE)
    }

    override fun onRequestPermissionsResult(permsRequestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(permsRequestCode, permissions, grantResults)
        if (permsRequestCode == RESULT_CODE_STARTCAMERA) {
            // An empty grantResults array, as happens when the request is interrupted, is treated
            // like a denial and shows the tip toast.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val cemeraintent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                startActivityForResult(cemeraintent, TAKE_PHOTO_REQUEST)
            } else {
                ToastUtils.toast(R.string.group_edit_img_permission_tips)
            }
        }
    }

    override fun loading() {
        progressBar.show()
    }

    /**
     * Called after a reply with code "200". The cropped temp file is deleted before the screen
     * closes.
     */
    override fun responseData() {
        progressBar.dismiss()
        FileUtils.delTempFile(chargeImgUri)
        finish()
    }

    /**
     * The screen and chargeImgUri stay as they are, so the user can tap "complete" again to retry.
     */
    override fun onError() {
        progressBar.dismiss()
    }

}
