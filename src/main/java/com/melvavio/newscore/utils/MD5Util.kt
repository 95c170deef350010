/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the 16-byte digest as 32 uppercase hex
 * characters; on any exception it prints the stack trace and returns an empty string.
 */
package com.melvavio.newscore.utils

import java.security.MessageDigest
import kotlin.experimental.and

object MD5Util {


    fun getMD5(s: String): String? {
        val HEX_DIGITS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')
        return try {
            var byteSource = ByteArray(0)
            try {
                byteSource = s.toByteArray(Charsets.UTF_8)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            var md: MessageDigest? = null
            md = MessageDigest.getInstance("MD5")
            md!!.update(byteSource)
            val tmp = md.digest()
            val str = CharArray(tmp.size * 2)
            var k = 0
            for (i in tmp.indices) {
                val byte0 = tmp[i]
                // Shifting the sign-extended byte and masking with 0xf keeps the high nibble; for
                // example, byte -1 (0xFF) gives F here and F again below.
                str[k++] = HEX_DIGITS[byte0.toInt() ushr 4 and 0xf]
                str[k++] = HEX_DIGITS[(byte0 and 0xF).toInt()]
            }

            String(str)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
