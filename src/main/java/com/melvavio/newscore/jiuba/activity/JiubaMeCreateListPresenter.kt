/*
 * Loads the current user's room data through the repository and reports the outcome to the view
 * through its callbacks. requestData(type) fetches either the joined-room list or the created-room
 * list. requestData() fetches the room-creation state. Both store results in companion-object
 * fields, so every presenter instance shares them and they outlive any one presenter. The view
 * should read getData() or getRoomId() only after the matching responseData callback, because
 * failures call noData and leave the old values in place.
 */
package com.melvavio.newscore.jiuba.activity

import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.data.bean.groupbean.CreateRoomBean
import com.melvavio.data.bean.groupbean.JiubaCreateListBean
import com.melvavio.data.repository.JiubaCenterRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseActivityPresenter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.ArrayList

class JiubaMeCreateListPresenter(view: IBaseContract) : BaseActivityPresenter<IBaseContract>(view),
    IBaseContract.IJiubaMeCreateListPresenter {

    private val repository: JiubaCenterRepository = dataManager.jiubaCenterRepository

    companion object {
        /**
         * Set only on a successful creation-state response, and never cleared, so after noData(1)
         * getRoomId() still returns the last room id received, or null.
         */
        private var roomId: String? = null
        /**
         * Replaced whole on each non-empty response and never cleared, so after noData() getData()
         * returns the previous list, or the initial empty one.
         */
        private var data: ArrayList<CreateRoomBean> = ArrayList()
    }

    override fun requestData(type: Int) {
        // Only type 1 selects the joined-room list, passing null as its second argument; any other
        // value, 0 included, selects the created-room list.
        val observable = if (type != 1) {
            repository.getCreateRoomList(MyApp.userInfo.user.userId)
        } else {
            repository.getJoinRoomList(MyApp.userInfo.user.userId, null)
        }
        addSubscription(observable, object : Observer<JiubaCreateListBean> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: JiubaCreateListBean) {
                // Success needs the code string "200" and a non-empty list; a null list, an empty
                // list or any other code all fall through to noData().
                if (t.code == "200" && t.data != null) {
                    if (t.data?.isNotEmpty() == true) {
                        data = t.data!!
                        mView.responseData()
                        return
                    }
                }
                mView.noData()
            }

            override fun onError(e: Throwable) {
                // A network or parsing error is reported to the view exactly like an empty result.
                mView.noData()
            }

            override fun onComplete() {

            }
        })
    }

    override fun requestData() {
        addSubscription(repository.getCreateRoomState(MyApp.userInfo.user.userId),
            object : Observer<BaseJsonResult> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: BaseJsonResult) {
                    // The argument 1 in responseData(1) and noData(1) lets the view tell these
                    // callbacks apart from the list callbacks, which take no argument.
                    if (t.code == "200" && t.data != null) {
                        roomId = t.data
                        mView.responseData(1)
                        return
                    }
                    mView.noData(1)
                }

                override fun onError(e: Throwable) {
                    mView.noData(1)
                }

                override fun onComplete() {

                }

            })
    }

    override fun getData(): ArrayList<CreateRoomBean> {
        return data
    }

    override fun getRoomId(): String? {
        return roomId
    }
}
