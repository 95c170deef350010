/*
 * Lets Retrofit endpoints declared to return String receive the raw response body text without
 * JSON parsing; for other types the base factory returns null, so later converter factories handle
 * them.
 */
package com.melvavio.data.converterfactory

import java.lang.reflect.Type

import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

/**
 * @兼容后端返回json字符串的时候没加双引号或者返回纯字符串
 */
class ConverterToStringFactory : Converter.Factory() {
    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        return if (type == String::class.java) StringConverter.INSTANCE else super.responseBodyConverter(type, annotations, retrofit)
    }

    class StringConverter : Converter<ResponseBody, String> {
        override fun convert(value: ResponseBody): String {
            // Reads the whole body into memory as one string, and ResponseBody.string() also
            // closes the body.
            return value.string()
        }

        companion object {
            internal val INSTANCE = StringConverter()
        }
    }

    companion object {
        fun create(): ConverterToStringFactory {
            return ConverterToStringFactory()
        }
    }

}
