/*
 * Rebuilds a Barcode.GeoPoint from two doubles at ids 2 and 3; an absent one reads as 0.
 */
package vision.barcode;

import android.graphics.Point;

import parcelable.ParcelReader;

public class GeoPointCreator extends ParcelReader.ObjectCreator<Barcode.GeoPoint>
{
	public GeoPointCreator() {
		super(r -> new Barcode.GeoPoint(r.readDouble(2), r.readDouble(3)), Barcode.GeoPoint[]::new);
	}
}
