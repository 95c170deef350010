package com.melvavio.data.bean.bettingrecommend

/**
 * Choices are plain Ints, so nothing here rejects values outside 1 to 3.
 */
data class PushJsonMatchBean (
    var matchid:String?,
    var choose:Int,//让球 1让球胜，2让球平，3让球负
    var choose1:Int, //半场 1半场胜,2半场平，3半场负
    var choose2:Int //全场 1全场胜,2全场平，3全场负
        )
