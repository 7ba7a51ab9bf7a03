/*
 * Rebuilds a Barcode.Sms from the strings at ids 2 and 3.
 */
package vision.barcode;

import parcelable.ParcelReader;

public class SmsCreator extends ParcelReader.ObjectCreator<Barcode.Sms>
{
	public SmsCreator() {
		super(r -> new Barcode.Sms(r.readString(2), r.readString(3)), Barcode.Sms[]::new);
	}
}
