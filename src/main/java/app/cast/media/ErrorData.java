/*
 * Holds a string, an int and a string, all final, and writes them as safe-parcel fields 2, 3 and
 * 4.
 */
package app.cast.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A small Cast safe parcelable of a reason (field 2), an error code (3) and details (4).
 * {@link ErrorInfoCreator} reads it back.
 */
public class ErrorData extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ErrorData> CREATOR = new ErrorInfoCreator();

    public final String reason;
    public final int errorCode;
    public final String details;

    public ErrorData(String reason, int errorCode, String details) {
        this.reason = reason;
        this.errorCode = errorCode;
        this.details = details;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The start position from beginObjectHeader is needed by finishObjectHeader to fill in the
        // object's length, so every field write must come between the two calls.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // With false, a null string is left out of the parcel rather than written as null.
        SafeParcelWriter.writeString(parcel, 2, reason, false);
        SafeParcelWriter.writeInt(parcel, 3, errorCode);
        SafeParcelWriter.writeString(parcel, 4, details, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
