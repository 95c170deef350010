package com.melvavio.data.repository

import com.melvavio.data.api.ScoreListBasketBallApi
import com.melvavio.data.bean.scorelistbasketballbean.BasketNewRootBean

import io.reactivex.Observable

/**
 * <p>篮球比分列表api Repository</p>
 * <p>篮球比分列表参数为thirdId</p>
 */
class ScoreListBasketBallRepository(private val mBasketBallScoreApi: ScoreListBasketBallApi) {
    //篮球即时比分
    fun getBasketScoreToImmed(userId: String, loginToken: String): Observable<BasketNewRootBean> =
            mBasketBallScoreApi.getBasketScoreToImmed(userId, loginToken)
    //已结束篮球比分
    fun getBasketScoreToResult(userId: String, loginToken: String, date: String?): Observable<BasketNewRootBean> =
            mBasketBallScoreApi.getBasketScoreToResult(userId, loginToken, date)
    //未开始篮球比分
    fun getBasketScoreToSchedule(userId: String, loginToken: String, date: String?): Observable<BasketNewRootBean> =
            mBasketBallScoreApi.getBasketScoreToSchedule(userId, loginToken, date)
    //篮球比分关注列表
    fun getBasketScoreToFocus(userId: String, loginToken: String): Observable<BasketNewRootBean> =
            mBasketBallScoreApi.getBasketScoreToFocus(userId, loginToken)
    //新增篮球比分关注（根据ID）
    fun getBasketScoreAddFocusById(userId: String, loginToken: String, thirdId: String): Observable<String> =
            mBasketBallScoreApi.getBasketScoreAddFocusById(userId, loginToken, thirdId)
    //删除篮球比分关注 （根据ID）
    fun getBasketScoreDeleteFocusById(userId: String, loginToken: String, thirdId: String): Observable<String> =
            mBasketBallScoreApi.getBasketScoreDeleteFocusById(userId, loginToken, thirdId)
}
