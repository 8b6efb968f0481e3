/*
 * Checks the launcher start path. The package manager's launch intent names the first activity,
 * and that activity must start MainActivity and finish. MainActivity is then built from the
 * started intent and must show the bundled home page once delayed main-looper work has run.
 */
package ninja.apps

import android.app.Activity
import android.os.Looper.getMainLooper
import android.webkit.WebView

import ninja.apps.features.home.MainActivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

import java.time.Duration

/** Starts the app as its launcher would: the README's start command runs this test. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launcherStartsSplashWhichGoesOnToMainActivity() {
        // Sends Android log output to standard output, so the activities' logging appears in the
        // test run.
        ShadowLog.stream = System.out
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Resolves the class from the launch intent rather than naming it, so the test follows
        // whichever activity the manifest marks as the launcher.
        val launcher = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        val splash = Robolectric.buildActivity(launcher, launch).setup().get()
        println("Launched ${splash.javaClass.name}")

        // Takes the intent the splash passed to startActivity; it is null if none was started,
        // which fails the test at the next line.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // Advances three seconds of virtual time, so page loads posted with a delay reach the
        // WebView before its URL is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3))
        val page = shadowOf(main.findViewById<WebView>(R.id.webview)).lastLoadedUrl
        println("${main.javaClass.name} shows $page")
        assertEquals("file:///android_asset/www/verses/amh/index.html", page)
    }
}
