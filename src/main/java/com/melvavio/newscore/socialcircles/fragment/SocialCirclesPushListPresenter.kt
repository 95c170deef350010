/*
 * Loads one page of the current user's push list and reports the result to the view by request
 * code. Each successful reply is stored in a companion-object property shared by all instances,
 * and getData returns it. Calling getData before the first success throws, because the property is
 * lateinit.
 */
package com.melvavio.newscore.socialcircles.fragment

import com.melvavio.data.bean.socialcircles.SocialCirclesPushBean
import com.melvavio.data.bean.socialcircles.SocialCirclesPushDataBean
import com.melvavio.data.repository.SocialCirclesRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class SocialCirclesPushListPresenter(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(view), IBaseContract.ISocialCirclesPushListPresenter{

    companion object{
        private lateinit var data: SocialCirclesPushDataBean
    }

    private var socialCirclesRepository: SocialCirclesRepository = dataManager.socialCirclesRepository

    override fun requestData(type: Int, pageNo: Int, status:String?) {
        mView.loading(type)
        // Asks for page pageNo with 10 items per page. A null status is passed through unchanged.
        addSubscription(socialCirclesRepository.getSocialCirclesPushList(MyApp.userInfo.user.userId, pageNo, 10, status),
                object : Observer<SocialCirclesPushBean> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: SocialCirclesPushBean) {
                        // A "200" reply with data replaces the stored page. Any other reply goes
                        // to noData with the same request code.
                        if (t.code == "200" && t.data != null) {
                            data = t.data!!
                            mView.responseData(type)
                        } else {
                            mView.noData(type)
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Failures reach the view with the same request code, so it can reset the
                        // matching indicator.
                        mView.onError(type)
                    }

                    override fun onComplete() {}
                })
    }

    override fun getData(): SocialCirclesPushDataBean {
        return data
    }
}
