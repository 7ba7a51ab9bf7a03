/*
 * Drives the scale plugin end to end under Robolectric. The test plays Dart through the stub
 * messenger and registers a ScaleService stub for the scale intent. It then reads both the replies
 * to its own calls and the calls the plugin makes back. Idling the main looper runs the posted
 * work between steps.
 */
package scale.plugin

import android.os.Looper
import android.view.ViewGroup
import app.display.MainActivity
import app.display.PresentationController
import channels.Call
import channels.Channel
import io.flutter.embedding.android.FlutterView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import remote.service.RemoteCallException
import scale.ScaleManager
import scale.ScaleService

@RunWith(RobolectricTestRunner::class)
class SunmiScalePluginTest {
    /**
     * Each reply is kept as text, so a null success shows up as "null".
     */
    private val answers = mutableListOf<String>()
    private val reply = object : Channel.Reply {
        override fun success(result: Any?) { answers.add("$result") }
        override fun notImplemented() { answers.add("notImplemented") }
    }

    /** ScaleManager is one per process; each test has a new application. */
    @Before
    fun newProcess() = ReflectionHelpers.setStaticField(ScaleManager::class.java, "instance", null)

    @After
    fun detach() = PresentationController.instance.detach()

    /**
     * Builds and resumes MainActivity and takes the FlutterView it puts first in the content view.
     * It returns the messenger of that view's engine, over which the test sends calls and listens.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get().let {
        (it.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as FlutterView).getAttachedFlutterEngine().j().l()
    }

    @Test
    fun weighingsReachDartUntilDestroy() {
        val service = ScaleService()
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(ScaleManager.SCALE_SERVICE, service)
        val messenger = start()
        val results = mutableListOf<String>()
        messenger.setDartHandler("sunmi_scale") { call, _ ->
            results.add("${call.method} ${call.arguments} ${Looper.myLooper() == Looper.getMainLooper()}")
        }
        messenger.send("sunmi_scale", Call("sunmiScaleConnect", null), reply)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("connect"), answers)

        // A weighing from another thread must still reach Dart on the main thread, because
        // Channel.invoke throws anywhere else. After idling, the handler sees the result 7 and
        // true for the main looper, and the weight is not among the arguments.
        Thread { service.weigh(7, 1500, false) }.apply { start() }.join()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("sunmiScaleResult 7 true"), results)

        messenger.send("sunmi_scale", Call("sunmiScaleDestroy", null), reply)
        // After destroy answers null, a further weighing must not reach Dart, so results keeps its
        // one entry.
        service.weigh(8, 1600, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("connect", "null"), answers)
        assertEquals(1, results.size)
    }

    @Test
    fun noConnectionNoAnswer() {
        // With no service registered for the scale intent, registering a callback fails, and a
        // connect call then gets no reply at all.
        assertThrows(RemoteCallException::class.java) {
            ScaleManager.getInstance(RuntimeEnvironment.getApplication()).registerCallback(null)
        }
        val messenger = start()
        messenger.send("sunmi_scale", Call("sunmiScaleConnect", null), reply)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(answers.isEmpty())
    }
}
