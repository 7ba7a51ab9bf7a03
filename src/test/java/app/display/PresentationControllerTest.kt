/*
 * Drives PresentationController through MainActivity under Robolectric, adding and removing an
 * external display with ShadowDisplayManager and looking at the shown DisplayPresentation dialogs.
 * The tests check that a present display gets a second engine with initial route subMain and
 * entrypoint main, shown inside the presentation, and that a display added later is picked up
 * while its removal hides the dialog. They also check that unselecting and reselecting the
 * live-video route reuses one engine, and that detach destroys it. The controller is a shared
 * instance, so @After detaches it between tests.
 */
package app.display

import android.app.Activity
import android.hardware.display.DisplayManager
import android.media.MediaRouter
import android.view.Display
import io.flutter.embedding.android.FlutterView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowDisplayManager
import org.robolectric.shadows.ShadowSettings
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@RunWith(RobolectricTestRunner::class)
class PresentationControllerTest {
    private val controller = PresentationController.instance

    @After
    fun detach() = controller.detach()

    private fun start(): Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Only dialogs still showing count, since dismissed ones stay in the shadow's list.
     */
    private fun shown() = ShadowDialog.getShownDialogs().filterIsInstance<DisplayPresentation>().filter { it.isShowing }

    /**
     * The qualifier string gives the added display a size of 1280 by 720 dp.
     */
    private fun addDisplay() = ShadowDisplayManager.addDisplay("w1280dp-h720dp", Display.TYPE_EXTERNAL)

    @Test
    fun startShowsSecondEngineOnPresentationDisplay() {
        val displayId = addDisplay()
        start()
        val presentation = shown().single()
        assertEquals(displayId, presentation.display.displayId)
        val engine = controller.getEngine()!!
        assertEquals("subMain", engine.n().initialRoute)
        assertEquals("main", engine.j().entrypoint.dartEntrypointFunctionName)
        assertSame(engine, presentation.findViewById<FlutterView>(R.id.flutter_presentation_view)!!.getAttachedFlutterEngine())
        assertEquals("resumed", engine.k().state)
        assertTrue(controller.hasDisplay())
    }

    @Test
    fun noDisplayShowsNothingUntilOneIsAdded() {
        val activity = start()
        assertTrue(shown().isEmpty())
        assertNull(controller.getEngine())
        assertFalse(controller.hasDisplay())
        // isAllowOverlay follows the overlay permission, toggled here through ShadowSettings.
        ShadowSettings.setCanDrawOverlays(true)
        assertTrue(controller.isAllowOverlay())
        ShadowSettings.setCanDrawOverlays(false)
        assertFalse(controller.isAllowOverlay())

        val displayId = addDisplay()
        assertEquals(displayId, shown().single().display.displayId)
        val engine = controller.getEngine()!!
        ShadowDisplayManager.removeDisplay(displayId)
        assertTrue(shown().isEmpty())
        assertEquals("inactive", engine.k().state)

        // Once the activity is finished, a newly added display must show no presentation.
        activity.finish()
        addDisplay()
        assertTrue(shown().isEmpty())
    }

    @Test
    fun unselectKeepsEngineForNextShow() {
        addDisplay()
        start()
        val engine = controller.getEngine()!!
        val first = shown().single()
        val route = (first.context.getSystemService(android.content.Context.MEDIA_ROUTER_SERVICE) as MediaRouter)
            .getSelectedRoute(MediaRouter.ROUTE_TYPE_LIVE_VIDEO)
        val type = ClassParameter.from(Int::class.javaPrimitiveType, MediaRouter.ROUTE_TYPE_LIVE_VIDEO)
        val info = ClassParameter.from(MediaRouter.RouteInfo::class.java, route)
        // MediaRouter's route dispatch methods are static and not public API, so they are called
        // by reflection to simulate the route change.
        ReflectionHelpers.callStaticMethod<Unit>(MediaRouter::class.java, "dispatchRouteUnselected", type, info)
        assertTrue(shown().isEmpty())
        assertEquals("inactive", engine.k().state)

        ReflectionHelpers.callStaticMethod<Unit>(MediaRouter::class.java, "dispatchRouteSelected", type, info)
        val second = shown().single()
        // Reselecting builds a new dialog but keeps the same engine, which resumes.
        assertNotSame(first, second)
        assertSame(engine, controller.getEngine())
        assertEquals("resumed", engine.k().state)

        controller.detach()
        assertTrue(shown().isEmpty())
        assertTrue(engine.isDestroyed)
        assertNull(controller.getEngine())
        assertFalse(controller.hasDisplay())
    }
}
