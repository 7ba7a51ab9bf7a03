/*
 * Starts a Flutter engine for the main screen, runs Dart's main function from the app bundle
 * through engine.j().j, shows it in a FlutterView and installs the scale method channel on it. It
 * registers itself as the PresentationController's callback, so engines built for the second
 * screen get a scale channel too. onDestroy detaches the controller before destroying the main
 * engine.
 */
package app.display

import android.app.Activity
import android.os.Bundle
import dart.DartExecutor
import io.flutter.embedding.android.FlutterView
import io.flutter.embedding.engine.FlutterEngine
import scale.plugin.SunmiScalePlugin

/**
 * 主屏：运行主引擎，并把副屏交给 PresentationController
 */
class MainActivity : Activity(), PresentationCallback {
    private lateinit var engine: FlutterEngine

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        engine = FlutterEngine(this)
        // Must come before findAppBundlePath, which needs the loader's initialization to be
        // complete.
        EngineSetup.prepare()
        engine.j().j(
            DartExecutor.DartEntrypoint(FlutterInjector.instance().flutterLoader().findAppBundlePath(), "main")
        )
        setContentView(FlutterView(this).apply { attachToFlutterEngine(engine) })
        SunmiScalePlugin(engine, this).setupMethodChannel()
        // The callback is registered before attach, so it is already in place for whatever attach
        // does.
        PresentationController.instance.setCallback(this)
        PresentationController.instance.attach(this, true)
    }

    /**
     * The second screen's engine gets the scale channel as well.
     */
    override fun onEngineCreated() {
        PresentationController.instance.getEngine()?.let { SunmiScalePlugin(it, this).setupMethodChannel() }
    }

    override fun onDestroy() {
        PresentationController.instance.detach()
        engine.destroy()
        super.onDestroy()
    }
}
