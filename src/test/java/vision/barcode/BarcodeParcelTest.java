/*
 * Checks that a Barcode written to an Android Parcel and read back through Barcode.CREATOR comes
 * back field for field. One case fills in every nested value type, and the other leaves most
 * fields null.
 */
package vision.barcode;

import static org.junit.Assert.*;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vision.barcode.Barcode.*;

@RunWith(RobolectricTestRunner.class)
public class BarcodeParcelTest
{
	/**
	 * Returns the parcel's raw bytes, so two barcodes can be compared by what they write.
	 */
	private static byte[] bytes(Barcode b) {
		Parcel p = Parcel.obtain();
		b.writeToParcel(p, 0);
		return p.marshall();
	}

	private static Barcode roundTrip(Barcode b) {
		Parcel p = Parcel.obtain();
		b.writeToParcel(p, 0);
		// Writing leaves the position at the end, so it is reset to 0 before reading.
		p.setDataPosition(0);
		return Barcode.CREATOR.createFromParcel(p);
	}

	@Test
	public void everyTypeComesBackWhole() {
		ContactInfo contact = new ContactInfo(new PersonName("fn", "pr", "Dr", "A", "B", "C", "Jr"), "org", "boss",
				new Phone[] {new Phone(1, "555"), new Phone(2, "556")}, new Email[] {new Email(3, "a@b", "s", "b")},
				new String[] {"u1", "u2"}, new Address[] {new Address(4, new String[] {"l1", "l2"})});
		CalendarEvent event = new CalendarEvent("su", "de", "lo", "or", "st", new DateTime(2024, 1, 2, 3, 4, 5, true, "r1"),
				new DateTime(2025, 6, 7, 8, 9, 10, false, "r2"));
		DriverLicense license = new DriverLicense("f", "m", "l", "g", "as", "ac", "ast", "az", "n", "i", "e", "b", "co", "t");
		// The bounding box comes from these corner points: x from 2 to 8 and y from 1 to 5 give
		// Rect(2, 1, 8, 5).
		Barcode b = new Barcode(11, "dv", "rv", 5, new Point[] {new Point(2, 5), new Point(8, 1)}, new Email(1, "x@y", "su", "bo"),
				new Phone(2, "123"), new UrlBookmark("ti", "http://u"), new WiFi("ss", "pw", 2), new Sms("777", "hi"),
				new GeoPoint(1.5, -2.25), event, contact, license, new byte[] {1, 2, 3}, true);
		Barcode back = roundTrip(b);
		// Written again, the copy gives the same bytes, so every field came back.
		assertArrayEquals(bytes(b), bytes(back));
		assertEquals("l2", back.contactInfo.addresses[0].addressLines[1]);
		assertEquals("r2", back.calendarEvent.end.rawValue);
		assertEquals("t", back.driverLicense.documentType);
		assertEquals(new Rect(2, 1, 8, 5), back.getBoundingBox());
	}

	@Test
	public void nullFieldsStayNullAndLaterFieldsIntact() {
		// Only four fields are set and the rest keep their null or default values. The test
		// expects the set values to come back unchanged around the nulls.
		Barcode b = new Barcode();
		b.valueFormat = 7;
		b.rawValue = "rv";
		b.rawBytes = new byte[] {9};
		b.hasRawBytes = true;
		Barcode back = roundTrip(b);
		assertNull(back.displayValue);
		assertNull(back.cornerPoints);
		assertNull(back.email);
		assertNull(back.driverLicense);
		assertEquals(7, back.valueFormat);
		assertEquals("rv", back.rawValue);
		assertArrayEquals(new byte[] {9}, back.rawBytes);
		assertTrue(back.hasRawBytes);
	}
}
