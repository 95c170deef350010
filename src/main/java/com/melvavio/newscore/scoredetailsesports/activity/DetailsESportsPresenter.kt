/*
 * Backs an e-sports match detail screen by following or unfollowing a match and by loading a list
 * of adverts for the view. Follow and unfollow change the local store through FocusUtils at once,
 * then send the server call through addSubscription, and only onError undoes the local change.
 * Adverts come from the user repository and are kept in a companion-object list. The view is told
 * through responseData or noData, and it reads the list with getAdvertData only after
 * responseData, since before that the list is empty or left over from an earlier load.
 */
package com.melvavio.newscore.scoredetailsesports.activity

import com.melvavio.data.bean.mainbean.AdvertBean
import com.melvavio.data.bean.scoredatalisfootballbean.LikeDataBean
import com.melvavio.data.bean.userinfobean.AdvertsBean
import com.melvavio.data.repository.ScoreListESportsRepository
import com.melvavio.data.repository.UserCenterRepository
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseActivityPresenter
import com.melvavio.newscore.utils.FocusUtils
import com.melvavio.newscore.utils.ToastUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * The view is cast to IView for the base presenter, so the object passed in must implement both
 * IBaseContract and IView, or construction throws ClassCastException.
 */
class DetailsESportsPresenter(view: IBaseContract) :
    BaseActivityPresenter<IBaseContract>(view as IView), IBaseContract.IDetailsESportsPresenter {

    /**
     * These fields live in the companion, so every instance of this presenter shares one like bean
     * and one advert list, and the latest successful advert load replaces the list for all of
     * them.
     */
    companion object {
        private lateinit var likeData:LikeDataBean
        private var advertList = ArrayList<AdvertBean>()
    }
    private val scoreRepository: ScoreListESportsRepository = dataManager.scoreListESportsRepository
    private val userRepository: UserCenterRepository = dataManager.userCenterRepository
    /**关注添加*/
    override fun requestFocusAdd(thirdId: String,gameType:String) {
        // Focus is saved locally and toasted before the request, and a failed request rolls the
        // local focus back. The key joins the ids with '#', e.g. "123#2".
        FocusUtils.saveFocusESportsAdd("$thirdId#$gameType")
        ToastUtils.toast(R.string.score_foot_focus_add_text)
        addSubscription(scoreRepository.getESportsScoreFocusAdd(thirdId,gameType),object : Observer<String>{
            override fun onNext(t:String) {
            }
            // Removes the focus that was added before the request; onNext is empty, so the reply
            // body plays no part in the outcome.
            override fun onError(e: Throwable) {
                FocusUtils.saveFocusESportsDel("$thirdId#$gameType")
            }

            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

        })
    }
    /**关注取消*/
    override fun requestFocusDel(thirdId: String,gameType:String) {
        // Same order as adding: the local removal and toast happen first, and a failed request
        // restores the local focus.
        FocusUtils.saveFocusESportsDel("$thirdId#$gameType")
        ToastUtils.toast(R.string.score_foot_focus_del_text)
        addSubscription(scoreRepository.getESportsScoreFocusDel(thirdId,gameType),
            object : Observer<String> {
                override fun onNext(t: String) {
                }

                // Re-adds the focus that was removed before the request, so the local store
                // matches the server again.
                override fun onError(e: Throwable) {
                    FocusUtils.saveFocusESportsAdd("$thirdId#$gameType")
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

            })
    }

    /**
     * The type argument does not affect the request; it is only passed back to noData or
     * responseData with the result.
     */
    override fun requesAdverts(type: Int) {
        addSubscription(userRepository.getAdvertsList("124"),object :Observer<AdvertsBean>{
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: AdvertsBean) {
                // Success needs code "200" and non-null data. An empty list, any other code, or an
                // error in onError all end in noData(type), and only a non-empty list replaces
                // advertList.
                if (t.code == "200"&&t.data!=null){
                    if (t.data?.size==0){

                        mView.noData(type)
                    }else{
                        advertList=t.data!!
                        mView.responseData(type)
                    }
                }else{
                    mView.noData(type)
                }
            }

            override fun onError(e: Throwable) {
                mView.noData(type)
            }

            override fun onComplete() {

            }

        })
    }

    override fun getLikeData():  LikeDataBean {
        return likeData
    }

    override fun requestLike(type: Int, thirdId: String?,side:Int) {

    }

    /**
     * Returns the shared list itself, which starts empty and holds the last non-empty list that
     * was loaded.
     */
    override fun getAdvertData(): ArrayList<AdvertBean> {
       return advertList
    }
}
