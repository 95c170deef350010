/*
 * Loads the followed-circle list and the hot category list through SocialCirclesRepository, with
 * the token, and the user id for the followed list, taken from MyApp.userInfo. Each request first
 * calls loading on the view. A "200" code with non-empty data then replaces the stored list and
 * calls responseData, any other reply calls noData, and an exception calls onError, each with the
 * caller's request code. The stored lists live in the companion object, so all presenter instances
 * share them, and the getters return those same list objects for the view to copy.
 */
package com.melvavio.newscore.socialcircles.fragment

import com.melvavio.data.bean.socialcircles.FocusDataBean
import com.melvavio.data.bean.socialcircles.SocialCirclesFocusBean
import com.melvavio.data.bean.socialcircles.SocialCirclesHotTypeBean
import com.melvavio.data.bean.socialcircles.SocialCirclesTypeBean
import com.melvavio.data.repository.SocialCirclesRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseActivityPresenter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * The constructor casts the view to IView, so the view passed in must implement both IBaseContract
 * and IView or construction throws ClassCastException.
 */
class SocialCirclesTypePresenter(view: IBaseContract): BaseActivityPresenter<IBaseContract>(view as IView), IBaseContract.ISocialCirclesTypePresenter {

    //data
    companion object{
        //关注列表
        private var dataFocus = ArrayList<FocusDataBean>()
        //热门分类
        private var dataHotType = ArrayList<SocialCirclesHotTypeBean>()
    }

    //SocialCirclesRepository
    private val socialCirclesRepository: SocialCirclesRepository = dataManager.socialCirclesRepository

    /** 关注列表 */
    override fun requestFocusData(requestCode: Int) {
        mView.loading(requestCode)
        addSubscription(socialCirclesRepository.getSocialCirclesFocusList(MyApp.userInfo.token, MyApp.userInfo.user.userId)
            , object : Observer<SocialCirclesFocusBean> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: SocialCirclesFocusBean) {
                    // Example: code "200" with an empty data list goes to noData and leaves
                    // dataFocus holding the previous result rather than clearing it.
                    if("200" == t.code && !t.data.isNullOrEmpty()){
                        dataFocus.clear()
                        // The non-null assertion cannot fail here because the condition above
                        // already rejected null data.
                        dataFocus.addAll(t.data!!)
                        mView.responseData(requestCode)
                    }else {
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
    /** 圈子列表 热门分类 */
    override fun requestHotTypeData(requestCode: Int) {
        mView.loading(requestCode)
        addSubscription(socialCirclesRepository.getSocialCirclesHotTypeList(MyApp.userInfo.token)
            , object : Observer<SocialCirclesTypeBean> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: SocialCirclesTypeBean) {
                    // Same rule as the focus request: only a "200" reply with at least one item
                    // replaces dataHotType; anything else keeps the old contents.
                    if("200" == t.code && !t.data.isNullOrEmpty()){
                        dataHotType.clear()
                        dataHotType.addAll(t.data!!)
                        mView.responseData(requestCode)
                    }else {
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
    /** 获取列表 */
    /**关注列表*/
    override fun getFocusData(): MutableList<FocusDataBean> {
        // Returns the shared list itself, not a copy, so its contents change whenever a later
        // request succeeds.
        return dataFocus
    }
    /** 热门分类 */
    override fun getHotTypeData(): MutableList<SocialCirclesHotTypeBean> {
        return dataHotType
    }
}
