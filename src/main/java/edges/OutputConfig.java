/*
 * An immutable bundle of an output's relative rotation, crop rectangle, rotation in degrees and
 * whether it is mirrored.
 */
package edges;

import android.graphics.Rect;

public final class OutputConfig {
    public final int relativeRotation;
    public final Rect cropRect;
    public final int rotationDegrees;
    public final boolean mirroring;

    public OutputConfig(int relativeRotation, Rect cropRect, int rotationDegrees, boolean mirroring) {
        this.relativeRotation = relativeRotation;
        this.cropRect = cropRect;
        this.rotationDegrees = rotationDegrees;
        this.mirroring = mirroring;
    }
}
