/*
 * Asks the repository whether the current user, taken from MyApp's user info, already has a
 * created room, and reports the answer to the view. A "200" code with non-null data stores the
 * room id and calls responseData. Any other code, null data or an error calls noData, and no toast
 * is shown.
 */
package com.melvavio.newscore.jiuba.activity

import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.data.repository.JiubaCenterRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseActivityPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class JiubaMeCenterPresenter ( view : IBaseContract) : BaseActivityPresenter<IBaseContract> (view), IBaseContract.IJiubaMeCenterPresenter {
  private val repository: JiubaCenterRepository = dataManager.jiubaCenterRepository

  override fun requestData() {
    addSubscription(
      repository.getCreateRoomState(MyApp.userInfo.user.userId ),
      object : Observer<BaseJsonResult> {
        override fun onSubscribe(d: Disposable) {}

        override fun onError(e: Throwable) {
          mView.noData()
        }

        override fun onComplete() {}

        override fun onNext(t: BaseJsonResult) {
          if (t.code == "200" && t.data != null) {
            roomId = t.data
            mView.responseData()
          } else {
            mView.noData()
          }
        }
      })
  }

  companion object{
    /**
     * Kept in the companion object, so the id is shared by all instances of this presenter and is
     * separate from the one in JiubaCreateInfoPresenter.
     */
    private var roomId : String ?= null
  }

  override fun getRoomId(): String? = roomId

}
