/*
 * Lets the user pick a new head image from a grid of image URLs and save it. initData asks the
 * presenter for the URL list with HEAD_IMG_GET. Tapping a grid item stores its URL in selectImgUrl
 * and previews it, and the save button sends that URL with HEAD_IMG_PUT. The typed callbacks use
 * these two codes to tell which request finished: a finished list fills the grid, and a finished
 * upload closes the screen.
 */
package com.melvavio.newscore.usercenter.activity

import android.view.View

import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.listener.OnMatchDateDialogListener
import com.melvavio.newscore.usercenter.adapter.StarSelectAdapter
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.utils.ToastUtils

import kotlinx.android.synthetic.main.activiity_user_center_star_selection_layout.*

class UserCenterStarSelectionActivity : ViewActivity<IBaseContract.IUserStarSelectPresenter>(), IBaseContract {

    override fun initPresenter(): IBaseContract.IUserStarSelectPresenter {
        return UserCenterStarSelectionPresenter(this)
    }

    override fun getViewResId(): Int {
        return R.layout.activiity_user_center_star_selection_layout
    }

    override fun init() {
        // initView must run before initEvent, because initEvent registers the tap listener on
        // adapter, a lateinit assigned in initView.
        initView()
        initEvent()
        initData()
    }

    override fun responseData() {

    }

    // These request tags are passed to the presenter and come back as the type argument of
    // responseData, loading and onError.
    private val HEAD_IMG_GET=1
    private val HEAD_IMG_PUT=2

    private val dataList = mutableListOf<String>()
    private lateinit var adapter: StarSelectAdapter

    private fun initView() {
        public_txt_title.text = getStr(R.string.chose_head_phot)
        public_btn_save.visibility = View.VISIBLE
        public_btn_save.setTextColor(getCol(mContext, R.color.white))

        ImageLoaderUtils.load(mContext,MyApp.userInfo.user.imageSrc,R.mipmap.center_head,ivHeadImgView)
        ImageLoaderUtils.setImageResId(mContext,R.mipmap.img_yuanjiao,ivHeadBg)

        adapter = StarSelectAdapter(mContext,dataList)
        gridView.adapter=adapter
    }

    private fun initEvent() {
        public_img_back.setOnClickListener {
            finish()
        }
        public_btn_save.setOnClickListener {
            // If no image has been tapped, saving only shows a toast. The !! below holds because
            // selectImgUrl has just been checked as non-null.
            if (selectImgUrl==null){
                ToastUtils.toast(R.string.no_select_head)
            }else{
                mPresenter.requestPutImg(HEAD_IMG_PUT,selectImgUrl!!)
            }

        }
        adapter.setOnMatchDateDialogListener(object : OnMatchDateDialogListener{
            override fun onDateChoose(position: Int) {
                // position indexes dataList, the same list the adapter was built on.
                selectImgUrl=dataList[position]
                ImageLoaderUtils.load(mContext,selectImgUrl,R.mipmap.center_head,ivHeadImgView)
            }

        })
    }

    private fun initData() {
        mPresenter.requestData(HEAD_IMG_GET)
    }

    override fun responseData(type: Int) {
        rl_loading_content.visibility=View.GONE
        if (type==HEAD_IMG_GET){
            dataList.clear()
            // The contents are replaced in place, because the adapter holds this list instance.
            dataList.addAll(mPresenter.getData())
            adapter.notifyDataSetChanged()
        }else if (type==HEAD_IMG_PUT){
            finish()
        }
    }

    override fun loading(type: Int) {
        rl_loading_content.visibility=View.VISIBLE
    }

    override fun onError(type: Int) {
        // A failed request only hides the loading view; the grid and the selection stay as they
        // were, and the screen stays open.
        rl_loading_content.visibility=View.GONE
    }

    // This stays null until a grid item is tapped and is never reset afterwards.
    private var selectImgUrl:String?=null

}
