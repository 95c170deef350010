/*
 * Fetches the logged-in user's focus list from the repository and reports the outcome to the view.
 * requestData subscribes through addSubscription. onNext either replaces the cached list and calls
 * responseData, or calls noData. After responseData, the view reads the cache through
 * getFocusData.
 */
package com.melvavio.newscore.socialcircles.fragment

import com.melvavio.data.bean.socialcircles.FocusDataBean
import com.melvavio.data.bean.socialcircles.SocialCirclesFocusBean
import com.melvavio.data.repository.SocialCirclesRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class SocialCirclesListFocusPresenter(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(
        view as IView), IBaseContract.ISocialCirclesListFocusPresenter {

    private val socialCirclesRepository: SocialCirclesRepository = getDataManager().socialCirclesRepository

    companion object {

        /**
         * Held in the companion object, so every presenter instance shares and overwrites this one
         * list.
         */
        private var dataFocus = ArrayList<FocusDataBean>()

    }

    override fun requestData() {

        addSubscription(socialCirclesRepository.getSocialCirclesFocusList(MyApp.userInfo.token, MyApp.userInfo.user.userId), object : Observer<SocialCirclesFocusBean>{
            override fun onComplete() {}

            override fun onSubscribe(d: Disposable) {}

            override fun onNext(t: SocialCirclesFocusBean) {
                // Example: code "200" with three items refills the cache and calls responseData.
                // Code "200" with an empty list, any other code, or a null data field each call
                // noData.
                if ("200" == t.code && t.data != null){
                    if (t.data?.size == 0){
                        mView.noData()
                    }else{
                        dataFocus.clear()
                        dataFocus.addAll(t.data!!)

                        mView.responseData()
                    }

                }else {
                    mView.noData()
                }
            }

            override fun onError(e: Throwable) {
                // A failed request also ends in noData, so the view shows the no-data panel for
                // errors too.
                mView.noData()
            }

        })

    }

    /**
     * Returns the shared list itself, not a copy; the fragment copies its items into its own list.
     */
    override fun getFocusData(): List<FocusDataBean> {
        return dataFocus
    }

}
