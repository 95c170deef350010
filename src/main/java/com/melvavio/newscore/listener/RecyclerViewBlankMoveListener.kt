/*
 * Declares one parameterless callback, dropDown, which returns nothing.
 */
package com.melvavio.newscore.listener

interface RecyclerViewBlankMoveListener {

    fun dropDown()
}
