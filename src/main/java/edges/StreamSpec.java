/*
 * An immutable stream description that holds just its resolution.
 */
package edges;

import android.util.Size;

public final class StreamSpec {
    public final Size resolution;

    public StreamSpec(Size resolution) {
        this.resolution = resolution;
    }
}
