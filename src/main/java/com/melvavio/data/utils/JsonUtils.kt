package com.melvavio.data.utils

import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Turns a request parameter bean into the JSON body of the group-chat and payment calls
 * (declared with "Content-Type: application/json").
 */
object JsonUtils {
    private val JSON = MediaType.parse("application/json; charset=utf-8")

    fun toJsonString(obj: Any?): RequestBody = RequestBody.create(JSON, Gson().toJson(obj))

    /**
     * The bean sent as a one-element JSON array.
     */
    fun toJsonStringArray(obj: Any?): RequestBody = RequestBody.create(JSON, Gson().toJson(listOf(obj)))
}
