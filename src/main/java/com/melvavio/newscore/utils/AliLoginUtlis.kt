/*
 * Declares a singleton object with no members, so it holds no state and does nothing.
 */
package com.melvavio.newscore.utils

object AliLoginUtlis
