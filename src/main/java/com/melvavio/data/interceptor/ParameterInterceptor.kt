/*
 * Adds the shared BaseParams fields and a sign value to every outgoing request, and replaces its
 * User-Agent with BaseParams.userAgent. Form-encoded POST bodies are rebuilt with the request's
 * own fields, the shared fields and sign. Every other request, including a POST with a non-form
 * body, gets these as query parameters and keeps its body. In each path the request's own values
 * are merged into paramMap first, and that map goes with the encoded path to Sign.getSign.
 */
package com.melvavio.data.interceptor

import com.melvavio.data.BaseParams
import com.melvavio.data.utils.Sign

import java.io.IOException

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ParameterInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        /**
         * 获取原有请求
         */
        val original = chain.request()
        // Each branch of the when below assigns this, so it is always set before proceed.
        var requestBuilder: Request.Builder
        when(original.method()) {
        "POST" -> {
            /**
             * 如果是POST请求
             */
            if (original.body() is FormBody){
                /**
                 * 旧的FormBody，里面有之前POST请求的表单参数
                 */
                val oldFormBody = original.body() as FormBody
                /**
                 * 新的表单构建器，用于构建一个新的表单，因为原有的表单只能Get，不可以set，所以需要重新创建，并把原表单键值对传递过去
                 */
                val builder = FormBody.Builder()
                val paramMap = BaseParams.paramMap
                // Names and values are copied still percent-encoded, so both the rebuilt form and
                // paramMap hold the encoded strings, and those are what Sign.getSign receives.
                for (k in 0 until oldFormBody.size()){
                    builder.addEncoded(oldFormBody.encodedName(k),oldFormBody.encodedValue(k))
                    paramMap.put(oldFormBody.encodedName(k),oldFormBody.encodedValue(k))
                }
                /**
                 * 循环之后新表单中有了旧表单键值对，下面遍历想要添加的公共键值对
                 */
                for (entry in BaseParams.paramMap){
                    // For st the value comes from paramMap, which after the copy loop holds the
                    // request's own st if it sent one. The !! throws if paramMap has no st entry.
                    if (entry.key == "st"){
                        builder.addEncoded(entry.key,paramMap["st"]!!)
                    } else {
                        builder.addEncoded(entry.key,entry.value)
                    }
                }
                /**
                 * 构建sign签名
                 */
                val newFormBody = builder.addEncoded("sign", Sign.getSign(original.url().encodedPath(), paramMap)).build()
                /**
                 * 把新的表单body传递给Request
                 */
                requestBuilder = original.newBuilder()
                    .post(newFormBody)
                    /**
                     * 因为request原有header，加上自定义的，必须先移除再加入才可以
                     */.removeHeader("User-Agent")
                    .addHeader("User-Agent",BaseParams.userAgent)
            } else {
                /**
                 * 从自己的BaseParams中取出公共的键值对，并加入原有Url中的查询参数
                 */
                val paramMap = BaseParams.paramMap
                // queryParameterNames is a set and queryParameter returns only the first value, so
                // a name repeated in the URL puts one value into paramMap.
                for (k in original.url().queryParameterNames()){
                    original.url().queryParameter(k)?.let { paramMap.put(k, it) }
                }
                val builder = original.url().newBuilder()
                for (entry in BaseParams.paramMap){
                    if (entry.key == "st"){
                        // This branch has no !!, and addQueryParameter with a null value adds the
                        // name with no value.
                        builder.addQueryParameter(entry.key,paramMap["st"])
                    } else {
                        builder.addQueryParameter(entry.key,entry.value)
                    }
                }
                val url =
                    builder.addQueryParameter("sign", Sign.getSign(original.url().encodedPath(), paramMap))
                        .build()
                // newBuilder keeps the original method and body, so a non-form POST body is sent
                // unchanged with the parameters added to its URL.
                requestBuilder = original.newBuilder()
                    .url(url)
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent",BaseParams.userAgent)
            }
        }
        else ->{
                /**
                 * 从自己的BaseParams中取出公共的键值对，并加入原有Url中的查询参数
                 */
                val paramMap = BaseParams.paramMap
                for (k in original.url().queryParameterNames()){
                    original.url().queryParameter(k)?.let { paramMap.put(k, it) }
                }
                val builder = original.url().newBuilder()
                for (entry in BaseParams.paramMap){
                    if (entry.key == "st"){
                        builder.addQueryParameter(entry.key,paramMap["st"])
                    } else {
                        builder.addQueryParameter(entry.key,entry.value)
                    }
                }
                val url =
                    builder.addQueryParameter("sign", Sign.getSign(original.url().encodedPath(), paramMap))
                        .build()
                // addHeader appends rather than replaces, so without the removal the request would
                // carry two User-Agent headers.
                requestBuilder = original.newBuilder()
                    .url(url)
                    /**
                     * 因为request原有header，加上自定义的，必须先移除再加入才可以
                     */.removeHeader("User-Agent")
                    .addHeader("User-Agent",BaseParams.userAgent)
            }
        }

        // Only the rebuilt request goes down the chain; the original is not sent.
        return chain.proceed(requestBuilder.build())
    }
}
