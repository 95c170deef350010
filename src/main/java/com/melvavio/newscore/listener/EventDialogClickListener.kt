/*
 * Functional interface, so a Kotlin lambda can implement its no-argument onClick.
 */
package com.melvavio.newscore.listener

fun interface EventDialogClickListener {
    fun onClick()
}
