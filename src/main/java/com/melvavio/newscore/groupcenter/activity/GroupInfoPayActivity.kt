/*
 * Shows one group's details and lets the current user enter its chat, pay to join, leave it, or,
 * as admin, replace its icon. Every server call goes through the presenter with a request code,
 * and the presenter answers through loading, responseData, noData or onError with that same code;
 * each handler branches on the code. Joining runs as a chain: create an order, compare its price
 * with the loaded balance, then either pay in-app or open the top-up page. After that, query the
 * order and open the chat. Changing the icon runs from camera or album, through a system crop that
 * writes to a fixed file, to an upload, and the file is deleted once the upload succeeds.
 */
package com.melvavio.newscore.groupcenter.activity

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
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

import com.melvavio.data.bean.groupbean.GroupEditParameter
import com.melvavio.data.bean.groupbean.GroupInfoDataBean
import com.melvavio.data.bean.groupbean.GroupInfoUserParameter
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.jumpH5apply
import com.melvavio.newscore.utils.DateUtil
import com.melvavio.newscore.utils.FileUtils
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.utils.ToastUtils

class GroupInfoPayActivity : ViewActivity<IBaseContract.IGroupInfoPayPresenter>(), IBaseContract {
    /**
     * The REQUEST_CODE_* values are presenter request types that come back through the four
     * callbacks. IMAGE_REQUEST_CODE, TAKE_PHOTO_REQUEST and RESIZE_REQUEST_CODE are
     * activity-result codes, and RESULT_CODE_STARTCAMERA is a permission request code. The numbers
     * overlap across these sets but never collide, because each set arrives through a different
     * callback.
     */
    private var REQUEST_CODE_INFO: Int = 0// 请求code

    private val REQUEST_CODE_ORDERNUMBER_CREATE: Int = 1// 请求code
    private val REQUEST_CODE_ORDERNUMBER_QUERY: Int = 2// 请求code
    private val REQUEST_CODE_QUERY_BALANCE: Int = 3// 请求code
    private val REQUEST_CODE_QUERY_BALANCE_RESULT: Int = 4// 请求code
    private val REQUEST_CODE_QUIT: Int = 5// 请求code
    private val REQUEST_CODE_IMG_UPLOAD: Int = 6// 请求code
    private val IMAGE_REQUEST_CODE = 1
    private val TAKE_PHOTO_REQUEST = 2
    private val RESIZE_REQUEST_CODE = 3
    private val RESULT_CODE_STARTCAMERA: Int = 4

    override fun initPresenter(): IBaseContract.IGroupInfoPayPresenter {
        return GroupInfoPayPresenter(this)
    }

    /**
     * Stays null until the info response arrives, so its matchId, adminId and productId read as
     * null if a button is tapped before then.
     */
    private var groupEditParameter: GroupEditParameter? = null
    private var isJoinGroup = false//是否在群
    private var isMatchSstatusOver = false//是否赛事截止
    /**
     * Taken from the "groupRoomId" extra; 0 when the extra is absent.
     */
    private var roomId: Int = 0// 群房间id
    /**
     * Holds the order being paid between order creation and the order query. It is cleared after
     * each query so that onResume does not query the same order twice.
     */
    private var payCode: String? = null
    /**
     * Stays 0.0 until the balance response arrives, so any earlier purchase attempt compares
     * against zero and goes to the top-up page.
     */
    private var balanceData: Double = 0.0
    private lateinit var progressBar: ProgressDialog
    /**
     * Where the crop writes its output; it is set just before the crop starts so the result and
     * upload handlers can find the file.
     */
    private var chargeImgUri: Uri? = null

    /**
     * roomId must be read before initData, which sends it in the info request.
     */
    override fun init() {
        if (intent != null) {
            roomId = intent.getIntExtra("groupRoomId", 0)
        }
        initView()
        initEvent()
        initData()
    }

    private fun initView() {
        findViewById<TextView>(R.id.public_txt_left_title).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.public_btn_add).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.public_txt_title).text =
            getStr(R.string.group_info_title_txt)
        // The dialog can't be cancelled by the user, so every modal request code must reach a
        // branch in responseData, noData or onError that dismisses it.
        progressBar = ProgressDialog(this)
        progressBar.setCancelable(false)
        progressBar.setMessage(getStr(R.string.feedback_submiting_txt))
    }

    private fun initData() {
        // Info and balance are requested back to back; each response is handled on its own, in
        // whichever order it arrives.
        mPresenter?.requestData(
            REQUEST_CODE_INFO,
            GroupInfoUserParameter(roomId, MyApp.userInfo.user.userId)
        )
        mPresenter?.requestBalance(REQUEST_CODE_QUERY_BALANCE)
    }

    override fun onResume() {
        super.onResume()
        // A payCode still set here means the top-up page was opened for that order. Coming back
        // triggers the order query, which on success opens the chat.
        if (payCode != null) {
            mPresenter?.requestQueryOrderNumber(REQUEST_CODE_ORDERNUMBER_QUERY, payCode)
            payCode = null
        }
    }

    private fun initEvent() {
        findViewById<ImageView>(R.id.public_img_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.public_txt_left_title).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_group_btn).setOnClickListener {
            // isJoinGroup is set in setGroupData for admins and approved members. Both then go
            // straight to the chat, and this page closes.
            if (isJoinGroup) {
                var intent = Intent(mContext, GroupPayMsgChatActivity::class.java);
                intent.putExtra("thirdId", groupEditParameter?.matchId);
                intent.putExtra("groupRoomId", roomId);
                intent.putExtra("groupAdminId", groupEditParameter?.adminId);
                startActivity(intent);
                finish()
            } else {
                // When the match is over, the pay button does nothing; setGroupData only greys it.
                if (!isMatchSstatusOver) {
                    mPresenter?.requestOrderNumber(
                        REQUEST_CODE_ORDERNUMBER_CREATE,
                        groupEditParameter?.productId,
                        MyApp.userInfo.user.userId, 5, roomId
                    )
                }
            }
        }
        findViewById<TextView>(R.id.tv_exit_btn).setOnClickListener {
            //退出
            mPresenter?.requestQuit(
                REQUEST_CODE_QUIT,
                GroupInfoUserParameter(roomId, MyApp.userInfo.user.userId)
            )
        }
        findViewById<LinearLayout>(R.id.ll_group_img_charge).setOnClickListener {
            //更换群图标
            showPopuWidows()
        }
        findViewById<RelativeLayout>(R.id.rl_group_msg_admin).setOnClickListener {
            //群消息 管理
            var intent = Intent(mContext, GroupMsgAdminActivity::class.java);
            intent.putExtra("groupRoomId", roomId);
            startActivity(intent)
        }
    }

    private fun showPopuWidows() {
        // Uses the custom layout as a bottom-choice sheet; each button dismisses the dialog before
        // acting.
        val alertDialog = AlertDialog.Builder(this, R.style.AlertDialog).create()
        var view: View = View.inflate(mContext, R.layout.dialog_group_img_edit_select, null)
        var bt_photograph = view.findViewById(R.id.bt_photograph) as Button
        var tv_chose_photo = view.findViewById(R.id.tv_chose_photo) as Button
        var picture_selector_cancel_btn =
            view.findViewById(R.id.picture_selector_cancel_btn) as Button

        bt_photograph.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                alertDialog.dismiss()
                goPhoto()
            }
        })
        tv_chose_photo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                alertDialog.dismiss()
                goAlbums()
            }
        })
        picture_selector_cancel_btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                alertDialog.dismiss()
            }
        })
        var window = alertDialog.window
        // Removing the decor padding and setting MATCH_PARENT width lets the sheet span the whole
        // screen.
        if (window?.decorView != null) {
            window!!.decorView.setPadding(0, 0, 0, 0)
            val lp = window.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT  //设置宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT //设置高度
            window.attributes = lp
        }

        alertDialog.show()
        var window1 = alertDialog.window
        // The content view is set after show(), because AlertDialog installs its own layout when
        // it is first shown and that would replace an earlier view.
        window1?.setContentView(view)

    }

    private fun goPhoto() {
        // Without camera permission, the request goes to onRequestPermissionsResult, which opens
        // the camera once the user grants it.
        val flag =
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        //判断权限
        if (flag) {
            var cameraintent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            startActivityForResult(cameraintent, TAKE_PHOTO_REQUEST)
        } else {
            var ss = arrayOf(Manifest.permission.CAMERA)
            ActivityCompat.requestPermissions(this, ss, RESULT_CODE_STARTCAMERA)
        }
    }

    private fun goAlbums() {
        var intent: Intent
        // Below API 19, any image provider is offered through GET_CONTENT; newer versions pick
        // straight from the external image store.
        if (Build.VERSION.SDK_INT < 19) {
            intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"
        } else {
            intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        }
        startActivityForResult(intent, IMAGE_REQUEST_CODE)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled camera or picker returns no Intent, so nothing happens.
        if (data == null) {
            return
        }
        if (requestCode == TAKE_PHOTO_REQUEST) {//相机照相
            if (data.extras != null) {
                // With no output URI given, the camera returns only a thumbnail Bitmap in the
                // "data" extra. It is saved to the media store to get a content URI the crop
                // activity can read.
                var bitmap = data.extras!!.getParcelable<Bitmap>("data")
                var path = if (bitmap == null) null else MediaStore.Images.Media.insertImage(
                    contentResolver,
                    bitmap,
                    null,
                    null
                )
                // insertImage returns null on failure, and then no crop is started.
                if (path != null) {
                    var uri = Uri.parse(path);
                    clipperBigPic(uri);
                }
            }
        } else if (requestCode == IMAGE_REQUEST_CODE) {//选择相册
            var uri = data.data
            clipperBigPic(uri)
        } else if (requestCode == RESIZE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {//裁剪返回
            findViewById<ImageView>(R.id.iv_group_img).setImageURI(chargeImgUri)
            //上传头像
            mPresenter?.requestData(
                REQUEST_CODE_IMG_UPLOAD,
                chargeImgUri,
                roomId,
                MyApp.userInfo.user.userId
            )

        }
    }

    private fun clipperBigPic(uri: Uri?) {
        // Asks the system crop activity for a square 124 by 124 image. Each crop writes over the
        // same file name in the app's external Downloads folder.
        var intent: Intent = Intent("com.android.camera.action.CROP")
        intent.setDataAndType(uri, "image/*")
        //设置裁剪
        intent.putExtra("crop", true)
        intent.putExtra("aspectX", 1)
        intent.putExtra("aspectY", 1)
        intent.putExtra("outputX", 124)
        intent.putExtra("outputY", 124)
        intent.putExtra("scale", true);
        chargeImgUri =
            Uri.parse(
                "file:///" + MyApp.mActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path + "/" + "wjj_small.jpg"
            );
        intent.putExtra(MediaStore.EXTRA_OUTPUT, chargeImgUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        startActivityForResult(intent, RESIZE_REQUEST_CODE);
    }

    //获得权限后
    override fun onRequestPermissionsResult(
        permsRequestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(permsRequestCode, permissions, grantResults);

        when (permsRequestCode) {
            // Only the camera request is handled; on denial a toast explains that the permission
            // is needed.
            RESULT_CODE_STARTCAMERA -> {
                val writeACCEPT: Boolean =
                    grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
                if (writeACCEPT) {
                    var cameraintent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    startActivityForResult(cameraintent, TAKE_PHOTO_REQUEST)
                } else {
                    ToastUtils.toast(R.string.group_edit_img_permission_tips)
                }
            }
        }
    }

    override fun loading(type: Int) {
        // The info request shows the full-page loading overlay. The balance query runs with no
        // indicator, and every other request shows the blocking progress dialog.
        if (type == REQUEST_CODE_INFO) {
            findViewById<RelativeLayout>(R.id.rl_loading_content).visibility =
                View.VISIBLE
        } else if (type == REQUEST_CODE_QUERY_BALANCE) {

        } else if (type == REQUEST_CODE_ORDERNUMBER_CREATE
            || type == REQUEST_CODE_ORDERNUMBER_QUERY
            || type == REQUEST_CODE_QUERY_BALANCE_RESULT
            || type == REQUEST_CODE_QUIT
            || type == REQUEST_CODE_IMG_UPLOAD
        ) {
            progressBar.show()
        }
    }

    override fun responseData(type: Int) {
        if (type == REQUEST_CODE_INFO) {
            findViewById<RelativeLayout>(R.id.rl_loading_content).visibility =
                View.GONE
            setGroupData()
        } else if (type == REQUEST_CODE_ORDERNUMBER_CREATE) {
            // The dialog is dismissed before the early return, so a missing order body can't leave
            // it showing.
            progressBar.dismiss()
            var orderNumberData = mPresenter?.getOrderNumberData()?.data ?: return
            payCode = orderNumberData.payCode
            var money = 0.0
            // If money doesn't parse, it stays 0.0, so any positive balance counts as enough.
            try {
                money = orderNumberData.money!!.toDouble()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
            // The comparison is strict. For example, a balance of 10.0 against money "8" pays
            // in-app, while money "10" opens the top-up page, keeping payCode for onResume.
            if (balanceData > money) {//余额足够
                mPresenter?.requestPay(REQUEST_CODE_QUERY_BALANCE_RESULT, payCode)
            } else {//余额不足
                jumpH5apply(mContext)
            }
        } else if (type == REQUEST_CODE_ORDERNUMBER_QUERY) {
            progressBar.dismiss()
            // The chat opens whatever the query result holds; failures reach only noData or
            // onError, which just dismiss the dialog.
            var intent = Intent(mContext, GroupPayMsgChatActivity::class.java);
            intent.putExtra("thirdId", groupEditParameter?.matchId);
            intent.putExtra("groupRoomId", roomId);
            intent.putExtra("groupAdminId", groupEditParameter?.adminId);
            startActivity(intent)
            finish()
        } else if (type == REQUEST_CODE_QUERY_BALANCE) {
            // The balance is read only when it arrives; nothing here repeats a purchase that was
            // already decided against 0.0.
            balanceData = mPresenter!!.getBalanceData()
        } else if (type == REQUEST_CODE_QUERY_BALANCE_RESULT) {
            progressBar.dismiss()
            // The in-app payment is followed by the same order query that onResume uses, and
            // clearing payCode keeps onResume from repeating it.
            mPresenter?.requestQueryOrderNumber(REQUEST_CODE_ORDERNUMBER_QUERY, payCode)
            payCode = null
        } else if (type == REQUEST_CODE_QUIT) {
            progressBar.dismiss()
            //退群后关闭页面
            finish()
        } else if (type == REQUEST_CODE_IMG_UPLOAD) {
            progressBar.dismiss()
            // The temporary crop file is deleted only after a successful upload; on failure it
            // stays until the next crop overwrites it.
            FileUtils.delTempFile(chargeImgUri)
        }
    }

    override fun responseData() {
    }

    override fun noData(type: Int) {
        // Mirrors loading. The overlay or dialog each request showed is hidden again, and nothing
        // is retried.
        if (type == REQUEST_CODE_INFO) {
            findViewById<RelativeLayout>(R.id.rl_loading_content).visibility =
                View.GONE
        } else if (type == REQUEST_CODE_QUERY_BALANCE) {

        } else if (type == REQUEST_CODE_ORDERNUMBER_CREATE
            || type == REQUEST_CODE_ORDERNUMBER_QUERY
            || type == REQUEST_CODE_QUERY_BALANCE_RESULT
            || type == REQUEST_CODE_QUIT
            || type == REQUEST_CODE_IMG_UPLOAD
        ) {
            progressBar.dismiss()
        }
    }

    override fun onError(type: Int) {
        if (type == REQUEST_CODE_INFO) {
            findViewById<RelativeLayout>(R.id.rl_loading_content).visibility =
                View.GONE
        } else if (type == REQUEST_CODE_QUERY_BALANCE) {

        } else if (type == REQUEST_CODE_ORDERNUMBER_CREATE
            || type == REQUEST_CODE_ORDERNUMBER_QUERY
            || type == REQUEST_CODE_QUERY_BALANCE_RESULT
            || type == REQUEST_CODE_QUIT
            || type == REQUEST_CODE_IMG_UPLOAD
        ) {
            progressBar.dismiss()
        }
    }

    private fun setGroupData() {
        // With no body, the page keeps its layout defaults and groupEditParameter stays null.
        var data: GroupInfoDataBean = mPresenter!!.getData()?.data ?: return
        //群数据
        groupEditParameter = GroupEditParameter(
            data.adminId,
            data.roomDesc,
            data.id,
            data.roomImg,
            data.roomName,
            data.nickName,
            data.valiType,
            MyApp.userInfo.token,
            MyApp.userInfo.token,
            data.id,
            data.matchId
        )
        // A matchStatus of "-1" marks the match as closed, which disables paying to join.
        isMatchSstatusOver = "-1" == data.matchStatus//赛事截止

        ImageLoaderUtils.load(
            mContext,
            data.roomImg.isEmptyDef(),
            R.mipmap.group_match_info_img_def_bg,
            findViewById(R.id.iv_group_img)
        )
        findViewById<TextView>(R.id.tv_group_name).text = data.roomName.isEmptyDef()
        findViewById<TextView>(R.id.tv_group_number).text = data.roomCode.isEmptyDef()
        // With no description set, a default text built from the creation and expiry dates is
        // shown instead.
        if (TextUtils.isEmpty(data.roomDesc)) {
            findViewById<TextView>(R.id.rv_group_create_desc).text = String.format(
                getStr(R.string.group_create_info_desc),
                DateUtil.convertDateToNation(data.createTime.isEmptyDef()),
                DateUtil.convertDateToNation(data.expireTime.isEmptyDef())
            )
        } else {
            findViewById<TextView>(R.id.rv_group_create_desc).text = data.roomDesc.isEmptyDef()
        }
        findViewById<TextView>(R.id.tv_group_member_count).text =
            "${data.mCount.isEmptyDef()}${getStr(R.string.chart_ball_online)}"
        findViewById<TextView>(R.id.tv_group_nick_me).text =
            data.nickName.isEmptyDef()
        findViewById<TextView>(R.id.tv_match_name).text =
            "${data.matchName} ${data.homeTeam} VS ${data.visitingTeam}"
        findViewById<TextView>(R.id.tv_group_validity_time).text = data.expireTime.isEmptyDef()

        // The admin gets all management controls and a join-chat button but no exit button, since
        // leaving goes only through the non-admin branch.
        if (data.adminId != null && data.adminId.equals(MyApp.userInfo.user.userId)) {
            findViewById<RelativeLayout>(R.id.rl_group_nick_name).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_group_msg_admin).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_group_img_charge).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_group_btn).visibility = View.VISIBLE

            findViewById<TextView>(R.id.tv_group_btn).text = getStr(R.string.group_join_btn_txt)
            isJoinGroup = true
            findViewById<TextView>(R.id.tv_exit_btn).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.ll_group_img_charge).visibility = View.GONE
            // When approvalStatus is null, none of the member views change, so they keep their
            // layout visibility and isJoinGroup keeps its earlier value.
            if (data.approvalStatus != null) {
                when (data.approvalStatus) {
                    "1" -> {
                        //加入了群开放
                        findViewById<RelativeLayout>(R.id.rl_group_nick_name).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.rl_group_msg_admin).visibility =
                            View.VISIBLE
                        findViewById<TextView>(R.id.tv_group_btn).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_group_btn).text =
                            getStr(R.string.group_join_btn_txt)
                        isJoinGroup = true
                        findViewById<TextView>(R.id.tv_exit_btn).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_exit_btn).text =
                            getStr(R.string.group_exit_txt_title)
                    }
                    "3" -> {
                        //付款支付
                        findViewById<RelativeLayout>(R.id.rl_group_nick_name).visibility =
                            View.GONE
                        findViewById<RelativeLayout>(R.id.rl_group_msg_admin).visibility =
                            View.GONE
                        findViewById<TextView>(R.id.tv_group_btn).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_group_btn).text =
                            String.format(
                                getStr(R.string.group_match_pay_join_btn_txt),
                                data.joinMoney
                            )
                        // Only the look changes here; the click handler itself checks
                        // isMatchSstatusOver.
                        if (isMatchSstatusOver) {
                            findViewById<TextView>(R.id.tv_group_btn).setTextColor(
                                getCol(
                                    mContext,
                                    R.color.txt_def_color_999
                                )
                            )
                            findViewById<TextView>(R.id.tv_group_btn).setBackgroundResource(R.drawable.share_group_def_bg)
                        }
                        isJoinGroup = false
                        findViewById<TextView>(R.id.tv_exit_btn).visibility = View.GONE
                    }
                    else -> {
                        findViewById<RelativeLayout>(R.id.rl_group_nick_name).visibility =
                            View.GONE
                        findViewById<RelativeLayout>(R.id.rl_group_msg_admin).visibility =
                            View.GONE
                        findViewById<TextView>(R.id.tv_group_btn).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_exit_btn).visibility = View.GONE
                    }
                }

            }
        }
    }


    /**
     * The base ViewActivity inflates this layout, so the view ids used above must exist in it.
     */
    override fun getViewResId(): Int {
        return R.layout.activity_group_info_pay_layout
    }
}
