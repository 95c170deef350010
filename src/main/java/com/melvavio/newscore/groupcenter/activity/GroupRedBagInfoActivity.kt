/*
 * Shows a group red-bag detail screen whose header and list depend on one of three list types: the
 * current red bag (3), the user's received list (4) or the user's sent list (5). init reads the
 * type, room and message ids from the intent, builds the list, wires the clicks and asks the
 * presenter for page 0. The presenter then calls responseData, which reads the stored response,
 * fills the header through setData and replaces the adapter's list. Picking a type in the dialog
 * sets redBagListType and reruns initData, so the next request and header follow the new type.
 */
package com.melvavio.newscore.groupcenter.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.Button

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager

import com.melvavio.data.bean.groupbean.GroupRedBagInfoDataBean
import com.melvavio.data.bean.groupbean.GroupRedBagInfoListBean
import com.melvavio.data.bean.groupbean.GroupRedBagInfoParameter
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.groupcenter.adapter.GroupRedBagInfoAdapter
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.utils.ToastUtils

import kotlinx.android.synthetic.main.activity_group_red_bag_info_layout.*

class GroupRedBagInfoActivity : ViewActivity<IBaseContract.IGroupRedBagInfoPresenter>(),IBaseContract {

    // The presenter is built with this activity as its view and calls loading, responseData and
    // onError back on it.
    override fun initPresenter(): IBaseContract.IGroupRedBagInfoPresenter = GroupRedBagInfoPresenter(this)

    override fun getViewResId(): Int =R.layout.activity_group_red_bag_info_layout

    /**当前红包列表 = 3 我的领取列表 = 4 我的发出列表 = 5*/
    private var redBagListType =3
    private var roomId=0
    // Filled from the "groupAdminId" extra and passed first in every GroupRedBagInfoParameter.
    private var msgId=0L
    // Page number sent with each request. initData resets it to 0 and moreData raises it by one.
    private var pageIndex = 0
    private val PAGE_SIZE = 30
    // Wraps mDataList itself, so changes to that list appear once notifyDataSetChanged is called.
    private  lateinit var mAdapter : GroupRedBagInfoAdapter
    private val mDataList = ArrayList<GroupRedBagInfoListBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        setNoActionBar(R.color.group_msg_chart_red_bag_bg)
        super.onCreate(savedInstanceState)
    }

    override fun init() {
        if(null != intent){
            // Missing extras fall back to type 3, room 0 and id 0. Any type outside 3–5 makes the
            // presenter report an error without sending a request.
            redBagListType = intent.getIntExtra("type",3)
            roomId = intent.getIntExtra("groupRoomId",0)
            msgId = intent.getLongExtra("groupAdminId",0)
        }
        // initView must come first because it creates mAdapter, which initData uses right after
        // sending the request.
        initView()
        initEvent()
        initData()
    }

    private fun initView(){
        header_layout.setBackgroundResource(R.color.group_msg_chart_red_bag_bg)
        public_txt_title.text = getStr(R.string.group_red_bag_ball_txt_599)
        public_btn_add.visibility = View.GONE
        right_tv.visibility = View.GONE
        recycle_view.layoutManager = LinearLayoutManager(mContext)
        mAdapter =GroupRedBagInfoAdapter(mDataList)
        recycle_view.adapter = mAdapter
    }

    private fun  initData(){
        pageIndex = 0
        // Always asks for page 0 of the current type with the logged-in user's id. The adapter is
        // told the type right after the request is sent.
        mPresenter.requestData(redBagListType,GroupRedBagInfoParameter(msgId,MyApp.userInfo.user.userId,pageIndex,PAGE_SIZE,roomId))
        mAdapter.setRedBagType(redBagListType)
    }

    private fun  moreData(){
        // Pages count from 0, so the first call here asks for page 1 with the same page size of
        // 30.
        pageIndex++
        mPresenter.requestData(redBagListType,GroupRedBagInfoParameter(msgId,MyApp.userInfo.user.userId,pageIndex,PAGE_SIZE,roomId))
    }

    private fun initEvent(){
        public_img_back.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }

        })
        public_txt_left_title.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }

        })
        // setData makes public_btn_add visible only for types 4 and 5, so the type dialog can be
        // opened only from those lists. initView hides right_tv.
        public_btn_add.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                showPopuWidows()
            }

        })
        right_tv.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                showPopuWidows()
            }

        })
    }

    private fun showPopuWidows(){
        var alertDialog = AlertDialog.Builder(this, R.style.AlertDialog).create()
        var dialogView = View.inflate(mContext,R.layout.dialog_group_red_bag_record_select,null)
        var receiveBtn =dialogView.findViewById<Button>(R.id.bt_receive_btn)
        var sendBtn =dialogView.findViewById<Button>(R.id.bt_send_btn)
        var cancelBtn =dialogView.findViewById<Button>(R.id.bt_cancel_btn)
        receiveBtn.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                alertDialog.dismiss()
                // Choosing a list dismisses the dialog and restarts from page 0 under the new
                // type. The header changes only when the new response arrives.
                redBagListType =4
                initData()
            }
        })
        sendBtn.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                alertDialog.dismiss()
                redBagListType =5
                initData()
            }
        })
        cancelBtn.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                alertDialog.dismiss()
            }
        })
        var dialogWindow =alertDialog.window
        if(null != dialogWindow){
            // Zero padding together with a MATCH_PARENT width lets the dialog span the full screen
            // width.
            dialogWindow.decorView.setPadding(0,0,0,0)
            var mLp =dialogWindow.attributes
            mLp.width = WindowManager.LayoutParams.MATCH_PARENT//宽度
            mLp.height = WindowManager.LayoutParams.WRAP_CONTENT//高度
            dialogWindow.attributes = mLp
        }
        alertDialog.show()
        // The custom view is set after show(), so it replaces the layout that AlertDialog installs
        // when it is shown.
        alertDialog.window?.setContentView(dialogView)
    }

    override fun responseData() {
        // Any code other than "200" shows the server message and closes the screen, so a failed
        // request for any type or page ends the activity.
        if ("200" != mPresenter.getData().code) {
            ToastUtils.toast(mPresenter.getData().msg)
            finish()
            return
        }
        // The header is filled from the same data object whose list is copied below.
        setData(mPresenter.getData().data)
        // Clearing first means the adapter shows only the items of the latest response and never
        // joins pages together.
        mDataList.clear()
        if (null != mPresenter.getData().data?.list) {
            mDataList.addAll(mPresenter.getData().data?.list!!)
        }
        mAdapter.notifyDataSetChanged()
    }

    private fun setData(infoBean: GroupRedBagInfoDataBean?){
        // A null data block leaves the header as it was, while responseData still empties the
        // list.
        if(null == infoBean) return
        // redType 1 shows the extra icon. Any other value hides it.
        tv_ping_icon.visibility =if(infoBean.redType ==1)  View.VISIBLE else View.GONE
        tv_red_bag_desc.text = isEmptyDef(infoBean.redDesc)
        // The tips text and the top background appear only in type 3, and the type-switch button
        // appears only outside it.
        tv_red_bag_tips_desc.visibility = if(redBagListType ==3) View.VISIBLE else View.GONE
        iv_red_bag_top_bg.visibility = if(redBagListType ==3) View.VISIBLE else View.GONE
        public_btn_add.visibility = if(redBagListType ==3) View.GONE else View.VISIBLE
        when(redBagListType){
            3 -> {
                ImageLoaderUtils.load(
                        mContext,
                        isEmptyDef(infoBean.ownerMemberImg),
                        R.mipmap.center_head,
                        iv_head_img
                )
                tv_nick_name.text = infoBean.ownerNickName + getStr(R.string.group_red_bag_info_nick_txt)
                public_txt_title.text = getStr(R.string.group_red_bag_ball_txt_599)
                // INVISIBLE rather than GONE keeps the space of the total row when the amount is
                // empty.
                ll_total_content.visibility = if(TextUtils.isEmpty(infoBean.receivedRedMoney)) View.INVISIBLE else View.VISIBLE
                tv_total_money.text = isEmptyDef(infoBean.receivedRedMoney)
                // For status 0, the title gets the received count and amount beside the totals,
                // e.g. 2, 5, 3.00 and 10.00 in that order. Status 1 uses the finished text with
                // the totals only. Any other status leaves the previous title in place.
                if(infoBean.redStatus ==0){
                    tv_list_title.text =String.format(getStr(R.string.group_red_bag_info_title_txt),infoBean.receivedRedNum,infoBean.redNum,infoBean.receivedRedAmount,infoBean.redAmount)
                }else if(infoBean.redStatus ==1){
                    tv_list_title.text =String.format(getStr(R.string.group_red_bag_info_title_over_txt),infoBean.redNum,infoBean.redAmount,"")
                }
            }
            4 -> {
                // Types 4 and 5 show the logged-in user instead of the red bag's owner.
                ImageLoaderUtils.load(
                        mContext,
                        MyApp.userInfo.user.imageSrc,
                        R.mipmap.center_head,
                        iv_head_img
                )
                tv_nick_name.text = MyApp.userInfo.user.nickName + getStr(R.string.group_red_bag_info_nick_receive_txt)
                public_txt_title.text = getStr(R.string.group_red_bag_receive_txt)
                // Type 4 uses receivedRedAmount as its total, while type 3 uses receivedRedMoney.
                ll_total_content.visibility = if(TextUtils.isEmpty(infoBean.receivedRedAmount)) View.INVISIBLE else View.VISIBLE
                tv_total_money.text = isEmptyDef(infoBean.receivedRedAmount)
                tv_list_title.text =String.format(getStr(R.string.group_red_bag_info_receive_txt),infoBean.receivedRedNum)
            }
            5 -> {
                ImageLoaderUtils.load(
                        mContext,
                        MyApp.userInfo.user.imageSrc,
                        R.mipmap.center_head,
                        iv_head_img
                )
                tv_nick_name.text = MyApp.userInfo.user.nickName + getStr(R.string.group_red_bag_info_nick_send_txt)
                public_txt_title.text = getStr(R.string.group_red_bag_send_txt)
                // Type 5 takes its total and its count from the sendOutRed fields.
                ll_total_content.visibility = if(TextUtils.isEmpty(infoBean.sendOutRedAmount)) View.INVISIBLE else View.VISIBLE
                tv_total_money.text = isEmptyDef(infoBean.sendOutRedAmount)
                tv_list_title.text =String.format(getStr(R.string.group_red_bag_info_send_txt),infoBean.sendOutRedNum)
            }
        }
    }
}
