package app.cast2;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class BundleMapReader {

    /**
     * Retrieves a map of integers from a serializable object associated with the given key in a
     * bundle.
     *
     * @param bundle The bundle to read the map from.
     * @param key The key associated with the serializable object containing the map.
     * @return An unmodifiable map of the entries whose key and value are both non-null, or an empty
     *     map if no serializable is associated with the given key.
     */
    // Entries with a null key or value are skipped.
    public static Map readIntegerMap(Bundle bundle, String key) {
    // Ignore unchecked cast warnings since we basically have to trust that the serializable input
    // is a map of integers (or it fails).
    @SuppressWarnings("unchecked")
    Map<Integer, Integer> map = (Map<Integer, Integer>) bundle.getSerializable(key);
    if (map == null) {
      return FrozenMap.empty();
    }
    Map<Integer, Integer> returnMap = new HashMap<>();
    for (Map.Entry<Integer, Integer> entry : (Set<Map.Entry<Integer, Integer>>) map.entrySet()) {
      if (entry != null && entry.getKey() != null && entry.getValue() != null) {
        returnMap.put(entry.getKey(), entry.getValue());
      }
    }
    return Collections.unmodifiableMap(returnMap);
  }
}
