/*
 * Parameterless click callback; being a fun interface, it accepts a Kotlin lambda.
 */
package com.melvavio.newscore.listener

fun interface ViewOnClickListener {

    fun onClick()
}
