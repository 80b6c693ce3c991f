/*
 * Flattens a message's bundle into a plain map that has a nested data map.
 */
package support;

import java.util.HashMap;

import messaging.ParcelMessage;

public final class MessageMaps {
    private MessageMaps() {}

    // The message's "google." and "gcm." fields by name, and its other entries under "data".
    public static HashMap toMap(ParcelMessage message) {
        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, Object> data = new HashMap<>();
        for (String key : message.bundle.keySet()) {
            Object value = message.bundle.get(key);
            // For the keys google.message_id, gcm.n.title and score, the first two become
            // top-level entries and score goes into data. A bundle key named data also goes into
            // the nested map, and data is always added, even when empty.
            if (key.startsWith("google.") || key.startsWith("gcm.")) {
                map.put(key, value);
            } else {
                data.put(key, value);
            }
        }
        map.put("data", data);
        return map;
    }
}
