/*
 * Single callback receiving a boolean direction flag and an item position.
 */
package com.melvavio.newscore.listener

/**
 * 滑动Item监听
 */
interface RecyclerSideslipListener {

    fun sideslip(isLeft: Boolean, position: Int)
}
