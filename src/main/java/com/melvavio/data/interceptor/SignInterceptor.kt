/*
 * Recomputes a sign parameter for each request from its other parameters and its encoded path,
 * then sends the rebuilt request. Form-encoded POST bodies are rebuilt without any existing sign
 * field, and a fresh sign is appended. Other methods get sign set in the URL query. POSTs with any
 * other body type pass through unchanged and unsigned.
 */
package com.melvavio.data.interceptor

import com.melvavio.data.utils.L
import com.melvavio.data.utils.Sign

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response

class SignInterceptor : Interceptor {
    private val TAG = "URL_SIGN"
    private val SIGN = "sign"
    private val POST = "POST"
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        when (request.method()) {
            POST -> {
                if (request.body() is FormBody){
                    val oldFormBody = request.body() as FormBody
                    val builder = FormBody.Builder()
                    /**
                     * 用来存放post请求的参数
                     */
                    val map = HashMap<String, String>()
                    /**
                     * 把原来的参数添加到新的构造器
                     */
                    for (i in 0 until oldFormBody.size()) {
                        /**
                         * 这里我把原来的sign参数过滤掉了，主要怕出现错乱
                         */
                        if (SIGN != oldFormBody.name(i)) {
                            L.d(TAG, "POST parameter -> key:${oldFormBody.name(i)}" + "  value:${oldFormBody.value(i)}")
                            // The map gets decoded names and values, while the builder below
                            // copies the encoded forms, so the signature input and the sent body
                            // can differ in encoding. A repeated field name keeps only its last
                            // value in the map, though every copy stays in the body.
                            map[oldFormBody.name(i)] = oldFormBody.value(i)
                            /**
                             * @addEncoded()添加的key-value字符串不会被解码
                             * @add()会将key-value中的一些特殊字符串进行url编码
                             */
                            builder.addEncoded(oldFormBody.encodedName(i), oldFormBody.encodedValue(i))
                        }
                    }
                    /**
                     * 添加自己的参数，post请求时的参数是放在body里，然后再请求
                     */
                    val newFormBody = builder
                        .addEncoded(SIGN, Sign.getSign(request.url().encodedPath(), map))
                        .build()

                    //创建一个新的请求
                    request = request.newBuilder()
                        .post(newFormBody)
                        .build()
                    L.d(TAG, "POST URL -> ${request.url()}  signURL:${request.url().encodedPath()}")
                }
            }
            else -> {
                val url = request.url()
                /**
                 * 用来存放get的参数
                 */
                val map = HashMap<String, String>()
                // Only the first value of each name reaches the map, because queryParameter
                // returns the first occurrence.
                for (paramsName in url.queryParameterNames()) {
                    /**
                     * 这里我把原来的sign参数过滤掉了，主要怕出现错乱
                     */
                    if (SIGN != paramsName) {
                        val paramsValue = url.queryParameter(paramsName)
                        if (paramsValue != null) {
                            map[paramsName] = paramsValue
                        }
                    }
                }
                /**
                 * 添加自己的参数sign
                 */
                val builder = url.newBuilder()
                // setQueryParameter removes every existing sign value before adding, so a URL that
                // already carried sign ends up with exactly one.
                val newURL = builder
                    .setQueryParameter(SIGN, Sign.getSign(url.encodedPath(), map))
                    .build()
                //添加到新的请求体
                request = request.newBuilder().url(newURL).build()
                L.d(TAG, "GET URL -> $newURL  signURL:${url.encodedPath()}")
            }
        }
        // For a non-form POST, request is still the untouched original.
        return chain.proceed(request)
    }
}
