/*
 * Logs each surface handed to it at debug level and does nothing else.
 */
package callbacks;

import android.util.Log;
import android.view.Surface;

import java.util.function.Consumer;

public final class SurfaceResultListener implements Consumer<Surface> {
    @Override
    public void accept(Surface surface) {
        Log.d("SurfaceResultListener", "Surface provided: " + surface);
    }
}
