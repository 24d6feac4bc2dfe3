/*
 * Rebuilds a CastOptions from a SafeParcel. It first reads the object header to find where the
 * object ends, then reads id-tagged fields one after another until that position. Each known id
 * fills one local. Unknown ids are skipped, so a parcel carrying extra fields still reads. Any
 * field absent from the parcel keeps the default set above the loop.
 */
package mileria;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;
import java.util.List;

/** Reads a {@link CastOptions} back from the field ids 2 to 15 that its writeToParcel writes. */
public final class CastOptionsCreator implements Parcelable.Creator<CastOptions> {

    @Override
    public CastOptions createFromParcel(Parcel parcel) {
        // Returns the end position of this object's data. Reading stops there, not at the end of
        // the parcel, so the options can sit inside a larger parcel.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String appId = null;
        List namespaces = null;
        boolean enabled = false;
        LaunchOptions mediaOptions = null;
        boolean resumeEnabled = false;
        CastMediaOptions connectionOptions = null;
        boolean suppressed = false;
        double volumeDelta = 0.0d;
        boolean autoJoin = false;
        boolean idleEnabled = false;
        boolean limitedMode = false;
        // Defaults to an empty list, while namespaces stays null when field 3 is absent.
        List secondaryNamespaces = new ArrayList();
        boolean autoResume = false;
        int mode = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2: appId = SafeParcelReader.createString(parcel, header); break;
                case 3: namespaces = SafeParcelReader.createStringList(parcel, header); break;
                case 4: enabled = SafeParcelReader.readBoolean(parcel, header); break;
                case 5: mediaOptions = SafeParcelReader.createParcelable(parcel, header, LaunchOptions.CREATOR); break;
                case 6: resumeEnabled = SafeParcelReader.readBoolean(parcel, header); break;
                case 7: connectionOptions = SafeParcelReader.createParcelable(parcel, header, CastMediaOptions.CREATOR); break;
                case 8: suppressed = SafeParcelReader.readBoolean(parcel, header); break;
                case 9: volumeDelta = SafeParcelReader.readDouble(parcel, header); break;
                case 10: autoJoin = SafeParcelReader.readBoolean(parcel, header); break;
                case 11: idleEnabled = SafeParcelReader.readBoolean(parcel, header); break;
                case 12: limitedMode = SafeParcelReader.readBoolean(parcel, header); break;
                case 13: secondaryNamespaces = SafeParcelReader.createStringList(parcel, header); break;
                case 14: autoResume = SafeParcelReader.readBoolean(parcel, header); break;
                case 15: mode = SafeParcelReader.readInt(parcel, header); break;
                // Skips by the size recorded in the header, which keeps the position aligned on
                // the next field.
                default: SafeParcelReader.skipUnknownField(parcel, header); break;
            }
        }
        // Throws if the read position is not exactly at end after the loop, that is, if the fields
        // do not add up to the size in the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow the field ids 2 to 15 in order, and the CastOptions constructor takes
        // them in that same order.
        return new CastOptions(appId, namespaces, enabled, mediaOptions, resumeEnabled,
                connectionOptions, suppressed, volumeDelta, autoJoin, idleEnabled, limitedMode,
                secondaryNamespaces, autoResume, mode);
    }

    @Override
    public CastOptions[] newArray(int size) {
        return new CastOptions[size];
    }
}
