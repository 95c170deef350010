package com.melvavio.data.bean.mainbean

/**
 *
 *首页类
 */
data class HomePagerBean(
    //code
    val code: String?,
    //热门赛事
    val hotMatch: ArrayList<HotMatchBean>?,
    //热门推荐
    val hotTag: ArrayList<HotTagBean>?,
    //滚动新闻
    val hotNews: ArrayList<HotNews>?,
    //首页广告
    val indexAdvert: ArrayList<AdvertBean>?,
    //系统消息
    val systemMessage: ArrayList<NoticeBean>?,
    //菜单
    val menueIcons: ArrayList<MenuListBean>?
)
