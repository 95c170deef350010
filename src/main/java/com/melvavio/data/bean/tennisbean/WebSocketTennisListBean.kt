/*
 * Gives WebSocketTennisBean lists their own class; every override only calls ArrayList.
 */
package com.melvavio.data.bean.tennisbean

class WebSocketTennisListBean : ArrayList<WebSocketTennisBean>() {
    /**
     * Data class equality compares every field, so contains, indexOf and remove match on equal
     * content.
     */
    override fun contains(element: WebSocketTennisBean): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: WebSocketTennisBean): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: WebSocketTennisBean): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: WebSocketTennisBean): Boolean {
        return super.remove(element)
    }

    /**
     * Throws IndexOutOfBoundsException outside 0 until size.
     */
    override fun removeAt(index: Int): WebSocketTennisBean {
        return super.removeAt(index)
    }
}
