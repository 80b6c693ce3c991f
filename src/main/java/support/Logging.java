/*
 * Prefixes log tags and writes a debug line only when debug logging is enabled for the prefixed
 * tag.
 */
package support;

import android.util.Log;

public final class Logging {
    private Logging() {}

    public static String tag(String tag) {
        return "TRuntime." + tag;
    }

    public static void debug(String tag, String format, Object arg) {
        String fullTag = tag(tag);
        // The check happens before formatting, so String.format never runs while debug logging is
        // off for this tag.
        if (Log.isLoggable(fullTag, Log.DEBUG)) {
            Log.d(fullTag, String.format(format, arg));
        }
    }
}
