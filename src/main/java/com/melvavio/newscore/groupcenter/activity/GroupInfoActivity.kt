/*
 * Shows the details of the group whose id arrives in the "groupRoomId" extra and offers owner or
 * member actions depending on who is viewing. init reads the id and wires the views and click
 * handlers, and each onResume asks the presenter for the group info. The presenter reports back
 * through loading, responseData, noData and onError, each tagged with one of the request codes so
 * the screen can tell the info, join and quit requests apart. The info response fills
 * approvalStatus, groupName and groupEditParameter, which the click handlers read later; until the
 * first response arrives, they hold null. Join and quit requests run behind a blocking progress
 * dialog and close the screen when they succeed.
 */
package com.melvavio.newscore.groupcenter.activity

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.melvavio.data.bean.groupbean.GroupEditParameter
import com.melvavio.data.bean.groupbean.GroupInfoDataBean
import com.melvavio.data.bean.groupbean.GroupInfoUserParameter
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.groupcenter.fragment.GroupMsgLiveAnimActivity
import com.melvavio.newscore.getDra
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.utils.DateUtil
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.utils.ToastUtils

/**
 * Describe: 群信息
 */
class GroupInfoActivity : ViewActivity<IBaseContract.IGroupInfoPresenter>(), IBaseContract {

    /**
     * Request codes passed to the presenter and echoed back in its callbacks: 0 is the info load,
     * 1 a join request and 2 a quit request.
     */
    private val REQUEST_CODE_INFO = 0
    private val REQUEST_CODE_JOIN = 1
    private val REQUEST_CODE_QUIT = 2
    /**
     * Stays 0 when the launching intent has no "groupRoomId" extra, and that 0 is then sent with
     * every request.
     */
    private var roomId: Int = 0
    /**
     * Toggled on each tap of the open/close button; true means the description is shown expanded.
     */
    private var descIsClick: Boolean = false //群描述是否打开
    /**
     * Height of the description block measured on its first layout pass. It is the collapsed
     * height and the base for the expanded height.
     */
    private  var descContentHeight : Int = 0
    /**
     * Becomes true after the first info response. After that, later refreshes from onResume no
     * longer show the full-screen loading overlay.
     */
    private var isFastLoading: Boolean = false
    /**
     * Built in setGroupInfoData from the latest info response and forwarded to the edit, admin,
     * renewal and upgrade screens.
     */
    private var groupEditParameter: GroupEditParameter? = null
    /**
     * Compared as the strings "1", "2" and "3" by the action button handler, so any other value
     * makes that button do nothing.
     */
    private var approvalStatus:String? = null //审核状态 1审核通过、2待审核、3未申请
    private var groupName: String? = null

    /**
     * Assigned in initView, so it exists before any join or quit request can call loading or
     * onError.
     */
    private lateinit var progressBar: ProgressDialog

    override fun getViewResId(): Int {
        return R.layout.activity_group_info_layout
    }

    override fun initPresenter(): IBaseContract.IGroupInfoPresenter {
        return GroupInfoPresenter(this)
    }

    /**
     * Only the id is read here; the data request runs in onResume so the info reloads whenever the
     * screen returns to the front, for example after editing the nickname.
     */
    override fun init() {
        if (intent != null){
            roomId = intent.getIntExtra("groupRoomId", 0)
        }
        initView()
        initEvent()
    }

    private fun initView() {
        val titleLeftView = findViewById<TextView>(R.id.public_txt_left_title)
        titleLeftView.visibility = View.VISIBLE

        val titleView = findViewById<TextView>(R.id.public_txt_title)
        titleView.text = getStr(R.string.group_info_title_txt)

        val addBtnView = findViewById<ImageView>(R.id.public_btn_add)
        addBtnView.visibility = View.INVISIBLE

        val descLayout = findViewById<RelativeLayout>(R.id.rl_group_desc)
        // measuredHeight is 0 until the view has been laid out, so the height is read in a global
        // layout callback. The listener removes itself, so only the first natural height is kept
        // and later expansions do not overwrite it.
        descLayout.viewTreeObserver.addOnGlobalLayoutListener(object :ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                //移除监听
                val descLayout: RelativeLayout = findViewById(R.id.rl_group_desc)
                descLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                //获取高度
                val descLayoutNow : RelativeLayout = findViewById(R.id.rl_group_desc)
                descContentHeight = descLayoutNow.measuredHeight
            }
        })

        progressBar = ProgressDialog(this)
        // Not cancelable, so the dialog stays up until responseData or onError dismisses it after
        // a join or quit request.
        progressBar.setCancelable(false)
        progressBar.setMessage(getStr(R.string.feedback_submiting_txt))
    }

    private fun initData() {
        // Asks for the group as seen by the logged-in user; the response carries that user's
        // approval status and nickname.
        mPresenter.requestData(REQUEST_CODE_INFO, GroupInfoUserParameter(roomId, MyApp.userInfo.user.userId))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. Only the first run shows the full-screen overlay, because
        // isFastLoading is still false at that point.
        initData()
    }

    private fun initEvent() {

        val backBtn = findViewById<ImageView>(R.id.public_img_back)
        backBtn.setOnClickListener( object : View.OnClickListener{
            override fun onClick(p0: View?) {
                finish()
            }
        })

        val txtLeftBtn = findViewById<TextView>(R.id.public_txt_left_title)
        txtLeftBtn.setOnClickListener( object : View.OnClickListener{
            override fun onClick(p0: View?) {
                finish()
            }
        })

        val groupNickMeLayout = findViewById<RelativeLayout>(R.id.rl_group_nick_me)
        groupNickMeLayout.setOnClickListener( object : View.OnClickListener{
            override fun onClick(p0: View?) {

                // Opens the nickname editor with type 1 and the current edit data, which is null
                // if the info has not loaded yet.
                val intent = Intent(mContext, GroupNameEditActivity::class.java)
                intent.putExtra("type", 1)
                intent.putExtra("groupEditInfo", groupEditParameter)
                startActivity(intent)
            }

        })

        //群描述打开
        val descOpenBtn = findViewById<TextView>(R.id.tv_desc_open)
        descOpenBtn.setOnClickListener( object : View.OnClickListener{
            override fun onClick(p0: View?) {

                descIsClick = !descIsClick

                descOpenBtn.text =  if (descIsClick) getStr(R.string.group_desc_close_txt) else getStr(R.string.group_desc_open_txt)

                //描述layout
                val descLayout = findViewById<RelativeLayout>(R.id.rl_group_desc)
                val descLayoutParams = descLayout.layoutParams

                // Expanded height is one and a half times the measured height, using integer
                // division: 200 px becomes 200 + 100 = 300 px. Collapsing restores the measured
                // 200 px.
                descLayoutParams.height = if (descIsClick) descContentHeight + descContentHeight / 2 else descContentHeight

                descLayout.layoutParams = descLayoutParams

                val descView = findViewById<TextView>(R.id.rv_group_create_desc)
                // The line count changes together with the height, from 6 lines collapsed to 15
                // expanded.
                descView.setLines(if (descIsClick) 15 else 6)
            }
        })

        //群管理
        val groupAdminLayout = findViewById<RelativeLayout>(R.id.rl_group_admin)
        groupAdminLayout.setOnClickListener( object : View.OnClickListener{
            override fun onClick(p0: View?) {

                val intent = Intent(mContext, GroupAdminActivity::class.java)
                intent.putExtra("groupEditInfo", groupEditParameter)
                // Request code 1 is matched in onActivityResult, where a result code of 1 from the
                // admin screen also closes this one.
                startActivityForResult(intent, 1)
            }
        })

        //群成员信息
        val groupMsgAdminLayout = findViewById<RelativeLayout>(R.id.rl_group_msg_admin)
        groupMsgAdminLayout.setOnClickListener( object : View.OnClickListener{
            override fun onClick(p0: View?) {

                //群成员管理
                val intent = Intent(mContext, GroupMsgAdminActivity::class.java)
                intent.putExtra("groupRoomId", roomId)
                startActivity(intent)
            }
        })

        //到期时间
        val beOverdueLayout = findViewById<RelativeLayout>(R.id.rl_group_be_overdue)
        beOverdueLayout.setOnClickListener( object : View.OnClickListener{
            override fun onClick(p0: View?) {

                val intent = Intent(mContext, GroupCreateBuyActivity::class.java)
                intent.putExtra("type", 1)
                intent.putExtra("groupEditInfo", groupEditParameter)
                startActivity(intent)
            }
        })


        //退出或者申请
        val groupBtnLayout = findViewById<TextView>(R.id.tv_group_btn)
        groupBtnLayout.setOnClickListener( object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // Owner check first: when adminId equals the current user id, the button goes
                // straight to the live room, finishes this screen and returns before the approval
                // status is checked.
                if (groupEditParameter != null){
                    if (groupEditParameter?.adminId != null){
                        if (groupEditParameter?.adminId.equals(MyApp.userInfo.user.userId)){
                            //群主直接进入直播间
                            val intent = Intent(mContext, GroupMsgLiveAnimActivity::class.java)
                            intent.putExtra("groupRoomId", roomId)
                            intent.putExtra("groupName", groupEditParameter?.roomName)
                            startActivity(intent)
                            finish()
                            return
                        }
                    }
                }

                // Status "1" asks for confirmation to quit, "2" ignores the tap, and "3" sends a
                // join request. A null or unknown status does nothing.
                if (approvalStatus != null){
                    when(approvalStatus){

                        "1" -> { //审核通过 退群
                            exitDialogTips() // 退群提示
                        }

                        "2" -> { //待审核
                        }
                        "3" -> { //未申请 申请

                            val groupMemberNoView = findViewById<TextView>(R.id.tv_member_no)

                            // The full-group notice is GONE exactly when the parsed member count
                            // is below numLimit, as set in setGroupInfoDataRest, so a join is sent
                            // only while there is room.
                            if (groupMemberNoView.visibility == View.GONE){  //判断群人是否已满

                                mPresenter.requestJoin(REQUEST_CODE_JOIN, GroupInfoUserParameter(roomId, MyApp.userInfo.user.userId))
                            }
                        }
                    }
                }
            }
        })

        //加入直播间
        findViewById<TextView>(R.id.tv_join_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {

                // Opens the live room with the group's id and name and finishes this screen, so
                // going back does not return here.
                val intent = Intent(mContext, GroupMsgLiveAnimActivity::class.java)
                intent.putExtra("groupRoomId", roomId)
                intent.putExtra("groupName", groupEditParameter?.roomName)
                startActivity(intent)
                finish()
            }
        })

        //扩容
        findViewById<TextView>(R.id.tv_group_ups).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {

                // The upgrade screen receives both the room id and the edit data, which is null
                // before the first info response.
                val intent = Intent(mContext, GroupUpgradeActivity::class.java)
                intent.putExtra("groupRoomId", roomId)
                intent.putExtra("groupEditInfo", groupEditParameter)

                startActivity(intent)
            }
        })

    }

    /**
     * 退出群控制
     */
    private fun exitDialogTips(){

        // Builds the quit confirmation from a custom layout. Confirming dismisses the dialog and
        // sends the quit request; cancelling or touching outside only dismisses it.
        val builder = AlertDialog.Builder(this , R.style.AlertDialog)
        val inflate = LayoutInflater.from(this).inflate(R.layout.dailog_group_exit_tips, null)
        val exitView = inflate.findViewById<TextView>(R.id.tv_exit)
        val unsaveView = inflate.findViewById<TextView>(R.id.tv_unsave)
        val exitNameView = inflate.findViewById<TextView>(R.id.tv_group_exit_name)

        exitNameView.text = isEmptyDef(groupName)

        val alertDialog = builder.create()
        alertDialog.setCanceledOnTouchOutside(true)
        exitView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                alertDialog.dismiss()

                mPresenter.requestQuit(REQUEST_CODE_QUIT, GroupInfoUserParameter(roomId, MyApp.userInfo.user.userId))
            }
        })
        unsaveView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                alertDialog.dismiss()
            }
        })
        alertDialog.show()
        if (alertDialog.window != null) {
            // The content view is set after show() because AlertDialog installs its own content
            // while it is being shown, which would replace a view set earlier.
            alertDialog.window!!.setContentView(inflate)
        }
    }


    override fun loading(type: Int) {

        // For the info load, the overlay appears only before the first successful response. Join
        // and quit show the blocking progress dialog instead.
        if (type == REQUEST_CODE_INFO){
            if (!isFastLoading){
                val loadingLayout = findViewById<RelativeLayout>(R.id.rl_loading_content)
                loadingLayout.visibility = View.VISIBLE
            }
        }else{
            progressBar.show()
        }
    }

    override fun responseData(type: Int) {

        if (type == REQUEST_CODE_INFO){

            val loadingLayout = findViewById<RelativeLayout>(R.id.rl_loading_content)
            loadingLayout.visibility = View.GONE
            // Set before the null check, so even an empty payload stops later refreshes from
            // showing the overlay.
            isFastLoading = true

            val dataBean: GroupInfoDataBean? = mPresenter.getData().data

            // With no payload, the previous status, name and views stay as they were.
            if (dataBean == null){
                return
            }

            approvalStatus = dataBean.approvalStatus

            groupName = dataBean.roomName

            setGroupInfoData(dataBean)

        }else if (type == REQUEST_CODE_JOIN){

            ToastUtils.toast(getStr(R.string.group_apply_join_success))

            progressBar.dismiss()

            // A successful join request closes the screen after the toast.
            finish()
        }else if (type == REQUEST_CODE_QUIT){

            ToastUtils.toast(getStr(R.string.group_quit_success))

            progressBar.dismiss()

            // Result code 2 tells the caller the user left the group. It is set before finish() so
            // it reaches the caller.
            this.setResult(2)

            finish()
        }
    }

    override fun noData(type: Int) {

        // The overlay is hidden only if it could have been shown, meaning before the first info
        // response; other request types are not handled here.
        if (type == REQUEST_CODE_INFO){
            if (!isFastLoading){
                val loadingLayout = findViewById<RelativeLayout>(R.id.rl_loading_content)
                loadingLayout.visibility = View.GONE
            }
        }
    }

    override fun onError(type: Int) {

        // An info failure hides the first-load overlay, while a failed join or quit only dismisses
        // the progress dialog and keeps the screen open.
        if (type == REQUEST_CODE_INFO){
            if (!isFastLoading){
                val loadingLayout = findViewById<RelativeLayout>(R.id.rl_loading_content)
                loadingLayout.visibility = View.GONE
            }
        }else{

            progressBar.dismiss()
        }
    }


    /**
     * 群信息
     */
    private fun setGroupInfoData(groupBean: GroupInfoDataBean) {

        //编辑信息
        groupEditParameter = GroupEditParameter(groupBean.adminId, groupBean.roomDesc, groupBean.id, groupBean.roomImg, groupBean.roomName, groupBean.nickName, groupBean.valiType, MyApp.userInfo.token, MyApp.userInfo.token)

        //群名称
        val groupNameView = findViewById<TextView>(R.id.tv_group_name)
        groupNameView.text = isEmptyDef(groupBean.roomName)

        //群号
        val groupNumberView = findViewById<TextView>(R.id.tv_group_number)
        groupNumberView.text = isEmptyDef(groupBean.roomCode)

        //群logo
        val groupLogoView= findViewById<ImageView>(R.id.iv_group_img)
        ImageLoaderUtils.load(mContext, isEmptyDef(groupBean.roomImg), R.mipmap.group_img_bg_def, groupLogoView)

        //群描述
        if (TextUtils.isEmpty(groupBean.roomDesc)){ // 群创建日期与到期日期

            //描述内容TextView
            val descView = findViewById<TextView>(R.id.rv_group_create_desc)
            descView.text = String.format(getStr(R.string.group_create_info_desc), DateUtil.convertDateToNation(groupBean.createTime!!), DateUtil.convertDateToNation(groupBean.expireTime!!))

        }else{

            val descView = findViewById<TextView>(R.id.rv_group_create_desc)
            descView.text = isEmptyDef(groupBean.roomDesc)
        }

        //群组容量
        val groupScaleView = findViewById<TextView>(R.id.tv_group_scale_count)
        // Capacity shows numLimit followed by a space and the label; the member count below is
        // written without the space.
        groupScaleView.text = groupBean.numLimit.toString() + " " + getStr(R.string.chart_ball_online)

        //群组成员
        val groupMemberCountView = findViewById<TextView>(R.id.tv_group_member_count)
        groupMemberCountView.text = isEmptyDef(groupBean.mCount) + getStr(R.string.chart_ball_online)

        //群组成员 是否已超出群容量
        var groupMemberCount = 0
        try {

            // A null mCount throws at !! and a non-numeric one fails parseInt. Both are caught as
            // Exception, so the count stays 0 and the rest of the layout is still applied.
            groupMemberCount = Integer.parseInt(groupBean.mCount!!)

        }catch (e : Exception ){
            e.printStackTrace()

            //我的群组状态
            setGroupInfoDataRest(groupBean, groupMemberCount)
            return
        }

        //我的群组状态
        setGroupInfoDataRest(groupBean, groupMemberCount)
    }

    private fun setGroupInfoDataRest(groupBean: GroupInfoDataBean, groupMemberCount: Int) {

        //人数已达上限
        val groupMemberNoView = findViewById<TextView>(R.id.tv_member_no)
        // Shown when the count reaches the limit: 50 members with numLimit 50 shows it. The action
        // button's join branch reads this visibility.
        groupMemberNoView.visibility = if (groupMemberCount >= groupBean.numLimit) View.VISIBLE else View.GONE

        //我的群昵称
        val groupNickMeView = findViewById<TextView>(R.id.tv_group_nick_me)
        groupNickMeView.text = isEmptyDef(groupBean.nickName)

        //到期时间
        if (groupBean.expireTime != null){
            val groupBeOverdueView = findViewById<TextView>(R.id.tv_be_overdue_date)
            // Requires expireTime to parse as a date, because the !! on the parsed result throws
            // if parsing returns null.
            groupBeOverdueView.text = DateUtil.getDate(DateUtil.parseDate(groupBean.expireTime!!)!!) + " " + getStr(R.string.personal_center_vip_xufei)
        }

        //群身份验证
        if (groupBean.adminId != null && groupBean.adminId.equals(MyApp.userInfo.user.userId)){ //为群主

            findViewById<RelativeLayout>(R.id.rl_group_admin).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_group_be_overdue).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_group_ups).visibility = View.VISIBLE

            findViewById<TextView>(R.id.tv_join_btn).visibility = View.GONE

            findViewById<TextView>(R.id.tv_group_btn).visibility = View.GONE

            findViewById<TextView>(R.id.tv_group_btn).setBackgroundResource(R.drawable.share_group_buy_bg)
            findViewById<TextView>(R.id.tv_group_btn).text = getStr(R.string.group_join_btn_txt)

        } else {

            findViewById<RelativeLayout>(R.id.rl_group_admin).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_group_be_overdue).visibility = View.GONE
            findViewById<TextView>(R.id.tv_group_ups).visibility = View.GONE

            // Non-owners always see the action button with the exit background. If approvalStatus
            // is null, no branch below runs and the button keeps whatever text it already had.
            findViewById<TextView>(R.id.tv_group_btn).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_group_btn).setBackgroundResource(R.drawable.share_group_exit_bg)

            //审核状态
            if (groupBean.approvalStatus != null) {

                when (groupBean.approvalStatus) {

                    "1" -> { //审核通过(已通过)

                        findViewById<TextView>(R.id.tv_group_btn).text = getStr(R.string.group_exit_txt_title)
                        findViewById<TextView>(R.id.tv_group_btn).setBackground(getDra(R.drawable.share_group_exit_bg))

                        findViewById<TextView>(R.id.tv_join_btn).visibility = View.VISIBLE
                    }

                    "2" -> { //待审核(审核中)

                        findViewById<TextView>(R.id.tv_group_btn).text = getStr(R.string.group_join_to_be_audited_txt)
                        findViewById<TextView>(R.id.tv_group_btn).setBackground(getDra(R.drawable.share_group_def_bg))

                        findViewById<TextView>(R.id.tv_join_btn).visibility = View.GONE
                    }
                    "3" -> { //未申请(申请/群人数已达上限)

                        // Same comparison as the full notice, so a full group shows the
                        // disabled-style "full" text and taps on it send no join request.
                        if (groupMemberCount >= groupBean.numLimit) {

                            findViewById<TextView>(R.id.tv_group_btn).text = getStr(R.string.group_member_no_join_txt)
                            findViewById<TextView>(R.id.tv_group_btn).setBackground(getDra(R.drawable.share_group_def_bg))

                            findViewById<TextView>(R.id.tv_join_btn).visibility = View.GONE

                        } else {

                            findViewById<TextView>(R.id.tv_group_btn).text = getStr(R.string.group_join_apply_txt)
                            findViewById<TextView>(R.id.tv_group_btn).setBackground(getDra(R.drawable.share_group_buy_bg))

                            findViewById<TextView>(R.id.tv_join_btn).visibility = View.GONE
                        }
                    }
                    else -> {

                        // For any status other than "1", "2" or "3", both buttons are hidden.
                        findViewById<TextView>(R.id.tv_group_btn).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_join_btn).visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the admin screen is started with request code 1; its result code 1 closes this
        // screen as well.
        if (requestCode == 1 && resultCode == 1){
            finish()

        }
    }

    /**
     * Part of IBaseContract; this screen does all its work in the overload that takes a request
     * code.
     */
    override fun responseData() {

    }


}
