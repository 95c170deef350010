/*
 * Loads the list of avatar image strings that the current user can choose from and sends the
 * chosen avatar URL back to the server, using the token in MyApp.userInfo for both requests. Each
 * request first calls mView.loading with the caller's type, then ends in exactly one of noData,
 * responseData or onError with that same type. The fetched list is kept in the companion's data,
 * which all instances share, and getData reads it from there. So getData should only run after
 * requestData has reported responseData; before the first successful fetch the lateinit field
 * throws UninitializedPropertyAccessException.
 */
package com.melvavio.newscore.usercenter.activity

import com.melvavio.data.bean.userinfobean.UserInfoBean
import com.melvavio.data.bean.userinfobean.chosestartbean.ChoseStartBean
import com.melvavio.data.repository.UserCenterRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseActivityPresenter
import com.melvavio.newscore.utils.ToastUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class UserCenterStarSelectionPresenter(view: IBaseContract) : BaseActivityPresenter<IBaseContract>(view), IBaseContract.IUserStarSelectPresenter {

    /**
     * Shared by every instance and replaced on each successful fetch; a later noData or onError
     * leaves the previous list in place.
     */
    companion object {
        lateinit var data: List<String>
    }


    private val userCenterRepository: UserCenterRepository = getDataManager().userCenterRepository

    override fun requestData(type: Int) {
        mView.loading(type)
        addSubscription(
            userCenterRepository.getStarHeadImgList(MyApp.userInfo.token),
            object : Observer<ChoseStartBean> {
                override fun onNext(t: ChoseStartBean) {
                    // A null list and an empty list are both treated as no data, so data only ever
                    // holds a non-empty list; for example, code "200" with [] still calls noData.
                    if (t.code != "200" || t.data == null || t.data!!.size == 0)
                        mView.noData(type)
                    else {
                        data = t.data!!
                        mView.responseData(type)
                    }
                }

                override fun onError(e: Throwable) {
                    mView.onError(type)
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }
            }
        )
    }

    /**
     * Success shows a fixed confirmation toast, while a non-200 reply shows the server's msg
     * before onError.
     */
    override fun requestPutImg(type: Int, avatorURL: String) {
            mView.loading(type)
        addSubscription(userCenterRepository.putUserIgmToServices(MyApp.userInfo.token,avatorURL),
            object :Observer<UserInfoBean>{
                override fun onNext(t: UserInfoBean) {
                    if (t.code != "200")
                        {
                            ToastUtils.toast(t.msg)
                            mView.onError(type)
                        }
                    else{
                        ToastUtils.toastCenter(R.string.user_modify_tips_text)
                        mView.responseData(type)
                    }
                }

                // A transport failure shows a fixed upload-failed message instead of a server
                // message.
                override fun onError(e: Throwable) {
                    ToastUtils.toast(R.string.picture_put_failed)
                    mView.onError(type)
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

            })
    }

    override fun getData(): List<String> {
        return data
    }
}
