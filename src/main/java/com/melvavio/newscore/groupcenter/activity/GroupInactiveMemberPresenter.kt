/*
 * Fetches a room's inactive members and sends batch removals through the group-center repository,
 * reporting each outcome to the view with the caller's request code. The fetched list is kept in a
 * companion-object field that getNoActivsList returns, so the view reads it only after
 * responseData. Calling getNoActivsList before the first successful fetch throws, because the
 * lateinit field is still unset.
 */
package com.melvavio.newscore.groupcenter.activity

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.melvavio.data.bean.groupbean.GroupMemberListBean
import com.melvavio.data.bean.groupbean.GroupMemberListDataBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseActivityPresenter
import com.melvavio.newscore.utils.ToastUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import okhttp3.MultipartBody
import okhttp3.ResponseBody

class GroupInactiveMemberPresenter (view: IBaseContract): BaseActivityPresenter<IBaseContract>(view), IBaseContract.IGroupInactiveMemberPresenter {
    private val groupCenterRepository= dataManager.groupCenterRepository

    companion object{
        /**
         * Shared by every presenter instance; each successful fetch replaces it with a new list.
         */
        private lateinit var data:MutableList<GroupMemberListDataBean>
    }

    override fun requestData(type:Int,roomId:Int) {
        // The view is told about loading before the subscription starts, so its loading state
        // comes before any result.
        mView.loading(type)
        addSubscription(groupCenterRepository.getGroupNoActivesMemberList(roomId,MyApp.getUserInfo().token),
            object :Observer<GroupMemberListBean>{
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: GroupMemberListBean) {
                    // Success needs code "200" and a non-null, non-empty list; any other code, a
                    // null list or an empty list goes to noData rather than onError.
                    if ("200" == t.code&&t.data!=null&&t.data?.size!=0){
                        data= t.data!!.toMutableList()
                        mView.responseData(type)
                    }else{
                        mView.noData(type)
                    }
                }

                override fun onError(e: Throwable) {
                    mView.onError(type)
                }

            }
        )
    }
    override fun requestDel(type:Int,ids:MutableList<String>) {
        mView.loading(type)

        // Each id becomes its own form part named "ids", so ids ["5","9"] produce two parts, both
        // named "ids".
        val params:MutableList<MultipartBody.Part> = mutableListOf()
        for (item in ids){
            params.add(MultipartBody.Part.createFormData("ids",item));
        }
        addSubscription(groupCenterRepository.delBatchMemberByIds(params),
            object :Observer<ResponseBody>{
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: ResponseBody) {
                    // A parse failure is printed and then reported to the view through onError.
                    try {
                        var jsonObject = JsonParser().parse(t.string()) as JsonObject
                        // On code "200" a success toast is shown and the view is told; any other
                        // code reports an error first and then toasts the server's msg text.
                        if ("200" == jsonObject.get("code").asString){
                            ToastUtils.toast(R.string.group_operation_success_tips)
                            mView.responseData(type)
                        }else{
                            mView.onError(type)
                            ToastUtils.toast(jsonObject.get("msg").asString)
                        }
                    }catch (e:java.lang.Exception){
                        e.printStackTrace()
                        mView.onError(type)
                    }
                }

                // Transport or stream failures show a generic failure toast and report the error
                // to the view.
                override fun onError(e: Throwable) {
                    ToastUtils.toast(R.string.group_operation_error_tips)
                    mView.onError(type)
                }

            }
        )
    }
    /**
     * Returns the list stored by the most recent successful fetch in any instance.
     */
    override fun getNoActivsList():MutableList<GroupMemberListDataBean> {
        return data
    }

}
