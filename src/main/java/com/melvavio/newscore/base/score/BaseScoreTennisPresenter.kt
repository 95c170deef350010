/*
 * Loads the advert list for the tennis score screen from the user-center repository and reports
 * the outcome to its view. A usable reply is stored, after which responseData is called; an empty,
 * rejected or failed reply calls noData. The view then reads the stored list back through
 * getAdvertData.
 */
package com.melvavio.newscore.base.score

import com.melvavio.data.bean.mainbean.AdvertBean
import com.melvavio.data.bean.userinfobean.AdvertsBean
import com.melvavio.data.repository.UserCenterRepository
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class BaseScoreTennisPresenter(view: IBaseContract) :
    BaseFragmentPresenter<IBaseContract>(view as IView), IBaseContract.IBaseScoreTennisPresenter{
    private val userRepository: UserCenterRepository
    init {
        userRepository = dataManager.userCenterRepository
    }

    companion object {
        /**
         * Kept in the companion object, so the last loaded list is shared by every presenter
         * instance and outlives this one.
         */
        private var advertList = ArrayList<AdvertBean>()
    }

    override fun requesAdverts() {
        addSubscription(userRepository.getAdvertsList("115"),
            object : Observer<AdvertsBean> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(advertsBean: AdvertsBean) {
                    // Passes only when code is "200" and data is non-null with at least one entry;
                    // anything else counts as no data.
                    if(advertsBean.code == "200" && advertsBean.data != null && (advertsBean.data == null || advertsBean.data!!.size != 0)){
                        // The list is stored before responseData is called, because the view reads
                        // it back through getAdvertData.
                        advertList = advertsBean.data!!
                        mView.responseData()
                    }else{
                        mView.noData()
                    }
                }

                // Network or parse errors are treated like an empty reply, so the header image is
                // shown.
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
