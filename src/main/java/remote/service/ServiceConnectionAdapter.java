/*
 * Adapts Android ServiceConnection callbacks to two abstract hooks. The binder is converted into a
 * RemoteService through RemoteService.Stub.asInterface before onConnected runs.
 */
package remote.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public abstract class ServiceConnectionAdapter implements ServiceConnection {

    protected abstract void onConnected(RemoteService remoteService);

    protected abstract void onDisconnected();

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // A null binder is ignored, so onConnected is not called for it.
        if (service != null) {
            onConnected(RemoteService.Stub.asInterface(service));
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        onDisconnected();
    }
}
