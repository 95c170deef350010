/*
 * Callback passing one nullable string through getData, returning nothing.
 */
package com.melvavio.newscore.listener

interface IDrawingValidateListener {
    fun getData(data: String?)
}
