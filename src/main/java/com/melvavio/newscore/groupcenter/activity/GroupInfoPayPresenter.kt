/*
 * Drives the group detail and payment screen. It loads group info, creates and queries a payment
 * order, reads the user's balance, pays, quits the group and uploads a new group image, each
 * through the group center repository with the logged-in user's token. Each request first calls
 * mView.loading(type), then answers through responseData, noData or onError with the same type, so
 * the view can tell which request finished. Successful results are stored in companion-object
 * fields and read back through the four getters, so the view should read them only after
 * responseData for that type. Because those fields live in the companion object, every instance of
 * this presenter shares them.
 */
package com.melvavio.newscore.groupcenter.activity

import android.net.Uri
import com.google.gson.Gson
import com.melvavio.data.bean.groupbean.GroupBaseResultBean
import com.melvavio.data.bean.groupbean.GroupCreateOrderNumberBean
import com.melvavio.data.bean.groupbean.GroupInfoBean
import com.melvavio.data.bean.groupbean.GroupInfoUserParameter
import com.melvavio.data.bean.groupbean.GroupQueryBalanceBean
import com.melvavio.data.bean.groupbean.GroupQueryOrderNumberBean
import com.melvavio.data.repository.GroupCenterRepository
import com.melvavio.data.utils.JsonUtils
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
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
 * The view passed in must also implement IView, because the constructor casts it, and a view that
 * does not throws ClassCastException before the base presenter is built.
 */
class GroupInfoPayPresenter(view: IBaseContract) : BaseActivityPresenter<IBaseContract>(view as IView), IBaseContract.IGroupInfoPayPresenter {

    /**
     * Companion fields are shared by all instances and outlive any one screen, so a value stored
     * by one presenter is returned by another presenter's getter until it is overwritten. The
     * lateinit fields throw UninitializedPropertyAccessException if read before their request has
     * succeeded once.
     */
    companion object {
        private lateinit var data: GroupInfoBean
        private lateinit var queryOrderNumberData: GroupQueryOrderNumberBean
        private lateinit var orderNumberData: GroupCreateOrderNumberBean
        /**
         * Holds the available balance already divided by 100; stays 0.0 until a balance has been
         * parsed.
         */
        private var balance: Double = 0.0
    }

    /**
     * Resolved once at construction; every request below goes through this one repository.
     */
    private val groupCenterRepository: GroupCenterRepository = getDataManager().groupCenterRepository

    override fun requestData(type: Int, parameter: GroupInfoUserParameter) {
        mView.loading(type)
        // The parameter object is serialized to a JSON string and sent with the token read from
        // MyApp.userInfo at the moment of the call.
        addSubscription(groupCenterRepository.getGroupInfoByUserIdAndRoomId(MyApp.userInfo.token, JsonUtils.toJsonString(parameter)),
                object : Observer<GroupInfoBean> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(groupInfoBean: GroupInfoBean) {
                        // Comparing with the literal first means a null code falls to noData
                        // rather than throwing. A 200 code with null data also ends in noData, so
                        // the stored bean is only ever replaced by one that carries data.
                        if ("200" == groupInfoBean.code
                                && groupInfoBean.data != null) {
                            data = groupInfoBean
                            mView.responseData(type)
                        } else {
                            mView.noData(type)
                        }
                    }

                    override fun onError(e: Throwable) {
                        mView.onError(type)
                    }
                })
    }

    override fun requestOrderNumber(type: Int, productId: Int?, memberId: String, payType: Int, roomId: Int) {
        mView.loading(type)
        addSubscription(groupCenterRepository.getGroupCreateOrderNumber(MyApp.userInfo.token, productId, memberId, payType, roomId, null, null, null, null, null),
                object : Observer<GroupCreateOrderNumberBean> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(orderNumberBean: GroupCreateOrderNumberBean) {
                        if ("200" == orderNumberBean.code
                                && orderNumberBean.data != null) {
                            orderNumberData = orderNumberBean
                            mView.responseData(type)
                        } else {
                            // A failed order shows the server's message when it has one, yet the
                            // view still gets noData, not onError, so a rejected order is reported
                            // the same way as an empty reply.
                            if (orderNumberBean.msg != null) {
                                ToastUtils.toast(orderNumberBean.msg)
                            }
                            mView.noData(type)
                        }
                    }

                    override fun onError(e: Throwable) {
                        mView.onError(type)
                    }
                })
    }

    override fun requestQueryOrderNumber(type: Int, payCode: String?) {
        mView.loading(type)
        // payCode may be null and is forwarded as is; here the repository takes payCode before the
        // token, unlike the other calls.
        addSubscription(groupCenterRepository.getGroupQueryOrderNumber(payCode, MyApp.userInfo.token),
                object : Observer<GroupQueryOrderNumberBean> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(queryOrderNumberBean: GroupQueryOrderNumberBean) {
                        if ("200" == queryOrderNumberBean.code
                                && queryOrderNumberBean.data != null) {
                            queryOrderNumberData = queryOrderNumberBean
                            mView.responseData(type)
                        } else {
                            if (queryOrderNumberBean.msg != null) {
                                ToastUtils.toast(queryOrderNumberBean.msg)
                            }
                            mView.noData(type)
                        }
                    }

                    override fun onError(e: Throwable) {
                        mView.onError(type)
                    }
                })
    }

    override fun requestBalance(type: Int) {
        mView.loading(type)
        addSubscription(groupCenterRepository.getQueryBalance(MyApp.userInfo.token, MyApp.userInfo.user.userId),
                object : Observer<GroupQueryBalanceBean> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(groupQueryBalanceBean: GroupQueryBalanceBean) {
                        if ("200" == groupQueryBalanceBean.code
                                && groupQueryBalanceBean.data?.balance != null) {
                            try {
                                // availableBalance is divided by 100 as a Double, for example
                                // 12345.0 becomes 123.45.
                                balance = groupQueryBalanceBean.data?.balance?.availableBalance!!/100
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            mView.responseData(type)
                        } else {
                            mView.noData(type)
                        }
                    }

                    override fun onError(e: Throwable) {
                        mView.onError(type)
                    }
                })
    }

    override fun requestPay(type: Int, payCode: String?) {
        mView.loading(type)
        addSubscription(groupCenterRepository.getGroupPayResult(payCode, MyApp.userInfo.token, null),
                object : Observer<GroupBaseResultBean> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(groupBaseResultBean: GroupBaseResultBean) {
                        // Unlike the lookups, pay and quit report a non-200 code through onError
                        // rather than noData, after showing any server message.
                        if ("200" == groupBaseResultBean.code) {
                            mView.responseData(type)
                        } else {
                            if (groupBaseResultBean.msg != null) {
                                ToastUtils.toast(groupBaseResultBean.msg)
                            }
                            mView.onError(type)
                        }
                    }

                    override fun onError(e: Throwable) {
                        mView.onError(type)
                    }
                })
    }

    override fun requestQuit(type: Int, parameter: GroupInfoUserParameter) {
        mView.loading(type)
        addSubscription(groupCenterRepository.getGroupQuitApply(MyApp.userInfo.token, JsonUtils.toJsonString(parameter)),
                object : Observer<GroupBaseResultBean> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(groupInfoBean: GroupBaseResultBean) {
                        // Same outcome mapping as requestPay; nothing is stored on success, so no
                        // getter exists for the quit result.
                        if ("200" == groupInfoBean.code) {
                            mView.responseData(type)
                        } else {
                            if (groupInfoBean.msg != null) {
                                ToastUtils.toast(groupInfoBean.msg)
                            }
                            mView.onError(type)
                        }
                    }

                    override fun onError(e: Throwable) {
                        mView.onError(type)
                    }
                })
    }

    override fun requestData(type: Int, uri: Uri?, roomId: Int, adminId: String) {
        // A malformed URI string or a URI that is not a file URI is caught. A null file ends the
        // upload with a toast before loading is shown.
        val file: File? = try {
            // A null uri becomes the string "null", which parses as a relative URI; File rejects
            // it with IllegalArgumentException, so it also ends in the toast.
            File(URI(uri.toString()))
        } catch (e1: URISyntaxException) {
            e1.printStackTrace()
            null
        } catch (e2: IllegalArgumentException) {
            e2.printStackTrace()
            null
        }
        if (file == null) {
            ToastUtils.toast(R.string.head_img_not_error)
            return
        }
        val requestFile: RequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        val body: MutableList<MultipartBody.Part> = mutableListOf()
        // The file part carries the file's own name, and roomId and adminId go as plain text form
        // fields in the same multipart request.
        body.add(MultipartBody.Part.createFormData("file", file.name, requestFile))
        body.add(MultipartBody.Part.createFormData("roomId", roomId.toString()))
        body.add(MultipartBody.Part.createFormData("adminId", adminId))
        // Loading is shown only after a File has been built, so the early return above leaves no
        // loading state for the view to clear.
        mView.loading(type)
        // The response comes back raw and is parsed here with Gson instead of being mapped by the
        // repository.
        addSubscription(groupCenterRepository.modifyGroupImg(body),
                object : Observer<ResponseBody> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(responseBody: ResponseBody) {
                        try {
                            // string() reads the body once. A parse failure, or a null bean from
                            // an empty body, lands in the catch below.
                            val imgBean = Gson().fromJson(responseBody.string(), GroupBaseResultBean::class.java)
                            if ("200" == imgBean.code) {
                                mView.responseData(type)
                            } else {
                                // Every failure path in this upload calls onError and then shows
                                // the same upload-failed toast; the server's own message is never
                                // shown.
                                mView.onError(type)
                                ToastUtils.toast(R.string.picture_put_failed)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            mView.onError(type)
                            ToastUtils.toast(R.string.picture_put_failed)
                        }
                    }

                    override fun onError(e: Throwable) {
                        mView.onError(type)
                        ToastUtils.toast(R.string.picture_put_failed)
                    }
                })
    }

    override fun getData(): GroupInfoBean {
        return data
    }

    override fun getOrderNumberData(): GroupCreateOrderNumberBean {
        return orderNumberData
    }

    override fun getQueryOrderNumberData(): GroupQueryOrderNumberBean {
        return queryOrderNumberData
    }

    /**
     * Unlike the other getters, this returns 0.0 rather than throwing when no balance has been
     * read.
     */
    override fun getBalanceData(): Double {
        return balance
    }
}
