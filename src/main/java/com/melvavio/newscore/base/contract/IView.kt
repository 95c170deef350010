/*
 * Callbacks a presenter uses to tell its screen about results, empty data, loading and errors,
 * with optional integer type codes.
 */
package com.melvavio.newscore.base.contract

interface IView {
    fun responseData()

    fun responseData(type: Int)

    fun noData()

    fun noData(type: Int)

    fun loading()

    fun loading(type: Int)

    fun onError()

    fun onError(type: Int)

    fun onError(e: Throwable)
}
