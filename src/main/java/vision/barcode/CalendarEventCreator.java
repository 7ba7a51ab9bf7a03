/*
 * Rebuilds a Barcode.CalendarEvent from five strings at ids 2 to 6 and two Barcode.DateTime values
 * at ids 7 and 8.
 */
package vision.barcode;

import parcelable.ParcelReader;

public class CalendarEventCreator extends ParcelReader.ObjectCreator<Barcode.CalendarEvent>
{
	public CalendarEventCreator() {
		super(r -> new Barcode.CalendarEvent(r.readString(2), r.readString(3), r.readString(4), r.readString(5), r.readString(6),
					r.readParcelable(7, Barcode.DateTime.CREATOR), r.readParcelable(8, Barcode.DateTime.CREATOR)), Barcode.CalendarEvent[]::new);
	}
}
