/*
 * Submits a new post. Each Bitmap is written to a temporary file and wrapped as a multipart
 * "picUrls" part. The text fields go into a map keyed loginToken, userId, zoneId, topic and
 * content, and both are handed to getSocialCirclesSubmit. The view gets loading first, then either
 * responseData or onError, with a toast for each outcome.
 */
package com.melvavio.newscore.socialcircles.activity

import android.graphics.Bitmap
import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseActivityPresenter
import com.melvavio.newscore.utils.ToastUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class SocialCirclesSubmitPresenter(view: IBaseContract) :
    BaseActivityPresenter<IBaseContract>(view),
    IBaseContract.ISocialCirclesSubmitPresenter {

    private val socialCirclesRepository = dataManager.socialCirclesRepository


    override fun requestData(zoneId: String?, topic: String?, content: String?, picUrls: ArrayList<Bitmap>) {
        mView.loading()
        val fileList = ArrayList<MultipartBody.Part>()
        // With no pictures, a single part with an empty name and value is sent instead, so the
        // part list is never empty.
        if (picUrls.size != 0) {
            // Each bitmap goes to a temp file in the external cache (or the internal cache when that
            // is unavailable), named from the current time in milliseconds and the picture's position.
            picUrls.forEach {
                // The suffix uses fileList.size, which grows by one per picture. Three pictures
                // written in the same millisecond therefore become "<millis>_0temp.jpg",
                // "<millis>_1temp.jpg" and "<millis>_2temp.jpg".
                val file = File(
                    (MyApp.appcontext.externalCacheDir ?: MyApp.appcontext.cacheDir)
                        .absolutePath, System.currentTimeMillis().toString() + "_" + fileList.size + "temp.jpg"
                )
                try { //文件不存在则创建
                    if (!file.exists()) {
                        file.createNewFile()
                    }
                    val bos = BufferedOutputStream(FileOutputStream(file))
                    try {
                        // PNG is lossless, so Bitmap.compress ignores the quality value of 50.
                        it.compress(Bitmap.CompressFormat.PNG, 50, bos)
                        bos.flush()
                    } finally {
                        // Closing in finally releases the stream even when compress or flush
                        // throws.
                        bos.close()
                    }
                } catch (e1: Exception) {
                    e1.printStackTrace()
                    ToastUtils.toast(R.string.picture_put_failed)
                    mView.onError()
                    // Because forEach is inline, this return leaves requestData itself. One
                    // picture that fails to write stops the whole submission, and no request is
                    // sent.
                    return
                }
                val body = RequestBody.create(MediaType.parse("image/png"), file)
                fileList.add(MultipartBody.Part.createFormData("picUrls", file.name, body))
            }
        } else fileList.add(MultipartBody.Part.createFormData("", ""))
        // zoneId, topic and content may be null. The map keeps them as null values and is passed
        // on as is.
        val requestData = HashMap<String, String?>()
        requestData["loginToken"] = MyApp.userInfo.token
        requestData["userId"] = MyApp.userInfo.user.userId
        requestData["zoneId"] = zoneId
        requestData["topic"] = topic
        requestData["content"] = content
        mView.loading()
        addSubscription(socialCirclesRepository.getSocialCirclesSubmit(requestData, fileList),
            object : Observer<BaseJsonResult> {
                // A transport failure shows the same picture_put_failed toast as a file-write
                // failure, then reports onError.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    ToastUtils.toast(R.string.picture_put_failed)
                    mView.onError()
                }

                override fun onSubscribe(d: Disposable) {

                }

                // On "200" the view is told first and then a fixed tip is shown. Any other code
                // toasts the server's msg and reports onError.
                override fun onNext(t: BaseJsonResult) {
                    if ("200" == t.code) {
                        mView.responseData()
                        ToastUtils.toast(R.string.betting_recommend_push_tips_desc)
                    } else {
                        ToastUtils.toast(t.msg)
                        mView.onError()
                    }
                }

                override fun onComplete() {

                }
            })
    }
}
