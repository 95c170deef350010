package com.melvavio.stubs.start

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.melvavio.newscore.R
import com.melvavio.stubs.server.StandInServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The start of the app under Robolectric, its host here (README, "Start"); not a test, and named
 * so that Surefire's default patterns leave it out of `mvn test`. It starts the server stand-in,
 * launches the launcher activity that the manifest names (MyApp is created first, with Dagger's
 * DataManager), plays the user's and the device's part on a first run (agrees to the user
 * agreement and the permission note, grants the permission asked for, waits out the advert's
 * countdown), starts the activity asked for next (MainActivity), waits until its network answers
 * have come, and saves a screenshot (native graphics) of what shows, printing where it is.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        println("[start] server stand-in at ${StandInServer.start()}")
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity = open(launch)
        println("[start] ${app.javaClass.simpleName} -> ${activity.javaClass.simpleName}")
        var next: Intent? = null
        val end = System.currentTimeMillis() + 60_000
        while (next == null && System.currentTimeMillis() < end) {
            quiet()
            val dialog = ShadowDialog.getLatestDialog()
            val started = shadowOf(activity).nextStartedActivityForResult
            if (started != null && started.intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS) {
                // the system's permission screen: the device grants what is asked for
                val names = started.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
                println("[start] permissions asked: ${names.toList()}, granted")
                shadowOf(app).grantPermissions(*names)
                activity.onRequestPermissionsResult(started.requestCode, names, IntArray(names.size) { PackageManager.PERMISSION_GRANTED })
            } else if (started != null) {
                next = started.intent
            } else if (dialog != null && dialog.isShowing) {
                println("[start] dialog: ${texts(dialog.window!!.decorView)}")
                dialog.findViewById<View>(R.id.tvAgree).performClick()
            } else {
                println("[start] ${activity.javaClass.simpleName} shows: ${texts(activity.window.decorView)}")
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            }
        }
        activity = open(next!!)
        quiet()
        // the screen's own timed prompts (e.g. the odds-company note, 5 s) go away
        repeat(6) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        quiet()
        println("[start] -> ${activity.javaClass.simpleName} shows: ${texts(activity.window.decorView)}")
        println("[start] screenshot: ${screenshot(activity).absolutePath}")
    }

    private fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Runs the main looper until no request has reached the stand-in for a second. */
    private fun quiet() {
        var seen = -1
        var still = 0L
        while (still < 1000) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
            if (StandInServer.requests.size == seen) still += 50 else { seen = StandInServer.requests.size; still = 0 }
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun texts(v: View): List<String> {
        if (v.visibility != View.VISIBLE) return emptyList()
        val own = if (v is android.widget.TextView && v.text.isNotEmpty()) listOf(v.text.toString()) else emptyList()
        return own + if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()
    }

    private fun screenshot(activity: Activity): File {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 1280)
        val bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // next to the build's test classes (<build dir>/test-classes): <build dir>/screenshots/start.png
        val dir = System.getProperty("screenshots.dir") ?: File(AppStart::class.java.getResource("AppStart.class")!!.toURI())
            .parentFile.parentFile.parentFile.parentFile.parentFile.parentFile.resolve("screenshots").path
        val file = File(dir, "start.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
