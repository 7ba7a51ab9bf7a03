/*
 * Rebuilds a Barcode.Phone from an int at id 2 and a string at 3.
 */
package vision.barcode;

import parcelable.ParcelReader;

public class PhoneCreator extends ParcelReader.ObjectCreator<Barcode.Phone>
{
	public PhoneCreator() {
		super(r -> new Barcode.Phone(r.readInt(2), r.readString(3)), Barcode.Phone[]::new);
	}
}
