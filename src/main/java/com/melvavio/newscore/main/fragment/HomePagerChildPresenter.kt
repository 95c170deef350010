/*
 * Asks the repository for one page of up to 50 items for a tag and reports the result through the
 * view's callbacks with the caller's request code. A reply with code "200" and a non-empty list is
 * stored in the companion data and announced with responseData; any other reply gives noData, and
 * a stream error gives onError. getData returns that stored list, so the view reads it inside
 * responseData.
 */
package com.melvavio.newscore.main.fragment

import com.melvavio.data.bean.information.InformationBean
import com.melvavio.data.bean.information.ValueInfo
import com.melvavio.data.repository.SportsInformationRepository
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class HomePagerChildPresenter(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(view),
    IBaseContract.IHomePagerChildPresenter {

    private val sportsInformationRepository: SportsInformationRepository =
        dataManager.sportsInformationRepository

    companion object {
        /**
         * Shared by every presenter instance; getData before any successful reply throws, since
         * the property is still uninitialized.
         */
        private lateinit var data: List<ValueInfo>
    }

    override fun requestData(requestCode: Int, id: String?, pager: Int) {
        // Called before subscribing, so the view shows its loading state first.
        mView.loading(requestCode)

        addSubscription(sportsInformationRepository.getSportsInformationByTagIdList(id, pager,50), object :
            Observer<InformationBean> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: InformationBean) {
                // A null or empty list counts as no data even when the code is "200".
                if (t.code == "200" && t.value?.list != null && t.value?.list?.size != 0) {
                    data = t.value?.list!!
                    mView.responseData(requestCode)
                } else {
                    mView.noData(requestCode)
                }
            }


            override fun onError(e: Throwable) {
                mView.onError(requestCode)
            }

            override fun onComplete() {
            }

        })
    }



    override fun getData(): List<ValueInfo> {
        return data
    }

}
