/*
 * Reads a typed Parcelable from a Bundle across API levels.
 */
package app.compat;

import platform.BundleApi34;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

public abstract class BundleCompat {
    public static Object getParcelable(Bundle bundle, String key, Class clazz) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return BundleApi34.getParcelable(bundle, key, clazz);
        }
        else {
            final Parcelable parcelable = bundle.getParcelable(key);
            // Below API 34, a value of another type returns null instead of being cast.
            return clazz.isInstance(parcelable) ? parcelable : null;
        }
    }
}
