package com.melvavio.data.utils

import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

object OkHttpClientUtil {

    /**
     * Logs every request and response, bodies included, through L.
     */
    fun getLogInterceptor(): Interceptor =
        HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { L.d("OkHttp", it) })
            .setLevel(HttpLoggingInterceptor.Level.BODY)
}
