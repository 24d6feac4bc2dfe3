package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

import cache.CacheMap;

/**
 * Each field starts with an int size and an int id. The size includes those 8 header bytes, so
 * adding it to a field's start gives the next header.
 */
public class ParcelVersionedParcel extends VersionedParcel {

    public final Parcel parcel;
    public final int startPosition;
    public final int endPosition;
    public int readPosition;
    public final String prefix;
    public final SparseIntArray offsets;
    public int writeFieldId;
    public int readFieldId;

    /**
     * Spans from the parcel's current position to its data size, with fresh caches.
     */
    public ParcelVersionedParcel(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new CacheMap<String, Method>(), new CacheMap<String, Method>(), new CacheMap<String, Class>());
    }

    public ParcelVersionedParcel(Parcel parcel, int start, int end, String prefix, CacheMap<String, Method> readCache, CacheMap<String, Method> writeCache, CacheMap<String, Class> classCache) {
        super(readCache, writeCache, classCache);
        offsets = new SparseIntArray();
        writeFieldId = -1;
        readFieldId = -1;
        this.parcel = parcel;
        startPosition = start;
        endPosition = end;
        readPosition = start;
        this.prefix = prefix;
    }

    @Override
    public VersionedParcel b() {
        // The child starts at the current position, shares the three caches and indents the prefix
        // by two more spaces.
        int pos = parcel.dataPosition();
        // the child reads up to the end of the current field, or to the end of this parcel if no field was read yet
        final int fieldId = readPosition == this.startPosition ? this.endPosition : this.readPosition;
        return new ParcelVersionedParcel(this.parcel, pos, fieldId, this.prefix + "  ", this.a, this.b, this.c);
    }

    @Override
    public void A(byte[] value) {
        if (value != null) {
            // writeByteArray also writes its own length. The extra int lets null be stored as -1.
            this.parcel.writeInt(value.length);
            this.parcel.writeByteArray(value);
        } else {
            this.parcel.writeInt(-1);
        }
    }

    @Override
    public boolean g() {
        // Any nonzero int reads as true. y writes only 1 or 0.
        return this.parcel.readInt() != 0;
    }

    @Override
    public CharSequence k() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    @Override
    public byte[] i() {
        // -1 means null. Any other length must match the one readByteArray finds next.
        int length = this.parcel.readInt();
        if (length < 0) {
            return null;
        }
        byte[] bytes = new byte[length];
        this.parcel.readByteArray(bytes);
        return bytes;
    }

    @Override
    public int o() {
        return this.parcel.readInt();
    }

    @Override
    public String s() {
        return this.parcel.readString();
    }

    @Override
    public <T extends Parcelable> T q() {
        return this.parcel.readParcelable(this.getClass().getClassLoader());
    }

    // writes the size of the last opened field at its start
    @Override
    public void a() {
        if (this.writeFieldId >= 0) {
            // Overwrites the size placeholder at the field start and then restores the position. A
            // field opened at 100 and closed at 120 gets size 20.
            int field = this.offsets.get(this.writeFieldId);
            int pos = this.parcel.dataPosition();
            this.parcel.setDataPosition(field);
            this.parcel.writeInt(pos - field);
            this.parcel.setDataPosition(pos);
        }
    }

    @Override
    public void w(int fieldId) {
        // Closes the previous field before opening this one. The 0 is the size placeholder that
        // a() fills in later.
        a();
        this.writeFieldId = fieldId;
        this.offsets.put(fieldId, this.parcel.dataPosition());
        this.E(0);
        this.E(fieldId);
    }

    // skips fields until the requested one is reached or passed
    @Override
    public boolean m(int fieldId) {
        while (this.readPosition < this.endPosition) {
            if (this.readFieldId == fieldId) {
                return true;
            }
            // Ids compare as decimal text, so 10 sorts before 9. Once the current id sorts after
            // the requested one, the field counts as absent.
            if (String.valueOf(this.readFieldId).compareTo(String.valueOf(fieldId)) > 0) {
                return false;
            }
            this.parcel.setDataPosition(this.readPosition);
            int size = this.parcel.readInt();
            this.readFieldId = this.parcel.readInt();
            // Jumps to the next field header using the stored size.
            this.readPosition += size;
        }
        return this.readFieldId == fieldId;
    }

    @Override
    public void I(String val) {
        this.parcel.writeString(val);
    }

    @Override
    public void E(int val) {
        this.parcel.writeInt(val);
    }

    @Override
    public void G(Parcelable val) {
        this.parcel.writeParcelable(val, 0);
    }

    @Override
    public void C(CharSequence val) {
        TextUtils.writeToParcel(val, this.parcel, 0);
    }

    @Override
    public void y(boolean val) {
        this.parcel.writeInt(val ? 1 : 0);
    }
}
