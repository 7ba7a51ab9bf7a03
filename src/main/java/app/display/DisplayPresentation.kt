/*
 * Shows a FlutterView, attached to the supplied engine on create, on a given Display. show calls
 * engine.k().e() after the window is shown, and dismiss calls engine.k().b() before the window is
 * dismissed.
 */
package app.display

import android.app.Presentation
import android.content.Context
import android.os.Bundle
import android.view.Display
import android.view.View
import io.flutter.embedding.android.FlutterView
import io.flutter.embedding.engine.FlutterEngine

/**
 * 仅用于接收和显示引擎的结果
 */
internal class DisplayPresentation(context: Context, display: Display, private val engine: FlutterEngine) :
    Presentation(context, display) {
    public override fun dismiss() {
        engine.k().b()
        super.dismiss()
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.flutter_presentation)
        (findViewById<View>(R.id.flutter_presentation_view) as FlutterView).attachToFlutterEngine(engine)
    }

    public override fun show() {
        super.show()
        engine.k().e()
    }
}
