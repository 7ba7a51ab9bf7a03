/*
 * Abstract base combining Android's Binder with IInterface, with no members of its own.
 */
package remote.service;

import android.os.Binder;
import android.os.IInterface;

public abstract class BinderStub extends Binder implements IInterface {

}
