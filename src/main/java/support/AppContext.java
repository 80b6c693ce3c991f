/*
 * context is a mutable static field and stays null until the host assigns it.
 */
package support;

import android.content.Context;

/**
 * The application context, set by the host when the plug-in starts.
 */
public final class AppContext {
    public static Context context;

    private AppContext() {}
}
