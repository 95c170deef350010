package com.melvavio.data.utils

import java.security.MessageDigest

/**
 * The "sign" parameter of every request: MD5, as lower-case hex, of
 * "<path>?<name>=<value>&...&key=<secret>" with the parameters sorted by name; empty values and
 * the sign parameter itself are left out.
 */
object Sign {
    private const val SECRET = "ns-score-sign-2024"

    fun getSign(path: String, params: Map<String, String>): String {
        val query = params.filter { it.key != "sign" && it.value.isNotEmpty() }.toSortedMap().entries
            .joinToString("&") { "${it.key}=${it.value}" }
        val digest = MessageDigest.getInstance("MD5").digest("$path?$query&key=$SECRET".toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }
}
