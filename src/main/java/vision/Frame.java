package vision;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

/**
 * An image to detect in: a bitmap, image planes or raw image data whose first width x height
 * bytes are 8-bit luminance rows (as NV21 camera data starts), with its metadata.
 */
public class Frame
{
	/**
	 * Only the source given to the builder is set; the other two stay null.
	 */
	private Bitmap bitmap;
	private Plane[] planes;
	private ByteBuffer imageData;
	/**
	 * width and height come from the builder; id, rotation and timestampMillis are set directly.
	 */
	public int width, height, id, rotation;
	public long timestampMillis;

	public Bitmap getBitmap() {
		return bitmap;
	}

	public Plane[] getPlanes() {
		return planes;
	}

	public ByteBuffer getImageData() {
		return imageData;
	}

	/** An image plane; rows may be wider than the image. */
	public static class Plane
	{
		private final ByteBuffer buffer;
		/**
		 * Bytes per row: width 1280 with stride 1344 leaves 64 padding bytes per row.
		 */
		private final int rowStride;

		public Plane(ByteBuffer buffer, int rowStride) {
			this.buffer = buffer;
			this.rowStride = rowStride;
		}

		public ByteBuffer getBuffer() {
			return buffer;
		}

		public int getRowStride() {
			return rowStride;
		}
	}

	public static class Builder
	{
		/**
		 * build() returns this same Frame, so later setter calls still change it.
		 */
		private final Frame frame = new Frame();

		public Builder setBitmap(Bitmap bitmap) {
			frame.bitmap = bitmap;
			return setSize(bitmap.getWidth(), bitmap.getHeight());
		}

		public Builder setPlanes(Plane[] planes, int width, int height) {
			frame.planes = planes;
			return setSize(width, height);
		}

		public Builder setImageData(ByteBuffer data, int width, int height) {
			frame.imageData = data;
			return setSize(width, height);
		}

		private Builder setSize(int width, int height) {
			frame.width = width;
			frame.height = height;
			return this;
		}

		public Frame build() {
			return frame;
		}
	}
}
