package com.melvavio.newscore.utils

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Shows one fragment of a tab set in a container: the fragment is found by its tag or created
 * from its class, the current one is hidden (or replaced), and the shown one is returned.
 */
object FragmentUtils {

    fun switchFragment(fragmentManager: FragmentManager, @IdRes containerId: Int, currentFragment: Fragment?,
                       targetClass: Class<out Fragment>, args: Bundle?, isReplace: Boolean, tag: String,
                       addToBackStack: Boolean): Fragment {
        val target: Fragment = fragmentManager.findFragmentByTag(tag)
                ?: targetClass.getDeclaredConstructor().newInstance().also { if (args != null) it.arguments = args }
        val transaction = fragmentManager.beginTransaction()
        if (isReplace) {
            transaction.replace(containerId, target, tag)
        } else {
            if (currentFragment != null && currentFragment !== target) transaction.hide(currentFragment)
            if (target.isAdded) transaction.show(target) else transaction.add(containerId, target, tag)
        }
        if (addToBackStack) transaction.addToBackStack(tag)
        transaction.commitAllowingStateLoss()
        return target
    }
}
