/*
 * Single callback receiving a list of id strings, returning nothing.
 */
package com.melvavio.newscore.listener

interface UpDataColorListener {

    fun onListener(thirdIds: List<String>)
}
