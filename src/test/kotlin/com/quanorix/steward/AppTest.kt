package com.quanorix.steward

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.ConsumerIrManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import org.robolectric.RuntimeEnvironment
import com.qmuiteam.qmui.qqface.QMUIQQFaceView
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.util.Collections
import java.nio.file.Paths
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/**
 * The tests' common part: the stub server on this machine, with the app's server setting pointed
 * at it, a device with an IR emitter, and what a person's eye and finger do.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppTest.IrEmitter::class])
abstract class AppTest {
    private lateinit var server: StubServer
    val context: Context get() = RuntimeEnvironment.getApplication()
    /** Errors that reach RxJava's global handler: on a device, each one ends the app. */
    private val crashes: MutableList<Throwable> = Collections.synchronizedList(mutableListOf())

    /** Stand-in for the device's IR emitter: it is there, and keeps what it is sent. */
    @Implements(ConsumerIrManager::class)
    class IrEmitter {
        @Implementation
        protected fun __constructor__(context: Context) {}

        @Implementation
        protected fun hasIrEmitter() = true

        @Implementation
        protected fun transmit(frequency: Int, pattern: IntArray) {
            sent.add(pattern)
        }

        companion object {
            val sent = mutableListOf<IntArray>()
        }
    }

    @Before
    fun startServer() {
        IrEmitter.sent.clear()
        server = StubServer.start(0, Paths.get("stubs/data"))
        serverWorks()
        RxJavaPlugins.setErrorHandler { crashes.add(it) }
    }

    @After
    fun stopServer() {
        // Answers still on their way land in this test, not in the next one's reset looper.
        repeat(10) {
            Thread.sleep(30)
            shadowOf(Looper.getMainLooper()).idle()
        }
        server.stop()
        System.clearProperty("server.url")
        RxJavaPlugins.reset()
        check(crashes.isEmpty()) { "the app crashed: ${crashes.first()}" }
    }

    /** From now on, every request of the app fails (the server answers 404). */
    fun serverFails() = System.setProperty("server.url", server.url() + "/down")

    fun serverWorks() = System.setProperty("server.url", server.url())

    /** Holds the app's requests until the scheduler's triggerActions(), as a slow network does. */
    fun holdRequests() = TestScheduler().also { held -> RxJavaPlugins.setIoSchedulerHandler { held } }

    /** Runs the main looper, its clock going on, until done() holds, as the server's answers come in. */
    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** The texts of the shown text views under view, in order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is QMUIQQFaceView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The shown view under root with this text, or that of the first item of a list. */
    fun find(root: View, text: String): View? = when {
        root.visibility != View.VISIBLE -> null
        root is TextView && root.text.toString() == text -> root
        root is QMUIQQFaceView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    /** Taps the view with this text, or its nearest clickable parent. */
    fun tap(root: View, text: String) {
        var view: View = checkNotNull(find(root, text)) { "no $text in ${texts(root)}" }
        while (!view.isClickable && !view.isLongClickable) view = view.parent as View
        view.performClick()
    }

    fun dialog(): View = ShadowDialog.getLatestDialog().let { check(it.isShowing); it.window!!.decorView }

    /** The text of the latest toast, also one that draws its own view. */
    fun toast(): String? = ShadowToast.getTextOfLatestToast()
        ?: ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** Starts the activity that a tap in from asked for, as Android does. */
    fun next(from: Activity): Activity {
        shadowOf(Looper.getMainLooper()).idle()
        val intent: Intent = checkNotNull(shadowOf(from).nextStartedActivity) { "nothing was started" }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    inline fun <reified T : Activity> start(intent: Intent = Intent()): T =
        Robolectric.buildActivity(T::class.java, intent.setClass(context, T::class.java)).setup().get()

    fun screen(activity: Activity) = activity.window.decorView
}
