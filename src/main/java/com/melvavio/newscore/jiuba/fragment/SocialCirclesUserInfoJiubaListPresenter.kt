/*
 * Loads the room list for one expert and reports the result to its view. A code of "200" with a
 * non-empty list stores that list and calls responseData; any other code, a null or empty list, or
 * a stream error calls noData. The stored list lives in the companion object and is read by the
 * view through data during responseData.
 */
package com.melvavio.newscore.jiuba.fragment

import com.melvavio.data.bean.groupbean.CreateRoomBean
import com.melvavio.data.bean.groupbean.JiubaCreateListBean
import com.melvavio.data.repository.JiubaCenterRepository
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class SocialCirclesUserInfoJiubaListPresenter(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(view), IBaseContract.ISocialCirclesUserInfoJiubaListPresenter {
    companion object {
        /**
         * Being in the companion object, this list is shared by every presenter instance; each
         * success replaces the reference instead of editing it.
         */
        private var data: ArrayList<CreateRoomBean> = arrayListOf()
    }

    private val repository: JiubaCenterRepository

    init {
        repository = dataManager.jiubaCenterRepository
    }

    override val data: ArrayList<CreateRoomBean>
        get() = Companion.data

    override fun requestData(expertId: String?) {
        addSubscription(repository.getCreateRoomList(expertId), object : Observer<JiubaCreateListBean> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: JiubaCreateListBean) {
                if (t.code == "200") {
                    if (t.data == null || t.data!!.size == 0) {
                        mView.noData()
                    } else {
                        Companion.data = t.data!!
                        mView.responseData()
                    }

                } else {
                    mView.noData()
                }
            }

            override fun onError(e: Throwable) {
                mView.noData()
            }

            // Nothing happens on completion, so the view hears only from onNext or onError.
            override fun onComplete() {

            }

        })
    }
}
