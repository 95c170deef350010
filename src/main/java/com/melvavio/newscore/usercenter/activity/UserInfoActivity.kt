/*
 * Shows and edits the signed-in user's profile. Every displayed value is read from
 * MyApp.userInfo.user, and onResume refreshes the avatar, phone and nickname so that changes made
 * in the screens it starts appear on return. Changing the avatar runs as a chain: a bottom dialog
 * offers the album or a star picker, and the picked image goes to a system crop screen that writes
 * a 124 by 124 PNG to a temp file. A successful crop hands that file's Uri to the presenter for
 * upload. The presenter reports back through loading, responseData and onError, which toggle the
 * loading overlay.
 */
package com.melvavio.newscore.usercenter.activity

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.melvavio.data.bean.userinfobean.UserInfoBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.utils.FileUtils
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.utils.ToastUtils
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.saveUserInfo

class UserInfoActivity : ViewActivity<IBaseContract.IUserInfoPresenter>(), IBaseContract {

    /**
     * Request codes that onActivityResult uses to tell the album pick from the crop result, so the
     * two values must stay distinct.
     */
    private   val IMAGE_REQUEST_CODE = 1
    private   val RESIZE_REQUEST_CODE = 2
    /**
     * Temp file target for the crop, set in clipperBigPic and later passed both to the upload and
     * to FileUtils.delTempFile.
     */
    private var loadImgUri: Uri? = null


    override fun getViewResId(): Int {
        return R.layout.activity_user_info_layout
    }

    override fun initPresenter(): IBaseContract.IUserInfoPresenter {
        return UserInfoPresenter(this)
    }

    override fun init(){
        initView()
        initEvent()
    }

    private fun initView(){
        findViewById<TextView>(R.id.public_txt_title).text = getStr(R.string.profile)
        // A passEmp of 0 selects the create-password label, and any other value selects the modify
        // label; for example, passEmp 1 shows modify_password.
        findViewById<TextView>(R.id.tvPassWord).text = getStr(
            if (MyApp.userInfo.user.passEmp != 0){
                R.string.modify_password
            }else{
                R.string.modify_password_create
            }
        )
    }

    private fun initEvent(){
        findViewById<ImageView>(R.id.public_img_back).setOnClickListener {
            finish()
        }

        findViewById<RelativeLayout>(R.id.modify_avatar).setOnClickListener {
            showPopuWidows()
        }

        findViewById<RelativeLayout>(R.id.rl_nickname).setOnClickListener {
            // Nickname editing is blocked only for experts (expertsStatus 1) whose nickName
            // already differs from their userId, so an expert whose nickName still equals the
            // userId may set one.
            if (MyApp.userInfo.user.userId != MyApp.userInfo.user.nickName
                    && MyApp.userInfo.user.expertsStatus == 1){
                ToastUtils.toast(R.string.ExpertName_not_modifiable)
            }else{
                startActivity(Intent(this, UserNickNameModifyActivity::class.java))
            }
        }

        findViewById<RelativeLayout>(R.id.rl_modifypass).setOnClickListener {
            // The type extra is true exactly when passEmp is 0, which is the same case that shows
            // the create-password label.
            startActivity(Intent(this, UserPasswordModifyActivity::class.java).putExtra("type", MyApp.userInfo.user.passEmp == 0))
        }

         findViewById<TextView>(R.id.tv_logout).setOnClickListener {
             outDialog()
         }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen, so a nickname or avatar saved elsewhere into
        // MyApp.userInfo is shown without a restart.
        ImageLoaderUtils.load(mContext, MyApp.userInfo.user.imageSrc.isEmptyDef(), R.mipmap.center_head,
            findViewById(R.id.head_portrait))
        findViewById<TextView>(R.id.tv_account_real).text = MyApp.userInfo.user.phoneNum.isEmptyDef()
        findViewById<TextView>(R.id.tv_nickname).text = MyApp.userInfo.user.nickName.isEmptyDef()
    }

    override fun responseData() {
        // Called by the presenter after a successful upload, whether or not the follow-up
        // user-info refresh succeeded; it also deletes the cropped temp file.
        findViewById<RelativeLayout>(R.id.rl_loading_content).visibility = View.GONE
        ImageLoaderUtils.load(mContext, MyApp.userInfo.user.imageSrc.isEmptyDef(), R.mipmap.center_head,
            findViewById(R.id.head_portrait))
        FileUtils.delTempFile(loadImgUri)
    }

    override fun loading() {
        findViewById<RelativeLayout>(R.id.rl_loading_content).visibility = View.VISIBLE
    }

    override fun onError() {
        findViewById<RelativeLayout>(R.id.rl_loading_content).visibility = View.GONE
    }

    private fun outDialog(){
        val dialog = AlertDialog.Builder(this, R.style.AppThemeDialog)
        dialog.setCancelable(false)
        dialog.setTitle("")
        dialog.setMessage(R.string.logout)
        dialog.setPositiveButton(R.string.about_confirm
        ) { dialog, _ ->
            dialog.dismiss()
            // Logging out replaces the stored user info with an empty UserInfoBean and raises
            // MyApp.userLoginChanger before closing this screen.
            saveUserInfo(UserInfoBean())
            MyApp.userLoginChanger = true
            this.finish()
        }
        dialog.setNegativeButton(R.string.about_cancel
        ) { dialog, _-> dialog.cancel() }
        dialog.create().show()
    }

    /**
     * 打开头像选择对话框
     */
    private fun showPopuWidows() {
        // The dialog is shown before its window is adjusted and given the custom layout, because
        // an AlertDialog installs its own content when first shown and would replace content set
        // earlier.
        val dialog = AlertDialog.Builder(this, R.style.AlertDialog).create()
        dialog.show()
        val window = dialog.window
        val inflate: View = View.inflate(this, R.layout.dialog_user_info_headimg_select, null)
        val mTv_album: Button = inflate.findViewById(R.id.picture_selector_pick_picture_btn)
        val cancelBtn: Button = inflate.findViewById(R.id.picture_selector_cancel_btn)
        val tvChoseStartPhoto: Button = inflate.findViewById(R.id.tv_chose_start_photo)
        mTv_album.setOnClickListener{
            dialog.dismiss()
            goAlbums()
        }
        tvChoseStartPhoto.setOnClickListener {
            dialog.dismiss()
            this@UserInfoActivity.startActivity(Intent(this, UserCenterStarSelectionActivity::class.java))
        }
        cancelBtn.setOnClickListener {
            dialog.dismiss() }
        // Zero decor padding with MATCH_PARENT width lets the picker span the full screen width,
        // while the height wraps the inflated layout.
        if (window != null) {
            window.decorView.setPadding(0, 0, 0, 0)
            val lp = window.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = lp
        }
        dialog.window?.setContentView(inflate)
    }


    /**
     * 打开相册
     */
    private fun goAlbums() {
        val intent: Intent
        // Below API 19 a generic image GET_CONTENT is used, and newer versions pick straight from
        // MediaStore external images; either way the result returns under IMAGE_REQUEST_CODE.
        if (Build.VERSION.SDK_INT < 19) { //打开相册
            intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"
        } else {
            intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        }
        startActivityForResult(intent, IMAGE_REQUEST_CODE)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result that carries no Intent is ignored, for the crop code as well as the album
        // code.
        if (data == null) return else {
            when (requestCode){
                //相册内容
                IMAGE_REQUEST_CODE -> {
                    clipperBigPic(data.data)
                }
                //裁切图片
                RESIZE_REQUEST_CODE ->{
                    // The upload reads the file the crop screen wrote to loadImgUri, not the
                    // returned Intent, so clipperBigPic must have set loadImgUri before this
                    // result arrives. A cancelled crop uploads nothing.
                    if (resultCode == RESULT_OK) mPresenter.upLoadingHeadImg(loadImgUri)
                }
            }
        }
    }

    //裁剪大图
    private fun clipperBigPic(uri: Uri?) {
        // Requests a square 1:1 crop scaled to 124 by 124 and saved as PNG into a new file from
        // FileUtils.createImageFile. That file's Uri is stored in loadImgUri before the crop
        // starts, so the later result can find it.
        val intent = Intent("com.android.camera.action.CROP")
        intent.setDataAndType(uri, "image/*")
        intent.putExtra("crop", true)
        intent.putExtra("aspectX", 1)
        intent.putExtra("aspectY", 1)
        intent.putExtra("outputX", 124)
        intent.putExtra("outputY", 124)
        intent.putExtra("scale", true)
        loadImgUri = FileUtils.createImageFile(this, true)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, loadImgUri)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString())
        startActivityForResult(intent, RESIZE_REQUEST_CODE)
    }
}
