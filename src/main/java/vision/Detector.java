package vision;

import android.util.SparseArray;

/** Finds items of type T in frames; release() frees its resources. */
public abstract class Detector<T>
{
	/**
	 * Returns the items found, each under an int key.
	 */
	public abstract SparseArray<T> detect(Frame frame);

	public abstract boolean isOperational();

	/** The base holds nothing to free. */
	public void release() {
	}
}
