/*
 * Rebuilds a MediaStatus from a safe-parcel. It reads field headers up to the object's end
 * position and stores the fields by id: 2 as a string list, 3 as an int array, 4 as a long, 5 as a
 * string, 6 through 32 as ints, 33 as a binder, and 34 and 35 as booleans. It then passes all 34
 * values to the constructor in field-id order.
 */
package app.cast.media;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class MediaStatusCreator implements Parcelable.Creator<MediaStatus> {
    @Override
    public final MediaStatus createFromParcel(Parcel parcel) {
        // The returned end position bounds the loop below, and every read advances the parcel's
        // position toward it.
        int j = SafeParcelReader.validateObjectHeader(parcel);
        // Each local keeps its default of null, 0, 0L or false when the parcel lacks that field,
        // so a partial parcel still builds a status.
        ArrayList<String> indexes = null;
        int[] mediaCommandsToStr = null;
        long requestIds = 0L;
        String mediaMetaData = null;
        int str = 0;
        int supportedMediaCommands = 0;
        int playerState = 0;
        int idleReason = 0;
        int strName = 0;
        int temp = 0;
        int uname = 0;
        int version = 0;
        int len = 0;
        int pass = 0;
        int count = 0;
        int curve = 0;
        int key = 0;
        int salt = 0;
        int params = 0;
        int source = 0;
        int time = 0;
        int mode = 0;
        int method = 0;
        int mask = 0;
        int index = 0;
        int fd = 0;
        int what = 0;
        int field29 = 0;
        int field30 = 0;
        int field31 = 0;
        int field32 = 0;
        IBinder binder = null;
        boolean activeTrackIds = false;
        boolean queueRepeatModeToStr = false;
        // Fields may arrive in any order, and if an id repeats, the later value overwrites the
        // earlier one.
        while (parcel.dataPosition() < j) {
            int id = SafeParcelReader.readHeader(parcel);
            // The header encodes the field id, which picks the target local; the reader calls
            // below use the same header to find the field's length.
            switch (SafeParcelReader.getFieldId(id)) {
                case 2:
                    indexes = SafeParcelReader.createStringList(parcel, id);
                    break;
                case 3:
                    // Field 3 is an int array, and field 4 below is the only long.
                    mediaCommandsToStr = SafeParcelReader.createIntArray(parcel, id);
                    break;
                case 4:
                    requestIds = SafeParcelReader.readLong(parcel, id);
                    break;
                case 5:
                    mediaMetaData = SafeParcelReader.createString(parcel, id);
                    break;
                case 6:
                    // Fields 6 through 32 are plain ints, one per case, each stored in its own
                    // local in id order.
                    str = SafeParcelReader.readInt(parcel, id);
                    break;
                case 7:
                    supportedMediaCommands = SafeParcelReader.readInt(parcel, id);
                    break;
                case 8:
                    playerState = SafeParcelReader.readInt(parcel, id);
                    break;
                case 9:
                    idleReason = SafeParcelReader.readInt(parcel, id);
                    break;
                case 10:
                    strName = SafeParcelReader.readInt(parcel, id);
                    break;
                case 11:
                    temp = SafeParcelReader.readInt(parcel, id);
                    break;
                case 12:
                    uname = SafeParcelReader.readInt(parcel, id);
                    break;
                case 13:
                    version = SafeParcelReader.readInt(parcel, id);
                    break;
                case 14:
                    len = SafeParcelReader.readInt(parcel, id);
                    break;
                case 15:
                    pass = SafeParcelReader.readInt(parcel, id);
                    break;
                case 16:
                    count = SafeParcelReader.readInt(parcel, id);
                    break;
                case 17:
                    curve = SafeParcelReader.readInt(parcel, id);
                    break;
                case 18:
                    key = SafeParcelReader.readInt(parcel, id);
                    break;
                case 19:
                    salt = SafeParcelReader.readInt(parcel, id);
                    break;
                case 20:
                    params = SafeParcelReader.readInt(parcel, id);
                    break;
                case 21:
                    source = SafeParcelReader.readInt(parcel, id);
                    break;
                case 22:
                    time = SafeParcelReader.readInt(parcel, id);
                    break;
                case 23:
                    mode = SafeParcelReader.readInt(parcel, id);
                    break;
                case 24:
                    method = SafeParcelReader.readInt(parcel, id);
                    break;
                case 25:
                    mask = SafeParcelReader.readInt(parcel, id);
                    break;
                case 26:
                    index = SafeParcelReader.readInt(parcel, id);
                    break;
                case 27:
                    fd = SafeParcelReader.readInt(parcel, id);
                    break;
                case 28:
                    what = SafeParcelReader.readInt(parcel, id);
                    break;
                case 29:
                    field29 = SafeParcelReader.readInt(parcel, id);
                    break;
                case 30:
                    field30 = SafeParcelReader.readInt(parcel, id);
                    break;
                case 31:
                    field31 = SafeParcelReader.readInt(parcel, id);
                    break;
                case 32:
                    field32 = SafeParcelReader.readInt(parcel, id);
                    break;
                case 33:
                    // Field 33 carries a binder, stored as is with no interface conversion.
                    binder = SafeParcelReader.readIBinder(parcel, id);
                    break;
                case 34:
                    // Fields 34 and 35 are booleans and become the last two constructor arguments.
                    activeTrackIds = SafeParcelReader.readBoolean(parcel, id);
                    break;
                case 35:
                    queueRepeatModeToStr = SafeParcelReader.readBoolean(parcel, id);
                    break;
                default:
                    // An unknown id is skipped by its declared size, so a parcel carrying extra
                    // fields still decodes.
                    SafeParcelReader.skipUnknownField(parcel, id);
                    break;
            }
        }
        // Throws if the read position does not finish exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, j);
        // The argument order must match field-id order, 2 through 35. Since all 27 int locals
        // share a type, swapping two of them would silently swap their values.
        return new MediaStatus(indexes, mediaCommandsToStr, requestIds, mediaMetaData, str, supportedMediaCommands,
                playerState, idleReason, strName, temp, uname, version, len, pass, count, curve, key, salt, params,
                source, time, mode, method, mask, index, fd, what, field29, field30, field31, field32, binder,
                activeTrackIds, queueRepeatModeToStr);
    }

    @Override
    public final MediaStatus[] newArray(int i) {
        // Allocates an array of the requested length with every slot null.
        return new MediaStatus[i];
    }
}
