package parcelable;

import android.os.Parcelable;

/** Base of the parcelable types; their contents hold no file descriptors. */
public abstract class ParcelableBase implements Parcelable
{
	@Override
	public int describeContents() {
		// 0 means no file descriptors; a subclass that writes one must override this.
		return 0;
	}
}
