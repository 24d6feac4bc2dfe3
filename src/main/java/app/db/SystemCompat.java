/*
 * Static pass-throughs that ask the ActivityManager whether the device is low-RAM and read a
 * cursor's notification Uri.
 */
package app.db;

import android.app.ActivityManager;
import android.database.Cursor;
import android.net.Uri;

public final class SystemCompat {
    public static boolean isLowRam(ActivityManager activityManager) {
        return activityManager.isLowRamDevice();
    }

    public static Uri getNotificationUri(Cursor cursor) {
        return cursor.getNotificationUri();
    }
}
