package com.melvavio.data.bean.smartbigdata

/**
 * 描    述:机构与流水
 */
data class InstitutionalDataBean(
    val time:String?,//比赛日期（yyyy-MM-dd HH:mm）
    val win:Float?,//主赔率
    val standard:Float?,//平赔率
    val lose:Float?,//客赔率
    val winChoose:Int?,//主选中人数
    val standardChoose:Int?,//平选中人数
    val loseChoose:Int?,//客选中人数
    val firstChoose:Int?,//初始比分
    val winScale:Int,//赔率占比
    val standardScale:Int,//赔率占比
    val loseScale:Int,//赔率占比
)
