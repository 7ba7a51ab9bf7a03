/*
 * Rebuilds a Barcode.DateTime from six ints at ids 2 to 7, a boolean at 8 and a string at 9.
 */
package vision.barcode;

import parcelable.ParcelReader;

public class DateTimeCreator extends ParcelReader.ObjectCreator<Barcode.DateTime>
{
	public DateTimeCreator() {
		super(r -> new Barcode.DateTime(r.readInt(2), r.readInt(3), r.readInt(4), r.readInt(5), r.readInt(6), r.readInt(7),
					r.readBoolean(8), r.readString(9)), Barcode.DateTime[]::new);
	}
}
