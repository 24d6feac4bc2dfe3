/*
 * Rebuilds an ErrorData from a safe-parcel by reading fields 2 to 4 up to the object's end
 * position and skipping any other field id.
 */
package app.cast.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ErrorInfoCreator implements Parcelable.Creator<ErrorData> {
    @Override
    public final ErrorData createFromParcel(Parcel parcel) {
        int j = SafeParcelReader.validateObjectHeader(parcel);
        String reason = null;
        // When a field is absent, the strings stay null and the error code stays 0.
        int errorCode = 0;
        String details = null;
        while (parcel.dataPosition() < j) {
            int i = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(i)) {
                case 2:
                    reason = SafeParcelReader.createString(parcel, i);
                    break;
                case 3:
                    errorCode = SafeParcelReader.readInt(parcel, i);
                    break;
                case 4:
                    details = SafeParcelReader.createString(parcel, i);
                    break;
                default:
                    // An unknown id is skipped by its declared size instead of failing the read.
                    SafeParcelReader.skipUnknownField(parcel, i);
                    break;
            }
        }
        // Throws if reading stopped anywhere but the object's end position.
        SafeParcelReader.ensureAtEnd(parcel, j);
        return new ErrorData(reason, errorCode, details);
    }

    @Override
    public final ErrorData[] newArray(int i) {
        return new ErrorData[i];
    }
}
