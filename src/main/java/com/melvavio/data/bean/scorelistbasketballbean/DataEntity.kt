package com.melvavio.data.bean.scorelistbasketballbean

/**
 * Every field is a var and takes part in equals and hashCode, so changing a field changes its hash
 * key. Only three overtime periods are held per side.
 */
data class DataEntity(
        var matchStatus: Int,//比赛状态："0": "未","1": "第一节","2": "第一节完","3": "第二节","4": "第二节完","5": "第三节","6": "第三节完","7": "第四节","8": "第四节完","9": "加时","10": "完场","11": "中断","12": "取消","13": "待定","14": "腰斩"
        var section: Int,//节数
        var remainTime: String?,//时间：00:39
        var homeScore: Int,//主分
        var guestScore: Int,//客分
        var home1: Int,//主第1节得分
        var home2: Int,//主第2节得分
        var home3: Int,//主第3节得分
        var home4: Int,//主第4节得分
        var guest1: Int,//客第1节得分
        var guest2: Int,//客第2节得分
        var guest3: Int,//客第3节得分
        var guest4: Int,//客第4节得分
        var homeOt1: Int,//主第1节加时得分
        var homeOt2: Int,//主第2节加时得分
        var homeOt3: Int,//主第3节加时得分
        var guestOt1: Int,//客第1节加时得分
        var guestOt2: Int,//客第2节加时得分
        var guestOt3: Int,//客第3节加时得分
        var addTime: Int,//加时
        var textLiveEntity: BasketEachTextLiveBean?
)
