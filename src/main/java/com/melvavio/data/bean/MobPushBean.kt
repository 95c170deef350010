/*
 * Defines a list of MobPushBeanItem that acts just like ArrayList, since every override only calls
 * the superclass.
 */
package com.melvavio.data.bean

class MobPushBean : ArrayList<MobPushBeanItem>() {
    override fun contains(element: MobPushBeanItem): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: MobPushBeanItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: MobPushBeanItem): Int {
        return super.lastIndexOf(element)
    }

    /**
     * Removes the first item equal to the argument by data-class field equality, returning false
     * when none matches.
     */
    override fun remove(element: MobPushBeanItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): MobPushBeanItem {
        return super.removeAt(index)
    }

}
