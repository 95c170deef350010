/*
 * Sends a delete request for one league through the repository's getLeagueFocusDel. When the
 * response code is "200" it tells the view which id to remove; other codes show the response
 * message as a toast, and errors are ignored.
 */
package com.melvavio.newscore.databasefootball.fragment

import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter
import com.melvavio.newscore.utils.ToastUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class DataBaseHotLeaguePresenter(view: IBaseContract) :
    BaseFragmentPresenter<IBaseContract>(view),
    IBaseContract.IDataBaseHotLeaguePresenter {

    /**
     * Taken from the base presenter's dataManager when the presenter is constructed.
     */
    private val repository = dataManager.dataBaseFootBallRepository


    override fun requestData(leagueId: String?) {
        addSubscription(
            repository.getLeagueFocusDel(leagueId),
            object : Observer<BaseJsonResult> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: BaseJsonResult) {
                    if (t.code == "200") {
                        // A null id maps to 0; a non-null id must be numeric for toInt to succeed.
                        mView.responseData(leagueId?.toInt() ?: 0)
                    } else {
                        ToastUtils.toast(t.msg)
                    }
                }

                override fun onError(e: Throwable) {
                }

            })
    }

}
