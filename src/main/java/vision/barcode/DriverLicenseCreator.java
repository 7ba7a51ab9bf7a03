/*
 * Rebuilds a Barcode.DriverLicense from fourteen strings at ids 2 to 15, in id order; any id
 * missing from the parcel reads as null.
 */
package vision.barcode;

import parcelable.ParcelReader;

public class DriverLicenseCreator extends ParcelReader.ObjectCreator<Barcode.DriverLicense>
{
	public DriverLicenseCreator() {
		super(r -> new Barcode.DriverLicense(r.readString(2), r.readString(3), r.readString(4), r.readString(5), r.readString(6), r.readString(7), r.readString(8),
					r.readString(9), r.readString(10), r.readString(11), r.readString(12), r.readString(13), r.readString(14), r.readString(15)), Barcode.DriverLicense[]::new);
	}
}
