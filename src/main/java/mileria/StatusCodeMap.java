/*
 * Reads a map of integers from a Bundle under one fixed key when constructed, and keeps it
 * unchanged.
 */
package mileria;

import android.os.Bundle;

import java.util.Map;

import app.cast2.BundleMapReader;

public class StatusCodeMap {
    public final Map codeMap;

    public StatusCodeMap(Bundle bundle) {
        this.codeMap = BundleMapReader.readIntegerMap(bundle, "com.google.android.gms.cast.MAP_CAST_STATUS_CODES_TO_CAST_REASON_CODES");
    }
}
