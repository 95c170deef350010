package com.melvavio.data.bean.bettingrecommend

/**专家详情数据
 * @params 专家id
 */
data class BettingExpertDataBean(
    val id:String?
    ,val userId:String?//用户id
    , val levels:String?//用户等级
    ,val isExpert:Int?
    ,val nickName:String?,//用户昵称
    val expertsDes:String?,//专家简介
    val trueName:String?//真实姓名
    ,val idcard :String?//身份证号
    ,val idcardUrl:String?//身份证地址
    ,val photoUrl:String?//头像地址
    ,val approveIdea:String?//没通过理由
                             ) {
}
