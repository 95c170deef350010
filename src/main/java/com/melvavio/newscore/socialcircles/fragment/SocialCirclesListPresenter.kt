/*
 * Loads the social-circles home list and sends a separate request through requestZhanData,
 * reporting each outcome to the view. requestData tells the view it is loading, asks the
 * repository for the user's items, and then calls responseData, noData or onError with the
 * caller's request code. A successful list is copied into a companion-object list shared by every
 * instance, so the view reads the result through getData after responseData.
 */
package com.melvavio.newscore.socialcircles.fragment

import com.melvavio.data.bean.socialcircles.HomeDataBean
import com.melvavio.data.bean.socialcircles.SocialCirclesHomeBean
import com.melvavio.data.repository.SocialCirclesRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class SocialCirclesListPresenter(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(view), IBaseContract.ISocialCirclesListPresenter{

    companion object{
        /**
         * Lives in the companion object, so all presenter instances share it and the latest
         * successful load from any of them replaces it.
         */
        private var data: ArrayList<HomeDataBean> = ArrayList()
    }

    private var socialCirclesRepository: SocialCirclesRepository = dataManager.socialCirclesRepository

    override fun requestData(requestCode: Int, type: Int, time:String?) {
        mView.loading(requestCode)
        // Asks for 10 items of the given type and passes time through unchanged.
        addSubscription(socialCirclesRepository.getSocialCirclesHomeList(MyApp.userInfo.token,MyApp.userInfo.user.userId, type, 10, time),
                object : Observer<SocialCirclesHomeBean> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: SocialCirclesHomeBean) {
                        if ("200" == t.code && t.data != null) {
                            // A non-empty list replaces the shared contents; an empty list falls
                            // through to noData.
                            if(t.data == null || t.data!!.size != 0){
                                data.clear()
                                data.addAll(t.data!!);
                                mView.responseData(requestCode)
                                return
                            }
                        }
                        mView.noData(requestCode)
                    }

                    override fun onError(e: Throwable) {
                        mView.onError(requestCode)
                    }

                    override fun onComplete() {}
                })
    }

    override fun requestZhanData(type:Int, postIdOrCommentId:String?, status: Int){
        // Only a "200" reply reaches the view, through the parameterless responseData; other codes
        // and errors leave the view untouched.
        addSubscription(socialCirclesRepository.getSocialCirclesZhan(MyApp.userInfo.token,MyApp.userInfo.user.userId, type, postIdOrCommentId,status),
                object : Observer<SocialCirclesHomeBean> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: SocialCirclesHomeBean) {
                        if ("200" == t.code) {
                            mView.responseData()
                        }
                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onComplete() {

                    }
                })
    }

    /**
     * Returns the shared list itself, so later loads change what callers already hold.
     */
    override fun getData(): List<HomeDataBean> {
        return data;
    }
}
