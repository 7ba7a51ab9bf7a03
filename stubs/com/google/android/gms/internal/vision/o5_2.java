package com.google.android.gms.internal.vision;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

import com.google.zxing.*;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.nio.ByteBuffer;
import java.util.Arrays;

import vision.barcode.Barcode;

/**
 * Stand-in for the device's native barcode engine, decoding with ZXing. valueFormat is ZXing's
 * BarcodeFormat ordinal: AZTEC 0, CODABAR 1, CODE_39 2, CODE_93 3, CODE_128 4, DATA_MATRIX 5,
 * EAN_8 6, EAN_13 7, ITF 8, MAXICODE 9, PDF_417 10, QR_CODE 11, RSS_14 12, RSS_EXPANDED 13,
 * UPC_A 14, UPC_E 15, UPC_EAN_EXTENSION 16.
 */
public class o5_2
{
	private final o3_2 options;
	private boolean released;

	public o5_2(Context context, o3_2 options) {
		this.options = options;
	}

	public Barcode[] f(Bitmap bitmap, k6 metadata) {
		int[] pixels = new int[metadata.e * metadata.f];
		bitmap.getPixels(pixels, 0, metadata.e, 0, 0, metadata.e, metadata.f);
		return decode(new RGBLuminanceSource(metadata.e, metadata.f, pixels));
	}

	/** Luminance rows of the metadata's row width and height. */
	public Barcode[] g(ByteBuffer buffer, k6 metadata) {
		byte[] bytes = new byte[buffer.remaining()];
		buffer.duplicate().get(bytes);
		return decode(new PlanarYUVLuminanceSource(bytes, metadata.e, metadata.f, 0, 0, metadata.e, metadata.f, false));
	}

	private Barcode[] decode(LuminanceSource source) {
		Result[] results = {};
		try {
			results = new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(new BinaryBitmap(new HybridBinarizer(source)), options.a);
		} catch (NotFoundException e) {
			// None found: no barcodes.
		}
		Barcode[] barcodes = new Barcode[results.length];
		for (int n = 0; n < results.length; n++) {
			Barcode barcode = barcodes[n] = new Barcode();
			barcode.valueFormat = results[n].getBarcodeFormat().ordinal();
			barcode.rawValue = barcode.displayValue = results[n].getText();
			barcode.rawBytes = results[n].getRawBytes();
			barcode.hasRawBytes = barcode.rawBytes != null;
			barcode.cornerPoints = Arrays.stream(results[n].getResultPoints()).map(p -> new Point((int) p.getX(), (int) p.getY())).toArray(Point[]::new);
		}
		return barcodes;
	}

	/** True until d() releases the engine. */
	public boolean c() {
		return !released;
	}

	public void d() {
		released = true;
	}
}
