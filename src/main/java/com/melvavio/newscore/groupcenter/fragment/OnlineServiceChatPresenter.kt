/*
 * Loads the service chat history and uploads chat images through GroupCenterRepository, keeping
 * the results in companion-object fields that getData and getImgUrl return. Each request calls
 * loading with its type code and reports back with the same code through responseData, noData or
 * onError. The view therefore reads the stored data only inside those callbacks. Because the
 * fields live in the companion object, every presenter instance shares them.
 */
package com.melvavio.newscore.groupcenter.fragment

import com.melvavio.data.bean.groupbean.OnLineImgBean
import com.melvavio.data.bean.groupbean.OnLineMsgDataBean
import com.melvavio.data.bean.groupbean.ReceiveOnLineMsgBean
import com.melvavio.data.repository.GroupCenterRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter
import com.melvavio.newscore.utils.ToastUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class OnlineServiceChatPresenter(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(view as IView), IBaseContract.IOnlineServiceChatPresenter {

    private val groupCenterRepository: GroupCenterRepository

    companion object {
        private var imgUrl: String? = null
        private var dataList: ArrayList<ReceiveOnLineMsgBean> = ArrayList()
    }

    init {
        groupCenterRepository = dataManager.groupCenterRepository
    }

    override fun requestData(type: Int) {
        mView.loading(type)
        addSubscription(groupCenterRepository.getOnlineServiceList(MyApp.userInfo.user.userId,"1"), object : Observer<OnLineMsgDataBean> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: OnLineMsgDataBean) {
                // The list is cleared on every response before the check, so a failed code or
                // empty data leaves getData empty.
                dataList.clear()

                // Success needs code "200" and a non-empty data list; anything else, including a
                // network error below, goes to noData rather than onError.
                if (t.code == "200" && t.data != null && t.data!!.size != 0) {
                    dataList.addAll(t.data!!)
                    mView.responseData(type)
                } else {
                    mView.noData(type)
                }
            }

            override fun onError(e: Throwable) {
                mView.noData(type)
            }
        })
    }

    override fun requestImg(type: Int, myFileName: File?) {
        // Builds a multipart part named myFileName with PNG media type; a null file throws here,
        // before loading is shown.
        val sFile = MultipartBody.Part.createFormData("myFileName", myFileName?.name, RequestBody.create(MediaType.parse("image/png"), myFileName!!))
        mView.loading(type)
        addSubscription(groupCenterRepository.sendOnlineServiceImg(sFile), object : Observer<OnLineImgBean> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: OnLineImgBean) {
                if ("200" == t.code && t.data != null && t.data!!.size != 0) {
                    // Only the first returned URL is kept, overwriting any earlier one.
                    imgUrl = t.data!![0]
                    mView.responseData(type)
                } else {
                    ToastUtils.toast(R.string.picture_put_failed)
                    mView.onError(type)
                }
            }

            override fun onError(e: Throwable) {
                mView.onError(type)
                ToastUtils.toast(R.string.picture_put_failed)
            }

        })
    }

    override fun getData(): ArrayList<ReceiveOnLineMsgBean> {
        return dataList
    }

    override fun getImgUrl(): String? {
        return imgUrl
    }

}
