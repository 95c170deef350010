package com.melvavio.data.bean.databasefootballbean

//最新世界球队排名
data class WorldRankingBean(var code:String?,var data:ArrayList<WorldRankingDataBean>?, var scopes: ArrayList<String>)
