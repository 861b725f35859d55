/*
 * Runs FeedbackActivity under Robolectric against a StubApiServer started anew for every test. The
 * first test types a message, taps submit and waits for the activity to finish. It then checks
 * that the server recorded exactly that one message under its "message" key, and that the
 * thank-you toast was the last one shown. The second test submits only spaces and expects the
 * feedback_error toast, with nothing recorded by the server.
 */
package com.dalrotra.stockscreener.view.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import stubserver.StubApiServer

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {
    private lateinit var server: StubApiServer

    @Before
    fun startServer() {
        server = StubApiServer.start(0)
        // The base URL goes through a JVM-wide system property, so it is set before any activity
        // is built and cleared in stopServer; otherwise a later test would read a stopped server's
        // address.
        System.setProperty("api.base.url", server.baseUrl())
    }

    @After
    fun stopServer() {
        System.clearProperty("api.base.url")
        server.stop()
    }

    @Test
    fun sentFeedbackReachesTheServerAndTheScreenThanksAndCloses() {
        val intent = Intent(RuntimeEnvironment.getApplication(), FeedbackActivity::class.java)
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.et_feedback).setText("Please add the dividend history")
        activity.findViewById<View>(R.id.btn_submit).performClick()

        assertTrue(idleUntil { activity.isFinishing })
        assertEquals(listOf("Please add the dividend history"), server.feedback.map { it["message"] })
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun blankFeedbackIsNotSent() {
        val intent = Intent(RuntimeEnvironment.getApplication(), FeedbackActivity::class.java)
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.et_feedback).setText("   ")
        activity.findViewById<View>(R.id.btn_submit).performClick()

        assertEquals(activity.getString(R.string.feedback_error), ShadowToast.getTextOfLatestToast())
        assertTrue(server.feedback.isEmpty())
    }
}
