/*
 * Loads the explanation list for one match and tells the view which state to show. requestData
 * reports loading first, then subscribes to the repository call, passing the user's token. A reply
 * with code "200" and a non-empty list is stored in data before responseData lets the view read it
 * through getData. Any other reply ends in noData.
 */
package com.melvavio.newscore.scoredetailsfootball.fragment

import com.melvavio.data.bean.scoredatalisfootballbean.information.ExplainBean
import com.melvavio.data.bean.scoredatalisfootballbean.information.InformationExplainBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * The view must also implement IView, or this cast throws ClassCastException.
 */
class InformationExplainPresenter constructor(view:IBaseContract):BaseFragmentPresenter<IBaseContract>(view as IView),IBaseContract.IInformationExplainPresenter{

    private val repository = dataManager.scoreDetailsFootBallRepository

    /**
     * getData before any successful response throws UninitializedPropertyAccessException.
     */
    private lateinit var  data:List<ExplainBean>

    override fun requestData(thirdId: String?) {
        mView.loading()
        addSubscription(
            repository.getFootDetailsInformationExplain(MyApp.userInfo.token,thirdId),
            object : Observer<InformationExplainBean> {
                override fun onNext(t: InformationExplainBean) {
                    // Example: code "200" with an empty list goes to noData, so data is only ever
                    // set to a non-empty list.
                    if (t.code == "200" && t.data != null && t.data?.size != 0) {
                        data = t.data!!
                        mView.responseData()
                    } else mView.noData()
                }

                override fun onError(e: Throwable) {
                    // A failed request only reports the error; data keeps whatever value it had
                    // before.
                    mView.onError()
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

            }
        )
    }

    override fun getData(): List<ExplainBean> {
        return data
    }
}
