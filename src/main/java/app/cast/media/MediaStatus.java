/*
 * Holds a string list, an int array, a long, a string, 27 ints, a binder and two booleans, all
 * final, and writes them as safe-parcel fields 2 to 35. The constructor takes the 27 ints as
 * separate parameters in field order and packs them into resourceIds, so writeToParcel can number
 * them in one loop.
 */
package app.cast.media;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

/**
 * The Cast SDK's media notification options as a safe parcelable: the action list (field 2), the
 * compact-view action indices (3), the skip step (4), the target activity class name (5), 27
 * drawable and string resource ids (6 to 32), the actions-provider binder (33) and two flags (34,
 * 35). {@link MediaStatusCreator} reads it back.
 */
public class MediaStatus extends AbstractSafeParcelable {
    public static final Parcelable.Creator<MediaStatus> CREATOR = new MediaStatusCreator();

    public final List<String> actions;
    public final int[] compatActionIndices;
    public final long skipStepMs;
    public final String targetActivityClassName;
    /** Fields 6 to 32, in field order. */
    public final int[] resourceIds;
    public final IBinder actionsProvider;
    public final boolean flag34;
    public final boolean flag35;

    /**
     * Parameter order is field order, so swapping two int parameters silently swaps their field
     * numbers in the parcel.
     */
    public MediaStatus(
            List<String> actions,
            int[] compatActionIndices,
            long skipStepMs,
            String targetActivityClassName,
            int field6,
            int field7,
            int field8,
            int field9,
            int field10,
            int field11,
            int field12,
            int field13,
            int field14,
            int field15,
            int field16,
            int field17,
            int field18,
            int field19,
            int field20,
            int field21,
            int field22,
            int field23,
            int field24,
            int field25,
            int field26,
            int field27,
            int field28,
            int field29,
            int field30,
            int field31,
            int field32,
            IBinder actionsProvider,
            boolean flag34,
            boolean flag35) {
        this.actions = actions;
        this.compatActionIndices = compatActionIndices;
        this.skipStepMs = skipStepMs;
        this.targetActivityClassName = targetActivityClassName;
        // Index i holds field 6 + i; for example field20 lands at index 14 and field32 at index
        // 26.
        this.resourceIds = new int[] {
                field6,
                field7,
                field8,
                field9,
                field10,
                field11,
                field12,
                field13,
                field14,
                field15,
                field16,
                field17,
                field18,
                field19,
                field20,
                field21,
                field22,
                field23,
                field24,
                field25,
                field26,
                field27,
                field28,
                field29,
                field30,
                field31,
                field32
        };
        this.actionsProvider = actionsProvider;
        this.flag34 = flag34;
        this.flag35 = flag35;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // A null list, array or string is left out of the parcel because of the false argument,
        // while the long and the ints are always written.
        SafeParcelWriter.writeStringList(parcel, 2, actions, false);
        SafeParcelWriter.writeIntArray(parcel, 3, compatActionIndices, false);
        SafeParcelWriter.writeLong(parcel, 4, skipStepMs);
        SafeParcelWriter.writeString(parcel, 5, targetActivityClassName, false);
        // With 27 entries, i runs from 0 to 26 and gives field numbers 6 to 32, just before the
        // binder's 33; a longer array would reuse field numbers 33 and up.
        for (int i = 0; i < resourceIds.length; i++) {
            SafeParcelWriter.writeInt(parcel, 6 + i, resourceIds[i]);
        }
        // Fields 33 to 35 are written after the loop so they keep their numbers whatever order the
        // loop uses.
        SafeParcelWriter.writeIBinder(parcel, 33, actionsProvider, false);
        SafeParcelWriter.writeBoolean(parcel, 34, flag34);
        SafeParcelWriter.writeBoolean(parcel, 35, flag35);
        // This closes the header opened at start and records the object's total length.
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
