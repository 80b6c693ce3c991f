/*
 * Reads its settings through spec, so every output made by one factory shares that same factory
 * instance.
 */
package edges;

import android.view.Surface;

/**
 * A consumer's surface with the rotation, crop, mirroring, size and tag bundle it was made with.
 */
public final class SurfaceOutput {
    public final Surface surface;
    public final OutputFactory spec;

    public SurfaceOutput(Surface surface, OutputFactory spec) {
        this.surface = surface;
        this.spec = spec;
    }
}
