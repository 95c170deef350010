package com.melvavio.newscore

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Where the views of a screen stand on a phone of 360 by 740 dp ([QUALIFIERS]): each view's size
 * and place, and the faults a user meets: a control or text that is 0 px, off the screen, covered
 * by another view, not reached by a touch at its middle, or written in its background's colour.
 */
object PhoneScreens {
    const val QUALIFIERS = "w360dp-h740dp-xhdpi"

    /** Prints each shown view under [root] with its place in dp; returns the faults found. */
    fun check(root: View, title: String, print: Boolean = true): List<String> {
        val faults = ArrayList<String>()
        val density = root.resources.displayMetrics.density
        val screen = Rect(0, 0, root.resources.displayMetrics.widthPixels, root.resources.displayMetrics.heightPixels)
        if (print) println("[phone] $title")
        fun walk(v: View, depth: Int, scrolled: Boolean, hidden: Boolean) {
            if (v.visibility != View.VISIBLE) return
            val r = place(v)
            val name = name(v)
            val dp = "${(r.left / density).toInt()},${(r.top / density).toInt()} ${(v.width / density).toInt()}x${(v.height / density).toInt()}"
            val text = (v as? TextView)?.text?.toString()?.take(20)?.replace('\n', ' ')
            val fault = if (hidden) null else fault(v, r, screen, scrolled)
            if (print) println("[phone] " + "  ".repeat(depth) + "$name $dp" + (text?.let { " \"$it\"" } ?: "") + (fault?.let { "  <-- $it" } ?: ""))
            if (fault != null) faults.add("$title: $name $fault")
            // what lies in a 0 px view is told once, at that view
            if (v is ViewGroup) for (i in 0 until v.childCount) {
                // a pager's pages beside the one shown are not on the screen
                if (v is ViewPager && !Rect.intersects(place(v.getChildAt(i)), r)) continue
                walk(v.getChildAt(i), depth + 1, scrolled || scrolls(v), hidden || fault == "0 px")
            }
        }
        walk(root, 0, false, false)
        return faults
    }

    /** The fault of a shown view that the code uses (has an id) or that shows a word, or null. */
    private fun fault(v: View, r: Rect, screen: Rect, scrolled: Boolean): String? {
        val text = (v as? TextView)?.text?.isNotEmpty() == true
        val image = (v as? ImageView)?.drawable != null
        if (v.id == View.NO_ID && !text && !v.isClickable) return null
        if (!text && !image && !v.isClickable && v !is ViewGroup) return null
        if (v.width <= 0 || v.height <= 0) return if (v is ViewGroup && !v.isClickable && (0 until v.childCount).none { v.getChildAt(it).visibility == View.VISIBLE }) null else "0 px"
        if (!scrolled && !Rect.intersects(r, screen)) return "off the screen"
        if (!scrolled && !screen.contains(r)) return "partly off the screen"
        if (!scrolled) {
            val top = topAt(v.rootView, r.centerX(), r.centerY(), v)
            if ((text || v.isClickable) && top != null && top !== v && !isUnder(top, v)) return "covered by ${name(top)}"
            if (v.isClickable) {
                val taker = takerAt(v.rootView, r.centerX(), r.centerY())
                if (taker != null && taker !== v && !isUnder(taker, v) && !isUnder(v, taker)) return "touch taken by ${name(taker)}"
            }
        }
        if (v is TextView && text && v.currentTextColor == background(v)) return "text in its background's colour"
        return null
    }

    /** The view's rectangle in its window, in px. */
    fun place(v: View): Rect {
        val at = IntArray(2)
        v.getLocationInWindow(at)
        return Rect(at[0], at[1], at[0] + v.width, at[1] + v.height)
    }

    private fun scrolls(v: View) = v is ScrollView || v is NestedScrollView || v is HorizontalScrollView ||
        v is RecyclerView || v is AbsListView || v is ViewPager

    /** The topmost view that draws something at (x, y) of [v]'s window, counting [target] as drawing. */
    private fun topAt(v: View, x: Int, y: Int, target: View): View? {
        if (v.visibility != View.VISIBLE || !place(v).contains(x, y)) return null
        if (v is ViewGroup) for (i in v.childCount - 1 downTo 0) topAt(v.getChildAt(i), x, y, target)?.let { return it }
        val draws = v === target || (v.background != null && v.background !is ColorDrawable) ||
            (v.background as? ColorDrawable)?.alpha?.let { it > 0 } == true ||
            (v is TextView && v.text.isNotEmpty()) || (v is ImageView && v.drawable != null)
        return if (draws) v else null
    }

    /** The view that a touch at (x, y) of [v]'s window goes to, as the framework hands it on (a list takes its rows' touches). */
    private fun takerAt(v: View, x: Int, y: Int): View? {
        if (v.visibility != View.VISIBLE || !place(v).contains(x, y)) return null
        if (v is ViewGroup) for (i in v.childCount - 1 downTo 0) takerAt(v.getChildAt(i), x, y)?.let { return it }
        return if (v.isClickable || v.isLongClickable || v is AbsListView) v else null
    }

    private fun isUnder(v: View, ancestor: View): Boolean {
        var p: Any? = v.parent
        while (p is View) { if (p === ancestor) return true; p = p.parent }
        return false
    }

    /** The colour drawn behind [v]: its own or its nearest parent's plain background, white if none. */
    private fun background(v: View): Int {
        var p: View? = v
        while (p != null) {
            val bg = p.background
            if (bg is ColorDrawable && bg.alpha == 255) return bg.color
            if (bg != null && bg !is ColorDrawable) return Int.MIN_VALUE
            p = p.parent as? View
        }
        return Color.WHITE
    }

    fun name(v: View): String {
        val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        return v.javaClass.simpleName + (id?.let { "#$it" } ?: "")
    }

    /**
     * Touches [v] at its middle as a finger would, through its window's root, and runs what the
     * touch posts; fails if the view is 0 px, off the screen or the touch goes to another view.
     */
    fun touch(v: View) {
        val r = place(v)
        val root = v.rootView
        val screen = Rect(0, 0, root.width, root.height)
        check(v.width > 0 && v.height > 0) { "${name(v)} is 0 px" }
        check(screen.contains(r.centerX(), r.centerY())) { "${name(v)} is off the screen at $r" }
        val taker = takerAt(root, r.centerX(), r.centerY())
        check(taker != null && (taker === v || isUnder(taker, v) || isUnder(v, taker))) { "a touch on ${name(v)} goes to ${taker?.let { name(it) }}" }
        val t = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0))
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Draws [root] with native graphics at its laid-out size and saves a PNG named [name]. */
    fun shot(root: View, name: String): File {
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("screenshots.dir", "target/screenshots"), "phone/$name.png")
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
