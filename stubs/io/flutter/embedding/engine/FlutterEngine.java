package io.flutter.embedding.engine;

import android.content.Context;

import dart.DartExecutor;

/**
 * Stand-in for the Flutter engine, which this machine lacks: it keeps what the app tells it, under
 * the names that the app's code calls.
 */
public class FlutterEngine {
    private final Lifecycle lifecycle = new Lifecycle();
    private final Navigation navigation = new Navigation();
    private final DartExecutor dartExecutor = new DartExecutor();
    private boolean destroyed;

    public FlutterEngine(Context context) {
    }

    /** The lifecycle channel. */
    public Lifecycle k() {
        return lifecycle;
    }

    /** The navigation channel. */
    public Navigation n() {
        return navigation;
    }

    /** The Dart executor. */
    public DartExecutor j() {
        return dartExecutor;
    }

    /** The app releases the engine; the stand-in only records it. */
    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public static class Lifecycle {
        private String state;

        /** The engine's window shows. */
        public void e() {
            state = "resumed";
        }

        /** The engine's window closes. */
        public void b() {
            state = "inactive";
        }

        /** What the engine heard last, or null. */
        public String getState() {
            return state;
        }
    }

    public static class Navigation {
        private String initialRoute;

        /** Sets the initial route. */
        public void c(String route) {
            initialRoute = route;
        }

        public String getInitialRoute() {
            return initialRoute;
        }
    }
}
