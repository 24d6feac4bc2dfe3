/*
 * Adapts an Android Parcel to the VersionedParcel API by framing each written field with a header
 * of two ints, its total size and its id. setOutputField reserves the size and writes the id, and
 * closeField goes back and fills the size in. On the read side, readField walks these frames by
 * adding each stored size to readPosition until it finds the requested id or reaches endPosition.
 * createSubParcel builds a child over the same Parcel that shares the three reflection caches.
 * Values inside a field pass straight to the Parcel, so they must be read in the order they were
 * written.
 */
package app.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

import androidx.collection.ArrayMap;

public class ParcelVersionedParcel extends VersionedParcel {

    public final Parcel parcel;
    /**
     * startPosition and endPosition bound the region readField walks, with endPosition exclusive.
     */
    public final int startPosition;
    public final int endPosition;
    /**
     * Position of the next frame header to examine; it starts at startPosition and grows by each
     * frame's stored size.
     */
    public int readPosition;
    public final String prefix;
    /**
     * Maps a field id to the Parcel position of its size placeholder, so closeField knows where to
     * patch.
     */
    public final SparseIntArray offsets;
    /**
     * Stays -1 until a field is opened, which makes closeField do nothing before the first
     * setOutputField.
     */
    public int writeFieldId;
    /**
     * Id from the last header readField read; -1 before any header, so it matches no real id.
     */
    public int readFieldId;

    public ParcelVersionedParcel(Parcel parcel) {
        // Covers the Parcel from its current data position to its data size, with an empty prefix
        // and fresh caches.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<String, Method>(), new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
    }

    public ParcelVersionedParcel(Parcel parcel, int start, int end, String prefix, ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache, ArrayMap<String, Class> classCache) {
        super(readCache, writeCache, classCache);
        offsets = new SparseIntArray();
        writeFieldId = -1;
        readFieldId = -1;
        this.parcel = parcel;
        startPosition = start;
        endPosition = end;
        // Reading starts at the region's start, so the first readField reads the header found
        // there.
        readPosition = start;
        this.prefix = prefix;
    }

    @Override
    public VersionedParcel createSubParcel() {
        // The child starts at wherever the Parcel's data position is now, usually just after a
        // frame header.
        int pos = parcel.dataPosition();
        // the child reads up to the end of the current field, or to the end of this parcel if no field was read yet
        final int fieldId = readPosition == this.startPosition ? this.endPosition : this.readPosition;
        // The prefix grows by two spaces per nesting level, and all three caches are shared with
        // the child.
        return new ParcelVersionedParcel(this.parcel, pos, fieldId, this.prefix + "  ", this.mReadCache, this.mWriteCache, this.mParcelizerCache);
    }

    @Override
    public void writeByteArray(byte[] value) {
        if (value != null) {
            // The length is written first so readByteArray can allocate an exact array; for {7, 8}
            // the Parcel gets 2, then the bytes.
            this.parcel.writeInt(value.length);
            this.parcel.writeByteArray(value);
        } else {
            // -1 marks a null array; readByteArray turns any negative length back into null.
            this.parcel.writeInt(-1);
        }
    }

    @Override
    public boolean readBoolean() {
        // Any nonzero int reads as true. writeBoolean writes only 1 or 0.
        return this.parcel.readInt() != 0;
    }

    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    @Override
    public byte[] readByteArray() {
        int length = this.parcel.readInt();
        // Negative length, as written for a null array, returns null without reading any bytes.
        if (length < 0) {
            return null;
        }
        byte[] bytes = new byte[length];
        this.parcel.readByteArray(bytes);
        return bytes;
    }

    @Override
    public int readInt() {
        return this.parcel.readInt();
    }

    @Override
    public String readString() {
        return this.parcel.readString();
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        // Unmarshals with this class's class loader, so the Parcelable's class must be visible to
        // it.
        return this.parcel.readParcelable(this.getClass().getClassLoader());
    }

    // writes the size of the last opened field at its start
    @Override
    public void closeField() {
        // Example: a field opened at position 100 with the Parcel now at 140 gets 40 written at
        // 100. The size includes the 8-byte header, so readField can add it to the frame start to
        // reach the next frame. Position is then restored so writing continues at the end.
        if (this.writeFieldId >= 0) {
            int field = this.offsets.get(this.writeFieldId);
            int pos = this.parcel.dataPosition();
            this.parcel.setDataPosition(field);
            this.parcel.writeInt(pos - field);
            this.parcel.setDataPosition(pos);
        }
    }

    @Override
    public void setOutputField(int fieldId) {
        // Closes the previous field before opening this one. The 0 is the size placeholder that
        // closeField() fills in later.
        closeField();
        this.writeFieldId = fieldId;
        // Records where the size placeholder goes; the header is the size int followed by the id
        // int.
        this.offsets.put(fieldId, this.parcel.dataPosition());
        this.writeInt(0);
        this.writeInt(fieldId);
    }

    // skips fields until the requested one is reached or passed
    @Override
    public boolean readField(int fieldId) {
        // Scans only inside this region; a child parcel's endPosition stops it at the end of the
        // enclosing field.
        while (this.readPosition < this.endPosition) {
            // Checked before reading another header, so asking again for the field just found
            // returns true without moving.
            if (this.readFieldId == fieldId) {
                return true;
            }
            // Ids are ordered by their decimal strings here; once the last id read sorts after the
            // requested one, the field counts as absent.
            if (String.valueOf(this.readFieldId).compareTo(String.valueOf(fieldId)) > 0) {
                return false;
            }
            // Seeks to the frame start and reads its size and id, which leaves the Parcel at the
            // field's payload for the caller's next read.
            this.parcel.setDataPosition(this.readPosition);
            int size = this.parcel.readInt();
            this.readFieldId = this.parcel.readInt();
            this.readPosition += size;
        }
        // When the region runs out, the answer depends only on whether the last header read
        // matched.
        return this.readFieldId == fieldId;
    }

    @Override
    public void writeString(String val) {
        this.parcel.writeString(val);
    }

    @Override
    public void writeInt(int val) {
        this.parcel.writeInt(val);
    }

    @Override
    public void writeParcelable(Parcelable val) {
        // Flags 0: no special write flags are passed to the Parcelable.
        this.parcel.writeParcelable(val, 0);
    }

    @Override
    public void writeCharSequence(CharSequence val) {
        // Pairs with TextUtils.CHAR_SEQUENCE_CREATOR in readCharSequence.
        TextUtils.writeToParcel(val, this.parcel, 0);
    }

    @Override
    public void writeBoolean(boolean val) {
        this.parcel.writeInt(val ? 1 : 0);
    }

    @Override
    public void writeByteArray(byte[] value, int offset, int length) {
        if (value != null) {
            // Writes the slice length, not the array length, so the reader allocates just the
            // slice.
            this.parcel.writeInt(length);
            this.parcel.writeByteArray(value, offset, length);
        } else {
            this.parcel.writeInt(-1);
        }
    }

    @Override
    public void writeLong(long val) {
        this.parcel.writeLong(val);
    }

    @Override
    public void writeFloat(float val) {
        this.parcel.writeFloat(val);
    }

    @Override
    public void writeDouble(double val) {
        this.parcel.writeDouble(val);
    }

    @Override
    public void writeStrongBinder(IBinder val) {
        this.parcel.writeStrongBinder(val);
    }

    @Override
    public void writeStrongInterface(IInterface val) {
        this.parcel.writeStrongInterface(val);
    }

    @Override
    public void writeBundle(Bundle val) {
        this.parcel.writeBundle(val);
    }

    @Override
    public long readLong() {
        return this.parcel.readLong();
    }

    @Override
    public float readFloat() {
        return this.parcel.readFloat();
    }

    @Override
    public double readDouble() {
        return this.parcel.readDouble();
    }

    @Override
    public IBinder readStrongBinder() {
        return this.parcel.readStrongBinder();
    }

    @Override
    public Bundle readBundle() {
        // Uses this class's class loader for the Bundle's contents, as readParcelable does.
        return this.parcel.readBundle(getClass().getClassLoader());
    }
}
