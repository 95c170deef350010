package com.melvavio.data.repository

import com.melvavio.data.api.MainApi
import com.melvavio.data.bean.mainbean.AuditInfo
import com.melvavio.data.bean.mainbean.WelcomeUrl

import io.reactivex.Observable

/**
 * <p>APP欢迎页,获取启动页背景图并获取审核信息</p>
 */
class MainRepository(private val mainApi: MainApi) {

    /**
     * <p>获取启动页背景图</p>
     */
    fun getHomePagerStartpic(): Observable<WelcomeUrl> =
            mainApi.getHomePagerStartpic()

    /**
     *<p>获取审核信息</p>
     */
    fun getHomePagerAudit(): Observable<AuditInfo> =
            mainApi.getHomePagerAudit()

    /**
     *<p>获取首页数据</p>
    */
    fun getHomePagerData(): Observable<String> = mainApi.getHomePagerData()
}
