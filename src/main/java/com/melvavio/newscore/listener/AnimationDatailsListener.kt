package com.melvavio.newscore.listener

interface AnimationDatailsListener {
    /**
     * 切换显示开关
     * @param isSwitchHead 切换头文字直播Head事件
     */
    fun switchHead(isSwitchHead: Boolean)

    /**
     * 切换显示开关
     * @param isSwitchBarrage 切换文字直播弹幕
     */
    fun switchBarrage(isSwitchBarrage: Boolean)

    /**
     * 切换显示开关
     * @param isSwitchAnim 切换动画直播
     */
    fun switchAnim(isSwitchAnim: Boolean)

    /**
     * Unlike the three switches above, this one carries no on/off flag.
     */
    fun switchVideo()
}
