/*
 * Rebuilds a Barcode.PersonName from seven strings at ids 2 to 8, each null when absent.
 */
package vision.barcode;

import parcelable.ParcelReader;

public class PersonNameCreator extends ParcelReader.ObjectCreator<Barcode.PersonName>
{
	public PersonNameCreator() {
		super(r -> new Barcode.PersonName(r.readString(2), r.readString(3), r.readString(4), r.readString(5), r.readString(6), r.readString(7), r.readString(8)), Barcode.PersonName[]::new);
	}
}
