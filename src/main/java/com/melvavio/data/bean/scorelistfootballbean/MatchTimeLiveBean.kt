/*
 * Holds one live match-timeline entry as nullable strings plus two counters. The secondary
 * constructors fill different subsets and leave the rest null or at defaults. All of them delegate
 * to the primary constructor, so equals, hashCode and copy always cover all eleven properties.
 * Only time, isHome, playInfo, eventnum and addSixYellowDesc can change after construction.
 */
package com.melvavio.data.bean.scorelistfootballbean

data class MatchTimeLiveBean(var time:String?,val code:String?
                             , var isHome:String?, val msgId:String?
                             , val state:String?
                             , var playInfo:String?, val enNum:String?
                             , val cancelNum:String?
                             , var eventnum:Int?=0
                             , val msgText:String?=null
                             , var addSixYellowDesc:Int=0
) {
    /**
     * Passes eight nulls, so eventnum stays 0, msgText null and addSixYellowDesc 0.
     */
    constructor():this(null,
            null, null,null,null, null,null,null)
    /**
     * Leaves playInfo, enNum and cancelNum null.
     */
    constructor(time:String?,code:String?,isHome:String?,msgId:String?,state:String?):this(time,
            code, isHome,msgId,state, null,null,null)
    /**
     * Here eventnum is a non-null Int and cancelNum is always null.
     */
    constructor(time:String?,code:String?,isHome:String?,msgId:String?,state:String?,
                playInfo:String?,enNum:String?,eventnum:Int):this(time,
            code, isHome,msgId,state, playInfo,enNum,null,eventnum,msgText = null)
    constructor(time:String?,code:String?,isHome:String?,msgId:String?,state:String?,
                playInfo:String?,enNum:String?,eventnum:Int,msgText:String?)
            :this(time, code, isHome,msgId,state, playInfo,enNum,null,
            eventnum,msgText )
    // msgId comes before isHome in this overload's parameter order
    constructor(time:String?,code:String?,msgId:String?,isHome:String?,cancelNum:String?,state:String?):this(time,
            code, isHome,msgId,
            state, null,null,cancelNum)
    /**
     * Sets only time, code and msgText, and passes eventnum as 0 explicitly.
     */
    constructor(time:String?,code:String?,msgText:String?):this(time,
            code, null,null,null, null,null,null,0,msgText=msgText)


}
