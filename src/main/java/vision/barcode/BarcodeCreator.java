/*
 * Rebuilds a Barcode from a ParcelReader: ids 2 to 5 are ints and strings, 6 a Point array, 7 to
 * 15 the nested Barcode types through their own creators, 16 a byte array and 17 a boolean. Absent
 * ids read as null, 0 or false.
 */
package vision.barcode;

import android.graphics.Point;

import parcelable.ParcelReader;

public class BarcodeCreator extends ParcelReader.ObjectCreator<Barcode>
{
	public BarcodeCreator() {
		super(r -> new Barcode(r.readInt(2), r.readString(3), r.readString(4), r.readInt(5), r.readTypedArray(6, Point.CREATOR),
					r.readParcelable(7, Barcode.Email.CREATOR), r.readParcelable(8, Barcode.Phone.CREATOR),
					r.readParcelable(9, Barcode.UrlBookmark.CREATOR), r.readParcelable(10, Barcode.WiFi.CREATOR),
					r.readParcelable(11, Barcode.Sms.CREATOR), r.readParcelable(12, Barcode.GeoPoint.CREATOR),
					r.readParcelable(13, Barcode.CalendarEvent.CREATOR), r.readParcelable(14, Barcode.ContactInfo.CREATOR),
					r.readParcelable(15, Barcode.DriverLicense.CREATOR), r.readByteArray(16), r.readBoolean(17)), Barcode[]::new);
	}
}
