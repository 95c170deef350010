/*
 * Validates form input such as passwords, phone numbers, ID card numbers and codes; most checks
 * toast a message resource or caller text on failure and return false, so callers can stop on the
 * first bad field. subZeroAndDot instead trims number strings.
 */
package com.melvavio.newscore.utils

import android.text.TextUtils
import com.melvavio.newscore.R
import java.util.regex.Pattern

object UserCheckUtils {
    private const val PASSWORD_MIN_LENGTH = 0
    private const val PASSWORD_MAX_LENGTH = 100
    /**
     * Six to sixteen of the listed characters; no ^ is needed because matches() tests the whole
     * input.
     */
    private const val REG_PASSWORD = "[A-Z0-9a-z!@#$%^&*.~/\\{\\}|()'\"?><,.`\\+-=_\\[\\]:;]{6,16}$"

    private const val REG_PHONE_NUMBER = "^(\\d{11})$"
    private const val REG_PHONE = "^((14[0-9])|(17[0-9])|(13[0-9])|(16[0-9])|(19[0-9])|(15[0-9])|(18[0-9]))\\d{8}$"
    private const val REG_IDCARD_NUMBER = "^[1-9]\\d{5}(18|19|20|(3\\d))\\d{2}((0[1-9])|(1[0-2]))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$"
    private const val REG_LETTER_NUMBER = "^[a-zA-Z0-9]+$"

    fun checkMsg(msg: String): Boolean {
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.toast(R.string.input_verify_code_get)
            return false
        }
        return true
    }


    fun checkSliding(sliding: Boolean): Boolean {
        if (!sliding) ToastUtils.toast(R.string.toast_check_sliding_txt)
        return sliding
    }

    /**
     * 检查密码长度
     */
    fun checkPasswordJustLength(pwd: String, defaultToast: String?): Boolean {
        // With a minimum of 0, only the isEmpty test rejects an empty password.
        val isOk = !TextUtils.isEmpty(pwd) && (PASSWORD_MIN_LENGTH <= pwd.length && PASSWORD_MAX_LENGTH >= pwd.length)
        if (!isOk) {
            // A null or empty defaultToast falls back to the generic length message.
            if (TextUtils.isEmpty(defaultToast))
                ToastUtils.toast(R.string.pwd_format_just_length)
            else
                ToastUtils.toast(defaultToast!!)
        }
        return isOk
    }

    /**
     * 检查密码长度
     */
    fun checkPasswordJustLength(pwd: String): Boolean {
        return checkPasswordJustLength(pwd, null)
    }

    /**
     * 检查密码格式
     */
    fun checkPassword(pwd: String, needDefaultToast: Boolean, emptyStr: String, errorStr: String): Boolean {
        // Empty input is tested first so it gets its own message rather than the format error.
        if (TextUtils.isEmpty(pwd)) {
            if (needDefaultToast)
                ToastUtils.toast(R.string.pwd_empty)
            else
                ToastUtils.toast(emptyStr)
            return false
        }
        val compile = Pattern.compile(REG_PASSWORD)
        val isOk = compile.matcher(pwd).matches()
        if (!isOk) {
            if (needDefaultToast)
                ToastUtils.toast(R.string.pwd_format)
            else
                ToastUtils.toast(errorStr)
        }

        return isOk
    }

    /**
     * 去除小数末尾的0和小数点
     * */
    fun subZeroAndDot(s: String): String {
        var s = s
        if (s.indexOf(".") > 0) {
            // Runs only when a dot follows at least one character; e.g. "12.500" becomes "12.5"
            // and "3.00" becomes "3." then "3", while ".50" stays unchanged.
            s = s.replace("0+?$".toRegex(), "")
            s = s.replace("[.]$".toRegex(), "")
        }
        return s
    }

    /**
     * 校验手机格式
     */
    fun isMobileNO(mobiles: String): Boolean {
        if (TextUtils.isEmpty(mobiles)) {
            ToastUtils.toast(R.string.phone_empty)
            return false
        }
        // Accepts any eleven digits, with no prefix check.
        val compile = Pattern.compile(REG_PHONE_NUMBER)
        val isOk = compile.matcher(mobiles).matches()
        if (!isOk) {
            ToastUtils.toast(R.string.phone_error)
        }
        return isOk
    }

    /**
     * 校验身份证号
     */
    fun checkIDCard(idCard: String): Boolean {
        if (TextUtils.isEmpty(idCard)) {
            ToastUtils.toast(R.string.user_chat_input_card)
            return false
        }
        // Expects eighteen characters: nonzero first digit, five digits, a four-digit year
        // beginning 18, 19, 20 or 3, month, day, three digits and a final digit or X.
        val compile = Pattern.compile(REG_IDCARD_NUMBER)
        val isOk = compile.matcher(idCard).matches()
        if (!isOk) {
            ToastUtils.toast(R.string.id_card_format_error)
        }
        return isOk
    }

    fun checkVerifyCode(verifycode: String): Boolean {
        if (TextUtils.isEmpty(verifycode)) {
            ToastUtils.toast(R.string.verify_code)
            return false
        }
        return true
    }

    fun checkLetterNumber(str: String?): Boolean {
        // Null or empty input returns false without a toast, unlike the other checks.
        if (TextUtils.isEmpty(str)) return false
        return Pattern.compile(REG_LETTER_NUMBER).matcher(str).matches()
    }

}
