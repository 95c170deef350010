/*
 * Uploads user feedback as a form map plus multipart image parts, and fetches QQ fan info for the
 * current user. Both requests call mView.loading first and then report responseData or onError
 * with the caller's type, together with a toast for the upload. The QQ result is not stored in
 * this class's companion but in the static UserCenterPresenter.data. getQQFansInfo reads it back
 * from there, so it is valid only after some code has set that field, for example a requestQQInfo
 * call that reached responseData.
 */
package com.melvavio.newscore.usercenter.activity

import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.data.bean.userinfobean.qqinfobean.QQFansInfoBean
import com.melvavio.data.repository.UserCenterRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseActivityPresenter
import com.melvavio.newscore.usercenter.UserCenterPresenter
import com.melvavio.newscore.utils.ToastUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.HashMap
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class UserFeedBackSubmitPresenter(view: IBaseContract):BaseActivityPresenter<IBaseContract>(view),IBaseContract.IUserFeedBackSubmitPresenter{
    companion object {
        lateinit var data:QQFansInfoBean
    }

    val userCenterRepository: UserCenterRepository =getDataManager().userCenterRepository
    override fun upLoadFeedBack(type: Int, txt: String?, number: String?, picFils: java.util.ArrayList<File>) {
        val uploadImgs=java.util.ArrayList<MultipartBody.Part>()
        // Each file becomes its own part named "picUrls" with type image/png, whatever its real
        // format; for example, two files give two parts with the same name.
        if (picFils.size!=0){
            picFils.forEach {
                val body=RequestBody.create(MediaType.parse("image/png"),it)
                uploadImgs.add(MultipartBody.Part.createFormData("picUrls",it?.name, body))
            }
        }
        else{
            // With no files, a single part with an empty name and an empty value is sent, so the
            // parts list is never empty.
            uploadImgs.add(MultipartBody.Part.createFormData("",""))
        }
        // Values may be null: a null txt or number is stored as a null entry under its key instead
        // of being left out.
        val map=HashMap<String,String?>()
        map["loginToken"]= MyApp.userInfo.token
        map["userId"]= MyApp.userInfo.user.userId
        map["txt"]=txt
        map["number"]=number
        mView.loading(type)
        addSubscription(userCenterRepository.uploadFeedBack(map,uploadImgs),
            object : Observer<BaseJsonResult> {
                override fun onNext(t: BaseJsonResult) {
                    if ("200"==t.code){
                        ToastUtils.toast(R.string.group_operation_success_tips)
                        mView.responseData(type)
                    }else{
                        ToastUtils.toast(t.msg)
                        mView.onError(type)
                    }
                }


                override fun onError(e: Throwable) {
                    mView.onError(type)
                    ToastUtils.toast(R.string.picture_put_failed)
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

            })
    }

    override fun requestQQInfo(type: Int) {
        mView.loading(type)
        addSubscription(userCenterRepository.getQQFansInfo(MyApp.userInfo.token),
            object : Observer<QQFansInfoBean> {
                override fun onNext(t: QQFansInfoBean) {
                    // A non-200 code and a null data both go to onError; unlike the star-selection
                    // list, there is no separate noData case.
                    if ("200"==t.code&&t.data!=null){
                        // This writes to the field shared with UserCenterPresenter, so it also
                        // replaces whatever value that presenter holds.
                        UserCenterPresenter.data=t
                        mView.responseData(type)
                    }else{
                        mView.onError(type)
                    }
                }

                override fun onError(e: Throwable) {
                    mView.onError(type)
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

            })
    }

    /**
     * This reads the lateinit field in UserCenterPresenter and throws if nothing has assigned it
     * yet.
     */
    override fun getQQFansInfo(): QQFansInfoBean = UserCenterPresenter.data
}
