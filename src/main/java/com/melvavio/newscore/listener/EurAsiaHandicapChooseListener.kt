/*
 * Callback reporting one chosen handicap value as a non-null string.
 */
package com.melvavio.newscore.listener

interface EurAsiaHandicapChooseListener {
    fun handicapChooseListener(value: String)
}
