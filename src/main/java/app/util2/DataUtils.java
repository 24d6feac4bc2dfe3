/*
 * Small static helpers for byte arrays, number arrays and closing resources, plus nested
 * pass-throughs to MediaMetadataRetriever and android.system.Os.
 */
package app.util2;

import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;
import android.system.ErrnoException;
import android.system.Os;

import java.io.Closeable;
import java.io.FileDescriptor;

public class DataUtils {

    /**
     * Convert byte array to hex string
     * @param bytes toConvert
     * @return hexValue
     */
    public static String toHex(byte[] bytes) {
        // Each byte becomes exactly two hex characters, so the capacity is twice the array length.
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++)
            sb.append(String.format("%02x", bytes[i]));
        return sb.toString();
    }

    /**
     * A null argument does nothing. A checked exception from close is swallowed, while a
     * RuntimeException is rethrown.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (RuntimeException rethrown) {
            throw rethrown;
        } catch (Exception ignored) {
        }
    }

    /**
     * An int[] is copied element by element into a new long[]. A long[] is returned as the same
     * instance. Any other input, including null, returns null.
     */
    public static long[] toLongArray(Object intOrLongArray) {
        if (intOrLongArray instanceof int[]) {
            int[] ints = (int[]) intOrLongArray;
            long[] longs = new long[ints.length];
            for (int i = 0; i < ints.length; i++) {
                longs[i] = ints[i];
            }
            return longs;
        } else if (intOrLongArray instanceof long[]) {
            return (long[]) intOrLongArray;
        } else {
            return null;
        }
    }

    public static boolean startsWith(byte[] data, byte[] prefix) {
        // A null array, or data shorter than prefix, gives false. An empty prefix gives true for
        // any non-null data.
        if (data == null || prefix == null || data.length < prefix.length) {
            return false;
        }
        for (int i = 0; i < prefix.length; i++) {
            if (data[i] != prefix[i]) {
                return false;
            }
        }
        return true;
    }

    public static class MediaRetrieverHelper {
        public static void attachDataSource(MediaMetadataRetriever retriever, MediaDataSource dataSource) {
            retriever.setDataSource(dataSource);
        }
    }
    public static class OsFileUtils {
        public static void close(FileDescriptor fd) throws ErrnoException {
            Os.close(fd);
        }

        public static FileDescriptor dup(FileDescriptor originalFd) throws ErrnoException {
            return Os.dup(originalFd);
        }

        /**
         * Returns the resulting file offset that Os.lseek reports.
         */
        public static long seek(FileDescriptor fd, long offset, int whence) throws ErrnoException {
            return Os.lseek(fd, offset, whence);
        }
    }
}
