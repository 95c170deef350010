/*
 * Action callback passing an integer action type and an item position.
 */
package com.melvavio.newscore.listener

interface SocialCirclesListItemListener {

    fun clickActionListener(
        type: Int, position: Int
    )
}
