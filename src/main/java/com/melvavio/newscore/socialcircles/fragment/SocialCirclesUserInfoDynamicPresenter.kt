/*
 * Fetches one user's dynamics page and sends like and unlike requests through the repository,
 * reporting the results to the view by callbacks. requestData() first calls view.loading. A
 * response with code "200" and non-null data is stored and answered with
 * responseData(requestType), any other response with noData, and a stream error with onError, each
 * carrying the same request code. The view then reads the stored payload through getData().
 * requestZhanData() calls the no-argument responseData() only on code "200".
 */
package com.melvavio.newscore.socialcircles.fragment

import com.melvavio.data.bean.socialcircles.SocialCirclesHomeBean
import com.melvavio.data.bean.socialcircles.SocialCirclesUserDynamicBean
import com.melvavio.data.bean.socialcircles.UserDynamicBean
import com.melvavio.data.repository.SocialCirclesRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IBaseContract.ISocialCirclesUserInfoDynamicPresenter
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class SocialCirclesUserInfoDynamicPresenter: BaseFragmentPresenter<IBaseContract>,ISocialCirclesUserInfoDynamicPresenter {

    companion object{
        /**
         * Kept in the companion, so this field is shared by every instance of the presenter;
         * getData() returns whichever payload was stored last.
         */
        private var data: UserDynamicBean? = null
    }

    private val socialCirclesRepository: SocialCirclesRepository = getDataManager().socialCirclesRepository

    constructor(view: IBaseContract) : super(view)

    override fun requestData(
        requestType: Int,
        expertId: String?,
        type: Int,
        pageNum: Int
    ) {
        mView.loading(requestType)
        // Requests pages of 10 items, passing the logged-in user's id as well as the id of the
        // user being viewed.
        addSubscription(socialCirclesRepository.getSocialCirclesUserInfoDynamic(MyApp.userInfo.user.userId,expertId,type,pageNum,10),object :Observer<SocialCirclesUserDynamicBean>{
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: SocialCirclesUserDynamicBean) {
                if("200"==t.code&&t.data!=null){
                    data = t.data
                    mView.responseData(requestType)
                }else{
                    mView.noData(requestType)
                }
            }

            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
                mView.onError(requestType)
            }
        })
    }

    override fun requestZhanData(type: Int, postIdOrCommentId: String?, status: Int) {
        // Sends the login token and user id. A non-"200" code or a stream error triggers no view
        // callback, so the item's like state stays unchanged.
        addSubscription(socialCirclesRepository.getSocialCirclesZhan(MyApp.userInfo.token,MyApp.userInfo.user.userId,type,postIdOrCommentId,status),object :Observer<SocialCirclesHomeBean>{
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(bean: SocialCirclesHomeBean) {
                if("200"==bean.code){
                    mView.responseData()
                }
            }

            override fun onError(e: Throwable) {
            }
        })
    }

    override fun getData(): UserDynamicBean? {
        return data
    }
}
