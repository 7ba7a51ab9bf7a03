package parcelable;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseIntArray;

import java.util.function.Function;
import java.util.function.IntFunction;

/**
 * Reads an object of {@link ParcelWriter}'s format by field id and leaves the parcel after it.
 * Absent ids read as null, 0 or false; unknown ids are stepped over.
 */
public final class ParcelReader
{
	private final Parcel parcel;
	/** Value positions by id; length 0 (a null) is left out. */
	private final SparseIntArray fields = new SparseIntArray();
	private final int end;

	public ParcelReader(Parcel parcel) {
		this.parcel = parcel;
		// The length counts from after its own int: length 24 read at position 0 gives end 28.
		end = parcel.readInt() + parcel.dataPosition();
		while (parcel.dataPosition() < end) {
			int id = parcel.readInt();
			int size = parcel.readInt();
			int position = parcel.dataPosition();
			// Length 0 marks a written null; leaving it out makes it read like an absent id.
			if (size > 0) {
				// A repeated id overwrites the earlier position, so the last one wins.
				fields.put(id, position);
			}
			// Steps over the value by its length, so ids this reader does not know are skipped.
			parcel.setDataPosition(position + size);
		}
		// Leaves the parcel right after the object, for whatever was written next.
		parcel.setDataPosition(end);
	}

	private <T> T read(int id, T absent, Function<Parcel, T> reader) {
		int position = fields.get(id, -1);
		if (position < 0) {
			return absent;
		}
		parcel.setDataPosition(position);
		T value = reader.apply(parcel);
		// Back to end after every read, so fields can be read in any order.
		parcel.setDataPosition(end);
		return value;
	}

	public int readInt(int id) {
		return read(id, 0, Parcel::readInt);
	}

	public boolean readBoolean(int id) {
		return read(id, false, Parcel::readBoolean);
	}

	public double readDouble(int id) {
		return read(id, 0d, Parcel::readDouble);
	}

	public String readString(int id) {
		return read(id, null, Parcel::readString);
	}

	public String[] readStringArray(int id) {
		return read(id, null, Parcel::createStringArray);
	}

	public byte[] readByteArray(int id) {
		return read(id, null, Parcel::createByteArray);
	}

	public <T> T readParcelable(int id, Parcelable.Creator<T> creator) {
		return read(id, null, creator::createFromParcel);
	}

	public <T> T[] readTypedArray(int id, Parcelable.Creator<T> creator) {
		return read(id, null, p -> p.createTypedArray(creator));
	}

	/** Builds its object from a reader of the parcel. */
	public static class ObjectCreator<T> implements Parcelable.Creator<T>
	{
		private final Function<ParcelReader, T> build;
		private final IntFunction<T[]> arrays;

		public ObjectCreator(Function<ParcelReader, T> build, IntFunction<T[]> arrays) {
			this.build = build;
			this.arrays = arrays;
		}

		public T createFromParcel(Parcel parcel) {
			return build.apply(new ParcelReader(parcel));
		}

		public T[] newArray(int size) {
			return arrays.apply(size);
		}
	}
}
