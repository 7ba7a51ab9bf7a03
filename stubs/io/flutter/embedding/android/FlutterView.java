package io.flutter.embedding.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Stand-in for the Flutter engine's view: it keeps the engine that it is attached to and renders
 * nothing.
 */
public class FlutterView extends View {
    private FlutterEngine engine;

    public FlutterView(Context context) {
        super(context);
    }

    public FlutterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachToFlutterEngine(FlutterEngine engine) {
        this.engine = engine;
    }

    public FlutterEngine getAttachedFlutterEngine() {
        return engine;
    }
}
