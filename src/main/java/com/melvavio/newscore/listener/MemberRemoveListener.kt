/*
 * Callback passing a type code, a forbid flag and a position.
 */
package com.melvavio.newscore.listener

interface MemberRemoveListener {
    /**
     * @param type 1 移除
     */
    fun memberRemove(type: Int, isForbid: Boolean, position: Int)
}
