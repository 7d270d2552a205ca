/*
 * The start (README): Android's host here is Robolectric, and this is the host's part. It starts
 * the stub RegistrationServer, points the app's API base URL at it, launches the manifest's
 * launcher activity on Robolectric's device (online: its default network is cellular) and prints
 * the texts that the screen shows. Run with: mvn -q test -Dtest=AppStart
 */
package com.evrofen.registration.stubs

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val server = RegistrationServer().start()
        System.setProperty("registration.api.url", server.baseUrl)
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(activityClass, launch).setup().get()
        println("Registration server: ${server.baseUrl}")
        println("Screen: ${activityClass.simpleName}")
        visibleTexts(activity.window.decorView).forEach { println("  $it") }
        server.stop()
    }

    companion object {
        /** The non-blank texts of the shown TextViews under view, in layout order. */
        fun visibleTexts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
            view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
