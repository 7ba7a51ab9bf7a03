package app.display;

/**
 * Stand-in for the Flutter engine's injector and its loader: the loader answers the app bundle's
 * path only once its initialization is complete.
 */
public final class FlutterInjector {
    private static final FlutterInjector INSTANCE = new FlutterInjector();
    private final FlutterLoader loader = new FlutterLoader();

    public static FlutterInjector instance() {
        return INSTANCE;
    }

    public FlutterLoader flutterLoader() {
        return loader;
    }

    public static final class FlutterLoader {
        private volatile boolean initialized;

        public void ensureInitializationComplete() {
            initialized = true;
        }

        public String findAppBundlePath() {
            if (!initialized) {
                throw new IllegalStateException("ensureInitializationComplete must be called first");
            }
            return "flutter_assets";
        }
    }
}
