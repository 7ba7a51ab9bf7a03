package parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.function.Consumer;

/**
 * Writes an object as its int length and then its fields. A field is its int id, the int length
 * of its value and the value in Parcel's own encoding, so a reader can find it by id and step
 * over ids it does not know. A null is left out, or with writeNull written with length 0.
 */
public final class ParcelWriter
{
	/** Writes a length placeholder; returns its position. */
	public static int beginObjectHeader(Parcel parcel) {
		int start = parcel.dataPosition();
		parcel.writeInt(0);
		return start;
	}

	public static void finishObjectHeader(Parcel parcel, int start) {
		int end = parcel.dataPosition();
		parcel.setDataPosition(start);
		// The length excludes its own 4 bytes: placeholder at 100 and end at 128 store 24.
		parcel.writeInt(end - start - 4);
		// Restored so writing continues after the object.
		parcel.setDataPosition(end);
	}

	private static void write(Parcel parcel, int id, Object value, boolean writeNull, Consumer<Parcel> body) {
		// A skipped null costs no bytes; the reader then returns its default for that id.
		if (value == null && !writeNull) {
			return;
		}
		parcel.writeInt(id);
		// A field's value length uses the same placeholder scheme as an object header.
		int start = beginObjectHeader(parcel);
		// With writeNull and a null value, nothing goes between the headers, giving length 0.
		if (value != null) {
			body.accept(parcel);
		}
		finishObjectHeader(parcel, start);
	}

	public static void writeInt(Parcel parcel, int id, int value) {
		// The int is boxed, so it is never null and is always written, 0 included.
		write(parcel, id, value, false, p -> p.writeInt(value));
	}

	public static void writeBoolean(Parcel parcel, int id, boolean value) {
		write(parcel, id, value, false, p -> p.writeBoolean(value));
	}

	public static void writeDouble(Parcel parcel, int id, double value) {
		write(parcel, id, value, false, p -> p.writeDouble(value));
	}

	public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
		write(parcel, id, value, writeNull, p -> p.writeString(value));
	}

	public static void writeStringArray(Parcel parcel, int id, String[] value, boolean writeNull) {
		write(parcel, id, value, writeNull, p -> p.writeStringArray(value));
	}

	public static void writeByteArray(Parcel parcel, int id, byte[] value, boolean writeNull) {
		write(parcel, id, value, writeNull, p -> p.writeByteArray(value));
	}

	public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
		write(parcel, id, value, writeNull, p -> value.writeToParcel(p, flags));
	}

	/** Parcel writes a count, then each element, ours with their headers. */
	public static <T extends Parcelable> void writeTypedArray(Parcel parcel, int id, T[] value, int flags, boolean writeNull) {
		write(parcel, id, value, writeNull, p -> p.writeTypedArray(value, flags));
	}
}
