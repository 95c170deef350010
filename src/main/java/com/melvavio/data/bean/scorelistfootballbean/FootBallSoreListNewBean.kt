/*
 * Groups the football score list's filter bar lists of FileterBean together with the current
 * ScheduleScoreListNewBean, raw immediateMatch rows and a few string fields.
 */
package com.melvavio.data.bean.scorelistfootballbean

/**
 * Every property is a nullable var with no default, so each must be passed at construction and
 * checked for null before use; immediateMatch rows are untyped List<Any>.
 */
data class FootBallSoreListNewBean(
    //所有筛选条
    var all: MutableList<FileterBean>?,
    //完场筛选条
    var finishFilter: MutableList<FileterBean>?,
    //未开赛筛选条
    var ceaselessFilter: MutableList<FileterBean>?,
    //主赛筛选条
    var serMatch: MutableList<FileterBean>?,
    //北单数据筛选条
    var bjMatch: MutableList<FileterBean>?,
    var rjMatch: MutableList<FileterBean>?,
    //客队位置
    var guestrankfilter: MutableList<FileterBean>?,
    var uptm:String?,
    var code:String?,

    // 热门联赛
    var hotLeague: MutableList<FileterBean>?,
    var filerDate:String?,
    //让球筛选条
    var letfileter: MutableList<FileterBean>?,
    //大小筛选条
    var sizefileter: MutableList<FileterBean>?,
    //主队位置
    var homerankfilter: MutableList<FileterBean>?,
    var immediateMatch:List<List<Any>>?,
    var current:ScheduleScoreListNewBean?,
    //胜负筛选条
    var winfilter: MutableList<FileterBean>?

)
