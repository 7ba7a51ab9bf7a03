package com.google.android.gms.internal.vision;

import vision.Frame;

/** Stand-in for the frame metadata of the device's native barcode engine. */
public class k6
{
	/** Row width: pixels of a bitmap row, bytes of a buffer row. */
	public final int e;
	/** Height, frame id, timestamp in milliseconds, rotation. */
	public final int f, g;
	public final long h;
	public final int i;

	public k6(int e, int f, int g, long h, int i) {
		this.e = e;
		this.f = f;
		this.g = g;
		this.h = h;
		this.i = i;
	}

	public static k6 b(Frame frame) {
		return new k6(frame.width, frame.height, frame.id, frame.timestampMillis, frame.rotation);
	}
}
