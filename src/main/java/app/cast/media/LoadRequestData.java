/*
 * Holds six final values and writes them as safe-parcel fields 2 through 7 in declaration order,
 * with ConnectionInfoCreator as the CREATOR that reads them back. The package's own MediaStatus
 * parcelable is nested as field 5, so its header and fields sit inside this object's header.
 */
package app.cast.media;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * The Cast SDK's cast media options as a safe parcelable: the receiver class name (field 2), the
 * expanded-controller activity class name (3), the image-picker binder (4), the notification
 * options (5) and two flags (6, 7). {@link ConnectionInfoCreator} reads it back.
 */
public class LoadRequestData extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LoadRequestData> CREATOR = new ConnectionInfoCreator();

    /**
     * The field names differ from the class comment's wording; the parcel layout depends only on
     * the field numbers passed to SafeParcelWriter.
     */
    public final String contentId;
    public final String sessionId;
    public final IBinder sessionToken;
    public final MediaStatus mediaStatus;
    public final boolean openAllTracksAndActiveByDefault;
    public final boolean once;

    public LoadRequestData(String contentId, String sessionId, IBinder sessionToken,
                           MediaStatus mediaStatus, boolean openAllTracksAndActiveByDefault,
                           boolean once) {
        this.contentId = contentId;
        this.sessionId = sessionId;
        this.sessionToken = sessionToken;
        this.mediaStatus = mediaStatus;
        this.openAllTracksAndActiveByDefault = openAllTracksAndActiveByDefault;
        this.once = once;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Every field write must sit between this call and finishObjectHeader, which uses start to
        // fill in the length.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, contentId, false);
        SafeParcelWriter.writeString(parcel, 3, sessionId, false);
        SafeParcelWriter.writeIBinder(parcel, 4, sessionToken, false);
        // The parcel flags are passed on to the nested object, and with false a null mediaStatus
        // is left out of the parcel.
        SafeParcelWriter.writeParcelable(parcel, 5, mediaStatus, flags, false);
        // A boolean field has no null case, so fields 6 and 7 are always written.
        SafeParcelWriter.writeBoolean(parcel, 6, openAllTracksAndActiveByDefault);
        SafeParcelWriter.writeBoolean(parcel, 7, once);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
