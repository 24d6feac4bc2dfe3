/*
 * Rebuilds a LoadRequestData from a safe-parcel. It walks the field headers up to the object's end
 * position, stores fields 2 to 7 in locals, skips any other id, and then passes the locals to the
 * constructor.
 */
package app.cast.media;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConnectionInfoCreator implements Parcelable.Creator<LoadRequestData> {
    @Override
    public final LoadRequestData createFromParcel(Parcel parcel) {
        // Reads the object header and returns the end position of this object's data; the loop
        // below stops there.
        int validate = SafeParcelReader.validateObjectHeader(parcel);
        // A field that is absent from the parcel keeps its default here, null or false.
        String contentId = null;
        String sessionId = null;
        IBinder sessionToken = null;
        MediaStatus mediaStatus = null;
        boolean openAllTracksAndActiveByDefault = false;
        boolean once = false;
        while (parcel.dataPosition() < validate) {
            int i = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(i)) {
                case 2:
                    contentId = SafeParcelReader.createString(parcel, i);
                    break;
                case 3:
                    sessionId = SafeParcelReader.createString(parcel, i);
                    break;
                case 4:
                    sessionToken = SafeParcelReader.readIBinder(parcel, i);
                    break;
                case 5:
                    // Field 5 is a nested parcelable decoded with MediaStatus.CREATOR.
                    mediaStatus = SafeParcelReader.createParcelable(parcel, i, MediaStatus.CREATOR);
                    break;
                case 6:
                    openAllTracksAndActiveByDefault = SafeParcelReader.readBoolean(parcel, i);
                    break;
                case 7:
                    once = SafeParcelReader.readBoolean(parcel, i);
                    break;
                default:
                    // An unknown id is skipped by its declared size, so a parcel that carries
                    // extra fields still decodes.
                    SafeParcelReader.skipUnknownField(parcel, i);
                    break;
            }
        }
        // Throws if the read position does not finish exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, validate);
        return new LoadRequestData(contentId, sessionId, sessionToken, mediaStatus, openAllTracksAndActiveByDefault, once);
    }

    @Override
    public final LoadRequestData[] newArray(int i) {
        return new LoadRequestData[i];
    }
}
