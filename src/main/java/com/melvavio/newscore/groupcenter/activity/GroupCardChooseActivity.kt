/*
 * Shows a list the user picks a room from to send back as a share card, loading the data through
 * the presenter and switching between loading, empty, error and list panels. init reads "type"
 * from the intent, then runs initView, initEvent and initData in that order: initView builds the
 * room adapter only for type 1, and initEvent can attach the pick listener only once that adapter
 * exists. The presenter reports back through loading, responseData, noData and onError, and
 * responseData copies the presenter's stored list into the field lists.
 */
package com.melvavio.newscore.groupcenter.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melvavio.data.bean.groupbean.GroupRecommendListDataBean
import com.melvavio.data.bean.recommend.ReCommendListBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IBaseContract.IGroupCardChoosePresenter
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.getStr
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.groupcenter.adapter.GroupCradRecommendAdapter
import com.melvavio.newscore.listener.GroupCradSendListener

/**
 * description ： 房间卡片分享列表和推荐卡片推荐 （房间、文章）
 */
class GroupCardChooseActivity : ViewActivity<IGroupCardChoosePresenter>(), IBaseContract {


    // 1: 房间, 2: 文章
    private var type = 0
    /**
     * Backing list handed to the room adapter; it is refilled in place, so the adapter keeps
     * seeing the same instance.
     */
    private val mRoomList = arrayListOf<GroupRecommendListDataBean>()
    private val mRecommendList = arrayListOf<ReCommendListBean>()
    /**
     * Assigned only when type is 1; other code checks isInitialized, or runs only for type 1,
     * before touching it.
     */
    private lateinit var mRoomAdapter: GroupCradRecommendAdapter

    override fun initPresenter(): IGroupCardChoosePresenter {
        return GroupCardChoosePresenter(this)
    }

    override fun init() {

        if (intent != null) {
            // A missing extra falls back to 1, the room list; with no intent at all type stays 0,
            // and initData then requests nothing.
            type = intent.getIntExtra("type", 1)
        }
        initView()
        initEvent()
        initData()
    }


    private fun initView() {
        findViewById<TextView>(R.id.public_txt_left_title).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.public_btn_add).visibility = View.GONE
        findViewById<TextView>(R.id.public_txt_title).text =  if (type == 1) {getStr(R.string.group_crad_list_room_title) } else {getStr(R.string.group_crad_list_recommend_title) }
        findViewById<RecyclerView>(R.id.recycle_view).apply {
            layoutManager = LinearLayoutManager(mContext)
        }
        if (type == 1) {
            mRoomAdapter = GroupCradRecommendAdapter(mRoomList)
            findViewById<RecyclerView>(R.id.recycle_view).adapter = mRoomAdapter
        }
    }

    private fun initData() {
        when(type) {
            1 -> {
                mPresenter.requestGroupData()
            }
            2 -> { // 文章 推荐列表
                mPresenter.requestRecommendData()
            }
        }
    }

    private fun initEvent() {
        // Skips the listener on type 2 screens, which never create the adapter.
        if (::mRoomAdapter.isInitialized) {
            mRoomAdapter.setGroupCradSendListener(object : GroupCradSendListener {
                override fun cradSend(roomId: Int) {
                    val intent  = Intent()
                    // The room id goes back as a string, e.g. room 42 becomes "42", and the screen
                    // closes with RESULT_OK.
                    intent.putExtra("thirdId","" +roomId)
                    setResult(Activity.RESULT_OK,intent)
                    finish()
                }
            })
        }
        findViewById<ImageView>(R.id.public_img_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.public_txt_left_title).setOnClickListener {
            finish()
        }
        // Retry on the error panel reruns the request for the current type.
        findViewById<TextView>(R.id.networkErrorBtn).setOnClickListener {
            initData()
        }
    }

    // -101010: 加载中, -110111: 无数据, -100110: 网络错误
    private fun setStatus(status: Int) {
        // Each panel is visible only for its own status; LOADING_DATA_SUCCESS matches none of
        // them, so all three are hidden and the list shows.
        findViewById<LinearLayout>(R.id.loadingLl).visibility = if (status == LOADING_DATA_START) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.noDatasLl).visibility = if (status == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.networkErrorLl).visibility = if (status == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
    }

    override fun getViewResId(): Int {
        return R.layout.activity_group_card_list_layout
    }

    override fun loading() {
        setStatus(LOADING_DATA_START)
    }

    override fun responseData() {
        setStatus(LOADING_DATA_SUCCESS)
        when(type) {
            1 -> {
                // Cleared before the refill, so a retry replaces the rows rather than appending to
                // them.
                mRoomList.clear()
                mRoomList.addAll(mPresenter.getGroup())
                mRoomAdapter.notifyDataSetChanged()
            }

            2 -> {
                mRecommendList.clear()
                mRecommendList.addAll(mPresenter.getRecommend())
            }
        }
    }



    override fun noData() {
        setStatus(LOADING_DATA_NOTDATA)
    }



    override fun onError() {
        setStatus(LOADING_DATA_ERROR)
    }
}
