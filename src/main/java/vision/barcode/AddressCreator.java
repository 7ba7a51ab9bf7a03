/*
 * Rebuilds a Barcode.Address from an int at id 2 and a string array at id 3.
 */
package vision.barcode;

import parcelable.ParcelReader;

public class AddressCreator extends ParcelReader.ObjectCreator<Barcode.Address>
{
	public AddressCreator() {
		super(r -> new Barcode.Address(r.readInt(2), r.readStringArray(3)), Barcode.Address[]::new);
	}
}
