/*
 * Carries a single nullable URL field named idCardFtUrl.
 */
package com.melvavio.data.bean.recommend

data class ExpertRegisterDataBean(val idCardFtUrl: String?)
