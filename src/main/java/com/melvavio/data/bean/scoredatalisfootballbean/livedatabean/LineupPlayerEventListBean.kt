package com.melvavio.data.bean.scoredatalisfootballbean.livedatabean

data class LineupPlayerEventListBean (
    val type: Int,//阵容球员事件 1 进球 2 乌龙球 3 助攻 4 点球 5 点球罚失 6 点球未罚出 7 黄牌 8 两黄变一红 9 红牌
    val min: Long//阵容球员事件,分钟-取值向上取整(min/(60*1000))
){
    /**
     * Rounds milliseconds up to whole minutes: 60000 gives 1, 60001 gives 2, 0 gives 0.
     */
    val getMin: Long//阵容球员事件,分钟-取值向上取整(min/(60*1000))
        get() =  Math.ceil(min / 60000.0).toLong()

}
