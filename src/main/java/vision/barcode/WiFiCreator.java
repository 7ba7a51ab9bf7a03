/*
 * Rebuilds a Barcode.WiFi from strings at ids 2 and 3 and an int at 4.
 */
package vision.barcode;

import parcelable.ParcelReader;

public class WiFiCreator extends ParcelReader.ObjectCreator<Barcode.WiFi>
{
	public WiFiCreator() {
		super(r -> new Barcode.WiFi(r.readString(2), r.readString(3), r.readInt(4)), Barcode.WiFi[]::new);
	}
}
