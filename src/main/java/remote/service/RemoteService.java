package remote.service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import scale.ScaleCallback;

/**
 * The scale service's interface, in AIDL style.
 */
public interface RemoteService extends IInterface {

    String DESCRIPTOR = "remote.service.RemoteService";

    void registerCallback(ScaleCallback callback) throws RemoteException;

    void unregisterCallback(ScaleCallback callback) throws RemoteException;

    abstract class Stub extends AbstractServiceStub implements RemoteService {

        public Stub(String descriptor) {
            // asInterface finds this only when descriptor equals DESCRIPTOR.
            attachInterface(this, descriptor);
        }

        /**
         * The service runs in this process, so its binder holds the local interface.
         */
        public static RemoteService asInterface(IBinder binder) {
            // queryLocalInterface returns null for a binder from another process or under another
            // descriptor.
            return (RemoteService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
