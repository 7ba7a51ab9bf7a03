/*
 * Starts MainActivity under Robolectric and checks three things: the FlutterView in its content
 * root belongs to an engine whose entrypoint is main, the sunmi_scale channel answers an unknown
 * method with notImplemented, and destroying the activity destroys that engine. The @After detach
 * keeps the shared PresentationController from carrying state into other tests.
 */
package app.display

import android.view.ViewGroup
import channels.Call
import channels.Channel
import io.flutter.embedding.android.FlutterView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @After
    fun detach() = PresentationController.instance.detach()

    @Test
    fun startRunsMainEngineWithScaleChannel() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val view = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as FlutterView
        val executor = view.getAttachedFlutterEngine().j()
        assertEquals("main", executor.entrypoint.dartEntrypointFunctionName)

        var answer = ""
        executor.l().send("sunmi_scale", Call("unknown", null), object : Channel.Reply {
            override fun success(result: Any?) { answer = "success $result" }
            override fun notImplemented() { answer = "notImplemented" }
        })
        // Checked right after send, so the reply has to arrive synchronously.
        assertEquals("notImplemented", answer)

        controller.destroy()
        assertTrue(view.getAttachedFlutterEngine().isDestroyed)
    }
}
