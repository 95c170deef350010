/*
 * Fetches one page of branch entries from SocialCirclesRepository, always asking for 30 items, and
 * reports the result to the view with the caller's request code. loading is called before the
 * request is subscribed. A non-empty result is stored before responseData is called, so the view
 * must read it through getData inside that callback.
 */
package com.melvavio.newscore.socialcircles.fragment

import com.melvavio.data.bean.socialcircles.BranchInfoBean
import com.melvavio.data.bean.socialcircles.ExpertBranchBean
import com.melvavio.data.repository.SocialCirclesRepository
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class ExpertBranchPresenter(view: IBaseContract) :
    BaseFragmentPresenter<IBaseContract>(view as IView),
    IBaseContract.IExpertBranchPresenter {
    /**
     * Taken from the base presenter's dataManager.
     */
    private val socialCirclesRepository: SocialCirclesRepository =
        dataManager.socialCirclesRepository

    companion object {
        /**
         * Held in the companion object, so it is shared by every presenter instance. Only a
         * non-empty successful page replaces it, and empty or failed responses leave the previous
         * page in place.
         */
        private var data = arrayListOf<BranchInfoBean>()
    }

    override fun requestData(requestType: Int, viewUerId: String?, sport: Int, pageNo: Int) {
        mView.loading(requestType)
        addSubscription(
            socialCirclesRepository.getExpertBranchList(viewUerId,sport,30,pageNo),
            object : Observer<ExpertBranchBean> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: ExpertBranchBean) {
                    // Success needs code "200" and a non-null list. An empty list, or any other
                    // result, is reported as noData.
                    if ("200" == t.code && null != t.data) {
                        if (null != t.data && t.data!!.size == 0) {
                            mView.noData(requestType)
                            return
                        }
                        data = t.data!!
                        mView.responseData(requestType)
                    } else
                        mView.noData(requestType)

                }

                // Failures are reported with the same request code, so the view updates the
                // matching layout or footer.
                override fun onError(e: Throwable) {
                    mView.onError(requestType)
                }

            })
    }

    override fun getData(): List<BranchInfoBean> = data

}
