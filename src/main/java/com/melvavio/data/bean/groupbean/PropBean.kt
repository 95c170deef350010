/*
 * Response wrapper pairing a code string with optional PropInfoBean data, both nullable.
 */
package com.melvavio.data.bean.groupbean

data class PropBean(
        val code: String?,
        val data: PropInfoBean?
)
