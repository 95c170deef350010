/*
 * Shows the user's room center and routes the user to their own room, the room lists, account
 * management or room creation. Tapping the save button or the live-player row asks
 * JiubaMeCenterPresenter whether the current user already has a room. The answer arrives through
 * responseData, which opens the chat room with the returned id, or through noData, which opens the
 * creation form. The creation form and the own-rooms list are started through
 * createResultLauncher, and a result code of 1 from either one closes this screen too.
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

import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr

class JiubaMeCenterActivity  : ViewActivity<IBaseContract.IJiubaMeCenterPresenter>() ,IBaseContract{
  /**
   * Registered in a property initializer so registration happens before the activity starts. A
   * result code of 1 closes this screen, while any other code, including a cancel, leaves it open.
   */
  private val createResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
    ActivityResultContracts.StartActivityForResult()) { result ->
    if (result.resultCode == 1){
      finish()
    }
  }

  override fun initPresenter(): IBaseContract.IJiubaMeCenterPresenter {
    return JiubaMeCenterPresenter(this)
  }

  override fun getViewResId(): Int {
    return R.layout.activity_jiuba_me_center_layout
  }

  override fun init() {
    initView()
    initEvent()
  }

  private fun initView() {
    findViewById<TextView>(R.id.public_txt_title)?.apply {
      text = getStr(R.string.jiuba_me_center_title_player_me)
    }
    // The same button is looked up three times to set its visibility, label and text color; here
    // it acts as a create button.
    findViewById<Button>(R.id.public_btn_save)?.apply {
      visibility = View.VISIBLE
    }
    findViewById<Button>(R.id.public_btn_save)?.apply {
      text = getStr(R.string.jiuba_me_center_title_create_me)
    }

    findViewById<Button>(R.id.public_btn_save)?.apply {
      setTextColor(getCol(mContext , R.color.white_night))
    }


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
          // This button and the live-player row run the same room check, so either one leads to
          // the chat room or to the creation form.
          initData()
        }

      })
    }

    findViewById<LinearLayout>(R.id.llLivePlayer)?.apply {
      setOnClickListener(object : View.OnClickListener{
        override fun onClick(v: View?) {
          initData()
        }

      })
    }

    findViewById<LinearLayout>(R.id.llAccountManger)?.apply {
      setOnClickListener(object : View.OnClickListener{
        override fun onClick(v: View?) {
        startActivity(Intent(mContext,JiubaAccountMangerActivity::class.java))
        }

      })
    }

    findViewById<LinearLayout>(R.id.llPlayerRecord)?.apply {
      setOnClickListener(object : View.OnClickListener{
        override fun onClick(v: View?) {
          // Setting the "title" extra to true opens the list screen in history mode; it is started
          // without the launcher, so its result is ignored.
          startActivity(Intent(mContext,JiubaMeCreateListActivity::class.java).putExtra("title" ,true))
        }

      })
    }

    findViewById<LinearLayout>(R.id.llPlayerMe)?.apply {
      setOnClickListener(object : View.OnClickListener{
        override fun onClick(v: View?) {
          // Opened through the launcher without the "title" extra, so the list shows the user's
          // own rooms and can pass back result code 1 to close this screen.
          createResultLauncher.launch(Intent(this@JiubaMeCenterActivity,JiubaMeCreateListActivity::class.java))
        }

      })
    }



  }

  private fun initData() {
    mPresenter.requestData()
  }

  override fun responseData() {
    jumpJiubaRoom(true)
  }

  /**
   * noData is also reached on a network error, so a failed check opens the creation form as well.
   */
  override fun noData() {
    jumpJiubaRoom(false)
  }
  private fun jumpJiubaRoom(isCreate: Boolean) {
    if (isCreate) {
      // getRoomId() returns the id stored by the last successful check; "showMatchinfo" is set
      // only on this path.
      startActivity(Intent(mContext, JiubaChatRoomActivity::class.java)
        .putExtra("thirdId", mPresenter.getRoomId())
        .putExtra("showMatchinfo" ,true))
    } else {
      createResultLauncher.launch(Intent(this,JiubaCreateInfoActivity::class.java))
    }
  }
}
