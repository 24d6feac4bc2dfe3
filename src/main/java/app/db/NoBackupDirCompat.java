/*
 * Returns the app's no-backup directory through Context.getNoBackupFilesDir.
 */
package app.db;

import android.content.Context;

import java.io.File;

public final class NoBackupDirCompat {
    public static File getNoBackupDir(Context context) {
        return context.getNoBackupFilesDir();
    }
}
