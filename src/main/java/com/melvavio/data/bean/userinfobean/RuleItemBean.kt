package com.melvavio.data.bean.userinfobean

//规则子项
data class RuleItemBean(
    val question: String?,
    val answer: String?
)
