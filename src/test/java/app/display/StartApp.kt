/*
 * Registers a ScaleService object as the bound service for the scale component and launches
 * MainActivity with an external display. It then talks to the main engine over sunmi_scale through
 * main.j().l(): a printing handler receives what native code sends, sunmiScaleConnect is sent, a
 * weight is pushed through scale.weigh, and sunmiScaleDestroy is sent before the activity is torn
 * down.
 */
package app.display

import android.os.Looper
import android.view.Display
import android.view.ViewGroup
import channels.Call
import channels.Channel
import io.flutter.embedding.android.FlutterView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowDisplayManager
import scale.ScaleManager
import scale.ScaleService

/**
 * Starts the app under Robolectric with a customer display and the scale stand-in, and prints what
 * each screen shows. Run by name: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        ShadowDisplayManager.addDisplay("w1280dp-h720dp", Display.TYPE_EXTERNAL)
        val scale = ScaleService()
        // Robolectric answers a bindService for SCALE_SERVICE with scale, so ScaleManager's
        // connection lands on this object.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(ScaleManager.SCALE_SERVICE, scale)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()

        val main = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as FlutterView).getAttachedFlutterEngine()
        val entrypoint = main.j().entrypoint
        println("Main screen: engine runs '${entrypoint.dartEntrypointFunctionName}' from ${entrypoint.pathToBundle}")
        val messenger = main.j().l()
        // Messages that native code sends on sunmi_scale land in this handler and are printed.
        messenger.setDartHandler("sunmi_scale") { call, _ -> println("Main screen: Dart got ${call.method}(${call.arguments})") }
        messenger.send("sunmi_scale", Call("sunmiScaleConnect", null), object : Channel.Reply {
            override fun success(result: Any?) = println("Main screen: sunmiScaleConnect answered '$result'")
            override fun notImplemented() = println("Main screen: sunmiScaleConnect not implemented")
        })
        // Idling the main looper runs the queued bind and connection callbacks before a weight is
        // sent.
        shadowOf(Looper.getMainLooper()).idle()
        scale.weigh(0, 1250, false)
        // Idled again so that any main-looper work the weight posted runs before the screens are
        // printed.
        shadowOf(Looper.getMainLooper()).idle()

        val second = ShadowDialog.getShownDialogs().filterIsInstance<DisplayPresentation>().single { it.isShowing }
        val engine = second.findViewById<FlutterView>(R.id.flutter_presentation_view)!!.getAttachedFlutterEngine()
        println("Second screen: display ${second.display.displayId} '${second.display.name}' ${second.display.width}x${second.display.height}")
        println("Second screen: engine route '${engine.n().initialRoute}', runs '${engine.j().entrypoint.dartEntrypointFunctionName}', lifecycle ${engine.k().state}")
        messenger.send("sunmi_scale", Call("sunmiScaleDestroy", null), object : Channel.Reply {
            override fun success(result: Any?) = println("Main screen: sunmiScaleDestroy answered '$result'")
            override fun notImplemented() = println("Main screen: sunmiScaleDestroy not implemented")
        })
        // pause and stop come before destroy, so the activity goes through its full shutdown; the
        // next line reports whether the presentation closed and both engines were destroyed.
        controller.pause().stop().destroy()
        println("Closed: second screen showing ${second.isShowing}, engines destroyed ${main.isDestroyed} ${engine.isDestroyed}")
    }
}
