/*
 * Shows a group's details after it is created or joined, and lets the user edit the group or
 * change its avatar. On every resume it asks the presenter for the group info, using the room id
 * from the launching Intent and the current user's id. The presenter reports back through loading,
 * responseData, noData and onError, passing the type code it was given, which tells an info load
 * from an avatar upload. A successful info load fills the views and builds the GroupEditParameter
 * that every edit screen receives. Changing the avatar goes from the dialog to the camera or
 * album, then through onActivityResult to an upload by the presenter.
 */
package com.melvavio.newscore.groupcenter.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.provider.MediaStore
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.melvavio.data.bean.groupbean.GroupEditParameter
import com.melvavio.data.bean.groupbean.GroupInfoUserParameter
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IBaseContract.IGroupCreateJoinPresenter
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.groupcenter.fragment.GroupMsgLiveAnimActivity
import com.melvavio.newscore.utils.DateUtil
import com.melvavio.newscore.utils.FileUtils
import com.melvavio.newscore.utils.ToastUtils
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef

import java.io.Serializable

/**
 * 创建和入群页面
 */
class GroupCreateJoinActivity : ViewActivity<IGroupCreateJoinPresenter>(),IBaseContract{

    override fun initPresenter(): IGroupCreateJoinPresenter {
        return GroupCreateJoinPresenter(this)
    }

    /**
     * Group id read from the "groupRoomId" extra in init; it stays 0 when the extra is absent.
     */
    private var roomId: Int = 0
    /**
     * REQUEST_CODE_INFO (0) and REQUEST_CODE_IMG (1) are the type codes handed to the presenter
     * and echoed back, so the callbacks can tell an info load (loading overlay) from an avatar
     * upload (progress dialog).
     */
    private var REQUEST_CODE_INFO = 0
    private val REQUEST_CODE_IMG = 1
    private lateinit var progressBar: ProgressDialog
    /**
     * Stays null until the first successful info response, so edit screens opened before then
     * receive a null "groupEditInfo" extra.
     */
    private var groupEditParameter: GroupEditParameter? = null
    /**
     * Avatar image shown and uploaded when RESIZE_REQUEST_CODE returns; after a successful upload
     * it is passed to FileUtils.delTempFile.
     */
    private var chargeImgUri: Uri? = null

    /**
     * Request codes for startActivityForResult and requestPermissions; onActivityResult and
     * onRequestPermissionsResult dispatch on them.
     */
    private val IMAGE_REQUEST_CODE = 1
    private val TAKE_PHOTO_REQUEST = 2
    private val RESIZE_REQUEST_CODE = 3
    private val RESULT_CODE_STARTCAMERA = 4

    @SuppressLint("SetTextI18n")
    override fun init() {
        intent?.run {
            roomId = getIntExtra("groupRoomId",0)
        }
        // initView must run before anything can call loading with the upload type, because
        // progressBar is lateinit and is only assigned there.
        initView()
        initEvent()
    }

    override fun getViewResId(): Int {
        return R.layout.activity_group_create_join_layout
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        findViewById<TextView>(R.id.public_txt_left_title).visibility = View.VISIBLE
        findViewById<TextView>(R.id.public_txt_title).text = getStr(R.string.create_group_popu_item_txt)
        findViewById<ImageView>(R.id.public_btn_add).visibility = View.INVISIBLE

        progressBar = ProgressDialog(this)
        // Not cancelable, so the user cannot dismiss it while an upload is in progress; it is
        // dismissed only in responseData or onError.
        progressBar.setCancelable(false)
        progressBar.setMessage(getStr(R.string.feedback_submiting_txt))
    }

    private fun initEvent() {
        findViewById<ImageView>(R.id.public_img_back).setOnClickListener{ finish() }
        findViewById<TextView>(R.id.public_txt_left_title).setOnClickListener{ finish() }
        //群头像修改
        findViewById<LinearLayout>(R.id.ll_group_img_charge).setOnClickListener{ showPopuWidows() }

        //群介绍修改
        findViewById<TextView>(R.id.rv_group_create_desc).setOnClickListener {
            val intent = Intent(getMContext(),GroupDescEditActivity::class.java)
            intent.putExtra("groupEditInfo",groupEditParameter as Parcelable?)
            startActivity(intent)
        }

        //群昵称修改
        findViewById<RelativeLayout>(R.id.rl_group_nick).setOnClickListener {
            val intent = Intent(getMContext(),GroupNameEditActivity::class.java)
            intent.putExtra("type",0)
            intent.putExtra("groupEditInfo",groupEditParameter as Parcelable?)
            startActivity(intent)
        }

        //我的名字修改
        findViewById<RelativeLayout>(R.id.rl_group_nick_me).setOnClickListener {
            val intent = Intent(getMContext(),GroupNameEditActivity::class.java)
            intent.putExtra("type",1)
            intent.putExtra("groupEditInfo",groupEditParameter as Parcelable?)
            startActivity(intent)
        }

        //加群方式修改
        findViewById<RelativeLayout>(R.id.rl_group_style).setOnClickListener {
            val intent = Intent(getMContext(),GroupChooseJoinStyleActivity::class.java)
            intent.putExtra("groupEditInfo",groupEditParameter as Parcelable?)
            startActivity(intent)
        }

        //加入群聊
        findViewById<TextView>(R.id.tv_group_join).setOnClickListener {
            val intent = Intent(getMContext(),GroupMsgLiveAnimActivity::class.java)
            // Both extras are null if the info has not loaded yet; finish removes this screen, so
            // Back from the chat does not return here.
            intent.putExtra("groupRoomId",groupEditParameter?.roomId as Serializable?)
            intent.putExtra("groupName",groupEditParameter?.roomName)
            startActivity(intent)
            finish();
        }
    }

    override fun onResume() {
        super.onResume()
        // Loading in onResume rather than init makes the screen reload after returning from any
        // edit screen, so edited values show up.
        initData()
    }

    /**
     * 群相关信息请求
     */
    private fun initData() {
        mPresenter?.requestData(REQUEST_CODE_INFO, GroupInfoUserParameter(roomId,MyApp.userInfo.user.userId))
    }

    /**
     * Chooses the indicator by type, e.g. an upload sent with REQUEST_CODE_IMG (1) shows the modal
     * progress dialog, while 0 shows the inline loading layout.
     */
    override fun loading(type: Int) {
        if (type == REQUEST_CODE_INFO){
            findViewById<RelativeLayout>(R.id.rl_loading_content).visibility = View.VISIBLE
        }else{
            progressBar.show()
        }
    }

    override fun responseData() {

    }


    @SuppressLint("SetTextI18n")
    override fun responseData(type: Int) {
        // Info loads hide the overlay and bind the data; any other type is treated as a finished
        // upload.
        if (type == REQUEST_CODE_INFO){
            findViewById<RelativeLayout>(R.id.rl_loading_content).visibility = View.GONE
            setGroupInfoData()
        }else{
            progressBar.dismiss()
            FileUtils.delTempFile(chargeImgUri)
        }
    }

    /**
     * 绑定数据
     */
    @SuppressLint("SetTextI18n")
    private fun setGroupInfoData(){
        // Reads the latest successful info response stored by the presenter; the whole block is
        // skipped if data is null.
        mPresenter?.getData()?.data?.run {
            // Rebuilt on every successful load, so edit screens always get the values from the
            // most recent response.
            groupEditParameter = GroupEditParameter(adminId,roomDesc,id,roomName,roomImg,nickName,valiType)
            findViewById<TextView>(R.id.tv_group_scale_count).text = "${numLimit} ${getStr(R.string.chart_ball_online)}"
            findViewById<TextView>(R.id.tv_group_member_count).text = "${mCount.isEmptyDef()} ${getStr(R.string.chart_ball_online)}"
            findViewById<TextView>(R.id.tv_group_nick_name).text = roomName.isEmptyDef()
            findViewById<TextView>(R.id.tv_group_number).text = roomCode.isEmptyDef()
            findViewById<TextView>(R.id.tv_group_nick_me).text = nickName.isEmptyDef()
            // Only valiType 1 selects the verification-approved text; any other value, null
            // included, selects the other text.
            findViewById<TextView>(R.id.tv_join_style_desc).text =
                    getStr(if (groupEditParameter?.valiType == 1) R.string.group_verification_ok_txt else R.string.group_verification_note_txt)
            // Both dates must be non-null here, or the !! operators throw.
            findViewById<TextView>(R.id.rv_group_create_desc).text =
                String.format(getStr(R.string.group_create_info_desc),DateUtil.convertDateToNation(createTime!!),DateUtil.convertDateToNation(expireTime!!))
        }
    }

    /**
     * Only the overlay is hidden; views keep whatever the last successful load put in them.
     */
    override fun noData(type: Int) {
        if (type == REQUEST_CODE_INFO){
            findViewById<RelativeLayout>(R.id.rl_loading_content).visibility = View.GONE
        }
    }

    override fun onError(type: Int) {
        if (type == REQUEST_CODE_INFO){
            findViewById<RelativeLayout>(R.id.rl_loading_content).visibility = View.GONE
        }else{
            // Ends the upload's modal dialog. The toast telling the user about the failure is
            // shown by the presenter.
            progressBar.dismiss()
        }
    }



    /**
     * 修改群头像弹窗
     */
    private fun showPopuWidows() {
        // Bottom-sheet style chooser. Each button dismisses the dialog before starting its own
        // action.
        val dialog: AlertDialog = AlertDialog.Builder(this, R.style.AlertDialog).create()
        val view: View = View.inflate(getMContext(), R.layout.dialog_group_img_edit_select, null)
        val photograph: Button = view.findViewById(R.id.bt_photograph)
        val chosePhoto: Button = view.findViewById(R.id.tv_chose_photo)
        val cancel: Button = view.findViewById(R.id.picture_selector_cancel_btn)

        photograph.setOnClickListener{
            dialog.dismiss()
            goPhoto()
        }
        chosePhoto.setOnClickListener{
            dialog.dismiss()
            goAlbums()
        }
        cancel.setOnClickListener{
            dialog.dismiss()
        }

        dialog.window?.let {
            // Removing the decor padding and setting MATCH_PARENT width lets the content span the
            // full screen width.
            it.decorView.setPadding(0,0,0,0)
            it.attributes = it.attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
        }
        dialog.show()
        // The content view is set after show because AlertDialog installs its own layout when it
        // is first shown, which would replace a view set earlier.
        dialog.window?.setContentView(view)

    }

    /**
     * On API 23 and later it first builds an image file Uri (a file Uri below 24, a FileProvider
     * content Uri from 24) and stops with a toast if none can be made. It then requests the camera
     * and storage permissions if any is missing, or launches the camera right away. The capture
     * Intent has no EXTRA_OUTPUT, so the camera returns a small bitmap in the "data" extra.
     */
    private fun goPhoto() {
        if (Build.VERSION.SDK_INT >= 23){
            val mPermissionList = ArrayList<String>()
            val mUri = if (Build.VERSION.SDK_INT < 24) {
                @Suppress("DEPRECATION")
                Uri.fromFile(FileUtils.getImgFilePath(getMContext(),true))
            } else {
                FileUtils.getImgFilePath(getMContext(),false)?.let {
                    FileProvider.getUriForFile(getMContext(), "com.melvavio.newscore.fileprovider", it)
                } }
            if (mUri == null){
                ToastUtils.toast(R.string.picture_can_null)
                return
            }
            mPermissionList.add(Manifest.permission.CAMERA)
            mPermissionList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            mPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED||
                ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED||
                ContextCompat.checkSelfPermission(this,
                    Manifest.permission.MANAGE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                //请求权限
                ActivityCompat.requestPermissions(this,mPermissionList.toTypedArray(),RESULT_CODE_STARTCAMERA)
            }else{
                startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO_REQUEST)
            }
        }else{
            startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO_REQUEST)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int,permissions:  Array<String>,grantResults:  IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == RESULT_CODE_STARTCAMERA){
            // Only the first result is checked, which is CAMERA because it was added to the list
            // first.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO_REQUEST)
            } else  {
                ToastUtils.toast(R.string.group_edit_img_permission_tips)
            }
        }
    }

    private fun goAlbums() {
        val intent: Intent
        if (Build.VERSION.SDK_INT < 19) {
            @Suppress("DEPRECATION")
            intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "image/*"
            }
        } else {
            intent = Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        }
        startActivityForResult(intent, IMAGE_REQUEST_CODE)
    }

    /**
     * 修改图片事件监听
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)
        // Runs only when a result Intent comes back; resultCode is not checked, so dispatch
        // depends on requestCode alone.
        resultData?.let {
            when (requestCode) {
                TAKE_PHOTO_REQUEST -> {// 如果是调用相机拍照时
                    it.extras?.run {
                        // The thumbnail bitmap is stored in MediaStore; insertImage returns its
                        // content Uri string, or null, in which case nothing further happens.
                        val mBitmap = getParcelable<Parcelable>("data") as Bitmap?
                        val path = if (mBitmap == null) null else MediaStore.Images.Media
                            .insertImage(contentResolver, mBitmap, null, null)
                        if (path != null) clipperBigPic(Uri.parse(path))
                    }
                }
                IMAGE_REQUEST_CODE -> //如果是直接从相册获取
                    clipperBigPic(resultData.data)
                RESIZE_REQUEST_CODE -> {
                    //显示裁剪后的群头像并上传
                    findViewById<ImageView>(R.id.iv_group_img).setImageURI(chargeImgUri)
                    // Uploads only once the group info has loaded, since roomId and adminId come
                    // from groupEditParameter. The result returns through responseData or onError
                    // with REQUEST_CODE_IMG.
                    groupEditParameter?.let { mPresenter?.requestData(REQUEST_CODE_IMG,chargeImgUri,it.roomId,it.adminId) }
                }
                else -> {
                }
            }
        }

    }

    private fun clipperBigPic(uri: Uri?) {
    }
}
