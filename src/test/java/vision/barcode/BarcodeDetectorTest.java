/*
 * Checks BarcodeDetector against codes that ZXing draws. It covers two codes in one bitmap, a QR
 * given both as raw luminance bytes and as a padded plane, and a null or blank frame. Each found
 * code must come back keyed by its value's hashCode, with ZXing's format ordinal as valueFormat
 * and a bounding box inside the area where it was drawn.
 */
package vision.barcode;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.SparseArray;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vision.Frame;

@RunWith(RobolectricTestRunner.class)
public class BarcodeDetectorTest
{
	private static final String QR = "hello qr", EAN = "5901234123457";
	private final BarcodeDetector detector = new BarcodeDetector.Builder(RuntimeEnvironment.getApplication()).build();

	private static BitMatrix encode(String text, BarcodeFormat format, int width) throws Exception {
		// Every code is requested at a height of 100, and only the width varies.
		return new MultiFormatWriter().encode(text, format, width, 100);
	}

	private static void draw(Bitmap bitmap, BitMatrix m, int left) {
		// Draws the code 10 pixels below the top and shifted right by left, so it sits in the box
		// (left, 10, left + width, 110).
		for (int y = 0; y < m.getHeight(); y++)
			for (int x = 0; x < m.getWidth(); x++)
				bitmap.setPixel(left + x, 10 + y, m.get(x, y) ? Color.BLACK : Color.WHITE);
	}

	/** Luminance rows of the given stride; the padding right of the image stays black. */
	private static ByteBuffer luminance(BitMatrix m, int stride) {
		byte[] bytes = new byte[stride * m.getHeight()];
		for (int y = 0; y < m.getHeight(); y++)
			for (int x = 0; x < m.getWidth(); x++)
				bytes[y * stride + x] = (byte) (m.get(x, y) ? 0 : 255);
		return ByteBuffer.wrap(bytes);
	}

	private static void assertFound(SparseArray<Barcode> found, String value, BarcodeFormat format, Rect area) {
		Barcode b = found.get(value.hashCode());
		assertEquals(value, b.rawValue);
		assertEquals(value, b.displayValue);
		// The ordinals give the numbers, for example QR_CODE 11 and EAN_13 7.
		assertEquals(format.ordinal(), b.valueFormat);
		assertTrue(b.cornerPoints.length >= 2);
		assertTrue(area.contains(b.getBoundingBox()));
	}

	@Test
	public void findsQrAndEan13SideBySide() throws Exception {
		// A 340 by 120 bitmap leaves room for the QR at x 0 to 100 and the EAN-13 at x 130 to 330.
		// There is white space between them, and both run from y 10 to 110.
		Bitmap bitmap = Bitmap.createBitmap(340, 120, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.WHITE);
		draw(bitmap, encode(QR, BarcodeFormat.QR_CODE, 100), 0);
		draw(bitmap, encode(EAN, BarcodeFormat.EAN_13, 200), 130);
		SparseArray<Barcode> found = detector.detect(new Frame.Builder().setBitmap(bitmap).build());
		assertEquals(2, found.size());
		assertFound(found, QR, BarcodeFormat.QR_CODE, new Rect(0, 10, 100, 110));
		assertFound(found, EAN, BarcodeFormat.EAN_13, new Rect(130, 10, 330, 110));
	}

	@Test
	public void readsRawDataAndStridedPlanes() throws Exception {
		BitMatrix qr = encode(QR, BarcodeFormat.QR_CODE, 100);
		Frame data = new Frame.Builder().setImageData(luminance(qr, 100), 100, 100).build();
		// Each plane row is 130 bytes: the first 100 hold the image and the other 30 stay black.
		// The test expects the same code and box as from the tight 100-byte rows.
		Frame.Plane[] planes = {new Frame.Plane(luminance(qr, 130), 130)};
		Frame plane = new Frame.Builder().setPlanes(planes, 100, 100).build();
		for (Frame frame : new Frame[] {data, plane})
			assertFound(detector.detect(frame), QR, BarcodeFormat.QR_CODE, new Rect(0, 0, 100, 100));
	}

	@Test
	public void nullFrameBlankFrameAndRelease() {
		// A null frame is rejected with IllegalArgumentException, while an all-white frame gives
		// an empty result rather than an error.
		assertThrows(IllegalArgumentException.class, () -> detector.detect(null));
		Bitmap blank = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
		blank.eraseColor(Color.WHITE);
		assertEquals(0, detector.detect(new Frame.Builder().setBitmap(blank).build()).size());
		assertTrue(detector.isOperational());
		// The detector is operational until release, after which isOperational turns false.
		detector.release();
		assertFalse(detector.isOperational());
	}
}
