package com.quanorix.steward

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.qmuiteam.qmui.qqface.QMUIQQFaceView
import java.nio.file.Paths
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * The tests' common part: the stub server on this machine, with the app's server setting pointed
 * at it, and the waits and looks that a person's eye does.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(0, Paths.get("stubs/data"))
        System.setProperty("server.url", server.url())
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("server.url")
    }

    /** Runs the main looper until done() holds, as the answers of the server come in. */
    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** The texts of the shown text views under view, in order. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is QMUIQQFaceView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
