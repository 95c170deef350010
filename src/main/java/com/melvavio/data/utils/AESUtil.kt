package com.melvavio.data.utils

import android.util.Base64
import com.google.gson.Gson
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The app's encryption of its server traffic: socket frames both ways, stream urls and the String
 * "data" payloads of some answers. AES/CBC/PKCS5Padding with a fixed 128-bit key and IV; the
 * cipher text travels as Base64 (no line breaks) of the UTF-8 bytes.
 */
object AESUtil {
    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"
    private val KEY = SecretKeySpec("NsC0re#Live@2024".toByteArray(Charsets.UTF_8), "AES")
    private val IV = IvParameterSpec("nS.sc0re.iv.2024".toByteArray(Charsets.UTF_8))

    fun encrypt(data: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, KEY, IV)
        return Base64.encodeToString(cipher.doFinal(data.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    /**
     * Gives "" for null, empty or undecryptable text (such as the plain "Pong" heartbeat), so
     * callers can test the result with TextUtils.isEmpty.
     */
    fun decrypt(data: String?): String {
        if (data.isNullOrEmpty()) return ""
        return try {
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, KEY, IV)
            String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), Charsets.UTF_8)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Decrypts data and parses the JSON into the class of sample; sample itself comes back when
     * there is nothing to parse.
     */
    fun <T : Any> jsonToBean(data: String?, sample: T): T =
        Gson().fromJson(decrypt(data), sample.javaClass) ?: sample
}
