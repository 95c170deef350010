/*
 * Carries one football score-list payload as an immutable data class: groups of FileterBean filter
 * entries, lists of ImmediateMatch items, a ScheduleScoreListBean in current, and strings such as
 * uptm and filerDate. Every property is nullable, so readers must handle any field being absent. A
 * secondary constructor builds the same class from a smaller set of arguments.
 */
package com.melvavio.data.bean.scorelistfootballbean

/**
 * The secondary constructor declares its parameters in a different order from this one
 * (guestrankfilter fifth and uptm sixth, for example) and passes each one into its primary slot by
 * position. Positional callers must therefore follow the order of whichever constructor they use.
 */
data class FootBallScoreListBean(
        val all: List<FileterBean>?,
        val serMatch: List<FileterBean>?,
        val bjMatch: List<FileterBean>?,
        val rjMatch: List<FileterBean>?,
        val hotLeague: List<FileterBean>?,
        val bettingIds: List<String>?,
        val filerDate: String?,
        val guestrankfilter: List<FileterBean>?,
        val homerankfilter:List<FileterBean>?,
        val immediateMatch: List<ImmediateMatch>?,
        val focus: List<ImmediateMatch>?,
        val matchs: List<ImmediateMatch>?,
        val letfileter:List<FileterBean>?,
        val sizefileter:List<FileterBean>?,
        val uptm: String?,
        val teamLogoPre:String?,
        val current:ScheduleScoreListBean?,
        val ceaselessFilter:List<FileterBean>?,
        val teamLogoSuff:String?,
        val finishFilter:List<FileterBean>?,
        val winfilter:List<FileterBean>?
)
{
    // Leaves bettingIds, focus, matchs, teamLogoPre and teamLogoSuff unset (null).
    constructor(
            all: List<FileterBean>?,
            serMatch: List<FileterBean>?,
            bjMatch: List<FileterBean>?,
            rjMatch: List<FileterBean>?,
            guestrankfilter:List<FileterBean>?,
            uptm: String?,
            hotLeague: List<FileterBean>?,
            filerDate:String?,
            letfileter:List<FileterBean>?,
            sizefileter:List<FileterBean>?,
            homerankfilter:List<FileterBean>?,
            immediateMatch:List<ImmediateMatch>?,
            current:ScheduleScoreListBean?,
            ceaselessFilter: List<FileterBean>?,
            finishFilter: List<FileterBean>?,
            winfilter:List<FileterBean>?
    ):this(all,serMatch,bjMatch,rjMatch,hotLeague,null,
            filerDate,guestrankfilter,homerankfilter,
            immediateMatch,null,null,letfileter,sizefileter,
            uptm, null,current, ceaselessFilter,
            null,finishFilter,winfilter)
}
