package com.melvavio.data.bean.recommend

/**
 * 认购和收益公告
 */
data class SubAndIssueRecordBean(val code: String?, val data: SubAndIssueRecordDataBean?)
