/*
 * Stores a VersionedParcelable in a Bundle by wrapping it in ParcelImpl, putting that into an
 * inner Bundle under key "a" and the inner Bundle under the caller's key. readFromBundle undoes
 * both steps and returns null when anything goes wrong.
 */
package app.parcel;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;
import androidx.versionedparcelable.VersionedParcelable;

public class ParcelableBundles {

    public static <T extends VersionedParcelable> T unwrap(Parcelable paramParcelable) {
        // Only ParcelImpl carries a versioned parcel; any other Parcelable, including null, throws
        // IllegalArgumentException.
        if ((paramParcelable instanceof ParcelImpl)) {
            return ((ParcelImpl) paramParcelable).getVersionedParcel();
        }
        throw new IllegalArgumentException("Invalid parcel");
    }

    public static <T extends VersionedParcelable> T readFromBundle(Bundle paramBundle, String paramString) {
        try {
            Bundle localBundle = (Bundle) paramBundle.getParcelable(paramString);
            if (localBundle == null) {
                return null;
            }
            // Sets the class loader before reading "a" so the inner ParcelImpl can be
            // unmarshalled.
            localBundle.setClassLoader(ParcelableBundles.class.getClassLoader());
            return unwrap(localBundle.getParcelable("a"));
        } catch (RuntimeException localRuntimeException) {
            return null;
        }
    }

    public static void writeToBundle(Bundle paramBundle, String paramString, VersionedParcelable paramBaseServiceBinder) {
        // A null value writes nothing, so the key stays absent and readFromBundle later returns
        // null.
        if (paramBaseServiceBinder == null) {
            return;
        }
        Bundle localBundle = new Bundle();
        localBundle.putParcelable("a", wrap(paramBaseServiceBinder));
        paramBundle.putParcelable(paramString, localBundle);
    }

    public static Parcelable wrap(VersionedParcelable paramVersionedParcelable) {
        return new ParcelImpl(paramVersionedParcelable);
    }
}
