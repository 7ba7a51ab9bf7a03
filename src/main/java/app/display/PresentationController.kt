/*
 * Keeps a Flutter presentation on the display of the selected live-video MediaRouter route for one
 * attached Activity. attach registers the route callback. Selection or display changes call
 * refresh, which dismisses any current window and shows a new one, while unselection only
 * dismisses. One FlutterEngine is created lazily on the first show and reused until detach
 * destroys it and clears every reference. Before attach, display is null and showPresentation
 * returns without doing anything.
 */
package app.display

import android.app.Activity
import android.content.Context
import android.media.MediaRouter
import android.os.Build
import android.provider.Settings
import android.view.Display
import android.view.WindowManager
import dart.DartExecutor
import io.flutter.embedding.engine.FlutterEngine

/**
 * 副屏控制器，负责维持执行副屏显示为引擎的状态做对应的处理
 */

internal class PresentationController private constructor() {
    companion object {
        /**
         * SYNCHRONIZED lazy creates the single instance once, even when first reached from several
         * threads.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PresentationController() }
    }

    private var mediaRouter: MediaRouter? = null
    private var engine: FlutterEngine? = null
    private var presentation: DisplayPresentation? = null
    private var activity: Activity? = null
    private var callback: PresentationCallback? = null

    fun setCallback(callback: PresentationCallback) {
        this.callback = callback
    }

    private val routeCallback = object : MediaRouter.SimpleCallback() {
        override fun onRoutePresentationDisplayChanged(
            router: MediaRouter?, info: MediaRouter.RouteInfo
        ) {
            refresh()
        }

        override fun onRouteSelected(
            router: MediaRouter?, type: Int, info: MediaRouter.RouteInfo
        ) {
            refresh()
        }

        override fun onRouteUnselected(
            router: MediaRouter?, type: Int, info: MediaRouter.RouteInfo
        ) {
            dismissPresentation()
        }
    }

    val display: Display?
        get() {
            // Null before attach or after detach, or when the selected route has no presentation
            // display.
            val route = mediaRouter?.getSelectedRoute(MediaRouter.ROUTE_TYPE_LIVE_VIDEO)
            return route?.getPresentationDisplay()
        }

    fun getEngine(): FlutterEngine? = engine

    /**
     * 是否拥有悬浮窗权限
     */
    fun isAllowOverlay(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 on, it asks Settings.canDrawOverlays for the activity; with no activity,
            // or below API 23, it reports true.
            return activity?.let { Settings.canDrawOverlays(it) } ?: true
        }
        return true
    }

    /**
     * Does nothing without an activity or when an engine exists, so there is at most one engine
     * per attach. It then runs EngineSetup.prepare, engine.n().c("subMain") and the "main"
     * entrypoint of the app bundle, and finally notifies the callback.
     */
    private fun ensureEngine() {
        val activity = activity ?: return
        if (engine != null) return
        engine = FlutterEngine(activity)
        EngineSetup.prepare()
        engine?.n()?.c("subMain")
        engine?.j()?.j(
            DartExecutor.DartEntrypoint(FlutterInjector.instance().flutterLoader().findAppBundlePath(), "main")
        )
        callback?.onEngineCreated()
    }

    fun dismissPresentation() {
        presentation?.run { if (isShowing) dismiss() }
        // Cleared even when the window was not showing, so the next show starts fresh.
        presentation = null
    }

    fun showPresentation(context: Context) {
        val disp = display ?: return
        ensureEngine()
        try {
            // engine ?: return covers ensureEngine leaving early when no activity is attached.
            presentation = DisplayPresentation(context, disp, engine ?: return)

            // Below API 31, if overlay is allowed, the presentation is shown as an overlay window.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && isAllowOverlay()) {
                // From API 26 the overlay type is TYPE_APPLICATION_OVERLAY; older versions use
                // TYPE_SYSTEM_ALERT.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    presentation?.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
                } else {
                    presentation?.window?.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)
                }
            }
            presentation?.show()
        } catch (ex: Throwable) {
            // Errors from creating or showing the window are printed and not rethrown.
            println(ex.message)
            ex.printStackTrace()
        }
    }

    /**
     * 绑定到Activity
     */
    fun attach(activity: Activity, autoHandlePresentation: Boolean) {
        this.activity = activity
        mediaRouter = activity.applicationContext
            .getSystemService(Context.MEDIA_ROUTER_SERVICE) as MediaRouter
        mediaRouter?.addCallback(MediaRouter.ROUTE_TYPE_LIVE_VIDEO, routeCallback)
        // With autoHandlePresentation false, nothing is shown until a route event or an explicit
        // refresh.
        if (autoHandlePresentation) refresh()
    }

    fun detach() {
        try {
            mediaRouter?.removeCallback(routeCallback)
        } catch (e: Exception) {
            // ignored
        } finally {
            // The window closes, the engine is released and references are cleared even when
            // removing the callback throws.
            dismissPresentation()
            engine?.destroy()
            engine = null
            mediaRouter = null
            callback = null
            presentation = null
            activity = null
        }
    }

    /**
     * Refresh the presentation display.
     */
    fun refresh() {
        dismissPresentation()
        val activity = activity
        // Returns after the dismiss, so a finishing activity is left with no window.
        if (activity == null || activity.isFinishing) return
        showPresentation(activity)
    }

    fun hasDisplay(): Boolean {
        return display != null
    }
}
