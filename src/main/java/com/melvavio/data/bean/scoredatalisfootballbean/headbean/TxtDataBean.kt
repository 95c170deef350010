package com.melvavio.data.bean.scoredatalisfootballbean.headbean

/**
 *   @desc : 比分榜 文字直播列表
 **/
class TxtDataBean : ArrayList<MatchTextLive>()
