/*
 * Uploads a cropped avatar as a multipart request and, on success, fetches the user info again so
 * the stored profile carries the new image. The view is put into its loading state before the
 * request. It ends in responseData on success or in onError on any failure, each paired with a
 * toast.
 */
package com.melvavio.newscore.usercenter.activity

import android.net.Uri

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.melvavio.data.bean.userinfobean.UserInfoBean
import com.melvavio.data.repository.UserCenterRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseActivityPresenter
import com.melvavio.newscore.saveUserInfo
import com.melvavio.newscore.utils.FileUtils
import com.melvavio.newscore.utils.ToastUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

class UserInfoPresenter(view: IBaseContract):BaseActivityPresenter<IBaseContract>(view), IBaseContract.IUserInfoPresenter{

    private val userCenterRepository : UserCenterRepository = dataManager.userCenterRepository


    /**
     * 上传头像
     */
    override fun upLoadingHeadImg(uri: Uri?) {
        val cropFile = FileUtils.getCropFile(uri)
        // A missing crop file ends the upload with a toast before loading is shown, so the view
        // never enters its loading state.
        if (null == cropFile) {
            ToastUtils.toast(R.string.head_img_not_error)
            return
        }
        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), cropFile)
        val bodyList = ArrayList<MultipartBody.Part>()
        // Three form parts are sent: the file under image, then userId and loginToken taken from
        // MyApp.userInfo.
        bodyList.add(MultipartBody.Part.createFormData("image", cropFile.name, requestFile)) // 增加参数并指定文件名
        bodyList.add(MultipartBody.Part.createFormData("userId", MyApp.userInfo.user.userId))
        bodyList.add(MultipartBody.Part.createFormData("loginToken", MyApp.userInfo.token))
        mView.loading()
        addSubscription(userCenterRepository.uploadAvatar(bodyList), object : Observer<ResponseBody> {
            override fun onComplete() {}
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(responseBody: ResponseBody) {
                try {
                    val respStr = responseBody.string()
                    val respJson = JsonParser().parse(respStr) as JsonObject
                    val codeJson = respJson.get("code")
                    // The code is compared as a string, so both a JSON number 200 and the string
                    // "200" count as success.
                    if ("200" == codeJson.asString) {
                        ToastUtils.toastCenter(R.string.user_modify_tips_text)
                        // The reply holds no image address, so the user info is read again to
                        // store the new one before the view reloads it.
                        addSubscription(userCenterRepository.getUserInfo(MyApp.userInfo.token), object : Observer<UserInfoBean> {
                            override fun onComplete() {}
                            override fun onSubscribe(d: Disposable) {}
                            override fun onNext(t: UserInfoBean) {
                                // The profile is saved only when the refresh reports code 200, but
                                // responseData runs either way, so the loading overlay is hidden
                                // even if the refresh fails.
                                if (t.code == "200") saveUserInfo(t.user)
                                mView.responseData()
                            }
                            override fun onError(e: Throwable) {
                                mView.responseData()
                            }
                        })
                    } else {
                        ToastUtils.toast(respJson["msg"].asString)
                        mView.onError()
                    }
                } catch (e: Exception) {
                    mView.onError()
                    ToastUtils.toastCenter(R.string.picture_put_failed)
                }
            }
            override fun onError(e: Throwable) {
                mView.onError()
                ToastUtils.toastCenter(R.string.picture_put_failed)
            }
        })
    }

}
