/*
 * Lists the current user's rooms in one of two modes, chosen by the boolean "title" extra: history
 * mode when it is true, own-rooms mode when it is false. init reads the mode, builds the views,
 * wires events and requests data. The presenter answers through two pairs of callbacks:
 * responseData() and noData() refill the list, while responseData(type) and noData(type) open
 * either a chat room or the creation form. Swipe-to-refresh re-runs the same list request, and a
 * result code of 1 from the creation screen is passed back to the caller before this screen
 * closes.
 */
package com.melvavio.newscore.jiuba.activity

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melvavio.data.bean.groupbean.CreateRoomBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isLogin
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.jiuba.adapter.JiubaMeCreateListAdapter
import com.melvavio.newscore.listener.JiubaCreateChooseListener
import com.melvavio.newscore.usercenter.activity.LoginActivity
import com.melvavio.newscore.widget.MySwipeRefreshLayout

class JiubaMeCreateListActivity : ViewActivity<IBaseContract.IJiubaMeCreateListPresenter>(), IBaseContract,SwipeRefreshLayout.OnRefreshListener {
  /**
   * The adapter holds this same list object, so updates clear and refill it in place and then
   * notify the adapter.
   */
  private var dataList: MutableList<CreateRoomBean> = mutableListOf()
  private var adapter : JiubaMeCreateListAdapter? =null
  private var isHistory: Boolean =false
  /**
   * Forwarding result code 1 lets a caller that started this screen through its own launcher, such
   * as JiubaMeCenterActivity, close as well.
   */
  private val createResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
    ActivityResultContracts.StartActivityForResult()) { result ->
    if (result.resultCode == 1){
      setResult(1 , Intent())
      finish()
    }
  }

  override fun initPresenter(): IBaseContract.IJiubaMeCreateListPresenter {
    return JiubaMeCreateListPresenter(this)
  }

  override fun getViewResId(): Int {
    return R.layout.activity_jiuba_me_create_list_layout
  }

  override fun init() {
    // Defaults to false when the extra is missing, which selects own-rooms mode.
    isHistory  = intent.getBooleanExtra("title" , false)
    initView()
    initEvent()
    // initView must run before initEvent because initView creates the adapter that
    // setJumpRoomInfoListener needs; with a null adapter the listener would be skipped without any
    // error.
    initData()
  }

  private fun initView() {
    findViewById<TextView>(R.id.public_txt_title)?.apply {
      text = getStr(if (isHistory)R.string.jiuba_me_center_title_player_record else R.string.jiuba_me_center_title_player_me)
    }
    findViewById<Button>(R.id.public_btn_save)?.apply {
      // In history mode the create button and the room count are hidden.
      visibility = if (isHistory) View.GONE else View.VISIBLE
    }
    findViewById<Button>(R.id.public_btn_save)?.apply {
      text = getStr(R.string.jiuba_me_center_title_create_me)
    }

    findViewById<Button>(R.id.public_btn_save)?.apply {
      setTextColor(getCol(mContext , R.color.white_night))
    }

    findViewById<TextView>(R.id.tvCreateCount)?.apply {
      visibility = if (isHistory) View.GONE else View.VISIBLE
    }

    findViewById<MySwipeRefreshLayout>(R.id.swipeRefresh)?.apply {
      setOnRefreshListener(this@JiubaMeCreateListActivity)
    }

    findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager = LinearLayoutManager(this)

    adapter = JiubaMeCreateListAdapter(dataList)
    findViewById<RecyclerView>(R.id.recyclerView)?.adapter = adapter


  }

  private fun initEvent() {
    findViewById<ImageView>(R.id.public_img_back)?.apply {
      setOnClickListener(object : View.OnClickListener{
        override fun onClick(v: View?) {
         finish()
        }

      })
    }

    findViewById<Button>(R.id.public_btn_save)?.apply {
      setOnClickListener(object : View.OnClickListener{
        override fun onClick(v: View?) {
          // This is the no-argument overload of requestData, separate from the mode-based list
          // request in initData.
          mPresenter.requestData()
        }

      })
    }

    adapter?.setJumpRoomInfoListener(object : JiubaCreateChooseListener{
      override fun onClick(value: String) {
        // Tapping a room opens its chat room only for a logged-in user; otherwise the login screen
        // opens instead.
        if (isLogin()) {
          startActivity(Intent(mContext, JiubaChatRoomActivity::class.java)
            .putExtra("thirdId", value))
        } else {
          startActivity(Intent(mContext,LoginActivity::class.java))
        }
      }
    })

  }

  private fun initData() {
    // History mode requests type 1 and own-rooms mode requests type 0.
    mPresenter.requestData( if (isHistory) 1 else 0)
  }

  override fun responseData() {
    setState(LOADING_DATA_SUCCESS)
    dataList.clear()
    // The rooms from getData() are copied into dataList. For example, if it returns three rooms,
    // three rows show and the count text is formatted with 3.
    dataList.addAll(mPresenter.getData())
    adapter?.notifyDataSetChanged()
    findViewById<TextView>(R.id.tvCreateCount)?.apply {
      text = String.format(getStr(R.string.jiuba_me_center_room_list_title_create_count) , dataList.size )
    }
  }

  override fun noData() {
    setState(LOADING_DATA_NOTDATA)
    dataList.clear()
    adapter?.notifyDataSetChanged()
    // After clear() the count is formatted with 0.
    findViewById<TextView>(R.id.tvCreateCount)?.text =
      String.format(getStr(R.string.jiuba_me_center_room_list_title_create_count), dataList.size)
  }

  /**
   * responseData(type) and noData(type) both route to jumpJiubaRoom: success opens the chat room
   * with getRoomId(), and any other outcome opens the creation form.
   */
  override fun responseData(type: Int) {
    jumpJiubaRoom(true)
  }

  override fun noData(type: Int) {
    jumpJiubaRoom(false)
  }

  override fun onRefresh() {
    initData()
  }

  // -101010: loading, -110111: empty, -100110: network error
  private fun setState(state : Int) {
    // Each panel shows only for its own state, so LOADING_DATA_SUCCESS hides all three; the
    // refresh spinner stops whatever the state.
    findViewById<LinearLayout>(R.id.loadingLl)?.visibility = if (state == LOADING_DATA_START) View.VISIBLE else View.GONE
    findViewById<LinearLayout>(R.id.noDatasLl)?.visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
    findViewById<LinearLayout>(R.id.networkErrorLl)?.visibility = if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
    findViewById<MySwipeRefreshLayout>(R.id.swipeRefresh)?.apply {
      isRefreshing = false
    }
  }

  private fun jumpJiubaRoom(isCreate: Boolean) {
    if (isCreate) {
      // Unlike JiubaMeCenterActivity, this path adds no "showMatchinfo" extra.
      startActivity(Intent(mContext, JiubaChatRoomActivity::class.java)
        .putExtra("thirdId", mPresenter.getRoomId()))
    } else {
      createResultLauncher.launch(Intent(this,JiubaCreateInfoActivity::class.java))
    }
  }
}
