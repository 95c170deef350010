/*
 * Submits the room-creation form for the current user and reports the outcome to the view.
 * requestData shows loading, sends the form values plus the user id from MyApp's user info to the
 * repository, and maps the single result to responseData or noData. The room id returned on
 * success is kept for getRoomId.
 */
package com.melvavio.newscore.jiuba.activity

import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.data.repository.JiubaCenterRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseActivityPresenter
import com.melvavio.newscore.utils.ToastUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class JiubaCreateInfoPresenter ( view : IBaseContract) : BaseActivityPresenter<IBaseContract> (view), IBaseContract.IJiubaCreateInfoPresenter {
  private val repository: JiubaCenterRepository = dataManager.jiubaCenterRepository

  override fun requestData(
    roomName: String?,
    roomBg: String?,
    roomPrice: String?,
    onTime: String?,
    keepHour: String?,
    roomStatus: Int,
    roomDesc: String?,
    welcomeText: String?,
  ) {
    // loading() comes first so the view can show progress; onError and onNext each end by calling
    // responseData() or noData().
    mView.loading()
    addSubscription(
      repository.putCreateRoomSubmit(
        roomName,
        roomBg,
        roomPrice,
        onTime,
        keepHour,
        roomStatus,
        roomDesc,
        MyApp.userInfo.user.userId,
        welcomeText
      ),
      object : Observer<BaseJsonResult> {
        override fun onSubscribe(d: Disposable) {}

        override fun onError(e: Throwable) {
          ToastUtils.toast(R.string.group_operation_error_tips)
          mView.noData()
        }

        override fun onComplete() {}

        override fun onNext(t: BaseJsonResult) {
          // Success needs both the code "200", compared as a string, and non-null data; a "200"
          // with null data falls to the else branch and shows t.msg.
          if (t.code == "200" && t.data != null) {
            roomId = t.data
            mView.responseData()
          } else {
            ToastUtils.toast(t.msg)
            mView.noData()
          }
        }
      })
  }

  companion object{
    /**
     * Held in the companion object, so the value is shared by every instance of this presenter and
     * outlives any one screen; a failed request leaves the previous value in place.
     */
    private var roomId : String? = null
  }

  override fun getRoomId(): String? = roomId

}
