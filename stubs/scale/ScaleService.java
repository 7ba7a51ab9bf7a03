package scale;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import remote.service.RemoteService;

/**
 * Stand-in for the device's scale service: it keeps the registered callbacks and reports each
 * weighing to them. The host (Robolectric) hands it out for ScaleManager's intent.
 */
public class ScaleService extends RemoteService.Stub {
    private final List<ScaleCallback> callbacks = new CopyOnWriteArrayList<>();

    public ScaleService() {
        super(DESCRIPTOR);
    }

    @Override
    public void registerCallback(ScaleCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void unregisterCallback(ScaleCallback callback) {
        callbacks.remove(callback);
    }

    /** Reports a weighing to every registered callback, on the caller's thread. */
    public void weigh(int result, int weight, boolean overweight) {
        for (ScaleCallback callback : callbacks) {
            callback.onScaleResult(result, weight, overweight);
        }
    }
}
