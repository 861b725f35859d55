/*
 * Launch helpers shared by the Robolectric tests, plus StartApp, which shows the app's first
 * screen against a StubApiServer. launch follows the chain of started activities from the launcher
 * intent to MainActivity. idleUntil drives the main looper in real time until a condition holds.
 * screenTexts lists the shown texts in screen order. Tests launch with launcherIntent, then use
 * idleUntil and screenTexts to wait for content the server fills in.
 */
package com.dalrotra.stockscreener

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalrotra.stockscreener.view.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubApiServer
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start command (README): `mvn -B -q test -Dtest=StartApp`. Starts the API stand-in, points
 * `api.base.url` at it, launches the app from its launcher intent, lets the splash pass to
 * MainActivity, then prints the texts on the screen and writes target/screens/start.png. Its name
 * matches none of surefire's test patterns, so `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class StartApp {
    @Test
    fun start() {
        val server = StubApiServer.start(0)
        System.setProperty("api.base.url", server.baseUrl())
        try {
            val main = launch(launcherIntent())
            var texts = screenTexts(main)
            var stable = 0
            // Home fills from the server: wait (at most 20 s) until the screen has not changed for a second.
            idleUntil { screenTexts(main).let { now -> stable = if (now == texts) stable + 1 else 0; texts = now }; stable >= 20 }
            println("Screen of " + main.javaClass.simpleName + ":")
            texts.forEach { println("  $it") }
            val root = main.window.decorView
            // The bitmap takes the decor view's laid-out size. With the configured 360×640 dp at
            // xxhdpi's factor of 3, that is about 1080×1920 px.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // Relative to the basedir property, or the working directory when it is not set.
            val file = File(System.getProperty("basedir", "."), "target/screens/start.png")
            file.parentFile.mkdirs()
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: $file")
        } finally {
            // Runs even when the launch or the screenshot fails, so the property is cleared and
            // the server stopped.
            System.clearProperty("api.base.url")
            server.stop()
        }
    }
}

/** The intent the launcher sends. */
fun launcherIntent(): Intent {
    val app = RuntimeEnvironment.getApplication()
    // !! throws if the manifest declares no launcher activity for the package.
    return app.packageManager.getLaunchIntentForPackage(app.packageName)!!
}

/**
 * Starts the activity the intent names, then each one it starts in turn (the splash passes on
 * after its ad or its 2 s), until MainActivity is up.
 */
fun launch(intent: Intent): MainActivity {
    // A device has an Android ID (MainActivity logs its hash); Robolectric's has none until one is set.
    Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5f2b8c1e9a3d4f60")
    // Each pass builds and sets up one activity. If it is not MainActivity, the looper is advanced
    // one second at a time, up to three times, until an activity start is recorded. A splash that
    // waits 2 s is found on the second pass, and one that starts nothing within 3 s fails.
    var next = intent
    while (true) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(next.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, next).setup().get()
        if (activity is MainActivity) return activity
        val started = shadowOf(RuntimeEnvironment.getApplication())
        var found: Intent? = null
        for (i in 1..3) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
            // Nothing was recorded yet, so another second is given.
            found = started.nextStartedActivity ?: continue
            break
        }
        next = found ?: throw AssertionError(type.simpleName + " started nothing")
    }
}

/** Runs the main looper until the condition holds, for at most the given milliseconds. */
fun idleUntil(millis: Long = 20_000, condition: () -> Boolean): Boolean {
    // Wall-clock time, not Robolectric's clock. The 50 ms sleep gives background network threads
    // time to post their results to the main looper.
    val end = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return true
        Thread.sleep(50)
    }
    // false on timeout, which callers turn into a failed assertion.
    return false
}

/** The texts of the shown text views, in screen order. */
fun screenTexts(activity: Activity): List<String> {
    val texts = ArrayList<String>()
    fun walk(view: View) {
        // A hidden view's whole subtree is skipped.
        if (!view.isShown) return
        // Blank texts are left out, and the rest are trimmed.
        if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString().trim())
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    walk(activity.window.decorView)
    return texts
}
