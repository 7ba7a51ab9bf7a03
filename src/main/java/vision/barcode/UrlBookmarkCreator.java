/*
 * Rebuilds a Barcode.UrlBookmark from the strings at ids 2 and 3, null when absent.
 */
package vision.barcode;

import parcelable.ParcelReader;

public class UrlBookmarkCreator extends ParcelReader.ObjectCreator<Barcode.UrlBookmark>
{
	public UrlBookmarkCreator() {
		super(r -> new Barcode.UrlBookmark(r.readString(2), r.readString(3)), Barcode.UrlBookmark[]::new);
	}
}
