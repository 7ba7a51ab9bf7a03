/*
 * Base for the weight callback handed to the scale service's registerCallback. Subclasses
 * implement the three report methods, and as a stub it returns itself from asBinder.
 */
package scale;

import android.os.IBinder;

import remote.service.AbstractServiceStub;

/**
 * The weight callback that the scale service calls back.
 */
public abstract class ScaleCallback extends AbstractServiceStub {

    public abstract void onScaleResult(int result, int weight, boolean overweight);

    public abstract void onScaleStatus(int status, int forceStatus, int forceVal, String forceUnit, String tips, boolean standstillStatus, boolean multiplePickup);

    public abstract void onScaleSettings(boolean touchSwitchStatus, boolean lightSwitchStatus, boolean keepDisplayStatus, boolean offlineAutoReturnStatus);

    @Override
    public IBinder asBinder() {
        return this;
    }
}
