/*
 * Fetches the advert list for placement "113" from the user-center repository and reports the
 * outcome to the view. A non-empty list with code "200" is stored and the view gets
 * responseData(). Any other reply, or an error, calls noData(). The view then reads the stored
 * list through getAdvertData().
 */
package com.melvavio.newscore.base.score

import com.melvavio.data.bean.mainbean.AdvertBean
import com.melvavio.data.bean.userinfobean.AdvertsBean
import com.melvavio.data.repository.UserCenterRepository
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class BaseScoreBasketBallPresenter(view: IBaseContract) :
    BaseFragmentPresenter<IBaseContract>(view),
    IBaseContract.IBaseScoreBasketBallPresenter {

    private val userRepository: UserCenterRepository = dataManager.userCenterRepository

    companion object {
        /**
         * This list lives in the companion object, so every presenter instance shares it. It keeps
         * the last non-empty result even after a later failure. getAdvertData hands out this same
         * list object.
         */
        private var advertList: ArrayList<AdvertBean> = arrayListOf()
    }

    override fun requesAdverts() {
        addSubscription(userRepository.getAdvertsList("113"),
            object : Observer<AdvertsBean> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: AdvertsBean) {
                    // noData is used when the code is not "200", when data is null, or when the
                    // list is empty. Only a non-empty list replaces advertList.
                    if (t.code == "200" && t.data != null) {
                        if (t.data.isNullOrEmpty()) {
                            mView.noData()
                        } else {
                            // advertList is stored before responseData fires, so the view's
                            // getAdvertData call inside that callback sees the new list.
                            advertList = t.data!!
                            mView.responseData()
                        }
                    } else {
                        mView.noData()
                    }
                }

                // A failed request is treated the same as an empty reply.
                override fun onError(e: Throwable) {
                    mView.noData()
                }

                override fun onComplete() {
                }
            })
    }

    override fun getAdvertData(): ArrayList<AdvertBean> {
        return advertList
    }
}
