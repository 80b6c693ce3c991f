/*
 * Plain mutable state for one edge. checkNotClosed throws once closed has been set, which guards
 * its callers. Each edge gets its own deferred surface.
 */
package edges;

/**
 * One end of a processing edge: its stream spec, its surface and whether a consumer is linked.
 */
public final class Edge {
    public final StreamSpec streamSpec;
    public final boolean hasTransform;
    public final DeferredSurface surfaceRef = new DeferredSurface();
    public boolean consumerLinked;
    public boolean closed;

    public Edge(StreamSpec streamSpec, boolean hasTransform) {
        this.streamSpec = streamSpec;
        this.hasTransform = hasTransform;
    }

    public void checkNotClosed() {
        if (closed) {
            throw new IllegalStateException("Edge is closed.");
        }
    }
}
