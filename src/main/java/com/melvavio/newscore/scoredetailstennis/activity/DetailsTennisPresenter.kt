/*
 * Drives follow toggling and advert loading for a tennis details screen through RxJava observers
 * passed to addSubscription. Follow and unfollow update FocusUtils and show a toast at once, then
 * send the server call and undo the local change if it fails. Adverts come from the user
 * repository. A non-empty successful result is stored in a companion-level list, and
 * responseData(type) tells the view to read it via getAdvertData; every other outcome calls
 * noData(type).
 */
package com.melvavio.newscore.scoredetailstennis.activity

import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.data.bean.mainbean.AdvertBean
import com.melvavio.data.bean.userinfobean.AdvertsBean
import com.melvavio.data.repository.ScoreListTennisRepository
import com.melvavio.data.repository.UserCenterRepository
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseActivityPresenter
import com.melvavio.newscore.utils.FocusUtils
import com.melvavio.newscore.utils.ToastUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class DetailsTennisPresenter(view: IBaseContract) : BaseActivityPresenter<IBaseContract>(view as IView), IBaseContract.IDetailsTennisPresenter {
    private val scoreRepository = dataManager.scoreListTennisRepository
    private val userRepository = dataManager.userCenterRepository

    override fun requestFocusAdd(thirdId: String) {
        // Local focus state and the toast are updated before the request runs; the request's
        // result is never read, and an error rolls the local state back.
        FocusUtils.saveFocusTennisAdd(thirdId)
        ToastUtils.toast(R.string.score_foot_focus_add_text)
        addSubscription(scoreRepository.getTennisScoreListFocusAdd(thirdId), object : Observer<BaseJsonResult> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(listFocusBean: BaseJsonResult) {

            }

            override fun onError(throwable: Throwable) {
                FocusUtils.saveFocusTennisDel(thirdId)
            }


        })
    }

    /**
     * Mirrors requestFocusAdd: the local follow is removed first, and an error re-adds it, so
     * local state ends up matching the server only when the call fails outright.
     */
    override fun requestFocusDel(thirdId: String) {
        FocusUtils.saveFocusTennisDel(thirdId)
        ToastUtils.toast(R.string.score_foot_focus_del_text)
        addSubscription(scoreRepository.getTennisScoreListFocusCancel(thirdId), object : Observer<BaseJsonResult> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(listFocusBean: BaseJsonResult) {

            }

            override fun onError(throwable: Throwable) {
                FocusUtils.saveFocusTennisAdd(thirdId)
            }


        })
    }

    override fun requestAdverts(type: Int) {
        // The type argument is not sent with the request; it is only passed back to the view so
        // the caller can tell which request answered.
        addSubscription(userRepository.getAdvertsList("125"), object : Observer<AdvertsBean> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(advertsBean: AdvertsBean) {
                // Success needs both code "200" and non-null data; an empty list, any other code,
                // or an error all end in noData(type).
                if (advertsBean.code == "200" && advertsBean.data != null) {
                    if (advertsBean.data!!.size == 0) {
                        mView.noData(type)
                    } else {
                        // Replaces the shared list rather than appending, so each successful
                        // response fully overrides the previous one.
                        advertList = advertsBean.data!!
                        mView.responseData(type)
                    }
                } else {
                    mView.noData(type)
                }

            }

            override fun onError(throwable: Throwable) {
                mView.noData(type)
            }


        })
    }

    /**
     * Returns the stored list itself, which stays empty until a non-empty response has been
     * received.
     */
    override fun getAdvertData(): ArrayList<AdvertBean> {
        return advertList
    }


    /**
     * Companion state is shared by every presenter instance, so a new screen sees the last adverts
     * loaded by any earlier one.
     */
    companion object {
        private var advertList = ArrayList<AdvertBean>()
    }
}
