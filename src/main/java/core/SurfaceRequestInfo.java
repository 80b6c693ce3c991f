/*
 * Records the surface synchronously, then notifies the listener through the executor. With a
 * direct executor, the listener runs inside provideSurface itself.
 */
package core;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

/**
 * A request for a surface of the given resolution; the provided surface is kept and the listener
 * is told on the executor.
 */
public final class SurfaceRequestInfo {
    public final Size resolution;
    /**
     * Null until provideSurface is called; a later call replaces it.
     */
    public Surface surface;

    public SurfaceRequestInfo(Size resolution) {
        this.resolution = resolution;
    }

    public void provideSurface(Surface surface, Executor executor, Consumer<Surface> listener) {
        this.surface = surface;
        executor.execute(() -> listener.accept(surface));
    }
}
