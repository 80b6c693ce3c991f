/*
 * The registry's shared books, each a mutable collection that starts empty.
 */
package results;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The activity-result registry's books: request codes, callbacks and results by key.
 */
public final class ResultRegistry {
    public final Bundle pendingResults = new Bundle();
    /**
     * LinkedHashMap keeps parsed results in the order they were added.
     */
    public final LinkedHashMap<String, Object> parsedPendingResults = new LinkedHashMap<>();
    public final ArrayList<String> launchedKeys = new ArrayList<>();
    /**
     * Paired with requestCodeToKey; any change to one map has to be mirrored in the other so
     * lookups match in both directions.
     */
    public final HashMap<String, Integer> keyToRequestCode = new HashMap<>();
    public final HashMap<Integer, String> requestCodeToKey = new HashMap<>();
    public final HashMap<String, Object> keyToCallback = new HashMap<>();
    public final HashMap<String, LifecycleContainer> lifecycleContainers = new HashMap<>();
}
