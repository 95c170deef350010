package com.melvavio.newscore

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.melvavio.newscore.usercenter.activity.LoginActivity
import com.melvavio.stubs.server.StandInServer
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** What the app's tests share: the server stand-in, waiting for the app's async work, screens. */
object AppTestSupport {

    /** The screens [launch] started, closed when the test ends ([ScreensRule]). */
    @PublishedApi internal val launched = ArrayList<ActivityController<*>>()

    /** Starts the server stand-in (once per run) and forgets what earlier tests left there. */
    fun server(): StandInServer {
        StandInServer.start()
        StandInServer.reset()
        return StandInServer
    }

    /**
     * Closes the screens that [launch] started, once what they were handed has been handled, so
     * that no earlier screen's socket takes the next test's frames.
     */
    fun closeScreens() {
        if (launched.isEmpty()) return
        val looper = shadowOf(Looper.getMainLooper())
        runCatching { looper.idle() }
        launched.forEach { runCatching { it.pause().stop().destroy() } }
        launched.clear()
        // Frames that a closed screen's socket handed to its own handler before it closed: they
        // belong to that screen's end, not to the next test.
        repeat(3) {
            Thread.sleep(100)
            runCatching { looper.idle() }.onFailure { println("[AppTestSupport] an earlier screen, after it closed: $it") }
        }
    }

    /** Closes a test's screens when it ends, so that none of them draws into the next test's start. */
    class ScreensRule : ExternalResource() {
        override fun after() = closeScreens()
    }

    /**
     * Runs the main looper (and its clock, [stepMs] at a time) until [done] holds: answers come
     * back from OkHttp's threads and are posted to the main thread.
     */
    fun awaitUntil(timeoutMs: Long = 30_000, stepMs: Long = 0, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        val looper = shadowOf(Looper.getMainLooper())
        while (true) {
            if (stepMs > 0) looper.idleFor(Duration.ofMillis(stepMs)) else looper.idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for the app")
            Thread.sleep(20)
        }
    }

    /**
     * Pushes [frame] to the open sockets until [done] holds: a socket that the app is still
     * opening, or has just replaced, takes no frame, so an untaken frame is sent again.
     */
    fun pushUntil(frame: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            StandInServer.push(frame)
            try {
                return awaitUntil(2_000, 50, done)
            } catch (e: AssertionError) {
                if (System.currentTimeMillis() > end) throw e
            }
        }
    }

    /** Starts [A] with [intent] up to resumed and visible, as the system would. */
    inline fun <reified A : Activity> launch(intent: Intent? = null): A {
        val i = (intent ?: Intent()).setClass(RuntimeEnvironment.getApplication(), A::class.java)
        return Robolectric.buildActivity(A::class.java, i).setup().also { launched.add(it) }.get()
    }

    /**
     * Logs in through the real login screen (password mode): types [phone] and [password], ticks
     * the agreement, slides the check, taps log-in and waits until the app has stored the user
     * from the stand-in's user/login answer. Defaults: the stand-in's test user 20001.
     */
    fun logIn(phone: String = "13800138000", password: String = "a123456") {
        val login = launch<LoginActivity>()
        login.findViewById<EditText>(R.id.et_number).setText(phone)
        login.findViewById<EditText>(R.id.et_password).setText(password)
        login.findViewById<View>(R.id.tvAgreeCheck).performClick()
        val slider = login.findViewById<View>(R.id.slidingView)
        val t = SystemClock.uptimeMillis()
        val y = slider.height / 2f
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, y, 0))
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, slider.width.toFloat(), y, 0))
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, slider.width.toFloat(), y, 0))
        login.findViewById<View>(R.id.tv_login_btn).performClick()
        awaitUntil { isLogin() && login.isFinishing }
    }

    /** The next activity the app asked to start, or null. */
    fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** The view's visible text, for asserting what the user sees. */
    fun textOf(root: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is android.widget.TextView && v.text.isNotEmpty()) out.add(v.text.toString())
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** Lays the activity out at phone size, draws it with native graphics and saves a PNG. */
    /** Lays [root] out at phone size ([width] px wide, [height] high), so that lists bind the rows a phone shows. */
    fun phone(root: View, height: Int = 1280, width: Int = 720): View {
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, width, height)
        return root
    }

    /** The first visible TextView under [root] whose text is [text]. */
    fun findText(root: View, text: String): android.widget.TextView? {
        if (root.visibility != View.VISIBLE) return null
        if (root is android.widget.TextView && root.text.toString() == text) return root
        if (root is android.view.ViewGroup) for (i in 0 until root.childCount) findText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    fun screenshot(activity: Activity, name: String, width: Int = 720, height: Int = 1280): File {
        val root = phone(activity.window.decorView, height, width)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("screenshots.dir", "target/screenshots"), "$name.png")
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
