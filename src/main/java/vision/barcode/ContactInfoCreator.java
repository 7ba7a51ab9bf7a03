/*
 * Rebuilds a Barcode.ContactInfo: a PersonName at id 2, strings at 3 and 4, Phone and Email arrays
 * at 5 and 6, a string array at 7 and an Address array at 8.
 */
package vision.barcode;

import parcelable.ParcelReader;

public class ContactInfoCreator extends ParcelReader.ObjectCreator<Barcode.ContactInfo>
{
	public ContactInfoCreator() {
		super(r -> new Barcode.ContactInfo(r.readParcelable(2, Barcode.PersonName.CREATOR), r.readString(3), r.readString(4),
					r.readTypedArray(5, Barcode.Phone.CREATOR), r.readTypedArray(6, Barcode.Email.CREATOR),
					r.readStringArray(7), r.readTypedArray(8, Barcode.Address.CREATOR)), Barcode.ContactInfo[]::new);
	}
}
