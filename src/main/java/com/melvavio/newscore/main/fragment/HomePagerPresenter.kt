/*
 * Fetches the home page bean from the repository and reports the outcome to its view. requestData
 * shows loading first. On a success code it stores the bean and calls responseData; on any other
 * code or on an error it calls noData. getData returns the stored bean.
 */
package com.melvavio.newscore.main.fragment

import com.melvavio.data.bean.mainbean.HomePagerBean
import com.melvavio.data.repository.SportsInformationRepository
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class HomePagerPresenter(view : IBaseContract) : BaseFragmentPresenter<IBaseContract>(view), IBaseContract.IHomePagerPresenter {




    private var sportsInformationRepository : SportsInformationRepository = dataManager.sportsInformationRepository




    companion object{

        /**
         * Held in the companion, so one value is shared by every presenter instance and outlives
         * them. Reading it before any successful response throws.
         */
        private lateinit var data : HomePagerBean

    }




    override fun requestData() {
        mView.loading()
        addSubscription(sportsInformationRepository.getHomePagerList(), object : Observer<HomePagerBean> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: HomePagerBean) {
                    // Only code "200" counts as success. The bean is stored before the view is
                    // told, so the view's getData call sees the new value.
                    if (t.code == "200"){
                        data = t
                        mView.responseData()
                    }else{
                        mView.noData()
                    }
                }

                override fun onError(e: Throwable) {
                    mView.noData()
                }

                override fun onComplete() {
                }
            }
        )
    }



    override fun getData(): HomePagerBean {
        return data
    }



}
