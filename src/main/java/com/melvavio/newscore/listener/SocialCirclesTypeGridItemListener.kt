/*
 * Grid click callback passing an id string and a boolean flag.
 */
package com.melvavio.newscore.listener

interface SocialCirclesTypeGridItemListener {

    fun gridItemClick(id: String, realAI: Boolean)
}
