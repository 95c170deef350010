/*
 * No-argument callback invoked through downListener; it carries no data.
 */
package com.melvavio.newscore.listener

interface MotionEventActionDownListener {
    fun downListener()
}
