/*
 * Loads the football database home data for the view and keeps the parsed result in a
 * companion-object field that every instance of this presenter shares. requestData tells the view
 * it is loading, subscribes to the repository's main-data stream with the user token and, for each
 * emitted body whose code is "200", builds a DataBaseFootBallBean through setData before calling
 * responseData. Any other code, a parse failure or a stream error ends in onError instead. The
 * view should call getData only after responseData; before the first success the lateinit field is
 * unset and reading it throws.
 */
package com.melvavio.newscore.databasefootball.activity

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.melvavio.data.bean.databasefootballbean.DataBaseFootBallBean
import com.melvavio.data.bean.databasefootballbean.DataItemBean
import com.melvavio.data.repository.DataBaseFootBallRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class DataBaseFootballMainPresenter(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(view), IBaseContract.IDataBaseFootballMainPresenter {

    private val repository: DataBaseFootBallRepository = dataManager.dataBaseFootBallRepository

    override fun requestData() {
        mView.loading()
        // Only onNext carries the result; onComplete and onSubscribe do nothing, so the lifetime
        // of the subscription is left to addSubscription.
        addSubscription(repository.getMainDataList(MyApp.userInfo.token), object : Observer<String> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: String) {
                try {
                    // A body that is not a JSON object, or has no code, counts as an error.
                    val jsonObject = JsonParser().parse(t) as JsonObject
                    val code = jsonObject.get("code")
                    if ("200" == code.asString) {
                        val dataBean = DataBaseFootBallBean()
                        setData(jsonObject,dataBean)
                        // The bean is stored only after all of its fields are filled, so getData
                        // never returns a half-built object from this path.
                        data = dataBean
                        mView.responseData()
                    } else {
                        mView.onError()
                    }
                } catch (e: Exception) {
                    mView.onError()
                }
            }

            override fun onError(e: Throwable) {
                mView.onError()
            }
        })
    }

    companion object {
        /**
         * Being in the companion object, the last successful result outlives the presenter and is
         * overwritten by whichever instance succeeds next.
         */
        private lateinit var data: DataBaseFootBallBean
    }

    override fun getData(): DataBaseFootBallBean {
        return data
    }

    /**
     * Parses seven sections of the response into separate fields, each in its own try block, so a
     * malformed section leaves just that field null and the rest are still filled.
     */
    private fun setData(obj: JsonObject,dataBean: DataBaseFootBallBean){
        var dataItemBean :DataItemBean?= null
        try {
            // A missing key gives a null element; in Kotlin its toString is "null", which Gson
            // parses to null, so the field ends up null without an exception.
            dataItemBean = Gson().fromJson(obj["hot"].toString(),DataItemBean::class.java)
        }catch (e:Exception){
            e.printStackTrace()
        }
        dataBean.hot = dataItemBean
        var interna :DataItemBean?= null
        try {
            // The numeric keys "52" to "56" and "97" are each read into the field assigned just
            // below, in the same way as "hot".
            interna = Gson().fromJson(obj["52"].toString(),DataItemBean::class.java)
        }catch (e:Exception){
            e.printStackTrace()
        }
        dataBean.interna = interna
        var europe :DataItemBean ?= null
        try {
            europe = Gson().fromJson(obj["53"].toString(),DataItemBean::class.java)
        }catch (e:Exception){
            e.printStackTrace()
        }
        dataBean.europe = europe
        var america :DataItemBean ?= null
        try {
            america = Gson().fromJson(obj["54"].toString(),DataItemBean::class.java)
        }catch (e:Exception){
            e.printStackTrace()
        }
        dataBean.america = america
        var africa :DataItemBean ?= null
        try {
            africa = Gson().fromJson(obj["55"].toString(),DataItemBean::class.java)
        }catch (e:Exception){
            e.printStackTrace()
        }
        dataBean.africa = africa
        var asian :DataItemBean ?= null
        try {
            asian = Gson().fromJson(obj["56"].toString(),DataItemBean::class.java)
        }catch (e:Exception){
            e.printStackTrace()
        }
        dataBean.asian = asian
        var oceania :DataItemBean ?= null
        try {
            oceania = Gson().fromJson(obj["97"].toString(),DataItemBean::class.java)
        }catch (e:Exception){
            e.printStackTrace()
        }
        dataBean.oceania = oceania
    }
}
