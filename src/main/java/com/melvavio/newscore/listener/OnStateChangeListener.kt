/*
 * Three callbacks, each handed the SlideLayout whose open, move or close state changed.
 */
package com.melvavio.newscore.listener

import com.melvavio.newscore.widget.SlideLayout

interface OnStateChangeListener {
    fun onOpen(slideLayout: SlideLayout)

    fun onMove(slideLayout: SlideLayout)

    fun onClose(slideLayout: SlideLayout)
}
