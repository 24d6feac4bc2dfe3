package app.cast2;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcel helpers of the AIDL proxies. */
public final class ParcelUtils {
    private ParcelUtils() {
    }

    /** Writes 1 and the parcelable, or 0 for null. */
    public static void writeParcelable(Parcel parcel, Parcelable parcelable) {
        if (parcelable == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcelable.writeToParcel(parcel, 0);
        }
    }
}
