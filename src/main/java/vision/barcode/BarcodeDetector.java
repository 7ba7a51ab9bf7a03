package vision.barcode;

import android.content.Context;
import android.util.SparseArray;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.internal.vision.k6;
import com.google.android.gms.internal.vision.o3_2;
import com.google.android.gms.internal.vision.o5_2;

import common.Preconditions;

import java.nio.ByteBuffer;

import vision.Detector;
import vision.Frame;

/**
 * Detector for finding barcodes in an image. The {@link #release()} method
 * should be called when the detector is no longer in use.
 */
public final class BarcodeDetector extends Detector<Barcode>
{
	/**
	 * Native detector; release must free it.
	 */
	private final o5_2 nativeDetector;

	private BarcodeDetector(o5_2 nativeDetector)
	{
		this.nativeDetector = nativeDetector;
	}

	@Override
	@RecentlyNonNull
	public final SparseArray<Barcode> detect(@RecentlyNonNull Frame frame)
	{
		//@formatter:off
		Barcode[] barcodes;
		// Explicit check, because the annotation does not enforce non-null.
		if (frame == null)
		{
			throw new IllegalArgumentException("No frame supplied.");
		}
		k6 metadata = k6.b(frame);
		// Input priority is bitmap first, then image planes, then raw image data.
		if (frame.getBitmap() != null)
		{
			barcodes = nativeDetector.f(Preconditions.checkNotNull(frame.getBitmap()), metadata);
			if (barcodes == null)
			{
				// Only the bitmap path checks for a null result.
				throw new IllegalArgumentException("Internal barcode detector error; check logcat output.");
			}
		}
		else
		{
			if (frame.getPlanes() != null)
			{
				ByteBuffer firstPlaneBuffer = Preconditions.checkNotNull(frame.getPlanes())[0].getBuffer();
				// The first plane's row stride replaces the frame's, keeping its other metadata.
				k6 rowMetadata = new k6(Preconditions.checkNotNull(frame.getPlanes())[0].getRowStride(), metadata.f, metadata.g, metadata.h, metadata.i);
				barcodes = nativeDetector.g(Preconditions.checkNotNull(firstPlaneBuffer), rowMetadata);
			}
			else
			{
				ByteBuffer byteBuffer = frame.getImageData();
				barcodes = nativeDetector.g(Preconditions.checkNotNull(byteBuffer), metadata);
			}
		}
		// Keys are displayValue hash codes, so a later barcode with an equal key replaces the earlier one.
		SparseArray<Barcode> barcodeMap = new SparseArray<>(barcodes.length);
		for (Barcode barcode : barcodes)
		{
			barcodeMap.append(barcode.displayValue.hashCode(), barcode);
		}
		return barcodeMap;
		//@formatter:on
	}

	@Override
	public final boolean isOperational()
	{
		// Can be false until native resources are ready.
		return nativeDetector.c();
	}

	@Override
	public final void release()
	{
		// Base release runs before the native detector is freed.
		super.release();
		nativeDetector.d();
	}

	public static class Builder
	{
		private Context context;
		private o3_2 options;

		/**
		 * Creates a new builder for use in building a {@link BarcodeDetector}.
		 *
		 * @param context
		 *            The context used by the detector.
		 */
		public Builder(@RecentlyNonNull Context context)
		{
			this.context = context;
			// Default options, since the builder exposes no setters.
			options = new o3_2();
		}

		/**
		 * Builds a {@link BarcodeDetector} with the supplied context and configuration.
		 *
		 * @return A new barcode detector using the configurations provided.
		 */
		@RecentlyNonNull
		public BarcodeDetector build()
		{
			//@formatter:off
			o5_2 nativeDetector = new o5_2(context, options);
			
			// Each build creates a new native detector that must be released.
			return new BarcodeDetector(nativeDetector);
			//@formatter:on
		}
	}
}
