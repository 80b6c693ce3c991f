/*
 * An AsyncTransform step that follows a surface future. Once the surface is ready, apply wraps it,
 * together with this factory's settings, into a SurfaceOutput.
 */
package edges;

import android.graphics.Rect;
import android.util.Size;
import android.view.Surface;

import androidx.camera.core.impl.TagBundle;

import async.AsyncTransform;
import async.ChainedFuture;
import async.FutureUtils;

/**
 * Makes the surface output of a consumer from its surface once that is ready.
 */
public final class OutputFactory implements AsyncTransform {
    public final Edge consumer;
    public final DeferredSurface surface;
    public final int relativeRotation;
    public final Size size;
    public final Rect cropRect;
    public final int rotationDegrees;
    public final boolean mirroring;
    public final TagBundle tagBundle;

    public OutputFactory(Edge consumer, DeferredSurface surface, int relativeRotation, Size size, Rect cropRect, int rotationDegrees, boolean mirroring, TagBundle tagBundle) {
        this.consumer = consumer;
        this.surface = surface;
        this.relativeRotation = relativeRotation;
        this.size = size;
        this.cropRect = cropRect;
        this.rotationDegrees = rotationDegrees;
        this.mirroring = mirroring;
        this.tagBundle = tagBundle;
    }

    @Override
    public ChainedFuture apply(Object readySurface) {
        // The returned future is already complete, so a chained transform continues in the same
        // call without waiting. The SurfaceOutput keeps this factory as its spec and reads the
        // settings through it instead of holding its own.
        return FutureUtils.completed(new SurfaceOutput((Surface) readySurface, this));
    }
}
