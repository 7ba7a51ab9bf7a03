package app.display

/**
 * Flutter 引擎的准备工作
 */
internal object EngineSetup {
    /**
     * Completes the Flutter loader's initialization, so the app bundle's path can be asked for next.
     */
    fun prepare() {
        // Must run before findAppBundlePath is called in MainActivity.onCreate.
        FlutterInjector.instance().flutterLoader().ensureInitializationComplete()
    }
}
