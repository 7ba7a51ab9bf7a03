/*
 * RemoteException subclass that only passes a message string to its parent.
 */
package remote.service;

import android.os.RemoteException;

public class RemoteCallException extends RemoteException {

    public RemoteCallException(String message) {
        super(message);
    }
}
