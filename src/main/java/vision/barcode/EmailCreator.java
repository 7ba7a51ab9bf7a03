/*
 * Rebuilds a Barcode.Email from an int at id 2 and strings at ids 3 to 5.
 */
package vision.barcode;

import parcelable.ParcelReader;

public class EmailCreator extends ParcelReader.ObjectCreator<Barcode.Email>
{
	public EmailCreator() {
		super(r -> new Barcode.Email(r.readInt(2), r.readString(3), r.readString(4), r.readString(5)), Barcode.Email[]::new);
	}
}
