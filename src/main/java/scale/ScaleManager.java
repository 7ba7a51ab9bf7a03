/*
 * Keeps one process-wide connection to the scale service. connect binds by component name with
 * BIND_AUTO_CREATE, and the adapter's callbacks set or clear the service reference before telling
 * the caller. registerCallback, cancel and destroy all go through connected(), so each throws
 * RemoteCallException until onConnected has run.
 */
package scale;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import remote.service.RemoteCallException;
import remote.service.RemoteService;
import remote.service.ServiceConnectionAdapter;

/**
 * Connects to the device's scale service, one manager per process.
 */
public class ScaleManager {

    /** The device's scale service. */
    public static final ComponentName SCALE_SERVICE = new ComponentName("com.sunmi.scalex", "com.sunmi.scalex.ScaleService");

    private static ScaleManager instance;

    private final Context context;
    private ServiceConnectionAdapter connection;
    private RemoteService service;
    private ScaleCallback callback;

    private ScaleManager(Context context) {
        this.context = context;
    }

    public static synchronized ScaleManager getInstance(Context context) {
        if (instance == null) {
            // Only the application context is kept, so the singleton does not hold an activity;
            // the context passed on later calls is ignored.
            instance = new ScaleManager(context.getApplicationContext());
        }
        return instance;
    }

    public interface ConnectionCallback {
        void onConnected();

        void onDisconnected();
    }

    public void connect(ConnectionCallback connectionCallback) {
        connection = new ServiceConnectionAdapter() {
            @Override
            protected void onConnected(RemoteService remoteService) {
                service = remoteService;
                connectionCallback.onConnected();
            }

            @Override
            protected void onDisconnected() {
                service = null;
                connectionCallback.onDisconnected();
            }
        };
        context.bindService(new Intent().setComponent(SCALE_SERVICE), connection, Context.BIND_AUTO_CREATE);
    }

    public void registerCallback(ScaleCallback scaleCallback) throws RemoteException {
        connected().registerCallback(scaleCallback);
        // Stored only after the service accepted it, so cancel unregisters the callback the
        // service actually holds.
        callback = scaleCallback;
    }

    /** The service stops calling the callback that this manager registered. */
    public void cancel() throws RemoteException {
        connected().unregisterCallback(callback);
        callback = null;
    }

    /** Unbinds from the service; connect works again afterwards. */
    public void destroy() throws RemoteException {
        // Called only for its check: with no connection it throws before any state changes.
        connected();
        ServiceConnectionAdapter bound = connection;
        // unbindService does not deliver onServiceDisconnected, so the references are cleared here
        // by hand.
        connection = null;
        service = null;
        context.unbindService(bound);
    }

    private RemoteService connected() throws RemoteCallException {
        if (service == null) {
            throw new RemoteCallException("Scale service is not connected");
        }
        return service;
    }
}
