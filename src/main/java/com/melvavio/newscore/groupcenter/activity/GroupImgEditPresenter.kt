/*
 * Uploads the cropped group image as a multipart request carrying the file, roomId and adminId,
 * and reports the outcome to the view. It calls loading before the request starts. It calls
 * responseData only when the reply's JSON code is "200", and onError with a failure toast in every
 * other case.
 */
package com.melvavio.newscore.groupcenter.activity

import android.net.Uri

import com.google.gson.Gson
import com.melvavio.data.bean.groupbean.GroupBaseResultBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseActivityPresenter
import com.melvavio.newscore.utils.ToastUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.io.File
import java.net.URI

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

class GroupImgEditPresenter(view: IBaseContract) :
        BaseActivityPresenter<IBaseContract>(view), IBaseContract.IGroupImgEditPresenter {

    private val groupCenterRepository = dataManager.groupCenterRepository

    override fun requestData(uri: Uri?, roomId: Int?, adminId: String?) {
        var file: File? = null
        try {
            // File(URI) accepts only absolute file: URIs; a content: Uri throws here and ends in
            // the toast below.
            file = File(URI(uri.toString()))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (file == null) {
            ToastUtils.toast((R.string.head_img_not_error))
            return
        }
        val fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file!!)
        val requestBodyParts: MutableList<MultipartBody.Part> = ArrayList()
        requestBodyParts.add(MultipartBody.Part.createFormData("file", file.name, fileBody))
        // A null roomId is sent as the text "null".
        requestBodyParts.add(MultipartBody.Part.createFormData("roomId", roomId.toString()))
        requestBodyParts.add(MultipartBody.Part.createFormData("adminId", adminId!!))
        // The progress dialog is shown before the request is subscribed, so it is already up when
        // any callback dismisses it.
        mView.loading()
        addSubscription(groupCenterRepository.modifyGroupImg(requestBodyParts), object : Observer<ResponseBody> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            // The code is compared as the string "200". An empty body makes Gson return null, and
            // reading bean.code then throws; the catch block turns that into the same onError and
            // toast.
            override fun onNext(responseBody: ResponseBody) {
                try {
                    val jsonStr = responseBody.string()
                    val bean = Gson().fromJson(jsonStr, GroupBaseResultBean::class.java)
                    if ("200" == bean.code) {
                        mView.responseData()
                    } else {
                        mView.onError()
                        ToastUtils.toast((R.string.picture_put_failed))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    mView.onError()
                    ToastUtils.toast((R.string.picture_put_failed))
                }
            }

            // Network and HTTP failures land here and give the same result as a non-"200" code.
            override fun onError(e: Throwable) {
                mView.onError()
                ToastUtils.toast((R.string.picture_put_failed))
            }
        })
    }
}
