/*
 * Carries one push entry's channel, id, model, url and jump type, all nullable.
 */
package com.melvavio.data.bean

data class MobPushBeanItem(
    val channel: String?,
    val id: String?,
    val model: String?,
    val url: String?,
    val jumpType: String?
)
