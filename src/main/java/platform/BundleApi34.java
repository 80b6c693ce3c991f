/*
 * Reads a Parcelable through Bundle's typed getParcelable overload and returns it as a plain
 * Object for the caller to cast.
 */
package platform;

import android.os.Bundle;

public final class BundleApi34 {
    private BundleApi34() {}

    public static Object getParcelable(Bundle bundle, String key, Class clazz) {
        return bundle.getParcelable(key, clazz);
    }
}
