/*
 * Couples a nullable code string with a nullable list of RuleItemBean items.
 */
package com.melvavio.data.bean.userinfobean

data class ExtensionRuleBean(
    val code: String?,
    val data: List<RuleItemBean>?
)
