package com.melvavio.data.bean.databasefootballbean

//数据库足球列表数据
data class DataBaseFootBallBean (
    val code: String? = null,
    val uptm: String? = null,
    var interna:DataItemBean? = null,
    var europe:DataItemBean? = null,
    var america:DataItemBean? = null,
    var africa:DataItemBean? = null,
    var asian:DataItemBean? = null,
    var oceania:DataItemBean? = null,
    var hot:DataItemBean? = null
)
