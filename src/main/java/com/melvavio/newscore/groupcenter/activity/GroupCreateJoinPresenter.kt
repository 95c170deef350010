/*
 * Loads a group's info and uploads a new group avatar through the group repository, reporting each
 * outcome to the view with the caller's type code. Each request calls loading(type) first and then
 * ends in responseData, noData or onError with that same type. The last successful info response
 * is kept in a companion property, and the view reads it through getData after responseData.
 */
package com.melvavio.newscore.groupcenter.activity

import android.net.Uri

import com.google.gson.Gson
import com.melvavio.data.bean.groupbean.GroupBaseResultBean
import com.melvavio.data.bean.groupbean.GroupInfoBean
import com.melvavio.data.bean.groupbean.GroupInfoUserParameter
import com.melvavio.data.utils.JsonUtils
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IBaseContract.IGroupCreateJoinPresenter
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseActivityPresenter
import com.melvavio.newscore.utils.ToastUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.io.File
import java.net.URI
import java.net.URISyntaxException

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * The view is cast to IView for the base class, so it must implement both IBaseContract and IView,
 * or construction throws ClassCastException.
 */
class GroupCreateJoinPresenter(view: IBaseContract) : BaseActivityPresenter<IBaseContract>(view as IView),
    IGroupCreateJoinPresenter {

    companion object{
        /**
         * A companion property, so one value is shared by every presenter instance; calling
         * getData before any successful info response throws UninitializedPropertyAccessException.
         */
        private lateinit var data: GroupInfoBean
    }

    private val groupCenterRepository = dataManager.groupCenterRepository

    override fun requestData(type: Int, parameter: GroupInfoUserParameter) {
        // Nothing is requested, and no loading is shown, when the view is already null.
        mView?.run {
            loading(type)
            addSubscription(
                groupCenterRepository
                    .getGroupInfoByUserIdAndRoomId(MyApp.userInfo.token,JsonUtils.toJsonString(parameter)),
                object : Observer<GroupInfoBean> {
                    override fun onComplete() {}
                    override fun onSubscribe(d: Disposable) {}
                    override fun onError(e: Throwable) {
                        mView?.onError(type)
                    }

                    override fun onNext(groupInfoBean: GroupInfoBean) {
                        // Both conditions are needed, e.g. code "200" with null data, or code
                        // "500", goes to noData instead of storing the response.
                        if ("200" == groupInfoBean.code && groupInfoBean.data != null){
                            data = groupInfoBean
                            responseData(type)
                        }else{
                            noData(type)
                        }
                    }
                })
        }

    }

    /**
     * The Uri must be an absolute file: Uri, because File(URI) accepts only those. A content: Uri,
     * or a null uri (whose string "null" is not absolute), throws IllegalArgumentException, shows
     * a toast and returns before loading is called.
     */
    override fun requestData(type: Int, uri: Uri?, roomId: Int?, adminId: String?) {

        var thumbnailFile: File? = null
        try {
            thumbnailFile = File(URI(uri.toString()))
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        if (thumbnailFile == null){
            ToastUtils.toast(R.string.head_img_not_error)
            return
        }
        val photoPart = RequestBody.create(MediaType.parse("multipart/form-data"), thumbnailFile)
        val parts: MutableList<MultipartBody.Part> = ArrayList()
        parts.add(MultipartBody.Part.createFormData("file", thumbnailFile.name, photoPart))
        // A null roomId is sent as the text "null"; a null adminId makes the !! throw.
        parts.add(MultipartBody.Part.createFormData("roomId", roomId.toString()))
        parts.add(MultipartBody.Part.createFormData("adminId", adminId!!))
        mView?.loading(type)
        addSubscription(
            groupCenterRepository
                .modifyGroupImg(parts),
            object : Observer<ResponseBody> {
                override fun onComplete() {}
                override fun onSubscribe(d: Disposable) {}
                override fun onError(e: Throwable) {
                    mView?.onError(type)
                    ToastUtils.toast(R.string.picture_put_failed)
                }

                override fun onNext(t: ResponseBody) {
                    try {
                        // The body can be read only once, and a parse failure falls into the catch
                        // below. Any code other than "200" is reported like a network error.
                        val groupInfoBean = Gson().fromJson(t.string(), GroupBaseResultBean::class.java)
                        if ("200" == groupInfoBean.code){
                            mView?.responseData(type)
                        }else{
                            mView?.onError(type)
                            ToastUtils.toast(R.string.picture_put_failed)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        mView?.onError(type)
                        ToastUtils.toast(R.string.picture_put_failed)
                    }
                }
            })
    }

    /**
     * Returns the stored response, which holds a value only after a successful info load.
     */
    override fun getData(): GroupInfoBean {
        return data
    }
}
