/*
 * Declares three argument-free Retrofit GETs used at startup: home page target, audit information
 * and startup picture URL.
 */
package com.melvavio.data.api

import com.melvavio.data.bean.mainbean.AuditInfo
import com.melvavio.data.bean.mainbean.WelcomeUrl

import io.reactivex.Observable

import retrofit2.http.GET

/**
 * getHomePagerData yields the raw body as a String, which needs a String-capable converter.
 */
interface MainApi {

    /**
     * 查询首页跳转页面
     */
    @GET("infomation/main/index")
    fun getHomePagerData(): Observable<String>

    /**
     * 查询首页是否需要审核
     */
    @GET("footballapi/core/mainPage.findAudit.do")
    fun getHomePagerAudit(): Observable<AuditInfo>

    /**
     * 查询启动页图片地址
     */
    @GET("footballapi/core/mainPage.findAndroidStartupPic.do")
    fun getHomePagerStartpic(): Observable<WelcomeUrl>
}
